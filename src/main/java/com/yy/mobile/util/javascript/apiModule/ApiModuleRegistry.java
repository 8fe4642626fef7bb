/*
 * Contract for adding, removing and name-based lookup of JS API modules; ApiModuleManager
 * implements it.
 */
package com.yy.mobile.util.javascript.apiModule;

/**
 * 用于JSApi远程调用接口注册和注销.
 */
public interface ApiModuleRegistry {
    void registerModule(IApiModule module);
    void unregisterModule(IApiModule module);
    void unregisterModuleByName(String moduleName);
    IApiModule getModule(String moduleName);
}
