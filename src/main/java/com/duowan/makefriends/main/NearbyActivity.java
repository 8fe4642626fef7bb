/*
 * Shows a pull-to-refresh list of nearby users and lets the viewer open a user's profile or enter
 * the room that user is in. query asks MainModel for nearby data: a refresh replaces the list, a
 * pull-up appends to it, and in both cases the header or footer indicator is reset afterwards.
 * Profiles that arrive later are attached to the matching row by uid, and that row is redrawn.
 * VLNearbyType binds each NearbyInfo to a row, choosing the city label, the room-owner badge and
 * the separator lines.
 */
package com.duowan.makefriends.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.LocationLogic;
import com.duowan.makefriends.common.MFTitle;
import com.duowan.makefriends.common.StatisticsLogic;
import com.duowan.makefriends.common.VLListFooterCommon;
import com.duowan.makefriends.common.VLListHeaderCommon;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.ui.widget.EmptyView;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.common.util.StringUtils;
import com.duowan.makefriends.common.util.ToastUtil;
import com.duowan.makefriends.main.data.NearbyInfo;
import com.duowan.makefriends.main.widget.CommonViewFactory;
import com.duowan.makefriends.main.widget.LoadingAnimator;
import com.duowan.makefriends.person.PersonInfoActivity;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.person.layout.PersonGenderAgeLayout;
import com.duowan.makefriends.room.RoomChatActivity;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.vl.VLListView;

import java.util.List;

import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;

public class NearbyActivity extends MakeFriendsActivity implements NativeMapModelCallback.UserBaseInfoFetchedNotification{

    private VLListView listView;
    private LoadingAnimator loadingAnimator;
    
    /**
     * Starts this screen from any Context; no extras are passed.
     */
    public static void navigateFrom(Context from) {
        Intent intent = new Intent(from, NearbyActivity.class);
        from.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ww_loading_animator);
        MFTitle title = (MFTitle)findViewById(R.id.title);
        title.setTitle(R.string.ww_main_find_nearby);
        title.setLeftBtn(R.drawable.ww_common_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        
        listView = new VLListView(this);
        listView.listView().setSelector(R.drawable.ww_common_empty_list_selector);
        listView.listView().setDrawSelectorOnTop(false);
        listView.listView().setCacheColorHint(getResources().getColor(R.color.ww_transparent));
        listView.listView().setDivider(null);
        listView.setBackgroundColor(getResources().getColor(R.color.ww_common_bg_default));
        listView.listView().setScrollingCacheEnabled(false);
        
        // Pulling down on the header reloads from scratch; pulling up on the footer below asks for
        // the next batch.
        VLListHeaderCommon listHeader = new VLListHeaderCommon(0);
        listHeader.setPullDownRefreshListener(new VLListHeaderCommon.PullDownRefreshListener() {
            @Override
            public void onPullDownRefresh() {
               query(true);
            }
        });
        listView.setListHeader(listHeader);
        
        
        VLListFooterCommon listFooter = new VLListFooterCommon();
        listFooter.setPullUpRefreshHandler(new VLListFooterCommon.PullUpRefreshHandler() {

            @Override
            public void onPullUpToRefresh() {
                query(false);
            }
        });
        listView.setListFooter(listFooter);
        
        loadingAnimator = (LoadingAnimator) findViewById(R.id.list_loading_animator);
        loadingAnimator.setViewFactory(new CommonViewFactory(this) {
            
            @Override
            protected void reload() {
                query(true);
            }
            
            @Override
            protected View createContentView(Context context) {
                return listView;
            }
            
            @Override
            protected View createEmptyView(Context context) {
                EmptyView emptyView =  new EmptyView(context);
                emptyView.changeEmptyTheme(6);
                return emptyView;
            }
        });
        
        loadingAnimator.showLoading();
        query(true);
        
    }
    
    /**
     * isRefresh is inverted for MainModel, which receives true when loading more and false for a
     * refresh. The same flag then decides how results are merged and which indicator is reset.
     */
    private void query(final boolean isRefresh) {
        getModel(MainModel.class).queryNearby(!isRefresh, new Callbacks.NearbyUserInfoCallback() {
            @Override
            public void onNearbyCallbackSuccess(List<NearbyInfo> data) {
                dataSuccess(data, isRefresh);
                reset(isRefresh);

            }

            @Override
            public void onNearbyCallbackFail() {
                reset(isRefresh);
                if (isRefresh) {
                    loadingAnimator.showEmpty();
                }
            }
        });
    }
    
    /**
     * Merges one reply into the list. Example: a refresh with 3 items clears the list, adds 3 and
     * commits with 0, while a load-more with 3 items keeps the existing rows, appends 3 and
     * commits with 2. An empty reply shows the empty view on refresh and changes nothing on
     * load-more.
     */
    private void dataSuccess(List<NearbyInfo> data, boolean isRefresh) {
        if(isRefresh) {
            listView.dataClear();
        }
        if(!FP.empty(data)) {
            loadingAnimator.showContent();
            listView.datasAddTail(VLNearbyType.class, data);

            if(isRefresh) {
                listView.dataCommit(0);
            }else {
                listView.dataCommit(2);
            }

        }else {
            if(isRefresh) {
                loadingAnimator.showEmpty();
            }
        }
    }
    
    /**
     * Ends the pull indicator that started the request: the footer for load-more, the header for
     * refresh.
     */
    private void reset(boolean isRefresh) {
        if(listView != null) {
            if(!isRefresh) {
                listView.getListFooter().reset();
            }else {
                listView.getListHeader().reset();
            }
        }
    }

