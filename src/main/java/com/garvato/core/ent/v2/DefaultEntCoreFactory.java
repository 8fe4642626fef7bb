/*
 * Builds a new EntCoreImpl for each service app it is given.
 */
package com.garvato.core.ent.v2;

/**
 * 默认工厂类
 *
 */
public class DefaultEntCoreFactory implements EntCoreFactory {
    @Override
    public EntCore createInstance(ServiceApp serviceApp) {
        return new EntCoreImpl(serviceApp);
    }
}
