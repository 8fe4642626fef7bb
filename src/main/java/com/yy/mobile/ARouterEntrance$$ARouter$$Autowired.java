/*
 * Injects into ARouterEntrance: inject casts the target, stores a new plugin route initializer in
 * its static initializer field, then fetches a SerializationService through ARouter.
 */
package com.yy.mobile;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$PluginInitalizer$$client;

public class ARouterEntrance$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // A target of any other type throws ClassCastException.
    ARouterEntrance substitute = (ARouterEntrance)target;
    substitute.initializer = new ARouter$$PluginInitalizer$$client();

    serializationService = ARouter.getInstance().navigation(SerializationService.class);
  }
}
