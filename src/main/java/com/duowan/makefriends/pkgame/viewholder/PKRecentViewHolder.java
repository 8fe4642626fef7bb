/*
 * Builds the square recent-PK cell that previews up to three recent opponents' portraits, an
 * online count and an unread dot, and opens the recent-records screen on tap.
 * updateItem(RecentPKSetData, int) first tags each header view with the PKRecord at the same
 * index, then loads each portrait by matching person uids against those tags, then sets the online
 * text. The tags are the only link between a header view and the person it shows, so they must be
 * assigned before the portrait pass.
 */
package com.duowan.makefriends.pkgame.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.util.DimensionUtil;
import com.duowan.makefriends.person.widget.PersonCircleImageView;
import com.duowan.makefriends.pkgame.RecentPKRecordsActivity;
import com.duowan.makefriends.pkgame.data.PKRecord;
import com.duowan.makefriends.pkgame.data.RecentPKSetData;
import com.duowan.makefriends.pkgame.statics.PKStaticsHelper;
import com.duowan.makefriends.vl.VLApplication;

import java.util.ArrayList;
import java.util.List;

import nativemap.java.Types;

public class PKRecentViewHolder extends RecyclerView.ViewHolder {

    PersonCircleImageView ivHeader1;
    PersonCircleImageView ivHeader2;
    PersonCircleImageView ivHeader3;
    TextView tvOnline;
    ImageView ivRedDot;

    /**
     * Header views in display order; index i shows recordList item i.
     */
    List<PersonCircleImageView> imageViews = new ArrayList<>();

    public PKRecentViewHolder(View itemView) {
        super(itemView);

        // Cell side is a third of the screen width after 30dp is taken off, e.g. a 1080px screen
        // at density 3 gives (1080 - 90) / 3 = 330px.
        int dim = (DimensionUtil.getScreenWidth() - DimensionUtil.dipToPx(30.0F)) / 3;

        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new RecyclerView.LayoutParams(dim, dim);
        } else {
            layoutParams.width = dim;
            layoutParams.height = dim;
        }
        itemView.setLayoutParams(layoutParams);

        ivHeader1 = (PersonCircleImageView) itemView.findViewById(R.id.iv_header1);
        ivHeader2 = (PersonCircleImageView) itemView.findViewById(R.id.iv_header2);
        ivHeader3 = (PersonCircleImageView) itemView.findViewById(R.id.iv_header3);
        tvOnline = (TextView) itemView.findViewById(R.id.tv_online);
        ivRedDot = (ImageView) itemView.findViewById(R.id.iv_red_dot);
        imageViews.add(ivHeader1);
        imageViews.add(ivHeader2);
        imageViews.add(ivHeader3);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RecentPKRecordsActivity.navigateFrom(VLApplication.instance().getCurrentActivity());
                PKStaticsHelper.reportPKGameHomeEvent("people_way_recently", null, null).report();
            }
        });
    }

    RecentPKSetData data;

    public void updateItem(RecentPKSetData recentPKSetData, int position) {
        this.data = recentPKSetData;
        for (int i = 0; i < imageViews.size(); i++) {
            // Headers past recordList's size are hidden and their tags cleared, so a list of two
            // shows views 0 and 1 and hides view 2.
            if (i < data.recordList.size()) {
                imageViews.get(i).setTag(data.recordList.get(i));
                imageViews.get(i).setVisibility(View.VISIBLE);
            } else {
                imageViews.get(i).setTag(null);
                imageViews.get(i).setVisibility(View.GONE);
            }
        }

        ivRedDot.setVisibility(data.hasNewMsg ? View.VISIBLE : View.GONE);

        // Each person info is matched against the tags set above; an info with no matching record
        // loads nothing.
        for (Types.SPersonBaseInfo baseInfo : data.personBaseInfoList) {
            updateItem(baseInfo);
        }

        updateItem(data.onlineCount);
    }

    private void updateItem(Types.SPersonBaseInfo baseInfo) {
        for (int i = 0; i < imageViews.size(); i++) {
            // Views with a cleared tag are skipped; the search stops at the first view whose
            // record's friend uid equals the person's uid, so one info fills at most one view.
            if (imageViews.get(i).getTag() instanceof PKRecord) {
                PKRecord pkRecord = (PKRecord) imageViews.get(i).getTag();
                if (baseInfo.uid == pkRecord.getFriendUid()) {
                    Image.loadPortrait(baseInfo.portrait, imageViews.get(i));
                    return;
                }
            }
        }
    }

    private void updateItem(int count) {
        // The count is shown with a fixed suffix, e.g. 12 becomes "12人在线".
        tvOnline.setText(count + "人在线");
    }
}
