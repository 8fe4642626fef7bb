package com.garvato.core;

import com.garvato.core.ent.v2.DefaultEntCoreFactory;
import com.garvato.core.ent.v2.EntCoreManagerImpl;
import com.garvato.core.ent.v2.ServiceApp;

/**
 * Sets up the app's ent service (ServiceKeyConstants.entService).
 */
public class ServiceSetupHelper {
    public static final ServiceApp ENT_SERVICE = ServiceKeyConstants.entService;

    /** Makes sure the ent cores can be created before the service's environment is switched. */
    public static void initialize() {
        EntCoreManagerImpl manager = EntCoreManagerImpl.getInstance();
        if (manager.getCores().size() == 0) {
            manager.setFactoryClass(DefaultEntCoreFactory.class);
        }
    }
}
