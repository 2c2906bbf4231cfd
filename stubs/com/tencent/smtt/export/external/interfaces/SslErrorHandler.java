// Stand-in for Tencent X5's (TBS) SslErrorHandler, which is not served: go on with or cancel a page whose certificate failed.
package com.tencent.smtt.export.external.interfaces;

public interface SslErrorHandler {
    void proceed();

    void cancel();
}
