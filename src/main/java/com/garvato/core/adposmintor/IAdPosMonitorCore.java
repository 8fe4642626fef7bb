package com.garvato.core.adposmintor;

import com.garvato.core.ICoreService;

/**
 * The ad position monitor core. CoreManager binds it to adposmonitor.AdPosMonitorCoreImpl and
 * creates it at start-up; no caller asks it for anything.
 */
public interface IAdPosMonitorCore extends ICoreService {
}
