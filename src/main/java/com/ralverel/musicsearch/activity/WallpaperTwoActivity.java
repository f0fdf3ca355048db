/*
 * Shows a paged wallpaper grid for a value from the launching Intent, with refresh, load-more,
 * sort and layout toggles and a search item. initActivity styles the bars, fetches the first page
 * at offset 0 and registers the listeners. Each request URL joins the Intent extra, the current
 * offset and the sort value; onRefresh and loadMore pick vertical or horizontal callback classes
 * from the vertical flag. The toggles update sort or vertical before triggering a refresh, so the
 * new value reaches the next URL.
 */
package com.ralverel.musicsearch.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.ralverel.musicsearch.base.BaseActivity;
import com.ralverel.musicsearch.databinding.ActivityWallpaperTwoBinding;
import com.ralverel.musicsearci.R;

import http.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;

public class WallpaperTwoActivity extends BaseActivity<ActivityWallpaperTwoBinding> {

  /**
   * Parsed response object; the first-page callback overwrites it twice, first with the whole
   * response, then with one field of it.
   */
  HashMap<String, Object> map = new HashMap<>();
  ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
  ArrayList<HashMap<String, Object>> listmap1 = new ArrayList<>();

  /**
   * Paging offset placed in each URL: reset to 0 on refresh and raised by 30 before each load-more
   * request, so successive load-mores ask for 30, 60 and so on.
   */
  private int offset = 0;
  /**
   * Chooses the callback pair and request form in onRefresh and loadMore; set by the b3 and b4
   * toggles.
   */
  private boolean vertical = true;
  /**
   * Last part of every request URL; the b1 and b2 toggles replace it.
   */
  private String sort = stringDecrypt("", 28);

  @Override
  public void initActivity(Bundle savedInstanceState) {
    final var immersionBar = ImmersionBar.with(this);
    immersionBar.titleBar(binding.toolbar);
    immersionBar.statusBarColor(R.color.color_surface);
    // Dark status-bar text and navigation icons apply unless uiMode is exactly 33.
    immersionBar.statusBarDarkFont(
        this.getResources().getConfiguration().uiMode != 33);
    immersionBar.navigationBarDarkIcon(
        this.getResources().getConfiguration().uiMode != 33);
    immersionBar.init();
    setSupportActionBar(binding.toolbar);
    binding.ctl.setTitle(getIntent().getStringExtra(stringDecrypt("", 28)));
    binding.ctl.setSubtitle(stringDecrypt("", 28));
    binding.toolbar.setNavigationOnClickListener(
        (v) -> onNavigationClick(v));
    // Allows up to 9999 off-screen item views to stay cached instead of being recycled and
    // rebound.
    binding.rv.setItemViewCacheSize(9999);
    // The first page always goes to WallpaperListCallback, whatever the vertical flag says.
    new HttpRequest(
            stringDecrypt("", 28)
                + getIntent().getStringExtra(stringDecrypt("", 28))
                + stringDecrypt("", 28)
                + offset
                + stringDecrypt("", 28)
                + sort,
            null,
            null)
        .build()
        .enqueue(
            new WallpaperListCallback(WallpaperTwoActivity.this));
    binding.srl.setOnRefreshListener((refreshLayout) -> onRefresh(refreshLayout));
    binding.srl.setOnLoadMoreListener((refreshLayout) -> loadMore(refreshLayout));
    binding.toggle.addOnButtonCheckedListener(
        (group, checkedId, isChecked) -> onSortToggle(group, checkedId, isChecked));
    binding.toggle2.addOnButtonCheckedListener(
        (group, checkedId, isChecked) -> onVerticalToggle(group, checkedId, isChecked));
  }

  private void onNavigationClick(View v) {
    onBackPressed();
  }

  void onSortToggle(MaterialButtonToggleGroup group, int id, boolean checked) {
    // Only checked events act, so the uncheck event fired when switching buttons does not trigger
    // a second refresh.
    if (((id == R.id.b1) && checked)) {
      sort = stringDecrypt("", 28);
      // autoRefresh(0) fires the refresh listener from initActivity, which reloads from offset 0
      // with the new sort.
      binding.srl.autoRefresh(0);
    }

    if (((id == R.id.b2) && checked)) {
      sort = stringDecrypt("", 28);
      binding.srl.autoRefresh(0);
    }
  }

  void onVerticalToggle(MaterialButtonToggleGroup group, int id, boolean checked) {
    if (((id == R.id.b3) && checked)) {
      vertical = true;
      binding.srl.autoRefresh(0);
    }

    if (((id == R.id.b4) && checked)) {
      vertical = false;
      binding.srl.autoRefresh(0);
    }
  }

