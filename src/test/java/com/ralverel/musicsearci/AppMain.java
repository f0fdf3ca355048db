/*
 * start() builds the launch intent for the chosen class, seeds the static StartActivity.peizhi
 * from an optional JSON property and registers a live MediaService binder, all before the first
 * activity's setup(), which runs its onCreate. It then steps the main looper 100 ms at a time and
 * switches to each explicitly started activity. At the end it passes the front window, or a
 * showing dialog's, to printTexts and to a PNG render.
 */
package com.ralverel.musicsearci;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.media.MediaBrowserServiceCompat;
import androidx.test.core.app.ApplicationProvider;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralverel.music.notification.MediaService;
import com.ralverel.musicsearch.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;

/**
 * Starts the app as Android would (README: "Start the app"): launches a launcher entry of the
 * manifest (or another declared screen by its own intent), runs the main looper and timers for a few seconds, follows the activities it starts,
 * then prints the activity in front and any dialog, and saves target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppMain {
    @Test
    public void start() throws Exception {
        String name = System.getProperty("activity", "com.ralverel.musicsearch.StartActivity");
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(ApplicationProvider.getApplicationContext().getPackageName());
        List<ResolveInfo> entries = ApplicationProvider.getApplicationContext().getPackageManager().queryIntentActivities(launcher, 0);
        // Fallback: an explicit intent with no action or category, used when the name is no
        // launcher entry.
        Intent intent = new Intent().setClassName(ApplicationProvider.getApplicationContext(), name);
        for (ResolveInfo entry : entries) {
            if (entry.activityInfo.name.equals(name)) {
                // Copying the launcher intent keeps ACTION_MAIN and CATEGORY_LAUNCHER, so the
                // screen gets the action and category a launcher would send.
                intent = new Intent(launcher).setClassName(entry.activityInfo.packageName, name);
            }
        }
        // a screen that is no launcher entry starts by its own intent, if the manifest declares it
        ApplicationProvider.getApplicationContext().getPackageManager().getActivityInfo(intent.getComponent(), 0);
        String config = System.getProperty("config");
        // Gson maps JSON numbers here to Double; the map is set before the activity is built so
        // its onCreate already sees it.
        if (config != null) {
            // the config the splash would have loaded (its address is hidden here)
            StartActivity.peizhi = new Gson().fromJson(config, new TypeToken<HashMap<String, Object>>() {
            }.getType());
        }
        // Robolectric binds no service by itself: the music screen's media browser binds the manifest's MediaService
        android.app.Application app = ApplicationProvider.getApplicationContext();
        // create() runs the service's onCreate so onBind can return its browser binder; the binder
        // is registered before setup() since the activity may bind while it starts.
        MediaService service = Robolectric.buildService(MediaService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MediaService.class),
                service.onBind(new Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE)));
        Activity front = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
        // The default of 8 seconds gives 80 ticks of 100 ms.
        long seconds = Long.getLong("seconds", 8);
        for (int tick = 0; tick < seconds * 10; tick++) {
            // The real sleep gives background threads wall time, while idleFor moves Robolectric's
            // clock by the same 100 ms so delayed main-looper posts run.
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // getNextStartedActivity removes what it returns, so each start is followed once;
            // implicit intents without a component are skipped.
            Intent next = shadowOf(front).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                front = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            }
        }
        System.out.println("Activity in front: " + front.getClass().getName() + " \"" + front.getTitle() + "\"");
        printTexts(front.getWindow().getDecorView(), "  ");
        Dialog dialog = ShadowDialog.getLatestDialog();
        View screen = front.getWindow().getDecorView();
        // A dismissed dialog is ignored; a showing one is printed after the activity and is what
        // gets drawn.
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog:");
            printTexts(dialog.getWindow().getDecorView(), "  ");
            screen = dialog.getWindow().getDecorView();
        }
        // Width is exactly 1080 px; the activity gets exactly 1920 px of height, a dialog at most
        // 1200 so it keeps its own height.
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                screen == front.getWindow().getDecorView() ? View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY)
                        : View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.AT_MOST));
        screen.layout(0, 0, screen.getMeasuredWidth(), screen.getMeasuredHeight());
        // createBitmap rejects a zero height, so a view that measures 0 high yields a 1-pixel-high
        // image instead.
        Bitmap bitmap = Bitmap.createBitmap(screen.getMeasuredWidth(), Math.max(1, screen.getMeasuredHeight()), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/screen.png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved to " + png.getAbsolutePath());
    }

    /**
     * Prints visible non-empty TextViews depth-first; indent passes on unchanged, so all lines
     * share it.
     */
    private static void printTexts(View view, String indent) {
        // A view that is not VISIBLE is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
