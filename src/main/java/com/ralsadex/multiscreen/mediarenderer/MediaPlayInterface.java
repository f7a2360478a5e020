package com.ralsadex.multiscreen.mediarenderer;

import java.util.List;

/**
 * Contract a media backend implements for the renderer's play, seek, volume and picture controls.
 */
public interface MediaPlayInterface {
	/**
	 * Returned for values or actions the backend does not support.
	 */
	public static final String UPNP_NOT_IMPLEMENTED = "NOT_IMPLEMENTED";
	/**
	 * With this zone, a millisecond count formatted with DEFAULT_TIME_FORMAT is not shifted by the
	 * local offset: 3725000 ms gives 01:02:05.
	 */
	public static final String DEFAULT_TIME_ZONE = "GMT+0:00";
	public static final String DEFAULT_TIME_FORMAT = "HH:mm:ss";

	public enum PLAY_STATE {
		STOPPED, PLAYING, TRANSITIONING, PAUSED_PLAYBACK
	}

	public enum PLAY_STATUS {
		OK, ERROR_OCCURRED
	}

	public static final String MEDIA_TYPE_VIDEO = "Video";
	public static final String MEDIA_TYPE_AUDIO = "Audio";
	public static final String MEDIA_TYPE_IMAGE = "Image";
	public static final String MEDIA_TYPE_TCLVOD = "Tclvod";
	public static final String MEDIA_TYPE_LIST = "List";
	public static final String MEDIA_TYPE_UNKNOW = "Unknow";

	/**
	 * Volume is an integer from 0 to 100; the default is 20.
	 */
	public static final int PLAY_VOLUME_MAX_VALUE = 100;
	public static final int PLAY_VOLUME_MIN_VALUE = 0;
	public static final int PLAY_VOLUME_DEFAULT_VALUE = 20;

	/**
	 * start play a media from url
	 * 
	 * @param url
	 *            , media url
	 * @param seek
	 *            , position to seek
	 */
	public void play(String url, int seek);

	/**
	 * prepare to play a media url
	 * 
	 * @param url
	 * 
	 */
	public void preparePlay(String url);

	/**
	 * pause current media playback
	 */
	public void pause();

	/**
	 * stop current media playback
	 */
	public void stop();

	/**
	 * 
	 * get current media playback play state
	 * 
	 * @return play state like this:{@link PLAY_STATE}
	 */
	public PLAY_STATE getPlayState();

	public PLAY_STATUS getPlayStatus();

	/**
	 * get current media playback current play position
	 * 
	 * @return position in millisecond
	 */
	public long getCurPlayPosition();

	/**
	 * get media current playback media play duration
	 * 
	 * @return duration in millisecond
	 */
	public long getMediaDuration();

	/**
	 * seek current media playback to a specified position
	 * 
	 * @param millionseconds
	 *            , position in millisecond
	 */
	public void seek(long millionseconds);

	/**
	 * set current media playback playback volume
	 * 
	 * @param volume
	 */
	public void setVolume(int volume);

	public int getVolume();

	/**
	 * set current current media playback to play silent
	 * 
	 * @param toSilent
	 */
	public void setMute(boolean toSilent);

	public boolean getMute();

	/**
	 * get current media playback media supported play transport action
	 * 
	 * @return supported play transport action list
	 */
	public String getCurrentTransportActions();

	/**
	 * get media supported mime type
	 * 
	 * @return media supported mime types
	 */
	public List<String> getSupportedMediaType();

	/**
	 * Same as play(url, seek), with the current DIDL metadata passed along for the backend.
	 */
	public void play(String currentUri, int seek, CurrentMetaData metaData);

	/**
	 * Takes the URL and the current URI separately.
	 */
	public void preparePlay(String url, String currentUri);

	public void picZoomIn();

	public void picZoomOut();

	public void picRotateLeft();

	public void picRotateRight();
}
