/*
 * Shows a paged list of cases that can be narrowed with a filter popup and ordered with a sort
 * popup. initViews creates the filter popup and the click handlers, and afterViewsInitialized then
 * fetches the option lists from the server. A successful response fills the filter groups and
 * builds the sort popup. The user's choices are written into the filter and sort fields, and
 * refreshOrLoadMore(false) reloads the list. requestApi reads those fields for every page request,
 * so they are the state shared by the popups and the loader.
 */
package com.welnolor.bms.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welnolor.bms.R;
import com.welnolor.bms.model.CaseInfo;
import com.welnolor.bms.model.CaseList;
import com.welnolor.bms.model.ChooseSortListBean;
import com.welnolor.bms.model.FirstClassItem;
import com.welnolor.bms.model.OptionsBean;
import com.welnolor.bms.model.SecondClassItem;
import com.welnolor.bms.models.MyController;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.adapter.base.AdapterItem;
import com.welnolor.bms.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.bms.ui.adapter.viewholde.CaseItem;
import com.welnolor.bms.ui.base.BaseListFragment;
import com.welnolor.bms.ui.popupwindow.ChooseSortForListPopUpwindow;
import com.welnolor.bms.ui.popupwindow.LevelsChoiceGridPopupwindow;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.ResourcesUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class CaseListFragment extends BaseListFragment<CaseInfo,CaseList> {
    /**
     * Created in initViews and filled by setupFilterItems, so it must exist before the options
     * response arrives.
     */
    private LevelsChoiceGridPopupwindow filterPopup;
    /**
     * Stays null until an option key containing "Filter[name]" is received; onSortClick does
     * nothing while it is null.
     */
    private ChooseSortForListPopUpwindow sortPopup;
    /**
     * Rebuilt from scratch on each options response and handed to the filter popup as its groups.
     */
    public  List<FirstClassItem> filterItems = new ArrayList<>();

    // UI组件
    @BindView(R.id.ll_filter)
    LinearLayout llFilter;
    @BindView(R.id.tv_filter)
    TextView tvFilter;
    @BindView(R.id.iv_filter)
    ImageView ivFilter;
    @BindView(R.id.ll_sort)
    LinearLayout llSort;
    @BindView(R.id.tv_sort)
    TextView tvSort;
    @BindView(R.id.iv_sort)
    ImageView ivSort;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;


    // 筛选条件参数
    private String caseTypeId;
    private String salesRepId;
    private String lastEngineerId;
    private String caseStatusId;
    /**
     * Both start empty and are only set by a sort choice, so requests before any choice send no
     * ordering.
     */
    private String sortOrder = "";
    private String sortField = "";
    private String searchKeyword = "";
    /**
     * These two flags are raised when the current user's id appears among the sales rep or last
     * engineer options. Nothing in this class lowers them again.
     */
    private boolean salesRepIsCurrentUser = false;
    private boolean lastEngineerIsCurrentUser = false;
    private String currentUserId;


    public static Fragment newInstance(){
       return new CaseListFragment();
    }

    /**
     * Returns the values of the first option whose key contains target as a substring, or an empty
     * list if none matches; "case_status" matches a key such as "CaseSearch[case_status]".
     */
    private List<OptionsBean.ValueBean> findValuesByKey(List<OptionsBean> optionsBeanList, String target) {
        LogUtils.logError("", "option : " + optionsBeanList.size());
        for (OptionsBean bean : optionsBeanList) {
            if (bean.getKey().contains(target)) {
                return bean.getValue();
            }
        }
        return new ArrayList<>();
    }


    /**
     * Each value of the option whose key contains "Filter[name]" becomes one sort entry, with the
     * value's key as its id and its name as the label. If several options match, the popup built
     * last replaces the earlier ones.
     */
    private void setupSortPopup(List<OptionsBean> optionsBeanList) {
        for (OptionsBean bean : optionsBeanList) {
            if (bean.getKey().contains("Filter[name]")) {
                List<ChooseSortListBean> sorts = new ArrayList<>();
                for (int i = 0; i < bean.getValue().size(); i++) {
                    ChooseSortListBean chooseBean = new ChooseSortListBean();
                    chooseBean.setSeleted(true);
                    chooseBean.setName(bean.getValue().get(i).getName());
                    chooseBean.setId(bean.getValue().get(i).getKey());
                    sorts.add(chooseBean);
                }
                sortPopup = new ChooseSortForListPopUpwindow(llSort, requireActivity(), sorts,  0);
                sortPopup.setShowIcons(false);
                sortPopup.setPopupListener(new ChooseSortForListPopUpwindow.OnPopupWindowListener() {
                    @Override
                    public void onItemSelected(ChooseSortListBean bean ) {
                        LogUtils.logError("", "sort : " + bean.toString());
                        sortField = bean.getId();
                        // The entry's selected flag picks the direction: true gives ASC and false
                        // gives DESC. The list is then reloaded with the new order.
                        if (bean.getSeleted()) {
                            sortOrder = "ASC";
                        } else {
                            sortOrder = "DESC";
                        }
                        refreshOrLoadMore(false);
                    }
                    @Override
                    public void onDismiss() {
                        tvSort.setTextColor(ResourcesUtils.getColor(R.color.c888888));
                        ivSort.setImageResource(R.drawable.sort_normal);
                    }
                });

            }
        }
    }

    /**
     * The first pass only sets the current-user flags. The second pass builds one filter group per
     * option and works out which entry in each group starts selected.
     */
    private void setupFilterItems(List<OptionsBean> optionsBeanList) {
        filterItems.clear();
        for (OptionsBean bean : optionsBeanList) {
                for (int i = 0; i < bean.getValue().size(); i++) {
                    if ("CaseSearch[sales_rep]".equals(bean.getKey())) {
                        if (bean.getValue().get(i).getKey().equals(MyController.basicData.getUserId())) {
                            salesRepIsCurrentUser = true;
                        }
                    }
                    if ("CaseSearch[last_engineer]".equals(bean.getKey())) {
                        if (bean.getValue().get(i).getKey().equals(MyController.basicData.getUserId())) {
                            lastEngineerIsCurrentUser = true;
                        }
                    }
                }
        }

        // When the user is both sales rep and last engineer, neither of those two groups gets a
        // preselected entry, so both open on "全部".
        boolean isMySelf = salesRepIsCurrentUser && lastEngineerIsCurrentUser;
        for(OptionsBean bean :optionsBeanList) {
            // Case status is left out of the popup, and so are the sort options whose keys contain
            // "Filter".
            if (bean.getKey().contains("CaseSearch[case_status]") || bean.getKey().contains("Filter")) {
                continue;
            }
            int judge = 0;
            List<SecondClassItem> items = new ArrayList<>();
            // A leading "全部" entry with id "null" shifts every option by one, so value i sits at
            // position i+1 and 0 means no filter. For example, if caseTypeId matches the third
            // value (i=2), judge becomes 3.
            items.add(new SecondClassItem("null", "全部"));
            for (int i = 0; i < bean.getValue().size(); i++) {
                items.add(new SecondClassItem(bean.getValue().get(i).getKey(), bean.getValue().get(i).getName()));
                if ("CaseSearch[case_type]".equals(bean.getKey()) && bean.getValue().get(i).getKey().equals(caseTypeId)) {
                    judge = i + 1;
                }

                if ("CaseSearch[sales_rep]".equals(bean.getKey()) && !isMySelf) {
                    // The group is preselected on the stored sales rep or the current user. If
                    // several values match, the last one wins.
                    if (bean.getValue().get(i).getKey().equals(salesRepId) || bean.getValue().get(i).getKey().equals(currentUserId)) {
                        judge = i + 1;
                    }
                }
                if ("CaseSearch[last_engineer]".equals(bean.getKey()) && !isMySelf) {
                    if (bean.getValue().get(i).getKey().equals(lastEngineerId) || bean.getValue().get(i).getKey().equals(currentUserId)) {
                        judge = i + 1;
                    }
                }
            }
            LogUtils.logError("", "添加进数组" + items.toString());
            FirstClassItem item = new FirstClassItem(bean.getKey(), bean.getName(), items, judge);
            filterItems.add(item);
        }

        // The popup always receives the whole rebuilt list.
        filterPopup.setItems(filterItems);
    }


    private void onFilterClick(View v) {
        // Switches the filter label and icon to the pressed look while the popup is open;
        // onDismiss in initViews switches them back.
        tvFilter.setTextColor(ResourcesUtils.getColor(R.color.c5c7fff));
        ivFilter.setImageResource(R.drawable.filtrate_pressed);
        filterPopup.toggle();
    }

    private void onSortClick(View v) {
        if (sortPopup == null) {
            return;
        }
        tvSort.setTextColor(ResourcesUtils.getColor(R.color.c5c7fff));
        ivSort.setImageResource(R.drawable.sort_pressed);
        sortPopup.toggle();
    }

    public void loadFilterOptions() {
        subscribe(ObjectRequest.getInstance().getOptionsList7(),
                new HttpSubscriber<PackResponse<List<OptionsBean>>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.logError("","getFilter失败 getFilter: " + e.getMessage());
                    }
                    @Override
                    public void onNext(PackResponse<List<OptionsBean>> response) {
                        super.onNext(response);
                        // Only code "200" is handled; any other code leaves the popups as they
                        // are.
                        switch (response.getCode()) {
                            case "200":
                                LogUtils.logError("", "getFilter成功 : " + response.getData().size());
                                // statusTitle and statusId are built here from the case status
                                // values, with "全部"/"0" as their first entry.
                                List<OptionsBean.ValueBean> listCaseStatus = findValuesByKey(response.getData(),"case_status");
                                ArrayList<String> statusTitle = new ArrayList<>();
                                ArrayList<String> statusId = new ArrayList<>();
                                statusTitle.add("全部");
                                statusId.add("0");
                                for (int i = 0; i < listCaseStatus.size(); i++) {
                                    statusTitle.add(listCaseStatus.get(i).getName());
                                    statusId.add(listCaseStatus.get(i).getKey());
                                }
                                setupFilterItems(response.getData());
                                setupSortPopup(response.getData());
                                break;
                        }
                    }
                });
    }



    @Override
    protected int getLayoutId() {
        return R.layout.fragment_case_list;
    }

    @Override
    protected void afterViewsInitialized() {
        super.afterViewsInitialized();
        loadFilterOptions();
    }

    @Override
    protected void initViews() {
        super.initViews();
        llFilter.setOnClickListener(this::onFilterClick);
        llSort.setOnClickListener(this::onSortClick);
        // 初始化筛选Popup
        filterPopup = new LevelsChoiceGridPopupwindow(llFilter, requireActivity());
        filterPopup.setListener(new LevelsChoiceGridPopupwindow.OnPopupWindowListener() {
            @Override
            public void onConfirm(List<FirstClassItem> finalItems) {
                // A null selection leaves the filters unchanged and skips the reload.
                if(finalItems == null){
                    return;
                }

                String caseId = "";
                for ( int i=0; i< finalItems.size();i++) {
                    if ( finalItems.get(i).getSecondList().size() != 0) {
                        // getIsSeleted is a position in the second list, counting the leading "全部"
                        // entry. Its id "null" is turned into an empty string, which means no
                        // filter for that group.
                        int position =  finalItems.get(i).getIsSeleted();
                        caseId = finalItems.get(i).getSecondList().get(position).getId();
                        LogUtils.logError("", "选择 : " + position);
                        if ("null".equals(caseId)) {
                            caseId = "";
                        }
                    }
                    LogUtils.logError("", "====111====222===>" + caseId);
                    // The group id decides which filter field receives the selected id; groups
                    // with any other id do not change the request.
                    if ("CaseSearch[case_type]".equals(finalItems.get(i).getId())) {
                        caseTypeId = caseId;
                    }else if("CaseSearch[last_engineer]".equals(finalItems.get(i).getId())){
                        lastEngineerId = caseId;
                    }else if("CaseSearch[sales_rep]".equals(finalItems.get(i).getId())){
                        salesRepId = caseId;
                    }else{
                        caseId = "";
                    }
                }
                refreshOrLoadMore(false);
            }

            @Override
            public void onReset() {
                // Reset returns the sales rep and last engineer filters to the current user when
                // the options contained that user, and clears them otherwise. It also clears the
                // case type and status filters, then reloads.
                currentUserId = MyController.basicData.getUserId();
                if (salesRepIsCurrentUser) {
                    salesRepId = currentUserId;
                } else {
                    salesRepId = "";
                }
                caseTypeId = "";
                if (lastEngineerIsCurrentUser) {
                    lastEngineerId = currentUserId;
                } else {
                    lastEngineerId = "";
                }
                caseStatusId = "";
                refreshOrLoadMore(false);
            }

            @Override
            public void onDismiss() {
                tvFilter.setTextColor(ResourcesUtils.getColor(R.color.c888888));
                ivFilter.setImageResource(R.drawable.filtrate_normal);
            }
        });


    }


    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return LayoutManagerUtils.createLinear(getActivity());
    }

    @Override
    protected Observable<PackResponse<CaseList>> requestApi(int pageIndex, int pageSize) {
        // All filter and sort fields go into every page request as they stand. A filter that was
        // never confirmed or reset is still null here.
        return ObjectRequest.getInstance().getTaskCaseList(caseTypeId, searchKeyword, salesRepId, lastEngineerId, caseStatusId, pageIndex, pageSize, sortField, sortOrder);
    }

    @Override
    protected AdapterItem<CaseInfo> createAdapterItem(Integer integer) {
        // Every row uses a CaseItem, whatever view type is passed in.
        return new CaseItem(getActivity());
    }
}
