/*
 * Hosts the two message pages in a ViewPager, with two tab labels and a read-all button. Tab taps,
 * swipes and posted page requests all reach showTab, either through showPage or through
 * onPageSelected. showTab colors the active tab and shows read-all only on the comment page. The
 * start page comes from the "page" argument, or from an earlier showPage call that stored
 * pendingPage before the views existed. initViews applies it without animation once the pager is
 * built.
 */
package com.welnolor.bms.ui.fragment;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.welnolor.bms.R;
import com.welnolor.bms.model.MessageList;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.adapter.MessageAdapter;
import com.welnolor.bms.ui.base.BaseFragment;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.ResourcesUtils;
import com.welnolor.bms.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * The messages tab of MainActivity: two pages in a MessageAdapter pager, the comment notices
 * (MessageListFragment, announcement/comment-notice) and the announcements
 * (NotificationListFragment, announcement/list). "全部已读" marks every comment notice read
 * (comment/clear-unread) and reloads the notices.
 */
public class MessageFragment extends BaseFragment {

    /**
     * Page indexes; they match the order in which the two fragments are added to the pager.
     */
    public static final int PAGE_COMMENT = 0;
    public static final int PAGE_NOTIFICATION = 1;

    private TextView messageTabComment;
    private TextView messageTabNotification;
    private TextView messageReadAll;
    private ViewPager messagePager;

    /**
     * Kept so read-all can reload this list directly.
     */
    private MessageListFragment commentFragment;
    /** Page asked for before the views were made, e.g. by a push tap. */
    private int pendingPage = PAGE_COMMENT;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    protected void initViews() {
        // When arguments exist, their "page" value replaces whatever showPage stored earlier, and
        // PAGE_COMMENT is used when the key is missing.
        if (getArguments() != null) {
            pendingPage = getArguments().getInt("page", PAGE_COMMENT);
        }
        messageTabComment = rootView.findViewById(R.id.message_tab_comment);
        messageTabNotification = rootView.findViewById(R.id.message_tab_notification);
        messageReadAll = rootView.findViewById(R.id.message_read_all);
        messagePager = rootView.findViewById(R.id.message_pager);
        commentFragment = new MessageListFragment();
        List<Fragment> pages = new ArrayList<>();
        pages.add(commentFragment);
        pages.add(new NotificationListFragment());
        messagePager.setAdapter(new MessageAdapter(getChildFragmentManager(), pages));
        // Keeps the tab colors in step with swipes, which do not go through showPage.
        messagePager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showTab(position);
            }
        });
        messageTabComment.setOnClickListener(v -> showPage(PAGE_COMMENT));
        messageTabNotification.setOnClickListener(v -> showPage(PAGE_NOTIFICATION));
        messageReadAll.setOnClickListener(v -> clearUnread());
        // No animation, so the chosen page is already in place when the fragment appears.
        messagePager.setCurrentItem(pendingPage, false);
        showTab(pendingPage);
    }

    /** Posted by MainActivity when a push turns to the announcements. */
    @Subscriber(tag = "showMessagePage")
    public void showMessagePage(Integer page) {
        showPage(page);
    }

    public void showPage(int page) {
        pendingPage = page;
        // Before initViews the page is only stored and applied there. Afterwards the pager moves
        // and showTab runs at once; onPageSelected may run it again.
        if (messagePager != null) {
            messagePager.setCurrentItem(page);
            showTab(page);
        }
    }

    private void showTab(int page) {
        messageTabComment.setTextColor(ResourcesUtils.getColor(page == PAGE_COMMENT ? R.color.c5c7fff : R.color.c999999));
        messageTabNotification.setTextColor(ResourcesUtils.getColor(page == PAGE_NOTIFICATION ? R.color.c5c7fff : R.color.c999999));
        // Read-all acts on comment notices only, so it is hidden on the announcements page.
        messageReadAll.setVisibility(page == PAGE_COMMENT ? TextView.VISIBLE : TextView.GONE);
    }

    /**
     * comment/clear-unread for the user's comment notices; then the list and the badge reload.
     */
    private void clearUnread() {
        // Sends the same IS_SYSTEM value the comment list uses.
        subscribe(ObjectRequest.getInstance().getMessagesByType(MessageListFragment.IS_SYSTEM), new HttpSubscriber<PackResponse<MessageList>>(getActivity()) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logError("", "clear-unread 失败 : " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<MessageList> response) {
                super.onNext(response);
                // On "200" the comment list reloads from page 1 and true is posted under
                // "RefreshMessageUnRead". Any other code toasts the first message's error text.
                switch (response.getCode()) {
                    case "200":
                        commentFragment.loadData(false);
                        EventBus.getDefault().post(true, "RefreshMessageUnRead");
                        break;
                    default:
                        ToastUtils.showToastText(response.getMsg().get(0).getError());
                        break;
                }
            }
        });
    }
}
