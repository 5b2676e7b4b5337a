/*
 * Shows a single task document with its message thread below it. initData takes documentId from
 * the launching intent's extras and requests the document through getTaskFileEdit, and a refresh
 * through loadData repeats that request. On a "200" reply the refresh is ended and bindDocument
 * fills the header. It then hands the comment count and the message target to messageFragment,
 * which the base activity provides. Reaching the bottom of the scroll asks that fragment to load
 * more messages for the same documentId.
 */
package com.welnolor.bms.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welnolor.bms.R;
import com.welnolor.bms.imageload.ImageLoaderManager;
import com.welnolor.bms.model.GetClientDocumentEditInfo;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.activity.base.BaseLeaveMessageActivity;
import com.welnolor.bms.ui.custom.LeaveMessageView;
import com.welnolor.bms.ui.custom.RoundImageView;
import com.welnolor.bms.ui.custom.TitleBackgroundText;
import com.welnolor.bms.ui.custom.TitleTextView;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.ResourcesUtils;
import com.welnolor.bms.utils.StringUtils;

import org.feezu.liuli.timeselector.Utils.TextUtil;

public class TaskDocumentLeaveMessageActivity extends BaseLeaveMessageActivity {


  @BindView(R.id.my_head)
  RoundImageView myHead;
  @BindView(R.id.item_document_title)
  TextView itemDocumentTitle;
  @BindView(R.id.creat_by)
  TextView creatBy;
  @BindView(R.id.item_document_name)
  TitleTextView itemDocumentName;
  @BindView(R.id.item_document_type)
  TitleTextView itemDocumentType;
  @BindView(R.id.item_document)
  TitleTextView itemDocument;
  @BindView(R.id.item_document_icon)
  ImageView itemDocumentIcon;
  @BindView(R.id.item_document_description)
  TitleBackgroundText itemDocumentDescription;
  @BindView(R.id.item_leave_message)
  LeaveMessageView itemLeaveMessage;
  @BindView(R.id.item_document_ll)
  LinearLayout itemDocumentLl;
  @BindView(R.id.item_document_item)
  RelativeLayout itemDocumentItem;
  @BindView(R.id.document_creat_at)
  TitleTextView documentCreatAt;
  @BindView(R.id.document_updata_at)
  TitleTextView documentUpdataAt;
  /**
   * Starts empty, so a missing extra leaves no id. Every request is guarded by TextUtils.isEmpty,
   * which also treats null as empty.
   */
  private String documentId = "";

  @Override
  public int getLayoutId() {
    return R.layout.activity_leave_message_task_document;
  }

  @Override
  public void loadData(boolean headRefresh) {
    super.loadData(headRefresh);
    // The base refresh runs first, and the document itself is reloaded only once an id is known.
    if (!TextUtils.isEmpty(documentId)) {
      loadTaskFile(documentId);
    }
  }

  public  void loadTaskFile(String documentIds)
  {
      subscribeHttp(ObjectRequest.getInstance().getTaskFileEdit
              (documentIds), new HttpSubscriber<PackResponse<GetClientDocumentEditInfo>>() {
          @Override
          public void onNext(PackResponse<GetClientDocumentEditInfo> response) {
              super.onNext(response);
              LogUtils.logError("", "请求成功 getTaskFileEdit : " + response);
              // Only code "200" updates the screen; any other code is logged above and leaves the
              // views as they were.
              switch (response.getCode()) {
                  case "200":
                      onRefreshComplete();
                      showLoadingState(0);
                      GetClientDocumentEditInfo getTaskFileEditInfo = response.getData();
                      GetClientDocumentEditInfo.ModelBean model = getTaskFileEditInfo.getModel();
                      bindDocument(model);
                      break;
              }
          }

          @Override
          public void onError(Throwable e) {
              super.onError(e);
              LogUtils.logError("", "请求失败 getTaskFileEdit : " + e.getMessage());
          }
      });
  }

  public void bindDocument(GetClientDocumentEditInfo.ModelBean model) {
    //基本内容
    if (model.getCreatedBy() != null) {
      creatBy.setText(model.getCreatedBy().getName());
      // An avatar is loaded, with options built from its name and the creator's sex, when the
      // avatar exists and TextUtil.a rejects its name; otherwise the default head drawable is
      // shown. With no creator at all, neither the name nor the head is touched.
      if (model.getCreatedBy().getAvatar() != null&&!TextUtil.a(model.getCreatedBy().getAvatar().getName())) {
        //显示缓存的图像
        LogUtils.logError("","获取缓存图片");
          ImageLoaderManager.getInstance().load(ImageLoaderManager.buildAvatarOptions(myHead, model.getCreatedBy().getAvatar().getName(), model.getCreatedBy().getSex()));
      }

        else
          {
              myHead.setImageResource(R.drawable.my_head_man);
          }

    }
    itemDocumentTitle.setText(model.getTitle()); //标题

    if (model.getAttachment() != null) {
      itemDocumentName.setText(model.getAttachment().getOrig_name());//附件名
      itemDocumentType.setText(model.getAttachment().getExtension());//后缀名
      //附件图片
      int resourceId = ResourcesUtils.getDrawableId("icon_document_" + model.getAttachment().getExtension());
      if (resourceId == 0) {
        resourceId = R.drawable.icon_document_default;
      }
      //绑定图片
      itemDocumentIcon.setImageResource(resourceId);
    }
    documentCreatAt.setText(StringUtils.truncateTo16(model.getCreated_at()));
    documentUpdataAt.setText(StringUtils.truncateTo16(model.getUpdated_at()));
    itemDocumentDescription.setText(model.getDescription());//描述
    //评论数
    if (messageFragment != null) {
      // A missing comment count is shown as 0.
      if (model.getCommentCount() == null) {
        messageFragment.updateCommentCount(0);
      } else {
        messageFragment.updateCommentCount(model.getCommentCount().getComment());
      }
      // The fragment is pointed at the model's id with type code "103", the same code
      // onScrollBottom uses.
      messageFragment.setTarget(model.getId(), "103");
    }
  }

  @Override
  protected void initData() {
    Bundle bundle = getIntent().getExtras();
    if (bundle != null) {
      documentId = bundle.getString("documentId");
    }
    if (!TextUtils.isEmpty(documentId)) {
      loadTaskFile(documentId);
    }
  }

  @Override
  protected void initView() {
    super.initView();
    // The itemDocumentLl section is hidden once the base view setup has run.
    itemDocumentLl.setVisibility(View.GONE);
  }

  @Override
  protected void onScrollBottom() {
    super.onScrollBottom();
    // Paging uses documentId from the intent rather than the id of the bound model.
    messageFragment.setTargetAndLoad(documentId, "103", true);
  }

}
