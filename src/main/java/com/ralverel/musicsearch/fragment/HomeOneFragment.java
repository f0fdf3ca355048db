/*
 * Builds the home tab from entries in StartActivity.peizhi: the toolbar title, the notice text,
 * and a banner list. On lazyLoad, one config entry is converted through Gson into a list of maps.
 * Each map becomes a RequestParams handed to the banner. The news and notice cards open
 * BrowserActivity with a shared-element transition. A news request is sent whose response goes to
 * a HomeOneDataTask holding this fragment.
 */
package com.ralverel.musicsearch.fragment;

import android.annotation.SuppressLint;
import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.ralverel.musicsearch.StartActivity;
import com.ralverel.musicsearch.activity.BrowserActivity;
import com.ralverel.musicsearch.adapter.BannerAdapter;
import com.ralverel.musicsearch.base.BaseFragment;
import com.ralverel.musicsearch.databinding.FragmentHomeOneBinding;
import com.ralverel.musicsearch.utils.RequestParams;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import com.google.gson.Gson;
import http.HttpRequest;

public class HomeOneFragment extends BaseFragment<FragmentHomeOneBinding> {

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentHomeOneBinding v, FragmentActivity activity) {
        // Read once when the view is created. A missing config key shows as the text "null",
        // because String.valueOf prints null that way.
        v.ctl.setTitle(stringDecrypt("", 0x37));

        v.noticeContent.setText(String.valueOf(StartActivity.peizhi.get(stringDecrypt("", 0x37))));
        v.yjfk.setOnClickListener(HomeOneFragment::onPlaceholderClick);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void lazyLoad() {

        Object bannerConfig = StartActivity.peizhi.get(stringDecrypt("", 0x37));

        Type type = new HomeOneListType().getType();
        // Round-trips through JSON so that whatever object the config holds is rebuilt as an
        // ArrayList of HashMaps matching the HomeOneListType token.
        ArrayList<HashMap<String, Object>> bannerMaps = new Gson().fromJson(
                new Gson().toJson(bannerConfig), type);
        ArrayList<RequestParams> banners = new ArrayList<>();
        for (int i = 0; i < bannerMaps.size(); i++) {
            RequestParams banner = new RequestParams();
            // A key absent from an entry becomes the string "null" rather than a null field.
            banner.token = String.valueOf(bannerMaps.get(i).get(stringDecrypt("", 0x37)));
            banner.header = String.valueOf(bannerMaps.get(i).get(stringDecrypt("", 0x37)));
            banner.query = String.valueOf(bannerMaps.get(i).get(stringDecrypt("", 0x37)));
            banner.path = String.valueOf(bannerMaps.get(i).get(stringDecrypt("", 0x37)));
            banners.add(banner);
            // Rebuilds the banner on every pass with the list built so far, so after the last pass
            // it holds every entry.
            binding.banner.setAdapter(new BannerAdapter())
                    .setLifecycleRegistry(getLifecycle()).create(banners);

        }

        binding.newCard.setOnClickListener(view -> openNewsPage(view));
        binding.noticeCard.setOnClickListener(view -> openNoticePage(view));
        // Sent after the banner is set up, so the news request only starts once the fragment is
        // lazily loaded.
        getDayNew();

    }


    private void getDayNew() {
        String newsUrl = stringDecrypt("", 0x37);
        // No extra parameters are passed beyond the URL. HomeOneDataTask gets the fragment so it
        // can reach it when the response arrives.
        new HttpRequest(newsUrl, null, null).build()
                .enqueue(new HomeOneDataTask(this));
    }

    void openNewsPage(View v) {
        // The shared-element name ties the tapped card to a view in BrowserActivity for the scene
        // transition.
        ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(
                context, v, stringDecrypt("", 0x37));
        Intent intent = new Intent(context, BrowserActivity.class);
        intent.putExtra(stringDecrypt("", 0x37), 
                stringDecrypt("", 0x37));
        // The options bundle carries the transition; without it the activity opens with the
        // default animation.
        context.startActivity(intent, options.toBundle());
    }

    void openNoticePage(View v) {
        ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(
                context, v, stringDecrypt("", 0x37));
        Intent intent = new Intent(context, BrowserActivity.class);
        // The notice page address comes from the config at tap time, so a config change is picked
        // up on the next tap.
        intent.putExtra(stringDecrypt("", 0x37), 
            String.valueOf(StartActivity.peizhi.get(stringDecrypt("", 0x37))));
        context.startActivity(intent, options.toBundle());
    }

    /**
     * 占位点击方法
     */
    private static void onPlaceholderClick(View view) {
    }

    
    /**
     * Same pair-to-byte step as in AppListLanzouFragment, but with key 0x6c and first-byte mask
     * 124. With before = 0x37, A = 0x5b. For bytes {0x10, 0x20}, test[0] = 124 ^ 0x10 = 0x6c, then
     * test[1] = 0x6c ^ 0x20 ^ 0x5b = 0x17. Any failure returns an empty string.
     */
    public static String stringDecrypt(String string, int before) {
        try {
            int half = string.length();
            half /= 2;

            byte[] newString = new byte[half];
            char[] chars = string.toCharArray();

            // 每两个字符还原为一个字节
            for (int i = 0; i < half; i++) {
                int a = "".indexOf(chars[2 * i]) << 4;
                int b = "".indexOf(chars[2 * i + 1]);

                newString[i] = (byte) (a | b);
            }
            // 逐字节异或链解码
            byte[] test = new byte[newString.length];
            byte A = (byte) (before ^ 0x6c);
            byte B = (byte) (124 ^ newString[0]);
            test[0] = B;
            for (int i = 1; i < newString.length; i++) {
                B = (byte) (B ^ newString[i] ^ A);
                test[i] = B;
            }

            String decryptString = new String(test, "");
            return decryptString;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
