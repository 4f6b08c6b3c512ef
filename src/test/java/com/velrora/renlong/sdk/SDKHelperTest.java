/*
 * Each test starts renlong as the app does, calls SDKHelper's static methods, and idles the main
 * looper long enough for the delayed work SDKHelper posts. The stub UCGameSDK answers
 * synchronously with its loginCode and paid fields, so after one idle the result shows in
 * SDKHelper's getters, in the PayTag and MobclickAgent logs, or in the stub's recorded fields.
 */
package com.velrora.renlong.sdk;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;

import cn.uc.gamesdk.UCGameSDK;

import com.velrora.renlong.renlong;
import com.velrora.renlong.uc.R;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** The game's calls into SDKHelper, made after renlong has started as the app starts it. */
@RunWith(RobolectricTestRunner.class)
public class SDKHelperTest {
	/**
	 * defaultSDK returns one static instance, the same one renlong talks to, so its answer fields
	 * carry over between tests unless they are reset.
	 */
	private final UCGameSDK sdk = UCGameSDK.defaultSDK();
	private ActivityController<renlong> game;

	@Before
	public void startGame() {
		// These resets must run before setup, since renlong's startup may already reach the SDK.
		sdk.loginCode = 0;
		sdk.paid = false;
		game = Robolectric.buildActivity(renlong.class).setup();
	}

	/** SDKHelper.runOnMainThread waits 300 ms. */
	private static void runMainThread() {
		// The idle must cover SDKHelper's whole 300 ms delay; idling less leaves its posted work
		// unrun.
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
	}

	private static long logs(String tag, String msg) {
		// This counts exact message matches among every log of the tag since the test began.
		return ShadowLog.getLogsForTag(tag).stream().filter(l -> l.msg.equals(msg)).count();
	}

	@Test
	public void loginKeepsTheAccountAndClosingTheLoginKeepsIt() {
		SDKHelper.login();
		runMainThread();
		assertTrue(SDKHelper.isLogined());
		// A fresh login has the default nickname, the stub's session id and an empty user id.
		assertEquals(game.get().getString(R.string.defaultusername), SDKHelper.nickName());
		assertEquals(sdk.getSid(), SDKHelper.session());
		assertEquals("", SDKHelper.userId());

		String sid = SDKHelper.session();
		// The stub keeps its session id on a nonzero code, so an unchanged session means that
		// closing the login (-600) did not log the player out.
		sdk.loginCode = -600;
		SDKHelper.login();
		runMainThread();
		assertEquals(sid, SDKHelper.session());
	}

	@Test
	public void loginFailuresEndLoggedOut() {
		// -600 from logged out stays logged out. -10 after a successful login logs out and empties
		// the nickname.
		sdk.loginCode = -600;
		SDKHelper.login();
		runMainThread();
		assertFalse(SDKHelper.isLogined());

		sdk.loginCode = 0;
		SDKHelper.login();
		runMainThread();
		sdk.loginCode = -10;
		SDKHelper.login();
		runMainThread();
		assertFalse(SDKHelper.isLogined());
		assertEquals("", SDKHelper.nickName());
	}

	@Test
	public void logoutClearsTheAccount() {
		SDKHelper.login();
		runMainThread();
		// The logout goes through the stub's logout, which calls the listener that renlong
		// registered, and that listener empties the account.
		SDKHelper.logout();
		runMainThread();
		assertFalse(SDKHelper.isLogined());
		assertEquals("", SDKHelper.nickName());
		assertEquals("", SDKHelper.userId());
	}

	@Test
	public void payReachesTheSdkAndFinishesPaidOrNot() {
		SDKHelper.login();
		runMainThread();
		// The first argument becomes customInfo and the last becomes the amount. The role name is
		// the nickname and the role id is empty. The stub answers -500, which logs "pay user
		// exit".
		SDKHelper.pay("deal-7", "p1", "Gems", "coin", 6f);
		runMainThread();
		assertEquals("deal-7", sdk.lastPayment.customInfo);
		assertEquals(6f, sdk.lastPayment.amount, 0f);
		assertEquals(SDKHelper.nickName(), sdk.lastPayment.roleName);
		assertEquals("", sdk.lastPayment.roleId);
		assertEquals(1, logs("PayTag", "pay user exit"));

		// Counting only "pay succeed" keeps the first payment's exit log out of this check.
		sdk.paid = true;
		SDKHelper.pay("deal-8", "p1", "Gems", "coin", 6f);
		runMainThread();
		assertEquals(1, logs("PayTag", "pay succeed"));
	}

	@Test
	public void userCenterOpensForTheGame() {
		// No idle is needed here, because the call reaches the SDK synchronously with the game
		// activity.
		SDKHelper.openUserCenter();
		assertSame(game.get(), sdk.userCenterActivity);
	}

	@Test
	public void exitReturnsAtOnceAndStayingKeepsTheGame() {
		// onExit returns true at once. The stub's default exitCode of -703 keeps the game, so it
		// is not finishing.
		assertTrue(SDKHelper.onExit());
		runMainThread();
		assertFalse(game.get().isFinishing());
	}

	@Test
	public void lifecycleReachesAnalyticsAndDestroyRemovesTheFloatButton() {
		// setup already resumed once. Then pause, resume and pause give 2 onResume and 2 onPause
		// logs; stop adds none.
		game.pause().resume().pause().stop();
		assertEquals(2, logs("MobclickAgent", "onResume renlong"));
		assertEquals(2, logs("MobclickAgent", "onPause renlong"));
		assertTrue(sdk.floatButtonShown);
		// Destroying the game should reach destoryFloatButton, which clears both float button
		// flags.
		game.destroy();
		assertFalse(sdk.floatButtonCreated);
		assertFalse(sdk.floatButtonShown);
	}

	@Test
	public void foregroundFollowsTheProcessImportance() {
		// The first check uses Robolectric's default process list. Replacing that list with one
		// cached entry for this package flips the answer, so isAppOnForeground reads its package's
		// importance.
		assertTrue(game.get().isAppOnForeground());
		ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
				game.get().getPackageName(), 1, null);
		process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
		ArrayList<ActivityManager.RunningAppProcessInfo> processes = new ArrayList<>();
		processes.add(process);
		shadowOf((ActivityManager) game.get().getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(processes);
		assertFalse(game.get().isAppOnForeground());
	}
}
