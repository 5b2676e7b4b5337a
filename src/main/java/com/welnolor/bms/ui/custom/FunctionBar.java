/*
 * Builds a four-slot bar whose clicks open the filter, search and sort popups that the host has
 * created through the show methods, and sends every result to one OnFunctionListener. Slot one
 * opens the level filters. Slot two opens the search dialog, the time picker or the search lists,
 * and hides the bar until a dismiss callback shows it again. Slot three opens sort or time popups,
 * and slot four toggles a preset that rewrites selections in the stored filter list and reports it
 * at once. Until a slot's popup exists, clicks on slot one or three only recolor that slot, and
 * clicks on slot two do nothing.
 */
package com.welnolor.bms.ui.custom;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welnolor.bms.R;
import com.welnolor.bms.model.ChooseSortListBean;
import com.welnolor.bms.model.FirstClassItem;
import com.welnolor.bms.model.KeyNameBean;
import com.welnolor.bms.model.SecondClassItem;
import com.welnolor.bms.model.ThirdClassItem;
import com.welnolor.bms.models.MyController;
import com.welnolor.bms.ui.popupwindow.CalendarSearchViewPopupwindow;
import com.welnolor.bms.ui.popupwindow.ChooseSortForListPopUpwindow;
import com.welnolor.bms.ui.popupwindow.ChooseSortPopUpwindow;
import com.welnolor.bms.ui.popupwindow.LevelsChoicePopupwindow;
import com.welnolor.bms.ui.popupwindow.MoreLevelsChoicePopupwindow;
import com.welnolor.bms.ui.popupwindow.SearchListPopUpwindow;
import com.welnolor.bms.ui.popupwindow.SearchListViewPopupwindow;
import com.welnolor.bms.ui.popupwindow.SearchTimeViewPopupwindow;
import com.welnolor.bms.ui.popupwindow.SearchViewDialogFragment;
import com.welnolor.bms.ui.popupwindow.WeekMonthYearPopUpwindow;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.ResourcesUtils;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.List;

/**
 * Acts as its own click listener, so one onClick dispatches the four slot layouts by view id.
 */
public class FunctionBar extends RelativeLayout implements View.OnClickListener {


    /**
     * Slot containers, labels and icons, one to four from left to right in the layout ids;
     * containers take the clicks, while labels and icons are recolored or swapped.
     */
    LinearLayout firstLayout, secondLayout, thirdLayout, fourthLayout;
    TextView firstText, secondText, thirdText, fourthText;
    ImageView firstImage, secondImage, thirdImage, fourthImage;

    AutoRelativeLayout rootLayout;


    /**
     * Filter tree that the slot-four toggle edits. It is assigned only in showMoreLevelsChoiceAt,
     * right before moreLevelsPopup, so whenever it is non-null moreLevelsPopup is non-null too,
     * and toggleFilterSelection relies on that.
     */
    private List<FirstClassItem> firstClassList;//一级刷选列表

    /**
     * The popups start null; onClick and the update methods test each one for null, so a slot
     * reacts only to popups the host has created.
     */
    private LevelsChoicePopupwindow levelsPopup;

    private MoreLevelsChoicePopupwindow moreLevelsPopup;//筛选弹窗

    private ChooseSortPopUpwindow chooseSortPopup;//排序弹窗

    private ChooseSortForListPopUpwindow chooseSortListPopup;//排序List弹窗

    private WeekMonthYearPopUpwindow weekMonthYearPopup;//周月年弹窗

    private SearchListPopUpwindow searchListPopup;//组合搜索的列表

    /**
     * Package-private so that SearchTimeListener and WeekMonthYearListener in this package can
     * forward results through it; while it is null, results are only logged or dropped.
     */
    OnFunctionListener onFunctionListener;//功能列表Listener

    private SearchViewDialogFragment searchViewDialog;//搜索Dialog

    private SearchTimeViewPopupwindow timeViewPopup;//搜索时间选择

