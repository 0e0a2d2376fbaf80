/*
 * Stand-in for the sign-in and anti-addiction SDK. There is no server here: it keeps the
 * listeners it is given, so that a run can deliver the server's notifications through them, and
 * records the platforms logged in with, the logouts and the anti-addiction reports.
 */
package com.tencent.ysdk.api;

import android.content.Intent;

import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.antiaddiction.listener.AntiAddictListener;
import com.tencent.ysdk.module.antiaddiction.listener.AntiRegisterWindowCloseListener;
import com.tencent.ysdk.module.antiaddiction.model.AntiAddictRet;
import com.tencent.ysdk.module.user.UserListener;

import java.util.ArrayList;
import java.util.List;

public class YSDKApi {
    public static UserListener userListener;
    public static AntiRegisterWindowCloseListener registerWindowCloseListener;
    public static AntiAddictListener antiAddictListener;

    public static final List<ePlatform> logins = new ArrayList<>();
    public static final List<AntiAddictRet> reports = new ArrayList<>();
    public static int logouts = 0;

    public static void init() {
    }

    public static void login(ePlatform platform) {
        logins.add(platform);
    }

    public static void autoLogin() {
    }

    public static void logout() {
        logouts++;
    }

    public static void setUserListener(UserListener listener) {
        userListener = listener;
    }

    public static void setAntiRegisterWindowCloseListener(AntiRegisterWindowCloseListener listener) {
        registerWindowCloseListener = listener;
    }

    public static void setAntiAddictListener(AntiAddictListener listener) {
        antiAddictListener = listener;
    }

    public static void reportAntiAddictExecute(AntiAddictRet ret, long timestamp) {
        reports.add(ret);
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
