/*
 * Robolectric tests for the music screen: keyword search and its next page, playlist and chart
 * song lists, the recommended-playlist grid, playlists by category, the quality dialog, and the
 * download started from a row's more button. startScreen creates a MediaService and binds it so
 * the activity can connect. The list callbacks are fed JSON built with map and json, and answer
 * swaps HttpRequest's static OkHttp client for one that replies from a queue. The static service
 * and server fields carry state from a test into tearDown, which resets the static client, player
 * and foreground flag after every test. MusicPlaybackTest reuses these helpers and this cleanup.
 */
package com.ralverel.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.constraintlayout.core.state.MultiTypeCallback;
import androidx.fragment.app.Fragment;
import androidx.media.MediaBrowserServiceCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionHelpers;
import com.ralverel.music.activity.MusicSearchActivity;
import com.ralverel.music.adapter.MusicAdapter;
import com.ralverel.music.adapter.MusicBangListAdapter;
import com.ralverel.music.adapter.MusicPlayListAdapter;
import com.ralverel.music.adapter.PlayListAdapter;
import com.ralverel.music.adapter.PlayListSectionLoader;
import com.ralverel.music.fragment.*;
import com.ralverel.music.notification.MediaNotificationHelper;
import com.ralverel.music.notification.MediaService;
import com.ralverel.musicsearch.activity.DownloadActivity;
import com.ralverel.musicsearch.adapter.ButtonAdapter;
import com.ralverel.musicsearch.base.BaseAdapter;
import com.ralverel.musicsearch.databinding.ItemMusicHeaderBinding;
import com.ralverel.musicsearch.utils.DownloadCallback;
import com.ralverel.musicsearch.utils.PlaylistDialogTask;
import com.ralverel.musicsearci.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import http.HttpRequest;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;
import storage.StoragePaths;

/**
 * The music screen. Song, playlist and chart addresses are blank, so those requests
 * answer their callbacks' failure, and each list's success path is run by handing its callback a
 * response as the HTTP layer would. The download chain's addresses are not blank: its requests are
 * answered by an OkHttp interceptor before any connection is made.
 */
@RunWith(RobolectricTestRunner.class)
public class MusicSearchTest {
    /**
     * Replaced on every startScreen call; MusicPlaybackTest reads the service through it.
     */
    static ServiceController<MediaService> service;
    /**
     * Set only by songDownloadFromTheMoreButton; tearDown stops it whenever the field is non-null.
     */
    static HttpServer server;

