package com.garvato.core.ent;

import com.garvato.core.ServiceKeyConstants;
import com.garvato.core.ent.protos.EntMessage;
import com.garvato.core.ent.v2.ProtosMapper;

/**
 * Registers message classes with the protocol mapper of the app's ent service, so that
 * replies of their max/min numbers are decoded into them.
 */
public class EntProtocolRegistry {
    @SafeVarargs
    public static void register(Class<? extends EntMessage>... classes) {
        ProtosMapper.forServiceApp(ServiceKeyConstants.entService).register(classes);
    }
}