    private CalendarSearchViewPopupwindow calendarSearchPopup;//日历搜索

    private SearchListViewPopupwindow searchListViewPopup;//搜索List

    private SearchTimeViewPopupwindow searchTimePopup;//时间选择弹窗

    /**
     * Holds the value returned by inflating with attachToRoot true, which is this bar itself, so
     * hiding it hides the whole bar while a search view is open.
     */
    View rootView;//XML跟单位


    /**
     * Passes null attributes, so init finds every resource attribute absent and keeps the layout's
     * default texts and icons.
     */
    public FunctionBar(Context context) {
        this(context, null);
    }

    public FunctionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Flips the slot-four icon, then rewrites two entries of firstClassList from the new state:
     * the department entry and the status entry. When active, department index 0 and status key
     * "-1" are selected; when inactive, the branch holding the current user and status index 0 are
     * selected. The tree then goes straight to onFilterConfirmed without opening any popup. With
     * no filter list yet, only the icon changes.
     */
    private void toggleFilterSelection() {
        fourthImage.setSelected(!fourthImage.isSelected());
        if (firstClassList != null) {
            // Read after the flip, so it holds the state being switched to.
            boolean isFilterActive = fourthImage.isSelected();
            for (FirstClassItem firstClassItem : firstClassList) {
                if ("WorkLogSearch[filterDepartment]".equals(firstClassItem.getId())) {
                    List<SecondClassItem> secondClassList = firstClassItem.getSecondList();
                    // Active: the department choice returns to its first entry in the item, in its
                    // first sub-list and in the popup.
                    if (isFilterActive) {
                        firstClassItem.setIsSeleted(0);
                        if (secondClassList != null && !secondClassList.isEmpty()) {
                            secondClassList.get(0).setIsSeleted(0);
                        }
                        moreLevelsPopup.setSecondSelected(0);
                    } else if (secondClassList != null && !secondClassList.isEmpty()) {
                        for (int i = 0; i < secondClassList.size(); i++) {
                            SecondClassItem secondClassItem = secondClassList.get(i);
                            List<ThirdClassItem> thirdList = secondClassItem.getThirdList();
                            if (thirdList == null || thirdList.isEmpty()) {
                                continue;
                            }
                            for (int j = 0; j < thirdList.size(); j++) {
                                ThirdClassItem thirdClassItem = thirdList.get(j);
                                if (thirdClassItem.getId().equals(MyController.basicData.getUserId())) {
                                    firstClassItem.setIsSeleted(i);
                                    secondClassItem.setIsSeleted(j);
                                    moreLevelsPopup.setSecondSelected(i);
                                }
                            }
                        }
                    }
                    // Skips the status test, since an item with the department id cannot also have
                    // the status id.
                    continue;
                }
                if ("WorkLogSearch[status]".equals(firstClassItem.getId())) {
                    List<SecondClassItem> secondList = firstClassItem.getSecondList();
                    // Example: with keys "0", "1", "-1", activating gives index 2; when inactive,
                    // or when no key is "-1", index 0 is used.
                    int selectedIndex = 0;
                    if (isFilterActive) {
                        for (int i = 0; i < secondList.size(); i++) {
                            if ("-1".equals(secondList.get(i).getKey())) {
                                selectedIndex = i;
                                break;
                            }
                        }
                    }
                    firstClassItem.setIsSeleted(selectedIndex);
                }
            }
        }
        // Reports even when the department scan found no match, so the host receives the current
        // tree after every toggle once a filter list exists.
        if (onFunctionListener != null && firstClassList != null) {
            onFunctionListener.onFilterConfirmed(firstClassList);
        }
    }

