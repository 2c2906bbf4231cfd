// Stand-in for the Moku "planet" SDK's ApiDataCallBack (vendor aar, not served): the answer of a data request.
package com.fendasz.moku.planet.entity;

import com.fendasz.moku.planet.exception.MokuException;

public interface ApiDataCallBack<T> {
    void success(int requestId, T data) throws MokuException;

    void error(int requestId, String tag);
}
