package com.ralverel.music.notification;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ralverel.musicsearch.activity.PhotoViewActivity;

/**
 * Glide bitmap target. Kind 0: target is the SongDetailsLoader whose song the cover belongs to, and
 * the service shows it. Kind 1: target is the PhotoViewActivity; the picture is put in the media
 * store (the activity keeps that uri and deletes it when it closes) and offered to "set as" apps.
 */
public final class BitmapTarget extends CustomTarget<Bitmap> {
    public final int kind;
    public final Object target;

    public BitmapTarget(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        switch (kind) {
            case 0:
                SongDetailsLoader songListLoader = (SongDetailsLoader) target;
                songListLoader.mediaService.showCover(resource);
                break;
            default:
                PhotoViewActivity activity = (PhotoViewActivity) target;
                Uri uri = Uri.parse(MediaStore.Images.Media.insertImage(activity.getContentResolver(), resource, null, null));
                PhotoViewActivity.setUri(activity, uri);
                Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(uri, "image/*");
                intent.putExtra("mimeType", "image/*");
                activity.startActivity(Intent.createChooser(intent, null));
                break;
        }
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
