/*
 * Holds an action and a state together in two final fields; StateListener receives this pair.
 */
package com.yy.mobile.model;

public final class ActionState<TState> {
    public final Action action;
    public final TState state;

    public ActionState(Action action, TState state) {
        this.action = action;
        this.state = state;
    }

}
