/*
 * Shows a paged, searchable and filterable list of documents. initData requests the filter
 * definitions and the first page, and neither request waits for the other. The server's filter
 * list is split in two: entries whose key lacks "Filter" build the function bar's multi-level
 * filter menu, and entries containing "Filter[name]" build its sort list. The search, reset, sort
 * and filter callbacks each rewrite the query fields and then call loadData(false), which sends
 * every current field through loadDocuments. pageNum and totalPage are shared between loadData and
 * the response handler, which recomputes totalPage on each successful page.
 */
package com.welnolor.bms.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welnolor.bms.R;
import com.welnolor.bms.model.ChooseSortListBean;
import com.welnolor.bms.model.DocumentList;
import com.welnolor.bms.model.FirstClassItem;
import com.welnolor.bms.model.ScheduleFilter;
import com.welnolor.bms.model.SecondClassItem;
import com.welnolor.bms.model.ThirdClassItem;
import com.welnolor.bms.models.MyController;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.adapter.base.AdapterItem;
import com.welnolor.bms.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.bms.ui.adapter.viewholde.DocumentItem;
import com.welnolor.bms.ui.base.RefreshListWithLoadingActivity;
import com.welnolor.bms.ui.custom.FunctionBar;
import com.welnolor.bms.ui.custom.ImageText;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件
 */

public class DocumentActivity extends RefreshListWithLoadingActivity {
    @BindView(R.id.document_back)
    ImageText documentBack;
    @BindView(R.id.document_functionbar)
    FunctionBar documentFunctionbar;

    /**
     * These are the query fields that loadDocuments sends on every request, and null means the
     * field has not been set. onSearch, onReset, onSortSelected and onFilterConfirmed are the only
     * places that change them.
     */
    private String keyword = null;
    private String createdBy = null;
    private String isTemplate = null;
    private String departmentId = null;
    private String subDepartmentId = null;
    private String documentTypeTag = null;
    /**
     * The list starts with the most recently updated documents first. onSortSelected replaces both
     * values, and onReset sets both to null.
     */
    private String sortField = "updated_at";
    private String sortOrder = "DESC";

    //筛选
    public List<FirstClassItem> filterItems;


    private String userId = "";
    private String extraFilter = "";




    @Override
    public int getLayoutId() {
        return R.layout.activity_implement_document;
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return LayoutManagerUtils.createLinear(this);
    }


    @Override
    protected AdapterItem createItem(Integer itemType) {

        return new DocumentItem(this);
    }
    /**
     * Holds the 1-based page to request. loadData increments it for a load-more and sets it back
     * to 1 for a refresh.
     */
    private int pageNum = 1;
    /**
     * Holds the page count from the last successful response and stays 0 until one arrives. A
     * load-more before that point makes pageNum 2, which fails the check against 0 and shows the
     * no-more toast.
     */
    private int totalPage;

    /**
     * 刷新列表，isLoadMore 为 true 时加载下一页
     */
    @Override
    public void loadData(boolean isLoadMore) {
        super.loadData(isLoadMore);
        LogUtils.logError("", "pageNum : " + pageNum);
        LogUtils.logError("", "totalPage : " + totalPage);
        // For example, with totalPage 3, a load-more from page 2 requests page 3. The next
        // load-more makes pageNum 4, which fails the check, so no request is made.
        if (isLoadMore) {
            pageNum++;
            if (pageNum <= totalPage) {
                isLoading = true;
                loadDocuments();
            } else {
                // isFirstNoMore limits the no-more toast to one showing per refresh.
                if (isFirstNoMore) {
                    ToastUtils.showShortToast("暂无更多");
                    isFirstNoMore = false;
                }
                // No request runs on this path, so isLoading is cleared here directly.
                isLoading = false;

            }

        } else {
            // A refresh re-arms the no-more toast and restarts the list from page 1.
            isFirstNoMore = true;
            pageNum = 1;
            loadDocuments();

        }
    }

    private boolean isFirstNoMore = true;
    @Override
    public String getNoMoreText() {
        return "";
    }


