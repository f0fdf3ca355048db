/*
 * Keeps a list of Aria entities in step with task events through updateState, which matches rows
 * by key and id. Row views hand clicks to listener classes that call back into the static helpers
 * with this adapter passed in. Those helpers reach Aria through the adapter's context, which is
 * only assigned in onCreateViewHolder, so they work once a row has been created.
 */
package com.ralverel.musicsearch.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.common.AbsEntity;
import com.arialyy.aria.core.common.AbsNormalTarget;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.download.DownloadGroupEntity;
import com.arialyy.aria.core.inf.IEntity;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.ralverel.musicsearch.DialogShowListener;
import com.ralverel.musicsearch.databinding.ItemDownloadBinding;
import com.ralverel.musicsearci.R;

import java.util.List;

/**
 * The download manager's rows: one Aria task each, with its name, size, speed, progress and a
 * button that starts, resumes, stops or opens it by its state; a long press offers to delete it.
 */
public class DownloadAdapter extends RecyclerView.Adapter<DownloadAdapter.Holder> {
    /**
     * Stored by reference, so the caller's list and this adapter's rows are the same list.
     */
    private final List<AbsEntity> data;
    /**
     * Null until the first onCreateViewHolder; the static Aria helpers and the long-press dialog
     * read it.
     */
    public Context context;

    public DownloadAdapter(List<AbsEntity> data) {
        this.data = data;
    }

    /**
     * Replaces the row of the task with the same key and id, or puts a new task on top; a cancelled
     * task's row goes, and is never added.
     */
    public void updateState(AbsEntity entity) {
        // Looked up before the state check so the cancel branch can remove by the same position.
        int position = indexOf(entity);
        if (entity.getState() == IEntity.STATE_CANCEL) {
            // A cancelled task with no row gives -1 here, and remove ignores it.
            remove(position);
        } else if (position == -1) {
            // New tasks go to index 0, so notifyItemInserted(0) pushes every existing row down by
            // one.
            data.add(0, entity);
            notifyItemInserted(0);
        } else {
            data.set(position, entity);
            // notifyItemChanged rebinds this row, refreshing its size, speed, progress and button
            // from the new entity.
            notifyItemChanged(position);
        }
    }

    public void setProgress(AbsEntity entity) {
        // Progress events go through the same path, so a task first seen through a progress event
        // gets a new row as well.
        updateState(entity);
    }

    private void remove(int position) {
        // Guards the -1 that indexOf returns when no row matches.
        if (position != -1) {
            data.remove(position);
            notifyItemRemoved(position);
        }
    }

    private int indexOf(AbsEntity entity) {
        for (int i = 0; i < data.size(); i++) {
            // Both key and id must match; with duplicates the first match wins.
            if (data.get(i).getKey().equals(entity.getKey()) && data.get(i).getId() == entity.getId()) {
                return i;
            }
        }
        return -1;
    }

    public static boolean isDownloadEntity(DownloadAdapter adapter, AbsEntity entity) {
        return entity instanceof DownloadEntity;
    }

    public static void startDownload(DownloadAdapter adapter, AbsEntity entity) {
        DownloadEntity downloadEntity = (DownloadEntity) entity;
        // Builds a new task from the entity's URL and file path, using the adapter's context.
        Aria.download(adapter.context).load(downloadEntity.getUrl()).setFilePath(downloadEntity.getFilePath()).create();
    }

    /** Aria's handle on an existing task, a single file's or a group's. */
    private static AbsNormalTarget<?> task(DownloadAdapter adapter, AbsEntity entity) {
        if (isDownloadEntity(adapter, entity)) {
            // Single files are loaded by id; every other entity is loaded as a group by the same
            // id.
            return Aria.download(adapter.context).load(entity.getId());
        }
        return Aria.download(adapter.context).loadGroup(entity.getId());
    }

    public static void resumeDownload(DownloadAdapter adapter, AbsEntity entity) {
        task(adapter, entity).resume();
    }

    public static void stopDownload(DownloadAdapter adapter, AbsEntity entity) {
        task(adapter, entity).stop();
    }

    /** Wires the delete dialog's buttons once it shows. */
    public static void showDownloadDialog(DownloadAdapter adapter, AlertDialog dialog, AbsEntity entity, android.content.DialogInterface dialogInterface) {
        // Setting a button's click listener directly takes over its default dismiss-on-click,
        // which is why confirm and cancel each call dismiss themselves.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new DialogClickListener(adapter, dialog, entity, 0));
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new DialogClickListener(adapter, dialog, entity, 1));
    }

    /** Deletes the task and its file, and its row. */
    public static void confirm(DownloadAdapter adapter, AlertDialog dialog, AbsEntity entity, View view) {
        dialog.dismiss();
        // The row is looked up again by key and id, because positions may have moved while the
        // dialog was open.
        task(adapter, entity).cancel(true);
        adapter.remove(adapter.indexOf(entity));
    }

    public static void cancel(DownloadAdapter adapter, AlertDialog dialog, AbsEntity entity, View view) {
        dialog.dismiss();
    }

    private static int stateText(int state) {
        // For example, STATE_PRE shows the wait label, and any state not listed here, such as a
        // stopped task, shows start.
        switch (state) {
            case IEntity.STATE_COMPLETE:
                return R.string.download_open;
            case IEntity.STATE_RUNNING:
                return R.string.download_stop;
            case IEntity.STATE_WAIT:
            case IEntity.STATE_PRE:
            case IEntity.STATE_POST_PRE:
                return R.string.download_wait;
            default:
                return R.string.download_start;
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Captured here from the parent for onBindViewHolder, the dialog and the static helpers.
        context = parent.getContext();
        return new Holder(ItemDownloadBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        AbsEntity entity = data.get(position);
        ItemDownloadBinding binding = holder.binding;
        // The cast assumes that any entity which is not a DownloadEntity is a DownloadGroupEntity.
        binding.name.setText(isDownloadEntity(this, entity) ? ((DownloadEntity) entity).getFileName() : ((DownloadGroupEntity) entity).getAlias());
        // Speed appears only while running; in any other state an empty string fills the second
        // format argument.
        binding.info.setText(context.getString(R.string.download_info, entity.getConvertFileSize(), entity.getState() == IEntity.STATE_RUNNING ? entity.getConvertSpeed() : ""));
        binding.progress.setProgress(entity.getPercent());
        binding.state.setText(stateText(entity.getState()));
        // The listener holds the entity seen at bind time; updateState's notifyItemChanged rebinds
        // the row with the newer one.
        binding.state.setOnClickListener(new DownloadClickListener(this, entity));
        binding.getRoot().setOnLongClickListener(v -> {
            // Both buttons get null listeners here; they are wired in the show listener once the
            // dialog is showing.
            AlertDialog dialog = new MaterialAlertDialogBuilder(context)
                    .setTitle(binding.name.getText())
                    .setMessage(R.string.download_delete)
                    .setPositiveButton(R.string.download_delete_confirm, null)
                    .setNegativeButton(android.R.string.cancel, null)
                    .create();
            dialog.setOnShowListener(new DialogShowListener(this, dialog, entity, 1));
            dialog.show();
            // Returning true consumes the long press.
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static final class Holder extends RecyclerView.ViewHolder {
        final ItemDownloadBinding binding;

        Holder(ItemDownloadBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
