/*
 * Connects the app to the WalleveApi scene service and to a Feedback object for reporting results.
 * The constructor initialises WalleveApi with the application and obtains the scene API. init then
 * builds the scene info from a scene id and a map, and registers a listener that answers queries
 * with that info and passes show, hide and execute events to the ITSceneCallBack. The listener
 * reads the callback field when each event arrives, so setITSceneCallBack may be called before or
 * after init. release unregisters the scene by its id.
 */
package com.ralsadex.ui_mediaCenter.voiceHelper;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.iflytek.xiri.Feedback;
import com.ralsadex.ff.component.utils.common.Utils;
import com.ralsadex.walleve.wallevehelperhot.WalleveApi;
import com.ralsadex.walleve.wallevehelperhot.api.ISceneApi;
import com.ralsadex.walleve.wallevehelperhot.listener.scene.ISceneApiListener;

import java.util.HashMap;

/**
 * 内部owner中间件，底层对接SceneApi
 *
 */

public class TSceneIHelperCompat implements IHelperCompat{
    private static final String TAG = TSceneIHelperCompat.class.getSimpleName() ;
    protected ISceneApi mSceneApi;
    /**
     * Returned on every onQuery. It stays null if init was given a null map.
     */
    protected String mSceneInfo;
    protected String mSceneId;
    protected Feedback mFeedback;
    /**
     * When no callback is set, incoming events are only logged.
     */
    private ITSceneCallBack mITSceneCallBack;

    public interface ITSceneCallBack {
        public void onShowIcon();
        public void onHideIcon();
        public void onExecuteScene(Intent intent);
        public void onExecutePosition(Intent intent);
    }
    public TSceneIHelperCompat(Context context){
        // Initialises the API with the application from Utils.getApp rather than with the passed
        // context, which is used only for the Feedback.
        WalleveApi.getInstance().init(Utils.getApp());
        mSceneApi = WalleveApi.getInstance().getSceneApi();
        mFeedback = new Feedback(context);
    }
    public void init(Object... datas){
        // Expects datas[0] to be a String scene id and datas[1] a HashMap of String arrays; a cast
        // fails with ClassCastException if the types differ. A call with no arguments does
        // nothing.
        if(datas.length > 0){
            mSceneId = (String)datas[0];
            HashMap<String, String[]> map = (HashMap<String, String[]>)datas[1];
            if(map != null){
                mSceneInfo = WalleveApi.sceneInfoBuilder(mSceneId, WalleveApi.WindowType.ACTIVITY, map);
            }
            if (mSceneApi != null) {
                // Registers with the same ACTIVITY window type and scene id used to build the
                // info; release later unregisters by that id.
                mSceneApi.registerScene(new ISceneApiListener(){
                    @Override
                    public void onShowIcon() {
                        Log.d(TAG, "registerSceneInfo onShowIcon");
                        if(mITSceneCallBack != null){
                            mITSceneCallBack.onShowIcon();
                        }
                    }

                    @Override
                    public String onQuery() {
                        Log.d(TAG, "registerSceneInfo onQuery sceneInfo = "+mSceneInfo);
                        // Returns the field's current value, so any later change to mSceneInfo
                        // changes the answer.
                        return mSceneInfo;
                    }

                    @Override
                    public void onHideIcon() {
                        Log.d(TAG, "registerSceneInfo onHideIcon");
                        if(mITSceneCallBack != null){
                            mITSceneCallBack.onHideIcon();
                        }
                    }

                    @Override
                    public void onExecuteScene(Intent intent) {
                        Log.d(TAG, "onExecuteScene: intent = "+intent);
                        // Only this event catches exceptions thrown by the callback; in the other
                        // events they propagate to the caller.
                        try{
                            if(mITSceneCallBack != null)
                                mITSceneCallBack.onExecuteScene(intent);
                        }catch (Exception e) {
                                e.printStackTrace();
                        }
                    }

                    @Override
                    public void onExecutePosition(Intent intent) {
                        Log.d(TAG, "registerSceneInfo onExecutePosition intent = "+intent);
                        if(mITSceneCallBack != null)
                            mITSceneCallBack.onExecutePosition(intent);
                    }
                }, WalleveApi.WindowType.ACTIVITY, mSceneId);
            }
        }

    }
    public void release() {
        // Does nothing if init never received a scene id.
        if(mSceneId != null && mSceneApi != null)
            mSceneApi.unregisterScene(mSceneId);
    }

    public void feedBackBegin(Intent intent){
        if(mFeedback != null)
            mFeedback.begin(intent);
    }

    /**
     * Passes the action name and result code unchanged to the Feedback object created in the
     * constructor.
     */
    public void feedBack(String actionName, int result){
        if(mFeedback != null)
            mFeedback.feedback(actionName, result);
        }
    public void setITSceneCallBack(ITSceneCallBack callBack){
        this.mITSceneCallBack = callBack;
    }

}
