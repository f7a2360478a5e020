/*
 * Keeps one TCP control connection to a host and port, writes text commands to it and reports loss
 * of the link through a listener. One of the two openConnection overloads must succeed before
 * anything is sent: it sets mIsAlive and starts a timer whose HeartBeatTask writes a keep-alive
 * string whenever nothing has been written for over 40 s. The send methods and the heartbeat share
 * the output stream and the last-write time, and an exception in any of them clears mIsAlive and
 * calls the listener. closeConnection cancels the timer and closes the streams and socket, and an
 * XML handler can read a true/false value from a response element.
 */
package com.ralsadex.multiscreen.controller;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Timer;
import java.util.TimerTask;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

class ControlConnection
{
	/**
	 * Callback for a link lost during a heartbeat or a send; unlike ControlListener in the same
	 * package, it carries no device name.
	 */
	public interface ConnectionListener
    {
        void onDeviceDisconnected();
    }
    private Socket mSocket = null;
    private String mHostName = null;
    private int mPort = -1;
    private InputStream mSocketInputStream = null;
    private OutputStream mSocketOutputStream = null;
    /**
     * Read on the timer thread and written by calling threads, so it is volatile; it is true only
     * between a successful open and a close or failure.
     */
    private volatile boolean mIsAlive = false;
    /**
     * Static, so the listener set through any instance is the one that every instance notifies.
     */
    private static ConnectionListener mListener;

	private Timer mHeartBeatTimer = new Timer();  
	private HeartBeatTask mHeartBeatTask = new HeartBeatTask();
	/**
	 * Time of the last write by a send or a heartbeat; it starts at construction, so the idle
	 * clock is already running before the connection opens.
	 */
	private long mLastHeartBeatTime = System.currentTimeMillis();    
    /**
     * A heartbeat is due after more than 40 s without a write, and the check runs 10 s after
     * opening and then every 10 s; with no sends at all, the first heartbeat goes out at the first
     * tick past 40 s, roughly 40 to 50 s after the last write.
     */
    private long mHeartBeatIntervalTime = 40*1000;
    private long mTimeTaskDelayTime = 10*1000;
	private long mTimeTaskPeriodTime = 10*1000;
	
	// Sends a keep-alive packet when nothing has been written for longer than the heart beat interval
	private class HeartBeatTask extends TimerTask {
		private static final String HeatBeat = "nop";
		@Override
		public void run() {
			// Both conditions are needed: an idle link gets a write only while it is alive, so
			// nothing is sent after a close or a failure.
			if(System.currentTimeMillis()-mLastHeartBeatTime>mHeartBeatIntervalTime&&mIsAlive)
			{
				try{
					System.out.println("Send heart beat packet");
					if(mSocketOutputStream==null)return;
					mSocketOutputStream.write(HeatBeat.getBytes());
					mSocketOutputStream.flush();
					// Resets the idle clock, so the next heartbeat waits another full interval.
					mLastHeartBeatTime = System.currentTimeMillis();
					return;
				}
				catch(InterruptedIOException err)
		        {			
					System.out.println("HeartBeatTask throw InterruptedIOException " + err.getLocalizedMessage());	
				}
				catch(java.net.SocketException err)
		        {
					err.printStackTrace();				
					System.out.println("HeartBeatTask throw SocketException " + err.getLocalizedMessage());	
		        }
		        catch(IOException err)
		        {					
					err.printStackTrace();
					System.out.println("HeartBeatTimerTask throw IOException" + err.getLocalizedMessage());	
		        }				
				// Reached only through one of the catches, so a failed keep-alive write is treated
				// as a lost device.
				notifyDeviceDisconnected();				
			}			
		}	
	}
	
    public ControlConnection(String hostName, int port)
    {
        mHostName = hostName;
        mPort = port;
    }
    
