/*
 * Connects voice and media-session commands to the picture player through one VoiceControlCallBack
 * instance. init takes the player manager from the presenter and hands the same callback to both
 * the MediaSessionControl and TSceneControl singletons, so commands from either route reach the
 * same code; release tears both down. Most callback methods skip their work while the player
 * manager or presenter field is still null, that is, before init. Manual steps such as next,
 * previous, rotate and zoom also pause the automatic slideshow.
 */
package com.ralsadex.picture_business.voice;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

import com.ralsadex.picture_business.R;
import com.ralsadex.picture_business.mvp.IPicturePresenter;
import com.ralsadex.picture_player.player.manger.PicturePlayerManager;

public class VoiceControlManager {

  private static final String TAG = "PicturePlayer-" + VoiceControlManager.class.getSimpleName();

  private IPicturePresenter mIPicturePresenter;

  private Resources mResources;

  private PicturePlayerManager mPicturePlayerManager;

  private final VoiceControlCallBack mVoiceControlCallBack = new VoiceControlCallBack() {

    @Override
    public void onPlay() {
      if (null != mPicturePlayerManager) {
        if (mPicturePlayerManager.getAutoPlayState() == PicturePlayerManager.AutoPlayState.PAUSE) {
          mPicturePlayerManager.autoPlayOrPause();
        }
      }
    }

    @Override
    public void onPause() {
      if (null != mPicturePlayerManager) {
        if (mPicturePlayerManager.getAutoPlayState() == PicturePlayerManager.AutoPlayState.PLAY) {
          mPicturePlayerManager.autoPlayOrPause();
        }
      }
    }

    @Override
    public void onPlayPause() {
      if (null != mPicturePlayerManager) {
        mPicturePlayerManager.autoPlayOrPause();
      }
    }

    @Override
    public void onExit() {
      if (null != mPicturePlayerManager) {
        if (mPicturePlayerManager.getAutoPlayState() == PicturePlayerManager.AutoPlayState.PLAY) {
          mPicturePlayerManager.autoPlayOrPause();
        } else {
          mIPicturePresenter.exit();
        }
      }
    }

    @Override
    public void onShare() {

    }

    @Override
    public void onNext() {
      if (null != mPicturePlayerManager) {
        mPicturePlayerManager.playNextPicture();
        mPicturePlayerManager.pauseAutoPlay();
      }
    }

    @Override
    public void onPrevious() {
      if (null != mPicturePlayerManager) {
        mPicturePlayerManager.playPreviousPicture();
        mPicturePlayerManager.pauseAutoPlay();
      }
    }

    @Override
    public void onRotate() {
      if (null != mPicturePlayerManager) {
        mPicturePlayerManager.rotatePicture();
        mPicturePlayerManager.pauseAutoPlay();
      }
    }

    @Override
    public void onPlayList() {
      if (mIPicturePresenter != null) {
        mIPicturePresenter.openPlayList();
      }
    }

    @Override
    public void onZoomIn() {
      if (null != mPicturePlayerManager) {
        mPicturePlayerManager.zoomIn();
        mPicturePlayerManager.pauseAutoPlay();
      }
    }

    @Override
    public void onZoomOut() {
      if (null != mPicturePlayerManager) {
        mPicturePlayerManager.zoomOut();
        mPicturePlayerManager.pauseAutoPlay();
      }
    }

    @Override
    public void onSetPlayMode(int type) {
      if (null != mPicturePlayerManager) {
        mPicturePlayerManager.setPlayMode(type);
      }
      if (mIPicturePresenter != null) {
        mIPicturePresenter.setMenuPlayType(type);
      }
    }

    @Override
    public void onShowMenu() {
      if (mIPicturePresenter != null) {
        mIPicturePresenter.showMenu();
      }
    }

    @Override
    public void onSkipQueueItem(long id) {
      if (mIPicturePresenter != null) {
        int size = mIPicturePresenter.getPictureModel().getPictureInfoList().size();
        if (id < 0) {
          if (Math.abs(id) > size) {
            setErrorMsg(mResources.getString(R.string.error_code_skip_limit_reached),
                "skipToQueueItem");
          } else {
            if (mIPicturePresenter != null) {
              mIPicturePresenter.getPicturePlayerManager()
                  .playPicture(size - (int) Math.abs(id), false);
            }
          }
        } else if (id + 1 > size) {
          MediaSessionControl.getInstance().setErrorMsg(
              mResources.getString(R.string.error_code_skip_limit_reached),
              "skipToQueueItem");
        } else {
          mIPicturePresenter.getPicturePlayerManager().playPicture((int) id, false);
        }
      }
    }
  };

  /**
   * Must run before commands arrive, and the presenter must be non-null, since its player manager
   * is read here.
   */
  public void init(Context context, IPicturePresenter iPicturePresenter) {
    Log.d(TAG, "init");
    mResources = context.getResources();
    mIPicturePresenter = iPicturePresenter;

    mPicturePlayerManager = iPicturePresenter.getPicturePlayerManager();

    //Initiates the media agent.
    MediaSessionControl.getInstance().init(context, mVoiceControlCallBack);
    TSceneControl.getInstance().init(context, mVoiceControlCallBack);
  }

  public void release() {
    Log.d(TAG, "release");
    MediaSessionControl.getInstance().release();
    TSceneControl.getInstance().release();
  }

  /**
   * Forwards to the MediaSessionControl singleton.
   */
  public void setErrorMsg(String message, String mediaSessionSkip) {
    MediaSessionControl.getInstance().setErrorMsg(message, mediaSessionSkip);
  }
}
