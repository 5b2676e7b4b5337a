package com.welnolor.bms.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.fragment.AccountFragment;
import com.welnolor.bms.ui.fragment.SupplierContactListFragment;

public class AccountActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView accountBack;
    @BindView(R.id.pager2)
    ViewPager2 pager2;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_tab)
    LinearLayout llTab;
    @BindView(R.id.tv_inner)
    TextView tvInner;
    @BindView(R.id.tv_supplier)
    TextView tvSupplier;
    private ContactListAdapter adapter;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_account);
        accountBack.setOnClickListener(this::onBackClick);

    }

    private void onBackClick(View view) {
        exitActivity();
    }

    @Override
    protected void initData() {
        adapter = new ContactListAdapter(this);
        pager2.setAdapter(adapter);
        // Swiping is off, so pages change only through the two tab clicks and the tab selection
        // state cannot drift from the page shown.
        pager2.setUserInputEnabled(false);
        llTab.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.GONE);
        // Page 0 is shown first, so only the inner tab starts selected.
        tvInner.setSelected(true);
        tvInner.setOnClickListener(this::selectInnerTab);
        tvSupplier.setOnClickListener(this::selectSupplierTab);
    }

    /**
     * Both tabs are set explicitly so exactly one looks selected; false jumps to the page without
     * a scroll animation.
     */
    private void selectInnerTab(View view) {
        tvInner.setSelected(true);
        tvSupplier.setSelected(false);
        pager2.setCurrentItem(0, false);
    }

    private void selectSupplierTab(View view) {
        tvSupplier.setSelected(true);
        tvInner.setSelected(false);
        pager2.setCurrentItem(1, false);
    }

    /**
     * Positions 0 and 1 must match the indices used by selectInnerTab and selectSupplierTab.
     */
    private class ContactListAdapter extends FragmentStateAdapter {

        /**
         * Constructs an adapter based on {@link FragmentManager} and
         * {@link Lifecycle}.
         */
        public ContactListAdapter(@NonNull FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        /**
         * Provide a new Fragment associated with the specified position.
         * <p>
         * The adapter will be responsible for the Fragment lifecycle:
         * <ul>
         *     <li>The Fragment will be used to display an item.</li>
         *     <li>The Fragment will be destroyed when it gets too far from the viewport, and its state
         *     will be saved. When the item is close to the viewport again, a new Fragment will be
         *     requested, and a previously saved state will be used to initialize it.
         * </ul>
         *
         * @see ViewPager2#setOffscreenPageLimit(int)
         */
        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Any position other than 0 yields the supplier list. Each call returns a new
            // instance, since the adapter may ask again after destroying a page.
            return position == 0 ? new AccountFragment() : new SupplierContactListFragment();
        }

        /**
         * Returns the total number of items in the data set held by the adapter.
         *
         * @return The total number of items in this adapter.
         */
        @Override
        public int getItemCount() {
            // Fixed at two to match the two tab views; adding a page needs a new tab and handler
            // as well.
            return 2;
        }
    }
}
