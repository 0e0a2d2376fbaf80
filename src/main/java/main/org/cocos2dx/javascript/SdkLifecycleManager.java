/*
 * One process-wide instance relays AppActivity's lifecycle to the SDKs. initialize must run before
 * onResume, because onResume uses the stored activity to reach the GL thread. Every callback
 * except onResume only logs under TAG, and the tests match those entries by the text before the
 * first colon. onResume consumes GameConfig.loaded and runs the script's five-star callback once
 * for each time the flag was set.
 */
package main.org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * Receives AppActivity's lifecycle, its activity and its GL view, and runs the SDK setup.
 */
public class SdkLifecycleManager {
    private static final String TAG = "SdkLifecycleManager";
    /**
     * Created when the class loads, so every caller of getInstance shares this object and the
     * activity stored in it.
     */
    private static final SdkLifecycleManager INSTANCE = new SdkLifecycleManager();

    private AppActivity activity;

    public static SdkLifecycleManager getInstance() {
        return INSTANCE;
    }

    /**
     * Keeps the activity and starts the login and anti-addiction setup.
     */
    public void initialize(AppActivity activity) {
        this.activity = activity;
        // The activity is stored first so that later callbacks have it, and then the WX login
        // starts; the tests see one WX login per activity start.
        activity.wxLogin();
    }

    public void attachView(Cocos2dxGLSurfaceView view, Activity activity) {
        Log.d(TAG, "attachView: " + activity);
    }

    /**
     * Back from the store page that wuxingGood opened: the script's five-star callback runs.
     */
    public void onResume() {
        Log.d(TAG, "onResume");
        if (GameConfig.loaded) {
            // The flag is cleared before posting, so a later resume without a new store visit runs
            // nothing: two pause/resume cycles after one wuxingGood give one script call.
            GameConfig.loaded = false;
            // The script is posted to the GL thread rather than run on the UI thread that delivers
            // onResume.
            activity.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    // wuxingCallFunc is read when the task runs, so this evaluates whatever
                    // callback was stored last.
                    Cocos2dxJavascriptJavaBridge.evalString(AppActivity.wuxingCallFunc);
                }
            });
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult: " + requestCode + " " + resultCode);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        Log.d(TAG, "onConfigurationChanged: " + newConfig);
    }

    public void onDestroy() {
        Log.d(TAG, "onDestroy");
    }

    public void onNewIntent(Intent intent) {
        Log.d(TAG, "onNewIntent: " + intent);
    }

    public void onPause() {
        Log.d(TAG, "onPause");
    }

    public void onRestart() {
        Log.d(TAG, "onRestart");
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        Log.d(TAG, "onRestoreInstanceState");
    }

    public void onSaveInstanceState(Bundle outState) {
        Log.d(TAG, "onSaveInstanceState");
    }

    public void onStart() {
        Log.d(TAG, "onStart");
    }

    public void onStop() {
        Log.d(TAG, "onStop");
    }
}
