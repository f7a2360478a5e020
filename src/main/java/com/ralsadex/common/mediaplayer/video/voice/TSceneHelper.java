/*
 * Connects a voice-command scene service to the video player. The constructor registers the scene
 * under the name "VideoPlayerActivity" along with a table of command keys and spoken phrases. When
 * the service recognises a command it calls onExecuteScene, which hands the Intent to
 * handleExecute. handleExecute reads the "_command" extra and, for some commands, the "_action"
 * extra, calls the matching VoiceHelperCallBack method, and then sends a spoken confirmation
 * string back through the compat helper. release clears that helper, so any later handleExecute
 * calls still reach the player callbacks but skip all feedback.
 */
package com.ralsadex.common.mediaplayer.video.voice;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.util.Log;

import com.ralsadex.common.mediaplayer.video.UI.VideoPlayerActivity;
import com.ralsadex.ui_mediaCenter.video_player.R;
import com.ralsadex.ui_mediaCenter.voiceHelper.IHelperCompat;
import com.ralsadex.ui_mediaCenter.voiceHelper.TSceneIHelperCompat;

import java.util.HashMap;
import java.util.Map;

/**
 * Acts as both the callback receiver registered with TSceneIHelperCompat and the dispatcher that
 * turns the received Intents into player actions.
 */
public class TSceneHelper implements TSceneIHelperCompat.ITSceneCallBack {
    private static final String TAG = "VideoPlayer-" + TSceneHelper.class.getSimpleName();
    private final Context mContext;
    private TSceneIHelperCompat mTSceneIHelperCompat;
    private IHelperCompat.VoiceHelperCallBack mVoiceHelperCallBack;

    /**
     * The context must not be null, because handleQuery reads string resources through it during
     * construction.
     */
    public TSceneHelper(Context context, IHelperCompat.VoiceHelperCallBack voiceHelperCallBack) {
        this.mContext = context;
        this.mVoiceHelperCallBack = voiceHelperCallBack;
        // mContext is assigned above, before handleQuery runs inside init, because getResources
        // dereferences mContext.
        mTSceneIHelperCompat = new TSceneIHelperCompat(mContext);
        // The registered scene name is the class's simple name, "VideoPlayerActivity", the same
        // literal that handleExecute requires in the "_scene" extra, so the two must stay in step.
        mTSceneIHelperCompat.init(VideoPlayerActivity.class.getSimpleName(), handleQuery());
        // The callback is attached only after init, so scene events are routed to this object once
        // the query table is registered.
        mTSceneIHelperCompat.setITSceneCallBack(this);
    }

