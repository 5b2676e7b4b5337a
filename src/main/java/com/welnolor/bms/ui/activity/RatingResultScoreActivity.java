/*
 * Shows one person's rating result: name, department, position and avatar at the top, and one row
 * per scored dimension in a vertical list. initView inflates the layout, registers for sticky
 * events and attaches MyRecyclerAdaper to the list; initData reads the id, closed flag and
 * position from the intent extras. The data arrives as a sticky event tagged
 * "GetRatingRatingInfo". bindRatingInfo copies it into the header views and into the results list
 * that the adapter reads. The closed flag decides whether each row's rating bar accepts input.
 */
package com.welnolor.bms.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welnolor.bms.R;
import com.welnolor.bms.imageload.ImageLoaderManager;
import com.welnolor.bms.model.RatingResultBean;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.custom.ImageText;
import com.welnolor.bms.ui.custom.TitleTextView;
import com.welnolor.bms.ui.listener.CustomLayoutInterface;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.StringUtils;
import com.willy.ratingbar.BaseRatingBar;
import com.willy.ratingbar.ScaleRatingBar;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 评分结果查看界面
 */
public class RatingResultScoreActivity extends BaseActivity {

    @BindView(R.id.rating_score_back)
    ImageText ratingScoreBack;

    @BindView(R.id.rating_score_head)
    ImageView ratingScoreHead;
    @BindView(R.id.rating_score_name)
    TextView ratingScoreName;
    @BindView(R.id.item_rating_department)
    TitleTextView itemRatingDepartment;
    @BindView(R.id.item_rating_position)
    TitleTextView itemRatingPosition;
    @BindView(R.id.rating_score_recyclerView)
    RecyclerView ratingScoreRecyclerView;
    @BindView(R.id.rating_score_error)
    TextView ratingScoreError;

    /**
     * Shared with the adapter, which reads it for the count and the rows; bindRatingInfo replaces
     * this reference rather than filling the list.
     */
    private List<RatingResultBean.ListBean.ResultBean> results = new ArrayList<>();

    private RatingResultBean.ListBean currentBean;
    private MyRecyclerAdaper adapter;
    private String ratingId;
    /**
     * Filled from the "isClose" extra; onBindViewHolder uses it to choose between read-only bars
     * and editable ones.
     */
    private Boolean closed;
    private int position;

    /**
     * Runs when a ListBean is posted under this tag, including one posted as sticky before this
     * activity registered in initView.
     */
    @Subscriber(tag = "GetRatingRatingInfo")
    public void GetRatingRatingInfo(RatingResultBean.ListBean model) {
        /**
         * 接收消息id
         */
        LogUtils.logError("", "收到通知 : " + model.getRating_id());
        LogUtils.logError("", "收到通知 clientId : " + model);
        LogUtils.logError("", "收到通知 clientId : " + model.toString());

        bindRatingInfo(model);
        /**
         * 收到消息之后移除粘性事件
         */
        EventBus.getDefault().removeStickyEvent(RatingResultBean.ListBean.class, "GetRatingRatingInfo");
    }

