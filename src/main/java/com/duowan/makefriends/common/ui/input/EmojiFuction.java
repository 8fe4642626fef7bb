/*
 * Emoji entry of the chat input bar, with a 29dp icon, no label and no red point. Running it asks
 * the owning InputView to handle the emoji button, hides the quick-reply row and reports an
 * emoji_ent event tagged with the chat partner's uid and entry id.
 */
package com.duowan.makefriends.common.ui.input;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.util.DimensionUtil;
import com.duowan.makefriends.werewolf.statiscs.WerewolfStaticsHelper;

public class EmojiFuction extends InputView.Function {

    @Override
    protected int getIcon() {
        return R.drawable.ww_selector_msgchat_emoji_bk;
    }

    @Override
    protected void initIconLayoutParams(ViewGroup.LayoutParams lp) {
        lp.width = DimensionUtil.dpToPx(29);
        lp.height = DimensionUtil.dpToPx(29);
    }

    @Override
    protected boolean shouldShowPoint() {
        return false;
    }

    @Override
    protected String getText() {
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) { }

    @Override
    protected void run() {
        inputView.onClickEmojiBnt();
        inputView.setFastInputViewVisible(View.GONE);
        WerewolfStaticsHelper.reportCommonImEvent("emoji_ent", inputView.getUid())
                .appendKeyValue("ent_id", WerewolfStaticsHelper.getEnterIMId(inputView.getUid()))
                .report();
    }
}
