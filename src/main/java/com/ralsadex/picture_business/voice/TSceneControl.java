/*
 * Registers the picture viewer's voice scene with the helper, then turns each returned scene
 * intent into spoken feedback plus a call on the supplied VoiceControlCallBack. One shared
 * instance is reached through getInstance. init must run first, since it stores the callback and
 * resources and creates the helper that onExecuteScene and release use. init passes the
 * command-to-phrase table from handleQuery and sets this object as listener, so the helper later
 * calls onExecuteScene with an intent carrying scene, command and action extras. release drops the
 * helper, and init has to be called again before commands can be handled.
 */
package com.ralsadex.picture_business.voice;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.util.Log;

import com.ralsadex.picture_business.PictureActivity;
import com.ralsadex.picture_business.R;
import com.ralsadex.ui_mediaCenter.voiceHelper.TSceneIHelperCompat;

import java.util.HashMap;
import java.util.Map;

/**
 * 接收语音控制命令
 * Take the voice control command
 */
public class TSceneControl implements TSceneIHelperCompat.ITSceneCallBack {

  private static final String TAG = "PicturePlayer-" + TSceneControl.class.getSimpleName();

  /**
   * Taken from the init context and used to look up the feedback strings spoken while commands are
   * handled.
   */
  private Resources mResources;

  /**
   * Created in init and set to null in release; the command switch in onExecuteScene runs only
   * while this and the callback are set.
   */
  private TSceneIHelperCompat mTSceneIHelperCompat;

  /**
   * Receiver of the decoded commands, supplied by init.
   */
  private VoiceControlCallBack mVoiceControlCallBack;

  public static TSceneControl getInstance() {
    return Instance.T_SCENE_CONTROL;
  }

  /**
   * Holder class: the JVM creates the single instance when getInstance first touches this class,
   * which gives lazy creation without explicit locking.
   */
  private static class Instance {
    private static final TSceneControl T_SCENE_CONTROL = new TSceneControl();
  }

  private TSceneControl() {
  }

  /**
   * Each call replaces the stored callback, resources and helper, and registers the scene again
   * under the activity's simple class name.
   */
  public void init(Context context, VoiceControlCallBack voiceControlCallBack) {
    mVoiceControlCallBack = voiceControlCallBack;
    mResources = context.getResources();
    //1.获取helper实例
    //1.Get helper instance
    mTSceneIHelperCompat = new TSceneIHelperCompat(context);

    //2.注册场景命令
    //2.Register the scene commands
    mTSceneIHelperCompat.init(PictureActivity.class.getSimpleName(), handleQuery(context));

    //3.设置监听
    //3.setExecuteListener
    mTSceneIHelperCompat.setITSceneCallBack(this);
  }

  /**
   * Builds the table registered for the scene: each key is a command name and its array holds the
   * phrases that trigger it. Play and episode use fixed pattern strings, while the rest are read
   * from string resources of the given context. The keys match the cases in onExecuteScene once
   * the command is lowercased, so a returned "allRepeat" is handled by the "allrepeat" case. A new
   * map is built on each call.
   */
  public Map<String, String[]> handleQuery(Context context) {
    Map<String, String[]> result = new HashMap<>();
    result.put("play", new String[]{"$P(_PLAY)"});
    result.put("episode", new String[]{"$P(_EPISODE)"});
    result.put("share", new String[]{context.getResources().getString(R.string.p_voice_share)});
    // Several phrases map to the one command, and any of them opens the menu.
    result.put("set", new String[]{
        context.getString(R.string.a_voice_morelist),
        context.getString(R.string.a_voice_more),
        context.getString(R.string.a_voice_menu),
        context.getString(R.string.a_voice_view_more),
        context.getString(R.string.app_voice_view_more_options),});
    result.put("last", new String[]{
        context.getResources().getString(R.string.p_voice_last),
        context.getResources().getString(R.string.p_voice_last_one)});
    result.put("next", new String[]{
        context.getResources().getString(R.string.p_voice_next),
        context.getResources().getString(R.string.p_voice_next_one)});
    result.put("rotate", new String[]{context.getResources().getString(R.string.p_voice_rotate)});
    result.put("detail", new String[]{context.getResources().getString(R.string.p_voice_detail)});
    result.put("exit", new String[]{context.getResources().getString(R.string.p_voice_exit)});
    result.put("list", new String[]{
        context.getResources().getString(R.string.p_voice_play_list),
        context.getResources().getString(R.string.p_voice__list),
        context.getResources().getString(R.string.a_voice_view_play_list)});
    result.put("allRepeat", new String[]{
            context.getResources().getString(R.string.a_voice_allRepeat),
            context.getResources().getString(R.string.a_voice_switchallRepeat)});
    return result;
  }

