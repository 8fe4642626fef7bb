/*
 * A dialog that, when finish-delay is enabled, asks WerewolfResultModel to add a finish-delay flag
 * as it is shown and, once dismissed, schedules checkFinishDelay after finishDelay. Each
 * constructor registers the dialog as its own show and dismiss listener, so enableFinishDelay and
 * setFinishDelay only need to be called before show or dismiss respectively. After the window
 * detaches, both listeners are cleared with a delay.
 */
package com.duowan.makefriends.werewolf.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.SafeDialog;
import com.duowan.makefriends.vl.VLBlock;
import com.duowan.makefriends.vl.VLScheduler;
import com.duowan.makefriends.werewolf.WerewolfResultModel;

public class WerewolfFinishDelayDialog extends SafeDialog implements DialogInterface.OnDismissListener, DialogInterface.OnShowListener {

    /**
     * Off by default, so a plain instance behaves like an ordinary dialog and never touches the
     * result model.
     */
    private boolean isFinishDelayEnable = false;
    /**
     * Read only when the dismiss callback fires, so it can still be changed while the dialog is
     * showing.
     */
    private int finishDelay = 0;

    public WerewolfFinishDelayDialog(@NonNull Context context) {
        super(context);
        initListener();
    }

    public WerewolfFinishDelayDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        initListener();
    }

    protected WerewolfFinishDelayDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initListener();
    }

    private void initListener(){
        // Dialog keeps one listener of each kind, so a caller's own setOnShowListener or
        // setOnDismissListener replaces these hooks.
        setOnShowListener(this);
        setOnDismissListener(this);
    }

    public void enableFinishDelay(boolean isFinishDelayEnable) {
        this.isFinishDelayEnable = isFinishDelayEnable;
    }

    public boolean isFinishDelayEnable(){
        return isFinishDelayEnable;
    }

    public void setFinishDelay(int delay){
        finishDelay = delay;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if(isFinishDelayEnable){
            // The flag is checked again at dismiss, so checkFinishDelay runs only if delay is
            // enabled at that moment; the check is deferred by finishDelay rather than run at
            // once.
            VLScheduler.instance.schedule(finishDelay, 0, new VLBlock() {
                @Override
                protected void process(boolean ctl) {
                    MakeFriendsApplication.instance().getModel(WerewolfResultModel.class).checkFinishDelay();
                }
            });
        }
    }

    @Override
    public void onShow(DialogInterface dialog) {
        if(isFinishDelayEnable){
            MakeFriendsApplication.instance().getModel(WerewolfResultModel.class).addFinishDelayFlag();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // clear the show/dismiss listeners after a short delay
        MakeFriendsApplication.instance().getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setOnShowListener(null);
                setOnDismissListener(null);
            }
        }, 500);
    }
}
