// Stand-in for the UC game SDK (sign-in and billing, served by no registry). No UC service is
// reached: it keeps the state a session has and answers at once on the calling thread. Pay answers
// unpaid unless a test sets paid.
package cn.uc.gamesdk;

import android.app.Activity;
import android.content.Context;

import cn.uc.gamesdk.info.GameParamInfo;
import cn.uc.gamesdk.info.OrderInfo;
import cn.uc.gamesdk.info.PaymentInfo;

import java.util.UUID;

public class UCGameSDK {
	private static final UCGameSDK sDefault = new UCGameSDK();

	/** The answer of the next logins: 0 signs in, -600 is the player closing the login. */
	public int loginCode = 0;
	/** The answer of pay: unpaid (-500) unless set. */
	public boolean paid = false;
	/** The answer of exitSDK: -703 keeps the game, -702 leaves it. */
	public int exitCode = -703;

	public UCOrientation orientation;
	public UCLoginFaceType loginFaceType;
	public GameParamInfo gameParamInfo;
	public boolean floatButtonCreated, floatButtonShown;
	public int floatButtonX, floatButtonY;
	public PaymentInfo lastPayment;
	public Activity userCenterActivity;
	private UCCallbackListener<String> mLogoutListener;
	private String mSid = "";
	private int mOrders;

	public static UCGameSDK defaultSDK() {
		return sDefault;
	}

	private static void check(UCCallbackListener<?> listener) throws UCCallbackListenerNullException {
		if (listener == null) {
			throw new UCCallbackListenerNullException("callback listener is null");
		}
	}

	public void setOrientation(UCOrientation orientation) {
		this.orientation = orientation;
	}

	public void setLogoutNotifyListener(UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
		check(listener);
		mLogoutListener = listener;
	}

	public void setLoginUISwitch(UCLoginFaceType type) {
		loginFaceType = type;
	}

	public void initSDK(Activity activity, UCLogLevel level, boolean debug, GameParamInfo info,
			UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
		check(listener);
		gameParamInfo = info;
		listener.callback(0, "init succeeded");
	}

	public void createFloatButton(Activity activity, UCCallbackListener<String> listener)
			throws UCCallbackListenerNullException, UCFloatButtonCreateException {
		check(listener);
		if (activity == null) {
			throw new UCFloatButtonCreateException("no activity");
		}
		floatButtonCreated = true;
	}

	public void showFloatButton(Activity activity, int x, int y, boolean visible) throws UCFloatButtonCreateException {
		if (!floatButtonCreated) {
			throw new UCFloatButtonCreateException("float button not created");
		}
		floatButtonShown = visible;
		floatButtonX = x;
		floatButtonY = y;
	}

	public void destoryFloatButton(Activity activity) {
		floatButtonCreated = false;
		floatButtonShown = false;
	}

	public void login(Activity activity, UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
		check(listener);
		if (loginCode == 0) {
			mSid = UUID.randomUUID().toString();
		}
		listener.callback(loginCode, loginCode == 0 ? "login succeeded" : "login failed");
	}

	public String getSid() {
		return mSid;
	}

	public void logout() throws UCCallbackListenerNullException {
		check(mLogoutListener);
		mSid = "";
		mLogoutListener.callback(0, "logout succeeded");
	}

	public void pay(Context context, PaymentInfo info, UCCallbackListener<OrderInfo> listener)
			throws UCCallbackListenerNullException {
		check(listener);
		lastPayment = info;
		if (paid) {
			listener.callback(0, new OrderInfo("order-" + (++mOrders), info.amount));
		} else {
			listener.callback(-500, null);
		}
	}

	public void exitSDK(Activity activity, UCCallbackListener<String> listener) {
		listener.callback(exitCode, "");
	}

	public void enterUserCenter(Activity activity, UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
		check(listener);
		userCenterActivity = activity;
	}
}
