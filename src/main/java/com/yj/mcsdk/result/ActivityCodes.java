package com.yj.mcsdk.result;

/** Request codes of the SDK's pages. */
public class ActivityCodes {
    public static final int SCREENSHOT = 0x6d01;
}
