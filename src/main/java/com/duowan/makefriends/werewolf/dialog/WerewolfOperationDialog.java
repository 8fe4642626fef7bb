/*
 * Shows a modal two-button confirmation dialog for werewolf-game actions. The static showDialog
 * picks an activity, builds the dialog, arms an optional countdown and attaches an OperationBean
 * whose integer type chooses the button drawables, labels and tip. onCreate copies the bean onto
 * the bound views and starts the timer, so setTimeout and setOptBean must run before show(). A
 * click on either button goes to the bean's listener and then dismisses the dialog; if the timer
 * runs out first, the listener's onTimeout is called instead, and detaching from the window
 * cancels the timer.
 */
package com.duowan.makefriends.werewolf.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.SafeDialog;
import com.duowan.makefriends.common.util.CommonUtils;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.yy.mobile.util.log.LogFacade;

public class WerewolfOperationDialog extends SafeDialog{

    private static final String TAG = "WerewolfOperationDialog";

    /**
     * Holds the per-type look of the dialog and the listener that receives its result. The
     * constructor applies the type at once, so each field starts from the default declared here
     * and changes only when a case sets it.
     */
    private static class OperationBean{

        int type;
        int positiveRes = R.drawable.ww_opt_btn_ok;
        int negativeRes = R.drawable.ww_opt_btn_cancel;
        String positiveStr = "";
        String negativeStr = "";
        /**
         * A colour of 0 is fully transparent ARGB, and the labels default to empty strings, so
         * only the drawables show unless a case sets text and colours.
         */
        int positiveTextColor = 0;
        int negativeTextColor = 0;
        CharSequence tip = "";
        WerewolfDialogManager.OperationListener optListener;

        public OperationBean(int type,WerewolfDialogManager.OperationListener optListener){
            this.type = type;
            this.optListener = optListener;
            configOperationBean(type);
        }

        /**
         * Maps the type code to drawables and tip. Types with no case, such as 2, 4, 7 or any
         * negative value, go to default and keep the ok/cancel drawables with an empty tip. Type
         * 13 is the only case that sets button labels and text colours.
         */
        public void configOperationBean(int type) {
            switch (type) {
                case 0: {
                    positiveRes = R.drawable.ww_opt_btn_ok;
                    negativeRes = R.drawable.ww_opt_btn_cancel;
                    // Html.fromHtml turns the markup into a styled Spanned, so part of the tip
                    // shows bold and coloured, and <br/> becomes a line break. The plain strings
                    // below use \n for the same break.
                    tip = Html.fromHtml("<b><font color='#f44336'>自爆</font></b>将会死亡并<br/>终止当前环节");
                    break;
                }
                case 1: {
                    positiveRes = R.drawable.ww_opt_btn_quit;
                    negativeRes = R.drawable.ww_opt_btn_cancel;
                    tip = Html.fromHtml("游戏中<br/>退出将会有<b><font color='#f44336'>系统惩罚</font></b>");
                    break;
                }
                case 3: {
                    positiveRes = R.drawable.ww_opt_btn_quit;
                    negativeRes = R.drawable.ww_opt_btn_cancel;
                    tip = "死亡后退出不会受到系统惩罚";
                    break;
                }
                case 5: {
                    positiveRes = R.drawable.ww_opt_btn_quit;
                    negativeRes = R.drawable.ww_opt_btn_cancel;
                    tip = "亲爱的，就快开局了\n你忍心抛弃我们吗";
                    break;
                }
                case 6: {
                    positiveRes = R.drawable.ww_opt_btn_quit;
                    negativeRes = R.drawable.ww_opt_btn_cancel;
                    // The tip follows the model's coin flag as it stands when the bean is built. A
                    // null model instance falls through to the second text.
                    if (WerewolfModel.instance != null && WerewolfModel.instance.isNeedCoin()) {
                        tip = "退出后该房间将解散";
                    } else {
                        tip = "退出后\n你将无法回到该房间";
                    }
                    break;
                }
                case 8: {
                    positiveRes = R.drawable.ww_opt_btn_quit;
                    negativeRes = R.drawable.ww_opt_btn_cancel;
                    tip = "客官请留步\n再多学点套路可好？";
                    break;
                }
                case 9: {
                    positiveRes = R.drawable.ww_opt_btn_hunt;
                    negativeRes = R.drawable.ww_opt_btn_not_hunt;
                    tip = "信息太少，\n带错好人就悲剧了！";
                    break;
                }
                case 10: {
                    positiveRes = R.drawable.ww_opt_btn_poistion;
                    negativeRes = R.drawable.ww_opt_btn_not_poision;
                    tip = "首夜没信息，\n毒错好人就惨了！";
                    break;
                }
                case 11: {
                    positiveRes = R.drawable.ww_opt_btn_ok;
                    negativeRes = R.drawable.ww_opt_btn_cancel;
                    tip = "信息太少,\n炸错人你背锅！";
                    break;
                }
                case 12: {
                    positiveRes = R.drawable.ww_opt_btn_ok;
                    negativeRes = R.drawable.ww_opt_btn_cancel;
                    tip = "开启快速匹配\n你将与好友一起快速组局";
                    break;
                }
                case 13: {
                    positiveRes = R.drawable.ww_pk_retry_refuse;
                    negativeRes = R.drawable.ww_pk_retry_agree;
                    positiveStr = "退出";
                    negativeStr = "取消";
                    positiveTextColor =CommonUtils.getColor(R.color.ww_pk_retry_refuse);
                    negativeTextColor =CommonUtils.getColor(R.color.ww_pk_retry_normal);
                    tip = "游戏还没结束\n退出会输掉比赛哟";
                    break;
                }
                default: {

                    break;
                }
            }
        }
    }

