/*
 * A StateListener that also returns a list of Action classes through getActionTypes.
 */
package com.yy.mobile.model;

import java.util.List;

public interface ActionTypedStateListener<TState> extends StateListener<TState> {
    List<Class<? extends Action>> getActionTypes();
}