    /**
     * Intents whose "_scene" is absent or different, and Intents without "_command", still get
     * feedBackBegin but trigger no action and no further feedback. Unknown commands or actions
     * also end without a callback.
     */
    public void handleExecute(Intent intent) {
        Log.i(TAG, "onExecute(Intent )" + intent);
        // 开始反馈
        if (mTSceneIHelperCompat != null) {
            // The null check is needed because release sets the helper to null, and the callbacks
            // below can still run afterwards.
            mTSceneIHelperCompat.feedBackBegin(intent);
        }

        // Uri.decode makes the percent-encoded extras in the URI form of the Intent readable in
        // the log.
        Log.i(TAG, "get result : \r\n\r\n" + Uri.decode(intent.toURI())); // 打印结果数据

        // 取_SCENE
        if (intent.hasExtra("_scene")
                && intent.getStringExtra("_scene").equals("VideoPlayerActivity")) {
            // 取命令
            if (intent.hasExtra("_command")) {
                // Commands are compared case-sensitively except "exit", which is lower-cased
                // first, so "EXIT" or "Exit" also trigger the exit branch.
                String command = intent.getStringExtra("_command");
                Log.i(TAG, "onExecute command == " + command);
                // The "play" command carries its sub-command in "_action". A missing or unknown
                // action matches no branch and sends no feedback.
                if ("play".equals(command)) {
                    Log.i(TAG, "let's == play");
                    // 取_ACTION值
                    String action = intent.getStringExtra("_action");
                    Log.i(TAG, "onExecute action == " + action);
                    if ("PLAY".equals(action)) {
                        if (mVoiceHelperCallBack != null) {
                            mVoiceHelperCallBack.onPlayMedia();
                        }
                        if (mTSceneIHelperCompat != null) {
                            // Every feedBack call in this class passes 2 as the second argument,
                            // so a new branch should keep the same value.
                            mTSceneIHelperCompat.feedBack(getResources().getString(R.string.Video_Info_Play),
                                    2);
                        }
                    } else if ("PAUSE".equals(action)) {
                        if (mVoiceHelperCallBack != null) {
                            mVoiceHelperCallBack.onPauseMedia();
                        }
                        if (mTSceneIHelperCompat != null) {
                            mTSceneIHelperCompat.feedBack(getResources().getString(R.string.Video_Info_Pause),
                                    2);
                        }
                    } else if ("RESUME".equals(action)) {
                        if (mVoiceHelperCallBack != null) {
                            mVoiceHelperCallBack.onPlayResume();
                        }
                        if (mTSceneIHelperCompat != null) {
                            mTSceneIHelperCompat.feedBack(getResources().getString(R.string.voice_playcotinue),
                                    2);
                        }
                    } else if ("RESTART".equals(action)) {
                        if (mVoiceHelperCallBack != null) {
                            mVoiceHelperCallBack.onPlayRestart();
                        }
                        if (mTSceneIHelperCompat != null) {
                            mTSceneIHelperCompat.feedBack(getResources().getString(R.string.voice_playagain),
                                    2);
                        }
                    } else if ("SEEK".equals(action)) {
                        // position defaults to 0 when the extra is absent. parseDate reads it as
                        // seconds, so 0 yields an empty suffix and the feedback is only the
                        // voice_jumpto text.
                        int position = intent.getIntExtra("position", 0);
                        if (mVoiceHelperCallBack != null) {
                            mVoiceHelperCallBack.onSeekMedia(position, false);
                        }
                        if (mTSceneIHelperCompat != null) {
                            mTSceneIHelperCompat.feedBack(getResources()
                                            .getString(R.string.voice_jumpto) + parseDate(position),
                                    2);
                        }
                    } else if ("FORWARD".equals(action)) {
                        // offset defaults to 0 and is logged and formatted as seconds. For
                        // example, an offset of 90 gives the FastForward text followed by "1" +
                        // min + "30" + sec.
                        int offset = intent.getIntExtra("offset", 0);
                        Log.i(TAG, "FORWARD:" + offset + "s");
                        if (mVoiceHelperCallBack != null) {
                            mVoiceHelperCallBack.onSeekForward(offset);
                        }
                        if (mTSceneIHelperCompat != null) {
                            mTSceneIHelperCompat.feedBack(
                                    getResources().getString(R.string.Video_Info_FastForward_30S) + parseDate(offset),
                                    2);
                        }
                    } else if ("BACKWARD".equals(action)) {
                        // offset is read the same way as for FORWARD, and the same value is passed
                        // to onSeekRewind and formatted for the feedback.
                        int offset = intent.getIntExtra("offset", 0);
                        Log.i(TAG, "BACKWARD:" + offset + "s");
                        if (mVoiceHelperCallBack != null) {
                            mVoiceHelperCallBack.onSeekRewind(offset);
                        }
                        if (mTSceneIHelperCompat != null) {
                            mTSceneIHelperCompat.feedBack(getResources().getString(R.string.voice_backword) + parseDate(offset),
                                    2);
                        }
                    } else if ("EXIT".equals(action)) {
                        if (mVoiceHelperCallBack != null) {
                            mVoiceHelperCallBack.onExitApplication();
                        }
                        if (mTSceneIHelperCompat != null) {
                            mTSceneIHelperCompat.feedBack(getResources().getString(R.string.voice_exit),
                                    2);
                        }
                    }
                } else if ("exit".equals(command.toLowerCase())) {
                    // Top-level "exit" runs the same callback and feedback as the "EXIT" action
                    // under "play".
                    if (mVoiceHelperCallBack != null) {
                        mVoiceHelperCallBack.onExitApplication();
                    }
                    if (mTSceneIHelperCompat != null) {
                        mTSceneIHelperCompat.feedBack(getResources().getString(R.string.voice_exit),
                                2);
                    }
                } else if ("RESUME".equals(command)) {
                    if (mVoiceHelperCallBack != null) {
                        mVoiceHelperCallBack.onPlayResume();
                    }
                    if (mTSceneIHelperCompat != null) {
                        mTSceneIHelperCompat.feedBack(getResources().getString(R.string.voice_playcotinue),
                                2);
                    }
                } else if ("RESTART".equals(command)) {
                    if (mVoiceHelperCallBack != null) {
                        mVoiceHelperCallBack.onPlayRestart();
                    }
                    if (mTSceneIHelperCompat != null) {
                        // The top-level RESTART confirms with voice_playstart, while the "RESTART"
                        // action under "play" uses voice_playagain.
                        mTSceneIHelperCompat.feedBack(getResources().getString(R.string.voice_playstart),
                                2);
                    }
                } else if ("episode".equals(command)) {
                    // 取_ACTION值
                    String action = intent.getStringExtra("_action");
                    if ("PREV".equals(action)) {
                        if (mVoiceHelperCallBack != null) {
                            mVoiceHelperCallBack.onPlayPrevious();
                        }
                        if (mTSceneIHelperCompat != null) {
                            mTSceneIHelperCompat.feedBack(getResources().getString(R.string.voice_last),
                                    2);
                        }
                    } else if ("NEXT".equals(action)) {
                        if (mVoiceHelperCallBack != null) {
                            mVoiceHelperCallBack.onPlayNext();
                        }
                        if (mTSceneIHelperCompat != null) {
                            mTSceneIHelperCompat.feedBack(getResources().getString(R.string.voice_next),
                                    2);
                        }
                    } else if ("INDEX".equals(action)) {
                        // For INDEX, the "index" string extra is placed between the voice_di and
                        // voice_ji texts. This branch makes no callback call.
                        String index = intent.getStringExtra("index");
                        if (mTSceneIHelperCompat != null) {
                            mTSceneIHelperCompat.feedBack(getResources().getString(R.string.voice_di) + index + getResources().getString(R.string.voice_ji),
                                    2);
                        }
                    }
                } else if ("list".equals(command)) {
                    Log.i(TAG, "let's == list");
                    if (mVoiceHelperCallBack != null) {
                        mVoiceHelperCallBack.onShowList();
                    }
                    if (mTSceneIHelperCompat != null) {
                        mTSceneIHelperCompat.feedBack(getResources().getString(R.string.video_voice_playlist),
                                2);
                    }
                } else if ("set".equals(command)) {
                    if (mVoiceHelperCallBack != null) {
                        mVoiceHelperCallBack.onShowMenu();
                    }
                    if (mTSceneIHelperCompat != null) {
                        mTSceneIHelperCompat.feedBack(getResources().getString(R.string.voice_morelist), 2);
                    }
                } else if ("allRepeat".equals(command)) {
                    if (mVoiceHelperCallBack != null) {
                        // allRepeat passes play type 3 and playOnce passes 4. Each is confirmed
                        // with the same phrase that handleQuery registers first for that key.
                        mVoiceHelperCallBack.onSetPlayType(3);
                    }
                    if (mTSceneIHelperCompat != null) {
                        mTSceneIHelperCompat.feedBack(getResources().getString(R.string.a_voice_allRepeat), 2);
                    }
                } else if ("playOnce".equals(command)) {
                    if (mVoiceHelperCallBack != null) {
                        mVoiceHelperCallBack.onSetPlayType(4);
                    }
                    if (mTSceneIHelperCompat != null) {
                        mTSceneIHelperCompat.feedBack(getResources().getString(R.string.a_voice_playOnce), 2);
                    }
                }

            }
        }
    }

