/*
 * Keeps one current state and runs actions through it: initialize fills the reducer map and the
 * epic list, dispatch computes and publishes each new state, and subscribe or observeState hand
 * listeners the stream of action-state pairs. Writes to the state happen under the store's
 * monitor, so concurrent dispatches reduce one after another, while getState reads the volatile
 * field without locking. Actions emitted by epics loop back into dispatch. Before initialize runs,
 * a reducer receives a null state.
 */
package com.yy.mobile.model.store;

import android.support.annotation.NonNull;

import com.yy.mobile.model.Action;
import com.yy.mobile.model.ActionState;
import com.yy.mobile.model.Epic;
import com.yy.mobile.model.Reducer;
import com.yy.mobile.model.StateListener;
import com.yy.mobile.util.log.LogFacade;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * A store: holds the current state; dispatch hands an action to the reducer registered for the
 * action's class, which gives the next state, then tells the listeners (state and action together),
 * then hands the action to each epic that accepts it and dispatches the actions the epic emits.
 */
public class StateStore<TState extends State> implements com.yy.mobile.model.StateStore<TState> {

    private static final String TAG = "StateStore";

    /**
     * Volatile, so getState on another thread sees the latest state without taking the lock.
     */
    private volatile TState mState;
    /**
     * Lookup uses the exact action.getClass(), so a subclass of a registered action class finds no
     * reducer.
     */
    private final Map<Class<?>, Reducer> mReducers = new ConcurrentHashMap<>();
    private final List<Epic> mEpics = new CopyOnWriteArrayList<>();
    /**
     * A PublishSubject replays nothing: a new subscriber gets only pairs dispatched after it
     * subscribed. toSerialized keeps onNext calls from several dispatching threads from
     * overlapping.
     */
    private final Subject<ActionState<TState>> mStates = PublishSubject.<ActionState<TState>>create().toSerialized();

    /**
     * Replaces the state without notifying any listener.
     */
    protected void setState(TState state) {
        mState = state;
    }

    /** Sets the first state and the epics and reducers; reducers are looked up by their action class. */
    public void initialize(TState initialState, List<? extends Epic> epics, List<? extends Reducer> reducers) {
        mState = initialState;
        // Clearing first makes a second initialize replace the epics and reducers rather than add
        // to them.
        mEpics.clear();
        if (epics != null) {
            mEpics.addAll(epics);
        }
        mReducers.clear();
        if (reducers != null) {
            for (Reducer reducer : reducers) {
                // Two reducers for one action class: the later in the list wins.
                mReducers.put(reducer.getActionClass(), reducer);
            }
        }
    }

    /**
     * @return whether a reducer or an epic took the action.
     */
    @SuppressWarnings("unchecked")
    @Override
    public <TAction extends Action> boolean dispatch(@NonNull TAction action) {
        boolean handled = false;
        Reducer reducer = mReducers.get(action.getClass());
        if (reducer != null) {
            ActionState<TState> actionState;
            // Reducing and capturing the result as one step, so actionState holds the state this
            // reduce produced even if another dispatch follows at once.
            synchronized (this) {
                mState = (TState) reducer.reduce(action, mState);
                actionState = new ActionState<>(action, mState);
            }
            // Published outside the lock, so listeners run without holding the store's monitor.
            mStates.onNext(actionState);
            handled = true;
        }
        // Epics run after the reducer, so they already see the new state.
        for (Epic epic : mEpics) {
            if (epic.accepts(action)) {
                handled = true;
                Observable<? extends Action> output = epic.process(action);
                if (output != null) {
                    output.subscribe(new Consumer<Action>() {
                        @Override
                        public void accept(Action next) {
                            // With a synchronous Observable this nested dispatch finishes before
                            // the outer dispatch returns.
                            dispatch(next);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            LogFacade.error(TAG, "epic failed on " + action.getActionTypeName() + ": " + throwable);
                        }
                    });
                }
            }
        }
        if (!handled) {
            LogFacade.warn(TAG, "no reducer or epic for %s", action.getActionTypeName());
        }
        return handled;
    }

    @Override
    public Disposable subscribe(@NonNull final StateListener<TState> stateListener) {
        return mStates.subscribe(new Consumer<ActionState<TState>>() {
            @Override
            public void accept(ActionState<TState> actionState) {
                // Stops when the returned Disposable is disposed.
                stateListener.onStateChanged(actionState);
            }
        });
    }

    @Override
    public Observable<ActionState<TState>> observeState() {
        return mStates;
    }

    public Observable<ActionState<TState>> observeStates() {
        return observeState();
    }

    @Override
    public TState getState() {
        return mState;
    }

    /**
     * Returns the state, exactly as getState.
     */
    public TState getStore() {
        return mState;
    }
}
