/*
 * Hosts a four-tab reimbursement list whose pages are ReimbursementFragment instances, and lets
 * the user filter, create and scan invoices. initView builds parallel title and type lists, one
 * fragment per type, and keeps the tab strip and ViewPager in step. initData fetches the filter
 * definitions once and builds one filter tree per page, which the shared multi-level popup edits.
 * Confirm or reset writes the chosen ids into the current fragment and reloads it. Invoice capture
 * goes permission request, then camera or Matisse gallery, then onActivityResult, then a
 * recognition popup, then submission, then a refresh of page 0. Event-bus subscribers update the
 * tab badges and the visibility of the create buttons.
 */
package com.welnolor.bms.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.flyco.tablayout.utils.UnreadMsgUtils;
import com.flyco.tablayout.widget.MsgView;
import com.welnolor.bms.R;
import com.welnolor.bms.model.FirstClassItem;
import com.welnolor.bms.model.InvoiceRegResult;
import com.welnolor.bms.model.ReimbursementList;
import com.welnolor.bms.model.ScheduleFilter;
import com.welnolor.bms.model.SecondClassItem;
import com.welnolor.bms.model.TabEntity;
import com.welnolor.bms.model.ThirdClassItem;
import com.welnolor.bms.models.MyController;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.adapter.ReinmbursementAdapter;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.custom.ImageText;
import com.welnolor.bms.ui.fragment.ReimbursementFragment;
import com.welnolor.bms.ui.popupwindow.InvoiceRecognizePopupWindow;
import com.welnolor.bms.ui.popupwindow.MoreLevelsChoicePopupwindow;
import com.welnolor.bms.ui.popupwindow.PickInvoicePopupWindow;
import com.welnolor.bms.utils.ImageCropUtils;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.ToastUtils;
import com.welnolor.bms.utils.UiUtil;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.PicassoEngine;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.simple.eventbus.Subscriber;

