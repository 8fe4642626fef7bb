package com.garvato.core.foundation;

import com.garvato.core.AbstractBaseCore;

/**
 * The foundation service core that CoreManager creates at start-up. The foundation's work is done
 * by the cores bound beside it (location, common concern, basics config, HTTP DNS).
 */
public class FoundationServiceCoreImpl extends AbstractBaseCore implements IFoundationServiceCore {
}
