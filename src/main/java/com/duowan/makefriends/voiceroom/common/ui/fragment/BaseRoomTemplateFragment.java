/*
 * Base room fragment with two behaviors. Whenever it becomes visible, it asks IRoomCreate whether
 * to show the room-info dialog and binds a new one to itself if so. It always consumes back
 * presses, and leaves the room through the BackPressLeaveRoom callback unless the subclass's
 * getTargetDelegate returns true.
 */
package com.duowan.makefriends.voiceroom.common.ui.fragment;

import android.support.v4.app.Fragment;
import android.view.View;

import com.duowan.makefriends.common.fragmentation.IFragmentSupport;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.voiceroom.common.VrCommonCallbacks;
import com.duowan.makefriends.voiceroom.common.api.IRoomCreate;
import com.duowan.makefriends.voiceroom.gameroom.ui.dialog.UpdateRoomInfoDialog;

public abstract class BaseRoomTemplateFragment extends BaseComponent {

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        setBlockClickArg();
    }

    private void setBlockClickArg() {
        if (Transfer.getImpl(IRoomCreate.class).showInfoDialog()) {
            // Runs on every onSupportVisible, so a new dialog is created each time showInfoDialog
            // returns true.
            UpdateRoomInfoDialog.Companion.create().bindRoomFragment((IFragmentSupport) this);
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        // Both paths return true, so the back press never falls through to default handling; when
        // getTargetDelegate is true nothing happens here.
        if (!getTargetDelegate()) {
            Transfer.getCallback(VrCommonCallbacks.BackPressLeaveRoom.class).onPress();
        }
        return true;
    }

    protected abstract boolean getTargetDelegate();

    protected boolean isTagFragmentHidden(String tag) {
        Fragment fragmentByTag = getChildFragmentManager().findFragmentByTag(tag);
        // A fragment that was never added, or one that is detached, counts as hidden; one that is
        // added but hidden with hide() counts as not hidden.
        return fragmentByTag == null || fragmentByTag.isDetached();
    }
}
