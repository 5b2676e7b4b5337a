/*
 * Shows a paged list of messages for one target id and type. Each message row shows its nested
 * replies and up to three attached pictures, and the user can reply, delete their own entries,
 * copy text and open pictures full size. setTarget or setTargetAndLoad stores the target and
 * fetches page 1 through loadComments, which fills the shared items list that the adapter reads.
 * Tapping a row or a reply opens a popup that stores parentId, replyToId and parentCommentCount in
 * fields; deleteComment and saveComment (through sendComment) then send those stored values. Each
 * count change goes through updateCommentCount, which updates the label and posts EventBus events
 * for the target.
 */
package com.welnolor.bms.ui.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welnolor.bms.R;
import com.welnolor.bms.event.CommentCountEvent;
import com.welnolor.bms.event.LeaveMessageEvent;
import com.welnolor.bms.imageload.ImageLoaderManager;
import com.welnolor.bms.imageload.ImageLoaderOptions;
import com.welnolor.bms.model.AttachmentRelationshipsBean;
import com.welnolor.bms.model.IdBean;
import com.welnolor.bms.model.KeyValueBean;
import com.welnolor.bms.model.LeaveMessageBean;
import com.welnolor.bms.model.User;
import com.welnolor.bms.models.MyController;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.NoScrollRecyclerView;
import com.welnolor.bms.ui.base.BaseFragment;
import com.welnolor.bms.ui.custom.CustomLeaveMessageItem;
import com.welnolor.bms.ui.custom.PhotoView.Demo.ShowBigPictureActivity;
import com.welnolor.bms.ui.popupwindow.PopupOption;
import com.welnolor.bms.ui.popupwindow.SingleChoosePopUpwindow;
import com.welnolor.bms.utils.CollectionUtils;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.StringUtils;
import com.welnolor.bms.utils.ToastUtils;
import com.welnolor.bms.utils.UiUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

import razerdp.basepopup.BasePopupWindow;

/**
 * 留言列表
 */
public class LeaveMessageFragment extends BaseFragment {

    @BindView(R.id.leave_message_title)
    TextView leaveMessageTitle;
    @BindView(R.id.leave_message_line)
    View leaveMessageLine;
    @BindView(R.id.leave_message_recycler)
    NoScrollRecyclerView leaveMessageRecycler;
    @BindView(R.id.leave_message_count)
    TextView leaveMessageCount;

    /**
     * Inner adapter that reads this fragment's items list and state fields directly rather than
     * holding its own copy.
     */
    private MyRecyclerAdaper adapter;
    /**
     * Backing list for the adapter; a refresh clears it before adding page 1, and a load-more
     * appends the next page.
     */
    private List<LeaveMessageBean.ListBean> items = new ArrayList<>();
    /**
     * One popup serves both message rows and replies; its options are replaced before every show.
     */
    private SingleChoosePopUpwindow popupWindow;

    /**
     * Target id and type are sent with every request and included in every count event.
     */
    private String targetId;
    private String targetType;

