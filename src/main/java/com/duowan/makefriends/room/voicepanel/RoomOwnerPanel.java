/*
 * Shows the room owner's seat: portrait, name, level badge, topic and its two label tags, mic-off
 * indicator, away marker, seat decoration and an optional seasonal seat effect. The panel inflates
 * its layout into itself and passes all view logic to a nested controller, which callers reach
 * through getControler. Callers push room state into the controller through setOwner, updateTopic,
 * updateOwnHeapMic, updateOwnerHeap and updateRoomLock, and onTemplateInfoChange runs all five in
 * that order. setOwner has to come first, because the mic and heap updates read the isOwner and
 * materUid values it stores. Detaching the panel clears the portrait bitmap.
 */
package com.duowan.makefriends.room.voicepanel;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.EffectModel;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.util.DimensionUtil;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.person.widget.LevelTagView;
import com.duowan.makefriends.prelogin.LoginActivity;
import com.duowan.makefriends.prelogin.PreLoginModel;
import com.duowan.makefriends.room.EditRoomTopicDialog;
import com.duowan.makefriends.room.RoomModel;
import com.duowan.makefriends.room.RoomPersonCardDialog;
import com.duowan.makefriends.room.widget.MarqueeTextView;
import com.duowan.makefriends.room.widget.circledavatarimage.CircledAvatarImageView;
import com.duowan.makefriends.vl.VLActivity;

import java.io.File;

import nativemap.java.NativeMapModel;
import nativemap.java.SmallRoomModel;
import nativemap.java.SmallRoomPluginModel;
import nativemap.java.SmallRoomUserModel;
import nativemap.java.Types;

public class RoomOwnerPanel extends RelativeLayout {

    /**
     * Created in init, which every constructor calls, so it is non-null once construction
     * finishes.
     */
    OwnerPanelControler controler;

    public RoomOwnerPanel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public RoomOwnerPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RoomOwnerPanel(Context context) {
        super(context);
        init(context);
    }