    /**
     * 赋值
     *
     * @param data
     */
    private void bindRatingInfo(RatingResultBean.ListBean data) {
        currentBean = data;

        ratingScoreName.setText(data.getName());
        itemRatingDepartment.setText(data.getDepartment());
        itemRatingPosition.setText(data.getDepartment_position());

        // Uses a bundled drawable when there is no avatar URL or the name equals the literal; sex
        // "M" picks the male image, and any other value, including null, picks the female one.
        if (TextUtils.isEmpty(data.getAvatar()) || "XXX".equals(data.getName())) {
            LogUtils.logError("", "设置默认头像");
            int headRes = R.drawable.my_head_man;
            if (!"M".equals(data.getSex())) {
                headRes = R.drawable.my_head_woman;
            }
            ratingScoreHead.setBackgroundResource(headRes);
        } else {
            LogUtils.logError("", "设置头像" + data.getAvatar());
            // Otherwise ImageLoaderManager loads the avatar URL into the head view, and the sex is
            // passed along in the options.
            ImageLoaderManager.getInstance().load(ImageLoaderManager.buildAvatarOptions(ratingScoreHead, data.getAvatar(), data.getSex()));
        }

        results = data.getResult();
        // A null or empty list hides the list and shows the error text. A non-empty one, for
        // example two dimensions, refreshes the adapter and shows two rows.
        if (results != null && results.size() > 0) {
            adapter.notifyDataSetChanged();
            ratingScoreRecyclerView.setVisibility(View.VISIBLE);
            ratingScoreError.setVisibility(View.GONE);
            LogUtils.logDefault("有纬度=========>>>>>>>>>>>>>>>>>>");
        } else {
            LogUtils.logDefault("没有纬度=========>>>>>>>>>>>>>>>>>>");
            ratingScoreRecyclerView.setVisibility(View.GONE);
            ratingScoreError.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void initView() {
        setContentView(R.layout.activity_rating_score);
        // Sticky registration lets an event posted before this activity existed still reach
        // GetRatingRatingInfo.
        EventBus.getDefault().registerSticky(this);
        ratingScoreBack.setOnImageClickListener(new CustomLayoutInterface.OnImageClickListener() {
            @Override
            public void onImageClick(View v) {
                exitActivity();
            }
        });
        //创建默认的线性LayoutManager
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        ratingScoreRecyclerView.setLayoutManager(mLayoutManager);
        mLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        adapter = new MyRecyclerAdaper(this);
        ratingScoreRecyclerView.setAdapter(adapter);

    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        // Without extras, the three fields keep their defaults: a null id, a null closed flag and
        // position 0.
        if (bundle != null) {
            ratingId = bundle.getString("id");
            closed = bundle.getBoolean("isClose");
            position = bundle.getInt("position");
        }
    }

    /**
     * Turns each ResultBean in the activity's results into a row with the dimension name, the
     * score text and a rating bar.
     */
    public class MyRecyclerAdaper extends RecyclerView.Adapter<MyRecyclerAdaper.MyViewHolder> {

        private Context context;
        private LayoutInflater inflater;

        public MyRecyclerAdaper(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);
        }

        /**
         * ViewHolder 初始化时候执行
         * 用于存放子View的实例
         *
         * @param parent
         * @param viewType
         * @return
         */
        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.item_rating_score, parent, false);
            MyViewHolder holder = new MyViewHolder(view);
            return holder;
        }

        /**
         * onCreateViewHolder 执行完成后执行
         * 对ViewHolder中的子View填入数据
         *
         * @param holder   ViewHolder
         * @param position 视图填入数据的索引 0 到 results.size() - 1
         */
        @Override
        public void onBindViewHolder(final MyViewHolder holder, int position) {
            RatingResultBean.ListBean.ResultBean clickBean = results.get(position);

            holder.dimensionText.setText(clickBean.getDimension());

            // The score is parsed into a Float and shown through StringUtils.toIntegerString, the
            // same formatting the rating listener uses below.
            holder.scoreText.setText(StringUtils.toIntegerString(Float.valueOf(clickBean.getScore())));
            LogUtils.logError("", "评分 ;　" + clickBean.getScore());
            LogUtils.logError("", "是否关闭 ;　" + String.valueOf(closed));

            // When closed is true, the bar only displays the score and uses the no-background
            // empty drawable; otherwise the user can drag it.
            holder.ratingBar.setIsIndicator(closed);
            if (closed) {
                holder.ratingBar.setEmptyDrawableRes(R.drawable.rating_bar_no_background);
            } else {
                holder.ratingBar.setEmptyDrawableRes(R.drawable.rating_bar_background);
            }
            holder.ratingBar.setRating(clickBean.getScore());  //设置评分card
            // The listener writes only to scoreText and never to clickBean, so rebinding the row
            // shows the stored score again.
            holder.ratingBar.setOnRatingChangeListener(new BaseRatingBar.OnRatingChangeListener() {
                @Override
                public void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser) {
                    holder.scoreText.setText(StringUtils.toIntegerString(Float.valueOf(rating)));
                }
            });


        }

        /**
         * RecyclerView 能够显示的 item 项目的多少
         *
         * @return int
         */
        @Override
        public int getItemCount() {
            // Reads results on every call, so the count follows whichever list bindRatingInfo
            // assigned last.
            return results.size();
        }


        class MyViewHolder extends RecyclerView.ViewHolder {
            TextView dimensionText;
            TextView scoreText;
            ScaleRatingBar ratingBar;
            RelativeLayout background;

            /**
             * Looks up the row's child views once per holder, so each bind reuses them instead of
             * searching again.
             */
            public MyViewHolder(View itemView) {
                super(itemView);
                dimensionText = (TextView) itemView.findViewById(R.id.item_rating_score_text);
                scoreText = (TextView) itemView.findViewById(R.id.item_rating_score_count);
                ratingBar = (ScaleRatingBar) itemView.findViewById(R.id.item_rating_score_bar);
                background = (RelativeLayout) itemView.findViewById(R.id.item_rating_score_background);
            }
        }
    }
}
