/*
 * Shows one service-catalogue record and offers edit and delete actions for it. initView reads
 * serviceId and the can_delete and can_update flags from the intent extras and builds an operation
 * bar from those flags. Every onResume then requests the record; on code "200" it fills the
 * fields, replaces the flags with the server's values, rebuilds the bar and posts
 * "setEditServiceInfo" and "RefreshService" events. Edit opens ServiceEditActivity with the same
 * id, and delete asks for confirmation before sending the delete request and closing on success.
 */
package com.welnolor.bms.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.welnolor.bms.R;
import com.welnolor.bms.model.GetServiceEditInfo;
import com.welnolor.bms.model.ServiceInfo;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.custom.ImageText;
import com.welnolor.bms.ui.custom.TextTextImage;
import com.welnolor.bms.ui.custom.TitleEditImage;
import com.welnolor.bms.ui.fragment.OperationBarFragment;
import com.welnolor.bms.ui.listener.CustomLayoutInterface;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.PopUpPromptsUtils;
import com.welnolor.bms.utils.ResourcesUtils;
import com.welnolor.bms.utils.StringUtils;
import com.welnolor.bms.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.feezu.liuli.timeselector.Utils.TextUtil;
import org.simple.eventbus.EventBus;

public class ServiceInfoActivity extends BaseActivity {
    private String serviceId;
    @BindView(R.id.service_back)
    ImageText serviceBack;
    @BindView(R.id.service_operation)
    FrameLayout serviceOperation;
    @BindView(R.id.service_title)
    TitleEditImage serviceTitle;
    @BindView(R.id.service_serial_no)
    TextTextImage serviceSerialNo;
    @BindView(R.id.service_description)
    TitleEditImage serviceDescription;
    @BindView(R.id.service_point)
    TextTextImage servicePoint;
    @BindView(R.id.pre_sales_creat_by)
    TextTextImage preSalesCreatBy;
    @BindView(R.id.pre_sales_creat_at)
    TextTextImage preSalesCreatAt;
    @BindView(R.id.pre_sales_updata_at)
    TextTextImage preSalesUpdataAt;
    /**
     * Permissions that decide which actions the bar shows; they start from the intent extras and
     * are overwritten by each successful load.
     */
    private Boolean canDelete = false;
    private Boolean canUpdate = false;
    /**
     * Reused across rebuilds; setupOperations clears it first, so repeated calls do not pile up
     * duplicate actions.
     */
    private ArrayList<String> operations = new ArrayList<>();
    private OperationBarFragment operationBarFragment;

    @Override
    protected void initData() {

    }

