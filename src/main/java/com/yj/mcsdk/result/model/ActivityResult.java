package com.yj.mcsdk.result.model;

import android.content.Intent;

/** What a page started for a result returned, and for which slot of the caller it was started. */
public class ActivityResult {
    private final Intent intent;
    private final int position;
    private final int resultCode;

    public ActivityResult(Intent intent, int position, int resultCode) {
        this.intent = intent;
        this.position = position;
        this.resultCode = resultCode;
    }

    public Intent getIntent() {
        return intent;
    }

    public int getPosition() {
        return position;
    }

    public int getResultCode() {
        return resultCode;
    }
}
