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

    public void setView(V view) {
        this.view = new WeakReference<>(view);
    }
}
