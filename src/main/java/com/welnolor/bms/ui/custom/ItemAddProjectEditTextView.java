/*
 * Builds one row of a numeric item list from item_add_project_edittext_view: a title, a phone-type
 * input field, an icon that is either a delete or an add icon, and a swipe menu with a delete
 * text. mark decides whether the row is editable and wires its handlers; rightDel picks the icon
 * and whether swiping is allowed. While editing, the field treats 0 as its empty value: it is
 * cleared on focus and refilled with 0 on blur. Icon and menu taps are forwarded to one
 * OnProjectAddItemListener, and the other fields are values callers store on the row and read
 * back.
 */
package com.welnolor.bms.ui.custom;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.listener.CustomLayoutInterface;
import com.welnolor.bms.utils.LogUtils;

/**
 * 删除的集合，和添加的集合
 */

public class ItemAddProjectEditTextView extends RelativeLayout {
    private int key;
    private int clientId;
    private int addressId;
    private EditText editText;
    /**
     * Boxed with no initial value, so getNew returns null until setNew is called.
     */
    private Boolean newFlag;
    private ImageView delImage;
    private TextView titleText;
    private TextView delText;
    private CustomLayoutInterface.OnProjectAddItemListener projectAddItemListener;
    private SwipeMenuLayout swipeMenu;


    /**
     * Code-only constructor; the Boolean flags are unboxed, so passing null throws.
     */
    public ItemAddProjectEditTextView(Context context, Boolean mark, Boolean rightDel) {
        super(context);

        initView(context, mark, rightDel);

    }


    private void initView(Context context, Boolean mark, Boolean right) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_add_project_edittext_view, this, true);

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
        editText.setEnabled(mark);
        editText.setFocusable(mark);
        // TYPE_CLASS_PHONE brings up the phone keypad, limiting typing to digits and phone symbols
        // instead of a full keyboard.
        editText.setInputType(InputType.TYPE_CLASS_PHONE);
        swipeMenu.setSwipeEnable(mark);

        LogUtils.logDefault("item delete 是否显示 ; " + right);
        // right true gives a swipeable row with the delete icon; right false disables swiping and
        // shows the add icon, which the icon click handler tells apart by its drawable.
        if (right) {
            delImage.setImageResource(R.drawable.icon_edittext_view_del);

            swipeMenu.setSwipeEnable(true);

        } else {
            swipeMenu.setSwipeEnable(false);
            delImage.setImageResource(R.drawable.icon_edittext_view_add);

        }

        if (mark) {

            editText.setOnFocusChangeListener(new OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {

                    if (hasFocus) {
                        LogUtils.logDefault("获取焦点 : "+editText.getText());
                        // A field holding 0 as text or as hint counts as empty: both are cleared
                        // so typing starts fresh. Otherwise the cursor moves to the end of the
                        // current text, e.g. after "12" to position 2.
                        if ("0".equals(editText.getText().toString())||"0".equals(editText.getHint().toString())){
                            editText.setText("");
                            editText.setHint("");
                            LogUtils.logDefault("获取焦点 : null");

                        }else{
                            LogUtils.logDefault("获取焦点 : 光标");

                            editText.setSelection(editText.getText().toString().toCharArray().length);

                        }
                    } else {
                        // Blurring an empty field writes 0 as both text and hint, so after focus
                        // leaves, getItemEditText returns "0" rather than an empty string. E.g.
                        // erase "5", move focus away, and the field reads "0".
                        if (TextUtils.isEmpty(editText.getText())){
                            editText.setText("0");
                            editText.setHint("0");

                        }
                    }
                }
            });

            editText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            // The row keeps no flag for which icon initView set, so the icon is identified by
            // comparing the constant state of its current drawable with that of
            // icon_edittext_view_add.
            delImage.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    // the add icon hands the click to the listener, the delete icon opens the swipe menu
                    if (delImage.getDrawable().getCurrent().getConstantState()
                            .equals(getResources().getDrawable(R.drawable.icon_edittext_view_add).getConstantState())){
                        // The add icon reports through onItemRemoveClick; the listener must be set
                        // before this icon is tapped, as it is called without a null check.
                        projectAddItemListener.onItemRemoveClick(v);
                    }else{
                        swipeMenu.expandMenu();

                    }

                }
            });
            // The swipe menu's delete text reports through onItemAddClick, with the delete text
            // view as the source.
            delText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (projectAddItemListener != null) {
                        projectAddItemListener.onItemAddClick(v);
                    }
                }
            });
            // A true callback hides the icon and false shows it again, so the icon is not drawn
            // beside the open menu.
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
     * Two overloads: this one skips -1 as a missing resource id, the String one below skips null
     * or empty text, so in both cases the current title stays.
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

    public void setOnImageClickListener(CustomLayoutInterface.OnProjectAddItemListener listener) {
        projectAddItemListener = listener;
    }

    public void setItemTitleText(String str){
        if (!TextUtils.isEmpty(str)){
            titleText.setText(str);
        }
    }
}
