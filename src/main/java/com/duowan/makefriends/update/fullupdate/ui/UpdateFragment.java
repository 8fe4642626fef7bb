/*
 * A host fragment that opens CommonUpdateDialog with the UpdateDialogInfo from its arguments,
 * reports a show event and acts as the dialog's listener. On confirm it reports the click, then
 * has its view model either install directly (silent) or start a download (otherwise). It then
 * removes itself unless the update is forced. On cancel it removes itself, notifies IUpdate and
 * reports the close.
 */
package com.duowan.makefriends.update.fullupdate.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.duowan.makefriends.common.provider.update.api.IUpdate;
import com.duowan.makefriends.common.ui.BaseFragment;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.viewmodel.ModelProvider;
import com.duowan.makefriends.update.fullupdate.bean.UpdateDialogInfo;
import com.duowan.makefriends.update.fullupdate.viewmodel.UpdateFragmentViewModel;
import com.duowan.makefriends.update.report.UpdateStatis;

public class UpdateFragment extends BaseFragment implements CommonUpdateDialog.Listener {

    private static final String TAG = "UpdateFragment";

    private UpdateDialogInfo updateInfo;
    private UpdateFragmentViewModel viewModel;

    public static BaseFragment newInstance(UpdateDialogInfo updateDialogInfo) {
        UpdateFragment fragment = new UpdateFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("update_info", updateDialogInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        // Returns 0 as its layout id; the visible UI comes from the dialog.
        return 0;
    }

    @Override
    protected void initViews(View view) {
        viewModel = ModelProvider.getModel(this, UpdateFragmentViewModel.class);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // The info can be null here. onConfirm checks for null before reading force, and the
            // dialog treats missing info as non-forced.
            updateInfo = (UpdateDialogInfo) bundle.getSerializable("update_info");
            getActivityDesc();

        }
    }

    private void getActivityDesc() {
        CommonUpdateDialog fragment = CommonUpdateDialog.newInstance(updateInfo);
        fragment.setListener(this);
        // Shown on this fragment's own FragmentManager with an empty tag. Removing this fragment
        // therefore does not remove the dialog.
        fragment.show(getFragmentManager(), "");

        UpdateStatis.getInstance(getContext()).getFullUpdateReport().report("show");
    }

    @Override
    public void onConfirm(boolean slient) {
        UpdateStatis.getInstance(getContext()).getFullUpdateReport().report("click_install");

        if (slient) {
            viewModel.installApk2(getContext());
        } else {
            viewModel.startDownload(getContext());
        }

        // A forced update keeps this fragment attached, so it stays the dialog's listener while
        // the download runs.
        if (updateInfo != null && !updateInfo.getForce()) {
            removeSelf();
        }
    }

    @Override
    public void onCancle() {
        removeSelf();

        Transfer.getImpl(IUpdate.class).onUserClickCancel();

        UpdateStatis.getInstance(getContext()).getFullUpdateReport().report("click_close");
    }


    private void removeSelf() {
        // getFragmentManager returns null once this fragment is detached, and removal is then
        // skipped. commit applies the removal asynchronously.
        FragmentManager fm = getFragmentManager();
        if (fm != null) {
            fm.beginTransaction().remove(this).commit();
        }
    }
}
