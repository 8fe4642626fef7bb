/*
 * Keeps an in-memory registry of API modules. register appends each module in call order,
 * duplicates included. getApiModules returns that same live list rather than a snapshot, so
 * callers see later registrations and can change the list.
 */
package com.yy.mobile.ui.webview;

import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.webview.ApiModuleRegistry;

import java.util.ArrayList;
import java.util.List;

public class WebViewCoreImpl extends AbstractBaseCore implements ApiModuleRegistry {
    List<IApiModule> modules = new ArrayList<>();

    @Override
    public void register(IApiModule apiModule) {
        modules.add(apiModule);
    }

    @Override
    public List<IApiModule> getApiModules() {
        return modules;
    }
}
