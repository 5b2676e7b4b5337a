/*
 * Supplies the pages of one task group for a ViewPager2, each created fresh from the group id. The
 * pages are inventory, documents and group info, plus the case list only when ModuleUtil finds the
 * menu title "工单管理".
 */
package com.welnolor.bms.ui.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.welnolor.bms.ui.fragment.TaskCaseListFragment;
import com.welnolor.bms.ui.fragment.TaskDocumentFragment;
import com.welnolor.bms.ui.fragment.TaskGroupInfoFrgment;
import com.welnolor.bms.ui.fragment.TaskGroupInventoryFragment;
import com.welnolor.bms.utils.ModuleUtil;

public class TaskGroupAdapter extends FragmentStateAdapter {

    /**
     * Id of the group shown on every page.
     */
    private String groupId;
    public TaskGroupAdapter(@NonNull FragmentActivity fragmentActivity, String groupId) {
        super(fragmentActivity);
        this.groupId = groupId;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // getItemCount limits positions to 0–2, or 0–3 with the case list, so every position
        // reaches a case of the switch.
        Fragment fragment = null;
        switch (position){
            case 0:
                fragment = TaskGroupInventoryFragment.newInstance(groupId);
                break;

            case 1:
                fragment = TaskDocumentFragment.newInstance(groupId);
                break;

            case 2:
                fragment = TaskGroupInfoFrgment.newInstance(groupId);
                break;
            case 3:
                fragment = TaskCaseListFragment.newInstance(groupId);
                break;
        }
        return fragment;
    }

    @Override
    public int getItemCount() {
        if (ModuleUtil.hasMenuTitle("工单管理")){
            return 4;
        }else {
            return 3;
        }
    }
}
