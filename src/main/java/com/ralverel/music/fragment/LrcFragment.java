/*
 * Fragment that exposes the lyrics view from its layout binding through a public field, so other
 * code can drive that view directly.
 */
package com.ralverel.music.fragment;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.ralverel.musicsearch.base.BaseFragment;
import com.ralverel.musicsearch.databinding.FragmentLrcBinding;

import me.wcy.lrcview.LrcView;

public class LrcFragment extends BaseFragment<FragmentLrcBinding> {
    public LrcView lrcView;

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentLrcBinding bd, FragmentActivity mActivity) {
        // lrcView stays null until onInitView runs, so callers must wait for view setup before
        // using it.
        lrcView =bd.lrcview;


    }

    @Override
    public void lazyLoad() {

    }

    public void setLrcView(String lrc){
    }
}
