// Stand-in for Tencent X5's (TBS) SslError, which is not served: the certificate failure handed to the page client
// (the app reads nothing of it).
package com.tencent.smtt.export.external.interfaces;

public interface SslError {
}
