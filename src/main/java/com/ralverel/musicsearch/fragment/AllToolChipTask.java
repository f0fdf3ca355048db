package com.ralverel.musicsearch.fragment;

import com.google.android.material.chip.Chip;

/**
 * Runnable that adds the chip to the fragment. Mode 0 uses addChipToOneGroup and every other value
 * uses addChipToTwoGroup.
 */
public final class AllToolChipTask implements Runnable {
    public final int mode;
    public final AllToolFragment fragment;
    public final Chip chip;

    public AllToolChipTask(AllToolFragment fragment, Chip chip, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.chip = chip;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                fragment.addChipToOneGroup(chip);
                break;
            default:
                fragment.addChipToTwoGroup(chip);
                break;
        }
    }
}
