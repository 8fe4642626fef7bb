/*
 * Base for outgoing message holders. It builds a right-aligned delegate and shows the sender
 * portrait. It reads the logged-in uid once when constructed. Each update binds that uid's
 * profile, sets the timestamp, and ties the failure marker to this message's send status.
 * Exceptions are logged and swallowed.
 */
package com.duowan.makefriends.im.chat.ui.base;

import android.view.View;

import com.duowan.makefriends.common.fragmentation.BaseSupportFragment;
import com.duowan.makefriends.common.provider.login.api.ILogin;
import com.duowan.makefriends.common.ui.privilege.AvatarFrameHead;
import com.duowan.makefriends.framework.adapter.BaseRecyclerAdapter;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.im.R;
import com.duowan.makefriends.im.msg.extend.uimsg.BaseUIMsg;

public abstract class BaseSendHolder<T extends BaseUIMsg> extends BaseMsgHolder<T> {

    protected BaseHolderDelegate mBaseHolderDelegate;
    protected long mMyUid;
    private View mSendStatus;
    private AvatarFrameHead mPortrait;

    public BaseSendHolder(View rootView, BaseRecyclerAdapter adapter) {
        super(rootView, adapter);
        mBaseHolderDelegate = BaseHolderDelegate.create(rootView, (BaseSupportFragment) getAttachedFragment());
        mBaseHolderDelegate.setAlignRight(true);
        mPortrait = (AvatarFrameHead) rootView.findViewById(R.id.chat_portrait_send);
        mSendStatus = rootView.findViewById(R.id.im_chat_msg_fail);
        mPortrait.setVisibility(View.VISIBLE);
        // Captured once per holder, so every item it binds shows the uid that was logged in when
        // the holder was created.
        mMyUid = Transfer.getImpl(ILogin.class).getMyUid();
    }

    @Override
    public void updateItem(T data, int position) {
        super.updateItem(data, position);
        try {
            // Always the local user's uid, not the uid of the message.
            mBaseHolderDelegate.bindUserInfo(this, mPortrait, mMyUid);
            mBaseHolderDelegate.setTimestamp(data.selected, data.message.msgTimeSecond);
            // Replaces any status observer left from the message this recycled view showed before.
            mBaseHolderDelegate.bindSendStatus(mSendStatus, data.message);
        } catch (Exception e) {
            SLog.error("BaseSendHolder", "updateItem error", e);
        }
    }
}
