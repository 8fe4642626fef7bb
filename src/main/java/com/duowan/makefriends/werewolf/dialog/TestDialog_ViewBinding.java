/*
 * Binds the test dialog's layout to its fields and click handlers. The constructor looks up six
 * views for fields on the target, two of them check boxes that also get click handlers. It also
 * wires seventeen more views whose clicks each call one no-argument method. Every clickable view
 * is kept in its own field so unbind() can detach its listener. unbind() may run once, after which
 * the target's fields and every stored view are null.
 */
package com.duowan.makefriends.werewolf.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;

public class TestDialog_ViewBinding<T extends TestDialog> implements Unbinder {
  /**
   * Set by the constructor and set to null by unbind(); null here marks the bindings as already
   * cleared.
   */
  protected T target;

  /**
   * This view field and the ones below hold clicked views only so unbind() can remove their
   * listeners; nothing else in this class reads them.
   */
  private View viewCheckX5WebView;

  private View viewCheckJsLogTerminal;

  private View viewBntChannelNameDefault;

  private View viewBntChannelName;

  private View viewTestPkGame;

  private View viewTestPk2v2;

  private View viewPkActivity;

  private View viewInviteShare;

  private View viewToCompetionInfo;

  private View viewQuerySongBtn;

  private View viewToAddFriendAward;

  private View viewToResetNewUserTip;

  private View viewToRedPackageAct;

  private View viewBtnSmallCard;

  private View viewBtnCancelLinkMic;

  private View viewBtnTestMessage;

  private View viewBtnGetInfo;

  private View viewBtnLivingModel;

  private View viewTestTbs;

