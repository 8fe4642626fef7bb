package com.garvato.core.performancemonitor;

import com.garvato.core.AbstractBaseCore;
import com.garvato.core.fpsstat.IFpsStatCore;

/**
 * The frame-rate statistics core that CoreManager binds. No caller asks it for anything; the
 * app's performance figures go through LooperMonitor and SuspendStatReporter.
 */
public class FpsStatCoreImpl extends AbstractBaseCore implements IFpsStatCore {
}
