package com.yj.mcsdk.base;

import android.app.Activity;
import android.content.Intent;
import android.util.SparseArray;

import com.yj.mcsdk.result.ResultCallback;
import com.yj.mcsdk.result.model.ActivityResult;

/**
 * SDK 页面的基类：按请求码分发页面结果
 */
public class BaseActivity2 extends Activity {
    private final SparseArray<ResultCallback<ActivityResult>> callbacks = new SparseArray<>();
    private int resultPosition;

    public void registerCallback(int requestCode, ResultCallback<ActivityResult> callback) {
        callbacks.put(requestCode, callback);
    }

    /** Starts a page for a result that the callback of requestCode gets with position. */
    public void startActivityForResult(Intent intent, int requestCode, int position) {
        resultPosition = position;
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ResultCallback<ActivityResult> callback = callbacks.get(requestCode);
        if (callback != null) {
            callback.onResult(new ActivityResult(data, resultPosition, resultCode));
        }
    }
}
