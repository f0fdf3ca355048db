package com.ralverel.musicsearch.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.Toast;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.target.HttpBuilderTarget;
import com.ralverel.musicsearch.databinding.ActivityShortvideoBinding;
import com.ralverel.musicsearci.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class VideoActionClickListener implements View.OnClickListener {

    public final int action;
    public final ShortVideoCallback2 owner;
    public final String url;

    public VideoActionClickListener(final ShortVideoCallback2 owner, final String url, final int action) {
        this.action = action;

        this.owner = owner;
        this.url = url;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        String url = this.url;
        ShortVideoCallback2 owner = this.owner;
        switch (action) {
            case 0:
                owner.getClass();
                try {
                    ClipboardManager clipboard = (ClipboardManager) view.getContext().getSystemService(ShortVideoCallback2.decodeHexXor2(""));
                    ClipData clip = ClipData.newPlainText(ShortVideoCallback2.decodeHexXor2(""), (ShortVideoCallback2.decodeHexXor2("") + url).trim());
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(((ShortVideoActivity) ((ShortVideoHolder) owner.task).target).context, ShortVideoCallback2.decodeHexXor2(""), Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                ShortVideoHolder owner2 = (ShortVideoHolder) owner.task;
                HttpBuilderTarget target = Aria.download(((ShortVideoActivity) owner2.target).context)
                        .load((ShortVideoCallback2.decodeHexXor2("") + url.replace(ShortVideoCallback2.decodeHexXor2(""), "")).trim()).ignoreCheckPermissions().ignoreFilePathOccupy().setExtendField(ShortVideoCallback2.decodeHexXor2(""));
                String baseDirectory = storage.StoragePaths.getRootDir();

                target.setFilePath(storage.StoragePaths.ensureParentDir(baseDirectory + ShortVideoCallback2.decodeHexXor2("") + ((ShortVideoActivity) owner2.target).getString(R.string.app_name) + ShortVideoCallback2.decodeHexXor2("") + new SimpleDateFormat(ShortVideoCallback2.decodeHexXor2("")).format(new Date()) + ShortVideoCallback2.decodeHexXor2(""))).create();
                com.google.android.material.snackbar.Snackbar prompt = com.google.android.material.snackbar.Snackbar.make(((ActivityShortvideoBinding) ((ShortVideoActivity) owner2.target).binding).getRoot(), ShortVideoCallback2.decodeHexXor2(""), 0);
                prompt.setAction(ShortVideoCallback2.decodeHexXor2(""), new androidx.navigation.ufeafufeb5u62aufedd(12, owner));
                prompt.show();
        }
    }
}
