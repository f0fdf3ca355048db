/*
 * Robolectric tests for the cloud-folder tab: HomeThreeFragment builds one page per config folder
 * and per saved link, and the folder fragments list sub-folders and files. Each fragment is hosted
 * in a bare AppCompatActivity, and layout() forces a full-screen measure and layout so rows get
 * view holders. Since the fragments' own requests fail here, tests feed the page handler first,
 * then the first-page file handler, then the load-more handler, which is the order the fragments
 * chain them. StartActivity.peizhi is static and shared, so it is cleared after every test.
 */
package com.ralverel.musicsearch.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.ralverel.musicsearch.StartActivity;
import com.ralverel.musicsearch.databinding.FragmentAppListBinding;
import com.ralverel.musicsearch.databinding.ItemAppListBinding;
import com.ralverel.musicsearch.base.BaseAdapter;
import com.ralverel.musicsearci.R;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * The cloud-folder tab. The config and the saved links sit under blank keys (hidden strings come
 * out as ""), so the tests put them there. A config folder's address is then no URL, a saved
 * folder's GET carries a header named by a hidden string (OkHttp refuses the blank name), and the
 * follow-up POSTs' addresses are cut from a domain these links lack: pages and file lists are
 * handed to the callbacks as the HTTP layer would. Pages carry their fields between the markers
 * the parsers' own decoders name.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudTest {
    @After
    public void tearDown() {
        // folderTabHasAPagePerConfigAndSavedFolder fills this static map; without clearing it, the
        // entries would carry over into later tests.
        StartActivity.peizhi.clear();
    }

    private static AppCompatActivity host(Fragment fragment) {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme has to be set before setup() creates the views, because AppCompat widgets need
        // an AppCompat theme.
        controller.get().setTheme(R.style.AppTheme);
        AppCompatActivity activity = controller.setup().get();
        // commitNow adds the fragment synchronously; the idle that follows lets its first fetch
        // fail and its posted work finish.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        layout(activity);
        return activity;
    }

    /**
     * Without a measured and laid out tree the RecyclerView binds no holders, and
     * findViewHolderForAdapterPosition returns null.
     */
    private static void layout(AppCompatActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    private static int count(RecyclerView rv) {
        return rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount();
    }

    private static String name(RecyclerView rv, int position) {
        // Throws if the row at this position has no bound holder, so callers run layout() first.
        BaseAdapter.BindingHolder holder = (BaseAdapter.BindingHolder) rv.findViewHolderForAdapterPosition(position);
        return ((ItemAppListBinding) holder.binding).name.getText().toString();
    }

    /**
     * A one-field row under the blank key; name() reads such a value back as the row's text, for
     * example "pinned".
     */
    private static Map<String, Object> item(String value) {
        Map<String, Object> item = new HashMap<>();
        item.put("", value);
        return item;
    }

    /** The file list as the follow-up POST answers it: files under the key the handlers read. */
    private static String files(Map<String, Object>... items) {
        // The varargs maps become one JSON array under the key the file handlers read.
        return new Gson().toJson(Map.of(AppListResultHandler.decodeHexXor("1f363a2b"), List.of(items)));
    }

    /** A config folder page: its form fields (page number 1) and two sub-folders. */
    private static String configPage() {
        // Decoder pieces are joined with literal values. The tests read back "1" as the page
        // number, "99" as the folder id and two sub-folders from the two sep + sub parts.
        Function<String, String> d = AppListTask::decodeHexXor;
        String e = d.apply("38");
        String sep = d.apply("280e5b490015595b4456184919594c0e1b594c485f555e5741064a");
        String sub = d.apply("7655545e5a434b4c4d5c0819514812") + "7" + d.apply("3d")
                + d.apply("280e5b490015595b445618491259535f5d595a5e114a") + "sub" + d.apply("280e5b49")
                + d.apply("280b171e4c41550d49") + "1" + d.apply("36");
        return d.apply("72454d5b414b5057181059535f1b5704")
                + d.apply("331d42094b") + "2" + e + d.apply("3317595b154b") + "99" + e
                + d.apply("33044a5b154b4b") + "u7" + d.apply("335d") + d.apply("330141164b") + "pgv" + e
                + d.apply("33034143014b4b") + "r" + d.apply("335d") + d.apply("3305054b") + "tv" + e
                + d.apply("331a1a4b") + "kv" + e + d.apply("330453014b") + "0" + e
                + d.apply("fd255c2e294e")
                + "pgv" + d.apply("344b") + "1" + d.apply("2f") + "tv" + d.apply("344b4b51") + "T" + d.apply("33")
                + "kv" + d.apply("344b4b51") + "K" + d.apply("33")
                + d.apply("280e5b49001f5b0f49125f555e5741064a") + sep + sub + sep + sub;
    }

    /** A saved folder page in its own markers: page number 1 and two sub-folders. */
    private static String savedPage() {
        // Built the same way as configPage from the saved-folder handler's own decoder; the test
        // reads back page "1", user id "u7" and two sub-folders.
        Function<String, String> d = LanzouResultHandler::decodeHexXor;
        String e = d.apply("2c");
        String sep = d.apply("3c075240091c50524d5f11401050450712504541565c575e480f43");
        String sub = d.apply("625c5d57534a42454455011058411b") + "7" + d.apply("29")
                + d.apply("3c075240091c50524d5f11401b505a56545053571843") + "sub" + d.apply("3c075240")
                + d.apply("3c021e1745485c0440") + "1" + d.apply("22");
        return d.apply("664c44524842595e1119505a56125e0d")
                + d.apply("27144b0042") + "2" + e + d.apply("271e50521c42") + "99" + e
                + d.apply("270d43521c4242") + "u7" + d.apply("2754") + d.apply("2708481f42") + "pgv" + e
                + d.apply("270a484a084242") + "r" + d.apply("2754") + d.apply("270c0c42") + "tv" + e
                + d.apply("27131342") + "kv" + e + d.apply("270d5a0842") + "0" + e
                + d.apply("e92c55272047")
                + "pgv" + d.apply("2042") + "1" + d.apply("3b") + "tv" + d.apply("20424258") + "T" + d.apply("27")
                + "kv" + d.apply("20424258") + "K" + d.apply("27")
                + d.apply("3c07524009165206401b565c575e480f43") + sep + sub + sep + sub;
    }

    /**
     * An empty "[]" config at index 0 with one pinned row, which is listed at position 0 ahead of
     * the sub-folders and files.
     */
    private static AppListFragment configFolder() {
        ArrayList<HashMap<String, Object>> pinned = new ArrayList<>();
        pinned.add(new HashMap<>(item("pinned")));
        return new AppListFragment("[]", 0, pinned);
    }

    @Test
    public void folderTabHasAPagePerConfigAndSavedFolder() {
        Map<String, Object> config = Map.of("", List.of(item("pinned")));
        // Two config entries plus the one saved link stored below give the three tabs; a config
        // tab's title is its pinned list in string form, "[{=pinned}]".
        StartActivity.peizhi.put("", List.of(config, config));
        String link = "http://127.0.0.1:9/s/saved";
        // commit() writes synchronously, so the link is stored before the fragment reads its saved
        // links.
        ApplicationProvider.getApplicationContext().getSharedPreferences("", Context.MODE_PRIVATE).edit().putString("", new Gson().toJson(List.of(item(link)))).commit();
        HomeThreeFragment home = new HomeThreeFragment();
        host(home);

        TabLayout tabs = home.binding.tab;
        assertEquals(3, tabs.getTabCount());
        assertEquals(3, home.binding.viewPager.getAdapter().getItemCount());
        assertEquals("[{=pinned}]", tabs.getTabAt(0).getText().toString());
        assertEquals(link, tabs.getTabAt(2).getText().toString());
    }

    @Test
    public void configFolderShowsPinnedSubFoldersAndFilesThenLoadsMore() throws Exception {
        AppListFragment folder = configFolder();
        AppCompatActivity activity = host(folder);
        FragmentAppListBinding binding = folder.binding;
        // Index 0 marks the first page; the load-more handler below is given a task with index 1.
        AppListTask task = new AppListTask(folder, binding, 0);
        task.onSuccess(200, configPage());
        // the POST that follows answers its failure (no address to cut here) before the list is handed in
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", folder.getPg());
        assertEquals("99", folder.getFid());
        assertEquals(2, folder.getFolder().size());

        new AppListResultHandler(task).onSuccess(200, files(item("a.apk"), item("b.apk")));
        layout(activity);
        // 5 rows: the pinned row, two sub-folders, then the two files, which puts "a.apk" at
        // position 3.
        assertEquals(5, count(binding.rv));
        assertEquals(View.VISIBLE, binding.rv.getVisibility());
        assertEquals(View.GONE, binding.layout.getVisibility());
        assertEquals("pinned", name(binding.rv, 0));
        assertEquals("a.apk", name(binding.rv, 3));
        ItemAppListBinding row = (ItemAppListBinding) ((BaseAdapter.BindingHolder) binding.rv.findViewHolderForAdapterPosition(3)).binding;
        // The st view is expected to be visible on a file row.
        assertEquals(View.VISIBLE, row.st.getVisibility());

        binding.srl.autoLoadMore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The load-more raises the page number to "2" before its request fails.
        assertEquals("2", folder.getPg());
        // that GET's failure (no URL here) ends the load-more and leaves the list as it was
        assertEquals(RefreshState.None, binding.srl.getState());
        assertEquals(View.VISIBLE, binding.rv.getVisibility());
        new AppListLoadMoreHandler(new AppListTask(folder, binding, 1)).onSuccess(200, files(item("c.apk")));
        layout(activity);
        // The next page is appended rather than replacing the list, so "c.apk" lands at position
        // 5.
        assertEquals(6, count(binding.rv));
        assertEquals("c.apk", name(binding.rv, 5));
        assertTrue(binding.srl.getState() != RefreshState.Loading);
    }

    @Test
    public void refreshWhileALongListIsShownKeepsItScrollable() {
        AppListFragment folder = configFolder();
        AppCompatActivity activity = host(folder);
        Map<String, Object>[] many = new Map[40];
        for (int i = 0; i < many.length; i++) {
            many[i] = item("f" + i + ".apk");
        }
        new AppListResultHandler(new AppListTask(folder, folder.binding, 0)).onSuccess(200, files(many));
        layout(activity);
        // the refresh empties the list down to the pinned row before its reply comes
        folder.refreshList(folder.binding, folder.binding.srl);
        folder.binding.rv.scrollBy(0, 5000);
        assertEquals(1, count(folder.binding.rv));
    }

    @Test
    public void failedFolderShowsErrorViewAndRetryRefreshes() throws Exception {
        AppListFragment folder = configFolder();
        host(folder);
        FragmentAppListBinding binding = folder.binding;
        // the folder's address is no URL here, so its fetch answers failure
        assertEquals(View.VISIBLE, binding.layout.getVisibility());
        assertEquals(View.GONE, binding.rv.getVisibility());
        assertEquals(RefreshState.None, binding.srl.getState());

        // sx is the retry button: it hides the error view at once and starts a refresh.
        binding.sx.performClick();
        assertEquals(View.GONE, binding.layout.getVisibility());
        // the retry refreshes: the fetch fails again and the error view comes back
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, binding.layout.getVisibility());
        // with no page number known, a pull-up ends at once
        assertTrue(binding.srl.autoLoadMore());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(RefreshState.None, binding.srl.getState());
    }

    @Test
    public void fileTapOpensItsLinkOnlyForADownloadableFile() throws Exception {
        AppListFragment folder = configFolder();
        AppCompatActivity activity = host(folder);
        Function<String, String> d = AppListResultHandler::decodeHexXor;
        Map<String, Object> file = item("file");
        // Both files share the link; only their value under the second decoded key differs, and
        // the one holding "plain" is the one expected to open the link.
        file.put(d.apply("183d3438"), d.apply("053c3e27"));
        file.put(d.apply("1f3a232f"), "plain");
        file.put(d.apply("1e2039"), "http://127.0.0.1:9/f/1");
        Map<String, Object> other = new HashMap<>(file);
        other.put(d.apply("1f3a232f"), d.apply("8d573644782a74663a"));
        new AppListResultHandler(new AppListTask(folder, folder.binding, 0)).onSuccess(200, files(file, other));
        layout(activity);

        // Positions 1 and 2 because the pinned row takes position 0.
        folder.binding.rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("http://127.0.0.1:9/f/1", intent.getDataString());
        folder.binding.rv.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void savedFolderReadsItsPageAndShowsFilesThenLoadsMore() throws Exception {
        AppListLanzouFragment saved = new AppListLanzouFragment("http://127.0.0.1:9/s/folder");
        AppCompatActivity activity = host(saved);
        FragmentAppListBinding binding = saved.binding;
        LanzouResultHandler handler = new LanzouResultHandler(saved, binding, 0);
        handler.onSuccess(200, savedPage());
        // the POST that follows answers its failure (no address to cut here) before the list is handed in
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, AppListLanzouFragment.getFolder(saved).size());
        assertEquals("1", AppListLanzouFragment.getPage(saved));
        assertEquals("u7", AppListLanzouFragment.getUserId(saved));

        new LanzouFirstPageHandler(handler).onSuccess(200, files(item("a.apk")));
        layout(activity);
        // 3 rows: two sub-folders and one file, with no pinned row in a saved folder.
        assertEquals(3, count(binding.rv));
        assertEquals("a.apk", name(binding.rv, 2));
        // its own tap rule reads hidden keys: a tap opens nothing here
        binding.rv.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());

        binding.srl.autoLoadMore();
        // the next page's GET throws as it is built (a header named by a hidden string): the page number has moved on
        assertThrows(IllegalArgumentException.class, () -> shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)));
        // The page number rose before the request failed, so the next page handed in is appended
        // as "b.apk", giving 4 rows.
        assertEquals("2", AppListLanzouFragment.getPage(saved));
        new LanzouLoadMoreHandler(new LanzouResultHandler(saved, binding, 1)).onSuccess(200, files(item("b.apk")));
        layout(activity);
        assertEquals(4, count(binding.rv));
    }

    @Test
    public void savedFolderErrorViewOnlyForItsFirstPage() {
        AppListLanzouFragment saved = new AppListLanzouFragment("http://127.0.0.1:9/s/folder");
        host(saved);
        FragmentAppListBinding binding = saved.binding;
        // A failure with index 1 belongs to a later page and leaves the error view hidden; only
        // index 0 shows it and hides the list.
        new LanzouResultHandler(saved, binding, 1).onFailure();
        assertEquals(View.GONE, binding.layout.getVisibility());
        new LanzouResultHandler(saved, binding, 0).onFailure();
        assertEquals(View.VISIBLE, binding.layout.getVisibility());
        assertEquals(View.GONE, binding.rv.getVisibility());
        // A first page that succeeds hides the error view again and shows the list.
        new LanzouFirstPageHandler(new LanzouResultHandler(saved, binding, 0)).onSuccess(200, files(item("a.apk")));
        assertEquals(View.GONE, binding.layout.getVisibility());
        assertEquals(View.VISIBLE, binding.rv.getVisibility());
        // with no page number known, a pull-up ends at once
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(binding.srl.autoLoadMore());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(RefreshState.None, binding.srl.getState());
    }
}
