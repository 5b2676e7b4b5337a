/*
 * Shows a titled address editor made of one main edit box plus any number of extra rows
 * (ItemAddEditTextView) stacked in item_ll. setDate splits an incoming list: the first address
 * fills the main box, and its id, client id and new flag are kept in fields. The rest become rows
 * through addItem. The + button appends an empty new row, and each row's remove callback drops it
 * from both the addresses list and the layout. getDate rebuilds the list from what is on screen,
 * so it reflects edits made since setDate, and the attributes read in initView shape every row
 * created later.
 */
package com.welnolor.bms.ui.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.welnolor.bms.R;
import com.welnolor.bms.model.AddressesBean;
import com.welnolor.bms.ui.listener.CustomLayoutInterface;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.ResourcesUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * AddEditTextView
 * <p>
 * 可点击 + 添加编辑框的 View
 */
public class AddEditTextView extends LinearLayout {

    /**
     * Main edit box; its text, together with the addressId, clientId and isNew fields, forms the
     * first entry that getDate returns.
     */
    private EditText editText;
    private TextView titleView;
    private LinearLayout itemLayout;
    private ImageView addButton;
    private View rootView;
    private Context context;

    /**
     * Working list shared by setDate, row removal and getDate; getDate clears and refills it and
     * returns this same instance, so a list a caller got earlier changes on the next getDate or
     * setDate.
     */
    private List<AddressesBean> addresses = new ArrayList<>();
    private List<ItemAddEditTextView> itemViews = new ArrayList<>();

    private int titleResId;
    private int hintResId;
    /**
     * Read once from XML in initView, both defaulting to true; editable also shows or hides the +
     * button and locks the main box, and is passed to each new row.
     */
    private Boolean editable;
    private Boolean deletable;
    /**
     * New flag of the first entry; stays true until setDate receives a non-empty list.
     */
    private Boolean isNew = true;

    private int addressId;
    private int clientId;
    private int key;


    public AddEditTextView(Context context) {
        super(context);

        this.context = context;
        initView(context, null);
    }

