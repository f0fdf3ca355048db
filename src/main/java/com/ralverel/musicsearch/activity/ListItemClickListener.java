/*
 * Sends a tapped list item to the screen it opens. Kinds 0 to 3 and the default build a scene
 * transition from the tapped view and start an activity with one string extra read from the item's
 * map: PhotoViewActivity for kinds 0 to 3, BrowserActivity for the default. Kinds 4 and 5 start an
 * intent built from the tapped app's map, but only when one field equals a given value and another
 * field lacks a given text. Each branch takes its context or fragment from owner, and the strings
 * it uses come from that owner class's decoder.
 */
package com.ralverel.musicsearch.activity;

import android.app.ActivityOptions;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ralverel.musicsearch.fragment.AppListResultHandler;
import com.ralverel.musicsearch.fragment.HomeOneDataTask;
import com.ralverel.musicsearch.fragment.LanzouFirstPageHandler;

import java.util.HashMap;

/**
 * One item click listener serves several lists. kind picks the branch and owner is cast to the
 * type that branch expects, so a mismatched kind and owner pair throws ClassCastException.
 */
public final class ListItemClickListener implements com.ralverel.musicsearch.base.ItemClickListener {
    /**
     * Set once in the constructor, so an instance takes the same branch on every click.
     */
    public final int kind;
    public final Object owner;

