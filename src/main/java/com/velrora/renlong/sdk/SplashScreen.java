package com.velrora.renlong.sdk;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import com.velrora.renlong.renlong;

public class SplashScreen extends Activity
{
	private static Handler sHandler = null;

    public void onCreate(Bundle icicle)
    {
    	super.onCreate(icicle);
        
      	getWindow().setFormat(PixelFormat.RGBA_8888);


      	getWindow().addFlags(WindowManager.LayoutParams.FLAG_DITHER);
      	
      	sHandler = new Handler();
		
      	// After 900 ms the main activity starts and the splash calls finish(), so the Back key
      	// does not return to the splash. A splash destroyed before then starts nothing.
      	sHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				changeLogo();
			}
		}, 900);
    }
    
    @Override
    protected void onDestroy()
    {
    	super.onDestroy();
    	sHandler.removeCallbacksAndMessages(null);
    }
    
    private void changeLogo()
    {
        Intent mainIntent = new Intent(this, renlong.class);
        startActivity(mainIntent);
        finish();
    }
}
