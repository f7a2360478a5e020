/*
 * Static helpers that query power state, device features and system properties through reflection.
 * Each one catches any Throwable and falls back to -1, null or false instead of throwing. The
 * smart-audio check combines the last sleep reason, its string form and whether the screen is
 * interactive. The two property checks treat only the value "1" as true.
 */
package com.ralsadex.soundboxlibrary.utils;

import android.content.Context;
import android.os.Build;
import android.os.PowerManager;
import android.util.TclFeatures;

import java.lang.reflect.Method;

public class ComUtils {
	/** 动作锁模式 **/
	private static final String PROP_WALLEVE_SOUNDBOX_STATE="com.ralsadex.AI.soundbox.state";
	/** 是否支持动作锁模式 **/
	private static final String PROP_WALLEVE_SUPPORT_SOUNDBOX="com.ralsadex.ai.full.scene.mode";

	private static final String STRING_REASON_SCREENLESS_MODE = "screenless_mode";

	/**
	 * 获取上一个sleep 状态 ,-1 状态是错误状态
	 * @param context
	 */
	public static int getLastSleepReasonMode(final Context context){
		// Stays -1 unless the reflective call succeeds. The result is turned into a string and
		// parsed, so a missing method or a non-numeric value also yields -1.
		int lastSleepReason = -1;
		try {
			final PowerManager powerManager = getPowerManager(context);
			Method getReasonMethod = powerManager.getClass().getMethod("getLastSleepReason");
			getReasonMethod.setAccessible(true);
			return Integer.parseInt(String.valueOf(getReasonMethod.invoke(powerManager)));
		} catch (Throwable e) {
			LogUtils.e(String.format("getLastSleepReasonMode error:%s", e.getMessage()));
			e.printStackTrace();
		}
		return lastSleepReason;
	}

	private static PowerManager getPowerManager(final Context context){
		return (PowerManager)context.getApplicationContext().getSystemService(Context.POWER_SERVICE);
	}

	private static String getPropertyResult(final String proKey, final String defaultValue) {
		try {
			final Class<?> systemProperties = Class.forName("android.os.SystemProperties");
			final Method getMethod = systemProperties.getMethod("get",String.class, String.class);
			getMethod.setAccessible(true);
			// get is static, so the receiver passed to invoke is ignored; on any failure this
			// returns null, not defaultValue.
			return (String) getMethod.invoke(systemProperties, proKey, defaultValue);
		} catch (Throwable t) {
			t.printStackTrace();
			LogUtils.e(String.format("getPropertyResult error:%s", t.getMessage()));
			return null;
		}
	}

	/**
	 * 是否支持自定义 screenless 模式
	 * @return
	 */
	public static boolean isCustomScreenlessModeSupport(){
		try {
			// True only when the feature is defined and its integer value is exactly 1.
			return TclFeatures.hasFeature("INT_POWER_CUSTOM_SCREENLESS_SUPPORT")&&(TclFeatures.getIntFeature("INT_POWER_CUSTOM_SCREENLESS_SUPPORT")==1);
		} catch (Throwable t) {
			t.printStackTrace();
			LogUtils.e(String.format("isCustomSreenlessModeSupport error:%s", t.getMessage()));
			return false;
		}
	}

	/**
	 * 通过ref上的命令字 判断是否 为 响应语音休眠
	 * @param context
	 * @return
	 */
	public static boolean isInSmartAudioModeByRef(final Context context){
		boolean isSmartAudioMode = false;
		try {
			final PowerManager powerManager = getPowerManager(context);
			final Class<?> sysProperties = powerManager.getClass();
			// Can be -1 when the reason lookup failed; that value is still passed to
			// sleepReasonToString.
			final int reason = getLastSleepReasonMode(context);
			final Method stringReasonMethod= sysProperties.getMethod("sleepReasonToString", int.class);
			stringReasonMethod.setAccessible(true);
			String stringReason = stringReasonMethod.invoke(powerManager, reason).toString();
			LogUtils.d("stringReason ="+stringReason);
			final boolean isInteractive = isInteractive(context);
			LogUtils.d("active = "+isInteractive );

			// Matches when the numeric reason is 99 or its string form is screenless_mode, and the
			// result is then the inverse of interactivity. For example, reason 99 with the screen
			// off gives true, and with the screen on gives false.
			if(!(reason == 99 || STRING_REASON_SCREENLESS_MODE.equals(stringReason))){
				// stays false
			}else{
				isSmartAudioMode = !isInteractive;
			}
		} catch (Throwable e) {
			LogUtils.e(String.format("isInSmartAudioModeByRef error:%s", e.getMessage()));
			e.printStackTrace();
		}
		return isSmartAudioMode;
	}

	public static boolean isInteractive(final Context context){
		PowerManager powerManager = getPowerManager(context);
		boolean active = false;
		final int currentapiVersion = Build.VERSION.SDK_INT;
		// Only API 20 and above query the power manager. On 19 or lower this returns false, which
		// the smart-audio check reads as not interactive.
		if(currentapiVersion>19){
			active = powerManager.isInteractive();
		}
		LogUtils.d(String.format("isInteractive android sdk: %s, active:%s",currentapiVersion,active));
		return active;
	}


	/**
	 * wallevy动作锁 是否在运行
	 * @return
	 */
	public static boolean isWalleveInSmartMode(){
		// The property is read with a null default, and a failed read also gives null; both
		// compare unequal to "1" and return false.
		return "1".equals(getPropertyResult(PROP_WALLEVE_SOUNDBOX_STATE, null));
	}

	/**
	 * 是否支持动作锁的属性
	 * @return
	 */
	public static boolean isWalleveSupportSmartMode(){
		return "1".equals(getPropertyResult(PROP_WALLEVE_SUPPORT_SOUNDBOX, null));
	}
}
