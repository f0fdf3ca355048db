/*
 * Handles taps for one of two actions on a short-video link. Action 0 copies a prefixed link to
 * the clipboard and shows a toast. Any other action value queues an Aria download of the link,
 * saved under a timestamped name in the app's storage folder, and then shows a snackbar. The
 * listener reaches the screen through owner.task, which must be a ShortVideoRequestCallback whose
 * target is a ShortVideoActivity, or the casts throw ClassCastException.
 */
package com.ralverel.musicsearch.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.Toast;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.target.HttpBuilderTarget;
import com.google.android.material.snackbar.Snackbar;
import com.ralverel.musicsearci.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class VideoActionClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick: 0 means copy, and every other value means download.
     */
    public final int action;
    public final ShortVideoLinkCallback owner;
    public final String url;

    public VideoActionClickListener(final ShortVideoLinkCallback owner, final String url, final int action) {
        this.action = action;

        this.owner = owner;
        this.url = url;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                // Dereferences owner outside the try block, so a null owner throws here instead of
                // being swallowed by the catch below.
                owner.getClass();
                try {
                    ClipboardManager clipboard = (ClipboardManager) view.getContext().getSystemService(ShortVideoLinkCallback.decodeHexXor2(""));
                    ClipData clip = ClipData.newPlainText(ShortVideoLinkCallback.decodeHexXor2(""), (ShortVideoLinkCallback.decodeHexXor2("") + url).trim());
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(((ShortVideoActivity) ((ShortVideoRequestCallback) owner.task).target).context, ShortVideoLinkCallback.decodeHexXor2(""), Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                ShortVideoRequestCallback searchCallback = (ShortVideoRequestCallback) owner.task;
                // The download link is a decoded prefix plus url with a decoded fragment removed,
                // then trimmed. Permission checks and Aria's occupied-path check are skipped, so
                // the task is created even when another task already uses the same file path.
                HttpBuilderTarget target = Aria.download(((ShortVideoActivity) searchCallback.target).context)
                        .load((ShortVideoLinkCallback.decodeHexXor2("") + url.replace(ShortVideoLinkCallback.decodeHexXor2(""), "")).trim()).ignoreCheckPermissions().ignoreFilePathOccupy().setExtendField(ShortVideoLinkCallback.decodeHexXor2(""));
                String baseDirectory = storage.StoragePaths.getRootDir();

                // The file path joins the root dir, the app name and the current time in a decoded
                // pattern, with decoded separators and suffix. It passes through
                // StoragePaths.ensureParentDir before create() submits the task.
                target.setFilePath(storage.StoragePaths.ensureParentDir(baseDirectory + ShortVideoLinkCallback.decodeHexXor2("") + ((ShortVideoActivity) searchCallback.target).getString(R.string.app_name) + ShortVideoLinkCallback.decodeHexXor2("") + new SimpleDateFormat(ShortVideoLinkCallback.decodeHexXor2("")).format(new Date()) + ShortVideoLinkCallback.decodeHexXor2(""))).create();
                // Unlike the copy branch, this branch has no try block, so a failure in the casts
                // or the download setup propagates out of onClick.
                Snackbar prompt = Snackbar.make(((ShortVideoActivity) searchCallback.target).binding.getRoot(), ShortVideoLinkCallback.decodeHexXor2(""), Snackbar.LENGTH_LONG);
                prompt.setAction(ShortVideoLinkCallback.decodeHexXor2(""), new androidx.navigation.TaggedClickListener(12, owner));
                prompt.show();
        }
    }
}
