/*
 * Shows a tribe's owner portrait, up to four member portraits and a "count/limit" label in one
 * horizontal row, with an invite button that opens the invite-friends screen. The constructors all
 * run init, which inflates the fixed layout and wires the buttons. Each update call stores the
 * group id and counts that the invite click later reads, grows the pool of member image views to
 * match the user list, and then fills or hides them. Pooled views are reused across calls and
 * never removed.
 */
package com.duowan.makefriends.tribe.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.util.DimensionUtil;
import com.duowan.makefriends.person.widget.PersonCircleImageView;
import com.duowan.makefriends.tribe.detail.TribeInviteFriendsActivity;
import com.duowan.makefriends.vl.VLApplication;

import java.util.ArrayList;
import java.util.List;

import nativemap.java.Types;

public class TribeMemberBar extends LinearLayout {
    /**
     * Caps how many role-1000 users get a portrait; it does not cap how many image views are
     * created.
     */
    private static final int MAX_MEMBER_SIZE = 4;        //头像最多显示数目

    View inviteView;
    PersonCircleImageView ownerImageView;
    /**
     * Kept in the same order as the layout children, so list index i is child 2 + i.
     */
    List<PersonCircleImageView> memberImageList = new ArrayList<>();
    View moreView;
    TextView memberNumberTextView;
    /**
     * These three are set by update and read by the invite click, so clicking before any update
     * passes 0 values.
     */
    long gid;
    int userCount;
    int userLimit;

    public TribeMemberBar(Context context) {
        super(context);
        init(context);
    }

    public TribeMemberBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TribeMemberBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * GONE frees the button's space in the row instead of leaving a gap.
     */
    public void hideInviteButton() {
        inviteView.setVisibility(View.GONE);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        // The inflated layout must supply at least two children ahead of the member slots, because
        // update inserts views at child index 2.
        inflate(context, R.layout.ww_layout_tribe_detail_members, this);
        inviteView = findViewById(R.id.iv_invite);
        ownerImageView = (PersonCircleImageView) findViewById(R.id.iv_tribe_owner);
        moreView = findViewById(R.id.iv_more);
        memberNumberTextView = (TextView) findViewById(R.id.tv_member_number);
        moreView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        inviteView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The last argument tells the invite screen whether the tribe is full, for example
                // 50 users with a limit of 50 gives true.
                TribeInviteFriendsActivity.navigateFrom(VLApplication.instance().getCurrentActivity(), gid, userCount >= userLimit);
            }
        });
    }

    public void update(List<Types.STribeUser> tribeUserList, long gid, int userCount, int userLimit) {
        this.gid = gid;
        this.userCount = userCount;
        this.userLimit = userLimit;

        // Creates views only when the list outgrows the pool, so with 6 users and 2 pooled views
        // it adds 4 more.
        for (int i = memberImageList.size(); i < tribeUserList.size(); i ++) {
            PersonCircleImageView image = createMemberImageView();
            // Inserting at child 2 and at list index 0 together keep the list order equal to the
            // on-screen order.
            addView(image, 2);
            memberImageList.add(0, image);
        }

        // Hides pooled views beyond the current user count, left over from a longer earlier list.
        for (int i = tribeUserList.size(); i < memberImageList.size(); i ++) {
            memberImageList.get(i).setVisibility(View.GONE);
        }

        // The owner is drawn into its own view and does not use a member slot or advance index.
        boolean hasSetOwnerImage = false;
        int index = 0;
        for (Types.STribeUser user : tribeUserList) {
            // role 1: owner, role 1000: member
            if (user.role == 1) {
                Image.loadPortrait(user.header, ownerImageView);
                hasSetOwnerImage = true;
            } else if(user.role == 1000) {

                // Once four members are shown, the loop stops if the owner is already set;
                // otherwise it keeps scanning so a later owner entry still gets its portrait.
                if (index >= MAX_MEMBER_SIZE) {
                    if (hasSetOwnerImage) {
                        break;
                    }
                    else {
                        continue;
                    }
                }

                // This guard holds because the pool has at least as many views as users.
                if (index < memberImageList.size()) {
                    PersonCircleImageView imageView = memberImageList.get(index);
                    imageView.setVisibility(VISIBLE);
                    Image.loadPortrait(user.header, imageView);
                    imageView.setVisibility(VISIBLE);
                }
                index ++;
            }
        }

        // The label shows the passed counts, such as "12/50", not the size of the list.
        memberNumberTextView.setText(userCount + "/" + userLimit);

        // Hides every slot past the last filled one; for example, 1 owner and 2 members leave
        // index at 2, so slots from 2 upward are hidden.
        for (int i = index; i < memberImageList.size(); i ++) {
            memberImageList.get(i).setVisibility(GONE);
        }
    }

    /**
     * Each member portrait is a 36dp square with a 5dp left margin.
     */
    private PersonCircleImageView createMemberImageView() {
        PersonCircleImageView imageView = new PersonCircleImageView(getContext());
        LayoutParams params = new LayoutParams(DimensionUtil.dipToPx(36), DimensionUtil.dipToPx(36));
        params.leftMargin = DimensionUtil.dipToPx(5);
        imageView.setLayoutParams(params);
        return imageView;
    }
}
