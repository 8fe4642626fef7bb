/*
 * Merges UI-module API method entries from an action into the host state's UI-module map. reduce
 * casts its raw arguments and delegates to applyTags. A new state is built only for a non-null
 * action with a non-empty map; otherwise the same state object is returned.
 */
package com.yy.mobile.model.reducer;

import android.support.annotation.NonNull;

import com.yy.mobile.model.Action;
import com.yy.mobile.model.Reducer;
import com.yy.mobile.model.action.AddUiModuleApiMethodAction;
import com.yy.mobile.model.store.HostState;
import com.yy.mobile.model.store.HostState.HostStateBuilder;
import com.yy.mobile.util.StringUtils2;

import java.util.HashMap;
import java.util.Map;

public class TagsReducer implements Reducer {

    @Override
    @NonNull
    public Object reduce(Action action, Object state) {
        return applyTags((AddUiModuleApiMethodAction) action, (HostState) state);
    }

    @Override
    @NonNull
    public Class<AddUiModuleApiMethodAction> getActionClass() {
        return AddUiModuleApiMethodAction.class;
    }

    @NonNull
    public HostState applyTags(AddUiModuleApiMethodAction action, HostState currentState) {
        // currentState is only dereferenced after this check passes, so it must be non-null
        // whenever the action carries entries. A null action returns currentState, even if that is
        // null.
        if (null != action && !StringUtils2.isEmpty(action.getApiMethods()) ) {
            HostStateBuilder builder = new HostStateBuilder(currentState);
            Map tags = currentState.getUiModuleApiMethods();
            if (null == tags) {
                // With no existing map, the action's map is given to the builder directly, without
                // a merge.
                builder.setUiModuleApiMethods(action.getApiMethods());
            } else {
                // Entries are merged into a copy of the existing UI module map, with keys from the
                // action replacing earlier values for the same key.
                Map merged = new HashMap(tags);
                // Example: an existing map {x=1} and action entries {x=9, y=2} give {x=9, y=2}.
                merged.putAll(action.getApiMethods());
                builder.setUiModuleApiMethods(merged);
            }
            return builder.buildHostState();
        }
        return currentState;
    }
}
