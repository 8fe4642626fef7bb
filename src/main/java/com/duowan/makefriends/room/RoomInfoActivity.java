/*
 * Shows the details of the chat room the user is currently in: owner portrait, name, gender, fan
 * and flower counts, topic, introduction, coloured tags, address and managers, plus follow and
 * send-flower actions. onCreate takes a snapshot of the current room from RoomModel, finds the
 * views and calls refresh, which reads the room again and fills every view. refresh runs once more
 * when the edit screen returns. Follow and fan-count callbacks that arrive later update single
 * views, and they compare the uid they receive with the room owner. Other methods read
 * roomInfo.ownerInfo without checks and rely on onCreate finishing early when either is null.
 */
package com.duowan.makefriends.room;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.MFTitle;
import com.duowan.makefriends.common.MFToast;
import com.duowan.makefriends.common.StatisticsLogic;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.util.DimensionUtil;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.common.util.ToastUtil;
import com.duowan.makefriends.misc.FavouriteLogic;
import com.duowan.makefriends.msg.model.RelationModel;
import com.duowan.makefriends.msg.notification.RelationCallback;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.vl.VLDebug;
import com.duowan.makefriends.vl.VLResHandler;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import nativemap.java.SmallRoomModel;
import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;

public class RoomInfoActivity extends MakeFriendsActivity implements RelationCallback.FansCount, RelationCallback.FollowCallback , NativeMapModelCallback.UserBaseInfoFetchedNotification {

    private static String TAG = "makefriends.RoomInfoActivity";


    /**
     * Counts below 100000 show as plain digits. Larger counts show in units of ten thousand, cut
     * down by integer division, so 123456 becomes "12万". The view changes only for the room
     * owner's uid; the field has the same name as the parameter, so it is reached through this.
     */
    @Override
    public void onFansCount(long uid, int fansCount) {
        if (roomInfo.ownerInfo.ownerUid == uid) {
            if (fansCount < 100000) {
                this.fansCount.setText(String.valueOf(fansCount));
            } else {
                this.fansCount.setText(String.format("%s万", fansCount / 10000));
            }
        }
    }


    /**
     * Unfollow results for other users are ignored. On success it shows the fan count returned
     * with the result and unchecks the toggle; on failure nothing changes.
     */
    @Override
    public void onCancelFollow(long uid, boolean isSucc, int fansCount) {
        if (uid != roomInfo.ownerInfo.ownerUid) {
            return;
        }
        if (isSucc) {
            onFansCount(uid, fansCount);
            updateFollow(false);
        }
    }

    /**
     * Nicknames already added to the manager line by onUserBaseInfoFetchedNotification, so a
     * repeated notification for the same nickname adds nothing.
     */
    private HashSet<String> mManagers = new HashSet<>();

    /**
     * The null check is needed because favoriteToggle is only assigned once onCreate gets past its
     * early finish.
     */
    private void updateFollow(boolean follow) {
        if (favoriteToggle != null) {
            favoriteToggle.setChecked(follow);
        }
    }

    /**
     * Success for the owner shows a toast, the returned fan count and a checked toggle. Any other
     * combination, including a result about a different uid, shows the failure toast.
     */
    @Override
    public void onFollow(long uid, boolean isSucc, int fansCount) {
        if (uid == roomInfo.ownerInfo.ownerUid && isSucc) {
            ToastUtil.show(this, R.string.ww_follow_succ);
            onFansCount(uid, fansCount);
            updateFollow(true);
        } else {
            ToastUtil.show(this, R.string.ww_follow_fail);
        }
    }

    /**
     * Character range and ARGB colour of one tag inside the joined tag string. end is exclusive
     * and equals start plus length, so a four-character tag starting at 4 covers 4 to 8.
     */
    static class SpanInfo {
        public final int start;
        public final int end;
        public final int color;

        public SpanInfo(int start, int length, int color) {
            this.start = start;
            this.end = start + length;
            this.color = color;
        }
    }

    /**
     * Starts this screen with no extras; the room shown comes from RoomModel's current chat room,
     * not from the intent.
     */
    public static void navigateFrom(Context context) {
        Intent intent = new Intent(context, RoomInfoActivity.class);
        context.startActivity(intent);
    }


    /**
     * Room snapshot taken in onCreate and used by the click handlers and callbacks. refresh reads
     * a fresh copy into a local of the same name and does not update this field.
     */
    Types.SRoomInfo roomInfo;