    /**
     * Inflates the slots into this bar, binds the four slot layouts to onClick, then applies the
     * optional text and icon attributes to the first three slots.
     */
    private void init(Context context, AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Attaching adds the layout's views as children of this bar; the returned view is the bar
        // itself, and the search code later hides and shows it.
        rootView = inflater.inflate(R.layout.cl_function_bar, this, true);

        //初始化项目
        firstText = (TextView) rootView.findViewById(R.id.fb_text_one);
        firstImage = (ImageView) rootView.findViewById(R.id.fb_image_one);
        secondText = (TextView) rootView.findViewById(R.id.fb_text_two);
        secondImage = (ImageView) rootView.findViewById(R.id.fb_image_two);
        thirdText = (TextView) rootView.findViewById(R.id.fb_text_third);
        thirdImage = (ImageView) rootView.findViewById(R.id.fb_image_third);
        fourthText = (TextView) rootView.findViewById(R.id.fb_text_fourth);
        fourthImage = (ImageView) rootView.findViewById(R.id.fb_image_fourth);

        //初始化Layout
        firstLayout = (LinearLayout) rootView.findViewById(R.id.fb_ll_one);
        secondLayout = (LinearLayout) rootView.findViewById(R.id.fb_ll_two);
        thirdLayout = (LinearLayout) rootView.findViewById(R.id.fb_ll_third);
        fourthLayout = (LinearLayout) rootView.findViewById(R.id.fb_ll_fourth);

        rootLayout = (AutoRelativeLayout) rootView.findViewById(R.id.fb_rl);


        //设置点击Listener
        firstLayout.setOnClickListener(this);
        secondLayout.setOnClickListener(this);
        thirdLayout.setOnClickListener(this);
        fourthLayout.setOnClickListener(this);


        // getResourceId falls back to -1 when an attribute is absent, and the slot then keeps its
        // layout default. The fourth slot takes nothing from attributes.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FunctionBar);

        //获取自定义属性图片和文字属性并给控件赋值（按styleable下标）
        int firstTextId = typedArray.getResourceId(R.styleable.FunctionBar_firstText, -1);
        int secondTextId = typedArray.getResourceId(R.styleable.FunctionBar_secondText, -1);
        int thirdTextId = typedArray.getResourceId(R.styleable.FunctionBar_thirdText, -1);
        int firstImageId = typedArray.getResourceId(R.styleable.FunctionBar_firstImage, -1);
        int secondImageId = typedArray.getResourceId(R.styleable.FunctionBar_secondImage, -1);
        int thirdImageId = typedArray.getResourceId(R.styleable.FunctionBar_thirdImage, -1);

        if (firstTextId != -1) {
            firstText.setText(firstTextId);
        }
        if (firstImageId != -1) {
            firstImage.setImageResource(firstImageId);
        }
        if (secondTextId != -1) {
            secondText.setText(secondTextId);
        }
        if (secondImageId != -1) {
            secondImage.setImageResource(secondImageId);
        }
        if (thirdTextId != -1) {
            thirdText.setText(thirdTextId);
        }
        if (thirdImageId != -1) {
            thirdImage.setImageResource(thirdImageId);
        }
        // Recycled only after all six values are read; the array must not be touched afterwards.
        typedArray.recycle();
    }

