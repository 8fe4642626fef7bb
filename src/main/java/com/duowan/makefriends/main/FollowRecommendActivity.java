/*
 * Shows a list of recommended users and lets the viewer follow or unfollow each one from its row.
 * onCreate builds the list and a loading animator, then query sends one recommendation request.
 * That request's reply drops the viewer and users already subscribed to, fills rows from cached
 * profile data and switches the animator to content, empty or failure. Profiles that arrive later,
 * and follow or unfollow results, are matched by uid against mFollowRecommendTypeDatas, and the
 * matching row is redrawn in place. VLFollowRecommendType inflates and binds each row, and its
 * follow button calls back into onItemFollowClick.
 */
package com.duowan.makefriends.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.CustomStateButton;
import com.duowan.makefriends.common.MFTitle;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.ui.widget.EmptyView;
import com.duowan.makefriends.common.util.PersonUtils;
import com.duowan.makefriends.main.widget.CommonViewFactory;
import com.duowan.makefriends.main.widget.LoadingAnimator;
import com.duowan.makefriends.msg.model.RelationModel;
import com.duowan.makefriends.msg.notification.RelationCallback;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.person.layout.PersonGenderAgeLayout;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.vl.VLListView;

import java.util.ArrayList;
import java.util.List;

import nativemap.java.SmallRoomFansModel;
import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;
import nativemap.java.callback.SmallRoomFansModelCallback;

public class FollowRecommendActivity extends MakeFriendsActivity implements RelationCallback.FollowCallback, NativeMapModelCallback.UserBaseInfoFetchedNotification {

    private static final String TAG = "FollowRecommendActivity";
    private static final int PAGE_SIZE = 20;

    private LoadingAnimator loadingAnimator;
    private VLListView listView;

    /**
     * Reply handler for the recommendation request; it removes itself from SmallRoomFansModel as
     * soon as it fires, and onDestroy removes it as well in case no reply came before the screen
     * closed.
     */
    private SmallRoomFansModelCallback.SendQueryRecommendUsersReqCallback mSendQueryRecommendUsersReqCallback = new SmallRoomFansModelCallback.SendQueryRecommendUsersReqCallback() {

        @Override
        public void sendQueryRecommendUsersReq(Types.TRoomResultType code, List<Types.SFansRecommendUser> users) {
            Log.d(TAG, "sendQueryRecommendUsersReq callback:" + code.toString() + " size=" + users.size());
            SmallRoomFansModel.removeCallback(this);
            // The activity may be closing by the time the reply arrives, so touching its views is
            // skipped.
            if (isFinishing()) {
                return;
            }

            // Snapshot of the viewer's subscriptions, taken once per reply and used below to drop
            // users who are already followed.
            List<Long> subscribeList = mRelationModel.getMySubscribes();

            resetList();

            // Only an OK result rebuilds the list; any other code shows the failure view, whose
            // reload shows loading and queries again.
            if (code == Types.TRoomResultType.kRoomResultTypeOk) {
                mFollowRecommendTypeDatas.clear();
                for (int i = 0; i < users.size(); i++) {
                    boolean isMe = mPersonModel.isMySelf(users.get(i).uid);
                    // Filter example: for a reply with uids A (the viewer), B (already subscribed)
                    // and C, only C becomes a row.
                    if (!isMe && !subscribeList.contains(users.get(i).uid)) {
                        VLFollowRecommendType.TypeData typeData = new VLFollowRecommendType.TypeData();
                        typeData.introduction = users.get(i).memo;
                        typeData.uid = users.get(i).uid;
                        // Profile fields come from cached base info when it exists; when it is
                        // null they stay null or default (male, age 0) until
                        // onUserBaseInfoFetchedNotification fills them in.
                        Types.SPersonBaseInfo baseInfo = mPersonModel.getPersonBaseInfo(users.get(i).uid);
                        if (baseInfo != null) {
                            typeData.nickName = baseInfo.nickname;
                            typeData.portraitUrl = baseInfo.portrait;
                            typeData.sex = baseInfo.sex;
                            typeData.age = PersonUtils.getAge(baseInfo.birthday);
                        }
                        mFollowRecommendTypeDatas.add(typeData);
                    }
                }
                if (mFollowRecommendTypeDatas.isEmpty()) {
                    loadingAnimator.showEmpty();
                } else {
                    // After the clear, rows are added in the same order as
                    // mFollowRecommendTypeDatas, so an index into that list is also the row index
                    // that updateDataItemOfIndex uses.
                    listView.dataClear();
                    listView.datasAddTail(VLFollowRecommendType.class, mFollowRecommendTypeDatas);
                    listView.dataCommit(0);
                    loadingAnimator.showContent();
                }
            } else {
                loadingAnimator.showFailure();
            }
        }
    };

