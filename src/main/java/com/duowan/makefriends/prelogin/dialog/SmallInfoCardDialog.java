/*
 * Shows a small profile card for the user behind an invite code, with a button to add them as a
 * friend, a button to play with them, and up to three game icons. showDialog sets the code, and
 * onCreateView sends it to PKModel; onSmallCardInfo then supplies the uid that every later step
 * keys on. That uid drives the game-record request, the friend-button state and the profile
 * fields. onGetPKGameRecord fills the grid adapter, and the add-friend click leads to
 * onSendAddFriend or onSendAddFriendFail. The fragment registers with NotificationCenter in
 * onCreate and unregisters in onDestroy.
 */
package com.duowan.makefriends.prelogin.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.SafeDialogFragment;
import com.duowan.makefriends.common.MFToast;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.ui.widget.NoVerScrollGridView;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.common.util.PersonUtils;
import com.duowan.makefriends.msg.model.RelationModel;
import com.duowan.makefriends.msg.notification.RelationCallback;
import com.duowan.makefriends.msg.util.MsgUtil;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.person.widget.PersonCircleImageView;
import com.duowan.makefriends.pkgame.IPKCallback;
import com.duowan.makefriends.pkgame.PKModel;
import com.duowan.makefriends.pkgame.statics.PKStaticsHelper;
import com.duowan.makefriends.room.widget.roundedimageview.RoundedImageView;
import com.duowan.makefriends.vl.VLActivity;
import com.duowan.makefriends.vl.VLApplication;
import com.yy.androidlib.util.notification.NotificationCenter;

import java.util.ArrayList;
import java.util.List;

import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;

