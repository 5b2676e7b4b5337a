/*
 * Shows one client's details. onStart calls loadClientInfo, which fetches the client's edit data;
 * on a "200" reply it fills the labelled rows, lists the working addresses, stores the update,
 * give-up and pick-up permissions and builds an operation bar from them. Choosing an operation
 * either opens ClientEditActivity or, for give-up, asks for confirmation and then posts the
 * give-up request. Results are broadcast on EventBus under string tags, including a sticky copy
 * that onDestroy removes. View fields are bound in onCreateView and released in onDestroyView, so
 * view work belongs between those two calls.
 */
package com.welnolor.bms.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.welnolor.bms.R;
import com.welnolor.bms.model.ClientInfo;
import com.welnolor.bms.model.GetClientEditInfo;
import com.welnolor.bms.model.WorkingAddressesBean;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.activity.ClientEditActivity;
import com.welnolor.bms.ui.activity.ClientInfoActivity;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.base.BaseFragment;
import com.welnolor.bms.ui.custom.TextTextImage;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.PopUpPromptsUtils;
import com.welnolor.bms.utils.ResourcesUtils;
import com.welnolor.bms.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

import rx.Observable;

public class ClientInfoFragment extends BaseFragment {

    /**
     * Read from this instance's arguments, so each instance keeps the id it was created with.
     */
    private String clientId;
    /**
     * Overwritten with the name from each successful load. Because it is static, all instances
     * share the last value.
     */
    private static String clientName;

    private ArrayList<String> operations;
    private OperationBarFragment operationBar;

    @BindView(R.id.client_info_operation)
    FrameLayout clientInfoOperation;
    @BindView(R.id.create_client_name)
    TextTextImage createClientName;
    @BindView(R.id.client_info_from)
    TextTextImage clientInfoFrom;
    @BindView(R.id.create_client_client_type)
    TextTextImage createClientClientType;
    @BindView(R.id.create_client_client_class)
    TextTextImage createClientClientClass;
    @BindView(R.id.create_client_client_industry)
    TextTextImage createClientClientIndustry;
    @BindView(R.id.create_client_sales_rep)
    TextTextImage createClientSalesRep;
    @BindView(R.id.create_client_company_nature)
    TextTextImage createClientCompanyNature;
    @BindView(R.id.create_client_location)
    TextTextImage createClientLocation;
    @BindView(R.id.my_scroll)
    ScrollView myScroll;
    Unbinder unbinder2;
    @BindView(R.id.ll_addresses)
    LinearLayout llAddresses;
    @BindView(R.id.last_line)
    View lastLine;

    /**
     * These stay null until the first successful response assigns them. setupOperationBar unboxes
     * them, so it must only run after that assignment.
     */
    private Boolean canUpdate, canGiveUp, canPickUp;


    /**
     * Collects operation keys in the fixed order edit, give_up, pick_up and places a new
     * OperationBarFragment in the client_info_operation container. For example, canUpdate true,
     * canGiveUp false and canPickUp true gives [edit, pick_up].
     */
    private void setupOperationBar() {
        operations = new ArrayList<>();
        if (canUpdate) {
            operations.add("edit");
        }
        if (canGiveUp) {
            operations.add("give_up");
        }
        if (canPickUp) {
            operations.add("pick_up");
        }
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        operationBar = new OperationBarFragment(operations);
        ft.replace(R.id.client_info_operation, operationBar);
        // The transaction is committed only when at least one key exists. With none, the container
        // is hidden and the new bar is never attached.
        if (operations.size() != 0) {
            ft.commitAllowingStateLoss();
            clientInfoOperation.setVisibility(View.VISIBLE);
        } else {
            clientInfoOperation.setVisibility(View.GONE);
        }
        // Selections come back to onOperationSelected carrying the same key strings added above.
        operationBar.setListener(this::onOperationSelected);
    }

    /**
     * Starts the give-up request and closes the prompt at once. The outcome arrives later through
     * the subscriber in giveUpClient.
     */
    private void onConfirmGiveUp(View v) {
        giveUpClient();
        PopUpPromptsUtils.dismissDialog();
    }

    private static void onCancelGiveUp(View v) {
        PopUpPromptsUtils.dismissDialog();
    }

