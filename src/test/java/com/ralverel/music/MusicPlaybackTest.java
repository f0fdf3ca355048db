/*
 * Robolectric tests that drive MediaService's session callback directly and check the play queue,
 * the playback state, the lyrics and cover on screen, and the media notification. The helpers
 * reach the session's private implementation by reflection to get its callback, state and
 * metadata. clickSecondSong fills the search list with three songs and clicks row 1, which queues
 * the list and connects the screen's controller. songLinkArrives registers SONG with
 * ShadowMediaPlayer and hands the link to the service. Most tests run clickSecondSong, then
 * onPlay, then songLinkArrives, because the player only starts once a link arrives. They reuse
 * MusicSearchTest's static service and its cleanup.
 */
package com.ralverel.music;

import static com.ralverel.music.MusicSearchTest.idle;
import static com.ralverel.music.MusicSearchTest.json;
import static com.ralverel.music.MusicSearchTest.map;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.gyf.immersionbar.ImmersionHelpers;
import com.ralverel.music.activity.MusicSearchActivity;
import com.ralverel.music.fragment.ImageFragment;
import com.ralverel.music.fragment.LrcFragment;
import com.ralverel.music.fragment.MusicListFragment;
import com.ralverel.music.fragment.SearchSongCallback;
import com.ralverel.music.notification.BitmapTarget;
import com.ralverel.music.notification.MediaService;
import com.ralverel.music.notification.MediaControllerHolder;
import com.ralverel.music.notification.PlayQueue;
import com.ralverel.music.notification.SongDetailsLoader;
import com.ralverel.musicsearch.activity.ShortVideoRequestCallback;
import com.ralverel.musicsearci.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

/**
 * Playback. Robolectric's MediaController carries no transport command to a session,
 * so a press of play / pause / next / previous is handed to the session's callback as the framework
 * would, and the session's metadata and state are handed back to the screen's controller likewise.
 * The song addresses are blank: the song link is handed to ShortVideoRequestCallback kind 2 and the song
 * details to SongDetailsLoader as the HTTP layer would; the player is Robolectric's MediaPlayer.
 */
@RunWith(RobolectricTestRunner.class)
public class MusicPlaybackTest {
    /**
     * This address is both registered with ShadowMediaPlayer and embedded in the link body, so the
     * two must match or the player finds no media info for it.
     */
    private static final String SONG = "http://127.0.0.1/song.mp3";

    @After
    public void tearDown() {
        // MusicSearchTest.tearDown touches only static state (the HTTP client, MediaService's
        // player and the foreground flag), so a throwaway instance is enough to reset it between
        // tests.
        new MusicSearchTest().tearDown();
    }

    private static MediaService service() {
        // Set by MusicSearchTest.startScreen, so every test must start the screen before calling
        // this.
        return MusicSearchTest.service.get();
    }

    private static MediaSessionCompat.Callback session() {
        // Reads the session's private mImpl field and calls its getCallback, so a test can press
        // play, pause or skip the way the framework would.
        return ReflectionHelpers.callInstanceMethod(ReflectionHelpers.getField(service().getSession(), "mImpl"), "getCallback");
    }

    private static int state() {
        // Same reflective path as session(); getState() throws a NullPointerException if the
        // session has not published a state yet.
        PlaybackStateCompat state = ReflectionHelpers.callInstanceMethod(ReflectionHelpers.getField(service().getSession(), "mImpl"), "getPlaybackState");
        return state.getState();
    }

    /** Three songs on the search list, and a click on the second row. */
    private static MusicSearchActivity clickSecondSong() {
        MusicSearchActivity activity = MusicSearchTest.startScreen();
        MusicListFragment fragment = activity.musicListFragment;
        // The search callback's success path closes the loading dialog, so one is shown first, as
        // a real search would have done.
        ImmersionHelpers.showLoadingDialog(activity);
        String rid = SearchSongCallback.decodeHexXor("4a564854445f5543");
        String mark = SearchSongCallback.decodeHexXor("4a5648544452");
        String title = SearchSongCallback.decodeHexXor("54524f4747414246");
        String artist = SearchSongCallback.decodeHexXor("465d48535449");
        // Each row carries an empty-key value, a title, an artist and a rid built from mark plus a
        // two-digit suffix; the map keys come from SearchSongCallback's own decoder so they match
        // what it reads.
        new SearchSongCallback(fragment).onSuccess(200, json(map(SearchSongCallback.decodeHexXor("664d5f514b5449"), Arrays.asList(
                map("", "a", title, "One", artist, "Singer", rid, mark + "11"),
                map("", "b", title, "Two", artist, "Singer", rid, mark + "22"),
                map("", "c", title, "Three", artist, "Singer", rid, mark + "33")))));
        // Lets the RecyclerView lay out; before that, findViewHolderForAdapterPosition returns
        // null.
        idle();
        // Adapter position 1 is the second row, which is why the queue index is later expected to
        // be 1.
        fragment.binding.rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        return activity;
    }

