package com.garvato.core.lianmai;

import com.garvato.core.CoreApi;

/** The co-hosting (lianmai) core: the time stamp of the last co-host invitation seen. */
public interface LianmaiCore extends CoreApi {
    String getLastTimesTamp();

    void resetLastTimesTamp();
}
