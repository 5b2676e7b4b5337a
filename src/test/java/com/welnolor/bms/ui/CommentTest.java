/*
 * Exercises comments on a leave request's comment page and the people picker on the leave form.
 * Before each test a new leave request is applied for and its id is kept. page() opens the comment
 * page for that id and waits for the request's reason, so each test starts on a loaded page.
 * Comments are posted, replied to and deleted through popups opened from their text, and the
 * bracketed counter is read after each step. The picture test also reads the comment back from the
 * server and fetches the uploaded file.
 */
package com.welnolor.bms.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.welnolor.bms.R;
import com.welnolor.bms.model.LeaveMessageBean;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.ui.activity.LeaveCreateActivity;
import com.welnolor.bms.ui.activity.LeaveLeaveMessageActivity;
import com.welnolor.bms.ui.activity.PickUserListActivity;
import com.welnolor.bms.ui.custom.PhotoView.Demo.ShowBigPictureActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;


/**
 * The record page's comments (post, reply, @-mention, picture, delete, the refusal of an empty
 * one) on a leave request's page, and the people picker on the leave form.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentTest extends LoggedInTest {

    private String leaveId;

    @Before
    public void open() throws Exception {
        // Runs before every test, so each test comments on a leave request of its own.
        leaveId = RequestFlow.apply("punch-leave", RequestFlow.leave("1", "办理证件", 0, 0));
    }

    private LeaveLeaveMessageActivity page() {
        LeaveLeaveMessageActivity page = RequestFlow.start(LeaveLeaveMessageActivity.class, "id", leaveId).get();
        RequestFlow.waitForText(page, "申请原因：办理证件");
        return page;
    }

    private static String count(Activity page) {
        // Returns the counter exactly as shown, brackets included, such as "(0)", and the tests
        // compare that whole string.
        return ((TextView) page.findViewById(R.id.leave_message_count)).getText().toString();
    }

    /** Taps a comment's text and picks the option of the popup it opens (回复 / 删除). */
    private static void choose(Activity page, String comment, String option) {
        // The comment is found by its text anywhere in the window, and that tap opens its option
        // popup.
        RequestFlow.tap(page.getWindow().getDecorView(), comment);
        RequestFlow.tap(RequestFlow.popup(), option);
    }

    @Test
    public void aCommentPostedIsListedAndCounted() {
        LeaveLeaveMessageActivity page = page();
        assertEquals("(0)", count(page));
        RequestFlow.comment(page, "请补充材料");
        RequestFlow.waitForText(page, "请补充材料");
        AppFlow.waitFor("the count", () -> "(01)".equals(count(page))); // it comes with a reply of its own
        // Sending also clears the input box.
        assertEquals("", ((EditText) page.findViewById(R.id.leave_message_edit)).getText().toString());
    }

    @Test
    public void aReplyIsListedUnderItsCommentAndDeletingTheCommentTakesBoth() {
        LeaveLeaveMessageActivity page = page();
        RequestFlow.comment(page, "材料放在哪里");
        RequestFlow.waitForText(page, "材料放在哪里");
        // Choosing reply makes the next comment sent a reply to this one.
        choose(page, "材料放在哪里", "回复");
        RequestFlow.comment(page, "前台");
        RequestFlow.waitForText(page, "前台");
        // findViewById returns the first match, which here is the reply area under the single
        // comment listed.
        View replies = page.findViewById(R.id.item_leave_message_ll);
        assertTrue(AppFlow.texts(replies).contains("前台"));
        // The counter covers the comment and its reply together.
        assertEquals("(02)", count(page));

        choose(page, "材料放在哪里", "删除");
        AppFlow.waitFor("the comments gone", () -> !AppFlow.screenText(page).contains("材料放在哪里"));
        // Deleting the parent also removes its reply from the screen, and the counter goes back to
        // "(0)".
        assertFalse(AppFlow.screenText(page).contains("前台"));
        assertEquals("(0)", count(page));
    }

    @Test
    public void aMemberMentionedWithAtIsNamedInTheComment() {
        LeaveLeaveMessageActivity page = page();
        EditText edit = page.findViewById(R.id.leave_message_edit);
        edit.setText("请@");
        // The cursor is put after the "@" at index 2, so the picked member's name is inserted
        // there, followed by a space.
        edit.setSelection(2);
        CaseFlow.pickMember("李娜");
        AppFlow.waitFor("the mention", () -> edit.getText().toString().equals("请@李娜 "));
        RequestFlow.send(page);
        RequestFlow.waitForText(page, "请@李娜");
    }

    @Test
    public void aPictureAttachedIsUploadedAndShownFromTheServer() throws Exception {
        // The storage permission is granted first, so choosing the album option starts the picker.
        shadowOf(AppFlow.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        LeaveLeaveMessageActivity page = page();
        page.findViewById(R.id.iv_pick).performClick();
        RequestFlow.tap(RequestFlow.popup(), "相册");
        // The picker is captured as a started-for-result intent, and the test answers it itself.
        ShadowActivity.IntentForResult picker = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());

        // Writes the picked bytes to a file in the cache and serves it through the app's
        // "<package>.fileprovider" authority.
        byte[] photo = {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 1, 2, 3};
        File file = new File(page.getCacheDir(), "证件.png");
        Files.write(file.toPath(), photo);
        Uri uri = FileProvider.getUriForFile(page, page.getPackageName() + ".fileprovider", file);
        shadowOf(page).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(uri));
        // The send button becomes enabled once the upload has finished.
        AppFlow.waitFor("the upload", () -> page.findViewById(R.id.leave_message_send).isEnabled());
        assertEquals(View.VISIBLE, page.findViewById(R.id.rl_picture_1).getVisibility());
        RequestFlow.send(page);
        AppFlow.waitFor("the comment", () -> "(01)".equals(count(page)));
        AppFlow.waitFor("its picture", () -> page.findViewById(R.id.iv_leave_pic_1) != null
                && page.findViewById(R.id.iv_leave_pic_1).getVisibility() == View.VISIBLE);

        // The comments are read back from the server with the arguments "40" and 1, and the URL of
        // the first comment's first attachment is taken.
        LeaveMessageBean comments = RequestFlow.await(ObjectRequest.getInstance().getLeaveMessage(leaveId, "40", 1)).getData();
        String url = comments.getList().get(0).getAttachmentRelationships().get(0).getAttachment().getUrl();
        // The URL is relative. Joined to the stub server's address, it has to serve back exactly
        // the bytes that were picked.
        try (InputStream in = new URL(AppFlow.serverAddress(server) + url).openStream()) {
            ByteArrayOutputStream served = new ByteArrayOutputStream();
            in.transferTo(served);
            assertArrayEquals(photo, served.toByteArray());
        }
        page.findViewById(R.id.iv_leave_pic_1).performClick();
        ShowBigPictureActivity big = AppFlow.follow(ShowBigPictureActivity.class);
        // The big-picture screen gets a list holding only this URL and shows its position as
        // "1/1".
        assertEquals(java.util.List.of(url), big.getIntent().getStringArrayListExtra("pictures"));
        assertEquals("1/1", ((TextView) big.findViewById(R.id.tv_big_picture_index)).getText().toString());
    }

    @Test
    public void aPersonFoundInThePickerComesBackToTheForm() {
        LeaveCreateActivity form = RequestFlow.start(LeaveCreateActivity.class).get();
        form.findViewById(R.id.copy_rels).performClick();
        PickUserListActivity picker = AppFlow.follow(PickUserListActivity.class);
        RequestFlow.waitForText(picker, "张伟");
        ((EditText) picker.findViewById(R.id.add_member_search_edit)).setText("张");
        RequestFlow.tap(picker.getWindow().getDecorView(), "张伟");
        RequestFlow.waitForText(picker, "已选择：1人");
        // Confirming the choice returns to the form, which has to list the person under its copy
        // row.
        picker.findViewById(R.id.add_member_choose_total).performClick();
        AppFlow.waitFor("the person on the form", () -> AppFlow.texts(form.findViewById(R.id.copy_rels)).contains("张伟"));
    }

    @Test
    public void anEmptyCommentIsNotSentAndABlankOneIsRefused() {
        LeaveLeaveMessageActivity page = page();
        View send = page.findViewById(R.id.leave_message_send);
        // An empty box leaves the send button disabled, so the send below posts nothing.
        assertFalse(send.isEnabled());
        RequestFlow.send(page);
        // A comment of spaces only is sent, and it is expected to be refused.
        RequestFlow.comment(page, "   ");
        AppFlow.quiet("the refusal");
        assertEquals("(0)", count(page));
        // Neither attempt reached the server: its comment list for this request is empty.
        assertTrue(RequestFlow.await(ObjectRequest.getInstance().getLeaveMessage(leaveId, "40", 1)).getData().getList().isEmpty());
    }
}
