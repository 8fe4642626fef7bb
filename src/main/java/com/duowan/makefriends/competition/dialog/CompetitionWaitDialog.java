/*
 * Full-screen waiting screen shown while a player is matched into a competition. It draws a
 * WerewolfGroupMatchView from CompetitionData and shows a quit button for dialogType 1, which
 * opens CompetitionQuitDialog. It keeps its data across recreation as JSON, like the result
 * dialog. While its view exists it observes NotificationCenter. Attend, hide, panel info, dismiss
 * and tribe disband or kick events then either hide the match view or dismiss the dialog. The
 * static isShow flag tells other code whether an instance is attached.
 */
package com.duowan.makefriends.competition.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.duowan.makefriends.R;
import com.duowan.makefriends.SafeDialogFragment;
import com.duowan.makefriends.common.MFToast;
import com.duowan.makefriends.common.util.ToastUtil;
import com.duowan.makefriends.competition.CompetitionModel;
import com.duowan.makefriends.competition.ICompetitionCallBack;
import com.duowan.makefriends.repository.JsonHelper;
import com.duowan.makefriends.tribe.ITribeGroupCallback;
import com.duowan.makefriends.tribe.competition.TribeCompetitionModel;
import com.duowan.makefriends.vl.VLActivity;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.werewolf.IWWCallback;
import com.duowan.makefriends.werewolf.data.CompetitionData;
import com.duowan.makefriends.werewolf.widget.WerewolfGroupMatchView;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.Logger;

import nativemap.java.Types;

