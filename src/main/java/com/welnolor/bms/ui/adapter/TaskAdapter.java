/*
 * Pages through the task screens: the task inventory, the task groups and, when ModuleUtil reports
 * the menu title "工单管理", the case list as a third page. getCount and getItem agree on this, so
 * position 2 is only reached when that check passes.
 */
package com.welnolor.bms.ui.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.welnolor.bms.ui.fragment.CaseListFragment;
import com.welnolor.bms.ui.fragment.TaskGroupFragment;
import com.welnolor.bms.ui.fragment.TaskInventoryFragment;
import com.welnolor.bms.utils.ModuleUtil;

public class TaskAdapter extends FragmentPagerAdapter {

    public TaskAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        if (ModuleUtil.hasMenuTitle("工单管理")){
            return 3;
        }else {
            return 2;
        }

    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        switch (position){
            case 0:
                fragment = TaskInventoryFragment.newInstance();
                break;
            case 1:
                fragment = TaskGroupFragment.newInstance();
                break;
            case 2:
                fragment = CaseListFragment.newInstance();
                break;
        }
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Every page reports the same label "任务", whatever its position.
        return "任务";
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }
}