  void onRefresh(RefreshLayout refreshLayout) {
    offset = 0;
    if (vertical) {
      new HttpRequest(
              stringDecrypt("", 28)
                  + getIntent().getStringExtra(stringDecrypt("", 28))
                  + stringDecrypt("", 28)
                  + offset
                  + stringDecrypt("", 28)
                  + sort,
              null,
              null)
          .build()
          .enqueue(
              new WallpaperTwoVerticalRefreshCallback(WallpaperTwoActivity.this));
    } else {
      offset = 0;
      // Same URL as the vertical branch, built through the no-arg constructor so two extra
      // parameters can be added.
      HttpRequest request = new HttpRequest();
      request.url =
          stringDecrypt("", 28)
              + getIntent().getStringExtra(stringDecrypt("", 28))
              + stringDecrypt("", 28)
              + offset
              + stringDecrypt("", 28)
              + sort;
      request.addParam(stringDecrypt("", 28), stringDecrypt("", 28));
      request.addParam(stringDecrypt("", 28), stringDecrypt("", 28));
      request.build().enqueue(new WallpaperTwoHorizontalRefreshCallback(WallpaperTwoActivity.this));
    }
  }

  void loadMore(RefreshLayout refreshLayout) {
    if (vertical) {
      // Raised before the URL is built, so this request asks for the page after the last one
      // loaded.
      offset += 30;
      new HttpRequest(
              stringDecrypt("", 28)
                  + getIntent().getStringExtra(stringDecrypt("", 28))
                  + stringDecrypt("", 28)
                  + offset
                  + stringDecrypt("", 28)
                  + sort,
              null,
              null)
          .build()
          .enqueue(
              new WallpaperTwoVerticalMoreCallback(WallpaperTwoActivity.this));
    } else {
      offset += 30;
      HttpRequest request = new HttpRequest();
      request.url =
          stringDecrypt("", 28)
              + getIntent().getStringExtra(stringDecrypt("", 28))
              + stringDecrypt("", 28)
              + offset
              + stringDecrypt("", 28)
              + sort;
      request.addParam(stringDecrypt("", 28), stringDecrypt("", 28));
      request.addParam(stringDecrypt("", 28), stringDecrypt("", 28));
      request.build().enqueue(new WallpaperTwoHorizontalMoreCallback(WallpaperTwoActivity.this));
    }
  }

  // Decodes a hex string whose bytes are XOR-chained with a key derived from the given number.
  public static String stringDecrypt(String encryptedHex, int key) {
    try {
      int len = encryptedHex.length() / 2;
      char[] chars = encryptedHex.toCharArray();
      byte[] byteArray = new byte[len];
      for (int i = 0; i < len; i++) {
        // Each character pair gives one byte: the first character's position in the lookup
        // alphabet forms the high four bits, the second's the low four.
        int highByte = "".indexOf(chars[i * 2]) << 4;
        int lowByte = "".indexOf(chars[i * 2 + 1]);
        byteArray[i] = (byte) (highByte | lowByte);
      }
      // With the key 28 used throughout this class, the key byte is 28 ^ 0x16 = 10.
      byte keyByte = (byte) (key ^ 0x16);
      // The first byte is XORed with 0x64; each later byte with the already-decoded previous byte
      // and the key byte.
      byteArray[0] = (byte) (byteArray[0] ^ 0x64);
      for (int i = 1; i < len; i++) {
        byteArray[i] = (byte) (byteArray[i] ^ byteArray[i - 1] ^ keyByte);
      }
      return new String(byteArray, "");
    } catch (Exception e) {
      e.printStackTrace();
      return "";
    }
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Item id 0 is what onOptionsItemSelected matches to open the search screen.
    menu.add(0, 0, 0, stringDecrypt("", 28))
        .setIcon(R.drawable.icon_search)
        .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem menuItem) {
    switch (menuItem.getItemId()) {
      case 0:
        {
          startActivity(new Intent(context, WallpaperSearchActivity.class));
          break;
        }
    }
    return super.onOptionsItemSelected(menuItem);
  }

  /**
   * Static accessors for the fields; getMap and getResponseMap read the same field, and so do
   * getListmap and getAllItems.
   */
  public static HashMap getMap(WallpaperTwoActivity source) {
    return source.map;
  }

  public static void setMap(WallpaperTwoActivity source, HashMap map) {
    source.map = map;
  }

  public static ArrayList getListmap(WallpaperTwoActivity source) {
    return source.listmap;
  }

  public static void setListmap(WallpaperTwoActivity source, ArrayList listmap) {
    source.listmap = listmap;
  }

  public static HashMap getResponseMap(WallpaperTwoActivity source) {
    return source.map;
  }

  public static void setResponseMap(WallpaperTwoActivity source, HashMap map) {
    source.map = map;
  }

  public static ArrayList getPageItems(WallpaperTwoActivity source) {
    return source.listmap1;
  }

  public static void setPageItems(WallpaperTwoActivity source, ArrayList listmap1) {
    source.listmap1 = listmap1;
  }

  public static ArrayList getAllItems(WallpaperTwoActivity source) {
    return source.listmap;
  }
}
