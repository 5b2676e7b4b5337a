/*
 * Tests the me tab and its settings against a StubServer the test itself starts. setUp starts from
 * a fresh install, grants storage and camera permissions, logs in, opens the me tab and waits for
 * the user's name. tearDown closes the app before stopping the server. The photo flows answer the
 * gallery and crop requests the screen started with the PHOTO bytes, then download the uploaded
 * path from the server and compare it byte for byte. The other tests follow me-tab rows into
 * profile editing, password change, feedback, cache cleaning, sharing, the settings web pages and
 * logout, checking toasts, view text and stored preferences.
 */
package com.welnolor.bms.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.welnolor.bms.R;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.ui.activity.CleanCacheActivity;
import com.welnolor.bms.ui.activity.FeedbackActivity;
import com.welnolor.bms.ui.activity.LoginActivity;
import com.welnolor.bms.ui.activity.MainActivity;
import com.welnolor.bms.ui.activity.MyEditActivity;
import com.welnolor.bms.ui.activity.ResetPasswordActivity;
import com.welnolor.bms.ui.activity.SettingActivity;
import com.welnolor.bms.ui.activity.WebViewActivity;
import com.welnolor.bms.utils.SharedPreferencesUtil;
import com.welnolor.bms.utils.PopUpPromptsUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import stubserver.StubServer;

