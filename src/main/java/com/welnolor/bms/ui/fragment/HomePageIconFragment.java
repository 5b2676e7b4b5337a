package com.welnolor.bms.ui.fragment;

import android.database.DataSetObserver;
import android.text.TextUtils;

import com.welnolor.bms.R;
import com.welnolor.bms.event.IconDragEvent;
import com.welnolor.bms.model.OptionsBean;
import com.welnolor.bms.model.UserMenu;
import com.welnolor.bms.models.MyController;
import com.welnolor.bms.ui.activity.AccountActivity;
import com.welnolor.bms.ui.activity.AmapClientActivity;
import com.welnolor.bms.ui.activity.AmapFootPrintActivity;
import com.welnolor.bms.ui.activity.ApproveActivity;
import com.welnolor.bms.ui.activity.CalendarActivity;
import com.welnolor.bms.ui.activity.CaseActivity;
import com.welnolor.bms.ui.activity.ClientActivity;
import com.welnolor.bms.ui.activity.DocumentActivity;
import com.welnolor.bms.ui.activity.MainActivity;
import com.welnolor.bms.ui.activity.NewPunchActivity;
import com.welnolor.bms.ui.activity.ProjectActivity;
import com.welnolor.bms.ui.activity.PurchaseContractActivity;
import com.welnolor.bms.ui.activity.RatingActivity;
import com.welnolor.bms.ui.activity.ReimbursementActivity;
import com.welnolor.bms.ui.activity.SalesContractActivity;
import com.welnolor.bms.ui.activity.SalesOrderActivity;
import com.welnolor.bms.ui.activity.ScheduleActivity;
import com.welnolor.bms.ui.activity.SupplierActivity;
import com.welnolor.bms.ui.activity.TaskActivity;
import com.welnolor.bms.ui.activity.TicketVerifyActivity;
import com.welnolor.bms.ui.activity.WorkLogActivity;
import com.welnolor.bms.ui.adapter.DragAdapter;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.base.BaseFragment;
import com.welnolor.bms.ui.view.DragGrid;
import com.welnolor.bms.utils.ModuleUtil;
import com.welnolor.bms.utils.ResourcesUtils;
import com.welnolor.bms.utils.SharedPreferencesUtil;
import com.welnolor.bms.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 首页模块图标: the modules of the user's menu (the shown UserMenu.menu entries, each title turned
 * into its module code by ModuleUtil.getModuleCode) in a DragGrid. A tap opens the module's list
 * screen; a long press lifts an icon, which can then be dragged to another place. The order the
 * user made is kept per user in pref "userIconList" + userId (codes joined by ","), which logout
 * clears; modules the menu gains later go to the end.
 */
public class HomePageIconFragment extends BaseFragment {

    /**
     * Each module code's list screen: a module without one opens nothing but the not-supported
     * toast.
     */
    private static final Map<String, Class<?>> LIST_SCREENS = new HashMap<>();

    static {
        LIST_SCREENS.put("case", CaseActivity.class);
        LIST_SCREENS.put("task", TaskActivity.class);
        LIST_SCREENS.put("addresslist", AccountActivity.class);
        LIST_SCREENS.put("schedule", ScheduleActivity.class);
        LIST_SCREENS.put("worklog", WorkLogActivity.class);
        LIST_SCREENS.put("calendarmng", CalendarActivity.class);
        LIST_SCREENS.put("punch", NewPunchActivity.class);
        LIST_SCREENS.put("reimbursement", ReimbursementActivity.class);
        LIST_SCREENS.put("document", DocumentActivity.class);
        LIST_SCREENS.put("rating", RatingActivity.class);
        LIST_SCREENS.put("client", ClientActivity.class);
        LIST_SCREENS.put("project", ProjectActivity.class);
        LIST_SCREENS.put("salesorder", SalesOrderActivity.class);
        LIST_SCREENS.put("salescontract", SalesContractActivity.class);
        LIST_SCREENS.put("clientmap", AmapClientActivity.class);
        LIST_SCREENS.put("footprint", AmapFootPrintActivity.class);
        LIST_SCREENS.put("supplier", SupplierActivity.class);
        LIST_SCREENS.put("suppliercontact", AccountActivity.class);
        LIST_SCREENS.put("purchasecontract", PurchaseContractActivity.class);
        LIST_SCREENS.put("approve", ApproveActivity.class);
        LIST_SCREENS.put("ticket_verify", TicketVerifyActivity.class);
    }

    private DragGrid homePageGrid;

