/*
 * Shows one person's rating dimensions, lets the user score each one with a star bar and submits
 * the scores. initView registers for sticky events, and the "GetRatingRatingInfo" event fills the
 * header and list through bindRatingInfo, preloads earlier scores into scoreMap and sets
 * dimensionCount. Each rating change in the adapter writes a "tickets[id]" entry into scoreMap.
 * Leaving by the back key or the back image goes through confirmExit, which either asks whether to
 * abandon or calls saveScores. A successful save posts "RatingRefresh" and "isAllCompleted" events
 * for the previous page.
 */
package com.welnolor.bms.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welnolor.bms.R;
import com.welnolor.bms.imageload.ImageLoaderManager;
import com.welnolor.bms.model.GetRatingRatingInfo;
import com.welnolor.bms.model.SaveRatingScoreInfo;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.custom.ImageText;
import com.welnolor.bms.ui.custom.TitleTextView;
import com.welnolor.bms.ui.listener.CustomLayoutInterface;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.PopUpPromptsUtils;
import com.welnolor.bms.utils.ResourcesUtils;
import com.welnolor.bms.utils.StringUtils;
import com.willy.ratingbar.BaseRatingBar;
import com.willy.ratingbar.ScaleRatingBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class RatingScoreActivity extends BaseActivity {

    @BindView(R.id.rating_score_back)
    ImageText ratingScoreBack;
    @BindView(R.id.rating_score_head)
    ImageView ratingScoreHead;
    @BindView(R.id.rating_score_head_rl)
    RelativeLayout ratingScoreHeadRl;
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

    private MyRecyclerAdaper adapter;

    /**
     * ratingId is sent with the save request; isClose turns every rating bar into a read-only
     * indicator.
     */
    private String ratingId;
    private Boolean isClose;
    /**
     * After bindRatingInfo this is the same list object as currentBean's dimensions, so setScore
     * on its items also changes the bean.
     */
    private List<GetRatingRatingInfo.ListBean.RatingDimensionsBean> ratingDimensions = new ArrayList<>();
    private Set<String> selectedKeys = new HashSet<>();
    /**
     * Keys are "tickets[<dimension id>]" and values are the score as float text, e.g. "4.0". A
     * rating change overwrites its own key, so the map's size is the number of distinct dimensions
     * scored.
     */
    private Map<String,String> scoreMap = new HashMap<>();
    private GetRatingRatingInfo.ListBean currentBean;
    /**
     * Starts at 1 so that, before any rating info arrives, the empty scoreMap still counts as
     * unfinished and exiting asks for confirmation.
     */
    private int dimensionCount = 1;

    /**
     * Row index from the intent, sent back unchanged in the "RatingRefresh" event.
     */
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down of the back key is consumed; returning true stops the default finish
        // so that confirmExit decides.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            confirmExit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }



    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        if (null != bundle){
            // Without extras ratingId stays null and position stays 0.
            ratingId = bundle.getString("id");
            isClose = bundle.getBoolean("isClose");
            position = bundle.getInt("position");
        }

        LogUtils.logDefault("传入position : " + position);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_rating_score);

        // Sticky registration lets a "GetRatingRatingInfo" event posted before this activity
        // existed still reach the subscriber below.
        EventBus.getDefault().registerSticky(this);
        ratingScoreBack.setOnImageClickListener(new CustomLayoutInterface.OnImageClickListener() {
            @Override
            public void onImageClick(View v) {
                confirmExit();
            }
        });

        // The adapter reads ratingDimensions directly, so the list stays empty until
        // bindRatingInfo swaps that list in and notifies.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        ratingScoreRecyclerView.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new MyRecyclerAdaper(this);
        ratingScoreRecyclerView.setAdapter(adapter);
    }

    private void confirmExit() {
        // Scoring counts as finished once there are at least as many scored dimensions as
        // dimensions. Example: with 3 dimensions and 2 scored, 2 < 3, so the abandon prompt shows.
        // With an empty dimension list dimensionCount is 0 and 0 < 0 is false, so the save runs at
        // once.
        if (scoreMap.size() < dimensionCount) {
            PopUpPromptsUtils.showThreeButtonPrompt(this, "还未完成投票,是否放弃", ResourcesUtils.getStringSafely(R.string.give_up),
                    ResourcesUtils.getStringSafely(R.string.cancel));
            // The buttons are the utility's shared static views. Confirming dismisses the prompt
            // and leaves without saving; the other button only dismisses it.
            PopUpPromptsUtils.ensureView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PopUpPromptsUtils.dismissDialog();
                    exitActivity();
                }
            });

            PopUpPromptsUtils.searchView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PopUpPromptsUtils.dismissDialog();
                }
            });
        } else {
            saveScores();
        }
    }

    private void saveScores() {
        // Sends the rating id, the rated person's id from currentBean and every scoreMap entry.
        // exitActivity is called only for response code "200"; any other code leaves the page
        // open.
        subscribeHttp(ObjectRequest.getInstance().getSaveRatingScore(ratingId, currentBean.getId(), scoreMap),
                new HttpSubscriber<PackResponse<SaveRatingScoreInfo>>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.logError("", "saveRatingRating 失败 : " + e.getMessage());
                    }

                    @Override
                    public void onNext(PackResponse<SaveRatingScoreInfo> veriVerificationCodeInfo) {
                        super.onNext(veriVerificationCodeInfo);
                        switch (veriVerificationCodeInfo.getCode()) {
                            case "200":
                                //保存成功 退掉 当前页面
                                exitActivity();

                                //发通知  通知 前一个页面修改数据
                                GetRatingRatingInfo.ListBean listBean = new GetRatingRatingInfo.ListBean();
                                listBean.setIs_completed(true);

                                // Copies each submitted score back onto the matching dimension by
                                // rebuilding its key. For example, scoreMap {"tickets[7]": "4.0"}
                                // with dimension id 7 at index 0 sets that item's score to 4.0.
                                // Indexing ratingDimensions with i works because it is
                                // currentBean's own list.
                                for (int i = 0; i < currentBean.getRatingDimensions().size(); i++) {
                                    for (String key : scoreMap.keySet()) {
                                        if (key.equals("tickets[" + currentBean.getRatingDimensions().get(i).getId() + "]")) {
                                            ratingDimensions.get(i).setScore(Float.valueOf(scoreMap.get(key)));
                                            listBean.setIs_completed(true);
                                            listBean.setDepartment(currentBean.getDepartment());
                                            listBean.setDepartmentPosition(currentBean.getDepartmentPosition());
                                        }
                                    }
                                }

                                // The previous page receives the updated dimensions, its row index
                                // and the person id, so it can refresh that one entry.
                                listBean.setRatingDimensions(ratingDimensions);
                                listBean.setPosition(position);
                                listBean.setId(currentBean.getId());
                                EventBus.getDefault().post(listBean, "RatingRefresh");

                                // Separately reports, from the response data, whether the whole
                                // rating is now completed.
                                EventBus.getDefault().post(veriVerificationCodeInfo.getData().isCompleted(), "isAllCompleted");

                                break;
                        }
                    }
                });
    }

    private void bindRatingInfo(GetRatingRatingInfo.ListBean dataBean) {
        LogUtils.logError("", "设置头像1111 : " + dataBean.getUserMetas());
        LogUtils.logError("", "设置头像2222 : " + dataBean.getAvatar());
        // Loads the avatar by name when there is one. Otherwise it picks a bundled head image by
        // sex, and any value other than "M", including null, gets the woman image.
        if (dataBean.getAvatar() != null) {
            LogUtils.logError("", "设置头像");
            ImageLoaderManager.getInstance().load(ImageLoaderManager.buildAvatarOptions(
                    ratingScoreHead, dataBean.getAvatar().getName(), dataBean.getSex()));

        }else {
            int headImage ;
            if (!"M".equals(dataBean.getSex()))
                headImage = R.drawable.my_head_woman;
            else
                headImage = R.drawable.my_head_man;
            ratingScoreHead.setImageResource(headImage);
        }

        currentBean = dataBean;
        ratingScoreName.setText(dataBean.getName());

        // Department and position are set together only when a department exists; the position is
        // read without its own null check.
        if (dataBean.getDepartment() != null) {
            itemRatingDepartment.setText(dataBean.getDepartment().getName());
            itemRatingPosition.setText(dataBean.getDepartmentPosition().getName());
        }

        // The adapter sees the new reference. A null or empty list hides the list and shows the
        // error text instead.
        ratingDimensions = dataBean.getRatingDimensions();
        if (ratingDimensions != null && ratingDimensions.size() > 0){
            adapter.notifyDataSetChanged();
            ratingScoreRecyclerView.setVisibility(View.VISIBLE);
            ratingScoreError.setVisibility(View.GONE);

            LogUtils.logDefault("有纬度=========>>>>>>>>>>>>>>>>>>");
        }
        else{
            LogUtils.logDefault("没有纬度=========>>>>>>>>>>>>>>>>>>");
            ratingScoreRecyclerView.setVisibility(View.GONE);
            ratingScoreError.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Receives the person to rate. bindRatingInfo runs first to set currentBean and the list. Then
     * each non-zero stored score goes into scoreMap, so earlier scores count as done.
     * dimensionCount changes only when the list is non-null.
     */
    @Subscriber(tag = "GetRatingRatingInfo")
    public void GetRatingRatingInfo(GetRatingRatingInfo.ListBean dataBean) {
        LogUtils.logError("", "收到通知 : " + dataBean.getId());
        LogUtils.logError("", "收到通知 clientId : " + dataBean);
        LogUtils.logError("", "收到通知 clientId : " + dataBean.toString());
        bindRatingInfo(dataBean);
        for (int i = 0;dataBean.getRatingDimensions() != null && i < dataBean.getRatingDimensions().size();i++ ){
            if (dataBean.getRatingDimensions().get(i).getScore() != 0){
                LogUtils.logError("", "分数不等于 0 :" + dataBean.getRatingDimensions().get(i).getScore());
                scoreMap.put("tickets[" + dataBean.getRatingDimensions().get(i).getId() + "]",
                        dataBean.getRatingDimensions().get(i).getScore() + "");
            }
        }
        if (dataBean.getRatingDimensions() != null) {
            dimensionCount = dataBean.getRatingDimensions().size();
        }
        // Removing the sticky event stops it from being delivered again on a later sticky
        // registration.
        EventBus.getDefault().removeStickyEvent(GetRatingRatingInfo.ListBean.class, "GetRatingRatingInfo");
    }

    public class MyRecyclerAdaper extends RecyclerView.Adapter<MyRecyclerAdaper.MyViewHolder> {

        private LayoutInflater inflater;
        private Context context;

        public MyRecyclerAdaper(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);
        }

        /**
         * Fills a row from ratingDimensions with the name and the score shown as integer text.
         * When isClose is true the bar becomes read-only and uses a different empty drawable.
         */
        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            GetRatingRatingInfo.ListBean.RatingDimensionsBean bean = ratingDimensions.get(position);
            holder.nameText.setText(bean.getName());
            holder.countText.setText(StringUtils.toIntegerString(bean.getScore()));
            LogUtils.logError("", "评分 ;　" + bean.getScore());
            LogUtils.logError("", "是否关闭 ;　" + isClose + "");
            holder.ratingBar.setIsIndicator(isClose);
            if (isClose){
                holder.ratingBar.setEmptyDrawableRes(R.drawable.rating_bar_no_background);
            }else {
                holder.ratingBar.setEmptyDrawableRes(R.drawable.rating_bar_background);
            }
            holder.ratingBar.setRating(bean.getScore());
            // Each user change updates the count text and overwrites this dimension's scoreMap
            // entry; e.g. 3 stars stores "3.0" under "tickets[<id>]".
            holder.ratingBar.setOnRatingChangeListener(new BaseRatingBar.OnRatingChangeListener() {
                @Override
                public void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser) {
                    holder.countText.setText(StringUtils.toIntegerString(rating));
                    scoreMap.put("tickets[" + bean.getId() + "]",rating + "");
                }
            });
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.item_rating_score, parent, false);
            MyViewHolder holder = new MyViewHolder(view);
            return holder;
        }


        @Override
        public int getItemCount() {
            // A null list yields no rows rather than failing.
            return ratingDimensions == null ? 0 : ratingDimensions.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            TextView nameText;
            TextView countText;
            ScaleRatingBar ratingBar;
            RelativeLayout background ;

            /**
             * Looks up the row's views from item_rating_score once for each holder created, so
             * rebinding needs no further lookups.
             */
            public MyViewHolder(View view) {
                super(view);
                nameText = (TextView) view.findViewById(R.id.item_rating_score_text);
                countText = (TextView) view.findViewById(R.id.item_rating_score_count);
                ratingBar = (ScaleRatingBar) view.findViewById(R.id.item_rating_score_bar);
                background = (RelativeLayout) view.findViewById(R.id.item_rating_score_background);
            }
        }
    }
}
