/*
 * Part of the stand-in for the sign-in and anti-addiction SDK (see YSDKApi).
 */
package com.tencent.ysdk.module.antiaddiction.model;

public class AntiAddictRet {
    public int ret;
    public int type;
    public String title;
    public String content;
}
