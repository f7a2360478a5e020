/*
 * Declares the operations a picture presenter provides to its screen and helpers. In the shown
 * code, ReceiverManager drives it through getCurrentPictureInfoModel, showToast, exit and
 * removeDevice.
 */
package com.ralsadex.picture_business.mvp;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import com.ralsadex.picture_business.bgmusic.PlayMusicManager;
import com.ralsadex.picture_business.view.ControlView;
import com.ralsadex.picture_business.view.OperationView;
import com.ralsadex.picture_player.bean.PictureInfoModel;
import com.ralsadex.picture_player.bean.PictureModel;
import com.ralsadex.picture_player.player.manger.PicturePlayerManager;

public interface IPicturePresenter {

    void initIntentData(Intent intent);

    void updatePictureModel(PictureModel pictureModel);

    PictureModel getPictureModel();

    /**
     * May return null, in which case ReceiverManager's receivers skip their work.
     */
    PictureInfoModel getCurrentPictureInfoModel();

    void showMenu();

    void onConfigChanged();

    void onActivityDestroy();

    void onActivityResume();

    void onActivityRestart();

    void onActivityStart();

    void onActivityStop();

    /**
     * Takes a string resource id, such as the connection-error label used by ReceiverManager.
     */
    void showToast(int resId);

    boolean pictureViewOnKeyDown(int keyCode, KeyEvent event);

    void changeSource(Context context);

    PicturePlayerManager getPicturePlayerManager();

    PlayMusicManager getPlayMusicManger();

    OperationView.OperationOnClickListener getControlViewItemClickListener();

    ControlView.OnKeyDownListener getControlViewKeyDownListener();

    void openPlayList();

    void setFullScreenProperty();

    void resetFullScreenProperty();

    /**
     * Several receivers may call this, once for each matching broadcast.
     */
    void exit();

    void removeDevice(String path);

    void sendMsgToDBC(boolean isStart);

    void setMenuPlayType(int type);

    void setDataList(PictureModel photoListModel);

    void setPhotoOutPictureMode(Context context);

    void setPhotoInPictureMode(Context context);
}
