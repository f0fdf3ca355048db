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
                    ClipData clip = ClipData.newPlainText(ShortVideoCallback2.decodeHexXor2(""), com.bumptech.glide.u62bu64au63au647_2.ﺝﺏﺩﺡ(ShortVideoCallback2.decodeHexXor2("") + url));
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(((ShortVideoActivity) ((ShortVideoHolder) owner.owner).target).context, ShortVideoCallback2.decodeHexXor2(""), Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                ShortVideoHolder owner2 = (ShortVideoHolder) owner.owner;
                HttpBuilderTarget target = Aria.download(((ShortVideoActivity) owner2.target).context)
                        .load(com.bumptech.glide.u62bu64au63au647_2.ﺝﺏﺩﺡ(ShortVideoCallback2.decodeHexXor2("") + url.replace(ShortVideoCallback2.decodeHexXor2(""), ""))).ignoreCheckPermissions().ignoreFilePathOccupy().setExtendField(ShortVideoCallback2.decodeHexXor2(""));
                String baseDirectory = storage.StoragePaths.getBaseDirectory();

                target.setFilePath(baseDirectory + ShortVideoCallback2.decodeHexXor2("") + ((ShortVideoActivity) owner2.target).getString(R.string.app_name) + ShortVideoCallback2.decodeHexXor2("") + new SimpleDateFormat(ShortVideoCallback2.decodeHexXor2("")).format(new Date()) + ShortVideoCallback2.decodeHexXor2("")).create();
                notice.ActionNotice prompt = notice.ActionNotice.make(((ActivityShortvideoBinding) ((ShortVideoActivity) owner2.target).binding).getRoot(), ShortVideoCallback2.decodeHexXor2(""), 0);
                prompt.setAction(ShortVideoCallback2.decodeHexXor2(""), new androidx.navigation.ufeafufeb5u62aufedd(12, owner));
                prompt.show();
        }
    }
}