public class SmallInfoCardDialog extends SafeDialogFragment implements
        RelationCallback.SendAddFriendCallback,
        IPKCallback.GetPKGameRecordCallback,
        IPKCallback.GetSmallCardInfoCallback,
        NativeMapModelCallback.UserBaseInfoFetchedNotification  {

    @BindView(R.id.small_card_head)
    PersonCircleImageView smallCardHead;
    @BindView(R.id.small_card_name)
    TextView smallCardName;
    @BindView(R.id.sex)
    ImageView sex;
    @BindView(R.id.small_card_age)
    TextView smallCardAge;
    @BindView(R.id.add_friend_btn)
    ImageView addFriendBtn;
    @BindView(R.id.small_card_photo)
    NoVerScrollGridView smallCardGame;

    /**
     * Uid of the card owner; it stays 0 until onSmallCardInfo, and base-info notifications for any
     * other uid are ignored by comparing against it.
     */
    private long mUid;
    /**
     * Invite code that showDialog sets directly on the instance, not through arguments;
     * onCreateView sends it, so it has to be set before the view is created.
     */
    private String code;


    /**
     * The card is shown only over a resumed current activity; otherwise the call does nothing and
     * the code is dropped.
     */
    public static void showDialog(String code) {
        VLActivity activity = MakeFriendsApplication.instance().getCurrentActivity();
        if (activity != null && activity.isMFActivityResumed()) {
            SmallInfoCardDialog dialog = new SmallInfoCardDialog();
            dialog.code = code;
            dialog.show(activity.getSupportFragmentManager(), "SmallInfoCardDialog");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and removed in onDestroy, so the pair spans the whole fragment lifetime
        // and not just the view.
        NotificationCenter.INSTANCE.addObserver(this);
        setStyle(STYLE_NO_TITLE, R.style.ww_competition_dialog);
        // The card can be closed only by its own buttons: back presses are disabled here, and
        // outside touches are disabled below when a dialog already exists.
        setCancelable(false);
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        NotificationCenter.INSTANCE.removeObserver(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.ww_small_card_info_dialog, container, false);
        ButterKnife.bind(this, view);
        // The adapter is created before the request goes out, so onGetPKGameRecord normally finds
        // it, although that method still checks for null.
        adapter = new SmallCardGameAdapter();
        smallCardGame.setAdapter(adapter);
        PKModel.instance.sendGetPKCodeInviteUidReq(code);
        return view;
    }

    SmallCardGameAdapter adapter;

    /**
     * Receives the uid behind the invite code; for a positive uid it starts the game-record
     * request, sets up the friend button and uses any cached profile at once, and otherwise leaves
     * the card empty.
     */
    @Override
    public void onSmallCardInfo(long uid) {
        mUid = uid;
        if (mUid > 0) {
            PKModel.instance.sendPKGameRecordReq(uid);
            addFriendBtn.setVisibility(VLApplication.instance().getModel(RelationModel.class).isFriend(uid) ? View.GONE : View.VISIBLE);
            // A cached profile is applied at once; if none is cached, the fields fill later
            // through onUserBaseInfoFetchedNotification, which applies the same uid check.
            Types.SPersonBaseInfo persoInfon = VLApplication.instance().getModel(PersonModel.class).getPersonBaseInfo(uid);
            if (persoInfon != null) {
                onUserBaseInfoFetchedNotification(persoInfon);
            }
        }
        // The show event is reported even when the uid is 0 or negative.
        PKStaticsHelper.reportSmallCardEvent(mUid, "show").report();

    }

    private void updateUserInfo(Types.SPersonBaseInfo baseInfo) {
        if (baseInfo != null) {
            // The last argument marks male users for the portrait loader; any other sex value
            // passes false.
            Image.loadCirclePortrait(baseInfo.portrait, smallCardHead, baseInfo.sex == Types.TSex.EMale);
            smallCardName.setText(baseInfo.nickname);
            smallCardAge.setText(String.valueOf(PersonUtils.getAge(baseInfo.birthday)));
            // Only EFemale gets the girl colour and icon; every other value, unknown included,
            // gets the boy ones.
            int id = baseInfo.sex == Types.TSex.EFemale ? R.color.ww_girl : R.color.ww_boy;
            smallCardAge.setTextColor(getResources().getColor(id));
            sex.setImageResource(baseInfo.sex == Types.TSex.EFemale ? R.drawable.ww_small_card_girl : R.drawable.ww_small_card_boy);
        }
    }


    @Override
    public void onUserBaseInfoFetchedNotification(Types.SPersonBaseInfo info) {
        if (info != null && info.uid == mUid) {
            updateUserInfo(info);
        }
    }

    @Override
    public void onSendAddFriend(long l) {
        MFToast.showOK(R.string.ww_person_add_friend_send_success);
        // The view can already be unbound when this result arrives, hence the null check.
        if (addFriendBtn != null) {
            addFriendBtn.setImageResource(R.drawable.ww_sended_add_friend);
            // Disabling the button after a successful send keeps the same request from being sent
            // again from this card.
            addFriendBtn.setEnabled(false);
        }
    }

    @Override
    public void onSendAddFriendFail(Types.TRelationResponseCode tRelationResponseCode, long l) {
        // The add limit has its own message; every other failure code shares one generic message.
        if (tRelationResponseCode == Types.TRelationResponseCode.kRelationRespAddFriendLimited) {
            MFToast.showError(R.string.ww_person_add_friend_send_fail_limit);
        } else {
            MFToast.showError(R.string.ww_person_add_friend_send_fail);
        }
    }

    @OnClick({R.id.small_card_close, R.id.play_with, R.id.add_friend_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.small_card_close:
                dismiss();
                break;
            case R.id.play_with:
                MsgUtil.visitMsgChatWithShowPKPanel(getContext(), mUid);
                PKStaticsHelper.reportSmallCardEvent(mUid, "play").report();
                dismiss();
                break;
            case R.id.add_friend_btn:
                // The entrance is set before the add-friend event is reported, so that report
                // carries it.
                PKStaticsHelper.setCurEntrance(14);
                PKStaticsHelper.reportAddFriendEvent("add_friend", mUid).appendKeyValue( "page_id", "0" ).report();
                RelationModel mode3 = VLApplication.instance().getModel(RelationModel.class);
                // The blacklist is checked on the client first; a blacklisted uid gets an error
                // toast and no request is sent, while the card event below is still reported.
                if (mode3.isInBlack(mUid)) {
                    MFToast.showError(R.string.ww_person_add_friend_send_fail1);
                } else {
                    mode3.addFriend(mUid, "");
                }
                PKStaticsHelper.reportSmallCardEvent(mUid, "add_friend").report();
                break;
        }
    }

    /**
     * Builds up to three distinct game URLs: first from the user's own records in order, then
     * topped up from the general game list. Example: records A, A, B give [A, B], and a game list
     * B, C, D adds C, giving [A, B, C]. A failed or empty result skips straight to the general
     * list.
     */
    @Override
    public void onGetPKGameRecord(Types.TRoomResultType tRoomResultType, Types.SPKGmeRecordResult sPKGmeRecordResult) {
        List<String> data = new ArrayList<>();
        if (tRoomResultType == Types.TRoomResultType.kRoomResultTypeOk
                && sPKGmeRecordResult != null && !FP.empty(sPKGmeRecordResult.gameRecord)) {
            for (Types.SPKGameRecord record : sPKGmeRecordResult.gameRecord) {
                if (!data.contains(record.gameUrl)) {
                    data.add(record.gameUrl);
                }

                if (data.size() == 3) {
                    break;
                }

            }
        }

        if (data.size() < 3) {
            List<Types.SPKGameInfoItem> pkGames = PKModel.instance.getPKGameInfoItemList();
            if (!FP.empty(pkGames)) {
                for (Types.SPKGameInfoItem item : pkGames) {
                    if (!data.contains(item.gameUrl)) {
                        data.add(item.gameUrl);
                    }

                    if (data.size() == 3) {
                        break;
                    }

                }
            }
        }
        // The adapter's items are replaced even when the list is empty, which clears the grid.
        if (adapter != null) {
            adapter.setItems(data);
        }
    }

    /**
     * Grid adapter over game image URLs, with one image view per cell.
     */
    private static class SmallCardGameAdapter extends BaseAdapter {
        private List<String> items = new ArrayList<>();

        public void setItems(List<String> items) {
            // The passed list itself is kept rather than a copy, so the caller must not change it
            // afterwards.
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A recycled cell is reused only when its tag is a ViewHolder; otherwise a new cell is
            // inflated and tagged.
            if (convertView != null && (convertView.getTag()) instanceof ViewHolder) {
                holder = (ViewHolder) convertView.getTag();
            } else {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ww_small_card_photo_item, null);
                holder.game = (RoundedImageView) convertView.findViewById(R.id.iv_small_card_item_game);
                convertView.setTag(holder);
            }
            String url = items.get(position);
            // A null URL leaves the cell's image untouched.
            if (url != null) {
                Image.load(url, holder.game);
            }

            return convertView;
        }


        static class ViewHolder {
            RoundedImageView game;

        }
    }
}
