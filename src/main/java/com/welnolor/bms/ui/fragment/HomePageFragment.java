/*
 * Home screen fragment that hosts three child fragments (notice, icon grid, calendar) in three
 * containers inside a nested scroll view. After its views are ready it fetches user info and the
 * home page summary. initViews creates and attaches the children. The summary response shows or
 * hides the calendar child, rebroadcasts calendar and unread data on EventBus tags for other
 * subscribers, and updates the launcher badge through JPush. The summary is fetched again on a
 * refresh through loadData, when the fragment becomes visible, and in onPause and onResume.
 * EventBus subscribers scroll to the bottom, switch nested scrolling off during icon drags and
 * store the intercept flag.
 */
package com.welnolor.bms.ui.fragment;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.welnolor.bms.R;
import com.welnolor.bms.event.IconDragEvent;
import com.welnolor.bms.model.HomepageInfo;
import com.welnolor.bms.model.MessageUnreadCount;
import com.welnolor.bms.model.UserInfoBean;
import com.welnolor.bms.models.MyController;
import com.welnolor.bms.models.Platform;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.base.ContainRecvWithLoadingViewPagerBaseFragment;
import com.welnolor.bms.ui.popupwindow.MoreWindow;
import com.welnolor.bms.utils.BadgeUtil;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.SharedPreferencesUtil;
import com.welnolor.bms.utils.ToastUtils;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class HomePageFragment extends ContainRecvWithLoadingViewPagerBaseFragment {

    @BindView(R.id.home_page_fragment1)
    FrameLayout homePageFragment1;
    @BindView(R.id.home_page_title)
    TextView homePageTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.home_page_fragment2)
    FrameLayout homePageFragment2;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.home_page_fragment3)
    FrameLayout homePageFragment3;
    @BindView(R.id.iv_add)
    ImageView ivAdd;

    /**
     * The three children are created in initViews. loadData, onResume, showMoreWindow and the
     * summary response all dereference them, so those must run only after initViews.
     */
    private HomePageNoticeFragment noticeFragment;
    private HomePageCalendarFragment calendarFragment;
    private HomePageIconFragment iconFragment;

    /**
     * Created lazily on the first tap of the add button and reused after that.
     */
    MoreWindow moreWindow;
    private boolean isIntercepted;

    @Subscriber(tag = "ScrollViewTurnBootem")
    public void ScrollViewTurnBootem(Boolean scroll) {
        LogUtils.logError("", "ScrollViewTurnBootem 收到通知 : " + scroll);
        // The payload is unboxed here, so a null Boolean posted on this tag would throw.
        if (scroll) {
            nestedScrollView.fullScroll(NestedScrollView.FOCUS_DOWN);
        }
    }

    private void loadHomepageInfo() {
        subscribe(ObjectRequest.getInstance().getHomepageInfo(), new HttpSubscriber<PackResponse<HomepageInfo>>(Platform.getInstance().getTopActivity()) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logError("", "getUserIndex 失败 : " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<HomepageInfo> response) {
                super.onNext(response);
                // Only code "200" acts on the data. Any other code is dropped silently after the
                // superclass handling.
                switch (response.getCode()) {
                    case "200":
                        LogUtils.logError("", "getUserIndex 成功");
                        // One transaction covers the calendar show or hide.
                        // commitAllowingStateLoss lets it commit even after state is saved, which
                        // can happen because this request also starts from onPause.
                        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                        if (response.getData().getCalendar() != null) {
                            transaction.show(calendarFragment);
                            //日历任务通知
                            EventBus.getDefault().post(response.getData().getCalendar(), "CalendarInfo");
                        } else {
                            transaction.hide(calendarFragment);
                        }
                        //消息未读数
                        EventBus.getDefault().post(response.getData().getUnread(), "UnreadInfo");
                        // True only when an announcement-unread object exists and its count is
                        // above zero. For example, a count of 0 posts false on
                        // "notifyMessageUnRead".
                        boolean count = response.getData().getAnnouncementUnread() != null && response.getData().getAnnouncementUnread().getCount() > 0;
                        EventBus.getDefault().post(count, "notifyMessageUnRead");

                        transaction.commitAllowingStateLoss();

                        MessageUnreadCount announcementUnread = response.getData().getAnnouncementUnread();
                        // The response may arrive after the fragment is detached, when getContext
                        // returns null; the badge step is then skipped.
                        Context context = getContext();
                        if (context != null && announcementUnread != null) {
                            LogUtils.logInfo("Bage", "设置角标：" + announcementUnread.getCount());
                            if (!BadgeUtil.isBadgeSet(announcementUnread.getCount(), context)) {
                                JPushInterface.setBadgeNumber(context, announcementUnread.getCount());
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void loadUserInfo() {
        subscribe(ObjectRequest.getInstance().getUserInfo(), new HttpSubscriber<PackResponse<UserInfoBean>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logError("", "getUserInfo : " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<UserInfoBean> response) {
                super.onNext(response);
                switch (response.getCode()) {
                    case "200":
                        // Copies the returned profile into the active user in
                        // MyController.basicData and stores the avatar in shared preferences under
                        // "avatar".
                        UserInfoBean.ModelBean model = response.getData().getModel();
                        SharedPreferencesUtil.putString("avatar", model.getAvatar());
                        MyController.basicData.getActiveUser().setName(model.getName());
                        MyController.basicData.getActiveUser().setSex(model.getSex());
                        MyController.basicData.getActiveUser().setBirth_date(model.getBirth_date());
                        MyController.basicData.getActiveUser().setEntry_date(model.getEntry_date());
                        MyController.basicData.getActiveUser().setMobile(model.getMobile());
                        MyController.basicData.getActiveUser().setTelephone(model.getTelephone());
                        MyController.basicData.getActiveUser().setDepartment(model.getDepartment());
                        MyController.basicData.getActiveUser().setDepartmentPosition(model.getDepartmentPosition());
                        break;
                    default:
                        // This expects a non-empty message list on failure, because get(0) throws
                        // on an empty one.
                        ToastUtils.showToastText(response.getMsg().get(0).getError());
                        break;
                }
            }
        });
    }

    /**
     * The listener arguments are ignored and the scroll view's current offset is read instead. The
     * inherited canRefresh is true only while the view sits at the very top.
     */
    private void onScrollChanged(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        canRefresh = false;
        if (nestedScrollView.getScrollY() == 0) {
            canRefresh = true;
            LogUtils.logDefault("滑动到顶部");
        }

    }

    private void onAddClicked(View v) {
        showMoreWindow();
    }

    private void showMoreWindow() {
        // The menu titles come from the icon fragment only when the window is first built. Later
        // taps reuse the window through showWindow, so title changes after that are not picked up.
        if (moreWindow == null) {
            moreWindow = new MoreWindow(getActivity(), homePageTitle, iconFragment.getCreateMenuTitles());
        } else {
            moreWindow.showWindow();

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_page;
    }

    @Override
    protected void afterViewsInitialized() {
        super.afterViewsInitialized();
        setLoadingStatus(0);
        loadUserInfo();
        loadHomepageInfo();
    }

    @Override
    protected void initViews() {
        super.initViews();
        // All three children are attached in one transaction, each into its own container, and the
        // containers are then forced visible.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();

        noticeFragment = new HomePageNoticeFragment();
        iconFragment = new HomePageIconFragment();
        calendarFragment = new HomePageCalendarFragment();
        transaction.add(R.id.home_page_fragment1, noticeFragment);
        transaction.add(R.id.home_page_fragment2, iconFragment);
        transaction.add(R.id.home_page_fragment3, calendarFragment);
        transaction.commitAllowingStateLoss();
        homePageFragment1.setVisibility(View.VISIBLE);
        homePageFragment2.setVisibility(View.VISIBLE);
        homePageFragment3.setVisibility(View.VISIBLE);

        // View.setOnScrollChangeListener exists only from API 23. The cast picks that View method
        // over NestedScrollView's own overload, and on older devices canRefresh is never updated
        // here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            nestedScrollView.setOnScrollChangeListener((View.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) ->
                    onScrollChanged(v, scrollX, scrollY, oldScrollX, oldScrollY));

        }

        ivAdd.setOnClickListener(v -> onAddClicked(v));

    }


    @Subscriber(tag = "isIntercept")
    public void isIntercept(Boolean isIntercept) {
        LogUtils.logError("", "isIntercept 收到通知 : " + isIntercept);
        isIntercepted = isIntercept;
    }

    @Override
    public void loadData(boolean isLoadMore) {
        // A refresh reloads the notice and icon children and the summary, but not the user info.
        super.loadData(isLoadMore);
        noticeFragment.loadData();
        iconFragment.loadData();
        loadHomepageInfo();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtils.logDefault("onHiddenChanged ==============>>>>>>>>>>>>>");
        // The summary is fetched only when the fragment is shown, not when it is hidden.
        if (!hidden) {
            loadHomepageInfo();
        }
    }

    @Subscriber
    public void onIconDragEvent(IconDragEvent event) {
        // Nested scrolling is off exactly while event.dragging is true and comes back when a drag
        // event reports false.
        nestedScrollView.setNestedScrollingEnabled(!event.dragging);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The summary is fetched even while pausing, which is why its transaction commits with
        // state loss allowed.
        loadHomepageInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        // On resume the notice child and the summary are refreshed; the icon child is not.
        noticeFragment.loadData();
        loadHomepageInfo();
    }
}
