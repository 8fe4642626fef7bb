/*
 * Binds werewolf-room chat messages to ListView rows, choosing one of six row layouts from each
 * message's type code. getItemViewType maps type codes 23 to 27 to the guard build-team, guard
 * mission, multi-achievement, vote and star-gift rows, and sends every other code to the plain
 * chat row. getLayoutByViewType supplies the layout, and convert dispatches to the matching bind
 * method. The chat binder reuses one recycled layout for several message kinds, so it resets
 * shared styling before branching on the type. Messages enter through addMsg or addMsgList and
 * leave through cleanData, each ending in notifyDataSetChanged.
 */
package com.duowan.makefriends.werewolf.msg;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.activity.data.RoomStarGiftInfo;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.ui.adapter.listviewbase.MultiCommonAdapter;
import com.duowan.makefriends.common.ui.adapter.listviewbase.ViewHolder;
import com.duowan.makefriends.common.util.DimensionUtil;
import com.duowan.makefriends.common.util.StringUtils;
import com.duowan.makefriends.common.util.ToastUtil;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.room.msg.RoomMessage;
import com.duowan.makefriends.werewolf.WereWolfAchieveActivity;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.duowan.makefriends.werewolf.achievement.AchieveRoomMsg;
import com.duowan.makefriends.werewolf.achievement.MultiAchievesView;
import com.duowan.makefriends.werewolf.gift.WerewolfGiftModel;
import com.duowan.makefriends.werewolf.msg.widget.AutoHeighGridView;
import com.duowan.makefriends.werewolf.msg.widget.GuardUserNumList;
import com.duowan.makefriends.werewolf.user.data.PriConfigExtraInfo;
import com.duowan.makefriends.werewolf.widget.WerewolfMiddleVoteView;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.yy.mobile.util.log.LogFacade;

import java.util.Collections;
import java.util.List;

import nativemap.java.Types;

/**
 * Adapter over RoomMessage items whose row shape depends on the message type; the base class
 * inflates the layout returned by getLayoutByViewType and then calls convert for each visible row.
 */
public class WerewolfChatMsgAdapter extends MultiCommonAdapter<RoomMessage> {
    private static final String TAG = "WerewolfChatMsgAdapter";
    public static final int VIEW_TYPE_WEREWOLF_CHAT = 0;
    public static final int VIEW_TYPE_GURAD_TASK_RESULT = 1; // 守卫任务的结果
    public static final int VIEW_TYPE_GURAD_BUILD_TEAM_RESULT = 2; // 守卫组队的投票结果
    public static final int VIEW_TYPE_WEREWOLF_CHAT_MULTI_ACHIEVE = 3; // 多条成就消息
    public static final int VIEW_TYPE_WEREWOLF_VOTE = 4; //狼人投票
    public static final int VIEW_TYPE_ROOM_STAR_GIFT = 5;
    /**
     * Its length is what getViewTypeCount reports, so it must list every VIEW_TYPE constant.
     * ListView requires each value from getItemViewType to be below that count, which holds
     * because the constants run 0 to 5 and the array has six entries.
     */
    private static int[] VIEW_TYPES = new int[]{VIEW_TYPE_WEREWOLF_CHAT, VIEW_TYPE_GURAD_TASK_RESULT,
            VIEW_TYPE_GURAD_BUILD_TEAM_RESULT, VIEW_TYPE_WEREWOLF_CHAT_MULTI_ACHIEVE, VIEW_TYPE_WEREWOLF_VOTE,
            VIEW_TYPE_ROOM_STAR_GIFT, };
    /**
     * List view the adapter feeds; addMsg does nothing while it is null, and scrollToEnd posts
     * work to it.
     */
    private ListView chatListView;

    public WerewolfChatMsgAdapter(Context context, List<RoomMessage> datas, ListView chatListView) {
        super(context, datas);
        this.chatListView = chatListView;
    }

