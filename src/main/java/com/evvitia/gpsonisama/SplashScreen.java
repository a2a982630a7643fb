/*
 * Shows the splash layout, then after 2000 ms a Handler callback finishes this screen and opens
 * MainActivity. The Handler is kept in a field so that onDestroy can reach its queue.
 */
package com.evvitia.gpsonisama;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

public class SplashScreen extends Activity{
	private Handler myHandler;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 setContentView(R.layout.splash_sceen);
		 
		 myHandler = new Handler();
		myHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// Finishing removes the splash from the back stack, so pressing Back from
				// MainActivity won't show it again.
				SplashScreen.this.finish();
		        Intent goMain = new Intent(getApplicationContext(), MainActivity.class);
		        startActivity(goMain);
			}
		}, 2000);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Leaving before the delay ends cancels the pending start of MainActivity.
		myHandler.removeCallbacksAndMessages(null);
	}
}
