/*
 * A list adapter that shows one row per player, with nickname, avatar, gender icon, a win-rate
 * line and a button that either joins the player's game room or opens a chat with them. Win rates
 * are read from a GodWinRateLogic created with the key "notify_game_god_activity". When an update
 * carrying that key arrives through NotificationCenter, the whole list is redrawn. The constructor
 * registers with NotificationCenter, so onDestroy has to be called to clear the win-rate cache,
 * detach the logic and unregister. setData replaces the whole list, and each row fills in and
 * keeps its person info on first bind.
 */
package com.duowan.makefriends.werewolf.mainpage.BStyle.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Html;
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
import com.duowan.makefriends.werewolf.WerewolfBaseModel;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.duowan.makefriends.werewolf.mainpage.BStyle.data.BGameGodData;
import com.duowan.makefriends.werewolf.mainpage.BStyle.data.BGodWinRateWrapper;
import com.duowan.makefriends.werewolf.mainpage.BStyle.data.GodWinRateLogic;
import com.duowan.makefriends.werewolf.mainpage.callback.ITakTurnsCallback;
import com.duowan.makefriends.werewolf.statiscs.ABTestStatisticHelper;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.image.RoundConerImageView;
import com.yy.mobile.util.log.LogFacade;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import nativemap.java.NativeMapModel;
import nativemap.java.Types;

public class BGameGodAdapter extends BaseAdapter implements ITakTurnsCallback.GodWinRateUpdateCallback{

    private static final String TAG = "BNearbyPeopleAdapter";
    /**
     * setData can replace this with null, which is why getCount, getItem and getView all check for
     * null.
     */
    private List<BGameGodData> mDatas = new ArrayList<>();
    private Context mContext;

    private GodWinRateLogic mWinRateLogic;
    /**
     * Gives at most one decimal digit and a percent sign, so 0.625 becomes "62.5%" and 0.5 becomes
     * "50%".
     */
    private final DecimalFormat WIN_RATE_FROMAT = new DecimalFormat("#.#%");

    public BGameGodAdapter(Context context){
        mContext = context;

        // This key must match the one checked in onGodWinRateUpdate, or win-rate updates will not
        // redraw the list.
        mWinRateLogic = new GodWinRateLogic("notify_game_god_activity");
        // Registration lets onGodWinRateUpdate receive broadcasts, and it stays in effect until
        // onDestroy removes it.
        NotificationCenter.INSTANCE.addObserver(this);
    }

    /**
     * The owner must call this when the list goes away, or the adapter stays registered and the
     * win-rate logic stays attached.
     */
    public void onDestroy(){

        mWinRateLogic.clearCache();
        mWinRateLogic.detachNotificationCenter();
        NotificationCenter.INSTANCE.removeObserver(this);
    }

