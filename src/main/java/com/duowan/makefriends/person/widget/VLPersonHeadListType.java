/*
 * Builds and fills the header row of a person's profile list. onViewCreate inflates the row, finds
 * its child views once and keeps them in a Holder stored as the view's tag, and wires two radio
 * buttons that switch the page of a hosting PersonInfoActivity. onViewUpdate reads that Holder
 * back and hands the PersonInfo's inner info and anonymous flag to updateView. updateView fills
 * the name, portrait, sex icon, activity badge, city and the login-time/distance area. Anonymous
 * display swaps in the fake name and portrait and hides the time/distance area, which is also
 * hidden on the viewer's own profile.
 */
package com.duowan.makefriends.person.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.LocationLogic;
import com.duowan.makefriends.common.StatisticsLogic;
import com.duowan.makefriends.engagement.EngagementMainActivity;
import com.duowan.makefriends.msg.util.TimeUtil;
import com.duowan.makefriends.person.PersonInfoActivity;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.person.data.PersonInfo;
import com.duowan.makefriends.photo.PhotoUtil;
import com.duowan.makefriends.room.RoomChatActivity;
import com.duowan.makefriends.util.Image;
import com.duowan.makefriends.util.NetworkUtils;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.vl.VLListView;

import nativemap.java.NativeMapModel;
import nativemap.java.Types;

/**
 * Row type for the profile list; creation and update are split so views are looked up once and
 * filled again on every update.
 */
public class VLPersonHeadListType implements VLListView.VLListViewType<PersonInfo> {

