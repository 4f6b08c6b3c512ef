/*
 * Hosts the game in a Cocos2d-x activity. The native game library loads when the class loads.
 * onCreate then sets up Umeng analytics, app info, an UpdateManager and the SDKHelper bridge, and
 * lifecycle, activity-result and new-intent events are passed on to SDKHelper. UpdateManager
 * reports back through appUpdateCb, which asks the user on the UI thread, fills a 0–100 progress
 * dialog during downloadPackage, and then either calls update() or offers a retry.
 */
package com.velrora.renlong;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.umeng.analytics.MobclickAgent;
import com.velrora.renlong.sdk.SDKHelper;

import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

@SuppressLint("NewApi")
public class renlong extends Cocos2dxActivity{
	
	/**
	 * Shared by all instances: the first onCreate creates it on the UI thread, and later
	 * activities reuse it.
	 */
	protected static Handler sMainThreadHandler = null;
	/**
	 * Starts true and is cleared by the first onPause; no code here sets it back.
	 */
	private boolean isAppForeground = true;
	private UpdateManager updateMgr;
	private ProgressDialog updateProgressDialog;
	
	UpdateManager.UpdateCallback appUpdateCb = new UpdateManager.UpdateCallback() {
		@Override
		public void downloadProgressChanged(int downloadProgress) {
			// The dialog is null until the user accepts the update and is dismissed once a
			// download ends, so progress arriving outside that window is dropped; with max 100, a
			// value of 45 fills 45 of 100.
			if (updateProgressDialog != null && updateProgressDialog.isShowing()) {
				updateProgressDialog.setProgress(downloadProgress);
			}
		}

		@Override
		public void downloadCompleted(Boolean isForce, Boolean success, CharSequence errorMsg) {
			if (updateProgressDialog != null && updateProgressDialog.isShowing()) {
				updateProgressDialog.dismiss();
			}
			// On failure the retry button calls downloadPackage again without reopening the
			// progress dialog, so its progress is not displayed; the second button has a null
			// listener.
			if (success) {
				updateMgr.update();
			} else {
				DialogHelper.Confirm(renlong.this, 
						ResourceHelper.getResourceID("string", "dialog_error_title"), 
						ResourceHelper.getResourceID("string", "dialog_downfailed_msg"), 
						ResourceHelper.getResourceID("string", "dialog_downfailed_btndown"), 
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								updateMgr.downloadPackage();
							}
						},
						ResourceHelper.getResourceID("string", "dialog_downfailed_btnnext"), 
						null,
						!isForce);
			}
		}

		@Override
		public void downloadCanceled() {
		}

		@Override
		public void checkUpdateCompleted(final Boolean isForce, final CharSequence updateInfo) {
			// Posted to the UI thread because a dialog is built here; the message joins
			// update_msg, UpdateManager's updateInfo and update_msg2 in that order.
			renlong.runOnMainThread(new Runnable() {
				@Override
				public void run() {
					DialogHelper.Confirm(renlong.this, 
							getText(ResourceHelper.getResourceID("string", "dialog_update_title")), 
							getText(ResourceHelper.getResourceID("string", "dialog_update_msg")).toString() + updateInfo + getText(ResourceHelper.getResourceID("string", "dialog_update_msg2")).toString(), 
							getText(ResourceHelper.getResourceID("string", "dialog_update_btnupdate")), 
							new DialogInterface.OnClickListener() {
						        @Override
						        public void onClick(DialogInterface dialog, int which) {
									// A fresh non-cancelable horizontal dialog with range 0 to 100
									// is built on each acceptance and shown before downloadPackage
									// starts, so the first progress values reach it.
									updateProgressDialog = new ProgressDialog(renlong.this);
									updateProgressDialog.setCancelable(false);
									updateProgressDialog.setMessage(getText(ResourceHelper.getResourceID("string", "dialog_downloading_msg")));
									updateProgressDialog.setIndeterminate(false);
									updateProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
									updateProgressDialog.setMax(100);
									updateProgressDialog.setProgress(0);
									updateProgressDialog.show();
									updateMgr.downloadPackage();
						        } }, 
						        getText(ResourceHelper.getResourceID("string", "dialog_update_btnnext")), 
						        null, 
						        !isForce);
				}
			});
		}
	};	
	
	static {
        // Runs once when the class is first loaded, before any onCreate, so native methods are
        // callable from then on.
        System.loadLibrary("game");
    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		if (sMainThreadHandler == null) {
			sMainThreadHandler = new Handler();
		}
		//print umeng debug log
		MobclickAgent.setDebugMode(true);
		//initial app info
		AppInfo.init(this);
		//initial update manager
        updateMgr = new UpdateManager(this, appUpdateCb);
		//initial custom dialog
		CustomDialog.init();
		//initial sdk
		SDKHelper.setGLSurfaceView(Cocos2dxGLSurfaceView.getInstance());
		// The GL surface view is handed over first so that SDKHelper.runOnGLThread queues SDK
		// callbacks on the render thread instead of running them inline.
		SDKHelper.initSDK(this);
	}
	
	/**
	 * Before the first onCreate the handler is null and the runnable is silently dropped.
	 */
	public static void runOnMainThread(Runnable r) {
		if (sMainThreadHandler != null) {
			sMainThreadHandler.post(r);
		}
	}
	
    public void onStart() {
        super.onStart();
    }
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		SDKHelper.onResume(this);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		// The first pause only clears isAppForeground; SDKHelper.onPause is forwarded from the
		// second pause on.
		if (!isAppForeground) {
			SDKHelper.onPause(this);
		}
		if (isAppForeground) {
			isAppForeground = false;
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		SDKHelper.onDestroy();
	}
	
    public void onStop() {
		super.onStop();
		SDKHelper.onStop();
	}
	
    /**
     * Looks for a running process named after this package with foreground importance; a null
     * process list counts as not foreground.
     */
    public boolean isAppOnForeground() {
		ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
		String packageName = getApplicationContext().getPackageName();
		List<RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
		if (appProcesses == null)
			return false;
		for (RunningAppProcessInfo appProcess : appProcesses) {
		// The name of the process that this object is associated with.
			if (appProcess.processName.equals(packageName)
					&& appProcess.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
				return true;
			}
		}
		return false;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		SDKHelper.onActivityResult(requestCode, resultCode, data);
	}	
	
    @Override  
    public void onNewIntent(Intent intent) {  
        super.onNewIntent(intent);  
        SDKHelper.onNewIntent(intent);
    }	
}
