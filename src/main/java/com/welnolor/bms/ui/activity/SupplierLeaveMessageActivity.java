/*
 * Shows one supplier's details above a message list. initData takes the supplier id from the
 * launching intent's extras, and both initData and every loadData refresh fetch the supplier
 * through loadSupplier, whose success callback hands the model to bindSupplierInfo.
 * bindSupplierInfo fills the header views and points the inherited messageFragment at the
 * supplier. onScrollBottom asks that fragment for more messages with the same id. Nothing is
 * fetched while supplierId is empty, so a missing extra leaves the header unfilled.
 */
package com.welnolor.bms.ui.activity;

import android.os.BaseBundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jacksen.taggroup.SuperTagGroup;
import com.welnolor.bms.R;
import com.welnolor.bms.imageload.ImageLoaderManager;
import com.welnolor.bms.model.GetSupplierInfo;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.activity.base.BaseLeaveMessageActivity;
import com.welnolor.bms.ui.custom.ClientNameView;
import com.welnolor.bms.ui.custom.LeaveMessageView;
import com.welnolor.bms.ui.custom.RoundImageView;
import com.welnolor.bms.ui.custom.TitleBackgroundText;
import com.welnolor.bms.ui.custom.TitleTextView;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.ResourcesUtils;
import com.welnolor.bms.utils.StringUtils;
import com.welnolor.bms.utils.TagGroupTextUtil;

import java.util.ArrayList;
import java.util.List;

import org.feezu.liuli.timeselector.Utils.TextUtil;

public class SupplierLeaveMessageActivity extends BaseLeaveMessageActivity {

    @BindView(R.id.supplier_title)
    ClientNameView      supplierTitle;        // 供应商标题
    @BindView(R.id.my_head)
    RoundImageView      myHead;                // 创建人头像
    @BindView(R.id.supplier_creat_by)
    TextView            supplierCreatBy;        // 创建的人
    @BindView(R.id.supplier_message)
    TextView            supplierMessage;        // 更新时间
    @BindView(R.id.supplier_payment_cycle)
    TitleTextView       supplierPaymentCycle;        // 付款周期
    @BindView(R.id.supplier_tags)
    TitleTextView       supplierTags;        // 供应商的标签
    @BindView(R.id.supplier_tags_text)
    SuperTagGroup       supplierTagsText;        // 供应商的标签的展示
    @BindView(R.id.supplier_main_products)
    TitleTextView       supplierMainProducts;        // 供应商主营产品
    @BindView(R.id.supplier_description)
    TitleBackgroundText supplierDescription;        // 供应商备注
    @BindView(R.id.item_leave_message)
    LeaveMessageView    itemLeaveMessage;
    @BindView(R.id.supplier_item_rl)
    RelativeLayout      supplierItemRl;

    /**
     * Starts empty rather than null; initData may replace it with null when the extras lack the
     * key, and the isEmpty checks treat both the same way.
     */
    private String supplierId = "";

    @BindView(R.id.schedule_ll)
    LinearLayout scheduleLl;


    @Override
    public int getLayoutId() {
        return R.layout.activity_leave_message_supplier;
    }

    @Override
    public void loadData(boolean isRefresh) {
        super.loadData(isRefresh);
        // The base refresh runs first, then the supplier header is fetched again, so a refresh
        // updates both the messages and the header.
        if (!TextUtils.isEmpty(supplierId)) loadSupplier(supplierId);
    }

    @Override
    protected void initData() {
        BaseBundle extras = getIntent().getExtras();
        if(extras != null){
            // getString returns null when the "supplierId" key is absent. For example, with extras
            // present but no id, supplierId becomes null and the check below skips the request.
            supplierId = extras.getString("supplierId");
        }
        if (!TextUtils.isEmpty(supplierId)) loadSupplier(supplierId);
    }

    @Override
    protected void initView() {
        // Runs after the base setup, then disables the title view through setEnable(false) and
        // hides the schedule block on this screen.
        super.initView();
        supplierTitle.setEnable(false);
        scheduleLl.setVisibility(View.GONE);
    }

    @Override
    protected void onScrollBottom() {
        super.onScrollBottom();
        // Loads the next page of messages with the same type code that bindSupplierInfo passes to
        // setTarget, but keyed by supplierId from the extras, not by the id in the fetched model.
        messageFragment.setTargetAndLoad(supplierId, "12", true);
    }

