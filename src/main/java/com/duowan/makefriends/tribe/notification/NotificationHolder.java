/*
 * Renders one tribe notification row and reacts to taps on it. updateItem stores the notification
 * and tints the row by its read state. Then, by numeric type, it fills the portrait and name from
 * either the tribe's cached group info or the sender's cached person info, and sets the message,
 * reason and action button. Clicks on the row or on the action button are dispatched by view id
 * and then, again by type, open a tribe or notification screen or send a join approval. The click
 * handlers read the stored notification, so updateItem must run before a row is tapped.
 */
package com.duowan.makefriends.tribe.notification;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseRecyclerAdapter;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseViewHolder;
import com.duowan.makefriends.common.util.ToastUtil;
import com.duowan.makefriends.common.util.ViewUtils;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.tribe.TribeGroupModel;
import com.duowan.makefriends.tribe.bean.TribeNotification;
import com.duowan.makefriends.tribe.detail.TribeDetailActivity;

import nativemap.java.Types;

public class NotificationHolder extends BaseViewHolder<TribeNotification> implements View.OnClickListener {

    @BindView(R.id.tribe_notification_item)
    View layout;
    @BindView(R.id.portrait)
    ImageView portrait;
    @BindView(R.id.name_txt)
    TextView nameTxt;
    @BindView(R.id.action_txt)
    TextView actionTxt;
    @BindView(R.id.action_msg_txt)
    TextView actionMsgTxt;
    @BindView(R.id.action_reason_txt)
    TextView actionReasonTxt;

    /**
     * Notification last passed to updateItem. The click handlers and the lookups below read its
     * type, uid, groupId and msgId.
     */
    TribeNotification data;

    /**
     * Shared tribe model used for group-info lookups, the current user's own tribe, and join
     * approvals.
     */
    TribeGroupModel tribeGroupModel;
    Context context;

    public NotificationHolder(View itemView, BaseRecyclerAdapter adapter) {
        // The bound view fields must already be set when super returns, because listeners are
        // attached to them immediately afterwards.
        super(itemView, adapter);
        layout.setOnClickListener(this);
        actionTxt.setOnClickListener(this);
        // Context of the row view, used for string lookups and for starting activities.
        context = layout.getContext();
        tribeGroupModel = TribeGroupModel.instance;
    }

    @Override
    public int getContentViewId() {
        return R.layout.ww_item_tribe_notification;
    }

