// Stand-in for the Moku "planet" SDK's MokuHelper (vendor aar, not served): opens the SDK's task detail screen
// (the aar's activity, named as the SDK names it) for a task.
package com.fendasz.moku.planet.helper;

import android.app.Activity;
import android.content.Intent;

public class MokuHelper {
    public static void startMokuDetailActivity(Activity activity, int taskDataId) {
        activity.startActivity(new Intent().setClassName(activity, "com.fendasz.moku.planet.ui.activity.MokuDetailActivity")
                .putExtra("taskDataId", taskDataId));
    }
}
