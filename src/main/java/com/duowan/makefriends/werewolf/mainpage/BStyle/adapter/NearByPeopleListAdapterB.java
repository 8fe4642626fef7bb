/*
 * Shows a RecyclerView list of nearby players, with a "more" card and an empty/loading card, and
 * logs A/B statistics for what is shown and clicked. Each row's view type is a layout resource id
 * that the data item supplies. onCreateViewHolder picks a holder from that id, and
 * onBindViewHolder fills it from PersonModel profiles and OnLinePresenter online status.
 * setItemDatas replaces the rows and asks the presenter for the online status of every player row.
 * The presenter's status updates and the user-info notifications both cause a full rebind.
 * onDestroy and onReattach remove and add the notification observers.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.animplayer.common.ICallBackTemplate;
import com.duowan.makefriends.common.CollectionsUtil;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseAdapterData;
import com.duowan.makefriends.common.util.DimensionUtil;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.person.PersonInfoActivity;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.person.widget.PersonCircleImageView;
import com.duowan.makefriends.werewolf.WerewolfGameTypeUtils;
import com.duowan.makefriends.werewolf.mainpage.BStyle.BStyleHelper;
import com.duowan.makefriends.werewolf.mainpage.BStyle.activity.BNearbyPeopleActivity;
import com.duowan.makefriends.werewolf.mainpage.BStyle.data.BEmptyData;
import com.duowan.makefriends.werewolf.mainpage.BStyle.data.BMoreData;
import com.duowan.makefriends.werewolf.mainpage.BStyle.data.BNearbyMainData;
import com.duowan.makefriends.werewolf.mainpage.MainPageHelper;
import com.duowan.makefriends.werewolf.mainpage.presenter.OnLinePresenter;
import com.duowan.makefriends.werewolf.statiscs.ABTestStatisticHelper;
import com.duowan.makefriends.werewolf.widget.WerewolfEmptyView;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import java.util.ArrayList;
import java.util.List;

import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;

public class NearByPeopleListAdapterB extends RecyclerView.Adapter<NearByPeopleListAdapterB.BaseHolder> implements View.OnClickListener, NativeMapModelCallback.UserBaseInfoFetchedNotification {

    /**
     * Holds the adapter's own copy of the rows; setItemDatas clears it and copies into it, so the
     * caller's list is never kept.
     */
    private List<BaseAdapterData> mDatas = new ArrayList<>();
    private LayoutInflater mLayoutInflater;
    private Context mContext;
    /**
     * Starts as the empty callback and is never null, so onClick can call it without a check.
     */
    private ICallBackTemplate.IP2<Long, Boolean> mOnClickItem = ICallBackTemplate.emptyCallBackP2;
    private PersonModel mPersonModel;
    private OnLinePresenter mOnLinePresenter;

    public static final int MORE_TYPE_NEAR = 1;
    public static final int MORE_TYPE_GAME_GOD = 2;

    /**
     * The bind and create paths use the context and inflater set here, and the public constructor
     * leaves both unset, so the adapter should be built through this factory.
     */
    public static NearByPeopleListAdapterB createInstance(Activity activity){
        NearByPeopleListAdapterB adapter = new NearByPeopleListAdapterB();
        adapter.mContext = activity;
        adapter.mLayoutInflater = activity.getLayoutInflater();
        return adapter;
    }

    public NearByPeopleListAdapterB(){
        super();
        mPersonModel = MakeFriendsApplication.instance().getModel(PersonModel.class);
        // Any uid's status update rebinds the whole list, because rows are not looked up by uid
        // here.
        mOnLinePresenter = OnLinePresenter.createInstance(new OnLinePresenter.OnLinePresenterListenter() {
            @Override
            public void onUpdateOnLineStatus(long uid) {
                notifyDataSetChanged();
            }

        });
    }

    /**
     * Stops the presenter and unregisters this adapter; onReattach is the way back.
     */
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
        // Returns -1 when the position is out of range; onCreateViewHolder has no branch for -1.
        return mDatas!=null && mDatas.size()>position?mDatas.get(position).getItemViewType():-1;
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseHolder holder = null;
        if(viewType== R.layout.ww_werewolf_mainpage_nearby_people_item_b){
            View view = mLayoutInflater.inflate(R.layout.ww_werewolf_mainpage_nearby_people_item_b, parent, false);
            holder = new ViewItemHolder(view);
            holder.itemView.setOnClickListener(this);
        }else if(viewType==R.layout.ww_werewolf_mainpage_item_more_b){
            View view = mLayoutInflater.inflate(R.layout.ww_werewolf_mainpage_item_more_b, parent, false);
            holder = new ViewMoreHolder(view, MORE_TYPE_NEAR);
            holder.itemView.setOnClickListener(this);
        }else if(viewType==R.layout.ww_werewolf_mainpage_gamegod_item_b_empty){
            View view = mLayoutInflater.inflate(R.layout.ww_werewolf_mainpage_gamegod_item_b_empty, parent, false);
            holder = new ViewEmptyHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseHolder holder, int position) {
        if(holder instanceof ViewItemHolder){
            final ViewItemHolder itemHolder = (ViewItemHolder) holder;
            final BNearbyMainData data = (BNearbyMainData) mDatas.get(position);
            if(data!=null){
                // The boxed uid stored as the tag is what onClick reads back. This only works if
                // the row's root view has the id item_area.
                itemHolder.itemView.setTag(data.uid);
                Types.SPersonBaseInfo personBaseInfo = mPersonModel.getPersonBaseInfo(data.uid);
                if(personBaseInfo!=null){
                    Image.load(personBaseInfo.portrait, itemHolder.head);
                    itemHolder.name.setText(personBaseInfo.nickname);
                    int drawable = personBaseInfo.sex == Types.TSex.EMale? R.drawable.ww_male_icon2:R.drawable.ww_female_icon2;
                    Drawable sexDrawable = mContext.getResources().getDrawable(drawable);
                    sexDrawable.setBounds(0, 0, sexDrawable.getMinimumWidth(), sexDrawable.getMinimumHeight());
                    itemHolder.name.setCompoundDrawables(null, null, sexDrawable, null);
                }else{
                    itemHolder.head.setImageDrawable(null);
                    itemHolder.name.setText("");
                    itemHolder.name.setCompoundDrawables(null, null, null, null);
                }
                itemHolder.head.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PersonInfoActivity.navigateFrom(mContext, data.uid);
                        ABTestStatisticHelper.start().addFunctionId("header").addTabId(2).end();
                    }
                });

                itemHolder.distance.setText(BStyleHelper.getDistance(data.dist));
                // A status of "in game" shows the game-type button. Any other status, including
                // one not yet fetched, shows the chat button. Each bind also logs the matching
                // show statistic.
                Types.SUserOnlineStatus status = mOnLinePresenter.getOnLineStatus(data.uid);
                boolean isInGame = MainPageHelper.isShowInGame(status);
                if (isInGame) {
                    ABTestStatisticHelper.start().addFunctionId("model_game_show").addTabId(2).end();

                    itemHolder.gameName.setBackgroundResource(R.drawable.ww_selector_mainpageb_gamegod_gamebnt_bk);
                    itemHolder.gameName.setText(WerewolfGameTypeUtils.getGameTypeStr(status.gameType, status.gameMode));
                    itemHolder.gameName.setTextColor(0xFFFEA631);

                } else {
                    ABTestStatisticHelper.start().addFunctionId("model_im_show").addTabId(2).end();

                    itemHolder.gameName.setBackgroundResource(R.drawable.ww_selector_mainpageb_gamegod_chat_bk);
                    itemHolder.gameName.setText("找TA聊");
                    itemHolder.gameName.setTextColor(mContext.getResources().getColorStateList(R.color.ww_main_b_chat_text_color));
                }
            }
        }else if(holder instanceof ViewMoreHolder){
            final ViewMoreHolder moreHolder = (ViewMoreHolder) holder;
            BMoreData data = (BMoreData) mDatas.get(position);
            // Hides both portraits first so a recycled card shows none left over. Then it shows
            // min(list size, 2): a list of 5 shows 2, and a list of 1 shows only the first. A
            // profile not yet cached leaves that portrait visible but unloaded.
            for (PersonCircleImageView portrait : moreHolder.portraits) {
                portrait.setVisibility(View.GONE);
            }
            int count = Math.min(FP.size(data.infoList), moreHolder.portraits.length);
            for(int i=0; i<count; i++){
                moreHolder.portraits[i].setVisibility(View.VISIBLE);
                Types.SPersonBaseInfo info = MakeFriendsApplication.instance().getModel(PersonModel.class).getPersonBaseInfo(data.infoList.get(i).uid);
                if(info!=null){
                    Image.load(info.portrait, moreHolder.portraits[i]);
                }
            }
        }else if(holder instanceof ViewEmptyHolder) {
            BEmptyData data = (BEmptyData) mDatas.get(position);
            ViewEmptyHolder viewEmptyHolder = (ViewEmptyHolder) holder;
            // Type 1 shows the loading state; any other type shows the refresh state with its
            // text.
            if(data.type == 1) {
                viewEmptyHolder.emptyView.showLoading();
            } else {
                viewEmptyHolder.emptyView.showRefresh();
                viewEmptyHolder.textView.setText("附近暂无狼友");
            }
        }
    }

    /**
     * Linear scan over the player rows only; the "more" and empty rows never match.
     */
    private boolean inDatas(long uid){
        boolean in = false;
        for(BaseAdapterData d:mDatas){
            if(d instanceof BNearbyMainData && ((BNearbyMainData) d).uid == uid){
                in = true;
                break;
            }
        }
        return in;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Sends one batched request with the uids of the player rows, in list order.
     */
    private void requestOnLineStatus(){
        List<Long> uids = new ArrayList<Long>();
        for (BaseAdapterData data : mDatas) {
            if(data instanceof BNearbyMainData){
                uids.add(((BNearbyMainData) data).uid);
            }
        }
        mOnLinePresenter.requestOnLineStatus(uids);
    }

    public void setItemDatas(List<BaseAdapterData> datas){
        // Skips the work when CollectionsUtil.equals reports the lists equal. A null list empties
        // the adapter and sends no status request.
        if(!CollectionsUtil.equals(datas, mDatas)) {
            mDatas.clear();
            if(datas!=null){
                mDatas.addAll(datas);
                requestOnLineStatus();
            }
            notifyDataSetChanged();
        }
    }

    public void setOnClickItem(ICallBackTemplate.IP2<Long, Boolean> l){
        if(l==null){
            mOnClickItem = ICallBackTemplate.emptyCallBackP2;
        }else {
            mOnClickItem = l;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.item_area:
                try {
                    // A null or non-Long tag throws here, and the catch below ends the click with
                    // nothing done.
                    long uid = (Long) v.getTag();
                    Types.SUserOnlineStatus status = mOnLinePresenter.getOnLineStatus(uid);
                    mOnClickItem.onCallBack(uid, MainPageHelper.isShowInGame(status));
                    // The position is 1-based because it is counted before the match test. The
                    // first row gives 1, the third gives 3, and a uid not in the list gives the
                    // list size. Non-player rows ahead of the match are counted too.
                    int position = 0;
                    if (!FP.empty(mDatas)) {
                        for (BaseAdapterData data : mDatas) {
                            position++;
                            if (data != null && data instanceof BNearbyMainData && ((BNearbyMainData) data).uid == uid) {
                                break;
                            }
                        }
                    } else {
                        LogFacade.error(this, "[onClick] empty data");
                    }
                    boolean isInGame = MainPageHelper.isShowInGame(status);
                    if (isInGame) {
                        ABTestStatisticHelper.start().addPosition(position).addFunctionId("game_ent").addTabId(2).end();
                    } else {
                        ABTestStatisticHelper.start().addPosition(position).addFunctionId("im_ent").addTabId(2).end();
                    }
                    // Refreshes this player's status after the click, so the next bind reflects
                    // any change.
                    mOnLinePresenter.requestOnLineStatus(uid);
                } catch (Exception e) {
                }
                break;
            case R.id.item_b_more_area:
                BNearbyPeopleActivity.navigateFrom(v.getContext());
                ABTestStatisticHelper.start().addFunctionId("more").addTabId(2).end();
                break;
        }
    }

    public abstract static class BaseHolder extends RecyclerView.ViewHolder{
        public BaseHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holds the avatar, name, distance and action views of one player row, looked up once when the
     * row is inflated.
     */
    public final class ViewItemHolder extends BaseHolder{

        public ImageView head;
        public TextView name;
        public TextView distance;
        public TextView gameName;

        public ViewItemHolder(View view) {
            super(view);
            head = (ImageView) view.findViewById(R.id.head);
            name = (TextView) view.findViewById(R.id.name);
            distance = (TextView) view.findViewById(R.id.distance);
            gameName = (TextView) view.findViewById(R.id.game_name);
        }
    }

    /**
     * Builds the "more" card. This adapter always passes MORE_TYPE_NEAR, so the other branch is
     * only reached by callers elsewhere.
     */
    public static class ViewMoreHolder extends BaseHolder{

        public LinearLayout itemNearbyMoreArea;
        public PersonCircleImageView[] portraits = new PersonCircleImageView[2];

        /**
         * The type sets the title, background and vertical margins, given in dp and converted to
         * pixels. A type other than the two constants keeps the layout's own title and margins.
         */
        public ViewMoreHolder(View view, int type) {
            super(view);
            itemNearbyMoreArea = (LinearLayout) view.findViewById(R.id.item_b_more_area);
            portraits[0] = (PersonCircleImageView) view.findViewById(R.id.portrait_1);
            portraits[1] = (PersonCircleImageView) view.findViewById(R.id.portrait_2);

            TextView mTvType = (TextView) view.findViewById(R.id.tv_type);
            TextView mTvMoreTip = (TextView) view.findViewById(R.id.tv_more_tip);
            View mMoreContentMore = view.findViewById(R.id.more_content_more);

            LinearLayout.LayoutParams mTvMoreTipLp = (LinearLayout.LayoutParams) mTvMoreTip.getLayoutParams();
            LinearLayout.LayoutParams mMoreContentMoreLp = (LinearLayout.LayoutParams) mMoreContentMore.getLayoutParams();
            if (type == MORE_TYPE_NEAR) {
                mTvType.setText(R.string.ww_nearby_people);
                itemNearbyMoreArea.setBackgroundResource(R.drawable.ww_mainpage_b_nearby_people_bk);
                mTvMoreTipLp.topMargin = DimensionUtil.dipToPx(20);
                mTvMoreTipLp.bottomMargin = DimensionUtil.dipToPx(10);
                mMoreContentMoreLp.topMargin = DimensionUtil.dipToPx(45);
            } else if (type == MORE_TYPE_GAME_GOD) {
                mTvType.setText(R.string.ww_game_god);
                itemNearbyMoreArea.setBackgroundResource(R.color.ww_transparent);
                mTvMoreTipLp.topMargin = DimensionUtil.dipToPx(7);
                mTvMoreTipLp.bottomMargin = DimensionUtil.dipToPx(7);
                mMoreContentMoreLp.topMargin = DimensionUtil.dipToPx(25);
            }

            // The layout params are applied again so the changed margins take effect.
            mTvMoreTip.setLayoutParams(mTvMoreTipLp);
            mMoreContentMore.setLayoutParams(mMoreContentMoreLp);
        }
    }

    /**
     * Fields are package-private and read only by onBindViewHolder; the ImageView is looked up but
     * not used in this code.
     */
    public static final class ViewEmptyHolder extends BaseHolder{
        WerewolfEmptyView emptyView;
        TextView textView;
        ImageView imageView;

        public ViewEmptyHolder(View view) {
            super(view);
            emptyView = (WerewolfEmptyView)view.findViewById(R.id.empty_view);
            textView = (TextView)view.findViewById(R.id.tv_refresh);
            imageView = (ImageView)view.findViewById(R.id.iv_loading);

        }
    }

    @Override
    public void onUserBaseInfoFetchedNotification(Types.SPersonBaseInfo personBaseInfo) {
        // Rebinds only when the fetched profile belongs to a player row here, so profiles for
        // other screens cause no redraw.
        if(personBaseInfo!=null && inDatas(personBaseInfo.uid)){
            notifyDataSetChanged();
        }
    }
}
