package com.ralverel.musicsearch.activity;

import com.google.android.material.button.MaterialButtonToggleGroup;

/**
 * Forwards MaterialButtonToggleGroup check events to one of two static WallpaperTwoActivity
 * handlers, chosen once at construction.
 */
public final class WallpaperTwoToggleListener implements MaterialButtonToggleGroup.OnButtonCheckedListener {
    // Selects which WallpaperTwoActivity handler the check event is forwarded to
    public final int type;
    public final WallpaperTwoActivity activity;

    public WallpaperTwoToggleListener(WallpaperTwoActivity wallpaperTwoActivity, int i) {
        this.type = i;
        this.activity = wallpaperTwoActivity;
    }

    @Override // com.google.android.material.button.MaterialButtonToggleGroup.OnButtonCheckedListener
    public final void onButtonChecked(MaterialButtonToggleGroup materialButtonToggleGroup, int i, boolean z) {
        // Only 0 reaches onFirstChecked; every other type value, negatives included, goes to
        // onSecondChecked.
        switch (this.type) {
            case 0:
                WallpaperTwoActivity.onFirstChecked(this.activity, materialButtonToggleGroup, i, z);
                return;
            default:
                WallpaperTwoActivity.onSecondChecked(this.activity, materialButtonToggleGroup, i, z);
                return;
        }
    }
}