    @Override public int getItemViewType(int position) {
        // A null list or an out-of-range position falls back to the plain chat type instead of
        // throwing.
        if (mDatas == null || mDatas.size() <= position) {
            return VIEW_TYPE_WEREWOLF_CHAT;
        }
        RoomMessage message = mDatas.get(position);
        // Example: a message of type 25 gives view type 3, which getLayoutByViewType turns into
        // ww_mutilt_achieves; types such as -1, 20, 21 or 22 all fall to the chat row and are told
        // apart later inside covertChatMsg.
        switch (message.getType()) {
            case 23:
                return VIEW_TYPE_GURAD_BUILD_TEAM_RESULT;
            case 24:
                return VIEW_TYPE_GURAD_TASK_RESULT;
            case 25:
                return VIEW_TYPE_WEREWOLF_CHAT_MULTI_ACHIEVE;
            case 26:
                return VIEW_TYPE_WEREWOLF_VOTE;
            case 27:
                return VIEW_TYPE_ROOM_STAR_GIFT;
            default:
                return VIEW_TYPE_WEREWOLF_CHAT;
        }
    }

    /**
     * Fixed at six, so every row is recycled only into a row of the same type.
     */
    @Override public int getViewTypeCount() {
        return VIEW_TYPES.length;
    }

    @Override
    public int getLayoutByViewType(int viewType) {
        // The default branch also covers VIEW_TYPE_WEREWOLF_CHAT and any unknown value, so an
        // unknown type always gets the chat layout.
        switch (viewType) {
            case VIEW_TYPE_GURAD_TASK_RESULT:
                return R.layout.ww_item_guard_task_result;
            case VIEW_TYPE_GURAD_BUILD_TEAM_RESULT:
                return R.layout.ww_item_guard_build_team_result;
            case VIEW_TYPE_WEREWOLF_CHAT_MULTI_ACHIEVE:
                return R.layout.ww_mutilt_achieves;
            case VIEW_TYPE_WEREWOLF_VOTE:
                return R.layout.ww_layout_room_msg_vote;
            case VIEW_TYPE_ROOM_STAR_GIFT:
                return R.layout.ww_layout_room_star_gift;
            case VIEW_TYPE_WEREWOLF_CHAT:
            default:
                return R.layout.ww_item_werewolf_chat;
        }
    }

    @Override
    public void convert(ViewHolder holder, final RoomMessage message) {

        // The view type is recomputed from the holder's position, so this relies on that position
        // indexing the same message that was passed in.
        switch (getItemViewType(holder.getPosition())) {
            case VIEW_TYPE_GURAD_TASK_RESULT:
                convertGuardMissionResult(holder, message);
                break;
            case VIEW_TYPE_GURAD_BUILD_TEAM_RESULT:
                convertGuardBuildTeamResult(holder, message);
                break;
            case VIEW_TYPE_WEREWOLF_CHAT_MULTI_ACHIEVE:
                // A type-25 message that is not an AchieveRoomMsg is left unbound, keeping
                // whatever the inflated or recycled row already shows.
                if(message instanceof AchieveRoomMsg)
                convertMultiAchieves(holder, (AchieveRoomMsg) message);
                break;
            case VIEW_TYPE_WEREWOLF_VOTE:
                convertWerewolfVote(holder, message.getWerewolfVoteResult());
                break;
            case VIEW_TYPE_WEREWOLF_CHAT:
                covertChatMsg(holder, message);
                break;
            case VIEW_TYPE_ROOM_STAR_GIFT:
                convertRoomStarGift(holder, message);
                break;
            default:
                break;
        }
    }

