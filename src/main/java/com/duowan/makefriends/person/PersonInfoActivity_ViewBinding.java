/*
 * Binds the views of a PersonInfoActivity layout to the activity's fields and sends taps on ten of
 * them to the activity's single onClick(View). The constructor looks up each view under the source
 * root by resource id and casts it to the field's type. For each clickable view it also keeps the
 * view in a private field, so that unbind() can later detach its listener. unbind() clears the
 * activity's fields, removes every listener and drops the target. It is meant to run once after
 * binding, and a second call throws.
 */
package com.duowan.makefriends.person;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;
import com.duowan.makefriends.person.label.LabelFlowLayout;
import com.duowan.makefriends.person.layout.PersonGenderAgeLayout;
import com.duowan.makefriends.person.widget.PersonScaleScrollView;
import com.duowan.makefriends.werewolf.widget.SvgaView;

/**
 * T is bounded by PersonInfoActivity so the binding can write the activity's view fields directly,
 * which requires those fields to be accessible from this package.
 */
public class PersonInfoActivity_ViewBinding<T extends PersonInfoActivity> implements Unbinder {
  /**
   * Set in the constructor and nulled at the end of unbind(); a null value is how unbind() detects
   * that it already ran.
   */
  protected T target;

  /**
   * Each of these View fields holds one clickable view found in the constructor. They are kept
   * only so unbind() can clear that view's click listener, and all ten are assigned together and
   * cleared together.
   */
  private View view2131494072;

  private View view2131493833;

  private View view2131494066;

  private View view2131494069;

  private View view2131494068;

  private View view2131494127;

  private View view2131494128;

  private View view2131494126;

  private View view2131494113;

  private View view2131493933;

