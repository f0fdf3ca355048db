/*
 * Handles a song-details response: parses the JSON body with Gson into nested maps, stores the
 * song info map on the MediaService, rebuilds a lyrics buffer of timed lines, then has Glide load
 * the cover as a full-size bitmap into a BitmapTarget tied to this loader. Keys and fixed text are
 * turned back into strings by decodeHexXor, the same chained-XOR hex scheme as
 * MediaNotificationHelper.decodeString but with keys 0x78 and 0x43. A failed request does nothing.
 */
package com.ralverel.music.notification;

import android.support.v4.media.MediaBrowserCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.target.Target;
import com.ralverel.musicsearch.application.Application;
import com.ralverel.musicsearch.utils.RequestTask;

import java.util.ArrayList;
import java.util.HashMap;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

public final class SongDetailsLoader extends RequestTask {
    /**
     * Both fields are set at construction; the BitmapTarget reaches them through this loader.
     */
    public final MediaService mediaService;
    public final MediaBrowserCompat.MediaItem mediaItem;

    public static String decodeHexXor(String hexString) {
        try {
            byte initialMask = 0x78;
            byte inverseMask = 0x43;
            
            int length = hexString.length() / 2;
            char[] hexChars = hexString.toCharArray();
            byte[] bytes = new byte[length];
            
            String hexChars16 = "0123456789abcdef";
            
            for (int i = 0; i < length; i++) {
                bytes[i] = (byte) (hexChars16.indexOf(hexChars[i * 2]) << 4 | hexChars16.indexOf(hexChars[i * 2 + 1]));
            }
            
            bytes[0] = (byte) (bytes[0] ^ initialMask);
            
            for (int i = 1; i < length; i++) {
                bytes[i] = (byte) (bytes[i - 1] ^ bytes[i] ^ inverseMask);
            }
            
            return new String(bytes, "UTF-8");
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
    }

    public SongDetailsLoader(MediaService mediaService, MediaBrowserCompat.MediaItem mediaItem) {
        super(1);
        this.mediaService = mediaService;
        this.mediaItem = mediaItem;
    }

    @Override
    public final void onSuccess(int code, Object response) {
        String data = (String) response;
        // A missing key yields a null map or value that fails later with NullPointerException, and
        // the catch below stops processing at that point.
        try {
            HashMap responseMap = new Gson().fromJson(data, new SongResponseType().getType());
            // The nested value is written back to JSON and parsed again so that Gson produces it
            // as a typed HashMap.
            HashMap dataMap = new Gson().fromJson(new Gson().toJson(responseMap.get(decodeHexXor("1c465656"))), new SongDataType().getType());
            MediaService.setInfo(mediaService, new Gson().fromJson(new Gson().toJson(dataMap.get(decodeHexXor("0b5f424a4d444b4a"))), new SongInfoType().getType()));
            // A fresh buffer replaces the old one, so lyrics from an earlier song are not carried
            // over.
            MediaService.setBuffer(mediaService, new StringBuilder());
            // String.valueOf turns a missing lyrics value into the text null instead of throwing,
            // so this comparison runs even when the field is absent.
            if (!String.valueOf(dataMap.get(decodeHexXor("145d524c465944"))).equals(decodeHexXor("16585a43"))) {
                ArrayList lyricsList = new Gson().fromJson(new Gson().toJson(dataMap.get(decodeHexXor("145d524c465944"))), new LyricListType().getType());
                
                if (!lyricsList.isEmpty()) {
                    for (int i = 0; i < lyricsList.size(); i++) {
                        StringBuilder sb = MediaService.getBuffer(mediaService);
                        Object timeValue = ((HashMap) lyricsList.get(i)).get(decodeHexXor("0c5e474b"));
                        // The time is read as text and parsed as a double, so both 12 and 12.7 are
                        // accepted.
                        double parsedTime = Double.parseDouble(String.valueOf(timeValue));
                        // Fractional seconds are kept: 12.7 becomes 12700 ms.
                        String formattedTime = com.gyf.immersionbar.ImmersionHelpers.formatDuration(Long.parseLong(String.valueOf((int) (parsedTime * 1000))));
                        // Each lyric line becomes a fixed prefix, the formatted time, a separator,
                        // the line text and a terminator, all appended to the shared buffer.
                        sb.append(decodeHexXor("23")).append(formattedTime).append(decodeHexXor("565d432e")).append(((HashMap) lyricsList.get(i)).get(decodeHexXor("144644486a76485849"))).append(decodeHexXor("72"));
                    }
                }
            }
            
            Object coverValue = MediaService.getInfo(mediaService).get(decodeHexXor("085a49"));
            // replace swaps every occurrence of one substring for another in the cover URL.
            String coverUrl = String.valueOf(coverValue).replace(decodeHexXor("575e45475c"), decodeHexXor("57584f4b5c"));
            
            // SIZE_ORIGINAL loads the image without downscaling; BitmapTarget receives 0 and this
            // loader.
            Glide.with(Application.instance).asBitmap().load(coverUrl).override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .priority(Priority.IMMEDIATE).into(new BitmapTarget(0, this));
        } catch (JsonParseException | NullPointerException e) {
            // By this point the info and the buffer may already be stored on the service, but the
            // cover load is skipped.
            e.printStackTrace();
        }
    }

    /**
     * A failed request leaves the service's info, buffer and notification unchanged.
     */
    @Override
    public final void onFailure() {
    }
}
