package androidx.constraintlayout.motion.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.strictmode.FragmentStrictMode;
import androidx.fragment.app.strictmode.Violation;
import androidx.lifecycle.DispatchQueue;
import androidx.profileinstaller.ProfileInstallerInitializer;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;
import androidx.window.embedding.ExtensionEmbeddingBackend;
import androidx.window.layout.SidecarWindowBackend;
import androidx.window.layout.WindowLayoutInfo;

import com.bumptech.glide.u62bu64au63au647_2;
import com.ralverel.musicsearch.activity.ShortVideoActivity;
import com.ralverel.musicsearch.activity.ShortVideoCallback;
import com.ralverel.musicsearch.activity.ShortVideoHolder;
import com.ralverel.musicsearch.adapter.NewAdapter;
import com.ralverel.musicsearch.fragment.HomeOneFragment;
import com.ralverel.musicsearch.fragment.HomeOneDataTask;
import com.zhpan.bannerview.BannerViewPager;

import java.util.Arrays;
import java.util.List;

import me.wcy.lrcview.LrcView;

import seeking.TimedSource;
import seeking.TimeOffset;

import util.Constants;
import util.Logger;
import util.ValueProvider;

import player.PlayerHandler;
import player.ResponseChunk;
import player.TrackList;
import player.CacheWrapper;
import player.ResponseCache;
import player.Track;
import player.TrackSlot;
import player.ResultEntry;
import player.RequestToken;
import player.MessageException;
import player.PlayerMessage;
import player.TimeBase;

import sink.TimeSink;

import updates.ListUpdater;

import flow.FlowAction;
import flow.FlowState;

import timeline.TimelineNode;
import timeline.PlaybackController;

import events.Session;
import events.ExecutorHandle;
import events.SessionTask;
import events.SessionTaskError;

import sessions.SessionManager;
import sessions.SessionReference;

import request.ItemClickListener;

import cache.CacheRequest;

import loader.UriLoader;

/**
 * A Runnable whose kind selects one of the actions below. The two arguments are cast per kind, so
 * a mismatched type fails with ClassCastException only when run() executes, not at construction.
 */
public final class ufeddu628u640u642_2 implements Runnable {
    public final int غﻝزث;
    public final Object ﺹﻅﻍز;
    public final Object ﺝمحﺯ;

    /**
     * Kinds 0 to 23 have their own case. Any other value falls to the default branch, which
     * expects an LrcView and a String.
     */
    public ufeddu628u640u642_2(int kind, Object firstArg, Object secondArg) {
        this.غﻝزث = kind;
        this.ﺹﻅﻍز = firstArg;
        this.ﺝمحﺯ = secondArg;
    }

