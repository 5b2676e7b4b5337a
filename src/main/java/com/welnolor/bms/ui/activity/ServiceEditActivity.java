/*
 * Screen for editing an existing service: it takes the service id from the launching intent,
 * fetches the service's current data and options, fills the form, and submits the edited values
 * back under that id. initView reads the id and sets up the layout and back handling, and initData
 * starts loadEditData, whose successful response feeds fillForm. Saving runs the same description
 * and empty-field checks as the create screen and closes the screen on code "200". Leaving by Back
 * or the back image first shows a give-up prompt.
 */
package com.welnolor.bms.ui.activity;

import android.os.BaseBundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.welnolor.bms.R;
import com.welnolor.bms.model.AddressesBean;
import com.welnolor.bms.model.GetServiceEditInfo;
import com.welnolor.bms.model.OptionsBean;
import com.welnolor.bms.model.ServiceInfo;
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

public class ServiceEditActivity extends BaseActivity {


    @BindView(R.id.service_back)
    ImageText serviceBack;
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
     * Replaced by the options in the edit response when loadEditData gets code "200".
     */
    private List<OptionsBean> options = new ArrayList<>();
    private SingleChooseForOpetionPopUpwindow optionPopUp;
    /**
     * Read from the "serviceId" extra in initView and passed to both getServiceEdit and
     * submitForm9. It stays null when the intent has no extras.
     */
    private String serviceId;

    @OnClick(R.id.service_save)
    public void onViewClicked() {
        saveService();
    }

    /**
     * The prompt's ensureView dismisses it and exits without saving; searchView only dismisses it
     * and leaves the form intact.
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
        // Row 0 is always included, and later rows only with a non-empty name, each keeping its
        // own index. Rows "x", "", "" yield the single key description[0]. Rows "", "y" yield
        // description[0] with an empty value plus description[1].
        for (int i = 0; i < description.size(); i++) {
            if (!TextUtils.isEmpty(description.get(i).getName()) || i == 0) {
                newParams.put("Services[description][" + i + "]", description.get(i).getName());
            }
        }

        // A single key can only be row 0, so an empty name there blocks the save. With two or more
        // keys, an empty row 0 is sent as it is.
        if (newParams.size() == 0) {
            ToastUtils.showToastText("信息不完善不能保存");
            return;
        } else if (newParams.size() == 1) {
            if (TextUtils.isEmpty(description.get(0).getName())) {
                ToastUtils.showToastText("信息不完善不能保存");
                return;
            }
        }

        // The inherited hasEmptyArgument decides whether any of the five text fields blocks the
        // request.
        if (hasEmptyArgument(serviceSerialNo.getEdieText(), serviceTitle.getEdieText(),
                servicePoint.getEdieText(), servicePointsOffTime.getEdieText(),
                servicePointsHoliday.getEdieText())) {
            return;
        }

        // serviceId comes first, followed by the same form values as on create, with two null
        // arguments after the title.
        subscribeHttp(ObjectRequest.getInstance().submitForm9(serviceId, serviceSerialNo.getEdieText(),
                serviceTitle.getEdieText(), null, null,
                servicePoint.getEdieText(), servicePointsOffTime.getEdieText(), servicePointsHoliday.getEdieText(),
                newParams), new HttpSubscriber<PackResponse<String>>(this) {
            @Override
            public void onError(Throwable t) {
                super.onError(t);
                LogUtils.logError("", "请求失败 saveServiceEdit : " + t.getMessage());
            }

            @Override
            public void onNext(PackResponse<String> packResponse) {
                super.onNext(packResponse);
                // Only code "200" shows the first message's success text and closes the screen;
                // other codes get only the base handling in super.onNext.
                switch (packResponse.getCode()) {
                    case "200":
                        ToastUtils.showShortToast(packResponse.getMsg().get(0).getSuccess());
                        exitActivity();
                        break;
                }
            }
        });
    }

    /**
     * Copies the server model into the form, turning the description strings into AddressesBean
     * rows marked as not new. When the model has no description list, setDate is not called and
     * the existing rows stay.
     */
    private void fillForm(ServiceInfo model) {
        serviceTitle.setTextTwo(model.getTitle());
        serviceSerialNo.setTextTwo(model.getSerial_no());
        List<AddressesBean> description = new ArrayList<>();
        if (model.getDescription() != null) {
            for (int i = 0; i < model.getDescription().size(); i++) {
                AddressesBean addressesBean = new AddressesBean();
                addressesBean.setNew(false);
                addressesBean.setName(model.getDescription().get(i));
                description.add(addressesBean);
            }
            serviceDescription.setDate(description);
        }
        // Concatenating with "" turns each value into its text; for example, points 12 becomes
        // "12".
        servicePoint.setTextTwo(model.getPoints()+"");
        servicePointsOffTime.setTextTwo(model.getPoints_off_time()+"");
        servicePointsHoliday.setTextTwo(model.getPoints_holiday()+"");

    }

    public void loadEditData() {

        subscribeHttp(ObjectRequest.getInstance().getServiceEdit(serviceId), new HttpSubscriber<PackResponse<GetServiceEditInfo>>(this) {
            @Override
            public void onError(Throwable t) {
                super.onError(t);
                LogUtils.logError("", "请求失败 getPreSalesEdit : " + t.getMessage());
            }

            @Override
            public void onNext(PackResponse<GetServiceEditInfo> packResponse) {
                super.onNext(packResponse);
                // Options are stored before fillForm runs, and nothing is filled for codes other
                // than "200".
                switch (packResponse.getCode()) {
                    case "200":
                        options = packResponse.getData().getOptions();
                        fillForm(packResponse.getData().getModel());
                        break;
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes Back on key-down so the prompt decides about leaving; other keys go to the base
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            confirmGiveUp();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void initData() {
        loadEditData();
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_service_edit);

        // Sticky registration delivers matching sticky events that were already posted to this
        // activity as soon as it registers.
        EventBus.getDefault().registerSticky(this);
        serviceBack.setOnImageClickListener(new CustomLayoutInterface.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                confirmGiveUp();
            }
        });

        BaseBundle bundle = getIntent().getExtras();
        if (bundle != null) {
            serviceId = bundle.getString("serviceId");
        }

        // The null check keeps a repeated initView from creating a second popup.
        if (optionPopUp == null) {
            optionPopUp = new SingleChooseForOpetionPopUpwindow(this);
        }

        // Anonymous subclass that reports no vertical scrolling. It is then set to vertical
        // orientation with smooth scrollbars.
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
