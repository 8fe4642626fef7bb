/*
 * Assigns the share card's fields from source: single views for the flag, nickname and head, and
 * two arrays built in id order. Any missing id throws during construction; unbind nulls every
 * field and throws if called a second time.
 */
package com.duowan.makefriends.game.gamegrade.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.game.R;

public class PKRankGradeShareImageView_ViewBinding implements Unbinder {
    private PKRankGradeShareImageView target;

    @UiThread
    public PKRankGradeShareImageView_ViewBinding(PKRankGradeShareImageView target, View source
    ) {
        this.target = target;
        target.mFlag = Utils.findRequiredViewAsType(source, R.id.share_flag, "field 'mFlag'", PKRankShareGradeFlag.class);
        target.mNickName = Utils.findRequiredViewAsType(source, R.id.share_image_nickname, "field 'mNickName'", TextView.class);
        target.mHead = Utils.findRequiredViewAsType(source, R.id.share_head, "field 'mHead'", ImageView.class);
        // Array order follows the ids, so index i matches the i-th game URL in setGameIcons, and
        // space i sits between icons i and i+1.
        target.mGameIcons = Utils.arrayOf(Utils.findRequiredViewAsType(source, R.id.share_game_icon1, "field 'mGameIcons'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.share_game_icon2, "field 'mGameIcons'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.share_game_icon3, "field 'mGameIcons'", ImageView.class));
        target.mGameIconSpaces = Utils.arrayOf(Utils.findRequiredView(source, R.id.share_game_space1, "field 'mGameIconSpaces'"), Utils.findRequiredView(source, R.id.share_game_space2, "field 'mGameIconSpaces'"));
    }

    @CallSuper
    @Override
    public void unbind() {
        // Taking target into a local and nulling the field first makes a repeated unbind fail fast
        // instead of clearing twice.
        PKRankGradeShareImageView target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mFlag = null;
        target.mNickName = null;
        target.mHead = null;
        target.mGameIcons = null;
        target.mGameIconSpaces = null;
    }
}