    /**
     * Dispatches by view id. Slots one and three open every popup they have and then highlight
     * themselves, even if they have none; slot two never highlights, and slot four needs no popup.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fb_ll_fourth:
                toggleFilterSelection();
                break;
            case R.id.fb_ll_one:
                // If both level popups exist, both open on the same click.
                if (levelsPopup != null) {
                    levelsPopup.toggle();
                }
                if (moreLevelsPopup != null) {
                    moreLevelsPopup.show();
                }
                highlightFirst();
                break;
            case R.id.fb_ll_third:
                if (chooseSortPopup != null) {
                    chooseSortPopup.show();
                }
                if (chooseSortListPopup != null) {
                    chooseSortListPopup.toggle();
                }
                if (timeViewPopup != null) {
                    timeViewPopup.toggle();
                }
                highlightThird();
                break;
            case R.id.fb_ll_two:
                //显示DialogFragment的操作
                if (searchViewDialog != null && searchListPopup == null) {
                    searchViewDialog.showDialog();
                    rootView.setVisibility(View.GONE);
                }
                if (searchTimePopup != null && searchListPopup == null) {
                    searchTimePopup.toggle();
                    rootView.setVisibility(View.GONE);
                }

                if (searchListViewPopup != null && searchListPopup == null) {
                    searchListViewPopup.toggle();
                    rootView.setVisibility(View.GONE);
                }

                if (searchListPopup != null) {
                    searchListPopup.toggle();
                }
                // The calendar and week-month-year popups open whether or not a combined search
                // list exists.
                if (calendarSearchPopup != null) {
                    calendarSearchPopup.togglePopup();
                }
                if (weekMonthYearPopup != null) {
                    weekMonthYearPopup.toggle();
                }
                break;
        }
    }

    /**
     * Marks slot one as active; resetTextColors undoes this when a filter popup is dismissed.
     */
    private void highlightFirst() {
        //改变文字颜色 筛选(改变)
        firstText.setTextColor(ResourcesUtils.getColor(R.color.c5084ff));
        firstImage.setImageResource(R.drawable.filtrate_pressed);

    }

    private void highlightThird() {
        //改变文字颜色 排序(改变)
        thirdText.setTextColor(ResourcesUtils.getColor(R.color.c5084ff));
        thirdImage.setImageResource(R.drawable.sort_pressed);
    }

    /**
     * Restores the three labeled slots to grey text and normal icons. It is package-private and
     * final so the listener classes in this package can call it. Slot four is untouched and keeps
     * its selected state.
     */
    final void resetTextColors() {
        //恢复文字颜色 (全部恢复)
        firstText.setTextColor(ResourcesUtils.getColor(R.color.c999999));
        secondText.setTextColor(ResourcesUtils.getColor(R.color.c999999));
        thirdText.setTextColor(ResourcesUtils.getColor(R.color.c999999));
        firstImage.setImageResource(R.drawable.filtrate_normal);
        secondImage.setImageResource(R.drawable.search_normal);
        thirdImage.setImageResource(R.drawable.sort_normal);
    }

    //隐藏方法
    public void hideSecond() {
        // Hides the whole container, so the slot also stops taking clicks.
        secondLayout.setVisibility(GONE);
    }

    public void hideThird() {
        thirdLayout.setVisibility(GONE);
    }

    /**
     * Only builds the calendar popup, with no listener attached here; the next slot-two click
     * opens it.
     */
    public void showCalendarSearch(View rootView, Activity activity) {
        calendarSearchPopup = new CalendarSearchViewPopupwindow(activity, rootView);
    }

    /**
     * Same as showSortListWithSelection with a null sortType, leaving the list's selection flags
     * as given.
     */
    public void showSortList(View rootView, Activity activity, List<ChooseSortListBean> sortListBeans, int selectNum) {
        showSortListWithSelection(rootView, activity, sortListBeans, selectNum, null);
    }

    /**
     * Builds the sort-list popup anchored on the third label. A non-null sortType stores its
     * opposite on the item at selectNum before the popup is built, so the popup starts from that
     * state; for example, sortType true stores false. selectNum must index the list whenever
     * sortType is given and the list is not empty.
     */
    public void showSortListWithSelection(View rootView, Activity activity, List<ChooseSortListBean> menuListBeans, int selectNum, Boolean sortType) {
        // 在创建窗口之前设置选中状态
        if (sortType != null && !menuListBeans.isEmpty()) {
            menuListBeans.get(selectNum).setSeleted(!sortType);
        }
        chooseSortListPopup = new ChooseSortForListPopUpwindow(thirdText, activity, menuListBeans, selectNum);

        // A chosen item goes to onSortSelected, and dismissing the popup ends slot three's
        // highlight.
        chooseSortListPopup.setPopupListener(new ChooseSortForListPopUpwindow.OnPopupWindowListener() {
            @Override
            public void onItemSelected(ChooseSortListBean sortListBean) {
                LogUtils.logError("", "sort : " + sortListBean.toString());
                if (FunctionBar.this.onFunctionListener != null) {
                    FunctionBar.this.onFunctionListener.onSortSelected(sortListBean);
                }
            }

            @Override
            public void onDismiss() {
                resetTextColors();
            }
        });
    }

