/*
 * Builds one editable list row from item_add_edittext_view: a title, an input field, a delete icon
 * and a swipe menu holding a delete text. Two constructor flags decide its mode: mark makes the
 * row editable and wires its handlers, and rightDel allows the delete icon and swiping at all.
 * Tapping the icon opens the swipe menu, the delete text forwards to the registered click
 * listener, and the icon hides while the menu is open. The remaining fields are plain values
 * callers store on the row and read back later.
 */
package com.welnolor.bms.ui.custom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.listener.CustomLayoutInterface;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.ResourcesUtils;

/**
 * 删除的集合，和添加的集合
 */

public class ItemAddEditTextView extends RelativeLayout {
    /**
     * Value set by callers through setKey; the row never reads it itself.
     */
    private int key;
    private int clientId;
    private int addressId;
    private EditText editText;
    /**
     * Boxed and without initial value, so getNew returns null until setNew has been called.
     */
    private Boolean newFlag;
    private ImageView delImage;
    private TextView titleText;
    private TextView delText;
    private CustomLayoutInterface.OnClickListener clickListener;
    private SwipeMenuLayout swipeMenu;
    private Boolean flag = false;


    /**
     * Made only in code, since there is no AttributeSet constructor; both flags are unboxed, so
     * null arguments throw.
     */
    public ItemAddEditTextView(Context context, Boolean mark, Boolean rightDel) {
        super(context);

        initView(context, mark, rightDel);

    }


    private void initView(Context context, Boolean mark, Boolean right) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_add_edittext_view, this, true);

        editText = (EditText) view.findViewById(R.id.item_edittext);
        delImage = (ImageView) view.findViewById(R.id.item_del);
        titleText = (TextView) view.findViewById(R.id.item_title);
        swipeMenu = (SwipeMenuLayout) view.findViewById(R.id.item_layout);
        delText = (TextView) view.findViewById(R.id.item_del_text);

        if (mark) {
            delImage.setVisibility(VISIBLE);
        } else {
            LogUtils.logDefault("init GONE=====>>>>>>");
            delImage.setVisibility(GONE);
        }
        // With mark false the field can neither be edited nor focused, so no hint switching
        // happens.
        editText.setEnabled(mark);
        editText.setFocusable(mark);
        swipeMenu.setSwipeEnable(mark);

        LogUtils.logDefault("item delete 是否显示 ; " + right);
        // Runs after the mark branch and overrides it: INVISIBLE keeps the icon's space in the
        // layout, and swiping stays off even for an editable row. E.g. mark true and right false
        // gives an editable field with a hidden icon and no swipe.
        if (!right) {
            delImage.setVisibility(INVISIBLE);
            swipeMenu.setSwipeEnable(false);
        }
        // All listeners are attached only in editable mode; a read-only row reacts to no taps.
        if (mark) {

            editText.setOnFocusChangeListener(new OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {

                    // The hint is cleared while focused and set to the not_set string on blur, so
                    // an empty field shows that text only when it is not being edited.
                    if (hasFocus) {
                        editText.setHint("");
                    } else {
                        editText.setHint(ResourcesUtils.getStringSafely(R.string.not_set));
                    }
                }
            });

            editText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            delImage.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    swipeMenu.expandMenu();

                }
            });
            delText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onClick(v);
                    }
                }
            });
            // When the callback reports true the icon is hidden, and on false it is shown again,
            // so the icon does not sit beside the open menu.
            swipeMenu.setOnDelMenuChangeListener(new SwipeMenuLayout.OnDelMenuChangeListener() {
                @Override
                public void onMenuChange(Boolean b) {
                    if (b) {
                        delImage.setVisibility(GONE);
                    } else {
                        delImage.setVisibility(VISIBLE);

                    }
                }
            });
        }


    }


    public int getAddressId() {
        return addressId;
    }

    public int getClient_id() {
        return clientId;
    }

    public String getItemEditText() {
        return editText.getText().toString();
    }

    public int getKey() {
        return key;
    }

    public Boolean getNew() {
        return newFlag;
    }

    /**
     * 设置地址id
     */
    public void setAddressId(int id) {
        addressId = id;
    }

    /**
     * 设置客户id
     */
    public void setClient_id(int ClientId) {
        clientId = ClientId;
    }

    public void setItemEditText(String str) {
        editText.setText(str);
    }

    /**
     * -1 is treated as no title, matching the sentinel used for unset resource ids, so the
     * layout's title stays.
     */
    public void setItemTitleText(int id) {
        if (id != -1) {
            titleText.setText(id);
        }
    }

    /**
     * 当前值
     */
    public void setKey(int key) {
        this.key = key;
    }

    /**
     * 是否新加
     */
    public void setNew(Boolean mark) {
        newFlag = mark;
    }

    public void setOnImageClickListener(CustomLayoutInterface.OnClickListener listener) {
        clickListener = listener;
    }
}
