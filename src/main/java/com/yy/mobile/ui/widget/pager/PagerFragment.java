/*
 * Page fragment for a pager that swaps placeholder status pages (loading, reload, no data, live
 * banner) into the view's status_layout container. Every swap uses the same "STATUS_TAG" tag, so
 * only one status page sits in the container at a time, and after a restore it can be found again
 * to re-attach its click listener. It also shows login dialogs and picks a dialog manager from the
 * host activity.
 */
package com.yy.mobile.ui.widget.pager;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.duowan.mobile.R;
import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.BaseLinkFragment;
import com.yy.mobile.ui.common.ClickListenerHolder;
import com.yy.mobile.ui.common.NoMobileLiveFragment;
import com.yy.mobile.ui.common.NoMobileDataFragment;
import com.yy.mobile.ui.moment.detail.fragment.MomentDetailNodataFragment;
import com.yy.mobile.ui.moment.detail.fragment.MomentDetailReloadFragment;
import com.yy.mobile.ui.moment.detail.fragment.MomentDetailShowLoadFragment;
import com.yy.mobile.ui.widget.dialog.DialogManager;
import com.yy.mobile.ui.widget.dialog.LoginPopupDialog;
import com.yy.mobile.util.log.LogFacade;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager3;
import com.garvato.core.mobilelive.MobileLiveUiHost;

public class PagerFragment extends BaseLinkFragment {

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // A null bundle means a fresh start, so there is no restored status page to re-wire.
        if (null != savedInstanceState) {
            // Listeners are not kept in saved state, so the restored status page is looked up by
            // its tag and given one again. The two no-live page types are checked before the
            // general ClickListenerHolder case, so they get the no-live listener, not the load
            // listener.
            Fragment tempParent = getChildFragmentManager().findFragmentByTag("STATUS_TAG");
            if (tempParent != null && tempParent instanceof NoMobileDataFragment) {
                ((NoMobileDataFragment) tempParent).setClickListener(getNoMobileLiveDataListener());
            } else if (tempParent != null && tempParent instanceof NoMobileLiveFragment) {
                ((NoMobileLiveFragment) tempParent).setClickListener(getNoMobileLiveDataListener());
            } else if (tempParent != null && tempParent instanceof ClickListenerHolder) {
                LogFacade.info(this, "alex, onViewStateRestored re-set listener");
                ((ClickListenerHolder) tempParent).setClickListener(getLoadListener());
            }
        }
    }

    /**
     * Hook for the page host: called when this page becomes the selected page (index = its place).
     * Subclasses reload or report there; the base does nothing.
     */
    public void onPageSelected(int index) {
    }

    /**
     * Shows the personal replay placeholder in the status layout.
     */
    public void showNoMobileLivePersonalReplayData(long uid, boolean needFollow) {
        if (!checkActivityValid()) return;
        if (getView() == null) {
            LogFacade.error(this, "robin, showNoMobileLivePersonalReplayData view is NULL");
            return;
        }
        View layout = getView().findViewById(R.id.status_layout);
        // The container's id is later passed to replace, so a missing id (zero or below) stops
        // here.
        if (layout.getId() <= 0) {
            LogFacade.error(this, "robin, had not set layout id");
            return;
        }

        if (CoreManager3.getCore(MobileLiveUiHost.class) == null) {
            return;
        }
        // The banner is built for this uid and needFollow, and its listener is set before the
        // commit.
        NoMobileLiveFragment tempParent = CoreManager.getCore(MobileLiveUiHost.class).getBanner(uid, needFollow);
        tempParent.setClickListener(getNoMobileLiveDataListener());
        // commitAllowingStateLoss lets this run even after state is saved, but then the swap may
        // be lost on restore.
        getChildFragmentManager().beginTransaction().replace(layout.getId(), tempParent, "STATUS_TAG")
                .commitAllowingStateLoss();
    }

    /** Puts the moment tab's loading page into the status layout of view. */
    public void showMomentTabLoading(View view) {
        replaceMomentTabStatus(view, MomentDetailShowLoadFragment.newInstance());
    }

    /** Puts the moment tab's reload page (retrying through getLoadListener) into the status layout. */
    public void showMomentTabReload() {
        // Reload uses the same load listener as the no-data page, so both retry the same way.
        MomentDetailReloadFragment fragment = MomentDetailReloadFragment.newInstance();
        fragment.setListener(getLoadListener());
        replaceMomentTabStatus(getView(), fragment);
    }

    /** Puts the moment tab's no-data page with the tip into the status layout. */
    public void showNoMomentTabData(String tip) {
        MomentDetailNodataFragment fragment = MomentDetailNodataFragment.newInstance(tip);
        fragment.setListener(getLoadListener());
        replaceMomentTabStatus(getView(), fragment);
    }

    /**
     * Shared path for the three moment-tab states. It silently skips when the activity is not
     * valid or there is no view, and logs when the container is missing.
     */
    private void replaceMomentTabStatus(View view, Fragment fragment) {
        if (!checkActivityValid() || view == null) {
            return;
        }
        View layout = view.findViewById(R.id.status_layout);
        if (layout == null || layout.getId() <= 0) {
            LogFacade.error(this, "no status_layout in %s", this);
            return;
        }
        getChildFragmentManager().beginTransaction().replace(layout.getId(), fragment, "STATUS_TAG")
                .commitAllowingStateLoss();
    }

    public void showNoNearByData(int anchorType, int level) {
        // The two-argument form passes 0 as the third argument.
        showNoNearByData(anchorType, level, 0);
    }

    /**
     * Empty in the base class.
     */
    public void showNoNearByData(int anchorType, int gameId, int level) {
    }

    public void showLoginDialog() {
        if (getActivity() != null) {
            LoginPopupDialog loginPopupDialog = new LoginPopupDialog(
                    getActivity());
            getLinkDialogManager().showDialog(loginPopupDialog);
        }
    }

    /**
     * Same as the no-argument login dialog, but passes both ids on to the dialog.
     */
    public void showLoginDialog(long justLoginId, long pendingPopChannelId) {
        if (getActivity() != null) {
            LoginPopupDialog loginPopupDialog = new LoginPopupDialog(
                    getActivity(), justLoginId, pendingPopChannelId);
            getLinkDialogManager().showDialog(loginPopupDialog);
        }
    }

    public DialogManager getDialogManager() {
        if (getActivity() == null) {
            return new DialogManager(getContext());
        }
        // Only a BaseActivity host shares its manager. When detached or hosted elsewhere, each
        // call returns a new DialogManager built on getContext().
        if (!(getActivity() instanceof BaseActivity)) {
            return new DialogManager(getContext());
        }
        BaseActivity act = (BaseActivity) getActivity();
        return act.getDialogManager();
    }
}