    /**
     * Inflating with attachToRoot true adds the layout's views as children of this panel and
     * returns the panel itself, so the controller's rootView is this panel.
     */
    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.ww_room_owner_panel, this, true);
        controler = new OwnerPanelControler();
        controler.init(view);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Forwarded so the controller can drop the portrait bitmap.
        controler.onDetachedFromWindow();
    }

    public OwnerPanelControler getControler() {
        return controler;
    }

    /**
     * Every field is null until init runs, so init must be called before any other method. Clicks
     * on the portrait, and on the topic area once setOwner allows editing, arrive at onClick.
     */
    public static class OwnerPanelControler implements OnClickListener {

        View rootView;
        CircledAvatarImageView portrait;
        ImageView emotion;
        TextView ownerName;
        MarqueeTextView topic;
        TextView tag1;
        TextView tag2;
        ImageView speakOff;
        ImageView seatDecorate;
        ImageView seatGame;
        TextView leave;
        LevelTagView mLevelView;
        /**
         * Taken from the inflated view's context in init; the cast throws if that context is not a
         * VLActivity.
         */
        VLActivity mActivity;

        /**
         * Created on the first topic click and reused after that.
         */
        EditRoomTopicDialog editRoomTopicDialog;
        /**
         * True only when the uid passed to setOwner is the local user's; updateOwnHeapMic does
         * nothing for other users.
         */
        boolean isOwner;
        Types.TTemplateType templateType;
        /**
         * Uid of the seat owner from setOwner, and 0 before that. It is the key for the seat
         * background config, the seat effect block and the person card.
         */
        long materUid = 0;
        View topicLayout;
        RoomModel mRoomModel;

        public OwnerPanelControler() {
        }

        public Types.TTemplateType getTemplateType() {
            return templateType;
        }

        /**
         * The tag and topic views are looked up inside topicLayout. Only the portrait gets a click
         * listener here; the topic area gets one in setOwner.
         */
        public void init(View view) {
            rootView = view;
            portrait = (CircledAvatarImageView) view.findViewById(R.id.owner_portrait);
            emotion = (ImageView) view.findViewById(R.id.owner_emoticon);
            speakOff = (ImageView) view.findViewById(R.id.owner_speaker_off);
            seatDecorate = (ImageView) view.findViewById(R.id.seat_decorate);
            leave = (TextView) view.findViewById(R.id.owner_leave);
            ownerName = (TextView) view.findViewById(R.id.owner_name);
            mLevelView = (LevelTagView) view.findViewById(R.id.ltv_level);

            topicLayout = view.findViewById(R.id.topic_layout);
            tag1 = (TextView) topicLayout.findViewById(R.id.txt_tag_1);
            tag2 = (TextView) topicLayout.findViewById(R.id.txt_tag_2);
            topic = (MarqueeTextView) topicLayout.findViewById(R.id.txt_topic);
            mActivity = (VLActivity) view.getContext();

            portrait.setOnClickListener(this);
            templateType = Types.TTemplateType.ETemplateTypeNormal;

            mRoomModel = mActivity.getModel(RoomModel.class);
        }

        /**
         * Inflates the game seat stub on first use. An inflated ViewStub removes itself from the
         * hierarchy, so a later lookup of the stub returns null; the result is cached in seatGame
         * for that reason. It returns null when rootView is unset or the stub is absent.
         */
        private View getSeatGame() {
            if (null != seatGame) {
                return seatGame;
            }
            if (null == rootView) {
                return null;
            }
            ViewStub viewStub = (ViewStub) rootView.findViewById(R.id.viewstub_game);
            if (null != viewStub) {
                seatGame = (ImageView) viewStub.inflate().findViewById(R.id.seat_game);
            }
            return seatGame;
        }

        /**
         * A click listener and an edit hint are added to the topic only when the local user is
         * room owner or manager. onClick checks the permission again when the click arrives.
         */
        public void setOwner(long ownerUid) {
            materUid = ownerUid;
            isOwner = (NativeMapModel.myUid() == ownerUid);
            if (RoomModel.isRoomOwnerOrManager()) {
                topicLayout.setOnClickListener(this);
                topic.setHint(R.string.ww_room_topic_hint);
            } else {
                topic.setHint("");
            }

            // The grown info may be null; updateOwnerLevel then falls back to the current room
            // owner's info.
            Types.SUserGrownInfo userGrownInfo = SmallRoomUserModel.getUserGrownInfo(ownerUid);
            updateOwnerLevel(userGrownInfo);
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.topic_layout) {
                if (RoomModel.isRoomOwnerOrManager()) {
                    showEditRoomTopicDialog();
                }
            } else if (id == R.id.owner_portrait) {

                PreLoginModel preLoginModel = mActivity.getModel(PreLoginModel.class);
                if (preLoginModel.isAnonymous()) {
                    LoginActivity.navigateForm(v.getContext());
                    mActivity.getModel(PreLoginModel.class).setJoinStatus(1);
                    return;
                }

                RoomPersonCardDialog.Builder builder = new RoomPersonCardDialog.Builder();
                if (mActivity.getActivityState() == VLActivity.ActivityState.ActivityResumed) {
                    RoomPersonCardDialog cardDialog = builder.build(materUid, materUid, 0, false, false);
                    cardDialog.show(mActivity);
                }
            }
        }

        /**
         * The same dialog is reused and filled with the current room info each time it opens.
         */
        private void showEditRoomTopicDialog() {
            if (null == editRoomTopicDialog) {
                editRoomTopicDialog = new EditRoomTopicDialog(mActivity);
            }
            Types.SRoomInfo roomInfo = SmallRoomModel.getCurrentRoomInfo();
            editRoomTopicDialog.show(roomInfo);
        }

        /**
         * Compares against the text now on screen. A null newSubject counts as modified because
         * equals(null) is false.
         */
        public boolean isSubjectModified(String newSubject) {
            return !topic.getText().toString().equals(newSubject);
        }

        public void setTopicTxt(String info, boolean marquee) {
            topic.setText(info);
            topic.setMarquee(marquee);
        }

        /**
         * Puts the first user-type label with a non-empty name in tag2 and the first system-type
         * one in tag1; a tag with no match is hidden. For labels [system "A", system "B", user
         * "C"], tag1 shows "A" at index 0, index 1 is skipped because tag1 is already filled, and
         * tag2 shows "C" at index 2. The break only fires on a later label once both tags are
         * filled.
         */
        public void updateTopic(Types.SRoomInfo info) {
            int topic1Index = -1;
            int topic2Index = -1;
            if (null != info.labels) {
                int size = info.labels.size();
                for (int i = 0; i < size; i++) {
                    if (topic2Index < 0 && info.labels.get(i).type == Types.TRoomLabelType.ERoomLabelTypeUser && !TextUtils.isEmpty(info.labels.get(i).name)) {
                        topic2Index = i;
                        tag2.setVisibility(VISIBLE);
                        tag2.setText(info.labels.get(i).name);
                        setTagBackground((int) info.labels.get(i).color, tag2);
                    } else if (topic1Index < 0 && info.labels.get(i).type == Types.TRoomLabelType.ERoomLabelTypeSystem && !TextUtils.isEmpty(info.labels.get(i).name)) {
                        topic1Index = i;
                        tag1.setVisibility(VISIBLE);
                        tag1.setText(info.labels.get(i).name);
                        setTagBackground((int) info.labels.get(i).color, tag1);
                    } else if (topic1Index >= 0 && topic2Index >= 0) {
                        break;
                    }
                }

                if (topic2Index < 0) {
                    tag2.setVisibility(GONE);
                }
                if (topic1Index < 0) {
                    tag1.setVisibility(GONE);
                }
            } else {
                tag1.setVisibility(GONE);
                tag2.setVisibility(GONE);
            }

            //房主如果没有设置话题, 就给个提示
            if (TextUtils.isEmpty(info.subject)) {
                if (RoomModel.isRoomOwnerOrManager()) {
                    topic.setHint(R.string.ww_room_topic_hint);
                } else {
                    topic.setHint("");
                }
            } else {
                topic.setHint("");
            }

            // The subject is set with the marquee turned off.
            setTopicTxt(info.subject, false);
        }

        /**
         * Builds a pill-shaped outline with a transparent fill and a 1dp stroke in the label
         * color. The text color matches the stroke. The view is measured unconstrained to get its
         * natural height. For example, with a 40px height and 1dp = 2px, the radius is 20 + 2 =
         * 22, the side padding is 11 and the top and bottom padding is 2. The padding is applied
         * after measuring, so the radius comes from the height before the new padding.
         */
        private void setTagBackground(int color, TextView tv) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(Color.TRANSPARENT);
            tv.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            int mHeight = tv.getMeasuredHeight() / 2 + DimensionUtil.dipToPx(1);
            drawable.setCornerRadius(mHeight);
            drawable.setStroke(DimensionUtil.dipToPx(1), color);
            tv.setPadding(mHeight / 2, DimensionUtil.dipToPx(1), mHeight / 2, DimensionUtil.dipToPx(1));
            tv.setTextColor(color);
            tv.setBackgroundDrawable(drawable);
        }

        /**
         * Only affects the local owner. With the mic closed, it shows the open-mic icon and stops
         * the portrait ripple at once; with the mic open, it hides the icon and clears its
         * drawable.
         */
        public void updateOwnHeapMic() {
            if (isOwner) {
                if (RoomModel.isMicOpened()) {
                    speakOff.setVisibility(GONE);
                    speakOff.setImageDrawable(null);
                } else {
                    speakOff.setVisibility(VISIBLE);
                    speakOff.setImageResource(R.drawable.ww_room_open_mic);
                    stopRippleImmediately();
                }
            }
        }

        /**
         * Does nothing when baseInfo is null; a null roomInfo is replaced with the current room
         * info.
         */
        public void updateOwnerHeap(Types.SRoomInfo roomInfo, Types.SPersonBaseInfo baseInfo) {
            if (baseInfo != null) {
                if (roomInfo == null) {
                    roomInfo = SmallRoomModel.getCurrentRoomInfo();
                }
                // The portrait tag holds the URL last loaded, so a repeat call with the same URL
                // skips the reload.
                String oldPortrait = (String) portrait.getTag();
                if (null == oldPortrait || !oldPortrait.equals(baseInfo.portrait)) {
                    portrait.setTag(baseInfo.portrait);
                    Image.loadPortrait(baseInfo.portrait, portrait);
                }

                ownerName.setText(baseInfo.nickname);

                // Any owner status other than online shows the leave marker.
                if (roomInfo.ownerInfo.ownerStatus != Types.TRoomOwnerStatusType.ERoomOwnerStatusOnline) {
                    leave.setVisibility(VISIBLE);
                } else {
                    leave.setVisibility(GONE);
                }
                Types.SUserGrownInfo userGrownInfo = SmallRoomUserModel.getUserGrownInfo(baseInfo.uid);
                // Level info is looked up by baseInfo.uid, but the seat background config is
                // looked up by materUid. The configured background wins over the privilege
                // decoration, and the decoration is hidden when neither applies.
                String seatBg = SmallRoomPluginModel.getConfigString(materUid, Types.TConfigType.EConfigTypeSeatBg);
                if (!TextUtils.isEmpty(seatBg)) { // 先显示音悦后台的

                    seatDecorate.setVisibility(VISIBLE);
                    Image.load(seatBg, seatDecorate);
                } else if (PersonModel.hasPrivilege(userGrownInfo, Types.TPrivilegeId.EPriTypeRoomDynamicSeatDecoration.getValue())) {
                    seatDecorate.setVisibility(VISIBLE);
                    Types.SPrivilegeInfo privilegeInfo = SmallRoomUserModel.getPrivilegeById(Types.TPrivilegeId.EPriTypeRoomDynamicSeatDecoration.getValue());
                    // If the privilege info is missing or its content is empty, the decoration
                    // stays visible and no new image is loaded.
                    if (privilegeInfo != null) {
                        if (!FP.empty(privilegeInfo.extendContent)) {
                            Image.load(privilegeInfo.extendContent, seatDecorate);
                        }
                    }
                } else {
                    seatDecorate.setVisibility(GONE);
                }
            }
        }

        /**
         * A null userGrownInfo falls back to the current room owner's. The margins are in pixels.
         * For a badge width of 60, the name's right margin becomes 80 and the badge's left margin
         * becomes -75, which pulls the badge back into the space reserved after the name. When the
         * badge is hidden, only the name margin is reset to 0.
         */
        public void updateOwnerLevel(Types.SUserGrownInfo userGrownInfo) {
            Types.SRoomInfo roomInfo = SmallRoomModel.getCurrentRoomInfo();
            if (null == userGrownInfo) {
                userGrownInfo = SmallRoomUserModel.getUserGrownInfo(roomInfo.ownerInfo.ownerUid);
            }

            if (PersonModel.hasLevelMarkPrivilege(userGrownInfo)) {
                mLevelView.setVisibility(View.VISIBLE);
                mLevelView.setLevel(userGrownInfo);
            } else {
                mLevelView.setVisibility(View.GONE);
            }
            //根据等级View的宽度来设置间隔
            int width = mLevelView.getTagViewWith();
            LinearLayout.LayoutParams nickCloumnNameLayoutParams = (LinearLayout.LayoutParams) ownerName.getLayoutParams();
            LinearLayout.LayoutParams levelViewLayoutParams = (LinearLayout.LayoutParams) mLevelView.getLayoutParams();
            if (mLevelView.getVisibility() == View.VISIBLE) {
                nickCloumnNameLayoutParams.rightMargin = width + 10 + 10;
                levelViewLayoutParams.leftMargin = -width - 15;
            } else {
                nickCloumnNameLayoutParams.rightMargin = 0;
            }
        }

        public void startRipple() {
            portrait.startRipple();
        }

        public void stopRippleImmediately() {
            portrait.stopRippleImmediately();
        }

        public CircledAvatarImageView getPortrait() {
            return portrait;
        }

        public ImageView getEmotionView() {
            return emotion;
        }

        /**
         * Puts a lock icon to the left of the name with 4dp padding. If loading the drawable
         * throws, the name is left without an icon, as in the unlocked case.
         */
        public void updateRoomLock(boolean isLocked) {

            if (isLocked) {
                try {
                    ownerName.setCompoundDrawablesWithIntrinsicBounds(ownerName.getResources().getDrawable(R.drawable.ww_main_room_lock), null, null, null);
                    ownerName.setCompoundDrawablePadding(DimensionUtil.dipToPx(4f));
                } catch (Exception e) {
                    ownerName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    ownerName.setCompoundDrawablePadding(0);
                }
            } else {
                ownerName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                ownerName.setCompoundDrawablePadding(0);
            }
        }

        protected void onDetachedFromWindow() {
            portrait.setImageBitmap(null);
        }

        /**
         * Refreshes everything from the current room info rather than from the argument, and does
         * nothing when there is no room or owner info. setOwner runs first so that the later
         * updates see the new isOwner and materUid.
         */
        public void onTemplateInfoChange(Types.SRoomTemplateInfo roomTemplateInfo) {
            Types.SRoomInfo roomInfo = SmallRoomModel.getCurrentRoomInfo();
            if (roomInfo != null && roomInfo.ownerInfo != null) {
                setOwner(roomInfo.ownerInfo.ownerUid);
                updateTopic(roomInfo);
                updateOwnHeapMic();
                updateOwnerHeap(roomInfo, MakeFriendsApplication.instance().getModel(PersonModel.class).getPersonBaseInfo(roomInfo.ownerInfo.ownerUid));
                updateRoomLock(roomInfo.locked);
            }
        }

        public View getView() {
            return rootView;
        }

        /**
         * Adds the effect file under the unzipped directory to the owner's existing effect block
         * and rebinds the block to the seat view, or creates a new block for materUid; the block
         * is then started. Nothing happens when the game seat view cannot be obtained.
         */
        public void addHallowmasSeatEffect(String unZipDir) {
            View roomHallowmasSeat = getSeatGame();
            if (null != roomHallowmasSeat) {
                unZipDir = unZipDir + File.separator + "effect.xml";
                EffectModel.HallowmasSeatEffectBlock effectBlock = (EffectModel.HallowmasSeatEffectBlock) EffectModel.getInstance()
                        .getEffectBlock(materUid, EffectModel.EffectType.HallowmasSeat);
                if (null == effectBlock) {
                    effectBlock = EffectModel.HallowmasSeatEffectBlock.createInstance(materUid, roomHallowmasSeat, unZipDir);
                } else {
                    effectBlock.addEffect(unZipDir);
                    effectBlock.setWeakView(roomHallowmasSeat);
                }

                if (null != effectBlock) {
                    effectBlock.start();
                }
            }
        }
    }

}
