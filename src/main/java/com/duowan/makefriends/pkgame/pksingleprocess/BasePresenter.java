package com.duowan.makefriends.pkgame.pksingleprocess;

import com.duowan.makefriends.framework.moduletransfer.Transfer;

import java.lang.ref.WeakReference;

/**
 * Every instance subscribes to Transfer when constructed and stays subscribed until
 * onViewDetachFromWindow runs.
 */
public class BasePresenter<V> {

    private WeakReference<V> view = null;

    public BasePresenter() {
        Transfer.subscribe(this);
    }

    /**
     * Subscribes like the no-arg constructor and holds the view weakly at once.
     */
    public BasePresenter(V view) {
        this();
        setView(view);
    }

    public void onViewDetachFromWindow(){
        Transfer.unSubscribe(this);
    }

    /**
     * The view is held weakly, so this may return null once the view is collected; callers must
     * check for null.
     */
    protected V getView() {
        return view != null ? view.get() : null;
    }

    /**
     * The presenter's view (null once it is collected or before setView).
     */
    protected V getMvpView() {
        return getView();
    }

    public void setView(V view) {
        this.view = new WeakReference<>(view);
    }
}
