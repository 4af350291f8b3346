/*
 * Robolectric tests of MainActivity and RecordActivity that drive the screens as a user would.
 * open starts MainActivity with a "videopath" extra and runs the main looper. click advances
 * looper time before each press. pick answers the document picker with a chosen Uri and returns
 * the next activity started for result, which assertTrims checks is TrimAudio with request code
 * 100. Media files are made with ffmpeg and fed to the shadowed media framework, so these tests
 * need ffmpeg and ffprobe on the PATH.
 */
package com.evnonex.videoandaudiomix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * setup runs create, start and resume. idle then runs whatever the activity posted to the main
	 * looper before the test looks at it.
	 */
	static MainActivity open(String video) {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class,
				new Intent().putExtra("videopath", video)).setup().get();
		idle();
		return activity;
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Clicks as a user would, past the code's one-second guard against double clicks. */
	static void click(Activity activity, int id) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		activity.findViewById(id).performClick();
	}

	/** Picks the audio with the audio button and returns what it starts next. */
	static IntentForResult pick(MainActivity activity, Uri audio) {
		click(activity, R.id.audiobutton);
		// The picker must be ACTION_OPEN_DOCUMENT. receiveResult then delivers the Uri as the
		// picker would.
		Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.getAction());
		shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(audio));
		// This is null when the activity started nothing, which is how a refused pick shows up.
		return shadowOf(activity).getNextStartedActivityForResult();
	}

	static void assertTrims(IntentForResult trim, String audio) {
		assertEquals(TrimAudio.class.getName(), trim.intent.getComponent().getClassName());
		// Request code 100 is the same code MixTest replays to hand MainActivity a trimmed file.
		assertEquals(100, trim.requestCode);
		assertEquals(audio, trim.intent.getStringExtra("audioPath"));
	}

	@Test
	public void opensVideoWithThumbnailAndDuration() throws Exception {
		MainActivity activity = open(Media.video());
		assertNotNull(activity.imageView.getDrawable());
		// Media.video is 4 s long, and videoduration holds it in whole seconds.
		assertEquals(4, activity.videoduration);
		assertFalse(activity.isFinishing());
	}

	@Test
	public void unreadableVideoCloses() {
		// The file does not exist and has no fed metadata, so reading it fails.
		MainActivity activity = open(Environment.getExternalStorageDirectory() + "/none.mp4");
		assertEquals("Corroupted file...", ShadowToast.getTextOfLatestToast());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void playsVideoAndShowsThumbnailAgainWhenDone() throws Exception {
		String video = Media.video();
		MainActivity activity = open(video);
		click(activity, R.id.play);
		ShadowVideoView videoView = shadowOf(activity.videoView);
		assertEquals(video, videoView.getVideoPath());
		assertEquals(ShadowVideoView.START, videoView.getCurrentVideoState());
		assertEquals(View.INVISIBLE, activity.startvideobutton.getVisibility());

		// Invoked directly, because the shadow never finishes playback by itself.
		videoView.getOnCompletionListener().onCompletion(null);
		assertEquals(View.VISIBLE, activity.imageView.getVisibility());
		assertEquals(View.VISIBLE, activity.startvideobutton.getVisibility());
	}

	/** Answers every query of the media store with the one file it holds. */
	public static class AudioProvider extends ContentProvider {
		/**
		 * Static so the test can set the path before Robolectric creates the provider.
		 */
		static String path;

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args,
				String order) {
			// The cursor has the columns of the projection and one row, so a query for "_data"
			// gets the path back in column 0.
			MatrixCursor cursor = new MatrixCursor(projection);
			cursor.addRow(new Object[] { path });
			return cursor;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Test
	public void pickedAudioGoesToTrimAudio() throws Exception {
		MainActivity activity = open(Media.video());
		String audio = Media.make("audio.mp3", "sine=duration=2");
		assertTrims(pick(activity, Uri.fromFile(new File(audio))), audio);

		AudioProvider.path = audio;
		// Registered under the "media" authority, so the content Uri below resolves to this
		// provider.
		Robolectric.setupContentProvider(AudioProvider.class, "media");
		// This is not a document Uri, so ImageFilePath takes its content branch and queries
		// "_data" with no selection. The provider ignores the trailing 7.
		assertTrims(pick(activity, Uri.parse("content://media/external/audio/media/7")), audio);
		// No toast means neither pick was refused.
		assertNull(ShadowToast.getLatestToast());
	}

	@Test
	public void pickedAudioOfWrongFormatOrUnderOneSecondIsRefused() throws Exception {
		MainActivity activity = open(Media.video());
		File text = new File(Environment.getExternalStorageDirectory(), "notes.txt");
		assertTrue(text.createNewFile());
		// A text file is refused before TrimAudio is started.
		assertNull(pick(activity, Uri.fromFile(text)));
		assertEquals("Unsupported format...", ShadowToast.getTextOfLatestToast());

		// A clip under one second is also refused, with a different message from a wrong format.
		String clip = Media.make("clip.mp3", "sine=duration=0.5");
		assertNull(pick(activity, Uri.fromFile(new File(clip))));
		assertEquals("Corrupted file...", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void recordedAudioGoesToTrimAudio() throws Exception {
		MainActivity activity = open(Media.video());
		click(activity, R.id.record_button);
		IntentForResult record = shadowOf(activity).getNextStartedActivityForResult();
		// Request code 2 marks the recorder, while 100 marks trimming.
		assertEquals(2, record.requestCode);
		RecordActivity recordActivity = Robolectric.buildActivity(RecordActivity.class,
				record.intent).setup().get();

		recordActivity.findViewById(R.id.recordButton).performClick();
		ShadowMediaRecorder recorder = shadowOf(recordActivity.recorder);
		assertEquals(MediaRecorder.AudioSource.MIC, recorder.getAudioSource());
		assertEquals(MediaRecorder.AudioEncoder.AAC, recorder.getAudioEncoder());
		assertEquals(ShadowMediaRecorder.STATE_RECORDING, recorder.getState());
		// The second press stops the recorder, and the released state shows stopRecording ran.
		recordActivity.findViewById(R.id.recordButton).performClick();
		assertEquals(ShadowMediaRecorder.STATE_RELEASED, recorder.getState());

		Intent result = shadowOf(recordActivity).getResultIntent();
		assertEquals(Activity.RESULT_OK, shadowOf(recordActivity).getResultCode());
		assertEquals(recorder.getOutputPath(), result.getStringExtra("audioPath"));
		// The recorder's result is handed back under its own request, and MainActivity must go
		// straight on to TrimAudio with the recorded path.
		shadowOf(activity).receiveResult(record.intent, Activity.RESULT_OK, result);
		assertTrims(shadowOf(activity).getNextStartedActivityForResult(), recorder.getOutputPath());
		assertNotNull(activity.videoView.getBackground());
	}

	@Test
	public void adPopupOpensWithTheAdAndCloses() throws Exception {
		MainActivity activity = open(Media.video());
		View popup = activity.findViewById(R.id.popupButton);
		assertEquals(View.VISIBLE, popup.getVisibility());
		// The popup button is already animating once the screen has opened.
		assertNotNull(popup.getAnimation());
		assertNotNull(activity.popUpImageView.getDrawable());

		click(activity, R.id.popupButton);
		assertEquals(View.VISIBLE, activity.layoutContainer.getVisibility());
		UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.layoutContainer.getChildAt(0);
		assertSame(adView.findViewById(R.id.popup_appinstall_headline), adView.getHeadlineView());
		// The icon view is gone here, which is the branch taken for an ad without an icon.
		assertEquals(View.GONE, adView.getIconView().getVisibility());
		click(activity, R.id.audiobutton);
		// While the popup is open, the audio button starts nothing.
		assertNull(shadowOf(activity).getNextStartedActivity());

		adView.findViewById(R.id.close_ad_popup).performClick();
		// Runs the posted work so the close has taken effect before the checks.
		idle();
		assertEquals(View.GONE, activity.layoutContainer.getVisibility());
		assertEquals(View.VISIBLE, popup.getVisibility());

		click(activity, R.id.popupButton);
		// Back with the popup open closes the popup, not the screen.
		activity.onBackPressed();
		assertEquals(View.GONE, activity.layoutContainer.getVisibility());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void backClearsTrimmedAudioAndLeaves() throws Exception {
		MainActivity activity = open(Media.video());
		File trimmed = new File(Environment.getExternalStorageDirectory(), "TrimAudio/a.m4a");
		// Both must succeed, so the test starts from a real folder with a file in it.
		assertTrue(trimmed.getParentFile().mkdirs() && trimmed.createNewFile());
		activity.onBackPressed();
		// Back removes the whole TrimAudio folder, not only its files.
		assertFalse(trimmed.getParentFile().exists());
		assertTrue(activity.isFinishing());
	}
}