    /**
     * Passes -1 as the popup's selection index.
     */
    public LevelsChoicePopupwindow showLevelsChoice(View rootView, List firstClassList, Activity activity) {
        return showLevelsChoiceAt(rootView, firstClassList, activity, -1);
    }

    /**
     * Creates the levels popup and wires its confirm and reset to the host listener. It does not
     * store firstClassList, so the slot-four toggle edits filters only after
     * showMoreLevelsChoiceAt. The popup is returned so the caller can keep a handle on it.
     */
    public LevelsChoicePopupwindow showLevelsChoiceAt(View rootView, List firstClassList, Activity activity, int selectNum) {
        levelsPopup = new LevelsChoicePopupwindow(rootView, firstClassList, activity, selectNum);
        levelsPopup.setListener(new LevelsChoicePopupwindow.OnPopupWindowListener() {
            @Override
            public void onConfirm(List<FirstClassItem> firstClassItems) {
                LogUtils.logError("", "确定 Function: " + firstClassItems.size());
                if (FunctionBar.this.onFunctionListener != null) {
                    FunctionBar.this.onFunctionListener.onFilterConfirmed(firstClassItems);
                }
            }

            @Override
            public void onReset() {
                LogUtils.logError("", "点击重置");
                if (FunctionBar.this.onFunctionListener != null) {
                    FunctionBar.this.onFunctionListener.onReset();
                }
            }

            // Second-level changes are only logged; the host hears nothing until confirm.
            @Override
            public void onSecondSelected(String id, String secondListBeanId) {
                LogUtils.logError("", "改变" + secondListBeanId);
            }

            // Dismissal ends slot one's highlight through resetTextColors.
            @Override
            public void onDismiss() {
                LogUtils.logError("", "消失");
                firstImage.setImageResource(R.drawable.filtrate_pressed_normal);
                resetTextColors();
            }
        });
        return levelsPopup;
    }

    /**
     * Passes -1 as the popup's selection index.
     */
    public MoreLevelsChoicePopupwindow showMoreLevelsChoice(View rootView, List<FirstClassItem> firstClassList, Activity activity) {
        return showMoreLevelsChoiceAt(rootView, firstClassList, activity, -1);
    }

    /**
     * Stores the list for the slot-four toggle, then builds the multi-level popup from it. A later
     * call replaces both, so the toggle always edits the list of the latest popup.
     */
    public MoreLevelsChoicePopupwindow showMoreLevelsChoiceAt(View rootView, List<FirstClassItem> firstClassList, Activity activity, int selectNum) {
        this.firstClassList = firstClassList;
        moreLevelsPopup = new MoreLevelsChoicePopupwindow(rootView, firstClassList, activity, true, selectNum);

        moreLevelsPopup.setOnPopupWindowListener(new MoreLevelsChoicePopupwindow.OnPopupWindowListener() {
            @Override
            public void onConfirm(List<FirstClassItem> firstClassItems) {
                LogUtils.logError("", "确定 Function: " + firstClassItems.size());
                if (FunctionBar.this.onFunctionListener != null) {
                    FunctionBar.this.onFunctionListener.onFilterConfirmed(firstClassItems);
                }
            }

            @Override
            public void onReset() {
                LogUtils.logError("", "点击重置");
                if (FunctionBar.this.onFunctionListener != null) {
                    FunctionBar.this.onFunctionListener.onReset();
                }
            }

            @Override
            public void onDismiss() {
                LogUtils.logError("", "消失");
                firstImage.setImageResource(R.drawable.filtrate_pressed_normal);
                resetTextColors();
            }
        });
        return moreLevelsPopup;
    }