    @Override
    public final void run() {
        // Cases 10, 18 and 19 pass this as 0. Only case 12 may set it to 1, and it is local to a
        // single run.
        int checkpoint = 0;
        switch (this.غﻝزث) {
            case 0: {
                ViewTransition.ﻝبـق((ViewTransition) this.ﺹﻅﻍز, (View[]) this.ﺝمحﺯ);
                break;
            }
            case 1: {
                ResourcesCompat.FontCallback.ﻝبـق((ResourcesCompat.FontCallback) this.ﺹﻅﻍز, (Typeface) this.ﺝمحﺯ);
                break;
            }
            case 2: {
                FragmentStrictMode.ﺯﺵتﻝ((FragmentStrictMode.Policy) this.ﺹﻅﻍز, (Violation) this.ﺝمحﺯ);
                break;
            }
            case 3: {
                FragmentStrictMode.ﻝبـق((String) this.ﺹﻅﻍز, (Violation) this.ﺝمحﺯ);
                break;
            }
            case 4: {
                DispatchQueue.ﻝبـق((DispatchQueue) this.ﺹﻅﻍز, (Runnable) this.ﺝمحﺯ);
                break;
            }
            case 5: {
                ProfileInstallerInitializer.ﻝبـق((ProfileInstallerInitializer) this.ﺹﻅﻍز, (Context) this.ﺝمحﺯ);
                break;
            }
            case 6: {
                ExtensionEmbeddingBackend.SplitListenerWrapper.ﻝبـق((ExtensionEmbeddingBackend.SplitListenerWrapper) this.ﺹﻅﻍز, (List) this.ﺝمحﺯ);
                break;
            }
            case 7: {
                SidecarWindowBackend.WindowLayoutChangeCallbackWrapper.ﻝبـق((SidecarWindowBackend.WindowLayoutChangeCallbackWrapper) this.ﺹﻅﻍز, (WindowLayoutInfo) this.ﺝمحﺯ);
                break;
            }
            case 8: {
                ResponseCache playback = (ResponseCache) this.ﺹﻅﻍز;
                ResponseChunk result = (ResponseChunk) this.ﺝمحﺯ;
                boolean payloadChanged = true;
                // The chunk is applied only when the pending count reaches exactly zero. Each
                // earlier chunk only lowers the count and keeps its flagged values in the cache
                // until then.
                int remaining = (playback.pendingCount - result.delta);
                playback.pendingCount = remaining;
                // Sets hasPendingResult so the value from this chunk still counts after later
                // chunks with zero remaining.
                if (result.flagA) {
                    playback.resultValue = result.valueA;
                    playback.hasPendingResult = true;
                }
                if (result.flagB) {
                    playback.resultOffset = result.valueB;
                }
                if (remaining == 0) {
                    Track latestTrack = result.entry.track;
                    // Going from a non-empty track to an empty one drops any stored seek target
                    // and time.
                    if (!playback.current.track.isEmpty() && latestTrack.isEmpty()) {
                        playback.seekTarget = -1;
                        playback.seekTime = 0L;
                    }
                    if (!latestTrack.isEmpty()) {
                        List tracksFromRes = Arrays.asList(((TrackList) latestTrack).items);
                        // The loop below indexes slots by the same position as the track items, so
                        // both lists are expected to have equal size. A shorter slots list would
                        // throw IndexOutOfBoundsException.
                        u62bu64au63au647_2.ﻕﺏﺭﺎ(tracksFromRes.size() == playback.slots.size());
                        for (int i = 0; i < tracksFromRes.size(); i++) {
                            ((TrackSlot) playback.slots.get(i)).item = (Track) tracksFromRes.get(i);
                        }
                    }
                    // This is Long.MIN_VALUE + 1. It is passed on unchanged unless a changed
                    // payload yields a position.
                    long value = -9223372036854775807L;
                    if (playback.hasPendingResult) {
                        // The same item at the same position as the current entry counts as
                        // unchanged, and no new position is computed.
                        if (result.entry.item.equals(playback.current.item)
                                && result.entry.position == playback.current.index) {
                            payloadChanged = false;
                        }
                        if (payloadChanged) {
                            if (!latestTrack.isEmpty() && !result.entry.item.isNull()) {
                                ResultEntry entry = result.entry;
                                TimelineNode payload = entry.item;
                                long position = entry.position;
                                TimeBase currentTimeBase = playback.timeBase;
                                latestTrack.bind(payload.token, currentTimeBase);
                                // For example, position 5000 with a time base offset of 200 gives
                                // 5200.
                                value = position + currentTimeBase.offset;
                            } else {
                                value = result.entry.position;
                            }
                        }
                    } else {
                        payloadChanged = false;
                    }
                    // Cleared before applying, so the next batch starts with no pending result.
                    playback.hasPendingResult = false;
                    playback.applyChunk(result.entry, 1, playback.resultOffset, false, payloadChanged, playback.resultValue, value, -1);
                }
                break;
            }
            case 9: {
                PlayerHandler owner = (PlayerHandler) this.ﺹﻅﻍز;
                PlayerMessage message = (PlayerMessage) this.ﺝمحﺯ;
                // getClass() here only forces a NullPointerException early if the argument is
                // null.
                owner.getClass();
                try {
                    // The empty block only acquires and releases the monitor on message, so
                    // delivery waits until any thread holding that lock has let go.
                    synchronized (message) {
                    }
                    try {
                        message.target.handleMessage(message.type, message.payload);
                    } finally {
                        // Marked processed in finally, so a handler that throws still leaves the
                        // message marked processed.
                        message.markProcessed(true);
                    }
                } catch (MessageException e) {
                    Logger.error("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e);
                    throw new RuntimeException(e);
                }
                break;
            }
            case 10: {
                CacheRequest executor = (CacheRequest) this.ﺹﻅﻍز;
                String message2 = (String) this.ﺝمحﺯ;
                CacheWrapper wrapper = (CacheWrapper) executor.secondArg;
                int logLevel = Constants.code;
                Session session = (Session) wrapper.kind.session;
                ExecutorHandle handle = session.getHandle();
                session.post(handle, 1012,
                        new SessionTask(handle, message2, checkpoint));
                break;
            }
            case 11: {
                SessionReference cb = (SessionReference) this.ﺹﻅﻍز;
                RequestToken token = (RequestToken) this.ﺝمحﺯ;
                SessionManager directive = cb.holder;
                // A message is created and queued only when the manager has a nonzero count and
                // the flag is false. Otherwise this kind does nothing.
                if (directive.count != 0 && !cb.flag) {
                    Looper looper = directive.looper;
                    looper.getClass();
                    cb.result = directive.createMessage(looper,
                            cb.index, token, false);
                    directive.pending.add(cb);
                    break;
                }
                break;
            }
            case 12: {
                PlaybackController parser = (PlaybackController) this.ﺹﻅﻍز;
                TimedSource source = (TimedSource) this.ﺝمحﺯ;
                // With a pending seek, the source is replaced by an offset holding the unset
                // marker.
                parser.currentTime = parser.pendingSeek == null ? source : new TimeOffset(-9223372036854775807L);
                parser.duration = source.duration();
                // Live is assumed only when the controller is not already flagged live and the
                // source reports the same unset duration marker. That selects state 7 instead of
                // 1.
                if (!parser.live && source.duration() == -9223372036854775807L) {
                    checkpoint = 1;
                }
                parser.isLive = checkpoint != 0;
                parser.state = checkpoint != 0 ? 7 : 1;
                parser.timeline.update(parser.duration, source.isEnded(), parser.isLive);
                if (!parser.ready) {
                    parser.notifyReady();
                    break;
                }
                break;
            }
            case 13: {
                UriLoader loader = (UriLoader) this.ﺹﻅﻍز;
                Uri uri = (Uri) this.ﺝمحﺯ;
                // The pending flag is cleared before the load starts.
                loader.pending = false;
                loader.load(uri);
                break;
            }
            case 14: {
                ListUpdater.update((ListUpdater) this.ﺹﻅﻍز, (List) this.ﺝمحﺯ);
                break;
            }
            case 15: {
                ValueProvider pool = (ValueProvider) this.ﺹﻅﻍز;
                ((TimeSink) this.ﺝمحﺯ).accept(pool.currentValue());
                break;
            }
            case 16: {
                FlowState state = (FlowState) this.ﺹﻅﻍز;
                FlowAction request = (FlowAction) this.ﺝمحﺯ;
                state.getClass();
                int logLevel = Constants.code;
                ResponseCache cache = ((CacheWrapper) state.owner).kind;
                cache.getClass();
                // Wrapped as kind 11 of the state class and posted to the cache handler with code
                // 25.
                androidx.constraintlayout.core.state.ufeddu628u640u642_2 taskWrapper =
                        new androidx.constraintlayout.core.state.ufeddu628u640u642_2(11,
                                request);
                cache.handler.post(25, taskWrapper);
                break;
            }
            case 17: {
                FlowState flow = (FlowState) this.ﺹﻅﻍز;
                String error = (String) this.ﺝمحﺯ;
                flow.getClass();
                int logLevel = Constants.code;
                Session session2 = (Session) ((CacheWrapper) flow.owner).kind.session;
                ExecutorHandle handle2 = session2.getHandle();
                session2.post(handle2, 1019,
                        new SessionTask(handle2, error, 1));
                break;
            }
            case 18: {
                FlowState directive2 = (FlowState) this.ﺹﻅﻍز;
                Exception error2 = (Exception) this.ﺝمحﺯ;
                directive2.getClass();
                int logLevel = Constants.code;
                Session session3 = (Session) ((CacheWrapper) directive2.owner).kind.session;
                ExecutorHandle handle2 = session3.getHandle();
                session3.post(handle2, 1030,
                        new SessionTaskError(handle2, error2, checkpoint));
                break;
            }
            case 19: {
                com.ralverel.musicsearch.activity.ShortVideoHolder holder11 =
                        (com.ralverel.musicsearch.activity.ShortVideoHolder) this.ﺹﻅﻍز;
                String content = (String) this.ﺝمحﺯ;
                Context context = ((ShortVideoActivity) holder11.owner).context;
                // One request is sent for each piece of the split string, and each callback
                // receives the holder and its raw piece.
                for (java.lang.String s : com.gyf.immersionbar.ufeafu643u639u636_2.بﺙذن(content,
                                ShortVideoHolder.decodeHexXor("77100c08"),
                                "")
                        .split(ShortVideoHolder.decodeHexXor("77100c08"))) {
                    java.lang.String requestUrl =
                            u62bu64au63au647_2.ﺝﺏﺩﺡ(ShortVideoHolder.decodeHexXor("77100c08")
                                    + s
                                    .replace(ShortVideoHolder.decodeHexXor("43"),
                                            ""));
                    new ItemClickListener(
                            requestUrl,
                            null, null)
                            .build()
                            .enqueue(new ShortVideoCallback(
                                    holder11,
                                    s,
                                    checkpoint));
                }
                break;
            }
            case 20: {
                com.ralverel.musicsearch.activity.ShortVideoHolder holder3 =
                        (com.ralverel.musicsearch.activity.ShortVideoHolder) this.ﺹﻅﻍز;
                String value = (String) this.ﺝمحﺯ;
                holder3.getClass();
                String requestUrl2 = u62bu64au63au647_2.ﺝﺏﺩﺡ(ShortVideoHolder.decodeHexXorFirst("6b7f6367")
                        + value.replace(ShortVideoHolder.decodeHexXorFirst("5f"),
                                ""));
                new ItemClickListener(
                        requestUrl2,
                        null, null)
                        .build()
                        .enqueue(new ShortVideoCallback(
                                holder3, value,
                                1));
                break;
            }
            case 21: {
                HomeOneDataTask data = (HomeOneDataTask) this.ﺹﻅﻍز;
                java.util.ArrayList<java.util.HashMap<java.lang.String,
                        java.lang.Object>> songs = (java.util.ArrayList<java.util.HashMap<java.lang.String, java.lang.Object>>) this.ﺝمحﺯ;
                data.getClass();
                java.util.ArrayList<java.util.HashMap<java.lang.String,
                        java.lang.Object>> subset = new java.util.ArrayList<>();
                // Keeps at most the first three entries. Ten songs give three items, and two songs
                // give both.
                for (int i4 = 0; i4 < songs.size(); i4++) {
                    if (i4 < 3) {
                        subset.add(songs.get(i4));
                    }
                }
                com.ralverel.musicsearch.base.BaseAdapter<java.util.HashMap<java.lang.String,
                        java.lang.Object>> adapter4 =
                        new com.ralverel.musicsearch.adapter.NewAdapter(subset);
                adapter4.setOnItemClickListener(new com.ralverel.musicsearch.activity.CallbackAdapter(
                        6, data));
                // The adapter is built on the calling thread, but kind 22 attaches it through
                // runOnUiThread, because views may only be changed on the main thread.
                data.fragment.context.runOnUiThread(new ufeddu628u640u642_2(22, data, adapter4));
                break;
            }
            case 22: {
                HomeOneDataTask task = (HomeOneDataTask) this.ﺹﻅﻍز;
                NewAdapter adapter3 = (NewAdapter) this.ﺝمحﺯ;
                HomeOneFragment frag2 = task.fragment;
                // The transition must begin before setAdapter so that the layout change it causes
                // is animated.
                TransitionManager.beginDelayedTransition(((com.ralverel.musicsearch.databinding.FragmentHomeOneBinding) frag2.binding)
                        .getRoot(), new AutoTransition());
                ((com.ralverel.musicsearch.databinding.FragmentHomeOneBinding) frag2.binding).newRv
                        .setAdapter(adapter3);
                break;
            }
            case 23: {
                BannerViewPager.ﻝبـق((BannerViewPager) this.ﺹﻅﻍز, (List) this.ﺝمحﺯ);
                break;
            }
            default: {
                LrcView view = (LrcView) this.ﺹﻅﻍز;
                view.ﻁوﻡض = (String) this.ﺝمحﺯ;
                // Invalidating schedules a redraw so that the new text is shown.
                view.invalidate();
                break;
            }
        }
    }
}
