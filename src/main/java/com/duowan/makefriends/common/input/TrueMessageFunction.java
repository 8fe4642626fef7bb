/*
 * Provides the "truth" entry of an input panel, whose icon, label and red-dot flag depend on a
 * theme value and on a countdown read from MsgModel (theme 0) or SmallRoomPluginModel (theme 1).
 * The constructor registers with NotificationCenter through onResume, so TrueMessageTimeCallback
 * updates call fragment.refreshFunction. In theme 1, getText also posts a delayed refresh on the
 * main handler while rest seconds remain. onPause undoes both the registration and any pending
 * refresh.
 */
package com.duowan.makefriends.common.input;

import com.duowan.makefriends.common.ui.input.InputFragment;
import android.content.Intent;
import android.os.Handler;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.msg.model.MsgModel;
import com.duowan.makefriends.msg.notification.MsgCallbacks;
import com.duowan.makefriends.room.plugin.ToolAdapter;
import com.duowan.makefriends.common.util.FP;
import com.yy.androidlib.util.notification.NotificationCenter;

import nativemap.java.NativeMapModel;
import nativemap.java.SmallRoomPluginModel;

public class TrueMessageFunction extends InputFragment.Function implements MsgCallbacks.TrueMessageTimeCallback{
    public interface TrueMessageFunctionListener {
        void onTrueMessageFunctionEvent();
    }

    private MsgModel msgModel;
    /**
     * 0 reads the message model's text and 1 reads the room plugin's rest seconds; any other value
     * leaves the timer text empty, so the enabled icon and plain label are shown.
     */
    private int theme;
    private TrueMessageFunctionListener listener;
    private Handler mHandler;
    private Runnable refreshRun;

    public TrueMessageFunction(int theme, TrueMessageFunctionListener listener) {
        super();
        msgModel = MakeFriendsApplication.instance().getModel(MsgModel.class);
        this.theme = theme;
        this.listener = listener;
        this.mHandler = MakeFriendsApplication.instance().getMainHandler();
        // Registration starts here, so the owner must call onPause to unregister.
        onResume();
    }

    @Override
    protected void onResume() {
        NotificationCenter.INSTANCE.addObserver(this);
    }

    @Override
    protected int getIcon() {
        // An empty timer string selects the enabled icon and any countdown selects the disabled
        // one; for example 30 rest seconds gives "30" and the disabled icon, while 0 keeps "" and
        // the enabled icon.
        String truthTimer = "";
        if(theme == 0){
            truthTimer = msgModel.getLastSendTrueWordTimeText();
        }
        else if(1 == theme){
            int time = SmallRoomPluginModel.getTrueWordsRestSeconds();
            if(time != 0){
                // Concatenation only turns the number into text; only whether it is empty matters
                // below.
                truthTimer = truthTimer + time;
            }
        }
        return FP.empty(truthTimer) ? R.drawable.icon_im_truth : R.drawable.icon_im_truth_disable;
    }

    @Override
    protected String getText() {
        String truthTimer = "";
        if(theme == 0){
            truthTimer = msgModel.getLastSendTrueWordTimeText();
        }
        else if(1 == theme && !NativeMapModel.isGuestLogin()){
            int time = SmallRoomPluginModel.getTrueWordsRestSeconds();
            // For example, 75 rest seconds is formatted by ToolAdapter.secondsFormat and inserted
            // into the truth_disable format string.
            if(time != 0 && time > 0){
                truthTimer = truthTimer + ToolAdapter.secondsFormat(time);
            }
            // Every theme-1 call for a non-guest schedules one more refresh while seconds remain.
            refreshTrueWordTime();
        }

        return FP.empty(truthTimer) ? fragment.getString(R.string.truth) : fragment.getString(R.string.truth_disable, truthTimer);
    }

    /**
     * The runnable is built once and reused; when it runs it removes its other queued posts, so
     * several getText calls within 800 ms collapse into a single refresh.
     */
    private void refreshTrueWordTime() {
        int time = SmallRoomPluginModel.getTrueWordsRestSeconds();
        if (time > 0) {
            if (refreshRun == null) {
                refreshRun = new Runnable() {
                    @Override
                    public void run() {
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
        // The listener is told first; the guide flag is cleared afterwards and the panel is
        // redrawn so the changed flag shows.
        if(listener != null){
            listener.onTrueMessageFunctionEvent();
        }
        if(msgModel.isFirstShowTruthGuide()){
            msgModel.setTruthGuideShowed();
            fragment.switchFunctionNotice(false);
            fragment.refreshFunction();
        }
    }

    @Override
    protected boolean shouldShowPoint() {
        // Only theme 0 can show the point; the theme-1 branch leaves it false.
        boolean showPoint = false;
        if(theme == 0){
            showPoint = msgModel.isFirstShowTruthGuide();
        }
        else if(1 == theme){
        }
        return showPoint;
    }

    @Override
    public void onTrueMessageTimeUpdate() {
        fragment.refreshFunction();
    }

    @Override
    protected void onPause() {
        // This pairs with the registration made in the constructor; the pending refresh is removed
        // as well, so no redraw arrives after pause.
        NotificationCenter.INSTANCE.removeObserver(this);
        mHandler.removeCallbacks(refreshRun);
    }

}
