/*
 * Edits the product attached to an implement record. Each time the screen resumes it fetches the
 * record and its option lists, then fills the form. The pickers form a cascade: type leads to
 * component, component and brand lead to series, and all four lead to product names. A pick at one
 * level clears the levels below it and starts the request for the next list. All pickers share one
 * popup and fill it with their own listener and data on each tap. The lists arrive asynchronously
 * into fields, so a picker shows whatever has arrived by then. Save sends the ids and the edited
 * texts, then closes the screen when the code is "200".
 */
package com.welnolor.bms.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.welnolor.bms.R;
import com.welnolor.bms.model.GetImplementProduct;
import com.welnolor.bms.model.OptionsBean;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.custom.ImageText;
import com.welnolor.bms.ui.custom.TextTextImage;
import com.welnolor.bms.ui.custom.TitleEditImage;
import com.welnolor.bms.ui.listener.CustomLayoutInterface;
import com.welnolor.bms.ui.popupwindow.SingleChooseForOpetionPopUpwindow;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.ResourcesUtils;
import com.welnolor.bms.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ImplementProductEditActivity extends BaseActivity {
    @BindView(R.id.product_back)
    ImageText productBack;
    @BindView(R.id.product_type)
    TextTextImage productType;
    @BindView(R.id.product_component)
    TextTextImage productComponent;
    @BindView(R.id.product_brand)
    TextTextImage productBrand;
    @BindView(R.id.product_serie)
    TextTextImage productSerie;
    @BindView(R.id.product_name)
    TextTextImage productName;
    @BindView(R.id.product_pn)
    TitleEditImage productPn;
    @BindView(R.id.product_sn)
    TitleEditImage productSn;
    @BindView(R.id.product_equipements)
    TitleEditImage productEquipements;

    /**
     * Stays null when the activity starts without extras. productId is the key for the load
     * request and the first argument of the save request.
     */
    private String productId; //intent的参数
    private String implementId;

    /**
     * Replaced as a whole by each load response. The type and brand pickers search it, while the
     * component, series and name lists are fetched per selection.
     */
    private List<OptionsBean> options = new ArrayList<>();
    /**
     * Selected ids, where "" means nothing has been chosen yet. They feed the option requests and
     * the save request.
     */
    String productTypeId = "", componentId = "", brandId = "", serieId = "";

    /**
     * Filled only by the load responses and emptied by a pick at a higher level. Until then the
     * matching picker shows a toast instead of the popup.
     */
    private List<OptionsBean.ValueBean> componentOptions = new ArrayList<>();
    /**
     * Filled by loadSeries and emptied by a type or component pick; it is not reloaded after a
     * component pick, only after a brand pick or in fillModel.
     */
    private List<OptionsBean.ValueBean> serieOptions = new ArrayList<>();

    String selectedProductId = "";
    /**
     * Unlike the other lists, this one is cleared in place by picks and is replaced only by a
     * loadProductNames response.
     */
    List<OptionsBean.ValueBean> productNameOptions = new ArrayList<>();
    /**
     * One popup serves all five pickers, so each click handler must install its listener before
     * showing it.
     */
    private SingleChooseForOpetionPopUpwindow popupWindow;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_implement_product_edit);
        productBack.setTvItText(ResourcesUtils.getStringSafely(R.string.product_implement_edit));
        productBack.setOnImageClickListener(new CustomLayoutInterface.OnImageClickListener() {
            @Override
            public void onImageClick(View v) {
                exitActivity();
            }
        });
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            productId = bundle.getString("productId");
            implementId = bundle.getString("implementId");
        }

        LogUtils.logDebug("", "产品 id : " + productId);

        // An empty id stops setup here, so no popup is created and no picker is wired; only the
        // back button responds.
        if (TextUtils.isEmpty(productId)) {
            ToastUtils.showToast("产品id为null");
            return;
        }

        if (popupWindow == null) popupWindow = new SingleChooseForOpetionPopUpwindow(ImplementProductEditActivity.this);

        // The pickers are wired only after the popup exists, so their handlers can use popupWindow
        // without a null check.
        productType.setOnImageClickListener(this::onProductTypeClick);
        productComponent.setOnImageClickListener(this::onComponentClick);
        productBrand.setOnImageClickListener(this::onBrandClick);
        productSerie.setOnImageClickListener(this::onSerieClick);
        productName.setOnImageClickListener(this::onNameClick);


    }

    @Override
    protected void initData() {

    }

    /**
     * 根据key筛选数据
     */
    private List<OptionsBean.ValueBean> findOptionValues(String keys) {
        //处理筛选
        LogUtils.logDebug("", "option : " + options.size());
        // Options are scanned in order and the first whose key contains keys as a substring wins,
        // so "product_brand" would also match a longer key that embeds it.
        for (OptionsBean optionsBean : options) {
            String opKey = optionsBean.getKey();
            if (opKey.contains(keys)) {
                return optionsBean.getValue();
            }
        }
        // A miss yields an empty list, not null, so the popup is still shown, only with no
        // entries.
        return new ArrayList<>();
    }


    /**
     * The order is listener, then data, then show: setting the listener first means this picker's
     * choice goes here and not to the listener left by the previous picker.
     */
    private void onProductTypeClick(View view) {
        popupWindow.setListener(new SingleChooseForOpetionPopUpwindow.OnPopupWindowListener() {

            @Override
            public void onItemSelected(String value, String key) {
                LogUtils.logDebug("", "确定返回: " + value + "&" + key);
                productTypeId = value;
                // The component list is emptied before the new request, so until the response
                // arrives the component picker shows its toast instead of stale entries for the
                // old type.
                componentOptions = new ArrayList<>();
                loadComponents();
                productType.setTextTwo(key);
                // The shown text, the lower ids and the dependent lists are reset here.
                componentId = "";
                brandId = "";
                serieId = "";
                selectedProductId = "";
                serieOptions = new ArrayList<>();
                productComponent.setTextTwo("");
                productBrand.setTextTwo("");
                productSerie.setTextTwo("");
                productName.setTextTwo("");
                productNameOptions.clear();
            }

            @Override
            public void onDismiss() {
            }
        });
        popupWindow.setData(findOptionValues("product_type"));
        popupWindow.showWithSelection("" + productTypeId, productType);
    }

    private void onComponentClick(View view) {
        popupWindow.setListener(new SingleChooseForOpetionPopUpwindow.OnPopupWindowListener() {

            @Override
            public void onItemSelected(String value, String key) {
                LogUtils.logDebug("", "确定返回: " + value + "&" + key);
                // Brand options come from the static options list and are not re-fetched. Series
                // are emptied but only reloaded after a brand pick, so the user has to pick a
                // brand again.
                componentId = value;
                brandId = "";
                serieId = "";
                selectedProductId = "";
                serieOptions = new ArrayList<>();
                productComponent.setTextTwo(key);
                productBrand.setTextTwo("");
                productSerie.setTextTwo("");
                productName.setTextTwo("");
                productNameOptions.clear();

            }

            @Override
            public void onDismiss() {
            }
        });

        // The list is empty until a type has been loaded or picked and loadComponents has answered
        // with code "200".
        if (componentOptions.size() > 0) {
            popupWindow.setData(componentOptions);
            popupWindow.showWithSelection("" + componentId, productComponent);
        } else {
            ToastUtils.showToast("未查询到结果,请重新选择类别");
        }
    }

    private void onBrandClick(View view) {
        popupWindow.setListener(new SingleChooseForOpetionPopUpwindow.OnPopupWindowListener() {

            @Override
            public void onItemSelected(String value, String key) {
                LogUtils.logDebug("", "确定返回: " + value + "&" + key);
                // loadSeries sends the componentId in effect at this moment together with the new
                // brand.
                brandId = value;
                serieId = "";
                selectedProductId = "";
                loadSeries();
                productBrand.setTextTwo(key);
                productSerie.setTextTwo("");
                productName.setTextTwo("");
                productNameOptions.clear();
            }

            @Override
            public void onDismiss() {
            }
        });
        popupWindow.setData(findOptionValues("product_brand"));
        popupWindow.showWithSelection("" + brandId, productBrand);
    }

    private void onSerieClick(View view) {
        popupWindow.setListener(new SingleChooseForOpetionPopUpwindow.OnPopupWindowListener() {

            @Override
            public void onItemSelected(String value, String key) {
                LogUtils.logDebug("", "确定返回: " + value + "&" + key);
                // Product names need all four ids, so they are requested only from here and from
                // fillModel.
                serieId = value;
                productSerie.setTextTwo(key);
                productName.setTextTwo("");
                productNameOptions.clear();
                loadProductNames();

            }

            @Override
            public void onDismiss() {
            }
        });
        if (serieOptions.size() > 0) {
            popupWindow.setData(serieOptions);
            popupWindow.showWithSelection("" + serieId, productSerie);
        } else {
            ToastUtils.showToast("未查询到结果,请重新选择品牌");
        }
    }

    private void onNameClick(View view) {
        popupWindow.setListener(new SingleChooseForOpetionPopUpwindow.OnPopupWindowListener() {

            @Override
            public void onItemSelected(String value, String key) {
                LogUtils.logDebug("", "确定返回: " + value + "&" + key);
                // The name is the lowest level, so picking it changes only the selected id and the
                // shown text.
                selectedProductId = value;
                productName.setTextTwo(key);
            }

            @Override
            public void onDismiss() {
            }
        });
        if (productNameOptions.size() > 0) {
            popupWindow.setData(productNameOptions);
            popupWindow.showWithSelection("" + selectedProductId, productName);
        } else {
            ToastUtils.showToast("没有产品,请重新选择");
        }
    }

    /**
     * Each block runs only when its part is present, so a missing part keeps the current id; on
     * the first load that is "". The dependent lists are then requested by the same rules as the
     * pickers. For example, a model with type and component but no brand triggers only
     * loadComponents.
     */
    private void fillModel(GetImplementProduct.ModelBean modelBean) {
        if (modelBean.getName() != null) {
            productName.setTextTwo(modelBean.getName());
            // The product id is taken together with the name, so a save without a new name pick
            // keeps the stored product.
            selectedProductId = modelBean.getProduct_id();
        }
        if (modelBean.getProductComponent() != null) {
            productComponent.setTextTwo(modelBean.getProductComponent().getName());
            componentId = modelBean.getProductComponent().getId();
        }

        if (modelBean.getProductBrand() != null) {
            productBrand.setTextTwo(modelBean.getProductBrand().getName());
            brandId = modelBean.getProductBrand().getId();
        }

        if (modelBean.getProductSerie() != null) {
            productSerie.setTextTwo(modelBean.getProductSerie().getName());
            serieId = modelBean.getProductSerie().getId();
        }
        if (modelBean.getProductType() != null) {
            productType.setTextTwo(modelBean.getProductType().getName());
            productTypeId = modelBean.getProductType().getId();
        }
        // PN, SN and equipment have no picker; they are shown through setTextTwo and read back in
        // saveImplement through getEdieText.
        if (modelBean.getPn() != null) {
            productPn.setTextTwo(modelBean.getPn());
        }

        if (modelBean.getSn() != null) {
            productSn.setTextTwo(modelBean.getSn());
        }

        if (modelBean.getEquipements() != null) {
            productEquipements.setTextTwo(modelBean.getEquipements());
        }


        //加载列表
        if (!TextUtils.isEmpty(productTypeId)) {
            loadComponents();
        }

        if (!TextUtils.isEmpty(componentId) && !TextUtils.isEmpty(brandId)) {
            loadSeries();
        }

        if (!TextUtils.isEmpty(componentId)
                && !TextUtils.isEmpty(brandId)
                && !TextUtils.isEmpty(productTypeId)
                && !TextUtils.isEmpty(serieId)
                ) {
            loadProductNames();
        }
    }

    /**
     * This runs from onResume, so the form is refilled from the server each time the screen
     * returns to the front.
     */
    public void loadImplementProduct() {
        subscribeHttp(ObjectRequest.getInstance().getImplementProduct("implement", productId),
                new HttpSubscriber<PackResponse<GetImplementProduct>>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.logDebug("", "请求失败 getContactEdit : " + e.getMessage());
                    }

                    @Override
                    public void onNext(PackResponse<GetImplementProduct> result) {
                        super.onNext(result);
                        // Any code other than "200" leaves options and the form as they were.
                        switch (result.getCode()) {
                            case "200":
                                // options is assigned before fillModel so the type and brand
                                // pickers search the new lists.
                                options = result.getData().getOptions();
                                fillModel(result.getData().getModel());
                                break;
                            default:
                                break;
                        }
                    }
                });
    }

    /**
     * Components depend only on the product type id.
     */
    public void loadComponents() {
        subscribeHttp(ObjectRequest.getInstance().getOptionValues(productTypeId),
                new HttpSubscriber<PackResponse<List<OptionsBean.ValueBean>>>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.logDebug("", "请求失败 getContactEdit : " + e.getMessage());
                    }

                    @Override
                    public void onNext(PackResponse<List<OptionsBean.ValueBean>> result) {
                        super.onNext(result);
                        switch (result.getCode()) {
                            case "200":
                                // The response replaces the list that the type pick emptied, which
                                // enables the component picker.
                                componentOptions = result.getData();
                                break;
                            default:
                                break;
                        }
                    }
                });
    }


    /**
     * Arguments go in the order component, brand, type, series, the same ids that fillModel checks
     * before calling this.
     */
    public void loadProductNames() {
        subscribeHttp(ObjectRequest.getInstance().getOptionValues2(componentId, brandId, productTypeId, serieId),
                new HttpSubscriber<PackResponse<List<OptionsBean.ValueBean>>>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.logDebug("", "请求失败 getProductName : " + e.getMessage());
                    }

                    @Override
                    public void onNext(PackResponse<List<OptionsBean.ValueBean>> result) {
                        super.onNext(result);
                        switch (result.getCode()) {
                            case "200":
                                productNameOptions = result.getData();
                                break;
                            default:
                                break;
                        }

                    }
                });
    }

    /**
     * Series depend on component and brand together.
     */
    public void loadSeries() {
        subscribeHttp(ObjectRequest.getInstance().getOptionValues3(componentId, brandId),
                new HttpSubscriber<PackResponse<List<OptionsBean.ValueBean>>>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.logDebug("", "请求失败 getProductSerie : " + e.getMessage());
                    }

                    @Override
                    public void onNext(PackResponse<List<OptionsBean.ValueBean>> result) {
                        super.onNext(result);
                        switch (result.getCode()) {
                            case "200":
                                serieOptions = result.getData();
                                break;
                            default:
                                break;
                        }
                    }
                });
    }

    public void saveImplement() {

        // The toast appears only when all seven values are empty. If any one is filled, for
        // example only the SN, the request goes out with "" for the rest. selectedProductId is not
        // part of this check.
        if (TextUtils.isEmpty(componentId) && TextUtils.isEmpty(brandId) && TextUtils.isEmpty(productTypeId)
                && TextUtils.isEmpty(serieId) && TextUtils.isEmpty(productPn.getEdieText())
                && TextUtils.isEmpty(productSn.getEdieText()) && TextUtils.isEmpty(productEquipements.getEdieText())) {
            ToastUtils.showToast("请至少填写一项");
            return;
        }
        subscribeHttp(
                ObjectRequest.getInstance()
                        .submitForm6(
                                productId,
                                selectedProductId,
                                componentId,
                                brandId,
                                productTypeId,
                                serieId,
                                productPn.getEdieText(),
                                productSn.getEdieText(),
                                productEquipements.getEdieText(),
                                implementId),
                new HttpSubscriber<PackResponse<String>>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.logDebug("", "请求失败 getContactEdit : " + e.getMessage());
                    }

                    @Override
                    public void onNext(PackResponse<String> result) {
                        super.onNext(result);
                        switch (result.getCode()) {
                            case "200":
                                // The first message entry supplies the success text shown before
                                // the screen closes.
                                ToastUtils.showToast(result.getMsg().get(0).getSuccess());
                                exitActivity();
                                break;
                            default:
                                break;
                        }
                    }
                });
    }

    /**
     * The record is fetched here rather than in initView, so every resume refetches it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadImplementProduct();
    }

    /**
     * Save is bound through the binder's debounced listener, so quick repeated taps call
     * saveImplement once.
     */
    @OnClick(R.id.product_save)
    public void onViewClicked() {
        saveImplement();
    }
}