    private TextView fansCount;
    private TextView ownerName;
    private TextView flowerCount;
    private TextView id;
    private ImageView ownerGender;
    private TextView titleName;
    private TextView roomTopic;
    private TextView roomTags;
    private TextView roomIntroduction;
    private ImageView portrait;
    private ImageView headerBackground;
    private ToggleButton favoriteToggle;
    private View roomAddressLayout;
    private TextView roomInfoAddress;

    private View roomManagerLayout;
    private TextView roomInfoManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        roomInfo = getModel(RoomModel.class).getCurrentChatRoom();
        // Without a current room or an owner, the screen closes before inflating anything.
        if (roomInfo == null || roomInfo.ownerInfo == null) {
            finish();
            return;
        }
        setContentView(R.layout.ww_room_info_activity);

        MFTitle title = (MFTitle) findViewById(R.id.roomInfoTitle);
        title.setLeftBtn(R.drawable.ww_common_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // && binds tighter than ||, so the edit button appears when the signed-in user is the
        // non-zero owner, or whenever SmallRoomModel.isRoomManager() is true. The edit screen's
        // return goes through onActivityResult, which refreshes.
        if (roomInfo.ownerInfo != null && roomInfo.ownerInfo.ownerUid != 0
                && roomInfo.ownerInfo.ownerUid == getModel(PersonModel.class).myUid() || SmallRoomModel.isRoomManager()) {
            title.setRightTextBtn(R.string.ww_room_edit, R.color.ww_main_title_text, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(RoomInfoActivity.this, EditInfoActivity.class);
                    startActivityForResult(intent, 0);
                }
            });
        }
        title.setCenterView(R.layout.ww_room_info_title);
        titleName = (TextView) title.getCenterView().findViewById(R.id.roomInfoTitleName);
        id = (TextView) title.getCenterView().findViewById(R.id.roomInfoTitleId);

        headerBackground = (ImageView) findViewById(R.id.roomInfoHeaderBackground);
        // Keeps the header at a 640:260 aspect ratio. A 1080-pixel-wide screen gives 1080*260/640
        // = 438 pixels after integer division.
        headerBackground.getLayoutParams().height = (DimensionUtil.getScreenWidth(this) * 260 / 640);

        portrait = (ImageView) findViewById(R.id.roomInfoPortrait);
        ownerGender = (ImageView) findViewById(R.id.roomInfoOwnerGender);
        ownerName = (TextView) findViewById(R.id.roomInfoOwnerName);
        flowerCount = (TextView) findViewById(R.id.roomInfoFlowerCount);
        fansCount = (TextView) findViewById(R.id.roomInfoFansCount);
        roomTopic = (TextView) findViewById(R.id.roomInfoTopic);
        roomTags = (TextView) findViewById(R.id.roomInfoTags);
        roomIntroduction = (TextView) findViewById(R.id.roomInfoIntroduction);
        roomAddressLayout = findViewById(R.id.roomAddressLayout);
        roomInfoAddress = (TextView) findViewById(R.id.roomInfoAddress);

        roomManagerLayout = findViewById(R.id.roomManagerLayout);
        roomInfoManager = (TextView) findViewById(R.id.roomInfoManager);

        findViewById(R.id.roomInfoSendFlower).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendFlower();
            }
        });
        favoriteToggle = (ToggleButton) findViewById(R.id.roomInfoFavoriteToggle);
        findViewById(R.id.roomInfoFavorite).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle's current state decides between unfollowing and following the owner.
                // The follow callbacks then set the toggle from the result.
                if (favoriteToggle.isChecked()) {
                    getModel(RelationModel.class).cancelFollow(roomInfo.ownerInfo.ownerUid);
                } else {
                    StatisticsLogic.getInstance().reportEvent("v3.0_Follow_Room");
                    getModel(RelationModel.class).follow(roomInfo.ownerInfo.ownerUid);
                }
            }
        });

        // Hides the follow and send-flower row when the user is viewing their own room.
        View ll = findViewById(R.id.ll_favorite_and_flower);
        if (roomInfo.ownerInfo != null &&
                roomInfo.ownerInfo.ownerUid == getModel(PersonModel.class).myUid()) {
            ll.setVisibility(View.GONE);
        } else {
            ll.setVisibility(View.VISIBLE);
        }

        // The result arrives later through onFansCount.
        getModel(RelationModel.class).queryFansCount(roomInfo.ownerInfo.ownerUid);

        refresh();
    }

    /**
     * Sends a flower to the room owner. On success it queries plugin info again so the flower
     * count shows the new total.
     */
    private void sendFlower() {
        if (roomInfo.ownerInfo != null) {
            getModel(RoomModel.class).sendFlower(roomInfo.ownerInfo.ownerUid, new VLResHandler(this) {
                @Override
                protected void handler(boolean succ) {
                    if (succ) {
                        MFToast.showOK(RoomInfoActivity.this, R.string.ww_room_info_send_flower_success);
                        updateFavouriteAndFlower();
                    } else {
                        MFToast.showError(RoomInfoActivity.this, R.string.ww_room_info_send_flower_failure);
                    }
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs after onCreate and after onActivityResult, so this follow state from
        // RelationModel overwrites the favourite flag that refresh writes to the same toggle.
        boolean follow = getModel(RelationModel.class).hasFollow(roomInfo.ownerInfo.ownerUid);
        favoriteToggle.setChecked(follow);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the VLResHandlers that were created with this activity, such as the flower and
        // plugin-info handlers.
        VLResHandler.cancelResHandlerByCallee(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reads the room again after the edit screen (request code 0) closes, whatever the result
        // code, so edited fields appear.
        refresh();
    }


    /**
     * The plugin-info result is expected as a two-element array of favourite and flower counts,
     * and only the flower count is shown. Any other shape trips a debug assertion and leaves the
     * view unchanged.
     */
    private void updateFavouriteAndFlower() {
        getModel(RoomModel.class).queryRoomPluginInfo(new VLResHandler(this) {
            @Override
            protected void handler(boolean succ) {
                if (succ) {
                    Object[] objs = (Object[]) param();
                    if (objs == null || objs.length != 2) {
                        VLDebug.Assert(false);
                        return;
                    }
                    flowerCount.setText(String.valueOf(objs[1]));
                    Log.d(TAG, "updateFavouriteAndFlower:favourite:" + objs[0] + ",flower:" + objs[1]);
                }
            }
        });
    }

    /**
     * A null or empty address hides the whole row, label included, not just the text.
     */
    private void refreshAddress(String address) {
        if (TextUtils.isEmpty(address)) {
            roomAddressLayout.setVisibility(View.GONE);
        } else {
            roomAddressLayout.setVisibility(View.VISIBLE);
            roomInfoAddress.setText(address);
        }
    }

    /**
     * The same rule as the address row: an empty manager string hides the row.
     */
    private void refreshManager(String managers) {
        if (TextUtils.isEmpty(managers)) {
            roomManagerLayout.setVisibility(View.GONE);
        } else {
            roomManagerLayout.setVisibility(View.VISIBLE);
            roomInfoManager.setText(managers);
        }
    }

    /**
     * Scans the room role list for a manager entry with this uid; a null list means no one counts
     * as a manager.
     */
    private boolean isRoomRoleManager(long uid) {
        List<Types.SRoomRoleInfo> infoList = SmallRoomModel.getRoomRoles();
        if (infoList == null) {
            return false;
        }
        for (Types.SRoomRoleInfo info : infoList) {
            if (info.uid == uid && info.role == Types.TRoomRole.ERoomRoleManager) {
                return true;
            }
        }
        return false;
    }

    private void refresh() {
        // This local copy shadows the field, so edits made in EditInfoActivity show here while the
        // click handlers keep using the onCreate snapshot.
        final Types.SRoomInfo roomInfo = getModel(RoomModel.class).getCurrentChatRoom();
        if (roomInfo != null) {
            refreshAddress(roomInfo.location);
            List<Types.SRoomRoleInfo> infoList = SmallRoomModel.getRoomRoles();
            int size = 0;
            StringBuilder sb = new StringBuilder();
            // Joins with "," the nicknames of managers whose base info getPersonBaseInfo returns.
            // Managers that return null are skipped here, and onUserBaseInfoFetchedNotification
            // can add them later. With A and C known and B not, the result is "A,C"; index counts
            // the names added so separators go only between them.
            if (infoList != null && infoList.size() != 0) {
                size = infoList.size();
                int index = 0;
                for (int i = 0; i < size; i++) {
                    if (infoList.get(i).role == Types.TRoomRole.ERoomRoleManager) {
                        Types.SPersonBaseInfo manager = MakeFriendsApplication.instance().getModel(PersonModel.class).
                                getPersonBaseInfo(infoList.get(i).uid);
                        if (manager != null) {
                            if (index != 0) {
                                sb.append(",");
                            }
                            sb.append(manager.nickname);
                            index++;
                        }
                    }
                }
            }
            refreshManager(sb.toString());

            updateFavouriteAndFlower();

            final Types.SPersonBaseInfo ownerInfo = getModel(PersonModel.class).getPersonBaseInfo(roomInfo.ownerInfo.ownerUid);
            titleName.setText(roomInfo.name);
            id.setText("房间ID:" + roomInfo.roomId.vid);
            // Without owner info, both images load from an empty URL, and gender and name keep
            // their previous content.
            String portraitUrl = ownerInfo == null ? "" : ownerInfo.portrait;
            Image.loadBlur(portraitUrl, headerBackground);
            Image.loadPortrait(portraitUrl, portrait);
            if (ownerInfo != null) {
                ownerGender.setImageResource(ownerInfo.sex == Types.TSex.EMale ? R.drawable.ww_common_male_with_border : R.drawable.ww_common_female_with_border);
                ownerName.setText(ownerInfo.nickname);
            }

            // deal with two condition for topic null and topic string null
            setTextViewStatus(roomTopic, getString(R.string.ww_room_info_topic_null_default), roomInfo.subject);
            setTextViewStatus(roomIntroduction, getString(R.string.ww_room_info_introduction_null_default), roomInfo.introduction);

            // Builds "#name#" items joined by ",", skips labels with empty names, and records each
            // item's range for colouring. Labels "ab" and "c" give "#ab#,#c#" with spans 0–4 and
            // 5–8.
            if (!FP.empty(roomInfo.labels)) {
                String tempStr = "";
                final String space = ",";
                List<SpanInfo> spanInfos = new ArrayList<>();
                for (Types.SRoomLabel label : roomInfo.labels) {
                    if (FP.empty(label.name)) {
                        continue;
                    }
                    if (tempStr.length() > 0) {
                        tempStr += space;
                    }
                    String content = "#" + label.name + "#";
                    // add a full alpha channel to colors given without one
                    if (label.color < 0xffL << 24) {
                        label.color= label.color + (0xffL << 24);
                    }
                    // For example 0x3399ff becomes 0xff3399ff, and the int cast then gives the
                    // negative ARGB int that ForegroundColorSpan takes. The label object itself is
                    // changed in place.
                    spanInfos.add(new SpanInfo(tempStr.length(), content.length(), (int) label.color));
                    tempStr += content;
                }
                SpannableString styledString = new SpannableString(tempStr);
                for (SpanInfo spanInfo : spanInfos) {
                    styledString.setSpan(new ForegroundColorSpan(spanInfo.color), spanInfo.start, spanInfo.end
                            , Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                }
                roomTags.setText(styledString);
            } else {
                roomTags.setText("");
            }
            // The room's favourite state sets the same toggle that the follow callbacks and
            // onResume set from the owner's follow state.
            favoriteToggle.setChecked(FavouriteLogic.getInstance().isCurrentRoomInFavourite());
        }
    }

    /**
     * A null value leaves the view untouched. An empty value shows the default text in the
     * secondary colour; any other value shows itself in the normal colour.
     */
    void setTextViewStatus(TextView textView, String defaultString, String targetString) {
        if (targetString != null && targetString.isEmpty()) {
            setInfoTextColor(textView, getResources().getColor(R.color.ww_sub_text_color), defaultString);
        } else if (targetString != null) {
            setInfoTextColor(textView, getResources().getColor(R.color.ww_default_text_color), targetString);
        }
    }

    void setInfoTextColor(TextView textView, int textColor, String content) {
        textView.setTextColor(textColor);
        textView.setText(content);
    }


    /**
     * For a fetched user who is a room manager, shows the manager row and adds the nickname unless
     * mManagers already holds it. The first name is set alone; later names are joined with a
     * full-width comma.
     */
    @Override
    public void onUserBaseInfoFetchedNotification(Types.SPersonBaseInfo personBaseInfo) {
        if (isRoomRoleManager(personBaseInfo.uid)) {
            roomManagerLayout.setVisibility(View.VISIBLE);
            if (!mManagers.contains(personBaseInfo.nickname)) {
                mManagers.add(personBaseInfo.nickname);
                if (TextUtils.isEmpty(roomInfoManager.getText().toString())) {
                    roomInfoManager.setText(personBaseInfo.nickname);
                    return;
                }
                roomInfoManager.setText(roomInfoManager.getText().toString() + "，" + personBaseInfo.nickname);
            }
        }
    }
}
