/*
 * Runs SplashScreen until its delayed start fires, then builds renlong from the captured intent
 * and checks the content view, the analytics debug log and what renlong handed to the stub
 * UCGameSDK. The second test expects that leaving the splash before the delay starts nothing.
 */
package com.velrora.renlong;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import cn.uc.gamesdk.UCGameSDK;
import cn.uc.gamesdk.UCLoginFaceType;
import cn.uc.gamesdk.UCOrientation;

import com.velrora.renlong.sdk.SplashScreen;

import java.time.Duration;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** The app's start: the launcher opens SplashScreen, which starts renlong after 900 ms. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
	@Test
	public void splashStartsTheGameWhoseOnCreateRunsWhole() {
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		// Robolectric's main looper is paused, so only advancing its clock by the full delay runs
		// the posted start. A shorter wait would leave the next started activity null.
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(900));
		// getNextStartedActivity consumes the intent it returns.
		Intent started = shadowOf(splash).getNextStartedActivity();
		assertEquals(renlong.class.getName(), started.getComponent().getClassName());
		assertTrue(splash.isFinishing());

		// Building renlong with the captured intent gives it exactly what the splash sent.
		renlong game = Robolectric.buildActivity(renlong.class, started).setup().get();
		ViewGroup content = game.findViewById(android.R.id.content);
		// The stub view records itself when it is built, so this holds when the first content
		// child is the most recently built view.
		assertSame(Cocos2dxGLSurfaceView.getInstance(), content.getChildAt(0));
		assertTrue(ShadowLog.getLogsForTag("MobclickAgent").stream().anyMatch(l -> l.msg.equals("setDebugMode true")));
		UCGameSDK sdk = UCGameSDK.defaultSDK();
		// The stub stores these settings unchanged, so each value is exactly what renlong.onCreate
		// passed in.
		assertEquals(529371, sdk.gameParamInfo.gameId);
		assertEquals(UCOrientation.PORTRAIT, sdk.orientation);
		assertEquals(UCLoginFaceType.USE_WIDGET, sdk.loginFaceType);
		assertTrue(sdk.floatButtonShown);
		assertEquals(0, sdk.floatButtonX);
		assertEquals(50, sdk.floatButtonY);
	}

	@Test
	public void splashLeftWithBackBeforeItsDelayStartsNothing() {
		ActivityController<SplashScreen> controller = Robolectric.buildActivity(SplashScreen.class).setup();
		// Back is pressed and the activity fully destroyed before the clock moves, so any pending
		// start must already be dropped when the 900 ms elapse.
		controller.get().onBackPressed();
		controller.pause().stop().destroy();
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(900));
		assertNull(shadowOf(controller.get()).getNextStartedActivity());
	}
}
