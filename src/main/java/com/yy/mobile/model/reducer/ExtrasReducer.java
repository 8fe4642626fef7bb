/*
 * Merges the data-module API method entries carried by an action into the host state's data-module
 * map. reduce casts its raw arguments and delegates to applyExtras, which builds a new state only
 * for a non-null action whose map is not empty. In every other case the same state object comes
 * back.
 */
package com.yy.mobile.model.reducer;

import android.support.annotation.NonNull;

import com.yy.mobile.model.Action;
import com.yy.mobile.model.Reducer;
import com.yy.mobile.model.action.AddDataModuleApiMethodAction;
import com.yy.mobile.model.store.HostState;
import com.yy.mobile.model.store.HostState.HostStateBuilder;
import com.yy.mobile.util.StringUtils2;

import java.util.HashMap;
import java.util.Map;

public class ExtrasReducer implements Reducer {

    @Override
    @NonNull
    public Object reduce(Action action, Object state) {
        return applyExtras((AddDataModuleApiMethodAction) action, (HostState) state);
    }

    @Override
    @NonNull
    public Class<AddDataModuleApiMethodAction> getActionClass() {
        return AddDataModuleApiMethodAction.class;
    }

    @NonNull
    public HostState applyExtras(AddDataModuleApiMethodAction action, HostState currentState) {
        // A null action, or a map that StringUtils2.isEmpty reports as empty, returns currentState
        // untouched. currentState is only dereferenced past this check, so it must be non-null
        // whenever the action carries entries.
        if (null != action && !StringUtils2.isEmpty(action.getApiMethods())) {
            HostStateBuilder builder = new HostStateBuilder(currentState);
            Map tags = currentState.getDataModuleApiMethods();
            if (null == tags) {
                // When the state holds no map yet, the action's map is handed to the builder
                // directly instead of being merged.
                builder.setDataModuleApiMethods(action.getApiMethods());
            } else {
                // A copy of the map held by the current state receives the new entries, and action
                // entries overwrite keys already present.
                Map merged = new HashMap(tags);
                // Example: an existing map {a=1, c=5} and action entries {a=2, b=3} give {a=2,
                // b=3, c=5}.
                merged.putAll(action.getApiMethods());
                builder.setDataModuleApiMethods(merged);
            }
            return builder.buildHostState();
        }
        return currentState;
    }
}