    /**
     * Fills a star-gift row in three independent parts: the portrait needs the sender's base info
     * from PersonModel, the caption and gift image need the emotion config for propId, and the
     * nickname comes straight from the gift info. A missing lookup skips only its own part; a null
     * gift info skips the whole row.
     */
    private void convertRoomStarGift(ViewHolder holder, RoomMessage roomMessage) {
        RoomStarGiftInfo giftInfo = roomMessage.getRoomStarGift();
        if (giftInfo != null) {
            PersonModel personModel = MakeFriendsApplication.instance().getModel(PersonModel.class);
            Types.SPersonBaseInfo info = personModel.getPersonBaseInfo(giftInfo.uid);
            if (info != null) {
                ImageView imageView = holder.getView(R.id.room_start_gift_portrait);
                // The final argument tells the loader whether the sender is male, which the
                // circle-portrait loader receives along with the URL.
                Image.loadCirclePortrait(info.portrait, imageView, info.sex == Types.TSex.EMale);
            }
            WerewolfGiftModel.WerewolfEmotionInfo emotionConfig = WerewolfModel.instance.giftModel().getEmotionConfig(giftInfo.propId);
            if (emotionConfig != null) {
                TextView textView = holder.getView(R.id.room_start_gift_content);
                // The emotion name is substituted into the formatted ww_room_star_gift_get string.
                textView.setText(textView.getResources()
                        .getString(R.string.ww_room_star_gift_get, emotionConfig.name));
                if (emotionConfig.desc != null) {
                    ImageView imageView = holder.getView(R.id.room_start_gift);
                    Image.loadGift(emotionConfig.desc.staticUrl, imageView);
                }
            }
            TextView textView = holder.getView(R.id.room_start_gift_nickname);
            textView.setText(giftInfo.nickname);
        }
    }

    private void convertWerewolfVote(ViewHolder holder, Types.SWerewolfVoteResult werewolfVoteResult) {
        // The whole row view is cast, so the root of ww_layout_room_msg_vote must be a
        // WerewolfMiddleVoteView or this throws ClassCastException.
        WerewolfMiddleVoteView voteView = (WerewolfMiddleVoteView) holder.getConvertView();
        voteView.setVoteResult(werewolfVoteResult);
    }

