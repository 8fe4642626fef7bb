/*
 * Puts a NoMobileLiveDataFragment for the given uid into the status_layout container as a child
 * fragment tagged "STATUS_TAG". It is attached only when the activity check passes, the root view
 * exists and the container has a positive id.
 */
package com.yy.mobile.ui;

import android.view.View;

import com.yy.mobile.ui.mobilelive.NoMobileLiveDataFragment;
import com.yy.mobile.util.log.Logger;
import com.garvato.baseapi.R;

public class LiveBaseFragment extends BaseLinkFragment {

    public void showNoMobileLivePersonalReplayData(long uid, boolean isSelf) {
        if (checkActivityValid()) {
            if (getView() == null) {
                Logger.error(this, "jordan, showNoMobileLivePersonalReplayData view is NULL");
            } else {
                View statusLayoutView = getView().findViewById(R.id.status_layout);
                // A container without an id cannot be the target of a fragment transaction, so the
                // method logs the problem and stops.
                if (statusLayoutView.getId() <= 0) {
                    Logger.error(this, "jordan, had not set layout id");
                } else {
                    NoMobileLiveDataFragment fragment = NoMobileLiveDataFragment.newInstance(uid, isSelf);
                    fragment.setListener(this.getNoMobileLiveDataListener());
                    // replace removes whatever status fragment is already in the container.
                    // commitAllowingStateLoss lets this run even after the state has been saved,
                    // without throwing.
                    this.getChildFragmentManager().beginTransaction().replace(statusLayoutView.getId(), fragment, "STATUS_TAG").commitAllowingStateLoss();
                }
            }
        }
    }
}
