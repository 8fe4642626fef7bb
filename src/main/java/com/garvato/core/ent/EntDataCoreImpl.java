package com.garvato.core.ent;

import com.garvato.core.AbstractBaseCore;

/**
 * The ent data core that CoreManager binds; no caller asks it for anything.
 */
public class EntDataCoreImpl extends AbstractBaseCore implements IEntDataCore {
}
