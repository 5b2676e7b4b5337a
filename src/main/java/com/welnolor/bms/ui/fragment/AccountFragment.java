/*
 * Shows the account list as a pinyin-sorted list split into letter sections, with a side letter
 * index, a floating section header, and search and filter controls. afterViewsInitialized requests
 * the filter options and the account list. A successful account response passes through
 * buildSortItems, is sorted, gets one trailing total-count row, and is handed to the adapter and
 * the side bar. The function bar's search, reset and filter callbacks change the department, sex
 * and keyword fields and then reload. Scrolling tracks the first visible position, which drives
 * the catalog letter and pushes the suspension bar up as the next header arrives.
 */
package com.welnolor.bms.ui.fragment;

import android.text.TextUtils;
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
import com.welnolor.bms.model.AccountList;
import com.welnolor.bms.model.ChooseSortListBean;
import com.welnolor.bms.model.FirstClassItem;
import com.welnolor.bms.model.OptionsBean;
import com.welnolor.bms.model.SecondClassItem;
import com.welnolor.bms.model.SortListItem;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.adapter.AccountAdapter;
import com.welnolor.bms.ui.base.BaseFragment;
import com.welnolor.bms.ui.custom.FunctionBar;
import com.welnolor.bms.ui.custom.SideBar;
import com.welnolor.bms.ui.view.LoadingFrameView;
import com.welnolor.bms.utils.CharacterParser;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.PinyinComparator;
import com.welnolor.bms.utils.ResourcesUtils;
import com.welnolor.bms.utils.StringComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class AccountFragment extends BaseFragment {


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

    /**
     * 汉字转换成拼音的类
     */
    private CharacterParser characterParser;
    /**
     * 根据拼音来排列列表里面的数据类
     */
    private PinyinComparator.AccountComparator accountComparator;
    private AccountAdapter accountAdapter;
    /**
     * Zero until the first scroll-state change, after which it holds the suspension bar's last
     * measured height.
     */
    private int suspensionBarHeight;
    /**
     * Adapter position of the first visible row as last seen in onScrolled. It also indexes
     * sortListItems in updateCatalogLetter.
     */
    private int currentSectionPosition = 0;
    private Set<String> usedLetters = new HashSet<>();

    /**
     * Rebuilt by buildFilters on each successful options response. In each group, index 0 is the
     * "all" choice.
     */
    public List<FirstClassItem> filterItems = new ArrayList<>();
    /**
     * These three start as null, become "" after a reset, and are passed unchanged to
     * getAccountList.
     */
    private String departmentFilter = null;
    private String sexFilter = null;
    private String searchKeyword = null;


    /**
     * Sorted account rows plus one trailing count row. It stays null until the first non-empty
     * response.
     */
    private List<SortListItem> sortListItems;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_account;
    }

    @Override
    protected void initViews() {
        accountFunctionbar.hideThird();

        accountFunctionbar.showSearchDialog(accountFunctionbar, requireActivity());
        accountFunctionbar.setOnFunctionListener(new FunctionBar.OnFunctionListener() {
            @Override
            public void onSearch(String content) {
                LogUtils.logDebug("", "搜索" + content);

                // Only the keyword changes here, so department and sex filters chosen earlier
                // still apply to this reload.
                searchKeyword = content;
                loadAccounts();
            }

            @Override
            public void onReset() {
                searchKeyword = "";
                sexFilter = "";
                departmentFilter = "";
                LogUtils.logDebug("", "重置");
                loadAccounts();
            }

            @Override
            public void onSortSelected(ChooseSortListBean sortList) {

            }

            @Override
            public void onFilterConfirmed(List<FirstClassItem> filterItems) {
                LogUtils.logDebug("", "确定 ClientActivity: " + filterItems.size());

                // id is declared outside the loop. A group with an empty option list keeps the id
                // left by the previous group, and an unmatched key resets it to "" for the next
                // group.
                String id = "";

                for (int i = 0; i < filterItems.size(); i++) {


                    if (filterItems.get(i).getSecondList().size() != 0) {

                        // The selected index picks an option. Index 0 is the "all" entry from
                        // buildFilters, whose id "null" becomes "" below; for example, choosing
                        // "all" for Users[sex] sets sexFilter to "".
                        id = filterItems.get(i).getSecondList().get(filterItems.get(i).getIsSeleted()).getId();

                        LogUtils.logDebug("", "选择 : " + filterItems.get(i).getIsSeleted());

                        if ("null".equals(id)) {
                            id = "";
                        }
                    }


                    LogUtils.logDebug("", "====111====222===>" + id);

                    // Only these two group keys map to request parameters. Any other group changes
                    // nothing except clearing id.
                    if ("Users[department_id]".equals(filterItems.get(i).getId())) {
                        departmentFilter = id;
                    } else if ("Users[sex]".equals(filterItems.get(i).getId())) {
                        sexFilter = id;
                    } else {
                        id = "";
                    }

                }

                loadAccounts();
            }
        });
    }

    @Override
    protected void afterViewsInitialized() {
        // The account response handler uses accountComparator, accountAdapter and sideBar, which
        // are assigned further down in this method.
        loadFilterOptions();
        loadAccounts();
        characterParser = CharacterParser.getInstance();
        accountComparator = new PinyinComparator.AccountComparator();
        /**
         * 设置右侧SideBar触摸监听
         */
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {


            @Override
            public void onLetterChanged(String s) {
                // An empty letter would make charAt(0) throw, so it is ignored.
                if (s.isEmpty()) {
                    return;
                }
                //该字母首次出现的位置
                int position = accountAdapter.getPositionForSection(s.charAt(0));
                LogUtils.logDebug("", "点击================>>>>>>>" + s + " & " + position);
                // -1 means no row has that letter. Otherwise the matching row is scrolled to the
                // very top, so onScrolled then reports it as the first visible item.
                if (position != -1) {
                    ((LinearLayoutManager) sortListView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
                }

            }
        });

        accountAdapter = new AccountAdapter(requireContext());
        sortListView.setAdapter(accountAdapter);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        sortListView.setLayoutManager(layoutManager);
        sortListView.setHasFixedSize(true);

        sortListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The height is re-read on every scroll-state change. Before the first change it
                // is 0, so the push-up check compares row tops against 0.
                suspensionBarHeight = mSuspensionBar.getHeight();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // currentSectionPosition: 当前第一个可见的项的位置  因为下面第二个标题已经在往上挤它了
                // currentSectionPosition+ 1: 第二个可见的项的位置

                View nextView = layoutManager.findViewByPosition(currentSectionPosition + 1);

                // The bar moves only when the row after the first visible one has view type 0 and
                // is laid out. For example, with a bar height of 40 and the next row's top at 25,
                // setY(-15) slides the bar up 15 px; with the top at 50 it is reset to 0.
                if (accountAdapter.getItemViewType(currentSectionPosition + 1) == 0 && nextView != null) {

                    if (nextView.getTop() <= suspensionBarHeight) {
                        mSuspensionBar.setY(-(suspensionBarHeight - nextView.getTop()));
                    } else {
                        mSuspensionBar.setY(0);  //不在底部的时候重置位置
                    }
                }


                // When the first visible row changes, the bar snaps back to 0 and the letter is
                // taken from the new first row.
                if (currentSectionPosition != layoutManager.findFirstVisibleItemPosition()) {
                    currentSectionPosition = layoutManager.findFirstVisibleItemPosition();
                    mSuspensionBar.setY(0);
                    updateCatalogLetter();
                }
            }
        });


    }

    private void updateCatalogLetter() {
        // Guards against a null list before the first load, and against a position beyond a
        // shorter list after a reload.
        if (sortListItems != null && sortListItems.size() > currentSectionPosition && currentSectionPosition >= 0) {
            // The trailing count row has an empty letter, so when it is the first visible row the
            // catalog shows an empty string.
            catalog.setText(sortListItems.get(currentSectionPosition).getSortLetters());

            sideBar.setChoose(sortListItems.get(currentSectionPosition).getSortLetters());
        }
    }

    private void loadAccounts() {
        // Sends the current filters as they are; any of them may be null or "".
        subscribe(ObjectRequest.getInstance().getAccountList(departmentFilter, sexFilter, searchKeyword),
                new HttpSubscriber<PackResponse<AccountList>>() {
                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        LogUtils.logDebug("", "请求失败 getAccountList : " + throwable.getMessage());
                    }

                    @Override
                    public void onNext(PackResponse<AccountList> packResponse) {
                        super.onNext(packResponse);
                        // Only code "200" is handled. Other codes leave the list and the load
                        // state unchanged.
                        switch (packResponse.getCode()) {
                            case "200":
                                if (packResponse.getData().getList().size() > 0) {
                                    setLoadState(0);//查询成功

                                    // The rows are built and sorted before the count row is added,
                                    // so the count row always stays last.
                                    sortListItems = buildSortItems(packResponse.getData().getList());

                                    Collections.sort(sortListItems, accountComparator);

                                    // 列表末尾追加一条显示总数的项
                                    SortListItem listItem = new SortListItem();
                                    // The name is the account count, taken before this row is
                                    // added. For example, 12 accounts produce the name "12" and a
                                    // list of 13 rows.
                                    listItem.setName("" + sortListItems.size());
                                    listItem.setHead("");
                                    listItem.setId("");
                                    listItem.setSortAllLetters("");
                                    listItem.setSortLetters("");
                                    sortListItems.add(listItem);

                                    accountAdapter.setItems(sortListItems);
                                    updateCatalogLetter();

                                    // The TreeSet drops duplicate letters and orders them with
                                    // StringComparator. The count row's empty letter is added as
                                    // well.
                                    TreeSet<String> strings = new TreeSet<>(new StringComparator());

                                    for (int i = 0; i < sortListItems.size(); i++) {

                                        LogUtils.logDebug("", " 首字母 : " + sortListItems.get(i).getSortLetters());

                                        strings.add(sortListItems.get(i).getSortLetters());

                                    }

                                    sideBar.setData(strings);
                                } else {
                                    // State 4 shows the no-content panel with its icon and an
                                    // empty message.
                                    setLoadState(4);//无数据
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
     * Builds one row per account, in input order. Each row gets a display name of
     * "name--department", an id, an avatar or "", a section letter and the full pinyin.
     */
    private List<SortListItem> buildSortItems(List<AccountList.ListBean> data) {
        List<SortListItem> listItems = new ArrayList<>();
        // usedLetters is cleared on each build.
        usedLetters.clear();

        for (int i = 0; i < data.size(); i++) {
            SortListItem single = new SortListItem();

            // The not_set text is used when the department is missing or has an empty name.
            String dutyOne = ResourcesUtils.getStringSafely(R.string.not_set);


            if (data.get(i).getDepartment() != null && !TextUtils.isEmpty(data.get(i).getDepartment().getName())) {
                dutyOne = data.get(i).getDepartment().getName();
            }

            // For example, an account 张三 in department 销售 is shown as "张三--销售".
            single.setName(data.get(i).getName() + "--" + dutyOne);
            single.setId(data.get(i).getId());

            if (data.get(i).getAvatar() != null) {
                single.setHead(data.get(i).getAvatar().getAvatar());
            } else {
                single.setHead("");
            }

            //汉字转换成拼音
            String pinyin = "";

            try {
                // The pinyin is joined with commas and carries no tones, e.g. 张三 gives
                // "zhang,san". If conversion throws, pinyin stays "" and the row falls under "#".
                pinyin = PinyinHelper.convertToPinyinString(data.get(i).getName(), ",", PinyinFormat.WITHOUT_TONE);
            } catch (PinyinException e) {
                e.printStackTrace();
            }
            // 存放第一个字的字母
            String sortString = pinyin.isEmpty() ? "#" : pinyin.substring(0, 1).toUpperCase();
            LogUtils.logDefault("sortString : " + sortString);
            LogUtils.logDefault("name : " + data.get(i).getName());

            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                // Only an A–Z first letter becomes the section. A name starting with a digit or
                // symbol, or an empty pinyin (whose letter is already "#"), is grouped under "#".
                single.setSortLetters(sortString.toUpperCase());
            } else {
                single.setSortLetters("#");
            }

            // Stores the full upper-case pinyin, such as "ZHANG,SAN", or "#" when the pinyin does
            // not start with a letter.
            if (pinyin.toUpperCase().matches("[A-Z].*")) {
                single.setSortAllLetters(pinyin.toUpperCase());
            } else {
                single.setSortAllLetters("#");
            }
            listItems.add(single);
        }
        return listItems;
    }


    // 获取筛选项
    public void loadFilterOptions() {
        // Asks for the "account" option groups. Only a "200" response rebuilds the filters.
        subscribe(ObjectRequest.getInstance().getOptionsList8("account"),
                new HttpSubscriber<PackResponse<List<OptionsBean>>>() {
                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        LogUtils.logDebug("", "getFilter失败 getFilter: " + throwable.getMessage());
                    }

                    @Override
                    public void onNext(PackResponse<List<OptionsBean>> packResponse) {
                        super.onNext(packResponse);
                        switch (packResponse.getCode()) {
                            case "200":
                                LogUtils.logDebug("", "getFilter成功 : " + packResponse.getData().size());
                                buildFilters(packResponse.getData());
                                break;
                            default:
                                break;
                        }
                    }
                });


    }

    private void buildFilters(List<OptionsBean> data) {
        filterItems.clear();


        for (OptionsBean optionsBean : data) {


            // Groups whose key contains "Filter" are skipped and get no filter item.
            if (optionsBean.getKey().contains("Filter")) {

            } else {

                ArrayList<SecondClassItem> secondClassItems = new ArrayList<>();
                // Each group starts with an "all" choice whose id is the string "null".
                // onFilterConfirmed turns that id into "", which clears the filter.
                SecondClassItem allClassItem = new SecondClassItem("null", "全部");
                secondClassItems.add(allClassItem);
                for (int j = 0; j < optionsBean.getValue().size(); j++) {

                    OptionsBean.ValueBean valueBean = optionsBean.getValue().get(j);
                    SecondClassItem secondClassItem = new SecondClassItem(valueBean.getKey(), valueBean.getName());
                    secondClassItems.add(secondClassItem);

                }
                LogUtils.logDebug("", "添加进数组");
                FirstClassItem filterPbPOne = new FirstClassItem(optionsBean.getKey(), optionsBean.getName(), secondClassItems, 0);

                filterItems.add(filterPbPOne);


            }
        }
        // The function bar receives the whole rebuilt list after every successful options
        // response.
        accountFunctionbar.showLevelsChoice(accountFunctionbar, filterItems, requireActivity());
    }


    /**
     * Maps state codes as follows: 0 shows content, 4 the no-content panel, 3 the custom panel,
     * and 1 progress; any other value does nothing. It returns early when loadingFv is null, as it
     * is after unbinding.
     */
    public void setLoadState(int state) {
        if (loadingFv == null) {
            return;
        }

        if (state == 0) {
            loadingFv.setContainerShown(true);
        } else if (state == 4) {
            loadingFv.setNoShown(true);
        } else if (state == 3) {
            loadingFv.setCustomShown(true);
        } else if (state == 1) {
            loadingFv.setProgressShown(true);
        }
    }


}
