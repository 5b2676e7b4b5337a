/*
 * Displays one product row with its name plus type, component, brand and series. Each of the last
 * four falls back to the not-set text when its nested object is null. Tapping the row opens
 * ProductInfoActivity with the product id and action. The implement record id is added only for
 * the "implement" action.
 */
package com.welnolor.bms.ui.adapter.viewholde;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welnolor.bms.R;
import com.welnolor.bms.model.ProductList;
import com.welnolor.bms.ui.activity.ProductInfoActivity;
import com.welnolor.bms.ui.adapter.base.SimpleItem;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.custom.TitleTextView;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.ResourcesUtils;

public class ProductItem extends SimpleItem<ProductList.ListBean> {

    @BindView(R.id.product_name)
    TextView productName;
    @BindView(R.id.product_type)
    TitleTextView productType;
    @BindView(R.id.product_component)
    TitleTextView productComponent;
    @BindView(R.id.product_brand)
    TitleTextView productBrand;
    @BindView(R.id.product_serie)
    TitleTextView productSerie;
    @BindView(R.id.product_background)
    LinearLayout productBackground;


    private Activity activity;

    public ProductItem(Activity activity) {
        super(activity, R.layout.item_implement_product);
        this.activity = activity;
    }

    @Override
    public void bindData(final ProductList.ListBean data, int position) {
        // The name is set directly with no fallback, unlike the four nested fields below.
        productName.setText(data.getName());
        // Each nested object is checked on its own, so a product with a type but no brand shows
        // the type name and the not-set text for brand.
        if (data.getProductType() == null) {
            productType.setText(ResourcesUtils.getStringSafely(R.string.not_set));

        } else {
            productType.setText(data.getProductType().getName());
        }
        if (data.getProductComponent() == null) {
            productComponent.setText(ResourcesUtils.getStringSafely(R.string.not_set));
        } else {
            productComponent.setText(data.getProductComponent().getName());
        }
        if (data.getProductBrand() == null) {
            productBrand.setText(ResourcesUtils.getStringSafely(R.string.not_set));
        } else {
            productBrand.setText(data.getProductBrand().getName());
        }
        if (data.getProductSerie() == null) {
            productSerie.setText(ResourcesUtils.getStringSafely(R.string.not_set));
        } else {
            productSerie.setText(data.getProductSerie().getName());
        }
        // The listener captures data, so a tap uses the entry from the latest bind, whose listener
        // replaces any earlier one on this view.
        productBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.logDebug("", "点击");
                Intent intent = new Intent(activity, ProductInfoActivity.class);
                // The constant is the receiver, so a null action just skips this extra instead of
                // throwing. Action "implement" yields the extras implementId, productId and
                // action; any other value yields only productId and action.
                if ("implement".equals(data.getAction())) {
                    intent.putExtra("implementId", data.getImplement_record_id());
                }
                intent.putExtra("productId", data.getId());

                intent.putExtra("action", data.getAction());
                BaseActivity.launchIntent(intent);
            }
        });

    }
}