    /**
     * 获取文件列表
     */
    private void loadDocuments() {

        // Every query field and the current pageNum go into the request, and fields that are null
        // are passed as null.
        subscribeHttp(ObjectRequest.getInstance().getDocumentList(documentTypeTag, departmentId, subDepartmentId, isTemplate, createdBy,  keyword, pageNum, sortField, sortOrder),
                new HttpSubscriber<PackResponse<DocumentList>>(false, this) {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        onLoadFailed();
                        LogUtils.logError("", "getDocumentList 失败 : " + e.getMessage());
                    }

                    @Override
                    public void onNext(PackResponse<DocumentList> documentListPackResponse) {
                        super.onNext(documentListPackResponse);
                        // Code "200" fills the list; any other code is treated as a failed load.
                        switch (documentListPackResponse.getCode()){
                            case "200":
                                LogUtils.logError("", "getDocumentList 成功  : " + documentListPackResponse.getData().toString());
                                // totalPage is the page count rounded up. For example, totalcount
                                // 45 and pagesize 20 give ceil(2.25) = 3. The division is done on
                                // Doubles, so a partly filled last page still counts as a page.
                                Double totalCount = documentListPackResponse.getData().getPagenation().getTotalcount();
                                Double pagesizeD = documentListPackResponse.getData().getPagenation().getPagesize();
                                Double allPageD = Math.ceil((totalCount) / pagesizeD);
                                totalPage = allPageD.intValue();
                                // A non-empty page replaces the adapter items. An empty page shows
                                // loading state 4 with the no-content icon and a blank info text.
                                if (documentListPackResponse.getData().getList().size() > 0) {
                                    LogUtils.logError("", "加载数据+++++++++++++>>>>>>");
                                    showLoadingState(0);
                                    replaceItems(documentListPackResponse.getData().getList());
                                } else {
                                    LogUtils.logError("", "222222222222222");
                                    showLoadingState(4);
                                    loadingFv.setNoIcon(R.drawable.icon_no_content);
                                    loadingFv.setNoInfo("");
                                }
                                break;
                            default:
                                onLoadFailed();
                                break;
                        }

                    }
                });
    }

    /**
     * 获取筛选条件
     */
    public void loadFilters() {
        // The filters are requested only from initData. A response with code "200" feeds both the
        // filter menu and the sort list, and any other code only writes to the log.
        subscribeHttp(ObjectRequest.getInstance().getScheduleFilters("document"), new HttpSubscriber<PackResponse<List<ScheduleFilter>>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logError("", "getFilter失败 getFilter: " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<List<ScheduleFilter>> listPackResponse) {
                super.onNext(listPackResponse);

                switch (listPackResponse.getCode()) {
                    case "200":
                        LogUtils.logError("", "getFilter成功 : " + listPackResponse.getData().size());
                        List<ScheduleFilter> listFilter = listPackResponse.getData();
                        // Both methods read the same list and choose entries by whether their key
                        // contains "Filter".
                        applyFilters(listFilter);
                        applySortOptions(listFilter);
                        break;
                }
                LogUtils.logError("", "getFilter成功 : " + listPackResponse.getData());
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void initData() {
        userId = MyController.basicData.getUserId();
        showLoadingState(1);
        // Loading state 1 is shown before either request starts.
        loadFilters();
        loadData(false);
    }

    @Override
    protected void initView() {
        super.initView();
        // The method reference passes the clicked view to onBackClicked, which closes the screen.
        documentBack.setOnImageClickListener(this::onBackClicked);
        // filterItems must exist before a filter response reaches applyFilters, because that
        // method clears and refills this list in place.
        filterItems = new ArrayList<>();
        //搜索
        documentFunctionbar.showSearchDialog(documentFunctionbar, this);
        //筛选、排序
        documentFunctionbar.setOnFunctionListener(new FunctionBar.OnFunctionListener() {
            @Override
            public void onSearch(String keyword) {
                LogUtils.logError("", "搜索" + keyword);
                DocumentActivity.this.keyword = keyword;
                pageNum = 1;
                loadData(false);
            }

            @Override
            public void onReset() {
                // Reset sets every query field to null, including the sort pair. Requests after a
                // reset therefore pass null for sortField and sortOrder rather than the starting
                // updated_at and DESC.
                DocumentActivity.this.keyword = null;
                createdBy = null;
                isTemplate = null;
                departmentId = null;
                subDepartmentId = null;
                documentTypeTag = null;
                sortField = null;
                sortOrder = null;
                pageNum = 1;
                loadData(false);
            }

            @Override
            public void onSortSelected(ChooseSortListBean chooseSortListBean) {
                LogUtils.logError("", "排序" + chooseSortListBean.getName() + "&" + chooseSortListBean.getSeleted());
                // The option's id becomes the sort field. An option not marked selected sorts
                // ascending and one marked selected sorts descending. applySortOptions marks every
                // option as selected when it builds the list.
                sortField = chooseSortListBean.getId();
                if (!chooseSortListBean.getSeleted()) {
                    sortOrder = "ASC";
                } else {
                    sortOrder = "DESC";
                }

                pageNum = 1;
                loadData(false);
            }

            @Override
            public void onFilterConfirmed(List<FirstClassItem> filterItems) {

                String filter = "";
                SecondClassItem secondItem = null;
                // Loading state 1 shows while the new selection is applied, and loadData(false)
                // then fetches page 1 using the new fields.
                showLoadingState(1);
                LogUtils.logError("", "确定 ClientActivity: " + filterItems.size());
                // Each first-level item stores in getIsSeleted the index of its chosen
                // second-level entry. That entry's id becomes the value for whichever query field
                // matches the item's id below.
                for (int i = 0; i < filterItems.size(); i++) {
                    if (filterItems.get(i).getSecondList().size() != 0) {
                        // An index larger than the list size is reset to 0, which is the "全部"
                        // entry that applyFilters puts first in every group.
                        if (filterItems.get(i).getSecondList().size() < filterItems.get(i).getIsSeleted()) {
                            filterItems.get(i).setIsSeleted(0);
                        }
                        secondItem = filterItems.get(i).getSecondList().get(filterItems.get(i).getIsSeleted());

                        filter = secondItem.getId();
                        // The "全部" entries carry the id "null", which is turned into an empty
                        // string so the field never holds that text.
                        if ("null".equals(filter)) {
                            filter = "";
                        }

                    }
                    // The ids compared here are the server filter keys that applyFilters copied
                    // into the items. An item that matches none of them, such as the leading
                    // "全部条件" entry with id "null", only sets filter to an empty string.
                    if ("DocumentSearch[created_by]".equals(filterItems.get(i).getId())) {
                        // 创建人
                        createdBy = filter;
                    } else if ("DocumentSearch[is_template]".equals(filterItems.get(i).getId())) {
                        // 是否是模板
                        isTemplate = filter;
                    } else if ("DocumentSearch[department_id]".equals(filterItems.get(i).getId())) {
                        //  部门
                        departmentId = filter;
                        // For a department, the sub-department comes from the third-level index
                        // stored on the chosen second-level entry. With no third list, or an index
                        // past its end, the sub-department is set to an empty string.
                        if (secondItem.getThirdList() != null && secondItem.getThirdList().size() > 0
                                && secondItem.getIsSeleted() < secondItem.getThirdList().size()) {

                            ThirdClassItem thirdItem = secondItem.getThirdList().get(secondItem.getIsSeleted());

                            subDepartmentId = thirdItem.getId();
                        } else {
                            subDepartmentId = "";
                        }

                    } else if ("DocumentSearch[document_type_tag]".equals(filterItems.get(i).getId())) {
                        //隶属分类

                        documentTypeTag = filter;
                    } else {
                        filter = "";
                    }

                }
                pageNum = 1;

                loadData(false);
            }

        });

    }

    /**
     * 加载筛选项
     */
    private void applyFilters(List<ScheduleFilter> filterList) {
        // The list is refilled in place, and a "全部条件" entry with id "null" and no second-level
        // items always comes first.
        filterItems.clear();
        filterItems.add(new FirstClassItem("null", "全部条件", new ArrayList<>(), 0));
        LogUtils.logError("", "userid : " + userId);

        for (ScheduleFilter scheduleFilter : filterList) {
            // Keys containing "Filter" are left out of the filter menu, and applySortOptions reads
            // the ones that contain "Filter[name]".
            if (!scheduleFilter.getKey().contains("Filter")) {
                List<SecondClassItem> secondList = new ArrayList<>();
                // Every group starts with a "全部" entry whose id is "null", so index 0 means no
                // filter for that group in onFilterConfirmed.
                secondList.add(
                        new SecondClassItem("null", "全部", new ArrayList<>(), 0)
                );
                LogUtils.logError("", "getValue  ; " + scheduleFilter.getValue().size());
                for (int i = 0; i < scheduleFilter.getValue().size(); i++) {
                    ScheduleFilter.ValueBean valueBean = scheduleFilter.getValue().get(i);
                    List<ThirdClassItem> thirdList = new ArrayList<>();

                    // A third level is built only for values that carry document types. It starts
                    // with its own "全部" entry with id "null", followed by one entry per type,
                    // keyed by the type's key.
                    if (valueBean.getDocumentTypes() != null && valueBean.getDocumentTypes().size() > 0) {
                        thirdList.add(
                                new ThirdClassItem("null", "全部")
                        );
                        for (int y = 0; y < valueBean.getDocumentTypes().size(); y++) {
                            thirdList.add(
                                    new ThirdClassItem(valueBean.getDocumentTypes().get(y).getKey(), valueBean.getDocumentTypes().get(y).getName())
                            );
                        }
                    }

                    secondList.add(
                            new SecondClassItem(valueBean.getKey(), valueBean.getName(), thirdList, 0)
                    );
                }
                filterItems.add(
                        new FirstClassItem(scheduleFilter.getKey(), scheduleFilter.getName(), secondList, 0)
                );
            }

        }
        // The whole rebuilt list is handed to the function bar each time the filters load.
        documentFunctionbar.showMoreLevelsChoice(documentFunctionbar, filterItems, this);
    }

    /**
     * 加载排序选项
     */
    private void applySortOptions(List<ScheduleFilter> filterList) {
        for (ScheduleFilter scheduleFilter : filterList) {
            // Each value of a matching entry becomes one sort option, taking its id from the value
            // key and its name from the value name. Every option starts out marked selected, which
            // onSortSelected maps to DESC.
            if (scheduleFilter.getKey().contains("Filter[name]")) {
                List<ChooseSortListBean> chooseSortListBeans = new ArrayList<>();
                for (int i = 0; i < scheduleFilter.getValue().size(); i++) {
                    ChooseSortListBean sortListBean = new ChooseSortListBean();
                    sortListBean.setSeleted(true);
                    sortListBean.setName(scheduleFilter.getValue().get(i).getName());
                    sortListBean.setId(scheduleFilter.getValue().get(i).getKey());
                    chooseSortListBeans.add(sortListBean);
                }
                documentFunctionbar.showSortList(documentFunctionbar, this, chooseSortListBeans, 0);
            }
        }

    }

    /**
     * 点击退出
     */

    private void onBackClicked(View view) {
        exitActivity();

    }

}
