/*
 * Shows a titled list of numbered entry rows (ItemAddProjectEditTextView), each titled 第N笔 plus
 * the subtitle, with no separate main box. setDate turns every bean into a row via addItem and
 * pads an empty list with one default entry. Each row's add callback appends a new row, and its
 * remove callback drops the row and renumbers the rows that remain. getDate rebuilds the list from
 * the rows' current text.
 */
package com.welnolor.bms.ui.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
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
 * AddProjectEditTextView
 * <p>
 * 添加编辑框（多条）
 */
public class AddProjectEditTextView extends LinearLayout {
    private TextView titleView;
    private int titleResId;
    /**
     * Read from XML with default true and handed to every row alongside the per-row delete flag.
     */
    private Boolean deletable;
    private int subTitleResId;
    private Context context;

    private LinearLayout itemLayout;
    /**
     * Beans backing the rows; setDate and the row callbacks edit it, and getDate clears and
     * refills the same instance it returns.
     */
    private List<AddressesBean> addresses = new ArrayList<>();
    private List<ItemAddProjectEditTextView> itemViews = new ArrayList<>();

    public AddProjectEditTextView(Context context) {
        this(context, null);
    }

    public AddProjectEditTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context, attrs);
    }

    /**
     * 添加一个item
     *
     * @param addressesBean bean
     * @param num           增加的序号，用于显示
     */
    private void addItem(AddressesBean addressesBean, int num) {

        // Row 0 is created with the delete flag false, every later row with true.
        boolean isItemDelete = num != 0;
        LogUtils.logDefault("addItem item delete 是否显示=====>>>>>> ; " + isItemDelete);
        ItemAddProjectEditTextView item = new ItemAddProjectEditTextView(context, deletable, isItemDelete);
        item.setItemEditText(addressesBean.getName());
        // num is zero-based while the title is one-based: num 0 shows 第1笔.
        item.setItemTitleText("第" + (num + 1) + "笔" + ResourcesUtils.getStringSafely(subTitleResId));
        item.setNew(addressesBean.getNew());
        item.setAddressId(addressesBean.getId());
        item.setClient_id(addressesBean.getClient_id());

        item.setOnImageClickListener(new CustomLayoutInterface.OnProjectAddItemListener() {
            @Override
            public void onItemRemoveClick(View view) {
                // The bean is matched by identity, so only this row's own bean is removed even if
                // another bean has equal fields; the loop stops at the first hit.
                for (int i = 0; i < addresses.size(); i++) {
                    if (addresses.get(i) == addressesBean) {
                        addresses.remove(i);
                        break;
                    }
                }
                itemViews.remove(item);
                itemLayout.removeView(item);

                // Titles are renumbered from 1 in row order after a removal: with rows 1, 2 and 3,
                // removing row 2 makes the old row 3 show 第2笔.
                int jNum = 0;
                for (int j = 0; j < itemViews.size(); j++) {
                    jNum++;
                    itemViews.get(j).setItemTitleText("第" + jNum + "笔" + ResourcesUtils.getStringSafely(subTitleResId));
                }

            }

            @Override
            public void onItemAddClick(View view) {
                // A new row starts with the text "0", the same default setDate uses for an empty
                // list.
                AddressesBean bean = new AddressesBean();
                bean.setNew(true);
                bean.setName("0");

                // The row count is read before the row is added. With 2 rows the new row gets num
                // 2 and the title 第3笔.
                addItem(bean, itemViews.size());

                // The bean goes into addresses after its row is built, so that row's remove
                // callback can later find it by identity.
                addresses.add(bean);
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
        View rootView = inflater.inflate(R.layout.cl_add_project_edittext_view, this, true);

        itemLayout = rootView.findViewById(R.id.item_ll);

        titleView = rootView.findViewById(R.id.item_title);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AddProjectEditTextView);

        // -1 means the attribute was not set.
        titleResId = typedArray.getResourceId(R.styleable.AddProjectEditTextView_titleText, -1);
        subTitleResId = typedArray.getResourceId(R.styleable.AddProjectEditTextView_subtitleText, -1);

        deletable = typedArray.getBoolean(R.styleable.AddProjectEditTextView_deletable, true);

        if (titleResId != -1) {
            titleView.setText(titleResId);
        }

        for (int i = 0; i < addresses.size(); i++) {
            addItem(addresses.get(i), i);
        }

        typedArray.recycle();
    }

    /**
     * 获取view中的条目
     *
     * @return List<AddressesBean>
     */
    public List<AddressesBean> getDate() {
        // Rows with empty text are left out; a row still holding the default "0" is kept because
        // "0" is not empty.
        addresses.clear();

        LogUtils.logDefault("itemList ; " + itemViews.size());
        LogUtils.logDefault("list ; " + addresses.size());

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
                LogUtils.logDefault("第几个 ; " + editText);
                addresses.add(addressesBean);
            }
        }

        return addresses;
    }

    /**
     * 设置条目，列表为空时补一条默认值 "0"
     *
     * @param lists 条目列表
     */
    public void setDate(List<AddressesBean> lists) {

        // An empty list gets one default bean named "0" and flagged new; this adds to the caller's
        // own list.
        if (lists.size() == 0) {
            AddressesBean addressesBean = new AddressesBean();
            addressesBean.setName("0");
            addressesBean.setNew(true);
            lists.add(addressesBean);
        }

        addresses.clear();
        addresses.addAll(lists);

        itemViews.clear();
        itemLayout.removeAllViews();

        LogUtils.logDefault(" 发票 : " + lists.size());


        // Each row gets its list index as num, which sets both its title number and its delete
        // flag.
        for (int i = 0; i < lists.size(); i++) {
            addItem(lists.get(i), i);
        }
    }

}
