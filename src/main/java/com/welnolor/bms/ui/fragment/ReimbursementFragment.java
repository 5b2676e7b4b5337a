/*
 * Shows a filtered list of reimbursement forms through BaseListFragment. Above the list is a
 * header with a three-column grid of counts per status and a one-click bar. The host sets the
 * filter strings through setters. requestApi sends them with the paging values, and the bulk
 * approve and settle requests send the same filters without paging. restoreScrollPosition receives
 * each list payload: it posts the navigation counts on EventBus and replaces the header's
 * countArr. Tapping a header cell turns its position into the status filter and refreshes the
 * list. An EventBus message tagged "reimbursementFrgmentGetData" also refreshes it.
 */
package com.welnolor.bms.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.welnolor.bms.R;
import com.welnolor.bms.model.FirstClassItem;
import com.welnolor.bms.model.ReimbursementInfo;
import com.welnolor.bms.model.ReimbursementList;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.activity.ReimbursementActivity;
import com.welnolor.bms.ui.adapter.base.AdapterItem;
import com.welnolor.bms.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.bms.ui.adapter.viewholde.ReinmbursementItem;
import com.welnolor.bms.ui.base.BaseListFragment;
import com.welnolor.bms.utils.IOSToastUtil;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.PopUpPromptsUtils;
import com.welnolor.bms.utils.ResourcesUtils;
import com.welnolor.bms.utils.ToastUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

import org.feezu.liuli.timeselector.Utils.TextUtil;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import rx.Observable;

/**
 * 报销单列表
 */

public class ReimbursementFragment extends BaseListFragment<ReimbursementInfo, ReimbursementList> {
    /**
     * Set by the two-argument constructor and taken from getActivity in onCreate. The dialogs use
     * it, and the header click casts it to ReimbursementActivity.
     */
    private Activity activity;
    private LinearLayout settleAllLayout;
    private HeaderAdapter headerAdapter;
    private RecyclerView countRecycler;
    /**
     * The list variant sent to every request. It also decides whether the one-click bar is shown
     * and what it does. It is saved in onSaveInstanceState because the no-argument constructor
     * leaves it null.
     */
    private String type;
    private String applicant;
    private String keyword;
    private String departmentId;
    private String projectId;
    private String approverId;
    private String statusFilter;
    private String endDate;
    private String startDate;
    /**
     * The data for the header adapter, replaced on each list response. Until the first response it
     * is null, and the header shows no cells.
     */
    private List<ReimbursementList.CountArrBean> countArr;

    public ReimbursementFragment(Activity activity, String type) {
        this.type = type;
        this.activity = activity;
    }

