package com.ralverel.musicsearch.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.ralverel.music.activity.MusicSearchActivity;
import com.ralverel.musicsearch.MainScreenTest;
import com.ralverel.musicsearch.activity.ShortVideoActivity;
import com.ralverel.musicsearch.activity.WallpaperOneActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The tools tab. Its strings are hidden (they come out as ""): the hot tools cards' colours then
 * don't parse, so making that page's view throws before its cards get their clicks; the two tool
 * lists split into one empty tool each.
 */
@RunWith(RobolectricTestRunner.class)
public class ToolsTest {
    @Test
    public void toolsTabHasThreeTitledPages() {
        HomeTwoFragment two = new HomeTwoFragment();
        // the first page (hot tools) throws while the pager lays it out
        assertThrows(StringIndexOutOfBoundsException.class, () -> MainScreenTest.host(two));
        assertEquals(3, two.binding.tab.getTabCount());
        assertEquals(3, two.binding.viewPager.getAdapter().getItemCount());
    }

    @Test
    public void hotToolCardsOpenTheirScreens() {
        HotToolFragment hot = new HotToolFragment();
        assertThrows(StringIndexOutOfBoundsException.class, () -> MainScreenTest.host(hot));
        Class<?>[] screens = {MusicSearchActivity.class, ShortVideoActivity.class, WallpaperOneActivity.class};
        View[] cards = {hot.binding.music, hot.binding.video, hot.binding.wall};
        for (int mode = 0; mode < 3; mode++) {
            new HotToolClickListener(hot, mode).onClick(cards[mode]);
            assertEquals(screens[mode].getName(),
                    shadowOf(hot.context).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void allToolsBuildsChipGroupsWithCounts() throws Exception {
        AllToolFragment all = MainScreenTest.host(new AllToolFragment());
        MainScreenTest.waitFor(() -> all.binding.oneText.getVisibility() == View.VISIBLE);
        assertEquals(1, all.binding.oneGroup.getChildCount());
        assertEquals(1, all.binding.twoGroup.getChildCount());
        assertEquals("1", all.binding.oneText.getText().toString());
        assertEquals(View.VISIBLE, all.binding.twoGroupCard.getVisibility());
        assertEquals(View.GONE, all.binding.oneImg.getVisibility());
    }
}
