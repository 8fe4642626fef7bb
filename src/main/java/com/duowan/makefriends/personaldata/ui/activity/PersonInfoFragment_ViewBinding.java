/*
 * Binds the person-info fragment to its layout. The constructor looks up each view in the given
 * root by resource id and stores it in a field of the fragment. It also hooks fifteen clickable
 * views to fragment handlers through debounced listeners. Lookups use ButterKnife's required-view
 * helpers, so a missing id or a view of the wrong class stops the whole bind with an exception
 * naming the field or method. The binding keeps its own references to the fragment and the fifteen
 * clicked views. unbind may run only once; afterwards the fragment's view fields are null and no
 * bound view still calls into it.
 */
package com.duowan.makefriends.personaldata.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.framework.ui.widget.CircleProgressView;
import com.duowan.makefriends.framework.ui.widget.LevelTagView;
import com.duowan.makefriends.framework.ui.widget.layout.PersonGenderAgeLayout;
import com.duowan.makefriends.framework.ui.widget.layout.label.LabelFlowLayout;
import com.duowan.makefriends.personaldata.R;
import com.duowan.makefriends.personaldata.ui.view.PersonRoomItemView;
import com.duowan.makefriends.personaldata.ui.view.PersonScaleScrollView;

/**
 * Created once per view hierarchy, with the fragment and the root view it inflated; the fragment
 * keeps the returned Unbinder and calls unbind when that hierarchy goes away.
 */
