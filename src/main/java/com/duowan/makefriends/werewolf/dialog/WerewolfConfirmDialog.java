/*
 * Confirm dialog for three game situations, picked by an int type set before show. initData uses
 * that type to choose the title, the message and whether the single confirm button or the
 * ok/cancel pair is visible. The static helpers attach it either to a game activity or, through
 * showOutSide, to any current activity. For the out-day type, failing to show it restarts the game
 * directly, and the back key is swallowed.
 */
package com.duowan.makefriends.werewolf.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.IntDef;
import android.support.annotation.NonNull;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.werewolf.IWWCallback;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.yy.mobile.util.log.LogFacade;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class WerewolfConfirmDialog extends WerewolfCommonDialog implements IWWCallback.IDismissCallback {
    private static final String TAG = "WerewolfConfirmDialog";
    /**
     * Any other value leaves title and message unset and both button areas as the layout defines
     * them.
     */
    public static final int TYPE_READY_ERROR = 2;
    public static final int TYPE_GAME_OUT_DAY = 4;
    public static final int TYPE_GAME_ROOM_PUBLIC = 7;


    @IntDef({TYPE_READY_ERROR,TYPE_GAME_OUT_DAY,TYPE_GAME_ROOM_PUBLIC})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ConfirmType {}

    TextView mContentView;

    /**
     * Read by initData during onCreate, so setData must be called before show. The default 0
     * matches no type.
     */
    int mType;

    public WerewolfConfirmDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View getContentView() {
        // Built once and cached. findAllViews calls this during onCreate, so mContentView is
        // non-null by the time initData sets its text. The padding is 100 raw pixels top and
        // bottom.
        if (mContentView==null){
            mContentView = new TextView(getContext());
            mContentView.setGravity(Gravity.CENTER);
            mContentView.setTextColor(getContext().getResources().getColor(R.color.ww_white));
            mContentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            mContentView.setLineSpacing(getContext().getResources().getDimensionPixelSize(R.dimen.ww_rhythm_10),1);
            mContentView.setPadding(0, 100, 0, 100);
        }
        return mContentView;
    }

    @Override
    void initData(){
        super.initData();
        mOk.setBackgroundResource(R.drawable.ww_werewolf_btn_positive);
        // The ready-error and out-day types show the confirm button, which triggers
        // onConfirmClick. Room-public shows the ok/cancel pair, where ok triggers onPositive.
        if (mType==TYPE_READY_ERROR){
            mContentView.setText(getContext().getString(R.string.ww_werewolf_ready_error_quit));
            mTitle.setTitle(getContext().getString(R.string.ww_werewolf_ready_error_button_quit));
            showButton(true);
        }else if(mType==TYPE_GAME_OUT_DAY){
            mTitle.setTitle(getContext().getString(R.string.ww_werewolf_game_over));
            mContentView.setText(getContext().getString(R.string.ww_werewolf_out_day));
            showButton(true);
        }else if(mType==TYPE_GAME_ROOM_PUBLIC){
            mContentView.setText(getContext().getString(R.string.ww_werewolf_game_room_public));
            mOk.setBackgroundResource(R.drawable.ww_werewolf_btn_positive);
            mTitle.setTitle(getContext().getString(R.string.ww_werewolf_game_room_public_title));
            showButton(false);
        }
    }

    private void showButton(boolean isConfirm){
        // Exactly one of the two button areas is visible at a time.
        mConfirmBtn.setVisibility(isConfirm?View.VISIBLE:View.GONE);
        mChoiceContainer.setVisibility(isConfirm?View.GONE:View.VISIBLE);
    }

    public void setData(@ConfirmType int type){
        mType = type;
    }

    /**
     * Listeners are set before show because the base class clears them on detach.
     */
    public static void show(@ConfirmType int type, OnOptionClickListener listener, OnConfirmClickListener confirmListener){
        Activity act = getWerewolfActivity();
        if (act!=null){
            WerewolfConfirmDialog dialog = new WerewolfConfirmDialog(act);
            dialog.setData(type);
            dialog.setConfirmClickListener(confirmListener);
            dialog.setPositiveClickListener(listener);
            dialog.show();
        }else{
            LogFacade.error(TAG, "[show], null activity");
            // With no game activity to show in, the out-day case skips the prompt and restarts the
            // game immediately.
            if (type==TYPE_GAME_OUT_DAY){
                WerewolfModel.getCurrentModel().restartGame();
            }
        }
    }

    /**
     * 显示出去时，必须保证activity不为空
     */
    public static void showOutSide(@ConfirmType int type, OnConfirmClickListener listener, OnOptionClickListener positiveClickListener) {
        // Not limited to game activities. An activity that is finishing is rejected, since a
        // dialog cannot be attached to it.
        Activity currentActivity = MakeFriendsApplication.instance().getCurrentActivity();
        if (currentActivity != null && !currentActivity.isFinishing()) {
            WerewolfConfirmDialog dialog = new WerewolfConfirmDialog(currentActivity);
            dialog.setData(type);
            dialog.setConfirmClickListener(listener);
            dialog.setPositiveClickListener(positiveClickListener);
            dialog.show();
        } else {
            LogFacade.error(TAG, "[show], null activity");
        }
    }

    @Override
    public void onShowException(Throwable e) {
        // Same fallback as show(): if the out-day dialog could not be displayed, the game restarts
        // at once.
        if (mType==TYPE_GAME_OUT_DAY){
            WerewolfModel.getCurrentModel().restartGame();
        }
    }

    public static void show(@ConfirmType int type, OnOptionClickListener listener){
        // The overload is chosen by listener type. A bare null second argument would be ambiguous
        // between the two overloads and fail to compile.
        show(type,listener,null);
    }

    public static void show(@ConfirmType int type, OnConfirmClickListener listener){
        show(type,null,listener);
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Consuming back means the out-day dialog cannot be cancelled. It closes only through its
        // button or the timer.
        if (mType==TYPE_GAME_OUT_DAY && keyCode == KeyEvent.KEYCODE_BACK) {
            return true;//out day不能点返回
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDismissCallback() {
        // Lets outside code close the dialog through the same dismiss path as a click or timeout.
        dismiss();
    }
}
