/*
 * Shows and saves two punch reminder switches. initData fetches the stored flags, and
 * showRemindInfo marks ivOn and ivOff selected to match. Tapping either switch flips its selection
 * at once, disables both and sends both flags to the server. When saving fails the tapped switch
 * is flipped back, and both switches are enabled again after an error or a reply.
 */
package com.welnolor.bms.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.welnolor.bms.R;
import com.welnolor.bms.model.PunchRemindInfo;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.utils.ToastUtils;

public class PunchRemindActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_on)
    ImageView ivOn;
    @BindView(R.id.iv_off)
    ImageView ivOff;

    /**
     * The switch whose selection was flipped by the last tap, so a failed save can undo exactly
     * that change.
     */
    private View pendingSwitch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        subscribeHttp(ObjectRequest.getInstance().getPunchRemind(), new HttpSubscriber<PackResponse<PunchRemindInfo>>(this) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastUtils.showShortToast("获取数据失败!");
                e.printStackTrace();
            }

            @Override
            public void onNext(PackResponse<PunchRemindInfo> response) {
                super.onNext(response);
                if ("200".equals(response.getCode())) {
                    showRemindInfo(response.getData());
                } else {
                    ToastUtils.showShortToast("获取数据失败!");
                }
            }
        });
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_punch_remind);
        // One listener serves both switches; onSwitchClick works on whichever view was tapped.
        View.OnClickListener switchListener = this::onSwitchClick;
        ivOn.setOnClickListener(switchListener);
        ivOff.setOnClickListener(switchListener);
        ivBack.setOnClickListener(this::onBackClick);
    }

    private void onSwitchClick(View view) {
        view.setSelected(!view.isSelected());
        pendingSwitch = view;
        // Both switches stay disabled until the save request finishes
        ivOn.setEnabled(false);
        ivOff.setEnabled(false);
        saveRemindSettings();
    }

    private void onBackClick(View view) {
        this.finish();
    }

    private void saveRemindSettings() {
        // Selection is read after onSwitchClick has flipped it, so the request carries the new
        // state: tapping an unselected ivOn while ivOff is selected sends true, true.
        final boolean on = ivOn.isSelected();
        final boolean off = ivOff.isSelected();
        subscribeHttp(ObjectRequest.getInstance().submitStringBools(on, off), new HttpSubscriber<PackResponse<String>>(this) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastUtils.showShortToast("保存数据失败!");
                e.printStackTrace();
                // Undoes the optimistic flip; with ivOn just selected, a failure unselects it
                // again.
                pendingSwitch.setSelected(!pendingSwitch.isSelected());
                ivOn.setEnabled(true);
                ivOff.setEnabled(true);
            }

            @Override
            public void onNext(PackResponse<String> response) {
                super.onNext(response);
                // A reply other than "200" reverts the flip like an error, but both switches are
                // re-enabled either way.
                if (!"200".equals(response.getCode())) {
                    ToastUtils.showShortToast("保存数据失败!");
                    pendingSwitch.setSelected(!pendingSwitch.isSelected());
                }
                ivOn.setEnabled(true);
                ivOff.setEnabled(true);
            }
        });
    }

    private void showRemindInfo(PunchRemindInfo remindInfo) {
        // Only sets selection; no save is sent, since saving happens only from a tap.
        ivOn.setSelected(remindInfo.isWork_on_remind());
        ivOff.setSelected(remindInfo.isWork_off_remind());
    }
}