    @Override
    public int getCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Only the upper bound is checked, so callers must pass a non-negative position.
        if(mDatas != null && mDatas.size() > position){
            return mDatas.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they are not stable across setData calls.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled view without a ViewHolder tag cannot be bound, so a fresh row is inflated
        // instead.
        if(convertView == null || convertView.getTag()==null){
            convertView = createView(parent.getContext());
        }
        // For an out-of-range position the view is returned unbound and keeps whatever it showed
        // before.
        if(mDatas == null || position >= mDatas.size())
            return convertView;
        final ViewHolder holder = (ViewHolder) convertView.getTag();
        final BGameGodData data = mDatas.get(position);

        // The looked-up info is stored on the data item, so later binds skip the lookup. While it
        // is still null, the lookup is retried on each bind.
        if(data.info == null){
            data.info = MakeFriendsApplication.instance().getModel(PersonModel.class).getPersonBaseInfo(data.uid);
        }

        if(data.info!=null){
            holder.mNameView.setText(data.info.nickname);
            Image.loadCircleRoundTopic(data.info.portrait,holder.mAvatarView);
            holder.mGenderView.setImageResource(data.info.sex == Types.TSex.EFemale ? R.drawable.ww_b_girl_icon : R.drawable.ww_b_boy_icon);
        }

        // The listeners are rebuilt on every bind so that they capture this row's data and
        // position.
        holder.mAvatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ABTestStatisticHelper.start().addFunctionId("header").addTabId(6).end();

                if(data.uid!=0&&mContext!=null){
                    PersonInfoActivity.navigateFrom(mContext,data.uid);
                }
            }
        });

        // The button is hidden on the current user's own row.
        holder.mConnectBtn.setVisibility(NativeMapModel.myUid()==data.uid ? View.GONE : View.VISIBLE);
        holder.mConnectBtn.setText(data.getConnectText());


        if(mContext!=null){
            // players not in a game show the win rate of game type 1
            int gameType = data.isCanEnterGame ? data.gameType : 1;

            BGodWinRateWrapper winRateData = mWinRateLogic.getWinRateWrapper(data.uid,gameType);

            // The string resource gets the play count and the formatted rate and is shown as HTML.
            // For example, 12 games at 0.5 fill in "12" and "50%".
            String txt = mContext.getString(R.string.ww_game_god_win,String.valueOf(winRateData.getPlayCount(gameType)),WIN_RATE_FROMAT.format(winRateData.getWinRate(gameType)));
            holder.mWinView.setText(Html.fromHtml(txt));

            holder.mConnectBtn.setTextColor(data.isCanEnterGame ? mContext.getResources().getColor(R.color.ww_main_b_game_color) : mContext.getResources().getColor(R.color.ww_main_b_not_in_game_color));
        }

        // This is set outside the context check, so the background follows isCanEnterGame even
        // when mContext is null.
        holder.mConnectBtn.setBackgroundResource(data.isCanEnterGame ? R.drawable.ww_bg_btn_game_in : R.drawable.ww_bg_btn_connect);

        // This fires on every bind, so a row that scrolls into view again is counted again.
        if(data.isCanEnterGame){
            ABTestStatisticHelper.start().addFunctionId("model_game_show").addTabId(6).end();
        }else{
            ABTestStatisticHelper.start().addFunctionId("model_im_show").addTabId(6).end();
        }

        holder.mConnectBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(data.isCanEnterGame){
                    // Positions are reported one-based, so the first row is 1.
                    ABTestStatisticHelper.start().addPosition(position+1).addFunctionId("game_ent").addTabId(6).end();
                    // Both ids are needed to look up the room, and if either is 0 only a log line
                    // is written.
                    if(data.sid != 0 && data.ssid != 0){
                        // The followed user is recorded before the room request goes out.
                        WerewolfBaseModel.setFollowGameInfo(data.uid, false, 1);
                        WerewolfModel.instance.sendGetGameRoomBySid(data.sid,data.ssid);
                    }else{
                        LogFacade.info(TAG,"nearbyPeople sendGetGameRoomBySid fail,sid or ssid is 0");
                    }
                }else{
                    ABTestStatisticHelper.start().addPosition(position+1).addFunctionId("im_ent").addTabId(6).end();
                    if(data.uid != 0 && mContext != null){
                        MsgUtil.visitMsgChat(mContext,data.uid);
                    }else{
                        LogFacade.info(TAG,"nearbyPeople chat fail,uid is 0,or context is null");
                    }
                }
            }
        });

        return convertView;
    }

    /**
     * The list is kept by reference, not copied, so later changes by the caller show up here.
     * Passing null empties the list.
     */
    public void setData(List<BGameGodData> list){
        mDatas = list;
        notifyDataSetChanged();
    }
    
    @Nullable
    public List<BGameGodData> getData(){
        return mDatas;
    }
    


    private View createView(Context context) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.ww_item_b_game_god, null, false);
        ViewHolder holder = new ViewHolder();

        holder.mAvatarView = (RoundConerImageView) convertView.findViewById(R.id.ww_b_game_god_item_avatar);
        holder.mNameView = (TextView)convertView.findViewById(R.id.ww_b_game_god_item_name);
        holder.mGenderView = (ImageView) convertView.findViewById(R.id.ww_b_game_god_item_gender);

        holder.mWinView = (TextView)convertView.findViewById(R.id.ww_b_game_god_item_win);

        holder.mConnectBtn = (TextView)convertView.findViewById(R.id.ww_b_game_god_item_btn);

        convertView.setTag(holder);
        return convertView;
    }

    public static class ViewHolder{
        RoundConerImageView mAvatarView;
        TextView mNameView;
        ImageView mGenderView;

        TextView mWinView;

        TextView mConnectBtn;
    }

    @Override
    public void onGodWinRateUpdate(String key) {
        // Updates tagged with other keys are ignored, so only this adapter's win-rate logic
        // triggers a redraw.
        if("notify_game_god_activity".equals(key)){
            notifyDataSetChanged();
        }
    }

}