    /** The song link arrives and the player prepares and starts. */
    private static void songLinkArrives() {
        // MediaInfo(180000, 0) gives the song a duration of 180000 ms and no preparation delay, so
        // prepare completes during the next idle.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(SONG), new ShadowMediaPlayer.MediaInfo(180000, 0));
        // Kind 2 with the service as receiver is the song-link path; the body wraps SONG between
        // two fragments from decodeHexXorThird.
        new ShortVideoRequestCallback(2, service()).onSuccess(200, ShortVideoRequestCallback.decodeHexXorThird("60667f30") + SONG + ShortVideoRequestCallback.decodeHexXorThird("1f"));
        // Runs the prepare and start that the link triggers on the main looper.
        idle();
    }

    @Test
    public void songRowQueuesTheListAndPressesPlay() {
        MusicSearchActivity activity = clickSecondSong();
        PlayQueue queue = PlayQueue.getInstance();
        assertEquals(3, queue.playList.size());
        assertEquals(1, queue.index);
        // assertSame checks that the activity's static play list is the very list the fragment
        // holds, not a copy.
        assertSame(MusicListFragment.getListmap(activity.musicListFragment), MusicSearchActivity.playList);
        // A non-null controller shows that the screen connected to the service before the click.
        assertNotNull(MediaControllerHolder.getInstance().controller);
        session().onPlay();
        // The song's addresses are blank: it stays connecting until a song link arrives.
        assertEquals(PlaybackStateCompat.STATE_CONNECTING, state());
    }

    @Test
    public void playBeforeAnySongIsChosenDoesNothing() {
        MusicSearchTest.startScreen();
        // Emptying the queue leaves onPlay with no song to start.
        PlayQueue.getInstance().playList.clear();
        session().onPlay();
        assertFalse(MediaService.getPlayer().isPlaying());
    }

    @Test
    public void servicePlaysPausesResumesAndSkipsRound() {
        clickSecondSong();
        // onPlay comes before the link: the service asks for the song and waits in the connecting
        // state.
        session().onPlay();
        songLinkArrives();
        assertTrue(MediaService.getPlayer().isPlaying());
        assertEquals(PlaybackStateCompat.STATE_PLAYING, state());
        session().onPause();
        assertFalse(MediaService.getPlayer().isPlaying());
        assertEquals(PlaybackStateCompat.STATE_PAUSED, state());
        // Play after a pause resumes the same song rather than asking for it again.
        session().onPlay();
        assertTrue(MediaService.getPlayer().isPlaying());
        // Skipping moves through the three queued songs and wraps: index 1 goes to 2, then past
        // the end to 0, and back from 0 to 2.
        session().onSkipToNext();
        assertEquals(2, PlayQueue.getInstance().index);
        session().onSkipToNext();
        assertEquals(0, PlayQueue.getInstance().index);
        session().onSkipToPrevious();
        assertEquals(2, PlayQueue.getInstance().index);
    }

