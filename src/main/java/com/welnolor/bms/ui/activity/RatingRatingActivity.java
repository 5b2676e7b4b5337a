/*
 * Shows one rating session in a vertical list: the entries still to be rated, or the results once
 * the session is closed, filtered by department and position. initData reads the session id and
 * the closed flag from the intent extras, starts loading the filter options, and loads the list
 * for the current mode. Each department or position choice stores its id and reruns the same
 * mode's load with both ids. allCompleted is shared by the loaders, the send button, the exit
 * prompt and the "isAllCompleted" event, and decides whether leaving posts a VoteEvent or asks
 * first. "RatingRefresh" events update one entry's completion state in the loaded list.
 */
package com.welnolor.bms.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welnolor.bms.R;
import com.welnolor.bms.event.VoteEvent;
import com.welnolor.bms.model.GetRatingRatingInfo;
import com.welnolor.bms.model.RatingFilter;
import com.welnolor.bms.model.RatingResultBean;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.adapter.base.AdapterItem;
import com.welnolor.bms.ui.adapter.base.CommonRcvAdapter;
import com.welnolor.bms.ui.adapter.viewholde.RatingRatingItem;
import com.welnolor.bms.ui.adapter.viewholde.RatingResultItem;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.custom.ImageText;
import com.welnolor.bms.ui.listener.CustomLayoutInterface;
import com.welnolor.bms.ui.popupwindow.PositionFiltratePopupwindow;
import com.welnolor.bms.ui.popupwindow.SingleFiltratePopupwindow;
import com.welnolor.bms.ui.view.MyDeviderDecoration;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.PopUpPromptsUtils;
import com.welnolor.bms.utils.ResourcesUtils;
import com.welnolor.bms.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class RatingRatingActivity extends BaseActivity {


    /**
     * Filled from the layout by the generated view binder, and set back to null when that binding
     * is cleared.
     */
    @BindView(R.id.rating_back)
    ImageText ratingBack;
    @BindView(R.id.rating_send)
    TextView ratingSend;

    @BindView(R.id.rating_department_rl)
    RelativeLayout ratingDepartmentRl;
    @BindView(R.id.rating_position_rl)
    RelativeLayout ratingPositionRl;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rating_department_iv)
    ImageView ratingDepartmentIv;
    @BindView(R.id.rating_position_iv)
    ImageView ratingPositionIv;
    @BindView(R.id.rating_department)
    TextView ratingDepartment;

    /**
     * positionPopup is built in initView; departmentPopup exists only after loadFilters gets a
     * "200" reply, which is why the click handlers check both for null.
     */
    private PositionFiltratePopupwindow positionPopup;
    private SingleFiltratePopupwindow departmentPopup;

    private MyAdapter infoAdapter;
    private MyResultAdapter resultAdapter;

    private String ratingId;
    /**
     * Read from the "isClose" extra; true selects result mode with no send button, false selects
     * rating mode.
     */
    private Boolean closed;
    /**
     * Starts true and is set false when a loaded entry is not completed; only the isAllCompleted
     * event can set it true again.
     */
    private Boolean allCompleted =true;
    private List<GetRatingRatingInfo.ListBean> infoList=new ArrayList<>();
    private List<RatingResultBean.ListBean> resultList=new ArrayList<>();
    private boolean submitting = false;//防止重复点击提交
    /**
     * Both ids go into every list request; positionId is cleared whenever the department changes
     * so a position from the previous department is never sent.
     */
    private String departmentId;//部门ID
    private String positionId;//岗位ID


    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null){
            ratingId = bundle.getString("id");
            closed = bundle.getBoolean("isClose");
            LogUtils.logDefault("是否关闭");

        }
        // Result mode has nothing to submit, so the send button is removed from the layout flow.
        if (closed){
            ratingSend.setVisibility(View.GONE);
        }
        // The filter request and the list request both start here; the first list load runs with
        // no department or position chosen.
        loadFilters();
        if (closed){
            loadRatingResult();
        }else {
            loadRatingInfo();
        }

    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_rating_rating);
        ratingBack.setOnImageClickListener(new CustomLayoutInterface.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                confirmExit();
            }
        });
        // Vertical list with the app's divider decoration between rows.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.addItemDecoration(new MyDeviderDecoration(this));
        recyclerView.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        ratingSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (submitting) return;
                submitting = true;
                // When every entry is rated, a VoteEvent with this session's id is posted before
                // leaving; otherwise the screen stays open with a reminder toast.
                if (allCompleted){
                    EventBus.getDefault().post(new VoteEvent(ratingId));
                    ToastUtils.showShortToast("感谢您参与互评");
                    exitActivity();
                }else {
                    ToastUtils.showShortToast("您还没有完全完成");
                }
                submitting = false;
            }
        });
        // Anchored to the position row; its entries come from setData when a department is picked
        // in loadFilters.
        positionPopup = new PositionFiltratePopupwindow(ratingPositionRl, this);
        positionPopup.setListener(new PositionFiltratePopupwindow.OnPopupWindowListener() {
            @Override
            public void onPositionSelected(String id, RatingFilter.ValueBean.DepartmentPositionsBean bean) {
                // Keeps the current department and reloads the list for the current mode.
                positionId = id;
                if (closed) {
                    loadRatingResult();
                } else {
                    loadRatingInfo();
                }
            }

            @Override
            public void onDismiss() {
                // Restores the down arrow that the row's click handler swapped to up.
                ratingPositionIv.setImageResource(R.drawable.rating_function_down);
            }
        });

        ratingDepartmentRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before the filters have loaded do nothing, because the popup has not been
                // built yet.
                if (null != departmentPopup) {
                    departmentPopup.toggle();
                    ratingDepartmentIv.setImageResource(R.drawable.rating_function_up);
                }
            }
        });
        ratingPositionRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (null != positionPopup) {
                    positionPopup.toggle();
                    ratingPositionIv.setImageResource(R.drawable.rating_function_up);
                }
            }
        });
    }

    private void loadRatingInfo(){
        // Requests the entries to rate for this session with the current department and position
        // ids.
        subscribeHttp(ObjectRequest.getInstance().getRatingRatingInfo(ratingId,positionId,departmentId), new HttpSubscriber<PackResponse<GetRatingRatingInfo>>(this) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logError("","getRatingRating 失败 : "+ e.getMessage());
            }
            @Override
            public void onNext(PackResponse<GetRatingRatingInfo> packResponse) {
                super.onNext(packResponse);
                // Any code other than "200" closes the screen.
                switch (packResponse.getCode()) {
                    case "200":
                        showInfoList(packResponse.getData());
                        // Any incomplete entry sets allCompleted false, but a fully completed list
                        // leaves it unchanged: once false, a reload in which every entry is
                        // completed still leaves it false.
                        for (int i = 0; packResponse.getData().getList() != null && i < packResponse.getData().getList().size(); i++) {
                            if (!packResponse.getData().getList().get(i).isIs_completed()){
                                allCompleted = false;
                            }
                        }
                        break;
                    default:
                        exitActivity();
                        break;
                }
            }
        });
    }

    /**
     * Result-mode counterpart of loadRatingInfo; it skips the completion check because a closed
     * session is not voted on.
     */
    private void loadRatingResult(){
        subscribeHttp(ObjectRequest.getInstance().getRatingResult(ratingId,positionId,departmentId), new HttpSubscriber<PackResponse<RatingResultBean>>(this) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logError("","getRatingRating 失败 : "+ e.getMessage());
            }
            @Override
            public void onNext(PackResponse<RatingResultBean> packResponse) {
                super.onNext(packResponse);
                switch (packResponse.getCode()) {
                    case "200":
                        showResultList(packResponse.getData());
                        break;
                    default:
                        exitActivity();
                        break;
                }
            }
        });
    }
    /**
     * Shared by the back icon and the hardware back key. When all entries are rated it posts a
     * VoteEvent and exits; otherwise it shows a three-button prompt whose ensureView gives up and
     * exits without posting, while searchView only closes the prompt. The listeners go on the
     * prompt utility's shared views right after it is shown, so they act on this prompt.
     */
    private void confirmExit() {
        if (allCompleted){
            EventBus.getDefault().post(new VoteEvent(ratingId));
            exitActivity();
        }else {
            PopUpPromptsUtils.showThreeButtonPrompt(this, "您还没有完全完成,是否继续投票", ResourcesUtils.getStringSafely(R.string.give_up), ResourcesUtils.getStringSafely(R.string.continue_continue));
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
        }
    }
    private void showInfoList(GetRatingRatingInfo getRatingRatingInfo) {
        // Each load builds a fresh adapter over the returned list; a null list leaves whatever
        // adapter was shown before.
        infoList = getRatingRatingInfo.getList();
        if (null != infoList) {
            infoAdapter = new MyAdapter(infoList);
            recyclerView.setAdapter(infoAdapter);
        }
    }
    private void showResultList(RatingResultBean resultBean) {
        resultList = resultBean.getList();
        if (null != resultList) {
            resultAdapter = new MyResultAdapter(resultList);
            recyclerView.setAdapter(resultAdapter);
        }
    }

    /**
     * Matches the event's entry to the loaded list by id and copies its completion flag, then
     * redraws the row at the position carried by the event rather than at the loop index. For
     * example, an event with id "7" and position 2 updates the entry whose id is "7" and redraws
     * row 2.
     */
    @Subscriber(tag = "RatingRefresh")
    public void RatingRefresh(GetRatingRatingInfo.ListBean listBean) {
        LogUtils.logDefault("收到通知 刷新投票 + "+listBean.toString());
        LogUtils.logDefault("收到通知 刷新投票 + "+listBean.getPosition());
        for (int i = 0; i < infoList.size(); i++) {
            if (listBean.getId().equals(infoList.get(i).getId())){
                infoList.get(i).setIs_completed(listBean.isIs_completed());
                infoAdapter.notifyItemChanged(listBean.getPosition());
            }
        }
    }


    /**
     * getItemType returns one constant, so every row is a RatingRatingItem given this session's id
     * and closed flag.
     */
    public class MyAdapter extends CommonRcvAdapter<GetRatingRatingInfo.ListBean>{
        protected MyAdapter(List<GetRatingRatingInfo.ListBean> dataList) {
            super(dataList);
        }
        @Override
        public int getItemType(GetRatingRatingInfo.ListBean bean) {
            return -1;
        }
        @NonNull
        @Override
        public AdapterItem<GetRatingRatingInfo.ListBean> createItem(int type) {
            return new RatingRatingItem(RatingRatingActivity.this,ratingId,closed);
        }
    }

    /**
     * Same single-type scheme as MyAdapter, with every row a RatingResultItem.
     */
    public class MyResultAdapter extends CommonRcvAdapter<RatingResultBean.ListBean>{
        protected MyResultAdapter(List<RatingResultBean.ListBean> dataList) {
            super(dataList);
        }
        @Override
        public int getItemType(RatingResultBean.ListBean bean) {
            return -1;
        }
        @NonNull
        @Override
        public AdapterItem<RatingResultBean.ListBean> createItem(int type) {
            return new RatingResultItem(RatingRatingActivity.this,ratingId,closed);
        }
    }

    public void loadFilters() {
        subscribeHttp(ObjectRequest.getInstance().getRatingFilters(), new HttpSubscriber<PackResponse<List<RatingFilter>>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logError("", "getFilter失败 " + "getFilter: " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<List<RatingFilter>> packResponse) {
                // Only a "200" reply builds the department popup; any other code leaves it null
                // and the department row inert.
                switch (packResponse.getCode()) {
                    case "200":
                        LogUtils.logError("", "getFilter成功 : " + packResponse.getData().size());
                        List<RatingFilter.ValueBean> departmentList = new ArrayList<>();
                        // An "All" entry with no id set here is placed first, followed by the
                        // options of the first filter in the reply, so a "200" reply must carry at
                        // least one filter.
                        RatingFilter.ValueBean all = new RatingFilter.ValueBean();
                        all.setName("全部");
                        departmentList.add(all);
                        departmentList.addAll(packResponse.getData().get(0).getValue());
                        departmentPopup = new SingleFiltratePopupwindow
                                (ratingDepartmentRl, departmentList, RatingRatingActivity.this);
                        departmentPopup.setListener(new SingleFiltratePopupwindow.OnPopupWindowListener() {
                            @Override
                            public void onValueSelected(String id, RatingFilter.ValueBean bean) {
                                LogUtils.logError("", "onSure============>>>>>>>>>>>" + id + " & " + bean.getName());
                                // Picking a department updates its label, rebuilds the position
                                // list as "All" plus that department's positions, clears
                                // positionId and reloads the current mode's list.
                                departmentId = id;
                                ratingDepartment.setText(bean.getName());
                                List<RatingFilter.ValueBean.DepartmentPositionsBean> list = new ArrayList<>();
                                RatingFilter.ValueBean.DepartmentPositionsBean allBean = new RatingFilter.ValueBean.DepartmentPositionsBean();
                                allBean.setName("全部");
                                list.add(allBean);
                                // A department with a null or empty position list still yields a
                                // position popup holding just the "All" entry.
                                if (bean.getDepartmentPositions()!=null&& bean.getDepartmentPositions().size()>0){
                                    list.addAll(bean.getDepartmentPositions());
                                }
                                positionPopup.setData(list);
                                positionId = null;
                                if (closed) {
                                    loadRatingResult();
                                } else {
                                    loadRatingInfo();
                                }
                            }
                            @Override
                            public void onDismiss() {
                                LogUtils.logError("", "onDismiss============>>>>>>>>>>>");
                                ratingDepartmentIv.setImageResource(R.drawable.rating_function_down);
                            }
                        });
                        break;
                    default:
                        break;
                }
            }
        });
    }
    /**
     * Lets other code report the overall completion state; a null value leaves allCompleted as it
     * is.
     */
    @Subscriber(tag = "isAllCompleted")
    public void isAllCompleted(Boolean all){
        if (all!=null){
            this.allCompleted = all;
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down of the back key is taken over; returning true stops the default back
        // handling, so leaving goes through confirmExit.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            confirmExit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
