/*
 * Robolectric tests for ShortVideoActivity: its parser list, the go button, the menu, back
 * handling, player release on destroy, and the path a parser answer takes through
 * ShortVideoRequestCallback, ShortVideoLinkCallback and SwitchTask. setUp fills
 * StartActivity.peizhi before each test builds the activity, and tearDown clears that shared
 * static map and stops the server. serve() starts a JDK HttpServer that answers every path with
 * one chosen header and records the paths asked for. waitFor idles the main looper until a
 * condition holds and fails otherwise. ImmersionHelpers.loadingDialog is a static field the tests
 * show and then read back.
 */
package com.ralverel.musicsearch.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.arialyy.aria.core.Aria;
import com.gyf.immersionbar.ImmersionHelpers;
import com.ralverel.musicsearch.StartActivity;
import com.ralverel.musicsearch.databinding.ActivityShortvideoBinding;
import com.ralverel.musicsearch.utils.RequestTask;
import com.ralverel.musicsearci.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import app.shortvideo.dispatch.SwitchTask;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * The short-video screen and its parse-result path. The config's keys and the parser addresses
 * are hidden strings (they come out as ""), so the parser list is put in StartActivity.peizhi under
 * that key, and the parser's answer is handed to ShortVideoRequestCallback as the HTTP layer would. The
 * per-piece requests that follow go to a loopback server this test starts.
 */
@RunWith(RobolectricTestRunner.class)
public class ShortVideoTest {
    private HttpServer server;
    /**
     * The HttpServer handler adds paths on the server's threads while the test thread reads them,
     * hence a thread-safe list.
     */
    private final List<String> requested = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() {
        ArrayList<HashMap<String, Object>> parsers = new ArrayList<>();
        // the second parser's fields are all blank, as hidden strings come out here
        for (String name : new String[]{"parser-a", ""}) {
            HashMap<String, Object> parser = new HashMap<>();
            parser.put("", name);
            parsers.add(parser);
        }
        StartActivity.peizhi.put("", parsers);
    }

    @After
    public void tearDown() {
        // clear() empties the static map in place, so later tests start without these parsers.
        StartActivity.peizhi.clear();
        if (server != null) {
            server.stop(0);
        }
    }

    /**
     * Kept as a field so that destroyReleasesThePlayer can drive the lifecycle past setup.
     */
    private ActivityController<ShortVideoActivity> controller;

    private ShortVideoActivity start() {
        controller = Robolectric.buildActivity(ShortVideoActivity.class).setup();
        return controller.get();
    }

    private static ActivityShortvideoBinding binding(ShortVideoActivity activity) {
        return activity.binding;
    }

