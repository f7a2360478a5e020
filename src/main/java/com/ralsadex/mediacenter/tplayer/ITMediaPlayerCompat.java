package com.ralsadex.mediacenter.tplayer;

import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.view.SurfaceHolder;

import java.util.Map;

/**
 * TMP API for MediaPlayerProxy
 *
 */
public interface ITMediaPlayerCompat
{
	/**
	 * set video surface
	 * 
	 * @param surfaceHolder
	 */
	public void setDisplay(SurfaceHolder surfaceHolder);

    /**
     * Surface for subtitle rendering, separate from the video surface.
     */
    public void setSubtitleDisplay(SurfaceHolder surfaceHolder);

	/**
	 * set media file path or url
	 * 
	 * @param path
	 */
	public void setDataSource(String path);

	/**
	 * set media file path or url pay attention ,this api use for http now.
	 * 
	 * @param mUri
	 * @param headers
	 */
	public void setDataSource(String mUri, Map<String, String> headers);
	
	/**
	 * run data source
	 */
	public void prepareAsync();

	/**
	 * set OnPrepareListner
	 * @param onPreparedListener
	 */
	public void setOnPreparedListener(MediaPlayer.OnPreparedListener onPreparedListener);

	/**
	 * Stream type is passed through to the wrapped player.
	 */
	public void setAudioStreamType(int streamtype);

	/**
	 * start video play
	 */
	public void start();

	public void stop();

	public void reset();

	/**
	 * pause video play
	 */
	public void pause();

	/**
	 * get video duration text
	 */
	public int getDuration();

	/**
	 * get video current play position
	 */
	public int getCurrentPosition();

	/**
	 * get video width
	 */
	public int getVideoWidth();

	/**
	 * get video height
	 */
	public int getVideoHeight();

	/**
	 * video play seek to msec
	 * 
	 * @param msec
	 */
	public void seekTo(int msec);

	/**
	 * After release the wrapped player must not be used again.
	 */
	public void release();

	public void setOnErrorListener(MediaPlayer.OnErrorListener mErrorListener);

	public void setOnCompletionListener(MediaPlayer.OnCompletionListener mCompletionListener);

	public void setOnBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener bufUpdateListener);

	public void setOnSeekCompleteListener(MediaPlayer.OnSeekCompleteListener listener);

	/**
	 * The New variants return an int status, while the older ones return a boolean.
	 */
	public int setAudioTrackNew(int num);

    /**
     * Also used to reset the audio track to automatic selection.
     */
    public boolean setAudioTrack(int num); //set and reset to auto switch sound track. 

	public boolean setSubtitleTrack(int num);

  public int setSubtitleTrackNew(int num);
	
	public String getSubtitleData();
	
    public boolean offSubtitleTrack();
		
	public int offSubtitleTrackNew();

	public int onSubtitleTrackNew();
	
	public void setOnVideoSizeChangedListener(MediaPlayer.OnVideoSizeChangedListener l);

	public void setOnInfoListener(MediaPlayer.OnInfoListener l);

	/**
	 * Returns video info from the wrapped player as an int array.
	 */
	public int[] tclGetVideoInfo();

	/**
	 * Supplies the underlying player object this interface forwards calls to; it is typed as
	 * Object so any player implementation fits.
	 */
	public void setMediaPlayer(Object player);
	
	public int getAllAudioTrackCount();

	public int getAllSubtitleTrackInfoCount();

	/**
	 * for local play
	 */
	public boolean isPlaying();
	
	public void setSubtitleSurface(SurfaceHolder surface);
	/**
	 * Reports whether the current stream is Dolby, as an int code.
	 */
	public int checkCurrentStreamIsDolby();

	public void setVolume(float leftVolume, float rightVolume);
	public void setPlaybackParams (PlaybackParams params);
	public boolean setSubtitleAttr(int attr);
}