    @Override
    public void onUserBaseInfoFetchedNotification(Types.SPersonBaseInfo baseInfo) {
        if (baseInfo != null) {
            List<?> allData = listView.getAllDatas();
            if (allData == null || allData.size() == 0) {
                return;
            }
            for (int i = 0; i < allData.size(); i++) {
                NearbyInfo info = (NearbyInfo) allData.get(i);
                if (info == null || info.sNearbyInfo == null ) {
                    continue;
                }
                if (baseInfo.uid == info.sNearbyInfo.uid) {
                    info.baseInfo = baseInfo;
                    listView.updateDataItemOfIndex(VLNearbyType.class, i, info);
                    break;
                }
            }
        }
    }

    public static class VLNearbyType implements VLListView.VLListViewType<NearbyInfo> {

        static class Holder {
            ImageView portrait;
            ImageView roomOwer;
            TextView nickname;
            PersonGenderAgeLayout genderAgeLayout;
            TextView city;
            TextView signature;
            View item;
            View topLine;
            View bottomLine;
        }

        @Override
        public View onViewCreate(VLListView listView, int pos, LayoutInflater inflater, NearbyInfo data, Object customize) {
            View itemView = inflater.inflate(R.layout.ww_nearby_item, null);
            Holder holder = new Holder();
            holder.portrait = (ImageView) itemView.findViewById(R.id.iv_nearby_item_portrait);
            holder.nickname = (TextView) itemView.findViewById(R.id.tv_nearby_nickname);
            holder.genderAgeLayout = (PersonGenderAgeLayout) itemView.findViewById(R.id.gender_age);
            holder.roomOwer = (ImageView) itemView.findViewById(R.id.iv_room_ower);
            holder.city = (TextView) itemView.findViewById(R.id.tv_location);
            holder.signature = (TextView) itemView.findViewById(R.id.tv_signature);
            holder.topLine = itemView.findViewById(R.id.top_line);
            holder.item = itemView.findViewById(R.id.ll_item);
            holder.bottomLine = itemView.findViewById(R.id.view_nearby_bottom);

            itemView.setTag(holder);
            return itemView;
        }

        @Override
        public void onViewUpdate(final VLListView listView, final int pos, View view, final NearbyInfo data, Object customize) {
            if (view != null && view.getTag() instanceof Holder && data != null) {
                Holder holder = (Holder) view.getTag();
                if (data.sNearbyInfo != null) {
                    // The city label has three cases: no city gives the default-city text, a city
                    // equal to the viewer's located city gives the select-city text, and anything
                    // else shows the city name itself.
                    if (StringUtils.isNullOrEmpty(data.sNearbyInfo.city)) {
                        holder.city.setText(R.string.ww_topic_default_city);
                    } else if (!StringUtils.isNullOrEmpty(LocationLogic.getInstance().getCity()) && LocationLogic.getInstance().getCity().equals(data.sNearbyInfo.city)) {
                        holder.city.setText(R.string.ww_topic_select_city);
                    } else {
                        holder.city.setText(data.sNearbyInfo.city);
                    }

                    // The room-owner badge shows only when the user owns the room recorded for
                    // them.
                    if (data.sNearbyInfo.roomOwner == data.sNearbyInfo.uid) {
                        holder.roomOwer.setVisibility(View.VISIBLE);
                    } else {
                        holder.roomOwer.setVisibility(View.GONE);
                    }

                    // Listeners are re-created on every bind, so they capture this row's current
                    // data when the view is reused.
                    holder.portrait.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            StatisticsLogic.getInstance().reportEvent("v3.0_PeopleInfo_Nearby");
                            PersonInfoActivity.navigateFrom(listView.getContext(), data.sNearbyInfo.uid);
                        }
                    });

                    holder.item.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Entering a room needs both room ids to be non-zero. The owner's
                            // portrait is passed as the room icon if it is cached, or an empty
                            // string if not; without a room, a toast says the user is in no room.
                            if (data.sNearbyInfo.roomSid != 0 && data.sNearbyInfo.roomSsid != 0) {
                                Types.SPersonBaseInfo baseInfo2 = VLApplication.instance().getModelManager().getModel(PersonModel.class).getPersonBaseInfo(data.sNearbyInfo.roomOwner);
                                String icon = (baseInfo2 != null && !TextUtils.isEmpty(baseInfo2.portrait)) ? baseInfo2.portrait : "";
                                
                                StatisticsLogic.getInstance().reportEvent("v3.0_Enterrom_Nearby");
                                RoomChatActivity.navigateFrom(listView.getContext(), data.sNearbyInfo.roomSid, data.sNearbyInfo.roomSsid, icon);
                            } else {
                                ToastUtil.show(R.string.ww_nearby_no_in_room);
                            }
                        }
                    });

                }
                // Portrait, name, gender, age and signature come from NearbyInfo accessors and are
                // set even when sNearbyInfo is null.
                Image.loadPortrait(data.portrait(), holder.portrait);
                holder.nickname.setText(data.nickname());
                holder.genderAgeLayout.setGenderAgeView(data.genderValue(), data.age());
                holder.signature.setText(data.signature());

                // Only the first row shows a top line.
                if (pos == 0) {
                    holder.topLine.setVisibility(View.VISIBLE);
                } else {
                    holder.topLine.setVisibility(View.GONE);
                }

                // The bottom line is hidden on the last row: with 5 rows, pos 4 equals 5 - 1 and
                // hides it, while rows 0 to 3 show it.
                holder.bottomLine.setVisibility(pos == listView.getDataCount() - 1? View.GONE : View.VISIBLE);


            }

        }

    }
}
