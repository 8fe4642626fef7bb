/*
 * Full-screen result screen for a finished competition, showing a win or fail view built from
 * CompetitionResultData. The data is set before show, and it is kept across recreation as JSON in
 * the saved state. While its view exists the dialog observes NotificationCenter, and it closes on
 * the close callback. It cannot be cancelled by the user. showDialog also posts
 * GameDialogManager.showFirstDialog one second later, so queued dialogs appear after this one.
 */
package com.duowan.makefriends.competition.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.duowan.makefriends.R;
import com.duowan.makefriends.SafeDialogFragment;
import com.duowan.makefriends.common.web.WebActivity;
import com.duowan.makefriends.common.web.WebUtils;
import com.duowan.makefriends.competition.CompetitionModel;
import com.duowan.makefriends.repository.JsonHelper;
import com.duowan.makefriends.vl.VLActivity;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.werewolf.GameDialogManager;
import com.duowan.makefriends.werewolf.IWWCallback;
import com.duowan.makefriends.werewolf.data.CompetitionResultData;
import com.duowan.makefriends.werewolf.widget.WerewolfCompetitionFailView;
import com.duowan.makefriends.werewolf.widget.WerewolfCompetitionWinView;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.Logger;

public class CompetitionResultDialog extends SafeDialogFragment implements IWWCallback.ICompetitonDialogCloseCallback {
    private final static String TAG = "CompetitionResultDialog";
    /**
     * Bundle key for the JSON form of mData.
     */
    private static final String RESULT_DATA = "resultData";
    FrameLayout mLayout;
    CompetitionResultData mData;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.ww_full_screen_dialog);
        // Back press and outside taps do not close it; only dismiss, for example from the close
        // callback, does.
        setCancelable(false);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the data as JSON because the fragment is rebuilt by the system without the
        // setData call.
        outState.putString(RESULT_DATA, JsonHelper.toJson(mData));
        Logger.log(TAG, "onSaveInstanceState:%s", JsonHelper.toJson(mData));
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // On first show the bundle is null and the data given to setData is already drawn by
        // onCreateView, so skipping here avoids adding the result view twice.
        if (null != savedInstanceState) {
            mData = JsonHelper.fromJson(savedInstanceState.getString(RESULT_DATA), CompetitionResultData.class);
            Logger.log(TAG, "onViewStateRestored:%s", JsonHelper.toJson(mData));
            // After recreation mData was null in onCreateView, so this is the first time the view
            // is filled.
            updateView();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.ww_dialog_competition_result, container);
        // Clears the model's pending-show flag now that the dialog is actually on screen.
        CompetitionModel.instance.isWillShowCompetition = false;
        findViews(view);
        updateView();
        // Paired with removeObserver in dismiss and onDestroyView, so events arrive only while this is shown.
        NotificationCenter.INSTANCE.addObserver(this);
        return view;
    }

    private void findViews(View view) {
        mLayout = (FrameLayout) view.findViewById(R.id.ww_competition_result_root_layout);
        view.findViewById(R.id.rank_entrance).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String url = WebUtils.appendWebToken("http://www.baidu.com", "", true,true,false);
                WebActivity.navigateWebDialog(url, true, true);
            }
        });
    }

    private void updateView() {
        if (null != mData) {

            // getContext is null once detached; in that case no view is added.
            if ( getContext() != null) {
                // isWin true adds the win view, otherwise the fail view; each call adds a new
                // child to mLayout.
                if (mData.isWin) {
                    WerewolfCompetitionWinView mWerewolfCompetitionWinView = new WerewolfCompetitionWinView(getContext());
                    mWerewolfCompetitionWinView.setData(mData);
                    mLayout.addView(mWerewolfCompetitionWinView);
                } else {
                    WerewolfCompetitionFailView mWerewolfCompetitionFailView = new WerewolfCompetitionFailView(getContext());
                    mWerewolfCompetitionFailView.setData(mData);
                    mLayout.addView(mWerewolfCompetitionFailView);
                }
            }
        }
    }

    public void setData(CompetitionResultData data){
        mData = data;
    }

    /**
     * When there is no current activity or it is finishing, nothing is shown, but the delayed call
     * below is still posted.
     */
    public static void showDialog(CompetitionResultData result){
        CompetitionResultDialog mCompetitionResultDialog = new CompetitionResultDialog();
        VLActivity currentActivity = VLApplication.instance().getCurrentActivity();
        if (null != currentActivity && !currentActivity.isFinishing()) {
            mCompetitionResultDialog.setData(result);
            mCompetitionResultDialog.show(currentActivity.getSupportFragmentManager(), "");
        }

        // 延时显示
        VLApplication.instance().getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                GameDialogManager.instance().showFirstDialog();
            }
        }, 1000);
    }

    @Override
    public void dismiss() {
        // Stops observing before dismissing, so no close callback reaches a closing dialog.
        NotificationCenter.INSTANCE.removeObserver(this);
        super.dismiss();
    }

    @Override
    public void onDestroyView() {
        // Also removed here, which covers a view destroyed without dismiss, for example on
        // recreation.
        NotificationCenter.INSTANCE.removeObserver(this);
        super.onDestroyView();
    }

    /**
     * Any close event broadcast through NotificationCenter dismisses this dialog.
     */
    @Override
    public void onCompetitionDialogCloseCallback() {
        dismiss();
    }
}
