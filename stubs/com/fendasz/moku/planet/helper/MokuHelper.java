// Stand-in for the Moku "planet" SDK's MokuHelper (vendor aar, not served): the SDK's task detail screen is not in
// the app, so it keeps the task whose detail it was asked to open and starts nothing.
package com.fendasz.moku.planet.helper;

import android.app.Activity;

public class MokuHelper {
    /** The task of the last detail asked for; 0 before any. */
    public static int opened;

    public static void startMokuDetailActivity(Activity activity, int taskDataId) {
        opened = taskDataId;
    }
}
