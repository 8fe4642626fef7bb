/*
 * Draws one found person as a list row: portrait, nickname, "ID:" followed by the id, and an add
 * button whose state and label come from the bean. Tapping the button hands the id to the
 * IAddSearchFriend observer that NotificationCenter returns. Tapping the portrait first asks for
 * the uid behind that id and opens the profile on success. Tapping the row opens the profile
 * directly, using the bean kept in a field.
 */
package com.yy.mobile.message.addfriend.holder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseRecyclerAdapter;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseViewHolder;
import com.duowan.makefriends.msg.richtext.RichTextView;
import com.duowan.makefriends.person.PersonInfoActivity;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.message.addfriend.IAddFriend;
import com.yy.mobile.message.addfriend.bean.SearchFriendBean;
import com.yy.mobile.util.log.LogFacade;

import nativemap.java.Core;
import nativemap.java.SmallRoomUserModel;
import nativemap.java.Types;
import nativemap.java.callback.SmallRoomUserModelCallback;

public class FriendHolder extends BaseViewHolder<SearchFriendBean> {
    @BindView(R.id.iv_msg_sys_logo)
    ImageView logo;
    @BindView(R.id.tv_msg_sys_title)
    TextView name;
    @BindView(R.id.tv_msg_content)
    RichTextView content;
    @BindView(R.id.add_friend)
    Button addFriend;
    private static final String TAG = "FriendHolder";
    /**
     * The last bean passed to updateItem, stored even when it lacks person info. The row click and
     * the portrait reply read it.
     */
    SearchFriendBean bean;

    public FriendHolder(View itemView, BaseRecyclerAdapter adapter) {
        super(itemView, adapter);

    }

    @Override
    public int getContentViewId() {
        return R.layout.ww_item_add_friend;
    }

    @Override
    public void updateItem(final SearchFriendBean data, int position) {
        this.bean = data;
        // Without person info or base info, nothing is reset, so the row keeps whatever the
        // previous bean showed.
        if (data.personInfo != null && data.personInfo.baseInfo != null) {
            LogFacade.debug(TAG, data == null ? "null" : data.personInfo.uid + ":" + data.personInfo.baseInfo.nickname);
            Image.loadPortrait(data.personInfo.baseInfo.portrait, logo);
            this.name.setText(data.personInfo.baseInfo.nickname);
            this.content.setText("ID:" + data.yyid);
            // Whoever builds the bean sets btnEnable and btnText; a bean left at its defaults gets
            // a disabled button with no label.
            this.addFriend.setEnabled(data.btnEnable);
            this.addFriend.setText(data.btnText);

            this.addFriend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NotificationCenter.INSTANCE.getObserver(IAddFriend.IAddSearchFriend.class).addFriend(data.yyid);
                }
            });

            logo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only the success result with a positive uid opens the profile, and the
                    // profile opens with bean.personInfo.uid.
                    SmallRoomUserModel.sendQueryUidByImid(data.yyid, new SmallRoomUserModelCallback.SendQueryUidByImidCallback() {
                        @Override
                        public void sendQueryUidByImid(Types.TRoomResultType result, long uid) {
                            // The callback removes itself from Core on its first reply.
                            Core.removeCallback(this);
                            if (result == Types.TRoomResultType.kRoomResultTypeOk) {
                                if (uid > 0) {
                                    PersonInfoActivity.navigateFromSearchDialog(name.getContext(), bean.personInfo.uid);
                                }
                            }
                        }
                    });
                }
            });


        } else {
            LogFacade.error(TAG, "search person info is null");
        }
    }

    @OnClick(R.id.add_friend_root)
    public void onClick() {
        if( bean != null && bean.personInfo != null ) {
            PersonInfoActivity.navigateFromSearchDialog(name.getContext(), bean.personInfo.uid);
        }
    }
}
