package com.garvato.core.httphostconfig;

import com.garvato.core.ICoreService;

/**
 * The HTTP host config core; its clients are IHttpHostConfigClient. CoreManager binds it to
 * HttpHostConfigCoreImpl.
 */
public interface IHttpHostConfigCore extends ICoreService {
}
