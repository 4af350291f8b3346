/*
 * Records the microphone into a timestamped .m4a file in external storage, started and stopped by
 * one button. The recorder field doubles as the state: null means idle and non-null means
 * recording. onClick therefore either sets up and starts a MediaRecorder, or stops it and hands
 * the path back to the caller. onBackPressed releases a running recorder before leaving without
 * setting a result.
 */
package com.evnonex.videoandaudiomix;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.Toast;

/**
 * Records the microphone into a file and returns its path as "audioPath".
 */
public class RecordActivity extends Activity implements OnClickListener {

	MediaRecorder recorder;
	private String audioPath;
	private Button recordButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_record);
		recordButton = (Button) findViewById(R.id.recordButton);
		recordButton.setOnClickListener(this);
	}

	/**
	 * The first press starts recording, the second stops it and returns the file.
	 */
	@Override
	public void onClick(View v) {
		if (recorder != null) {
			stopRecording();
			setResult(RESULT_OK, new Intent().putExtra("audioPath", audioPath));
			finish();
			return;
		}
		// The millisecond timestamp gives each recording its own file name.
		audioPath = Environment.getExternalStorageDirectory() + "/RecordedAudio"
				+ System.currentTimeMillis() + ".m4a";
		recorder = new MediaRecorder();
		// MediaRecorder needs the source, then the format, then the encoder, then the output file,
		// all before prepare, so these calls must stay in this order.
		recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
		recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
		recorder.setOutputFile(audioPath);
		try {
			recorder.prepare();
		} catch (Exception e) {
			// Resetting to null lets the next press start over, instead of trying to stop a
			// recorder that never started.
			recorder.release();
			recorder = null;
			Toast.makeText(this, "Cannot record audio...", Toast.LENGTH_SHORT).show();
			return;
		}
		recorder.start();
		recordButton.setText("Stop");
	}

	private void stopRecording() {
		recorder.stop();
		recorder.release();
		recorder = null;
	}

	/**
	 * Back while recording drops the recording.
	 */
	@Override
	public void onBackPressed() {
		if (recorder != null) {
			stopRecording();
		}
		super.onBackPressed();
	}
}
