/*
 * Reads the length of the audio at "audioPath" in whole seconds and uses it as the range of two
 * seek bars, one for the start of the cut and one for the end. The bars begin at 0 and at the full
 * length, and moving either one refreshes both labels. The done button passes both values to the
 * Trim task. Trim runs the ffmpeg command from trimAudio off the main thread and, on success,
 * returns the new file to the caller.
 */
package com.evnonex.videoandaudiomix;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import com.example.androidffmpeg.FfmpegAndroid;

import java.io.File;
import java.io.IOException;

/**
 * Cuts the part of "audioPath" between the chosen start and end seconds into a file in the
 * TrimAudio folder, and returns that file's path as "Result".
 */
public class TrimAudio extends FfmpegAndroid implements OnSeekBarChangeListener {

	private String audioPath;
	private SeekBar startSeekBar, endSeekBar;
	private TextView startTime, endTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_trim_audio);

		audioPath = getIntent().getStringExtra("audioPath");
		MediaMetadataRetriever retriever = new MediaMetadataRetriever();
		retriever.setDataSource(audioPath);
		// Duration metadata is in milliseconds, and integer division drops the fraction. For
		// example, 4500 ms gives 4, so the last half second cannot be chosen as an end.
		int seconds = Integer.parseInt(retriever
				.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) / 1000;
		try { retriever.release(); } catch (IOException e) { e.printStackTrace(); }
		((TextView) findViewById(R.id.audioLength)).setText("Length: " + seconds + " s");

		startTime = (TextView) findViewById(R.id.startTime);
		endTime = (TextView) findViewById(R.id.endTime);
		startSeekBar = (SeekBar) findViewById(R.id.startSeekBar);
		endSeekBar = (SeekBar) findViewById(R.id.endSeekBar);
		startSeekBar.setMax(seconds);
		endSeekBar.setMax(seconds);
		// The end bar starts at the full length, so pressing done straight away keeps the whole
		// file.
		endSeekBar.setProgress(seconds);
		startSeekBar.setOnSeekBarChangeListener(this);
		endSeekBar.setOnSeekBarChangeListener(this);
		// Called directly to fill the labels, because the progress was set above before the
		// listener was attached.
		onProgressChanged(null, 0, false);

		findViewById(R.id.trimDone).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The start goes in as range[0] and the end as range[1]. trimAudio turns them into
				// a seek position and a length of end minus start.
				new Trim().execute(startSeekBar.getProgress(), endSeekBar.getProgress());
			}
		});
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		startTime.setText("Start: " + startSeekBar.getProgress() + " s");
		endTime.setText("End: " + endSeekBar.getProgress() + " s");
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}

	/**
	 * Runs ffmpeg on the start and end seconds; gives the written file, or null when it failed.
	 */
	private class Trim extends AsyncTask<Integer, Void, String> {

		@Override
		protected String doInBackground(Integer... range) {
			File folder = new File(Environment.getExternalStorageDirectory(), "TrimAudio");
			folder.mkdirs();
			// The millisecond timestamp gives each cut its own file name in the folder.
			String output = new File(folder, "trim" + System.currentTimeMillis() + ".m4a")
					.getPath();
			try {
				Process process = new ProcessBuilder(trimAudio(audioPath, range[0], range[1],
						output)).start();
				// Only a zero exit code counts as success. Any other code, or any exception while
				// starting or waiting, gives null.
				return process.waitFor() == 0 ? output : null;
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}

		@Override
		protected void onPostExecute(String output) {
			// On failure the screen stays open with the same bars, so the user can try again.
			if (output == null) {
				Toast.makeText(getApplicationContext(), "Error while trimming audio...",
						Toast.LENGTH_LONG).show();
				return;
			}
			setResult(RESULT_OK, new Intent().putExtra("Result", output));
			finish();
		}
	}
}