    //显示组合搜索
    public void showSearchList(View rootView, Activity activity, List<String> searchList) {
        // Uses an empty keyword.
        showSearchListWithKeyword(rootView, activity, searchList, "");
    }

    /**
     * Builds the combined search list anchored on the third label and creates the keyword dialog
     * and the time picker that it opens. Item 0 shows the dialog and item 1 the time picker, and
     * each hides the bar; other positions do nothing. Once searchListPopup is set, slot-two clicks
     * open only this list and not those two directly.
     */
    public void showSearchListWithKeyword(View rootView, Activity activity, List<String> searchList, String keyword) {
        searchListPopup = new SearchListPopUpwindow(thirdText, activity, searchList);
        //另外两个搜索框的预创建
        showSearchDialogWithKeyword(rootView, activity, keyword);
        showSearchTime(rootView, activity);
        searchListPopup.setListener(new SearchListPopUpwindow.OnPopupWindowListener() {
            @Override
            public void onItemSelected(int position) {
                switch (position) {
                    case 0:
                        if (searchViewDialog != null) {
                            searchViewDialog.showDialog();
                            // FunctionBar.this is needed because the method parameter rootView
                            // shadows the field inside this callback.
                            FunctionBar.this.rootView.setVisibility(View.GONE);
                        }
                        break;
                    case 1:
                        if (searchTimePopup != null) {
                            searchTimePopup.toggle();
                            FunctionBar.this.rootView.setVisibility(View.GONE);
                        }
                        break;
                }
            }

            @Override
            public void onDismiss() {

            }
        });
    }


    /**
     * Builds the search-list view popup. Searches go to onSearch, and dismissal shows the bar
     * again and resets colors; setSearchListData later supplies its key-name entries.
     */
    public void showSearchListView(View rootView, Activity activity) {
        searchListViewPopup = new SearchListViewPopupwindow(activity, rootView);
        searchListViewPopup.setListener(new SearchListViewPopupwindow.SearchViewListener() {
            @Override
            public void onSearch(String keyword) {
                LogUtils.logError("", "onSearchonSearchonSearchonSearchonSearch : " + keyword);
                if (FunctionBar.this.onFunctionListener != null) {
                    FunctionBar.this.onFunctionListener.onSearch(keyword);

                } else {
                    LogUtils.logError("", "mListener = ull");
                }

            }

            @Override
            public void onDismiss() {
                FunctionBar.this.rootView.setVisibility(View.VISIBLE);
                resetTextColors();
            }
        });
    }

    //显示搜索
    public void showSearchDialog(View rootView, Activity activity) {
        showSearchDialogWithKeyword(rootView, activity, "");
    }

    /**
     * Creates the keyword dialog preset with the given keyword. It is shown from slot two or from
     * item 0 of the combined list, and its dismiss restores the bar.
     */
    public void showSearchDialogWithKeyword(View rootView, Activity activity, String keyword) {
        searchViewDialog = SearchViewDialogFragment.newInstanceWithKeyword(keyword);
        searchViewDialog.setListener(new SearchViewDialogFragment.SearchViewListener() {
            @Override
            public void onSearch(String keyword) {
                LogUtils.logError("", "onSearchonSearchonSearchonSearchonSearch : " + keyword);
                if (FunctionBar.this.onFunctionListener != null) {
                    FunctionBar.this.onFunctionListener.onSearch(keyword);

                } else {
                    LogUtils.logError("", "mListener = ull");
                }

            }

            @Override
            public void onDismiss() {
                FunctionBar.this.rootView.setVisibility(View.VISIBLE);
                resetTextColors();
            }
        });
    }

