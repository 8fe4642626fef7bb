// Stand-in for the Tencent X5 browser SDK (com.tencent.smtt): a certificate error.
package com.tencent.smtt.export.external.interfaces;

public interface SslError {
    int getPrimaryError();

    String getUrl();
}
