/*
 * Serves the version file and the package from a local HttpServer on the port that update_url must
 * name. Each test builds renlong, which starts UpdateManager's check. The test then alternates
 * sleeping with idling the main looper, so the background threads' posted callbacks run and the
 * dialogs, progress and install intent can be checked.
 */
package com.velrora.renlong;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;

import com.sun.net.httpserver.HttpServer;
import com.velrora.renlong.uc.R;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The update flow that renlong starts, against an update server on the port update_url names. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
	/**
	 * These bytes are the package body, compared byte for byte with the downloaded file.
	 */
	private static final byte[] PACKAGE = "renlong package v2".getBytes(StandardCharsets.UTF_8);
	/**
	 * The counters are atomic because the server's handler threads increment them while the test
	 * thread reads them.
	 */
	private final AtomicInteger versionRequests = new AtomicInteger();
	private final AtomicInteger packageRequests = new AtomicInteger();
	private HttpServer server;
	private String versionFile;

	@Before
	public void startServer() throws Exception {
		// The port is fixed and must match the update_url used in the test build. A backlog of 0
		// means the system default.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 18093), 0);
		// One context covers every path under /renlong/, so the version file and packages share a
		// handler.
		server.createContext("/renlong/", exchange -> {
			String path = exchange.getRequestURI().getPath();
			// For example, /renlong/renlong.apk gets 200 with PACKAGE, /renlong/missing.apk gets
			// 404 but is still counted, and any other path gets the version file.
			boolean isPackage = path.endsWith(".apk");
			(isPackage ? packageRequests : versionRequests).incrementAndGet();
			byte[] body = isPackage ? PACKAGE : versionFile.getBytes(StandardCharsets.UTF_8);
			// HttpURLConnection throws on reading a 404 body, which is how the missing package
			// makes the download fail.
			exchange.sendResponseHeaders(isPackage && !path.endsWith("/renlong.apk") ? 404 : 200, body.length);
			exchange.getResponseBody().write(body);
			// Closing the exchange ends the response, so the client's read loop sees end of
			// stream.
			exchange.close();
		});
		server.start();
	}

	@After
	public void stopServer() {
		// A delay of 0 frees the port at once, so the next test's startServer can bind it again.
		server.stop(0);
	}

	private renlong startGame(int versionCode, boolean force, String packageName) {
		versionFile = "{\"versionCode\": " + versionCode + ", \"force\": " + force
				+ ", \"info\": \"New levels\", \"url\": \"http://127.0.0.1:18093/renlong/" + packageName + "\"}";
		return Robolectric.buildActivity(renlong.class).setup().get();
	}

	/** Runs the main thread until the condition holds, for 5 s at most. */
	private static boolean await(BooleanSupplier condition) throws InterruptedException {
		// 250 passes of 20 ms give the 5 s. Sleeping gives the background threads time to run, and
		// idling runs whatever they posted.
		for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
			Thread.sleep(20);
			shadowOf(getMainLooper()).idle();
		}
		// The condition is checked once more, so a condition that turned true during the last idle
		// still counts.
		return condition.getAsBoolean();
	}

	/** Waits for a question other than the one given. */
	private static AlertDialog awaitDialogAfter(Dialog previous) throws InterruptedException {
		assertTrue(await(() -> {
			Dialog latest = ShadowDialog.getLatestDialog();
			// ProgressDialog is a subclass of AlertDialog, so it is excluded to keep the cast
			// below from returning the download's progress dialog.
			return latest != previous && latest != null && latest.isShowing() && !(latest instanceof ProgressDialog);
		}));
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	@Test
	public void newerVersionAsksToUpdate() throws Exception {
		// Together with sameVersionShowsNothing, this pins the installed versionCode at 1: 2 is
		// newer, and 1 is not.
		renlong game = startGame(2, false, "renlong.apk");
		AlertDialog dialog = awaitDialogAfter(null);
		assertEquals(game.getText(R.string.dialog_update_title), shadowOf(dialog).getTitle());
		// The message is dialog_update_msg, then the server's info, then dialog_update_msg2. It
		// stays cancelable because force is false.
		assertEquals(game.getString(R.string.dialog_update_msg) + "New levels" + game.getString(R.string.dialog_update_msg2),
				shadowOf(dialog).getMessage().toString());
		assertEquals(game.getText(R.string.dialog_update_btnupdate), dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText());
		assertEquals(game.getText(R.string.dialog_update_btnnext), dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText());
		assertTrue(shadowOf(dialog).isCancelable());
	}

	@Test
	public void sameVersionShowsNothing() throws Exception {
		startGame(1, false, "renlong.apk");
		// The test waits until the check has actually run, then allows 200 ms for a late post
		// before asserting that no dialog appeared.
		assertTrue(await(() -> versionRequests.get() == 1));
		Thread.sleep(200);
		shadowOf(getMainLooper()).idle();
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void updateDownloadsWithProgressAndInstalls() throws Exception {
		renlong game = startGame(2, false, "renlong.apk");
		AlertDialog dialog = awaitDialogAfter(null);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The click only queues renlong's listener. Idling runs it, which shows the progress
		// dialog and starts the download thread.
		shadowOf(getMainLooper()).idle();
		ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
		// A maximum of 100 matches the percentages that UpdateManager.copy reports.
		assertEquals(100, progress.getMax());
		// peekNextStartedActivity leaves the intent in place, so getNextStartedActivity below
		// still returns it.
		assertTrue(await(() -> shadowOf(game).peekNextStartedActivity() != null));
		Intent install = shadowOf(game).getNextStartedActivity();
		// The final chunk makes done equal the content length, so the last report is 100. The
		// progress dialog is gone once the installer starts.
		assertEquals(100, progress.getProgress());
		assertFalse(progress.isShowing());
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The install intent's data path is read back to prove it is the file the download wrote.
		assertArrayEquals(PACKAGE, Files.readAllBytes(new File(install.getData().getPath()).toPath()));
	}

	@Test
	public void forcedUpdateWhoseDownloadFailsOffersRetry() throws Exception {
		// missing.apk gets a 404, so the download fails. force true makes both the question and
		// the error dialog non-cancelable.
		renlong game = startGame(2, true, "missing.apk");
		AlertDialog dialog = awaitDialogAfter(null);
		assertFalse(shadowOf(dialog).isCancelable());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(getMainLooper()).idle();
		// Passing the update question excludes it, so the test waits for the new error dialog.
		AlertDialog error = awaitDialogAfter(dialog);
		assertEquals(game.getText(R.string.dialog_error_title), shadowOf(error).getTitle());
		assertEquals(game.getText(R.string.dialog_downfailed_btndown), error.getButton(AlertDialog.BUTTON_POSITIVE).getText());
		assertFalse(shadowOf(error).isCancelable());
		error.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(getMainLooper()).idle();
		// A second package request shows that retry ran downloadPackage again. The failed 404
		// request counted as the first.
		assertTrue(await(() -> packageRequests.get() == 2));
	}
}
