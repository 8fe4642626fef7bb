/*
 * Feeds a list view with one cell per channel user, showing a name, an avatar and a gender badge.
 * The caller hands over a list through setUserlist, which replaces the current one and triggers a
 * redraw. For each row, getView looks up the user's base profile through NativeMapModel. When no
 * profile is found, it falls back to the channel entry's own nick and a default portrait. Cells
 * are built once by createView and reused through a ViewHolder kept in the view tag.
 */
package com.duowan.makefriends.engagement.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.engagement.EngagementModel;
import com.duowan.makefriends.engagement.view.Avatar;

import java.util.ArrayList;
import java.util.List;

import nativemap.java.NativeMapModel;
import nativemap.java.Types;

public class ChannelUserAdapter extends BaseAdapter {
    private EngagementModel mEngagementModel;
    /**
     * Starts empty, so getCount returns 0 before the first setUserlist call; after that it is the
     * caller's list itself, not a copy.
     */
    private List<Types.SChannelUserInfo> userList;
    /**
     * Decoded once in the constructor and shared by every cell as the fallback avatar for users
     * not marked female who have no base profile.
     */
    private Bitmap manBitmap;
    private Bitmap womanBitamp;

    public ChannelUserAdapter(EngagementModel mEngagementModel, Context context) {
        super();
        this.mEngagementModel = mEngagementModel;
        this.userList = new ArrayList<Types.SChannelUserInfo>();
        manBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.default_portrait);
        womanBitamp = BitmapFactory.decodeResource(context.getResources(), R.drawable.default_portrait);
    }

    public void setUserlist(List<Types.SChannelUserInfo> mChannelUserInfoList) {
        this.userList = mChannelUserInfoList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return userList.size();
    }

    @Override
    public Object getItem(int position) {
        return userList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Only views made by createView carry a ViewHolder tag, so any other recycled view is
        // replaced rather than cast.
        if (view == null || view.getTag() == null) {
            view = createView(parent.getContext());
        }
        ViewHolder vh = (ViewHolder) view.getTag();
        Types.SChannelUserInfo item = userList.get(position);
        Types.SPersonBaseInfo temp = NativeMapModel.getUserBaseInfo(item.uid);
        // A found profile's nickname and portrait URL win over the channel entry; otherwise, e.g.
        // a female user with no profile shows item.nick and the female default bitmap.
        if(temp != null) {
            vh.textView.setText(temp.nickname);
            vh.avatar.setAvatarUrl(temp.portrait);
        }else {
            vh.textView.setText(item.nick);
            if(item.gender == Types.TSex.EFemale) {
                vh.avatar.setDefaultAvatar(womanBitamp);
            }else {
                vh.avatar.setDefaultAvatar(manBitmap);
            }
        }
        // The badge depends only on the channel entry's gender, so it is set whether or not a
        // profile was found.
        if (item.gender == Types.TSex.EFemale) {
            vh.imageView.setBackgroundResource(R.drawable.engagement_channel_user_woman);
        } else {
            vh.imageView.setBackgroundResource(R.drawable.engagement_channel_user_man);
        }
        return view;
    }

    private View createView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.engagement_channel_user_cell, null, false);
        ViewHolder vh = new ViewHolder();
        vh.avatar = (Avatar) view.findViewById(R.id.engagement_channel_user_cell_portrait);
        vh.imageView = (ImageView)view.findViewById(R.id.engagement_channel_user_cell_gender);
        vh.textView = (TextView)view.findViewById(R.id.engagement_channel_user_cell_name);
        view.setTag(vh);
        return view;
    }

    static class  ViewHolder{
        Avatar avatar;
        ImageView imageView;
        TextView textView;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }
}
