/*
 * Builds a ready-to-use video or audio player controller from values collected through chained
 * setter calls. Each setter writes into one private MediaControllerParams object and returns the
 * builder, so calls can be chained in any order. buildVideoController or buildAudioController then
 * reads those values. It creates the controller with the stored Context, picks a player delegate
 * from the chosen player type, and attaches the callback, the optional playlist and a PlayType
 * strategy made by PlayType.Factory. Because the params object lives as long as the builder, one
 * builder can build several controllers from the same settings.
 */
package com.ralsadex.mediacenter.playercompat;

import android.content.Context;
import android.util.Log;

import com.ralsadex.common.mediaplayer.aidl.MediaBean;
import com.ralsadex.mediacenter.interfaces.IAudioPlayCallback;
import com.ralsadex.mediacenter.interfaces.IMediaPlayerDelegate;
import com.ralsadex.mediacenter.interfaces.IVideoPlayCallback;
import com.ralsadex.mediacenter.tplayer.TPlayerDelegate;
import com.ralsadex.mediacenter.utils.StabilityChecker;

import java.util.List;

/**
 * MediaController构建器，无需外部再初始化一堆乱七八糟的东西
 */
public class MediaControllerBuilder {
	private static final String TAG = MediaControllerBuilder.class.getSimpleName();

	/**
	 * Shared by every build call on this builder, so a later setter call also affects controllers
	 * built after it.
	 */
	private final MediaControllerParams mConstructParams;

	public MediaControllerBuilder() {
		mConstructParams = new MediaControllerParams();
	}

	/**
	 * 使用TPlayer
	 */
	public MediaControllerBuilder byTPlayer() {
		// byTPlayer and byPlayer both overwrite the player type, so whichever runs last decides.
		// After byPlayer then byTPlayer, the custom delegate stays stored but constructMediaPlayer
		// never returns it.
		mConstructParams.setPlayerType(MediaControllerParams.PLAYER_TYPE_TPLAYER);
		return this;
	}

	/**
	 * 使用自定义播放器
	 *
	 * @param player 播放器对象，遵循播放器接口
	 */
	public MediaControllerBuilder byPlayer(IMediaPlayerDelegate player) {
		mConstructParams.setPlayer(player);
		mConstructParams.setPlayerType(MediaControllerParams.PLAYER_TYPE_CUSTOM);
		return this;
	}

	/**
	 *
	 * @param context 必须传，不传会崩
	 */
	public MediaControllerBuilder onContext(Context context) {
		// The context is passed to the controller constructor and, for TPlayer, to the delegate
		// constructor on every build.
		mConstructParams.setContext(context);
		return this;
	}

	public MediaControllerBuilder withVideoCallback(IVideoPlayCallback videoCallback) {
		mConstructParams.setVideoCallback(videoCallback);
		return this;
	}

	public MediaControllerBuilder withAudioCallback(IAudioPlayCallback audioCallback) {
		mConstructParams.setAudioCallback(audioCallback);
		return this;
	}

	/**
	 *
	 * @param playType 通过PlayType的字段，如PlayType.MEDIA_SINGLE_PLAY；若不传，默认顺序
	 * @see com.ralsadex.mediacenter.playercompat.PlayType
	 */
	public MediaControllerBuilder withPlayType(int playType) {
		mConstructParams.setPlayType(playType);
		return this;
	}

	public MediaControllerBuilder withPlayList(List<MediaBean> playlist) {
		mConstructParams.setPlayList(playlist);
		return this;
	}

	/**
	 * 构建视频播放控制器
	 */
	public VideoPlayerController buildVideoController() {
		// checkParams only writes log lines for missing values and never stops the build, so a
		// missing context or player type shows up only later.
		mConstructParams.checkParams(true);

		VideoPlayerController controller = constructVideoController();
		// Gives null when neither byTPlayer nor byPlayer was called, because the player type is
		// still -1.
		IMediaPlayerDelegate mediaPlayerDelegate = constructMediaPlayer(IMediaPlayerDelegate.MediaType.VIDEO);
		StabilityChecker.checkNotNull(mediaPlayerDelegate);
		controller.setMediaPlayer(mediaPlayerDelegate);
		// The video callback is set even when it is null, while the audio path below sets its
		// callback only when one was supplied.
		controller.setCallback(mConstructParams.getVideoCallback());

		// Without a playlist the controller keeps whatever list it starts with;
		// PlayType.setMediaList likewise ignores null.
		if (mConstructParams.getPlayList() != null) {
			controller.setMediaList(mConstructParams.getPlayList());
		}
		// When withPlayType was never called this uses MEDIA_SEQUENCE_PLAY, and the factory also
		// falls back to sequence play for unknown values.
		controller.setPlayType(PlayType.Factory.create(mConstructParams.getPlayType()));

		return controller;
	}

