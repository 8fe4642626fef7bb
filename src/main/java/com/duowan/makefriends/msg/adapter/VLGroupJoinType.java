/*
 * Renders a group-join chat message as one text line that opens the joining user's profile when
 * tapped. getCommonContentView inflates the layout and installs a single click listener, and
 * updateCommonContentView writes the user id, text and background for each bound message. The
 * listener reads the id from the view's tag, not from a captured variable, so it always acts on
 * the message currently bound to that view. While GroupImDialog.isShowing is true, a tap only
 * shows a toast.
 */
package com.duowan.makefriends.msg.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.util.ToastUtil;
import com.duowan.makefriends.groupim.GroupImDialog;
import com.duowan.makefriends.msg.bean.GroupJoinMessage;
import com.duowan.makefriends.msg.bean.ImMessage;
import com.duowan.makefriends.person.PersonInfoActivity;

public class VLGroupJoinType extends VLChatMsgCommonBaseType{

    TextView text;
    /**
     * Id of the most recently bound message, shared by every row this instance binds; the click
     * path reads the view tag instead.
     */
    long uid;

    @Override
    View getCommonContentView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.ww_item_group_join, null);
        text = (TextView) view.findViewById(R.id.tv_msg_group_join);
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!GroupImDialog.isShowing) {
                    // The tag is keyed by the view's own id and written in
                    // updateCommonContentView; a message with no joinData stores 0, which the > 0
                    // check below rejects.
                    Object tagUid = v.getTag(R.id.tv_msg_group_join);
                    if (tagUid instanceof Long && (Long) tagUid > 0) {
                        PersonInfoActivity.navigateFrom(v.getContext(), (Long) tagUid);
                    }
                } else {
                    ToastUtil.show(R.string.ww_match_group_race_make_team_tip_person);
                }
            }
        });
        return view;
    }

    @Override
    void updateCommonContentView(ImMessage message, View parent, CommonHolder holder) {
        // Looked up from parent rather than using the field, so each recycled row updates its own
        // TextView.
        TextView text = (TextView) parent.findViewById(R.id.tv_msg_group_join);
        switch (message.getMsgType()) {
            // group join message
            case 606:
                // Type 606 messages must be GroupJoinMessage instances, or this cast throws.
                GroupJoinMessage joinMessage = (GroupJoinMessage) message;
                if (joinMessage.joinData != null) {
                    uid = joinMessage.joinData.uid;
                } else {
                    uid = 0;
                }
                // Autoboxed to Long, which is the type the listener's instanceof check expects.
                text.setTag(R.id.tv_msg_group_join, uid);
                text.setText(joinMessage.getShowText());
                text.setBackgroundResource(R.drawable.ww_bg_group_im_join);
                break;
            // Other message types leave the view as it was last bound.
            default:
                break;
        }
    }
}
