/*
 * Builds a watch address from the extra and sends it in an ACTION_VIEW intent, then finishes at
 * once, so no empty screen stays on the back stack.
 */
package com.mirator.inkanet.showroom;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * Plays the YouTube video named by the VIDEO_ID extra: its address goes to whatever app views
 * it (YouTube app or browser), and this screen closes.
 */
public class YoutubeActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String videoId = getIntent().getStringExtra("VIDEO_ID");
		startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("https://www.youtube.com/watch?v=" + videoId)));
		finish();
	}
}
