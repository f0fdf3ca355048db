/*
 * Shows every Aria download task in a list and keeps each row current as the download engine
 * reports events. initActivity styles the bars, registers this activity with Aria so its @Download
 * methods receive callbacks, then fills mData from the full task list and hands it to a
 * DownloadAdapter. Each event method passes the task's entity to the adapter, and the single menu
 * entry removes all tasks and empties the list.
 */
package com.ralverel.musicsearch.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;

import com.arialyy.annotations.Download;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.common.AbsEntity;
import com.arialyy.aria.core.task.DownloadTask;
import com.gyf.immersionbar.ImmersionBar;
import com.ralverel.musicsearch.adapter.DownloadAdapter;
import com.ralverel.musicsearch.base.BaseActivity;
import com.ralverel.musicsearch.databinding.ActivityDownloadBinding;
import com.ralverel.musicsearci.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class DownloadActivity extends BaseActivity<ActivityDownloadBinding> {

	 private DownloadAdapter mAdapter;
	 /**
	  * Backing list given to mAdapter; the menu handler clears this same list in place before
	  * asking the adapter to redraw.
	  */
	 private List<AbsEntity> mData = new ArrayList<>();
	@Override
	public void initActivity(Bundle bundle) {
	ImmersionBar.with(this)
	.titleBar(binding.toolbar)
	.statusBarColor(R.color.color_surface)
	.statusBarDarkFont(getResources().getConfiguration().uiMode != 0x21)
	.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 0x21)
	.init();
	setSupportActionBar(binding.toolbar);
	binding.ctl.setTitle(stringDecrypt("", 72));
		binding.ctl.setSubtitle(stringDecrypt("", 72));
		binding.toolbar.setNavigationOnClickListener(v -> goBack(v));
	// Registration is what lets the annotated callbacks below fire, so without it rows would not
	// update after the first load.
	Aria.download(context).register();
	binding.rv.setItemViewCacheSize(9999);
	List<AbsEntity> datas = Aria.download(this).getTotalTaskList();
	// A null or empty task list leaves mData empty, so the adapter still gets a list rather than
	// null.
	if (datas != null && !datas.isEmpty()) mData.addAll(datas);
	// Flips the order Aria returned; for example, tasks [A, B, C] are shown as C, B, A.
	Collections.reverse(mData);
	mAdapter = new DownloadAdapter(mData);
		binding.rv.setAdapter(mAdapter);
	}
	
	private void goBack(View v){
		onBackPressed();
	}
	
	// Decodes an obfuscated hex string
	public static String stringDecrypt(String hexStr, int key) {
		// Turns each pair of characters into one byte and XORs the first byte with a fixed
		// constant. It then XORs every later byte with the already decoded byte before it and with
		// a key byte derived from key. Any exception is printed and yields an empty string.
		try {
			int len = hexStr.length() / 2;
			char[] chars = hexStr.toCharArray();
			byte[] bytes = new byte[len];
			for (int i = 0; i < len; i++) {
				bytes[i] = (byte) ("".indexOf(chars[2 * i]) << 4 | "".indexOf(chars[2 * i + 1]));
			}
			byte keyByte = (byte) (key ^ 20);
			bytes[0] = (byte) (bytes[0] ^ 39);
			for (int i = 1; i < bytes.length; i++) {
				bytes[i] = (byte) (bytes[i] ^ bytes[i - 1] ^ keyByte);
			}
			return new String(bytes, "");
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu){
		// Id 0 is the id onOptionsItemSelected checks, and SHOW_AS_ACTION_NEVER keeps the item in
		// the overflow menu.
		MenuItem item0 = menu.add(0, 0, 0, stringDecrypt("", 72));
		item0.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
		return super.onCreateOptionsMenu(menu);
	}

	@SuppressLint("NotifyDataSetChanged")
	@Override
	public boolean onOptionsItemSelected(@NonNull MenuItem item) {
		if (item.getItemId() == 0){
			// Tasks are removed from Aria first, then the local list is cleared so the screen
			// matches the emptied task set.
			Aria.download(this).removeAllTask(false);
			mData.clear();
			Objects.requireNonNull(binding.rv.getAdapter()).notifyDataSetChanged();
		}
		return super.onOptionsItemSelected(item);
	}

	@Download.onPre
	public void onPre(DownloadTask task) {
		mAdapter.updateState(task.getEntity());
	}

	@Download.onWait
	public void onWait(DownloadTask task) {
		mAdapter.updateState(task.getEntity());
	}

	@Download.onTaskCancel
	public void taskCancel(DownloadTask task) {
		mAdapter.updateState(task.getEntity());
		Aria.download(this).getAllNotCompleteTask();
	}

	@Download.onTaskComplete
	public void taskComplete(DownloadTask task) {
		mAdapter.updateState(task.getEntity());
	}

	@Download.onTaskFail
	public void taskFail(DownloadTask task) {
		// This is the only callback that checks for a null task or entity before updating the row.
		if (task != null && task.getEntity() != null) mAdapter.updateState(task.getEntity());
	}

	@Download.onTaskResume
	public void taskResume(DownloadTask task) {
		mAdapter.updateState(task.getEntity());
	}

	@Download.onTaskRunning
	public void taskRunning(DownloadTask task) {
		// Running events repeat throughout a download, so they refresh only progress through
		// setProgress instead of the state update the other events use.
		mAdapter.setProgress(task.getEntity());
	}

	@Download.onTaskStart
	public void taskStart(DownloadTask task) {
		mAdapter.updateState(task.getEntity());
	}

	@Download.onTaskStop
	public void taskStop(DownloadTask task) {
		mAdapter.updateState(task.getEntity());
	}
}
