/*
 * Registers the audio player's voice command topics with a scene helper and turns incoming scene
 * intents into calls on a playback callback. The constructor reads the sound box mode, builds the
 * topic map through onQuery, passes it to init, and only then registers itself to receive scenes.
 * onExecuteScene checks the scene name, reads the _command extra and, for some commands, the
 * _action extra, then speaks a feedback string before calling the matching callback method. The
 * shared sandboxMode field decides whether closeScreen is both offered and handled, and release
 * lets go of the helper.
 */
package com.ralsadex.audioplayer.control;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.util.Log;

import com.obnedor.util.JsonUtil;
import com.ralsadex.audioplayer.ui.AudioPlayerActivity;
import com.ralsadex.audioplayer.util.Utils;
import com.ralsadex.soundboxlibrary.SoundBox;
import com.ralsadex.ui_mediaCenter.audio_player.R;
import com.ralsadex.ui_mediaCenter.tcl.os.OsSystemProperties;
import com.ralsadex.ui_mediaCenter.voiceHelper.IHelperCompat;
import com.ralsadex.ui_mediaCenter.voiceHelper.TSceneIHelperCompat;

import java.util.HashMap;

import org.json.JSONException;

public class TSceneHelper implements TSceneIHelperCompat.ITSceneCallBack {
	private static final String TAG = TSceneHelper.class.getSimpleName();
	/**
	 * Step for the plain "forward" and "rewind" commands, in the same unit as the offset extra of
	 * the FORWARD and BACKWARD actions, which parseDate formats as seconds.
	 */
	private static final int FORWARD_OR_BACKWARD_STEP = 10;
	
	private TSceneIHelperCompat mTSceneIHelperCompat;
	private final Context mContext;
	private final IHelperCompat.VoiceHelperCallBack mCallback;
    /**
     * A value of 1 hides the closeScreen topic and makes its handler do nothing; any other value
     * keeps closeScreen available.
     */
    private int sandboxMode;
	
	public TSceneHelper(Context context, IHelperCompat.VoiceHelperCallBack callback) {
		// Fails before any field is set, so later getResources calls never run on a null context.
		if(context == null){
			throw new RuntimeException("Context can't be null");
		}
		
		mContext = context;
		mCallback = callback;

        // When the property reports 0, the SoundBox check decides: 0 becomes 1 if smart audio is
        // supported and stays 0 otherwise. Nonzero values pass through unchanged, so 2 stays 2 and
        // closeScreen remains offered.
        sandboxMode = OsSystemProperties.getSoundBoxMode();
        if (sandboxMode == 0) {
            Log.d(TAG,"isSupportSmartAudio: sandboxMode = "+sandboxMode);
            sandboxMode += (SoundBox.isSupportSmartAudio(mContext) ? 1 : 0);
        }
        Log.d(TAG, "sandBoxMode = "+sandboxMode);
        // onQuery reads sandboxMode, so the field must be assigned before this point or the
        // closeScreen topic would be decided on the default 0.
        mTSceneIHelperCompat = new TSceneIHelperCompat(context);
		mTSceneIHelperCompat.init(AudioPlayerActivity.class.getSimpleName(), onQuery());
		mTSceneIHelperCompat.setITSceneCallBack(this);
	}

    public int getSandboxMode() {
        return  sandboxMode;
    }

    private Resources getResources()
    {
        return mContext.getResources();
    }
	/**
	 * The field is not cleared afterwards, so a second call reaches the helper's release again.
	 */
	public void release() {
		if(mTSceneIHelperCompat != null) {
			mTSceneIHelperCompat.release();
		}
	}
	
