package com.ralverel.musicsearch.activity;

import com.google.android.material.button.MaterialButtonToggleGroup;

/**
 * Forwards MaterialButtonToggleGroup check events to one of two WallpaperTwoActivity
 * handlers, chosen once at construction.
 */
public final class WallpaperTwoToggleListener implements MaterialButtonToggleGroup.OnButtonCheckedListener {
    // Selects which WallpaperTwoActivity handler the check event is forwarded to
    public final int type;
    public final WallpaperTwoActivity activity;

    public WallpaperTwoToggleListener(WallpaperTwoActivity wallpaperTwoActivity, int type) {
        this.type = type;
        this.activity = wallpaperTwoActivity;
    }

    @Override
    public final void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        // Only 0 reaches onSortToggle; every other type value, negatives included, goes to
        // onVerticalToggle.
        switch (this.type) {
            case 0:
                this.activity.onSortToggle(group, checkedId, isChecked);
                return;
            default:
                this.activity.onVerticalToggle(group, checkedId, isChecked);
                return;
        }
    }
}
