/*
 * Checks the launcher's round trip. setupActivity opens the video picker, receiveResult answers it
 * with a file Uri for a video made by Media, and the test expects MainActivity to start with that
 * file's path and the launcher to finish.
 */
package com.evnonex.videoandaudiomix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SelectVideoActivityTest {

	@Test
	public void pickedVideoOpensMainActivityWithItsPath() throws Exception {
		String video = Media.video();
		Activity activity = Robolectric.setupActivity(SelectVideoActivity.class);
		ShadowActivity shadow = shadowOf(activity);
		Intent picker = shadow.getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
		// The picker must ask for any video type and nothing wider.
		assertEquals("video/*", picker.getType());

		shadow.receiveResult(picker, Activity.RESULT_OK,
				new Intent().setData(Uri.fromFile(new File(video))));

		Intent main = shadow.getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
		// A file Uri takes the first branch of ImageFilePath.getPath, so the path comes back
		// exactly as Media wrote it.
		assertEquals(video, main.getStringExtra("videopath"));
		assertTrue(activity.isFinishing());
	}
}
