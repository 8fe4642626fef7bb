package com.garvato.core.ent;

import com.garvato.core.ICoreService;

/**
 * The ent data core; CoreManager binds it to EntDataCoreImpl. The ent requests themselves go
 * through EntService.
 */
public interface IEntDataCore extends ICoreService {
}