    @Override
    public View onViewCreate(final VLListView listView, int position, LayoutInflater inflater, PersonInfo data, Object extra) {
        // No parent is passed, so the inflated root has no parent to resolve its XML layout
        // attributes against.
        View convertView = inflater.inflate(R.layout.person_header_2, null, false);
        final Holder holder = new Holder();
        holder.userInfoButton = (RadioButton) convertView.findViewById(R.id.person_info);
        holder.topicButton = (RadioButton) convertView.findViewById(R.id.person_info_mode);
        holder.portraitImageView = (PersonCircleImageView) convertView.findViewById(R.id.iv_portrait);
        holder.imageSex = (ImageView) convertView.findViewById(R.id.person_info_sex);
        holder.personAddress = (TextView) convertView.findViewById(R.id.person_address);
        holder.nickTextView = (TextView) convertView.findViewById(R.id.tv_nick);
        holder.makeFriendsActingView = convertView.findViewById(R.id.make_friends_act_ing);
        holder.mMakeFriendsActText = (TextView) convertView.findViewById(R.id.make_friends_act_text);
        holder.mPersonDistance = (TextView) convertView.findViewById(R.id.person_distance);
        holder.mPersonLoginTime = (TextView) convertView.findViewById(R.id.person_login_time);
        holder.divider = (TextView) convertView.findViewById(R.id.tv_div);
        holder.mPersonTimeDisArea = convertView.findViewById(R.id.person_time_dis_area);
        holder.anonymousTip = convertView.findViewById(R.id.tv_anonymous_tip);
        // The topic button starts checked before any data is bound.
        holder.topicButton.setChecked(true);
        holder.userInfoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.topicButton.setChecked(true);
                // The context is checked with instanceof, so the header can sit in another screen
                // without a failing cast; this button asks for page 0, the topic button for page
                // 1.
                if (listView.getContext() instanceof PersonInfoActivity) {
                    ((PersonInfoActivity) listView.getContext()).updatePage(0);
                }
            }
        });

        holder.topicButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.topicButton.setChecked(true);
                if (listView.getContext() instanceof PersonInfoActivity) {
                    ((PersonInfoActivity) listView.getContext()).updatePage(1);
                }
            }
        });

        // The Holder is stored as the tag so onViewUpdate can reach the child views without
        // searching the tree again.
        convertView.setTag(holder);
        return convertView;
    }

    @Override
    public void onViewUpdate(VLListView listView, int position, View view, PersonInfo data, Object extra) {
        // A missing view, tag, data or data.info leaves the row showing whatever it last showed.
        if (view != null) {
            Holder holder = (Holder) view.getTag();
            if (holder != null) {
                if (data != null && data.info != null) {
                    updateView(data.info, holder, data.anonymous);
                }
            }
        }
    }

    /**
     * Child views of one header row, filled in onViewCreate and read in onViewUpdate.
     */
    class Holder {
        View makeFriendsActingView;
        TextView mMakeFriendsActText;
        TextView mPersonDistance;
        TextView mPersonLoginTime;
        ImageView imageSex;
        RadioButton userInfoButton;
        RadioButton topicButton;
        TextView nickTextView;
        PersonCircleImageView portraitImageView;
        TextView personAddress;
        TextView divider;
        View mPersonTimeDisArea;
        View anonymousTip;
    }

    /**
     * Picks the activity badge from actInfo.actType: candidate gives the waiting text, compere,
     * guest or plain user give the make-friend text, in-room gives the in-room text, each with its
     * own background. A null actInfo or any other type hides the badge.
     */
    private void setInActViewState(final Types.SPersonInfo personInfo, Holder holder) {
        boolean bIsAct = false;
        int bkDrawable = 0;
        int actTextActRes = R.string.person_action_makefriend;
        if (personInfo.actInfo == null) {
            bIsAct = false;
        } else {
            if (personInfo.actInfo.actType == Types.TUserActType.EUserActAsCandidate) {
                bIsAct = true;
                bkDrawable = R.drawable.person_activity_bk_candidate;
                actTextActRes = R.string.person_action_waiting;
            } else if (personInfo.actInfo.actType == Types.TUserActType.EUserActAsCompere // 主持
                    || personInfo.actInfo.actType == Types.TUserActType.EUserActAsGuest // 嘉宾
                    || personInfo.actInfo.actType == Types.TUserActType.EUserActAsUser) { // 普通用户（观众）
                bIsAct = true;
                bkDrawable = R.drawable.person_activity_bk_guest;
                actTextActRes = R.string.person_action_makefriend;
            } else if (personInfo.actInfo.actType == Types.TUserActType.EUserActInRoom) {
                bIsAct = true;
                bkDrawable = R.drawable.person_activity_bk_in_room;
                actTextActRes = R.string.person_action_inroom;
            }
        }
        if (bIsAct) {
            holder.makeFriendsActingView.setVisibility(View.VISIBLE);
            holder.makeFriendsActingView.setBackgroundResource(bkDrawable);
            holder.mMakeFriendsActText.setText(actTextActRes);
            // The listener is set again on each update and captures this personInfo, so a tap uses
            // the data from the most recent update.
            holder.makeFriendsActingView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Without a network only a toast is shown and no screen is opened.
                    if (!NetworkUtils.isNetworkAvailable(view.getContext())) {
                        Toast.makeText(view.getContext(), R.string.network_not_available, Toast.LENGTH_SHORT).show();
                    } else {
                        if (personInfo != null) {
                            if (personInfo.actInfo != null) {
                                // An in-room user opens room chat with an SRoomId built from sid,
                                // ssid and roomId, passing the portrait or an empty string when
                                // baseInfo is null.
                                if (personInfo.actInfo.actType == Types.TUserActType.EUserActInRoom) {
                                    Types.SRoomId roomId = new Types.SRoomId();
                                    roomId.sid = personInfo.actInfo.sid;
                                    roomId.ssid = personInfo.actInfo.ssid;
                                    roomId.vid = personInfo.actInfo.roomId;
                                    RoomChatActivity.navigateFrom(view.getContext(), roomId, personInfo.baseInfo != null ? personInfo.baseInfo.portrait : "");
                                } else if (personInfo.actInfo.actType != Types.TUserActType.EUserActNone) {
                                    StatisticsLogic.getInstance().setJoinChannelType("follow");
                                    EngagementMainActivity.navigateFrom(view.getContext(), personInfo.actInfo.sid, personInfo.actInfo.ssid, "", "");
                                }
                            }
                        }
                    }
                }
            });
        } else {
            holder.makeFriendsActingView.setVisibility(View.GONE);
        }
    }


    /**
     * Fills name, portrait, portrait tap action and sex icon; a null baseInfo leaves all of them
     * unchanged.
     */
    private void updatePersonInfoView(Types.SPersonBaseInfo personBaseInfo, final Holder holder, boolean anonymous) {
        if (personBaseInfo != null) {
            String displayPortrait = personBaseInfo.portrait;
            if (anonymous) {
                // An empty fake name keeps whatever nickname text the view already had, while the
                // fake portrait is used either way.
                if (!personBaseInfo.fakeName.isEmpty()) {
                    holder.nickTextView.setText(personBaseInfo.fakeName);
                }
                displayPortrait = personBaseInfo.fakePortrait;
            } else {
                holder.nickTextView.setText(personBaseInfo.nickname);
            }

            Image.loadTopicPortrait(displayPortrait, holder.portraitImageView, personBaseInfo.sex == Types.TSex.EMale);
            // A final copy is needed so the click listener can capture the portrait chosen above.
            final String finalDisplayPortrait = displayPortrait;
            PersonModel personModel = VLApplication.instance().getModelManager().getModel(PersonModel.class);
            // On another user's profile a tap opens the photo viewer on the displayed portrait,
            // which is the fake one when anonymous. On the viewer's own profile it opens the
            // portrait-upload dialog instead.
            if (!personModel.isMySelf(personBaseInfo.uid)) {
                holder.portraitImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PhotoUtil.visitPhotoView(view.getContext(), false, finalDisplayPortrait);
                    }
                });
            } else {
                holder.portraitImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (view.getContext() instanceof PersonInfoActivity) {
                            PersonInfoActivity activity = (PersonInfoActivity) view.getContext();
                            activity.showSelectPortraitDialog(view.getResources().getString(R.string.person_please_upload_real_info));
                        }
                    }
                });
            }

            // Values are compared with getValue; anything other than male gets the female icon.
            if (personBaseInfo.sex.getValue() == Types.TSex.EMale.getValue()) {
                holder.imageSex.setImageResource(R.drawable.common_male_with_border);
            } else {
                holder.imageSex.setImageResource(R.drawable.common_female_with_border);
            }
        }
    }

    /**
     * Fills the whole header: name and portrait first, then badge, city, anonymous tip and the
     * time/distance area.
     */
    private void updateView(Types.SPersonInfo personInfo, final Holder holder, boolean anonymous) {

        if (personInfo == null || holder == null)
            return;

        updatePersonInfoView(personInfo.baseInfo, holder, anonymous);
        setInActViewState(personInfo, holder);

        // A non-empty LBS city wins; otherwise province and city from datingInfo are turned into a
        // string. With neither, the address keeps its previous text.
        if (personInfo.baseInfo != null &&  personInfo.baseInfo.lbsCity != null && !personInfo.baseInfo.lbsCity.isEmpty()) {
            holder.personAddress.setText(personInfo.baseInfo.lbsCity);
        } else if (personInfo.datingInfo != null) {
            holder.personAddress.setText(NativeMapModel.getCityStr((int) personInfo.datingInfo.province, (int) personInfo.datingInfo.city));
        }
        // The anonymous tip is shown only on the viewer's own profile.
        if (VLApplication.instance().getModelManager().getModel(PersonModel.class).isMySelf(personInfo.uid)) {
            holder.anonymousTip.setVisibility(View.VISIBLE);
        } else {
            holder.anonymousTip.setVisibility(View.GONE);
        }
        // Login time and distance are shown only for another user who is not displayed
        // anonymously.
        if (!VLApplication.instance().getModelManager().getModel(PersonModel.class).isMySelf(personInfo.uid) && !anonymous) {
            holder.mPersonTimeDisArea.setVisibility(View.VISIBLE);
            holder.mPersonLoginTime.setText(TimeUtil.getInstance().getLastLoginTime_SameWithFirstTime(personInfo.lastLoginTime));
            Types.SPersonInfo myinfo = VLApplication.instance().getModelManager().getModel(PersonModel.class).getMyPersonInfo();
            // A longitude and latitude that are both zero count as an unknown location on either
            // side, and so does a missing own info; the distance is then blank.
            if (myinfo == null || (myinfo.lang == 0 && myinfo.lat == 0) || (personInfo.lang == 0 && personInfo.lat == 0)) {
                holder.mPersonDistance.setText("");
            } else {
                // The result is divided by 1000 and shown as km with two decimals, so 1234.0
                // becomes "1.23km". String.format uses the default locale, so the decimal mark can
                // differ.
                double dis = LocationLogic.getDistanceFromLongLat(myinfo.lang, myinfo.lat, personInfo.lang, personInfo.lat) / 1000.0;
                holder.mPersonDistance.setText(String.format("%.2fkm", dis));
            }
            // The divider appears only when both the login time and the distance have text.
            if (!holder.mPersonLoginTime.getText().toString().equals("") && !holder.mPersonDistance.getText().toString().equals("")) {
                holder.divider.setVisibility(View.VISIBLE);
            } else {
                holder.divider.setVisibility(View.GONE);
            }
        } else {
            holder.mPersonTimeDisArea.setVisibility(View.GONE);
        }
    }
}