    /** Serves any path with the given header (name, value), recording each requested path. */
    private String serve(String headerName, String headerValue) throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requested.add(exchange.getRequestURI().getPath());
            exchange.getResponseHeaders().add(headerName, headerValue);
            // A length of -1 sends the status and headers with no body.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls up to 500 times at 10 ms, about five seconds, idling the main looper each round,
        // then asserts so that a timeout fails the test.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static String headerName() {
        // The header name is computed by RequestTask.decodeHexXor from a fixed hex string, so
        // serve() sets whatever name that method yields.
        return RequestTask.decodeHexXor("46000d161d07165555010519");
    }

    @Test
    public void screenListsParsersAndGoSendsWithTheChosenParser() {
        ShortVideoActivity activity = start();
        ActivityShortvideoBinding b = binding(activity);
        // The first parser's name is preselected and both parsers are offered.
        assertEquals("parser-a", b.textInputEditText2.getText().toString());
        assertEquals(2, b.textInputEditText2.getAdapter().getCount());
        assertNotNull(b.videoview.findViewById(R.id.status_btn));

        // loadingDialog is static and may be left over from an earlier test; clearing it shows
        // that go, on the screen as opened, makes no dialog and only shows a toast.
        ImmersionHelpers.loadingDialog = null;
        b.go.performClick();
        assertNull(ImmersionHelpers.loadingDialog);
        assertNotNull(ShadowToast.getLatestToast());

        // the pasted text also fills the parser's parameter template, so here it must read as JSON
        b.textInputEditText1.setText("{}");
        // Picks the second, blank parser through the listener directly; the running video lets the
        // next assertions show that go resets the player to idle.
        b.textInputEditText2.getOnItemClickListener().onItemClick(null, null, 1, 1);
        b.videoview.setUrl("http://127.0.0.1:9/old.mp4");
        b.videoview.start();
        b.go.performClick();
        assertTrue(ImmersionHelpers.loadingDialog.isShowing());
        assertEquals(VideoView.STATE_IDLE, b.videoview.getCurrentPlayState());
        // the chosen parser's address is blank, so the request ends in the holder's failure
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ImmersionHelpers.loadingDialog.isShowing());
    }

    @Test
    public void screenOpensWithNoParsers() {
        StartActivity.peizhi.put("", new ArrayList<>());
        ActivityShortvideoBinding b = binding(start());
        assertEquals("", b.textInputEditText2.getText().toString());
        assertEquals(0, b.textInputEditText2.getAdapter().getCount());
    }

    @Test
    public void menuOpensDownloadManager() {
        ShortVideoActivity activity = start();
        shadowOf(activity).clickMenuItem(0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DownloadActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void backLeavesFullScreenBeforeClosing() {
        ShortVideoActivity activity = start();
        VideoView video = binding(activity).videoview;
        video.startFullScreen();
        assertTrue(video.isFullScreen());
        activity.onBackPressed();
        assertFalse(video.isFullScreen());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void destroyReleasesThePlayer() {
        ShortVideoActivity activity = start();
        VideoView video = binding(activity).videoview;
        video.setUrl("http://127.0.0.1:9/none.mp4");
        video.start();
        assertNotEquals(VideoView.STATE_IDLE, video.getCurrentPlayState());
        controller.pause().resume().pause().stop().destroy();
        assertEquals(VideoView.STATE_IDLE, video.getCurrentPlayState());
    }

    @Test
    public void parsedLinkPlaysCopiesAndDownloads() throws Exception {
        String base = serve(headerName(), "x/" + ShortVideoLinkCallback.decodeHexXor("7a1e0c000b"));
        ShortVideoActivity activity = start();
        ActivityShortvideoBinding b = binding(activity);
        ImmersionHelpers.showLoadingDialog(activity);

        String marker = ShortVideoRequestCallback.decodeHexXor("77100c08");
        // The marker must be a prefix of the server's base address, so marker plus piece rebuilds
        // base/video/1 and the answer points the callback at the loopback server.
        assertTrue(base.startsWith(marker));
        String piece = base.substring(marker.length()) + "/video/1";
        new ShortVideoRequestCallback(0, activity).onSuccess(200, "{\"data\":\"" + marker + piece);
        // The loading dialog is dismissed as soon as the answer is handled, before the link's own
        // request is made.
        assertFalse(ImmersionHelpers.loadingDialog.isShowing());

        waitFor(() -> b.linear.getVisibility() == View.VISIBLE);
        // the piece's own request first; the player then fetches the same link
        assertEquals("/video/1", requested.get(0));
        assertNotNull(ShadowToast.getLatestToast());

        // button1 puts the link on the clipboard; button2 adds one Aria task and shows a snackbar
        // whose action opens DownloadActivity. Tasks are counted first because Aria's list can
        // already hold entries.
        b.button1.performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().endsWith(piece));

        int tasks = Aria.download(activity).getTaskList() == null ? 0 : Aria.download(activity).getTaskList().size();
        b.button2.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(tasks + 1, Aria.download(activity).getTaskList().size());
        activity.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DownloadActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void formParserResultPlaysAndDownloads() throws Exception {
        String base = serve(headerName(), "x/" + ShortVideoLinkCallback.decodeHexXor2("6f05171b10"));
        ShortVideoActivity activity = start();
        ActivityShortvideoBinding b = binding(activity);
        ImmersionHelpers.showLoadingDialog(activity);

        // Here the answer is a bracket followed by two marker-led links, base/a and base/b, built
        // from the same prefix; both must be requested before the row shows.
        String marker = ShortVideoRequestCallback.decodeHexXorFirst("6b7f6367");
        assertTrue(base.startsWith(marker));
        String rest = base.substring(marker.length());
        new ShortVideoRequestCallback(1, activity).onSuccess(200, "[" + marker + rest + "/a" + marker + rest + "/b");

        waitFor(() -> requested.containsAll(List.of("/a", "/b")) && b.linear.getVisibility() == View.VISIBLE);

        // Downloading this result shows a snackbar.
        b.button2.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.findViewById(com.google.android.material.R.id.snackbar_text));
    }

    @Test
    public void answerWithoutMarkerHidesRowAndToasts() {
        ShortVideoActivity activity = start();
        ActivityShortvideoBinding b = binding(activity);
        // The row is made visible first so the change shows: without the marker it becomes
        // INVISIBLE, not GONE, and the dialog is dismissed with a toast.
        b.linear.setVisibility(View.VISIBLE);
        ImmersionHelpers.showLoadingDialog(activity);
        new ShortVideoRequestCallback(0, activity).onSuccess(200, "{\"code\":404}");
        assertEquals(View.INVISIBLE, b.linear.getVisibility());
        assertFalse(ImmersionHelpers.loadingDialog.isShowing());
        assertNotNull(ShadowToast.getLatestToast());
    }

    @Test
    public void failedParserRequestClosesLoadingDialog() {
        // A failed parser request dismisses the loading dialog as well.
        ShortVideoActivity activity = start();
        ImmersionHelpers.showLoadingDialog(activity);
        new ShortVideoRequestCallback(1, activity).onFailure();
        assertFalse(ImmersionHelpers.loadingDialog.isShowing());
    }

    @Test
    public void pieceThatIsNoVideoLeavesRowHidden() {
        ShortVideoActivity activity = start();
        ActivityShortvideoBinding b = binding(activity);
        // The link callback gets header values whose type is text/html; with no video type the row
        // keeps the GONE it opens with and no toast appears. SwitchTask, run directly with that
        // same type, leaves it hidden too.
        ShortVideoLinkCallback callback = new ShortVideoLinkCallback(new ShortVideoRequestCallback(0, activity), "://x/1", 0);
        callback.onSuccess(200, new String[]{"text/html", "12"});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, b.linear.getVisibility());
        assertNull(ShadowToast.getLatestToast());
        new SwitchTask(callback, new String[]{"text/html"}, "://x/1", 8).run();
        assertEquals(View.GONE, b.linear.getVisibility());
    }
}
