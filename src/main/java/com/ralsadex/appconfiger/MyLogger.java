/*
 * Writes log messages under one fixed tag. Each message gets a prefix with the instance's name,
 * the thread, and the caller's file, class, method and line, found by walking the current stack
 * trace. Four static accessors each create one named instance on first use and reuse it
 * afterwards. mLog is the one the configuration classes call. Every level method builds the prefix
 * again on each call and logs the bare message if no caller frame is found.
 */
package com.ralsadex.appconfiger;

import android.util.Log;

import java.util.Hashtable;

public class MyLogger {
    private static final boolean logFlag = true;
    private static final int logLevel = Log.VERBOSE;
    public static final String tag = "AppConfiger"; // tag for Log 
    
    /**
     * Instance names; each appears at the start of the prefix its instance writes.
     */
    private static final String MOZK    = "@alpha@";
    private static final String DANLL   = "@bravo@";
    private static final String DUANJL  = "@charlie@";
    private static final String ZHANGWF = "@delta@";
          
    private static MyLogger mlog    = null;
    private static MyLogger dlog  = null;
    private static MyLogger duanlog = null;
    private static MyLogger zhanglog = null;
            
    
    /**
     * Instances by name, filled only through getLogger.
     */
    private static Hashtable<String, MyLogger> sLoggerTable = new Hashtable<String, MyLogger>();   
    private String mClassName;      

    private MyLogger(String name) {
        mClassName = name;
    }

    private static MyLogger getLogger(String name) {
        MyLogger logger = sLoggerTable.get(name);
        if ( logger == null ) {
            logger = new MyLogger(name);
            sLoggerTable.put(name, logger);
        }

        return logger;
    }
    
    /**
     * Created on first call and then reused.
     */
    public static MyLogger mLog() {
    	if(mlog == null)
    		mlog = new MyLogger(MOZK);
        return mlog;
    }
    
    public static MyLogger dLog() {
    	if(dlog == null)
    		dlog = new MyLogger(DANLL);
        return dlog;
    }
    
    public static MyLogger duanLog() {
    	if(duanlog == null) {
    		duanlog = new MyLogger(DUANJL);
    	}
        return duanlog;
    }

    public static MyLogger zhangLog() {  
        if(zhanglog == null) {  
            zhanglog = new MyLogger(ZHANGWF);  
        }  
        return zhanglog;  
    } 
    
    /**
     * Skips native frames, Thread's own frames and this class's frames. The first frame left is
     * the code that called the logger. The result looks like "name[ thread:
     * File.java:pkg.Class:method:N ]".
     */
    private String getFunctionName() {
        StackTraceElement[] st = Thread.currentThread().getStackTrace();
        if ( st == null ) {
            return null;
        }

        for ( StackTraceElement element : st ) {
            if ( !element.isNativeMethod()
                    && !element.getClassName().equals(Thread.class.getName())
                    && !element.getClassName().equals(this.getClass().getName()) ) {
                return mClassName + "[ " + Thread.currentThread().getName() + ": "
                        + element.getFileName() + ":"
                        + element.getClassName() + ":"
                        + element.getMethodName() + ":"
                        + element.getLineNumber() + " ]"; 
            }
        }

        return null;
    }

    public void i(Object str) {
        String name = getFunctionName();
        if ( name != null ) {
            Log.i(tag, name + " - " + str);
        } else {
            // No caller frame was found, so only the message is logged.
            Log.i(tag, str.toString());
        }
    }

    public void d(Object str) {
        String name = getFunctionName();
        if ( name != null ) {
            Log.d(tag, name + " - " + str);
        } else {
            Log.d(tag, str.toString());
        }
    }

    public void v(Object str) {
        String name = getFunctionName();
        if ( name != null ) {
            Log.v(tag, name + " - " + str);
        } else {
            Log.v(tag, str.toString());
        }
    }

    public void w(Object str) {
        String name = getFunctionName();
        if ( name != null ) {
            Log.w(tag, name + " - " + str);
        } else {
            Log.w(tag, str.toString());
        }
    }

    public void e(Object str) {
        String name = getFunctionName();
        if ( name != null ) {
            Log.e(tag, name + " - " + str);
        } else {
            Log.e(tag, str.toString());
        }
    }

    /**
     * Logs a fixed "error" message with the exception's stack trace and no caller prefix.
     */
    public void e(Exception ex) {
      Log.e(tag, "error", ex);
    }

    public void e(String log, Throwable tr) {
      String line = getFunctionName(); 
      // Puts the thread first and the instance name before the caller prefix. If no caller frame
      // was found, that prefix is added as the text "null".
      Log.e(tag,  "{Thread:" + Thread.currentThread().getName() + "}" + "[" + mClassName + line + ":] " + log + "\n", tr);
    }
}
