package com.evnonex.videoandaudiomix;

import static android.media.MediaMetadataRetriever.METADATA_KEY_DURATION;
import static android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT;
import static android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH;

import android.graphics.Bitmap;
import android.os.Environment;

import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.Scanner;

/** Media that ffmpeg makes for a test, and the device's media framework fed with its figures. */
public class Media {

	/** Runs a command and returns what it printed. */
	static String run(String... command) throws Exception {
		Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
		Scanner scanner = new Scanner(process.getInputStream()).useDelimiter("\\A");
		String out = scanner.hasNext() ? scanner.next() : "";
		process.waitFor();
		return out;
	}

	/** Makes a file in external storage from an ffmpeg lavfi source, e.g. "sine=duration=2". */
	static String make(String name, String source) throws Exception {
		String path = new File(Environment.getExternalStorageDirectory(), name).getPath();
		run("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i", source, path);
		return feed(path);
	}

	/** A 4 s video of 160x120 without sound. */
	static String video() throws Exception {
		return make("video.mp4", "testsrc=duration=4:size=160x120:rate=10");
	}

	/** Length of a file in seconds, read with ffprobe. */
	static double seconds(String path) throws Exception {
		return Double.parseDouble(run("ffprobe", "-v", "error", "-show_entries",
				"format=duration", "-of", "csv=p=0", path).trim());
	}

	/** Tells the shadows of MediaMetadataRetriever and MediaPlayer the file's real figures. */
	static String feed(String path) throws Exception {
		String[] size = run("ffprobe", "-v", "error", "-show_entries", "stream=width,height",
				"-of", "csv=p=0", path).trim().split(",");
		int ms = (int) (seconds(path) * 1000);
		DataSource source = DataSource.toDataSource(path);
		ShadowMediaMetadataRetriever.addMetadata(source, METADATA_KEY_DURATION, "" + ms);
		ShadowMediaPlayer.addMediaInfo(source, new ShadowMediaPlayer.MediaInfo(ms, 0));
		if (size.length == 2) {
			ShadowMediaMetadataRetriever.addMetadata(source, METADATA_KEY_VIDEO_WIDTH, size[0]);
			ShadowMediaMetadataRetriever.addMetadata(source, METADATA_KEY_VIDEO_HEIGHT, size[1]);
			ShadowMediaMetadataRetriever.addFrame(source, ms * 1000L / 2, Bitmap.createBitmap(
					Integer.parseInt(size[0]), Integer.parseInt(size[1]), Bitmap.Config.ARGB_8888));
		}
		return path;
	}
}
