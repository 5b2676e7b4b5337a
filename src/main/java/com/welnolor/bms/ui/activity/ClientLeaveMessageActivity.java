/*
 * Shows one client's details above a message list and keeps that list pointed at the client. The
 * client id comes from the launching intent. initData, and each later loadData refresh, fetch the
 * client record and hand it to showClientInfo. showClientInfo fills the header views and tag
 * group, and passes the comment count and target id to the inherited message fragment. Tapping the
 * client image makes a second request and opens the client detail screen when the server answers
 * "200". Scrolling to the bottom asks the fragment to load again for the same client.
 */
package com.welnolor.bms.ui.activity;

import android.content.Intent;
import android.os.BaseBundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.BindView;

import com.jacksen.taggroup.SuperTagGroup;
import com.welnolor.bms.R;
import com.welnolor.bms.model.ClientInfo;
import com.welnolor.bms.model.GetClientEditInfo;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.activity.base.BaseLeaveMessageActivity;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.custom.ClientNameView;
import com.welnolor.bms.ui.custom.TitleTextView;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.MapUtil;
import com.welnolor.bms.utils.ResourcesUtils;
import com.welnolor.bms.utils.StringUtils;
import com.welnolor.bms.utils.TagGroupTextUtil;
import com.welnolor.bms.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.feezu.liuli.timeselector.Utils.TextUtil;