    /**
     * Shows the message's achievement list and makes the whole container open the achievement
     * screen; the click listener is replaced on every bind, so recycled rows never keep an old
     * one.
     */
    private void convertMultiAchieves(ViewHolder holder, AchieveRoomMsg message) {
        MultiAchievesView multiAchievesView = (MultiAchievesView) holder.getView(R.id.ww_multi_achieves_view);
        multiAchievesView.setItemContents(message.mScreenAchievementsBeans);
        View whole = holder.getView(R.id.ww_screen_achieve_container);
        whole.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                WereWolfAchieveActivity.navigateFrom(mContext);
            }
        });
    }

    private void convertGuardBuildTeamResult(ViewHolder holder, RoomMessage message) {
        Types.SGuardVoteInfo guardVoteInfo = message.getGuardVoteInfo();
        // With no vote info the method logs and returns, leaving the row as it was last bound.
        if (guardVoteInfo == null) {
            LogFacade.error(TAG, "guardVoteInfo is null");
            return;
        }

        // The seat lists are sorted in place, so the message's own lists are changed and seats
        // appear in ascending order; sorting again on a later bind leaves them unchanged.
        if (guardVoteInfo.agreeSeats != null) {
            Collections.sort(guardVoteInfo.agreeSeats);
        }
        if (guardVoteInfo.disagreeSeats != null) {
            Collections.sort(guardVoteInfo.disagreeSeats);
        }

        AutoHeighGridView supportGridView = holder.getView(R.id.ww_item_guard_build_team_result_support_user_num_list);
        // A new adapter is built on every bind, so the grid always reflects this message's seats
        // and never a recycled row's.
        GuardResultAdapter mSupportAdapter = new GuardResultAdapter(mContext, guardVoteInfo.agreeSeats, R.layout.ww_guard_user_num_icon);
        supportGridView.setAdapter(mSupportAdapter);

        AutoHeighGridView opposeGridView = holder.getView(R.id.ww_item_guard_build_team_result_oppose_user_num_list);
        GuardResultAdapter mOpposeAdapter = new GuardResultAdapter(mContext, guardVoteInfo.disagreeSeats, R.layout.ww_guard_user_num_icon);
        opposeGridView.setAdapter(mOpposeAdapter);

        View supportParent = holder.getView(R.id.ww_item_guard_build_team_result_support_rl);
        View opposeParent = holder.getView(R.id.ww_item_guard_build_team_result_oppose_rl);

        // Each section is hidden when its seat list is null or empty, so a vote with nobody
        // opposing shows only the support section.
        if (guardVoteInfo.agreeSeats == null || guardVoteInfo.agreeSeats.size() == 0) {
            supportParent.setVisibility(View.GONE);
        } else {
            supportParent.setVisibility(View.VISIBLE);
        }

        if (guardVoteInfo.disagreeSeats == null || guardVoteInfo.disagreeSeats.size() == 0) {
            opposeParent.setVisibility(View.GONE);
        } else {
            opposeParent.setVisibility(View.VISIBLE);
        }

        TextView mTitle = holder.getView(R.id.ww_item_guard_build_team_result_title);
        // The success flag picks the title text, text color and title background together; all
        // three are set in both branches so a recycled row cannot mix them.
        if (guardVoteInfo.success) {
            mTitle.setText(mContext.getResources().getString(R.string.ww_guard_cart_vote_success));
            mTitle.setTextColor(mContext.getResources().getColor(R.color.ww_guard_build_team_title));
            mTitle.setBackgroundResource(R.drawable.ww_item_guard_task_success_title_bg);
        } else {
            mTitle.setText(mContext.getResources().getString(R.string.ww_guard_cart_vote_fail));
            mTitle.setTextColor(mContext.getResources().getColor(R.color.ww_white));
            mTitle.setBackgroundResource(R.drawable.ww_item_guard_task_fail_title_bg);
        }

        TextView mSubtitle = holder.getView(R.id.ww_item_guard_build_team_result_subtitle);
        String text = mContext.getResources().getString(R.string.ww_guard_cart_members);
        // Seats are zero-based and shown one-based: a captainSeat of 2 prints as 3, and the member
        // list comes from buildCartMembers.
        text = String.format(text, guardVoteInfo.captainSeat + 1, buildCartMembers(guardVoteInfo));
        mSubtitle.setText(text);

    }

    /**
     * Joins the zero-based member seats as one-based numbers separated by a full-width comma, with
     * no trailing separator. Example: members [0, 3, 5] gives "1，4，6". A null or empty list gives
     * an empty string.
     */
    private String buildCartMembers(Types.SGuardVoteInfo guardVoteInfo) {
        String result = "";
        if (guardVoteInfo.members != null && guardVoteInfo.members.size() != 0) {
            StringBuilder builder = new StringBuilder();
            int size = guardVoteInfo.members.size();
            for (int i = 0; i < size; i++) {
                Integer pos = guardVoteInfo.members.get(i);
                builder.append(pos + 1);
                if (i != size - 1) {
                    builder.append("，");
                }
            }
            result = builder.toString();
        }
        return result;
    }


    /**
     * Fills a guard-mission result row: the background and title show success or failure, the
     * subtitle shows the captain's seat, and a number list and counter line show members and
     * votes.
     */
    private void convertGuardMissionResult(ViewHolder holder, RoomMessage message) {
        Types.SGuardMissionResult guardMissionResult = message.getGuardMissionResult();
        // With no result the method logs and returns, leaving the recycled row unchanged.
        if (guardMissionResult == null) {
            LogFacade.error(TAG, "guardMissionResult is null");
            return;
        }

        if (guardMissionResult.memberSeats != null) {
            // Sorted in place before being handed to GuardUserNumList, so member seats are listed
            // in ascending order.
            Collections.sort(guardMissionResult.memberSeats);
        }

        LinearLayout linearLayout = holder.getView(R.id.ww_item_guard_task_result_bg);
        if (isMissionSuccess(guardMissionResult)) {
            linearLayout.setBackgroundResource(R.drawable.ww_guard_task_success_bg);
        } else {
            linearLayout.setBackgroundResource(R.drawable.ww_guard_task_fail_bg);
        }

        TextView taskTitle = holder.getView(R.id.ww_item_guard_task_result_title);
        if (isMissionSuccess(guardMissionResult)) {
            taskTitle.setText(mContext.getString(R.string.ww_guard_mission_success));
        } else {
            taskTitle.setText(mContext.getString(R.string.ww_guard_mission_fail));
        }

        TextView taskDevider = holder.getView(R.id.ww_item_guard_task_result_subtitle);
        String devider = mContext.getString(R.string.ww_guard_mission_captain);
        // Captain seat is zero-based and displayed one-based.
        devider = String.format(devider, guardMissionResult.captainSeat + 1);
        taskDevider.setText(devider);

        GuardUserNumList numList = holder.getView(R.id.ww_item_guard_task_result_devider_user_num_list);
        numList.setDatas(guardMissionResult.memberSeats);

        TextView taskMiddleDesc = holder.getView(R.id.ww_item_guard_task_result_desc);
        String desc = mContext.getString(R.string.ww_guard_mission_result);
        // Unlike seat indexes, the agree and disagree counts are shown exactly as received, with
        // no +1.
        desc = String.format(desc, guardMissionResult.agreeSeatNum, guardMissionResult.disagreeSeatNum);
        taskMiddleDesc.setText(desc);
    }

    private boolean isMissionSuccess(Types.SGuardMissionResult guardMissionResult) {
        // Only status 2 counts as success; every other status renders the fail background and
        // title.
        return guardMissionResult.status == 2 ? true : false;
    }

    /**
     * Binds the shared chat layout for system (-1), special (20), centered notice (21), last-night
     * summary (22) and ordinary player messages. It first restores default margins, visibility,
     * alignment and colors, then each type branch overrides what it needs, and finally applies the
     * content layout params and removes the top spacer on the first row.
     */
    private void covertChatMsg(ViewHolder holder, final RoomMessage roomMessage) {
        TextView nickname = holder.getView(R.id.item_werewolf_chat_name);
        final View nickContainer = holder.getView(R.id.item_werewolf_chat_name_ll);
        ViewGroup.MarginLayoutParams nameLP = (ViewGroup.MarginLayoutParams)nickname.getLayoutParams();
        nickname.setText(roomMessage.getSenderNickName());

        final TextView content = holder.getView(R.id.item_werewolf_chat_content);
        RelativeLayout.LayoutParams contentLp = (RelativeLayout.LayoutParams) content.getLayoutParams();
        // Margins are reset on each bind because the privileged-bubble branch sets them to zero,
        // and a recycled view would otherwise keep that.
        contentLp.topMargin = mContext.getResources().getDimensionPixelOffset(R.dimen.ww_rhythm_4);
        contentLp.leftMargin = mContext.getResources().getDimensionPixelOffset(R.dimen.ww_rhythm_5);
        contentLp.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        // Types 21 and 22 carry HTML markup and are rendered through Html.fromHtml; every other
        // type is shown as plain text.
        if (roomMessage.getType() == 21
                || roomMessage.getType() == 22) {
            content.setText(Html.fromHtml(roomMessage.getMsgText()));
        } else {
            content.setText(roomMessage.getMsgText());
        }

        // Long press copies the raw message text to the clipboard, which for types 21 and 22 is
        // the unparsed markup, and shows a toast. It returns false so the event is not consumed.
        content.setOnLongClickListener(new View.OnLongClickListener()
        {
            @Override
            public boolean onLongClick(View v)
            {
                ClipboardManager manager = (ClipboardManager)mContext.getSystemService(mContext.CLIPBOARD_SERVICE);
                manager.setPrimaryClip(ClipData.newPlainText(null, roomMessage.getMsgText()));
                ToastUtil.show(mContext, R.string.ww_werewolf_msg_copy);
                return false;
            }
        });

        final TextView num = holder.getView(R.id.item_werewolf_chat_num);
        Space space = holder.getView(R.id.item_werewolf_chat_space);
        Space bottomSpace = holder.getView(R.id.item_werewolf_chat_bottom_space);
        // Defaults restored before branching, since rows are recycled across message kinds: name
        // shown, bottom spacer hidden, white left-aligned text, unlimited lines. Without them a
        // plain message could inherit the centered single-line look of a type-21 notice.
        nickContainer.setVisibility(View.VISIBLE);
        bottomSpace.setVisibility(View.GONE);
        RelativeLayout.LayoutParams spaceLP = (RelativeLayout.LayoutParams) space.getLayoutParams();
        content.setTextColor(Color.parseColor("#FFFFFF"));
        // This is the same params object as contentLp, so rule changes made through either name
        // are applied by the setLayoutParams call after the branches.
        RelativeLayout.LayoutParams contentRPLP = (RelativeLayout.LayoutParams) content.getLayoutParams();
        // A rule value of 0 removes CENTER_HORIZONTAL, undoing the centering that types 21 and 22
        // add.
        contentRPLP.addRule(RelativeLayout.CENTER_HORIZONTAL, 0);
        contentRPLP.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        content.setGravity(Gravity.START);

        content.setMaxLines(Integer.MAX_VALUE);

        if (roomMessage.getType() == -1) {
            // System messages whose nickname contains the ww_werewolf_only_show_you text get the
            // larger gap above them; other system messages get the smaller one.
            if (roomMessage.getSenderNickName().contains(mContext.getString(R.string.ww_werewolf_only_show_you))) {
                spaceLP.height = mContext.getResources().getDimensionPixelOffset(R.dimen.ww_rhythm_20);
            } else {
                spaceLP.height = mContext.getResources().getDimensionPixelOffset(R.dimen.ww_rhythm_10);
            }
            content.setBackgroundResource(R.drawable.ww_werewolf_room_chat_sys_bg);
            num.setVisibility(View.GONE);
            nickname.setTextColor(Color.parseColor("#7fffffff"));
            int padding = mContext.getResources().getDimensionPixelOffset(R.dimen.ww_rhythm_5);
            content.setPadding(padding, padding, padding, padding);
            nameLP.leftMargin = 0;
        } else if (roomMessage.getType() == 20) {
            spaceLP.height = mContext.getResources().getDimensionPixelOffset(R.dimen.ww_rhythm_20);
            content.setBackgroundResource(R.drawable.ww_werewolf_room_chat_special_msg_bg);
            num.setVisibility(View.GONE);
            nickname.setTextColor(Color.parseColor("#ffc000"));
            int padding = mContext.getResources().getDimensionPixelOffset(R.dimen.ww_rhythm_5);
            content.setPadding(padding, padding, padding, padding);
            nameLP.leftMargin = 0;
        } else if (roomMessage.getType() == 21) {
            // Type 21 hides the name row and badge, centers a single line, and lets the sender's
            // privilege 7 configuration supply the background, with ww_werewolf_speak_notice_bg
            // passed as the default.
            nickContainer.setVisibility(View.GONE);
            num.setVisibility(View.GONE);
            bottomSpace.setVisibility(View.VISIBLE);
            spaceLP.height = mContext.getResources().getDimensionPixelOffset(R.dimen.ww_rhythm_20);
            content.setMaxLines(1);
            contentRPLP.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
            contentRPLP.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            content.setGravity(Gravity.CENTER);
            WerewolfModel.instance.userModel().setPriConfigContentBg(
                    roomMessage.getPeerUid(), R.drawable.ww_werewolf_speak_notice_bg, content, 7);
            content.setTextColor(Color.parseColor("#00eaff"));
            int h = mContext.getResources().getDimensionPixelOffset(R.dimen.ww_rhythm_15);
            int v = mContext.getResources().getDimensionPixelOffset(R.dimen.ww_rhythm_5);
            content.setPadding(h, v, h, v);
            nameLP.leftMargin = 0;
        } else if (roomMessage.getType() == 22) {
            nickContainer.setVisibility(View.GONE);
            num.setVisibility(View.GONE);
            bottomSpace.setVisibility(View.VISIBLE);
            spaceLP.height = mContext.getResources().getDimensionPixelOffset(R.dimen.ww_rhythm_20);
            contentRPLP.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
            contentRPLP.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            contentLp.width = LinearLayout.LayoutParams.MATCH_PARENT;
            content.setGravity(Gravity.CENTER);
            content.setBackgroundResource(R.drawable.ww_last_night_msg_bg);
            content.setTextColor(Color.parseColor("#ffffff"));
            int h = mContext.getResources().getDimensionPixelOffset(R.dimen.ww_rhythm_3);
            int v = mContext.getResources().getDimensionPixelOffset(R.dimen.ww_rhythm_5);
            int vt = mContext.getResources().getDimensionPixelOffset(R.dimen.ww_rhythm_18);
            content.setPadding(h, vt, h, v);
            nameLP.leftMargin = 0;
        } else {
            spaceLP.height = mContext.getResources().getDimensionPixelOffset(R.dimen.ww_rhythm_10);

            if (WerewolfModel.instance.userModel().hasPriv(roomMessage.getPeerUid(), 11)) {
                final int paddingLeft = mContext.getResources().getDimensionPixelOffset(R.dimen.ww_rhythm_10);
                final int paddingRight = mContext.getResources().getDimensionPixelOffset(R.dimen.ww_rhythm_12);
                final int paddingTop = mContext.getResources().getDimensionPixelOffset(R.dimen.ww_rhythm_14);
                // Bottom padding equals left padding; these four values are the fallback padding
                // for the default privileged bubble.
                final int paddingBottom = paddingLeft;
                mContext.getResources().getDimensionPixelOffset(R.dimen.ww_rhythm_17);

                final PriConfigExtraInfo info = WerewolfModel.instance.userModel()
                        .getUserPrivConfigExtraInfo(roomMessage.getPeerUid(), 11);

                // The custom bubble is used only when the config exists, has a non-empty bg, and
                // its expire time in seconds is still later than now, derived by dividing
                // currentTimeMillis by 1000.
                if (info != null && !StringUtils.isNullOrEmpty(info.bg)
                        && info.expire > System.currentTimeMillis() / 1000) {
                    try {
                        // Loading is asynchronous; BitmapLoader sets the padding once the load
                        // completes, fails or is cancelled.
                        Image.loadViewBitmapBg(info, content, new BitmapLoader(content, paddingTop, paddingRight, paddingBottom, paddingLeft, info));
                    } catch (Throwable e) {
                        LogFacade.error(TAG, "WerewolfChatMsgAdapter error  " + e);
                        System.gc();
                        content.setBackgroundResource(R.drawable.ww_werewolf_privilgege_chat_bg);
                        content.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
                    }
                } else {
                    content.setBackgroundResource(R.drawable.ww_werewolf_privilgege_chat_bg);
                    content.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
                }

                // Privileged bubbles sit flush with no top or left margin; the normal bubble keeps
                // the margins reset above.
                contentLp.topMargin = 0;
                contentLp.leftMargin = 0;
            } else {
                content.setBackgroundResource(R.drawable.ww_werewolf_chat_bg_normal);
                int h = mContext.getResources().getDimensionPixelOffset(R.dimen.ww_rhythm_5);
                int top = mContext.getResources().getDimensionPixelOffset(R.dimen.ww_rhythm_6);
                content.setPadding(h, top, h, h);
            }
            num.setVisibility(View.VISIBLE);
            nickname.setTextColor(Color.parseColor("#7fffffff"));
            LinearLayout.LayoutParams numLP = (LinearLayout.LayoutParams) num.getLayoutParams();
            // For chat messages msgId carries the sender's zero-based seat index.
            int roomSeat = (int) roomMessage.getMsgId();
            if(WerewolfModel.instance.isValidSeat(roomSeat)) {
                num.setPadding(0, 0, 0, 0);
                // Privilege 10 lets the sender's configuration style the seat badge, gives it a
                // taller box and a wider minimum width, and turns the nickname cyan.
                if (WerewolfModel.instance.userModel().hasPriv(roomMessage.getPeerUid(), 10)) {
                    WerewolfModel.instance.userModel().setPriConfigContentBg(roomMessage.getPeerUid(),
                            R.drawable.ww_werewolf_privilgege_nick_bg, num, 10);
                    numLP.height = mContext.getResources().getDimensionPixelOffset(R.dimen.ww_rhythm_14);
                    numLP.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                    num.setMinWidth(mContext.getResources().getDimensionPixelOffset(R.dimen.ww_rhythm_20));
                    nickname.setTextColor(Color.parseColor("#00fcff"));
                } else {
                    num.setBackgroundResource(R.drawable.ww_werewolf_room_chat_num_bg);
                    numLP.height = mContext.getResources().getDimensionPixelOffset(R.dimen.ww_rhythm_13);
                    numLP.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                    num.setMinWidth(mContext.getResources().getDimensionPixelOffset(R.dimen.ww_rhythm_19));
                    nickname.setTextColor(Color.parseColor("#7fffffff"));
                }
                num.setLayoutParams(numLP);
                // The badge text is msgId + 1 followed by a fixed suffix; for example msgId 4
                // shows 5.
                num.setText((roomMessage.getMsgId() + 1) + "号");
            } else {
                // An invalid seat gets the plain badge with wrap-content size, small side padding
                // and a fixed text label. addMsg rejects such messages, but addMsgList does not.
                num.setBackgroundResource(R.drawable.ww_werewolf_room_chat_num_bg);
                numLP.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                numLP.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                num.setLayoutParams(numLP);
                int h = mContext.getResources().getDimensionPixelOffset(R.dimen.ww_rhythm_2);
                num.setPadding(h, 0, h, 0);
                num.setText("游客");
            }
            nameLP.leftMargin = content.getResources().getDimensionPixelSize(R.dimen.ww_rhythm_5);
        }

        // Applies all content param changes from the branches, including width and rules, in one
        // call.
        content.setLayoutParams(contentLp);

        // The first row gets no spacer above it; this runs after the branches so it overrides any
        // height they set.
        if (holder.getPosition() == 0) {
            spaceLP.height = 0;
        }
    }

    /**
     * Image callback for the privileged chat bubble. Failure or cancellation restores the default
     * privileged background with the padding captured at construction; success applies the
     * config's insets, halved and converted from dp to pixels (for example info.left 20 becomes
     * dipToPx(10)).
     */
    private class BitmapLoader implements ImageLoadingListener
    {
        final TextView content;
        final int paddingTop;
        final int paddingRight;
        final int paddingBottom;
        final int paddingLeft;
        /**
         * Privilege config whose left, top, right and bottom insets become the padding once the
         * image has loaded.
         */
        final PriConfigExtraInfo info;

        public BitmapLoader(TextView content, int paddingTop, int paddingRight, int paddingBottom, int paddingLeft, PriConfigExtraInfo info)
        {
            this.content = content;
            this.paddingTop = paddingTop;
            this.paddingRight = paddingRight;
            this.paddingBottom = paddingBottom;
            this.paddingLeft = paddingLeft;
            this.info = info;
        }

        /**
         * Nothing changes at load start; the existing background and padding stay until a later
         * callback.
         */
        @Override
        public void onLoadingStarted(String s, View view)
        {

        }

        @Override
        public void onLoadingFailed(String s, View v, FailReason failReason)
        {
            content.setBackgroundResource(R.drawable.ww_werewolf_privilgege_chat_bg);
            content.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        }

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage)
        {
            // Only padding is set here; the background itself is applied by
            // Image.loadViewBitmapBg.
            content.setPadding(DimensionUtil.dipToPx(info.left / 2), DimensionUtil.dipToPx(info.top / 2),
                    DimensionUtil.dipToPx(info.right / 2), DimensionUtil.dipToPx(info.bottom / 2));
        }

        @Override
        public void onLoadingCancelled(String s, View v)
        {
            content.setBackgroundResource(R.drawable.ww_werewolf_privilgege_chat_bg);
            content.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        }
    };

    /**
     * Appends one message and refreshes the list. The call is ignored when there is no list view,
     * the message is null, or its msgId is not a valid seat, so only messages whose msgId is a
     * seat index are added here.
     */
    public void addMsg(final RoomMessage roomMessage) {
        if(chatListView == null || roomMessage == null) {
            return;
        }
        if(!WerewolfModel.instance.isValidSeat((int)roomMessage.getMsgId())){
            return;
        }
        mDatas.add(roomMessage);
        notifyDataSetChanged();
    }

    /**
     * Posting defers the selection until after the pending layout, so getCount already includes
     * newly added rows and the last one is selected.
     */
    private void scrollToEnd() {
        chatListView.post(new Runnable()
        {
            @Override
            public void run()
            {
                chatListView.setSelection(chatListView.getCount() - 1);
            }
        });
    }

    /**
     * Appends every message without the null or seat checks that addMsg applies.
     */
    public void addMsgList(List<RoomMessage> msgList) {
        mDatas.addAll(msgList);
        notifyDataSetChanged();
    }

    /**
     * Empties the shared data list and refreshes, so the list view shows no rows.
     */
    public void cleanData() {
        mDatas.clear();
        notifyDataSetChanged();
    }

}
