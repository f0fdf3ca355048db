/*
 * Handles a click on a link in one of two ways, chosen by mode: mode 0 copies a prefixed form of
 * url to the clipboard and confirms with a toast, and any other mode queues an Aria download of a
 * cleaned form of url into a time-stamped file and then shows a snackbar with an action. Both
 * branches reach the hosting ShortVideoActivity through owner.task, which must be a
 * ShortVideoRequestCallback whose target is that activity, or the casts throw ClassCastException.
 */
package com.ralverel.musicsearch.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.widget.Toast;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.target.HttpBuilderTarget;
import com.ralverel.musicsearci.R;

import java.text.SimpleDateFormat;
import java.util.Date;

import com.google.android.material.snackbar.Snackbar;
import storage.StoragePaths;

public final class LinkActionListener implements android.view.View.OnClickListener {
    /**
     * Picks the branch in onClick: 0 copies, and every other value downloads.
     */
    public final int mode;
    public final ShortVideoLinkCallback owner;
    public final String url;

    public LinkActionListener(ShortVideoLinkCallback shortVideoCallback2, String url, int mode) {
        this.mode = mode;
        this.owner = shortVideoCallback2;
        this.url = url;
    }

    @Override
    public final void onClick(android.view.View view) {
        switch (this.mode) {
            case 0:
                try {
                    ((ClipboardManager) view.getContext().getSystemService(ShortVideoLinkCallback.decodeHexXor("6f0e0418130c0f1217"))).setPrimaryClip(ClipData.newPlainText(ShortVideoLinkCallback.decodeHexXor("6f0e0418130c0f1217"), new StringBuilder(ShortVideoLinkCallback.decodeHexXor("641d0105")).append(url).toString().trim()));
                    // owner must be a ShortVideoRequestCallback whose target is a ShortVideoActivity; the
                    // toast uses that activity's context.
                    Toast.makeText(((ShortVideoActivity) ((ShortVideoRequestCallback) owner.task).target).context, ShortVideoLinkCallback.decodeHexXor("e94028696c3f516f19746e14"), Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    // A failure to copy or to show the toast is only logged, and the click still
                    // returns normally.
                    e.printStackTrace();
                }
                return;
            default:
                // The download source is url with every occurrence of one decoded substring
                // removed, then prefixed and trimmed; Aria's permission check and
                // file-path-occupancy check are both switched off for this task.
                HttpBuilderTarget target = Aria.download(((ShortVideoActivity) ((ShortVideoRequestCallback) owner.task).target).context).load((ShortVideoLinkCallback.decodeHexXor("641d0105") + url.replace(ShortVideoLinkCallback.decodeHexXor("50"), "")).trim()).ignoreCheckPermissions().ignoreFilePathOccupy().setExtendField(ShortVideoLinkCallback.decodeHexXor("e44e206e4a32"));
                // The path joins the root dir, the app name, a fixed segment, the current time
                // formatted by SimpleDateFormat and a suffix, and passes through ensureParentDir
                // before create() starts the task.
                target.setFilePath(StoragePaths.ensureParentDir(new StringBuilder(StoragePaths.getRootDir()).append(ShortVideoLinkCallback.decodeHexXor("23")).append(((ShortVideoActivity) ((ShortVideoRequestCallback) owner.task).target).getString(R.string.app_name)).append(ShortVideoLinkCallback.decodeHexXor("23c64e206e4a32bf783e0c000b43")).append(new SimpleDateFormat(ShortVideoLinkCallback.decodeHexXor("4401644101415f01")).format(new Date())).append(ShortVideoLinkCallback.decodeHexXor("22421c45")).toString())).create();
                Snackbar messageBar = Snackbar.make(((ShortVideoActivity) ((ShortVideoRequestCallback) owner.task).target).binding.getRoot(), ShortVideoLinkCallback.decodeHexXor("e9530455500d5f6e2b446c39555d32625401596c1e7e4808"), Snackbar.LENGTH_LONG);
                // The action's behaviour is left to TaggedClickListener, which receives tag 11 and
                // owner.
                messageBar.setAction(ShortVideoLinkCallback.decodeHexXor("e96d05695a3f"), new androidx.navigation.TaggedClickListener(11, owner));
                messageBar.show();
                return;
        }
    }
}
