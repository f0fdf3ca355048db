/*
 * Hosts three fragments in a ViewPager2 whose pages change only through the bottom navigation bar,
 * after tinting the system bars to follow night mode. The order of the fragment list sets the page
 * indices, so the indices 0 to 2 in selectTab must stay in step with it. Static helpers convert dp
 * to pixels and reshape card corners, and back closes the whole task.
 */
package com.ralverel.musicsearch;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.shape.CornerFamily;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.gyf.immersionbar.ImmersionBar;
import com.ralverel.musicsearch.adapter.ViewPager2Adapter;
import com.ralverel.musicsearch.base.BaseActivity;
import com.ralverel.musicsearch.databinding.ActivityMainStartBinding;
import com.ralverel.musicsearch.fragment.HomeOneFragment;
import com.ralverel.musicsearch.fragment.HomeThreeFragment;
import com.ralverel.musicsearch.fragment.HomeTwoFragment;
import com.ralverel.musicsearci.R;

import java.util.ArrayList;

public class MainActivity extends BaseActivity<ActivityMainStartBinding> {

    private ArrayList<Fragment> fragments = new ArrayList<>();
    
    // Rebuilds the card's shape with the given dp size for each of its four corners
    public static void shapeCardView(Context context, MaterialCardView view, int firstRadius, int secondRadius, int thirdRadius, int fourthRadius) {
        // Starting from the card's current model keeps its other shape settings; the corners go
        // clockwise, so the first radius is top-left and the fourth bottom-left.
        ShapeAppearanceModel.Builder builder = view.getShapeAppearanceModel().toBuilder();
        builder.setTopLeftCorner(CornerFamily.ROUNDED, dp2px(context, firstRadius));
        builder.setTopRightCorner(CornerFamily.ROUNDED, dp2px(context, secondRadius));
        builder.setBottomRightCorner(CornerFamily.ROUNDED, dp2px(context, thirdRadius));
        builder.setBottomLeftCorner(CornerFamily.ROUNDED, dp2px(context, fourthRadius));
        view.setShapeAppearanceModel(builder.build());
    }
    
	@SuppressLint({"RestrictedApi", "ResourceAsColor"})
	@Override
	public void initActivity(Bundle bundle) {
        
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarColor(R.color.color_background);
        immersionBar.statusBarDarkFont(!(getResources().getConfiguration().uiMode == 0x21));
        immersionBar.navigationBarDarkIcon(!(getResources().getConfiguration().uiMode == 0x21));
        immersionBar.init();
        

        fragments = new ArrayList<>();
        fragments.add(new HomeOneFragment());
        fragments.add(new HomeTwoFragment());
        fragments.add(new HomeThreeFragment());

        ViewPager2Adapter adapter = new ViewPager2Adapter(context, fragments);
        // A limit equal to the page count keeps every page alive, so switching tabs does not
        // recreate a fragment.
        binding.viewpager.setOffscreenPageLimit(fragments.size());
        binding.viewpager.setAdapter(adapter);
        // Swiping is off, so only selectTab moves between pages.
        binding.viewpager.setUserInputEnabled(false);

        binding.bottomNavigation.setOnItemSelectedListener(item -> selectTab(item));

      binding.fab.setOnClickListener(v -> handleFabClick(v));
      
    }
    
    
    /**
     * The cast truncates toward zero, e.g. 10 dp at density 2.75 gives 27.5 and so 27 px.
     */
    public static int dp2px(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
    public boolean selectTab(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.home) {
            binding.viewpager.setCurrentItem(0);
        }
        if (id == R.id.tools) {
            binding.viewpager.setCurrentItem(1);
        }
        if (id == R.id.find) {
            binding.viewpager.setCurrentItem(2);
        }

        // Returning true marks the tapped item as selected even when its id matches no page.
        return true;
    } 
    
    private static void handleFabClick(View v) {
        
    }
    
    @SuppressLint("MissingSuperCall")
    @Override
    public void onBackPressed() {
        // finishAffinity closes this activity and those below it with the same affinity, instead
        // of going back to an earlier screen.
        finishAffinity();
    }
    
    
    
	
}
