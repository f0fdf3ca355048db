package app.shortvideo.dispatch;

import android.view.View;
import android.widget.Toast;

import com.ralverel.musicsearch.activity.ShortVideoActivity;
import com.ralverel.musicsearch.activity.ShortVideoCallback;
import com.ralverel.musicsearch.activity.ShortVideoCallback2;

import errors.ErrorSink;
import errors.FailureArgs;
import loading.FlowState;
import me.wcy.lrcview.LrcView;
import requests.CacheRequest;
import response.ParsedResult;
import response.ResponseCache;
import response.ResponseParser;
import response.ResultState;
import response.ResultTrigger;
import response.ResultView;
import response.StreamWriter;
import response.ViewBinder;
import results.ResultCopier;
import results.ResultHolder;
import results.ResultList;
import session.CallState;
import session.ExecutorHandle;
import session.Session;
import session.TaskMessage;
import tasks.ErrorReporter;
import tasks.PendingTask;
import tasks.ResultItem;
import tasks.TaskDispatcher;
import ui.UiHandler;

/**
 * Runnable that performs one of several deferred actions, chosen by {@code kind},
 * on up to three captured arguments.
 */
public final class SwitchTask implements Runnable {

    /**
     * Selects the action in run(): 0 to 8 pick a case, and any other value picks the default.
     */
    public final int kind;

    public final Object first;
    public final Object second;
    public final Object third;