    /**
     * Connects with no timeout of its own and leaves reads unbounded, so both the connect and
     * later replies can block for as long as the OS allows. Returns true only when both streams
     * were obtained and the heartbeat was scheduled.
     */
    public boolean openConnection()
    {
    	 try
         {
    		 mSocket = new Socket(mHostName, mPort);
    		 
    		 mSocket.setKeepAlive(true);
    		 
	         mSocketInputStream = mSocket.getInputStream();
	         mSocketOutputStream = mSocket.getOutputStream();
	         
	         if(mSocketOutputStream == null)
	         {
	        	 mSocket  = null;
	        	 return false;
	         }
	         else
	        	 mIsAlive = true;
	         
	         // Heartbeat checks begin 10 s after connecting and repeat every 10 s on the timer
	         // thread.
	         mHeartBeatTimer.schedule(mHeartBeatTask, mTimeTaskDelayTime, mTimeTaskPeriodTime);
         }
    	 catch(UnknownHostException err)
         {
    		err.printStackTrace();
    		System.out.println("openConnection throw UnknownHostException " + err.getLocalizedMessage());	 
             return false;
         }
         catch(SocketException err)
         {
        	err.printStackTrace();
        	System.out.println("openConnection throw SocketException " + err.getLocalizedMessage()); 
            return false;
         }
         catch(IOException err)
         {
        	err.printStackTrace();
        	System.out.println("openConnection throw IOException " + err.getLocalizedMessage()); 
            return false;
         }
         finally
         {	
        	// Runs on every exit, including the returns in the catches; mIsAlive is still false
        	// after any failure, so only then are the streams that were already obtained closed,
        	// while a successful open keeps them.
        	try{
        		if(!mIsAlive && mSocketInputStream!=null) mSocketInputStream.close();
	            if(!mIsAlive && mSocketOutputStream!=null) mSocketOutputStream.close();
        	}
        	catch(Exception err)
        	{
        		err.printStackTrace();
        	}
         }

         return true;
    }
    
    /**
     * Works like openConnection() but limits both the connect and every later read to timeoutVal
     * milliseconds, where 0 means no limit. A read that times out in postMessage raises
     * SocketTimeoutException, an InterruptedIOException, which is then reported as a disconnect.
     */
    public boolean openConnection(int timeoutVal)
    {
         try
         {
        	 mSocket = new Socket();
        	 InetSocketAddress socketaddr = new InetSocketAddress( mHostName, mPort );
        	 mSocket.connect(socketaddr,timeoutVal);
        	 mSocket.setKeepAlive(true);
			 mSocket.setSoTimeout(timeoutVal);
        	 
	         mSocketInputStream = mSocket.getInputStream();
	         mSocketOutputStream = mSocket.getOutputStream();
	         
	         if(mSocketOutputStream == null)
	         {
	        	 mSocket = null;
	        	 return false;
	         }
	         else
	        	 mIsAlive = true;
	         
	         mHeartBeatTimer.schedule(mHeartBeatTask, mTimeTaskDelayTime, mTimeTaskPeriodTime);
         }
    	 catch(UnknownHostException err)
         {
    		err.printStackTrace();
        	System.out.println("openConnection throw UnknownHostException " + err.getLocalizedMessage());
            return false;
         }
         catch(SocketException err)
         {
        	err.printStackTrace();
        	System.out.println("openConnection throw SocketException " + err.getLocalizedMessage());
            return false;
         }
         catch(IOException err)
         {
        	err.printStackTrace();
        	System.out.println("openConnection throw IOException " + err.getLocalizedMessage());
            return false;
         }	
    	 catch(Exception err)
         {
    		// This catch also covers runtime errors, such as an IllegalArgumentException from a
    		// negative timeout or an out-of-range port, so the method returns false instead of
    		// throwing.
    		err.printStackTrace();
        	System.out.println("openConnection throw Exception " + err.getLocalizedMessage());
            return false;
         }
         finally
         {
        	try{
        		if(!mIsAlive && mSocketInputStream!=null) mSocketInputStream.close();
	            if(!mIsAlive && mSocketOutputStream!=null) mSocketOutputStream.close();
        	}
        	catch(Exception err)
        	{
        		err.printStackTrace();
        	}
         }

         return true;
    }
    