    private void onOperationSelected(int position, String key) {
        // Keys must equal the strings added in setupOperationBar; any other key does nothing.
        switch (key) {
            case "edit":
                //编辑
                Intent intent = new Intent(getActivity(), ClientEditActivity.class);
                LogUtils.logError("", "跳转 编辑客户" + "clientId : " + clientId);
                intent.putExtra("clientId", clientId);
                BaseActivity.launchIntent(intent);
                break;
            case "give_up":   //放弃客户
                // The confirm and cancel listeners are attached through the static views that
                // PopUpPromptsUtils exposes, after the prompt has been shown.
                PopUpPromptsUtils.showThreeButtonPrompt(getActivity(), "确定放弃客户到公海吗?", "放弃", "取消");
                PopUpPromptsUtils.ensureView.setOnClickListener(this::onConfirmGiveUp);
                PopUpPromptsUtils.searchView.setOnClickListener(ClientInfoFragment::onCancelGiveUp);
                break;
            case "pick_up":   //认领
                //编辑
                Intent pickUpintent = new Intent(getActivity(), ClientEditActivity.class);
                LogUtils.logError("", "跳转 编辑客户" + "clientId : " + clientId);
                pickUpintent.putExtra("clientId", clientId);
                // Opens the same screen as edit; the extra pick_up flag is the only difference.
                pickUpintent.putExtra("pick_up", true);
                BaseActivity.launchIntent(pickUpintent);
                break;
        }
    }

    /**
     * Lets the host activity show or hide its top-right control. Nothing happens when the fragment
     * sits in any other activity.
     */
    private void notifyHasAddresses(boolean hasAddress) {
        FragmentActivity activity = getActivity();
        if (activity instanceof ClientInfoActivity) {
            ClientInfoActivity clientInfoActivity = (ClientInfoActivity) activity;
            clientInfoActivity.updateRightTopVisibility(hasAddress);
        }
    }

    /**
     * 绑定信息
     */
    private void bindClientInfo(ClientInfo clientInfo) {
        createClientName.setTextTwo(clientInfo.getName());
        ClientInfo.FromContactBean fromContact = clientInfo.getFromContact();
        if (fromContact != null) {
            ClientInfo.FromContactBean.ClientBean client = fromContact.getClient();
            ClientInfo.FromContactBean.SupplierBean supplier = fromContact.getSupplier();
            // A linked client wins over a supplier when both exist. For example, contact A with
            // client B shows A, a newline, then 客户：B.
            if (null != client) {
                clientInfoFrom.setTextTwo(fromContact.getName() +  "\n客户：" + client.getName() );
            } else if (null != supplier) {
                clientInfoFrom.setTextTwo(fromContact.getName() +  "\n供应商：" + supplier.getName() );
            } else {
                clientInfoFrom.setTextTwo(fromContact.getName());
            }
        } else {
            clientInfoFrom.setTextTwo(ResourcesUtils.getStringSafely(R.string.not_set));
        }

        // Company nature, industry and type keep whatever the view already shows when missing.
        // Class and sales rep fall back to fixed strings instead, and a missing sales rep shows
        // the open-sea text.
        if (clientInfo.getCompanyNature() != null) {
            createClientCompanyNature.setTextTwo(clientInfo.getCompanyNature().getName());
        }
        if (clientInfo.getClientIndustry() != null) {
            createClientClientIndustry.setTextTwo(clientInfo.getClientIndustry().getName());
        }
        if (clientInfo.getClientClass() != null) {
            createClientClientClass.setTextTwo(clientInfo.getClientClass().getName());
        } else {
            createClientClientClass.setTextTwo(ResourcesUtils.getStringSafely(R.string.not_set));
        }
        if (clientInfo.getSalesRep() != null) {
            createClientSalesRep.setTextTwo(clientInfo.getSalesRep().getName());
        } else {
            createClientSalesRep.setTextTwo(ResourcesUtils.getStringSafely(R.string.open_sea_client));
        }

        if (clientInfo.getClientType() != null) {
            createClientClientType.setTextTwo(clientInfo.getClientType().getName());

        }

        "usd".equals(clientInfo.getCapital_currency());
        // Cleared first because every onStart reloads, and the rows would otherwise be appended
        // again.
        llAddresses.removeAllViews();
        List<WorkingAddressesBean> workingAddressesBeanList = clientInfo.getTransformedAddresses();
        // A null list and an empty list are treated alike: the location row shows its not-set text
        // with its divider, the trailing line is hidden and the host hears there are no addresses.
        if (null == workingAddressesBeanList || workingAddressesBeanList.isEmpty()) {
            notifyHasAddresses(false);
            createClientLocation.setTextTwo("未设置");
            createClientLocation.setLineEnable(true);
            lastLine.setVisibility(View.GONE);
        } else {
            // With addresses, the row keeps a blank value and drops its divider, and one text row
            // per address follows below it.
            createClientLocation.setTextTwo("  ");
            createClientLocation.setLineEnable(false);
            lastLine.setVisibility(View.VISIBLE);
            for (WorkingAddressesBean workingAddressesBean : workingAddressesBeanList) {
                addAddressView(workingAddressesBean);
            }
            notifyHasAddresses(true);
        }

    }

