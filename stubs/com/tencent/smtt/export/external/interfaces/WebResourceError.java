// Stand-in for the Tencent X5 browser SDK (com.tencent.smtt): why loading a resource failed.
package com.tencent.smtt.export.external.interfaces;

public abstract class WebResourceError {
    public abstract int getErrorCode();

    public abstract CharSequence getDescription();
}
