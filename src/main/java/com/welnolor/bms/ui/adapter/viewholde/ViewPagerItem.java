package com.welnolor.bms.ui.adapter.viewholde;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.adapter.base.SimpleItem;

public class ViewPagerItem extends SimpleItem<String> {

    private Activity activity;


    @BindView(R.id.item_tv)
    TextView itemTv;
    @BindView(R.id.btnDelete)
    Button btnDelete;
    @BindView(R.id.btnUnRead)
    Button btnUnRead;
    @BindView(R.id.btnTop)
    Button btnTop;

    protected ViewPagerItem() {
        super(null, 0);
    }

    @Override
    public void bindData(String data, int position) {
        // Listeners are replaced on every bind, so a reused item never keeps the previous ones.
        // None of them reads data or position. Each click only shows a short toast from the
        // clicked view's context.
        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(v.getContext(),"点击删除",Toast.LENGTH_SHORT).show();
            }
        });

        btnTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(v.getContext(),"点击置顶",Toast.LENGTH_SHORT).show();
            }
        });

        btnUnRead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(v.getContext(),"点击标记",Toast.LENGTH_SHORT).show();
            }
        });
    }
}
