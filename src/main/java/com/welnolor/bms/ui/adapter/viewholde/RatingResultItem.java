/*
 * Shows one rated person with a score tag in place of the status icon. bindData records the
 * position, stores the bean through updateStatus, and fills in the avatar, name, department and
 * position strings. ratingId is taken from rating_id. A click posts the held bean sticky under
 * "GetRatingRatingInfo" and opens RatingResultScoreActivity. A "SaveRating" event with a matching
 * rating id replaces the held bean and redraws the score.
 */
package com.welnolor.bms.ui.adapter.viewholde;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welnolor.bms.R;
import com.welnolor.bms.imageload.ImageLoaderManager;
import com.welnolor.bms.model.RatingResultBean;
import com.welnolor.bms.models.Platform;
import com.welnolor.bms.ui.activity.RatingResultScoreActivity;
import com.welnolor.bms.ui.adapter.base.SimpleItem;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.custom.RoundImageView;
import com.welnolor.bms.ui.custom.TitleTextView;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.ResourcesUtils;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class RatingResultItem extends SimpleItem<RatingResultBean.ListBean> {

    @BindView(R.id.my_head)
    RoundImageView myHead;
    @BindView(R.id.item_rating_name)
    TextView itemRatingName;
    @BindView(R.id.item_rating_department)
    TitleTextView itemRatingDepartment;
    @BindView(R.id.item_rating_position)
    TitleTextView itemRatingPosition;
    @BindView(R.id.rating_tag)
    TextView ratingTag;
    @BindView(R.id.rating_status)
    ImageView ratingStatus;
    @BindView(R.id.item_rating_background)
    RelativeLayout itemRatingBackground;


    private Activity activity;
    private String recordId;
    private Boolean closable;
    private String ratingId;
    private RatingResultBean.ListBean data;
    private int position;

    public RatingResultItem(Activity activity, String recordId, Boolean closable) {
        // Inflates the same layout as RatingRatingItem, so the same view ids exist in this row.
        super(activity, R.layout.item_rating_rating);
        this.activity = activity;
        this.recordId = recordId;
        this.closable = closable;
    }

    @Override
    public void bindData(RatingResultBean.ListBean data, int position) {
        this.position = position;
        // updateStatus also stores the bean in this.data, which the click listener posts later, so
        // it has to run on every bind.
        updateStatus(data);
        // Hidden on each bind because the score tag takes the place of the voted icon in this row.
        ratingStatus.setVisibility(View.GONE);
        LogUtils.logDefault("头像: " + data.getAvatar());
        if (data.getAvatar() != null) {
            LogUtils.logError("", "获取缓存图片");
            // Here the avatar is a plain value passed straight to the loader, together with the
            // sex used to pick its fallback.
            ImageLoaderManager.getInstance().load(ImageLoaderManager.buildAvatarOptions(myHead, data.getAvatar(), data.getSex()));
        } else {
            // Only an exact "M" gives the man placeholder; null or any other value gives
            // my_head_woman.
            int defaultAvatar = "M".equals(data.getSex()) ? R.drawable.my_head_man : R.drawable.my_head_woman;
            myHead.setImageResource(defaultAvatar);
        }
        ratingId = data.getRating_id();
        itemRatingName.setText(data.getName());
        itemRatingDepartment.setText(data.getDepartment());
        itemRatingPosition.setText(data.getDepartment_position());
    }

    /**
     * 更新打分状态
     */
    private void updateStatus(RatingResultBean.ListBean data) {
        this.data = data;
        // Visibility, background and colour are set again on each update so the tag looks the same
        // whether it came from bindData or an event. Its text is R.string.score formatted with
        // data.getScore() as the argument.
        ratingTag.setVisibility(View.VISIBLE);
        ratingTag.setBackgroundResource(R.drawable.icon_rating_result_text_background);
        ratingTag.setTextColor(ResourcesUtils.getColor(R.color.c55a892));
        ratingTag.setText(ResourcesUtils.getStringWithArgs(R.string.score, data.getScore()));
    }

    @Override
    public void onCreated() {
        super.onCreated();
        itemRatingBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity mActivity = Platform.getInstance().getTopActivity();
                Intent intent = new Intent(mActivity, RatingResultScoreActivity.class);
                intent.putExtra("id", recordId);
                intent.putExtra("isClose", closable);
                intent.putExtra("position", position);
                // Uses the same tag as the RatingRatingItem click, but the payload here is a
                // RatingResultBean.ListBean.
                EventBus.getDefault().postSticky(data, "GetRatingRatingInfo");
                BaseActivity.launchIntent(intent);
            }
        });
    }

    /**
     * 接收评分通知
     */
    @Subscriber(tag = "SaveRating")
    public void setSaveRating(RatingResultBean.ListBean data) {
        LogUtils.logError("", "收到通知 : " + data.getRating_id());
        LogUtils.logError("", "收到通知 clientId : " + ratingId);
        // A match replaces this.data through updateStatus, so a later click posts the received
        // bean and not the one first bound. Two null ids also count as a match.
        if (TextUtils.equals(ratingId, data.getRating_id())) {
            LogUtils.logError("", "收到通知 clientId : " + data.toString());
            updateStatus(data);
        }
    }

}
