package com.welnolor.bms.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.activity.FeedbackActivity;
import com.welnolor.bms.ui.activity.LoginActivity;
import com.welnolor.bms.ui.activity.MainActivity;
import com.welnolor.bms.ui.activity.MyEditActivity;
import com.welnolor.bms.ui.activity.ResetPasswordActivity;
import com.welnolor.bms.ui.activity.SettingActivity;
import com.welnolor.bms.utils.SharedPreferencesUtil;
import com.welnolor.bms.utils.PopUpPromptsUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * Me and settings: the profile edited and shown again, the password changed, feedback sent and
 * the logout.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileAndSettingsTest {

    private StubServer server;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        AppFlow.freshInstall();
        server = StubServer.start(0);
        main = AppFlow.logIn(server);
        main.findViewById(R.id.main_tab_my).performClick();
        AppFlow.waitFor("the profile", () -> AppFlow.screenText(main).contains("张伟"));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Taps a row of the me tab (the row's own click area). */
    private void tapMyRow(int id) {
        main.findViewById(id).findViewById(R.id.cl_rl_iti).performClick();
    }

    private static void type(View row, String text) {
        ((EditText) row.findViewById(R.id.tv_tei_edit)).setText(text);
    }

    @Test
    public void anEditedProfileIsSavedAndShownAgain() {
        main.findViewById(R.id.my_up).performClick();
        MyEditActivity edit = AppFlow.follow(MyEditActivity.class);
        AppFlow.waitFor("the profile to edit", () -> AppFlow.screenText(edit).contains("13800000001"));

        type(edit.findViewById(R.id.my_edit_mobile_phone), "139 0000 0002");
        type(edit.findViewById(R.id.my_edit_telephone_area_code), "010");
        type(edit.findViewById(R.id.my_edit_phone), "66668888");
        type(edit.findViewById(R.id.my_edit_extension_number), "12");
        edit.findViewById(R.id.my_edit_save).performClick();
        AppFlow.waitFor("saved", () -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));

        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        again.findViewById(R.id.main_tab_my).performClick();
        AppFlow.waitFor("the saved profile", () -> AppFlow.screenText(again).contains("13900000002"));
        assertTrue(AppFlow.screenText(again).contains("010-66668888-12"));
    }

    @Test
    public void thePasswordIsChangedAndTheNewOneLogsIn() {
        tapMyRow(R.id.my_setting);
        SettingActivity setting = AppFlow.follow(SettingActivity.class);
        setting.findViewById(R.id.setting_change_password).findViewById(R.id.rl_tti_layout).performClick();
        ResetPasswordActivity reset = AppFlow.follow(ResetPasswordActivity.class);

        ((EditText) reset.findViewById(R.id.reset_password_new_password).findViewById(R.id.et_ieti_edittext)).setText("newpass2025");
        ((EditText) reset.findViewById(R.id.reset_password_confirm_password).findViewById(R.id.et_ieti_edittext)).setText("newpass2025");
        reset.findViewById(R.id.creat_client_save).performClick();
        AppFlow.waitFor("the change", () -> "密码修改成功".equals(ShadowToast.getTextOfLatestToast()));

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        AppFlow.typeLogin(login, AppFlow.EMAIL, "newpass2025", AppFlow.serverAddress(server));
        AppFlow.follow(MainActivity.class);
    }

    @Test
    public void feedbackIsSent() {
        tapMyRow(R.id.my_feedback);
        FeedbackActivity feedback = AppFlow.follow(FeedbackActivity.class);
        ((EditText) feedback.findViewById(R.id.feedback_content)).setText("希望增加导出功能");
        AppFlow.pass(java.time.Duration.ofMillis(500));
        feedback.findViewById(R.id.feedback_save).performClick();
        AppFlow.waitFor("the thanks", () -> "提交成功，感谢您的反馈".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void logoutEndsTheSessionAndGoesToLogin() {
        tapMyRow(R.id.my_setting);
        SettingActivity setting = AppFlow.follow(SettingActivity.class);
        setting.findViewById(R.id.setting_logout).performClick();
        PopUpPromptsUtils.ensureView.performClick();

        AppFlow.follow(LoginActivity.class);
        assertEquals("", SharedPreferencesUtil.getStringOrEmpty("access_token"));
    }
}