    /**
     * Creates the time picker. A search reaches onSearch as start and end joined by an underscore;
     * for example, start "S" and end "E" give "S_E".
     */
    public void showSearchTime(View rootView, Activity activity) {
        searchTimePopup = new SearchTimeViewPopupwindow(activity, rootView);
        searchTimePopup.setListener(new SearchTimeViewPopupwindow.SearchViewListener() {
            @Override
            public void onSearch(String startTime, String endTime) {
                LogUtils.logError("", "onSearchonSearchonSearchonSearchonSearch : " + startTime + " & " + endTime);
                if (FunctionBar.this.onFunctionListener != null) {
                    FunctionBar.this.onFunctionListener.onSearch(startTime + "_" + endTime);

                } else {
                    LogUtils.logError("", "mListener = ull");
                }

            }

            @Override
            public void onDismiss() {
                FunctionBar.this.rootView.setVisibility(View.VISIBLE);
                resetTextColors();
            }
        });
    }

    /**
     * Replaces slot two's label and hides its icon. resetTextColors later changes the icon image
     * but leaves it hidden.
     */
    public void setFbTextTwo(CharSequence charSequence) {
        secondText.setText(charSequence);
        secondImage.setVisibility(View.GONE);
    }

    /**
     * Takes a View visibility constant such as VISIBLE or GONE.
     */
    public void setFourthVisibility(int visibility) {
        fourthLayout.setVisibility(visibility);
    }

    public void setSearchKeyword(String keyword) {
    }

    /**
     * Forwards the index to the levels popup and does nothing before showLevelsChoice has run.
     */
    public void setLevelsChoiceRightNoChoose(int right) {
        LogUtils.logError("", "设置 不选");
        if (levelsPopup != null) {
            LogUtils.logError("", "设置右侧 不选");
            levelsPopup.deselectItem(right);
        }
    }

    public void setOnFunctionListener(OnFunctionListener onFunctionListener) {
        this.onFunctionListener = onFunctionListener;
    }

    /**
     * Ignored until showSearchListView has created the popup.
     */
    public void setSearchListData(List<KeyNameBean> keyNameBeans) {
        if (searchListViewPopup != null) {
            searchListViewPopup.updateKeyNames(keyNameBeans);
        }
    }

    // 设置待我审核选中状态
    public void setWaitForMyReviewSelected(boolean selected) {
        // Sets the slot-four state without the toggle's filter rewrite or any callback, so the
        // icon can be matched to the host's state.
        fourthImage.setSelected(selected);
    }

    // 检查待我审核是否被选中
    public boolean isWaitForMyReviewSelected() {
        // Returns false instead of failing when the image view is absent.
        return fourthImage != null && fourthImage.isSelected();
    }

    /**
     * Single outlet for results: sort choices, keyword or time searches, confirmed filter trees
     * and resets.
     */
    public interface OnFunctionListener {
        void onSortSelected(ChooseSortListBean sortListBean);

        /**
         * Receives plain keywords and also time ranges, given as start and end joined by an
         * underscore.
         */
        void onSearch(String keyword);

        void onFilterConfirmed(List<FirstClassItem> firstClassItems);

        void onReset();
    }

    /**
     * Does nothing before showCalendarSearch has run.
     */
    public void updateCalendarSearch(String startTime, String endTime, String searchTime) {
        if (calendarSearchPopup != null) {
            calendarSearchPopup.setFilters(startTime, endTime, searchTime);
        }
    }

    /**
     * Clears the sort-list popup's selection if that popup exists.
     */
    public void refreshSortList(){
        LogUtils.logDefault("22222222222222++==============>>>>>>>>");
        if(chooseSortListPopup!=null){
            chooseSortListPopup.resetSelection();
        }
    }

    //更新时间
    public void updateSearchTime(String startTime, String endTime) {
        // Pushes the range into each time picker that exists.
        if (searchTimePopup != null) {
            searchTimePopup.updateTimes(startTime, endTime);
        }
        if (timeViewPopup != null) {
            timeViewPopup.updateTimes(startTime, endTime);
        }
    }
}
