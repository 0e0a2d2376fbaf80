/*
 * Stand-in for the analytics SDK. Nothing is sent here: the session events it is given are
 * recorded in order.
 */
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class MobclickAgent {
    public static final List<String> events = new ArrayList<>();

    public static void onResume(Context context) {
        events.add("resume");
    }

    public static void onPause(Context context) {
        events.add("pause");
    }

    public static void onKillProcess(Context context) {
        events.add("killProcess");
    }
}
