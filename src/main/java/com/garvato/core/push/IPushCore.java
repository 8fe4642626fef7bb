package com.garvato.core.push;

import com.garvato.core.ICoreService;

/**
 * The push core; incoming pushes reach IPushClient.onHandlePush. CoreManager binds it to
 * PushCoreImpl.
 */
public interface IPushCore extends ICoreService {
}
