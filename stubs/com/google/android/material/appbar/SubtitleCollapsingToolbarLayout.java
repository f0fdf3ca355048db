package com.google.android.material.appbar;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for the SubtitleCollapsingToolbarLayout library, which no registry here serves: a
 * Material CollapsingToolbarLayout that also keeps a subtitle, shown after the title.
 */
public class SubtitleCollapsingToolbarLayout extends CollapsingToolbarLayout {
    private CharSequence title;
    private CharSequence subtitle;

    public SubtitleCollapsingToolbarLayout(Context context) {
        super(context);
    }

    public SubtitleCollapsingToolbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SubtitleCollapsingToolbarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setTitle(CharSequence title) {
        this.title = title;
        show();
    }

    public void setSubtitle(CharSequence subtitle) {
        this.subtitle = subtitle;
        show();
    }

    public CharSequence getSubtitle() {
        return subtitle;
    }

    private void show() {
        boolean hasSubtitle = subtitle != null && subtitle.length() > 0;
        // This stub puts the subtitle into the title text after a newline; the library draws it as
        // separate text.
        super.setTitle(hasSubtitle ? (title == null ? "" : title) + "\n" + subtitle : title);
    }
}
