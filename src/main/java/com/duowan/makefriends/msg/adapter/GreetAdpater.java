package com.duowan.makefriends.msg.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.MessageBox;
import com.duowan.makefriends.common.ServerTime;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.common.util.PersonUtils;
import com.duowan.makefriends.msg.imrepository.ImSession;
import com.duowan.makefriends.msg.model.MsgModel;
import com.duowan.makefriends.msg.richtext.RichTextView;
import com.duowan.makefriends.msg.util.MsgUtil;
import com.duowan.makefriends.msg.util.TimeUtil;
import com.duowan.makefriends.person.PersonInfoActivity;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.werewolf.onlinefriends.OnlineModel;
import com.duowan.makefriends.werewolf.statiscs.WereWolfStatistics;
import com.yy.mobile.ui.utils.DensityUtils;

import java.util.List;

import nativemap.java.Types;

/**
 * Adapter for the greeting session list. Each row shows one ImSession with the sender's profile,
 * unread count, last message or draft, time, source label and online tag.
 */
public class GreetAdpater extends RecyclerView.Adapter<GreetAdpater.ViewHolder> {

    /**
     * Read on every bind and count. It must be non-null once the adapter is attached.
     */
    List<ImSession> sessionList;

    /**
     * Replaces the list by reference and redraws every row.
     */
    public void setSessionList(List<ImSession> sessionList) {
        this.sessionList = sessionList;
        notifyDataSetChanged();
    }

    public GreetAdpater(List<ImSession> sessionList) {
        this.sessionList = sessionList;
    }

