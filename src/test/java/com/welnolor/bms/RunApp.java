/*
 * A Robolectric entry point that boots the app against a local StubServer and dumps the screen the
 * user would end up on. start resolves the manifest's launcher activity and builds it. It then
 * keeps building every activity the app asks to start, so the last one built is the screen on top.
 * print walks that screen's view tree recursively. The decor view, plus any showing dialog centred
 * over a dim layer, is drawn into one bitmap and saved as a PNG. The server is stopped in the
 * finally block even when no launcher is found.
 */
package com.welnolor.bms;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/**
 * The start (README): runs the server stand-in on 127.0.0.1:8080, builds the Application from the manifest,
 * launches the launcher activity, prints its screen (view tree with ids and texts) and writes target/screen.png.
 * Run with: mvn -q test -Dtest=RunApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {

    @Test
    public void start() throws Exception {
        // The port comes from the port system property and defaults to 8080.
        StubServer server = StubServer.start(Integer.getInteger("port", 8080));
        try {
            Application app = RuntimeEnvironment.getApplication();
            System.out.println("=== server http://127.0.0.1:" + server.port() + "  application " + app.getClass().getName());
            // Restricting the query to the app's own package keeps other apps' launchers out.
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(main, 0);
            if (launchers.isEmpty()) {
                System.out.println("(no launcher activity in the manifest)");
                return;
            }
            // If the manifest has several launchers, the first match is used.
            Class<? extends Activity> launcher = Class.forName(launchers.get(0).activityInfo.name).asSubclass(Activity.class);
            Activity shown = Robolectric.buildActivity(launcher).setup().get();
            // Advancing the main looper by two seconds runs messages posted with delays up to that
            // long before the next step.
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
            // Robolectric starts no activity by itself: start the ones the app asks for, as Android would.
            for (Intent next = shadowOf(app).getNextStartedActivity(); next != null; next = shadowOf(app).getNextStartedActivity()) {
                // Each started intent is passed to buildActivity so its extras reach the new
                // activity; shown ends as the last one started.
                Class<? extends Activity> started = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                shown = Robolectric.buildActivity(started, next).setup().get();
                shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
            }
            View decor = shown.getWindow().getDecorView();
            System.out.println("=== " + shown.getClass().getName() + " title=\"" + shown.getTitle() + "\"");
            print(decor, "");
            // The bitmap takes the decor view's laid-out size; a zero width or height would make
            // createBitmap throw.
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            decor.draw(canvas);
            // Only the most recently created dialog is checked.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                View dialogDecor = dialog.getWindow().getDecorView();
                System.out.println("=== dialog on top");
                print(dialogDecor, "");
                // A translucent black layer dims the screen beneath the dialog.
                canvas.drawColor(0x99000000);
                // Centres the dialog. For example, a 1080x1920 screen and a 900x600 dialog shift
                // by 90 and 660.
                canvas.translate((decor.getWidth() - dialogDecor.getWidth()) / 2f, (decor.getHeight() - dialogDecor.getHeight()) / 2f);
                dialogDecor.draw(canvas);
            }
            // The relative path resolves against the working directory, and the target directory
            // must already exist or the stream fails to open.
            try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        } finally {
            server.stop();
        }
    }

    private static void print(View view, String indent) {
        // Invisible and gone views are skipped together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            // Ids set in code have no resource entry; the lookup throws and the line is printed
            // without a name.
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException ignored) {
                // an id without a resource name
            }
        }
        // The bounds are relative to the parent, printed as left,top widthxheight.
        line.append(" [").append(view.getLeft()).append(',').append(view.getTop()).append(' ')
                .append(view.getWidth()).append('x').append(view.getHeight()).append(']');
        // Only non-empty texts are printed.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Two more spaces per level show the nesting.
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
