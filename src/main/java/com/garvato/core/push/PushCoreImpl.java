package com.garvato.core.push;

import com.garvato.core.AbstractBaseCore;

/**
 * The push core that CoreManager binds; the push SDK delivers to IPushClient itself.
 */
public class PushCoreImpl extends AbstractBaseCore implements IPushCore {
}
