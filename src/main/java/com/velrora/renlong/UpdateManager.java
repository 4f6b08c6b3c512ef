/*
 * The three steps must run in order. The constructor's thread fills mForce and mPackageUrl,
 * downloadPackage reads them and writes the package to mPackageFile, and update gives that same
 * file to the installer. Network work runs on fresh threads, and results reach UpdateCallback only
 * through mHandler.
 */
package com.velrora.renlong;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

import org.json.JSONObject;

/**
 * App update flow. The constructor checks the version file at the update_url setting, e.g.
 * {"versionCode": 2, "force": false, "info": "...", "url": "http://.../renlong.apk"}, on a
 * background thread; downloadPackage fetches the package and update installs it. Every callback
 * is posted to the thread that created this object.
 */
public class UpdateManager {
	public interface UpdateCallback {
		void downloadProgressChanged(int downloadProgress);

		void downloadCompleted(Boolean isForce, Boolean success, CharSequence errorMsg);

		void downloadCanceled();

		void checkUpdateCompleted(Boolean isForce, CharSequence updateInfo);
	}

	private final Context mContext;
	private final UpdateCallback mCallback;
	/**
	 * new Handler() binds to the looper of the creating thread and throws if that thread has none,
	 * so the constructor must run on a looper thread such as the main one.
	 */
	private final Handler mHandler = new Handler();
	/**
	 * The download and the install use one fixed path, so each download overwrites the last file.
	 */
	private final File mPackageFile;
	/**
	 * mForce and mPackageUrl are written on the check thread and set only when a newer version is
	 * found. If they are never set, mPackageUrl stays null, the download throws inside its try,
	 * and it ends in downloadCompleted with success false.
	 */
	private boolean mForce;
	private String mPackageUrl;

	public UpdateManager(Context context, UpdateCallback callback) {
		mContext = context;
		mCallback = callback;
		mPackageFile = new File(context.getExternalFilesDir(null), "renlong.apk");
		// Creating the object is what sends the request.
		new Thread(new Runnable() {
			@Override
			public void run() {
				checkUpdate();
			}
		}).start();
	}

	/**
	 * Without a server, or with no newer version on it, nothing is reported.
	 */
	private void checkUpdate() {
		try {
			// If update_url is missing, the id is 0 and getString throws. That exception falls
			// into the empty catch, so nothing is reported.
			String url = mContext.getString(ResourceHelper.getResourceID("string", "update_url"));
			ByteArrayOutputStream json = new ByteArrayOutputStream();
			// Progress is off here so that fetching the version file never fires
			// downloadProgressChanged.
			copy(new URL(url).openConnection(), json, false);
			final JSONObject version = new JSONObject(json.toString("UTF-8"));
			// For example, a server versionCode of 2 against an installed 1 goes on, while 1
			// against 1 returns with no callback.
			if (version.getInt("versionCode") <= AppInfo.getVersionCode()) {
				return;
			}
			// A missing force reads as false and a missing info reads as "". A missing url makes
			// getString throw, so no question is posted.
			mForce = version.optBoolean("force");
			mPackageUrl = version.getString("url");
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					mCallback.checkUpdateCompleted(mForce, version.optString("info"));
				}
			});
		} catch (Exception e) {
		}
	}

	public void downloadPackage() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				// A null error means success. Otherwise e.toString(), the exception class plus its
				// message, becomes the text shown to the user.
				String error = null;
				try {
					// FileOutputStream truncates any earlier package at this path.
					OutputStream out = new FileOutputStream(mPackageFile);
					try {
						copy(new URL(mPackageUrl).openConnection(), out, true);
					} finally {
						// Closing in finally frees the file even when copy throws. A failure in
						// close is caught and reported like any other error.
						out.close();
					}
				} catch (Exception e) {
					error = e.toString();
				}
				// The anonymous Runnable can only capture a final local, so error is copied here.
				final String errorMsg = error;
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						mCallback.downloadCompleted(mForce, errorMsg == null, errorMsg);
					}
				});
			}
		}).start();
	}

	/**
	 * Reads the connection into out, reporting each new percent when progress is asked for and the
	 * length is known.
	 */
	private void copy(URLConnection connection, OutputStream out, boolean progress) throws Exception {
		// The length is -1 when the server sends none, and then no progress is reported.
		int length = connection.getContentLength();
		InputStream in = connection.getInputStream();
		try {
			byte[] buffer = new byte[8192];
			long done = 0;
			// Starting at -1 makes the first chunk always post, even when it rounds to 0%.
			int percent = -1;
			for (int n; (n = in.read(buffer)) != -1;) {
				out.write(buffer, 0, n);
				done += n;
				// done is a long, so done * 100 cannot overflow past 21 MB. For a 20000-byte body
				// read in 8192-byte chunks, the values are 40, 81 and then 100.
				if (progress && length > 0 && done * 100 / length != percent) {
					// Only changes are posted, so there are at most 101 progress callbacks for a
					// download.
					final int value = percent = (int) (done * 100 / length);
					mHandler.post(new Runnable() {
						@Override
						public void run() {
							mCallback.downloadProgressChanged(value);
						}
					});
				}
			}
		} finally {
			// Only the input stream is closed here; the caller owns and closes out.
			in.close();
		}
	}

	/**
	 * Starts the package installer on the downloaded file.
	 */
	public void update() {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(mPackageFile), "application/vnd.android.package-archive");
		// This flag is needed because mContext may not be an activity, and starting an activity
		// from any other context without it throws.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		mContext.startActivity(intent);
	}
}
