package com.ralverel.musicsearch;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.card.MaterialCardView;
import com.gyf.immersionbar.ImmersionBar;
import com.ralverel.musicsearch.adapter.ViewPager2Adapter;
import com.ralverel.musicsearch.base.BaseActivity;
import com.ralverel.musicsearch.databinding.ActivityMainBinding;
import com.ralverel.musicsearch.fragment.HomeOneFragment;
import com.ralverel.musicsearch.fragment.HomeThreeFragment;
import com.ralverel.musicsearch.fragment.HomeTwoFragment;
import com.ralverel.musicsearci.R;

import java.util.ArrayList;

import ufe8eu635u630ufedd.ufeb9ufec5ufecdu632_2;

import ufecdu63au62cufea1.ufeb5u628u632ufef1_2;

public class MainActivity extends BaseActivity<ActivityMainBinding> {

    private ArrayList<Fragment> fragments = new ArrayList<>();
    
    // Rebuilds the card's shape with the given dp size for each of its four corners
    public static void CardViewShape(Context context, MaterialCardView view, int firstRadius, int secondRadius, int thirdRadius, int fourthRadius) {
        ufeb9ufec5ufecdu632_2 builder = view.getShapeAppearanceModel().ﻝجﻭق();
        float firstSize = dp2px(context, firstRadius);
        ufeb9ufec5ufecdu632_2.ﺯﺵتﻝ(builder.ﻝبـق = ufeb5u628u632ufef1_2.ﻍغجﺡ(0));
        builder.ثيغه = new ufe8eu635u630ufedd.ufeddu628u640u642_2(firstSize);
        float secondSize = dp2px(context, secondRadius);
        ufeb9ufec5ufecdu632_2.ﺯﺵتﻝ(builder.ﺯﺵتﻝ = ufeb5u628u632ufef1_2.ﻍغجﺡ(0));
        builder.ﺙلﺩج = new ufe8eu635u630ufedd.ufeddu628u640u642_2(secondSize);
        float thirdSize = dp2px(context, thirdRadius);
        ufeb9ufec5ufecdu632_2.ﺯﺵتﻝ(builder.ﺵﺱﻭع = ufeb5u628u632ufef1_2.ﻍغجﺡ(0));
        builder.فمضﺝ = new ufe8eu635u630ufedd.ufeddu628u640u642_2(thirdSize);
        float fourthSize = dp2px(context, fourthRadius);
        ufeb9ufec5ufecdu632_2.ﺯﺵتﻝ(builder.بﺙذن = ufeb5u628u632ufef1_2.ﻍغجﺡ(0));
        builder.ﻝجﻭق = new ufe8eu635u630ufedd.ufeddu628u640u642_2(fourthSize);
        view.setShapeAppearanceModel(builder.ﻝبـق());
    }
    
	@SuppressLint({"RestrictedApi", "ResourceAsColor"})
	@Override
	public void initActivity(Bundle bundle) {
        
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.ﺙلﺩج(R.color.color_background);
        immersionBar.غﻝزث(!(getResources().getConfiguration().uiMode == 0x21));
        immersionBar.ﻝجﻭق(!(getResources().getConfiguration().uiMode == 0x21));
        immersionBar.ﺵﺱﻭع();
        

        fragments = new ArrayList<>();
        fragments.add(new HomeOneFragment());
        fragments.add(new HomeTwoFragment());
        fragments.add(new HomeThreeFragment());

        ViewPager2Adapter adapter = new ViewPager2Adapter((FragmentActivity) context, fragments);
        binding.viewpager.setOffscreenPageLimit(fragments.size());
        binding.viewpager.setAdapter(adapter);
        binding.viewpager.setUserInputEnabled(false);

        binding.bottomNavigation.setOnItemSelectedListener(item -> selectTab(item));

      binding.fab.setOnClickListener(v -> handleFabClick(v));
      
    }
    
    
    public static int dp2px(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
    private boolean selectTab(MenuItem item) {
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

        return true;
    } 
    
    private static void handleFabClick(View v) {
        
    }
    
    @SuppressLint("MissingSuperCall")
    @Override
    public void onBackPressed() {
        finishAffinity();
    }
    
    
    
	
}