    /**
     * Backing data for the rows; index i here is row i in listView, which the profile and follow
     * callbacks rely on when they redraw by index.
     */
    private List<VLFollowRecommendType.TypeData> mFollowRecommendTypeDatas = new ArrayList<VLFollowRecommendType.TypeData>();

    private int mPageNum = 0;
    private RelationModel mRelationModel;
    private PersonModel mPersonModel;

    public static void navigateFrom(Context context) {
        Intent intent = new Intent(context, FollowRecommendActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRelationModel = MakeFriendsApplication.instance().getModel(RelationModel.class);
        mPersonModel = MakeFriendsApplication.instance().getModel(PersonModel.class);
        setContentView(R.layout.ww_loading_animator);
        MFTitle title = (MFTitle) findViewById(R.id.title);
        title.setTitle(R.string.ww_main_follow_recommend_title);
        title.setLeftBtn(R.drawable.ww_common_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The list is built in code and handed to the loading animator as its content view,
        // instead of being placed in the layout.
        listView = new VLListView(this);
        listView.listView().setSelector(R.drawable.ww_common_empty_list_selector);
        listView.listView().setDrawSelectorOnTop(false);
        listView.listView().setCacheColorHint(getResources().getColor(R.color.ww_transparent));
        listView.listView().setDivider(null);
        listView.setBackgroundColor(getResources().getColor(R.color.ww_common_bg_default));
        listView.listView().setScrollingCacheEnabled(false);

        listView.listView().setHeaderDividersEnabled(false);
        listView.listView().setFooterDividersEnabled(false);
        ColorDrawable colorDrawable = new ColorDrawable(0xffd3d3d3);
        listView.listView().setDivider(colorDrawable);
        listView.listView().setDividerHeight(1);

        loadingAnimator = (LoadingAnimator) findViewById(R.id.list_loading_animator);
        loadingAnimator.setViewFactory(new CommonViewFactory(this) {

            @Override
            protected void reload() {
                loadingAnimator.showLoading();
                query(true);
            }

            @Override
            protected View createContentView(Context context) {
                return listView;
            }

            @Override
            protected View createEmptyView(Context context) {
                EmptyView emptyView = new EmptyView(context);
                emptyView.changeEmptyTheme(11);
                return emptyView;
            }
        });
        loadingAnimator.showLoading();
        query(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mSendQueryRecommendUsersReqCallback != null){
            // Covers the case where the request never got a reply before the screen closed; after
            // a normal reply the handler has already removed itself.
            SmallRoomFansModel.removeCallback(mSendQueryRecommendUsersReqCallback);
        }
    }

    /**
     * Sends one recommendation request through mSendQueryRecommendUsersReqCallback; the reply
     * rebuilds the whole list rather than appending to it.
     */
    private void query(boolean refresh) {
        if (refresh) {//下拉刷新
            mPageNum = 0;
        } else {//上拉刷新
            mPageNum++;
        }
        //查询推荐用户列表
        SmallRoomFansModel.sendQueryRecommendUsersReq(mSendQueryRecommendUsersReqCallback);
    }

    /**
     * This screen installs no list footer, so the null check keeps this call from failing; if a
     * footer is added, its loading state is reset on each reply.
     */
    private void resetList() {
        if (listView.getListFooter() != null) {
            listView.getListFooter().reset();
        }
    }


    @Override
    public void onUserBaseInfoFetchedNotification(Types.SPersonBaseInfo baseInfo) {
        if (baseInfo != null) {
            for (int i = 0; i < mFollowRecommendTypeDatas.size(); i++) {
                if (mFollowRecommendTypeDatas.get(i).uid == baseInfo.uid) {
                    mFollowRecommendTypeDatas.get(i).nickName = baseInfo.nickname;
                    mFollowRecommendTypeDatas.get(i).sex = baseInfo.sex;
                    mFollowRecommendTypeDatas.get(i).age = PersonUtils.getAge(baseInfo.birthday);
                    mFollowRecommendTypeDatas.get(i).portraitUrl = baseInfo.portrait;
                    listView.updateDataItemOfIndex(VLFollowRecommendType.class, i, mFollowRecommendTypeDatas.get(i));
                    break;
                }
            }
        }
    }

    @Override
    public void onCancelFollow(long uid, boolean succ, int errCode) {
        for (int i = 0; i < mFollowRecommendTypeDatas.size(); i++) {
            if (mFollowRecommendTypeDatas.get(i).uid == uid) {
                if (succ) {
                    mFollowRecommendTypeDatas.get(i).isFollow = false;
                    listView.updateDataItemOfIndex(VLFollowRecommendType.class, i, mFollowRecommendTypeDatas.get(i));
                    Toast.makeText(this, R.string.ww_cancel_follow_succ, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, R.string.ww_cancel_follow_fail, Toast.LENGTH_SHORT).show();
                }
                break;
            }
        }
    }

    @Override
    public void onFollow(long uid, boolean succ, int errCode) {
        for (int i = 0; i < mFollowRecommendTypeDatas.size(); i++) {
            if (mFollowRecommendTypeDatas.get(i).uid == uid) {
                if (succ) {
                    mFollowRecommendTypeDatas.get(i).isFollow = true;
                    listView.updateDataItemOfIndex(VLFollowRecommendType.class, i, mFollowRecommendTypeDatas.get(i));
                    Toast.makeText(this, R.string.ww_follow_succ, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, R.string.ww_follow_fail, Toast.LENGTH_SHORT).show();
                }
                break;
            }
        }
    }

    @SuppressWarnings("UnusedDeclaration")// Called by VLFollowRecommendType
    public void onItemFollowClick(long uid) {
        boolean isFollow = mRelationModel.hasFollow(uid);
        if (!isFollow) {
            VLApplication.instance().getModel(RelationModel.class).follow(uid);
        } else {
            VLApplication.instance().getModel(RelationModel.class).cancelFollow(uid);
        }
    }

    public static class VLFollowRecommendType implements VLListView.VLListViewType<VLFollowRecommendType.TypeData> {
        /**
         * Per-row data; it defaults to not followed, male and age 0 until profile data is copied
         * in.
         */
        public static class TypeData {
            public String portraitUrl;
            public String nickName;
            public String introduction;
            public boolean isFollow = false;
            public int age;
            public Types.TSex sex = Types.TSex.EMale;
            public long uid;
        }

        static class Holder {
            ImageView portrait;
            TextView username;
            TextView roomIntroduce;
            CustomStateButton followBnt;
            PersonGenderAgeLayout genderAgeLayout;
        }

        @Override
        public View onViewCreate(VLListView listView, int pos, LayoutInflater inflater, TypeData data, Object customize) {
            View itemView = inflater.inflate(R.layout.ww_follow_recommend_item, null);
            Holder holder = new Holder();
            holder.portrait = (ImageView) itemView.findViewById(R.id.portrait);
            holder.followBnt = (CustomStateButton) itemView.findViewById(R.id.followbnt);
            holder.username = (TextView) itemView.findViewById(R.id.user_name);
            holder.genderAgeLayout = (PersonGenderAgeLayout) itemView.findViewById(R.id.age_sex);
            holder.roomIntroduce = (TextView) itemView.findViewById(R.id.room_introduce);
            holder.followBnt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Long uid = (Long) v.getTag();

                    // The tag is null until onViewUpdate has bound the row. The cast of the view's
                    // context to this activity is wrapped, so a row shown in another context only
                    // prints the exception.
                    if (uid != null) {
                        try {
                            ((FollowRecommendActivity) v.getContext()).onItemFollowClick(uid);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });

            holder.followBnt.setCustomState(R.attr.state_off);
            itemView.setTag(holder);
            return itemView;
        }

        @Override
        public void onViewUpdate(VLListView listView, int pos, View view, TypeData data, Object customize) {
            // Binds one row: it stores the uid on the follow button for the click listener, loads
            // the portrait, and sets the button's text and state from isFollow.
            Holder holder = (Holder) view.getTag();

            if (holder != null) {
                holder.followBnt.setTag((Long) data.uid);
                if (holder.portrait != null) {
                    Image.loadPortrait(data.portraitUrl, holder.portrait);
                }
                if (data.nickName != null) {
                    holder.username.setText(data.nickName);
                }
                holder.genderAgeLayout.setGenderAgeView(data.sex.getValue(),data.age);

                if (data.introduction != null) {
                    holder.roomIntroduce.setText(data.introduction);
                }

                // Example: after a successful onFollow sets isFollow to true, the redraw shows the
                // followed text with state_on; a successful unfollow returns the button to
                // state_off.
                if (data.isFollow) {
                    holder.followBnt.setText(R.string.ww_str_followed);
                    holder.followBnt.setCustomState(R.attr.state_on);
                } else {
                    holder.followBnt.setText(R.string.ww_str_follow);
                    holder.followBnt.setCustomState(R.attr.state_off);
                }
            }
        }
    }
}
