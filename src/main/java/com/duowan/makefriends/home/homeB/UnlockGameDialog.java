/*
 * A dialog that shows up to three game images and a one-line tip about them, and closes when its
 * confirm button is pressed. The views exist only after onCreate binds the layout, and setItemList
 * may be called before that. So updateView is called from both setItemList and onStart, and it
 * does nothing until the views and gameViewList are ready. The latest list is kept in itemList, so
 * the data survives until the views can show it.
 */
package com.duowan.makefriends.home.homeB;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.duowan.makefriends.R;
import com.duowan.makefriends.SafeDialog;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.room.widget.roundedimageview.RoundedImageView;
import com.yy.mobile.util.log.LogFacade;

import java.util.ArrayList;
import java.util.List;

import nativemap.java.Types;

public class UnlockGameDialog extends SafeDialog {

    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.iv_game1)
    RoundedImageView ivGame1;
    @BindView(R.id.iv_game2)
    RoundedImageView ivGame2;
    @BindView(R.id.iv_game3)
    RoundedImageView ivGame3;
    @BindView(R.id.ll_game)
    LinearLayout llGame;
    @BindView(R.id.tv_unlock_tip)
    TextView tvUnlockTip;
    @BindView(R.id.btn_unlock_confirm)
    Button btnUnlockConfirm;

    /**
     * Holds the dialog's own copy of the last list given to setItemList, so later changes to the
     * caller's list do not reach the dialog.
     */
    List<Types.SPKGameInfoItem> itemList = new ArrayList<>();

    /**
     * Stays empty until onCreate fills it. While it is empty, updateView returns without touching
     * any view. Slot i shows item i.
     */
    List<ImageView> gameViewList = new ArrayList<>();

    public UnlockGameDialog(@NonNull Context context) {
        super(context);
    }

    public UnlockGameDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected UnlockGameDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * A null list clears the items. The dialog is returned so calls can be chained before show().
     */
    public UnlockGameDialog setItemList(List<Types.SPKGameInfoItem> list) {
        itemList.clear();
        if (list != null) {
            itemList.addAll(list);
        }
        updateView();
        return this;
    }

    private void updateView() {
        LogFacade.debug("update_unlock_dialog", "" + itemList.toString() + ",game view size:" + gameViewList + ",unlock tip is null:" + (tvUnlockTip == null));
        // Before onCreate has run, the views are unbound, so this leaves the rendering to onStart.
        if (FP.empty(gameViewList) || tvUnlockTip == null) {
            return;
        }

        // Slots without an item are hidden. For example, two items with three slots load images
        // into ivGame1 and ivGame2 and set ivGame3 to GONE. Items past the third are not drawn.
        for (int i = 0; i < gameViewList.size(); i++) {
            if (i < itemList.size()) {
                Image.load(itemList.get(i).gameUrl, gameViewList.get(i));
                gameViewList.get(i).setVisibility(View.VISIBLE);
            } else {
                gameViewList.get(i).setVisibility(View.GONE);
            }
        }
        if (itemList.size() > 0) {
            // The first game's name always goes into the format. With more than one item, the
            // literal 等 and the count plus 款 are added, so three items pass the name, 等 and 3款.
            // With an empty list, the previous tip text is left unchanged.
            Spanned spanned = Html.fromHtml(getContext().getString(R.string.ww_game_unlock_tip, itemList.get(0).gameName, itemList.size() > 1 ? "等" : "", itemList.size() > 1 ? itemList.size() + "款" : ""));
            tvUnlockTip.setText(spanned);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // The window feature has to be requested before setContentView below, or Android rejects
        // the request.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
        setCancelable(true);
        setContentView(R.layout.ww_dialog_game_unlock);
        ButterKnife.bind(this);
        // The order of adding decides which item index each image slot shows.
        gameViewList.add(ivGame1);
        gameViewList.add(ivGame2);
        gameViewList.add(ivGame3);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Applies any list that was set before the views existed, and reapplies it each time the
        // dialog is shown again.
        updateView();
    }

    @OnClick(R.id.btn_unlock_confirm)
    public void onViewClicked() {
        dismiss();
    }
}
