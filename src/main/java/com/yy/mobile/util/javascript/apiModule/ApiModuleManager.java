/*
 * Keeps a name-keyed, unsynchronized HashMap of JS API modules: registerModule adds, getModule
 * looks up, and the unregister paths remove entries and call each module's release.
 */
package com.yy.mobile.util.javascript.apiModule;

import com.yy.mobile.util.log.LogFacade;

import java.util.HashMap;
import java.util.Map;

/**
 * JSApi远程调用接口管理器,用于添加和移除相关远程调用模块.
 *
 */
public class ApiModuleManager implements ApiModuleRegistry {

    // 用于记录已经注册的module
    private Map<String, IApiModule> apiModuleMap ;
    
    public ApiModuleManager() {
        apiModuleMap = new HashMap<String, IApiModule>();
    }
    
    /**
     * 向列表中添加模块.
     */
    @Override
    public void registerModule(IApiModule module) {
        // Null or empty names are logged and dropped; a module whose name is already stored
        // replaces the stored one without that one being released.
        if (module.getModuleName() == null || module.getModuleName().length() <= 0) {
            LogFacade.warn(this, "invalid module name, skip mapping.");
            return;
        }
        
        apiModuleMap.put(module.getModuleName(), module);
    }
    
    /**
     * 移除相关模块且调用其release回调.
     */
    @Override
    public void unregisterModule(IApiModule module) {
        // Removal goes by name, and release runs on the passed module even if it was never stored.
        apiModuleMap.remove(module.getModuleName());
        module.release();
    }

    @Override
    public void unregisterModuleByName(String moduleName) {
        IApiModule module = apiModuleMap.get(moduleName);
        if (module != null) {
            unregisterModule(module);
        }
    }

    @Override
    public IApiModule getModule(String moduleName) {
        return apiModuleMap.get(moduleName);
    }

    public void unregisterAll() {
        // Every stored module is released before the map is emptied.
        for (Map.Entry<String, IApiModule> entry : apiModuleMap.entrySet()) {
            entry.getValue().release();
        }
        apiModuleMap.clear();
    }
}
