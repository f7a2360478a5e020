/*
 * Reports playback status to a panel by building a JSON message and passing it, with a message id,
 * to THalManager.sendMsgtoLittlePanel. The id is an eight-digit random number chosen once per
 * instance, so every message from one instance carries the same id. sendVideoMsg reads duration
 * and position from IVideoPlayControlHandler. The nested data object adds the process id, the
 * default locale language and a source code derived from SingleDateUtils.
 */
package com.ralsadex.common.mediaplayer.video.contrl;

import android.content.Context;
import android.util.Log;

import com.ralsadex.common.mediaplayer.utils.SingleDateUtils;
import com.ralsadex.ui_mediaCenter.tcl.thal.THalManager;

import java.util.Locale;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class TransferDataControl {

	public static final String PLAY_STATUS = "set";
	public static final String PAUSE_STATUS = "pause";
	public static final String EXIT_STATUS = "exit";

	private static final String TAG = "TransferDataControl";

	private Context mContext;
	private int MsgId;

	public TransferDataControl(Context context) {
		mContext = context;
		MsgId = generatePseudoRandom();
	}

	/**
	 * Sends the playback status to the little panel; progress and duration are in seconds
	 * and stay 0 when the status is exit.
	 */
	public void sendVideoMsg(String dramaName, IVideoPlayControlHandler iVideoPlayControlHandler, String status) {
		int duration = 0;
		int progress = 0;
		if (!EXIT_STATUS.equals(status)) {
			// Milliseconds are truncated to whole seconds by integer division; for example, 125999
			// becomes 125.
			duration = iVideoPlayControlHandler.getDuration() / 1000;
			progress = iVideoPlayControlHandler.getCurrentPosition() / 1000;
		}
		try {
			JSONObject jsonKeyId = setKeyIdJon();
			JSONObject jsonData = setDataJon(dramaName, progress, duration, status);
			jsonKeyId.put( "data" , jsonData );
			tvManagerSendMsgToLittlePanel(MsgId, jsonKeyId.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void tvManagerSendMsgToLittlePanel(int msgId, String jsonData) {
		Log.d(TAG, "tvManagerSendMsgToLittlePanel : C10C4P msgId = " + msgId + "\n jsonData = " + jsonData);
		THalManager.sendMsgtoLittlePanel(mContext, msgId, jsonData);
	}

	private int generatePseudoRandom() {
		// nextInt yields 0 to 99999998, the modulo folds this to 0 to 89999999, and adding
		// 10000000 gives 10000000 to 99999999, which is always eight digits.
		return RandomNumberGeneratorHolder.randomNumberGenerator.nextInt(99999999) % 90000000 + 10000000;
	}

	/**
	 * Holder idiom: the Random is created when the holder class is first used and is shared by all
	 * instances.
	 */
	private static final class RandomNumberGeneratorHolder {
		static final Random randomNumberGenerator = new Random();
	}

	/**
	 * Builds the "data" object: level, status, pid, source, dramaName, language,
	 * progress and duration, all as strings.
	 */
	private JSONObject setDataJon(String dramaName, int progress, int duration, String status) throws JSONException {
		JSONObject jsonData = new JSONObject();
		jsonData.put( "level" , "2" );
		jsonData.put( "status" , status );
		jsonData.put( "pid" , getProcessPid() );
		jsonData.put( "source" , getVideoPlayerWay() );
		jsonData.put( "dramaName" , dramaName );
		jsonData.put( "language"  , getLanguare() ) ;
		jsonData.put( "progress"  , String.valueOf(progress) ) ;

		jsonData.put( "duration"  , String.valueOf(duration) ) ;
		return jsonData;
	}

	private String getVideoPlayerWay() {
		// DMR or DLNA takes precedence and gives "2"; otherwise IsAlive gives "0", and every other
		// case gives "1".
		if(SingleDateUtils.getInstance(mContext).isDMR() || SingleDateUtils.getInstance(mContext).isDLNA()){
			return "2";
		} else if(SingleDateUtils.getInstance(mContext).IsAlive()) {
			return "0";
		} else {
			return "1";
		}
	}

	/**
	 * msgID: 8-digit random number
	 */
	private JSONObject setKeyIdJon() throws JSONException {
		JSONObject jsonKeyId = new JSONObject();
		jsonKeyId.put( "msgID" , String.valueOf(MsgId) );
		jsonKeyId.put( "appID" , "004" );
		jsonKeyId.put( "cmdID" , "0010");
		return jsonKeyId;
	}

	private String getProcessPid() {
		return String.valueOf(android.os.Process.myPid());
	}

	private String getLanguare() {
		return Locale.getDefault().getLanguage();
	}
}
