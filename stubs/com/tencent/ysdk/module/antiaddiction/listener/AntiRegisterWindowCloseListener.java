/*
 * Part of the stand-in for the sign-in and anti-addiction SDK (see YSDKApi).
 */
package com.tencent.ysdk.module.antiaddiction.listener;

public interface AntiRegisterWindowCloseListener {
    void onWindowClose();
}
