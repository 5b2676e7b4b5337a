/*
 * Shows the signed-in user's profile screen and keeps it in step with the server. initViews sets
 * up the role row, makes the settings, feedback and share rows open their screens or the share
 * dialog, and shows an avatar cached in shared preferences. Every onStart requests user info; on
 * code "200" it saves the avatar and department ids to preferences, copies profile fields onto
 * MyController.basicData's active user and fills the rows through showUserInfo. Once the views
 * exist, feedback data is requested and, on "200", posted as a sticky EventBus event. Tapping
 * my_up opens MyEditActivity.
 */
package com.welnolor.bms.ui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welnolor.bms.R;
import com.welnolor.bms.imageload.ImageLoaderManager;
import com.welnolor.bms.model.Feedbackbean;
import com.welnolor.bms.model.UserInfoBean;
import com.welnolor.bms.models.MyController;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.net.util.WelnolorHttp;
import com.welnolor.bms.ui.activity.FeedbackActivity;
import com.welnolor.bms.ui.activity.MyEditActivity;
import com.welnolor.bms.ui.activity.SettingActivity;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.base.BaseFragment;
import com.welnolor.bms.ui.custom.ImageTextImage;
import com.welnolor.bms.ui.custom.RoundImageView;
import com.welnolor.bms.ui.listener.CustomLayoutInterface;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.ShareSDKUtil;
import com.welnolor.bms.utils.SharedPreferencesUtil;
import com.welnolor.bms.utils.StringUtils;

import org.feezu.liuli.timeselector.Utils.TextUtil;
import org.simple.eventbus.EventBus;

/**
 * The view fields have package access so the binder in this package can assign and clear them.
 */
public class MyFragment extends BaseFragment {

    /**
     * Each field's type must match the view class in fragment_my with the same id, since the
     * binder casts to that type.
     */
    @BindView(R.id.my_email)
    ImageTextImage myEmail;
    @BindView(R.id.my_birthday)
    ImageTextImage myBirthday;
    @BindView(R.id.my_mobile_phone)
    ImageTextImage myMobilePhone;
    @BindView(R.id.my_phone)
    ImageTextImage myPhone;
    @BindView(R.id.my_head)
    RoundImageView myHead;
    @BindView(R.id.my_sex)
    ImageView mySex;
    @BindView(R.id.my_entry_time)
    ImageTextImage myEntryTime;
    @BindView(R.id.my_department)
    ImageTextImage myDepartment;
    @BindView(R.id.my_position)
    ImageTextImage myPosition;
    @BindView(R.id.my_user_role)
    ImageTextImage myUserRole;
    @BindView(R.id.my_create_time)
    ImageTextImage myCreateTime;
    @BindView(R.id.my_setting)
    ImageTextImage mySetting;
    @BindView(R.id.my_share)
    ImageTextImage myShare;
    @BindView(R.id.my_name)
    TextView myName;
    @BindView(R.id.my_edit)
    ImageView myEdit;
    @BindView(R.id.my_feedback)
    ImageTextImage myFeedback;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    protected void afterViewsInitialized() {
        super.afterViewsInitialized();
        // Feedback is requested once the views are ready, so its callback runs with the fragment's
        // activity already available for the subscriber.
        loadFeedback();
    }

