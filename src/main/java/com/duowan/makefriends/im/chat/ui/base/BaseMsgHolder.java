/*
 * Abstract base for every chat item holder. It binds annotated views, keeps the item bound most
 * recently in data, and installs a long-press menu that deletes or copies the message. Subclasses
 * call super.updateItem first, so data is set before the menu or the profile callback can use it.
 */
package com.duowan.makefriends.im.chat.ui.base;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;

import com.duowan.makefriends.common.provider.personaldata.data.UserInfo;
import com.duowan.makefriends.framework.adapter.BaseRecyclerAdapter;
import com.duowan.makefriends.framework.adapter.BaseViewHolder;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.toast.MFToast;
import com.duowan.makefriends.framework.ui.dialog.SelectDialog;
import com.duowan.makefriends.im.api.IImLogic;
import com.duowan.makefriends.im.msg.extend.uimsg.BaseUIMsg;

import java.util.ArrayList;

public abstract class BaseMsgHolder<T extends BaseUIMsg> extends BaseViewHolder<T> {


    private IImLogic mIImLogic;
    /**
     * Null until the first updateItem; a long press does nothing until then.
     */
    protected T data;

    public BaseMsgHolder(View rootView, BaseRecyclerAdapter adapter) {
        super(rootView, adapter);
        ButterKnife.bind(this, rootView);
        mIImLogic = Transfer.getImpl(IImLogic.class);
        // Subclasses can call this again on inner views (CpRoomLikeHolder does for its text), so
        // those views get the same menu.
        setOnLongClickListener(rootView);
    }

    @Override
    public void updateItem(T data, int position) {
        this.data = data;

    }

    /**
     * Callback that BaseHolderDelegate.bindUserInfo calls with the sender profile, which may be
     * null. It does nothing by default.
     */
    protected void onUserInfo(UserInfo userInfo){}

    public void setOnLongClickListener(final View rootView) {
        rootView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (data != null && data.message != null) {
                    SelectDialog dialog = new SelectDialog(rootView.getContext());
                    ArrayList<Object> selectIndex = new ArrayList<>();
                    selectIndex.add("删除");
                    // Copy is offered only when canExpand is true, so delete is always at position
                    // 0 and copy, when present, is at position 1.
                    if(data.canExpand()) selectIndex.add("复制");
                    dialog.showItems("消息", selectIndex, new SelectDialog.OnListener(){
                        @Override
                        public void onItemClick(SelectDialog dialog, int position, String itemName) {
                            // Any position other than 0 means copy, which puts the raw message
                            // content on the clipboard as plain text.
                            if (position == 0) {
                                mIImLogic.delete(data.message);
                                MFToast.showSuccess("已删除");
                            } else {
                                ClipboardManager cmb = (ClipboardManager) rootView.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                                cmb.setPrimaryClip(ClipData.newPlainText(null, data.message.content));
                                MFToast.showSuccess("已复制");
                            }
                            dialog.dismiss();
                        }
                    });
                }
                // Returns true even when no menu was shown, so the long press is always consumed.
                return true;
            }
        });
    }
}
