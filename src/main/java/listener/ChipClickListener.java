package listener;

import android.view.View;

import com.ralverel.musicsearch.adapter.CategoryAdapter;

/**
 * Click on a category's chip: goes to the adapter's empty click handler.
 */
public final class ChipClickListener implements View.OnClickListener {
    public ChipClickListener(int kind) {
    }

    @Override
    public final void onClick(View view) {
        CategoryAdapter.invokeEmptyClick(view);
    }
}
