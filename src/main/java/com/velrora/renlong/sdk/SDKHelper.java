/*
 * Static bridge between the game and UCGameSDK. initSDK stores the activity context, an
 * SDKCallbacks holder and a UI-thread Handler, sets up orientation, logout notices and the login
 * UI, then initializes the SDK and adds a float button when init returns code 0. login, logout,
 * pay and onExit are posted to the UI thread 300 ms later, and their results return through
 * sCallbacks. initSDK must run first, because the other methods use sContext and sCallbacks
 * unchecked.
 */
package com.velrora.renlong.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.util.Log;

import cn.uc.gamesdk.UCCallbackListener;
import cn.uc.gamesdk.UCCallbackListenerNullException;
import cn.uc.gamesdk.UCFloatButtonCreateException;
import cn.uc.gamesdk.UCGameSDK;
import cn.uc.gamesdk.UCLogLevel;
import cn.uc.gamesdk.UCLoginFaceType;
import cn.uc.gamesdk.UCOrientation;
import cn.uc.gamesdk.info.FeatureSwitch;
import cn.uc.gamesdk.info.GameParamInfo;
import cn.uc.gamesdk.info.OrderInfo;
import cn.uc.gamesdk.info.PaymentInfo;

import com.velrora.renlong.Language;

public class SDKHelper {
	/**
	 * Set by initSDK and cast to Activity by the SDK calls here, so it must be the hosting
	 * Activity.
	 */
	protected static Context sContext;
	
	protected static SDKCallbacks sCallbacks;
	
	protected static Handler sMainThreadHandler = null;
	
	protected static GLSurfaceView sGLSurfaceView = null;
	
    /**
     * With no surface view set, r runs at once on the calling thread rather than the render
     * thread.
     */
    public static void runOnGLThread(final Runnable r) {
    	if (sGLSurfaceView != null) {
    		sGLSurfaceView.queueEvent(r);
    	} else {
    		Log.i("TencentAPIHelper", "runOnGLThread sGLSurfaceView is null");
    		r.run();
    	}
    }

    /**
     * Each request waits 300 ms; before initSDK creates the handler, the runnable is discarded.
     */
    public static void runOnMainThread(final Runnable r) {
    	if (sMainThreadHandler != null) {
    		sMainThreadHandler.postDelayed(r, 300);
    	}
    }
    
	public static void setGLSurfaceView(GLSurfaceView value) {
		sGLSurfaceView = value;
	}
	
	public static void initSDK(Context context) {
		if (context != null) {
			sContext = context;
			sCallbacks = new SDKCallbacks();
			
			// Created on the thread calling initSDK, which from the activity's onCreate is the UI
			// thread.
			if (sMainThreadHandler == null) {
				sMainThreadHandler = new Handler();
			}
			
	        GameParamInfo gpi = new GameParamInfo();
	        gpi.setGameId(529371);
	        FeatureSwitch fs = new FeatureSwitch(true,false);
	        gpi.setFeatureSwitch(fs);
	        
	        // All three setup calls share one try, so a throw while registering the listener also
	        // skips setLoginUISwitch.
	        try {
	        	//默认竖屏
	            UCGameSDK.defaultSDK().setOrientation(UCOrientation.PORTRAIT);
	            //注销
	            UCGameSDK.defaultSDK().setLogoutNotifyListener(new UCCallbackListener<String>() {
	             @Override
	             public void callback(int statuscode, String data) {
	        			SDKHelper.runOnGLThread(new Runnable() {
	    					@Override
	    					public void run() {
	    						SDKHelper.sCallbacks.loginOutFinish();
	    					}
	    				});
	             }
	            });
	            UCGameSDK.defaultSDK().setLoginUISwitch(UCLoginFaceType.USE_WIDGET);
	        } catch (UCCallbackListenerNullException e) {
	        }
	        try {
	            UCGameSDK.defaultSDK().initSDK((Activity)sContext,UCLogLevel.ERROR, false, gpi, new UCCallbackListener<String>(){
	                @Override
	                public void callback(int code, String msg) {
	                    // Only code 0 creates the float button; other init results leave it
	                    // absent.
	                    switch(code){
	                    case 0:
	                    	// 初始化成功
	                        ucSdkFloatButton();
	                        break;
	                    default:
	                    	break;
	                    }
	                }
	            });
	        } catch (UCCallbackListenerNullException e) {
	        }
		}
	}
	public static void ucSdkFloatButton(){
        try {
        	UCGameSDK.defaultSDK().createFloatButton((Activity)sContext, new UCCallbackListener<String>() {
				@Override
				public void callback(int statuscode, String data) {
					 Log.d("SelectServerActivity`floatButton Callback", "statusCode == " + statuscode + "  data == " + data);
				}
        	});
        	UCGameSDK.defaultSDK().showFloatButton((Activity)sContext, 0, 50, true);
        } catch (UCCallbackListenerNullException e) {
        } catch (UCFloatButtonCreateException e) {
		}
	}
	public static void login() {
		runOnMainThread(new Runnable() {
			@Override
			public void run() {
				
		        UCCallbackListener<String> loginCallbackListener = new UCCallbackListener<String>(){
		            @Override
		            public void callback(int code, String msg) {
		            	Log.e("UCGameSDK","UCGameSdk登录接口返回数据:code=" + code + ",msg="+msg);
		                // Code 0 reports success with the SDK's session id and a localized default
		                // name. -600 reports failure only when no session token is held, so
		                // closing the login screen while logged in sends nothing. Any other code
		                // reports failure.
		                switch(code){
		                case 0:
		                	String sid = UCGameSDK.defaultSDK().getSid();
							sCallbacks.loginFinish(true,"", Language.getLocalizedString("defaultusername"), sid);
		                    break;
		                case -600:
		                	if (!isLogined()) {
		            			// 登陆界面退出
		                		sCallbacks.loginFinish(false, "", "", "");
		                	}
		                    break;
		                default:
		        			// 登陆失败
		                	sCallbacks.loginFinish(false, "", "", "");
		                    break;
		                }
		            }
		        };
		        
		        try {
	                UCGameSDK.defaultSDK().login((Activity)sContext, loginCallbackListener);
	            } catch (UCCallbackListenerNullException e) {
	            }
			}
		});
	}
	
