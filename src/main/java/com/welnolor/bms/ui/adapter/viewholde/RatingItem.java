/*
 * Shows one rating or vote from ReatingListBean in a list row and decides what a tap on it does.
 * bindData compares the open and close times with the current time to put the entry in one of
 * three states, then picks the tag image and status label from that state and the bean's
 * permission and completion flags. The click listener reads the state field to choose which screen
 * to open, or shows a toast instead.
 */
package com.welnolor.bms.ui.adapter.viewholde;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welnolor.bms.R;
import com.welnolor.bms.model.ReatingListBean;
import com.welnolor.bms.ui.activity.RatingRatingActivity;
import com.welnolor.bms.ui.activity.RatingVoteActivity;
import com.welnolor.bms.ui.activity.RatingVoteInfoActivity;
import com.welnolor.bms.ui.adapter.base.SimpleItem;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.custom.TitleTextView;
import com.welnolor.bms.utils.DateUtil;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.StringUtils;
import com.welnolor.bms.utils.ToastUtils;

public class RatingItem extends SimpleItem<ReatingListBean.ListBean> {
    private Activity activity;
    private String itemId = "";
    /**
     * 1 is before opening, 2 is open and 3 is closed, as set by bindData; it keeps the value from
     * the last bind, not from the moment of the click.
     */
    private int state;

    @BindView(R.id.rating_title)
    TextView ratingTitle;
    @BindView(R.id.rating_star_at)
    TitleTextView ratingStarAt;
    @BindView(R.id.rating_type)
    TitleTextView ratingType;
    @BindView(R.id.rating_end_at)
    TitleTextView ratingEndAt;
    @BindView(R.id.rating_star_statu)
    TitleTextView ratingStarStatu;
    @BindView(R.id.rating_tag)
    ImageView ratingTag;
    @BindView(R.id.rating_background)
    RelativeLayout ratingBackground;

    public RatingItem(Activity activity) {
        super(activity, R.layout.item_rating);
        this.activity = activity;
    }

    @Override
    public void bindData(ReatingListBean.ListBean bean, int position) {
        itemId = bean.getId();

        ratingTitle.setText(bean.getTitle());
        // Only the exact string "1" selects the first label; any other value, null included, gets
        // the second.
        if ("1".equals(bean.getRating_type())){
            ratingType.setText("评测");
        }else {
            ratingType.setText("投票");
        }

        ratingStarAt.setText(StringUtils.truncateTo16(bean.getOpen_from()));
        ratingEndAt.setText(StringUtils.truncateTo16(bean.getClose_at()));

        String s;
        // All three times are turned into seconds so they can be compared; the bean times are
        // first cut by StringUtils.truncate to 19.
        long time = DateUtil.parseDateTimeToSeconds(StringUtils.truncate(bean.getClose_at(),19));//结束时间
        long startTime = DateUtil.parseDateTimeToSeconds(StringUtils.truncate(bean.getOpen_from(),19));//开始时间
        long currentTime = DateUtil.parseDateTimeToSeconds(DateUtil.getCurrentDateTimeWithSeconds());
        LogUtils.logError("", "当前 : " + currentTime);
        LogUtils.logError("", "结束时间 : " + StringUtils.truncateTo16(bean.getClose_at()));
        LogUtils.logError("", "结束时间戳 : " + time);
        // The bounds count as open: with start 1000, close 2000 and now 2000, neither startTime >
        // now nor now > close holds, so the state is 2.
        if (startTime > currentTime){
            state = 1;
            ratingTag.setImageResource(R.drawable.rating_unstart);
            s = "尚未开启";
        }else if (currentTime > time) {
            state = 3;
            ratingTag.setImageResource(R.drawable.rating_stop);
            s = "1".equals(bean.getRating_type())?"评测结束":"投票结束";
        } else {
            state = 2;
            ratingTag.setImageResource(R.drawable.rating_start);

            // Without voting rights the completed flag is not checked, so the tag stays
            // rating_start.
            if (!bean.getCan_vote() && state == 2) {
                s = "无权投票";
            } else {
                if (bean.getCompleted()) {
                    ratingTag.setImageResource(R.drawable.rating_completed);
                    s = "已投票";
                } else {
                    s = "投票中";
                }
            }
        }
        ratingStarStatu.setText(s);

        ratingBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.logError("", "点击");
                boolean isClose = false;
                Intent intent;
                // Type "1" builds RatingRatingActivity and tells it through isClose whether the
                // entry is outside state 2; other types build the vote-info screen once closed and
                // the vote screen otherwise.
                if ("1".equals(bean.getRating_type())){
                    intent = new Intent(activity, RatingRatingActivity.class);
                    isClose = state != 2;
                    intent.putExtra("isClose",isClose);
                }else {
                    if (state == 3){
                        intent = new Intent(activity, RatingVoteInfoActivity.class);
                        intent.putExtra("title",bean.getTitle());
                    }else {
                        intent = new Intent(activity, RatingVoteActivity.class);
                    }
                }
                intent.putExtra("id",bean.getId());
                // A completed entry always launches, even in state 1. Otherwise launching needs
                // voting rights or isClose: type "1" with no rights in state 3 has isClose true
                // and launches, while a vote type with no rights keeps isClose false and gets the
                // permission toast.
                if (bean.getCompleted()) {
                    BaseActivity.launchIntent(intent);
                } else {
                    if (bean.getCan_vote() || isClose) {
                        if (state == 1) {
                            ToastUtils.showShortToast("投票尚未开启");
                        } else {
                            BaseActivity.launchIntent(intent);
                        }
                    } else {
                        ToastUtils.showShortToast("您没有投票权限");
                    }
                }
            }
        });
    }
}
