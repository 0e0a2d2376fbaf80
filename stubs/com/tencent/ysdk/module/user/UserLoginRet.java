/*
 * Part of the stand-in for the sign-in and anti-addiction SDK (see YSDKApi).
 */
package com.tencent.ysdk.module.user;

public class UserLoginRet {
    public int ret;
    public int flag;
}
