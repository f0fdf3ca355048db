/*
 * Robolectric tests that drive the wallpaper category, grid, search and photo-viewer activities
 * against a loopback HttpServer, which a test starts through serve() when it needs one. The server
 * records each list request in requested, so tests can assert the exact offsets a screen appends,
 * and it can hold image replies back through imageGate. Replies come from server threads and
 * results are posted to the main looper, so waitFor alternates real sleeps with looper idling
 * until a condition holds. tearDown stops whatever server a test left running.
 */
package com.ralverel.musicsearch.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionHelpers;
import com.ralverel.musicsearch.adapter.WallpaperThreeAdapter;
import com.ralverel.musicsearch.adapter.WallpaperTwoAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.ralverel.music.MusicSearchTest;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import storage.StoragePaths;

/**
 * The wallpaper screens and the photo viewer. Their addresses are hidden strings (they come out as
 * ""), so a list's address is just the category id or keyword the screen appends the page offset
 * to: the tests give a loopback address there, served by a server the test starts, whose pages
 * carry the items under the keys the callbacks' own decoders name. The categories address is all
 * hidden, so that screen's response is handed to its callback as the HTTP layer would.
 */
@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {
    /**
     * Null until serve() runs; failedPageEndsLoadMore stops it early and sets it back to null so
     * tearDown does not stop it a second time.
     */
    private HttpServer server;
    private String base;
    /**
     * Written by the server's handler thread and read by the test thread in asserts, hence a
     * copy-on-write list; it holds list request URIs only, never image requests.
     */
    private final List<String> requested = new CopyOnWriteArrayList<>();
    /**
     * Volatile because the test thread sets it and the server thread reads it. While it is null,
     * image replies go out at once.
     */
    private volatile CountDownLatch imageGate;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop(0);
        }
    }

    /** Page offset 0 gets 3 items, any other page 2; /img.png is a 6x4 picture. Records list requests. */
    private void serve() throws Exception {
        // Six pixels wide so photoViewerShowsDownloadsAndSetsAs can check the decoded bitmap's
        // width against this image.
        BufferedImage image = new BufferedImage(6, 4, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        // Port 0 lets the system choose a free port; base is built from the port actually bound,
        // after start().
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String uri = exchange.getRequestURI().toString();
            // Image requests are left out so requested lists only page fetches such as "/w?o=0",
            // which the tests compare whole.
            if (!uri.startsWith("/img.png")) {
                requested.add(uri);
            } else if (imageGate != null) {
                try {
                    // Waits at most five seconds; if the gate is never opened, await returns
                    // false, that result is ignored and the image is sent anyway.
                    imageGate.await(5, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
            }
            // The page size comes from the URI's end: "/w?o=0" ends in "=0" and gets 3 items,
            // while "/w?o=30" gets 2, so a first page followed by one more gives 5 rows.
            byte[] body = uri.startsWith("/img.png") ? png.toByteArray()
                    : page(uri.endsWith("=0") ? 3 : 2).getBytes("UTF-8");
            // The declared length matches the body exactly, so the reply is sent with a fixed
            // length rather than chunked.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Items carry their address under every key the wallpaper lists read it from. */
    private String page(int count) {
        // Each item maps every key to the same address, with its index as a query, so item 0 reads
        // as base + "/img.png?0" whichever callback decodes it. The server ignores the query,
        // because it only checks the prefix.
        List<Map<String, Object>> items = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            Map<String, Object> item = new HashMap<>();
            for (String key : new String[]{"", WallpaperOneCallback.decodeHexXor("3709"),
                    WallpaperTwoVerticalRefreshCallback.decodeHexXor("5651"), WallpaperTwoHorizontalRefreshCallback.decodeHexXor("6406"),
                    WallpaperSearchHorizontalRefreshCallback.decodeHexXor("5779"), WallpaperSearchVerticalRefreshCallback.decodeHexXor("440b")}) {
                item.put(key, base + "/img.png?" + i);
            }
            items.add(item);
        }
        // The same items list sits under each list key, and that map sits under each wrapper key
        // below, so every callback finds its items along its own pair of keys. If two decoders
        // yield the same key, the later put only replaces an identical value.
        Map<String, Object> inner = new LinkedHashMap<>();
        for (String key : new String[]{"", WallpaperTwoVerticalRefreshCallback.decodeHexXor("574541504b5c545b"),
                WallpaperTwoHorizontalRefreshCallback.decodeHexXor("64170c011d10101416"), WallpaperTwoVerticalMoreCallback.decodeHexXor("71373322392e2629"),
                WallpaperTwoHorizontalMoreCallback.decodeHexXor("5e5b404d515c5c585a"), WallpaperSearchVerticalRefreshCallback.decodeHexXor("451f1b0a11060e01"),
                WallpaperSearchHorizontalRefreshCallback.decodeHexXor("5768737e626f6f6b69"), WallpaperSearchVerticalMoreCallback.decodeHexXor("3f1e1a0b10070f00"),
                WallpaperSearchHorizontalMoreCallback.decodeHexXor("20564d405c51515557")}) {
            inner.put(key, items);
        }
        Map<String, Object> outer = new LinkedHashMap<>();
        for (String key : new String[]{"", WallpaperTwoVerticalRefreshCallback.decodeHexXor("534140"), WallpaperTwoHorizontalRefreshCallback.decodeHexXor("611617"),
                WallpaperTwoVerticalMoreCallback.decodeHexXor("753332"), WallpaperTwoHorizontalMoreCallback.decodeHexXor("5b5a5b"),
                WallpaperSearchVerticalRefreshCallback.decodeHexXor("411b1a"), WallpaperSearchHorizontalRefreshCallback.decodeHexXor("526968"),
                WallpaperSearchVerticalMoreCallback.decodeHexXor("3b1a1b"), WallpaperSearchHorizontalMoreCallback.decodeHexXor("255756")}) {
            outer.put(key, inner);
        }
        return new Gson().toJson(outer);
    }

    /**
     * Up to 300 rounds, about 3 s of real time and 30 s of looper time. The sleep lets HTTP
     * threads progress and idleFor runs posted and delayed main-thread work. The final assert
     * fails the test if the condition never held.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Returns -1 when no adapter is set, so a wait for a count of 3 cannot pass before the screen
     * has installed one.
     */
    private static int count(RecyclerView rv) {
        return rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount();
    }

    /** Pulls up for the next page once the layout has settled from its last refresh or page. */
    private static void loadMore(SmartRefreshLayout srl) throws InterruptedException {
        waitFor(() -> srl.getState() == RefreshState.None);
        // The assert fails the test if the layout refuses to start loading.
        assertTrue(srl.autoLoadMore());
    }

    private static Intent clickItem(RecyclerView rv, android.app.Activity activity) {
        // Idling first lets pending layout passes bind view holders; without them
        // findViewHolderForAdapterPosition(0) returns null and the click throws.
        shadowOf(Looper.getMainLooper()).idle();
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Returns only once the first page's 3 items are shown, so every grid test starts with exactly
     * one recorded request, "/w?o=0".
     */
    private WallpaperTwoActivity startGrid() throws Exception {
        serve();
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), WallpaperTwoActivity.class)
                .putExtra(WallpaperTwoActivity.stringDecrypt("", 28), base + "/w?o=");
        WallpaperTwoActivity activity = Robolectric.buildActivity(WallpaperTwoActivity.class, intent).setup().get();
        waitFor(() -> count(activity.binding.rv) == 3);
        return activity;
    }

    @Test
    public void categoriesOpenTheirGridAndMenuOpensSearch() {
        // the categories address is blank here: its request fails, and the answer is handed on here
        WallpaperOneActivity activity = Robolectric.buildActivity(WallpaperOneActivity.class).setup().get();
        // One category whose name and id are stored under keys from the callback's own decoder;
        // the id "c7" is checked again on the intent the click starts.
        Map<String, Object> category = new HashMap<>();
        category.put(WallpaperOneCallback.decodeHexXor("242a292d"), "Cats");
        category.put(WallpaperOneCallback.decodeHexXor("2328"), "c7");
        Map<String, Object> data = Map.of(WallpaperOneCallback.decodeHexXor("29273034272d382e"), List.of(category));
        // Calls onSuccess directly with status 200, in the way the HTTP layer reports a reply, so
        // the list fills without any request.
        new WallpaperOneCallback(activity).onSuccess(200,
                new Gson().toJson(Map.of(WallpaperOneCallback.decodeHexXor("383233"), data)));
        assertEquals(1, count(activity.binding.rv));

        Intent next = clickItem(activity.binding.rv, activity);
        assertEquals(WallpaperTwoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("c7", next.getStringExtra(WallpaperOneCallback.decodeHexXor("2328")));

        // The first menu item is expected to open the search screen.
        shadowOf(activity).clickMenuItem(0);
        assertEquals(WallpaperSearchActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void gridLoadsPagesBy30AndOpensPhoto() throws Exception {
        WallpaperTwoActivity activity = startGrid();
        RecyclerView rv = activity.binding.rv;
        // The default grid shows three columns; the horizontal toggle below switches it to two.
        assertEquals(3, ((GridLayoutManager) rv.getLayoutManager()).getSpanCount());
        // Taken after the first page is shown, so only later changes can enter it; the assert
        // below expects one entry, "3+2", after the 2-item page.
        List<String> inserted = MusicSearchTest.insertions(rv.getAdapter());
        loadMore(activity.binding.srl);
        waitFor(() -> count(rv) == 5);
        // Offsets step by 30 although the first page held only 3 items, so the next offset does
        // not follow the number of items received.
        assertEquals(List.of("/w?o=0", "/w?o=30"), requested);
        assertEquals(List.of("3+2"), inserted);

        Intent next = clickItem(rv, activity);
        assertEquals(PhotoViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(base + "/img.png?0", next.getStringExtra(WallpaperOneCallback.decodeHexXor("350910")));
    }

    @Test
    public void refreshedGridTakesTheNextPage() throws Exception {
        WallpaperTwoActivity activity = startGrid();
        RecyclerView rv = activity.binding.rv;
        // Kept so the wait below can tell that the refresh replaced the adapter rather than
        // reusing it.
        RecyclerView.Adapter<?> first = rv.getAdapter();
        activity.binding.b2.performClick();
        waitFor(() -> rv.getAdapter() != first && count(rv) == 3);
        loadMore(activity.binding.srl);
        waitFor(() -> count(rv) == 5);
        // The refresh requests offset 0 again, and the load-more after it asks for 30, not 60.
        assertEquals(List.of("/w?o=0", "/w?o=0", "/w?o=30"), requested);
        assertEquals(base + "/img.png?0", clickItem(rv, activity).getStringExtra(WallpaperTwoVerticalRefreshCallback.decodeHexXor("545148")));
    }

    @Test
    public void horizontalToggleShowsTwoColumnsAndPages() throws Exception {
        WallpaperTwoActivity activity = startGrid();
        RecyclerView rv = activity.binding.rv;
        // The toggle swaps in WallpaperThreeAdapter and refetches from offset 0, which is why
        // "/w?o=0" appears twice below.
        activity.binding.b4.performClick();
        waitFor(() -> rv.getAdapter() instanceof WallpaperThreeAdapter && count(rv) == 3);
        assertEquals(2, ((GridLayoutManager) rv.getLayoutManager()).getSpanCount());
        List<String> inserted = MusicSearchTest.insertions(rv.getAdapter());
        loadMore(activity.binding.srl);
        waitFor(() -> count(rv) == 5);
        assertEquals(List.of("/w?o=0", "/w?o=0", "/w?o=30"), requested);
        assertEquals(List.of("3+2"), inserted);
        assertEquals(base + "/img.png?0", clickItem(rv, activity).getStringExtra(WallpaperTwoHorizontalRefreshCallback.decodeHexXor("66061f")));
    }

    @Test
    public void failedPageEndsLoadMore() throws Exception {
        WallpaperTwoActivity activity = startGrid();
        // With the server gone, the next page request cannot connect. Setting the field to null
        // keeps tearDown from stopping it again.
        server.stop(0);
        server = null;
        assertTrue(activity.binding.srl.autoLoadMore());
        // Right after the call the layout is in a footer (loading) state; the failure must bring
        // it back to None with the 3 rows kept.
        assertTrue(activity.binding.srl.getState().isFooter);
        waitFor(() -> activity.binding.srl.getState() == RefreshState.None);
        assertEquals(3, count(activity.binding.rv));
    }

    @Test
    public void searchNeedsKeywordThenListsAndPages() throws Exception {
        serve();
        WallpaperSearchActivity activity = Robolectric.buildActivity(WallpaperSearchActivity.class).setup().get();
        RecyclerView rv = activity.binding.rv;
        // The second field offers two search kinds; the default one lists into
        // WallpaperTwoAdapter.
        assertEquals(2, activity.binding.textInputEditText2.getAdapter().getCount());
        activity.binding.fab.performClick();
        // Searching with an empty keyword only shows a toast, and a second of idling still sends
        // no request.
        assertNotNull(ShadowToast.getLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(requested.isEmpty());
        // a pull down or up with no keyword ends at once
        assertTrue(activity.binding.srl.autoRefresh());
        loadMore(activity.binding.srl);
        waitFor(() -> activity.binding.srl.getState() == RefreshState.None);
        assertTrue(requested.isEmpty());

        // The keyword is a loopback address, so the offset the screen appends produces "/s?o=0" on
        // this server.
        activity.binding.textInputEditText1.setText(base + "/s?o=");
        activity.binding.fab.performClick();
        waitFor(() -> count(rv) == 3);
        assertTrue(rv.getAdapter() instanceof WallpaperTwoAdapter);
        List<String> inserted = MusicSearchTest.insertions(rv.getAdapter());
        loadMore(activity.binding.srl);
        waitFor(() -> count(rv) == 5);
        assertEquals(List.of("/s?o=0", "/s?o=30"), requested);
        assertEquals(List.of("3+2"), inserted);

        Intent next = clickItem(rv, activity);
        assertEquals(PhotoViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(base + "/img.png?0", next.getStringExtra(WallpaperSearchVerticalRefreshCallback.decodeHexXor("460b12")));
    }

    @Test
    public void searchInTheOtherKindListsInTwoColumnsAndPages() throws Exception {
        serve();
        WallpaperSearchActivity activity = Robolectric.buildActivity(WallpaperSearchActivity.class).setup().get();
        RecyclerView rv = activity.binding.rv;
        activity.binding.textInputEditText1.setText(base + "/s?o=");
        // Any kind other than the default; passing false sets the text without filtering the
        // dropdown.
        activity.binding.textInputEditText2.setText("other", false);
        activity.binding.fab.performClick();
        waitFor(() -> rv.getAdapter() instanceof WallpaperThreeAdapter && count(rv) == 3);
        assertEquals(2, ((GridLayoutManager) rv.getLayoutManager()).getSpanCount());
        List<String> inserted = MusicSearchTest.insertions(rv.getAdapter());
        loadMore(activity.binding.srl);
        waitFor(() -> count(rv) == 5);
        assertEquals(List.of("/s?o=0", "/s?o=30"), requested);
        assertEquals(List.of("3+2"), inserted);
    }

    @Test
    public void photoViewerShowsDownloadsAndSetsAs() throws Exception {
        serve();
        // Set before the activity starts, so the image reply is held and the loading dialog can be
        // seen while it waits.
        imageGate = new CountDownLatch(1);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), PhotoViewActivity.class)
                .putExtra(PhotoViewActivity.stringDecrypt("", 97), base + "/img.png");
        PhotoViewActivity activity = Robolectric.buildActivity(PhotoViewActivity.class, intent).setup().get();
        assertTrue(ImmersionHelpers.loadingDialog.isShowing());
        // Opening the gate lets the held reply through; after that the dialog must close and the
        // image must show.
        imageGate.countDown();
        waitFor(() -> activity.binding.image.getDrawable() != null);
        assertEquals(6, ((BitmapDrawable) activity.binding.image.getDrawable()).getBitmap().getWidth());
        assertFalse(ImmersionHelpers.loadingDialog.isShowing());

        // The first menu item queues an Aria download whose file path must lie under the app's
        // storage root.
        shadowOf(activity).clickMenuItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        DownloadEntity download = Aria.download(activity).getFirstDownloadEntity(base + "/img.png");
        assertTrue(download.getFilePath().startsWith(StoragePaths.getRootDir()));
        assertTrue(activity.findViewById(com.google.android.material.R.id.snackbar_text).isShown());
        // the action's text is a hidden string (""), and Snackbar shows no action without text
        assertFalse(activity.findViewById(com.google.android.material.R.id.snackbar_action).isShown());

        // no media store provider runs under Robolectric: the inserted picture gets a stream here
        ShadowContentResolver resolver = shadowOf(activity.getContentResolver());
        // With the next insert id set this way, the inserted picture lands at the URI built below,
        // where the registered stream collects the bytes written.
        resolver.setNextDatabaseIdForInserts(0);
        Uri stored = Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1");
        ByteArrayOutputStream picture = new ByteArrayOutputStream();
        resolver.registerOutputStream(stored, picture);
        // The second menu item saves the picture and then asks to set it as something; the started
        // intent wraps an ATTACH_DATA intent for the stored URI in EXTRA_INTENT.
        shadowOf(activity).clickMenuItem(1);
        waitFor(() -> PhotoViewActivity.getUri(activity) != null);
        assertEquals(stored, PhotoViewActivity.getUri(activity));
        assertTrue(picture.size() > 0);
        Intent setAs = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, setAs.getAction());
        assertEquals(stored, setAs.getData());

        // The toolbar's navigation button is an ImageButton, so clicking each one is expected to
        // finish the activity.
        ViewGroup toolbar = activity.binding.toolbar;
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(activity.isFinishing());
    }
}
