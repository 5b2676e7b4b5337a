/*
 * Shows one sales order's details above the comment list provided by BaseLeaveMessageActivity.
 * initData reads the order id from the launching intent and starts a request, loadData repeats
 * that request on refresh, and onScrollBottom asks the message fragment for more comments. A
 * successful response goes to bindSalesOrderInfo, which fills each view, falls back to the not_set
 * string for missing values, and points the message fragment at this order. salesOrderId is the
 * state shared by these steps, and while it is empty no request is made.
 */
package com.welnolor.bms.ui.activity;

import android.os.BaseBundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welnolor.bms.R;
import com.welnolor.bms.imageload.ImageLoaderManager;
import com.welnolor.bms.model.GetSalesOrderInfo;
import com.welnolor.bms.model.SalesOrderInfo;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.activity.base.BaseLeaveMessageActivity;
import com.welnolor.bms.ui.custom.ClientNameView;
import com.welnolor.bms.ui.custom.LeaveMessageView;
import com.welnolor.bms.ui.custom.RoundImageView;
import com.welnolor.bms.ui.custom.TitleBackgroundText;
import com.welnolor.bms.ui.custom.TitleTextBlueView;
import com.welnolor.bms.ui.custom.TitleTextView;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.ResourcesUtils;
import com.welnolor.bms.utils.StringUtils;

import org.feezu.liuli.timeselector.Utils.TextUtil;

/**
 * 销售单-留言
 */
public class SalesOrderLeaveMessageActivity extends BaseLeaveMessageActivity {
    /**
     * Made visible only when the order carries a non-null list of incomplete items; see
     * bindSalesOrderInfo.
     */
    @BindView(R.id.sales_order_device)
    ImageView salesOrderDevice;
    @BindView(R.id.sales_order_client_name)
    ClientNameView salesOrderClientName;
    @BindView(R.id.my_head)
    RoundImageView myHead;
    @BindView(R.id.sales_order_created_by)
    TextView salesOrderCreatedBy;
    @BindView(R.id.sales_order_date)
    TextView salesOrderDate;
    @BindView(R.id.sales_order_sales_date)
    TitleTextView salesOrderSalesDate;
    @BindView(R.id.sales_order_salesrep)
    TitleTextView salesOrderSalesrep;
    @BindView(R.id.sales_order_description)
    TitleBackgroundText salesOrderDescription;
    @BindView(R.id.item_leave_message)
    LeaveMessageView itemLeaveMessage;
    @BindView(R.id.sales_order_item_rl)
    RelativeLayout salesOrderItemRl;
    /**
     * Hidden in initView, and no code in this class shows it again.
     */
    @BindView(R.id.schedule_ll)
    LinearLayout scheduleLl;
    @BindView(R.id.sales_order_project)
    TitleTextBlueView salesOrderProject;
    @BindView(R.id.sales_order_expire_date)
    TitleTextView salesOrderExpireDate;

    /**
     * 进入该页面时传过来的订单id
     */
    private String salesOrderId = "";

