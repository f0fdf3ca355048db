/*
 * Works on a list stored by reference. Each view type inflates the binding class that the subclass
 * names, through its static inflate method via reflection. A holder keeps that binding, and every
 * bind installs a row click listener that forwards the item and position to the registered
 * ItemClickListener, then calls onBindView.
 */
package com.ralverel.musicsearch.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import java.util.ArrayList;

/**
 * A RecyclerView adapter over a list: the subclass names the binding class for each view type and
 * binds each item; a tap on a row goes to the item click listener.
 */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseAdapter.BindingHolder> {
    /**
     * Shared with the caller; changes to it need the matching notify call to show.
     */
    public final ArrayList<T> list;
    /**
     * Null until the first onCreateViewHolder, which takes it from the parent.
     */
    public Context context;
    private ItemClickListener itemClickListener;

    public BaseAdapter(ArrayList<T> list) {
        this.list = list;
    }

    public abstract Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType);

    public abstract int getItemViewType(int position, T item);

    public abstract void onBindView(ViewBinding binding, T item, int position, int viewType, ArrayList<T> list);

    public void setOnItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public static void onItemClick(BaseAdapter adapter, Object data, int position, View view) {
        // With no listener set, taps are ignored.
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(view, position, data);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Delegates to the subclass with the item at that position, so the view type can depend on
        // the item.
        return getItemViewType(position, list.get(position));
    }

    @Override
    public BindingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        try {
            // Looks up inflate(LayoutInflater, ViewGroup, boolean) and passes false, since
            // RecyclerView attaches the row itself; a binding class without that method ends in
            // IllegalStateException.
            ViewBinding binding = (ViewBinding) onCreateView(parent, viewType)
                    .getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                    .invoke(null, LayoutInflater.from(context), parent, false);
            return new BindingHolder(binding);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onBindViewHolder(BindingHolder holder, int position) {
        T item = list.get(position);
        // The lambda captures the position and item at bind time, so a row that is not rebound
        // after inserts above it reports its old position.
        holder.itemView.setOnClickListener(v -> onItemClick(this, item, position, v));
        onBindView(holder.binding, item, position, holder.getItemViewType(), list);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class BindingHolder extends RecyclerView.ViewHolder {
        public final ViewBinding binding;

        BindingHolder(ViewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