    private void deleteService(){
        // serviceId + "" sends the text "null" when no id was supplied. Only code "200" is
        // handled; on it, the first message's success text is shown, "RefreshService" is posted so
        // listeners reload, and the activity closes. Other codes are ignored.
        subscribeHttp(ObjectRequest.getInstance().submitPair9("service", serviceId + ""), new HttpSubscriber<PackResponse<String>>(this) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logError("", "请求失败 deleteAction : " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<String> packResponse) {
                super.onNext(packResponse);
                switch (packResponse.getCode()) {
                    case "200":
                        ToastUtils.showShortToast(packResponse.getMsg().get(0).getSuccess());
                        EventBus.getDefault().post(true, "RefreshService");
                        exitActivity();
                        break;
                }
            }
        });
    }
    /**
     * Rebuilds the action list from the current flags and puts a new OperationBarFragment in the
     * container in place of any earlier one. It runs from initView and again after every
     * successful load, so it runs once per resume.
     */
    private void setupOperations() {
        operations.clear();
        if (canUpdate) {
            operations.add("edit");
        }
        if (canDelete) {
            operations.add("delete");
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.service_operation, operationBarFragment = new OperationBarFragment(operations));
        // With no actions the transaction is never committed, so the replace does not take effect
        // and the container is simply hidden.
        if (operations.size() != 0) {
            fragmentTransaction.commitAllowingStateLoss();
            serviceOperation.setVisibility(View.VISIBLE);

        }else{
            serviceOperation.setVisibility(View.GONE);
        }
        // The listener is attached to the newly created fragment even when that fragment was not
        // committed.
        operationBarFragment.setListener(new OperationBarFragment.OnOperationBarItemListener() {
            @Override
            public void onItemClick(int index, String key) {
                switch (key) {
                    case "delete":
                        // In the prompt, ensureView runs the delete and then closes the dialog,
                        // while searchView only closes it.
                        PopUpPromptsUtils.showThreeButtonPrompt(ServiceInfoActivity.this, "确定删除服务目录吗?", "删除", "取消");
                        PopUpPromptsUtils.ensureView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                deleteService();
                                PopUpPromptsUtils.dismissDialog();
                            }
                        });
                        PopUpPromptsUtils.searchView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                PopUpPromptsUtils.dismissDialog();
                            }
                        });
                        break;
                    case "edit":
                        // Only the id is passed; ServiceEditActivity also receives the loaded
                        // record through the "setEditServiceInfo" event.
                        Intent intent=new Intent(ServiceInfoActivity.this,ServiceEditActivity.class);
                        intent.putExtra("serviceId",serviceId);
                        launchIntent(intent);
                        break;
                }
            }
        });
    }

    /**
     * Fills every field from one record. Description falls back to not_set when the list is null,
     * empty, or its first entry is empty; only the first entry is tested.
     */
    private void showServiceInfo(ServiceInfo serviceInfo){
        serviceTitle.setTextTwo(serviceInfo.getTitle());
        serviceSerialNo.setTextTwo(serviceInfo.getSerial_no());
        if(serviceInfo.getDescription()!=null&&serviceInfo.getDescription().size()>0){
            List<String> des=serviceInfo.getDescription();
            if(!TextUtils.isEmpty(des.get(0))){
                // Numbered list, one description line per entry
                String descriptions="";
                for (int i = 0; i < serviceInfo.getDescription().size(); i++) {
                    // Example: ["A", "B"] becomes "1.A\n2.B\n", with a trailing newline after the
                    // last item.
                    descriptions=descriptions+(i+1)+"."+serviceInfo.getDescription().get(i)+"\n";
                }
                serviceDescription.setTextTwo(descriptions);
            }else{
                serviceDescription.setTextTwo(ResourcesUtils.getStringSafely(R.string.not_set));
            }

        }else{
            serviceDescription.setTextTwo(ResourcesUtils.getStringSafely(R.string.not_set));
        }
        servicePoint.setTextTwo(serviceInfo.getPoints()+"");
        // Shows not_set when the record has no creator or when TextUtil.a holds for the creator's
        // name.
        if(serviceInfo.getCreatedBy()==null||TextUtil.a(serviceInfo.getCreatedBy().getName())){
            preSalesCreatBy.setTextTwo(ResourcesUtils.getStringSafely(R.string.not_set));
        }else{
            preSalesCreatBy.setTextTwo(serviceInfo.getCreatedBy().getName());
        }
        preSalesUpdataAt.setTextTwo(StringUtils.truncateTo16(serviceInfo.getUpdated_at()));
        preSalesCreatAt.setTextTwo(StringUtils.truncateTo16(serviceInfo.getCreated_at()));
    }

    /**
     * Runs on every resume. The flags are taken only after showServiceInfo has run and before
     * setupOperations, so the rebuilt bar reflects the server's permissions rather than the intent
     * extras.
     */
    public void loadServiceInfo() {
        subscribeHttp(ObjectRequest.getInstance().getServiceEdit(serviceId), new HttpSubscriber<PackResponse<GetServiceEditInfo>>(this) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logError("", "请求失败 getPreSalesEdit : " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<GetServiceEditInfo> response) {
                super.onNext(response);
                switch (response.getCode()) {
                    case "200":
                        showServiceInfo(response.getData().getModel());
                        canDelete=response.getData().getModel().isCan_delete();
                        canUpdate=response.getData().getModel().isCan_update();
                        setupOperations();
                        EventBus.getDefault().post(response.getData().getModel(), "setEditServiceInfo");
                        // "RefreshService" is posted on every successful load, even when nothing
                        // has changed.
                        EventBus.getDefault().post(true,"RefreshService");
                        break;
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadServiceInfo();
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_service_info);
        serviceBack.setOnImageClickListener(new CustomLayoutInterface.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                exitActivity();
            }
        });
        // A missing flag key reads as false; with no extras at all, serviceId stays null and both
        // flags keep their false defaults.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            serviceId=bundle.getString("serviceId");
            canDelete=bundle.getBoolean("can_delete");
            canUpdate=bundle.getBoolean("can_update");
        }
        // Built from the intent flags so the actions appear before the first load returns.
        setupOperations();
        // A missing or empty id only triggers a toast; the activity stays open and onResume still
        // requests with that id.
        if(TextUtils.isEmpty(serviceId)){
            ToastUtils.showShortToast("服务目录id为null");
        }
    }
}
