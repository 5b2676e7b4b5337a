/*
 * Shows supplier contacts grouped and ordered by the first pinyin letter of each name, with a
 * letter side bar, a sticky group label and a function bar for search and filters. Once the views
 * exist, afterViewsInitialized fetches the filter options and the contacts, then sets up the
 * adapter, side bar and scroll listener. Each contact response is turned into SortListItem
 * entries, sorted, given a trailing count row and passed to the adapter, while its letters fill
 * the side bar. Search, reset and filter confirmation update the shared tag, sex and keyword
 * fields and fetch again, so each request carries the latest combination.
 */
package com.welnolor.bms.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.github.stuxuhai.jpinyin.PinyinException;
import com.github.stuxuhai.jpinyin.PinyinFormat;
import com.github.stuxuhai.jpinyin.PinyinHelper;
import com.welnolor.bms.R;
import com.welnolor.bms.model.ChooseSortListBean;
import com.welnolor.bms.model.FirstClassItem;
import com.welnolor.bms.model.OptionsBean;
import com.welnolor.bms.model.SecondClassItem;
import com.welnolor.bms.model.SortListItem;
import com.welnolor.bms.model.SupplierContactsList;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.adapter.SupplierContactsAdapter;
import com.welnolor.bms.ui.base.BaseFragment;
import com.welnolor.bms.ui.custom.FunctionBar;
import com.welnolor.bms.ui.custom.SideBar;
import com.welnolor.bms.ui.view.LoadingFrameView;
import com.welnolor.bms.utils.CharacterParser;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.PinyinComparator;
import com.welnolor.bms.utils.StringComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class SupplierContactListFragment extends BaseFragment {


    @BindView(R.id.country_lvcountry)
    RecyclerView sortListView;
    @BindView(R.id.catalog)
    TextView catalog;
    @BindView(R.id.suspension_bar)
    RelativeLayout mSuspensionBar;
    @BindView(R.id.sidebar)
    SideBar sideBar;
    @BindView(R.id.account_functionbar)
    FunctionBar accountFunctionbar;
    @BindView(R.id.loading_fv)
    LoadingFrameView loadingFv;

    private SupplierContactsAdapter adapter;
    private CharacterParser characterParser;
    private PinyinComparator.AccountComparator pinyinComparator;
    /**
     * Holds the last sorted list, including the trailing count row. It stays null until the first
     * non-empty response, and updateCatalog checks for that.
     */
    private List<SortListItem> sortListItems;
    private int suspensionBarHeight;///悬浮Bar的高度
    /**
     * Adapter position whose letter the sticky label shows. It is compared with the first visible
     * position on each scroll.
     */
    private int currentPosition = 0;///初始值
    private Set<String> nameSet = new HashSet<>();
    /**
     * Rebuilt by setupFilters on each successful options response and handed to the function bar.
     */
    public List<FirstClassItem> filterItems = new ArrayList<>();
    /**
     * Start as null. Search, reset and filter confirmation overwrite them before each new request.
     */
    private String supplierTagFilter = null;
    private String sexFilter = null;
    private String searchKeyword = null;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_supplier_contact_list;
    }

    /**
     * Builds one SortListItem per contact in input order and keeps the source bean as its subject.
     * Sorting happens in the caller.
     */
    private List<SortListItem> toSortItems(List<SupplierContactsList.ListBean> data) {

        List<SortListItem> result = new ArrayList<>();

        nameSet.clear();

        for (int i = 0; i < data.size(); i++) {
            SortListItem sortListItem = new SortListItem();
            SupplierContactsList.ListBean bean = data.get(i);

            sortListItem.setName(bean.getName());
            sortListItem.setId(bean.getId());
            sortListItem.setHead("");
            sortListItem.setSubject(bean);
            String pinyin = "";
            // On a PinyinException the stack trace is printed and pinyin stays empty, which puts
            // the item in the "#" group.
            try {
                pinyin = PinyinHelper.convertToPinyinString(bean.getName(), ",", PinyinFormat.WITHOUT_TONE);
            } catch (PinyinException e) {
                e.printStackTrace();
            }

            // Only the first character of the pinyin string is used. A name whose pinyin is
            // "zhang,san" gets the sort letter "Z". Pinyin that starts with a digit or symbol
            // fails the [A-Z] test below and gets "#".
            String sortString = pinyin.isEmpty() ? "#" : pinyin.substring(0, 1).toUpperCase();
            LogUtils.logDefault("sortString : " + sortString);
            LogUtils.logDefault("name : " + bean.getName());
            if (sortString.matches("[A-Z]")) {
                sortListItem.setSortLetters(sortString.toUpperCase());
            } else {
                sortListItem.setSortLetters("#");
            }

            // The whole uppercase pinyin, such as "ZHANG,SAN", is kept for ordering only if it
            // starts with a letter. Otherwise the value is "#" as well.
            if (pinyin.toUpperCase().matches("[A-Z].*")) {
                sortListItem.setSortAllLetters(pinyin.toUpperCase());
            } else {
                sortListItem.setSortAllLetters("#");
            }
            result.add(sortListItem);
        }
        return result;
    }

    private void loadContacts() {
        // The tag and sex filters and the keyword are sent. Reset sends them as "" rather than null.
        subscribe(ObjectRequest.getInstance().getSupplierContactsList(supplierTagFilter, sexFilter, searchKeyword), new HttpSubscriber<PackResponse<SupplierContactsList>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logError("", "请求失败 getAccountList : " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<SupplierContactsList> supplierContactsListPackResponse) {
                super.onNext(supplierContactsListPackResponse);
                // Only code "200" is handled. Any other code leaves the list and the loading view
                // as they are.
                switch (supplierContactsListPackResponse.getCode()) {
                    case "200":
                        // An empty list shows the no-content state with the empty-content icon and
                        // blank text.
                        if (supplierContactsListPackResponse.getData().getList().size() > 0) {
                            showLoadingState(0);
                            sortListItems = toSortItems(supplierContactsListPackResponse.getData().getList());
                            Collections.sort(sortListItems, pinyinComparator);

                            // Appended after sorting so that it stays last. It is a row whose name
                            // is the contact count as text, for example "12" for twelve contacts,
                            // with an empty id and empty letters.
                            SortListItem sortListItem = new SortListItem();
                            sortListItem.setName("" + sortListItems.size());
                            sortListItem.setHead("");
                            sortListItem.setId("");
                            sortListItem.setSortAllLetters("");
                            sortListItem.setSortLetters("");
                            sortListItems.add(sortListItem);
                            adapter.setItems(sortListItems);
                            // currentPosition is not reset here, so the label takes the letter of
                            // whichever item now sits at that position.
                            updateCatalog();

                            // StringComparator orders the letters and the set drops duplicates, so
                            // each letter appears once. The trailing row's empty letters add an ""
                            // entry, which scrollToLetter ignores.
                            TreeSet<String> set = new TreeSet<String>(new StringComparator());
                            for (int i = 0; i < sortListItems.size(); i++) {
                                LogUtils.logError("", " 首字母 : " + sortListItems.get(i).getSortLetters());
                                set.add(sortListItems.get(i).getSortLetters());
                            }
                            sideBar.setData(set);
                        } else {
                            showLoadingState(4);
                            loadingFv.setNoIcon(R.drawable.icon_no_content);
                            loadingFv.setNoInfo("");
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Turns each option group into a first-level filter, skipping groups whose key contains
     * "Filter". Each second level starts with an "all" entry whose id is "null". The result goes
     * to the function bar.
     */
    private void setupFilters(List<OptionsBean> data) {
        filterItems.clear();
        for (OptionsBean bean : data) {
            if (bean.getKey().contains("Filter")) {
                continue;
            }
            ArrayList<SecondClassItem> secondList = new ArrayList<>();
            // This entry is at index 0, which is the default selection given by the 0 passed to
            // FirstClassItem. onFilterConfirmed maps its "null" id to an empty string.
            secondList.add(new SecondClassItem("null", "全部"));
            for (int j = 0; j < bean.getValue().size(); j++) {
                OptionsBean.ValueBean valueBean = bean.getValue().get(j);
                secondList.add(new SecondClassItem(valueBean.getKey(), valueBean.getName()));
            }
            LogUtils.logError("", "添加进数组");
            filterItems.add(new FirstClassItem(bean.getKey(), bean.getName(), secondList, 0));
        }
        accountFunctionbar.showLevelsChoice(accountFunctionbar, filterItems, requireActivity());
    }

    /**
     * Called from afterViewsInitialized. A successful response rebuilds filterItems and the filter
     * menu.
     */
    public void loadFilters() {
        subscribe(ObjectRequest.getInstance().getOptionsList5(), new HttpSubscriber<PackResponse<List<OptionsBean>>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logError("", "getFilter失败 getFilter: " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<List<OptionsBean>> listPackResponse) {
                super.onNext(listPackResponse);
                switch (listPackResponse.getCode()) {
                    case "200":
                        LogUtils.logError("", "getFilter成功 : " + listPackResponse.getData().size());

                        setupFilters(listPackResponse.getData());
                        break;
                }
            }
        });
    }

    /**
     * Called by the side bar with the touched letter. Its first character is looked up as a
     * section in the adapter.
     */
    private void scrollToLetter(String s) {
        if (s.isEmpty()) {
            return;
        }
        int position = adapter.getPositionForSection(s.charAt(0));
        LogUtils.logError("", "点击================>>>>>>>" + s + " & " + position);
        // -1 means no section was found, so the list stays where it is. Otherwise the offset of 0
        // puts that position at the top.
        if (position != -1) {
            ((LinearLayoutManager) sortListView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
        }
    }

    private void updateCatalog() {
        // The bounds check also covers the time before the first load, when sortListItems is null.
        if (sortListItems != null && sortListItems.size() > currentPosition && currentPosition >= 0) {
            catalog.setText(sortListItems.get(currentPosition).getSortLetters());
            sideBar.setChoose(sortListItems.get(currentPosition).getSortLetters());
        }
    }

    /**
     * Type codes are 0 for content, 1 for progress, 3 for the custom view and 4 for no content.
     * Any other value does nothing, and nothing happens while the view is not bound.
     */
    public void showLoadingState(int type) {
        if (loadingFv == null) {
            return;
        }
        if (type == 0) {
            loadingFv.setContentShown(true);
        } else if (type == 4) {
            loadingFv.setNoShown(true);
        } else if (type == 3) {
            loadingFv.setCustomShown(true);
        } else if (type == 1) {
            loadingFv.setProgressShown(true);
        }
    }

    @Override
    protected void afterViewsInitialized() {
        loadFilters();
        loadContacts();
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator.AccountComparator();
        // Side bar touches scroll the list through scrollToLetter.
        sideBar.setOnTouchingLetterChangedListener(this::scrollToLetter);
        adapter = new SupplierContactsAdapter(requireContext());
        sortListView.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        sortListView.setLayoutManager(layoutManager);
        sortListView.setHasFixedSize(true);
        sortListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                ///记录悬浮Bar的实际高度
                suspensionBarHeight = mSuspensionBar.getHeight();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                ///下一个分组头部顶到悬浮Bar时上推悬浮Bar，否则重置悬浮Bar的位置
                View child = layoutManager.findViewByPosition(currentPosition + 1);
                // The bar is pushed only when the item after currentPosition has view type 0 and
                // is currently laid out. Otherwise the bar keeps its y.
                if (adapter.getItemViewType(currentPosition + 1) == 0 && child != null) {

                    // With a 40 px bar and the next item's top at 25 px, the bar moves to y = -15
                    // and slides up as that item rises. suspensionBarHeight stays 0 until the
                    // first scroll state change.
                    if (child.getTop() <= suspensionBarHeight) {
                        ///当悬浮Bar“底部”遇到第一个子条目的头部时将悬浮Bar y轴设置为负的“超出”高度
                        mSuspensionBar.setY(-(suspensionBarHeight - child.getTop()));
                    } else {
                        mSuspensionBar.setY(0);
                    }
                }

                // When the first visible item changes, the bar snaps back to y = 0 and the label
                // and side bar take that item's letter.
                if (currentPosition != layoutManager.findFirstVisibleItemPosition()) {
                    currentPosition = layoutManager.findFirstVisibleItemPosition();
                    mSuspensionBar.setY(0);
                    updateCatalog();
                }
            }
        });
    }

    @Override
    protected void initViews() {
        accountFunctionbar.hideThird();
        accountFunctionbar.showSearchDialog(accountFunctionbar, requireActivity());

        accountFunctionbar.setOnFunctionListener(new FunctionBar.OnFunctionListener() {
            @Override
            public void onSearch(String keyword) {
                LogUtils.logError("", "搜索" + keyword);
                // Only the keyword changes, so a search keeps the current tag and sex selection.
                searchKeyword = keyword;
                loadContacts();
            }

            @Override
            public void onSortSelected(ChooseSortListBean bean) {
            }

            @Override
            public void onReset() {
                searchKeyword = "";
                sexFilter = "";
                supplierTagFilter = "";
                LogUtils.logError("", "重置");
                loadContacts();
            }

            @Override
            public void onFilterConfirmed(List<FirstClassItem> filterItems) {
                LogUtils.logError("", "确定 ClientActivity: " + filterItems.size());
                String selected = "";
                for (int i = 0; i < filterItems.size(); i++) {
                    if (filterItems.get(i).getSecondList().size() != 0) {
                        selected = filterItems.get(i).getSecondList().get(filterItems.get(i).getIsSeleted()).getId();
                        LogUtils.logError("", "选择 : " + filterItems.get(i).getIsSeleted());
                        if ("null".equals(selected)) {
                            selected = "";
                        }
                    }
                    LogUtils.logError("", "====111====222===>" + selected);
                    if ("supplier_tag".equals(filterItems.get(i).getId())) {
                        supplierTagFilter = selected;
                    } else if ("sex".equals(filterItems.get(i).getId())) {
                        sexFilter = selected;
                    } else {
                        selected = "";
                    }
                }

                // One request is sent after all groups are read, so both filters change together.
                loadContacts();
            }
        });
    }
}