    @BindView(R.id.opt_tip)
    TextView mTipTV;
    @BindView(R.id.opt_btn_ok)
    Button mOkBtn;
    @BindView(R.id.opt_btn_cancel)
    Button mCancelBtn;

    CountDownTimer mTimer;
    OperationBean mOptBean;
    @BindView(R.id.operation_root)
    LinearLayout operationRoot;

    public WerewolfOperationDialog(@NonNull Context context) {
        super(context, R.style.ww_style_werewolf_common_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Touching outside does not close the dialog, so the user has to press a button or wait
        // for the timeout.
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.ww_dialog_werewolf_operation);
        ButterKnife.bind(this);
        operationRoot.setLayerType(View.LAYER_TYPE_SOFTWARE,null);
        // Without a bean the views keep their layout contents. Values are copied only here, so a
        // bean set after onCreate is never shown.
        if(mOptBean != null){
            mTipTV.setText(mOptBean.tip);
            mOkBtn.setBackgroundResource(mOptBean.positiveRes);
            mOkBtn.setText(mOptBean.positiveStr);
            mOkBtn.setTextColor(mOptBean.positiveTextColor);
            mCancelBtn.setBackgroundResource(mOptBean.negativeRes);
            mCancelBtn.setText(mOptBean.negativeStr);
            mCancelBtn.setTextColor(mOptBean.negativeTextColor);
        }
        //发起倒计时
        if(mTimer != null){
            mTimer.start();
        }
    }

    /**
     * Both buttons share this handler and are told apart by view id. dismiss() runs even with no
     * listener, so every click closes the dialog.
     */
    @OnClick({R.id.opt_btn_ok,R.id.opt_btn_cancel})
    void onOptClick(View view){
        if(mOptBean != null && mOptBean.optListener != null){
            if(view.getId() == R.id.opt_btn_ok){
                mOptBean.optListener.onOkClick(this);
            }else{
                mOptBean.optListener.onCancelClick(this);
            }
        }
        dismiss();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if(mTimer != null){
            mTimer.cancel();
            mTimer = null;
        }
    }

    public void setOptBean(OperationBean optBean){
        mOptBean = optBean;
    }

    /**
     * Takes milliseconds. Any earlier timer is cancelled and dropped first, so repeated calls keep
     * only the newest one. Zero or a negative value leaves no timer, and the dialog then waits for
     * a click.
     */
    public void setTimeout(int timeoutMillis){
        final int time = timeoutMillis;
        if(mTimer != null){
            mTimer.cancel();
            mTimer = null;
        }
        if(time > 0){
            // The one-second interval only drives onTick, which does nothing. onFinish calls
            // onTimeout but does not dismiss the dialog itself.
            mTimer = new CountDownTimer(time, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    if(mOptBean != null && mOptBean.optListener != null){
                        mOptBean.optListener.onTimeout(WerewolfOperationDialog.this);
                    }
                }
            };
        }
    }

    /**
     * timeout is in seconds and is multiplied by 1000, so 15 gives a 15000 ms countdown and 0
     * gives none. With no activity the dialog is not shown and only an error is logged.
     */
    public static void showDialog(int type,int timeout,WerewolfDialogManager.OperationListener listener){
        LogFacade.info(TAG,"[showDialog] timeout: %d, type: %d",timeout,type);
        Activity activity = MakeFriendsApplication.instance().getActivityForDialog();
        if(activity != null){

            WerewolfOperationDialog dialog = new WerewolfOperationDialog(activity);
            dialog.setTimeout(timeout*1000);
            dialog.setOptBean(new OperationBean(type,listener));
            dialog.show();
        }else{
            LogFacade.error(TAG,"[showDialog] null act");
        }
    }
}
