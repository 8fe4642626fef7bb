/*
 * Injects the ARouter-autowired field of WebViewFragment. inject casts the target, looks up the
 * SerializationService and copies the "url" argument string into the fragment's url field, so the
 * fragment must already have an arguments bundle.
 */
package com.yy.mobile.ui.sharpgirls;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class WebViewFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    WebViewFragment substitute = (WebViewFragment)target;
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    substitute.url = substitute.getArguments().getString("url");
  }
}
