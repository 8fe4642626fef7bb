/*
 * A full-screen dialog that shows a fixed failure image, title and button text, then offers
 * sharing or dismissal. onCreateView inflates and binds the layout, and init fills it from failure
 * resources. The cancel and watching views both just dismiss. The result button opens a
 * TRShareInviteCodeDialog with the current invite code, then dismisses. showMyResultFail reports a
 * share event and shows the dialog on the current activity.
 */
package com.duowan.makefriends.toprush.widget;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.duowan.makefriends.R;
import com.duowan.makefriends.SafeDialogFragment;
import com.duowan.makefriends.core.CoreContext;
import com.duowan.makefriends.toprush.ITopRushBusinessLogic;
import com.duowan.makefriends.vl.VLActivity;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.yy.mobile.util.log.LogFacade;

public class TopRushMyFailedDialog extends SafeDialogFragment {

    /**
     * The log tag differs from the class name, so search logs for this tag.
     */
    private final static String TAG = "TopRushMyResultDialog";

    @BindView(R.id.top_rush_my_result_bg)
    ImageView mResultBgView;
    @BindView(R.id.top_rush_my_result_title)
    TextView mResultTitleView;
    @BindView(R.id.top_rush_my_result_btn)
    TextView mResultBtnView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.ww_full_screen_dialog);
    }

    @Override
    public void onActivityCreated(Bundle arg0) {
        getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        super.onActivityCreated(arg0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ww_layout_top_rush_my_failed, container, false);
        ButterKnife.bind(this, view);
        // init runs after bind because it writes to the bound view fields, which are still null
        // before bind.
        init();
        return view;
    }

    private void init() {
        mResultBgView.setImageResource(R.drawable.ww_top_rush_my_result_fail);
        mResultBtnView.setText(R.string.ww_top_rush_my_result_fail_share_btn);
        mResultTitleView.setText(R.string.ww_top_rush_my_result_fail_title);
    }

    @OnClick({R.id.my_result_cancel_dialog, R.id.top_rush_watching_btn})
    public void clickWatching(View view) {
        dismiss();
    }

    @OnClick(R.id.top_rush_my_result_btn)
    public void clickShared(View view) {
        TRShareInviteCodeDialog dialog = new TRShareInviteCodeDialog();
        // The invite code is fetched from the service at tap time, so it is the current value; the
        // same 29 is passed to reportShareEvent in showMyResultFail.
        dialog.showInviteDialog(CoreContext.getService(ITopRushBusinessLogic.class).getInviteCode(), 29);
        dismiss();
    }

    /**
     * resultValue is not read; the share event is reported only when a current activity exists, so
     * no report is made if nothing is shown.
     */
    public void showMyResultFail(int resultValue) {
        LogFacade.info(TAG, "showMyResultFail");
        VLActivity activity = VLApplication.instance().getCurrentActivity();
        if (activity != null) {
            WerewolfModel.reportShareEvent(29, 1, 0);
            this.show(activity.getSupportFragmentManager(), "");
        }

    }


}
