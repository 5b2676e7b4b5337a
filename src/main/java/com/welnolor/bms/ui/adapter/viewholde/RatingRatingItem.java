/*
 * Shows one person in the list of people to be rated: name, department, position, avatar and a
 * voted or unvoted icon. bindData keeps the row's bean and position in fields that the click
 * listener set up in onCreated reads later, so a click acts on the most recently bound row. A
 * click posts the bean as a sticky EventBus event tagged "GetRatingRatingInfo" and opens
 * RatingScoreActivity. A "SaveRating" event whose bean has the same id updates the icon and copies
 * its rating dimensions into the held bean.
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
import com.welnolor.bms.model.GetRatingRatingInfo;
import com.welnolor.bms.models.Platform;
import com.welnolor.bms.ui.activity.RatingScoreActivity;
import com.welnolor.bms.ui.adapter.base.SimpleItem;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.custom.RoundImageView;
import com.welnolor.bms.ui.custom.TitleTextView;
import com.welnolor.bms.utils.LogUtils;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class RatingRatingItem extends SimpleItem<GetRatingRatingInfo.ListBean> {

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
    /**
     * Id of the bound bean, which setSaveRating compares against incoming events.
     */
    private String ratingRatingId;
    private GetRatingRatingInfo.ListBean data;
    private int position;

    public RatingRatingItem(Activity activity, String recordId, Boolean closable) {
        super(activity, R.layout.item_rating_rating);
        this.activity = activity;
        this.recordId = recordId;
        this.closable = closable;
    }

    @Override
    public void bindData(final GetRatingRatingInfo.ListBean data, int position) {
        // this.data must be set before updateStatus runs, because updateStatus writes rating
        // dimensions into this.data. On this path both refer to the same bean.
        this.position = position;
        this.data = data;
        updateStatus(data);
        ratingRatingId = data.getId();
        itemRatingName.setText(data.getName());
        // The bean's department and department position objects are dereferenced for their names,
        // so they are expected to be present.
        itemRatingDepartment.setText(data.getDepartment().getName());
        itemRatingPosition.setText(data.getDepartmentPosition().getName());
        if (data.getAvatar() != null) {
            LogUtils.logError("", "获取缓存图片");
            ImageLoaderManager.getInstance().load(ImageLoaderManager.buildAvatarOptions(myHead, data.getAvatar().getName(), data.getSex()));
        } else {
            // Any sex other than exactly "M", null included, gets the woman placeholder; for
            // example "F" gives my_head_woman.
            int defaultAvatar = "M".equals(data.getSex()) ? R.drawable.my_head_man : R.drawable.my_head_woman;
            myHead.setImageResource(defaultAvatar);
        }
    }

    /**
     * 更新打分状态
     */
    private void updateStatus(GetRatingRatingInfo.ListBean data) {
        // This row keeps the text tag hidden; status is shown only by the icon.
        ratingTag.setVisibility(View.GONE);

        // When called from setSaveRating, data is the incoming bean and this.data the bound one,
        // so only the dimensions are carried over. Null dimensions leave the existing ones in
        // place.
        if (data.getRatingDimensions() != null) {
            this.data.setRatingDimensions(data.getRatingDimensions());
        }

        if (data.isIs_completed()) {
            ratingStatus.setImageResource(R.drawable.icon_voted);
        } else {
            ratingStatus.setImageResource(R.drawable.icon_unvoted);
        }
    }

    @Override
    public void onCreated() {
        super.onCreated();
        itemRatingBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent's context is the platform's top activity at click time, not the
                // activity passed to the constructor.
                Activity mActivity = Platform.getInstance().getTopActivity();
                Intent intent = new Intent(mActivity, RatingScoreActivity.class);
                intent.putExtra("id", recordId);
                intent.putExtra("isClose", closable);
                intent.putExtra("position", position);
                // The event is posted sticky before the launch so the started screen can still
                // receive the bean after it registers.
                EventBus.getDefault().postSticky(data, "GetRatingRatingInfo");
                BaseActivity.launchIntent(intent);
            }
        });
    }

    /**
     * 接收评分通知
     */
    @Subscriber(tag = "SaveRating")
    public void setSaveRating(GetRatingRatingInfo.ListBean data) {
        LogUtils.logError("", "收到通知 : " + data.getId());
        LogUtils.logError("", "收到通知 ratingRatingId : " + ratingRatingId);
        // TextUtils.equals treats two nulls as equal, so an event bean without an id matches a row
        // whose id is also null.
        if (TextUtils.equals(ratingRatingId, data.getId())) {
            LogUtils.logError("", "收到通知 ratingRatingId===>> : " + data.toString());
            updateStatus(data);
        }
    }

}
