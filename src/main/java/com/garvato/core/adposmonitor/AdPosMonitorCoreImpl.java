package com.garvato.core.adposmonitor;

import com.garvato.core.AbstractBaseCore;
import com.garvato.core.adposmintor.IAdPosMonitorCore;

/**
 * The ad position monitor core that CoreManager creates at start-up. This version of the app
 * shows no ad positions, so it watches nothing.
 */
public class AdPosMonitorCoreImpl extends AbstractBaseCore implements IAdPosMonitorCore {
}
