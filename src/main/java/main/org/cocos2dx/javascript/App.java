package main.org.cocos2dx.javascript;

import android.app.Application;

import adnetwork.AdNetwork;

public class App extends Application {
    private static App instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /**
     * Starts the SDKs that may only run once the user has agreed to the privacy policy.
     */
    public static void init() {
        AdNetwork.init(instance);
    }
}
