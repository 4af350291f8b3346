/*
 * Lets the user pick or record an audio track, trim it, and combine it with a video whose path
 * arrives in the launching intent's "videopath" extra. Audio comes from a document picker (request
 * 1) or RecordActivity (request 2), and each is sent to TrimAudio (request 100), whose "Result"
 * replaces inputaudio. The merge button checks the audio and reads its length, then starts the
 * inner Ffmpeg task, which runs an external process and turns its stderr into progress. The task
 * writes the shared output and count fields, which playback and the result screen read afterward.
 * Google Mobile Ads native and interstitial ads run alongside and block clicks while the native
 * overlay is shown.
 */
package com.evnonex.videoandaudiomix;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnErrorListener;
import android.media.MediaScannerConnection;
import android.media.ThumbnailUtils;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore.Video.Thumbnails;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.example.androidffmpeg.FfmpegAndroid;
import com.facebook.android.VideoWithNativeAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoController.VideoLifecycleCallbacks;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URLDecoder;
import java.util.List;
import java.util.Scanner;

public class MainActivity extends FfmpegAndroid implements OnClickListener {

	Display display;
	RelativeLayout relativeLayout;
	ImageView imageView;
	private Bitmap thumb;
	/**
	 * Both lengths are whole seconds, truncated from the millisecond metadata, so 10 500 ms is
	 * stored as 10; the merge task compares these two values to decide whether the audio must be
	 * repeated.
	 */
	int audioduration, videoduration;
	int screenwidth, screenheight;
	Animation animation;
	private int currentApiVersion;
	private Uri selectedAudioUri;

	Button videobutton, audiobutton;
	Button playButton;
	Button startvideobutton;
	ImageView mergebutton;
	VideoView videoView;
	private LinearLayout requestPopup;
	ImageView popUpImageView;
	/**
	 * isNativeInstall turns true once any unified native ad has loaded and is not reset afterward;
	 * the popup click uses it to decide whether adviewNative can be inflated into the overlay.
	 */
	boolean isNativeInstall, isNativeInstall_dialog;

	private String inputvideo, inputaudio, temp;
	/**
	 * A path prefix, not a complete file name: the merge task appends a millisecond counter and
	 * ".mp4" to get each result file.
	 */
	private String outputvideo = Environment.getExternalStorageDirectory()
			+ "/MixAudioWithVideo/VideoWithAudio";
	private String trimmedaudio = Environment.getExternalStorageDirectory()
			+ "/trimmedaudio.aac";
	private String concataudio = Environment.getExternalStorageDirectory()
			+ "/concatenate.aac";
	private String mp3audio = Environment.getExternalStorageDirectory()
			+ "/converted.mp3";

	private InterstitialAd interstitial;
	private InterstitialAd interstitial1;
	AdRequest adRequest;
	AdRequest adRequest1;
	private Context context;
	private NativeAppInstallAd adviewNative_dialog;
	private NativeContentAd adviewNativeContent;
	private NativeContentAd adviewNativeContent_dialog;


	LinearLayout layoutContainer;
	/**
	 * While true, onClick returns before its switch, so every button, including the popup button
	 * itself, is ignored until the overlay's close button or the back key clears it.
	 */
	private boolean IsNativeAdVisible = false;
	/**
	 * Last accepted click times in elapsed-realtime milliseconds, one per button, used to drop any
	 * repeat click that lands less than 1000 ms after the previous one.
	 */
	private long mLastClickTime_audiobtn = 0;
	private long mLastClickTime_recordbtn = 0;
	private long mLastClickTime_donebtn = 0;
	Button record_btn;

	boolean isAdmobAdLoaded;
	boolean adloaded = false;
	/**
	 * Stays null unless the device was connected during onCreate; the merge task checks for null
	 * before asking it for a dialog ad.
	 */
	private AdmobAds admobAdsObject = null;
	private UnifiedNativeAd adviewNative;

	/**
	 * Must run after layoutContainer and context are assigned in onCreate, because it hides the
	 * container and refreshAdPopUp builds its loader from context. The popup icon is sized from
	 * the done_btn bitmap's width in both directions, so a 100 px wide bitmap gives a 120 x 120
	 * view.
	 */
	private void admobNativeAdinit() {

		MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");
		requestPopup = (LinearLayout) findViewById(R.id.popupButton);
		animation = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.scale);
		popUpImageView = (ImageView) findViewById(R.id.popUpImageView);

		// Main Popup
		LinearLayout.LayoutParams layoutparam = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		Bitmap icon = BitmapFactory.decodeResource(getResources(),
				R.drawable.done_btn);

		layoutparam.width = (int) (icon.getWidth() * 1.2f);
		layoutparam.height = (int) (icon.getWidth() * 1.2f);

		popUpImageView.setLayoutParams(layoutparam);
		layoutContainer.setVisibility(View.INVISIBLE);
		requestPopup.setOnClickListener(this);
		// The scale animation repeats forever once started; the popup click handler must clear and
		// reset it to stop the pulsing.
		animation.setRepeatCount(Animation.INFINITE);