public class PersonInfoFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; unbind uses the null value to detect a
   * second call.
   */
  private PersonInfoFragment target;

  /**
   * Each of the fifteen View fields holds one view that got a click listener, so unbind can detect
   * and clear it without searching the hierarchy again.
   */
  private View menuView;

  private View editView;

  private View addFriendView;

  private View chatClickView;

  private View levelNumView;

  private View fansNumView;

  private View charmTextView;

  private View charmNumView;

  private View moneyTextView;

  private View moneyNumView;

  /**
   * portrait_hole, back_to_front, follow_container, person_info_fans_text and person_info_level
   * are bound only for clicks, with no fragment field, so these five fields are the only
   * references unbind has to them.
   */
  private View portraitHoleView;

  private View backToFrontView;

  private View followContainerView;

  private View fansTextView;

  private View levelView;

  /**
   * Runs on the main thread because it reads the view tree and attaches listeners. Any required id
   * that is absent or of the wrong class throws partway through, leaving some fragment fields set
   * and others not.
   */
  @UiThread
  public PersonInfoFragment_ViewBinding(final PersonInfoFragment target, View source) {
    this.target = target;

    // Reused scratch slot: every clickable view is first fetched as a plain View, then cast for
    // the fragment field where needed, remembered, and given its listener.
    View view;
    // The quoted description is only used in the exception message when the lookup fails; it does
    // not affect which view is found.
    target.peopleName = Utils.findRequiredViewAsType(source, R.id.name, "field 'peopleName'", TextView.class);
    target.levelTag = Utils.findRequiredViewAsType(source, R.id.level, "field 'levelTag'", LevelTagView.class);
    target.imIdTv = Utils.findRequiredViewAsType(source, R.id.person_vid, "field 'imIdTv'", TextView.class);
    target.portraitImg = Utils.findRequiredViewAsType(source, R.id.portrait_blur, "field 'portraitImg'", ImageView.class);
    target.portraitHeader = Utils.findRequiredViewAsType(source, R.id.portrait_img, "field 'portraitHeader'", ImageView.class);
    target.portraitAvatarFrame = Utils.findRequiredViewAsType(source, R.id.portrait_avatar_frame, "field 'portraitAvatarFrame'", ImageView.class);
    target.genderAndAge = Utils.findRequiredViewAsType(source, R.id.layout_gender_age, "field 'genderAndAge'", PersonGenderAgeLayout.class);
    target.constellation = Utils.findRequiredViewAsType(source, R.id.person_constellation, "field 'constellation'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.person_address, "field 'address'", TextView.class);
    target.motto = Utils.findRequiredViewAsType(source, R.id.pb_motto, "field 'motto'", TextView.class);
    // The description names both the field and the handler because this one lookup serves both;
    // the castView on the next line throws if the view found under this id is not an ImageView.
    view = Utils.findRequiredView(source, R.id.menu, "field 'mMenuImg' and method 'showMenu'");
    target.mMenuImg = Utils.castView(view, R.id.menu, "field 'mMenuImg'", ImageView.class);
    menuView = view;
    // DebouncingOnClickListener ignores a click that arrives before the reset posted after the
    // previous click has run, so a fast double tap calls the handler once. Each anonymous listener
    // keeps the fragment reachable from the view until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showMenu(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit, "field 'mEditImg' and method 'showEditPersonInfoActivity'");
    target.mEditImg = Utils.castView(view, R.id.edit, "field 'mEditImg'", ImageView.class);
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showEditPersonInfoActivity(p0);
      }
    });
    target.mOnlineStatusTv = Utils.findRequiredViewAsType(source, R.id.online_status, "field 'mOnlineStatusTv'", TextView.class);
    target.mPersonGradeTv = Utils.findRequiredViewAsType(source, R.id.person_grade_text, "field 'mPersonGradeTv'", TextView.class);
    target.mPersonGradeStarTv = Utils.findRequiredViewAsType(source, R.id.person_grade_star, "field 'mPersonGradeStarTv'", TextView.class);
    target.mGameRecordRv = Utils.findRequiredViewAsType(source, R.id.recently_play_list, "field 'mGameRecordRv'", RecyclerView.class);
    target.labelFlowLayout = Utils.findRequiredViewAsType(source, R.id.label_flow_layout, "field 'labelFlowLayout'", LabelFlowLayout.class);
    // The stub itself is bound, and the empty-label view on the next line is also required, so
    // both ids must be present in the layout when binding runs.
    target.mLabelViewStub = Utils.findRequiredViewAsType(source, R.id.my_empty_label_viewstub, "field 'mLabelViewStub'", ViewStub.class);
    target.emptyLabelView = Utils.findRequiredView(source, R.id.empty_label, "field 'emptyLabelView'");
    target.mReceivedCount = Utils.findRequiredViewAsType(source, R.id.gift_received, "field 'mReceivedCount'", TextView.class);
    target.mGiftRecordRv = Utils.findRequiredViewAsType(source, R.id.gift_list, "field 'mGiftRecordRv'", RecyclerView.class);
    target.moreGift = Utils.findRequiredView(source, R.id.gift_more, "field 'moreGift'");
    target.giftEmptyTip = Utils.findRequiredViewAsType(source, R.id.gift_empty_tip, "field 'giftEmptyTip'", TextView.class);
    target.mBottomContianer = Utils.findRequiredView(source, R.id.bottom_float_area, "field 'mBottomContianer'");
    target.mAddFriendImg = Utils.findRequiredViewAsType(source, R.id.add_friend_icon, "field 'mAddFriendImg'", ImageView.class);
    target.mAddFriendTitleTv = Utils.findRequiredViewAsType(source, R.id.add_friend_title, "field 'mAddFriendTitleTv'", TextView.class);
    // The add-friend container is stored as a plain View, with no cast, because the fragment field
    // and the handler only need View behaviour.
    view = Utils.findRequiredView(source, R.id.add_friend, "field 'mAddFriendContainer' and method 'doAddFriend'");
    target.mAddFriendContainer = view;
    addFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doAddFriend(p0);
      }
    });
    target.mChatTv = Utils.findRequiredViewAsType(source, R.id.chat_text, "field 'mChatTv'", TextView.class);
    target.mPhotoListRv = Utils.findRequiredViewAsType(source, R.id.picture_list, "field 'mPhotoListRv'", RecyclerView.class);
    target.mCompletePercentTv = Utils.findRequiredViewAsType(source, R.id.personinfo_complete_percent, "field 'mCompletePercentTv'", TextView.class);
    target.mStatusBar = Utils.findRequiredView(source, R.id.ww_person_info_title_status_bar, "field 'mStatusBar'");
    target.scaleScrollView = Utils.findRequiredViewAsType(source, R.id.sv_person_info, "field 'scaleScrollView'", PersonScaleScrollView.class);
    // The chat row gets its own binding field, chatClickView, while the fragment's copy goes in
    // chatView; unbind clears both separately.
    view = Utils.findRequiredView(source, R.id.rl_chat, "field 'chatView' and method 'showIM'");
    target.chatView = view;
    chatClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showIM(p0);
      }
    });
    target.mFollowIcon = Utils.findRequiredViewAsType(source, R.id.follow_icon, "field 'mFollowIcon'", ImageView.class);
    target.mFollowText = Utils.findRequiredViewAsType(source, R.id.follow_string, "field 'mFollowText'", TextView.class);
    target.inRoomTip = Utils.findRequiredView(source, R.id.in_room_tip, "field 'inRoomTip'");
    // Both person_info_level_num here and person_info_level further down call toLevelFragment, so
    // a tap on either the number or its label opens the same screen; each view gets its own
    // listener instance.
    view = Utils.findRequiredView(source, R.id.person_info_level_num, "field 'levelNum' and method 'toLevelFragment'");
    target.levelNum = Utils.castView(view, R.id.person_info_level_num, "field 'levelNum'", TextView.class);
    levelNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toLevelFragment(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.person_info_fans_num, "field 'mFansNum' and method 'toFanList'");
    target.mFansNum = Utils.castView(view, R.id.person_info_fans_num, "field 'mFansNum'", TextView.class);
    fansNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toFanList(p0);
      }
    });
    // The charm text and charm number views share onCharmClick, and the money text and number
    // share onMoneyClick. A change to one handler therefore affects both views of the pair.
    view = Utils.findRequiredView(source, R.id.person_info_charm_text, "field 'personInfoCharmText' and method 'onCharmClick'");
    target.personInfoCharmText = Utils.castView(view, R.id.person_info_charm_text, "field 'personInfoCharmText'", TextView.class);
    charmTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCharmClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.person_info_charm_num, "field 'personInfoCharmNum' and method 'onCharmClick'");
    target.personInfoCharmNum = Utils.castView(view, R.id.person_info_charm_num, "field 'personInfoCharmNum'", TextView.class);
    charmNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCharmClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.person_info_money_text, "field 'personInfoMoneyText' and method 'onMoneyClick'");
    target.personInfoMoneyText = Utils.castView(view, R.id.person_info_money_text, "field 'personInfoMoneyText'", TextView.class);
    moneyTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoneyClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.person_info_money_num, "field 'personInfoMoneyNum' and method 'onMoneyClick'");
    target.personInfoMoneyNum = Utils.castView(view, R.id.person_info_money_num, "field 'personInfoMoneyNum'", TextView.class);
    moneyNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoneyClick(p0);
      }
    });
    target.roomTitleTv = Utils.findRequiredViewAsType(source, R.id.pb_room_title, "field 'roomTitleTv'", TextView.class);
    target.roomView = Utils.findRequiredViewAsType(source, R.id.pb_room_view, "field 'roomView'", PersonRoomItemView.class);
    target.roomList = Utils.findRequiredViewAsType(source, R.id.pb_room_list, "field 'roomList'", RecyclerView.class);
    target.flowProgress = Utils.findRequiredViewAsType(source, R.id.flower_progress, "field 'flowProgress'", CircleProgressView.class);
    target.flowerBtn = Utils.findRequiredViewAsType(source, R.id.flower_btn, "field 'flowerBtn'", CardView.class);
    target.flowerAnima = Utils.findRequiredViewAsType(source, R.id.flower_anima, "field 'flowerAnima'", TextView.class);
    target.flowerNum = Utils.findRequiredViewAsType(source, R.id.flower_num, "field 'flowerNum'", TextView.class);
    target.flowerCurStatus = Utils.findRequiredViewAsType(source, R.id.flower_status, "field 'flowerCurStatus'", ImageView.class);
    target.popTips = Utils.findRequiredViewAsType(source, R.id.pop_tips, "field 'popTips'", TextView.class);
    // From here on the views are bound for their click only; no fragment field receives them.
    view = Utils.findRequiredView(source, R.id.portrait_hole, "method 'onPortraitClick'");
    portraitHoleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onPortraitClick takes no argument, so the clicked view p0 is dropped. The same holds for
        // backFront below.
        target.onPortraitClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.back_to_front, "method 'backFront'");
    backToFrontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backFront();
      }
    });
    view = Utils.findRequiredView(source, R.id.follow_container, "method 'changeFollowStatus'");
    followContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeFollowStatus(p0);
      }
    });
    // Second entry point to toFanList after person_info_fans_num, letting the fans label and count
    // both open the fan list.
    view = Utils.findRequiredView(source, R.id.person_info_fans_text, "method 'toFanList'");
    fansTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toFanList(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.person_info_level, "method 'toLevelFragment'");
    levelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toLevelFragment(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local and cleared before any work, so a re-entrant or repeated call
    // sees null and throws rather than running the clearing twice.
    PersonInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the old view tree be collected while the fragment object
    // survives. Any fragment code that reads these fields after unbind must handle null.
    target.peopleName = null;
    target.levelTag = null;
    target.imIdTv = null;
    target.portraitImg = null;
    target.portraitHeader = null;
    target.portraitAvatarFrame = null;
    target.genderAndAge = null;
    target.constellation = null;
    target.address = null;
    target.motto = null;
    target.mMenuImg = null;
    target.mEditImg = null;
    target.mOnlineStatusTv = null;
    target.mPersonGradeTv = null;
    target.mPersonGradeStarTv = null;
    target.mGameRecordRv = null;
    target.labelFlowLayout = null;
    target.mLabelViewStub = null;
    target.emptyLabelView = null;
    target.mReceivedCount = null;
    target.mGiftRecordRv = null;
    target.moreGift = null;
    target.giftEmptyTip = null;
    target.mBottomContianer = null;
    target.mAddFriendImg = null;
    target.mAddFriendTitleTv = null;
    target.mAddFriendContainer = null;
    target.mChatTv = null;
    target.mPhotoListRv = null;
    target.mCompletePercentTv = null;
    target.mStatusBar = null;
    target.scaleScrollView = null;
    target.chatView = null;
    target.mFollowIcon = null;
    target.mFollowText = null;
    target.inRoomTip = null;
    target.levelNum = null;
    target.mFansNum = null;
    target.personInfoCharmText = null;
    target.personInfoCharmNum = null;
    target.personInfoMoneyText = null;
    target.personInfoMoneyNum = null;
    target.roomTitleTv = null;
    target.roomView = null;
    target.roomList = null;
    target.flowProgress = null;
    target.flowerBtn = null;
    target.flowerAnima = null;
    target.flowerNum = null;
    target.flowerCurStatus = null;
    target.popTips = null;

    // Removing each listener drops the anonymous instance that captured the fragment, so a view
    // still held elsewhere cannot call a handler on an unbound fragment. All fifteen fields are
    // set by a completed constructor, so none is null here.
    menuView.setOnClickListener(null);
    menuView = null;
    editView.setOnClickListener(null);
    editView = null;
    addFriendView.setOnClickListener(null);
    addFriendView = null;
    chatClickView.setOnClickListener(null);
    chatClickView = null;
    levelNumView.setOnClickListener(null);
    levelNumView = null;
    fansNumView.setOnClickListener(null);
    fansNumView = null;
    charmTextView.setOnClickListener(null);
    charmTextView = null;
    charmNumView.setOnClickListener(null);
    charmNumView = null;
    moneyTextView.setOnClickListener(null);
    moneyTextView = null;
    moneyNumView.setOnClickListener(null);
    moneyNumView = null;
    portraitHoleView.setOnClickListener(null);
    portraitHoleView = null;
    backToFrontView.setOnClickListener(null);
    backToFrontView = null;
    followContainerView.setOnClickListener(null);
    followContainerView = null;
    fansTextView.setOnClickListener(null);
    fansTextView = null;
    // Last pair; after this the binding holds no views and no fragment, and it cannot be reused.
    levelView.setOnClickListener(null);
    levelView = null;
  }
}