	/**
	 * Maps each command key to the phrases that trigger it; the keys must match the command
	 * strings compared in onExecuteScene. "play" and "episode" use $P placeholders instead of
	 * resource strings and are refined later through the _action extra.
	 */
	public HashMap<String, String[]> onQuery() {
		HashMap<String, String []> topics =  new HashMap<String, String []>();
		topics.put("play",new String[] {
				"$P(_PLAY)"
		});
		topics.put("episode",new String[] {
				"$P(_EPISODE)"
		});
		topics.put("list",new String[] {
				getResources().getString(R.string.a_voice_playlist)
				,getResources().getString(R.string.a_voice_list)
				,getResources().getString(R.string.a_voice_view_play_list)
		});
		topics.put("set",new String[] {
				getResources().getString(R.string.a_voice_morelist)
				,getResources().getString(R.string.a_voice_more)
				,getResources().getString(R.string.a_voice_menu)
				,getResources().getString(R.string.app_voice_view_more_options)
		});
		topics.put("last",new String[]{
                getResources().getString(R.string.a_voice_last)
                ,getResources().getString(R.string.a_voice_lastone)
		});

		topics.put("next",new String[]{
                getResources().getString(R.string.a_voice_next)
                ,getResources().getString(R.string.a_voice_nextone)
		});

		// Kept in step with the guard in the closeScreen handler, so the phrase is neither
		// registered nor acted on in mode 1.
		if (sandboxMode != 1){
            Utils.printLog(TAG,"no have soundboxMode Q");
            topics.put("closeScreen",new String[]{
                    getResources().getString(R.string.a_voice_close)
                    ,getResources().getString(R.string.a_voice_closeScreen)
            });
        }

        topics.put("sequence",new String[]{
                getResources().getString(R.string.a_voice_sequence)
                ,getResources().getString(R.string.a_voice_switchSequence)
        });
        topics.put("RandomRepeat",new String[]{
                getResources().getString(R.string.a_voice_RandomRepeat)
                ,getResources().getString(R.string.a_voice_switchRandomRepeat)
        });
        topics.put("SingleRepeat",new String[]{
                getResources().getString(R.string.a_voice_SingleRepeat)
                ,getResources().getString(R.string.a_voice_switchSingleRepeat)
        });

        topics.put("allRepeat",new String[]{
                getResources().getString(R.string.a_voice_allRepeat)
                ,getResources().getString(R.string.a_voice_switchallRepeat)
        });

        topics.put("forward",new String[]{
                getResources().getString(R.string.a_voice_forward)
        });

        topics.put("rewind",new String[]{
                getResources().getString(R.string.a_voice_rewind)
        });


        topics.put("exit",new String[]{
                getResources().getString(R.string.a_voice_exit)
        });

		// The JSON is built only for the log line; if building it fails, the string stays empty
		// and the returned map is unaffected.
		String TSceneInfo = "";
		try {
			TSceneInfo = JsonUtil.makeScenceJson("com.ralsadex.audioplayer.ui:AudioPlayerActivity", topics, null, null).toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Log.i(TAG, "onQuery(): " + TSceneInfo);
		return topics;
	}

	@Override
	public void onExecuteScene(Intent intent) {
		// Without the helper or the callback nothing is done, not even feedBackBegin.
		if(mTSceneIHelperCompat == null || mCallback == null) {
			return;
		}

		// Runs before the scene name is checked, so feedback begins for every intent received,
		// including intents for other scenes.
		mTSceneIHelperCompat.feedBackBegin(intent);
		Log.i(TAG, "get result : \r\n\r\n" + Uri.decode(intent.toURI()));
		if(intent.hasExtra("_scene") && intent.getStringExtra("_scene").equals("AudioPlayerActivity")){ 
			if (intent.hasExtra("_command")) {
				String command = intent.getStringExtra("_command");
				if (command == null) {
					Log.i(TAG, "onExecute: command" + command);
					return;
				}
				// "play" branches on _action; an unknown or absent action gives no feedback and no
				// callback, since the constant-first equals calls return false on null.
				if ("play".equals(command)) {
					String action = intent.getStringExtra("_action");
					if ("PLAY".equals(action)) {
						mTSceneIHelperCompat.feedBack(getResources().getString(R.string.audio_play), 2);
						mCallback.onPlayMedia();
					} else if ("PAUSE".equals(action)) {
						mTSceneIHelperCompat.feedBack(getResources().getString(R.string.audio_pause), 2);
						mCallback.onPauseMedia();
					} else if ("RESUME".equals(action)) {
						mTSceneIHelperCompat.feedBack(getResources().getString(R.string.a_voice_playcotinue), 2);
						mCallback.onPlayMedia();
					} else if ("RESTART".equals(action)) {
						mTSceneIHelperCompat.feedBack(getResources().getString(R.string.a_voice_playagain), 2);
						mCallback.onPlayMedia();
					} else if ("SEEK".equals(action)) {
						// A missing position defaults to 0, and parseDate(0) returns an empty
						// string, so the feedback is the jump phrase alone.
						int position = intent.getIntExtra("position", 0);
						mTSceneIHelperCompat.feedBack(getResources().getString(R.string.a_voice_jumpto)+parseDate(position), 2);
						mCallback.onSeekMedia(position, false);
					} else if ("FORWARD".equals(action)) {
						// The spoken text and the callback use the same offset; for example, 90 is
						// passed as-is and spoken as "1" plus the minute word plus "30" plus the
						// second word.
						int offset = intent.getIntExtra("offset", 0);
						mTSceneIHelperCompat.feedBack(getResources().getString(R.string.a_voice_forward) + parseDate(offset), 2);
						mCallback.onSeekForward(offset);
					} else if ("BACKWARD".equals(action)) {
						int offset = intent.getIntExtra("offset", 0);
						mTSceneIHelperCompat.feedBack(getResources().getString(R.string.a_voice_rewind) + parseDate(offset), 2);
						mCallback.onSeekRewind(offset);
					} else if ("EXIT".equals(action)) {
						mTSceneIHelperCompat.feedBack(getResources().getString(R.string.a_voice_exit), 2);
						mCallback.onExitApplication();
					}
				} else if ("episode".equals(command)) {
					String action = intent.getStringExtra("_action");
					if (action == null) {
						Log.i(TAG, "onExecute:action:  " + action);
						return;
					}
					if ("PREV".equals(action)) {
						mTSceneIHelperCompat.feedBack(getResources().getString(R.string.a_voice_last), 2);
						mCallback.onPlayPrevious();
						
					} else if ("NEXT".equals(action)) {
						mTSceneIHelperCompat.feedBack(getResources().getString(R.string.a_voice_next), 2);
						mCallback.onPlayNext();
						
					} else if ("INDEX".equals(action)) {
						// INDEX only speaks the chosen number between the two phrases; no callback
						// method is invoked for it.
						String index = intent.getStringExtra("index");
						if (index == null) {
							Log.i(TAG, "onExecute:index: " + index);
							return;
						}
						mTSceneIHelperCompat.feedBack(getResources().getString(R.string.a_voice_di)+index+getResources().getString(R.string.a_voice_ji), 2);
                    
					}
				}else if("list".equals(command)){
                    mTSceneIHelperCompat.feedBack(getResources().getString(R.string.a_voice_playlist), 2);
                    mCallback.onShowList();
                }else if("set".equals(command)){
                    mTSceneIHelperCompat.feedBack(getResources().getString(R.string.a_voice_morelist), 2);
                    mCallback.onShowMenu();
                }else if("next".equals(command)){
                    mTSceneIHelperCompat.feedBack(getResources().getString(R.string.a_voice_next), 2);
                    mCallback.onPlayNext();
                }else if("last".equals(command)){
                    mTSceneIHelperCompat.feedBack(getResources().getString(R.string.a_voice_last), 2);
                    mCallback.onPlayPrevious();
                }else if("closeScreen".equals(command)){
                    // In mode 1 the command is dropped with no feedback beyond the earlier
                    // feedBackBegin.
                    if (sandboxMode != 1){
                        Utils.printLog(TAG,"no have soundboxMode E");
                        mTSceneIHelperCompat.feedBack(getResources().getString(R.string.a_voice_closeScreen), 2);
                        mCallback.onCloseScreen();
                    }
                }else if("sequence".equals(command)){
                    mTSceneIHelperCompat.feedBack(getResources().getString(R.string.a_voice_sequence), 2);
                    // Play type codes used here: sequence 0, single repeat 1, random repeat 2, all
                    // repeat 3.
                    mCallback.onSetPlayType(0);
                }else if("RandomRepeat".equals(command)){
                    mTSceneIHelperCompat.feedBack(getResources().getString(R.string.a_voice_RandomRepeat), 2);
                    mCallback.onSetPlayType(2);
                }else if("SingleRepeat".equals(command)){
                    mTSceneIHelperCompat.feedBack(getResources().getString(R.string.a_voice_SingleRepeat), 2);
                    mCallback.onSetPlayType(1);
                }else if("allRepeat".equals(command)){
                    mTSceneIHelperCompat.feedBack(getResources().getString(R.string.a_voice_allRepeat), 2);
                    mCallback.onSetPlayType(3);
                }else if("forward".equals(command)){
                    mTSceneIHelperCompat.feedBack(getResources().getString(R.string.a_voice_forward), 2);
                    mCallback.onSeekForward(FORWARD_OR_BACKWARD_STEP);
                }else if("rewind".equals(command)){
                    mTSceneIHelperCompat.feedBack(getResources().getString(R.string.a_voice_rewind), 2);
                    mCallback.onSeekRewind(FORWARD_OR_BACKWARD_STEP);
                }else if("exit".equals(command.toLowerCase())){
                    mTSceneIHelperCompat.feedBack(getResources().getString(R.string.a_voice_exit), 2);
                    mCallback.onExitApplication();
                }

			}
		}

	}

	@Override
	public void onExecutePosition(Intent intent) {
		// Position intents are only logged; no callback method is called for them.
		Log.d(TAG, "onExecutePosition: intent = "+intent);
	}

	/**
	 * Splits a second count into hour, minute and second parts, skipping zero parts. For 3725:
	 * 3725/3600 is 1, giving 1 plus the hour word; 3725%3600 is 125, and 125/60 is 2, giving the
	 * minutes; 125%60 is 5, giving the seconds. 3600 yields only the hour part, and 0 or a
	 * negative value yields an empty string, because every condition fails.
	 */
	private String parseDate(int duration)
    {
        String result = "";
        try {
            if (duration / (60 * 60) >= 1 && duration > (60 * 60) - 1) {
                result = duration / (60 * 60) + getResources().getString(R.string.a_voice_hour);
            }

            if ((duration % (60 * 60)) / 60 >= 1 && (duration % (60 * 60)) > 60 - 1) {
                result = result + (duration % (60 * 60)) / 60 + getResources().getString(R.string.a_voice_min);
            }

            if ((duration % (60 * 60)) % 60 > 0) {
                result = result + (duration % (60 * 60)) % 60 + getResources().getString(R.string.a_voice_sec);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

	/**
	 * Icon show and hide events from the scene helper are accepted and ignored.
	 */
	@Override
	public void onHideIcon() {
	}

	@Override
	public void onShowIcon() {
	}
}
