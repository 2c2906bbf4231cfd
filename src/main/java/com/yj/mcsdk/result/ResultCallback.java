package com.yj.mcsdk.result;

public interface ResultCallback<T> {
    void onResult(T result);
}
