/*
 * Screen for creating a service entry: it loads options from the server, collects the title,
 * serial number, description rows and three point values, validates them and submits them.
 * initView sets the layout, the back-image handler and the popup, and initData fetches the
 * options. Leaving by the Back key or the back image goes through confirmGiveUp, whose prompt
 * decides whether exitActivity runs. Saving is started only by the save view's click, which calls
 * saveService; a successful response posts a RefreshService event and closes the screen.
 */
package com.welnolor.bms.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welnolor.bms.R;
import com.welnolor.bms.model.AddressesBean;
import com.welnolor.bms.model.GetNew;
import com.welnolor.bms.model.IdBean;
import com.welnolor.bms.model.OptionsBean;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.custom.AddEditTextView;
import com.welnolor.bms.ui.custom.ImageText;
import com.welnolor.bms.ui.custom.TextEditImage;
import com.welnolor.bms.ui.custom.TitleEditImage;
import com.welnolor.bms.ui.listener.CustomLayoutInterface;
import com.welnolor.bms.ui.manager.FullyLinearLayoutManager;
import com.welnolor.bms.ui.popupwindow.SingleChooseForOpetionPopUpwindow;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.PopUpPromptsUtils;
import com.welnolor.bms.utils.ResourcesUtils;
import com.welnolor.bms.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

public class ServiceCreatActivity extends BaseActivity {

    @BindView(R.id.service_back)
    ImageText serviceBack;
    @BindView(R.id.service_save)
    TextView serviceSave;
    @BindView(R.id.service_title)
    TitleEditImage serviceTitle;
    @BindView(R.id.service_serial_no)
    TextEditImage serviceSerialNo;
    @BindView(R.id.service_description)
    AddEditTextView serviceDescription;
    @BindView(R.id.service_point)
    TextEditImage servicePoint;
    @BindView(R.id.service_points_off_time)
    TextEditImage servicePointsOffTime;
    @BindView(R.id.service_points_holiday)
    TextEditImage servicePointsHoliday;

    /**
     * Replaced wholesale by loadOptions when the server answers with code "200".
     */
    private List<OptionsBean> options = new ArrayList<>();
    /**
     * Created once in initView; the null check keeps a second initView call from making another
     * one.
     */
    private SingleChooseForOpetionPopUpwindow optionPopUp;

    @OnClick({R.id.service_save})
    public void onViewClicked() {
        saveService();
    }

    /**
     * Shows a prompt through the static PopUpPromptsUtils and then sets its buttons. ensureView
     * dismisses the prompt and exits the screen; searchView only dismisses it.
     */
    private void confirmGiveUp() {
        PopUpPromptsUtils.showThreeButtonPrompt(this, "还未服务目录,是否放弃", ResourcesUtils.getStringSafely(R.string.give_up), ResourcesUtils.getStringSafely(R.string.cancel));
        PopUpPromptsUtils.ensureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopUpPromptsUtils.dismissDialog();
                exitActivity();
            }
        });
        PopUpPromptsUtils.searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopUpPromptsUtils.dismissDialog();
            }
        });
    }

    private void saveService() {
        Map<String, String> newParams = new HashMap<>();
        List<AddressesBean> description = new ArrayList<>();
        description.clear();
        description.addAll(serviceDescription.getDate());
        // Row 0 is always sent, and later rows only when their name is non-empty; each key keeps
        // its row index. For example, rows "a", "", "c" give keys description[0] and
        // description[2].
        for (int i = 0; i < description.size(); i++) {
            if (!TextUtils.isEmpty(description.get(i).getName()) || i == 0) {
                newParams.put("Services[description][" + i + "]", description.get(i).getName());
            }
        }
        // An empty map means getDate returned no rows. A single key can only be row 0, so an empty
        // name there blocks the save. With two or more keys this check is skipped.
        if (newParams.size() == 0) {
            ToastUtils.showToastText("信息不完善不能保存");
            return;
        } else if (newParams.size() == 1) {
            if (TextUtils.isEmpty(description.get(0).getName())) {
                ToastUtils.showToastText("信息不完善不能保存");
                return;
            }
        }

        // If the inherited hasEmptyArgument reports an empty field, the save stops here before any
        // request is made.
        if (hasEmptyArgument(serviceSerialNo.getEdieText(), serviceTitle.getEdieText(),
                servicePoint.getEdieText(), servicePointsOffTime.getEdieText(),
                servicePointsHoliday.getEdieText())) {
            return;
        }

        // The two null arguments after the title are passed through unchanged, and the description
        // map goes last.
        subscribeHttp(ObjectRequest.getInstance().saveNewForm2(serviceSerialNo.getEdieText(),
                serviceTitle.getEdieText(), null, null,
                servicePoint.getEdieText(), servicePointsOffTime.getEdieText(), servicePointsHoliday.getEdieText(),
                newParams), new HttpSubscriber<PackResponse<IdBean>>(this) {
            @Override
            public void onError(Throwable t) {
                super.onError(t);
                LogUtils.logError("", "请求失败 saveServiceNew : " + t.getMessage());
            }

            @Override
            public void onNext(PackResponse<IdBean> packResponse) {
                super.onNext(packResponse);
                // Only code "200" is acted on; other codes get nothing beyond what super.onNext
                // does.
                switch (packResponse.getCode()) {
                    case "200":
                        // The toast text is the success message of the first msg entry.
                        ToastUtils.showShortToast(packResponse.getMsg().get(0).getSuccess());
                        // Posts true with the tag "RefreshService" so that subscribers registered
                        // for that tag are notified before this screen closes.
                        EventBus.getDefault().post(true, "RefreshService");
                        exitActivity();
                        break;
                }
            }
        });
    }

    public void loadOptions() {

        subscribeHttp(ObjectRequest.getInstance().getNewService(), new HttpSubscriber<PackResponse<GetNew>>(this) {
            @Override
            public void onError(Throwable t) {
                super.onError(t);
                LogUtils.logError("", "请求失败 getPreSalesEdit : " + t.getMessage());
            }

            @Override
            public void onNext(PackResponse<GetNew> packResponse) {
                super.onNext(packResponse);
                switch (packResponse.getCode()) {
                    case "200":
                        options = packResponse.getData().getOptions();
                        break;
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down of Back is consumed. Returning true keeps the default back handling
        // from closing the screen without the prompt.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            confirmGiveUp();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 获取绑定
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        loadOptions();
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_service_creat);

        // Registers this activity with the simple EventBus for sticky events, so matching sticky
        // events that were already posted are delivered on registration.
        EventBus.getDefault().registerSticky(this);
        serviceBack.setOnImageClickListener(new CustomLayoutInterface.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                confirmGiveUp();
            }
        });
        if (optionPopUp == null) {
            optionPopUp = new SingleChooseForOpetionPopUpwindow(this);
        }

        // Anonymous subclass whose canScrollVertically always returns false. The lines below set
        // it to vertical orientation with smooth scrollbars.
        FullyLinearLayoutManager manager = new FullyLinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        manager.setOrientation(LinearLayoutManager.VERTICAL);
        manager.setSmoothScrollbarEnabled(true);
    }
}
