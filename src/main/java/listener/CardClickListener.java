/*
 * Click listener for a category card; it holds the adapter, the card's binding and its data, and
 * hands them with the clicked view to the adapter's toggle.
 */
package listener;

import android.view.View;

import com.ralverel.musicsearch.adapter.CategoryAdapter;
import com.ralverel.musicsearch.databinding.ItemCategoryBinding;

import java.util.HashMap;

/**
 * Click on a category card: shows or hides the card's chip group.
 */
public final class CardClickListener implements View.OnClickListener {
    public final CategoryAdapter adapter;
    public final ItemCategoryBinding binding;
    public final HashMap<String, Object> data;

    public CardClickListener(CategoryAdapter adapter, ItemCategoryBinding binding, HashMap<String, Object> data, int kind) {
        this.adapter = adapter;
        this.binding = binding;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        // The toggle is a static method of CategoryAdapter, so the adapter instance is passed in
        // along with the binding and data it acts on.
        CategoryAdapter.invokeToggleCardVisibility(adapter, binding, data, view);
    }
}