  /**
   * Runs on the UI thread; every lookup is required, so a layout missing any of these ids makes
   * construction throw at that lookup.
   */
  @UiThread
  public TestDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Plain field bindings: findRequiredViewAsType checks both that the id exists and that the
    // view is a TextView, and throws otherwise.
    target.longitude = Utils.findRequiredViewAsType(source, R.id.show_longitude, "field 'longitude'", TextView.class);
    target.latitude = Utils.findRequiredViewAsType(source, R.id.show_latitude, "field 'latitude'", TextView.class);
    target.mEditChannelName = Utils.findRequiredViewAsType(source, R.id.edit_channel_name, "field 'mEditChannelName'", EditText.class);
    // This view is both a field and a click source, so it is looked up once as a plain View and
    // then cast, not looked up twice.
    view = Utils.findRequiredView(source, R.id.check_x5_webview, "field 'mCheckX5WebView' and method 'onX5WebViewClick'");
    // castView throws if the view under this id is not a CheckBox.
    target.mCheckX5WebView = Utils.castView(view, R.id.check_x5_webview, "field 'mCheckX5WebView'", CheckBox.class);
    viewCheckX5WebView = view;
    // DebouncingOnClickListener ignores further clicks, on this or any other debounced view, until
    // the main thread runs its queued re-enable, so a fast double tap calls onX5WebViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onX5WebViewClick();
      }
    });
    // Same field-plus-handler pattern as the X5 check box; the handler is called without the
    // clicked view.
    view = Utils.findRequiredView(source, R.id.check_js_log_terminal, "field 'mCheckJsLogTerminal' and method 'onCheckJsLogTerminal'");
    target.mCheckJsLogTerminal = Utils.castView(view, R.id.check_js_log_terminal, "field 'mCheckJsLogTerminal'", CheckBox.class);
    viewCheckJsLogTerminal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCheckJsLogTerminal();
      }
    });
    // Field only: the song query input has no listener, so unbind() sets it to null on the target
    // but has no stored view to clear for it.
    target.mQuerySongInput = Utils.findRequiredViewAsType(source, R.id.query_song_input, "field 'mQuerySongInput'", EditText.class);
    // From here on each view gets only a handler and no target field; its view is kept in the
    // matching view field only for unbind().
    view = Utils.findRequiredView(source, R.id.bnt_channel_name_default, "method 'onChannelNameDefaultClick'");
    viewBntChannelNameDefault = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChannelNameDefaultClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.bnt_channel_name, "method 'onChannelNameClick'");
    viewBntChannelName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChannelNameClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.test_pk_game, "method 'onPKClick'");
    viewTestPkGame = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPKClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.test_pk_2v2, "method 'onPK2V2Click'");
    viewTestPk2v2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPK2V2Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.pk_activity, "method 'onPKActivityClick'");
    viewPkActivity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPKActivityClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.invite_share, "method 'onInviteShare'");
    viewInviteShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onInviteShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.to_competion_info, "method 'onToCompetitionInfo'");
    viewToCompetionInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onToCompetitionInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.query_song_btn, "method 'onQuerySongClick'");
    viewQuerySongBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onQuerySongClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.to_add_friend_award, "method 'onAddFriendClick'");
    viewToAddFriendAward = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddFriendClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.to_reset_new_user_tip, "method 'onResetNewUserTip'");
    viewToResetNewUserTip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onResetNewUserTip();
      }
    });
    view = Utils.findRequiredView(source, R.id.to_red_package_act, "method 'toRedPackage'");
    viewToRedPackageAct = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toRedPackage();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_small_card, "method 'toSmallCard'");
    viewBtnSmallCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toSmallCard();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel_link_mic, "method 'toLinkMic'");
    viewBtnCancelLinkMic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toLinkMic();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_test_message, "method 'totestMessage'");
    viewBtnTestMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.totestMessage();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_get_info, "method 'toteGetInfo'");
    viewBtnGetInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toteGetInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_living_model, "method 'toLivingModel'");
    viewBtnLivingModel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toLivingModel();
      }
    });
    // Last binding; adding a button needs a new view field, a block like this one and a matching
    // pair of lines in unbind().
    view = Utils.findRequiredView(source, R.id.test_tbs, "method 'onTbsClick'");
    viewTestTbs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTbsClick();
      }
    });
  }

  /**
   * Marked CallSuper, so any subclass that overrides this must still call it to clear these
   * bindings.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Reading into a local first means a repeated call throws here, before it can fail on the view
    // fields below, which are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears the six target fields first, so the dialog no longer holds the bound views after
    // unbinding.
    target.longitude = null;
    target.latitude = null;
    target.mEditChannelName = null;
    target.mCheckX5WebView = null;
    target.mCheckJsLogTerminal = null;
    target.mQuerySongInput = null;

    // Removing each listener ends the link from the view to the target held by the anonymous
    // listener, and then the view field is dropped; the order among the nineteen pairs does not
    // matter.
    viewCheckX5WebView.setOnClickListener(null);
    viewCheckX5WebView = null;
    viewCheckJsLogTerminal.setOnClickListener(null);
    viewCheckJsLogTerminal = null;
    viewBntChannelNameDefault.setOnClickListener(null);
    viewBntChannelNameDefault = null;
    viewBntChannelName.setOnClickListener(null);
    viewBntChannelName = null;
    viewTestPkGame.setOnClickListener(null);
    viewTestPkGame = null;
    viewTestPk2v2.setOnClickListener(null);
    viewTestPk2v2 = null;
    viewPkActivity.setOnClickListener(null);
    viewPkActivity = null;
    viewInviteShare.setOnClickListener(null);
    viewInviteShare = null;
    viewToCompetionInfo.setOnClickListener(null);
    viewToCompetionInfo = null;
    viewQuerySongBtn.setOnClickListener(null);
    viewQuerySongBtn = null;
    viewToAddFriendAward.setOnClickListener(null);
    viewToAddFriendAward = null;
    viewToResetNewUserTip.setOnClickListener(null);
    viewToResetNewUserTip = null;
    viewToRedPackageAct.setOnClickListener(null);
    viewToRedPackageAct = null;
    viewBtnSmallCard.setOnClickListener(null);
    viewBtnSmallCard = null;
    viewBtnCancelLinkMic.setOnClickListener(null);
    viewBtnCancelLinkMic = null;
    viewBtnTestMessage.setOnClickListener(null);
    viewBtnTestMessage = null;
    viewBtnGetInfo.setOnClickListener(null);
    viewBtnGetInfo = null;
    viewBtnLivingModel.setOnClickListener(null);
    viewBtnLivingModel = null;
    viewTestTbs.setOnClickListener(null);
    viewTestTbs = null;

    // Cleared last, so a later unbind() hits the already-cleared check.
    this.target = null;
  }
}
