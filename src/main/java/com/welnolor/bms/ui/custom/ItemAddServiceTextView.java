/*
 * Builds one row of a chosen-services list from item_add_service_view, bound to a ServiceInfo
 * whose id, title and count it shows. The count field writes each edit straight back into that
 * same ServiceInfo object, so callers read the current quantity from the model rather than from
 * the view. Tapping the delete text in the swipe menu posts the ServiceInfo on the EventBus under
 * the tag caseServiceChooseFalse, and tapping the row body closes the menu when it is open.
 */
package com.welnolor.bms.ui.custom;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welnolor.bms.R;
import com.welnolor.bms.model.ServiceInfo;
import com.welnolor.bms.ui.listener.CustomLayoutInterface;
import com.welnolor.bms.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * 服务列表
 */

public class ItemAddServiceTextView extends RelativeLayout {
    private int key;
    private int clientId;
    private String serviceId;
    private EditText countEdit;
    private Boolean newFlag;
    private ImageView delImage;
    private TextView titleText;
    private RelativeLayout itemLayout;
    private TextView delText;
    private TextView countText;
    private CustomLayoutInterface.OnClickListener clickListener;
    private SwipeMenuLayout swipeMenu;
    /**
     * Mirrors the swipe menu state as reported by its change callback; the row tap reads it to
     * decide whether to close the menu.
     */
    private Boolean menuOpen = false;


    /**
     * Code-only constructor; info must be non-null, since its id and title are read at once and
     * the handlers keep using it.
     */
    public ItemAddServiceTextView(Context context, ServiceInfo info) {
        super(context);

        initView(context, info);

    }


    private void initView(Context context, ServiceInfo info) {

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_add_service_view, this, true);

        delImage = (ImageView) view.findViewById(R.id.item_del);
        titleText = (TextView) view.findViewById(R.id.item_title);
        countText = (TextView) view.findViewById(R.id.item_count);
        swipeMenu = (SwipeMenuLayout) view.findViewById(R.id.item_layout);
        delText = (TextView) view.findViewById(R.id.item_del_text);
        itemLayout = (RelativeLayout) view.findViewById(R.id.item_rl);
        countEdit = (EditText) view.findViewById(R.id.et_item_count);

        delImage.setVisibility(VISIBLE);
        swipeMenu.setSwipeEnable(true);

        serviceId = info.getId();
        titleText.setText(info.getTitle());
        int count;
        // A stored count of 0 is shown and saved as 1, so a new row starts at quantity 1; any
        // other value, e.g. 3, is kept.
        if (info.getCount() == 0) {
            count = 1;
        } else {
            count = info.getCount();
        }
        // Writing the value back makes the model match the text shown before the watcher is
        // attached.
        info.setCount(count);
        countEdit.setText(count+"");


        // This later call overrides the earlier setSwipeEnable(true), so the menu does not open by
        // swiping; the icon tap below opens it instead.
        swipeMenu.setSwipeEnable(false);

            delImage.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    swipeMenu.expandMenu();
                }
            });


        final List<String> countData = new ArrayList<>();
        for (int i =1;i<11;i++){
            countData.add(i+"");
        }
        // Added after the initial setText, so that first value does not trigger the watcher.
        countEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the field warns the user and stores 0, so the model holds 0 until
                // digits are typed again; e.g. erasing "2" sets count 0, then typing "5" sets 5.
                if (TextUtils.isEmpty(s)){
                    ToastUtils.showShortToast("输入数量至少是 1");
                    info.setCount(0);
                }else{
                    // If the text is not a valid int, e.g. too many digits, the exception is
                    // caught and logged and the model keeps its last count.
                    try {
                        info.setCount(Integer.parseInt(s.toString()));
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        delText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // The whole ServiceInfo, with its current count, is the event payload; only
                // subscribers registered for this tag receive it.
                EventBus.getDefault().post(info,"caseServiceChooseFalse");
            }
        });

        // A tap on the row body only closes an open menu; with the menu closed it does nothing.
        itemLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                if (menuOpen){
                    swipeMenu.closeMenu();
                }
            }
        });
        swipeMenu.setOnDelMenuChangeListener(new SwipeMenuLayout.OnDelMenuChangeListener() {
            @Override
            public void onMenuChange(Boolean b) {
                    menuOpen = b;
            }
        });


    }


    public int getClient_id() {
        return clientId;
    }


    public int getKey() {
        return key;
    }

    public Boolean getNew() {
        return newFlag;
    }

    public String getServiceId(){
        return serviceId;
    }

    /**
     * 设置客户id
     */
    public void setClient_id(int ClientId) {
        clientId = ClientId;
    }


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
