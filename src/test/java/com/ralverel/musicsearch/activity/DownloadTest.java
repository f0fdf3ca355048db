package com.ralverel.musicsearch.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.common.AbsEntity;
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

import java.io.File;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    private MockWebServer server;
    private File dir;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        for (int i = 0; i < 4; i++) {
            server.enqueue(new MockResponse().setBody("file body " + i));
        }
        server.start();
        dir = ApplicationProvider.getApplicationContext().getExternalFilesDir(null);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** Starts a download of name from the loopback server, as the app starts one, and waits for it. */
    private void download(String name) throws Exception {
        Object owner = ApplicationProvider.getApplicationContext();
        Aria.download(owner).load(server.url("/" + name).toString()).setFilePath(new File(dir, name).getPath()).create();
        for (int i = 0; i < 100 && !new File(dir, name).isFile(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static ItemDownloadBinding row(DownloadActivity activity, int position) {
        RecyclerView rv = activity.binding.rv;
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return ItemDownloadBinding.bind(rv.getLayoutManager().findViewByPosition(position));
    }

    @Test
    public void downloadsListEveryTaskNewestFirstAndACompleteOneOpensItsFile() throws Exception {
        download("first.txt");
        download("second.txt");
        DownloadActivity activity = Robolectric.buildActivity(DownloadActivity.class).setup().get();
        assertEquals(2, activity.binding.rv.getAdapter().getItemCount());
        ItemDownloadBinding top = row(activity, 0);
        assertEquals("second.txt", top.name.getText().toString());

        top.state.performClick();
        Intent open = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals("content", open.getData().getScheme());
        assertEquals(activity.getPackageName(), open.getData().getAuthority());
    }

    @Test
    public void aRowsDialogDeletesItsTaskAndTheMenuRemovesAll() throws Exception {
        download("a.txt");
        download("b.txt");
        DownloadActivity activity = Robolectric.buildActivity(DownloadActivity.class).setup().get();
        row(activity, 0).getRoot().performLongClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(1, activity.binding.rv.getAdapter().getItemCount());

        activity.onOptionsItemSelected(new RoboMenuItem(0));
        assertEquals(0, activity.binding.rv.getAdapter().getItemCount());
        List<AbsEntity> left = Aria.download(activity).getTotalTaskList();
        assertTrue(left == null || left.isEmpty());
    }

    @Test
    public void updateStatePutsAnUnknownTaskOnTopAndReplacesAKnownOne() throws Exception {
        download("c.txt");
        DownloadActivity activity = Robolectric.buildActivity(DownloadActivity.class).setup().get();
        DownloadAdapter adapter = (DownloadAdapter) activity.binding.rv.getAdapter();
        AbsEntity known = Aria.download(activity).getTotalTaskList().get(0);
        adapter.updateState(known);
        assertEquals(1, adapter.getItemCount());
        download("d.txt");
        assertEquals(2, adapter.getItemCount());
        assertEquals("d.txt", row(activity, 0).name.getText().toString());
    }

    @Test
    public void toolbarMenusOfOtherScreensOpenTheDownloads() {
        AaaActivity aaa = Robolectric.buildActivity(AaaActivity.class).setup().get();
        aaa.onOptionsItemSelected(new RoboMenuItem(0));
        assertEquals(DownloadActivity.class.getName(), shadowOf(aaa).getNextStartedActivity().getComponent().getClassName());
        SniffActivity sniff = Robolectric.buildActivity(SniffActivity.class).setup().get();
        sniff.onOptionsItemSelected(new RoboMenuItem(0));
        assertEquals(DownloadActivity.class.getName(), shadowOf(sniff).getNextStartedActivity().getComponent().getClassName());
    }
}
