/*
 * Opens a video picker when first created. When a video comes back, it starts MainActivity with
 * the file path under "videopath". It finishes in every case, so a cancelled pick closes it as
 * well.
 */
package com.evnonex.videoandaudiomix;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The launcher: picks a video and opens MainActivity with its path.
 */
public class SelectVideoActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Skipped on re-creation, so a rotated screen does not open a second picker.
		if (savedInstanceState == null) {
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.setType("video/*");
			startActivityForResult(intent, 1);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK && data != null) {
			Intent intent = new Intent(this, MainActivity.class);
			intent.putExtra("videopath", ImageFilePath.getPath(this, data.getData()));
			startActivity(intent);
		}
		finish();
	}
}
