/*
 * Wraps a single TRInviteCodeShareView in an activity's content frame and forwards invite data,
 * grade data, image generation and the image path to it. The constructor reuses the view if it is
 * already under the content root; otherwise it inflates the wrapper layout into that root.
 * Managers created on the same activity therefore share one view instead of stacking copies.
 */
package com.duowan.makefriends.toprush.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.duowan.makefriends.R;

public class SharePictureManager {

    private TRInviteCodeShareView codeShareView;


    public SharePictureManager(Activity activity) {
        FrameLayout contentFrameLayout = activity.findViewById(android.R.id.content);
        View  trInviteCodeShareWrapper = contentFrameLayout.findViewById(R.id.top_rush_share_view);
        if (trInviteCodeShareWrapper == null) {
            LayoutInflater layoutInflater = LayoutInflater.from(activity);
            // With attachToRoot set to true, inflate returns the content frame rather than the
            // inflated root, which is why the share view is then searched for from there.
            View view = layoutInflater.inflate(R.layout.ww_top_rush_share_wrapper_view, contentFrameLayout, true);
            codeShareView = view.findViewById(R.id.top_rush_share_view);
        }else {
            codeShareView = (TRInviteCodeShareView)trInviteCodeShareWrapper;
        }

    }

    public void setInviteFriendsData(int gameType , String inviteCode, boolean isMatching, int cur, int total) {
        codeShareView.setInviteFriendsData(gameType, inviteCode, isMatching, cur, total);
    }

    public void setMyGradeData(int rank, String nickName, String headPicture) {
        codeShareView.setMyGradeData(rank, nickName, headPicture);
    }


    public String getImagePath() {
        return codeShareView.getImagePath();
    }


    public void generateImage(Runnable runnable) {
        codeShareView.generateImage(runnable);
    }
}
