/*
 * Drives the document module, which is opened from the main screen's 文档管理 entry. The tests search
 * the list, comment on a document's page, share a file, download a PDF into the preview, and open
 * a client's document tab with and without documents. Each test starts from the loaded document
 * list. Client pages are built straight from an Intent carrying a clientId. The preview test
 * creates its activity without running the main looper, so the download has to be written off the
 * main thread.
 */
package com.welnolor.bms.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.activity.ClientDocumentLeaveMessageActivity;
import com.welnolor.bms.ui.activity.ClientInfoActivity;
import com.welnolor.bms.ui.activity.DocPreviewActivity;
import com.welnolor.bms.ui.activity.DocumentActivity;
import com.welnolor.bms.ui.activity.DocumentLeaveMessageActivity;
import com.welnolor.bms.ui.fragment.ClientDocumentFragment;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.locks.LockSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;


/** Documents: the list, its search, a document's page and comments, its file; a client's documents. */
@RunWith(RobolectricTestRunner.class)
public class DocumentTest extends LoggedInTest {

    private DocumentActivity list;

    @Before
    public void open() throws Exception {
        list = RecordFlow.openModule(main, "文档管理", DocumentActivity.class).get();
    }

    private RecyclerView rows() {
        return list.findViewById(R.id.recyclerView);
    }

    @Test
    public void aSearchFindsTheDocumentWhosePageTakesComments() {
        CaseFlow.waitForRow(rows(), "2025年报价单模板");
        // The second button of the list's function bar is tapped before the search is typed.
        list.findViewById(R.id.document_functionbar).findViewById(R.id.fb_ll_two).performClick();
        OrderFlow.search(list, "手册");
        // The search counts as done once the row of the non-matching template is gone.
        AppFlow.waitFor("the search", () -> CaseFlow.row(rows(), "2025年报价单模板") == null);
        CaseFlow.waitForRow(rows(), "员工手册").findViewById(R.id.lmv).performClick();
        DocumentLeaveMessageActivity page = RecordFlow.follow(DocumentLeaveMessageActivity.class).get();
        AppFlow.waitFor("the document", () -> AppFlow.screenText(page).contains("新员工入职必读"));
        String text = AppFlow.screenText(page);
        // The page has to show the document's department, category and one named person.
        assertTrue(text, text.contains("人事部") && text.contains("规章制度") && text.contains("周婷"));
        RequestFlow.comment(page, "第三章已更新");
        AppFlow.waitFor("the comment", () -> AppFlow.screenText(page).contains("第三章已更新"));
    }

    @Test
    public void aFileIsSharedAndAPdfIsDownloadedAndShownInThePdfView() throws Exception {
        CaseFlow.waitForRow(rows(), "员工手册").findViewById(R.id.ll_share).performClick();
        // Sharing downloads the file first; the share is done once a chooser intent is started.
        AppFlow.waitFor("the shared download", () -> {
            Intent next = AppFlow.nextStarted();
            return next != null && Intent.ACTION_CHOOSER.equals(next.getAction());
        });
        // The shared file is cached under "pdf/" with its own extension.
        assertTrue(new File(list.getCacheDir(), "pdf/员工手册.txt").exists());
        CaseFlow.waitForRow(rows(), "2025年报价单模板").findViewById(R.id.ll_root).performClick();
        // A one-element array so the lambda can hand back the intent it matched. Intents that do
        // not start the preview are read and passed over.
        Intent[] open = new Intent[1];
        AppFlow.waitFor("the preview", () -> (open[0] = AppFlow.nextStarted()) != null
                && DocPreviewActivity.class.getName().equals(open[0].getComponent().getClassName()));
        // Created (its download starts) and not yet shown: the main looper is not run until visible().
        ActivityController<DocPreviewActivity> opening = Robolectric.buildActivity(DocPreviewActivity.class, open[0]).create();
        File pdf = new File(opening.get().getCacheDir(), "pdf/2025年报价单模板.pdf");
        // Polls real time in 10 ms parks for up to 10 s. Because the looper is not run, only a
        // background thread can fill the file.
        long deadline = System.currentTimeMillis() + 10_000;
        while (pdf.length() == 0 && System.currentTimeMillis() < deadline) {
            LockSupport.parkNanos(10_000_000L);
        }
        assertTrue("the download was written without the main thread", pdf.length() > 0);
        // The lifecycle is completed only after the file has content.
        DocPreviewActivity preview = opening.start().postCreate(null).resume().visible().topActivityResumed(true).get();
        // The file is read as ISO-8859-1, so every byte maps to one character when checking the
        // PDF header.
        assertTrue(new String(Files.readAllBytes(pdf.toPath()), "ISO-8859-1").startsWith("%PDF-1.4"));
        assertEquals(View.VISIBLE, preview.findViewById(R.id.pdf_view).getVisibility());
        preview.findViewById(R.id.tv_share).performClick();
        Intent share = AppFlow.nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
    }

