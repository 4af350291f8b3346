/*
 * Drives the TrimAudio activity under Robolectric against a generated five-second tone. One test
 * sets the start and end seek bars, confirms, and checks the returned file's folder and length.
 * The other presses back and expects a cancelled result with no data. Both tests build the
 * activity through open().
 */
package com.evnonex.videoandaudiomix;

import static com.evnonex.videoandaudiomix.MainActivityTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class TrimAudioTest {

	/**
	 * The generated file's path goes in the "audioPath" extra, and setup() runs the activity's
	 * creation lifecycle before it is returned.
	 */
	static TrimAudio open() throws Exception {
		String audio = Media.make("audio.mp3", "sine=duration=5");
		return Robolectric.buildActivity(TrimAudio.class,
				new Intent().putExtra("audioPath", audio)).setup().get();
	}

	@Test
	public void cutsTheChosenSecondsIntoTrimAudioFolder() throws Exception {
		// Runs async tasks inline so the trim completes during the click, and it is set before
		// open() builds the activity.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		TrimAudio activity = open();
		((SeekBar) activity.findViewById(R.id.startSeekBar)).setProgress(1);
		((SeekBar) activity.findViewById(R.id.endSeekBar)).setProgress(3);
		activity.findViewById(R.id.trimDone).performClick();
		idle();

		ShadowActivity shadow = shadowOf(activity);
		assertEquals(Activity.RESULT_OK, shadow.getResultCode());
		File result = new File(shadow.getResultIntent().getStringExtra("Result"));
		assertEquals(new File(Environment.getExternalStorageDirectory(), "TrimAudio"),
				result.getParentFile());
		// Start 1 and end 3 should give 3 − 1 = 2 seconds, and the 0.15 delta accepts 1.85 to
		// 2.15.
		assertEquals(2, Media.seconds(result.getPath()), 0.15);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void backCancels() throws Exception {
		TrimAudio activity = open();
		activity.onBackPressed();
		assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
		assertNull(shadowOf(activity).getResultIntent());
	}
}