    /**
     * Formats a count of seconds as hours, minutes and seconds, omitting any zero part. For
     * example, 3725 gives h=1 and m=125, producing "1"+hour+"2"+min+"5"+sec. 3600 gives only
     * "1"+hour. 0 or any negative value returns "".
     */
    private String parseDate(int duration) {
        String string = "";
        try {
            int h = duration / 3600;
            //小时
            if (h >= 1 && duration > 3599) {
                string = h + getResources().getString(R.string.voice_hour);
            }

            // m holds the seconds left after whole hours. It is split again into whole minutes (m
            // / 60) and remaining seconds (m % 60).
            int m = duration % 3600;
            //分钟
            if ((m / 60 >= 1) && m > 59) {
                string = string + m / 60 + getResources().getString(R.string.voice_min);
            }

            //秒
            if (m % 60 > 0) {
                string = string + m % 60 + getResources().getString(R.string.voice_sec);
            }
        } catch (Exception e) {
            // A failed resource lookup is only printed, and whatever text was built before the
            // failure is returned.
            e.printStackTrace();
        }

        return string;
    }

    /**
     * The map keys are the same strings that handleExecute compares against "_command", so adding
     * a command means updating both places. "play" and "episode" register a single $P(...) token,
     * while the other keys list localized spoken phrases.
     */
    public Map<String, String[]> handleQuery() {
        Map<String, String[]> query = new HashMap<String, String[]>();
        query.put("play", new String[]{"$P(_PLAY)"});
        query.put("episode", new String[]{"$P(_EPISODE)"});
        // RESUME accepts two phrasings. Its first phrase is also the feedback text used when
        // resuming.
        query.put("RESUME", new String[]{getResources().getString(R.string.voice_playcotinue),
                getResources().getString(R.string.voice_playcotinue2)});
        query.put("RESTART", new String[]{getResources().getString(R.string.voice_playstart)});
        query.put("list", new String[]{getResources().getString(R.string.video_voice_playlist),
                getResources().getString(R.string.voice_list),
                getResources().getString(R.string.voice_xia),
                getResources().getString(R.string.app_voice_play_list),
                getResources().getString(R.string.a_voice_view_play_list)});
        query.put("set", new String[]{getResources().getString(R.string.voice_morelist),
                getResources().getString(R.string.voice_mor),
                getResources().getString(R.string.voice_menu),
                getResources().getString(R.string.app_voice_view_more_options),
                getResources().getString(R.string.app_voice_view_more_options_by_menu)
        });
        query.put("exit", new String[]{getResources().getString(R.string.voice_exit)});
        query.put("allRepeat", new String[]{getResources().getString(R.string.a_voice_allRepeat),
                getResources().getString(R.string.a_voice_switchallRepeat)});
        query.put("playOnce", new String[]{getResources().getString(R.string.a_voice_playOnce),
                getResources().getString(R.string.a_voice_switchPlayOnce)});
        return query;
    }

    /**
     * Resources are fetched on every call rather than cached, so they follow the current context
     * configuration.
     */
    private Resources getResources() {
        return mContext.getResources();
    }

    @Override
    public void onExecuteScene(Intent intent) {
        Log.d(TAG, "onExecuteScene: intent = " + intent);
        handleExecute(intent);
    }

    @Override
    public void onExecutePosition(Intent intent) {
        // Position events are only logged and cause no player action.
        Log.d(TAG, "onExecutePosition: intent = " + intent);
    }

    @Override
    public void onHideIcon() {

    }

    @Override
    public void onShowIcon() {

    }

    /**
     * After release the helper cannot be re-initialised. A new TSceneHelper must be created to
     * register the scene again.
     */
    public void release() {
        // The null check makes repeated release calls harmless, since the helper is cleared after
        // the first call.
        if (mTSceneIHelperCompat != null) {
            mTSceneIHelperCompat.release();
        }
        mTSceneIHelperCompat = null;
    }
}
