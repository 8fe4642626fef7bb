/*
 * Detail screen for a tribe member, whose tools menu offers leaving the tribe. The exit click
 * opens a confirmation dialog whose message includes the tribe name. Confirming sends the exit
 * request for the stored tribe id through TribeGroupModel.
 */
package com.duowan.makefriends.tribe.detail;

import android.text.Html;
import android.view.View;

import com.duowan.makefriends.R;
import com.duowan.makefriends.tribe.TribeGroupModel;
import com.duowan.makefriends.vl.VLActivity;
import com.duowan.makefriends.vl.VLApplication;
import com.yy.mobile.util.log.LogFacade;

public class TribeDetailOfMemberFragment extends TribeDetailFragment {

    @Override
    protected void showBottomTools() {
        TribeDetailToolDialog.Builder builder;
        builder = new TribeDetailToolDialog.Builder().setExitClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showExitDialog();
            }
        });

        builder.build(getActivity()).show();
    }

    private void showExitDialog() {
        if (queryResult != null && queryResult.tribeMeta != null) {
            // The dialog is attached to the application's current activity and shown only if that
            // activity is resumed, so a click that arrives after the user has left shows nothing.
            VLActivity activity = VLApplication.instance().getCurrentActivity();
            if (activity != null && activity.isMFActivityResumed()) {
                TribeOperationDialog dialog = new TribeOperationDialog.Builder()
                        .setConfirmClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                doExit();

                            }
                        })
                        .setMessage(Html.fromHtml(VLApplication.getApplication().getString(R.string.ww_tribe_exit_message, queryResult.tribeMeta.name))).build(activity);

                dialog.show();
            }
        } else {
            LogFacade.error(this, "show exit dialog error: tribe is null");
        }
    }

    private void doExit() {
        // Repeats the null check so that a missing result sends no exit request.
        if (queryResult != null && queryResult.tribeMeta != null) {
            TribeGroupModel.instance.sendExitTribeGroupReq(queryResult.tribeMeta.gid);
        }
    }

}