	public static void logout() {
		runOnMainThread(new Runnable() {
			@Override
			public void run() {
				try {
	                UCGameSDK.defaultSDK().logout();
	            } catch (UCCallbackListenerNullException e) {
	            }
			}
		});
	}
	
	public static void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
	
	public static void pay(String dealSeq, String productID, String productName,
            String productType, float price) {
		runOnMainThread(new Runnable() {
			@Override
	        public void run() {
				
	        	UCCallbackListener<OrderInfo> payResultListener = new UCCallbackListener<OrderInfo>(){
					@Override
					public void callback(int statusCode, OrderInfo orderInfo) {
						if(statusCode == -10){
			                //没有初始化
							Log.d("PayTag", "SDK no init");
			            }
			            if(statusCode == 0){
			                //支付完成
			            	Log.d("PayTag", "pay succeed");
			                if(orderInfo != null){
			                    String orderId = orderInfo.getOrderId();
			                    float orderAmount = orderInfo.getOrderAmount();//订单付款总金额
			                    int payWay = orderInfo.getPayWay();//支付方式
			                    String payWayName = orderInfo.getPayWayName();//支付方式名称
			                    Log.d("PayTag", orderId + "," + orderAmount + "," + payWay + "," +payWayName);
			                }
			            }
			            if(statusCode == -500){
			                //充值中退出
			            	Log.d("PayTag", "pay user exit");
			            }
						// Reached for every status after the logging, so the game hears the
						// payment ended even for -500 or -10.
						sCallbacks.payFinish();
					}
					
	            };
	            
				// Start a payment request
				PaymentInfo pInfo = new PaymentInfo();

				pInfo.setCustomInfo(dealSeq);
				pInfo.setRoleId(userId());
				pInfo.setRoleName(nickName());
				Log.d("PayTag", "userId=" + userId() + "nickName=" + nickName());
				pInfo.setAmount(price);
				try {
	                UCGameSDK.defaultSDK().pay(
	                		sContext,//充值的上下文
	                        pInfo,//支付信息
	                        payResultListener);//支付界面关闭后的回调
	            } catch (UCCallbackListenerNullException e) {
	            }
			}
		});
	}
	
	/**
	 * These accessors turn a null field into an empty string, but they need sCallbacks to exist.
	 */
	public static String nickName() {
		return sCallbacks.mAccountName == null ? "" : sCallbacks.mAccountName;
	}
	
	public static String userId() {
		return sCallbacks.mAccountID == null ? "" : sCallbacks.mAccountID;
	}
	
	public static String session() {
		return sCallbacks.mToken == null ? "" : sCallbacks.mToken;
	}
	
	public static boolean isLogined() {
		String session = session();
		// session() never returns null, so this is just a non-empty check.
		return session != null && session.length() > 0;
	}
	
	public static void onResume(Activity activity) {
	}
	
	public static void onPause(Activity activity) {
    }
	
	public static void onDestroy() {
		//销毁悬浮按钮
		UCGameSDK.defaultSDK().destoryFloatButton((Activity)sContext);
	}
	
	public static boolean onExit() {
		runOnMainThread(new Runnable() {
			@Override
			public void run() {
				UCGameSDK.defaultSDK().exitSDK((Activity)sContext, new UCCallbackListener<String>() {

					@Override
					public void callback(int statusCode, String data) {
						// The first test is implied by the second, so only status -702 ends the
						// process.
						if (-703 != statusCode && -702 == statusCode) {
							// 退出SDK
							Log.e("UCGameSDK","退出SDK");
							System.exit(0);
						}
					}
				});
			}
		});

		// Returns true immediately, before the delayed exit dialog has even been shown.
		return true;
	}
	
	public static void openUserCenter() {
		try {
			UCGameSDK.defaultSDK().enterUserCenter((Activity)sContext, 
				new UCCallbackListener<String>() {	
					@Override
					public void callback(int statuscode, String paramString) {
					}
				}
			);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static void onStop() {
	}
	
    public static void onNewIntent(Intent intent) {
	}
	
	public static void onLevelUp(int level) {
	}
	
	public static void setRoleInfo(String sid, String rid) {
	}
	
	public static void showInterstitialAd() {
	}
}
