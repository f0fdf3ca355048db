package com.ralverel.musicsearci;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.button.MaterialButton;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import xyz.doikki.videoplayer.player.VideoView;

/**
 * Proves the class path (AAR classes, R classes) and the linked resources work under Robolectric.
 * A plain Application, so that the test does not depend on the app's own Application class.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BuildSmokeTest {

    public static class SmokeActivity extends AppCompatActivity {
        MaterialButton button;
        BottomNavigationView bottomNav;
        SmartRefreshLayout refresh;
        VideoView videoView;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
            LinearLayout root = new LinearLayout(this);
            root.setOrientation(LinearLayout.VERTICAL);
            button = new MaterialButton(this);
            button.setText(R.string.app_name);
            bottomNav = new BottomNavigationView(this);
            bottomNav.getMenu().add("Home");
            refresh = new SmartRefreshLayout(this);
            videoView = new VideoView(this);
            root.addView(button);
            root.addView(bottomNav);
            root.addView(refresh);
            root.addView(videoView);
            setContentView(root);
        }
    }

    @Test
    public void activityWithLibraryViewsStarts() {
        SmokeActivity activity = Robolectric.buildActivity(SmokeActivity.class).setup().get();

        assertEquals("Music Search", activity.getString(R.string.app_name));
        assertEquals("Music Search", activity.button.getText().toString());
        assertEquals(1, activity.bottomNav.getMenu().size());
        assertNotNull(activity.refresh);
        assertNotNull(activity.videoView);
        // library R classes (from --extra-packages) resolve to the same linked resources
        assertTrue(com.google.android.material.R.attr.colorPrimary != 0);
        assertNotNull(activity.getResources().getDrawable(R.mipmap.ic_launcher, activity.getTheme()));

        assertNotNull(Glide.get(activity));
        assertEquals("{\"a\":1}", new Gson().toJson(java.util.Collections.singletonMap("a", 1)));
        Request request = new Request.Builder().url("https://example.com/search?q=x").build();
        assertEquals("x", request.url().queryParameter("q"));
        assertNotNull(new OkHttpClient.Builder().build());
    }
}
