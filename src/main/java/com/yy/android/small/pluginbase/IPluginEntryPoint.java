package com.yy.android.small.pluginbase;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

/**
 * The entry of a plugin: an enum named {@code <plugin package>.PluginEntryPoint} with an INSTANCE
 * constant that implements this.
 */
public interface IPluginEntryPoint {
    /** Called once the plugin is loaded, with the host's plugin manager. */
    void initialize(IPluginManager manager);

    /** Called when an action of the plugin starts, from anchorActivity, inside parent if given. */
    void mainEntry(Intent intent, Activity anchorActivity, ViewGroup parent);
}
