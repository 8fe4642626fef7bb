/*
 * Renders a fixed row in a message list that opens TrueWordsMatchActivity, showing a guide image
 * until the current user first taps the row. onViewCreate inflates the row layout and captures the
 * list's context. onViewUpdate reads a per-user preferences file, shows or hides the guide, and
 * installs a click handler that records the flag and then navigates. onViewCreate must run before
 * the other methods, because mContext is only assigned there.
 */
package com.duowan.makefriends.msg.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.StatisticsLogic;
import com.duowan.makefriends.common.Utils;
import com.duowan.makefriends.msg.TrueWordsMatchActivity;
import com.duowan.makefriends.vl.VLListView;
import com.yy.sdk.LoginModel;

import nativemap.java.NativeMapModel;

public class VLChatSysMsgTrueWordsType implements VLListView.VLListViewType<Integer> {
    /**
     * Assigned in onViewCreate and read by the preferences lookup and the click handler, so it is
     * null until a row has been created.
     */
    private Context mContext;

    @Override
    public View onViewCreate(VLListView vlListView, int vlListIndex, LayoutInflater layoutInflater, Integer session, Object arg) {
        View item_root = layoutInflater.inflate(R.layout.item_msg_truewords, null);
        mContext = vlListView.getContext();
        return item_root;
    }

    /**
     * The file is named after the current user's uid from NativeMapModel, so the guide flag is
     * kept per account; uid 12345 reads the file "12345".
     */
    private SharedPreferences getSharedPreferences() {
        return mContext.getSharedPreferences(Long.toString(NativeMapModel.myUid()), Context.MODE_PRIVATE);
    }

    @Override
    public void onViewUpdate(VLListView vlListView, int vlListIndex, final View item_root, Integer session, Object arg) {
        final TrueWordHolder holder;
        if (item_root.getTag() instanceof TrueWordHolder) {
            holder = (TrueWordHolder) item_root.getTag();
        } else {
            holder = new TrueWordHolder();
            holder.guideImage = item_root.findViewById(R.id.guide_image);
        }

        // The guide shows only when the flag is still unset and a user is logged in; either
        // condition failing hides it.
        if (!getSharedPreferences().getBoolean("IS_MSG_TRUE_WORDS_GUIDE_SHOWED", false) && LoginModel.isUserLogin()) {
            holder.guideImage.setVisibility(View.VISIBLE);
        } else {
            holder.guideImage.setVisibility(View.GONE);
        }

        item_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StatisticsLogic.getInstance().reportEvent("v2_3_PlayTruth_Message");
                // The flag is saved and navigation happens only when
                // Utils.testNetworkErrorAndLogin returns true; a tap that fails the check leaves
                // the guide showing.
                if (Utils.testNetworkErrorAndLogin(mContext)) {
                    if (!getSharedPreferences().getBoolean("IS_MSG_TRUE_WORDS_GUIDE_SHOWED", false)) {
                        SharedPreferences.Editor editor = getSharedPreferences().edit();
                        editor.putBoolean("IS_MSG_TRUE_WORDS_GUIDE_SHOWED",true);
                        // commit writes synchronously, so the flag is stored before the activity
                        // starts and the next onViewUpdate hides the guide.
                        editor.commit();
                    }

                    TrueWordsMatchActivity.navigateForm(mContext);
                }
            }
        });
    }

    private static class TrueWordHolder {
        ImageView guideImage;
    }
}