		// Load the AdMob native ad
		refreshAdPopUp();
	}
	MediaController mediaController;
	/**
	 * Starts the task that adds the selected audio to the video.
	 */

	private void addAudioTovideo(String video, String audio, String output) {
		// doInBackground reads inputvideo, inputaudio and the duration fields straight from the
		// activity, so the values passed here do not change the command that runs.
		new Ffmpeg().execute(video, output);
	}

	@SuppressLint("NewApi")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 1 is the audio picker. The chosen URI is turned into a file path through several
		// provider-specific branches, and only mp3, wav, aac and m4a files in either letter case
		// move on to TrimAudio.
		if (requestCode == 1 && resultCode == RESULT_OK) {
			try {

				selectedAudioUri = data.getData();
				if (currentApiVersion < Build.VERSION_CODES.KITKAT) {
					if (selectedAudioUri.toString().startsWith("file://")) {
						String pathview = selectedAudioUri.toString();
						String[] arrayofpath = pathview.split("//");

						String part1 = arrayofpath[0];
						Log.i("part1>>>>>>>>>>", part1);
						System.out.println("---" + part1);

						String part2 = arrayofpath[1];
						Log.i("part2>>>>>>>>>>", part2);
						System.out.println("---" + part2);

						inputaudio = URLDecoder.decode("/" + part2.substring(part2.indexOf("/") + 1));
					} else {
						inputaudio = ImageFilePath.getPath(context, selectedAudioUri);
					}
				} else {
					if (selectedAudioUri.toString().endsWith("mp3") || selectedAudioUri.toString().endsWith("MP3") || selectedAudioUri.toString().endsWith(".aac") || selectedAudioUri.toString().endsWith(".AAC") || selectedAudioUri.toString().endsWith(".wav") || selectedAudioUri.toString().endsWith(".WAV") || selectedAudioUri.toString().endsWith(".m4a") || selectedAudioUri.toString().endsWith(".M4A")) {
						if (selectedAudioUri.toString().startsWith("content://com.estrongs.files")) {
							inputaudio = URLDecoder.decode(selectedAudioUri.toString().replace("content://com.estrongs.files", ""));
						} else if (selectedAudioUri.toString().startsWith("content://fm.clean")) {
							if (selectedAudioUri.toString().endsWith("mp3") || selectedAudioUri.toString().endsWith("MP3") || selectedAudioUri.toString().endsWith(".aac") || selectedAudioUri.toString().endsWith(".AAC") || selectedAudioUri.toString().endsWith(".wav") || selectedAudioUri.toString().endsWith(".WAV") || selectedAudioUri.toString().endsWith(".m4a") || selectedAudioUri.toString().endsWith(".M4A")) {
								inputaudio = URLDecoder.decode(selectedAudioUri.toString().replace("content://fm.clean/document", ""));
							}
						} else if (selectedAudioUri.toString().startsWith("content://com.topnet999.android.filemanager")) {
							if (selectedAudioUri.toString().endsWith("mp3") || selectedAudioUri.toString().endsWith("MP3") || selectedAudioUri.toString().endsWith(".aac") || selectedAudioUri.toString().endsWith(".AAC") || selectedAudioUri.toString().endsWith(".wav") || selectedAudioUri.toString().endsWith(".WAV") || selectedAudioUri.toString().endsWith(".m4a") || selectedAudioUri.toString().endsWith(".M4A")) {
								inputaudio = URLDecoder.decode(selectedAudioUri.toString().replace("content://com.topnet999.android.filemanager", ""));
							}
						} else {
							inputaudio = ImageFilePath.getPath(context, selectedAudioUri);
						}

					} else if (selectedAudioUri.toString().startsWith("file")) {
						if (selectedAudioUri.toString().endsWith(".mp3") || selectedAudioUri.toString().endsWith(".MP3") || selectedAudioUri.toString().endsWith(".wav") || selectedAudioUri.toString().endsWith(".WAV") || selectedAudioUri.toString().endsWith(".aac") || selectedAudioUri.toString().endsWith(".AAC") || selectedAudioUri.toString().endsWith(".m4a") || selectedAudioUri.toString().endsWith(".M4A")) {
							inputaudio = ImageFilePath.getPath(context, selectedAudioUri);
						}
						else
						{
							Toast.makeText(getApplicationContext(), "Unsupported format...", Toast.LENGTH_SHORT).show();
							return;
						}
					} else {
						inputaudio = ImageFilePath.getPath(context, selectedAudioUri);
					}
				}

				if (inputaudio == "" || inputaudio == null) {
					Toast.makeText(getApplicationContext(), "Corrupted file...",Toast.LENGTH_LONG).show();

				} else if (inputaudio.endsWith(".mp3") || inputaudio.endsWith(".MP3") || inputaudio.endsWith(".wav") || inputaudio.endsWith(".WAV") || inputaudio.endsWith(".aac") || inputaudio.endsWith(".AAC") || inputaudio.endsWith(".m4a") || inputaudio.endsWith(".M4A")) {
					MediaMetadataRetriever retriever = new MediaMetadataRetriever();
					retriever.setDataSource(inputaudio);
					// Missing duration metadata makes parseInt throw, which the outer catch
					// reports as an unsupported format. A clip shorter than one second truncates
					// to 0 and is rejected as corrupted.
					audioduration = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) / 1000;
					retriever.release();
					if (audioduration == 0) {
						Toast.makeText(getApplicationContext(), "Corrupted file...", Toast.LENGTH_LONG).show();
						mergebutton.getBackground().setAlpha(255);
						return;
					} else {
						Intent i = new Intent(context, TrimAudio.class);
						i.putExtra("audioPath", inputaudio);
						startActivityForResult(i, 100);
					}

					// Keeps the preview on the last merged result when one exists; with no result
					// yet thumb is null and the background drawable holds no bitmap.
					thumb = output == null ? null : ThumbnailUtils.createVideoThumbnail(output,
							Thumbnails.MINI_KIND);
					BitmapDrawable bitmap_drawable = new BitmapDrawable(thumb);
					videoView.setBackgroundDrawable(bitmap_drawable);
					startvideobutton.setVisibility(View.VISIBLE);

				} else {
					Toast.makeText(getApplicationContext(), "Supports mp3,wav,m4a and aac audio formats only...", Toast.LENGTH_LONG).show();
					mergebutton.getBackground().setAlpha(255);
					return;
				}

			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(getApplicationContext(), "Format not supported...", Toast.LENGTH_LONG).show();

			}
		}
		
		try {
			
		// Request 2 is the recorder, which returns its file path in the "audioPath" extra. That
		// path goes to TrimAudio unchanged, without the extension and duration checks applied to
		// picked files.
		if (requestCode == 2 && resultCode == RESULT_OK) {

			inputaudio = data.getStringExtra("audioPath");
			Intent i = new Intent(context, TrimAudio.class);
			i.putExtra("audioPath", inputaudio);
			startActivityForResult(i, 100);

			thumb = output == null ? null : ThumbnailUtils.createVideoThumbnail(output,
					Thumbnails.MINI_KIND);
			BitmapDrawable bitmap_drawable = new BitmapDrawable(thumb);
			videoView.setBackgroundDrawable(bitmap_drawable);
			startvideobutton.setVisibility(View.VISIBLE);
		}

		else if (resultCode == RESULT_CANCELED && data == null) {
			// user didn't do anything
			Log.d(">>>>>>>>>>>>", "data is null...");
			mergebutton.getBackground().setAlpha(255);
			return;
		}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		try {			
			// Request 100 is the trim screen, whose "Result" path replaces inputaudio, so the
			// merge uses the trimmed file rather than the original pick.
			if (requestCode == 100 && resultCode == RESULT_OK) {			
				inputaudio = data.getStringExtra("Result");
			}
			else if (resultCode == RESULT_CANCELED && data == null) {			
				Log.d(">>>>>>>>>>>>", "data is null...");
				mergebutton.getBackground().setAlpha(255);
				return;
			}
			} catch (Exception e) {
				e.printStackTrace();
			}	
		mergebutton.getBackground().setAlpha(255);
		super.onActivityResult(requestCode, resultCode, data);
	}

	@TargetApi(Build.VERSION_CODES.KITKAT)
	private void getAudioFromgallery() {

		Intent intent;
		// Before KitKat a generic GET_CONTENT picker is used, with the local-only extra added from
		// Honeycomb on. Later versions open the document picker for openable audio. Both report
		// back under request code 1.
		if (currentApiVersion < android.os.Build.VERSION_CODES.KITKAT) {

			intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.setType("audio/*");
			if (currentApiVersion >= android.os.Build.VERSION_CODES.HONEYCOMB)
				intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);

		} else {
			intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
			intent.addCategory(Intent.CATEGORY_OPENABLE);
			intent.setType("audio/*");
			intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);

		}
		startActivityForResult(intent, 1);

	}

	/**
	 * Deletes each child and then recurses into it, so nested directories are emptied bottom-up
	 * before the top directory is removed.
	 */
	private void DeleteRecursive(File fileOrDirectory) {

		if (fileOrDirectory.isDirectory()) {
			for (File child : fileOrDirectory.listFiles()) {
				child.delete();
				DeleteRecursive(child);
			}
		}
		fileOrDirectory.delete();
	}

	/**
	 * Background task that adds the selected audio to the video.
	 */
	private class Ffmpeg extends AsyncTask<String, Integer, String> {

		private NumberProgressBar progressbar;
		private TextView progressDialogHeadingText;
		private Dialog dialog;
		/**
		 * Ends with a dot and carries no extension, so the cleanup in onPostExecute only removes a
		 * file whose name is exactly "trimAudio.".
		 */
		private String trimAudio = Environment.getExternalStorageDirectory()
				+ "/trimAudio.";
		String selectedmp3;

		Process mProcess;

		boolean showMinMax = true;

		@SuppressLint("NewApi") 
		@Override
		protected String doInBackground(String... args) {

			// doInBackground runs off the main thread, so showing the static thumbnail in place of
			// the video view has to be posted to the UI thread.
			runOnUiThread(new Runnable() {

				@Override
				public void run() {

					videoView.setVisibility(View.INVISIBLE);
					imageView.setVisibility(View.VISIBLE);

				}
			});
			try {
				// A zero audio length means the duration check in onClick found nothing usable, so
				// no process starts, and the dialog is dismissed with a toast instead.
				if (audioduration != 0) {
					String rotation = "";
					// If the rotation lookup throws, an empty string is passed on, so the command
					// is still built, just without a rotation value.
					try {
						rotation = getRotationAngle(inputvideo,
								currentApiVersion);
					} catch (Exception e) {

						rotation = "";
					}

					// When the audio is at least as long as the video, it is passed directly with
					// the video's duration. Only the shorter case builds a repeat list.
					if (audioduration >= videoduration) {
						// SystemClock.currentThreadTimeMillis is the CPU time of the running
						// thread in milliseconds, appended to make a per-run name such as
						// ".../VideoWithAudio1234.mp4".
						output = outputvideo
								+ SystemClock.currentThreadTimeMillis()+".mp4";
						List<String> commandlist = addAudioVideo(
								inputaudio, videoduration, inputvideo, rotation,
								output);
						mProcess = new ProcessBuilder().command(commandlist)
								.start();
						// Progress is taken from ffmpeg's stderr, not stdout. convertStream
						// blocks until that stream ends.
						InputStream ins = mProcess.getErrorStream();

						convertStream(ins, videoduration);
					} else if (audioduration < videoduration) {

						// Worked example: video 25 s and audio 10 s give (25 - 10) / 10 = 1.5,
						// rounded up to 2, then incremented to 3 list entries. Video 40 s and audio
						// 10 s give 3, then 4 entries. Video 11 s and audio 10 s give 0.1, which
						// is rounded up to 1 and then incremented to 2.
						int overlayLoopValue;
						// No divide-by-zero can happen here because the branch above only runs
						// when audioduration is non-zero, and float division keeps the fraction so
						// ceil can round it up.
						float loopvalue = (videoduration - audioduration);
						float calculateValue = (loopvalue / audioduration);
						int value = (int) Math.ceil(calculateValue);
						if (value < 1) {
							overlayLoopValue = 1;
						} else {
							overlayLoopValue = value;
						}
						overlayLoopValue++; // one extra repetition so the audio covers the whole video
						// The concat list's path replaces the raw audio path as the command's
						// audio input, unless writing failed and writeToFile returned its " -i "
						// fallback string.
						String inputOverlay = writeToFile(inputaudio,
								overlayLoopValue);
						
						output= outputvideo
								+ SystemClock.currentThreadTimeMillis()+".mp4";
						List<String> commandlist = addAudioVideo(inputOverlay,
								videoduration, inputvideo, rotation, output);
						mProcess = new ProcessBuilder().command(commandlist)
								.start();
						InputStream ins = mProcess.getErrorStream();
						convertStream(ins, videoduration);
					}
				} else {
					runOnUiThread(new Runnable() {

						@Override
						public void run() {
							dialog.dismiss();
							Toast.makeText(getApplicationContext(),
									"Audio not supported...", Toast.LENGTH_LONG).show();
						}
					});
				}
			} catch (Exception e) {
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						Toast.makeText(getApplicationContext(),
								"Error while adding audio...", Toast.LENGTH_LONG).show();
					}
				});
			}
			// Returns the activity's output field. When no command ran, it still holds the path an
			// earlier merge left, or null.
			return output;

		}

		@SuppressLint("NewApi") 
		@Override
		protected void onPostExecute(final String output) {
			super.onPostExecute(output);
			
			dialog.dismiss();
			videoView.setVisibility(View.VISIBLE);
			imageView.setVisibility(View.INVISIBLE);

			try {
				MediaMetadataRetriever retriever = new MediaMetadataRetriever();
				// A null, missing or unreadable output throws here and lands in the catch below.
				// That path shows an error toast, sets count to 0 and deletes whatever output file
				// exists.
				retriever.setDataSource(output);
				String time = retriever
						.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
				retriever.release();
				long timeInmillisec = Integer.parseInt(time);
				int vDuration = (int) (timeInmillisec / 1000);

				// A readable result of at least one second counts as a success, which sets count
				// to 1 so that showVideo and the result screen use the merged file.
				if (vDuration != 0) {
					count = 1;

					Bitmap thumb = ThumbnailUtils.createVideoThumbnail(
							inputvideo, Thumbnails.MINI_KIND);
					BitmapDrawable bitmap_drawable = new BitmapDrawable(thumb);
					videoView.setBackgroundDrawable(bitmap_drawable);
					videoView.setVideoPath(MainActivity.this.output);

					// The new file is registered with the media scanner before the temporary audio
					// files are removed, including the concat list directory, the trim, concat,
					// converted and trimmed files and finalOp.aac.
					scanFile(output);
					File file = new File(Environment
							.getExternalStorageDirectory()
							+ "/AudioConcate/");
					if (file.exists()) {
						String[] children = file.list();
						for (int i = 0; i < children.length; i++) {
							new File(file, children[i]).delete();
						}
						file.delete();
					}
					audiofile = new File(Environment
							.getExternalStorageDirectory()
							+ "/AudioConcate/");
					if (audiofile.exists()) {
						try {
							audiofile.delete();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					File trimfile = new File(trimAudio);
					if (trimfile.exists()) {
						try {
							trimfile.delete();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					File concatfile = new File(concataudio);
					if (concatfile.exists()) {
						try {
							concatfile.delete();
						} catch (Exception e) {

						}

					}

					File mp3file = new File(mp3audio);
					try {
						mp3file.delete();
					} catch (Exception e) {

					}

					File trimfile1 = new File(trimmedaudio);
					if (trimmedaudio != null) {
						try {
							trimfile1.delete();
						} catch (Exception e) {

						}
					}

					File f1 = new File(Environment
							.getExternalStorageDirectory().getAbsolutePath()
							+ "/MixAudioWithVideo/finalOp.aac");
					try {
						if (f1.exists()) {
							f1.delete();
						}
					} catch (Exception e2) {

					}
				} else {

					// A zero-length result is treated as failed, and the file is deleted so that a
					// broken output is never offered for playback.
					count = 0;
					File file1 = new File(MainActivity.this.output);
					if (file1.exists()) {
						try {
							file1.delete();
						} catch (Exception e) {
							e.printStackTrace();

						}
					}

				}
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(getApplicationContext(),
						"Error while adding audio to video...", Toast.LENGTH_LONG).show();

				count = 0;
				try {
					File file1 = new File(MainActivity.this.output);
					if (file1.exists()) {
						file1.delete();
					}
				} catch (Exception e1) {
					e.printStackTrace();

				}
			}

			Intent intent = new Intent(MainActivity.this,
					VideoWithNativeAd.class);
			Bundle mBundle = new Bundle();

			// On failure the result screen receives the original video path plus an interstitial
			// unit id. On success it gets the merged file and only the two native placement ids.
			if (count == 0) {
				mBundle.putString("filepath", inputvideo);
				mBundle.putString("nativeAd1", "YOUR_FACEBOOK_NATIVE_PLACEMENT_ID_1");
				mBundle.putString("nativeAd2", "YOUR_FACEBOOK_NATIVE_PLACEMENT_ID_2");
				mBundle.putString("InterstitaialId", "YOUR_INTERSTITIAL_AD_UNIT_ID");
			} else {
				mBundle.putString("filepath", MainActivity.this.output);
				mBundle.putString("nativeAd1", "YOUR_FACEBOOK_NATIVE_PLACEMENT_ID_1");
				mBundle.putString("nativeAd2", "YOUR_FACEBOOK_NATIVE_PLACEMENT_ID_2");
				
			}

			// Clearing the audio path means the next merge click shows "Please select an audio."
			// until a new track is picked, recorded or trimmed.
			inputaudio = null;
			startvideobutton.setVisibility(View.VISIBLE);
			intent.putExtras(mBundle);
			startActivity(intent);
			// interstitial1 is reloaded in every onStart, so it is shown here only if that load
			// has finished.
			if (interstitial1.isLoaded()) {
				interstitial1.show();
			}
			File f = new File(Environment.getExternalStorageDirectory()
					+ "/AddAudioToVideo/");
			if (f.exists()) {
				String[] children = f.list();
				for (int i = 0; i < children.length; i++) {
					new File(f, children[i]).delete();
				}
				f.delete();
			}
			mergebutton.getBackground().setAlpha(255);
		}

		@SuppressLint("NewApi") 
		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			Bitmap thumb = ThumbnailUtils.createVideoThumbnail(inputvideo,
					Thumbnails.MINI_KIND);
			BitmapDrawable bitmap_drawable = new BitmapDrawable(thumb);
			videoView.setBackgroundDrawable(bitmap_drawable);

			// The dialog cannot be cancelled, so it stays up until doInBackground dismisses it in
			// the no-audio case or onPostExecute dismisses it.
			dialog = new Dialog(context);
			dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
			dialog.getWindow().setBackgroundDrawable(
					new ColorDrawable(android.graphics.Color.TRANSPARENT));
			dialog.setContentView(R.layout.ad_app_install_popup_progress);
			dialog.setCancelable(false);
			dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			progressbar = (NumberProgressBar) dialog
					.findViewById(R.id.progressbar);
			progressDialogHeadingText = (TextView) dialog
					.findViewById(R.id.progressDialogHeadingText);
			progressDialogHeadingText.setText(R.string.adding_audio_video);
			progressbar.setProgress(0);
			progressbar.setMax(100);

			LinearLayout layoutcontainer = (LinearLayout) dialog
					.findViewById(R.id.layoutContainer_dialog);
			// A native ad is placed inside the progress dialog only when a network is up and the
			// ad helper was created in onCreate.
			if (isConnectedToInternet() && admobAdsObject != null) {
				isAdmobAdLoaded = admobAdsObject.refreshAd_dialog();
				if (isAdmobAdLoaded) {
					admobAdsObject.displayAdmobAdOnLoad_Dialog(layoutcontainer);
				}
			}

			dialog.show();
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			super.onProgressUpdate(values);
			progressbar.setProgress(values[0]);
		}

		/**
		 * Writes a concat list that repeats the given audio file.
		 *
		 * @param inputaudio audio file to repeat
		 * @param repetitions number of repetitions
		 * @return path of the list file, or " -i " + audio path if writing fails
		 */

		public String writeToFile(String inputaudio, int repetitions) {

			audiofile = new File(Environment.getExternalStorageDirectory()
					+ "/AudioConcate/");
			if (!audiofile.exists()) {
				audiofile.mkdir();
			}

			File listFile = new File(audiofile, "overlay.txt");
			if (!listFile.exists()) {
				try {
					listFile.getParentFile().mkdirs();
					listFile.createNewFile();
				} catch (IOException e) {

					e.printStackTrace();
				}
			}

			try {
				FileOutputStream out = new FileOutputStream(listFile);
				OutputStreamWriter writer = new OutputStreamWriter(out);
				// quotes inside the path are escaped for the concat list syntax
				String quotedAudio = inputaudio.replace("'", "'\\''");
				for (int i = 0; i < repetitions; i++) {
					writer.append("file '" + quotedAudio + "'" + "\n");
				}
				writer.close();
				out.flush();
				out.close();
			} catch (Exception e) {
				Log.e("Exception", "File write failed: " + e.toString());
				return " -i " + inputaudio;
			}

			return listFile.toString();
		}

		/**
		 * Called once per stderr line. It finds every "time=" value on the line and publishes its
		 * share of the video length as a whole percent. For example, "time=00:01:05.50" becomes
		 * 0*3600 + 1*60 + 5.5 = 65.5 s, which against a 131 s video publishes 50.
		 */
		private void processDuration(String ffmpegOutput, int duration) {

			try {

				Scanner sc = new Scanner(ffmpegOutput);
				double percentage = 0;
				// The lookbehind matches only the digits, colons and dots that directly follow
				// "time=", and the split below treats them as hours, minutes and fractional
				// seconds.
				String DURATION_PATTERN = "(?<=time=)[\\d:.]*";
				while (true) {
					String value = sc.findWithinHorizon(DURATION_PATTERN, 0);
					if (value == null)
						break;
					String[] hms = value.split(":");
					double seconds = (Integer.parseInt(hms[0])) * (60 * 60)
							+ (Integer.parseInt(hms[1])) * 60
							+ (Double.parseDouble(hms[2]));
					percentage = (seconds / duration) * 100;

					publishProgress((int) (percentage));
				}
			} catch (Exception e) {

				e.printStackTrace();
			}
		}

		/**
		 * Reads the process's stderr line by line until it closes, feeding each line to
		 * processDuration for progress. The full text is kept and logged once at the end, which
		 * means the calling background thread is held for the whole run.
		 */
		private void convertStream(InputStream inner, int videodur) {
			StringBuilder sb = new StringBuilder();
			String line;

			BufferedReader br = null;
			try {
				br = new BufferedReader(new InputStreamReader(inner));
				while ((line = br.readLine()) != null) {
					sb.append(line).append("\n");
					processDuration(line, videodur);
				}
				br.close();
				inner.close();
			} catch (IOException ex) {
				ex.printStackTrace();
			} finally {
				if (br != null) {
					try {
						br.close();
					} catch (IOException e) {

						e.printStackTrace();
					}
				}
			}
			Log.i("process_data_info >>>", sb.toString());
		}
	}

	/**
	 * Registers a new file with the media store. From API 19 on, it calls MediaScannerConnection
	 * and also broadcasts a scan-file intent. A second broadcast follows: a media-mounted intent
	 * for all of external storage on API 18 and below, or another scan-file intent above that.
	 */
	public void scanFile(String path) {

		File file = new File(path);
		if (file.exists()) {
			if (currentApiVersion > Build.VERSION_CODES.JELLY_BEAN_MR2) {
				MediaScannerConnection.scanFile(this, new String[] { file
						.toString() }, null,
						new MediaScannerConnection.OnScanCompletedListener() {
							public void onScanCompleted(String path, Uri uri) {
								Log.i("ExternalStorage", "Scanned " + path + ":");
								Log.i("ExternalStorage", "-> uri=" + uri);
							}
						});
				Intent scanIntent = new Intent(
						Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
				Uri contentUri = Uri.fromFile(file);
				scanIntent.setData(contentUri);
				sendBroadcast(scanIntent);

			}

			Intent intent;
			if (currentApiVersion <= Build.VERSION_CODES.JELLY_BEAN_MR2) {
				intent = new Intent(
						Intent.ACTION_MEDIA_MOUNTED,
						Uri.parse("file://"
								+ Environment.getExternalStorageDirectory()));
			} else {
				intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
				Uri uri = Uri.fromFile(file);
				intent.setData(uri);
			}
			sendBroadcast(intent);
		}
	}

	/**
	 * 1 after a merge whose output was verified, 0 otherwise; showVideo and the result screen use
	 * it to choose between the merged file and the original video.
	 */
	int count = 0;
	/**
	 * Path of the most recent merge result, written by the task's doInBackground and read for
	 * thumbnails, playback and cleanup; null until the first merge runs.
	 */
	String output = null;
	File audiofile;

	@Override
	protected void onResume() {

		// Every return to the screen resets it to the static thumbnail with the play button, so
		// playback only starts after a new tap on play.
		videoView.setVisibility(View.INVISIBLE);
		imageView.setVisibility(View.VISIBLE);
		startvideobutton.setVisibility(View.VISIBLE);
		super.onResume();
	}

	@Override
	protected void onStart() {
		// Asks for a fresh interstitial on each start; it is shown after a merge finishes, while
		// the other interstitial, loaded once in onCreate, is shown on back.
		interstitial1.loadAd(adRequest1);
		super.onStart();

	}

	@Override
	protected void onStop() {

		if (videoView.isPlaying()) {
			videoView.pause();
		}

		super.onStop();
	}

	@SuppressLint("NewApi") 
	@Override
	public void onBackPressed() {
		
		// While the native overlay is open, back only closes it, and only when a network is up.
		// Offline, the press is swallowed and the overlay stays visible.
		if(layoutContainer.getVisibility() == View.VISIBLE)
		{
			if (isConnectedToInternet()) {
				refreshAdPopUp();	
				layoutContainer.removeAllViews();
				layoutContainer.setVisibility(View.GONE);
				IsNativeAdVisible = false;
			}
			return;
		}
		if (interstitial.isLoaded()) {
			interstitial.show();
		}
		// On leaving, a trimmed-audio file and the TrimAudio directory are deleted, and scanFile
		// is called on the output prefix path, which only acts if a file exists at exactly that
		// path.
		temp = outputvideo;
		File trimfile = new File(Environment
				.getExternalStorageDirectory() + "/trimAudio.aac");
		if (trimfile.exists()) {
			try {
				trimfile.delete();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		try {
			File trimfile1 = new File(Environment
					.getExternalStorageDirectory() +"/TrimAudio/");
			if (trimfile1.exists()) {
				DeleteRecursive(trimfile1);
			}
			scanFile(temp);
		} catch (Exception e) {
			e.printStackTrace();
			}
		super.onBackPressed();
	}

	@SuppressLint("NewApi") 
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_main);
		
		// Creates the output folder that the merge task's file names point into. mkdir only makes
		// the last level of the path, which sits directly under external storage.
		if(new File(Environment.getExternalStorageDirectory()+"/MixAudioWithVideo/").exists())
		{

		}
		else
		{
			File f1=new File(Environment.getExternalStorageDirectory()+"/MixAudioWithVideo/");
			f1.mkdir();
		}
		
		layoutContainer = (LinearLayout) findViewById(R.id.layoutContainer);
		context = MainActivity.this;

		display = this.getWindowManager().getDefaultDisplay();
		screenheight = display.getHeight();
		screenwidth = display.getWidth();

		if (isConnectedToInternet()) {	
			
			admobNativeAdinit();
		}

		currentApiVersion = android.os.Build.VERSION.SDK_INT;

		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
		interstitial1 = new InterstitialAd(this);
		interstitial1.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");

		adRequest = new AdRequest.Builder().build();
		adRequest1 = new AdRequest.Builder().build();
		interstitial.loadAd(adRequest);

		relativeLayout = (RelativeLayout) findViewById(R.id.relativelayout);

		// The preview area is made a square whose side is the screen width, and the thumbnail view
		// below uses the same square.
		relativeLayout.getLayoutParams().height = screenwidth;
		relativeLayout.getLayoutParams().width = screenwidth;

		inputvideo = getIntent().getStringExtra("videopath");

		thumb = ThumbnailUtils.createVideoThumbnail(inputvideo,
				Thumbnails.MINI_KIND);

		imageView = (ImageView) findViewById(R.id.thumbmnailview);
		LayoutParams layoutParams = new LayoutParams(screenwidth,
				screenwidth);
		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		imageView.setLayoutParams(layoutParams);
		imageView.setImageBitmap(thumb);

		try {
			MediaMetadataRetriever retriever = new MediaMetadataRetriever();
			retriever.setDataSource(inputvideo);
			String time = retriever
					.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
			retriever.release();
			// The video length is stored in whole seconds for the merge task's comparison. If the
			// metadata cannot be read, a toast is shown and finish is requested.
			long timeInmillisec = Integer.parseInt(time);
			videoduration = (int) (timeInmillisec / 1000);

		} catch (Exception e) {

			Toast.makeText(getApplicationContext(), "Corroupted file...", Toast.LENGTH_LONG)
					.show();
			finish();

		}
		videoView = (VideoView) findViewById(R.id.videoplay);
		try {
			if (thumb != null) {
				int width = thumb.getWidth();
				int height = thumb.getHeight();
				// Only a landscape thumbnail gives the video view a centred square of screen
				// width; a portrait one keeps the layout's own sizing. A null thumbnail means the
				// video could not be decoded, and the activity is finished.
				if (width > height) {
					LayoutParams layoutParams2 = new LayoutParams(screenwidth,
							screenwidth);
					layoutParams2.addRule(RelativeLayout.CENTER_IN_PARENT);
					videoView.setLayoutParams(layoutParams2);
				}

				videoView.setVisibility(View.INVISIBLE);
			} else {
				Toast.makeText(getApplicationContext(), "Corroupted file...", Toast.LENGTH_LONG)
						.show();
				finish();
			}
		} catch (Exception e) {
			Toast.makeText(getApplicationContext(), "Corroupted file...", Toast.LENGTH_LONG)
					.show();
			finish();
		}

		startvideobutton = (Button) findViewById(R.id.play);
		startvideobutton.setOnClickListener(this);

		// Any playback error relaunches this activity with the same intent and no transition.
		// Returning true marks the error as handled, so the view shows no error dialog of its own.
		videoView.setOnErrorListener(new OnErrorListener() {

			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {

				// restart this activity without animation
				Intent intent = getIntent();
				overridePendingTransition(0, 0);
				intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				finish();

				overridePendingTransition(0, 0);
				startActivity(intent);
				return true;
			}
		});
		audiobutton = (Button) findViewById(R.id.audiobutton);
		audiobutton.getLayoutParams().width = screenwidth / 2;
		audiobutton.setOnClickListener(this);

		mergebutton = (ImageView) findViewById(R.id.mixaudiovideobutton);
		mergebutton.setOnClickListener(this);
		mergebutton.getBackground().setAlpha(255);

		record_btn = (Button) findViewById(R.id.record_button);
		record_btn.setOnClickListener(this);

		// After playback ends, the screen returns to the thumbnail and play button, the same state
		// onResume sets.
		videoView.setOnCompletionListener(new OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer arg0) {
				videoView.setVisibility(View.INVISIBLE);
				imageView.setVisibility(View.VISIBLE);
				startvideobutton.setVisibility(View.VISIBLE);

			}
		});
		
		// The dialog ad helper and a second popup ad request are set up only when a network is
		// available at creation; otherwise admobAdsObject stays null.
		if (isConnectedToInternet()) {	
			admobAdsObject = new AdmobAds(context, "YOUR_DIALOG_NATIVE_AD_UNIT_ID");
			refreshAdPopUp();
			isAdmobAdLoaded = admobAdsObject.refreshAd_dialog();
		}
	}
	@SuppressLint("NewApi") 
	@SuppressWarnings("deprecation")
	@Override
	public void onClick(View v) {

		if (IsNativeAdVisible)
			return;

		switch (v.getId()) {

		case R.id.audiobutton:
			if (IsNativeAdVisible)
				return;
			// Drops a second tap within 1000 ms of the last accepted one, so a double tap cannot
			// open two pickers.
			if ((SystemClock.elapsedRealtime() - mLastClickTime_audiobtn) < 1000) {
				return;
			}
			mLastClickTime_audiobtn = SystemClock.elapsedRealtime();
			getAudioFromgallery();
			

			return;
		case R.id.mixaudiovideobutton:
			if (IsNativeAdVisible)
				return;
			if ((SystemClock.elapsedRealtime() - mLastClickTime_donebtn) < 1000) {
				return;
			}

			mLastClickTime_donebtn = SystemClock.elapsedRealtime();
			if (inputaudio != null) {
				// Preparing a MediaPlayer on the path checks that the platform can decode the
				// audio before any work starts. An exception ends the click with a toast, and the
				// player is released on both paths.
				MediaPlayer m = new MediaPlayer();
				try {
					m.setDataSource(inputaudio);
					m.prepare();
				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(context, "Unsupported audio file..", Toast.LENGTH_SHORT)
							.show();
					m.release();
					return;
				}
				m.release();

				MediaMetadataRetriever retriever = new MediaMetadataRetriever();
				retriever.setDataSource(inputaudio);

				String time = retriever
						.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
				try { retriever.release(); } catch (IOException e) { e.printStackTrace(); }
				// The audio length in whole seconds is taken again from the current file, which
				// after trimming can differ from the length read when the file was first picked.
				long timeInmillisec = Integer.parseInt(time);
				audioduration = (int) (timeInmillisec / 1000);

				addAudioTovideo(inputvideo, inputaudio, output);

			} else {
				Toast.makeText(this, "Please select an audio.",
						Toast.LENGTH_SHORT).show();

			}

			break;

		// Playback clears the thumbnail background and starts the merged file or the original
		// video, whichever showVideo picks from count and output.
		case R.id.play:
			videoView.setBackgroundDrawable(null);
			videoView.setVisibility(View.VISIBLE);
			showVideo();
			startvideobutton.setVisibility(View.INVISIBLE);
			imageView.setVisibility(View.INVISIBLE);

			return;

		// Opening the overlay stops the pulsing popup and sets the click block. The ad is only
		// inflated and playback paused when a unified ad has loaded; without one the container is
		// shown empty, and only back can close it.
		case R.id.popupButton:
			
			requestPopup.clearAnimation();
			animation.cancel();
			animation.reset();
			requestPopup.setVisibility(View.INVISIBLE);
			requestPopup.setEnabled(false);
			layoutContainer.setVisibility(View.VISIBLE);
			
			   IsNativeAdVisible = true;
			   if(layoutContainer.getVisibility() == View.VISIBLE && isNativeInstall) {
				if (videoView.isPlaying()) {
					videoView.pause();
				}
				UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater().inflate(
						R.layout.ad_unified, null);
				populateUnifiedNativeAdView(adviewNative, adView);
				layoutContainer.removeAllViews();
				layoutContainer.addView(adView);
			}

			return;
			
		case R.id.record_button:
			if (IsNativeAdVisible)
				return;
			if ((SystemClock.elapsedRealtime() - mLastClickTime_recordbtn) < 1000) {
				return;
			}
			mLastClickTime_recordbtn = SystemClock.elapsedRealtime();

			// Request 2 sends the recorder's result into onActivityResult, which passes its file
			// on to TrimAudio.
			Intent recordIntent = new Intent(getApplicationContext(), RecordActivity.class);
			startActivityForResult(recordIntent, 2);
			break;

		default:
			return;
		}
		// The merge button is set back to full opacity after the merge and record cases, which
		// break out of the switch; the other cases return before reaching this line.
		mergebutton.getBackground().setAlpha(255);
	}
	
	private void populateAppInstallAdView(NativeAppInstallAd nativeAppInstallAd, NativeAppInstallAdView adView){
		
		VideoController vc = nativeAppInstallAd.getVideoController();
		
		vc.setVideoLifecycleCallbacks(new VideoLifecycleCallbacks() {
			@Override
			public void onVideoEnd() {
				super.onVideoEnd();
			}
		});
		
		adView.setHeadlineView(adView.findViewById(R.id.popup_appinstall_headline));
		adView.setBodyView(adView.findViewById(R.id.popup_appinstall_body));
		adView.setCallToActionView(adView.findViewById(R.id.popup_appinstall_call_to_action));
		adView.setIconView(adView.findViewById(R.id.popup_appinstall_app_icon));
		
		View v = adView.findViewById(R.id.close_ad_popup);
		v.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				layoutContainer.removeAllViews();
				layoutContainer.setVisibility(View.GONE);
				IsNativeAdVisible = false;
				refreshAdPopUp();
				
			}
		});

		((TextView)adView.getHeadlineView()).setText(nativeAppInstallAd.getHeadline());
		((TextView)adView.getBodyView()).setText(nativeAppInstallAd.getBody());
		adView.getCallToActionView().setVisibility(View.VISIBLE);
		((Button)adView.getCallToActionView()).setText(nativeAppInstallAd.getCallToAction());
		((ImageView)adView.getIconView()).setImageDrawable(nativeAppInstallAd.getIcon().getDrawable());

		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		layoutParams.width = display.getWidth();
		// The media view takes the full display width and the display height divided by 3.5, so a
		// 1920 px high display gives a height of 548 px.
		layoutParams.height = (int) (display.getHeight() / 3.5f);
		
		MediaView mediaView = (MediaView) adView.findViewById(R.id.popup_appinstall_image);
		mediaView.setLayoutParams(layoutParams);
		adView.setMediaView(mediaView);
		
		adView.setNativeAd(nativeAppInstallAd);
	}

	private void showNativeContentAd(NativeContentAd nativeContentAd, NativeContentAdView adView) {

		adView.setHeadlineView(adView.findViewById(R.id.contentAdsTitle));
		adView.setBodyView(adView.findViewById(R.id.contentAdsBody));
		adView.setImageView(adView.findViewById(R.id.contentAdsImage));
		adView.setCallToActionView(adView.findViewById(R.id.contentAction));
		adView.setLogoView(adView.findViewById(R.id.contentAdsLogo));

		// Closing the ad hides and empties the overlay, lifts the click block and requests a new
		// popup ad at once.
		View v = adView.findViewById(R.id.close_ad_content);
		v.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				layoutContainer.removeAllViews();
				layoutContainer.setVisibility(View.GONE);
				IsNativeAdVisible = false;
				refreshAdPopUp();

			}
		});

		((TextView) adView.getHeadlineView()).setText(nativeContentAd.getHeadline());
		((TextView) adView.getBodyView()).setText(nativeContentAd.getBody());
		adView.getCallToActionView().setVisibility(View.VISIBLE);
		((Button) adView.getCallToActionView()).setText(nativeContentAd.getCallToAction());
		((TextView) adView.getCallToActionView()).setText(nativeContentAd.getCallToAction());

		NativeAd.Image logoImage = nativeContentAd.getLogo();
		if (logoImage == null) {
			adView.getLogoView().setVisibility(View.GONE);
		} else {
			((ImageView) adView.getLogoView()).setImageDrawable(logoImage.getDrawable());
			adView.getLogoView().setVisibility(View.VISIBLE);
		}

		List<NativeAd.Image> images = nativeContentAd.getImages();
		if (images.size() > 0) {
			((ImageView) adView.getImageView()).setImageDrawable(images.get(0).getDrawable());
		}

		adView.setNativeAd(nativeContentAd);
	}
	
	/**
	 * Each call builds a new loader for one unified native ad with video muted at start. A load
	 * shows the popup button with the ad's icon and starts the pulse. A failed load calls this
	 * method again right away, so requests keep repeating until one succeeds.
	 */
	private void refreshAdPopUp() {
		
		AdLoader.Builder builder = new AdLoader.Builder(context, "YOUR_NATIVE_AD_UNIT_ID");
		builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {

			@Override
			public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
				isNativeInstall = true;

				Bitmap bitmap = null;
				try {

					// An icon whose drawable is null leaves bitmap null, which clears the popup
					// image. A missing icon, or an icon drawable that is not a BitmapDrawable and
					// so fails the cast, falls back to the bundled ic_action_ads bitmap.
					if (ad.getIcon() != null) {
						if (ad.getIcon().getDrawable() != null) {
							bitmap = ((BitmapDrawable) ad.getIcon()
									.getDrawable()).getBitmap();
						}

					} else {
						bitmap = BitmapFactory.decodeResource(getResources(),
								R.drawable.ic_action_ads);
					}

				} catch (Exception e) {
					bitmap = BitmapFactory.decodeResource(getResources(),
							R.drawable.ic_action_ads);
				}

				popUpImageView.setImageBitmap(bitmap);
				// Keeps only the latest loaded ad; the popup click inflates whichever ad this
				// field holds at that moment.
				adviewNative = ad;
				requestPopup.setVisibility(View.VISIBLE);
				requestPopup.setEnabled(true);
				requestPopup.startAnimation(animation);
			}
		});

		VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();

		NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();

		builder.withNativeAdOptions(adOptions);

		AdLoader adLoader = builder.withAdListener(new AdListener() {
			@Override
			public void onAdFailedToLoad(int errorCode) {

				refreshAdPopUp();
			}
		}).build();
		adLoader.loadAd(new AdRequest.Builder().build());

	}

	public void populateUnifiedNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
		
		VideoController vc = nativeAd.getVideoController();

		vc.setVideoLifecycleCallbacks(new VideoLifecycleCallbacks() {
			@Override
			public void onVideoEnd() {
				super.onVideoEnd();
			}
		});

		DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
		int deviceHeight = displayMetrics.heightPixels;
		// Whichever view shows the ad's main content is given a third of the screen height, so
		// 1920 px gives 640 px.
		int mediaViewHeight = (int) (deviceHeight / 3.0f);

		MediaView mediaView = (MediaView) adView.findViewById(R.id.popup_appinstall_image);

		ViewGroup.LayoutParams linearParams = mediaView.getLayoutParams();
		linearParams.height = mediaViewHeight;

		ImageView imageView = (ImageView) adView.findViewById(R.id.popup_content_image);

		ViewGroup.LayoutParams linearParams2 = imageView.getLayoutParams();
		linearParams2.height = mediaViewHeight;

		// video ads use the media view, others the image view
		if (vc.hasVideoContent()) {

			mediaView.setLayoutParams(linearParams);
			adView.setMediaView(mediaView);
			imageView.setVisibility(View.GONE);
		}
		else
		{

			imageView.setLayoutParams(linearParams2);
			adView.setImageView(imageView);
			mediaView.setVisibility(View.GONE);

			List<NativeAd.Image> images = nativeAd.getImages();
			if (images.size() > 0) {
				imageView.setImageDrawable(images.get(0).getDrawable());
			}
		}
		adView.setHeadlineView(adView.findViewById(R.id.popup_appinstall_headline));
		adView.setBodyView(adView.findViewById(R.id.popup_appinstall_body));
		adView.setCallToActionView(adView.findViewById(R.id.popup_appinstall_call_to_action));
		adView.setIconView(adView.findViewById(R.id.popup_appinstall_app_icon));

		View v = adView.findViewById(R.id.close_ad_popup);
		v.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				layoutContainer.removeAllViews();
				layoutContainer.setVisibility(View.GONE);
				IsNativeAdVisible = false;
				refreshAdPopUp();

			}
		});

		((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
		((TextView) adView.getBodyView()).setText(nativeAd.getBody());
		((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

		// Without an icon the icon view is hidden rather than left empty, so the headline and body
		// keep their space.
		if (nativeAd.getIcon() == null) {
			adView.getIconView().setVisibility(View.GONE);
		} else {
			((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
			adView.getIconView().setVisibility(View.VISIBLE);
		}

		adView.setNativeAd(nativeAd);
	}
	
private void showVideo() {
		
		mediaController = new MediaController(this);
	
		
		videoView.setMediaController(mediaController);
		// The original video plays until a merge has been verified, which needs both count set to
		// 1 and a non-null output.
		if(count==0||output==null){
			videoView.setVideoPath(inputvideo);	
		}else{
			videoView.setVideoPath(output);	
		}
		
		videoView.start();
		
	}
	
	/**
	 * @return true if any network is connected, else false
	 */

	private boolean isConnectedToInternet() {
		// Checks every network the system reports and returns true on the first one that is
		// connected. A null manager, an empty list or any exception gives false.
		try {
			ConnectivityManager connectivitymanager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
			if (connectivitymanager != null) {
				NetworkInfo networkinfo[] = connectivitymanager
						.getAllNetworkInfo();
				if (networkinfo != null) {
					for (int i = 0; i < networkinfo.length; i++) {
						if (networkinfo[i].getState() == NetworkInfo.State.CONNECTED) {
							return true;
						}
					}
				}
			}
		} catch (Exception e) {
			return false;
		}
		return false;
	}
}