    @Override
    public GreetAdpater.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ww_item_msg_encounter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final GreetAdpater.ViewHolder holder, int position) {
        // Every branch below sets both text and visibility, because a recycled holder still
        // carries the previous row's state.
        final ImSession session = sessionList.get(position);
        Types.SPersonBaseInfo baseInfo = MakeFriendsApplication.instance().getModel(PersonModel.class).getPersonBaseInfo(session.getUid());
        // Without cached profile info, portrait, name, age and location are left untouched.
        if (baseInfo != null) {
            Image.loadPortrait(baseInfo.portrait, holder.msgEncounterPortrait);
            holder.msgEncounterTitle.setText(baseInfo.nickname);
            if (baseInfo.sex == Types.TSex.EMale) {
                holder.msgEncounterAge.setBackgroundResource(R.drawable.ww_msg_encounter_tag_boy_bg);
                holder.msgEncounterLocation.setBackgroundResource(R.drawable.ww_msg_encounter_tag_boy_bg);
                holder.msgEncounterAge.setText("♂" + PersonUtils.getAge(baseInfo.birthday));
            } else {
                holder.msgEncounterAge.setBackgroundResource(R.drawable.ww_msg_encounter_tag_girl_bg);
                holder.msgEncounterLocation.setBackgroundResource(R.drawable.ww_msg_encounter_tag_girl_bg);
                holder.msgEncounterAge.setText("♀" + PersonUtils.getAge(baseInfo.birthday));
            }
            // An empty city falls back to a fixed placeholder label.
            holder.msgEncounterLocation.setText(FP.empty(baseInfo.lbsCity) ? "火星" : baseInfo.lbsCity);
        }
        holder.msgEncounterCount.setText(String.valueOf(session.getUnReadCount()));

        if (FP.empty(session.getDraft())) {
            holder.msgEncounterContent.setText(session.getContent(holder.context));
        } else {
            // The formatted draft string must be at least four characters long, or setSpan throws.
            // The first four characters are coloured red.
            SpannableString spannableString = new SpannableString(holder.context.getString(R.string.ww_str_draft, session.getDraft()));
            spannableString.setSpan(new ForegroundColorSpan(Color.RED), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.msgEncounterContent.setText(spannableString);
        }
        if (session.getUnReadCount() == 0) {
            holder.msgEncounterCount.setVisibility(View.GONE);
        } else {
            holder.msgEncounterCount.setVisibility(View.VISIBLE);
            String unReadCount = "" + session.getUnReadCount();
            // Counts of 100 and above show an ellipsis string in the smaller font. For example,
            // 150 shows the ellipsis, while 99 shows "99" in the normal font.
            if (session.getUnReadCount() > 99) {
                unReadCount = holder.context.getString(R.string.ww_ellipsis);
                holder.msgEncounterCount.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        holder.context.getResources().getDimensionPixelSize(R.dimen.ww_normal_unread_count_lit_font_size));
            } else {
                holder.msgEncounterCount.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        holder.context.getResources().getDimensionPixelSize(R.dimen.ww_normal_unread_count_normal_font_size));
            }
            holder.msgEncounterCount.setText(unReadCount);
        }

        // A send time of 0 means no time to show. INVISIBLE keeps the view's space so the row
        // layout does not shift.
        if (session.getSendTime() == 0) {
            holder.msgEncounterTime.setVisibility(View.INVISIBLE);
        } else {
            holder.msgEncounterTime.setVisibility(View.VISIBLE);
            holder.msgEncounterTime.setText(TimeUtil.getTimeTips(session.getSendTime()));
        }

        String fromTypeStr = fromTypeToStr(session.getFromType());
        // Only source types that map to a label show the tag. Every other type collapses it with
        // GONE.
        if (!FP.empty(fromTypeStr)) {
            holder.msgFromType.setVisibility(View.VISIBLE);
            holder.msgFromType.setText(fromTypeStr);
        } else {
            holder.msgFromType.setVisibility(View.GONE);
        }

        // Listeners are rebuilt on each bind so they capture this position's session, not one from
        // a recycled row.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MsgUtil.visitMsgChat(holder.context, session.getUid());
                WereWolfStatistics.reportMsgTabChangeEvent("message_sayhello_message_click");
            }
        });
        holder.msgEncounterPortrait.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PersonInfoActivity.navigateFrom(holder.context, session.getUid());
                WereWolfStatistics.reportMsgTabChangeEvent("message_sayhello_header_click");
            }
        });
        View.OnLongClickListener onLongClickListener = new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The confirmation text uses the nickname currently shown in the title view.
                final MessageBox messageBox = new MessageBox(v.getContext());
                final String title = holder.msgEncounterTitle.getText().toString();
                messageBox.setText(v.getContext().getString(R.string.ww_im_del_session_tip, title));
                messageBox.setButtonText(R.string.ww_conform, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removal goes through MsgModel. The list here only changes when
                        // setSessionList is called again.
                        VLApplication.instance().getModel(MsgModel.class).removeImSession(session);
                        messageBox.hideMsgBox();
                    }
                }, R.string.ww_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        messageBox.hideMsgBox();
                    }
                });
                messageBox.showMsgBox();
                // Returning true consumes the long press, so the normal click does not also fire.
                return true;
            }
        };
        holder.rootView.setOnLongClickListener(onLongClickListener);

        // The online status map is keyed by uid. A missing entry is treated the same as offline.
        Types.SUserOnlineStatus status = OnlineModel.instance.getMapStatus().get(session.getUid());
        if (status != null && status.online) {
            // The layout params are changed in place and set back, so the new width is applied.
            // The in-game label gets a wider box (33dp) than the online label (24dp).
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.onlineTag.getLayoutParams();
            if (status.inGame) {
                holder.onlineTag.setText("游戏中");
                layoutParams.width = DensityUtils.dpToPx(MakeFriendsApplication.getContext(), 33.0F);
                holder.onlineTag.setLayoutParams(layoutParams);
                holder.onlineTag.setBackgroundResource(R.drawable.ww_msg_gaming_tag_bg);
            } else {
                holder.onlineTag.setText("在线");
                layoutParams.width = DensityUtils.dpToPx(MakeFriendsApplication.getContext(), 24.0F);
                holder.onlineTag.setLayoutParams(layoutParams);
                holder.onlineTag.setBackgroundResource(R.drawable.ww_msg_online_tag_bg);
            }
            holder.onlineTag.setVisibility(View.VISIBLE);
        } else if (ServerTime.instance.getDate() / 1000 - session.getSendTime() < 60 && session.getImMessage() != null && !session.getImMessage().isSendByMe()
                && !session.isAssist() && !session.isEncounter() && !session.isGreet() && !session.isGroupImSession() && !session.isNewFriendMsg() && !session.isTribeNotification()) {
            // a plain chat message received within the last minute also shows the tag
            holder.onlineTag.setVisibility(View.VISIBLE);
        } else {
            // Hidden when the user is offline and the last message does not qualify for the
            // recent-message tag.
            holder.onlineTag.setVisibility(View.GONE);
        }
    }

    /**
     * Only source type 1 has a label. Any other value returns null, which hides the tag.
     */
    private static String fromTypeToStr(int fromType) {
        switch (fromType) {
            case 1:
                return "来自广场";
            default:
                return null;
        }
    }

    @Override
    public int getItemCount() {
        return sessionList.size();
    }

    /**
     * Keeps the item view's Context for string, resource and navigation lookups.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        Context context;
        @BindView(R.id.msg_encounter_portrait) ImageView msgEncounterPortrait;
        @BindView(R.id.msg_encounter_count) TextView msgEncounterCount;
        @BindView(R.id.msg_encounter_time) TextView msgEncounterTime;
        @BindView(R.id.msg_encounter_title) TextView msgEncounterTitle;
        @BindView(R.id.msg_encounter_age) TextView msgEncounterAge;
        @BindView(R.id.msg_encounter_location) TextView msgEncounterLocation;
        @BindView(R.id.msg_encounter_content) RichTextView msgEncounterContent;
        @BindView(R.id.rootView) RelativeLayout rootView;
        @BindView(R.id.msg_fromtype) TextView msgFromType;
        @BindView(R.id.msg_encounter_online_tag) TextView onlineTag;

        ViewHolder(View view) {
            super(view);
            context = view.getContext();
            // ButterKnife fills the @BindView fields. A missing or mistyped id fails here, not
            // later during bind.
            ButterKnife.bind(this, view);
        }
    }
}
