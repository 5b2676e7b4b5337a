/*
 * Shows one supplier's details and an edit and delete bar for it. Each onStart reads the supplier
 * id from the arguments and, if it is non-empty, requests that supplier's info. The reply fills
 * the bound views, sets the update and delete flags, rebuilds the operation bar and is posted on
 * the EventBus under several tags, one of them sticky and removed again in onDestroy. Picking
 * delete in the bar asks for confirmation and then calls deleteSupplier, whose success posts
 * refresh events for other screens.
 */
package com.welnolor.bms.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.welnolor.bms.R;
import com.welnolor.bms.model.GetSupplierInfo;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.activity.SupplierEditActivity;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.base.BaseFragment;
import com.welnolor.bms.ui.custom.TextTextImage;
import com.welnolor.bms.ui.custom.TitleEditImage;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.MathUtil;
import com.welnolor.bms.utils.PopUpPromptsUtils;
import com.welnolor.bms.utils.ToastUtils;

import java.util.ArrayList;

import org.simple.eventbus.EventBus;

public class SupplierInfoFragment extends BaseFragment {
    @BindView(R.id.supplier_main_products)
    TitleEditImage supplierMainProducts;
    @BindView(R.id.supplier_tags)
    TextTextImage supplierTags;
    @BindView(R.id.supplier_company_nature)
    TextTextImage supplierCompanyNature;
    @BindView(R.id.supplier_website)
    TextTextImage supplierWebsite;
    @BindView(R.id.supplier_established_at)
    TextTextImage supplierEstablishedAt;
    @BindView(R.id.supplier_capital)
    TextTextImage supplierCapital;
    @BindView(R.id.supplier_corp_rep)
    TextTextImage supplierCorpRep;
    @BindView(R.id.supplier_payment_cycle)
    TextTextImage supplierPaymentCycle;
    @BindView(R.id.supplier_accounts)
    TextTextImage supplierAccounts;
    @BindView(R.id.supplier_work_address)
    TitleEditImage supplierWorkAddress;
    @BindView(R.id.supplier_telephone)
    TextTextImage supplierTelephone;
    @BindView(R.id.supplier_fax)
    TextTextImage supplierFax;
    @BindView(R.id.supplier_description)
    TitleEditImage supplierDescription;
    @BindView(R.id.supplier_created_by)
    TextTextImage supplierCreatedBy;
    @BindView(R.id.supplier_operation)
    FrameLayout supplierOperation;
    @BindView(R.id.supplier_name)
    TextTextImage supplierName;
    /**
     * Per instance, read on each start from the arguments, where newInstance stores it under
     * "supplierId".
     */
    private String supplierId;
    /**
     * Both stay null until the first info reply. onNext sets them right before setupOperationBar,
     * which reads them.
     */
    private Boolean canUpdate;
    private Boolean canDelete;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_supplier_info;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void afterViewsInitialized() {
    }

    /**
     * args becomes the fragment's arguments, with the supplier id added under "supplierId".
     */
    public static Fragment newInstance(Bundle args, String mSupplierId) {
        // The caller's own Bundle gains the "supplierId" key and becomes the fragment's arguments.
        args.putString("supplierId", mSupplierId);
        Fragment fragment = new SupplierInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the sticky value posted under "notifySupplierInfo" in onNext, so that subscribers
        // registering after this fragment is gone do not receive it.
        EventBus.getDefault().removeStickyEvent(GetSupplierInfo.class, "notifySupplierInfo");
    }

    @Override
    public void onStart() {
        super.onStart();
        // Read in onStart rather than onCreate, so every start reloads the supplier, including a
        // return from the edit screen.
        supplierId = requireArguments().getString("supplierId");
        if (supplierId != null && !supplierId.isEmpty()) {
            loadSupplierInfo();
        }

    }

    private void loadSupplierInfo() {
        subscribe(ObjectRequest.getInstance().getSupplierInfo(supplierId), new HttpSubscriber<PackResponse<GetSupplierInfo>>() {

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logError("", "请求失败 getSupplierEdit: " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<GetSupplierInfo> getSupplierPackResponse) {
                // The "getClientInfo" post happens before the views are filled. The other three
                // posts follow after the operation bar is built.
                EventBus.getDefault().post(getSupplierPackResponse.getData(), "getClientInfo");
                LogUtils.logError("", "请求成功 getSupplierEdit : " + getSupplierPackResponse.getData().getModel());
                bindSupplierInfo(getSupplierPackResponse.getData());
                // The flags must be set before setupOperationBar, because it branches on them.
                canDelete = getSupplierPackResponse.getData().getModel().getCan_delete();
                canUpdate = getSupplierPackResponse.getData().getModel().getCan_update();
                setupOperationBar();
                // A sticky post keeps this value for subscribers that register later under the
                // same tag, until onDestroy removes it.
                EventBus.getDefault().postSticky(getSupplierPackResponse.getData(), "notifySupplierInfo");
                EventBus.getDefault().post(getSupplierPackResponse.getData(), "SupplierInfo");
                EventBus.getDefault().post(getSupplierPackResponse.getData(), "setEditSupplierItemInfo");
            }
        });
    }

    /**
     * Each setupOperationBar call replaces this with a new bar. The operations list is reused
     * across calls.
     */
    private OperationBarFragment operationBarFragment;
    private ArrayList<String> operations = new ArrayList<>();

