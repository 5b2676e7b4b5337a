/*
 * Shows the details of one product, using a product id, an implement id, an action string and two
 * permission flags taken from the launching Intent. initView reads those extras and builds the
 * edit/delete operation bar through setupOperationBar. It then shows either the operation bar or
 * the supplier row, depending on whether the action is sales-order. Every onResume calls
 * loadProductInfo, which fetches the product, refreshes the permission flags from the server for
 * non-sales actions and rebuilds the bar. fillProductInfo then writes the fields into the bound
 * views. Delete goes through a confirmation prompt to deleteProduct, which posts a refresh event
 * and closes the screen on a 200 reply.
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
import com.welnolor.bms.model.GetImplementProduct;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.custom.ImageText;
import com.welnolor.bms.ui.custom.TextSearchImage;
import com.welnolor.bms.ui.custom.TextTextImage;
import com.welnolor.bms.ui.custom.TitleEditImage;
import com.welnolor.bms.ui.fragment.OperationBarFragment;
import com.welnolor.bms.ui.listener.CustomLayoutInterface;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.PopUpPromptsUtils;
import com.welnolor.bms.utils.ResourcesUtils;
import com.welnolor.bms.utils.ToastUtils;

import java.util.ArrayList;

import org.simple.eventbus.EventBus;

public class ProductInfoActivity extends BaseActivity {

    @BindView(R.id.product_back)
    ImageText productBack;
    @BindView(R.id.product_search)
    TextSearchImage productSearch;
    @BindView(R.id.product_component)
    TextTextImage productComponent;
    @BindView(R.id.product_brand)
    TextTextImage productBrand;
    @BindView(R.id.product_serie)
    TextTextImage productSerie;
    @BindView(R.id.product_type)
    TextTextImage productType;
    @BindView(R.id.product_pn)
    TitleEditImage productPn;
    @BindView(R.id.product_sn)
    TitleEditImage productSn;
    @BindView(R.id.product_equipements)
    TitleEditImage productEquipements;

    @BindView(R.id.product_operation)
    FrameLayout productOperation;
    @BindView(R.id.product_supplier)
    TextTextImage productSupplier;

    /**
     * The key for both the fetch and the delete request, and it is also passed on to the edit
     * screen.
     */
    private String productId;
    /**
     * Sent with the fetch and compared with sales-order to choose between the supplier row and the
     * operation bar.
     */
    private String action;
    private String implementId;
    /**
     * Reused list of bar entries, cleared and refilled on every setupOperationBar call, always in
     * the order edit then delete.
     */
    private ArrayList<String> operations;
    private OperationBarFragment operationBarFragment;

    /**
     * These start from the Intent extras and are overwritten by the server's can_delete and
     * can_update for non-sales actions. A change only reaches the screen after setupOperationBar
     * runs again.
     */
    private Boolean canDelete = false;
    private Boolean canUpdate = false;

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_implement_product_info);
        productBack.setOnImageClickListener(new CustomLayoutInterface.OnImageClickListener() {
            @Override
            public void onImageClick(View v) {
                exitActivity();
            }
        });
        operations = new ArrayList<>();
        // Without extras, the ids and action stay null and both flags keep their initial false.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            productId = extras.getString("productId");
            implementId = extras.getString("implementId");
            action = extras.getString("action");
            canDelete = extras.getBoolean("can_delete");
            canUpdate = extras.getBoolean("can_update");
        }
        // Built here from the Intent flags so a bar exists before the network reply arrives.
        // loadProductInfo rebuilds it from the server flags later.
        setupOperationBar();
        LogUtils.logError("", "产品 id : " + productId);

        // With no product id, the visibility choice below is skipped. The bar stays as
        // setupOperationBar left it, and the supplier row keeps its layout default.
        if (TextUtils.isEmpty(productId)) {
            ToastUtils.showShortToast("产品id为null");
            return;
        }

        LogUtils.logError("", "action : " + action);

        // Sales-order products hide the operation bar and show the supplier row, with the log
        // title on the back button. Every other action does the reverse. This runs after
        // setupOperationBar, so for sales-order it overrides the bar's visibility.
        if ("sales-order".equals(action)) { // 销售流
            productOperation.setVisibility(View.GONE);
            productBack.setTvItText(ResourcesUtils.getStringSafely(R.string.product_log_title));
            productSupplier.setVisibility(View.VISIBLE);
        } else {
            productSupplier.setVisibility(View.GONE);
            productOperation.setVisibility(View.VISIBLE);
        }
    }

    private void deleteProduct() {
        // Sends the product id through submitString. Only code 200 is acted on here; any other
        // code gets just the base subscriber's handling.
        subscribeHttp(ObjectRequest.getInstance().submitString(productId), new HttpSubscriber<PackResponse<String>>(this) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logError("", "请求失败 getImplementProductEdit : " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<String> stringPackResponse) {
                super.onNext(stringPackResponse);
                switch (stringPackResponse.getCode()) {
                    case "200":
                        ToastUtils.showShortToast(stringPackResponse.getMsg().get(0).getSuccess());
                        // Posts true under the RefreshSalesLog tag so subscribers to that tag can
                        // reload before this screen closes.
                        EventBus.getDefault().post(true, "RefreshSalesLog");
                        exitActivity();
                        break;
                }
            }
        });
    }

    /**
     * Example: canUpdate true and canDelete false give [edit], so the bar is shown and the
     * fragment committed. Both false give an empty list, so the bar is hidden and the transaction
     * is never committed.
     */
    private void setupOperationBar() {
        operations.clear();
        if (canUpdate) {
            operations.add("edit");
        }
        if (canDelete) {
            operations.add("delete");
        }
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // Once committed, replace swaps out any bar fragment from an earlier call, so repeated
        // rebuilds from loadProductInfo do not stack fragments.
        transaction.replace(R.id.product_operation, operationBarFragment = new OperationBarFragment(operations));
        if (operations.size() != 0) {
            productOperation.setVisibility(View.VISIBLE);
            // commitAllowingStateLoss lets the commit proceed even after the activity state has
            // been saved, where a plain commit would throw.
            transaction.commitAllowingStateLoss();
        } else {
            productOperation.setVisibility(View.GONE);
        }
        // The listener is attached to the new fragment whether or not it was committed.
        operationBarFragment.setListener(new OperationBarFragment.OnOperationBarItemListener() {
            @Override
            public void onItemClick(int position, String item) {
                // 点击事件
                switch (item) {
                    case "edit":
                        // The edit screen gets the same product and implement ids. When the user
                        // comes back, onResume reloads this screen's data.
                        Intent intent = new Intent(ProductInfoActivity.this, ImplementProductEditActivity.class);
                        intent.putExtra("productId", productId);
                        intent.putExtra("implementId", implementId);
                        launchIntent(intent);
                        break;
                    case "delete":
                        // 删除
                        LogUtils.logError("", "点击  删除");
                        // The prompt uses the back button's current text as the product name. The
                        // confirm view runs the delete, while searchView only closes the dialog.
                        PopUpPromptsUtils.showThreeButtonPrompt(ProductInfoActivity.this, "确定删除" + productBack.getText().getText().toString() + "吗?", "删除", "取消");
                        PopUpPromptsUtils.ensureView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The dialog is dismissed as soon as the request is started, not
                                // when its reply arrives.
                                deleteProduct();
                                PopUpPromptsUtils.dismissDialog();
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

    /**
     * Each view is written only when its value is non-null, so a missing value leaves whatever
     * that view showed before instead of clearing it.
     */
    private void fillProductInfo(GetImplementProduct.ModelBean model) {
        if (model.getName() != null)
            productSearch.setTextTwo(model.getName());
        if (model.getProductComponent() != null)
            productComponent.setTextTwo(model.getProductComponent().getName());
        if (model.getProductComponent() != null)
            productComponent.setTextTwo(model.getProductComponent().getName());
        if (model.getProductBrand() != null)
            productBrand.setTextTwo(model.getProductBrand().getName());
        if (model.getProductSerie() != null)
            productSerie.setTextTwo(model.getProductSerie().getName());
        if (model.getProductType() != null)
            productType.setTextTwo(model.getProductType().getName());
        if (model.getPn() != null)
            productPn.setTextTwo(model.getPn());
        if (model.getSn() != null)
            productSn.setTextTwo(model.getSn());
        if (model.getEquipements() != null)
            productEquipements.setTextTwo(model.getEquipements());
        if (model.getSupplier() != null) {
            productSupplier.setTextTwo(model.getSupplier().getName());
            // Re-registered on each fill with a handler that keeps this model and opens
            // SupplierInfoActivity with its supplier id.
            productSupplier.setOnImageClickListener(new CustomLayoutInterface.OnImageClickListener() {
                @Override
                public void onImageClick(View v) {
                    Intent intent = new Intent(ProductInfoActivity.this, SupplierInfoActivity.class);
                    intent.putExtra("supplierId", model.getSupplier().getId());
                    launchIntent(intent);
                }
            });
        }
    }

    public void loadProductInfo() {
        // The request carries both the action and the product id read in initView.
        subscribeHttp(ObjectRequest.getInstance().getImplementProduct(action, productId), new HttpSubscriber<PackResponse<GetImplementProduct>>(this) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logError("", "getImplementProductEdit : " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<GetImplementProduct> getImplementProductPackResponse) {
                super.onNext(getImplementProductPackResponse);

                switch (getImplementProductPackResponse.getCode()) {
                    case "200":
                        // For sales-order products the Intent flags are kept and the bar is not
                        // rebuilt, so it keeps the state initView gave it.
                        if (!"sales-order".equals(action)) {
                            canDelete = getImplementProductPackResponse.getData().getModel().getCan_delete();
                            canUpdate = getImplementProductPackResponse.getData().getModel().getCan_update();
                            setupOperationBar();
                        }
                        // The fields are filled whatever the action, after any bar rebuild.
                        fillProductInfo(getImplementProductPackResponse.getData().getModel());
                        break;
                }
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the fields and permissions after returning from the
        // edit or supplier screen.
        loadProductInfo();
    }
}
