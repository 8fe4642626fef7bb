/*
 * A list adapter for nearby people that shows nickname, avatar, gender icon, distance and a button
 * whose label and action depend on the person's online status. Status comes from an
 * OnLinePresenter: a person shown as in a game gets the game name and a join action through
 * FollowRoomPresenter, and anyone else gets a chat action. setDatas and addDatas copy items into
 * the internal list and request online status for the new uids. Presenter status updates and
 * user-info notifications from NotificationCenter both trigger redraws. Click listeners are
 * attached once per inflated row and read the uid from the view tag set at bind time. onDestroy
 * releases the presenters and unregisters the adapter.
 */
package com.duowan.makefriends.werewolf.mainpage.BStyle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.msg.util.MsgUtil;
import com.duowan.makefriends.person.PersonInfoActivity;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.photo.MultiPhotoViewerActivity;
import com.duowan.makefriends.werewolf.mainpage.BStyle.BStyleHelper;
import com.duowan.makefriends.werewolf.mainpage.MainPageHelper;
import com.duowan.makefriends.werewolf.mainpage.presenter.FollowRoomPresenter;
import com.duowan.makefriends.werewolf.mainpage.presenter.OnLinePresenter;
import com.duowan.makefriends.werewolf.statiscs.ABTestStatisticHelper;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.image.RoundConerImageView;

import java.util.ArrayList;
import java.util.List;

import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;

public class BNearbyPeopleAdapter extends BaseAdapter implements NativeMapModelCallback.UserBaseInfoFetchedNotification {

    private static final String TAG = "BNearbyPeopleAdapter";
    /**
     * This list is only cleared and appended to, never replaced, so getItemData only needs a range
     * check.
     */
    private List<Types.SNearbyPersonInfo> mDatas = new ArrayList<>();
    private Context mContext;

    private OnLinePresenter mOnLinePresenter;
    /**
     * This stays null until the first join click. reCreateInstance then receives the previous
     * instance on each later join.
     */
    private FollowRoomPresenter mFollowRoomPresenter;

    public BNearbyPeopleAdapter(Context context){
        mContext = context;

        // A status update for any uid redraws the whole list.
        mOnLinePresenter = OnLinePresenter.createInstance(new OnLinePresenter.OnLinePresenterListenter() {
            @Override
            public void onUpdateOnLineStatus(long uid) {
                notifyDataSetChanged();
            }
        });
        // This makes onUserBaseInfoFetchedNotification receive broadcasts until onDestroy removes
        // the adapter.
        NotificationCenter.INSTANCE.addObserver(this);
    }

    public void onDestroy(){
        mOnLinePresenter.onDestroy();

        // The null check is needed because no join click may have happened yet.
        if(mFollowRoomPresenter != null)
            mFollowRoomPresenter.onDestroy();
        NotificationCenter.INSTANCE.removeObserver(this);
    }

    @Override
    public int getCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        if(mDatas != null && mDatas.size() > position){
            return mDatas.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView == null || convertView.getTag() == null){
            convertView = createView(parent.getContext());
        }
        // A null result means the position is out of range, and the row is returned unbound.
        Types.SNearbyPersonInfo data = getItemData(position);
        if(data == null)
            return convertView;

        ViewHolder holder = (ViewHolder) convertView.getTag();
        // Looked up on every bind, not cached. If the info is not loaded yet, the row is blank
        // until onUserBaseInfoFetchedNotification triggers a redraw.
        Types.SPersonBaseInfo info = MakeFriendsApplication.instance().getModel(PersonModel.class).getPersonBaseInfo(data.uid);
        if(info!=null){
            holder.mNameView.setText(info.nickname);
            Image.loadCircleRoundTopic(info.portrait,holder.mAvatarView);
            holder.mGenderView.setImageResource(info.sex == Types.TSex.EFemale ? R.drawable.ww_b_girl_icon : R.drawable.ww_b_boy_icon);
        }else{
            holder.mNameView.setText("");
            holder.mAvatarView.setImageDrawable(null);
            holder.mGenderView.setImageDrawable(null);
        }

        // the uid is read back by the click listeners set in createView
        holder.mAvatarView.setTag(data.uid);

        holder.mDistanceView.setText(BStyleHelper.getDistance(data.dist));

        // Status can be missing until the batch request from requestOnLineStatus returns.
        // MainPageHelper decides whether the person counts as in a game.
        Types.SUserOnlineStatus status = mOnLinePresenter.getOnLineStatus(data.uid);
        if(MainPageHelper.isShowInGame(status)){
            holder.mConnectBtn.setText(BStyleHelper.getGameName(status.gameMode,status.gameType));
            holder.mConnectBtn.setTextColor(mContext.getResources().getColor(R.color.ww_main_b_game_color));
            holder.mConnectBtn.setBackgroundResource(R.drawable.ww_bg_btn_game_in);
            // The show event is logged on every bind, including rebinds after scrolling.
            ABTestStatisticHelper.start().addFunctionId("model_game_show").addTabId(5).end();

        }else{
            holder.mConnectBtn.setText("找TA聊");
            holder.mConnectBtn.setTextColor(mContext.getResources().getColor(R.color.ww_main_b_not_in_game_color));
            holder.mConnectBtn.setBackgroundResource(R.drawable.ww_bg_btn_connect);
            ABTestStatisticHelper.start().addFunctionId("model_im_show").addTabId(5).end();

        }

