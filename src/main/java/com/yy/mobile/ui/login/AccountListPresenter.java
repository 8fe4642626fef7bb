/*
 * Backs the saved-account list shown by an IAccountListView. The adapter reads accounts straight
 * from HostStateStore's current state on every call. A store subscription refreshes it on the main
 * thread whenever an UpdateLoggedInAccountListAction is applied. Selection is forwarded to the
 * parent presenter, and removal is turned into an alert on the view. destroy must be called when
 * the view goes away to dispose the subscription opened in the constructor.
 */
package com.yy.mobile.ui.login;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.yy.mobile.bizmodel.login.LoginAccount;
import com.yy.mobile.model.action.UpdateLoggedInAccountListAction;
import com.yy.mobile.model.ActionState;
import com.yy.mobile.model.store.HostState;
import com.yy.mobile.model.store.HostStateStore;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.List;

class AccountListPresenter implements IAccountSelector {

    private static final String TAG = "AccountListPresenter";

    private IAccountListView mView;
    private IAccountSelector mParentPresenter;

    private AccountListAdapter mAdapter;

    /**
     * This subscription is opened by the constructor and released only by destroy.
     */
    private Disposable mUpdateLoggedInAccountListActionSubscriber;

    AccountListPresenter(@NonNull IAccountListView view, @NonNull IAccountSelector parentPresenter) {
        mView = view;
        mParentPresenter = parentPresenter;

        // The filter compares the action's exact class, so subclasses of
        // UpdateLoggedInAccountListAction do not match. observeOn moves the refresh to the main
        // thread, where adapter notifications must run.
        mUpdateLoggedInAccountListActionSubscriber = HostStateStore.INSTANCE.observeStates()
                .filter(new Predicate<ActionState<HostState>>() {
                    @Override
                    public boolean test(@io.reactivex.annotations.NonNull ActionState<HostState> actionState) throws Exception {
                        return UpdateLoggedInAccountListAction.class.equals(actionState.action.getClass());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ActionState<HostState>>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull ActionState<HostState> actionState) throws Exception {
                        // The adapter exists only after getAdapter has been called. Updates
                        // arriving earlier are dropped, which loses nothing because the adapter
                        // reads state fresh when it is created.
                        if (mAdapter != null) {
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    public void destroy() {
        if (mUpdateLoggedInAccountListActionSubscriber != null) {
            mUpdateLoggedInAccountListActionSubscriber.dispose();
        }
    }

    /**
     * The adapter is created lazily, and the same instance is returned on every later call.
     */
    public BaseAdapter getAdapter() {
        if (mAdapter == null) {
            mAdapter = new AccountListAdapter();
        }
        return mAdapter;
    }

    @Override
    public void selectAccount(int position) {
        mParentPresenter.selectAccount(position);
    }

    /**
     * Negative positions are ignored, and position must be below the list size. For example,
     * position 0 with two saved accounts shows the alert for the first account.
     */
    void removeAccount(int position) {
        if (position >= 0) {
            List<LoginAccount> accounts = getAccounts();
            if (accounts != null && accounts.size() > 0) {
                LoginAccount account = accounts.get(position);
                mView.showRemoveAccountAlert(account);
            }
        }
    }

    private List<LoginAccount> getAccounts() {
        return HostStateStore.INSTANCE.getState().getAccounts();
    }

    private class AccountListAdapter extends BaseAdapter {
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each call builds a fresh holder and inflates a new row, without using convertView.
            AccountListItemViewHolder itemViewHolder = new AccountListItemViewHolder(mView.getContext(), null, parent);
            itemViewHolder.bindData(getAccounts().get(position), position, AccountListPresenter.this);
            return itemViewHolder.getView();
        }

        @Override
        public long getItemId(int position) {
            // The item id is simply the position.
            return position;
        }

        @Override
        public Object getItem(int position) {
            // Returns null when the store holds no account list.
            return getAccounts() == null ? null : getAccounts().get(position);
        }

        @Override
        public int getCount() {
            // A null account list counts as zero rows.
            return getAccounts() == null ? 0 : getAccounts().size();
        }
    }
}
