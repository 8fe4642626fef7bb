/*
 * Adds a PK game button to the chat input panel and decides whether it shows a red point.
 * mRedPoint holds 0 (show the point), 1 (hidden but not yet saved) or 2 (saved as seen).
 * readConfig sets it once from per-user storage in the constructor, and writeLastShowAppVersion
 * moves it to 2 and stores it under KEY_RED_POINT. Once the key exists, later instances start at
 * 2, so the point does not come back for that user's storage.
 */
package com.duowan.makefriends.common.ui.input;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.CommonModel;
import com.duowan.makefriends.common.util.DimensionUtil;
import com.duowan.makefriends.msg.MsgChatActivity;
import com.duowan.makefriends.sdkwrapper.SdkWrapper;
import com.yy.mobile.util.log.LogFacade;

public class PKGameFunction extends InputView.Function {

    private static final String TAG = PKGameFunction.class.getSimpleName();

    private static final String KEY_RED_POINT = "impk_redPoint";
    private MsgChatActivity mActivity;
    /**
     * Starts at 1, so the point stays hidden when no user is logged in and readConfig skips its
     * checks.
     */
    private int mRedPoint = 1;

    public PKGameFunction(MsgChatActivity msgChatActivity) {
        mActivity = msgChatActivity;
        readConfig();
    }

    @Override
    protected int getIcon() {
        return R.drawable.ww_icon_game;
    }

    @Override
    protected String getText() {
         return null;
    }

    @Override
    protected void initIconLayoutParams(ViewGroup.LayoutParams layoutParams) {
        layoutParams.width = DimensionUtil.dpToPx(38);
        layoutParams.height = DimensionUtil.dpToPx(26);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    protected void run() {
        mActivity.onClickPKGame();
        // Tapping clears a showing point: 0 becomes 1, then 2 is persisted, so the next instance
        // finds the key and starts at 2.
        writeLastShowAppVersion();
        inputView.setFastInputViewVisible(View.GONE);
    }


    @Override
    protected boolean shouldShowPoint() {
        return mRedPoint == 0;
    }

    /**
     * Does anything only when the SDK reports a non-zero uid. Example: no stored key and a last
     * user id equal to the current uid gives 0, so the point shows; a different last user id gives
     * 1, which is written straight away as 2, so that user never sees it.
     */
    private void readConfig() {
        if (SdkWrapper.instance().getMyUid() != 0) {
            if (!CommonModel.getCurrentUserStorage().hasKey(KEY_RED_POINT)) {
                long lastUid = ((MakeFriendsApplication)MakeFriendsApplication.getApplication()).getLastUserId();
                if (lastUid == SdkWrapper.instance().getMyUid()) {
                    mRedPoint = 0;
                    LogFacade.info(TAG, "need show red point lastUid="+lastUid+" curuid="+SdkWrapper.instance().getMyUid());
                } else {
                    mRedPoint = 1;
                    LogFacade.info(TAG, "not need show red point lastUid="+lastUid+" curuid="+SdkWrapper.instance().getMyUid());
                    writeLastShowAppVersion();
                }
            } else {
                LogFacade.info(TAG, "already showED red point");
                mRedPoint = 2;
            }
        }
    }

    /**
     * The second check also needs a non-zero uid. With no login the state stays at 1 and nothing
     * is written, so a later call after login can still persist it.
     */
    private void writeLastShowAppVersion() {
        if (mRedPoint == 0) {
            mRedPoint = 1;
        }
        if (SdkWrapper.instance().getMyUid() != 0 && mRedPoint == 1) {
            mRedPoint = 2;
            CommonModel.getCurrentUserStorage().putInt(KEY_RED_POINT,mRedPoint);
            LogFacade.info(TAG, "write config");
        }

    }
}