public class ReimbursementActivity extends BaseActivity {
    @BindView(R.id.reimbursement_back)
    ImageText reimbursementBack;
    @BindView(R.id.reimbursement_new)
    ImageView reimbursementNew;
    @BindView(R.id.reimbursement_reg)
    ImageView reimbursementReg;
    @BindView(R.id.reimbursement_title)
    TextView reimbursementTitle;
    @BindView(R.id.tabs)
    CommonTabLayout tabs;
    @BindView(R.id.pager)
    ViewPager pager;
    //筛选
    public ArrayList<FirstClassItem> firstClassItems = new ArrayList<>();
    /**
     * Raw filter definitions from the last successful load, kept so onReset can rebuild one page's
     * tree without another request.
     */
    private List<ScheduleFilter> filters;
    /**
     * tabTitles and tabTypes are parallel: index i of each describes page i, and the type is what
     * the fragment for that page is created with.
     */
    ArrayList<String> tabTitles = new ArrayList<>();
    ArrayList<String> tabTypes = new ArrayList<>();
    private ReinmbursementAdapter adapter;
    /**
     * One first-level filter list per page, indexed by pager position; it is filled only after
     * loadFilters succeeds, so lookups by current item need that load first.
     */
    private List<List<FirstClassItem>> filterLists = new ArrayList<>();
    private MoreLevelsChoicePopupwindow filterPopup; //筛选
    private String userId;
    /**
     * Stays true until the first page change or the first confirm; while true, a page change
     * clears the selections of the fifth first-level filter.
     */
    private Boolean filterReset = true;//是否初始化筛选
    private InvoiceRecognizePopupWindow invoiceRecognizePopup;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_reimbursement);
        tabTitles.add("\u62a5\u9500\u5355");
        tabTypes.add("");
        tabTitles.add("\u6211\u5ba1\u6838\u7684");
        tabTypes.add("approve");
        tabTitles.add("\u6284\u9001\u6211\u7684");
        tabTypes.add("copy");
        tabTitles.add("\u6211\u7ed3\u7b97\u7684");
        tabTypes.add("settle");

        ArrayList<ReimbursementFragment> objects = new ArrayList<>();

        // One fragment per type, in the same order, so pager position, tab index and filter list
        // index all refer to the same page.
        for (int i = 0; i < tabTypes.size(); i++) {
            objects.add(new ReimbursementFragment(this, tabTypes.get(i)));
        }

        adapter = new ReinmbursementAdapter(this, getSupportFragmentManager(), tabTitles, tabTypes, objects);
        pager.setAdapter(adapter);

        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();

        for (int i = 0; i < tabTitles.size(); i++) {
            tabEntities.add(new TabEntity(tabTitles.get(i), R.color.white, R.color.white));
        }
        tabs.setTabData(tabEntities);
        tabs.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void a(int position) {
                LogUtils.logDefault("tab \u5207\u6362 onTabReselect: " + position);
            }

            @Override
            public void b(int position) {
                LogUtils.logDefault("tab \u5207\u6362 onTabSelect: " + position);
                pager.setCurrentItem(position);
            }
        });
        // 切换页面时同步 tab 并刷新当前列表
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tabs.setCurrentTab(position);
                // Index 4 is used only when more than four first-level items exist, which avoids
                // an out-of-range get.
                if (filterReset && firstClassItems.size() > 4) {
                    List<SecondClassItem> secondClassItems = firstClassItems.get(4).getSecondList();
                    // With no second list the method returns here, so filterReset stays true and
                    // the page is not refreshed on this change.
                    if (secondClassItems == null) return;
                    for (int i = 0; i < secondClassItems.size(); i++) {
                        LogUtils.logDefault("\u7b5b\u9009\u540d\u5b57 : " + firstClassItems.get(4).getSecondList().get(i).getName());
                        firstClassItems.get(4).getSecondList().get(i).setIsSeleted(0);
                    }
                }
                filterReset = false;
                LogUtils.logDefault("getPageTitle \u4fee\u6539tab =>>>>>>>");
                // Every page switch reloads the newly shown fragment from its first page rather
                // than keeping what it showed before.
                adapter.getFragment(position).refreshOrLoadMore(false);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // userId is compared with third-level keys in buildFilterItems, so it has to be set before
        // the filter response arrives.
        userId = MyController.basicData.getUserId();
        reimbursementBack.setOnImageClickListener(this::onBackClick);
        reimbursementTitle.setOnClickListener(this::onTitleClick);
    }

    /**
     * Builds a three-level filter tree for one page into the shared firstClassItems field and
     * returns that same list, so callers must copy it before the next call clears it. Level one
     * starts with an all-conditions item, each filter's second list starts with an all entry, and
     * non-empty third lists start with an all entry, so a selected index of 0 always means no
     * restriction.
     */
    private ArrayList<FirstClassItem> buildFilterItems(List<ScheduleFilter> filters, int position) {
        int selected2 = 0;//记录第几个二级菜单被选择
        int selected3 = 0;//记录第几个三级菜单被选择
        firstClassItems.clear();
        firstClassItems.add(new FirstClassItem("null", "\u5168\u90e8\u6761\u4ef6", new ArrayList<>(), 0));
        LogUtils.logDebug("", "userid : " + userId);
        for (ScheduleFilter filter : filters) {
            // 过滤掉名称、排序筛选，并按页面去掉部门筛选
            if (filter.getKey().contains("Filter[name]") || filter.getKey().contains("Filter[sort]")
                    || (filter.getKey().contains("ReimbursementSearch[form_department2]") && position == 0) ||
                    (filter.getKey().contains("ReimbursementSearch[form_department]") && (1 == position || 2 == position || 3 == position))) {
                continue;
            }
            ArrayList<SecondClassItem> secondClassItems = new ArrayList<>();
            secondClassItems.add(new SecondClassItem("null", "\u5168\u90e8", new ArrayList<>(), 0));
            LogUtils.logDebug("", "getValue  ; " + filter.getValue().size());
            for (int i = 0; i < filter.getValue().size(); i++) {
                ScheduleFilter.ValueBean valueBean = filter.getValue().get(i);
                ArrayList<ThirdClassItem> thirdClassItems = new ArrayList<>();
                if (valueBean.getItemsOrChild() != null && valueBean.getItemsOrChild().size() > 0) {
                    LogUtils.logDebug("", "getUsers  ; " + valueBean.getItemsOrChild().size());
                    thirdClassItems.add(new ThirdClassItem("null", "\u5168\u90e8"));
                    for (int j = 0; j < valueBean.getItemsOrChild().size(); j++) {
                        LogUtils.logDebug("", "\u6dfb\u52a0 list 3" + valueBean.getItemsOrChild().get(j).getName());
                        thirdClassItems.add(new ThirdClassItem(valueBean.getItemsOrChild().get(j).getKey(), valueBean.getItemsOrChild().get(j).getName()));
                        // On page 0 the entry matching the current user is preselected, with +1 to
                        // skip the leading all entry: if the user is child j=1 of value i=2, the
                        // third list selects index 2 and the first-level item selects second index
                        // 3.
                        if (valueBean.getItemsOrChild().get(j).getKey().equals(userId) && position == 0) {
                            LogUtils.logDebug("", "12121212121======>> : \u9009\u81ea\u5df1" + j);
                            selected3 = j + 1;
                            selected2 = i + 1;
                        }
                    }
                }
                secondClassItems.add(new SecondClassItem(valueBean.getKey(), valueBean.getName(), thirdClassItems, selected3));
                // selected3 is reset per value so only the value holding the user carries a
                // third-level selection, while selected2 survives until the end of the filter.
                selected3 = 0;
            }
            String id = filter.getKey();
            // form_department2 is stored under the form_department id so the confirm handler
            // treats both keys the same way.
            if (filter.getKey().contains("ReimbursementSearch[form_department2]")) {
                id = "ReimbursementSearch[form_department]";
            }
            firstClassItems.add(new FirstClassItem(id, filter.getName(), secondClassItems, selected2));
            selected2 = 0;
        }
        return firstClassItems;
    }

    /**
     * dp 转 px
     */
    protected int dp2px(float dp) {
        final float scale = getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds to the nearest pixel: 27.5dp at density 1.5 gives
        // 41.25 + 0.5, which casts to 41.
        return (int) (dp * scale + 0.5f);
    }

    @OnClick({R.id.reimbursement_new, R.id.reimbursement_reg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.reimbursement_new:
                launchActivity(ReinmbursementCreateActivity.class);
                break;
            case R.id.reimbursement_reg:
                showPickInvoicePopup();
                break;
        }
    }

    private void onBackClick(View view) {
        exitActivity();
    }

    private void onTitleClick(View view) {
        // filterPopup exists only after filters loaded, so this guard also keeps filterLists.get
        // from running on an empty list.
        if (filterPopup != null) {
            LogUtils.logDefault("\u7b5b\u9009list : " + String.valueOf(filterLists.get(pager.getCurrentItem())));
            // The popup was created with page 0's list; for an existing popup showFilterPopup only
            // replaces its listener, so the list argument is not applied here.
            showFilterPopup(filterLists.get(pager.getCurrentItem()));
            filterPopup.show();
        }
    }

    private void showPickInvoicePopup() {
        // The popup reports whether the user chose the camera, and pickImage turns that into the
        // matching permission request.
        new PickInvoicePopupWindow(this, this::pickImage).show(tabs);
    }

    private void pickImage(boolean byCamera) {
        if (byCamera) {
            requestCamera();
        } else {
            requestGallery();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 5001 is handled as the camera result and 5004 as the gallery result, the latter matching
        // forResult in requestGallery.
        if (requestCode == 5001) {
            LogUtils.logDebug("", "GET_IMAGE_BY_CAMERA====>>>>");
            // On RESULT_CANCELED the camera branch passes the stored camera URI to the crop step
            // instead of recognizing an image.
            if (resultCode == RESULT_CANCELED) {
                ImageCropUtils.cropImage(this, ImageCropUtils.cameraImageUri);
            } else {
                Uri uri = null;
                // A URI in the returned intent takes priority; otherwise the URI stored when the
                // camera was started is used, and with neither nothing is recognized.
                if (data != null && data.getData() != null) {
                    uri = data.getData();
                    LogUtils.logDefault("uri ---- 1--" + uri);
                }
                if (uri == null) {
                    if (ImageCropUtils.cameraImageUri != null) {
                        uri = ImageCropUtils.cameraImageUri;
                        LogUtils.logDefault("uri ---- 2--" + uri);
                    }
                }

                if (uri != null) {
                    recognizeInvoices(Collections.singletonList(uri));
                }
                Log.i("GET_IMAGE_BY_CAMERA", "\u8def\u5f84:" + ImageCropUtils.cropImageUri);
            }
        } else if (requestCode == 5004) {
            LogUtils.logDebug("", "REQUEST_CODE_OPEN_GALLERY");
            // The gallery path recognizes every picked image in one popup, and an empty or missing
            // selection does nothing.
            if (resultCode == RESULT_OK && data != null) {
                List<Uri> mSelected = Matisse.obtainResult(data);
                if (mSelected != null && !mSelected.isEmpty()) {
                    recognizeInvoices(mSelected);
                }
            }
        }
    }

    public void requestCamera() {
        // The camera opens only after both permissions are granted; any denial shows a toast and
        // nothing is launched.
        Acp.getInstance(this).request(new AcpOptions.Builder().setPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)//权限组.
                .build(), new AcpListener() {
            @Override
            public void onGranted() {
                LogUtils.logDebug("", "\u83b7\u53d6\u6743\u9650\u6210\u529f");
                ImageCropUtils.startCamera(ReimbursementActivity.this);
            }

            @Override
            public void onDenied(List<String> deniedPermissions) {
                LogUtils.logDebug("", "\u83b7\u53d6\u6743\u9650\u5931\u8d25");
                ToastUtils.showShortToast("\u8bf7\u6253\u5f00\u62cd\u7167\u6743\u9650");
            }
        });
    }

    public void requestGallery() {
        Acp.getInstance(this).request(new AcpOptions.Builder().setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)//权限组.
                .build(), new AcpListener() {
            @Override
            public void onGranted() {
                // JPEG and PNG are offered, and the result returns to onActivityResult under
                // request code 5004.
                Matisse.from(ReimbursementActivity.this)
                        .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))//图片类型
                        .b(true)
                        .e(9)
                        .f(false)
                        .a(false)
                        .g(-1)
                        .thumbnailScale(0.85f)
                        .imageEngine(new PicassoEngine())
                        .h(true)
                        .forResult(5004);

            }

            @Override
            public void onDenied(List<String> deniedPermissions) {
                LogUtils.logDebug("", "\u83b7\u53d6\u6743\u9650\u5931\u8d25");
                ToastUtils.showShortToast("\u8bf7\u6388\u4e88\u8bfb\u53d6\u6743\u9650");

            }
        });
    }

    public void recognizeInvoices(List<Uri> uris) {
        // The popup is kept in a field because submitInvoices, called back from it, dismisses it
        // after the request.
        invoiceRecognizePopup = new InvoiceRecognizePopupWindow(this, UiUtil.getViewBottomGap(this, R.id.root), uris, this::submitInvoices);
        invoiceRecognizePopup.show(tabs);
    }

    private void submitInvoices(List<InvoiceRegResult.ListItem> invoices) {
        // An empty list closes the popup without sending a request.
        if (invoices.isEmpty()) {
            invoiceRecognizePopup.dismiss();
            return;
        }
        subscribeHttp(ObjectRequest.getInstance().submitInvoiceRecognition(invoices), new HttpSubscriber<PackResponse<String>>() {
            @Override
            public void onError(Throwable e) {
                // On a transport error the popup stays open, so the user can retry from it.
                super.onError(e);
                ToastUtils.showShortToast("\u6dfb\u52a0\u53d1\u7968\u5931\u8d25");
            }

            @Override
            public void onNext(PackResponse<String> packResponse) {
                super.onNext(packResponse);
                invoiceRecognizePopup.dismiss();
                if (packResponse.isSuccessful()) {
                    ToastUtils.showShortToast("\u6dfb\u52a0\u53d1\u7968\u6210\u529f");
                    // After a successful submit, page 0 is reloaded directly if visible; otherwise
                    // switching to it triggers onPageSelected, which reloads it.
                    if (pager.getCurrentItem() == 0) {
                        adapter.getFragment(0).refreshOrLoadMore(false);
                    } else {
                        pager.setCurrentItem(0);
                    }
                } else {
                    // A failed response shows only the first message's error and assumes the
                    // message list is non-empty.
                    ToastUtils.showShortToast(packResponse.getMsg().get(0).getError());
                }
            }
        });
    }

    @Override
    protected void initData() {
        loadFilters();
    }

    @Subscriber(tag = "ReimbursementCountList")
    public void ReimbursementCountList(ArrayList<ReimbursementList.NavCountBean> count) {
        LogUtils.logDebug("", "ReimbursementCountList \u6536\u5230\u901a\u77e5 : " + count);
        if (count != null) {
            // Tab 2's badge view is adjusted with a 27.5dp value before any counts are applied.
            MsgView rtv = tabs.getMsgView(2);
            if (rtv != null) {
                UnreadMsgUtils.a(rtv, dp2px(27.5f));
            }
            for (int i = 0; i < count.size(); i++) { //4个FRagment 的数量
                for (int j = 0; j < adapter.getCount(); j++) {
                    if (adapter.getKey(j).equals(count.get(i).getKey())) {
                        int number = count.get(i).getValue();
                        // A zero count hides the badge rather than showing 0; for example an entry
                        // whose key matches tab j with value 3 shows 3 on tab j.
                        if (number != 0) {
                            LogUtils.logDefault("\u7ea2\u70b9 \uff1a " + j + " & " + number);
                            tabs.showMsg(j, number);
                            tabs.setMsgMargin(j, -20F, 5);
                        } else {
                            tabs.hideMsg(j);
                        }
                    }
                }
            }
        }
    }

    public List<FirstClassItem> getCurrentFilterItems() {
        // Valid only after loadFilters has filled filterLists; before that, get throws for any
        // position.
        return filterLists.get(pager.getCurrentItem());
    }

    /**
     * Builds four trees in page order so filterLists index matches pager position; each result is
     * cloned because buildFilterItems returns the shared field it clears on the next call.
     */
    public void loadFilters() {
        subscribeHttp(ObjectRequest.getInstance().getScheduleFilters("reimbursement"), new HttpSubscriber<PackResponse<List<ScheduleFilter>>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logDebug("", "getFilter\u5931\u8d25 getFilter: " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<List<ScheduleFilter>> r) {
                super.onNext(r);
                // Only code 200 is handled; other codes leave filterLists empty and no popup is
                // created.
                switch (r.getCode()) {
                    case "200":
                        LogUtils.logDebug("", "getFilter\u6210\u529f : " + r.getData().size());
                        filters = r.getData();
                        filterLists.add((ArrayList<FirstClassItem>) buildFilterItems(r.getData(), 0).clone());
                        filterLists.add((ArrayList<FirstClassItem>) buildFilterItems(r.getData(), 1).clone());
                        filterLists.add((ArrayList<FirstClassItem>) buildFilterItems(r.getData(), 2).clone());
                        filterLists.add((ArrayList<FirstClassItem>) buildFilterItems(r.getData(), 3).clone());
                        showFilterPopup(filterLists.get(0));
                        break;
                }
            }
        });
    }

    /**
     * Creates the popup once, then only replaces its listener; the listener always works on
     * whatever page is current when confirm or reset fires.
     */
    private void showFilterPopup(List<FirstClassItem> list) {
        if (filterPopup == null) {
            filterPopup = new MoreLevelsChoicePopupwindow(reimbursementBack, list, this, false);
        }
        filterPopup.setOnPopupWindowListener(new MoreLevelsChoicePopupwindow.OnPopupWindowListener() {
            @Override
            public void onConfirm(List<FirstClassItem> secondClasses) {
                LogUtils.logDebug("", "\u786e\u5b9a Function: " + secondClasses.size());
                filterReset = false;
                LogUtils.logDebug("", "\u786e\u5b9a ClientActivity: " + secondClasses.toString());
                int sSelected = 0;
                int selected3 = 0;
                String stringId = "";
                ReimbursementFragment fragment = adapter.getFragment(pager.getCurrentItem());
                LogUtils.logDefault("\u5f53\u524d Item : " + fragment);
                // For each first-level item the selected index picks a second-level item, whose id
                // becomes stringId; id "null", used by the all entries, becomes the empty string.
                for (int x = 0; x < secondClasses.size(); x++) {
                    if (secondClasses.get(x).getSecondList().size() != 0) {
                        sSelected = secondClasses.get(x).getIsSeleted();
                        stringId = secondClasses.get(x).getSecondList().get(sSelected).getId();
                        selected3 = secondClasses.get(x).getSecondList().get(sSelected).getIsSeleted();
                        LogUtils.logDebug("", "\u786e\u5b9a\u8fd4\u56de111 : " + stringId);
                        LogUtils.logDebug("", "\u786e\u5b9a\u8fd4\u56de3333 : " + selected3);
                        if ("null".equals(stringId)) {
                            stringId = "";
                        }
                        if ("ReimbursementSearch[form_department]".equals(secondClasses.get(x).getId())) {
                            // For the department and type filters the chosen third-level id is
                            // also passed on, but only when the third list is non-empty and the
                            // selected index is inside it; otherwise an empty string is passed.
                            fragment.setApplicant((secondClasses.get(x).getSecondList().get(sSelected).getThirdList() != null && secondClasses.get(x).getSecondList().get(sSelected).getThirdList().size() > 0 && secondClasses.get(x).getSecondList().get(sSelected).getIsSeleted() < secondClasses.get(x).getSecondList().get(sSelected).getThirdList().size()) ? secondClasses.get(x).getSecondList().get(sSelected).getThirdList().get(secondClasses.get(x).getSecondList().get(sSelected).getIsSeleted()).getId() : "");
                        }
                        if ("ReimbursementSearch[form_type]".equals(secondClasses.get(x).getId())) {
                            fragment.setProjectId((secondClasses.get(x).getSecondList().get(sSelected).getThirdList() != null && secondClasses.get(x).getSecondList().get(sSelected).getThirdList().size() > 0 && secondClasses.get(x).getSecondList().get(sSelected).getIsSeleted() < secondClasses.get(x).getSecondList().get(sSelected).getThirdList().size()) ? secondClasses.get(x).getSecondList().get(sSelected).getThirdList().get(secondClasses.get(x).getSecondList().get(sSelected).getIsSeleted()).getId() : "");
                        }
                    }
                    // Each first-level id is mapped to one fragment setter; for example a status
                    // selection of index 1 with id p calls setStatusFilter with p, while index 0
                    // passes an empty string.
                    if ("ReimbursementSearch[status]".equals(secondClasses.get(x).getId())) {
                        fragment.setStatusFilter(stringId);
                    } else if ("ReimbursementSearch[form_type]".equals(secondClasses.get(x).getId())) {
                        fragment.setDepartmentId(stringId);
                    } else if ("ReimbursementSearch[form_reimbursementverifyrels]".equals(secondClasses.get(x).getId())) {
                        fragment.setApproverId(stringId);
                    } else if ("ReimbursementSearch[form_department]".equals(secondClasses.get(x).getId())) {
                        fragment.setKeyword(stringId);
                    } else if ("ReimbursementSearch[period]".equals(secondClasses.get(x).getId())) {
                        fragment.setStartDate(stringId);
                    } else if ("ReimbursementSearch[occurrence_at_period]".equals(secondClasses.get(x).getId())) {
                        fragment.setEndDate(stringId);
                    } else {
                        stringId = "";
                    }
                }
                // The reload runs once after all setters, so every filter changed in one confirm
                // goes into the same request.
                fragment.refreshOrLoadMore(false);
            }

            @Override
            public void onReset() {
                String stringId = "";
                LogUtils.logDebug("", "\u70b9\u51fb\u91cd\u7f6e");
                // Replaces only the current page's tree with a freshly built one; that new list is
                // the shared firstClassItems field itself, not a clone.
                filterLists.remove(pager.getCurrentItem());
                filterLists.add(pager.getCurrentItem(), buildFilterItems(filters, pager.getCurrentItem()));
                ReimbursementFragment fragment = adapter.getFragment(pager.getCurrentItem());
                // Page 0 resets its criteria to null and the other pages to the empty string
                // before the reload.
                if (pager.getCurrentItem() == 0) {
                    stringId = null;
                }
                fragment.setApplicant(stringId);
                fragment.setStatusFilter(stringId);
                fragment.setDepartmentId(stringId);
                fragment.setProjectId(stringId);
                fragment.setApproverId(stringId);
                fragment.setKeyword(stringId);
                fragment.setStartDate(stringId);
                fragment.setEndDate(stringId);
                fragment.refreshOrLoadMore(false);
            }

            @Override
            public void onDismiss() {

            }
        });
    }

    @Subscriber(tag = "canCreateReimbursement")
    public void canCreateReimbursement(boolean can) {
        reimbursementNew.setVisibility(can ? View.VISIBLE : View.GONE);
        reimbursementReg.setVisibility(can ? View.VISIBLE : View.GONE);
    }
}