  /**
   * Must run on the UI thread. Every lookup is required: if an id is absent under source, or a
   * view is not of the requested class, the ButterKnife Utils call throws with the quoted field
   * name in its message. Binding then stops partway, with the earlier fields already assigned.
   */
  @UiThread
  public PersonInfoActivity_ViewBinding(final T target, View source) {
    // Stored first so that unbind() later clears fields on the same activity that this constructor
    // fills.
    this.target = target;

    target.mPkString = Utils.findRequiredViewAsType(source, R.id.pk_string, "field 'mPkString'", TextView.class);
    View view;
    // Clickable views follow one pattern: findRequiredView, then castView when the field is
    // narrower than View, then storing the view for unbind(), then attaching a listener.
    view = Utils.findRequiredView(source, R.id.pk_container, "field 'mPkContainer' and method 'onClick'");
    // castView checks the found view against LinearLayout and throws, naming mPkContainer, if it
    // is some other class.
    target.mPkContainer = Utils.castView(view, R.id.pk_container, "field 'mPkContainer'", LinearLayout.class);
    view2131494072 = view;
    // DebouncingOnClickListener filters rapid repeat taps before doClick runs. Every clickable
    // view forwards to the same target.onClick(v), so the activity has to tell them apart by the v
    // it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.sv_person_info, "field 'mScrollView'", PersonScaleScrollView.class);
    view = Utils.findRequiredView(source, R.id.portrait, "field 'mPortraitImageView' and method 'onClick'");
    target.mPortraitImageView = Utils.castView(view, R.id.portrait, "field 'mPortraitImageView'", ImageView.class);
    view2131493833 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mMotto = Utils.findRequiredViewAsType(source, R.id.tv_manifesto_of_love, "field 'mMotto'", TextView.class);
    target.mGenderAgeLayout = Utils.findRequiredViewAsType(source, R.id.layout_gender_age, "field 'mGenderAgeLayout'", PersonGenderAgeLayout.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.person_address, "field 'mAddress'", TextView.class);
    target.mConstellation = Utils.findRequiredViewAsType(source, R.id.person_constellation, "field 'mConstellation'", TextView.class);
    target.mPersonVid = Utils.findRequiredViewAsType(source, R.id.person_vid, "field 'mPersonVid'", TextView.class);
    target.mOnlineStatus = Utils.findRequiredViewAsType(source, R.id.online_status, "field 'mOnlineStatus'", TextView.class);
    // mOnlineDivider is a plain View, so findRequiredView is used without a type argument and no
    // class check is made.
    target.mOnlineDivider = Utils.findRequiredView(source, R.id.online_divider, "field 'mOnlineDivider'");
    target.mDistance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'mDistance'", TextView.class);
    target.mCompletePercent = Utils.findRequiredViewAsType(source, R.id.personinfo_complete_percent, "field 'mCompletePercent'", TextView.class);
    target.mBottomFloatArea = Utils.findRequiredView(source, R.id.bottom_float_area, "field 'mBottomFloatArea'");
    view = Utils.findRequiredView(source, R.id.rl_chat, "field 'mChatView' and method 'onClick'");
    // mChatView is typed View, so the found view is assigned as is, with no castView step.
    target.mChatView = view;
    view2131494066 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mChatTextView = Utils.findRequiredViewAsType(source, R.id.chat_text, "field 'mChatTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.add_friend, "field 'mAddFriend' and method 'onClick'");
    target.mAddFriend = view;
    view2131494069 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mAddFriendIcon = Utils.findRequiredView(source, R.id.add_friend_icon, "field 'mAddFriendIcon'");
    target.mAddFriendTitle = Utils.findRequiredViewAsType(source, R.id.add_friend_title, "field 'mAddFriendTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.kick_werewolf_game, "field 'mKickGame' and method 'onClick'");
    target.mKickGame = view;
    view2131494068 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTitleLayout = Utils.findRequiredView(source, R.id.title_layout, "field 'mTitleLayout'");
    target.mTitleBk = Utils.findRequiredViewAsType(source, R.id.title_bk, "field 'mTitleBk'", TextView.class);
    view = Utils.findRequiredView(source, R.id.menu, "field 'mMenu' and method 'onClick'");
    target.mMenu = Utils.castView(view, R.id.menu, "field 'mMenu'", ImageView.class);
    view2131494127 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit, "field 'mEdit' and method 'onClick'");
    target.mEdit = Utils.castView(view, R.id.edit, "field 'mEdit'", ImageView.class);
    view2131494128 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_to_front, "field 'mBack' and method 'onClick'");
    target.mBack = Utils.castView(view, R.id.back_to_front, "field 'mBack'", ImageView.class);
    view2131494126 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The three RecyclerView fields (photos, recently played, game gifts) are only found and
    // assigned here; no adapter or layout manager is attached in this binding.
    target.mPhotosList = Utils.findRequiredViewAsType(source, R.id.photos_list, "field 'mPhotosList'", RecyclerView.class);
    target.likeLayout = Utils.findRequiredView(source, R.id.like_layout, "field 'likeLayout'");
    target.likeIv = Utils.findRequiredViewAsType(source, R.id.like, "field 'likeIv'", ImageView.class);
    target.likeCountTv = Utils.findRequiredViewAsType(source, R.id.like_count, "field 'likeCountTv'", TextView.class);
    target.mLikeSvga = Utils.findRequiredViewAsType(source, R.id.like_svga, "field 'mLikeSvga'", SvgaView.class);
    target.mRecentlyPlayList = Utils.findRequiredViewAsType(source, R.id.recently_play_list, "field 'mRecentlyPlayList'", RecyclerView.class);
    target.mPersonGradeText = Utils.findRequiredViewAsType(source, R.id.person_grade_text, "field 'mPersonGradeText'", TextView.class);
    target.mPersonGradeStar = Utils.findRequiredViewAsType(source, R.id.person_grade_star, "field 'mPersonGradeStar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.xunhuan_area, "field 'mXunHuanArea' and method 'onClick'");
    target.mXunHuanArea = view;
    view2131494113 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mXunHuanDataArea = Utils.findRequiredView(source, R.id.xunhuan_data_area, "field 'mXunHuanDataArea'");
    target.mXunHuanRightArrow = Utils.findRequiredView(source, R.id.xunhuan_right_arrow, "field 'mXunHuanRightArrow'");
    target.mXunHuanRightArrow1 = Utils.findRequiredView(source, R.id.xunhuan_right_arrow1, "field 'mXunHuanRightArrow1'");
    view = Utils.findRequiredView(source, R.id.game_gift_area, "field 'mGameGiftArea' and method 'onClick'");
    target.mGameGiftArea = view;
    view2131493933 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mPopularValue = Utils.findRequiredViewAsType(source, R.id.popular_value, "field 'mPopularValue'", TextView.class);
    target.mGameGiftRightArrow = Utils.findRequiredView(source, R.id.game_gift_right_arrow, "field 'mGameGiftRightArrow'");
    target.mGameGiftRightArrow1 = Utils.findRequiredView(source, R.id.game_gift_right_arrow1, "field 'mGameGiftRightArrow1'");
    target.mGameGiftListArea = Utils.findRequiredView(source, R.id.game_gift_list_area, "field 'mGameGiftListArea'");
    target.mGameGiftList = Utils.findRequiredViewAsType(source, R.id.game_gift_list, "field 'mGameGiftList'", RecyclerView.class);
    target.labelFlowLayout = Utils.findRequiredViewAsType(source, R.id.label_flow_layout, "field 'labelFlowLayout'", LabelFlowLayout.class);
    target.emptyLabelView = Utils.findRequiredView(source, R.id.empty_label, "field 'emptyLabelView'");
    target.labelTitle = Utils.findRequiredViewAsType(source, R.id.label_title, "field 'labelTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Each view field on the activity is set to null. After unbind(), code in the activity that
    // still reads these fields sees null rather than a view.
    target.mPkString = null;
    target.mPkContainer = null;
    target.mScrollView = null;
    target.mPortraitImageView = null;
    target.mMotto = null;
    target.mGenderAgeLayout = null;
    target.mAddress = null;
    target.mConstellation = null;
    target.mPersonVid = null;
    target.mOnlineStatus = null;
    target.mOnlineDivider = null;
    target.mDistance = null;
    target.mCompletePercent = null;
    target.mBottomFloatArea = null;
    target.mChatView = null;
    target.mChatTextView = null;
    target.mAddFriend = null;
    target.mAddFriendIcon = null;
    target.mAddFriendTitle = null;
    target.mKickGame = null;
    target.mTitleLayout = null;
    target.mTitleBk = null;
    target.mMenu = null;
    target.mEdit = null;
    target.mBack = null;
    target.mPhotosList = null;
    target.likeLayout = null;
    target.likeIv = null;
    target.likeCountTv = null;
    target.mLikeSvga = null;
    target.mRecentlyPlayList = null;
    target.mPersonGradeText = null;
    target.mPersonGradeStar = null;
    target.mXunHuanArea = null;
    target.mXunHuanDataArea = null;
    target.mXunHuanRightArrow = null;
    target.mXunHuanRightArrow1 = null;
    target.mGameGiftArea = null;
    target.mPopularValue = null;
    target.mGameGiftRightArrow = null;
    target.mGameGiftRightArrow1 = null;
    target.mGameGiftListArea = null;
    target.mGameGiftList = null;
    target.labelFlowLayout = null;
    target.emptyLabelView = null;
    target.labelTitle = null;

    // Listeners are removed before the stored views are dropped. Each anonymous listener captures
    // target, so a listener left attached would keep the activity reachable from its view.
    view2131494072.setOnClickListener(null);
    view2131494072 = null;
    view2131493833.setOnClickListener(null);
    view2131493833 = null;
    view2131494066.setOnClickListener(null);
    view2131494066 = null;
    view2131494069.setOnClickListener(null);
    view2131494069 = null;
    view2131494068.setOnClickListener(null);
    view2131494068 = null;
    view2131494127.setOnClickListener(null);
    view2131494127 = null;
    view2131494128.setOnClickListener(null);
    view2131494128 = null;
    view2131494126.setOnClickListener(null);
    view2131494126 = null;
    view2131494113.setOnClickListener(null);
    view2131494113 = null;
    view2131493933.setOnClickListener(null);
    view2131493933 = null;

    // Clearing target last is what makes a second unbind() hit the IllegalStateException check
    // above.
    this.target = null;
  }
}
