/*
 * Extends FragmentActivity so that each overridden callback and navigation call does its work
 * inside a try block that catches Exception and discards it, with no logging. Methods with a
 * result fall back to a neutral value on failure: false for event and start methods, null for
 * lookups, and a SafeIntent around an empty Intent for getIntent. Several intent paths pass the
 * intent through a new SafeIntent before the superclass sees it. Subclasses get this by extending
 * the class and calling super as usual; Errors are not caught and still propagate.
 */
package com.ralsadex.ttvs.secure;

import android.content.ComponentName;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

/**
 * FragmentActivity that swallows exceptions thrown by framework callbacks and wraps intents in SafeIntent.
 */
public class SafeFragmentActivity extends FragmentActivity {
    public static final String TAG = SafeFragmentActivity.class.getSimpleName();

    /**
     * A caught exception makes this report the key as not consumed (false), the same answer as
     * when no handler took it.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        try {
            return super.dispatchKeyEvent(event);
        } catch (Exception e) {
        }
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            return super.dispatchTouchEvent(ev);
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Looks the id up on the window directly rather than through super; if getWindow() or the
     * lookup throws, the caller gets null, so callers must null-check as they would for an id
     * absent from the layout.
     */
    @Override
    public View findViewById(int id) {
        try {
            return getWindow().findViewById(id);
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * If super.finish() throws, the activity may stay open and the caller is not told.
     */
    @Override
    public void finish() {
        try {
            super.finish();
        } catch (Exception e) {
        }
    }

    @Override
    public void finishAffinity() {
        try {
            super.finishAffinity();
        } catch (Exception e) {
        }
    }

    /**
     * null on failure matches the value for an activity not started for a result, so callers
     * cannot tell the two cases apart.
     */
    @Override
    public ComponentName getCallingActivity() {
        try {
            return super.getCallingActivity();
        } catch (Exception e) {
        }
        return null;
    }

    @Override
    public String getCallingPackage() {
        try {
            return super.getCallingPackage();
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Each call builds a new SafeIntent, so two calls return different objects. When
     * super.getIntent() or wrapping it throws, an empty Intent wrapped the same way is returned,
     * so this method never returns null.
     */
    @Override
    public Intent getIntent() {
        try {
            return new SafeIntent(super.getIntent());
        } catch (Exception e) {
        }
        return new SafeIntent(new Intent());
    }

    /**
     * null on failure is the same result as for an unsupported service name, so callers should
     * null-check the result.
     */
    @Override
    public Object getSystemService(String name) {
        try {
            return super.getSystemService(name);
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * data reaches the superclass only as a new SafeIntent; if building it or dispatching throws,
     * the result is dropped and no handler reached through super sees it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, new SafeIntent(data));
        } catch (Exception e) {
        }
    }

    @Override
    public void onBackPressed() {
        try {
            super.onBackPressed();
        } catch (Exception e) {
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        try {
            super.onConfigurationChanged(newConfig);
        } catch (Exception e) {
        }
    }

    /**
     * If super.onCreate throws, the exception is discarded and control returns to the subclass's
     * onCreate as if it succeeded, so code after super.onCreate must not assume the superclass
     * setup finished.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
        } catch (Exception e) {
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        try {
            super.onCreate(savedInstanceState, persistentState);
        } catch (Exception e) {
        }
    }

    /**
     * null on failure means no description is supplied.
     */
    @Override
    public CharSequence onCreateDescription() {
        try {
            return super.onCreateDescription();
        } catch (Exception e) {
        }
        return null;
    }

    @Override
    public void onDestroy() {
        try {
            super.onDestroy();
        } catch (Exception e) {
        }
    }

    /**
     * The key handlers here all answer false on a caught exception, the same value as for a key
     * they did not handle.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        try {
            return super.onKeyDown(keyCode, event);
        } catch (Exception e) {
        }
        return false;
    }

    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        try {
            return super.onKeyLongPress(keyCode, event);
        } catch (Exception e) {
        }
        return false;
    }

    @Override
    public boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event) {
        try {
            return super.onKeyMultiple(keyCode, repeatCount, event);
        } catch (Exception e) {
        }
        return false;
    }

    @Override
    public boolean onKeyShortcut(int keyCode, KeyEvent event) {
        try {
            return super.onKeyShortcut(keyCode, event);
        } catch (Exception e) {
        }
        return false;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        try {
            return super.onKeyUp(keyCode, event);
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Unlike setIntent, the intent is handed to super as received.
     */
    @Override
    public void onNewIntent(Intent intent) {
        try {
            super.onNewIntent(intent);
        } catch (Exception e) {
        }
    }

    @Override
    public void onPause() {
        try {
            super.onPause();
        } catch (Exception e) {
        }
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        try {
            super.onPostCreate(savedInstanceState);
        } catch (Exception e) {
        }
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        try {
            super.onPostCreate(savedInstanceState, persistentState);
        } catch (Exception e) {
        }
    }

    @Override
    public void onPostResume() {
        try {
            super.onPostResume();
        } catch (Exception e) {
        }
    }

    @Override
    public void onProvideAssistData(Bundle data) {
        try {
            super.onProvideAssistData(data);
        } catch (Exception e) {
        }
    }

    @Override
    public void onRestart() {
        try {
            super.onRestart();
        } catch (Exception e) {
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        try {
            super.onRestoreInstanceState(savedInstanceState);
        } catch (Exception e) {
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState, PersistableBundle persistentState) {
        try {
            super.onRestoreInstanceState(savedInstanceState, persistentState);
        } catch (Exception e) {
        }
    }

    @Override
    public void onResume() {
        try {
            super.onResume();
        } catch (Exception e) {
        }
    }

    /**
     * A failure while saving leaves outState holding only what was written before the exception,
     * so restored state may be partial.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        try {
            super.onSaveInstanceState(outState);
        } catch (Exception e) {
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        try {
            super.onSaveInstanceState(outState, outPersistentState);
        } catch (Exception e) {
        }
    }

    @Override
    public void onStart() {
        try {
            super.onStart();
        } catch (Exception e) {
        }
    }

    @Override
    public void onStateNotSaved() {
        try {
            super.onStateNotSaved();
        } catch (Exception e) {
        }
    }

    @Override
    public void onStop() {
        try {
            super.onStop();
        } catch (Exception e) {
        }
    }

    /**
     * false on a caught exception reports the touch as not consumed.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            return super.onTouchEvent(event);
        } catch (Exception e) {
        }
        return false;
    }

    @Override
    public void onUserLeaveHint() {
        try {
            super.onUserLeaveHint();
        } catch (Exception e) {
        }
    }

    @Override
    public void recreate() {
        try {
            super.recreate();
        } catch (Exception e) {
        }
    }

    /**
     * Stores a new SafeIntent built from newIntent; a later getIntent() wraps that stored value
     * again in another SafeIntent.
     */
    @Override
    public void setIntent(Intent newIntent) {
        try {
            super.setIntent(new SafeIntent(newIntent));
        } catch (Exception e) {
        }
    }

    /**
     * The array goes to super as received; a failed launch, such as one with no matching activity,
     * is discarded and the void return gives the caller no signal.
     */
    @Override
    public void startActivities(Intent[] intents) {
        try {
            super.startActivities(intents);
        } catch (Exception e) {
        }
    }

    @Override
    public void startActivities(Intent[] intents, Bundle options) {
        try {
            super.startActivities(intents, options);
        } catch (Exception e) {
        }
    }

    /**
     * The intent is wrapped in a new SafeIntent before launch; if the launch throws, the caller
     * sees no exception and cannot tell it failed.
     */
    @Override
    public void startActivity(Intent intent) {
        try {
            super.startActivity(new SafeIntent(intent));
        } catch (Exception e) {
        }
    }

    @Override
    public void startActivity(Intent intent, Bundle options) {
        try {
            super.startActivity(new SafeIntent(intent), options);
        } catch (Exception e) {
        }
    }

    /**
     * If the launch throws, nothing here reports it, so code waiting on requestCode in
     * onActivityResult has no sign that the request was never sent.
     */
    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        try {
            super.startActivityForResult(new SafeIntent(intent), requestCode);
        } catch (Exception e) {
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        try {
            super.startActivityForResult(new SafeIntent(intent), requestCode, options);
        } catch (Exception e) {
        }
    }

    /**
     * false covers both the superclass answer and a caught exception, so a caller cannot tell a
     * launch that was not needed from one that failed.
     */
    @Override
    public boolean startActivityIfNeeded(Intent intent, int requestCode) {
        try {
            return super.startActivityIfNeeded(intent, requestCode);
        } catch (Exception e) {
        }

        return false;
    }

    @Override
    public boolean startActivityIfNeeded(Intent intent, int requestCode, Bundle options) {
        try {
            return super.startActivityIfNeeded(intent, requestCode, options);
        } catch (Exception e) {
        }

        return false;
    }

    /**
     * As with startActivityIfNeeded, false means either no further matching activity was started
     * or the call threw.
     */
    @Override
    public boolean startNextMatchingActivity(Intent intent) {
        try {
            return super.startNextMatchingActivity(intent);
        } catch (Exception e) {
        }

        return false;
    }

    @Override
    public boolean startNextMatchingActivity(Intent intent, Bundle options) {
        try {
            return super.startNextMatchingActivity(intent, options);
        } catch (Exception e) {
        }

        return false;
    }
}