    private void setupOperationBar() {
        // Clearing first keeps repeated loads from piling up entries. With both flags true, a
        // second load still gives ["edit", "delete"] and not four entries.
        operations.clear();
        if (canUpdate) {
            operations.add("edit");
        }
        if (canDelete) {
            operations.add("delete");
        }
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.supplier_operation, operationBarFragment = new OperationBarFragment(operations));
        // The transaction is committed only when at least one operation exists.
        // commitAllowingStateLoss lets the commit go through even after the activity has saved its
        // state. With no operations, the container is hidden.
        if (operations.size() > 0) {
            transaction.commitAllowingStateLoss();
            supplierOperation.setVisibility(View.VISIBLE);
        } else {
            supplierOperation.setVisibility(View.GONE);
        }
        // The listener is attached to the bar instance created just above, so each rebuild carries
        // its own handler.
        operationBarFragment.setListener(new OperationBarFragment.OnOperationBarItemListener() {
            @Override
            public void onItemClick(int position, String operation) {
                switch (operation) {
                    case "edit":
                        // The edit screen gets the same id under the same "supplierId" key that
                        // this fragment reads.
                        Intent intent = new Intent(getActivity(), SupplierEditActivity.class);
                        intent.putExtra("supplierId", supplierId);
                        BaseActivity.launchIntent(intent);
                        break;
                    case "delete":
                        // After the prompt is shown, the listeners are set on the two views that
                        // PopUpPromptsUtils exposes. The confirm view closes the dialog and then
                        // deletes. The other view only closes it.
                        PopUpPromptsUtils.showThreeButtonPrompt(getActivity(), "确定删除供应商吗?", "删除", "取消");
                        PopUpPromptsUtils.ensureView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PopUpPromptsUtils.dismissDialog();
                                deleteSupplier();
                            }
                        });
                        PopUpPromptsUtils.searchView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PopUpPromptsUtils.dismissDialog();
                            }
                        });
                        break;

                }
            }
        });

    }

    private void deleteSupplier() {
        // The request passes the literal "supplier" together with the id. Appending "" turns the
        // id into a String, and a null id becomes "null".
        subscribe(ObjectRequest.getInstance().submitPair9("supplier", supplierId + ""), new HttpSubscriber<PackResponse<String>>(getActivity()) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logError("", "请求失败 deleteAction : " + e.getMessage());

            }

            @Override
            public void onNext(PackResponse<String> stringPackResponse) {
                super.onNext(stringPackResponse);
                String code = stringPackResponse.getCode();
                // Only code "200" is handled. Any other code gets nothing beyond the base
                // subscriber's handling.
                switch (code) {
                    case "200":
                        ToastUtils.showShortToast(stringPackResponse.getMsg().get(0).getSuccess());
                        // On success, a toast shows the first message's success text, and true is
                        // posted under two tags, which other subscribers use to refresh or
                        // navigate.
                        EventBus.getDefault().post(true, "RefreshSupplier");
                        EventBus.getDefault().post(true, "toFromActivity");
                        break;
                }
            }
        });
    }

    /**
     * Plain string fields are passed straight through. Nested objects (tags, company nature,
     * address, creator) are null-checked, and when one is null its view keeps whatever text it
     * already had.
     */
    private void bindSupplierInfo(GetSupplierInfo getSupplierInfo) {
        GetSupplierInfo.ModelBean model = getSupplierInfo.getModel();
        supplierName.setTextTwo(model.getName());
        supplierMainProducts.setTextTwo(model.getMain_products());

        if (model.getSupplierTags() != null) {
            supplierTags.setTextTwo(model.getSupplierTags().getName());
        }
        if (model.getCompanyNature() != null) {
            supplierCompanyNature.setTextTwo(model.getCompanyNature().getName());
        }

        supplierWebsite.setTextTwo(model.getWebsite());
        supplierEstablishedAt.setTextTwo(model.getEstablished_at());

        String capitalCurrency = model.getCapital_currency();

        // Only the exact value "usd" picks the dollar suffix. Any other currency, null included,
        // gets the RMB suffix.
        String curStr = "usd".equals(capitalCurrency) ? "万(美元)" : "万(人民币)";

        // Capital, in units of 10,000 of the given currency
        if (!TextUtils.isEmpty(model.getCapital())) {
            // Skipped when the capital is null or empty, since TextUtils.isEmpty covers both, so
            // the view then keeps its earlier text.
            String capital = MathUtil.formatMoney(model.getCapital()) + curStr;
            supplierCapital.setTextTwo(capital);
        }

        supplierCorpRep.setTextTwo(model.getCorp_rep());
        supplierPaymentCycle.setTextTwo(model.getPayment_cycle());
        supplierAccounts.setTextTwo(model.getAccount_number());
        if (model.getWorkingAddress() != null) {
            supplierWorkAddress.setTextTwo(model.getWorkingAddress().getAddress1());
        }
        // The work address view is made read-only on every bind.
        supplierWorkAddress.setEditEnable(false);
        supplierTelephone.setTextTwo(model.getTelephone());
        supplierFax.setTextTwo(model.getFax());
        supplierDescription.setTextTwo(model.getDescription());
        if (model.getCreatedBy() != null) {
            supplierCreatedBy.setTextTwo(model.getCreatedBy().getName());
        }
    }
}
