/*
 * Inflates R.layout.splash and posts finish() to a Handler on the thread running onCreate, so
 * after 2000 ms the activity ends with no user input.
 */
package com.OBREDOR.PROJECT17;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

/**
 * Shown over MainActivity at launch. It closes itself after two seconds and uncovers the main
 * screen beneath it.
 */
public class Splash extends Activity{
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		
		// 2초 후 스플래시 화면 닫기
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				finish();
			}
		}, 2000);
	}
}
