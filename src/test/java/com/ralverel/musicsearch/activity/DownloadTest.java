/*
 * Robolectric tests for DownloadActivity and its DownloadAdapter, built on real Aria download
 * tasks fetched from a MockWebServer. setUp queues bodies, grants permissions and registers free
 * space for the storage root before any task is made. download() creates a task and waits until
 * Aria has stored it, completed() builds a finished DownloadEntity by hand, and row() lays out the
 * RecyclerView so that a position's view exists to read. Counts are compared against tasksBefore()
 * rather than fixed numbers. The last test checks that the AaaActivity and SniffActivity menus
 * open DownloadActivity.
 */
package com.ralverel.musicsearch.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.common.AbsEntity;
import com.arialyy.aria.core.download.DownloadEntity;
import com.ralverel.musicsearch.AaaActivity;
import com.ralverel.musicsearch.adapter.DownloadAdapter;
import com.ralverel.musicsearch.databinding.ItemDownloadBinding;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.mockwebserver.MockResponse;
import storage.StoragePaths;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    private MockWebServer server;
    private File dir;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        // MockWebServer answers in queue order whatever the path, so a body need not match the
        // file name asked for.
        for (int i = 0; i < 4; i++) {
            server.enqueue(new MockResponse().setBody("file body " + i));
        }
        server.start();
        // granted as a user grants them in the settings: Aria refuses to start without them
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(Manifest.permission.INTERNET,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // the storage root the app saves its downloads under
        dir = new File(StoragePaths.getRootDir());
        dir.mkdirs();
        // the device's free space, which Aria checks before it writes
        ShadowStatFs.registerStats(dir, 1000, 1000, 1000);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Polls up to 200 times at 25 ms, about five seconds, idling the main looper so that callbacks
     * posted there run; it never asserts, so a timeout surfaces in the caller's own checks.
     */
    private static void idleFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200 && !done.call(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Starts a download of name from the loopback server, as the app starts one. */
    private void download(String name) throws Exception {
        Object owner = ApplicationProvider.getApplicationContext();
        String url = server.url("/" + name).toString();
        Aria.download(owner).load(url).setFilePath(new File(dir, name).getPath()).create();
        // create() stores the task asynchronously, so this waits until Aria finds an entity for
        // the URL, making sure the task exists before DownloadActivity is built.
        idleFor(() -> Aria.download(owner).getFirstDownloadEntity(url) != null);
    }

    /** A finished download as Aria's complete callback hands it on. */
    private DownloadEntity completed(String name) throws Exception {
        File file = new File(dir, name);
        // The file is created empty so the finished entity points at a file that exists when its
        // row builds the open intent.
        file.createNewFile();
        DownloadEntity entity = new DownloadEntity();
        entity.setUrl(server.url("/" + name).toString());
        entity.setFilePath(file.getPath());
        entity.setFileName(name);
        entity.setState(1);
        return entity;
    }

    private static ItemDownloadBinding row(DownloadActivity activity, int position) {
        RecyclerView rv = activity.binding.rv;
        // Measuring and laying out at a fixed 1080 by 1920 makes the layout manager bind rows for
        // the adapter's current data; findViewByPosition returns null for a position not laid out,
        // and bind then fails.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return ItemDownloadBinding.bind(rv.getLayoutManager().findViewByPosition(position));
    }

    /** Tasks that other tests left in Aria's database, which outlives a test in this JVM. */
    private static int tasksBefore() {
        List<AbsEntity> tasks = Aria.download(ApplicationProvider.getApplicationContext()).getTotalTaskList();
        // A null task list counts as zero.
        return tasks == null ? 0 : tasks.size();
    }

    @Test
    public void downloadsListEveryTaskNewestFirstAndACompleteOneOpensItsFile() throws Exception {
        // With counts taken relative to before, the two new tasks must add two rows, and the later
        // one, second.txt, must head the list.
        int before = tasksBefore();
        download("first.txt");
        download("second.txt");
        DownloadActivity activity = Robolectric.buildActivity(DownloadActivity.class).setup().get();
        assertEquals(before + 2, activity.binding.rv.getAdapter().getItemCount());
        assertEquals("second.txt", row(activity, 0).name.getText().toString());

        // what taskComplete hands the adapter when Aria reports the task done
        ((DownloadAdapter) activity.binding.rv.getAdapter()).updateState(completed("song.mp3"));
        // An entity whose URL is not yet listed goes to the top; clicking its state view opens a
        // content URI whose authority is the app's package name.
        ItemDownloadBinding top = row(activity, 0);
        assertEquals("song.mp3", top.name.getText().toString());
        top.state.performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals("content", open.getData().getScheme());
        assertEquals(activity.getPackageName(), open.getData().getAuthority());
    }

    @Test
    public void aRowsDialogDeletesItsTaskAndTheMenuRemovesAll() throws Exception {
        int before = tasksBefore();
        download("a.txt");
        download("b.txt");
        DownloadActivity activity = Robolectric.buildActivity(DownloadActivity.class).setup().get();
        // Long-clicking row 0, which is b.txt as the newest task, opens the delete dialog; after
        // confirming, the wait ends once Aria no longer finds b.txt, leaving one row fewer with
        // a.txt on top.
        row(activity, 0).getRoot().performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Aria's cancel callback (taskCancel) must not bring the deleted row back
        String deleted = server.url("/b.txt").toString();
        idleFor(() -> Aria.download(activity).getFirstDownloadEntity(deleted) == null);
        assertEquals(before + 1, activity.binding.rv.getAdapter().getItemCount());
        assertEquals("a.txt", row(activity, 0).name.getText().toString());

        // Menu item 0 removes every task, those left by earlier tests included, since the expected
        // count afterwards is 0 rather than before.
        activity.onOptionsItemSelected(new RoboMenuItem(0));
        String url = server.url("/a.txt").toString();
        idleFor(() -> Aria.download(activity).getFirstDownloadEntity(url) == null);
        assertNull(Aria.download(activity).getFirstDownloadEntity(url));
        assertEquals(0, activity.binding.rv.getAdapter().getItemCount());
    }

    @Test
    public void updateStateReplacesAKnownTaskInPlace() throws Exception {
        int before = tasksBefore();
        download("c.txt");
        // a second download of the same address, saved under another name
        Object owner = ApplicationProvider.getApplicationContext();
        String url = server.url("/c.txt").toString();
        Aria.download(owner).load(url).setFilePath(new File(dir, "c-again.txt").getPath()).create();
        // Both tasks share one URL, so getDownloadEntity returns two entities once the second one
        // is stored.
        idleFor(() -> Aria.download(owner).getDownloadEntity(url).size() == 2);
        DownloadActivity activity = Robolectric.buildActivity(DownloadActivity.class).setup().get();
        DownloadAdapter adapter = (DownloadAdapter) activity.binding.rv.getAdapter();
        // The first entity for the URL is c.txt's; its 50 percent must update row 1 in place,
        // keeping the count at before + 2 and leaving the newer c-again.txt at row 0.
        DownloadEntity older = Aria.download(activity).getFirstDownloadEntity(url);
        older.setPercent(50);
        adapter.setProgress(older);
        assertEquals(before + 2, adapter.getItemCount());
        assertEquals("c-again.txt", row(activity, 0).name.getText().toString());
        assertEquals("c.txt", row(activity, 1).name.getText().toString());
        assertEquals(50, row(activity, 1).progress.getProgress());
    }

    @Test
    public void toolbarMenusOfOtherScreensOpenTheDownloads() {
        // Item id 0 in these screens' menus opens DownloadActivity, where the same id removes all
        // tasks.
        AaaActivity aaa = Robolectric.buildActivity(AaaActivity.class).setup().get();
        aaa.onOptionsItemSelected(new RoboMenuItem(0));
        assertEquals(DownloadActivity.class.getName(), shadowOf(aaa).getNextStartedActivity().getComponent().getClassName());
        SniffActivity sniff = Robolectric.buildActivity(SniffActivity.class).setup().get();
        sniff.onOptionsItemSelected(new RoboMenuItem(0));
        assertEquals(DownloadActivity.class.getName(), shadowOf(sniff).getNextStartedActivity().getComponent().getClassName());
    }
}
