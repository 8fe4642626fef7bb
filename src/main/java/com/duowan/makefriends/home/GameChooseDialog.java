/*
 * Shows the game chooser as a small dialog pinned near the top left of the screen. Callers chain
 * setPaddingTop and setGameChooseListener before the dialog is shown. onCreate then places the
 * window and builds either GameChooseLayout with PK game data for women or GameChooseMaleLayout
 * for everyone else. Any touch the chooser does not consume dismisses the dialog.
 */
package com.duowan.makefriends.home;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.duowan.makefriends.SafeDialog;
import com.duowan.makefriends.common.util.DimensionUtil;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.pkgame.PKModel;
import com.duowan.makefriends.vl.VLModelManager;

import nativemap.java.Types;

public class GameChooseDialog extends SafeDialog {

    GameChooseLayout gameChooseLayout;
    GameChooseMaleLayout gameChooseMaleLayout;
    OnGameChooseListener gameChooseListener;

    /**
     * Read only in onCreate, so it must be set before the dialog is first shown; it becomes the
     * window's y offset in pixels.
     */
    int paddingTop = 0;
    private Types.SPersonInfo personInfo;

    public GameChooseDialog setPaddingTop(int top) {
        this.paddingTop = top;
        return this;
    }


    /**
     * Receives either a specific game item or a game type picked in the chooser.
     */
    public interface OnGameChooseListener {
        void onGameChoose(Types.SPKGameInfoItem gameItem);
        void onGameTypeChoose(int gameType);
    }

    public GameChooseDialog(@NonNull Context context) {
        super(context);
    }

    public GameChooseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected GameChooseDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Forwards the listener to a chooser that is already built; otherwise onCreate passes it on
     * when it builds one.
     */
    public GameChooseDialog setGameChooseListener(OnGameChooseListener listener) {
        this.gameChooseListener = listener;
        if (gameChooseLayout != null) {
            gameChooseLayout.setGameChooseListener(listener);
        }
        if (gameChooseMaleLayout != null) {
            gameChooseMaleLayout.setGameChooseListener(listener);
        }
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();

        window.setBackgroundDrawableResource(android.R.color.transparent);
        // The transparent background and cleared dim leave the screen behind fully visible.
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        window.requestFeature(Window.FEATURE_NO_TITLE);

        WindowManager.LayoutParams params = window.getAttributes();
        // x and y are offsets from the top-left corner, 15dp in and paddingTop down, for a window
        // fixed at 322 by 207dp.
        params.gravity = Gravity.TOP|Gravity.LEFT;

        params.width = DimensionUtil.dipToPx(322);
        params.height = DimensionUtil.dipToPx(207);

        params.x =  DimensionUtil.dipToPx(15);
        params.y = paddingTop;

        window.setAttributes(params);

        setCancelable(true);

        personInfo = VLModelManager.getModel(PersonModel.class).getMyPersonInfo();

        // Unlike GameChooseContainer, no male restriction check is made here; with null user info
        // the dialog has no content.
        if (personInfo != null && personInfo.baseInfo != null) {
            if (personInfo.baseInfo.sex == Types.TSex.EFemale) {
                gameChooseLayout = new GameChooseLayout(getContext());
                if (gameChooseListener != null) {
                    gameChooseLayout.setGameChooseListener(gameChooseListener);

                }
                setContentView(gameChooseLayout);
                gameChooseLayout.setGameData(PKModel.instance.getPKGameInfoItemList(),
                        PKModel.instance.getTeamWorkPKGameInfoItemList());
            } else {
                gameChooseMaleLayout = new GameChooseMaleLayout(getContext());
                if (gameChooseListener != null) {
                    gameChooseMaleLayout.setGameChooseListener(gameChooseListener);
                }
                setContentView(gameChooseMaleLayout);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // The decor view's listener sees only touches its children do not consume, so taps on
        // chooser items still work while taps on empty areas close the dialog.
        getWindow().getDecorView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dismiss();
                return true;
            }
        });
    }

}