    @Override
    public void updateItem(TribeNotification data, int pos) {
        this.data = data;
        // Unread rows get a highlight color and read rows are reset to white. The reset matters
        // because a recycled holder keeps its previous background.
        if(!data.isRead){
            layout.setBackgroundResource(R.color.ww_tribe_notification_item_no_read);
        }else{
            layout.setBackgroundResource(R.color.ww_white);
        }
        // Types 1, 5, 6, 7, 11 and 12 show the tribe's logo and name. Types 2, 3, 4, 8, 9 and 10
        // show the other user's portrait and nickname. Any other type leaves every view as the
        // previous item set it.
        switch (data.type){
            case 1:
                updateTribeShow();
                actionMsgTxt.setText(R.string.ww_tribe_notification_logo_illegal);
                actionMsgTxt.setVisibility(View.VISIBLE);
                actionReasonTxt.setVisibility(View.GONE);
                // Only types 1 and 2 show an action with a drawable background, and only these two
                // types have behavior in onActionClick.
                updateActionTxt(R.string.ww_common_modify, R.drawable.ww_achievement_show_bg);
                break;
            case 2:
                updatePersonShow();
                actionMsgTxt.setVisibility(View.VISIBLE);
                // The message is a localized join label, then two spaces, then the tribe name. The
                // name is an empty string while the group is not cached.
                actionMsgTxt.setText(context.getString(R.string.ww_join_tribe_btn)+"  "+getTribeName());
                actionReasonTxt.setVisibility(View.VISIBLE);
                // An empty or null reason is replaced by a fixed placeholder, so the reason line
                // is never blank.
                actionReasonTxt.setText(TextUtils.isEmpty(data.reason)? "无" : data.reason);
                updateActionTxt(R.string.ww_str_agree, R.drawable.ww_achievement_show_bg);
                break;
            case 3:
                actionReasonTxt.setVisibility(View.GONE);
                // Zero hides the action button for this type.
                updateActionTxt(0, 0);
                actionMsgTxt.setVisibility(View.VISIBLE);
                actionMsgTxt.setText(context.getString(R.string.ww_tribe_agree_join)+"  "+getTribeName());
                updatePersonShow();
                break;
            case 4:
                actionReasonTxt.setVisibility(View.GONE);
                updateActionTxt(0, 0);
                actionMsgTxt.setVisibility(View.VISIBLE);
                actionMsgTxt.setText(context.getString(R.string.ww_common_quit)+"  "+getTribeName());
                updatePersonShow();
                break;
            case 5:
                updateTribeShow();
                actionReasonTxt.setVisibility(View.GONE);
                actionMsgTxt.setVisibility(View.VISIBLE);
                actionMsgTxt.setText(R.string.ww_tribe_notification_disband1);
                updateActionTxt(0, 0);
                break;
            case 6:
                updateTribeShow();
                updateActionTxt(0, 0);
                actionReasonTxt.setVisibility(View.GONE);
                actionMsgTxt.setVisibility(View.VISIBLE);
                actionMsgTxt.setText(R.string.ww_tribe_notification_be_kick);
                break;
            case 7:
                updateTribeShow();
                actionReasonTxt.setVisibility(View.GONE);
                actionMsgTxt.setVisibility(View.GONE);
                // Types 7 through 11 show a status label on a transparent background instead of
                // the button style.
                updateActionTxt(R.string.ww_tribe_notification_apply_pass, R.color.ww_transparent);
                break;
            case 8:
                updatePersonShow();
                actionMsgTxt.setVisibility(View.VISIBLE);
                actionMsgTxt.setText(context.getString(R.string.ww_join_tribe_btn)+"  "+getTribeName());
                actionReasonTxt.setVisibility(View.VISIBLE);
                actionReasonTxt.setText(data.reason);
                updateActionTxt(R.string.ww_str_agreed, R.color.ww_transparent);
                break;
            case 9:
                updatePersonShow();
                actionMsgTxt.setVisibility(View.VISIBLE);
                actionMsgTxt.setText(context.getString(R.string.ww_join_tribe_btn)+"  "+getTribeName());
                actionReasonTxt.setVisibility(View.VISIBLE);
                actionReasonTxt.setText(data.reason);
                updateActionTxt(R.string.ww_str_refused, R.color.ww_transparent);
                break;
            case 10:
                updatePersonShow();
                actionMsgTxt.setVisibility(View.VISIBLE);
                actionMsgTxt.setText(context.getString(R.string.ww_join_tribe_btn)+"  "+getTribeName());
                actionReasonTxt.setVisibility(View.VISIBLE);
                actionReasonTxt.setText(data.reason);
                updateActionTxt(R.string.ww_str_be_invalid, R.color.ww_transparent);
                break;
            case 11:
                updateTribeShow();
                actionReasonTxt.setVisibility(View.GONE);
                actionMsgTxt.setVisibility(View.GONE);
                updateActionTxt(R.string.ww_tribe_notification_apply_refuse, R.color.ww_transparent);
                break;
            case 12:
                updateTribeShow();
                actionReasonTxt.setVisibility(View.GONE);
                actionMsgTxt.setVisibility(View.VISIBLE);
                actionMsgTxt.setText(R.string.ww_tribe_notification_disband2);
                updateActionTxt(0, 0);
                break;
        }
    }
    /**
     * Looks up the cached base info for the notification's uid. When that info is unavailable, the
     * name is blanked and an empty portrait path is loaded, so no stale name or image from a
     * recycled row remains.
     */
    private void updatePersonShow(){
        PersonModel personModel = MakeFriendsApplication.instance().getModel(PersonModel.class);
        Types.SPersonBaseInfo info = personModel.getPersonBaseInfo(data.uid);
        portrait.setVisibility(View.VISIBLE);
        if(info != null){
            nameTxt.setText(info.nickname);
            Image.loadPortrait(info.portrait, portrait);
        }else{
            nameTxt.setText("");
            Image.loadPortrait("", portrait);
        }
    }
    /**
     * Same pattern as updatePersonShow, but keyed by groupId, and it loads the group logo through
     * the general image loader instead of the portrait loader.
     */
    private void updateTribeShow(){
        portrait.setVisibility(View.VISIBLE);
        nameTxt.setText("");
        Types.STribeGroupInfo stGroupInfo = tribeGroupModel.getTribeGroupInfo(data.groupId);
        if(stGroupInfo != null){
            nameTxt.setText(stGroupInfo.name);
            Image.load(stGroupInfo.logo, portrait);
        }else{
            nameTxt.setText("");
            Image.load("", portrait);
        }
    }
    /**
     * Returns the cached group name, or an empty string when the group info is not cached yet.
     */
    private String getTribeName(){
        Types.STribeGroupInfo tribeGroupInfo = tribeGroupModel.getTribeGroupInfo(data.groupId);
        return tribeGroupInfo != null ? tribeGroupInfo.name : "" ;
    }

    /**
     * A txtId of 0 hides the button and ignores backgroundColorId. Otherwise the button shows
     * txtId over backgroundColorId, which callers pass as either a drawable or a color resource.
     */
    private void updateActionTxt(int txtId, int backgroundColorId){
        if(txtId == 0){
            actionTxt.setVisibility(View.GONE);
        }else{
            actionTxt.setVisibility(View.VISIBLE);
            actionTxt.setText(txtId);
            actionTxt.setBackgroundResource(backgroundColorId);
        }
    }

    @Override
    public void onClick(View v) {
        ViewUtils.setClickInterval(v);
        switch (v.getId()){
            case R.id.tribe_notification_item:
                onItemClick();
                break;
            case R.id.action_txt:
                onActionClick();
                break;
        }
    }
    /**
     * Type 1 opens the tribe's detail page, and types 2, 8, 9 and 10 open the operate screen with
     * the whole notification. A row tap on any other type does nothing.
     */
    private void onItemClick(){
        switch (data.type){
            case 1:
                TribeDetailActivity.navigateFrom(context, data.groupId);
                break;
            case 2:
                TribeNotificationOperateActivity.navigateFrom(context, data);
                break;
            case 8:
                TribeNotificationOperateActivity.navigateFrom(context, data);
                break;
            case 9:
                TribeNotificationOperateActivity.navigateFrom(context, data);
                break;
            case 10:
                TribeNotificationOperateActivity.navigateFrom(context, data);
                break;
        }
    }
    /**
     * Type 1 opens the tribe detail only if the current user's own tribe has this groupId;
     * otherwise it shows a toast. Type 2 sends an approval for this msgId with true. Other types
     * do nothing, even when their button is visible.
     */
    private void onActionClick(){
        switch (data.type){
            case 1:
                Types.STribeGroupMeta myInfo = tribeGroupModel.getMyTribeGroup();
                if(myInfo != null && myInfo.gid == data.groupId){
                    TribeDetailActivity.navigateFrom(context, data.groupId);
                }else{
                    ToastUtil.show(R.string.ww_tribe_notification_disband3);
                }
                break;
            case 2:
                tribeGroupModel.sendManagerJoinTribeReq(data.msgId, true);
                break;
        }
    }
}
