/*
 * Backs a RecyclerView list of expert players on the B-style werewolf main page, with a "more" row
 * of portraits and an empty or loading placeholder. Callers first build it through createInstance,
 * then feed rows through setItemDatas. Each row supplies its own view type, which is a layout
 * resource id, and onCreateViewHolder and onBindViewHolder branch on it. Player rows are shown
 * from the cached person info, online status and per-game win-rate wrappers. Online-status,
 * base-info and win-rate callbacks each trigger a full redraw. onDestroy and onReattach remove and
 * re-add this adapter and its presenter as NotificationCenter observers.
 */
package com.duowan.makefriends.werewolf.mainpage.BStyle.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.animplayer.common.ICallBackTemplate;
import com.duowan.makefriends.common.CollectionsUtil;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseAdapterData;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.person.PersonInfoActivity;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.person.widget.PersonCircleImageView;
import com.duowan.makefriends.werewolf.WerewolfGameTypeUtils;
import com.duowan.makefriends.werewolf.mainpage.BStyle.activity.BGameGodActivity;
import com.duowan.makefriends.werewolf.mainpage.BStyle.data.BEmptyData;
import com.duowan.makefriends.werewolf.mainpage.BStyle.data.BGodMainData;
import com.duowan.makefriends.werewolf.mainpage.BStyle.data.BGodWinRateWrapper;
import com.duowan.makefriends.werewolf.mainpage.BStyle.data.BMoreData;
import com.duowan.makefriends.werewolf.mainpage.BStyle.data.GodWinRateLogic;
import com.duowan.makefriends.werewolf.mainpage.MainPageHelper;
import com.duowan.makefriends.werewolf.mainpage.callback.ITakTurnsCallback;
import com.duowan.makefriends.werewolf.mainpage.model.TakeTurnsModel;
import com.duowan.makefriends.werewolf.mainpage.presenter.OnLinePresenter;
import com.duowan.makefriends.werewolf.statiscs.ABTestStatisticHelper;
import com.duowan.makefriends.werewolf.widget.WerewolfEmptyView;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import nativemap.java.NativeMapModel;
import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;

