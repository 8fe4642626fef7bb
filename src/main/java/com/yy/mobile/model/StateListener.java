/*
 * Callback that receives an action and its state together as one ActionState.
 */
package com.yy.mobile.model;

public interface StateListener<TState> {

    void onStateChanged(ActionState<TState> actionState);
}
