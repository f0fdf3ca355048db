/*
 * Shows a screen with a collapsing toolbar whose titles and one menu label come from
 * stringDecrypt, and tints the system bars to match the theme. A download action on the toolbar
 * opens DownloadActivity, and the navigation icon goes back through onBackPressed.
 */
package com.ralverel.musicsearch;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.ralverel.musicsearch.activity.DownloadActivity;
import com.ralverel.musicsearch.base.BaseActivity;
import com.ralverel.musicsearch.databinding.ActivityAaaBinding;
import com.ralverel.musicsearci.R;

public class AaaActivity extends  BaseActivity<ActivityAaaBinding>{
    @Override
    public void initActivity(Bundle bundle) {
        
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.titleBar(binding.toolbar);
        immersionBar.statusBarColor(R.color.color_surface);
        // uiMode 0x21 is night mode yes (0x20) combined with the normal UI type (0x01); because
        // the whole value is compared, any other type bits count as light and give dark bar icons.
        immersionBar.statusBarDarkFont(!(getResources().getConfiguration().uiMode == 0x21));
        immersionBar.navigationBarDarkIcon(!(getResources().getConfiguration().uiMode == 0x21));
        immersionBar.init();

        // Registering the toolbar as the action bar is what lets onCreateOptionsMenu place its
        // item there.
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 96));
        binding.ctl.setSubtitle(stringDecrypt("", 96));
        
        binding.toolbar.setNavigationOnClickListener(viewNavigationClickListener);
    } 
    
    View.OnClickListener viewNavigationClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onBackPressed();
        }
    }; 
    
    /**
     * Reads the source as character pairs, one byte per pair: the first character's position in
     * the lookup string gives the high four bits and the second's the low four, and a trailing odd
     * character is dropped. The first byte is XORed with 0x3b, and each later byte becomes the
     * previous result XOR itself XOR the key mask, so bytes depend on all before them. Any
     * exception is printed and an empty string returned.
     */
    public static String stringDecrypt(String sourece, int key) {
        try {
            int length = sourece.length();
            byte[] output = new byte[length / 2];
            char[] sCharArray = sourece.toCharArray();
            for (int i = 0; i < length / 2; i++) {
                char l = sCharArray[i * 2];
                char h = sCharArray[i * 2 + 1];
                byte resultByteInt = (byte) ((byte) "".indexOf(l) << 4 | (byte) "".indexOf(h));
                output[i] = resultByteInt;
            }
            // With key 96 the mask is 0x18 ^ 0x60 = 0x78.
            byte keys = (byte) (0x18 ^ key);
            byte base = output[0];
            output[0] = base ^= (byte) 0x3b;
            for (int k = 1; k < output.length; k++) {
                base ^= output[k];
                base ^= keys;
                output[k] = base;
            }
            String outputStr = new String(output, "");
            return outputStr;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item id 0 is the id that onOptionsItemSelected matches to open the download screen.
        MenuItem item = menu.add(0, 0, 0, stringDecrypt("", 96)).setIcon(R.drawable.icon_download);
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        
        return super.onCreateOptionsMenu(menu);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case 0: { 
                startActivity(new Intent(context,DownloadActivity.class));
                break;
            }
        }
        return super.onOptionsItemSelected(item);
    }
}
