/*
 * Shows the client name and project name of a purchase contract entry and opens the matching
 * detail screen when either is tapped. setData stores the bean that both click listeners read, and
 * it hides the row of a missing part. Each tap first requests the client or project edit info from
 * the server. Only a response code of "200" launches ClientInfoActivity or ProjectInfoActivity,
 * and any other code shows the first error message as a toast. The response body itself is not
 * read; the intent extras come from the bound bean or from the id passed in.
 */
package com.welnolor.bms.ui.custom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.welnolor.bms.R;
import com.welnolor.bms.model.GetClientEditInfo;
import com.welnolor.bms.model.GetProjectEditInfo;
import com.welnolor.bms.model.PurchaseContractList;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.activity.ClientInfoActivity;
import com.welnolor.bms.ui.activity.ProjectInfoActivity;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.listener.CustomLayoutInterface;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.ModuleUtil;
import com.welnolor.bms.utils.ToastUtils;

import org.feezu.liuli.timeselector.Utils.TextUtil;

public class PurchaseClientProjectItem extends RelativeLayout {

    private TitleTextBlueView clientNameView;
    private TitleTextBlueView projectNameView;

    /**
     * Kept for the Activity casts and the Intents below, so this view must be created with an
     * Activity context.
     */
    private Context context;

    public PurchaseClientProjectItem(Context context) {
        super(context);
        initView(context);
    }

    /**
     * 打开客户详情
     */
    private void openClientInfo(String clientId) {
        // The request acts as a gate: navigation follows only code 200, and failures are left to
        // HttpSubscriber's own onError.
        ObjectRequest.getInstance().getClientEdit(clientId).subscribe(new HttpSubscriber<PackResponse<GetClientEditInfo>>((Activity) context) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(PackResponse<GetClientEditInfo> packResponse) {
                super.onNext(packResponse);
                switch (packResponse.getCode()) {
                    case "200":
                        if (!TextUtils.isEmpty(clientId)) {
                            Intent intent = new Intent(context, ClientInfoActivity.class);
                            // The id and name come from the bound data, not from the response, so
                            // setData must have run before this point.
                            LogUtils.logError("", "客户Id : " + data.getClient().getId());
                            intent.putExtra("clientId", data.getClient().getId());
                            intent.putExtra("clientName", data.getClient().getName());
                            intent.putExtra("pagePosition", "采购合同");
                            BaseActivity.launchIntent(intent);
                        }
                        break;
                    default:
                        // Reads the first entry of the message list, so a non-200 response is
                        // expected to carry at least one entry.
                        ToastUtils.showShortToast(packResponse.getMsg().get(0).getError());
                        break;
                }
            }
        });
    }

    private void initView(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.item_purchase_client_project, this, true);
        clientNameView = view.findViewById(R.id.sales_order_client_name);
        projectNameView = view.findViewById(R.id.sales_order_project_name);
        // Both listeners read data, so setData has to run before the first tap. A missing client
        // or project makes its tap do nothing.
        clientNameView.setOnTitleTextBlueClickListener(new CustomLayoutInterface.OnTitleTextBlueClickListener() {
            @Override
            public void onClick(View view) {
                if (data.getClient() != null) {
                    openClientInfo(data.getClient().getId());
                }
            }
        });
        projectNameView.setOnTitleTextBlueClickListener(new CustomLayoutInterface.OnTitleTextBlueClickListener() {
            @Override
            public void onClick(View view) {
                if (data.getProject() != null) {
                    openProjectInfo(data.getProject().getId());
                }
            }
        });
    }

    /**
     * 打开项目详情
     */
    public void openProjectInfo(String projectId) {
        ObjectRequest.getInstance().getProjectEdit2(projectId).subscribe(new HttpSubscriber<PackResponse<GetProjectEditInfo>>((Activity) context) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(PackResponse<GetProjectEditInfo> packResponse) {
                super.onNext(packResponse);
                switch (packResponse.getCode()) {
                    case "200":
                        // Navigation also requires TextUtil.a(projectId) to return false.
                        if (!TextUtil.a(projectId)) {
                            Intent intent = new Intent(context, ProjectInfoActivity.class);
                            intent.putExtra("projectId", projectId);
                            BaseActivity.launchIntent(intent);
                        }
                        break;
                    default:
                        ToastUtils.showShortToast(packResponse.getMsg().get(0).getError());
                        break;
                }
            }
        });
    }

    private PurchaseContractList.ListBean.PurchaseClientProjectBean data;

    /**
     * Each present part gets its name and an arrow flag from ModuleUtil.hasMenuIdText with a fixed
     * id. A missing part hides its row.
     */
    public void setData(PurchaseContractList.ListBean.PurchaseClientProjectBean data) {
        this.data = data;
        clientNameView.setTitle("客户名称");
        if (data.getClient() != null) {
            clientNameView.setTextAndArrow(data.getClient().getName(),
                    ModuleUtil.hasMenuIdText("10"));
        } else {
            clientNameView.setVisibility(GONE);
        }

        if (data.getProject() != null) {
            projectNameView.setTextAndArrow(data.getProject().getName(),
                    ModuleUtil.hasMenuIdText("1"));
        } else {
            projectNameView.setVisibility(GONE);
        }
    }

}
