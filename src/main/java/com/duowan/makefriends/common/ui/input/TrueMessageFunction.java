/*
 * Puts the true-words button into the chat input panel and handles its tap. The theme chosen at
 * construction picks the mode: 0 reads timing text from MsgModel, and 1 reads the remaining
 * seconds from SmallRoomPluginModel and is the only mode blocked by room safe mode. A tap notifies
 * the listener, handles the first-time truth guide, hides the fast input view and reports an IM
 * statistic. refreshTrueWordTime schedules one panel redraw 800 ms later while seconds remain, and
 * onPause cancels it.
 */
package com.duowan.makefriends.common.ui.input;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.util.DimensionUtil;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.msg.model.MsgModel;
import com.duowan.makefriends.room.RoomModel;
import com.duowan.makefriends.werewolf.statiscs.WerewolfStaticsHelper;

import nativemap.java.SmallRoomPluginModel;

public class TrueMessageFunction extends InputView.Function {

    public interface TrueMessageFunctionListener {
        void onTrueMessageFunctionEvent();
    }

    private Handler mHandler;
    private TrueMessageFunctionListener listener;
    private Runnable refreshRun;
    private MsgModel msgModel = MakeFriendsApplication.instance().getModel(MsgModel.class);
    private int theme;

    public TrueMessageFunction(int theme, TrueMessageFunctionListener listener) {
        this.theme = theme;
        this.listener = listener;
        mHandler = MakeFriendsApplication.instance().getMainHandler();
        onResume();
    }

    @Override
    protected void onResume() {

    }

    @Override
    protected int getIcon() {
        String message = "";
        if (theme == 0) {
            message = msgModel.getLastSendTrueWordTimeText();
        } else if (1 == theme) {
            int trueWordsRestSeconds = SmallRoomPluginModel.getTrueWordsRestSeconds();
            if (trueWordsRestSeconds != 0) {
                message = String.valueOf(trueWordsRestSeconds);
            }
        }
        if (FP.empty(message)) {
        }
        return R.drawable.icon_trueword;
    }

    @Override
    protected String getText() {
        return null;
    }

    @Override
    protected void initIconLayoutParams(ViewGroup.LayoutParams layoutParams) {
        layoutParams.width = DimensionUtil.dpToPx(29);
        layoutParams.height = DimensionUtil.dpToPx(29);
    }

    private void refreshTrueWordTime() {
        if (SmallRoomPluginModel.getTrueWordsRestSeconds() > 0) {
            // Created once and reused, so removeCallbacks here and in onPause targets the same
            // Runnable that was posted.
            if (refreshRun == null) {
                refreshRun = new Runnable() {
                    @Override
                    public void run() {
                        // Drops any other queued copy of itself before redrawing, so several
                        // refreshTrueWordTime calls collapse into one update.
                        mHandler.removeCallbacks(refreshRun);
                        onTrueMessageTimeUpdate();
                    }
                };
            }
            mHandler.postDelayed(refreshRun, 800);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    protected void run() {
        // With theme 1 in safe mode the tap does nothing at all: no listener call, no panel change
        // and no statistic.
        if (theme == 1 && RoomModel.instance().isSafeModeForbid()) {
            return;
        }
        if (listener != null) {
            listener.onTrueMessageFunctionEvent();
        }
        if(msgModel.isFirstShowTruthGuide()){
            msgModel.setTruthGuideShowed();
            inputView.switchFunctionNotice(false);
            inputView.refreshFunction();
        }
        inputView.setFastInputViewVisible(View.GONE);
        // Reports a true_ent event keyed by the chat's uid, with the enter id looked up for that
        // same uid.
        WerewolfStaticsHelper.reportCommonImEvent("true_ent",inputView.getUid()).appendKeyValue("ent_id",WerewolfStaticsHelper.getEnterIMId(inputView.getUid())).report();
    }


    @Override
    protected boolean shouldShowPoint() {
        // This function never shows a red point.
        return false;
    }

    public void onTrueMessageTimeUpdate() {
        inputView.refreshFunction();
    }

    @Override
    protected void onPause() {
        // Cancels a pending redraw so no refresh runs while the panel is paused.
        mHandler.removeCallbacks(refreshRun);
    }
}