    public AddEditTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        initView(context, attrs);
    }

    /**
     * 添加一个item
     *
     * @param addressesBean 要显示的地址
     */
    private void addItem(AddressesBean addressesBean) {
        // A row offers delete when the view allows deleting or when the address is new, so rows
        // added with + stay removable even when deletable is false.
        boolean isItemDelete = deletable || addressesBean.getNew();
        LogUtils.logDefault("addItem item delete 是否显示=====>>>>>> ; " + isItemDelete);
        ItemAddEditTextView item = new ItemAddEditTextView(context, editable, isItemDelete);
        item.setItemEditText(addressesBean.getName());
        item.setItemTitleText(titleResId);
        item.setNew(addressesBean.getNew());
        item.setAddressId(addressesBean.getId());
        item.setClient_id(addressesBean.getClient_id());
        item.setOnImageClickListener(new CustomLayoutInterface.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removal matches stored addresses by id rather than by object identity.
                for (int i = 0; i < addresses.size(); i++) {
                    if (addresses.get(i).getId() == item.getAddressId()) {
                        addresses.remove(i);
                    }
                }
                // The row leaves both itemViews and the layout, so getDate no longer reads it.
                itemViews.remove(item);
                itemLayout.removeView(item);
            }
        });


        itemViews.add(item);
        itemLayout.addView(item);
    }

    /**
     * 初始化视图
     */
    private void initView(final Context context, AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(context);
        rootView = inflater.inflate(R.layout.cl_add_edittext_view, this, true);

        itemLayout = rootView.findViewById(R.id.item_ll);
        addButton = rootView.findViewById(R.id.item_add);
        editText = rootView.findViewById(R.id.item_edittext);

        titleView = rootView.findViewById(R.id.item_title);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AddEditTextView);

        // -1 means the attribute was not set.
        titleResId = typedArray.getResourceId(R.styleable.AddEditTextView_titleText, -1);
        hintResId = typedArray.getResourceId(R.styleable.AddEditTextView_hint, -1);
        int titleColor = typedArray.getResourceId(R.styleable.AddEditTextView_titleColor, -1);
        int textColor = typedArray.getResourceId(R.styleable.AddEditTextView_textColor, -1);

        editable = typedArray.getBoolean(R.styleable.AddEditTextView_editable, true);
        deletable = typedArray.getBoolean(R.styleable.AddEditTextView_deletable, true);

        // When not editable the + button is GONE, so no rows can be added from the UI.
        if (editable) {
            addButton.setVisibility(VISIBLE);
        } else {
            addButton.setVisibility(GONE);
        }

        editText.setEnabled(editable);
        editText.setFocusable(editable);

        if (titleResId != -1) {
            titleView.setText(titleResId);
        }
        if (hintResId != -1) {
            editText.setHint(hintResId);
        }
        if (titleColor != -1) {
            titleView.setTextColor(ResourcesUtils.getColor(titleColor));
        }
        if (textColor != -1) {
            editText.setTextColor(ResourcesUtils.getColor(textColor));
        }

        for (int i = 0; i < addresses.size(); i++) {
            addItem(addresses.get(i));
        }

        //点击 + 添加一条编辑框
        addButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A + tap creates a blank bean flagged new; it is not put in addresses here, and
                // getDate picks it up from the row once text is typed.
                AddressesBean bean = new AddressesBean();
                bean.setNew(true);
                addItem(bean);
            }
        });

        // The hint is cleared while the main box has focus and restored on leaving, but only when
        // a hint attribute was given.
        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    editText.setHint("");
                } else {
                    if (hintResId != -1) {
                        editText.setHint(hintResId);
                    }
                }

            }
        });

        typedArray.recycle();
    }

    /**
     * 获取view中的地址
     *
     * @return List<AddressesBean>
     */
    public List<AddressesBean> getDate() {
        // The output always starts with the main box entry, even when its text is empty, while
        // extra rows count only when their text is non-empty; for example main A with rows B and
        // an empty one gives [A, B].
        addresses.clear();
        AddressesBean bean = new AddressesBean();

        bean.setName(editText.getText().toString());
        bean.setNew(isNew);
        bean.setId(addressId);
        bean.setClient_id(clientId);

        addresses.add(bean);

        LogUtils.logDefault("itemList ; " + itemViews.size());

        for (int i = 0; i < itemViews.size(); i++) {
            String editText = itemViews.get(i).getItemEditText();
            Boolean aNew = itemViews.get(i).getNew();
            int addressId = itemViews.get(i).getAddressId();
            if (!TextUtils.isEmpty(editText)) {
                AddressesBean addressesBean = new AddressesBean();
                addressesBean.setName(editText);
                addressesBean.setNew(aNew);
                addressesBean.setId(addressId);
                addressesBean.setClient_id(itemViews.get(i).getClient_id());

                addresses.add(addressesBean);
            }
        }
        return addresses;
    }

    /**
     * 设置地址列表
     *
     * @param lists 第一条显示在主编辑框，其余各添加一个item
     */
    public void setDate(List<AddressesBean> lists) {

        // A null list only empties the stored data; the main box text and its id fields keep their
        // previous values, just as they do for an empty list.
        addresses.clear();
        if (lists != null) {
            addresses.addAll(lists);
        }

        // Old rows are dropped before rebuilding so repeated setDate calls don't stack rows.
        itemViews.clear();
        itemLayout.removeAllViews();

        if (lists != null && lists.size() > 0) {

            editText.setText(lists.get(0).getName());
            addressId = lists.get(0).getId();
            clientId = lists.get(0).getClient_id();
            key = lists.get(0).getKey();
            isNew = lists.get(0).getNew();

            // Index 0 went to the main box, so rows start at 1: a list of 3 yields the main box
            // plus 2 rows.
            for (int i = 1; i < lists.size(); i++) {
                addItem(lists.get(i));
            }
        }
    }

}
