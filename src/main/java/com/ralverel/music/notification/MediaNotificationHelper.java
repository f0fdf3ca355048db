/*
 * Builds and posts the media-playback notification for a Service, taking the title, subtitle and
 * large icon from a MediaItem's description and adding previous, play-or-pause and next buttons
 * that send media-button intents. Text such as the channel id, category and button labels comes
 * from decodeString, which turns hex into bytes and undoes a chained XOR. The static isForeground
 * flag picks the path: the first call promotes the service with startForeground and sets the flag,
 * and later calls repost under the same id through NotificationManager.
 */
package com.ralverel.music.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.core.app.NotificationCompat;
import androidx.core.graphics.drawable.IconCompat;
import androidx.media.app.NotificationCompat.MediaStyle;
import androidx.media.session.MediaButtonReceiver;

import com.ralverel.musicsearch.application.Application;
import com.ralverel.musicsearci.R;

public final class MediaNotificationHelper {
    /**
     * Written only by getInstance; showNotification and decodeString never read it.
     */
    public static MediaNotificationHelper instance = null;

    // The decoded values are not used
    static {
        decodeString("34243a2636202d3d27213333363e29213a3d2d2a31");
        decodeString("904a106b61154a4803774e16");
    }

    /**
     * Uses the same chained-XOR hex decoding as SongDetailsLoader.decodeHexXor, but with keys 0x79
     * for the first byte and 0x3c for the rest. Returns "" on any failure, including an empty
     * input.
     */
    public static String decodeString(String hex) {
        try {
            byte xorKey1 = (byte) 0x79;
            byte xorKey2 = (byte) 0x3c;
            
            // Integer division rounds down, so a 5-character input gives 2 bytes and its last
            // digit is ignored.
            int bytesLen = hex.length() / 2;
            char[] hexChars = hex.toCharArray();
            byte[] byteArray = new byte[bytesLen];
            
            String decodeHexBase = "0123456789abcdef";
            for (int i = 0; i < bytesLen; i++) {
                // The high nibble comes from the even position and the low one from the odd, so
                // "3a" gives 3 << 4 | 10 = 58; a character outside lowercase 0-9a-f makes indexOf
                // return -1, which sets at least the high four bits.
                byteArray[i] = (byte) (decodeHexBase.indexOf(hexChars[i * 2]) << 4 | decodeHexBase.indexOf(hexChars[i * 2 + 1]));
            }
            
            // Each byte is XORed with the previous decoded byte, so decoding must run in order
            // from index 0; for example input bytes 0x10, 0x20 give 0x10 ^ 0x79 = 0x69, then 0x69
            // ^ 0x20 ^ 0x3c = 0x75.
            byteArray[0] = (byte) (byteArray[0] ^ xorKey1);
            for (int j = 1; j < bytesLen; j++) {
                // Changing one input byte changes every byte after it, because each step reads the
                // already decoded byte before it.
                byteArray[j] = (byte) (byteArray[j - 1] ^ byteArray[j] ^ xorKey2);
            }
            
            // The charset is named by string, so this call can throw a checked exception, and the
            // catch below handles it.
            return new String(byteArray, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Set to true after the first startForeground and never reset here, so every later call only
     * reposts the notification.
     */
    public static boolean isForeground = false;

    /**
     * Uses Application.instance as the context for the builder and the pending intents, and uses
     * the service only for the system service lookup and startForeground.
     */
    public static void showNotification(Service service, MediaBrowserCompat.MediaItem mediaItem, int state) {
        MediaDescriptionCompat description = mediaItem.getDescription();
        Application context = Application.instance;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, decodeString("34243a2636202d3d27213333363e29213a3d2d2a31"))
                .setContentTitle(description.getTitle())
                .setContentText(description.getSubtitle())
                .setLargeIcon(description.getIconBitmap())
                .setDeleteIntent(MediaButtonReceiver.buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_STOP))
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setOnlyAlertOnce(true)
                .setCategory(decodeString("0a2a2b3823363a"))
                .setPriority(NotificationCompat.PRIORITY_HIGH);
        
        // The order in which actions are added matters: indices 0, 1 and 2 in
        // setShowActionsInCompactView below refer to previous, play-or-pause and next.
        builder.addAction(new NotificationCompat.Action.Builder(R.drawable.icon_skip_previous, decodeString("9d600e52600455730c"), MediaButtonReceiver.buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS)).build());
        
        // Any state other than STATE_PLAYING, such as paused, buffering or stopped, shows the play
        // button instead of pause.
        if (state == PlaybackStateCompat.STATE_PLAYING) {
            builder.addAction(new NotificationCompat.Action.Builder(R.drawable.icon_pause, decodeString("9f40245b5821"), MediaButtonReceiver.buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_PAUSE)).build());
        } else {
            builder.addAction(new NotificationCompat.Action.Builder(R.drawable.icon_play_arrow, decodeString("9f4803774e16"), MediaButtonReceiver.buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_PLAY)).build());
        }
        
        builder.addAction(new NotificationCompat.Action.Builder(R.drawable.icon_skip_next, decodeString("9d600f53600455730c"), MediaButtonReceiver.buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_SKIP_TO_NEXT)).build());
        builder.setStyle(new MediaStyle().setShowActionsInCompactView(0, 1, 2).setShowCancelButton(true));
        
        // A small icon is set only when the description has artwork; without a bitmap this method
        // sets none.
        if (description.getIconBitmap() != null) {
            builder.setSmallIcon(IconCompat.createWithBitmap(description.getIconBitmap()));
        }
        
        Notification notification = builder.build();
        // Added to the flags the builder set, so only-alert-once stays.
        notification.flags |= Notification.FLAG_NO_CLEAR | Notification.FLAG_FOREGROUND_SERVICE;
        
        if (isForeground) {
            NotificationManager manager = (NotificationManager) service.getSystemService(decodeString("173d27213333363e29213a3d"));
            // Using the same id as startForeground replaces the foreground notification in place
            // instead of adding a second one.
            manager.notify(1602965165, notification);
        } else {
            // On API 29 and later the overload that declares the media-playback service type is
            // used; older versions use the two-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                service.startForeground(1602965165, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK);
            } else {
                service.startForeground(1602965165, notification);
            }
            // Set only after startForeground returns, so if that call throws, the flag stays false
            // and the next call tries to promote the service again.
            isForeground = true;
        }
    }

    /**
     * Lazily creates the shared instance while holding the MediaControllerHolder class monitor.
     */
    public static MediaNotificationHelper getInstance() {
        synchronized (MediaControllerHolder.class) {
            if (instance == null) {
                instance = new MediaNotificationHelper();
            }
        }
        return instance;
    }
}