    /**
     * Cancels the timer before clearing mIsAlive and closing, so no further heartbeat runs are
     * scheduled against streams being closed. If a close throws, the resources after it stay open
     * and false is returned.
     */
    public boolean closeConnection()
    {
    	mHeartBeatTimer.cancel();
        try
        {
        	mIsAlive = false;
        	if(mSocketInputStream != null)
            {
            	mSocketInputStream.close();
            	mSocketInputStream = null;
            }	
            if(mSocketOutputStream != null)
            {
            	mSocketOutputStream.close();
            	mSocketOutputStream = null;
            }	
            if(mSocket!=null)
            {
            	mSocket.close();
            	mSocket = null;
            }	
        }
        catch(IOException err)
        {
        	err.printStackTrace();
        	System.out.println("closeConnection throw IOException " + err.getLocalizedMessage());
            return false;
        }
        return true;
    }
    
    /**
     * Replaces the static listener shared by all instances; it must be set before any failure can
     * occur, because notifyDeviceDisconnected calls it directly.
     */
    public void setControlListener(ConnectionListener listener)
    {
    	mListener = listener;
    }
    
    /**
     * Called from either the timer thread or a sending thread; clearing mIsAlive first makes later
     * sends return null at once.
     */
    private void notifyDeviceDisconnected()
    {
    	mIsAlive = false;
    	mListener.onDeviceDisconnected();
    }
    
 
    
    /**
     * Request/reply send: writes the command bytes in the platform default charset, then blocks
     * for one reply line read through a new BufferedReader. It returns that line without its
     * terminator, null without reporting a disconnect if the peer closed the stream, or null after
     * an exception, which does report one.
     */
    private String postMessage(String action)
    {
    	if(mIsAlive == false)
    	{
    		System.out.println("Connection has lost.");
    		return null;
    	}
    	
    	try{
    		// Stamped before the write, so the heartbeat stays quiet while a send is in progress.
    		mLastHeartBeatTime = System.currentTimeMillis();
    		if(mSocketOutputStream==null)
    		{
    			return null;
    		}
    		mSocketOutputStream.write(action.getBytes());
			mSocketOutputStream.flush();	
    		BufferedReader rd = new BufferedReader(new InputStreamReader(mSocketInputStream));
    		return rd.readLine();
    	}
    	catch(InterruptedIOException err)
        {
    		err.printStackTrace();
    		System.out.println("postMessage throw InterruptedIOException " + err.getLocalizedMessage());   
        }
        catch(java.net.SocketException err)
        {
        	err.printStackTrace();
        	System.out.println("postMessage throw SocketException " + err.getLocalizedMessage());
        }
        catch(IOException err)
        {
        	err.printStackTrace();
        	System.out.println("postMessage throw IOException " + err.getLocalizedMessage());   
        }
    	catch(Exception err)
        {
    		err.printStackTrace();
        	System.out.println("postMessage throw Exception " + err.getLocalizedMessage());  
        }
    	notifyDeviceDisconnected();
    	return null;
    }
    /**
     * Fire-and-forget send: it uses the same write path as postMessage but reads no reply, and the
     * non-null marker only tells postAction_nosync that the write and flush succeeded.
     */
    private String postMessage_nosync(String action)
    {
    	if(mIsAlive == false)
    	{
    		System.out.println("Connection has lost.");
    		return null;
    	}
    	
    	try{
    		mLastHeartBeatTime = System.currentTimeMillis();
    		if(mSocketOutputStream==null)
    		{
    			return null;
    		}
    		mSocketOutputStream.write(action.getBytes());
    		mSocketOutputStream.flush();	
    		return "nosync";
    	}
    	catch(InterruptedIOException err)
    	{
    		err.printStackTrace();
    		System.out.println("postMessage throw InterruptedIOException " + err.getLocalizedMessage());
    	}
    	catch(java.net.SocketException err)
    	{
    		err.printStackTrace();
    		System.out.println("postMessage throw SocketException " + err.getLocalizedMessage());
    	}
    	catch(IOException err)
    	{
    		err.printStackTrace();
    		System.out.println("postMessage throw IOException " + err.getLocalizedMessage());
    	}
    	catch(Exception err)
    	{
    		err.printStackTrace();
    		System.out.println("postMessage throw Exception " + err.getLocalizedMessage());
    	}
    	notifyDeviceDisconnected();
    	return null;
    }
    
