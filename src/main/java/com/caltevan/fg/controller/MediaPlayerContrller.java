/*
 * Plays two kinds of audio through two static MediaPlayer slots that every instance shares: one
 * looping background track and one effect track that plays once. Starting the background does
 * nothing while a player exists, pause and restart act on that player, and ending it releases the
 * player and clears the slot so a later start builds a new one. Each effect call first releases
 * the previous effect player and is skipped while its Config flag is set. Exceptions from creating
 * or starting a player are printed, not rethrown.
 */
package com.caltevan.fg.controller;

import android.content.Context;
import android.media.MediaPlayer;

import com.caltevan.fg.utils.Config;

public class MediaPlayerContrller {
	private Context context;
	/**
	 * Static, so all instances share one background player; null means none exists yet or it was
	 * ended.
	 */
	private static MediaPlayer mediaPlayer_gameBG=null;
	private static MediaPlayer mediaPlayer_gamestation=null;
	
	public MediaPlayerContrller(Context context)
	{
		this.context = context;
	}
	
	public void startBackgroundMusic(int musicLocal)
	{
		// While a player exists this call does nothing, even with a different resource id, so call
		// endBackgroundMusic first to switch tracks.
		if (mediaPlayer_gameBG == null) {
			try {
				mediaPlayer_gameBG = MediaPlayer.create(context, musicLocal);
				mediaPlayer_gameBG.setLooping(true);
				mediaPlayer_gameBG.setVolume(20f, 20f);
				mediaPlayer_gameBG.start();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}	
	
	public void pauseBackgroundMusic()
	{
		if(mediaPlayer_gameBG != null)
		{
			mediaPlayer_gameBG.pause();
		}
	}
	
	/**
	 * Resumes a player paused by pauseBackgroundMusic; once ended, the slot is null and nothing
	 * happens.
	 */
	public void restartBackgroundMusic()
	{
		if(mediaPlayer_gameBG != null)
		{
			mediaPlayer_gameBG.start();
		}
	}
	
	public void endBackgroundMusic()
	{		
		if(mediaPlayer_gameBG != null)
		{
			mediaPlayer_gameBG.release();
			// A released player cannot be reused, so clearing the slot makes the next
			// startBackgroundMusic create a fresh one.
			mediaPlayer_gameBG = null;
		}
	}
	
	public void startStationMusic2(int musicLocal)
	{
		System.out.println("----------"+Config.closeSound2);
		// This variant is muted by Config.closeSound2, while startStationMusic checks
		// Config.closeSound.
		if(!Config.closeSound2){
			try {
				// Releases any effect still playing so the new one replaces it instead of
				// overlapping it.
				endStationMusic();
				mediaPlayer_gamestation = MediaPlayer.create(context, musicLocal);
				mediaPlayer_gamestation.setLooping(false);
				mediaPlayer_gamestation.setVolume(10f, 10f);
				mediaPlayer_gamestation.start();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void startStationMusic(int musicLocal)
	{
		System.out.println("----------"+Config.closeSound2);
		if(!Config.closeSound){
			try {
				endStationMusic();
				mediaPlayer_gamestation = MediaPlayer.create(context, musicLocal);
				mediaPlayer_gamestation.setLooping(false);
				mediaPlayer_gamestation.setVolume(100f, 100f);
				mediaPlayer_gamestation.start();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	
	
	public void endStationMusic()
	{		
		
		if(mediaPlayer_gamestation != null)
		{
			mediaPlayer_gamestation.release();
			mediaPlayer_gamestation = null;
		}
	}
	
	
	
	
}
