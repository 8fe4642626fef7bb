package com.garvato.core.httphostconfig;

import com.garvato.core.AbstractBaseCore;

/**
 * The HTTP host config core that CoreManager binds; the hosts come from UrlConfig, so there is
 * nothing to fetch.
 */
public class HttpHostConfigCoreImpl extends AbstractBaseCore implements IHttpHostConfigCore {
}