    public boolean isConnectionAlive()
    {
    	return mIsAlive;
    }
    /**
     * Every action goes out without waiting for a reply; true means the bytes were written and
     * flushed, not that the device accepted them.
     */
    public boolean postAction(String action)
    {
		return postAction_nosync(action);
    }
	
	public boolean postAction_nosync(String action)
    {
        // The marker maps to true, and null (link already down or write failed) maps to false.
        String response = postMessage_nosync(action);	
		if(response==null)
			return false;
		else
			return true;
    }
    
    /**
     * Parses a reply document and returns the boolean text of its response element; a parse or
     * configuration error gives false, as does a reply with no such element.
     */
    private boolean parserXml(String xml)
    {
    	SAXParserFactory  factory  =  SAXParserFactory.newInstance();
    	// Keep external entities out of the parsed response where the parser supports it
    	try {
    		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
    		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
    	} catch (Exception ignored) {
    	}
    	SAXParser parser;
		try {
			parser = factory.newSAXParser();
			ActionXmlHandler handler = new ActionXmlHandler();
			parser.parse(new InputSource(new StringReader(xml)), handler);            
			return handler.isSucess();
		} catch (ParserConfigurationException err) {
			err.printStackTrace();
        	System.out.println("parserXml throw ParserConfigurationException " + err.getLocalizedMessage()); 
		} catch (SAXException err) {
			err.printStackTrace();
        	System.out.println("parserXml throw SAXException " + err.getLocalizedMessage()); 
		} catch (IOException err) {
			err.printStackTrace();
        	System.out.println("parserXml throw IOException " + err.getLocalizedMessage());
		}
		return false;
    }    
		
    /**
     * Tracks the element whose text is being read and records the text of any element named
     * response, ignoring case; if there are several, the last text wins.
     */
    private class ActionXmlHandler extends DefaultHandler {
        private boolean 		mIsSuccess = false;
        private String 			mCurrentTag = null;

        @Override 
        public void endDocument() throws SAXException 
        {            
            super.endDocument();
        }

        @Override 
        public void endElement(String uri, String localName, String qName) throws SAXException 
        {           
            super.endElement(uri, localName, qName);
            // Clearing the tag when an element ends keeps text that lies between elements from
            // being taken as response text.
            mCurrentTag = null;
        }

        @Override 
        public void startDocument() throws SAXException 
        {           
            super.startDocument();
        }

        @Override 
        public void startElement(String uri, String localName, String qName, Attributes attributes)  throws SAXException 
        {           
            super.startElement(uri, localName, qName, attributes);
            mCurrentTag = localName;
        }

        @Override 
        public void characters(char[] ch, int start, int length) throws SAXException 
        {
            super.characters(ch, start, length);
            if(mCurrentTag!=null)
            {
            	// Boolean.valueOf gives true for "true" in any case and false for anything else,
            	// including padded text such as " true".
            	if(mCurrentTag.equalsIgnoreCase("response"))
                	mIsSuccess = Boolean.valueOf(new String(ch,start,length));
            }
        }
        
        public boolean isSucess()
        {
        	return mIsSuccess;
        }
    };
  
}
