/*
 * Lists ranked users, each row with a nickname, a portrait and a follow button. The portrait and
 * nickname open the user's profile. Follow reports a statistics event chosen by the data type
 * given at construction, then opens that user's room chat. When an item has no owner data,
 * PersonModel is asked for the base info of its uid. Every click action does nothing unless
 * roomUserInfo is present.
 */
package com.duowan.makefriends.main.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.StatisticsLogic;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.main.data.RankUser;
import com.duowan.makefriends.person.PersonInfoActivity;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.room.RoomChatActivity;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.vl.VLModelManager;
import com.yy.androidlib.util.sdk.BaseAdapter;

public class RoomRankAdapter extends BaseAdapter<RankUser> {

    /**
     * Picks the statistics event on follow. 1 reports the new-star event and any other value
     * reports the cool-people event.
     */
    private int mDataType;

    RoomRankAdapter(int dataType) {
        mDataType = dataType;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final Context context = parent.getContext();
        ViewHolder holder;
        // The instanceof check also rejects null tags and tags of another type, so such a recycled
        // view is replaced by a fresh inflation.
        if (convertView != null && convertView.getTag() instanceof ViewHolder) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.ww_room_rank_item, null, false);
            holder.rankPortrait = (ImageView) convertView.findViewById(R.id.iv_rank_portrait);
            holder.rankNickname = (TextView) convertView.findViewById(R.id.tv_rank_nickname);
            holder.rankFollow = (TextView) convertView.findViewById(R.id.tv_follow);
            convertView.setTag(holder);
        }

        final RankUser smallRoom = getItem(position);
        // A null item leaves the row's views and listeners as they were.
        if (smallRoom != null) {
            // The request result is not used here; the nickname and portrait below are read from
            // the item as it is at this moment.
            if(smallRoom.owner == null && smallRoom.roomUserInfo != null){
                VLApplication.instance().getModelManager();
                VLModelManager.getModel(PersonModel.class).getPersonBaseInfo(smallRoom.roomUserInfo.uid);
            }
            holder.rankNickname.setText(smallRoom.nickname());
            Image.loadPortrait(smallRoom.portrait(), holder.rankPortrait);
            // All three listeners capture this bind's item and replace earlier ones, so a recycled
            // row acts on its current user.
            holder.rankPortrait.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (smallRoom.roomUserInfo != null) {
                        PersonInfoActivity.navigateFrom(context, smallRoom.roomUserInfo.uid);
                    }
                }
            });
            holder.rankNickname.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (smallRoom.roomUserInfo != null) {
                        PersonInfoActivity.navigateFrom(context, smallRoom.roomUserInfo.uid);
                    }
                }
            });
            holder.rankFollow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (smallRoom.roomUserInfo != null) {
                        // An adapter built with dataType 1 reports "v3.0_Newstar_Roomlist"; built
                        // with 0 or 2, it reports "v3.0_CoolPeople_Roomlist".
                        if (mDataType == 1) {
                            StatisticsLogic.getInstance().reportEvent("v3.0_Newstar_Roomlist");
                        } else {
                            StatisticsLogic.getInstance().reportEvent("v3.0_CoolPeople_Roomlist");
                        }
                        // The event is reported before navigating, and both steps happen only when
                        // roomUserInfo is present.
                        RoomChatActivity.navigateFrom(context, smallRoom.roomUserInfo.roomId, smallRoom.portrait());
                    }
                }
            });
        }
        return convertView;
    }

    static class ViewHolder {
        TextView rankNickname;
        TextView rankFollow;
        ImageView rankPortrait;
    }
}
