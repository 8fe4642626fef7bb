/*
 * A no-title dialog fragment. The static show method builds it with the task id in its arguments
 * and adds it to the activity's support fragment manager under a fixed tag. onCreate applies the
 * style, onCreateView inflates the layout and binds the clicks, and both clickable views only
 * dismiss it.
 */
package com.duowan.makefriends.werewolf.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.duowan.makefriends.R;
import com.duowan.makefriends.SafeDialogFragment;

/**
 * Shown on the task list when the award of a daily task was granted (WerewolfUserModel.sendGetTaskAward's reply).
 * The close icon and the send-gift help line both close it.
 */
public class TaskFinishDialog extends SafeDialogFragment {
    private static final String KEY_TASK_ID = "task_id";

    public static void show(FragmentActivity act, int taskId) {
        TaskFinishDialog dialog = new TaskFinishDialog();
        Bundle args = new Bundle();
        // The task id goes in the arguments bundle, which the fragment manager keeps when the
        // fragment is re-created.
        args.putInt(KEY_TASK_ID, taskId);
        dialog.setArguments(args);
        dialog.show(act.getSupportFragmentManager(), "TaskFinishDialog");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is created, so it sits in onCreate rather than
        // onCreateView.
        setStyle(STYLE_NO_TITLE, R.style.ww_style_werewolf_common_dialog);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.ww_dialog_task_finish, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @OnClick({R.id.tv_send_gift_help, R.id.iv_close})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_send_gift_help:
            case R.id.iv_close:
                dismiss();
                break;
        }
    }
}
