/*
 * Handles each client connection of a QuickServer-based remote-control server. Input is read as
 * bytes and replies go out as strings. Every accepted message is answered with the same fixed XML
 * response.
 */
package com.ralsadex.multiscreen.controlledserver;

import java.io.IOException;
import java.net.SocketTimeoutException;

import org.quickserver.net.server.ClientCommandHandler;
import org.quickserver.net.server.ClientHandler;
import org.quickserver.net.server.DataMode;
import org.quickserver.net.server.DataType;

public class RemoteCommandHandler implements ClientCommandHandler {
	static private String mMsg = "<?xml version=\"1.0\" encoding=\"utf-8\"?>" +
			"<root><response>true</response></root>";

	public void handleCommand(ClientHandler handler, String msg)throws SocketTimeoutException, IOException {
		// While RemoteControlledServer.bflag is false, the client is disconnected and receives no
		// reply.
		if (!RemoteControlledServer.bflag) {
			handler.closeConnection();
			return;
		}
		if(msg.equals("nop")) {
			handler.sendClientMsg(mMsg);
		} else {
			// Any message other than nop goes to RemoteControlledServer.threadStart before the
			// reply is sent.
			RemoteControlledServer.threadStart(msg);
			handler.sendClientMsg(mMsg);
		}
	}

	public void gotConnected(ClientHandler handler) throws SocketTimeoutException,
	IOException {
		handler.setDataMode(DataMode.BYTE, DataType.IN);
		handler.setDataMode(DataMode.STRING, DataType.OUT);
	}

	public void lostConnection(ClientHandler handler) throws IOException {
		// The listener is notified first, then the client's address is passed to sendSystemMsg.
		RemoteControlledServer.getRemoteControlledListener().onControllerDisconnected();
		handler.sendSystemMsg("Connection lost : "
				+ handler.getSocket().getInetAddress());
	}

	public void closingConnection(ClientHandler handler) throws IOException {
	}
}
