/*
 * Binds the four view fields of LeaveMessageFragment from a layout source by resource id through
 * ButterKnife's Finder, and returns an unbinder that later sets those same fields to null. bind
 * has to run before the fragment uses the fields. The returned unbinder works once: it drops its
 * target after clearing, so a second unbind throws IllegalStateException.
 */
package com.welnolor.bms.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.NoScrollRecyclerView;

public class LeaveMessageFragment$$ViewBinder<T extends com.welnolor.bms.ui.fragment.LeaveMessageFragment> implements ViewBinder<T>
{
    @Override
    public Unbinder bind(Finder finder, T target, Object source)
    {
        InnerUnbinder<T> unbinders = createUnbinder(target);

        // findRequiredView throws when the id is absent from the source. castView converts the
        // found view to the field's declared type. The quoted field name is used only in the error
        // message.
        target.leaveMessageTitle = finder.castView(finder.findRequiredView(source, R.id.leave_message_title, "field \'leaveMessageTitle\'"), R.id.leave_message_title, "field \'leaveMessageTitle\'");

        // The field is declared as a plain View, so no cast step is needed.
        target.leaveMessageLine = finder.findRequiredView(source, R.id.leave_message_line, "field \'leaveMessageLine\'");

        target.leaveMessageRecycler = finder.castView(finder.findRequiredView(source, R.id.leave_message_recycler, "field \'leaveMessageRecycler\'"), R.id.leave_message_recycler, "field \'leaveMessageRecycler\'");

        target.leaveMessageCount = finder.castView(finder.findRequiredView(source, R.id.leave_message_count, "field \'leaveMessageCount\'"), R.id.leave_message_count, "field \'leaveMessageCount\'");

        return unbinders;
    }

    /**
     * Protected factory, so a subclass binder can return an unbinder whose clearFields also nulls
     * its own extra fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target)
    {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends com.welnolor.bms.ui.fragment.LeaveMessageFragment> implements Unbinder
    {
        private T target;

        protected InnerUnbinder(T target)
        {
            this.target = target;
        }

        @Override
        public final void unbind()
        {
            // The target is nulled at the end of the first unbind, so this guard is what makes a
            // repeat call fail instead of clearing twice.
            if(target == null) throw new IllegalStateException("Bindings already cleared.");

            clearFields(target);

            target = null;
        }

        protected void clearFields(T target)
        {
            target.leaveMessageTitle = null;

            target.leaveMessageLine = null;

            target.leaveMessageRecycler = null;

            target.leaveMessageCount = null;
        }
    }
}