    @Test
    public void aClientsDocumentOpensItsFileAndItsPage() {
        ActivityController<ClientInfoActivity> client = Robolectric.buildActivity(ClientInfoActivity.class,
                new Intent(AppFlow.app(), ClientInfoActivity.class).putExtra("clientId", "1")).setup();
        // The 客户文档 tab appears only after the client's tabs have loaded.
        AppFlow.waitFor("the tabs", () -> CaseFlow.withText(client.get().findViewById(R.id.tabs), "客户文档") != null);
        CaseFlow.tapText(client.get().findViewById(R.id.tabs), "客户文档");
        View row = CaseFlow.waitForRow(CaseFlow.fragmentList(client.get(), ClientDocumentFragment.class), "星辰科技合作协议");
        row.findViewById(R.id.item_document_item).performClick();
        Intent open = AppFlow.nextStarted();
        // Tapping the document's row starts a view of its file URL at the stub server.
        assertEquals(AppFlow.serverAddress(server) + "/uploads/doc3.pdf", open.getDataString());
        // The same row's message button opens the document's comment page.
        row.findViewById(R.id.item_leave_message).performClick();
        ClientDocumentLeaveMessageActivity page = RecordFlow.follow(ClientDocumentLeaveMessageActivity.class).get();
        AppFlow.waitFor("the document", () -> AppFlow.screenText(page).contains("双方签字盖章版"));
        RequestFlow.comment(page, "请法务复核");
        AppFlow.waitFor("the comment", () -> AppFlow.screenText(page).contains("请法务复核"));
    }

    @Test
    public void aSearchWithoutMatchesAndAClientWithoutDocumentsShowNoRows() {
        CaseFlow.waitForRow(rows(), "员工手册");
        list.findViewById(R.id.document_functionbar).findViewById(R.id.fb_ll_two).performClick();
        OrderFlow.search(list, "不存在的文档");
        // A query with no match has to leave the list empty.
        AppFlow.waitFor("no rows", () -> RequestFlow.listEmpty(list));
        ClientInfoActivity client = Robolectric.buildActivity(ClientInfoActivity.class,
                new Intent(AppFlow.app(), ClientInfoActivity.class).putExtra("clientId", "2")).setup().get();
        AppFlow.waitFor("the tabs", () -> CaseFlow.withText(client.findViewById(R.id.tabs), "客户文档") != null);
        CaseFlow.tapText(client.findViewById(R.id.tabs), "客户文档");
        RecyclerView documents = CaseFlow.fragmentList(client, ClientDocumentFragment.class);
        // The empty state is read from the "frame" field of the view two levels above the list,
        // and the test waits for it to hold 4.
        AppFlow.waitFor("the empty state", () -> Integer.valueOf(4).equals(org.robolectric.util.ReflectionHelpers
                .getField(((View) documents.getParent().getParent()), "frame")));
    }
}
