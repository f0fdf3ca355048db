/*
 * Runs the app's start screen: it styles the system bars and the bottom panel, then requests the
 * first configured URL and passes the reply to StartResponseHandler. If building a request throws,
 * a retry counter grows and a single-choice dialog lets the user pick another URL, until the
 * fourth failure opens DebugActivity. Static invoke, get and set helpers expose private members to
 * the separate listener and timer classes. The dialog's buttons get their handlers only from its
 * show listener, and the static peizhi map is read by NavClickListener.
 */
package com.ralverel.musicsearch;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.Button;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.view.ViewCompat;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.shape.CornerFamily;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.ImmersionHelpers;
import com.ralverel.musicsearch.activity.DebugActivity;
import com.ralverel.musicsearch.base.BaseActivity;
import com.ralverel.musicsearch.databinding.ActivityStartBinding;
import com.ralverel.musicsearci.R;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import utils.UrlUtils;

import http.HttpRequest;

public class StartActivity extends BaseActivity<ActivityStartBinding> {


    /**
     * Counter the timer task reads and rewrites through getDuration and setDuration; it starts at
     * 5.
     */
    private int duration = 5;
    /**
     * One timer per activity; NavClickListener cancels it before opening the search screen, and
     * the task keeps a reference to this activity.
     */
    private final Timer timer = new Timer();
    private final TimerTask timerTask = new StartTimerTask(this);

    /**
     * Static, so its entries outlive any single activity instance and every class of this screen
     * sees the same map.
     */
    public static HashMap<String, Object> peizhi = new HashMap<>();

	/**
	 * urls[i] pairs with titles[i] in the switch dialog, so both arrays must keep the same order
	 * and hold at least the four entries switchUrl copies.
	 */
	private String[] urls = {
			"",
			"",
			"",
			"",
	};

    private String[] titles = {
			"",
			"",
			"",
			"",
	};

	// Static entry points used by the listener and timer classes of this screen
	public static void invokeSwitchItemConfirm(StartActivity activity, AlertDialog dialog, DialogInterface option, String[] switchUrlArray, View v) {
		activity.onSwitchItemConfirm(dialog, option, switchUrlArray, v);
	}

	public static void invokeOpenBrowserLink(StartActivity activity, View v) {
		activity.openBrowserLink(v);
	}

	public static Timer getTimer(StartActivity activity) {
		return activity.timer;
	}

	public static int getDuration(StartActivity activity) {
		return activity.duration;
	}

	public static TimerTask getTimerTask(StartActivity activity) {
		return activity.timerTask;
	}

	public static void setDuration(StartActivity activity, int duration) {
		activity.duration = duration;
	}

	public static void invokeSwitchDialogShow(DialogInterface option, AlertDialog dialog, StartActivity activity, String[] switchUrlArray) {
		activity.onSwitchDialogShow(dialog, switchUrlArray, option);
	}

	public static void setTries(StartActivity activity, int tries) {
		activity.tries = tries;
	}

	public static void invokeSwitchUrl(StartActivity activity, int defaultChecked) {
		activity.switchUrl(defaultChecked);
	}

	public static int getTries(StartActivity activity) {
		return activity.tries;
	}

	public static void invokeExitApp(StartActivity activity, View v) {
		activity.exitApp(v);
	}

	@Override
	public void initActivity(Bundle savedInstanceState) {

		ImmersionBar immersionBar = ImmersionBar.with(this);
		MaterialCardView skip = binding.skip;
		if (skip != null) {
			immersionBar.titleBarMarginTop(skip);
		}
		immersionBar.statusBarColor(R.color.color_background);
		// 0x21 equals UI_MODE_NIGHT_YES combined with UI_MODE_TYPE_NORMAL; dark icons are chosen
		// unless uiMode is exactly that value, so night mode with another type bit still gets dark
		// icons.
		immersionBar.statusBarDarkFont(!(getResources().getConfiguration().uiMode == 0x21));
		immersionBar.navigationBarDarkIcon(!(getResources().getConfiguration().uiMode == 0x21));
		immersionBar.init();

		Context context = this.context;
		LinearLayoutCompat view = binding.bottomLayout;

		// White fill, no shadow, 30dp rounded top corners and square bottom corners for the bottom
		// panel.
		MaterialShapeDrawable shapeDrawable = new MaterialShapeDrawable();
		shapeDrawable.setElevation(ImmersionHelpers.dipToPx(context, 0));
		shapeDrawable.setShadowColor(Color.TRANSPARENT);
		shapeDrawable.setFillColor(ColorStateList.valueOf(Color.WHITE));
		shapeDrawable.setShadowCompatRotation(0);
		shapeDrawable.setShadowCompatibilityMode(MaterialShapeDrawable.SHADOW_COMPAT_MODE_DEFAULT);
		shapeDrawable.initializeElevationOverlay(context);

		ShapeAppearanceModel.Builder builder = shapeDrawable.getShapeAppearanceModel().toBuilder();
		builder.setTopLeftCorner(CornerFamily.ROUNDED, ImmersionHelpers.dipToPx(context, 30));
		builder.setTopRightCorner(CornerFamily.ROUNDED, ImmersionHelpers.dipToPx(context, 30));
		builder.setBottomRightCorner(CornerFamily.ROUNDED, ImmersionHelpers.dipToPx(context, 0));
		builder.setBottomLeftCorner(CornerFamily.ROUNDED, ImmersionHelpers.dipToPx(context, 0));
		shapeDrawable.setShapeAppearanceModel(builder.build());

		ViewCompat.setBackground(view, shapeDrawable);

		// The first attempt always uses index 0; tries stays 0 until building a request fails.
		makeHttpRequest(urls[0]);
	}