	/**
	 * 构建音频播放控制器
	 */
	public AudioPlayerController buildAudioController() {
		mConstructParams.checkParams(false);

		AudioPlayerController controller = constructAudioController();
		IMediaPlayerDelegate mediaPlayerDelegate = constructMediaPlayer(IMediaPlayerDelegate.MediaType.AUDIO);
		StabilityChecker.checkNotNull(mediaPlayerDelegate);
		controller.setMediaPlayer(mediaPlayerDelegate);
		if (mConstructParams.getAudioCallback() != null) {
			controller.setAudioPlayCallback(mConstructParams.getAudioCallback());
		}
		if (mConstructParams.getPlayList() != null) {
			controller.setMediaList(mConstructParams.getPlayList());
		}
		controller.setPlayType(PlayType.Factory.create(mConstructParams.getPlayType()));

		return controller;
	}

	private VideoPlayerController constructVideoController() {
		return new MediaCenterVideoController(mConstructParams.getContext());
	}

	private AudioPlayerController constructAudioController() {
		return new MediaCenterAudioController(mConstructParams.getContext());
	}

	private IMediaPlayerDelegate constructMediaPlayer(IMediaPlayerDelegate.MediaType type) {
		if (mConstructParams.getPlayerType() == MediaControllerParams.PLAYER_TYPE_TPLAYER) {
			// Each build makes a new TPlayerDelegate for the requested media type, so a video and
			// an audio controller from one builder get separate instances. The custom branch hands
			// the same caller-supplied object to every controller.
			return new TPlayerDelegate(mConstructParams.getContext(), type);
		} else if (mConstructParams.getPlayerType() == MediaControllerParams.PLAYER_TYPE_CUSTOM) {
			return mConstructParams.getPlayer();
		}

		// Reached when the player type is still -1, or PLAYER_TYPE_SYSTEM, which no setter here
		// assigns.
		return null;
	}

	/**
	 * Plain holder of builder settings. Only checkParams has logic, and it only logs.
	 */
	private static class MediaControllerParams {
		private static final int PLAYER_TYPE_SYSTEM = 2;
		private static final int PLAYER_TYPE_TPLAYER = 1;
		private static final int PLAYER_TYPE_CUSTOM = 3;

		/**
		 * -1 means no player type chosen yet; checkParams tests for it.
		 */
		private int mPlayerType = -1;
		private Context mContext;
		private IMediaPlayerDelegate mMediaPlayerDelegate;
		private IVideoPlayCallback mVideoCallback;
		private IAudioPlayCallback mAudioCallback;
		/**
		 * Starts as sequence play, so withPlayType is optional.
		 */
		private int mPlayType = PlayType.MEDIA_SEQUENCE_PLAY;
		private List<MediaBean> mPlayList;

		public void setPlayerType(int playerType) {
			this.mPlayerType = playerType;
		}

		public int getPlayerType() {
			return mPlayerType;
		}

		public void setPlayer(IMediaPlayerDelegate player) {
			this.mMediaPlayerDelegate = player;
		}

		public IMediaPlayerDelegate getPlayer() {
			return mMediaPlayerDelegate;
		}

		public void setContext(Context context) {
			this.mContext = context;
		}

		public Context getContext() {
			return mContext;
		}

		public void setVideoCallback(IVideoPlayCallback videoCallback) {
			this.mVideoCallback = videoCallback;
		}

		public void setAudioCallback(IAudioPlayCallback audioCallback) {
			this.mAudioCallback = audioCallback;
		}

		public void setPlayType(int playType) {
			this.mPlayType = playType;
		}

		public int getPlayType() {
			return mPlayType;
		}

		public void setPlayList(List<MediaBean> playList) {
			this.mPlayList = playList;
		}

		public List<MediaBean> getPlayList() {
			return this.mPlayList;
		}

		public IVideoPlayCallback getVideoCallback() {
			return this.mVideoCallback;
		}

		public IAudioPlayCallback getAudioCallback() {
			return this.mAudioCallback;
		}

		/**
		 * isVideo selects which of the two callbacks is reported, since each controller kind uses
		 * only one.
		 */
		public void checkParams(boolean isVideo) {
			Log.d(TAG, ((mPlayerType != -1) ? "播放器类型已设置" : "播放器类型未设置，请设置播放器类型"));
			Log.d(TAG, ((mContext != null) ? "Context已设置" : "Context未设置，请设置Context"));
			if (isVideo) {
				Log.d(TAG, ((mVideoCallback != null) ? "IVideoPlayCallback已设置" : "IVideoPlayCallback未设置,请设置IVideoPlayCallback"));
			} else {
				Log.d(TAG, ((mAudioCallback != null) ? "IAudioPlayCallback已设置" : "IAudioPlayCallback未设置"));
			}

			Log.d(TAG, ((mPlayList != null) ? "mPlayList已设置" : "mPlayList未设置，请设置mPlayList"));
		}
	}
}
