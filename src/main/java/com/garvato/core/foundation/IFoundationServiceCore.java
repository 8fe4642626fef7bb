package com.garvato.core.foundation;

import com.garvato.core.ICoreService;

/**
 * The foundation service core, created by CoreManager at start-up; it binds it to
 * FoundationServiceCoreImpl.
 */
public interface IFoundationServiceCore extends ICoreService {
}
