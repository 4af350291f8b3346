package com.example.androidffmpeg;

import android.app.Activity;
import android.media.MediaMetadataRetriever;
import android.os.Build;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Base of the app's screens that run ffmpeg. Each method builds the command list that a screen
 * starts with ProcessBuilder; "ffmpeg" is found on the PATH.
 */
public class FfmpegAndroid extends Activity {

	/**
	 * @return the video's rotation in degrees, for example "90", or "" when it is unknown
	 */
	public String getRotationAngle(String video, int apiVersion) throws IOException {
		if (apiVersion < Build.VERSION_CODES.JELLY_BEAN_MR1) {
			return "";
		}
		MediaMetadataRetriever retriever = new MediaMetadataRetriever();
		retriever.setDataSource(video);
		String rotation = retriever
				.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
		retriever.release();
		return rotation == null ? "" : rotation;
	}

	/**
	 * Writes output from the video's picture (copied) and the audio (AAC), cut to the given
	 * seconds. A concat list (.txt) as audio is read as the files it lists, one after another.
	 */
	public List<String> addAudioVideo(String audio, int seconds, String video,
			String rotation, String output) {
		List<String> command = new ArrayList<String>(Arrays.asList("ffmpeg", "-y"));
		if (audio.endsWith(".txt")) {
			command.addAll(Arrays.asList("-f", "concat", "-safe", "0"));
		}
		command.addAll(Arrays.asList("-i", audio, "-i", video, "-map", "1:v:0", "-map",
				"0:a:0", "-c:v", "copy", "-c:a", "aac", "-t", String.valueOf(seconds)));
		if (!rotation.isEmpty()) {
			command.addAll(Arrays.asList("-metadata:s:v:0", "rotate=" + rotation));
		}
		command.add(output);
		return command;
	}

	/**
	 * Writes output (AAC) from the part of the audio between start and end seconds. Only errors
	 * are logged, so the caller may wait for the process without reading its output.
	 */
	public List<String> trimAudio(String audio, int start, int end, String output) {
		return Arrays.asList("ffmpeg", "-y", "-v", "error", "-ss", String.valueOf(start),
				"-t", String.valueOf(end - start), "-i", audio, "-vn", "-c:a", "aac", output);
	}
}