    private void addAddressView(WorkingAddressesBean workingAddressesBean) {
        // Inflated against llAddresses without attaching, so the parent's layout params apply, and
        // then added explicitly.
        TextView textView = (TextView) getLayoutInflater().inflate(R.layout.item_client_address_tv, llAddresses, false);
        textView.setText(workingAddressesBean.getDisplay());
        llAddresses.addView(textView);
    }


    private void requestClientEdit(String clientId) {
        Observable<PackResponse<GetClientEditInfo>> observable = ObjectRequest.getInstance().getClientEdit(clientId);
        subscribe(observable, new HttpSubscriber<PackResponse<GetClientEditInfo>>() {

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logError("", "请求失败 getClientEdit: " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<GetClientEditInfo> getClientEditInfoPackResponse) {
                super.onNext(getClientEditInfoPackResponse);
                // Only code "200" is acted on. Any other code leaves the screen and the permission
                // flags as they were.
                switch (getClientEditInfoPackResponse.getCode()) {
                    case "200":
                        bindClientInfo(getClientEditInfoPackResponse.getData().getModel());
                        clientName = getClientEditInfoPackResponse.getData().getModel().getName();
                        // The three flags must be stored before setupOperationBar, which reads
                        // them.
                        canGiveUp = getClientEditInfoPackResponse.getData().getModel().isCan_give_up();
                        canUpdate = getClientEditInfoPackResponse.getData().getModel().isCan_update();
                        canPickUp = getClientEditInfoPackResponse.getData().getModel().isCan_pick_up();
                        setupOperationBar();
                        // Three posts follow: the whole payload under getClientInfo, a sticky copy
                        // under notifyClientInfo for subscribers that register later, and the
                        // model alone under setEditClientInfo.
                        EventBus.getDefault().post(getClientEditInfoPackResponse.getData(), "getClientInfo");
                        EventBus.getDefault().postSticky(getClientEditInfoPackResponse.getData(), "notifyClientInfo");
                        EventBus.getDefault().post(getClientEditInfoPackResponse.getData().getModel(), "setEditClientInfo");
                        break;
                    default:
                        break;
                }
            }
        });

    }

    /**
     * The id goes into the arguments bundle.
     */
    public static Fragment newInstance(Bundle bundle, String clientId) {
        // Writes into the caller's bundle and uses that same bundle as the arguments without
        // copying. The bundle therefore must not be null, and the caller's bundle is changed.
        bundle.putString("clientId", clientId);
        Fragment fragment = new ClientInfoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_client_info;
    }

    @Override
    protected void initViews() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens after the base class inflates the layout. The returned Unbinder is
        // released in onDestroyView.
        unbinder2 = ButterKnife.bind(this, view);
        // newInstance always sets arguments, so getArguments is non-null for instances created
        // there.
        clientId = getArguments().getString("clientId");
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the sticky payload posted after a successful load, matched by both its type and
        // its tag.
        EventBus.getDefault().removeStickyEvent(GetClientEditInfo.class, "notifyClientInfo");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Nulls every bound view field, so any view access after this point sees null.
        unbinder2.unbind();
    }

    @Override
    protected void afterViewsInitialized() {

    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so coming back from the edit screen reloads the data.
        loadClientInfo();
    }


    public void loadClientInfo() {
        // A null or empty id only logs, and no request is sent.
        if (clientId == null || clientId.isEmpty()) {
            LogUtils.logError("", "客户 id 为null");
        } else {
            requestClientEdit(clientId);
        }
    }

    /**
     * 放弃客户
     */
    public void giveUpClient() {
        // The id is sent as a string. This subscriber, unlike the one used for loading, is given
        // the activity.
        Observable<PackResponse<String>> observable = ObjectRequest.getInstance().submitRaw(clientId + "");
        subscribe(observable, new HttpSubscriber<PackResponse<String>>(getActivity()) {

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logError("", "getFilter失败 getFilter: " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<String> packResponse) {
                super.onNext(packResponse);
                switch (packResponse.getCode()) {
                    case "200":
                        // On "200", the first message's success text is shown as a toast, which
                        // assumes the list has at least one entry. RefreshClient and
                        // toFromActivity are then posted with true.
                        List<PackResponse.MsgBean> list = packResponse.getMsg();
                        ToastUtils.showShortToast(list.get(0).getSuccess());
                        EventBus.getDefault().post(true, "RefreshClient");
                        EventBus.getDefault().post(true, "toFromActivity");
                        break;
                }
            }
        });
    }
}