        // This uid is what the button's click listener reads back.
        holder.mConnectBtn.setTag(data.uid);

        return convertView;
    }

    private Types.SNearbyPersonInfo getItemData(int position){
        if(position >=0 && position < mDatas.size()){
            return mDatas.get(position);
        }
        return null;
    }


    /**
     * One batched request is sent per list, and an empty list sends nothing.
     */
    private void requestOnLineStatus(List<Types.SNearbyPersonInfo> list){

        if(!list.isEmpty()){
            List<Long> uidList = new ArrayList<>();
            for(Types.SNearbyPersonInfo data : list){
                uidList.add(data.uid);
            }
            mOnLinePresenter.requestMoreOnLineStatus(uidList);
        }
    }

    public void setDatas(List<Types.SNearbyPersonInfo> list){
        // The list is cleared and then filled with a copy, so later changes to the caller's list
        // do not affect the adapter.
        mDatas.clear();
        if(list!=null){
            mDatas.addAll(list);
            // A full reset requests status for every item, while addDatas requests only the
            // appended ones.
            requestOnLineStatus(mDatas);
        }
        notifyDataSetChanged();
    }

    public void addDatas(List<Types.SNearbyPersonInfo> list){
        if(list != null){
            // Duplicate uids are not filtered, so the same person can appear twice.
            mDatas.addAll(list);

            requestOnLineStatus(list);
        }
        notifyDataSetChanged();
    }

    private View createView(Context context) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.ww_item_b_nearby_people, null, false);
        ViewHolder holder = new ViewHolder();

        holder.mAvatarView = (RoundConerImageView) convertView.findViewById(R.id.ww_b_nearby_item_avatar);
        holder.mNameView = (TextView)convertView.findViewById(R.id.ww_b_nearby_item_name);
        holder.mGenderView = (ImageView) convertView.findViewById(R.id.ww_b_nearby_item_gender);

        holder.mDistanceView = (TextView)convertView.findViewById(R.id.ww_b_nearby_item_distance);

        holder.mConnectBtn = (TextView)convertView.findViewById(R.id.ww_b_nearby_item_btn);

        // The listener is attached once per inflated view and takes its uid from the tag, so it
        // also works after the view is recycled for another row.
        holder.mAvatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    // If the tag is unset, the cast or unboxing throws, the catch swallows it, and
                    // the click does nothing.
                    long uid = (Long)v.getTag();

                    ABTestStatisticHelper.start().addFunctionId("header").addTabId(5).end();

                    if(uid!=0&&mContext!=null){
                        PersonInfoActivity.navigateFrom(mContext,uid);
                    }
                }catch (Exception e){

                }

            }
        });

        holder.mConnectBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                try{
                    long uid = (Long)v.getTag();
                    Types.SUserOnlineStatus status = mOnLinePresenter.getOnLineStatus(uid);
                    if(MainPageHelper.isShowInGame(status)){
                        ABTestStatisticHelper.start().addPosition(MultiPhotoViewerActivity.position+1).addFunctionId("game_ent").addTabId(5).end();

                        // The previous presenter is handed in so that reCreateInstance can replace
                        // it for the new uid.
                        mFollowRoomPresenter = FollowRoomPresenter.reCreateInstance(mFollowRoomPresenter, mContext, uid);
                        mFollowRoomPresenter.start();
                    }else{
                        ABTestStatisticHelper.start().addPosition(MultiPhotoViewerActivity.position+1).addFunctionId("im_ent").addTabId(5).end();

                        MsgUtil.visitMsgChat(mContext,uid);
                    }
                    // Status is refreshed after either action, so the button can change after a
                    // join or a chat.
                    mOnLinePresenter.requestOnLineStatus(uid);
                }catch (Exception e){

                }

            }
        });


        convertView.setTag(holder);
        return convertView;
    }

    /**
     * This is a linear scan over the whole list on every user-info notification.
     */
    private boolean inDatas(long uid){

        for(Types.SNearbyPersonInfo data : mDatas){
            if(data.uid == uid){
                return true;
            }
        }

        return false;
    }

    @Override
    public void onUserBaseInfoFetchedNotification(Types.SPersonBaseInfo sPersonBaseInfo) {
        // Only uids in this list trigger a redraw, so info fetched for unrelated users causes no
        // work.
        if(sPersonBaseInfo != null){
            if(inDatas(sPersonBaseInfo.uid))
                notifyDataSetChanged();
        }
    }

    public static class ViewHolder{
        RoundConerImageView mAvatarView;
        TextView mNameView;
        ImageView mGenderView;

        TextView mDistanceView;

        TextView mConnectBtn;
    }
}
