/*
 * Base for incoming message holders. It builds a left-aligned delegate and shows the receiver
 * portrait. On each update it marks assistant messages (uid 10), binds the sender profile unless
 * the uid is 104, and sets the timestamp. Any exception during the update is logged and swallowed,
 * so one bad item does not break the list.
 */
package com.duowan.makefriends.im.chat.ui.base;

import android.view.View;

import com.duowan.makefriends.common.fragmentation.BaseSupportFragment;
import com.duowan.makefriends.common.ui.privilege.AvatarFrameHead;
import com.duowan.makefriends.framework.adapter.BaseRecyclerAdapter;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.im.R;
import com.duowan.makefriends.im.msg.extend.uimsg.BaseUIMsg;

public abstract class BaseReceivedHolder<T extends BaseUIMsg> extends BaseMsgHolder<T> {

    protected BaseHolderDelegate holderDelegate;
    protected AvatarFrameHead portrait;
    private View assistSign;

    public BaseReceivedHolder(View rootView, BaseRecyclerAdapter adapter) {
        super(rootView, adapter);

        // If the holder has no attached fragment, the cast yields null and the delegate's profile
        // binding becomes a no-op.
        holderDelegate = BaseHolderDelegate.create(rootView, (BaseSupportFragment)getAttachedFragment());
        holderDelegate.setAlignRight(false);

        portrait = (AvatarFrameHead) rootView.findViewById(R.id.chat_portrait_receiver);
        assistSign = rootView.findViewById(R.id.chat_assist_sign);
        portrait.setVisibility(View.VISIBLE);
    }

    @Override
    public void updateItem(T data, int position) {
        super.updateItem(data, position);
        try {
            // For uid 10 the sign and fixed logo are shown. bindUserInfo is still called next, but
            // it skips the profile lookup for that uid.
            assistSign.setVisibility(data.message.uid == 10L ? View.VISIBLE: View.GONE);
            if (data.message.uid == 10L) {
                portrait.setPortaitImgSrc(R.drawable.im_assist_main_logo);
            }
            // uid 为 104 的消息不绑定用户资料
            if (data.message.uid != 104L) {
                holderDelegate.bindUserInfo(this, portrait, data.message.uid);
            }
            // data.selected decides whether the time row is visible.
            holderDelegate.setTimestamp(data.selected, data.message.msgTimeSecond);
        } catch (Exception e) {
            SLog.error("BaseReceivedHolder", "updateItem error", e);
        }
    }


}