    /**
     * Nothing checks here that owner suits kind; a wrong pair fails only on the first click.
     */
    public ListItemClickListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onItemClick(View v, int position, Object clicked) {
        Intent intent;
        ActivityOptions options;
        switch (this.kind) {
            case 0:
                // The owner's activity is both the transition's context and the context
                // PhotoViewActivity starts from, and clicked must be the row's HashMap.
                WallpaperSearchHorizontalRefreshCallback searchCallback = (WallpaperSearchHorizontalRefreshCallback) this.owner;
                HashMap item = (HashMap) clicked;
                // The tapped view v is paired with a shared-element name, so the opened screen can
                // animate out of the tapped row.
                options = ActivityOptions.makeSceneTransitionAnimation(searchCallback.activity.context, v, WallpaperSearchHorizontalRefreshCallback.decodeHexXor("54786d7163646363787f"));
                intent = new Intent(searchCallback.activity.context, PhotoViewActivity.class);
                // String.valueOf turns a missing key's null into the text "null", so the extra is
                // always set and no exception is thrown here.
                intent.putExtra(WallpaperSearchHorizontalRefreshCallback.decodeHexXor("557960"), String.valueOf(item.get(WallpaperSearchHorizontalRefreshCallback.decodeHexXor("5779"))));
                searchCallback.activity.startActivity(intent, options.toBundle());
                return;
            case 1:
                // Same steps as kind 0, but the owner is a WallpaperListCallback while the strings
                // come from WallpaperOneCallback's decoder.
                WallpaperListCallback firstPageCallback = (WallpaperListCallback) this.owner;
                HashMap firstPageItem = (HashMap) clicked;
                options = ActivityOptions.makeSceneTransitionAnimation(firstPageCallback.activity.context, v, WallpaperOneCallback.decodeHexXor("34081d0113141313080f"));
                intent = new Intent(firstPageCallback.activity.context, PhotoViewActivity.class);
                intent.putExtra(WallpaperOneCallback.decodeHexXor("350910"), String.valueOf(firstPageItem.get(WallpaperOneCallback.decodeHexXor("3709"))));
                firstPageCallback.activity.startActivity(intent, options.toBundle());
                return;
            case 2:
                // Same steps as kind 0, with this owner's own decoder.
                WallpaperTwoVerticalRefreshCallback verticalCallback = (WallpaperTwoVerticalRefreshCallback) this.owner;
                HashMap verticalItem = (HashMap) clicked;
                options = ActivityOptions.makeSceneTransitionAnimation(verticalCallback.activity.context, v, WallpaperTwoVerticalRefreshCallback.decodeHexXor("555045594b4c4b4b5057"));
                intent = new Intent(verticalCallback.activity.context, PhotoViewActivity.class);
                intent.putExtra(WallpaperTwoVerticalRefreshCallback.decodeHexXor("545148"), String.valueOf(verticalItem.get(WallpaperTwoVerticalRefreshCallback.decodeHexXor("5651"))));
                verticalCallback.activity.startActivity(intent, options.toBundle());
                return;
            case 3:
                // Same steps as kind 0, with this owner's own decoder.
                WallpaperTwoHorizontalRefreshCallback horizontalCallback = (WallpaperTwoHorizontalRefreshCallback) this.owner;
                HashMap horizontalItem = (HashMap) clicked;
                options = ActivityOptions.makeSceneTransitionAnimation(horizontalCallback.activity.context, v, WallpaperTwoHorizontalRefreshCallback.decodeHexXor("6707120e1c1b1c1c0700"));
                intent = new Intent(horizontalCallback.activity.context, PhotoViewActivity.class);
                intent.putExtra(WallpaperTwoHorizontalRefreshCallback.decodeHexXor("66061f"), String.valueOf(horizontalItem.get(WallpaperTwoHorizontalRefreshCallback.decodeHexXor("6406"))));
                horizontalCallback.activity.startActivity(intent, options.toBundle());
                return;
            case 4:
                AppListResultHandler appListHandler = (AppListResultHandler) this.owner;
                HashMap app = (HashMap) clicked;
                // Both fields go through String.valueOf, so an app map missing either one is still
                // compared, as the text "null", without throwing.
                if (String.valueOf(app.get(AppListResultHandler.decodeHexXor("183d3438"))).equals(AppListResultHandler.decodeHexXor("053c3e27")) && !String.valueOf(app.get(AppListResultHandler.decodeHexXor("1f3a232f"))).contains(AppListResultHandler.decodeHexXor("8d573644782a74663a"))) {
                    // If startActivity throws, for example when no app handles the intent, the
                    // catch below logs it and the click does nothing more.
                    try {
                        intent = new Intent();
                        intent.setAction(AppListResultHandler.decodeHexXor("0a282d313a212a6d60203d362c3d7d6825303a2126675f382b35"));
                        intent.setData(Uri.parse(String.valueOf(app.get(AppListResultHandler.decodeHexXor("1e2039")))));
                        // Starts from the fragment reached through the handler's task, not from an
                        // activity context.
                        appListHandler.task.fragment.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    String.valueOf(app.get(AppListResultHandler.decodeHexXor("1f3a232f"))).contains(AppListResultHandler.decodeHexXor("8d573644782a74663a"));
                }
                return;
            case 5:
                // Mirrors kind 4 for the list LanzouFirstPageHandler fills, which passes itself as
                // owner.
                LanzouFirstPageHandler lanzouHandler = (LanzouFirstPageHandler) this.owner;
                HashMap lanzouApp = (HashMap) clicked;
                if (String.valueOf(lanzouApp.get(LanzouFirstPageHandler.decodeHexXor("44606965"))).equals(LanzouFirstPageHandler.decodeHexXor("5961637a")) && !String.valueOf(lanzouApp.get(LanzouFirstPageHandler.decodeHexXor("43677e72"))).contains(LanzouFirstPageHandler.decodeHexXor("d10a6b192577293b67"))) {
                    try {
                        intent = new Intent();
                        intent.setAction(LanzouFirstPageHandler.decodeHexXor("5675706c677c77303d7d606b71602035786d677c7b3a02657668"));
                        intent.setData(Uri.parse(String.valueOf(lanzouApp.get(LanzouFirstPageHandler.decodeHexXor("427d64")))));
                        lanzouHandler.task.fragment.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    String.valueOf(lanzouApp.get(LanzouFirstPageHandler.decodeHexXor("43677e72"))).contains(LanzouFirstPageHandler.decodeHexXor("d10a6b192577293b67"));
                }
                return;
            // Any kind other than 0 to 5 lands here, so owner must then be a HomeOneDataTask.
            default:
                // clicked is read as a HashMap, as in the other branches.
                HomeOneDataTask dataTask = (HomeOneDataTask) this.owner;
                HashMap newsItem = (HashMap) clicked;
                options = ActivityOptions.makeSceneTransitionAnimation(dataTask.fragment.context, v, HomeOneDataTask.decodeHexXor("5a180d1103040303181f"));
                intent = new Intent(dataTask.fragment.context, BrowserActivity.class);
                // The same decoded key names both the extra and the map field it is read from.
                intent.putExtra(HomeOneDataTask.decodeHexXor("5b1900"), String.valueOf(newsItem.get(HomeOneDataTask.decodeHexXor("5b1900"))));
                // Starts from the fragment's activity context, which also made the transition
                // options.
                dataTask.fragment.context.startActivity(intent, options.toBundle());
                return;
        }
    }
}