/**
 * Me and settings: the profile edited and shown again, the password changed, feedback sent and
 * the logout.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileAndSettingsTest {

    /**
     * The same bytes are written as the picked file and as the cropped output, and assertServed
     * expects exactly these bytes back from the server.
     */
    private static final byte[] PHOTO = {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 4, 2};
    private StubServer server;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        AppFlow.freshInstall();
        server = StubServer.start(0);
        // The permissions are granted before login, so the gallery and camera paths start without
        // asking at run time.
        shadowOf(AppFlow.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        main = AppFlow.logIn(server);
        main.findViewById(R.id.main_tab_my).performClick();
        AppFlow.waitFor("the profile", () -> AppFlow.screenText(main).contains("张伟"));
    }

    @After
    public void tearDown() {
        AppFlow.closeApp();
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
        // The first save is made with nothing changed and must still succeed. Resetting the toasts
        // afterwards stops the second wait from matching this first 保存成功.
        main.findViewById(R.id.my_up).performClick();
        MyEditActivity unchanged = AppFlow.follow(MyEditActivity.class);
        AppFlow.waitFor("the profile to edit", () -> AppFlow.screenText(unchanged).contains("60000001"));
        unchanged.findViewById(R.id.my_edit_save).performClick();
        AppFlow.waitFor("saved as it came", () -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();

        main.findViewById(R.id.my_up).performClick();
        MyEditActivity edit = AppFlow.follow(MyEditActivity.class);
        AppFlow.waitFor("the profile to edit", () -> AppFlow.screenText(edit).contains("13800000001"));

        // The mobile number is typed with spaces, and the check below expects it back as
        // 13900000002 with no spaces.
        type(edit.findViewById(R.id.my_edit_mobile_phone), "139 0000 0002");
        type(edit.findViewById(R.id.my_edit_telephone_area_code), "010");
        type(edit.findViewById(R.id.my_edit_phone), "66668888");
        type(edit.findViewById(R.id.my_edit_extension_number), "12");
        edit.findViewById(R.id.my_edit_save).performClick();
        AppFlow.waitFor("saved", () -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));

        // A new MainActivity loads the profile from the server again, so the check reads saved
        // data and not the edit screen's state.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        again.findViewById(R.id.main_tab_my).performClick();
        AppFlow.waitFor("the saved profile", () -> AppFlow.screenText(again).contains("13900000002"));
        // Area code, number and extension come back joined by hyphens: 010, 66668888 and 12 give
        // 010-66668888-12.
        assertTrue(AppFlow.screenText(again).contains("010-66668888-12"));
    }

    /** Picks PHOTO in the gallery the screen opened, and crops it as the crop screen does. */
    private static void pickAndCrop(Activity screen) throws IOException {
        // The picked file lives in the screen's cache directory and goes back as a file Uri in the
        // gallery result.
        File picked = new File(screen.getCacheDir(), "照片.png");
        Files.write(picked.toPath(), PHOTO);
        // The first request started for a result is the gallery. Answering it makes the screen
        // start the crop, and the crop's EXTRA_OUTPUT Uri names the file the cropped image has to
        // be written to.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picked)));
        Intent crop = shadowOf(screen).getNextStartedActivityForResult().intent;
        Files.write(new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()).toPath(), PHOTO);
        // The crop result carries no data, so the screen has to take the image from the file
        // written at EXTRA_OUTPUT.
        shadowOf(screen).receiveResult(crop, Activity.RESULT_OK, new Intent());
    }

    private void assertServed(String path) throws IOException {
        // The path is appended to the stub server's address, and the whole download must equal
        // PHOTO.
        try (InputStream in = new URL(AppFlow.serverAddress(server) + path).openStream()) {
            assertArrayEquals(PHOTO, in.readAllBytes());
        }
    }

    @Test
    public void aPhotoPickedAndCroppedBecomesTheAvatar() throws Exception {
        main.findViewById(R.id.my_up).performClick();
        MyEditActivity edit = AppFlow.follow(MyEditActivity.class);
        edit.findViewById(R.id.my_edit_head).findViewById(R.id.rl_tti_layout).performClick();
        RequestFlow.tap(RequestFlow.popup(), "相册");
        pickAndCrop(edit);
        AppFlow.waitFor("the upload", () -> "上传头像成功".equals(ShadowToast.getTextOfLatestToast()));
        // The avatar path comes from a fresh user-info request, so the check covers what the
        // server stored and not what the screen shows.
        assertServed(RequestFlow.await(ObjectRequest.getInstance().getUserInfo()).getData().getModel().getAvatar());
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

        // A new login screen is filled with the account's email, the new password and the stub
        // server's address, and it must reach MainActivity.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        AppFlow.typeLogin(login, AppFlow.EMAIL, "newpass2025", AppFlow.serverAddress(server));
        AppFlow.follow(MainActivity.class);
    }

    @Test
    public void feedbackIsSentWithAPhoto() throws Exception {
        tapMyRow(R.id.my_feedback);
        FeedbackActivity feedback = AppFlow.follow(FeedbackActivity.class);
        ((EditText) feedback.findViewById(R.id.feedback_content)).setText("希望增加导出功能");
        AppFlow.pass(java.time.Duration.ofMillis(500));
        feedback.findViewById(R.id.feedback_photo_one).performClick();
        pickAndCrop(feedback);
        AppFlow.waitFor("the photo", () -> feedback.findViewById(R.id.feedback_photo_delete_one).isShown());
        // photoPaths is read by reflection. Its first entry is the path the server gave for the
        // upload, and that path must serve PHOTO.
        assertServed(((java.util.List<String>) ReflectionHelpers.getField(feedback, "photoPaths")).get(0));
        feedback.findViewById(R.id.feedback_save).performClick();
        AppFlow.waitFor("the thanks", () -> "提交成功，感谢您的反馈".equals(ShadowToast.getTextOfLatestToast()));
        // A successful submission also closes the feedback screen.
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void aPhotoWhoseUploadFailsLeavesTheFeedbackScreenWorking() throws Exception {
        tapMyRow(R.id.my_feedback);
        FeedbackActivity feedback = AppFlow.follow(FeedbackActivity.class);
        AppFlow.pass(java.time.Duration.ofMillis(500));
        feedback.findViewById(R.id.feedback_photo_one).performClick();
        server.stop(); // the network drops before the photo goes up
        pickAndCrop(feedback);
        // The failed upload gives no signal to poll, so the test waits a fixed 2 seconds of wall
        // time.
        long start = System.currentTimeMillis();
        AppFlow.waitFor("the failed upload", () -> System.currentTimeMillis() - start > 2000);
        // After the failure no path is recorded, and the first photo slot is still shown for
        // another try.
        assertTrue(((java.util.List<?>) ReflectionHelpers.getField(feedback, "photoPaths")).isEmpty());
        assertTrue(feedback.findViewById(R.id.feedback_photo_one).isShown());
    }

    @Test
    public void theCacheIsMeasuredAndCleared() throws Exception {
        // 3 << 20 is 3,145,728 bytes, or 3 MB, so the size label must start with 3.0.
        Files.write(new File(main.getCacheDir(), "旧图片.jpg").toPath(), new byte[3 << 20]);
        tapMyRow(R.id.my_setting);
        SettingActivity setting = AppFlow.follow(SettingActivity.class);
        setting.findViewById(R.id.setting_clean_catch).findViewById(R.id.rl_tti_layout).performClick();
        CleanCacheActivity clean = AppFlow.follow(CleanCacheActivity.class);
        TextView size = clean.findViewById(R.id.clean_cache_size);
        assertTrue(size.getText().toString(), size.getText().toString().startsWith("3.0"));

        clean.findViewById(R.id.clean_cache_btn).performClick();
        PopUpPromptsUtils.ensureView.performClick();
        // Once the clean-up is confirmed, the size label reads 0K at once, without a wait.
        assertEquals("0K", size.getText().toString());
    }

    @Test
    public void theAppIsSharedThroughTheChooser() throws Exception {
        tapMyRow(R.id.my_share);
        Intent chooser = AppFlow.nextStarted();
        // The started intent is the chooser. The ACTION_SEND it wraps in EXTRA_INTENT carries the
        // share text checked below.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("管理更简单,销售更逍遥\nhttps://www.app.example/apk/app-latest.apk", send.getStringExtra(Intent.EXTRA_TEXT));
        // The user picks where to: the chooser tells the app (under the newer key on SDK 35).
        String told = chooser.hasExtra(Intent.EXTRA_CHOSEN_COMPONENT_INTENT_SENDER)
                ? Intent.EXTRA_CHOSEN_COMPONENT_INTENT_SENDER : "android.intent.extra.CHOOSER_RESULT_INTENT_SENDER";
        ((android.content.IntentSender) chooser.getParcelableExtra(told)).sendIntent(AppFlow.app(), 0, new Intent(), null, null);
        AppFlow.waitFor("the thanks", () -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theSettingsShowTheVersionAndOpenTheProtocolAndThePolicy() {
        tapMyRow(R.id.my_setting);
        SettingActivity setting = AppFlow.follow(SettingActivity.class);
        String version = ((TextView) setting.findViewById(R.id.setting_versioncode)).getText().toString();
        // The pattern needs "V " and exactly three dot-separated numbers, for example "V 1.2.3".
        // Any suffix fails.
        assertTrue(version, version.matches("V \\d+\\.\\d+\\.\\d+")); // the app's version, no server mark
        StringBuilder pages = new StringBuilder();
        // Each row opens a WebViewActivity. Its screen text and the URL its WebView last loaded
        // are appended, each pair ending with ';'.
        for (int row : new int[] {R.id.setting_protocol, R.id.setting_policy}) {
            setting.findViewById(row).findViewById(R.id.rl_tti_layout).performClick();
            WebViewActivity page = AppFlow.follow(WebViewActivity.class);
            android.webkit.WebView web = RecordFlow.first(page.getWindow().getDecorView(), android.webkit.WebView.class);
            pages.append(AppFlow.screenText(page)).append(' ').append(shadowOf(web).getLastLoadedUrl()).append(';');
        }
        // The two pages differ in title, in path and in the value of the mobile query parameter.
        assertEquals("用户协议 https://www.company.example/yonghuxieyi?mobile=;"
                + "隐私政策 https://www.company.example/yinsizhengce?mobile=1;", pages.toString());
    }

    @Test
    public void logoutEndsTheSessionAndGoesToLogin() {
        tapMyRow(R.id.my_setting);
        SettingActivity setting = AppFlow.follow(SettingActivity.class);
        setting.findViewById(R.id.setting_logout).performClick();
        // Logout goes through a confirmation prompt before the login screen opens.
        PopUpPromptsUtils.ensureView.performClick();

        AppFlow.follow(LoginActivity.class);
        // The stored access token must be gone once the session has ended.
        assertEquals("", SharedPreferencesUtil.getStringOrEmpty("access_token"));
    }
}
