/*
 * Gives static logging calls that pass a tag and message to one shared DlnaDebug instance, only
 * while a static flag is on. Every subclass constructor installs itself as that instance, so the
 * last one built wins; on() sets the flag and builds a DefaultDebug only when none exists yet.
 */
package com.ralsadex.multiscreen.util;

public abstract class DlnaDebug
{
    private static DlnaDebug mDebug;
    private static boolean mIsEnable;
    
    public static boolean isOn() {
        return mIsEnable;
    }
    
    /**
     * Because a default is created only when mDebug is null, a subclass built earlier stays in
     * use; the flag is set only here, after which mDebug is never null, so the message methods
     * need no null check.
     */
    public static final void on() {
        mIsEnable = true;
        if (mDebug == null) {
            mDebug = new DefaultDebug();
        }
    }
    
    public static final void off() {
        mIsEnable = false;
    }
    
    public static final void warningMessage(final String tag, final String msg) {
        if (DlnaDebug.mIsEnable) {
            DlnaDebug.mDebug.warning(tag, msg);
        }
    }
    
    public static final void debugMessage(final String tag, final String msg) {
        if (DlnaDebug.mIsEnable) {
            DlnaDebug.mDebug.debug(tag, msg);
        }
    }
    
    public static final void errorMessage(final String tag, final String msg) {
        if (DlnaDebug.mIsEnable) {
            DlnaDebug.mDebug.error(tag, msg);
        }
    }
    
    public static final void infoMessage(final String tag, final String msg) {
        if (DlnaDebug.mIsEnable) {
            DlnaDebug.mDebug.info(tag, msg);
        }
    }
    
    public DlnaDebug() {
        DlnaDebug.mDebug = this;
    }
    
    public abstract void debug(final String tag, final String msg);
    
    public abstract void error(final String tag, final String msg);
    
    public abstract void info(final String tag, final String msg);
    
    public abstract void warning(final String tag, final String msg);
    
    /**
     * Prints tag, a space and the message to standard output for all four levels, so the level
     * does not appear in the text.
     */
    private static class DefaultDebug extends DlnaDebug
    {
        @Override
        public void debug(final String tag, final String msg) {
            System.out.println(tag + " " + msg);
        }
        
        @Override
        public void error(final String tag, final String msg) {
            System.out.println(tag + " " + msg);
        }
        
        @Override
        public void info(final String tag, final String msg) {
            System.out.println(tag + " " + msg);
        }
        
        @Override
        public void warning(final String tag, final String msg) {
            System.out.println(tag + " " + msg);
        }
    }
}
