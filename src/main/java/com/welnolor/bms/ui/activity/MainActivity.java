package com.welnolor.bms.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.welnolor.bms.R;
import com.welnolor.bms.model.HomepageInfo;
import com.welnolor.bms.model.MessageUnreadCount;
import com.welnolor.bms.model.NotificationList;
import com.welnolor.bms.model.UserInfoBean;
import com.welnolor.bms.model.UserMenu;
import com.welnolor.bms.models.Constants;
import com.welnolor.bms.models.Platform;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.base.FragmentTabs;
import com.welnolor.bms.ui.fragment.HomePageFragment;
import com.welnolor.bms.ui.fragment.MessageFragment;
import com.welnolor.bms.ui.fragment.MyFragment;
import com.welnolor.bms.ui.fragment.StatisticsFragment;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.ModuleUtil;
import com.welnolor.bms.utils.SharedPreferencesUtil;
import com.welnolor.bms.utils.ToastUtils;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 主界面：登录后进入。 Four tabs over one container: 首页 (HomePageFragment), 消息 (MessageFragment:
 * comment notices and announcements), 统计 (StatisticsFragment) and 我的 (MyFragment). A tab's fragment
 * is added the first time it is chosen and is then shown and hidden, so the home page and the
 * statistics tab refresh in onHiddenChanged. On create it loads the user's menu into ModuleUtil,
 * which every permission check reads, and the user's roles, which the statistics tab reads. It
 * hears the unread counts and the tab switch that the home page, the message lists and the push
 * receiver post.
 */
public class MainActivity extends BaseActivity {

    public static final int TAB_HOME = 0;
    public static final int TAB_MESSAGE = 1;
    public static final int TAB_STATISTICS = 2;
    public static final int TAB_MY = 3;

    private TextView mainTabHome;
    private TextView mainTabMessage;
    private TextView mainTabStatistics;
    private TextView mainTabMy;
    private TextView mainMessageUnread;
    private ImageView mainMessageDot;

    /** The messages tab's pages (MessageFragment): comment notices, announcements. */
    public static final int MESSAGE_PAGE_NOTIFICATION = 1;