    @Override
    protected void initViews() {
        // The role row is allowed to wrap and is limited to 12 ems, because showUserInfo puts
        // every role name into it as one string.
        myUserRole.setTexttwoSingleLine(false);
        myUserRole.setTexttwoMaxEms(12);

        mySetting.setOnRelativeLayoutClickListener(new CustomLayoutInterface.OnRelativeLayoutClickListener() {
            @Override
            public void onRelativeLayoutClick(View view) {
               BaseActivity.launchActivity(SettingActivity.class);
            }
        });
        myFeedback.setOnRelativeLayoutClickListener(new CustomLayoutInterface.OnRelativeLayoutClickListener() {
            @Override
            public void onRelativeLayoutClick(View view) {
                BaseActivity.launchActivity(FeedbackActivity.class);
            }
        });

        // The "avatar" key is written by loadUserInfo on an earlier successful reply, so a
        // returning user sees their picture before the network answers; on first run nothing is
        // cached.
        String avatar = SharedPreferencesUtil.getStringOrEmpty("avatar");
        if (!TextUtil.a(avatar)) {
            LogUtils.logError("", "获取缓存图片");
            // my_head_man is passed alongside the cached avatar string and the head view.
            ImageLoaderManager.getInstance().load(ImageLoaderManager.buildPlaceholderOptions(myHead, avatar, R.drawable.my_head_man));
        }

        myShare.setOnRelativeLayoutClickListener(new CustomLayoutInterface.OnRelativeLayoutClickListener() {
            @Override
            public void onRelativeLayoutClick(View view) {
                // The share dialog is built from the fragment's current context.
                ShareSDKUtil.showShareDialog(getContext());
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * my_up is the only id bound to this handler, and any other id falls through the switch
     * without action.
     */
    @OnClick({ R.id.my_up})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.my_up:
                BaseActivity.launchActivity(MyEditActivity.class);
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Called on every start, so the profile is reloaded each time the fragment becomes visible
        // again, including after returning from MyEditActivity.
        loadUserInfo();
    }

    private void loadFeedback() {
        // The subscriber is constructed with the fragment's activity, and both callbacks call
        // super first so the base subscriber's handling still runs.
        subscribe(ObjectRequest.getInstance().getFeedbackbean(),
                new HttpSubscriber<PackResponse<Feedbackbean>>(getActivity()) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.logError("", "forgotPassword 请求失败");
                    }

                    @Override
                    public void onNext(PackResponse<Feedbackbean> packResponse) {
                        super.onNext(packResponse);
                        // The code is compared as a string; only exactly "200" counts as success.
                        switch (packResponse.getCode()) {
                            case "200":
                                LogUtils.logError("", "forgotPassword 请求成功" + packResponse.getMsg());
                                // Posting sticky keeps the latest feedback data on the bus, so a
                                // subscriber that registers afterwards still receives it.
                                EventBus.getDefault().postSticky(packResponse.getData());
                                break;
                            default:
                                LogUtils.logError("", "forgotPassword 请求失败" + packResponse.getMsg());
                                break;
                        }
                    }
                }
        );
    }

    private void loadUserInfo() {
        subscribe(ObjectRequest.getInstance().getUserInfo(),
                new HttpSubscriber<PackResponse<UserInfoBean>>(getActivity()) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.logError("", "Myfragment失败 : " + e.getMessage());
                    }

                    @Override
                    public void onNext(PackResponse<UserInfoBean> packResponse) {
                        super.onNext(packResponse);
                        // Any code other than "200" is ignored, so the screen and the cached
                        // values keep what they showed before.
                        switch (packResponse.getCode()) {
                            case "200":
                                // Saved so the next initViews can show this avatar before the
                                // request completes.
                                SharedPreferencesUtil.putString("avatar", packResponse.getData().getModel().getAvatar());
                                // The shared active user is updated field by field from the same
                                // reply model, so other screens reading MyController.basicData see
                                // the refreshed profile.
                                MyController.basicData.getActiveUser().setName(packResponse.getData().getModel().getName());
                                MyController.basicData.getActiveUser().setSex(packResponse.getData().getModel().getSex());
                                MyController.basicData.getActiveUser().setBirth_date(packResponse.getData().getModel().getBirth_date());
                                MyController.basicData.getActiveUser().setEntry_date(packResponse.getData().getModel().getEntry_date());
                                MyController.basicData.getActiveUser().setMobile(packResponse.getData().getModel().getMobile());
                                MyController.basicData.getActiveUser().setTelephone(packResponse.getData().getModel().getTelephone());
                                MyController.basicData.getActiveUser().setTelephone(packResponse.getData().getModel().getTelephone());
                                MyController.basicData.getActiveUser().setDepartment(packResponse.getData().getModel().getDepartment());
                                MyController.basicData.getActiveUser().setDepartmentPosition(packResponse.getData().getModel().getDepartmentPosition());
                                // The ids are stored as strings by concatenation, for example a
                                // department id of 5 is saved as "5".
                                SharedPreferencesUtil.putString("user_department_id",""+packResponse.getData().getModel().getDepartment_id());
                                SharedPreferencesUtil.putString("user_department_position_id",""+packResponse.getData().getModel().getDepartment_position_id());
                                // The screen is filled only after the caches are updated, using
                                // the same reply data.
                                showUserInfo(packResponse.getData());
                                break;
                        }
                    }
                }
        );
    }

    /**
     * Most rows are overwritten only when the new value is non-empty, so a blank field in the
     * reply leaves that row's earlier text in place.
     */
    private void showUserInfo(UserInfoBean data) {

        LogUtils.logError("", "用户头像" + " ;　" + WelnolorHttp.baseUrl+data.getModel().getAvatar());

        // An empty avatar skips the image load; the default head is then chosen further down by
        // sex.
        if (!TextUtils.isEmpty(data.getModel().getAvatar())) {
            ImageLoaderManager.getInstance().load(ImageLoaderManager.buildPlaceholderOptions(myHead, data.getModel().getAvatar(), R.drawable.my_head_man));
        }

        // Only the exact value "M" selects the male icon; any other value, including null, shows
        // the female icon, and calling equals on the literal keeps null from throwing.
        if ("M".equals(data.getModel().getSex())) {
            mySex.setImageResource(R.drawable.icon_man);
        } else {
            mySex.setImageResource(R.drawable.icon_woman);
        }
        // Each role name is appended after a space, so roles "A" and "B" give " A B" with a
        // leading space.
        String roles = "";
        for (UserInfoBean.ModelBean.UserRolesBean userRolesBean : data.getModel().getUserRoles()) {
            roles =roles+" "+userRolesBean.getDisplay_name();
        }
        myUserRole.setTextTwoContent(roles);

        if (!TextUtils.isEmpty(data.getModel().getName())) {
            myName.setText(data.getModel().getName());
        }
        if (!TextUtils.isEmpty(data.getModel().getEmail())) {
            myEmail.setTextTwoContent(data.getModel().getEmail());
        }
        //未上传过头像
        if (TextUtil.a(data.getModel().getAvatar())) {
            // The same "M" test as the sex icon decides between the male and female default head.
            if ("M".equals(data.getModel().getSex())) {
                myHead.setImageResource(R.drawable.my_head_man);
            } else {
                myHead.setImageResource(R.drawable.my_head_woman);
            }
        }
        if (!TextUtils.isEmpty(data.getModel().getBirth_date())) {
            myBirthday.setTextTwoContent(StringUtils.truncateTo16(data.getModel().getBirth_date()));
        }
        if (!TextUtils.isEmpty(data.getModel().getMobile())) {
            myMobilePhone.setTextTwoContent(data.getModel().getMobile());
        }
        // The number is shown only when the telephone itself is present; area code and extension
        // are joined with dashes when they exist, for example area "021", number "5550000" and
        // extension "12" give "021-5550000-12", and without an area code "5550000-12".
        if (!TextUtils.isEmpty(data.getModel().getTelephone())) {
            String telephone = "";
            if (!TextUtils.isEmpty(data.getModel().getTelephone_area_code())) {
                telephone = data.getModel().getTelephone_area_code() + "-";
            }
            telephone = telephone + data.getModel().getTelephone();
            if (!TextUtils.isEmpty(data.getModel().getTelephone_extension_number())) {
                telephone = telephone + "-" + data.getModel().getTelephone_extension_number();
            }
            myPhone.setTextTwoContent(telephone);
        }
        if (!TextUtils.isEmpty(data.getModel().getEntry_date())) {
            myEntryTime.setTextTwoContent(StringUtils.truncateTo16(data.getModel().getEntry_date()));
        }
        // The department object is checked for null before its name is read, since the reply may
        // omit it.
        if (data.getModel().getDepartment() != null && !TextUtils.isEmpty(data.getModel().getDepartment().getName())) {
            myDepartment.setTextTwoContent(data.getModel().getDepartment().getName());
        }
        if (data.getModel().getDepartmentPosition() != null && !TextUtils.isEmpty(data.getModel().getDepartmentPosition().getName())) {
            myPosition.setTextTwoContent(data.getModel().getDepartmentPosition().getName());
        }
        if (!TextUtils.isEmpty(data.getModel().getCreated_at())) {
            myCreateTime.setTextTwoContent(StringUtils.truncateTo16(data.getModel().getCreated_at()));
        }
        // The settings and share rows have their second text set to empty on every refresh.
        mySetting.setTextTwoContent("");
        myShare.setTextTwoContent("");
    }

}
