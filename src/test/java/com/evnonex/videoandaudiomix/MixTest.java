/*
 * Robolectric tests of the merge step. Each test hands MainActivity an audio path the way
 * TrimAudio returns it (request code 100, extra "Result"), presses the mix button and checks the
 * file ffmpeg writes using ffprobe. Every AsyncTask body runs inline, so background work started
 * by the click has finished when the click returns. Media.feed then registers the output with the
 * shadowed media framework before idle lets the activity go on to VideoWithNativeAd.
 */
package com.evnonex.videoandaudiomix;

import static com.evnonex.videoandaudiomix.MainActivityTest.click;
import static com.evnonex.videoandaudiomix.MainActivityTest.idle;
import static com.evnonex.videoandaudiomix.MainActivityTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.widget.LinearLayout;
import android.widget.VideoView;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.facebook.android.VideoWithNativeAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MixTest {

	@Before
	public void runTasksAtOnce() {
		// Runs each AsyncTask body at once on the calling thread instead of on a background
		// executor.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	/** Mixes the audio, as TrimAudio returns it, into the video; returns the written file. */
	static String mix(String video, String audio) throws Exception {
		MainActivity activity = open(video);
		activity.onActivityResult(100, Activity.RESULT_OK, new Intent().putExtra("Result", audio));
		click(activity, R.id.mixaudiovideobutton);
		// Fed before idle, so anything that reads the output's metadata after the merge finds its
		// figures.
		String output = Media.feed(activity.output);
		idle();

		// The output lands in the MixAudioWithVideo folder with a numeric suffix.
		assertTrue(output.matches(".*/MixAudioWithVideo/VideoWithAudio\\d+\\.mp4"));
		String[] streams = Media.run("ffprobe", "-v", "error", "-show_entries",
				"stream=codec_type,duration", "-of", "csv=p=0", output).trim().split("\\s+");
		// There must be exactly one video stream and one audio stream.
		assertEquals(2, streams.length);
		double seconds = Media.seconds(video);
		for (String stream : streams) {
			// Each stream's duration must be within 0.2 s of the video's, whether the audio was
			// shorter or longer than the video.
			assertEquals(seconds, Double.parseDouble(stream.split(",")[1]), 0.2);
		}
		// Audio comes second, matching addAudioVideo, which maps the video from input 1 before the
		// audio from input 0.
		assertTrue(streams[1].startsWith("audio,"));
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The progress dialog ends at 100 and holds exactly one ad view in its container.
		assertEquals(100, ((NumberProgressBar) dialog.findViewById(R.id.progressbar)).getProgress());
		assertEquals(1, ((LinearLayout) dialog.findViewById(R.id.layoutContainer_dialog))
				.getChildCount());
		Intent result = shadowOf(activity).getNextStartedActivity();
		assertEquals(VideoWithNativeAd.class.getName(), result.getComponent().getClassName());
		VideoWithNativeAd screen = Robolectric.buildActivity(VideoWithNativeAd.class, result)
				.setup().get();
		assertEquals(output, shadowOf((VideoView) screen.findViewById(R.id.resultVideo))
				.getVideoPath());
		return output;
	}

	/** 2 s of audio go 3 times into 5 s of video. */
	@Test
	public void shorterAudioIsLooped() throws Exception {
		// Three 2 s passes give 6 s, so the last pass must be cut back by 1 s to stay within the
		// 0.2 s tolerance.
		mix(Media.make("video5.mp4", "testsrc=duration=5:size=160x120:rate=10"),
				Media.make("short.mp3", "sine=duration=2"));
	}

	/** 4.5 s counts as 4 whole seconds, as long as the video. */
	@Test
	public void longerAudioIsCut() throws Exception {
		// The extra half second beyond the video's 4 s must not appear in either stream.
		mix(Media.video(), Media.make("long.mp3", "sine=duration=4.5"));
	}

	/** Offline when the screen opens, online at the merge: the merge still runs. */
	@Test
	public void mergesAfterGoingOnline() throws Exception {
		ShadowConnectivityManager network = shadowOf((ConnectivityManager) RuntimeEnvironment
				.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE));
		// The network is off while the screen opens and back on before the merge.
		network.setDefaultNetworkActive(false);
		MainActivity activity = open(Media.video());
		network.setDefaultNetworkActive(true);
		activity.onActivityResult(100, Activity.RESULT_OK,
				new Intent().putExtra("Result", Media.make("long.mp3", "sine=duration=4.5")));
		click(activity, R.id.mixaudiovideobutton);
		Media.feed(activity.output);
		idle();
		// The result screen gets the same output path under "filepath".
		assertEquals(activity.output,
				shadowOf(activity).getNextStartedActivity().getStringExtra("filepath"));
	}

	@Test
	public void mergeWantsAPlayableAudio() throws Exception {
		MainActivity activity = open(Media.video());
		click(activity, R.id.mixaudiovideobutton);
		// With no audio delivered yet, pressing mix only shows this toast.
		assertEquals("Please select an audio.", ShadowToast.getTextOfLatestToast());

		String notAudio = Environment.getExternalStorageDirectory() + "/notes.txt";
		// The text path is delivered through the same result as a trimmed file and is refused only
		// when mix is pressed.
		activity.onActivityResult(100, Activity.RESULT_OK, new Intent().putExtra("Result", notAudio));
		click(activity, R.id.mixaudiovideobutton);
		assertEquals("Unsupported audio file..", ShadowToast.getTextOfLatestToast());
	}
}
