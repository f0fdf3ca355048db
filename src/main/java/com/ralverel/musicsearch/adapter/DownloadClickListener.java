/*
 * Turns a tap on a download row into the action that fits the entity's current state. A waiting,
 * stopped, failed or preparing task is started or resumed, a running one is stopped, and a
 * finished one is opened in another app. It calls static helpers on DownloadAdapter and reads the
 * adapter's context; any other state is ignored.
 */
package com.ralverel.musicsearch.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import com.arialyy.aria.core.common.AbsEntity;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.download.DownloadGroupEntity;
import com.arialyy.aria.core.inf.IEntity;
import com.gyf.immersionbar.ImmersionHelpers;
import com.ralverel.musicsearch.utils.EncodedLookupTable;

import java.io.File;

public final class DownloadClickListener implements View.OnClickListener {
    public final DownloadAdapter adapter;
    public final AbsEntity entity;

    public DownloadClickListener(DownloadAdapter adapter, AbsEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public final void onClick(View view) {
        int state = entity.getState();
        if (state == IEntity.STATE_WAIT || state == IEntity.STATE_OTHER || state == IEntity.STATE_FAIL || state == IEntity.STATE_STOP || state == IEntity.STATE_PRE
                || state == IEntity.STATE_POST_PRE) {
            // A negative id is treated as a task that was never started, so it is started fresh;
            // any other id resumes the existing task.
            if (entity.getId() < 0) {
                DownloadAdapter.startDownload(adapter, entity);
            } else {
                DownloadAdapter.resumeDownload(adapter, entity);
            }
        } else if (state == IEntity.STATE_RUNNING) {
            DownloadAdapter.stopDownload(adapter, entity);
        } else if (state == IEntity.STATE_COMPLETE) {
            // Open the downloaded file with a matching app
            Context context = adapter.context;
            String path;
            // Single downloads give their file path; for groups the alias is used as the path, so
            // a group whose alias is not a real file path fails below and lands in the catch.
            if (DownloadAdapter.isDownloadEntity(adapter, entity)) {
                path = ((DownloadEntity) entity).getFilePath();
            } else {
                path=((DownloadGroupEntity) entity).getAlias();
            }
            try {
                File file = new File(path);
                // The FileProvider authority is the package name plus a decoded suffix; it must
                // match the provider declared for the app, or getUriForFile throws.
                Uri uriForFile = FileProvider.getUriForFile(context, context.getPackageName() + ImmersionHelpers.hexXorDecode(""), file);
                context.grantUriPermission(context.getPackageName(), uriForFile, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Intent intent = new Intent(ImmersionHelpers.hexXorDecode(""));
                intent.addCategory(ImmersionHelpers.hexXorDecode(""));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // The MIME type is looked up from the path through EncodedLookupTable.
                intent.setDataAndType(uriForFile, EncodedLookupTable.lookupValue(path));
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
