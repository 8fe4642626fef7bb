/*
 * Binds one square cell of the PK list to either a friend's record or a recent opponent's record,
 * showing portrait, win and loss counts, nickname, online mark and unread dot. Both updateItem
 * overloads set uid and isFriend, and the listeners added in the constructor read those fields at
 * click time, so a recycled holder acts on the record it was last bound to. A tap clears the
 * unread state and opens a chat with uid; a long press opens the delete dialog for that uid.
 */
package com.duowan.makefriends.pkgame.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.util.DimensionUtil;
import com.duowan.makefriends.msg.util.MsgUtil;
import com.duowan.makefriends.pkgame.PKModel;
import com.duowan.makefriends.pkgame.data.FriendPKData;
import com.duowan.makefriends.pkgame.data.RecentPKData;
import com.duowan.makefriends.pkgame.statics.PKStaticsHelper;
import com.duowan.makefriends.pkgame.widget.PKRecordDeleteDialog;
import com.duowan.makefriends.room.widget.roundedimageview.RoundedImageView;
import com.duowan.makefriends.vl.VLApplication;

public class PKRecordViewHolder extends RecyclerView.ViewHolder {
    RoundedImageView header;
    TextView tvWinCount;
    TextView tvLostCount;
    TextView tvNickName;
    ImageView ivOnline;
    ImageView ivRedDot;

    View splitView;

    /**
     * uid of the bound record; 0 until updateItem runs, and the tap handler ignores any value of 0
     * or below.
     */
    long uid;

    /**
     * Selects which statistics event a tap reports; each overload sets it, so it never carries
     * over from an earlier binding.
     */
    private boolean isFriend = false;

    public PKRecordViewHolder(View view) {
        super(view);

        // Same square sizing as the recent cell: a third of the screen width less 30dp.
        int dim = (DimensionUtil.getScreenWidth() - DimensionUtil.dipToPx(30.0F)) / 3;

        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new RecyclerView.LayoutParams(dim, dim);
        } else {
            layoutParams.width = dim;
            layoutParams.height = dim;
        }
        view.setLayoutParams(layoutParams);

        header = (RoundedImageView) view.findViewById(R.id.header);
        tvWinCount = (TextView) view.findViewById(R.id.tv_win_count);
        tvLostCount = (TextView) view.findViewById(R.id.tv_lost_count);
        tvNickName = (TextView) view.findViewById(R.id.tv_nick_name);
        ivOnline = (ImageView) view.findViewById(R.id.iv_online);
        ivRedDot = (ImageView) view.findViewById(R.id.iv_red_dot);
        splitView = view.findViewById(R.id.view_split);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (uid > 0 && VLApplication.instance().getCurrentActivity() != null) {
                    // The dot is hidden locally at once; the unread state is then cleared both
                    // through MsgUtil and in PKModel before the chat opens.
                    ivRedDot.setVisibility(View.GONE);
                    MsgUtil.markMsgRead(uid);
                    PKModel.instance.clearRecordUnreadMsg(uid);
                    MsgUtil.visitMsgChatFromPKPlayer(VLApplication.instance().getCurrentActivity(), uid);
                    if(isFriend ){
                        PKStaticsHelper.reportPKGameHomeEvent("people_way_friend_clik",null,uid+"").report();
                    }else {
                        PKStaticsHelper.reportPKGameHomeEvent("people_way_recently_people_click",null,uid+"").report();
                    }
                }
            }
        });

        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                PKRecordDeleteDialog.showPKRecordDelDialog(VLApplication.instance().getCurrentActivity(), uid);
                // Returning true consumes the long press, so the click listener does not also fire
                // for it.
                return true;
            }
        });
    }

    public void updateItem(FriendPKData friendPKData, int position) {
        uid = friendPKData.getUid();
        isFriend = true;

        Image.loadRoundImage(friendPKData.friendInfo.portrait, header);

        // Counts get a one-character prefix, e.g. 5 wins and 3 losses show as "胜5" and "负3".
        tvWinCount.setText("胜" + friendPKData.record.getWinCount());
        tvLostCount.setText("负" + friendPKData.record.getLostCount());
        tvWinCount.setVisibility(View.VISIBLE);
        tvLostCount.setVisibility(View.VISIBLE);
        // Counts and split view are made visible again because the cleared branch of the other
        // overload may have hidden them in this recycled holder.
        splitView.setVisibility(View.VISIBLE);

        tvNickName.setText(friendPKData.friendInfo.nickName);

        // The markers switch between VISIBLE and GONE, so they take no space when off.
        ivOnline.setVisibility(friendPKData.onLine ? View.VISIBLE : View.GONE);
        ivRedDot.setVisibility(friendPKData.hasNewMsg ? View.VISIBLE : View.GONE);
    }

    public void updateItem(RecentPKData recentPKData, int position) {
        // Both baseInfo and pkRecord are required. Otherwise the cell is cleared and keeps only
        // this record's uid until the data is loaded.
        if (recentPKData.baseInfo != null && recentPKData.pkRecord != null) {

            isFriend = false;
            // Same drawing as the friend overload, but the nickname comes from baseInfo.nickname
            // and the counts from pkRecord.
            uid = recentPKData.getUid();

            Image.loadRoundImage(recentPKData.baseInfo.portrait, header);

            tvWinCount.setText("胜" + recentPKData.pkRecord.getWinCount());
            tvLostCount.setText("负" + recentPKData.pkRecord.getLostCount());
            tvWinCount.setVisibility(View.VISIBLE);
            tvLostCount.setVisibility(View.VISIBLE);
            splitView.setVisibility(View.VISIBLE);

            tvNickName.setText(recentPKData.baseInfo.nickname);

            ivOnline.setVisibility(recentPKData.onLine ? View.VISIBLE : View.GONE);
            ivRedDot.setVisibility(recentPKData.hasNewMsg ? View.VISIBLE : View.GONE);
        } else {
            isFriend = false;
            // uid is still set here, so tapping or long-pressing a cleared cell acts on this
            // record.
            uid = recentPKData.getUid();
            // Every view the filled branch writes is reset, so nothing from an earlier binding of
            // this recycled holder shows through.
            header.setImageDrawable(null);
            tvWinCount.setText("");
            tvLostCount.setText("");
            tvWinCount.setVisibility(View.GONE);
            tvLostCount.setVisibility(View.GONE);
            splitView.setVisibility(View.GONE);
            tvNickName.setText("");
            ivOnline.setVisibility(View.GONE);
            ivRedDot.setVisibility(View.GONE);
        }
    }
}
