/*
 * Robolectric tests for the main screen's bottom navigation, the home tab's notice, banner and
 * daily news, and BrowserActivity's loading, title, menu and back handling. setUp puts one banner
 * link into the static StartActivity.peizhi map under "" and tearDown clears it, since the map
 * outlives each test. host shows a fragment in a bare activity and idles, waitFor polls a
 * condition, and news builds a daily-news reply with five items and two gradient colours that
 * tests hand to HomeOneDataTask.
 */
package com.ralverel.musicsearch;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.gson.Gson;
import com.ralverel.musicsearci.R;
import com.ralverel.musicsearch.activity.BrowserActivity;
import com.ralverel.musicsearch.databinding.FragmentHomeOneBinding;
import com.ralverel.musicsearch.fragment.HomeOneDataTask;
import com.ralverel.musicsearch.fragment.HomeOneFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * The main screen, its home tab and the in-app browser. The config's keys are hidden strings
 * (they come out as ""), so the banner list is put in StartActivity.peizhi under that key; the daily
 * news address is blank, so its reply is handed to HomeOneDataTask as the HTTP layer would, under the
 * keys the task's own decoder names.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    @Before
    public void setUp() {
        // The notice text and the single banner page both come from this one entry.
        StartActivity.peizhi.put("", List.of(Map.of("", "https://127.0.0.1/b1")));
    }

    @After
    public void tearDown() {
        StartActivity.peizhi.clear();
    }

    /** Shows the fragment in a bare activity, as MainActivity's pager would, and lets it lay out. */
    public static <F extends Fragment> F host(F fragment) {
        // A bare AppCompatActivity stands in for MainActivity's pager; the fragment goes into
        // android.R.id.content.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        try {
            activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        } finally {
            // Runs one second of looper time even when commitNow throws, so posted layout and load
            // work finishes.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        return fragment;
    }

    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 200 tries with a 10 ms sleep (about 2 s); idle() here runs only tasks already due
        // and does not move the looper clock.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private static String key(String hex) {
        // Keys come from HomeOneDataTask's own decoder, so the reply uses exactly the keys the
        // task reads.
        return HomeOneDataTask.decodeHexXor(hex);
    }

    private static HomeOneFragment home() {
        HomeOneFragment home = new HomeOneFragment();
        // the daily news address is blank here: its request ends in HomeOneDataTask's failure
        host(home);
        return home;
    }

    private static String news(String first, String second) {
        List<Map<String, Object>> items = new ArrayList<>();
        // Five items, each titled "news i" under "" and linked to n0 to n4.
        for (int i = 0; i < 5; i++) {
            items.add(Map.of("", "news " + i, key("5b1900"), "https://127.0.0.1/n" + i));
        }
        // The outer key maps to the item list, the first colour and the second colour.
        return new Gson().toJson(Map.of(key("4a1b0b0b"), Map.of(key("4f0d1803141117373b0419"), items,
                key("4811051f1929321d1d03"), first, key("5d0818121f1439321d1d03"), second)));
    }

    @Test
    public void bottomNavigationSwitchesPagesAndBackFinishes() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        controller.setup();
        MainActivity activity = controller.get();
        activity.binding.bottomNavigation.setSelectedItemId(R.id.tools);
        // Each navigation item selects its page: tools 1, find 2, home 0.
        assertEquals(1, activity.binding.viewpager.getCurrentItem());
        activity.binding.bottomNavigation.setSelectedItemId(R.id.find);
        assertEquals(2, activity.binding.viewpager.getCurrentItem());
        activity.binding.bottomNavigation.setSelectedItemId(R.id.home);
        assertEquals(0, activity.binding.viewpager.getCurrentItem());
        // Swiping is off, so pages change only through the navigation bar.
        assertFalse(activity.binding.viewpager.isUserInputEnabled());
        // Back on the home page finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void homeShowsNoticeBannerAndDailyNews() throws Exception {
        HomeOneFragment home = home();
        FragmentHomeOneBinding b = home.binding;
        Activity activity = home.requireActivity();
        // The notice shows String.valueOf of the list put in by setUp.
        assertEquals(String.valueOf(StartActivity.peizhi.get("")), b.noticeContent.getText().toString());

        // The banner's first child holds the RecyclerView of pages.
        RecyclerView pages = (RecyclerView) ((ViewGroup) b.banner.getChildAt(0)).getChildAt(0);
        assertEquals(1, pages.getAdapter().getItemCount());
        pages.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cardview).performClick();
        // A banner click opens the banner's link as the intent's data.
        assertEquals("https://127.0.0.1/b1", shadowOf(activity).getNextStartedActivity().getDataString());

        new HomeOneDataTask(home).onSuccess(200, news("#ff0000", "#0000ff"));
        // The adapter is set after the reply is handled, so the test waits for it.
        waitFor(() -> b.newRv.getAdapter() != null);
        // Five items are sent but the list shows three.
        assertEquals(3, b.newRv.getAdapter().getItemCount());
        // The time shows today's date in the pattern from the task's decoder.
        assertEquals(new SimpleDateFormat(key("631e7d541e")).format(new Date()), b.time.getText().toString());
        // Valid colours give a gradient from the first colour to the second: red, then blue.
        assertArrayEquals(new int[]{Color.RED, Color.BLUE}, ((GradientDrawable) b.colorLayout.getBackground()).getColors());
        // Lets the news list lay out so row 0 has a view holder.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View row = b.newRv.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("news 0", ((TextView) row.findViewById(R.id.title)).getText().toString());
        row.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), next.getComponent().getClassName());
        // The browser gets the link under the same key the items use for it.
        assertEquals("https://127.0.0.1/n0", next.getStringExtra(key("5b1900")));
        // (a scene transition holds the screen's layout until the next screen answers: so this comes last)
        b.newCard.performClick();
        assertEquals(BrowserActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void newsWithBadColoursFallsBackAndBadReplyChangesNothing() throws Exception {
        HomeOneFragment fragment = home();
        FragmentHomeOneBinding b = fragment.binding;
        // A reply that is not JSON leaves the list without an adapter and the time empty.
        new HomeOneDataTask(fragment).onSuccess(200, "<html>");
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(b.newRv.getAdapter());
        assertEquals("", b.time.getText().toString());

        // An unparsable second colour is replaced by a fallback colour, while the first stays red.
        new HomeOneDataTask(fragment).onSuccess(200, news("#ff0000", "blue-ish"));
        assertArrayEquals(new int[]{Color.RED, Color.parseColor(key("0d0d1e1e1e1e1e1e1e"))},
                ((GradientDrawable) b.colorLayout.getBackground()).getColors());
        // An unparsable first colour drops the gradient: the background becomes a plain
        // ColorDrawable of the fallback colour.
        new HomeOneDataTask(fragment).onSuccess(200, news("red-ish", "#0000ff"));
        assertEquals(Color.parseColor(key("0d0d1e1e1e1e1e1e1e")), ((ColorDrawable) b.colorLayout.getBackground()).getColor());
    }

    @Test
    public void browserLoadsTheLinkFollowsTitleAndWalksBack() {
        String url = "https://127.0.0.1/page";
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), BrowserActivity.class)
                .putExtra(BrowserActivity.stringDecrypt("", 87), url);
        BrowserActivity activity = Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
        // The web container's first child holds the WebView as its own first child.
        WebView web = (WebView) ((ViewGroup) activity.binding.web.getChildAt(0)).getChildAt(0);
        ShadowWebView shadow = shadowOf(web);
        assertEquals(url, shadow.getLastLoadedUrl());

        // A page title reported to the chrome client becomes the toolbar title.
        shadow.getWebChromeClient().onReceivedTitle(web, "Page one");
        assertEquals("Page one", activity.binding.toolbar.getTitle().toString());

        // Menu item 0 reloads the page; item 2 opens the same address in another activity as
        // intent data.
        shadowOf(activity).clickMenuItem(0);
        assertEquals(1, shadow.getReloadInvocations());
        shadowOf(activity).clickMenuItem(2);
        assertEquals(url, shadowOf(activity).getNextStartedActivity().getDataString());

        // Two history entries let the WebView go back, so back steps back in history instead of
        // finishing.
        shadow.pushEntryToHistory(url);
        shadow.pushEntryToHistory(url + "/2");
        activity.onBackPressed();
        assertEquals(1, shadow.getGoBackInvocations());
        assertFalse(activity.isFinishing());
        // The toolbar's navigation button is its ImageButton child; clicking it finishes the
        // activity even with history left.
        for (int i = 0; i < activity.binding.toolbar.getChildCount(); i++) {
            if (activity.binding.toolbar.getChildAt(i) instanceof ImageButton) {
                activity.binding.toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(activity.isFinishing());
    }
}
