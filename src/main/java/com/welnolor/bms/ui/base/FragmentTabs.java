package com.welnolor.bms.ui.base;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.welnolor.bms.R;
import com.welnolor.bms.utils.ResourcesUtils;

/**
 * Tabs over one container, as the main screen and the attendance screen have them: a tab's
 * fragment is made and added the first time the tab is chosen and is then shown and hidden; the
 * chosen tab's label is coloured.
 */
public class FragmentTabs {

    /** Makes a tab's fragment on its first use. */
    public interface Factory {
        Fragment create(int tab);
    }

    private final FragmentManager manager;
    private final int containerId;
    private final TextView[] tabViews;
    private final Factory factory;
    private final boolean commitNow;
    private final Fragment[] fragments;
    private int currentTab = -1;

    /**
     * One tab a label, in the labels' order; no tab is chosen yet. commitNow: a change of tab is
     * done before select returns, else when the main thread is next free.
     */
    public FragmentTabs(FragmentManager manager, int containerId, TextView[] tabViews, Factory factory,
                        boolean commitNow) {
        this.manager = manager;
        this.containerId = containerId;
        this.tabViews = tabViews;
        this.factory = factory;
        this.commitNow = commitNow;
        this.fragments = new Fragment[tabViews.length];
    }

    /**
     * Shows the tab's fragment and hides the one shown before; a fragment is made on first use.
     * Choosing the shown tab changes nothing.
     */
    public void select(int tab) {
        if (tab == currentTab) {
            return;
        }
        FragmentTransaction transaction = manager.beginTransaction();
        if (currentTab >= 0 && fragments[currentTab] != null) {
            transaction.hide(fragments[currentTab]);
        }
        if (fragments[tab] == null) {
            fragments[tab] = factory.create(tab);
            transaction.add(containerId, fragments[tab]);
        } else {
            transaction.show(fragments[tab]);
        }
        if (commitNow) {
            transaction.commitNowAllowingStateLoss();
        } else {
            transaction.commitAllowingStateLoss();
        }
        currentTab = tab;
        for (int i = 0; i < tabViews.length; i++) {
            tabViews[i].setTextColor(ResourcesUtils.getColor(i == tab ? R.color.c5c7fff : R.color.c999999));
        }
    }

    public int getCurrentTab() {
        return currentTab;
    }

    /** The tab's fragment, null until the tab was first chosen. */
    public Fragment getFragment(int tab) {
        return fragments[tab];
    }
}