    @Test
    public void songDetailsCoverAndLyricsReachTheScreen() {
        MusicSearchActivity activity = clickSecondSong();
        session().onPlay();
        // The loader is built for queue entry 1, the song that was clicked.
        SongDetailsLoader loader = new SongDetailsLoader(service(), PlayQueue.getInstance().playList.get(1));
        String time = SongDetailsLoader.decodeHexXor("0c5e474b");
        String line = SongDetailsLoader.decodeHexXor("144644486a76485849");
        String pic = SongDetailsLoader.decodeHexXor("085a49");
        // The reply nests a cover map ({pic: "cover.jpg"}) and a list of two lyric lines, each
        // with a time in seconds and its text.
        loader.onSuccess(200, json(map(SongDetailsLoader.decodeHexXor("1c465656"), map(
                SongDetailsLoader.decodeHexXor("0b5f424a4d444b4a"), map(pic, "cover.jpg"),
                SongDetailsLoader.decodeHexXor("145d524c465944"), Arrays.asList(map(time, "12.7", line, "first line"), map(time, "75", line, "second line"))))));
        // The service keeps the cover field of the details in its info map under the same key.
        assertEquals("cover.jpg", MediaService.getInfo(service()).get(pic));
        String lrc = MediaService.getBuffer(service()).toString();
        // The stamp keeps the fraction: 12.7 s is stamped from 12700 ms, not 12000 ms.
        assertTrue(lrc.contains(ImmersionHelpers.formatDuration(12700)));
        assertFalse(lrc.contains(ImmersionHelpers.formatDuration(12000)));
        // A whole-second time, 75, is stamped from 75000 ms.
        assertTrue(lrc.contains(ImmersionHelpers.formatDuration(75000)) && lrc.contains("second line"));

        // Glide hands the loaded cover to BitmapTarget kind 0.
        Bitmap cover = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        // Kind 0 is the cover target: handing it a bitmap sets the session's album art, as the
        // next assertions check.
        new BitmapTarget(0, loader).onResourceReady(cover, null);
        MediaMetadataCompat metadata = ReflectionHelpers.getField(ReflectionHelpers.getField(service().getSession(), "mImpl"), "mMetadata");
        assertTrue(cover.sameAs(metadata.getBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART)));
        // The lyrics built in the service's buffer travel in the metadata under METADATA_KEY_LRC.
        assertEquals(lrc, metadata.getString(MediaService.METADATA_KEY_LRC));

        // The framework hands the session's metadata to the screen's controller: the cover and
        // lyrics pages show it.
        MediaController screen = (MediaController) MediaControllerHolder.getInstance().controller.getMediaController();
        // getMediaMetadata turns the compat metadata into the framework object that the shadow
        // controller hands to its callbacks.
        shadowOf(screen).executeOnMetadataChanged((MediaMetadata) metadata.getMediaMetadata());
        idle();
        ImageFragment image = MusicSearchTest.page(activity, ImageFragment.class);
        assertTrue(cover.sameAs(((BitmapDrawable) image.binding.image.getDrawable()).getBitmap()));
        LrcFragment lyrics = MusicSearchTest.page(activity, LrcFragment.class);
        // Before the position reaches any later stamp, the first line is shown.
        assertEquals("first line", lyrics.lrcView.getText().toString());
        // The lyrics follow the position of the song.
        songLinkArrives();
        // 80000 ms lies past the 75 s stamp of the second line and within the 180000 ms duration.
        MediaService.getPlayer().seekTo(80000);
        idle();
        // The lyric view is read only after a pause and an idle, so the screen has been given a
        // state after the seek.
        session().onPause();
        idle();
        assertEquals("second line", lyrics.lrcView.getText().toString());
    }

    @Test
    public void foregroundMediaNotificationWaitsForTheCoverThenFollowsTheState() {
        clickSecondSong();
        session().onPlay();
        songLinkArrives();
        // Android refuses a notification without a small icon, which comes from the cover.
        assertNull(shadowOf(service()).getLastForegroundNotification());
        NotificationManager manager = service().getSystemService(NotificationManager.class);
        // The same notification id is checked below once the cover arrives.
        assertNull(shadowOf(manager).getNotification(1602965165));

        SongDetailsLoader loader = new SongDetailsLoader(service(), PlayQueue.getInstance().playList.get(1));
        // Delivering the cover is what lets the service post its foreground notification.
        new BitmapTarget(0, loader).onResourceReady(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), null);
        Notification playing = shadowOf(service()).getLastForegroundNotification();
        assertNotNull(playing.getSmallIcon());
        // The foreground notification and the one the manager holds under this id are the same
        // object.
        assertSame(playing, shadowOf(manager).getNotification(1602965165));
        // There are three actions; the middle one, index 1, toggles playback and shows the pause
        // icon while playing.
        assertEquals(3, playing.actions.length);
        assertEquals(R.drawable.icon_pause, playing.actions[1].getIcon().getResId());
        assertEquals(Notification.MediaStyle.class.getName(), playing.extras.getString(Notification.EXTRA_TEMPLATE));
        session().onPause();
        // After the pause the notification is posted again under the same id, still with a small
        // icon, and its middle action turns into the play arrow.
        Notification paused = shadowOf(manager).getNotification(1602965165);
        assertNotNull(paused.getSmallIcon());
        assertEquals(R.drawable.icon_play_arrow, paused.actions[1].getIcon().getResId());
    }
}
