package com.garvato.core.live.LiveCore;

import com.garvato.core.CoreApi;

import java.util.HashMap;

/** The live home core: the biz (navigation key) map of the live home. */
public interface ILiveCore extends CoreApi {
    HashMap<String, String> getBizMap();
}
