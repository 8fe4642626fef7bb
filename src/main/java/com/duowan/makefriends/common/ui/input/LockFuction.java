/*
 * A locked grid button: a 25dp lock icon with no label and no badge point, no handling of activity
 * results, and a tap only shows a toast from a string resource.
 */
package com.duowan.makefriends.common.ui.input;

import android.content.Intent;
import android.view.ViewGroup;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.util.DimensionUtil;

public class LockFuction extends InputView.Function{

    @Override
    protected int getIcon() {
        return R.drawable.ww_icon_lock;
    }

    @Override
    protected void initIconLayoutParams(ViewGroup.LayoutParams layoutParams) {
        // Width and height are set to the same dp size and applied only when its grid cell is
        // first inflated.
        layoutParams.width = DimensionUtil.dpToPx(25);
        layoutParams.height = DimensionUtil.dpToPx(25);
    }

    @Override
    protected String getText() {
        return null;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    protected void run() {
        MakeFriendsApplication.showToast(R.string.ww_chatroom_expect);
    }

    @Override
    protected boolean shouldShowPoint() {
        return false;
    }
}