    /**
     * 加载销售单详情
     * @param id 销售单id
     */
    public void loadSalesOrder(String id) {

        // The request comes from ObjectRequest and runs through the base class's subscribeHttp.
        // Both callbacks call the HttpSubscriber superclass first and then log.
        subscribeHttp(ObjectRequest.getInstance().getSalesOrderInfo(id), new HttpSubscriber<PackResponse<GetSalesOrderInfo>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logError("", "请求失败 getScheduleEdit : " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<GetSalesOrderInfo> salesOrderInfoPackResponse) {
                super.onNext(salesOrderInfoPackResponse);
                LogUtils.logError("", "请求成功 getScheduleEdit : " + salesOrderInfoPackResponse);

                // Only code "200" updates the screen: refreshing stops, showLoadingState(0) is
                // called and the model inside the data is bound. Any other code is ignored after
                // logging, which leaves the views as they were.
                switch (salesOrderInfoPackResponse.getCode()) {
                    case "200":
                        onRefreshComplete();
                        showLoadingState(0);
                        bindSalesOrderInfo(salesOrderInfoPackResponse.getData().getModel());
                        break;
                    default:
                        break;
                }
            }

        });
    }

    /**
     * 绑定销售单
     *
     * @param salesOrderInfo 销售单对象
     */
    public void bindSalesOrderInfo(SalesOrderInfo salesOrderInfo) {
        // Each text view gets a value from the order or else the not_set string. A null client, an
        // empty expire date or a null project all show not_set. The same happens for a sales rep
        // or creator that is null or whose name fails the TextUtil.a check.
        if (salesOrderInfo.getClient() == null) {
            salesOrderClientName.setText(ResourcesUtils.getStringSafely(R.string.not_set));
        } else {
            salesOrderClientName.setText(salesOrderInfo.getClient().getName());
        }

        if (!TextUtils.isEmpty(salesOrderInfo.getExpire_date())) {
            salesOrderExpireDate.setText(salesOrderInfo.getExpire_date());
        } else {
            salesOrderExpireDate.setText(ResourcesUtils.getStringSafely(R.string.not_set));
        }

        if (salesOrderInfo.getProject() != null) {
            salesOrderProject.setText(salesOrderInfo.getProject().getProject_title());
        } else {
            salesOrderProject.setText(ResourcesUtils.getStringSafely(R.string.not_set));
        }

        if (salesOrderInfo.getSalesRep() == null || TextUtil.a(salesOrderInfo.getSalesRep().getName())) {
            salesOrderSalesrep.setText(ResourcesUtils.getStringSafely(R.string.not_set));
        } else {
            salesOrderSalesrep.setText(salesOrderInfo.getSalesRep().getName());
        }

        if (salesOrderInfo.getCreatedBy() == null || TextUtil.a(salesOrderInfo.getCreatedBy().getName())) {
            salesOrderCreatedBy.setText(ResourcesUtils.getStringSafely(R.string.not_set));
        } else {
            salesOrderCreatedBy.setText(salesOrderInfo.getCreatedBy().getName());
        }

        // The avatar is loaded only when the creator has an avatar with a name, and the creator's
        // sex is passed to buildAvatarOptions along with the view. Without an avatar name the
        // default my_head_man image is set. With no creator, myHead is left unchanged.
        if (salesOrderInfo.getCreatedBy() != null) {
            if (!TextUtil.a(salesOrderInfo.getCreatedBy().getName())) {
                salesOrderCreatedBy.setText(salesOrderInfo.getCreatedBy().getName());
            }

            if (salesOrderInfo.getCreatedBy().getAvatar() != null && !TextUtil.a(salesOrderInfo.getCreatedBy().getAvatar().getName())) {
                LogUtils.logError("", "获取缓存图片");
                ImageLoaderManager.getInstance().load(ImageLoaderManager.buildAvatarOptions(myHead, salesOrderInfo.getCreatedBy().getAvatar().getName(), salesOrderInfo.getCreatedBy().getSex()));
            } else {
                myHead.setImageResource(R.drawable.my_head_man);
            }
        }

        // A non-null list is enough to show the device icon, even if it holds no items.
        if (salesOrderInfo.getIncompleteSalesOrderItems() != null) {
            salesOrderDevice.setVisibility(View.VISIBLE);
        } else {
            salesOrderDevice.setVisibility(View.GONE);
        }

        salesOrderDescription.setText(salesOrderInfo.getDescription());
        // created_at is passed through StringUtils.truncateTo16 and then formatted into the
        // creat_time string.
        salesOrderDate.setText(ResourcesUtils.getStringWithArgs(R.string.creat_time, StringUtils.truncateTo16(salesOrderInfo.getCreated_at())));
        salesOrderSalesDate.setText(salesOrderInfo.getSales_date());
        salesOrderDescription.setText(ResourcesUtils.getStringWithArgs(R.string.work_log_remark_replace, salesOrderInfo.getDescription()));

        // A missing comment count is shown as 0. The fragment target is this order's id with the
        // type value "6", the same type value that onScrollBottom passes with salesOrderId.
        if (messageFragment != null) {
            if (salesOrderInfo.getCommentCount() == null) {
                messageFragment.updateCommentCount(0);
            } else {
                messageFragment.updateCommentCount(salesOrderInfo.getCommentCount().getComment());
            }
            messageFragment.setTarget(salesOrderInfo.getId(), "6");
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_leave_message_sales_order;
    }


    @Override
    public void loadData(boolean isFirst) {
        // After the base class reloads its own data, the order details are fetched again, but only
        // once an id has been received.
        super.loadData(isFirst);

        // 加载详细信息
        if (!TextUtils.isEmpty(salesOrderId)) {
            loadSalesOrder(salesOrderId);
        }
    }

    @Override
    protected void initData() {
        // Without an extras bundle, salesOrderId keeps its empty default. A bundle without the key
        // yields null, which TextUtils.isEmpty also treats as empty, so no request is sent in
        // either case.
        BaseBundle bundle = getIntent().getExtras();
        if (bundle != null) {
            salesOrderId = bundle.getString("salesOrderId");
        }
        if (!TextUtils.isEmpty(salesOrderId)) {
            loadSalesOrder(salesOrderId);
        }
    }

    @Override
    protected void initView() {
        // The base views are set up first, then the schedule section is hidden and the client name
        // view is disabled.
        super.initView();
        scheduleLl.setVisibility(View.GONE);
        salesOrderClientName.setEnable(false);
    }

    @Override
    protected void onScrollBottom() {
        super.onScrollBottom();
        // Loads further comments for this order through the message fragment, passing true and the
        // same type value "6" used in bindSalesOrderInfo.
        messageFragment.setTargetAndLoad(salesOrderId, "6", true);
    }

}
