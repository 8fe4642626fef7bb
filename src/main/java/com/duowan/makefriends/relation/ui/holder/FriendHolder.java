/*
 * Row holder for a searched user. bindItem fills the avatar, nickname, a content line and an add
 * button from a SearchFriendBean, and stores the bean in searchBean. The row-root listener, set
 * once in the constructor, and the avatar listener both read searchBean at tap time to open the
 * profile, so they act on the last bound bean. Tapping add sends two add requests through Transfer
 * and rebinds the adapter.
 */
package com.duowan.makefriends.relation.ui.holder;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.duowan.makefriends.common.fragmentation.IFragmentSupport;
import com.duowan.makefriends.common.provider.friend.IFriend;
import com.duowan.makefriends.common.provider.personaldata.api.IPersonInfoActivitys;
import com.duowan.makefriends.framework.adapter.BaseAdapterData;
import com.duowan.makefriends.framework.adapter.BaseRecyclerAdapter;
import com.duowan.makefriends.framework.adapter.BaseViewHolder;
import com.duowan.makefriends.framework.image.Images;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.ui.widget.personcircleimageview.PersonCircleImageView;
import com.duowan.makefriends.framework.util.ImeUtil;
import com.duowan.makefriends.relation.R;
import com.duowan.makefriends.relation.api.IUserRelation;
import com.duowan.makefriends.relation.data.SearchFriendBean;
import com.duowan.makefriends.relation.ui.widget.RichTextView;

public class FriendHolder extends BaseViewHolder {
    PersonCircleImageView avatar;
    TextView titleText;
    RichTextView contentText;
    Button addButton;

    /**
     * Last bean bound; it is null until the first bind and is read by both profile-opening
     * listeners.
     */
    SearchFriendBean searchBean;
    private static final int layoutRes = R.layout.ww_item_add_friend;

    public FriendHolder(final View rootView, BaseRecyclerAdapter baseAdapter){
        super(rootView, baseAdapter);
        avatar = (PersonCircleImageView) rootView.findViewById(R.id.iv_msg_sys_logo);
        titleText = (TextView) rootView.findViewById(R.id.tv_msg_sys_title);
        contentText = (RichTextView) rootView.findViewById(R.id.tv_msg_content);
        addButton = (Button) rootView.findViewById(R.id.add_friend);
        // Set once per holder, not per bind, so it must read searchBean at tap time. The cast
        // requires the row's context to implement IFragmentSupport.
        rootView.findViewById(R.id.add_friend_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ImeUtil.hideIme(view);
                // Ignores taps before any bind and taps on a bean without userInfo.
                if (searchBean == null || searchBean.userInfo == null) {
                    return;
                }
                Transfer.getImpl(IPersonInfoActivitys.class).showPersonInfo((IFragmentSupport) rootView.getContext(), searchBean.userInfo.uid);
            }
        });
    }

    @Override
    public int getItemViewId() {
        return layoutRes;
    }

    public void bindItem(final SearchFriendBean bean, int position){
        // Stored before the null check, so a bean without userInfo still becomes current, and the
        // click guards then ignore taps.
        searchBean = bean;
        if (bean.userInfo == null) {
            SLog.error("FriendHolder","search person info is null");
            return;
        }
        Images.with(getAttachedFragment()).load(bean.userInfo.portrait).into(avatar);
        titleText.setText(bean.userInfo.nickname);
        contentText.setText("ID:"+bean.timestamp);
        addButton.setEnabled(bean.isEnabled());
        addButton.setText(bean.getStatusText());

        // Compares the displayed button text with a fixed status literal; only that status changes
        // the text color here.
        if(addButton.getText().equals("待通过")){
            addButton.setTextColor(0xff999999);
        }

        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //添加好友
                Transfer.getImpl(IUserRelation.class).addApplyUid(bean.userInfo.uid);
                // Two requests go out for one tap: addApplyUid on IUserRelation, then addFriend
                // with argument 2 on IFriend. notifyDataSetChanged then rebinds every row from its
                // bean.
                Transfer.getImpl(IFriend.class).addFriend(bean.userInfo.uid,2);
                mBaseAdapter.notifyDataSetChanged();
            }
        });

        avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImeUtil.hideIme(v);
                if (searchBean == null || searchBean.userInfo == null) {
                    return;
                }
                // Uses itemView's context, so the same IFragmentSupport cast requirement as the
                // root listener applies.
                Transfer.getImpl(IPersonInfoActivitys.class).showPersonInfo((IFragmentSupport) itemView.getContext(), searchBean.userInfo.uid);
            }
        });
    }

    @Override
    public void updateItem(BaseAdapterData data, int position) {
        SearchFriendBean bean = (SearchFriendBean) data;
        bindItem(bean,position);
    }


}
