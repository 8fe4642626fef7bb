package com.yy.mobile.model;

import io.reactivex.Observable;

/**
 * Model 的 "Effect epic"，接收 Action，并且根据规则产生一些副作用。
 */
public interface Epic {
    /**
     * Reports whether this epic reacts to the given action.
     */
    boolean accepts(Action action);

    /**
     * Epic 产生的副作用是一些异步的动作。
     * @param input store 发出来的 Action。
     * @return epic 产生的 Actions。
     */
    Observable<? extends Action> process(Action input);
}
