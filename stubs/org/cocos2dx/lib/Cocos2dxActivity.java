/*
 * Stand-in for the Cocos2d-x engine's activity. There is no GL or script engine here: the
 * activity shows the view that onCreateView returns, and runOnGLThread runs the task on the UI
 * thread.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

public abstract class Cocos2dxActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(onCreateView());
    }

    public abstract Cocos2dxGLSurfaceView onCreateView();

    public void runOnGLThread(Runnable runnable) {
        runOnUiThread(runnable);
    }
}
