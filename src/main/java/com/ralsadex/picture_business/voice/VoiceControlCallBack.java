/*
 * Commands that the voice and media-session controllers can issue to the picture player;
 * VoiceControlManager holds one implementation.
 */
package com.ralsadex.picture_business.voice;

public interface VoiceControlCallBack {

  void onPlay();

  void onPause();

  void onPlayPause();

  void onExit();

  void onShare();

  void onNext();

  void onPrevious();

  void onRotate();

  void onPlayList();

  void onZoomIn();

  void onZoomOut();

  void onSetPlayMode(int type);

  void onShowMenu();

  void onSkipQueueItem(long id);
}