  /**
   * Each intent is acknowledged with feedBackBegin before any checks. It is then ignored unless
   * its scene extra names the registered scene and it carries a non-null command.
   */
  @Override
  public void onExecuteScene(Intent intent) {
    mTSceneIHelperCompat.feedBackBegin(intent);
    Log.i(TAG, "onExecute() get result : \r\n\r\n" + Uri.decode(intent.toUri(0)));
    if (intent.hasExtra("_scene")) {
      String scene = intent.getStringExtra("_scene");
      // Equals PictureActivity.class.getSimpleName(), the scene name passed to the helper in init.
      if (scene.equals("PictureActivity")) {
        if (!intent.hasExtra("_command")) {
          return;
        }
        String command = intent.getStringExtra("_command");
        if (command == null) {
          Log.i(TAG, "onExecute() command=" + null);
          return;
        }
        Log.i(TAG, "onExecute() command=" + command);
        // The action may be null. Only the play and episode commands read it, and both compare
        // with a constant's equals, so a null action matches no branch.
        String action = intent.getStringExtra("_action");
        Log.i(TAG, "onExecute() action=" + action);

        if (mTSceneIHelperCompat != null && mVoiceControlCallBack != null) {
          // Lowercasing makes matching case-insensitive; for example "Next" reaches the "next"
          // case.
          final String commandLowerCase = command.toLowerCase();
          switch (commandLowerCase) {
            // With an action other than PLAY, RESUME, PAUSE or EXIT, nothing is spoken and no
            // callback is made.
            case "play": {
              Log.i(TAG, "onExecute() action=" + action);
              if ("PLAY".equals(action) || "RESUME".equals(action)) {
                mTSceneIHelperCompat.feedBack(mResources.getString(R.string.p_voice_play), 2);
                mVoiceControlCallBack.onPlay();
              } else if ("PAUSE".equals(action)) {
                mTSceneIHelperCompat.feedBack(mResources.getString(R.string.p_voice_pause), 2);
                mVoiceControlCallBack.onPause();
              } else if ("EXIT".equals(action)) {
                mTSceneIHelperCompat.feedBack(mResources.getString(R.string.p_voice_exit), 2);
                mVoiceControlCallBack.onExit();
              }
            }
            break;
            // PREV and NEXT lead to the same callbacks as the last and next commands, but with
            // different feedback phrases.
            case "episode": {
              if ("PREV".equals(action)) {
                mTSceneIHelperCompat.feedBack(mResources.getString(R.string.p_voice_last), 2);
                mVoiceControlCallBack.onPrevious();
              } else if ("NEXT".equals(action)) {
                mTSceneIHelperCompat.feedBack(mResources.getString(R.string.p_voice_next), 2);
                mVoiceControlCallBack.onNext();
              }
            }
            break;
            case "share": {
              mTSceneIHelperCompat.feedBack(mResources.getString(R.string.p_voice_share), 2);
              mVoiceControlCallBack.onShare();
            }
            break;
            case "last": {
              mTSceneIHelperCompat.feedBack(mResources.getString(R.string.p_voice_last_one), 2);
              mVoiceControlCallBack.onPrevious();
            }
            break;
            case "next": {
              mTSceneIHelperCompat.feedBack(mResources.getString(R.string.p_voice_next_one), 2);
              mVoiceControlCallBack.onNext();
            }
            break;
            case "rotate": {
              mTSceneIHelperCompat.feedBack(mResources.getString(R.string.p_voice_rotate), 2);
              mVoiceControlCallBack.onRotate();
            }
            break;
            case "list": {
              mTSceneIHelperCompat.feedBack(mResources.getString(R.string.p_voice_play_list), 2);
              mVoiceControlCallBack.onPlayList();
            }
            break;
            case "exit": {
              mTSceneIHelperCompat.feedBack(mResources.getString(R.string.p_voice_exit), 2);
              mVoiceControlCallBack.onExit();
            }
            break;
            case "set": {
              mTSceneIHelperCompat.feedBack(mResources.getString(R.string.a_voice_morelist), 2);
              mVoiceControlCallBack.onShowMenu();
            }
            break;
            // Speaks the all-repeat phrase and passes play mode 2 to onSetPlayMode.
            case "allrepeat": {
              mTSceneIHelperCompat.feedBack(mResources.getString(R.string.a_voice_allRepeat), 2);
              mVoiceControlCallBack.onSetPlayMode(2);
            }
            break;
            // Unknown commands get no feedback phrase and no callback.
            default:
            break;
          }
        }
      }
    }
  }

  /**
   * Position intents are only logged.
   */
  @Override
  public void onExecutePosition(Intent intent) {
    Log.d(TAG, "onExecutePosition: intent = " + intent);
  }

  //语音图标显示和隐藏
  //Voice icon display and hiding
  @Override
  public void onShowIcon() {
  }

  @Override
  public void onHideIcon() {

  }

  /**
   * A second call finds the helper null and does nothing further; scene registration comes back
   * only through another init.
   */
  public void release() {
    if (mTSceneIHelperCompat != null) {
      mTSceneIHelperCompat.release();
    }
    mTSceneIHelperCompat = null;
  }
}
