/*
 * Binds the DocumentItem row views from a layout source into the item's annotated fields, and
 * returns an unbinder that later nulls them. bind looks up every id with findRequiredView and then
 * castView. A missing id, or a view of the wrong type, therefore fails binding at once, and the
 * error message quotes the field name. InnerUnbinder holds the target between the bind and unbind
 * calls and forgets it after clearing.
 */
package com.welnolor.bms.ui.adapter.viewholde;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.custom.LeaveMessageView;
import com.welnolor.bms.ui.custom.RoundImageView;

public class DocumentItem$$ViewBinder<T extends DocumentItem> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.llRoot = finder.castView(finder.findRequiredView(source, R.id.ll_root, "field 'llRoot'"), R.id.ll_root, "field 'llRoot'");
    target.tvType = finder.castView(finder.findRequiredView(source, R.id.tv_type, "field 'tvType'"), R.id.tv_type, "field 'tvType'");
    target.ivAvatar = finder.castView(finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar'"), R.id.iv_avatar, "field 'ivAvatar'");
    target.tvCreateAt = finder.castView(finder.findRequiredView(source, R.id.tv_create_at, "field 'tvCreateAt'"), R.id.tv_create_at, "field 'tvCreateAt'");
    target.ivIcon = finder.castView(finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'"), R.id.iv_icon, "field 'ivIcon'");
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.tvUser = finder.castView(finder.findRequiredView(source, R.id.tv_user, "field 'tvUser'"), R.id.tv_user, "field 'tvUser'");
    target.lmv = finder.castView(finder.findRequiredView(source, R.id.lmv, "field 'lmv'"), R.id.lmv, "field 'lmv'");
    target.llShare = finder.castView(finder.findRequiredView(source, R.id.ll_share, "field 'llShare'"), R.id.ll_share, "field 'llShare'");
    return unbinder;
  }

  /**
   * Overridable hook, so a subclass binder can return an InnerUnbinder subclass whose clearFields
   * also nulls its extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends DocumentItem> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call finds target null and throws, so each bind's unbinder can be used
      // only once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      // Dropping the reference stops the unbinder from holding the item and marks this unbinder as
      // spent.
      this.target = null;
    }

    protected void clearFields(T target) {
      target.llRoot = null;
      target.tvType = null;
      target.ivAvatar = null;
      target.tvCreateAt = null;
      target.ivIcon = null;
      target.tvTitle = null;
      target.tvUser = null;
      target.lmv = null;
      target.llShare = null;
    }
  }
}