    public SwitchTask(Object first, Object second, Object third, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Each case casts the three arguments to fixed types, so a wrong combination fails with
        // ClassCastException here in run(), not when the task is built.
        switch (kind) {
            case 0: {
                SearchHost host = (SearchHost) first;
                ResultHolder holder = (ResultHolder) second;
                ResultItem firstResult = (ResultItem) third;
                // getClass() is called only for its NullPointerException on a null reference.
                host.getClass();
                ResultList list = holder.getList();
                Session c = (Session) host.session;
                Connection connection = c.connection;
                connection.getClass();
                CallState p = c.state;
                p.getClass();
                p.items = ResultCopier.copy(list);
                // On an empty list only the copy is stored, and firstItem and item keep whatever
                // values they held before.
                if (!list.isEmpty()) {
                    p.firstItem = (ResultItem) list.get(0);
                    firstResult.getClass();
                    p.item = firstResult;
                }
                if (p.view == null) {
                    // the view is built only once per call state
                    p.view = CallState.buildView(connection, p.items, p.firstItem, p.marker);
                }
                // The connection must also be a SessionHolder, or this cast throws.
                p.bind(((SessionHolder) connection).getKey());
                return;
            }
            case 1: {
                CacheRequest flow = (CacheRequest) first;
                RequestToken req = (RequestToken) second;
                UiHandler recv = (UiHandler) third;
                CacheWrapper wrapper = (CacheWrapper) flow.wrapper;
                wrapper.getClass();
                Session fr = (Session) wrapper.cache.session;
                ExecutorHandle wk = fr.executor();
                // This differs from kind 6 in the message code, the final TaskMessage argument,
                // and the path used to reach the session.
                fr.post(wk, 1009, new TaskMessage(wk, req, recv, 0));
                return;
            }
            case 2: {
                FailureArgs st = (FailureArgs) first;
                ErrorSink rec = (ErrorSink) second;
                java.lang.Exception ex = (java.lang.Exception) third;
                rec.report(st.code, st.tag, ex);
                return;
            }
            case 3: {
                PendingTask h = (PendingTask) first;
                TaskDispatcher disp = (TaskDispatcher) second;
                ErrorReporter receiver = (ErrorReporter) third;
                disp.dispatch(h.code, h.payload, receiver);
                return;
            }
            case 4: {
                ResultTrigger state  = (ResultTrigger) first;
                String              txt = (String)              second;
                ResponseParser   params = (ResponseParser) third;

                ResultState instance = (ResultState) state.holder.state;
                // The text is stored before parsing, so it is kept even when parsing yields no
                // result.
                instance.text = txt;

                ParsedResult view = params.parse();
                ResultView me = instance.view;
                // When parsing yields null, nothing is cached and dirty stays as it was, but the
                // view is still shown with the new text.
                if (view != null) {
                    // cache the parsed result under the parser's id
                    ViewBinder registry = me.binder;
                    int id = params.getId();
                    ResponseCache cache = registry.cache;
                    java.lang.Integer key = id;
                    // A later result with the same id replaces the earlier cache entry.
                    cache.map.put(key, view);
                    me.dirty = true;
                }
                me.show();
                return;
            }
            case 5: {
                // Only first and second are used; third is ignored for this kind.
                StreamWriter wr    = (StreamWriter)    first;
                byte[]                           b   = (byte[])                     second;

                wr.getClass();
                try {
                    wr.stream.write(b);
                } catch (java.lang.Exception e) {
                    // write errors are swallowed
                    if (!wr.owner.closed) {
                        wr.owner.stream.getClass();
                    }
                }
                return;
            }
            case 6: {
                FlowState bc = (FlowState) first;
                RequestToken req = (RequestToken) second;
                UiHandler recv = (UiHandler) third;
                bc.getClass();
                bc.slot.getClass();
                Session fr = (Session) ((CacheWrapper) bc.slot).cache.session;
                ExecutorHandle wk = fr.executor();
                // This differs from kind 1 in the message code, the final TaskMessage argument,
                // and the path used to reach the session.
                fr.post(wk, 1017, new TaskMessage(wk, req, recv, 1));
                return;
            }
            case 7: {
                ShortVideoCallback2 sv = (ShortVideoCallback2) first;
                String[] parts = (String[]) second;
                String ParsedResult = (String) third;
                sv.getClass();
                // parts must hold at least one non-null element, or this throws before the early
                // return.
                if (!parts[0].contains(ShortVideoCallback2.decodeHexXor("7a1e0c000b"))) {
                    return;
                }
                ShortVideoCallback videoCallback = (ShortVideoCallback) sv.owner;
                // The transition must begin before the visibility change below so that the layout
                // change is animated.
                androidx.transition.TransitionManager.beginDelayedTransition(((com.ralverel.musicsearch.databinding.ActivityShortvideoBinding) ((ShortVideoActivity) videoCallback.target).binding).getRoot(),
                        new androidx.transition.AutoTransition());
                ShortVideoActivity activity = (ShortVideoActivity) videoCallback.target;

                ((com.ralverel.musicsearch.databinding.ActivityShortvideoBinding) activity.binding).linear.setVisibility(View.VISIBLE);
                Toast.makeText(activity.context, ShortVideoCallback2.decodeHexXor("e44e0544790f776f19746e14"), Toast.LENGTH_SHORT).show();
                ((com.ralverel.musicsearch.databinding.ActivityShortvideoBinding) activity.binding).videoview.setUrl(com.bumptech.glide.u62bu64au63au647_2.ﺝﺏﺩﺡ(ShortVideoCallback2.decodeHexXor("641d0105") +
                        ParsedResult.replace(ShortVideoCallback2.decodeHexXor("50"), "")));
                ((com.ralverel.musicsearch.databinding.ActivityShortvideoBinding) activity.binding).videoview.start();
                ((com.ralverel.musicsearch.databinding.ActivityShortvideoBinding) activity.binding).button1.setOnClickListener(new com.ralverel.musicsearch.activity.LinkActionListener(sv, ParsedResult, 0));
                ((com.ralverel.musicsearch.databinding.ActivityShortvideoBinding) activity.binding).button2.setOnClickListener(new com.ralverel.musicsearch.activity.LinkActionListener(sv, ParsedResult, 1));
                return;
            }
            case 8: {
                ShortVideoCallback2 sv = (ShortVideoCallback2) first;
                String[] parts = (String[]) second;
                String ParsedResult = (String) third;
                sv.getClass();
                // parts must hold at least one non-null element, or this throws before the early
                // return.
                if (!parts[0].contains(ShortVideoCallback2.decodeHexXor2("6f05171b10"))) {
                    return;
                }
                ShortVideoCallback videoCallback = (ShortVideoCallback) sv.owner;
                // The transition must begin before the visibility change below so that the layout
                // change is animated.
                androidx.transition.TransitionManager.beginDelayedTransition(((com.ralverel.musicsearch.databinding.ActivityShortvideoBinding) ((ShortVideoActivity) videoCallback.target).binding).getRoot(),
                        new androidx.transition.AutoTransition());
                ShortVideoActivity activity = (ShortVideoActivity) videoCallback.target;
                ((com.ralverel.musicsearch.databinding.ActivityShortvideoBinding) activity.binding).linear.setVisibility(View.VISIBLE);
                Toast.makeText(activity.context, ShortVideoCallback2.decodeHexXor2("f1551e5f62146c74026f750f"), Toast.LENGTH_SHORT).show();
                ((com.ralverel.musicsearch.databinding.ActivityShortvideoBinding) activity.binding).videoview.setUrl(com.bumptech.glide.u62bu64au63au647_2.ﺝﺏﺩﺡ(ShortVideoCallback2.decodeHexXor2("71061a1e") +
                        ParsedResult.replace(ShortVideoCallback2.decodeHexXor2("45"), "")));
                ((com.ralverel.musicsearch.databinding.ActivityShortvideoBinding) activity.binding).videoview.start();
                ((com.ralverel.musicsearch.databinding.ActivityShortvideoBinding) activity.binding).button1.setOnClickListener(new com.ralverel.musicsearch.activity.VideoActionClickListener(sv, ParsedResult, 0));
                ((com.ralverel.musicsearch.databinding.ActivityShortvideoBinding) activity.binding).button2.setOnClickListener(new com.ralverel.musicsearch.activity.VideoActionClickListener(sv, ParsedResult, 1));
                return;
            }
            // Every kind outside 0 to 8, including negative values, ends up here.
            default:
                LrcView.ﻝبـق((LrcView)first, (String)second, (String)third);
                return;
        }
    }
}