    /** Starts the music screen connected to a MediaService, as a user opening it would. */
    static MusicSearchActivity startScreen() {
        // create() runs onCreate only; the service is never started or destroyed by this helper.
        service = Robolectric.buildService(MediaService.class).create();
        android.app.Application app = androidx.test.core.app.ApplicationProvider.getApplicationContext();
        // Robolectric's bindService has no binder to return unless one is registered, so the
        // binder that onBind returns for the MediaBrowserServiceCompat interface is registered for
        // MediaService's component, and the activity's browser connects to this instance.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MediaService.class),
                service.get().onBind(new Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE)));
        // setup() takes the activity through create, start, resume and visible.
        MusicSearchActivity activity = Robolectric.buildActivity(MusicSearchActivity.class).setup().get();
        // Lets the service connection and first layout finish before the test touches the screen.
        idle();
        return activity;
    }

    static void idle() {
        // Advances the paused main looper's clock by 100 ms in total, in five 20 ms steps, so
        // tasks posted by earlier tasks with short delays also run.
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls up to 300 times with a 10 ms real sleep (about 3 s) because the work runs on real
        // background threads; idle() in each turn lets their results posted to the main thread
        // run.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        // Fails the test if the condition never became true within the tries.
        assertTrue(done.getAsBoolean());
    }

    /**
     * Arguments are read in pairs, a String key at each even index and its value after it; an odd
     * count throws ArrayIndexOutOfBoundsException, a non-String key throws ClassCastException, and
     * a repeated key keeps its last value.
     */
    static HashMap<String, Object> map(Object... keysAndValues) {
        HashMap<String, Object> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    static String json(Object value) {
        // Gson writes nested maps as JSON objects and lists as arrays; a HashMap gives no set key
        // order.
        return new Gson().toJson(value);
    }

    static <T extends Fragment> T page(MusicSearchActivity activity, Class<T> type) {
        // Looks only in the activity's own fragment manager, so fragments held by child managers
        // are not found.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        // Fails with the requested type named when no fragment matches.
        throw new AssertionError(type);
    }

    /** Answers every request of the app's HttpRequest with the next body, recording its URL. */
    static List<String> answer(String... bodies) {
        // Thread-safe lists because the interceptor runs on OkHttp's threads while the test reads
        // on the main thread.
        List<String> urls = new CopyOnWriteArrayList<>();
        ConcurrentLinkedQueue<String> queue = new ConcurrentLinkedQueue<>(Arrays.asList(bodies));
        // The interceptor never calls chain.proceed, so no connection is made; each request takes
        // the next body in order, so the bodies must be listed in the order the app sends its
        // requests.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            urls.add(chain.request().url().toString());
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(queue.poll(), MediaType.get("text/plain"))).build();
        }).build();
        // Replaces HttpRequest's static client; tearDown sets the field back to null.
        ReflectionHelpers.setStaticField(HttpRequest.class, "client", client);
        return urls;
    }

    /** Records the ranges the adapter reports as inserted, as "start+count". */
    public static List<String> insertions(RecyclerView.Adapter<?> adapter) {
        List<String> ranges = new CopyOnWriteArrayList<>();
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                // One row appended after two existing rows is recorded as "2+1".
                ranges.add(start + "+" + count);
            }
        });
        return ranges;
    }

    @After
    public void tearDown() {
        // Drops the client that answer() put in, so later tests do not get its replies.
        ReflectionHelpers.setStaticField(HttpRequest.class, "client", null);
        // The service is not destroyed here (that would run the looper on): its player is let go.
        ReflectionHelpers.setStaticField(MediaService.class, "player", null);
        // The foreground flag is static and would otherwise carry into the next test.
        MediaNotificationHelper.isForeground = false;
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void musicScreenShowsPagesTabsAndSearches() {
        MusicSearchActivity activity = startScreen();
        // Three pages in the pager, each tab titled from R.array.music_tabs in order.
        assertEquals(3, activity.getBinding().viewPager.getAdapter().getItemCount());
        String[] titles = activity.getResources().getStringArray(R.array.music_tabs);
        for (int i = 0; i < 3; i++) {
            assertEquals(titles[i], activity.getBinding().tabLayout.getTabAt(i).getText());
        }
        assertTrue(activity.musicListFragment.isAdded());
        activity.getBinding().searchEdit.setText("rain");
        activity.getBinding().search.performClick();
        // The search click shows the loading dialog before its request is answered.
        assertTrue(ImmersionHelpers.loadingDialog.isShowing());
        // The search address is blank: the request fails and its callback closes the dialog.
        idle();
        assertFalse(ImmersionHelpers.loadingDialog.isShowing());
    }

    @Test
    public void searchFillsTheListAndPullUpAppends() {
        MusicListFragment fragment = startScreen().musicListFragment;
        // Showing the dialog first makes it observable that the success path closes it.
        ImmersionHelpers.showLoadingDialog(fragment.context);
        String rows = SearchSongCallback.decodeHexXor("664d5f514b5449");
        new SearchSongCallback(fragment).onSuccess(200, json(map(rows, Arrays.asList(map("", "a"), map("", "b")))));
        assertFalse(ImmersionHelpers.loadingDialog.isShowing());
        RecyclerView.Adapter<?> adapter = fragment.binding.rv.getAdapter();
        assertTrue(adapter instanceof MusicAdapter);
        assertEquals(2, adapter.getItemCount());
        // The observer is registered only after the first fill, so only the append is recorded.
        List<String> inserted = insertions(adapter);
        // The next page is appended to the same adapter: one row inserted at position 2, for three
        // rows in all.
        new SearchResultCallback(fragment).onSuccess(200, json(map("", Arrays.asList(map("", "c")))));
        assertSame(adapter, fragment.binding.rv.getAdapter());
        assertEquals(3, MusicListFragment.getListmap(fragment).size());
        assertEquals(List.of("2+1"), inserted);
    }

    @Test
    public void playlistAndChartOpenTheirSongsOnPageZero() {
        MusicSearchActivity activity = startScreen();
        MusicListFragment fragment = activity.musicListFragment;
        MusicTwoResponseCallback two = new MusicTwoResponseCallback(page(activity, MusicTwoFragment.class));
        // Row 0 is the header: nothing opens.
        AlertDialog before = ImmersionHelpers.loadingDialog;
        new MultiTypeCallback(25, two).onItemClick(null, 0, null);
        assertSame(before, ImmersionHelpers.loadingDialog);
        // A playlist (kind 25) asks for its songs, whose address is blank.
        HashMap<String, Object> playlist = map(MusicTwoResponseCallback.decodeHexXor("6363"), "42");
        // The playlist row carries id "42" under its own key.
        new MultiTypeCallback(25, two).onItemClick(null, 1, playlist);
        assertTrue(ImmersionHelpers.loadingDialog.isShowing());
        // The songs of a playlist fill the music list with a MusicAdapter.
        new PlayListSongCallback(fragment).onSuccess(200, json(map("", map("", Arrays.asList(map("", "a"), map("", "b"))))));
        assertTrue(fragment.binding.rv.getAdapter() instanceof MusicAdapter);
        // A chart's songs come with their ranks.
        String songs = BangSongCallback.decodeHexXor("27726c7060656f706d");
        // Chart songs use MusicBangListAdapter, which shows each song's rank.
        new BangSongCallback(fragment).onSuccess(200, json(map(songs, Arrays.asList(map("", "x"), map("", "y"), map("", "z")))));
        assertTrue(fragment.binding.rv.getAdapter() instanceof MusicBangListAdapter);
        // Lets the list lay out so a view holder for position 2 exists.
        idle();
        View third = fragment.binding.rv.findViewHolderForAdapterPosition(2).itemView;
        // Ranks start at 1, so the third row, position 2, shows "3".
        assertEquals("3", ((TextView) third.findViewById(R.id.text)).getText().toString());
        // Page 0 is the music list, where these songs appear.
        assertEquals(0, activity.getBinding().viewPager.getCurrentItem());
    }

    @Test
    public void recommendedPlaylistsGridWithChartRow() {
        MusicSearchActivity activity = startScreen();
        MusicTwoFragment two = page(activity, MusicTwoFragment.class);
        ImmersionHelpers.showLoadingDialog(activity);
        String key = MusicTwoResponseCallback.decodeHexXor("6e6b7b7b");
        // Two playlists, nested twice under the same key.
        new MusicTwoResponseCallback(two).onSuccess(200, json(map(key, map(key, Arrays.asList(map("", "1"), map("", "2"))))));
        GridLayoutManager grid = (GridLayoutManager) two.binding.rv.getLayoutManager();
        // The grid has three columns; position 0, the header, spans all three while each playlist
        // tile spans one.
        assertEquals(3, grid.getSpanCount());
        assertEquals(3, grid.getSpanSizeLookup().getSpanSize(0));
        assertEquals(1, grid.getSpanSizeLookup().getSpanSize(1));
        MusicPlayListAdapter adapter = (MusicPlayListAdapter) two.binding.rv.getAdapter();
        // Three items: the header plus two playlists.
        assertEquals(3, adapter.getItemCount());
        // The header's chart row: its address is blank, so its list is handed in.
        BaseAdapter.BindingHolder header = adapter.createViewHolder(two.binding.rv, 0);
        adapter.bindViewHolder(header, 0);
        PlayListSectionLoader charts = new PlayListSectionLoader(adapter, (ItemMusicHeaderBinding) header.binding);
        // The reply is a list whose first entry holds the two chart tiles, "top" and "new".
        charts.onSuccess(200, json(map("", Arrays.asList(map("", Arrays.asList(map("", "top"), map("", "new")))))));
        BaseAdapter<?> tiles = (BaseAdapter<?>) charts.binding.rv.getAdapter();
        assertEquals(2, tiles.getItemCount());
        // A chart tile (kind 24) asks for the chart's songs (its address is blank) on page 0.
        BaseAdapter.onItemClick(tiles, map("", "top"), 0, null);
        assertTrue(ImmersionHelpers.loadingDialog.isShowing());
        // The header's newGo button switches the pager to page 2.
        charts.binding.newGo.performClick();
        assertEquals(2, activity.getBinding().viewPager.getCurrentItem());
    }

    @Test
    public void allPlaylistsByCategoryRefreshLoadMoreAndOpen() {
        MusicSearchActivity activity = startScreen();
        PlayListAllFragment all = page(activity, PlayListAllFragment.class);
        String list = PlayListAllLoadCallback.decodeHexXor("4f342424");
        String id = PlayListAllLoadCallback.decodeHexXor("423c");
        String name = PlayListAllLoadCallback.decodeHexXor("453e3d39");
        // The first entry of the outer list is an empty map; the categories come only from the
        // nested list, giving titles Pop and Rock.
        new PlayListAllLoadCallback(all).onSuccess(200, json(map(list, Arrays.asList(map(),
                map(list, Arrays.asList(map(id, "1", name, "Pop"), map(id, "2", name, "Rock")))))));
        assertEquals(Arrays.asList("Pop", "Rock"), PlayListAllFragment.getTitles(all));
        // Each category page gets its id in its arguments under the same key; page 1 holds id "2".
        assertEquals("2", PlayListAllFragment.getFragments(all).get(1).getArguments().getString(id));
        ButtonAdapter buttons = (ButtonAdapter) all.binding.flRv.getAdapter();
        // Clicking category button 1 moves the category pager to page 1.
        BaseAdapter.onItemClick(buttons, buttons.list.get(1), 1, null);
        assertEquals(1, all.binding.viewPager.getCurrentItem());

        PlayListFragment playlists = new PlayListFragment();
        Bundle arguments = new Bundle();
        // The category id goes under the "" key, where PlayListFragment looks for it here.
        arguments.putString("", "2");
        playlists.setArguments(arguments);
        // Added without a container, so its view and binding exist but are not attached to the
        // activity's layout.
        activity.getSupportFragmentManager().beginTransaction().add(playlists, null).commitNow();
        // Its first refresh (PlayListRefreshHandler) asks for page one, whose address is blank.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(playlists.binding.srl.isRefreshing());
        String key = PlayListRefreshCallback.decodeHexXor("7d7b6b6b");
        // The first page of two playlists installs a PlayListAdapter.
        new PlayListRefreshCallback(playlists, playlists.binding).onSuccess(200, json(map(key, map(key, Arrays.asList(map("", "1"), map("", "2"))))));
        assertTrue(playlists.binding.rv.getAdapter() instanceof PlayListAdapter);
        String more = PlayListLoadMoreCallback.decodeConstant();
        List<String> inserted = insertions(playlists.binding.rv.getAdapter());
        // One playlist is appended at position 2, for three in all.
        new PlayListLoadMoreCallback(playlists, playlists.binding).onSuccess(200, json(map(more, map(more, Arrays.asList(map("", "3"))))));
        assertEquals(3, playlists.binding.rv.getAdapter().getItemCount());
        assertEquals(List.of("2+1"), inserted);
        // A playlist (kind 26) asks for its songs (its address is blank).
        BaseAdapter<?> rows = (BaseAdapter<?>) playlists.binding.rv.getAdapter();
        BaseAdapter.onItemClick(rows, map(PlayListRefreshCallback.decodeHexXor("7073"), "9"), 0, null);
        assertTrue(ImmersionHelpers.loadingDialog.isShowing());
        // Opening a playlist's songs leaves the pager on page 0.
        assertEquals(0, activity.getBinding().viewPager.getCurrentItem());
    }

    @Test
    public void songWithNoOfferedQualitySendsNothing() throws Exception {
        MusicSearchActivity activity = startScreen();
        // The info field is empty, so the dialog has no quality to offer.
        String dialogJson = json(map(PlaylistDialogTask.decodeHexXor("13293939"), map(PlaylistDialogTask.decodeHexXor("04302d25222b2425"),
                map(PlaylistDialogTask.decodeHexXor("1125313320392b"), "", PlaylistDialogTask.decodeHexXor("1e21"), "rid-9"))));
        // Only one body is queued: the test expects no request after the dialog's own fetch.
        List<String> urls = answer(dialogJson);
        ImmersionHelpers.fetchAndShowDialog(activity, "77", new CoordinatorLayout(activity));
        // The dialog is fetched off the main thread, so the test waits until the latest dialog is
        // no longer the loading dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() != ImmersionHelpers.loadingDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(0, dialog.getListView().getAdapter().getCount());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Pressing the positive button with nothing chosen sends no request, leaving only the
        // dialog fetch.
        assertEquals(1, urls.size());
    }

    @Test
    public void songDownloadFromTheMoreButton() throws Exception {
        // Port 0 lets the system choose a free port; the server answers any path with the same
        // three bytes, which the download fetches.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The declared length, 3, matches the three bytes written next.
            exchange.sendResponseHeaders(200, 3);
            exchange.getResponseBody().write(new byte[]{1, 2, 3});
            exchange.close();
        });
        server.start();
        MusicSearchActivity activity = startScreen();
        MusicListFragment fragment = activity.musicListFragment;
        ImmersionHelpers.showLoadingDialog(activity);
        String rows = SearchSongCallback.decodeHexXor("664d5f514b5449");
        String rid = SearchSongCallback.decodeHexXor("4a564854445f5543");
        new SearchSongCallback(fragment).onSuccess(200, json(map(rows, Arrays.asList(
                map("", "a", rid, SearchSongCallback.decodeHexXor("4a5648544452") + "77")))));
        idle();

        String info = PlaylistDialogTask.decodeHexXor("1125313320392b");
        // The info field is built from two fragments; the dialog offers one quality for each, two
        // in all.
        String qualities = PlaylistDialogTask.decodeHexXor("36212626212e") + PlaylistDialogTask.decodeHexXor("362c2e5b20");
        String dialogJson = json(map(PlaylistDialogTask.decodeHexXor("13293939"), map(PlaylistDialogTask.decodeHexXor("04302d25222b2425"),
                map(info, qualities, PlaylistDialogTask.decodeHexXor("1e21"), "rid-9",
                        DownloadCallback.decodeHexXor("251f0a11160b"), "Song", DownloadCallback.decodeHexXor("37100d0525230004"), "Singer"))));
        String song = "http://127.0.0.1:" + server.getAddress().getPort() + "/s.mp3";
        // The link reply wraps the type "mp3" and the local song address between fragments from
        // DownloadCallback's decoder.
        String link = DownloadCallback.decodeHexXor("22051113001945") + "mp3" + DownloadCallback.decodeHexXor("490b")
                + DownloadCallback.decodeHexXor("310b125d") + song + DownloadCallback.decodeHexXor("4e");
        // Bodies in request order: the dialog details first, then the download link.
        List<String> urls = answer(dialogJson, link);

        fragment.binding.rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.more).performClick();

        waitFor(() -> ShadowDialog.getLatestDialog() != ImmersionHelpers.loadingDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Only the qualities named in the song's info are offered.
        assertEquals(2, dialog.getListView().getAdapter().getCount());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The snackbar action appears once the download has been handed to Aria.
        waitFor(() -> activity.findViewById(com.google.android.material.R.id.snackbar_action) != null);
        // Two HTTP requests, the details and the link; the file itself comes from the local
        // server, not through HttpRequest's client.
        assertEquals(2, urls.size());
        // Aria takes the path only once its folder under the storage root is made
        DownloadEntity task = Aria.download(activity).getFirstDownloadEntity(song);
        assertTrue(task.getFilePath().startsWith(StoragePaths.getRootDir()));
        activity.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        // The snackbar action opens DownloadActivity.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DownloadActivity.class.getName(), next.getComponent().getClassName());
    }
}
