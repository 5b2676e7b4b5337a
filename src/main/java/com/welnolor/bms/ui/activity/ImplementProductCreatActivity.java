/*
 * Lets the user add a product to an implementation record by picking type, component, brand,
 * series and product in one shared single-choice popup, then entering PN, SN and equipment text
 * and saving. Type and brand choices come from option groups reloaded on each resume. The
 * component list is fetched after a type pick, series after a brand pick, and products after a
 * series pick, each request using the ids chosen so far. A pick resets the ids and labels of the
 * levels below it, so later requests and the save never carry stale lower choices. Only a "200"
 * response code changes state.
 */
package com.welnolor.bms.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.welnolor.bms.R;
import com.welnolor.bms.model.GetNew;
import com.welnolor.bms.model.IdBean;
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

public class ImplementProductCreatActivity extends BaseActivity {

    /**
     * The TextTextImage rows show the chosen label through setTextTwo. The TitleEditImage rows
     * supply free text through getEdieText.
     */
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
     * One popup is reused by every picker. Each click installs a new listener before showing it,
     * so the selection goes to the row that was clicked last.
     */
    private SingleChooseForOpetionPopUpwindow popupChooser;
    /**
     * Starts empty, so findValues returns an empty list until the first successful loadOptions
     * reply arrives.
     */
    private List<OptionsBean> options = new ArrayList<>();
    /**
     * Read from the launching intent and sent with the save request.
     */
    private String implementId;
    /**
     * The ids start as "" rather than null, so submit's emptiness checks and the "" + id selection
     * arguments see an empty value before any pick, not the text "null".
     */
    private String typeId="";
    private String componentId="";
    private String brandId="";
    private String serieId="";
    private String productId="";

    /**
     * Per-level lists, each filled when its request returns 200; a pick at a higher level empties
     * the lists it invalidates.
     */
    private List<OptionsBean.ValueBean> componentValues = new ArrayList<>();
    private List<OptionsBean.ValueBean> serieValues = new ArrayList<>();
    private List<OptionsBean.ValueBean> productValues = new ArrayList<>();


    /**
     * Scans the groups in order and returns the value list of the first one whose key contains
     * input as a substring. For example, a group keyed "product_type" matches input
     * "product_type". If no group matches, including before options load, the result is a new
     * empty list.
     */
    private List<OptionsBean.ValueBean> findValues(String input) {
        LogUtils.logError("", "option : " + options.size());
        for (OptionsBean option : options) {
            if (option.getKey().contains(input))
                return option.getValue();
        }
        return new ArrayList<>();
    }