    private final List<OptionsBean.ValueBean> icons = new ArrayList<>();
    private DragAdapter adapter;
    private UserMenu userMenu;
    private boolean dragging = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_page_icon;
    }

    @Override
    protected void initViews() {
        homePageGrid = rootView.findViewById(R.id.home_page_grid);
        adapter = new DragAdapter(getActivity(), homePageGrid, icons);
        homePageGrid.setAdapter(adapter);
        homePageGrid.setOnItemClickListener((parent, view, position, id) -> openModule(adapter.getItem(position).getKey()));
        // A drag starts with a move of the lifted icon onto itself and ends with the grid's
        // notifyDataSetChanged once the finger is up; the order is saved then.
        adapter.setOnItemMoveListener(items -> onIconMoved());
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                onIconsChanged();
            }
        });
        if (userMenu != null) {
            showIcons();
        }
        // The menu may have come before this grid was made: the kept sticky post is handed over.
        EventBus.getDefault().registerSticky(this);
    }

    /**
     * The menu MainActivity loaded into ModuleUtil (a sticky post, so it also reaches a grid made
     * after it arrived).
     */
    @Subscriber(tag = "UserMenu")
    public void UserMenu(UserMenu menu) {
        userMenu = menu;
        showIcons();
    }

    /**
     * Pull to refresh on the home page: MainActivity asks for the menu again, as the user's rights
     * may have changed.
     */
    public void loadData() {
        ((MainActivity) getActivity()).loadUserMenu();
    }

    /**
     * Module codes of the create menu, in the server's order, for the "+" window.
     */
    public List<String> getCreateMenuTitles() {
        return moduleCodes(userMenu == null ? null : userMenu.getCreateMenu());
    }

    private static List<String> moduleCodes(List<UserMenu.Menu> menus) {
        List<String> codes = new ArrayList<>();
        if (menus == null) {
            return codes;
        }
        for (UserMenu.Menu menu : menus) {
            String code = ModuleUtil.getModuleCode(menu.getTitle());
            if (menu.show() && !TextUtils.isEmpty(code) && !codes.contains(code)) {
                codes.add(code);
            }
        }
        return codes;
    }

    /**
     * The menu's modules in the stored order: stored codes the menu still has come first, the rest
     * follow in the server's order.
     */
    private void showIcons() {
        if (adapter == null || userMenu == null) {
            return;
        }
        List<String> codes = moduleCodes(userMenu.getMenu());
        List<String> ordered = new ArrayList<>();
        String stored = SharedPreferencesUtil.getStringOrEmpty(orderKey());
        if (!TextUtils.isEmpty(stored)) {
            for (String code : Arrays.asList(stored.split(","))) {
                if (codes.contains(code) && !ordered.contains(code)) {
                    ordered.add(code);
                }
            }
        }
        for (String code : codes) {
            if (!ordered.contains(code)) {
                ordered.add(code);
            }
        }
        icons.clear();
        for (String code : ordered) {
            OptionsBean.ValueBean icon = new OptionsBean.ValueBean();
            icon.setKey(code);
            icon.setName("");
            icons.add(icon);
        }
        adapter.notifyDataSetChanged();
    }

    private static String orderKey() {
        return "userIconList" + MyController.basicData.getUserId();
    }

    private void onIconMoved() {
        if (!dragging && homePageGrid.isDragging()) {
            dragging = true;
            postDragEvent(true);
        }
    }

    private void onIconsChanged() {
        if (dragging && !homePageGrid.isDragging()) {
            dragging = false;
            saveIconOrder();
            postDragEvent(false);
        }
    }

    private void saveIconOrder() {
        StringBuilder order = new StringBuilder();
        for (OptionsBean.ValueBean icon : icons) {
            if (order.length() > 0) {
                order.append(',');
            }
            order.append(icon.getKey());
        }
        SharedPreferencesUtil.putString(orderKey(), order.toString());
    }

    /** HomePageFragment stops its scroll view from taking the gesture while an icon is dragged. */
    private static void postDragEvent(boolean isDragging) {
        IconDragEvent event = new IconDragEvent();
        event.dragging = isDragging;
        EventBus.getDefault().post(event);
    }

    private void openModule(String code) {
        Class<?> screen = LIST_SCREENS.get(code);
        if (screen != null) {
            BaseActivity.launchActivity(screen);
            return;
        }
        ToastUtils.showShortToast(ResourcesUtils.getStringSafely(R.string.no_support));
    }
}
