/*
 * An Activity base class that wraps each lifecycle, input, lookup and launch override in a
 * try/catch on Exception. On failure the override returns a neutral value (false, null) or returns
 * silently, so the exception never reaches the caller or the framework. Intents that pass through
 * getIntent, setIntent, onActivityResult, startActivity and startActivityForResult are wrapped in
 * SafeIntent first. Subclasses extend this instead of Activity to get that behavior, and they must
 * expect null or false where an exception was swallowed.
 */
package com.ralsadex.ttvs.secure;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

public class SafeActivity extends Activity {
    public static final String TAG = SafeActivity.class.getSimpleName();

    /**
     * Returning false on failure reports the key event as not consumed, so the framework can pass
     * it on.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        try {
            return super.dispatchKeyEvent(event);
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            return super.dispatchTouchEvent(ev);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Looks the view up through the window rather than through super; returns null on failure, the
     * same as for a missing id.
     */
    @Override
    public View findViewById(int id) {
        try {
            return getWindow().findViewById(id);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * A swallowed failure here means the activity may stay open, and the caller gets no signal.
     */
    @Override
    public void finish() {
        try {
            super.finish();
        } catch (Exception ignored) {
        }
    }

    @Override
    public void finishAffinity() {
        try {
            super.finishAffinity();
        } catch (Exception ignored) {
        }
    }

    /**
     * Null on failure, which callers cannot tell apart from having no calling activity.
     */
    @Override
    public ComponentName getCallingActivity() {
        try {
            return super.getCallingActivity();
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public String getCallingPackage() {
        try {
            return super.getCallingPackage();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Builds a new SafeIntent on each call; if reading the intent fails, a wrapper around an empty
     * Intent is returned instead of null.
     */
    @Override
    public Intent getIntent() {
        try {
            return new SafeIntent(super.getIntent());
        } catch (Exception e) {
            return new SafeIntent(new Intent());
        }
    }

    /**
     * Returns null on failure, so callers must check the result before using the service.
     */
    @Override
    public Object getSystemService(String name) {
        try {
            return super.getSystemService(name);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The result intent is wrapped in SafeIntent before it reaches super.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, new SafeIntent(data));
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onBackPressed() {
        try {
            super.onBackPressed();
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        try {
            super.onConfigurationChanged(newConfig);
        } catch (Exception ignored) {
        }
    }

    /**
     * If the framework step throws, the exception is dropped and control returns to the subclass's
     * own onCreate as if super had finished.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        try {
            super.onCreate(savedInstanceState, persistentState);
        } catch (Exception ignored) {
        }
    }

    @Override
    public CharSequence onCreateDescription() {
        try {
            return super.onCreateDescription();
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void onDestroy() {
        try {
            super.onDestroy();
        } catch (Exception ignored) {
        }
    }

    /**
     * false on failure treats the key as unhandled, the same as for a key the activity ignores.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        try {
            return super.onKeyDown(keyCode, event);
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        try {
            return super.onKeyLongPress(keyCode, event);
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event) {
        try {
            return super.onKeyMultiple(keyCode, repeatCount, event);
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean onKeyShortcut(int keyCode, KeyEvent event) {
        try {
            return super.onKeyShortcut(keyCode, event);
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        try {
            return super.onKeyUp(keyCode, event);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * The new intent is passed on unwrapped; only setIntent and getIntent wrap it.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        try {
            super.onNewIntent(intent);
        } catch (Exception ignored) {
        }
    }

    @Override
    protected void onPause() {
        try {
            super.onPause();
        } catch (Exception ignored) {
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        try {
            super.onPostCreate(savedInstanceState);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        try {
            super.onPostCreate(savedInstanceState, persistentState);
        } catch (Exception ignored) {
        }
    }

    @Override
    protected void onPostResume() {
        try {
            super.onPostResume();
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onProvideAssistData(Bundle data) {
        try {
            super.onProvideAssistData(data);
        } catch (Exception ignored) {
        }
    }

    @Override
    protected void onRestart() {
        try {
            super.onRestart();
        } catch (Exception ignored) {
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        try {
            super.onRestoreInstanceState(savedInstanceState);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState, PersistableBundle persistentState) {
        try {
            super.onRestoreInstanceState(savedInstanceState, persistentState);
        } catch (Exception ignored) {
        }
    }

    @Override
    protected void onResume() {
        try {
            super.onResume();
        } catch (Exception ignored) {
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        try {
            super.onSaveInstanceState(outState);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        try {
            super.onSaveInstanceState(outState, outPersistentState);
        } catch (Exception ignored) {
        }
    }

    @Override
    protected void onStart() {
        try {
            super.onStart();
        } catch (Exception ignored) {
        }
    }

    @Override
    protected void onStop() {
        try {
            super.onStop();
        } catch (Exception ignored) {
        }
    }

    /**
     * false on failure reports the touch as not consumed.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            return super.onTouchEvent(event);
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    protected void onUserLeaveHint() {
        try {
            super.onUserLeaveHint();
        } catch (Exception ignored) {
        }
    }

    @Override
    public void recreate() {
        try {
            super.recreate();
        } catch (Exception ignored) {
        }
    }

    /**
     * Stores a SafeIntent wrapper, so a later getIntent wraps a SafeIntent again.
     */
    @Override
    public void setIntent(Intent newIntent) {
        try {
            super.setIntent(new SafeIntent(newIntent));
        } catch (Exception ignored) {
        }
    }

    /**
     * The array's intents are passed as given, without SafeIntent wrapping.
     */
    @Override
    public void startActivities(Intent[] intents) {
        try {
            super.startActivities(intents);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void startActivities(Intent[] intents, Bundle options) {
        try {
            super.startActivities(intents, options);
        } catch (Exception ignored) {
        }
    }

    /**
     * Launch failures, such as no matching activity, are dropped without any result for the
     * caller.
     */
    @Override
    public void startActivity(Intent intent) {
        try {
            super.startActivity(new SafeIntent(intent));
        } catch (Exception ignored) {
        }
    }

    @Override
    public void startActivity(Intent intent, Bundle options) {
        try {
            super.startActivity(new SafeIntent(intent), options);
        } catch (Exception ignored) {
        }
    }

    /**
     * If the launch throws, onActivityResult is never called for this requestCode.
     */
    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        try {
            super.startActivityForResult(new SafeIntent(intent), requestCode);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        try {
            super.startActivityForResult(new SafeIntent(intent), requestCode, options);
        } catch (Exception ignored) {
        }
    }

    /**
     * Intent is not wrapped here; false covers both a thrown failure and the framework declining
     * to start.
     */
    @Override
    public boolean startActivityIfNeeded(Intent intent, int requestCode) {
        try {
            return super.startActivityIfNeeded(intent, requestCode);
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean startActivityIfNeeded(Intent intent, int requestCode, Bundle options) {
        try {
            return super.startActivityIfNeeded(intent, requestCode, options);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * false also stands for a thrown failure, not only for having no next matching activity.
     */
    @Override
    public boolean startNextMatchingActivity(Intent intent) {
        try {
            return super.startNextMatchingActivity(intent);
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean startNextMatchingActivity(Intent intent, Bundle options) {
        try {
            return super.startNextMatchingActivity(intent, options);
        } catch (Exception e) {
            return false;
        }
    }
}
