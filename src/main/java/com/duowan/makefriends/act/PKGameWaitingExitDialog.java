package com.duowan.makefriends.act;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.duowan.makefriends.R;
import com.duowan.makefriends.SafeDialogFragment;

/**
 * Asks before leaving the PK waiting screen: exit tells the activity (which cancels the PK and
 * finishes), keep-on and close only dismiss.
 */
public class PKGameWaitingExitDialog extends SafeDialogFragment {

    public interface OnExitCallback {
        void onExit();
    }

    /** Shows the dialog over the activity, which must implement OnExitCallback. */
    public static void showDialog(FragmentActivity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new PKGameWaitingExitDialog().show(activity.getSupportFragmentManager(), "PKGameWaitingExitDialog");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.ww_style_werewolf_common_dialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ww_dialog_pk_game_waiting_exit, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    public void onClick(View view) {
        if (view.getId() == R.id.exit && getActivity() instanceof OnExitCallback) {
            ((OnExitCallback) getActivity()).onExit();
        }
        dismissAllowingStateLoss();
    }
}