public class CompetitionWaitDialog extends SafeDialogFragment implements View.OnClickListener, ICompetitionCallBack.ICompetitionAttend, ICompetitionCallBack.ICompetitionDialogHideCallback, ICompetitionCallBack.ICompetitionGetPanelInfo, ICompetitionCallBack.ICompetitionWaitDialogDismissCallBack, ITribeGroupCallback.ITribeBeDisbandCallback, ITribeGroupCallback.ITribeBeKickCallback {
    private final static String TAG = "CompetitionWaitDialog";
    private static final String WAIT_DATA = "waitData";
    WerewolfGroupMatchView mWerewolfGroupMatchView;
    View mQuitView;
    CompetitionData mData;
    /**
     * Static, so it is shared by all instances: true from onAttach to onDetach of the most recent
     * change. Two overlapping instances would leave it false after either detaches.
     */
    public static boolean isShow = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.ww_full_screen_dialog);
        setCancelable(false);
        // Guarded because the dialog or its window may not exist yet at this point; then the
        // screen-on flag is not added here.
        if (null != getDialog() && null != getDialog().getWindow()) {
            getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(WAIT_DATA, JsonHelper.toJson(mData));
        Logger.log(TAG, "onSaveInstanceState:%s", JsonHelper.toJson(mData));
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (null != savedInstanceState) {
            // Rebuilds mData after recreation, when setData was not called on the new instance.
            mData = JsonHelper.fromJson(savedInstanceState.getString(WAIT_DATA), CompetitionData.class);
            Logger.log(TAG, "onViewStateRestored:%s", JsonHelper.toJson(mData));
            updateView();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.ww_dialog_competition_wait, container);
        Logger.log(TAG, "CompetitionWaitDialog show");
        CompetitionModel.instance.isWillShowCompetition = false;
        findViews(view);
        updateView();
        NotificationCenter.INSTANCE.addObserver(this);
        return view;
    }

    private void findViews(View view) {
        mWerewolfGroupMatchView = (WerewolfGroupMatchView) view.findViewById(R.id.ww_competition_wait_view);
        mQuitView = view.findViewById(R.id.ww_competition_quit);
        mQuitView.setOnClickListener(this);
    }

    private void updateView() {
        if (null != mData) {
            // Only dialogType 1 shows the quit button; any other value leaves the layout's default
            // visibility.
            switch (mData.dialogType) {

                case 1:
                    mQuitView.setVisibility(View.VISIBLE);
                    break;
            }
            // The match view is filled on every updateView call, after the quit button state is
            // set.
            mWerewolfGroupMatchView.showCompetition(mData);
        }
    }

    public void setData(CompetitionData data) {
        Logger.log(TAG, "CompetitionWaitDialog data:%s", JsonHelper.toJson(data));
        mData = data;
    }

    /**
     * Shows nothing if there is no live current activity; the data is set only when showing.
     */
    public static void showDialog(CompetitionData data) {
        CompetitionWaitDialog mCompetitionWaitDialog = new CompetitionWaitDialog();
        VLActivity currentActivity = VLApplication.instance().getCurrentActivity();
        if (null != currentActivity && !currentActivity.isFinishing()) {
            mCompetitionWaitDialog.setData(data);
            mCompetitionWaitDialog.show(currentActivity.getSupportFragmentManager(), "");
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ww_competition_quit:
                // Both checks must pass; with no data the quit confirmation is not offered, since
                // its gameType comes from mData.
                if (getContext() != null && mData != null) {
                    CompetitionQuitDialog.showQuitDialog(getContext(),mData.gameType);
                }
                break;
        }
    }

    @Override
    public void dismiss() {
        // Observer removal is paired with addObserver in onCreateView; onDestroyView repeats it
        // for teardown without dismiss.
        NotificationCenter.INSTANCE.removeObserver(this);
        super.dismiss();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        isShow = true;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        isShow = false;
    }

    @Override
    public void onDestroyView() {
        NotificationCenter.INSTANCE.removeObserver(this);
        super.onDestroyView();
    }

    @Override
    public void onCompetitionDialogHideCallback() {
        Logger.log(TAG, "onCompetitionDialogHideCallback");
        dismissDialog();
    }

    /**
     * Only hides the match view; the fragment itself stays until a dismiss event arrives.
     */
    private void dismissDialog() {
        if(mWerewolfGroupMatchView != null) {
            mWerewolfGroupMatchView.hide();
        }
    }

    @Override
    public void onCompetitionAttend(Types.TRoomResultType result, Types.SCompetitionAttendResult res) {
        // On success the view hides only when res says join is false, for example after leaving
        // through the quit dialog.
        if (result == Types.TRoomResultType.kRoomResultTypeOk) {
            if (null != res && !res.join) {
                dismissDialog();
            }
        } else {
            // On failure, already-in-game means the game is being recovered, so waiting ends; a
            // false join also hides the view.
            if (result == Types.TRoomResultType.kRoomResultTypeAlreadyInGame) {
                Logger.log(TAG, "recover game, dismiss waiting dialog");
                dismissDialog();
            }
            if (null != res && !res.join) {
                dismissDialog();
            }
        }
    }

    @Override
    public void onCompetitionGetPanelInfo(Types.TRoomResultType result, Types.SCompetitionPanelInfoResult res) {
        // A failed panel query is treated as being offline: toast, broadcast quit game through
        // IQuitGame, then dismiss. A successful result is ignored here.
        if (result != Types.TRoomResultType.kRoomResultTypeOk) {
            MFToast.makeText(4, getString(R.string.ww_match_offline), 2000).show();
            Logger.log(TAG, "onCompetitionGetPanelInfo");
            NotificationCenter.INSTANCE.getObserver(IWWCallback.IQuitGame.class).onQuitGame();
            dismiss();
        }
    }

    @Override
    public void onCompetitionWaitDialogDismissCallback() {
        dismiss();
    }

    @Override
    public void onTribeBeDisband(long tribeId) {
        dismiss();
        ToastUtil.show(R.string.ww_tribe_be_disband_tip1);
    }

    @Override
    public void onTribeBeKick(long tribeId) {
        // A kicked player also sends a group leave, unlike the disband case.
        dismiss();
        ToastUtil.show(R.string.ww_tribe_be_kick_tip1);
        TribeCompetitionModel.instance.sendCompetitionGroupLeave();
    }
}
