/*
 * Binds friend-request rows in a list: each FriendMessage gets a portrait, nickname, sex icon,
 * source note, and either agree/ignore buttons or a status tip. onViewCreate only inflates;
 * onViewUpdate caches child views in a holder stored as the view's tag, rebinds every listener to
 * the current data, and reads RelationModel and PersonModel to fill the row. Agreeing is handed to
 * RelationModel, while ignoring also sets the message status locally and refreshes the list so the
 * tip replaces the buttons at once.
 */
package com.duowan.makefriends.msg.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.CommonModel;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.util.NetworkUtils;
import com.duowan.makefriends.msg.imrepository.FriendMessage;
import com.duowan.makefriends.msg.model.RelationModel;
import com.duowan.makefriends.person.PersonInfoActivity;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.vl.VLListView;
import com.duowan.makefriends.vl.VLModelManager;
import com.duowan.makefriends.werewolf.statiscs.WereWolfStatistics;

import nativemap.java.Types;

import org.json.JSONException;
import org.json.JSONObject;

public class VLNewFriendListViewType implements VLListView.VLListViewType<FriendMessage>
{

    /**
     * Caches findViewById results; one instance is created per inflated view and kept as its tag.
     */
    private static class NewFriendViewHolder
    {
        ImageView portrait;
        Button agree;
        TextView nick;
        TextView note;
        Button ignore;
        ImageView sex;
        View bottomLineView;
        TextView tip;
    }

    @Override
    public View onViewCreate(VLListView listView, int positionInData, LayoutInflater inflater, final FriendMessage data, Object extra)
    {
        return inflater.inflate(R.layout.ww_item_msg_new_friend, null);
    }

    @Override
    public void onViewUpdate(final VLListView listView, int position, View view, final FriendMessage data, Object extra)
    {
        NewFriendViewHolder holder;
        // A recycled view already carries its holder; a fresh view from onViewCreate has no tag,
        // so lookups run only once per view.
        if (view.getTag() instanceof NewFriendViewHolder)
        {
            holder = (NewFriendViewHolder) view.getTag();
        }
        else
        {
            holder = new NewFriendViewHolder();
            holder.agree = (Button) view.findViewById(R.id.btn_new_friend_agree);
            holder.portrait = (ImageView) view.findViewById(R.id.iv_new_friend_portrait);
            holder.nick = (TextView) view.findViewById(R.id.tv_new_friend_nick);
            holder.note = (TextView) view.findViewById(R.id.tv_new_friend_note);
            holder.tip = (TextView) view.findViewById(R.id.btn_new_friend_tip);
            holder.ignore = (Button) view.findViewById(R.id.btn_new_friend_ignore);
            holder.sex = (ImageView) view.findViewById(R.id.iv_new_friend_sex);
            holder.bottomLineView = view.findViewById(R.id.view_bottom_line);
            view.setTag(holder);
        }
        // Hides the divider under the last row: with 5 items, position 4 gets INVISIBLE, which
        // keeps its space in the layout.
        holder.bottomLineView.setVisibility(position == listView.getDataCount() - 1 ? View.INVISIBLE : View.VISIBLE);
        // Listeners are recreated on every bind so they capture this row's data, not the data a
        // recycled view showed before.
        holder.portrait.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                PersonInfoActivity.navigateFrom(v.getContext(), data.getUid());
            }
        });
        // The returned manager is discarded; the model is fetched through the static getModel on
        // the next line.
        VLApplication.instance().getModelManager();
        final RelationModel model = VLModelManager.getModel(RelationModel.class);
        holder.agree.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // With no network the click does nothing: no statistics event and no request.
                if (!NetworkUtils.isNetworkAvailable(v.getContext()))
                {
                    return;
                }
                WereWolfStatistics.reportMessageCenterEvent("click_ok", "friend", data.getUid(), 4);
                // Unlike ignore, the status is not set here; the row switches to the agreed tip on
                // a later bind, once model.isFriend returns true.
                model.agreeFriend(data);
            }
        });
        holder.ignore.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (!NetworkUtils.isNetworkAvailable(v.getContext()))
                {
                    return;
                }
                WereWolfStatistics.reportMessageCenterEvent("click_miss", "friend", data.getUid(), 4);
                model.ignoreFriend(data);
                // The local status change and refresh hide the buttons right away instead of
                // waiting on the model.
                data.setStatus(FriendMessage.STATE_IGNORE);
                listView.notifyDataSetChanged();
            }
        });

        // Friendship overrides the stored status, and this path only ever raises it to
        // STATE_AGREE.
        if (model.isFriend(data.getUid())) {
            data.setStatus(FriendMessage.STATE_AGREE);
        }
        // Buttons show only for STATE_NORMAL and the tip for every other status; tip text is set
        // only for ignore and agree, so other statuses keep whatever text the view already had.
        holder.agree.setVisibility(data.getStatus() == FriendMessage.STATE_NORMAL ? View.VISIBLE : View.GONE);
        holder.ignore.setVisibility(data.getStatus() == FriendMessage.STATE_NORMAL ? View.VISIBLE : View.GONE);
        holder.tip.setVisibility(data.getStatus() == FriendMessage.STATE_NORMAL ? View.GONE : View.VISIBLE);
        if(data.getStatus() == FriendMessage.STATE_IGNORE) {
            holder.tip.setText(R.string.ww_msg_already_ignore);
        } else if(data.getStatus() == FriendMessage.STATE_AGREE) {
            holder.tip.setText(R.string.ww_msg_already_add);
        }

        CommonModel commModel = VLApplication.instance().getModel(CommonModel.class);
        String content = "";
        // Parsed only when the key appears in the string, e.g. {"addFriendFrom":2} gives the tip
        // for type 2; a parse error or non-int value leaves content empty, which clears the note.
        if (data.getExtra() != null && data.getExtra().contains("addFriendFrom")) {
            try {
                JSONObject obj = new JSONObject(data.getExtra());
                int type = obj.getInt("addFriendFrom");
                content = VLApplication.instance().getModel(RelationModel.class).getAddFriendFromTipByFromType(type);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        holder.note.setText(content);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PersonInfoActivity.navigateFrom(v.getContext(), data.getUid());
            }
        });
        // When no base info is returned, nickname, portrait and sex icon are left as they were.
        Types.SPersonBaseInfo info = MakeFriendsApplication.instance().getModel(PersonModel.class).getPersonBaseInfo(data.getUid());
        if(info != null){
            holder.nick.setText(info.nickname);
            Image.loadPortrait(info.portrait, holder.portrait);
            // Any sex other than EFemale gets the male icon.
            if (info.sex == Types.TSex.EFemale) {
                holder.sex.setImageResource(R.drawable.ww_icon_female);
            } else {
                holder.sex.setImageResource(R.drawable.ww_icon_male);
            }
        }
    }

}
