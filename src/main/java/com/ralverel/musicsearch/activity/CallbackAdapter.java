package com.ralverel.musicsearch.activity;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ralverel.musicsearch.fragment.AppListResultHandler;
import com.ralverel.musicsearch.fragment.HomeOneDataTask;
import com.ralverel.musicsearch.fragment.LanzouFirstPageHandler;

import java.util.HashMap;

/**
 * One item click listener serves several lists. index picks the branch and data is cast to the
 * type that branch expects, so a mismatched index and data pair throws ClassCastException.
 */
public final class CallbackAdapter implements com.ralverel.musicsearch.base.ItemClickListener {
    public final int index;
    public final Object data;

    public CallbackAdapter(int index, Object data) {
        this.index = index;
        this.data = data;
    }

    @Override
    public final void onItemClick(View v, int position, Object data) {
        Intent intent;
        ActivityOptions options;
        // Cases 0 to 3 differ only in the callback type and decoded keys. Each opens
        // PhotoViewActivity with a shared-element transition from the clicked view.
        switch (this.index) {
            case 0:
                WallpaperThreeCallback threeCallback = (WallpaperThreeCallback) this.data;
                HashMap item = (HashMap) data;
                // The owner activity's context must be an Activity for the transition, or the cast
                // throws.
                options = ActivityOptions.makeSceneTransitionAnimation((Activity) threeCallback.activity.context, v, com.ralverel.musicsearch.activity.WallpaperThreeCallback.decodeHexXor("54786d7163646363787f"));
                intent = new Intent(threeCallback.activity.context, PhotoViewActivity.class);
                // String.valueOf turns a missing key into the text "null", so the extra is never
                // null.
                intent.putExtra(com.ralverel.musicsearch.activity.WallpaperThreeCallback.decodeHexXor("557960"), String.valueOf(item.get(com.ralverel.musicsearch.activity.WallpaperThreeCallback.decodeHexXor("5779"))));
                threeCallback.activity.startActivity(intent, options.toBundle());
                return;
            case 1:
                WallpaperListCallback oneCallback = (WallpaperListCallback) this.data;
                HashMap item2 = (HashMap) data;
                options = ActivityOptions.makeSceneTransitionAnimation((Activity) oneCallback.activity.context, v, com.ralverel.musicsearch.activity.WallpaperOneCallback.decodeHexXor("34081d0113141313080f"));
                intent = new Intent(oneCallback.activity.context, PhotoViewActivity.class);
                intent.putExtra(com.ralverel.musicsearch.activity.WallpaperOneCallback.decodeHexXor("350910"), String.valueOf(item2.get(com.ralverel.musicsearch.activity.WallpaperOneCallback.decodeHexXor("3709"))));
                oneCallback.activity.startActivity(intent, options.toBundle());
                return;
            case 2:
                WallpaperTwoCallback2 twoCallback2 = (WallpaperTwoCallback2) this.data;
                HashMap item3 = (HashMap) data;
                options = ActivityOptions.makeSceneTransitionAnimation((Activity) twoCallback2.activity.context, v, com.ralverel.musicsearch.activity.WallpaperTwoCallback2.decodeHexXor("555045594b4c4b4b5057"));
                intent = new Intent(twoCallback2.activity.context, PhotoViewActivity.class);
                intent.putExtra(com.ralverel.musicsearch.activity.WallpaperTwoCallback2.decodeHexXor("545148"), String.valueOf(item3.get(com.ralverel.musicsearch.activity.WallpaperTwoCallback2.decodeHexXor("5651"))));
                twoCallback2.activity.startActivity(intent, options.toBundle());
                return;
            case 3:
                WallpaperTwoCallback twoCallback = (WallpaperTwoCallback) this.data;
                HashMap item4 = (HashMap) data;
                options = ActivityOptions.makeSceneTransitionAnimation((Activity) twoCallback.activity.context, v, com.ralverel.musicsearch.activity.WallpaperTwoCallback.decodeHexXor("6707120e1c1b1c1c0700"));
                intent = new Intent(twoCallback.activity.context, PhotoViewActivity.class);
                intent.putExtra(com.ralverel.musicsearch.activity.WallpaperTwoCallback.decodeHexXor("66061f"), String.valueOf(item4.get(com.ralverel.musicsearch.activity.WallpaperTwoCallback.decodeHexXor("6406"))));
                twoCallback.activity.startActivity(intent, options.toBundle());
                return;
            case 4:
                AppListResultHandler resultHandler = (AppListResultHandler) this.data;
                HashMap hashMap = (HashMap) data;
                // An intent is started only when one field equals a decoded value and another
                // field lacks a decoded substring. Otherwise no activity is started.
                if (String.valueOf(hashMap.get(com.ralverel.musicsearch.fragment.AppListResultHandler.decodeHexXor("183d3438"))).equals(com.ralverel.musicsearch.fragment.AppListResultHandler.decodeHexXor("053c3e27")) && !String.valueOf(hashMap.get(com.ralverel.musicsearch.fragment.AppListResultHandler.decodeHexXor("1f3a232f"))).contains(com.ralverel.musicsearch.fragment.AppListResultHandler.decodeHexXor("8d573644782a74663a"))) {
                    // Start failures, such as no activity matching the intent, are caught and
                    // logged.
                    try {
                        intent = new Intent();
                        intent.setAction(com.ralverel.musicsearch.fragment.AppListResultHandler.decodeHexXor("0a282d313a212a6d60203d362c3d7d6825303a2126675f382b35"));
                        intent.setData(Uri.parse(String.valueOf(hashMap.get(com.ralverel.musicsearch.fragment.AppListResultHandler.decodeHexXor("1e2039")))));
                        resultHandler.task.fragment.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    String.valueOf(hashMap.get(com.ralverel.musicsearch.fragment.AppListResultHandler.decodeHexXor("1f3a232f"))).contains(com.ralverel.musicsearch.fragment.AppListResultHandler.decodeHexXor("8d573644782a74663a"));
                }
                return;
            case 5:
                LanzouFirstPageHandler resultHandler2 = (LanzouFirstPageHandler) this.data;
                HashMap hashMap2 = (HashMap) data;
                // Same rule as case 4 but with this handler's own keys: an intent is started only
                // when both conditions hold.
                if (String.valueOf(hashMap2.get(com.ralverel.musicsearch.fragment.LanzouFirstPageHandler.decodeHexXor("44606965"))).equals(com.ralverel.musicsearch.fragment.LanzouFirstPageHandler.decodeHexXor("5961637a")) && !String.valueOf(hashMap2.get(com.ralverel.musicsearch.fragment.LanzouFirstPageHandler.decodeHexXor("43677e72"))).contains(com.ralverel.musicsearch.fragment.LanzouFirstPageHandler.decodeHexXor("d10a6b192577293b67"))) {
                    try {
                        intent = new Intent();
                        intent.setAction(com.ralverel.musicsearch.fragment.LanzouFirstPageHandler.decodeHexXor("5675706c677c77303d7d606b71602035786d677c7b3a02657668"));
                        intent.setData(Uri.parse(String.valueOf(hashMap2.get(com.ralverel.musicsearch.fragment.LanzouFirstPageHandler.decodeHexXor("427d64")))));
                        resultHandler2.task.fragment.startActivity(intent);
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                } else {
                    String.valueOf(hashMap2.get(com.ralverel.musicsearch.fragment.LanzouFirstPageHandler.decodeHexXor("43677e72"))).contains(com.ralverel.musicsearch.fragment.LanzouFirstPageHandler.decodeHexXor("d10a6b192577293b67"));
                }
                return;
            // Any index other than 0 to 5 lands here, so data must then be a HomeOneDataTask.
            default:
                HomeOneDataTask dataTask = (HomeOneDataTask) this.data;
                HashMap item5 = (HashMap) data;
                // The fragment's context is passed straight in as the Activity, without a cast.
                options = ActivityOptions.makeSceneTransitionAnimation(dataTask.fragment.context, v, com.ralverel.musicsearch.fragment.HomeOneDataTask.decodeHexXor("5a180d1103040303181f"));
                intent = new Intent(dataTask.fragment.context, BrowserActivity.class);
                // The same decoded key names both the extra and the map entry it is read from.
                intent.putExtra(com.ralverel.musicsearch.fragment.HomeOneDataTask.decodeHexXor("5b1900"), String.valueOf(item5.get(com.ralverel.musicsearch.fragment.HomeOneDataTask.decodeHexXor("5b1900"))));
                dataTask.fragment.context.startActivity(intent, options.toBundle());
                return;
        }
    }
}
