/*
 * Displays a full-size image whose URL arrives as an intent extra and offers two overflow actions
 * on it. initActivity shows a loading dialog and starts a Glide bitmap load at original size and
 * immediate priority into a MyTarget bound to binding.image. Menu item 0 queues the URL as an Aria
 * download to a timestamped path and offers a snackbar link to DownloadActivity. Item 1 loads the
 * same bitmap again into a BitmapTarget. The uri field, set from outside through setUri, names
 * content that onDestroy deletes.
 */
package com.ralverel.musicsearch.activity;

import static com.bumptech.glide.Priority.IMMEDIATE;
import static com.bumptech.glide.request.target.Target.SIZE_ORIGINAL;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.arialyy.aria.core.Aria;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.snackbar.Snackbar;
import com.gyf.immersionbar.ImmersionBar;
import com.ralverel.music.notification.BitmapTarget;
import com.ralverel.musicsearch.base.BaseActivity;
import com.ralverel.musicsearch.databinding.ActivityPhotoViewBinding;
import com.ralverel.musicsearci.R;

import java.text.SimpleDateFormat;
import java.util.Date;

import storage.StoragePaths;
import target.MyTarget;

public class PhotoViewActivity extends BaseActivity<ActivityPhotoViewBinding> {

    private String url;
    /**
     * Content URI deleted in onDestroy; within this class it is assigned only through setUri.
     */
    private Uri uri;

    /**
     * These static accessors let other classes read and set uri on a given instance.
     */
    public static Uri getUri(PhotoViewActivity activity) {
        return activity.uri;
    }

    public static void setUri(PhotoViewActivity activity, Uri uri) {
        activity.uri = uri;
    }

    @Override
    public void initActivity(Bundle bundle) {
        ImmersionBar.with(this)
            .titleBar(binding.toolbar)
            .statusBarColor(R.color.color_surface)
            .statusBarDarkFont(getResources().getConfiguration().uiMode != 0x21)
            .navigationBarDarkIcon(getResources().getConfiguration().uiMode != 0x21)
            .init();
        binding.toolbar.setTitle(stringDecrypt("", 97));
        setSupportActionBar(binding.toolbar);
        binding.toolbar.setNavigationOnClickListener(v -> goBack(v));
        binding.toolbar.setOverflowIcon(ContextCompat.getDrawable(context, R.drawable.icon_more_vert));

        // The URL is kept in a field because both menu actions reuse it after this first load.
        url = getIntent().getStringExtra(stringDecrypt("", 97));
        com.gyf.immersionbar.ImmersionHelpers.showLoadingDialog(context);
        RequestBuilder requestBuilder = Glide.with(context)
            .asBitmap()
            .load(url)
            .override(SIZE_ORIGINAL, SIZE_ORIGINAL)
            .priority(IMMEDIATE);
        // The load runs asynchronously, so the bitmap reaches the view through MyTarget rather
        // than being set here.
        requestBuilder.into(new MyTarget(this, binding.image, 1));
    }

    void goBack(View v) {
        onBackPressed();
    }

    void openDownloadsScreen(View v) {
        startActivity(new Intent(context, DownloadActivity.class));
    }

    // Decodes an obfuscated hex string
    public static String stringDecrypt(String hexStr, int key) {
        try {
            int len = hexStr.length() / 2;
            char[] chars = hexStr.toCharArray();
            byte[] bytes = new byte[len];
            for (int i = 0; i < len; i++) {
                bytes[i] = (byte) ("".indexOf(chars[2 * i]) << 4 | "".indexOf(chars[2 * i + 1]));
            }
            byte keyByte = (byte) (key ^ 5);
            bytes[0] = (byte) (bytes[0] ^ 124);
            for (int i = 1; i < bytes.length; i++) {
                bytes[i] = (byte) (bytes[i] ^ bytes[i - 1] ^ keyByte);
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuItem item0 = menu.add(0, 0, 0, stringDecrypt("", 97));
        MenuItem item1 = menu.add(0, 1, 0, stringDecrypt("", 97));
        item0.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
        item1.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    @SuppressLint("SimpleDateFormat")
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == 0) {
            // Stores the URL as the task's extend field and skips Aria's permission and
            // path-in-use checks. The file goes to a path built from the storage root, the app
            // name and the current time formatted by SimpleDateFormat, passed through
            // StoragePaths.ensureParentDir.
            Aria.download(context)
                .load(url)
                .ignoreCheckPermissions()
                .ignoreFilePathOccupy()
                .setExtendField(url)
                .setFilePath(StoragePaths.ensureParentDir(StoragePaths.getRootDir() + 
                    stringDecrypt("", 97) + 
                    getString(R.string.app_name) +
                    stringDecrypt("", 97) +
                    (new SimpleDateFormat(stringDecrypt("", 97))).format(new Date()) +
                    stringDecrypt("", 97)))
                .create();

            // The snackbar action opens DownloadActivity so the queued task can be followed there.
            Snackbar snackbar = Snackbar.make(binding.getRoot(), stringDecrypt("", 97), Snackbar.LENGTH_LONG);
            snackbar.setAction(stringDecrypt("", 97), v -> openDownloadsScreen(v));
            snackbar.show();
        }
        // Ids 0 and 1 cannot both match, so at most one of these two branches runs per selection.
        if (item.getItemId() == 1) {      
            RequestBuilder requestBuilder = Glide.with(context)
                .asBitmap()
                .load(url)
                .override(SIZE_ORIGINAL, SIZE_ORIGINAL)
                .priority(IMMEDIATE);
            requestBuilder.into(new BitmapTarget(1, this));
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Any exception from the delete is printed and swallowed, so destruction still
            // completes.
            getContentResolver().delete(uri, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