    /**
     * Replaces options as a whole on "200". An error or any other code keeps the previous list, so
     * the type and brand pickers go on showing earlier data.
     */
    public void loadOptions() {
        subscribeHttp(ObjectRequest.getInstance().getNewImplement(),
                new HttpSubscriber<PackResponse<GetNew>>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.logError("", "请求失败 getContactEdit : " + e.getMessage());

                    }

                    @Override
                    public void onNext(PackResponse<GetNew> value) {
                        super.onNext(value);

                        switch (value.getCode()) {
                            case "200":
                                options = value.getData().getOptions();
                                break;

                        }

                    }
                });
    }

    /**
     * Fetches components for the current typeId. The type picker empties componentValues just
     * before calling this, so the component row shows its no-results toast until the reply lands.
     */
    public void loadComponents() {
        subscribeHttp(ObjectRequest.getInstance().getOptionValues(typeId),
                new HttpSubscriber<PackResponse<List<OptionsBean.ValueBean>>>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.logError("", "请求失败 getContactEdit : " + e.getMessage());

                    }

                    @Override
                    public void onNext(PackResponse<List<OptionsBean.ValueBean>> value) {
                        super.onNext(value);

                        switch (value.getCode()) {
                            case "200":
                                componentValues = value.getData();
                                break;

                        }

                    }
                });
    }

    /**
     * Sends the four ids as they stand when the series is picked. Ids not chosen yet go out as
     * empty strings.
     */
    public void loadProducts() {
        subscribeHttp(ObjectRequest.getInstance().getOptionValues2(componentId,brandId,typeId,serieId),
                new HttpSubscriber<PackResponse<List<OptionsBean.ValueBean>>>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.logError("", "请求失败 getContactEdit : " + e.getMessage());

                    }

                    @Override
                    public void onNext(PackResponse<List<OptionsBean.ValueBean>> value) {
                        super.onNext(value);

                        switch (value.getCode()) {
                            case "200":
                                productValues = value.getData();
                                break;

                        }

                    }
                });
    }


    /**
     * Series depend only on componentId and brandId. Any earlier series list stays in place until
     * a "200" reply replaces it.
     */
    public void loadSeries() {
        subscribeHttp(ObjectRequest.getInstance().getOptionValues3(componentId, brandId),
                new HttpSubscriber<PackResponse<List<OptionsBean.ValueBean>>>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.logError("", "请求失败 getContactEdit : " + e.getMessage());

                    }

                    @Override
                    public void onNext(PackResponse<List<OptionsBean.ValueBean>> value) {
                        super.onNext(value);
                        switch (value.getCode()) {
                            case "200":
                                serieValues = value.getData();
                                break;

                        }

                    }
                });
    }


    /**
     * The save is refused only when all four ids and all three text fields are empty. A chosen
     * productId alone does not pass this check, although it is sent.
     */
    public void submit(){
        String type = componentId;
        String brand = brandId;
        String Type = typeId;
        String serie = serieId;
        String pn = productPn.getEdieText();
        String sn =productSn.getEdieText();
        String equipmentId = productEquipements.getEdieText();


        if (TextUtils.isEmpty(type)&&TextUtils.isEmpty(brand)&&TextUtils.isEmpty(Type)&&TextUtils.isEmpty(serie)
                &&TextUtils.isEmpty(pn)&&TextUtils.isEmpty(sn)&&TextUtils.isEmpty(equipmentId)){
            ToastUtils.showShortToast("请至少填写一项");
            return;
        }

        // The text fields are read again here instead of reusing the locals. They go to the server
        // together with productId and implementId.
        subscribeHttp(ObjectRequest.getInstance().saveNewForm6(productId,componentId,brandId,typeId,serieId,
                productPn.getEdieText(),productSn.getEdieText(),productEquipements.getEdieText(),implementId),
                new HttpSubscriber<PackResponse<IdBean>>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.logError("", "请求失败 getContactEdit : " + e.getMessage());

                    }

                    @Override
                    public void onNext(PackResponse<IdBean> value) {
                        super.onNext(value);

                        switch (value.getCode()) {
                            case "200":
                                // Takes the success text from the first message entry, so a "200"
                                // reply must carry at least one message. The screen closes after
                                // the toast.
                                ToastUtils.showShortToast(((PackResponse.MsgBean) value.getMsg().get(0)).getSuccess());

                                exitActivity();
                                break;

                        }

                    }
                });
    }




    /**
     * Runs on every resume, so the type and brand groups are refreshed after returning from
     * another screen. A late reply simply replaces options.
     */
    @Override
    protected void onResume() {
        super.onResume();


        loadOptions();

    }

    /**
     * The back image closes the screen. Without an implementId the method shows a toast and
     * returns before any picker listener is attached, so the picker rows stay inert; save is still
     * wired through the binder.
     */
    @Override
    protected void initView() {
        setContentView(R.layout.activity_implement_product_edit);

        productBack.setTvItText(ResourcesUtils.getStringSafely(R.string.product_implement_new));
        productBack.setOnImageClickListener(new CustomLayoutInterface.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                exitActivity();
            }
        });
        // The null check keeps the existing popup if initView runs again.
        if (popupChooser == null) {
            popupChooser = new SingleChooseForOpetionPopUpwindow(this);
        }

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            implementId = bundle.getString("implementId");
        }
        if(TextUtils.isEmpty(implementId)){
            ToastUtils.showShortToast("实施记录id为null");
            return;
        }


        // Type choices come from the "product_type" group. The current typeId is passed so the
        // popup can mark the existing choice.
        productType.setOnImageClickListener(new CustomLayoutInterface.OnImageClickListener() {
             @Override
             public void onImageClick(View view) {
                 popupChooser.setListener(new SingleChooseForOpetionPopUpwindow.OnPopupWindowListener() {
                     @Override
                     public void onItemSelected(String s, String s1) {
                         LogUtils.logError("", "确定返回: " + s + "&" + s1);
                         // Picking type "3" sends getOptionValues("3") and returns the component,
                         // brand, series and product ids to "". All dependent lists are emptied as
                         // well.
                         typeId = s;
                         componentValues = new ArrayList<>();
                         loadComponents();
                         productType.setTextTwo(s1);
                         // A new type invalidates every lower level, including the loaded series.
                         serieValues = new ArrayList<>();
                         productComponent.setTextTwo("");
                         productBrand.setTextTwo("");
                         productSerie.setTextTwo("");
                         productName.setTextTwo("");
                         componentId = "";
                         brandId = "";
                         serieId = "";
                         productId = "";
                         productValues.clear();
                     }

                     @Override
                     public void onDismiss() {
                     }
                 });//此处对话框返回的是id和内容
                 popupChooser.setData(findValues("product_type"));
                 popupChooser.showWithSelection("" + typeId, productType);
             }
         });

        // Uses the list filled by loadComponents. If that list is empty, a toast is shown instead
        // of an empty popup.
        productComponent.setOnImageClickListener(new CustomLayoutInterface.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                popupChooser.setListener(new SingleChooseForOpetionPopUpwindow.OnPopupWindowListener() {
                        @Override
                        public void onItemSelected(String s, String s1) {
                            LogUtils.logError("", "确定返回: " + s + "&" + s1);
                            // A component pick fetches nothing itself. It clears brand, series and
                            // product, so loadSeries and loadProducts use the new component once
                            // those rows are picked again.
                            componentId = s;
                            productComponent.setTextTwo(s1);
                            brandId="";
                            serieId="";
                            serieValues = new ArrayList<>();
                            productId="";
                            productBrand.setTextTwo("");
                            productSerie.setTextTwo("");
                            productName.setTextTwo("");
                            productValues.clear();

                        }

                        @Override
                        public void onDismiss() {
                        }
                    });
                if(componentValues.size()>0) {
                    popupChooser.setData(componentValues);
                    popupChooser.showWithSelection("" + componentId, productComponent);

                }else{
                    ToastUtils.showShortToast("未查询到结果,请重新选择");
                }
            }
        });

        productBrand.setOnImageClickListener(new CustomLayoutInterface.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                popupChooser.setListener(new SingleChooseForOpetionPopUpwindow.OnPopupWindowListener() {
                    @Override
                    public void onItemSelected(String s, String s1) {
                        LogUtils.logError("", "确定返回: " + s + "&" + s1);
                        // brandId is set before loadSeries, so that request carries the new brand
                        // together with the current componentId.
                        brandId = s;
                        loadSeries();
                        productBrand.setTextTwo(s1);
                        productSerie.setTextTwo("");
                        productName.setTextTwo("");
                        serieId = "";
                        productId = "";
                        productValues.clear();
                    }

                    @Override
                    public void onDismiss() {
                    }
                });//此处对话框返回的是id和内容
                // Brand choices come from the static "product_brand" group and do not depend on
                // the chosen component.
                popupChooser.setData(findValues("product_brand"));
                popupChooser.showWithSelection("" + brandId, productBrand);
            }
        });

        productSerie.setOnImageClickListener(new CustomLayoutInterface.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                popupChooser.setListener(new SingleChooseForOpetionPopUpwindow.OnPopupWindowListener() {
                    @Override
                    public void onItemSelected(String s, String s1) {
                        LogUtils.logError("", "确定返回: " + s + "&" + s1);
                        // serieId is set before loadProducts so the request includes it. The
                        // product list is emptied first, so no product from the old series can be
                        // chosen while the reply is pending.
                        serieId = s;
                        productSerie.setTextTwo(s1);
                        productName.setTextTwo("");
                            productId = "";
                        productValues.clear();
                        loadProducts();
                    }

                    @Override
                    public void onDismiss() {
                    }
                });//此处对话框返回的是id和内容
                // The series list exists only after a brand pick has received a "200" reply. Until
                // then this branch shows the toast.
                if (serieValues.size() > 0) {
                    popupChooser.setData(serieValues);
                    popupChooser.showWithSelection("" + serieId, productSerie);

                } else {
                    ToastUtils.showShortToast("未查询到结果,请重新选择");
                }
            }
        });

        productName.setOnImageClickListener(new CustomLayoutInterface.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                popupChooser.setListener(new SingleChooseForOpetionPopUpwindow.OnPopupWindowListener() {
                    @Override
                    public void onItemSelected(String s, String s1) {
                        LogUtils.logError("", "确定返回: " + s + "&" + s1);
                        // Product is the lowest level, so a pick here resets nothing else.
                        productId = s;
                        productName.setTextTwo(s1);
                    }

                    @Override
                    public void onDismiss() {
                    }
                });//此处对话框返回的是id和内容
                // The product list is empty until a series pick gets a "200" reply, and any
                // higher-level pick empties it again.
                if (productValues.size() > 0) {
                    popupChooser.setData(productValues);
                    popupChooser.showWithSelection("" + productId, productName);
                } else {
                    ToastUtils.showShortToast("没有产品,请重新选择");
                }
            }
        });




    }

    @Override
    protected void initData() {

    }

    /**
     * Reached through the binder's debounced click listener on the save view.
     */
    @OnClick(R.id.product_save)
    public void onViewClicked() {
        submit();
    }
}
