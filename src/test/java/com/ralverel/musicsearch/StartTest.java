/*
 * Robolectric tests for the splash screen StartActivity, the handler that reads its config reply,
 * the countdown that follows, and DebugActivity. The config request goes to a MockWebServer.
 * Replies are also fed straight into StartResponseHandler, so parsing, try counting and the retry
 * dialog can be checked without network timing. Parsed config lands in the static
 * StartActivity.peizhi map, which tests read and tearDown replaces. Work posted to the main thread
 * runs only when a test idles the main looper, which switchDialog and the polling loops do before
 * they assert.
 */
package com.ralverel.musicsearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageButton;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.shape.MaterialShapeDrawable;
import com.ralverel.music.activity.MusicSearchActivity;
import com.ralverel.musicsearch.activity.DebugActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private MockWebServer server;

    @After
    public void tearDown() throws Exception {
        // peizhi is static, so it would otherwise carry one test's config into the next; only the
        // first test creates a server, hence the null check.
        StartActivity.peizhi = new HashMap<>();
        if (server != null) {
            server.shutdown();
        }
    }

    /**
     * Idles the main looper so that a dialog posted after a failed attempt gets shown, then
     * returns the latest dialog and fails if it is not showing.
     */
    private static AlertDialog switchDialog() {
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void splashSendsItsConfigRequestAndTakesTheConfig() throws Exception {
        server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("{\"notice\":\"hello\"}"));
        server.start();
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertTrue(activity.binding.bottomLayout.getBackground() instanceof MaterialShapeDrawable);

        activity.makeHttpRequest(server.url("/config").toString());
        // Waits up to five seconds for the request; its path must keep the given /config and end
        // in an empty zhangsan query parameter.
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertTrue(request.getPath().endsWith("?zhangsan="));
        assertTrue(request.getHeader("User-Agent").length() > 0);
        // The reply is applied later, so peizhi is polled up to 50 times at 100 ms, about five
        // seconds, with the main looper idled each round.
        for (int i = 0; i < 50 && !StartActivity.peizhi.containsKey("notice"); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("hello", StartActivity.peizhi.get("notice"));
    }

    @Test
    public void blankSourceFailsAndTheSwitchDialogRetriesUntilDebugActivity() {
        // Right after setup the try count is already 1. Each round expects the four-item switch
        // dialog with the current try checked (1, then 2, then 3) and presses its positive button;
        // after the third press DebugActivity is started with an error extra.
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertEquals(1, StartActivity.getTries(activity));
        for (int tries = 1; tries < 4; tries++) {
            AlertDialog dialog = switchDialog();
            assertEquals(4, dialog.getListView().getCount());
            assertEquals(tries, dialog.getListView().getCheckedItemPosition());
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DebugActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.hasExtra("error"));
    }

    @Test
    public void switchDialogNegativeExitsAndNeutralOpensTheLink() {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        // The neutral button starts an ACTION_VIEW intent and leaves a dialog showing, since
        // switchDialog asserts one again before the negative button finishes the activity.
        switchDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
        switchDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void wrappedConfigIsUnpackedAndTheCountdownEndsInTheMusicScreen() {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        // The body wraps the config: data.file.data is a JSON string, written with escaped quotes,
        // that is parsed again, so its notice value hi ends up in peizhi.
        new StartResponseHandler(activity).onSuccess(200,
                "{\"fullMessage\":\"ok\",\"data\":{\"file\":{\"data\":\"{\\\"notice\\\":\\\"hi\\\"}\"}}}");
        assertEquals("hi", StartActivity.peizhi.get("notice"));

        // A duration of 1 keeps the countdown short; the runnables run directly instead of on a
        // timer, after which skipText reads 0 and MusicSearchActivity is started.
        StartActivity.setDuration(activity, 1);
        new androidx.constraintlayout.helper.widget.StartCountdownRunnable(20, new StartResponseHandler(activity)).run();
        new androidx.constraintlayout.helper.widget.StartCountdownRunnable(19, new StartTimerTask(activity)).run();
        assertEquals("0", activity.binding.skipText.getText().toString());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MusicSearchActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void unreadableConfigCountsATry() {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        // An unparsable body counts as a failed try, taking the count from 1 to 2 and checking
        // item 2 in the dialog; two more failures bring the count to the point where an activity
        // is started.
        new StartResponseHandler(activity).onSuccess(200, "not json");
        assertEquals(2, StartActivity.getTries(activity));
        assertEquals(2, switchDialog().getListView().getCheckedItemPosition());
        new StartResponseHandler(activity).onFailure();
        new StartResponseHandler(activity).onFailure();
        assertNotNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void debugActivityShowsTheErrorAndItsButtonsAct() {
        DebugActivity activity = Robolectric.buildActivity(DebugActivity.class,
                new Intent().putExtra("error", "boom")).setup().get();
        assertEquals("boom", activity.binding.text.getText().toString());
        // Clears what setup started so that the fab's ACTION_VIEW intent is the one read; the loop
        // then clicks each ImageButton in the toolbar, which is how Toolbar shows its navigation
        // icon, and that finishes the activity.
        shadowOf(activity).clearNextStartedActivities();
        activity.binding.fab.performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
        for (int i = 0; i < activity.binding.toolbar.getChildCount(); i++) {
            if (activity.binding.toolbar.getChildAt(i) instanceof ImageButton) {
                activity.binding.toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(activity.isFinishing());
    }
}
