package androidx.navigation.ui;

import android.view.View;

import com.ralverel.music.fragment.PlayListAllLoadCallback;
import com.ralverel.musicsearch.adapter.ButtonAdapter;
import com.ralverel.musicsearch.base.ItemClickListener;

// Shared click listener: the kind picks which captured targets and behaviour a click uses.
public final class CategoryClickListener implements ItemClickListener {
    public final int kind;
    public final Object first;
    public final Object second;

    public CategoryClickListener(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onItemClick(View view, int position, Object data) {
        // Kind 15 (the only one): a category button becomes the selected one and its page shows.
        PlayListAllLoadCallback callback = (PlayListAllLoadCallback) this.first;
        ((ButtonAdapter) this.second).setSelection(position);
        callback.fragment.binding.viewPager.setCurrentItem(position);
    }
}
