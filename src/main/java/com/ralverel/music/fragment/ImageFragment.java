/*
 * Fragment that displays a bitmap in its bound image view; it loads nothing itself and shows only
 * what a caller passes to setImage.
 */
package com.ralverel.music.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.ralverel.musicsearch.base.BaseFragment;
import com.ralverel.musicsearch.databinding.FragmentImageBinding;

public class ImageFragment extends BaseFragment<FragmentImageBinding> {

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentImageBinding bd, FragmentActivity mActivity) {
    }

    @Override
    public void lazyLoad() {
    }
    /**
     * Reads the base class's binding, so calling this before binding is set throws a
     * NullPointerException.
     */
    public void setImage(Bitmap bitmap){
        binding.image.setImageBitmap(bitmap);
    }
}
