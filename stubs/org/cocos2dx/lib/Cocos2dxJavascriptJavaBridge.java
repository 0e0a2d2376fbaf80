/*
 * Stand-in for the Cocos2d-x engine's bridge into the game's script. There is no script engine
 * here: evalString logs the script that the game would run.
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static final String TAG = "Cocos2dxJsBridge";

    public static void evalString(String script) {
        Log.i(TAG, script);
    }
}
