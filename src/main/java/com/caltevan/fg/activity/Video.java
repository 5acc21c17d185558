/*
 * Plays one clip and closes when it ends. The clip is one of five chosen at random when
 * Config.videoFlag is set, and otherwise the tutorial; Config.videoBgFlag picks the background.
 */
package com.caltevan.fg.activity;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.caltevan.fg.R;
import com.caltevan.fg.utils.Config;

import java.util.ArrayList;
import java.util.List;

public class Video extends BaseActivity {
	private VideoView videoView;
	private RelativeLayout bg_video;
	private List<Integer> videoList = new ArrayList<Integer>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.init(R.layout.video);
		
		if (Config.videoFlag) {
			// setupData has already filled videoList during super.onCreate. Math.random() * 5 cast
			// to int gives 0 to 4, one index per entry, so adding a clip also needs this 5
			// changed.
			videoView.setVideoURI(Uri.parse("android.resource://com.caltevan.fg/"
					+ String.valueOf(videoList.get((int) (Math.random() * 5)))));
		} else {
			// The resource URI is the package name followed by the raw resource id.
			videoView.setVideoURI(Uri.parse("android.resource://com.caltevan.fg/" + R.raw.tutorial_1));
		}
		videoView.start();
		videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				finish();
			}
		});
	}

	@Override
	protected void setupData() {
		super.setupData();
		videoList.add(R.raw.vid_2);
		videoList.add(R.raw.vid_3);
		videoList.add(R.raw.vid_6);
		videoList.add(R.raw.vid_9);
		videoList.add(R.raw.vid_13);
	}

	@Override
	protected void setupView() {
		super.setupView();

		videoView = (VideoView) findViewById(R.id.video_view1);
		bg_video = (RelativeLayout) findViewById(R.id.bg_video);
		if (Config.videoBgFlag) {
			bg_video.setBackgroundResource(R.drawable.bg_video2);
		} else {
			bg_video.setBackgroundResource(R.drawable.bg_video1);
		}
	}
}
