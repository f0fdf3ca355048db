/*
 * Shows a panel of tool entries, each with a gradient background, and opens the music search,
 * short-video or wallpaper screen with a shared-element transition when its entry is tapped. One
 * entry ignores taps. On lazy load a background thread posts back to the UI thread to begin a
 * delayed AutoTransition on the root view, so the next layout changes are animated. Static helpers
 * forward to private instance methods, and stringDecrypt produces the text arguments at run time.
 */
package com.ralverel.musicsearch.fragment;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.ralverel.music.activity.MusicSearchActivity;
import com.ralverel.musicsearch.activity.ShortVideoActivity;
import com.ralverel.musicsearch.activity.WallpaperOneActivity;
import com.ralverel.musicsearch.base.BaseFragment;
import com.ralverel.musicsearch.databinding.FragmentHotToolBinding;


public class HotToolFragment extends BaseFragment<FragmentHotToolBinding> {

    @Override
    public void lazyLoad() {
        // The worker thread does nothing but hop back to the UI thread, where the transition must
        // be started.
        new Thread(() -> postDelayedTransition(this)).start();
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentHotToolBinding binding, FragmentActivity context) {
        // Each background receives two values from stringDecrypt.
        com.gyf.immersionbar.ImmersionHelpers.setGradientBackground(binding.zyxtBack, stringDecrypt("", 55), stringDecrypt("", 55));
        com.gyf.immersionbar.ImmersionHelpers.setGradientBackground(binding.musicBack, stringDecrypt("", 55), stringDecrypt("", 55));
        com.gyf.immersionbar.ImmersionHelpers.setGradientBackground(binding.movieBack, stringDecrypt("", 55), stringDecrypt("", 55));
        com.gyf.immersionbar.ImmersionHelpers.setGradientBackground(binding.videoBack, stringDecrypt("", 55), stringDecrypt("", 55));
        com.gyf.immersionbar.ImmersionHelpers.setGradientBackground(binding.wallBack, stringDecrypt("", 55), stringDecrypt("", 55));
        // zyxt is given a listener that does nothing when tapped.
        binding.zyxt.setOnClickListener(HotToolFragment::ignoreClick);
        binding.music.setOnClickListener(view -> onMusicClick(this, view));
        binding.video.setOnClickListener(view -> onShortVideoClick(this, view));
        binding.wall.setOnClickListener(view -> onWallpaperClick(this, view));
    }

    /**
     * Looks up hex pairs in HEX, XORs the first byte with seed 0x77, and XORs each later byte with
     * xorKey and the previous output byte. With key 55 (0x37), xorKey is 0x37 ^ 0x2B = 0x1C. Any
     * failure is printed and an empty string is returned.
     */
    public static String stringDecrypt(String encrypted, int key) {
        try {
            byte[] encryptedData = new byte[encrypted.length() / 2];
            final String HEX = "";

            for (int i = 0; i < encryptedData.length; i++) {
                encryptedData[i] = (byte) ((HEX.indexOf(encrypted.charAt(i * 2)) << 4) |
                        HEX.indexOf(encrypted.charAt(i * 2 + 1)));
            }

            byte prevByte = (byte) 0x77;
            byte xorKey = (byte) (key ^ 0x2B);
            encryptedData[0] = (byte) (prevByte ^ encryptedData[0]);
            prevByte = encryptedData[0];

            for (int i = 1; i < encryptedData.length; i++) {
                encryptedData[i] = (byte) (encryptedData[i] ^ xorKey ^ prevByte);
                prevByte = encryptedData[i];
            }

            return new String(encryptedData, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
    /**
     * These static forwarders let the click lambdas call the private open methods on the given
     * instance.
     */
    public static void onShortVideoClick(HotToolFragment targetFragment, View view) { targetFragment.openShortVideo(view); }
    public static void onMusicClick(HotToolFragment targetFragment, View view) { targetFragment.openMusic(view); }
    public static void onWallpaperClick(HotToolFragment targetFragment, View view) { targetFragment.openWallpaper(view); }
    public static void beginTransition(HotToolFragment targetFragment) {
        targetFragment.runTransition();
    }
    private void runTransition() {
        TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
    }
    public static void postDelayedTransition(HotToolFragment targetFragment) {
        targetFragment.scheduleOnUiThread();
    }
    /**
     * Runs on the worker thread from lazyLoad; context is the host activity, so runOnUiThread
     * queues beginTransition on the main thread.
     */
    private void scheduleOnUiThread() {
        context.runOnUiThread(() -> beginTransition(this));
    }
    private void openMusic(View view) {
        // The tapped view becomes the shared element, and its transition name must match one in
        // the target activity's layout for the animation to connect.
        ActivityOptions transitionActivityOptions = ActivityOptions.makeSceneTransitionAnimation(context, view, stringDecrypt("", 55));
        Intent intent = new Intent(context, MusicSearchActivity.class);
        context.startActivity(intent, transitionActivityOptions.toBundle());
    }
    private void openShortVideo(View view) {
        ActivityOptions transitionActivityOptions = ActivityOptions.makeSceneTransitionAnimation(context, view, stringDecrypt("", 55));
        Intent intent = new Intent(context, ShortVideoActivity.class);
        context.startActivity(intent, transitionActivityOptions.toBundle());
    }
    private void openWallpaper(View view) {
        ActivityOptions transitionActivityOptions = ActivityOptions.makeSceneTransitionAnimation(context, view, stringDecrypt("", 55));
        Intent intent = new Intent(context, WallpaperOneActivity.class);
        context.startActivity(intent, transitionActivityOptions.toBundle());
    }
    /**
     * Bound as zyxt's click listener; it forwards to an empty method.
     */
    public static void ignoreClick(View view) { noOpClick(view); }
    private static void noOpClick(View view) {}
}
