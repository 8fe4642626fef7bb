package com.yy.mobile.model;

import android.support.annotation.NonNull;

/**
 * Turns an action and the current state into a non-null next state, naming the action class it
 * handles.
 */
public interface Reducer<TState, TAction extends Action> {

    @NonNull
    Class<TAction> getActionClass();

    @NonNull
    TState reduce(TAction action, TState state);

}