	public void makeHttpRequest(String url) {
		try {
			HttpRequest request = new HttpRequest();
			request.url = UrlUtils.buildUrl(url, "zhangsan", "");
			request.addHeader("User-Agent", WebSettings.getDefaultUserAgent(context));
			// The reply is handled asynchronously by StartResponseHandler; only exceptions thrown
			// while building and enqueuing reach the catch below.
			request.build().enqueue(new StartResponseHandler(this));

		} catch (IllegalArgumentException | UnsupportedEncodingException e) {
			e.printStackTrace();
			// Example: with tries at 3, attempt becomes 4 and reaches max_tries, so DebugActivity
			// opens; with tries at 1 it becomes 2 and the dialog preselects item 2.
			int attempt = ++tries;
			ImmersionHelpers.dismissLoadingDialog();
			if (attempt >= max_tries) {
				try {
					Intent intent = new Intent(getApplicationContext(), DebugActivity.class);
					intent.putExtra("error", "");
					startActivity(intent);
				} catch (Exception ex) {
					ex.printStackTrace();

				}
			} else {
				switchUrl(tries);
			}
		}
	}

	/**
	 * Field initializers run before any method, so these values are set even though they are
	 * declared after makeHttpRequest.
	 */
	private final int max_tries = 4;
	private int tries = 0;

	private void onSwitchItemConfirm(AlertDialog dialog, DialogInterface option, String[] switchUrlArray, View v) {
		dialog.dismiss();
		int checkedItemPosition = ((AlertDialog) option).getListView().getCheckedItemPosition();

		// With nothing checked the dialog is already dismissed and no request is sent.
		if (checkedItemPosition != ListView.INVALID_POSITION) {
			// The counter is reset to the chosen index, so picking a lower item allows more
			// failures before DebugActivity opens.
			tries = checkedItemPosition;
			makeHttpRequest(switchUrlArray[checkedItemPosition]);
		}
	}

	private void exitApp(View v) {
		// Finishes this activity and every activity below it in the same task.
		this.finishAffinity();
	}

	private void openBrowserLink(View v) {
		try {
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(""));
			startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Wires the switch dialog buttons once the dialog is shown so that it is not dismissed automatically
	private void onSwitchDialogShow(AlertDialog dialog, String[] switchUrlArray, DialogInterface option) {
		Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
		Button negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
		Button neutralButton = dialog.getButton(AlertDialog.BUTTON_NEUTRAL);
		positiveButton.setOnClickListener(new DialogClickListener(option, dialog, this, switchUrlArray));
		negativeButton.setOnClickListener(new StartClickListener(this, 0));
		neutralButton.setOnClickListener(new StartClickListener(this, 1));
	}

	// Decodes a hex string and undoes the chained XOR applied to its bytes
	public static String stringDecrypt(String input, int key) {
		try {
			// Each pair of characters yields one byte: the first character's index in the lookup
			// string gives the high nibble, the second the low nibble; an odd trailing character
			// is ignored.
			byte[] result = new byte[input.length() / 2];
			char[] charArray = input.toCharArray();
			for (int i = 0; i < result.length; i++) {
				int i1 = ((i * 2) + 0);
				int i2 = ((i * 2) + 1);
				result[i] = (byte) (("".indexOf(charArray[i1])) << 4 | ("".indexOf(charArray[i2])));
			}

			// Byte 0 is XORed with 0x53 only; each later byte is XORed with the already decoded
			// previous byte and with key ^ 0x18, so key 0x18 leaves only the chaining.
			byte k = (byte) (key ^ 0x18);
			result[0] = (byte) (0x53 ^ result[0]);
			for (int i = 1; i < result.length; i++) {
				result[i] = (byte) (result[i] ^ result[i - 1] ^ k);
			}

			return new String(result, "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	private void switchUrl(int defaultChecked) {
		int len = 4;
		String[] titleText = new String[len];
		String[] urlText = new String[len];

		for (int i = 0; i < len; i++) {
			titleText[i] = titles[i];
			urlText[i] = urls[i];
		}

		// The null listeners are placeholders replaced after show, and with cancelling disabled
		// these buttons are the only way to close the dialog.
		AlertDialog dialog = new MaterialAlertDialogBuilder(context)
				.setTitle("")
				.setCancelable(false)
				.setPositiveButton("", null)
				.setNegativeButton("", null)
				.setNeutralButton("", null)
				.setSingleChoiceItems(titleText, defaultChecked, null)
				.create();
		// Index 0 makes DialogShowListener call onSwitchDialogShow with this dialog and the copied
		// URLs.
		dialog.setOnShowListener(new DialogShowListener(this, dialog, urlText, 0));
		dialog.show();
	}
}
