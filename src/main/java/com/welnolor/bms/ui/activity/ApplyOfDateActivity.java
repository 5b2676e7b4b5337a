/*
 * Hosts one of five fragments for a date and a user, with the choice made by the intent's "type"
 * extra. An add button opens the create screen for the same type. initView reads the extras, adds
 * the fragment to the container, sets the title and decides whether the add button is visible.
 * Fragments can call updateAddVisibility to show or hide the button later, but only when the
 * intent allowed creation.
 */
package com.welnolor.bms.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.welnolor.bms.R;
import com.welnolor.bms.models.MyController;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.custom.ImageText;
import com.welnolor.bms.ui.fragment.AwayFragment;
import com.welnolor.bms.ui.fragment.LeaveFragment;
import com.welnolor.bms.ui.fragment.OvertimeFragment;
import com.welnolor.bms.ui.fragment.RepairFragment;
import com.welnolor.bms.ui.fragment.TravelFragment;
import com.welnolor.bms.utils.ActivityUtil;

public class ApplyOfDateActivity extends BaseActivity {

    @BindView(R.id.it_back)
    ImageText itBack;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.container)
    FrameLayout container;
    /**
     * Values 0 to 3 each have their own case. Any other value takes the case-4 branch in
     * createFragment, loadTitle and openCreateActivity. The button checks compare only with 4, so
     * a value such as 5 shows the Away fragment and title while the add button can still be
     * visible.
     */
    private int type = 0;
    private String date;
    private String userId;
    /**
     * initView overwrites this with the "create" extra, which defaults to false when the extra is
     * absent.
     */
    private boolean createAllowed = true;


    /**
     * Every fragment gets the same two arguments, "date" and "user_id", taken from the intent.
     */
    private Fragment createFragment() {
        Fragment fragment;
        switch (type) {
            case 0:
                fragment = new RepairFragment(this, "");
                break;
            case 1:
                fragment = new LeaveFragment(this, "");
                break;
            case 2:
                fragment = new TravelFragment(this, "");
                break;
            case 3:
                fragment = new OvertimeFragment(this, "");
                break;
            default:
            case 4:
                fragment = new AwayFragment(this, "");
        }
        Bundle bundle = new Bundle();
        bundle.putString("date", date);
        bundle.putString("user_id", userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * All setup is done in initView.
     */
    @Override
    protected void initData() {

    }

    private String loadTitle() {
        int resId;
        switch (type) {
            case 0:
                resId = R.string.repair_title;
                break;
            case 1:
                resId = R.string.leave_title;
                break;
            case 2:
                resId = R.string.travel_title;
                break;
            case 3:
                resId = R.string.overtime_title;
                break;
            default:
            case 4:
                resId = R.string.away_title;
        }
        return getResources().getString(resId);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_apply_of_date);
        type = getIntent().getIntExtra("type", 0);
        date = getIntent().getStringExtra("date");
        userId = getIntent().getStringExtra("user_id");
        // An intent without "create" leaves the add button hidden for good, because
        // updateAddVisibility also returns early.
        createAllowed = getIntent().getBooleanExtra("create", false);
        // The button shows only when the type is not 4, creation is allowed and userId is the
        // current user.
        ivAdd.setVisibility(type != 4 && createAllowed && MyController.isCurrentUser(userId) ? View.VISIBLE : View.GONE);
        itBack.setOnImageClickListener((view) -> onBackClicked(view));
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // The fragment is added, not replaced, so it sits in the container beside anything already
        // there.
        transaction.add(R.id.container, createFragment());
        transaction.commit();
        MyController.basicData.getUserId();
        ivAdd.setOnClickListener((view) -> onAddClicked(view));

        // The title comes from the same type mapping as the fragment.
        itBack.setTvItText(loadTitle());
    }

    private void onBackClicked(View view) {
        exitActivity();
    }

    private void onAddClicked(View view) {
        openCreateActivity();
    }

    private void openCreateActivity() {
        Intent intent;
        switch (type) {
            case 0:
                intent = new Intent(this, RepairCreateActivity.class);
                break;
            case 1:
                intent = new Intent(this, LeaveCreateActivity.class);
                break;
            case 2:
                intent = new Intent(this, TravelCreateActivity.class);
                break;
            case 3:
                intent = new Intent(this, OvertimeCreateActivity.class);
                break;
            default:
            case 4:
                intent = new Intent(this, AwayApplyActivity.class);
                break;
        }
        // Only the date is passed on. Leave (type 1) and travel (type 2) go through their
        // ActivityUtil helpers with the date and the intent, and every other type is launched
        // directly.
        intent.putExtra("date", date);
        if (type == 1) {
            ActivityUtil.startLeaveCreate(this, date, intent);
        } else if (type == 2) {
            ActivityUtil.startTravelCreate(this, date, intent);
        } else {
            BaseActivity.launchIntent(intent);
        }
    }

    public void updateAddVisibility(boolean canAdd) {
        // When the intent disallowed creation, fragments cannot reveal the button; otherwise the
        // same rules as in initView apply, with canAdd in place of the intent's flag.
        if (!createAllowed) return;
        ivAdd.setVisibility(type != 4 && canAdd && MyController.isCurrentUser(userId) ? View.VISIBLE : View.GONE);

    }
}
