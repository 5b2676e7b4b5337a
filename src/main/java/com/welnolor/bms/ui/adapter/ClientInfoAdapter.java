/*
 * Pages a client's detail tabs, picking each page's fragment from the page's displayed title.
 * getItem compares the title with a series of localized string resources in a fixed order. It
 * builds a new fragment for the first match, passing the client id. Titles that match none fall
 * back to the client info fragment. Matching is on exact text, so the title list has to be built
 * from these same string resources.
 */
package com.welnolor.bms.ui.adapter;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.activity.ClientInfoActivity;
import com.welnolor.bms.ui.fragment.CallbackFragment;
import com.welnolor.bms.ui.fragment.CaseClientFragment;
import com.welnolor.bms.ui.fragment.ClientApproveFragment;
import com.welnolor.bms.ui.fragment.ClientDocumentFragment;
import com.welnolor.bms.ui.fragment.ClientInfoFragment;
import com.welnolor.bms.ui.fragment.ClientReimbursementFragment;
import com.welnolor.bms.ui.fragment.ClientTaskGroupFragment;
import com.welnolor.bms.ui.fragment.ContactsFragment;
import com.welnolor.bms.ui.fragment.MemoFragment;
import com.welnolor.bms.ui.fragment.ProjectFragment;
import com.welnolor.bms.ui.fragment.PurchaseContractListForClientFragment;
import com.welnolor.bms.ui.fragment.SalesContractFragment;
import com.welnolor.bms.ui.fragment.SalesOrderFragment;
import com.welnolor.bms.ui.fragment.ScheduleFragment;
import com.welnolor.bms.ui.fragment.WorkLogFragment;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.ResourcesUtils;

import java.util.ArrayList;

public class ClientInfoAdapter extends FragmentPagerAdapter {

    private ArrayList<String> titles;
    private String clientId;
    private ClientInfoActivity activity;

    /**
     * The activity is used only for the approval tab, whose fragment takes it instead of a Bundle.
     */
    public ClientInfoAdapter(FragmentManager fm, ClientInfoActivity activity, ArrayList<String> titles, String clientId) {
        super(fm);
        this.clientId = clientId;
        this.titles = titles;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public Fragment getItem(int position) {
        // The bundle stores the title under the literal key shown, spacer and arrows included. Any
        // fragment reading it back must use that exact key.
        Bundle bundle = new Bundle();
        bundle.putString("title=====>>>>> ", titles.get(position));
        LogUtils.logError("", "title : " + titles.get(position));
        String title = titles.get(position);
        // Checks run top to bottom and return on the first equal text. If two resources render to
        // the same string in a locale, the earlier tab type wins. For example, a title equal to
        // the memo string passes the earlier checks and yields a MemoFragment.
        if (title.equals(ResourcesUtils.getStringSafely(R.string.client_info_title))) {
            return ClientInfoFragment.newInstance(bundle, clientId);
        }
        if (title.equals(ResourcesUtils.getStringSafely(R.string.contacts_title))) {
            return ContactsFragment.newInstance(bundle, clientId);
        }
        if (title.equals(ResourcesUtils.getStringSafely(R.string.work_log_title))) {
            return WorkLogFragment.newInstance(bundle, clientId);
        }
        if (title.equals(ResourcesUtils.getStringSafely(R.string.project_title))) {
            return ProjectFragment.newInstance(bundle, clientId);
        }
        if (title.equals(ResourcesUtils.getStringSafely(R.string.schedule))) {
            return ScheduleFragment.newInstance(bundle, clientId);
        }

        if (title.equals(ResourcesUtils.getStringSafely(R.string.case_title))) {
            return CaseClientFragment.newInstance(bundle, clientId);

        }
        if (title.equals(ResourcesUtils.getStringSafely(R.string.sales_contract_title))) {
            return SalesContractFragment.newInstance(bundle, clientId);

        }
        if (title.equals(ResourcesUtils.getStringSafely(R.string.call_back_title))) {
            return CallbackFragment.newInstance(bundle, clientId);

        }
        if (title.equals(ResourcesUtils.getStringSafely(R.string.memo))) {
            return MemoFragment.newInstance(bundle, clientId);

        }

        if (title.equals(ResourcesUtils.getStringSafely(R.string.sales_order_title))) {
            return SalesOrderFragment.newInstance(bundle, clientId);

        }
        if (title.equals(ResourcesUtils.getStringSafely(R.string.purchase_contract_title))) {
            return PurchaseContractListForClientFragment.newInstance(bundle, clientId);

        }
        // Either the document text or the file text leads to the same document fragment, so a tab
        // titled with either resource works.
        if (title.equals(ResourcesUtils.getStringSafely(R.string.client_document)) || title.equals(ResourcesUtils.getStringSafely(R.string.client_file))) {
            return ClientDocumentFragment.newInstance(bundle, clientId);

        }
        // Unlike the other tabs, this one is built from the activity, and the bundle holding the
        // title is not passed.
        if (title.equals(ResourcesUtils.getStringSafely(R.string.approve))) {
            return ClientApproveFragment.newInstance(activity, clientId);
        }
        if (title.equals(ResourcesUtils.getStringSafely(R.string.task_list))) {
            return ClientTaskGroupFragment.newInstance(bundle, clientId);
        }

        if (title.equals(ResourcesUtils.getStringSafely(R.string.reimbursement))){
            return ClientReimbursementFragment.newInstance(bundle, clientId);
        }

        // An unrecognised title still gets a page, showing the client info fragment again.
        return ClientInfoFragment.newInstance(bundle, clientId);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);

        return fragment;
    }
}
