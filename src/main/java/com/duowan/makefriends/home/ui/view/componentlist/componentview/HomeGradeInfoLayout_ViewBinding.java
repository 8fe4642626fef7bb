/*
 * Binds HomeGradeInfoLayout's view fields by id from a source view and wires click listeners that
 * forward to the layout's handlers. The constructor does all the lookups and keeps each clickable
 * view in a field. unbind nulls the target's fields, detaches those listeners, and may run only
 * once.
 */
package com.duowan.makefriends.home.ui.view.componentlist.componentview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.common.ui.privilege.AvatarFrameHead;
import com.duowan.makefriends.home.R;

public class HomeGradeInfoLayout_ViewBinding implements Unbinder {
    private HomeGradeInfoLayout target;

    private View viewIvHeader;
    private View viewMainGradeInfo;
    private View viewMainInviteReward;
    private View viewMainAddFriend;
    private View viewLevelContent;
    private View viewHappyBeanContent;

    /**
     * Each lookup fails with an exception if the id is missing from the source view or the view
     * has the wrong type. The description strings name the field or method involved for that error
     * message.
     */
    @UiThread
    public HomeGradeInfoLayout_ViewBinding(HomeGradeInfoLayout target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_header, "field 'ivHeader' and method 'onViewClicked'");
        target.ivHeader = Utils.castView(view, R.id.iv_header, "field 'ivHeader'", AvatarFrameHead.class);
        viewIvHeader = view;
        // The debouncing listener drops repeated clicks until it re-enables itself, so a double
        // tap reaches onViewClicked once. Five ids are routed to onViewClicked this way.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'ivLevel'", ImageView.class);
        target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
        view = Utils.findRequiredView(source, R.id.main_grade_info, "field 'mGradleInfo' and method 'onViewClicked'");
        target.mGradleInfo = view;
        viewMainGradeInfo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mHomeTool = Utils.findRequiredView(source, R.id.home_tools, "field 'mHomeTool'");
        target.headerRedDot = Utils.findRequiredView(source, R.id.header_red_dot, "field 'headerRedDot'");
        view = Utils.findRequiredView(source, R.id.main_invite_reward, "field 'mInviteReward' and method 'onViewClicked'");
        target.mInviteReward = Utils.castView(view, R.id.main_invite_reward, "field 'mInviteReward'", ImageView.class);
        viewMainInviteReward = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mHappyBeanNum = Utils.findRequiredViewAsType(source, R.id.happybean_num, "field 'mHappyBeanNum'", TextView.class);
        target.mRedPoint = Utils.findRequiredViewAsType(source, R.id.happybean_redpoint, "field 'mRedPoint'", ImageView.class);
        target.mHappyBeanIcon = Utils.findRequiredView(source, R.id.happybean_icon, "field 'mHappyBeanIcon'");
        // Add-friend and level-content views are stored here only to clear their listeners later;
        // the layout has no fields for them.
        view = Utils.findRequiredView(source, R.id.main_add_friend, "method 'onViewClicked'");
        viewMainAddFriend = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.level_content, "method 'onViewClicked'");
        viewLevelContent = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The happy-bean area is the one click target that goes to onClickHappyBean instead of
        // onViewClicked.
        view = Utils.findRequiredView(source, R.id.happybean_content, "method 'onClickHappyBean'");
        viewHappyBeanContent = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickHappyBean();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second call finds target already null and throws instead of clearing twice.
        HomeGradeInfoLayout target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivHeader = null;
        target.ivLevel = null;
        target.tvLevel = null;
        target.mGradleInfo = null;
        target.mHomeTool = null;
        target.headerRedDot = null;
        target.mInviteReward = null;
        target.mHappyBeanNum = null;
        target.mRedPoint = null;
        target.mHappyBeanIcon = null;

        // Each listener is set to null so that the views no longer hold the anonymous listeners,
        // which point back to the layout.
        viewIvHeader.setOnClickListener(null);
        viewIvHeader = null;
        viewMainGradeInfo.setOnClickListener(null);
        viewMainGradeInfo = null;
        viewMainInviteReward.setOnClickListener(null);
        viewMainInviteReward = null;
        viewMainAddFriend.setOnClickListener(null);
        viewMainAddFriend = null;
        viewLevelContent.setOnClickListener(null);
        viewLevelContent = null;
        viewHappyBeanContent.setOnClickListener(null);
        viewHappyBeanContent = null;
    }
}
