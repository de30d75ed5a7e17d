package com.mitatro.xxvideoplayer2018;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import java.util.List;

/**
 * Plays the video at the position sent by PSD_MediaRVAdapter, with a MediaController. When it
 * ends, the next one in the list plays; after the last, nothing more starts.
 */
public class PSD_VideoPlayer extends Activity {

	List<PSD_MediaFileInfo> videoList;
	int position;
	VideoView videoView;

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.psd_video_player);

		videoList = (List<PSD_MediaFileInfo>) getIntent().getSerializableExtra(PSD_Constant.KEY_LIST_VIEW);
		position = getIntent().getIntExtra(PSD_Constant.KEY_SELECTED_VIDEO, 0);

		videoView = findViewById(R.id.videoView);
		videoView.setMediaController(new MediaController(this));
		videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				if (position + 1 < videoList.size()) {
					position++;
					play();
				}
			}
		});
		play();
	}

	private void play() {
		videoView.setVideoPath(videoList.get(position).getFilePath());
		videoView.start();
	}
}