    /**
     * Read once in initViews and compared with creator ids to decide whether "删除" is offered.
     */
    private String currentUserId;
    /**
     * Set by the row and reply popups: saveComment sends it as the parent of a new comment, and
     * deleteComment passes it to its request. sendComment clears it for a top-level post.
     */
    private String parentId;
    /**
     * Number of replies under the message chosen for deletion, so the count drops by that plus
     * one; it is 0 when a reply was chosen.
     */
    private int parentCommentCount = 0;
    /**
     * Author id of the reply being answered; it is null when answering a top-level message or
     * posting a new one.
     */
    private String replyToId;
    private String replyToName;
    /**
     * Row position recorded when a message row popup opens.
     */
    private int clickedPosition = 0;
    private Boolean isParent = true;
    private int commentCount;
    /**
     * Recomputed from each successful page response; it starts at 1, so a load-more before any
     * response stops at page 2.
     */
    private int totalPages = 1;
    private int currentPage = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_leave_message;
    }

    @Override
    protected void initViews() {
        // Created with no options; showReplyPopup and showCommentPopup set the list before each
        // show.
        popupWindow = new SingleChoosePopUpwindow(getActivity(), null, null);
        popupWindow.setListener(new SingleChoosePopUpwindow.OnPopupWindowListener() {

            @Override
            public void onItemSelected(int pos, String option) {
                // These strings must match the option texts added in showReplyPopup and
                // showCommentPopup exactly.
                if ("回复".equals(option)) {
                    // Posts false under the "isParent" tag. A later sendComment(false, ...) keeps
                    // the parentId and replyToId values that the popup has just stored.
                    EventBus.getDefault().post(false, "isParent");
                } else if ("删除".equals(option)) {
                    deleteComment();
                }
            }

            @Override
            public void onDismiss() {
            }
        });

        currentUserId = MyController.basicData.getUserId();
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        leaveMessageRecycler.setLayoutManager(manager);
        // Nested scrolling is disabled so the list does not handle scroll gestures itself and
        // moves with its enclosing scroll parent.
        leaveMessageRecycler.setNestedScrollingEnabled(false);
        adapter = new MyRecyclerAdaper(getActivity());
        leaveMessageRecycler.setAdapter(adapter);
    }

    //删除评论
    private void deleteComment() {
        // Passes the stored parentId and 0 to the request. On code "200" it lowers the count,
        // posts the new count and reloads page 1; other codes get only the base HttpSubscriber
        // handling.
        subscribe(ObjectRequest.getInstance().getLeaveMessageList(parentId, 0), new HttpSubscriber<PackResponse<LeaveMessageBean.ListBean>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logError("", "请求失败 deleteComment : " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<LeaveMessageBean.ListBean> response) {
                super.onNext(response);
                LogUtils.logError("", "请求成功 deleteComment : " + response);

                switch (response.getCode()) {
                    case "200":
                        // Removes the chosen entry and its replies from the count. Example: count
                        // 10 and a message with 3 replies gives 10 − 4 = 6; a single reply has
                        // parentCommentCount 0, so the count becomes 9.
                        commentCount -= (parentCommentCount + 1);
                        updateCommentCount(commentCount);
                        loadComments(false);
                        break;
                }
            }
        });
    }

    public class MyRecyclerAdaper extends RecyclerView.Adapter<LeaveMessageFragment.MyRecyclerAdaper.MyViewHolder> {
        private LayoutInflater inflater;
        private Context context;

        public MyRecyclerAdaper(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            LogUtils.logError("", "position : " + position);
            // Position indexes straight into the fragment's items list, so that list must not
            // change between notifyDataSetChanged and binding.
            final LeaveMessageBean.ListBean dataBean = items.get(position);
            holder.nameView.setText(dataBean.getCreatedBy().getName());
            String displayDescription = dataBean.getDisplayDescription();
            final List<AttachmentRelationshipsBean> attachmentRelationships = dataBean.getAttachmentRelationships();
            // A message with pictures but no text gets a height of 0, so only the pictures show.
            // The else branch restores WRAP_CONTENT because recycled holders keep the previous
            // row's layout params.
            if (TextUtils.isEmpty(displayDescription) && CollectionUtils.isNotEmpty(attachmentRelationships)) {
                ViewGroup.LayoutParams layoutParams = holder.contentView.getLayoutParams();
                layoutParams.height = 0;
                holder.contentView.setLayoutParams(layoutParams);
            } else {
                ViewGroup.LayoutParams layoutParams = holder.contentView.getLayoutParams();
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                holder.contentView.setLayoutParams(layoutParams);
                holder.contentView.setText(displayDescription);
            }
            // The avatar comes from the first user meta when its avatar is non-empty. Otherwise
            // "W" picks the woman drawable, and any other sex value, null included, picks the man
            // drawable.
            if (dataBean.getCreatedBy().getUserMetas() != null && dataBean.getCreatedBy().getUserMetas().size() > 0 && !TextUtils.isEmpty(dataBean.getCreatedBy().getUserMetas().get(0).getAvatar())) {
                ImageLoaderManager.getInstance().load(ImageLoaderManager.buildAvatarOptions(holder.logoView, dataBean.getCreatedBy().getUserMetas().get(0).getAvatar(), dataBean.getCreatedBy().getSex()));
            } else {
                if ("W".equals(dataBean.getCreatedBy().getSex())) {
                    holder.logoView.setImageResource(R.drawable.my_head_woman);
                } else {
                    holder.logoView.setImageResource(R.drawable.my_head_man);
                }
            }

            holder.timeView.setText(StringUtils.truncateTo16(dataBean.getCreated_at()));
            // The listener captures this bean and position at bind time; rebinding the holder
            // replaces it.
            holder.backgroundView.setOnClickListener(view -> showReplyPopup(dataBean, position, view));

            // A message without replies hides both the reply container and its divider.
            if (dataBean.getComments() == null || dataBean.getComments().size() <= 0) {
                holder.commentsLayout.setVisibility(View.GONE);
                holder.lineView.setVisibility(View.GONE);
            } else {
                holder.commentsLayout.setVisibility(View.VISIBLE);
                holder.lineView.setVisibility(View.VISIBLE);

                // Recycled holders still contain the previous row's reply views, so without this
                // reply views would pile up across binds.
                holder.commentsLayout.removeAllViews();
                if (dataBean.getComments() != null) {
                    for (int i = 0; i < dataBean.getComments().size(); i++) {
                        CustomLeaveMessageItem view = new CustomLeaveMessageItem(getActivity());
                        final LeaveMessageBean.ListBean.CommentsBean commentsBean = dataBean.getComments().get(i);
                        view.setLeaveMessageContent(commentsBean.getDisplayDescription());
                        view.setLeaveMessageTime(StringUtils.truncateTo16(commentsBean.getCreated_at()));
                        // A reply with no reply-to user shows only its author name; otherwise it
                        // shows author and addressee.
                        if (commentsBean.getReplyTo() == null) {
                            view.setNameNoReply(commentsBean.getCreatedBy().getName());
                        } else {
                            view.setNames(commentsBean.getCreatedBy().getName(), commentsBean.getReplyTo().getName());
                        }

                        // The id, creator and parent are stored on the view so showCommentPopup
                        // can read them later without the bean.
                        view.setItemId(commentsBean.getId());
                        view.setCreated_by(commentsBean.getCreated_by());
                        view.setCreated_name(commentsBean.getCreatedBy().getName());
                        view.setParentId(commentsBean.getParent());
                        List<LeaveMessageBean.ListBean.CommentsBean.CreatedByBeanX.UserMetasBeanX> userMetas = commentsBean.getCreatedBy().getUserMetas();
                        if (userMetas != null && userMetas.size() > 0) {
                            view.setLogo(userMetas.get(0).getAvatar(), commentsBean.getCreatedBy().getSex());
                        } else {
                            view.setLogo(null, commentsBean.getCreatedBy().getSex());
                        }

                        // The last reply hides its divider line, so the last reply has no line
                        // below it.
                        if (i == dataBean.getComments().size() - 1) {
                            view.setLineVisibility(View.GONE);
                        } else {
                            view.setLineVisibility(View.VISIBLE);
                        }

                        // The lambda captures this loop's view, so each reply opens its own popup
                        // with its own stored ids.
                        view.setLeaveMessageOnClickListener(v -> showCommentPopup(view, v));

                        view.setAttachmentRelationships(commentsBean.getAttachmentRelationships());

                        holder.commentsLayout.addView(view);
                    }
                }
            }
            // With no attachments the picture row is set INVISIBLE, not GONE, so it keeps its
            // layout slot, and each image slot is set GONE.
            if (CollectionUtils.isEmpty(attachmentRelationships)) {
                holder.picLayout.setVisibility(View.INVISIBLE);
                for (int i = 0; i < holder.picViews.length; i++) {
                    holder.picViews[i].setVisibility(View.GONE);
                }
            } else {
                holder.picLayout.setVisibility(View.VISIBLE);
                // Only the first three attachments fill the three slots, but each click passes the
                // full list. Example: 5 attachments show slots 0–2, and tapping slot 1 opens the
                // viewer at index 1 of all 5 urls.
                for (int i = 0; i < holder.picViews.length; i++) {
                    ImageView picView = holder.picViews[i];
                    if (i < attachmentRelationships.size()) {
                        picView.setVisibility(View.VISIBLE);
                        ImageLoaderOptions options = ImageLoaderManager.buildSizedOptions(picView, attachmentRelationships.get(i).getAttachment().getUrl(), R.drawable.place_holder_upload_photo, R.drawable.upload_photo_error);
                        Log.v("LoadImage", "Load url: " + options.getUrl());
                        ImageLoaderManager.getInstance().load(options);
                        // The loop counter changes on each pass, so it is copied into a final
                        // local for the lambda to capture.
                        final int finalI = i;
                        picView.setOnClickListener(v -> showBigPicture(attachmentRelationships, finalI, v));
                    } else {
                        picView.setVisibility(View.GONE);
                    }
                }
            }

            // A tap on the text is forwarded to the row background, so it opens the same
            // reply/delete popup as tapping the row.
            holder.contentView.setOnClickListener(v -> onContentClick(holder, v));

            holder.contentView.setOnLongClickListener(v -> onContentLongClick(holder, v));
        }

        /**
         * 弹出操作选项
         */
        private void showReplyPopup(LeaveMessageBean.ListBean dataBean, int position, View v) {
            // With no creator id no popup appears and the stored reply state stays unchanged.
            if (dataBean.getCreatedBy() == null || TextUtils.isEmpty(dataBean.getCreatedBy().getId())) {
                return;
            }
            List<String> option = new ArrayList<>();
            option.add("回复");
            // "删除" is offered only when the message author is the current user; "回复" is always
            // offered here.
            if (TextUtils.equals(dataBean.getCreatedBy().getId(), currentUserId)) {
                option.add("删除");
            }
            clickedPosition = position;
            parentId = dataBean.getId();
            // Replying to a top-level message addresses no particular user, so reply-to values
            // from an earlier reply tap are cleared.
            replyToId = null;
            replyToName = null;
            // The reply count is stored so that deleteComment can subtract the message together
            // with its replies.
            parentCommentCount = dataBean.getComments() == null ? 0 : dataBean.getComments().size();
            LogUtils.logError("", "parentId : " + parentId);
            popupWindow.setItems(option);
            popupWindow.showDefault();
        }

        private void showCommentPopup(CustomLeaveMessageItem view, View v) {
            // A reply with no creator opens no popup.
            if (view.getCreated_by() == null) {
                return;
            }
            List<String> option = new ArrayList<>();
            LogUtils.logError("", "获取 CreatedBy" + view.getCreated_name());
            parentCommentCount = 0;
            // For the user's own reply, only delete is offered and parentId is the reply's own id.
            // For another user's reply, only reply is offered: parentId is that reply's parent, so
            // the new comment joins the same thread, addressed to its author.
            if (view.getCreated_by().equals(currentUserId)) {
                replyToId = null;
                replyToName = null;
                option.add("删除");
                parentId = view.getItemId();
                LogUtils.logError("", "parentId : " + parentId);
            } else {
                replyToId = view.getCreated_by();
                replyToName = view.getCreated_name();
                parentId = view.getParentId();
                LogUtils.logError("", "parentId : " + parentId);
                option.add("回复");
            }
            if (option.size() > 0) {
                popupWindow.setItems(option);
                popupWindow.showDefault();
            }
        }

        /**
         * Collects every attachment url, not only the three shown, and opens the viewer at the
         * tapped index.
         */
        private void showBigPicture(List<AttachmentRelationshipsBean> attachmentRelationships, int position, View v) {
            ArrayList<String> attachmentUrls = new ArrayList<>();
            for (AttachmentRelationshipsBean attachmentRelationship : attachmentRelationships) {
                attachmentUrls.add(attachmentRelationship.getAttachment().getUrl());
            }
            ShowBigPictureActivity.start(requireActivity(), attachmentUrls, position);
        }

        @Override
        public LeaveMessageFragment.MyRecyclerAdaper.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates with the parent for layout params but attachToRoot false, because the
            // RecyclerView attaches the item itself.
            View view = inflater.inflate(R.layout.item_leave_message, parent, false);
            MyViewHolder myViewHolder = new MyViewHolder(view);
            return myViewHolder;
        }


        @Override
        public int getItemCount() {
            return items.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            TextView nameView;
            ImageView logoView;
            TextView contentView;
            TextView timeView;
            View lineView;
            RelativeLayout backgroundView;
            LinearLayout commentsLayout;
            LinearLayout picLayout;
            /**
             * The slot order matches the attachment indexes used in onBindViewHolder.
             */
            ImageView[] picViews;

            public MyViewHolder(View itemView) {
                super(itemView);
                nameView = (TextView) itemView.findViewById(R.id.item_leave_message_name);
                contentView = (TextView) itemView.findViewById(R.id.item_leave_message_content);
                timeView = (TextView) itemView.findViewById(R.id.item_leave_message_time);
                logoView = (ImageView) itemView.findViewById(R.id.item_leave_message_logo);
                lineView = itemView.findViewById(R.id.item_leave_message_line);
                backgroundView = (RelativeLayout) itemView.findViewById(R.id.item_leave_message_background);
                commentsLayout = (LinearLayout) itemView.findViewById(R.id.item_leave_message_ll);
                ImageView ivLeavePic1 = (ImageView) itemView.findViewById(R.id.iv_leave_pic_1);
                ImageView ivLeavePic2 = (ImageView) itemView.findViewById(R.id.iv_leave_pic_2);
                ImageView ivLeavePic3 = (ImageView) itemView.findViewById(R.id.iv_leave_pic_3);
                picLayout = (LinearLayout) itemView.findViewById(R.id.ll_leave_pic);
                picViews = new ImageView[]{ivLeavePic1, ivLeavePic2, ivLeavePic3};
            }
        }

        private static void onContentClick(MyViewHolder holder, View v) {
            holder.backgroundView.callOnClick();
        }

        /**
         * Shows a "复制" popup anchored above the text. Returning true consumes the long press, so
         * the click forward to the row does not also fire.
         */
        private static boolean onContentLongClick(MyViewHolder holder, View v) {
            PopupOption popupOption = new PopupOption(v.getContext(), "复制");
            popupOption.setPopupGravityMode(BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR, BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR);
            popupOption.setPopupGravity(Gravity.CENTER | Gravity.TOP);
            // A background color of 0 makes the popup background transparent.
            popupOption.setBackgroundColor(0);
            popupOption.setOnMenuClickListener(() -> copyContent(v, holder));
            popupOption.showPopupWindow(v);
            return true;
        }

        private static void copyContent(View v, MyViewHolder holder) {
            Context context = v.getContext();
            // Copies the text the holder shows when the menu is clicked, which is whatever row is
            // bound to it at that moment.
            UiUtil.copyToClipboard(context, holder.contentView.getText().toString());
            ToastUtils.showShortToast("已成功复制至剪贴板");
        }
    }

    /**
     * 加载留言评论
     */
    private void loadComments(boolean loadMore) {
        // Load-more raises the page before checking it. Past the last page, currentPage stays
        // above totalPages, so every later load-more also stops here until a refresh resets it to
        // 1.
        if (loadMore) {
            // 页数加1
            currentPage += 1;
            if (currentPage > totalPages) {
                LogUtils.logDefault("暂无更多");
                return;

            }

        } else {
            currentPage = 1;
        }
        LogUtils.logDefault("留言页数 ："+"======>>>>>>>> "+currentPage);
        LogUtils.logDefault("是否更多 ："+"======>>>>>>>> "+loadMore);
        subscribe(ObjectRequest.getInstance().getLeaveMessage(targetId, targetType, currentPage), new HttpSubscriber<PackResponse<LeaveMessageBean>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(PackResponse<LeaveMessageBean> response) {
                super.onNext(response);
                switch (response.getCode()) {
                    case "200":
                        Double totalcount = response.getData().getPagenation().getTotalcount();
                        Double pagesize = response.getData().getPagenation().getPagesize();
                        // Example: totalcount 45 and pagesize 20 give ceil(2.25) = 3 pages. A
                        // pagesize of 0 gives Infinity, which casts to Integer.MAX_VALUE, or NaN
                        // when totalcount is also 0, which casts to 0.
                        totalPages = (int) Math.ceil(totalcount / pagesize);
                        // A refresh replaces the list with page 1 only; a load-more keeps the
                        // earlier pages and appends.
                        if (!loadMore) {
                            items.clear();
                        }
                        items.addAll(response.getData().getList());
                        // The adapter is null until initViews runs, so a response arriving earlier
                        // fills items without notifying.
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        break;
                }
            }
        });
    }


    //保存评论
    private void saveComment(String content, List<String> imageIds, Map<String, String> materialsDynamicAttrs) {
        // Each image id becomes an indexed form field. Example: two ids produce keys
        // "Comments[attachmentFiles][0]" and "Comments[attachmentFiles][1]".
        Map<String, String> attachmentFiles = new HashMap<>();
        if (!imageIds.isEmpty()) {
            for (int i = 0; i < imageIds.size(); i++) {
                attachmentFiles.put("Comments[attachmentFiles][" + i + "]", imageIds.get(i));
            }
        }
        // Sends whatever parentId and replyToId are stored at call time, as set by the popups or
        // cleared by sendComment.
        subscribe(ObjectRequest.getInstance().saveNewForm4(targetId, parentId, targetType, content, replyToId, attachmentFiles, materialsDynamicAttrs), new HttpSubscriber<PackResponse<IdBean>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logError("", "saveLeaveMessage 失败" + e);
            }

            @Override
            public void onNext(PackResponse<IdBean> response) {
                super.onNext(response);
                LogUtils.logError("", "saveLeaveMessage 成功");
                switch (response.getCode()) {
                    case "200":
                        // The count is raised only for a comment the server kept.
                        updateCommentCount(++commentCount);
                        // Announces the new comment for this target type and id to EventBus
                        // subscribers.
                        EventBus.getDefault().post(new LeaveMessageEvent(targetType, targetId));
                        User activeUser = MyController.basicData.getActiveUser();
                        LogUtils.logDefault("Username : " + (activeUser == null ? "" : activeUser.getName()));
                        // Reloads page 1 so the new comment appears in the list.
                        loadComments(false);
                        break;
                }
            }
        });
    }

    /**
     * 更新评论数量
     *
     * @param count 评论数量
     */
    public void updateCommentCount(int count) {
        this.commentCount = count;
        // Subscribers receive the new count as a CommentCountEvent, and the same value again as a
        // KeyValueBean tagged with targetType.
        EventBus.getDefault().post(new CommentCountEvent(targetType, targetId, commentCount));
        String countText = count + "";
        // Counts from 1 to 9 get a leading zero: 3 shows "(03)", 0 shows "(0)" and 12 shows
        // "(12)".
        if (count > 0 && count < 10) {
            countText = "0" + count;
        }

        leaveMessageCount.setText("(" + countText + ")");


        KeyValueBean message = new KeyValueBean();
        message.setKey(targetId);
        message.setValue(count + "");
        EventBus.getDefault().post(message, targetType);
    }

    /**
     * 发送评论
     */
    public void sendComment(Boolean isPar, String content, List<String> imageIds, Map<String, String> materialsDynamicAttrs) {
        LogUtils.logError("", "是否为父 : " + isPar);
        isParent = isPar;
        // For a top-level post, any stored thread and addressee are cleared so the comment is
        // saved without a parent. A null isPar fails here when it is unboxed.
        if (isParent == true) {
            parentId = null;
            replyToId = null;
            replyToName = null;
        }
        saveComment(content, imageIds, materialsDynamicAttrs);
    }

    /**
     * 设置目标
     */
    public void setTarget(String targetId, String targetType) {
        setTargetAndLoad(targetId, targetType, false);
    }

    public void setTargetAndLoad(String targetId, String targetType, boolean isMore) {
        this.targetId = targetId;
        this.targetType = targetType;
        LogUtils.logError("", "收到通知请求list");
        KeyValueBean message = new KeyValueBean();
        message.setKey(targetId);
        // Posts the stored count, which is 0 until the first update, before the new target's
        // comments are loaded.
        message.setValue(commentCount + "");
        EventBus.getDefault().post(message, targetType);
        // With isMore false this is a refresh from page 1; with true it requests the next page of
        // the new target.
        loadComments(isMore);
    }

}
