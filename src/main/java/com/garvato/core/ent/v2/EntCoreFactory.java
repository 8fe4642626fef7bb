/*
 * Creates the EntCore that EntCoreManagerImpl caches for a service app.
 */
package com.garvato.core.ent.v2;

/**
 * 服务core生成工厂
 *
 */
public interface EntCoreFactory {
    EntCore createInstance(ServiceApp serviceApp);
}
