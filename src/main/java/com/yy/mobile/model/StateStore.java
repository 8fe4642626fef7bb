package com.yy.mobile.model;

import android.support.annotation.NonNull;

import com.yy.mobile.model.store.State;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

/**
 * Holds one TState and accepts Actions through dispatch. Changes reach either StateListener
 * callbacks or Rx observers.
 */
public interface StateStore<TState extends State> {
    /**
     * 派遣一个 Action 给 Store
     *
     * @param action Action 对象
     */
    <TAction extends Action> boolean dispatch(@NonNull TAction action);

    /**
     * 订阅状态。
     *
     * @return 用以取消订阅的对象。
     */

    Disposable subscribe(@NonNull StateListener<TState> stateListener);

    /**
     * 观察状态（Rx subscription）
     *
     * @return 状态变更。
     */

    Observable<ActionState<TState>> observeState();


    TState getState();
}
