package com.garvato.core.fpsstat;

import com.garvato.core.ICoreService;

/**
 * The frame-rate statistics core; CoreManager binds it to performancemonitor.FpsStatCoreImpl.
 */
public interface IFpsStatCore extends ICoreService {
}