public class ClientLeaveMessageActivity extends BaseLeaveMessageActivity {
    @BindView(R.id.client_logo)
    ImageView clientLogo;
    @BindView(R.id.client_name)
    ClientNameView clientName;
    @BindView(R.id.tag_group)
    SuperTagGroup tagGroup;
    @BindView(R.id.client_company_nature)
    TitleTextView clientCompanyNature;
    @BindView(R.id.client_client_industry)
    TitleTextView clientClientIndustry;
    @BindView(R.id.collaborate_overdue)
    ImageView collaborateOverdue;
    @BindView(R.id.client_message)
    TitleTextView clientMessage;
    @BindView(R.id.item_client_distance)
    RelativeLayout itemClientDistance;
    @BindView(R.id.client_item_rl)
    RelativeLayout clientItemRl;
    @BindView(R.id.leave_message_scroll)
    ScrollView leaveMessageScroll;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.client_from)
    TitleTextView clientFrom;
    @BindView(R.id.client_creat_message)
    TitleTextView clientCreatMessage;

    /**
     * Starts empty so every isEmpty check skips network calls until an id arrives. It can become
     * null if the extras exist but hold no "clientId"; TextUtils.isEmpty treats that as empty too.
     */
    private String clientId = "";


    @Override
    public int getLayoutId() {
        return R.layout.activity_leave_message_client;
    }

    @Override
    public void loadData(boolean fromHeadRefresh) {
        // The base refresh runs first. The client header is refetched only when an id is known, so
        // a pull-to-refresh without one does nothing extra here.
        super.loadData(fromHeadRefresh);
        if(!TextUtils.isEmpty(clientId)){
            loadClientInfo(clientId);
        }
    }


    @Override
    protected void initData() {
        BaseBundle bundle = getIntent().getExtras();
        if (bundle != null) {
            clientId = bundle.getString("clientId");
        }
        if (!TextUtils.isEmpty(clientId)){
            loadClientInfo(clientId);
        }
    }

    /**
     * 获取客户信息
     */
    public void loadClientInfo(String clientId) {
        // Only the success path ends the refresh and sets the loading state. The error path just
        // logs after the base handling, and the header keeps its previous contents.
        subscribeHttp(ObjectRequest.getInstance().getClientEdit2(clientId), new HttpSubscriber<PackResponse<GetClientEditInfo>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logError("", "请求失败 getClientEdit: " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<GetClientEditInfo> response) {
                super.onNext(response);
                onRefreshComplete();
                showLoadingState(0);
                showClientInfo(response.getData().getModel());
            }
        });
    }

    /**
     * 显示客户信息
     */
    public void showClientInfo(ClientInfo clientInfo) {
        // A missing record still gets a placeholder name and an active image click, then returns
        // early, leaving every other view as it was.
        if (clientInfo == null) {
            clientName.setText(ResourcesUtils.replacePlaceholders(ResourcesUtils.getStringSafely(R.string.not_set)));
        } else {
            clientName.setText(clientInfo.getName());
        }
        clientName.setEnable(true);

        clientName.setOnImageClickListener(this::onClientImageClick);
        if (clientInfo == null) {
            return;
        }
        if(clientInfo.getCompanyNature()!=null){
            clientCompanyNature.setText(clientInfo.getCompanyNature().getName());
        }else{
            clientCompanyNature.setText(ResourcesUtils.getStringSafely(R.string.not_set));
        }

        if(clientInfo.getClientIndustry()!=null){
            clientClientIndustry.setText(clientInfo.getClientIndustry().getName());
        }else{
            clientClientIndustry.setText(ResourcesUtils.getStringSafely(R.string.not_set));
        }

        if(clientInfo.getFromContact()!=null){
            clientFrom.setText(clientInfo.getFromContact().getName());
        }else{
            clientFrom.setText(ResourcesUtils.getStringSafely(R.string.not_set));
        }

        // The first tag is always present: the sales rep's name, or the open-sea label when there
        // is no rep. Class and type are added only when set. For example, a rep plus a class but
        // no type gives two tags.
        List<String> tags = new ArrayList<>();
        if (clientInfo.getSalesRep() != null) {
            tags.add(clientInfo.getSalesRep().getName());
        } else {
            tags.add(ResourcesUtils.getStringSafely(R.string.open_sea_client));
        }

        if (clientInfo.getClientClass() != null) {
            tags.add(clientInfo.getClientClass().getName());
        }

        if (clientInfo.getClientType() != null) {
            tags.add(clientInfo.getClientType().getName());
        }

        TagGroupTextUtil.setTags(tagGroup, tags);

        if (clientInfo.isCooperated()) {
            clientLogo.setImageResource(R.drawable.icon_cooperated);
        } else {
            clientLogo.setImageResource(R.drawable.icon_nocooperated);
        }
        // The overdue icon shows only when the overdue display text is non-empty.
        if(TextUtils.isEmpty(clientInfo.getOverdue_display())){
            collaborateOverdue.setVisibility(View.GONE);
        }else {
            collaborateOverdue.setVisibility(View.VISIBLE);
        }

        clientMessage.setVisibility(View.GONE);

        clientCreatMessage.setTitle(ResourcesUtils.getStringSafely(R.string.lost_contact_days));

        // When TextUtil.a returns true for the lost-contact text, a fixed label is shown.
        // Otherwise the text passes through StringUtils.truncateTo16.
        if (TextUtil.a(clientInfo.getLost_contact_days_display())){
            clientCreatMessage.setText("未联系");
        }else{
            clientCreatMessage.setText(StringUtils.truncateTo16(clientInfo.getLost_contact_days_display()));
        }
        // The fragment may be absent. When it exists, a missing count object is shown as 0
        // comments, and the fragment is pointed at this client with the type string "10".
        if (messageFragment != null) {
            if (clientInfo.getCommentCount() == null) {
                messageFragment.updateCommentCount(0);
            } else {
                messageFragment.updateCommentCount(clientInfo.getCommentCount().getComment());
            }
            LogUtils.logDefault("客户留言  ===========>>>>>>>>>> "+ clientInfo.getId());

            messageFragment.setTarget(clientInfo.getId(), "10");
        }

        List addressList = clientInfo.getTransformedAddresses();
        // The distance row is shown only when there is at least one address. Its click passes the
        // same list and client to the address chooser.
        if (!addressList.isEmpty()) {
            itemClientDistance.setOnClickListener((view) -> onDistanceClick(addressList, clientInfo, view));
            itemClientDistance.setVisibility(View.VISIBLE);
        } else {
            itemClientDistance.setVisibility(View.GONE);
        }
    }


    private void onClientImageClick(View view) {
         // Uses the id from the intent, not the id in the loaded record, so with no id the tap is
         // only logged.
         if (!TextUtils.isEmpty(clientId)){
             openClientInfo();
         }else {
             LogUtils.logError("","客户Id : "+clientId);
         }
    }

    /**
     * 打开客户信息
     */
    public void openClientInfo() {
        // Uses getClientEdit, not the getClientEdit2 call used for the header, and the reply only
        // decides whether to navigate.
        subscribeHttp(ObjectRequest.getInstance().getClientEdit(clientId), new HttpSubscriber<PackResponse<GetClientEditInfo>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logError("", "请求失败 getClientEdit: " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<GetClientEditInfo> response) {
                super.onNext(response);
                switch (response.getCode()) {
                    // On "200" the detail screen is launched with the same "clientId" extra key
                    // this activity reads. Any other code shows the first error message from the
                    // response as a toast.
                    case "200": {
                        if (!TextUtil.a(clientId)){
                            Intent intent = new Intent(ClientLeaveMessageActivity.this, ClientInfoActivity.class);
                            intent.putExtra("clientId" , clientId);
                            BaseActivity.launchIntent(intent);
                        }
                        break;
                    }
                    default: {
                        ToastUtils.showShortToast(response.getMsg().get(0).getError());
                        break;
                    }
                }
            }
        });

    }


    private void onDistanceClick(List addressList, ClientInfo clientInfo, View view) {
        LogUtils.logError("", "点击距离");
        MapUtil.showWorkingAddressChooser(this, addressList, clientInfo.getName());
    }

    @Override
    protected void initView() {
        super.initView();
        // Hidden after the base view setup, so this screen never shows that layout block.
        ll.setVisibility(View.GONE);
    }

    @Override
    protected void onScrollBottom() {
        super.onScrollBottom();
        // Reloads the fragment with the intent's client id and the same "10" type used in
        // showClientInfo.
        messageFragment.setTargetAndLoad(clientId, "10", true);
    }
}