    private FragmentTabs tabs;
    /** Arguments of the messages tab when turnToNotification makes it. */
    private Bundle messageArguments;
    /** Unread comment notices (HomepageInfo.unread) and whether any announcement is unread. */
    private int unreadComments;
    private boolean unreadAnnouncements;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_main);
        mainTabHome = findViewById(R.id.main_tab_home);
        mainTabMessage = findViewById(R.id.main_tab_message);
        mainTabStatistics = findViewById(R.id.main_tab_statistics);
        mainTabMy = findViewById(R.id.main_tab_my);
        mainMessageUnread = findViewById(R.id.main_message_unread);
        mainMessageDot = findViewById(R.id.main_message_dot);
        // The current activity is the one exitApp finishes last.
        Platform.getInstance().setCurrentActivity(this);
        TextView[] tabViews = new TextView[]{mainTabHome, mainTabMessage, mainTabStatistics, mainTabMy};
        tabs = new FragmentTabs(getSupportFragmentManager(), R.id.main_container, tabViews, this::createTabFragment, false);
        for (int i = 0; i < tabViews.length; i++) {
            final int tab = i;
            tabViews[i].setOnClickListener(v -> selectTab(tab));
        }
        selectTab(TAB_HOME);
    }

    @Override
    protected void initData() {
        loadUserMenu();
        loadUserRoles();
        loadUnreadCounts();
    }

    /**
     * Shows the tab's fragment and hides the one shown before; a fragment is made on first use.
     */
    public void selectTab(int tab) {
        tabs.select(tab);
    }

    public int getCurrentTab() {
        return tabs.getCurrentTab();
    }

    private Fragment createTabFragment(int tab) {
        switch (tab) {
            case TAB_HOME:
                return new HomePageFragment();
            case TAB_MESSAGE:
                Fragment message = new MessageFragment();
                message.setArguments(messageArguments);
                return message;
            case TAB_STATISTICS:
                return new StatisticsFragment();
            default:
                return new MyFragment();
        }
    }

    /**
     * user/get-menu: the modules and the create menu the user may use. ModuleUtil holds it for every
     * permission check; the home page's icon grid and create menu are built from the post. The grid's
     * pull to refresh asks again through here.
     */
    public void loadUserMenu() {
        subscribeHttp(ObjectRequest.getInstance().getUserMenu(), new HttpSubscriber<PackResponse<UserMenu>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logError("", "getUserMenu 失败 : " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<UserMenu> response) {
                super.onNext(response);
                switch (response.getCode()) {
                    case "200":
                        ModuleUtil.setUserMenu(response.getData());
                        // Heard now by a grid that exists, kept for one made later.
                        EventBus.getDefault().post(response.getData(), "UserMenu");
                        EventBus.getDefault().removeStickyEvent(UserMenu.class, "UserMenu");
                        EventBus.getDefault().postSticky(response.getData(), "UserMenu");
                        break;
                    default:
                        ToastUtils.showToastText(response.getMsg().get(0).getError());
                        break;
                }
            }
        });
    }

    /**
     * user/get-edit: stores the user's role names (comma-joined) under Constants.ROLE, which the
     * statistics tab checks for "Admin".
     */
    private void loadUserRoles() {
        subscribeHttp(ObjectRequest.getInstance().getUserInfo(), new HttpSubscriber<PackResponse<UserInfoBean>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logError("", "getUserInfo 失败 : " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<UserInfoBean> response) {
                super.onNext(response);
                if ("200".equals(response.getCode()) && response.getData().getModel() != null
                        && response.getData().getModel().getUserRoles() != null) {
                    StringBuilder roles = new StringBuilder();
                    for (UserInfoBean.ModelBean.UserRolesBean role : response.getData().getModel().getUserRoles()) {
                        if (roles.length() > 0) {
                            roles.append(',');
                        }
                        roles.append(role.getName());
                    }
                    SharedPreferencesUtil.putString(Constants.ROLE, roles.toString());
                }
            }
        });
    }

    /**
     * user/get-index: the unread comment notices and whether an announcement is unread.
     */
    private void loadUnreadCounts() {
        subscribeHttp(ObjectRequest.getInstance().getHomepageInfo(), new HttpSubscriber<PackResponse<HomepageInfo>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logError("", "getHomepageInfo 失败 : " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<HomepageInfo> response) {
                super.onNext(response);
                if ("200".equals(response.getCode())) {
                    unreadComments = response.getData().getUnread();
                    MessageUnreadCount announcement = response.getData().getAnnouncementUnread();
                    unreadAnnouncements = announcement != null && announcement.getCount() > 0;
                    showUnreadBadges();
                }
            }
        });
    }

    /** user/get-announcement-unread: refreshes the announcement dot only. */
    private void loadAnnouncementUnread() {
        subscribeHttp(ObjectRequest.getInstance().getMessageUnreadCount(), new HttpSubscriber<PackResponse<MessageUnreadCount>>() {
            @Override
            public void onNext(PackResponse<MessageUnreadCount> response) {
                super.onNext(response);
                if ("200".equals(response.getCode()) && response.getData() != null) {
                    unreadAnnouncements = response.getData().getCount() > 0;
                    showUnreadBadges();
                }
            }
        });
    }

    private void showUnreadBadges() {
        if (unreadComments > 0) {
            mainMessageUnread.setVisibility(View.VISIBLE);
            mainMessageUnread.setText(unreadComments > 99 ? "99+" : String.valueOf(unreadComments));
            mainMessageDot.setVisibility(View.GONE);
        } else {
            mainMessageUnread.setVisibility(View.GONE);
            mainMessageDot.setVisibility(unreadAnnouncements ? View.VISIBLE : View.GONE);
        }
    }

    /** Posted by the home page with HomepageInfo.unread. */
    @Subscriber(tag = "UnreadInfo")
    public void UnreadInfo(Integer unread) {
        unreadComments = unread == null ? 0 : unread;
        showUnreadBadges();
    }

    /** Posted by the home page: whether any announcement is unread. */
    @Subscriber(tag = "notifyMessageUnRead")
    public void notifyMessageUnRead(Boolean unread) {
        unreadAnnouncements = unread != null && unread;
        showUnreadBadges();
    }

    /** Posted by the announcement list after a page was read; the server's count is asked again. */
    @Subscriber(tag = "UnreadNotificationCount")
    public void UnreadNotificationCount(NotificationList list) {
        loadAnnouncementUnread();
    }

    /** Posted by the push receiver when a comment notice comes in. */
    @Subscriber(tag = "RefreshMessageUnRead")
    public void RefreshMessageUnRead(Boolean refresh) {
        if (refresh != null && refresh) {
            loadUnreadCounts();
        }
    }

    /** Posted by the push receiver when an announcement notification is tapped. */
    @Subscriber(tag = "turnToNotification")
    public void turnToNotification(Boolean turn) {
        if (turn != null && turn) {
            if (tabs.getFragment(TAB_MESSAGE) == null) {
                // A new messages tab opens on the announcements.
                messageArguments = new Bundle();
                messageArguments.putInt("page", MESSAGE_PAGE_NOTIFICATION);
            } else {
                EventBus.getDefault().post(MESSAGE_PAGE_NOTIFICATION, "showMessagePage");
            }
            selectTab(TAB_MESSAGE);
        }
    }
}