    public void loadSupplier(String id) {
        subscribeHttp(
                ObjectRequest.getInstance().getSupplierInfo(id),
                new HttpSubscriber<PackResponse<GetSupplierInfo>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.logError("", "请求失败 getScheduleEdit : " + e.getMessage());
                    }

                    @Override
                    public void onNext(PackResponse<GetSupplierInfo> response) {
                        super.onNext(response);
                        LogUtils.logError("", "请求成功 getScheduleEdit : " + response);
                        // Only the string code "200" is handled; for any other code the refresh
                        // indicator and loading state are left as they are and no view changes.
                        switch (response.getCode()) {
                            case "200":
                                onRefreshComplete();
                                showLoadingState(0);
                                // getData() and getModel() are used without null checks, so a 200
                                // response must carry a model.
                                bindSupplierInfo(response.getData().getModel());
                                break;
                        }
                    }
                });
    }

    public void bindSupplierInfo(GetSupplierInfo.ModelBean bindInfo) {
        // When TextUtil.a accepts the name, the title shows the supplier name template filled with
        // the not-set string instead of the raw name.
        if (TextUtil.a(bindInfo.getName())) {
            supplierTitle.setText(ResourcesUtils.
                    getStringWithArgs(R.string.supplier_name_title_replace,
                            ResourcesUtils.getStringSafely(R.string.not_set)));
        } else {
            supplierTitle.setText(bindInfo.getName());
        }
        // At most one tag is shown: the name from getSupplierTags(). With a tag, the supplierTags
        // row gets a single space so only the tag group shows text. Without one, the group is
        // cleared and given a white background, and the row reads not-set. setTags runs either
        // way, with an empty list in the second case.
        List<String> tags = new ArrayList<>();
        tags.clear();
        if (bindInfo.getSupplierTags() != null
                && !TextUtils.isEmpty(bindInfo.getSupplierTags().getName())) {
            tags.add(bindInfo.getSupplierTags().getName());
            supplierTags.setText(" ");
        } else {
            TagGroupTextUtil.clearTags(supplierTagsText);
            supplierTags.setText(ResourcesUtils.getStringSafely(R.string.not_set));
            supplierTagsText.setBackgroundColor(ResourcesUtils.getColor(R.color.white));
        }
        TagGroupTextUtil.setTags(supplierTagsText, tags);
        // With no creator, the avatar is left as it was and only the name reads not-set. With a
        // creator but no usable avatar name, the default my_head_man image is shown.
        if (bindInfo.getCreatedBy() != null) {
            supplierCreatBy.setText(bindInfo.getCreatedBy().getName());
            if (bindInfo.getCreatedBy().getAvatar() != null
                    && !TextUtil.a(bindInfo.getCreatedBy().getAvatar().getName())) {
                LogUtils.logError("", "获取缓存图片");
                // The creator's sex is passed along with the avatar name when building the load
                // options.
                ImageLoaderManager.getInstance().load(
                        ImageLoaderManager.buildAvatarOptions(myHead,
                                bindInfo.getCreatedBy().getAvatar().getName(),
                                bindInfo.getCreatedBy().getSex()));
            } else {
                myHead.setImageResource(R.drawable.my_head_man);
            }
        } else
            supplierCreatBy.setText(ResourcesUtils.getStringSafely(R.string.not_set));
        // These three values go to the views straight from the model, with no not-set fallback.
        supplierMainProducts.setText(bindInfo.getMain_products());
        supplierDescription.setText(bindInfo.getDescription());
        supplierPaymentCycle.setText(bindInfo.getPayment_cycle());
        // The update time is cut by StringUtils.truncateTo16 before it fills the
        // updated_time_replace template.
        supplierMessage
                .setText(ResourcesUtils.getStringWithArgs(R.string.updated_time_replace,
                        StringUtils.truncateTo16(bindInfo.getUpdated_at())));

        // messageFragment may not exist yet. When it does, a missing comment count shows as 0 and
        // the fragment's target becomes the model's id.
        if (messageFragment != null) {
            if (bindInfo.getCommentCount() == null) messageFragment.updateCommentCount(0);
            else messageFragment.updateCommentCount(bindInfo.getCommentCount().getComment());
            messageFragment.setTarget(bindInfo.getId(), "12");
        }
    }

}
