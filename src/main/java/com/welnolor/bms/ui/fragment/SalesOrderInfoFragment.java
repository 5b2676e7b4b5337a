/*
 * Shows the details of one sales order in a form of labelled rows. newInstance stores the order id
 * and client id in the arguments, and onStart reads them back. When an order id is present,
 * onStart requests the order detail. On reply, the whole response body is posted on the event bus
 * under "getClientInfo", and the model is written into the bound views by bindData. That method
 * also wires the project row so that tapping its image opens ProjectInfoActivity for the order's
 * project.
 */
package com.welnolor.bms.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.welnolor.bms.R;
import com.welnolor.bms.model.GetSalesOrderInfo;
import com.welnolor.bms.model.SalesOrderInfo;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.activity.ProjectInfoActivity;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.base.BaseFragment;
import com.welnolor.bms.ui.custom.TextTextImage;
import com.welnolor.bms.ui.custom.TitleEditImage;
import com.welnolor.bms.ui.listener.CustomLayoutInterface;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.ResourcesUtils;
import com.welnolor.bms.utils.StringUtils;

import org.simple.eventbus.EventBus;

public class SalesOrderInfoFragment extends BaseFragment {

    private static final String ARG_ORDER_ID = "sales_order_info_order_id";
    private static final String ARG_CLIENT_ID = "sales_order_info_client_id";

    /**
     * Both ids are kept in the fragment arguments and read back per instance. clientId is only
     * logged here.
     */
    private String orderId;
    private String clientId;
    /**
     * The view fields are package-private so that SalesOrderInfoFragment$$ViewBinder in this
     * package can assign them directly and null them on unbind.
     */
    @BindView(R.id.sales_order_client_name)
    TextTextImage salesOrderClientName;
    @BindView(R.id.sales_order_client_sales_rep)
    TextTextImage salesOrderClientSalesRep;
    @BindView(R.id.sales_order_date)
    TextTextImage salesOrderDate;
    @BindView(R.id.sales_order_description)
    TitleEditImage salesOrderDescription;
    @BindView(R.id.sales_order_creat_by)
    TextTextImage salesOrderCreatBy;
    @BindView(R.id.sales_order_creat_at)
    TextTextImage salesOrderCreatAt;
    @BindView(R.id.sales_order_project)
    TextTextImage salesOrderProject;
    @BindView(R.id.sales_order_expire_date)
    TextTextImage salesOrderExpireDate;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sales_order_info;
    }

    @Override
    protected void initViews() {


    }


    @Override
    protected void afterViewsInitialized() {

    }


    public static Fragment newInstance(Bundle bundle, String orderId, String clientId) {

        // Copies the caller's bundle, so the two ids are added only to this fragment's arguments.
        Bundle args = bundle != null ? new Bundle(bundle) : new Bundle();
        args.putString(ARG_ORDER_ID, orderId);
        args.putString(ARG_CLIENT_ID, clientId);

        Fragment fragment = new SalesOrderInfoFragment();
        fragment.setArguments(args);

        LogUtils.logDebug("", "客户Id : " + clientId);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Re-read on every start; without arguments, the fields keep their previous values.
        if (getArguments() != null) {
            orderId = getArguments().getString(ARG_ORDER_ID);
            clientId = getArguments().getString(ARG_CLIENT_ID);
        }
        // With a null or empty order id, no request is made and the views keep what they already
        // show.
        if (orderId != null && !orderId.isEmpty()) {
            requestSalesOrderInfo();
        }

    }

    private void requestSalesOrderInfo() {
        subscribe(ObjectRequest.getInstance().getSalesOrderInfo(orderId),
                new HttpSubscriber<PackResponse<GetSalesOrderInfo>>(this.getActivity()) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.logDebug("", "请求失败 getSalesOrderEdit: " + e.getMessage());
                    }

                    @Override
                    public void onNext(PackResponse<GetSalesOrderInfo> packResponse) {
                        // The full reply data is posted under the "getClientInfo" tag before
                        // bindData runs, so listeners receive it ahead of the views being filled.
                        EventBus.getDefault().post(packResponse.getData(), "getClientInfo");
                        LogUtils.logDebug("", "请求成功 getSalesOrderEdit : " + packResponse.getData().getModel());
                        bindData(packResponse.getData().getModel());
                    }
                });
    }

    /**
     * Rows guarded by a null check keep their earlier text when the value is absent, while the
     * expiry date and project rows fall back to the not_set string.
     */
    private void bindData(final SalesOrderInfo salesOrderInfo) {


        //客户名称
        if (salesOrderInfo.getClient() != null) {
            salesOrderClientName.setTextTwo(salesOrderInfo.getClient().getName());
        }


        //有效日期
        if(!TextUtils.isEmpty(salesOrderInfo.getExpire_date())){
            salesOrderExpireDate.setTextTwo(salesOrderInfo.getExpire_date());
        }else {
            salesOrderExpireDate.setTextTwo(ResourcesUtils.getStringSafely(R.string.not_set));
        }


        //生效日期
        salesOrderDate.setTextTwo(StringUtils.getDatePart(salesOrderInfo.getSales_date()));


        //负责人
        if (salesOrderInfo.getSalesRep() != null) {
            if (!TextUtils.isEmpty(salesOrderInfo.getSalesRep().getName())) {
                salesOrderClientSalesRep.setTextTwo(salesOrderInfo.getSalesRep().getName());
            }
        }

        //备注
        salesOrderDescription.setTextTwo(salesOrderInfo.getDescription());

        //创建人
        if (salesOrderInfo.getCreatedBy() != null) {
            salesOrderCreatBy.setTextTwo(salesOrderInfo.getCreatedBy().getName());
        }


        //创建时间
        salesOrderCreatAt.setTextTwo(StringUtils.truncateTo16(salesOrderInfo.getCreated_at()));

        //所属项目
        if (salesOrderInfo.getProject() != null) {
            salesOrderProject.setTextTwo(salesOrderInfo.getProject().getProject_title());
            salesOrderProject.setTextTwoColor(ResourcesUtils.getColor(R.color.c5c7fff));
        } else {
            salesOrderProject.setTextTwo(ResourcesUtils.getStringSafely(R.string.not_set));
            salesOrderProject.setTextTwoColor(ResourcesUtils.getColor(R.color.c888888));
        }

        // The listener is attached even when there is no project, but it only launches when a
        // project exists at click time; it captures this salesOrderInfo, so a later bindData
        // replaces it with one for the newer model.
        salesOrderProject.setOnImageClickListener(new CustomLayoutInterface.OnImageClickListener() {
            @Override
            public void onImageClick(View v) {

                if (salesOrderInfo.getProject() != null) {

                    Intent intent = new Intent(SalesOrderInfoFragment.this.getActivity(), ProjectInfoActivity.class);
                    // The project id is always sent, and the creator's name is added as createdBy
                    // only when a creator is present.
                    intent.putExtra("projectId", salesOrderInfo.getProject().getId());
                    if (salesOrderInfo.getCreatedBy() != null) {
                        intent.putExtra("createdBy", salesOrderInfo.getCreatedBy().getName());
                    }
                    BaseActivity.launchIntent(intent);
                }
            }
        });
    }
}
