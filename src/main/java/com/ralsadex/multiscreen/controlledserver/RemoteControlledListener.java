package com.ralsadex.multiscreen.controlledserver;

import com.ralsadex.multiscreen.util.Constant;

/**
 * This interface defined the callback of event on a controlled.
 *
 */
public interface RemoteControlledListener {

	/**
	 * @ingroup controlledClientListener
	 * Receive action of key event.
	 * 接受按键事件 
	 * @param[out] eventAction key action.
	 * @param[out] eventKeyCode key event.
	 *
	 * @return non-zero if the key action is handled successfully.
	 * @return 0 otherwise.
	 */
	boolean onKeyAction(final Constant.TREVENTACTION eventAction,
			final Constant.TRKEYCODE eventKeyCode);

	/**
	 * @ingroup controlledClientListener
	 * Receive action of touch event.
	 * Accept touch events
	 * @param[out] eventAction touch action.
	 * @param[out] touchX x value of touch event.
	 * @param[out] touchY y value of touch event.
	 *
	 * @return non-zero if the key action is handled successfully.
	 * @return 0 otherwise.
	 */
	boolean onTouchAction(final Constant.TREVENTACTION eventAction, final int touchX,
			final int touchY);

	/**
	 * @ingroup controlledClientListener
	 * Rcevice the text information from the controller..
	 * 
	 * @param[out] text text message.
	 *
	 * @return non-zero if the text message is handled successfully.
	 * @return 0 otherwise.
	 */
	boolean onTextInputAction(final String text);

	/**
	 * @ingroup controlledClientListener
	 * Receive text information from the controller application to start
	 * applications.
	 * Sending application start commands
	 * @param[out] appName application name.
	 * @param[out] appFileName application file name.
	 * @param[out] isBackground identify the application is in background or not.
	 *
	 * @return non-zero if the application name is handled successfully.
	 * @return 0 otherwise.
	 */
	boolean onApplicationRequest(final String appName, final String appFileName, final boolean isBackground);

	/**
	 * accept binary data.
	 * 接受二进制数据
	 * @param data The binary data.
	 * @param fileName The filename of data.
	 *
	 * @return non-zero if the data is handled successfully.
	 * @return 0 otherwise.
	 */
	boolean onSendBinaryData(final byte[] data, final String fileName, final String extra);

	/**
	 * The onControllerDisconnected callback method is called when controller is disconnected.
	 * 当控制方断开连接时，onControllerDisconnected 回调方法就会被调用
	 */
	void onControllerDisconnected();

	/**
	 * send command to controlled
	 * @param commandName
	 * @param commandValue
	 * @param extra
	 *
	 * @return non-zero if the command is handled successfully.
	 * @return 0 otherwise.
	 */
	boolean onSendCommand(final String commandName, final String commandValue, final String extra);
}
