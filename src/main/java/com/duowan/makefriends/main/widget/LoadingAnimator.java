/*
 * Switches between four views (loading, content, failure and empty), each created on first need by
 * a ViewFactory and added as a child. Each show method adds its view once, remembers its child
 * index, displays it and reports the matching ELoadState to the listener. setViewFactory must be
 * called before any show method. It clears the children and indexes and reports LoadStateNone.
 * Child order follows the order in which states were first shown.
 */
package com.duowan.makefriends.main.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ViewAnimator;

/**
 * LoadingAnimator --> 加载动画
 *
 */
public class LoadingAnimator extends ViewAnimator {
    /**
     * LoadStateNone is reported only from reset, when the factory is replaced.
     */
    public enum ELoadState {
        LoadStateNone,
        LoadStateEmpty,
        LoadStateLoading,
        LoadStateContent,
        LoadStateFail,
    }

    public interface OnStateChangeListerner {
        void onStateChange(ELoadState state);
    }

    /**
     * Child index of each state's view, or -1 while it has not been added. Each is taken from
     * getChildCount()-1 right after adding; showing content first and loading second gives content
     * 0 and loading 1.
     */
    private int mLoadingIndex = -1;
    private int mContentIndex = -1;
    private int mFailureIndex = -1;
    private int mEmptyIndex = -1;

    private OnStateChangeListerner mStateChangeListener;
    private ViewFactory mViewFactory;

    /**
     * Creates one view per state lazily and caches it. A create method that returns null is called
     * again on the next get.
     */
    public static abstract class ViewFactory {
        private final Context mContext;
        private View mLoadingView;
        private View mContentView;
        private View mFailureView;
        private View mEmptyView;

        public ViewFactory(Context context) {
            mContext = context;
        }

        public View getLoadingView() {
            if (mLoadingView == null) {
                mLoadingView = createLoadingView(mContext);
            }
            return mLoadingView;
        }

        public View getContentView() {
            if (mContentView == null) {
                mContentView = createContentView(mContext);
            }
            return mContentView;
        }

        public View getFailureView() {
            if (mFailureView == null) {
                mFailureView = createFailureView(mContext);
            }
            return mFailureView;
        }

        public View getEmptyView() {
            if (mEmptyView == null) {
                mEmptyView = createEmptyView(mContext);
            }
            return mEmptyView;
        }

        protected abstract View createContentView(Context context);

        protected abstract View createEmptyView(Context context);

        protected abstract View createFailureView(Context context);

        protected abstract View createLoadingView(Context context);
    }

    public LoadingAnimator(Context context) {
        super(context);
    }

    public LoadingAnimator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * reset runs before the new factory is stored, so the old factory's views are removed and the
     * listener hears LoadStateNone.
     */
    public void setViewFactory(ViewFactory viewFactory) {
        reset();
        mViewFactory = viewFactory;
    }

    public void setStateChangeListerner(OnStateChangeListerner listerner) {
        mStateChangeListener = listerner;
    }

    /**
     * Indexes and children are cleared together; clearing only one would leave indexes pointing at
     * missing or unrelated children.
     */
    private void reset() {
        mLoadingIndex = -1;
        mContentIndex = -1;
        mFailureIndex = -1;
        mEmptyIndex = -1;
        removeAllViews();
        if (mStateChangeListener != null) {
            mStateChangeListener.onStateChange(ELoadState.LoadStateNone);
        }
    }

    public void showLoading() {
        // mViewFactory is dereferenced here, so calling before setViewFactory throws a
        // NullPointerException. The same holds for the other show methods.
        if (mLoadingIndex == -1) {
            addView(mViewFactory.getLoadingView());
            mLoadingIndex = getChildCount() - 1;
        }
        setDisplayedChild(mLoadingIndex);
        if (mStateChangeListener != null) {
            mStateChangeListener.onStateChange(ELoadState.LoadStateLoading);
        }
    }

    public void showContent() {
        if (mContentIndex == -1) {
            addView(mViewFactory.getContentView());
            mContentIndex = getChildCount() - 1;
        }
        setDisplayedChild(mContentIndex);
        if (mStateChangeListener != null) {
            mStateChangeListener.onStateChange(ELoadState.LoadStateContent);
        }
    }

    /**
     * True only when the content view has been added and is the displayed child.
     */
    public boolean isShowingContent() {
        return mContentIndex != -1 && getDisplayedChild() == mContentIndex;
    }

    public void showFailure() {
        if (mFailureIndex == -1) {
            addView(mViewFactory.getFailureView());
            mFailureIndex = getChildCount() - 1;
        }
        setDisplayedChild(mFailureIndex);
        if (mStateChangeListener != null) {
            mStateChangeListener.onStateChange(ELoadState.LoadStateFail);
        }
    }

    /**
     * Unlike the other states, a null empty view is not added and nothing is switched, yet the
     * listener still receives LoadStateEmpty. The assert has effect only when assertions are
     * enabled. The second getEmptyView call returns the cached view.
     */
    public void showEmpty() {
        if (mEmptyIndex == -1) {
            View emptyView = mViewFactory.getEmptyView();
            assert(emptyView != null);
            if (emptyView != null) {
                addView(mViewFactory.getEmptyView());
                mEmptyIndex = getChildCount() - 1;
                setDisplayedChild(mEmptyIndex);
            }

        } else {
            setDisplayedChild(mEmptyIndex);
        }

        if (mStateChangeListener != null) {
            mStateChangeListener.onStateChange(ELoadState.LoadStateEmpty);
        }
    }

}