public class GameGodListAdapterB extends RecyclerView.Adapter<NearByPeopleListAdapterB.BaseHolder> implements
        View.OnClickListener, ITakTurnsCallback.GodWinRateUpdateCallback, NativeMapModelCallback.UserBaseInfoFetchedNotification {
    private             LayoutInflater  mLayoutInflater;
    private             Context mContext;
    /**
     * DecimalFormat's percent pattern multiplies by 100 and keeps up to two decimals, so 0.6543
     * shows as "65.43%" and 0.5 shows as "50%".
     */
    private final DecimalFormat WIN_RATE_FROMAT = new DecimalFormat("#.##%");
    private GodWinRateLogic mWinRateLogic;
    /**
     * The adapter owns this list; setItemDatas copies the caller's rows into it instead of keeping
     * the caller's list.
     */
    private List<BaseAdapterData> mDatas = new ArrayList<BaseAdapterData>();
    /**
     * Never null: it starts as, and falls back to, the empty callback, so onClick can invoke it
     * without a check.
     */
    private ICallBackTemplate.IP2<Long, Boolean> mOnClickItem = ICallBackTemplate.emptyCallBackP2;
    private PersonModel mPersonModel;
    private OnLinePresenter mOnLinePresenter;

    /**
     * Use this rather than the bare constructor, which leaves mContext and mLayoutInflater null
     * even though view creation and binding both use them.
     */
    public static GameGodListAdapterB createInstance(Activity context){
        GameGodListAdapterB adapter = new GameGodListAdapterB();
        adapter.mContext = context;
        adapter.mLayoutInflater = context.getLayoutInflater();
        return adapter;
    }

    public GameGodListAdapterB(){
        mPersonModel = MakeFriendsApplication.instance().getModel(PersonModel.class);
        // Any uid's status update redraws the whole list, because the presenter reports only the
        // uid, not its row position.
        mOnLinePresenter = OnLinePresenter.createInstance(new OnLinePresenter.OnLinePresenterListenter() {
            @Override
            public void onUpdateOnLineStatus(long uid) {
                notifyDataSetChanged();
            }
        });
    }

    public void onDestroy(){
        mOnLinePresenter.onDestroy();
        NotificationCenter.INSTANCE.removeObserver(this);
    }

    /**
     * Undoes onDestroy when the list is attached again, so this adapter and its presenter get
     * notifications once more.
     */
    public void onReattach(){
        NotificationCenter.INSTANCE.addObserver(mOnLinePresenter);
        NotificationCenter.INSTANCE.addObserver(this);
    }

    @Override
    public int getItemViewType(int position) {
        // Positions past the end map to -1, which matches none of the layout ids handled in
        // onCreateViewHolder.
        return FP.size(mDatas) > position ? mDatas.get(position).getItemViewType() : -1;
    }

    @Override
    public NearByPeopleListAdapterB.BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        NearByPeopleListAdapterB.BaseHolder holder = null;
        if(viewType == R.layout.ww_werewolf_mainpage_gamegod_item_b){
            View view = mLayoutInflater.inflate(R.layout.ww_werewolf_mainpage_gamegod_item_b, parent, false);
            holder = new ViewGodHolder(view);
            // The row's root view gets the shared onClick; it acts only if that view's id is
            // item_area or item_b_more_area.
            holder.itemView.setOnClickListener(this);
        }else if(viewType == R.layout.ww_werewolf_mainpage_item_more_b){
            View view = mLayoutInflater.inflate(R.layout.ww_werewolf_mainpage_item_more_b, parent, false);
            holder = new NearByPeopleListAdapterB.ViewMoreHolder(view, 2);
            holder.itemView.setOnClickListener(this);
        }else if(viewType == R.layout.ww_werewolf_mainpage_gamegod_item_b_empty){
            View view = mLayoutInflater.inflate(R.layout.ww_werewolf_mainpage_gamegod_item_b_empty, parent, false);
            holder = new ViewEmptyHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(NearByPeopleListAdapterB.BaseHolder holder, int position) {
        if(holder instanceof ViewGodHolder){
            if(mDatas.get(position) instanceof Types.SGodPlayerPersionInfo){
                ViewGodHolder viewHolder = (ViewGodHolder)holder;
                final Types.SGodPlayerPersionInfo data = (Types.SGodPlayerPersionInfo)mDatas.get(position);
                // The uid tag is what onClick reads back to identify the clicked player.
                holder.itemView.setTag(data.uid);

                Types.SPersonBaseInfo baseInfo = mPersonModel.getPersonBaseInfo(data.uid);
                if(baseInfo != null){
                    Image.loadPortrait(baseInfo.portrait, viewHolder.head);
                    viewHolder.name.setText(baseInfo.nickname);
                    int resId = baseInfo.sex == Types.TSex.EMale ? R.drawable.ww_male_icon2 : R.drawable.ww_female_icon2;
                    Drawable male = mContext.getResources().getDrawable(resId);
                    // setCompoundDrawables draws using the drawable's own bounds, so they must be
                    // set first or the icon would not appear.
                    male.setBounds(0, 0, male.getMinimumWidth(), male.getMinimumHeight());
                    viewHolder.name.setCompoundDrawables(null, null, male, null);
                }else{
                    viewHolder.head.setImageDrawable(null);
                    viewHolder.name.setText("");
                    viewHolder.name.setCompoundDrawables(null, null, null, null);
                }

                // Rebuilt on every bind so the portrait click opens the profile of the uid now
                // bound, not one from an earlier binding.
                viewHolder.head.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ABTestStatisticHelper.start().addFunctionId("header").addTabId(1).end();
                        PersonInfoActivity.navigateFrom(mContext, data.uid);
                    }
                });

                Types.SUserOnlineStatus onLineStatus = mOnLinePresenter.getOnLineStatus(data.uid);
                long totalgamecount =  data.playCounts;
                float winRate =  data.winRate;
                // When an online status is known, the row's own count and rate are replaced by the
                // wrapper's values for the current game type, or for type 1 when the player is not
                // in a game.
                if(onLineStatus != null){
                    int playType = onLineStatus.inGame ? onLineStatus.gameType : 1;
                    BGodWinRateWrapper testWrapper =  TakeTurnsModel.getInstance().getWinRateWrapper(data.uid, playType);
                    totalgamecount = testWrapper.getPlayCount(playType);
                    winRate = testWrapper.getWinRate(playType);
                }
                viewHolder.totalgamecount.setText(String.format("%d局", totalgamecount));
                String rate = WIN_RATE_FROMAT.format(winRate);
                viewHolder.winrate.setText( rate+ "胜");

                // The action button is hidden on the current user's own row.
                viewHolder.gamename.setVisibility(NativeMapModel.myUid() == data.uid ? View.GONE :  View.VISIBLE);
                // In-game players get a game-type button in orange; everyone else gets the chat
                // prompt with a color state list. A statistics event is logged on every bind
                // either way.
                if(MainPageHelper.isShowInGame(onLineStatus)){
                    ABTestStatisticHelper.start().addFunctionId("model_game_show").addTabId(1).end();
                    viewHolder.gamename.setBackgroundResource(R.drawable.ww_selector_mainpageb_gamegod_gamebnt_bk);
                    viewHolder.gamename.setText(WerewolfGameTypeUtils.getGameTypeStr(onLineStatus.gameType, onLineStatus.gameMode));
                    viewHolder.gamename.setTextColor(0xfffea631);
                }else
                {
                    ABTestStatisticHelper.start().addFunctionId("model_im_show").addTabId(1).end();
                    viewHolder.gamename.setBackgroundResource(R.drawable.ww_selector_mainpageb_gamegod_chat_bk);
                    viewHolder.gamename.setText("找TA聊");
                    viewHolder.gamename.setTextColor(mContext.getResources().getColorStateList(R.color.ww_main_b_chat_text_color));
                }
            }
        }else if(holder instanceof NearByPeopleListAdapterB.ViewMoreHolder){
            NearByPeopleListAdapterB.ViewMoreHolder viewHolder = (NearByPeopleListAdapterB.ViewMoreHolder)holder;
            BMoreData data = (BMoreData)mDatas.get(position);
            // Hide every slot first so recycled holders don't keep extra portraits, then show
            // min(list size, slot count): 5 entries and 3 slots show 3.
            for(PersonCircleImageView view : viewHolder.portraits){
                view.setVisibility(View.GONE);
            }
            int totalSize = Math.min(FP.size(data.infoList), viewHolder.portraits.length);;
            for(int i = 0; i < totalSize; i++){
                viewHolder.portraits[i].setVisibility(View.VISIBLE);
                Types.SPersonBaseInfo baseInfo =  MakeFriendsApplication.instance().getModel(PersonModel.class).getPersonBaseInfo(data.infoList.get(i).uid);
                if(baseInfo != null){
                    Image.load(baseInfo.portrait, viewHolder.portraits[i]);
                }
            }
        }else if(holder instanceof ViewEmptyHolder){
            BEmptyData data = (BEmptyData)mDatas.get(position);
            ViewEmptyHolder viewHolder = (ViewEmptyHolder)holder;
            // Type 1 shows the loading spinner; any other type shows the refresh view with the "no
            // experts nearby" text.
            if(data.type == 1){
                viewHolder.emptyView.showLoading();
            }else{
                viewHolder.emptyView.showRefresh();
                viewHolder.textView.setText("附近暂无大神");
            }
        }
    }

    /**
     * Only rows of type BGodMainData are matched, so base-info updates for users in other rows
     * cause no redraw.
     */
    private boolean inDatas(long uid){
        for(BaseAdapterData d : mDatas){
            if(d instanceof BGodMainData){
                if(((Types.SGodPlayerPersionInfo)d).uid == uid){
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Collects the uid of each player row and asks the presenter for all of their online statuses
     * in one request.
     */
    private void requestOnLineStatus(){
        List<Long> list = new ArrayList<Long>();
        for(BaseAdapterData d : mDatas){
            if(d instanceof Types.SGodPlayerPersionInfo){
                list.add(((Types.SGodPlayerPersionInfo) d).uid);
            }
        }
        mOnLinePresenter.requestOnLineStatus(list);
    }

    public void setItemDatas(List<BaseAdapterData> datas){
        // Rows equal to the current ones cause no change, no status request and no redraw. Null
        // clears the list and redraws without making a request.
        if(!CollectionsUtil.equals(datas, mDatas)){
            mDatas.clear();
            if (datas != null) {
                mDatas.addAll(datas);
                requestOnLineStatus();
            }
            notifyDataSetChanged();
        }
    }

    public void setOnClickItem(ICallBackTemplate.IP2<Long, Boolean> callback){
        if (callback == null) {
            mOnClickItem = ICallBackTemplate.emptyCallBackP2;
            return;
        }
        mOnClickItem = callback;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.item_area) {
            try {
                // The tag is the uid set during binding.
                long uid = (Long) view.getTag();
                Types.SUserOnlineStatus userStatus = mOnLinePresenter.getOnLineStatus(uid);

                // The callback receives the uid and whether that player is currently shown as in a
                // game.
                mOnClickItem.onCallBack(uid, MainPageHelper.isShowInGame(userStatus));
                // 1-based position of the clicked item for statistics; list size if it is not found
                int position = 0;
                if (!FP.empty(mDatas)) {
                    for (BaseAdapterData data : mDatas) {
                        position++;
                        if (data != null && data instanceof Types.SGodPlayerPersionInfo) {
                            Types.SGodPlayerPersionInfo itemInfo = (Types.SGodPlayerPersionInfo) data;
                            if (itemInfo.uid == uid) {
                                break;
                            }
                        }
                    }
                } else {
                    LogFacade.error(this, "[onClick] empty data");
                }
                if (MainPageHelper.isShowInGame(userStatus)) {
                    ABTestStatisticHelper.start().addPosition(position).addFunctionId("game_ent").addTabId(1).end();
                } else {
                    ABTestStatisticHelper.start().addPosition(position).addFunctionId("im_ent").addTabId(1).end();
                }

                // The clicked user's status is requested again so the row reflects any change
                // after the tap.
                mOnLinePresenter.requestOnLineStatus(uid);


            } catch (Exception e) {

            }
        } else if (id == R.id.item_b_more_area) {
            // The "more" row opens the full expert-player list screen.
            BGameGodActivity.navigateFrom(view.getContext());
            ABTestStatisticHelper.start().addFunctionId("more").addTabId(1).end();
        }
    }

    @Override
    public void onUserBaseInfoFetchedNotification(Types.SPersonBaseInfo personBaseInfo) {
        if(personBaseInfo != null && inDatas(personBaseInfo.uid)){
            notifyDataSetChanged();
        }
    }

    @Override
    public void onGodWinRateUpdate(String tag) {
        // Win-rate updates with any other tag are ignored by this list.
        if("notify_main_page_b".equals(tag)){
            notifyDataSetChanged();
        }
    }

    /**
     * Looks up the child views once per holder so that binding only sets their content.
     */
    public final class ViewGodHolder extends NearByPeopleListAdapterB.BaseHolder{
        public ImageView head;
        public TextView name;
        public TextView totalgamecount;
        public TextView winrate;
        public TextView gamename;

        public ViewGodHolder(View itemView) {
            super(itemView);

            head = (ImageView)itemView.findViewById(R.id.head);
            name = (TextView) itemView.findViewById(R.id.name);
            totalgamecount = (TextView) itemView.findViewById(R.id.total_game_count);
            winrate = (TextView)itemView.findViewById(R.id.win_rate);
            gamename = (TextView)itemView.findViewById(R.id.game_name);
        }
    }

    public final class ViewEmptyHolder extends NearByPeopleListAdapterB.BaseHolder{

        WerewolfEmptyView emptyView;
        TextView textView;
        ImageView imageView;

        public ViewEmptyHolder(View itemView) {
            super(itemView);
            emptyView = (WerewolfEmptyView) itemView.findViewById(R.id.empty_view);
            textView = (TextView) itemView.findViewById(R.id.tv_refresh);
            imageView = (ImageView) itemView.findViewById(R.id.iv_loading);
        }
    }
}