    /**
     * The no-argument form leaves type null, so it comes only from saved state in onCreate.
     */
    public ReimbursementFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        // Restores type only when there is saved state. A new instance keeps the value passed to
        // the constructor.
        if (savedInstanceState != null)
            type = savedInstanceState.getString("type");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("type", type);
    }

    @Override
    protected void onCreateAllowedChanged(boolean canCreate) {
        super.onCreateAllowedChanged(canCreate);
        // Forwards the create permission under the tag "canCreateReimbursement" to any EventBus
        // subscriber.
        EventBus.getDefault().post(canCreate, "canCreateReimbursement");
    }

    @Override
    public View getHeaderView() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.header_reinmbursement, null);
        countRecycler = (RecyclerView) view.findViewById(R.id.reimbursement_count_arr);
        settleAllLayout = (LinearLayout) view.findViewById(R.id.settle_all);
        ImageView ivSettle = view.findViewById(R.id.iv_settle);
        TextView settleAllText = view.findViewById(R.id.settle_all_text);
        // A non-scrolling grid of three columns, so count cells wrap into rows instead of
        // scrolling inside the header.
        RecyclerView.LayoutManager grid = LayoutManagerUtils.createNonScrollingGrid(getContext(), 3, false);
        countRecycler.setLayoutManager(grid);
        headerAdapter = new HeaderAdapter();
        countRecycler.setAdapter(headerAdapter);

        LogUtils.logDefault("结算 : " + type);
        // The one-click bar is visible only for types "approve" and "settle"; for "approve" it is
        // relabelled as approve-all.
        if ("approve".equals(type) || "settle".equals(type)) {
            boolean b = "approve".equals(type);
            settleAllLayout.setVisibility(View.VISIBLE);
            if (b) {
                settleAllText.setText("一键同意");
                ivSettle.setImageResource(R.drawable.icon_agree_all);
            }
        } else {
            settleAllLayout.setVisibility(View.GONE);
        }

        // The listener is attached whatever the type, but the bar can only be tapped when it is
        // visible, which is for "approve" or "settle". Settle opens its dialog directly. Approve
        // first refuses when the list is empty.
        settleAllLayout.setOnClickListener(v -> {
            if ("settle".equals(type)) {
                showSettleDialog("确认要一键结算所有报销费用吗？", R.drawable.background_reimbursement_settle_all);
            } else {
                if (items.isEmpty()) {
                    IOSToastUtil.showToast(v.getContext(), R.drawable.error_outline_white, "暂无报销审批");
                    return;
                }
                showApproveDialog("确认一键同意所有报销？");
            }

        });
        return view;
    }

    /**
     * Wires the confirm view of the shared PopUpPromptsUtils prompt to approveAll. searchView
     * works as the cancel button here. The listeners are attached after the prompt is shown.
     */
    private void showApproveDialog(String title) {
        PopUpPromptsUtils.showTitlePrompt(activity, title);
        PopUpPromptsUtils.ensureView.setOnClickListener(v -> {
            approveAll();
            PopUpPromptsUtils.dismissDialog();

        });
        PopUpPromptsUtils.searchView.setOnClickListener(v -> {
            PopUpPromptsUtils.dismissDialog();

        });
    }

    /**
     * The settle prompt uses a background image and closes through cancelView instead of
     * searchView.
     */
    private void showSettleDialog(String title, int resId) {
        PopUpPromptsUtils.showBackgroundPrompt(activity, title, resId);
        PopUpPromptsUtils.ensureView.setOnClickListener(v -> {
            settleAll();
            PopUpPromptsUtils.dismissDialog();

        });
        PopUpPromptsUtils.cancelView.setOnClickListener(v -> {
            PopUpPromptsUtils.dismissDialog();

        });
    }

    /**
     * 一键审批
     */
    public void approveAll() {

        // Sends the current filters, the same fields as requestApi without paging. On "200" it
        // refreshes from the first page and shows the success text of the first message. Any other
        // code shows that message's error text.
        subscribe(ObjectRequest.getInstance().submitForm17(departmentId, projectId, statusFilter,
                approverId, keyword, type, applicant, startDate, endDate), new HttpSubscriber<PackResponse<String>>(requireActivity(), ResourcesUtils.getStringSafely(R.string.processing)) {
            @Override
            public boolean useSavingDialog() {
                return true;
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logError("", "setReimbursementApproveAll 失败 : " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<String> response) {
                super.onNext(response);
                LogUtils.logError("", "setReimbursementApproveAll 成功  : " + response.getData());
                switch (response.getCode()) {
                    case "200":
                        refreshOrLoadMore(false);
                        ToastUtils.showToastText(response.getMsg().get(0).getSuccess());
                        break;
                    default:
                        ToastUtils.showToastText(response.getMsg().get(0).getError());
                        break;

                }
            }
        });
    }

    /**
     * 一键结算
     */
    public void settleAll() {
        // The same flow as approveAll, through submitForm16. Success refreshes the list and shows
        // the first message's success text, and other codes show its error text.
        subscribe(ObjectRequest.getInstance().submitForm16(departmentId, projectId, statusFilter,
                approverId, keyword, type, applicant, startDate, endDate), new HttpSubscriber<PackResponse<String>>(requireActivity(), ResourcesUtils.getStringSafely(R.string.processing)) {
            @Override
            public boolean useSavingDialog() {
                return true;
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logError("", "setReimbursementSettleAll 失败 : " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<String> response) {
                super.onNext(response);
                LogUtils.logError("", "setReimbursementSettleAll 成功  : " + response.getData());
                switch (response.getCode()) {
                    case "200":
                        refreshOrLoadMore(false);
                        ToastUtils.showToastText(response.getMsg().get(0).getSuccess());
                        break;
                    default:
                        ToastUtils.showToastText(response.getMsg().get(0).getError());
                        break;

                }
            }
        });
    }

    @Override
    protected void restoreScrollPosition(ReimbursementList data) {
        super.restoreScrollPosition(data);
        // Posts the navigation counts under "ReimbursementCountList" before replacing the header
        // data. notifyDataSetChanged then rebuilds the grid from the new countArr.
        EventBus.getDefault().post(data.getNavCount(), "ReimbursementCountList");
        countArr = data.getCountArr();
        headerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Subscriber(tag = "reimbursementFrgmentGetData")
    public void reimbursementFrgmentGetData(boolean reload) {

        LogUtils.logError("", "reimbursementFrgmentGetData 收到通知 : " + reload);
        // A false message is only logged. Only true refreshes the list from page one.
        if (reload) {
            refreshOrLoadMore(false);
        }
    }


    @Override
    protected AdapterItem<ReimbursementInfo> createAdapterItem(Integer integer) {
        return new ReinmbursementItem(getActivity());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_reinmbursement;
    }


    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return LayoutManagerUtils.createLinear(getActivity());
    }

    @Override
    protected Observable<PackResponse<ReimbursementList>> requestApi(int page, int totalCount) {

        // The filter fields can be null or empty strings, depending on afterViewsInitialized and
        // on the setters the host has called.
        return ObjectRequest.getInstance().getReimbursementList(departmentId, projectId, statusFilter, approverId, keyword, type,
                applicant, startDate, endDate, page, totalCount);
    }


    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public void setApplicant(String applicant) {
        this.applicant = applicant;
        LogUtils.logDefault("set 报销人 : " + type + " & " + applicant);
    }

    @Override
    protected void afterViewsInitialized() {

        // When TextUtil.a(type) returns false, every filter except startDate and endDate is set to
        // an empty string.
        if (!TextUtil.a(type)) {
            departmentId = "";
            projectId = "";
            statusFilter = "";
            approverId = "";
            keyword = "";
            applicant = "";
        }
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }


    @Override
    protected void initViews() {
        super.initViews();

    }

    public void setApproverId(String approverId) {
        this.approverId = approverId;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }


    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setStatusFilter(String statusFilter) {
        this.statusFilter = statusFilter;
    }

    /**
     * One grid cell per countArr entry. Each cell shows the name, the count with a suffix, and the
     * value, on a background chosen by the entry's key.
     */
    public class HeaderAdapter extends RecyclerView.Adapter<HeaderAdapter.MyViewHolder> {
        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_reinmbursement_header,
                    parent, false));
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            ReimbursementList.CountArrBean bean = countArr.get(position);

            holder.nameView.setText(bean.getName());
            String count = bean.getCount();
            // An empty count is shown as zero. For example, a count of "" becomes "0" followed by
            // the order_form string.
            count = TextUtils.isEmpty(count) ? "0" : count;
            count = count + ResourcesUtils.getStringSafely(R.string.order_form);
            holder.countView.setText(count);

            String value = bean.getValue();
            value = TextUtils.isEmpty(value) ? "0" : value;
            holder.valueView.setText(value);
            String key = bean.getKey();
            // Keys "1" to "4" and "all" pick a background. Any other key leaves the background as
            // it was. A null key makes the string switch throw a NullPointerException.
            switch (key) {
                case "1":
                    holder.backgroundView.setBackgroundResource(R.drawable.reinmbursement_header_audit);
                    break;
                case "2":
                    holder.backgroundView.setBackgroundResource(R.drawable.reinmbursement_header_unliquidated);
                    break;
                case "3":
                    holder.backgroundView.setBackgroundResource(R.drawable.reinmbursement_header_settlement);
                    break;
                case "4":
                    holder.backgroundView.setBackgroundResource(R.drawable.reinmbursement_header_refuse);
                    break;
                case "all":
                    holder.backgroundView.setBackgroundResource(R.drawable.reinmbursement_header_all);
                    break;
                default:

                    break;
            }

            holder.backgroundView.setOnClickListener(v -> {
                LogUtils.logDefault("点击 header ============>>>>>>>>>>>>>");
                // The cell position becomes the status filter. Position 0 means no filter, so
                // tapping the third cell sends "2" and tapping the first sends "".
                statusFilter = position+"";
                if("0".equals(statusFilter)) {
                    statusFilter = "";
                }
                refreshOrLoadMore(false);
                // Marks the same position as selected in the host's fifth filter group, so the
                // filter menu matches the header. The host must be a ReimbursementActivity, or the
                // cast throws.
                FirstClassItem item = ((ReimbursementActivity) activity).getCurrentFilterItems().get(4);
                item.setIsSeleted(position);
            });


        }

        @Override
        public int getItemCount() {
            // Returns 0 until the first response sets countArr.
            return countArr == null ? 0 : countArr.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            TextView nameView;
            TextView countView;
            TextView valueView;
            RelativeLayout backgroundView;

            public MyViewHolder(View itemView) {
                super(itemView);
                AutoUtils.a(itemView);
                nameView = itemView.findViewById(R.id.item_name);
                countView = itemView.findViewById(R.id.item_count);
                valueView = itemView.findViewById(R.id.item_value);
                backgroundView = itemView.findViewById(R.id.item_background);
            }
        }
    }


}
