/*
 * Wires a DevToolLabFragment to its inflated layout. The constructor looks up two EditText inputs
 * and 35 buttons under the given root. It stores the inputs on the fragment and hooks each button
 * to one fragment method through a debouncing click listener. Each button is also kept in its own
 * field so that unbind can later detach the listener and drop the reference. The constructor runs
 * once on the UI thread after the layout exists, and unbind may follow at most once, since a
 * second call finds the target cleared and throws.
 */
package com.duowan.makefriends.settings.ui.labfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.settings.R;

/**
 * Implements the ButterKnife Unbinder contract so the owner can release every binding with a
 * single unbind call.
 */
public class DevToolLabFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views and clicks; set in the constructor and nulled first in
   * unbind, so a null value here means the bindings are already released.
   */
  private DevToolLabFragment target;

  /**
   * Each View field below holds one clicked button only so unbind can clear its listener; the
   * fragment never receives these references.
   */
  private View viewEnterByVid;

  private View viewCrashJava;

  private View viewCrashNative;

  private View viewSingleGame;

  private View viewWebviewTest;

  private View viewInterfaceTest;

  private View viewWebviewTransparent;

  private View viewGetPref;

  private View viewPutPref;

  private View viewRemovePref;

  private View viewClearPref;

  private View viewAllGameList;

  private View viewShowDialogLike;

  private View viewNvnEntrance;

  private View viewNewUserEntry;

  private View viewCreateGroup;

  private View viewJoinGroup;

  private View viewLeaveGroup;

  private View viewSendMsg;

  private View viewChangeStatus;

  /**
   * Holds the btn_get_group_info button, whose clicks are routed to onClearOrRecover rather than
   * to a method named after group info.
   */
  private View viewGetGroupInfo;

  private View viewTestUlinkp;

  private View viewTestSingleGameH;

  private View viewTestAttention;

  private View viewGameResult;

  private View viewPushEnterRoom;

  private View viewRedPacketsBattle;

  private View viewXunhuanEnterRoom;

  private View viewXunhuanEnterDateRoom;

  private View viewXunhuanBoard;

  private View viewXunhuanTemplate;

  private View viewRealNameAuth;

  private View viewChromeDebug;

  private View viewJumpTest;

  /**
   * Last button field; adding a button needs a field here, a lookup block in the constructor and a
   * matching pair in unbind, or that listener stays attached after unbind.
   */
  private View viewLevel;

  /**
   * A missing id makes the ButterKnife lookup throw IllegalStateException, with the quoted
   * description in the message. A layout lacking any of these ids therefore fails at bind time
   * rather than on a later click.
   */
  @UiThread
  public DevToolLabFragment_ViewBinding(final DevToolLabFragment target, View source) {
    this.target = target;

    // Reused for each button lookup in turn; only the per-button field keeps a lasting reference.
    View view;
    // Type-checked lookup: the id must exist and its view must be an EditText, which is then
    // written straight into the fragment's field.
    target.mInput = Utils.findRequiredViewAsType(source, R.id.input_tv, "field 'mInput'", EditText.class);
    target.vidInput = Utils.findRequiredViewAsType(source, R.id.xh_enter_by_vid_input, "field 'vidInput'", EditText.class);
    // The quoted method name only feeds the failure message if the id is absent.
    view = Utils.findRequiredView(source, R.id.xh_enter_by_vid_btn, "method 'onEnterXHByVid'");
    viewEnterByVid = view;
    // DebouncingOnClickListener drops further clicks on any debounced view until a re-enable task
    // posted to the view runs, so a quick double tap normally calls onEnterXHByVid once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // This handler takes no argument, so the clicked view is discarded.
        target.onEnterXHByVid();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_crash_java, "method 'onCrashJavaClick'");
    viewCrashJava = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCrashJavaClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_crash_native, "method 'onCrashNativeClick'");
    viewCrashNative = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCrashNativeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_singlegame, "method 'onSingleGameClick'");
    viewSingleGame = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSingleGameClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_webview_test, "method 'onWebviewTest'");
    viewWebviewTest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWebviewTest();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_interface_test, "method 'onInterfaceClick'");
    viewInterfaceTest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onInterfaceClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_webview_transparent, "method 'onWebviewTransparentTest'");
    viewWebviewTransparent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWebviewTransparentTest();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_get_pref, "method 'onGetPref'");
    viewGetPref = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGetPref();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_put_pref, "method 'onPutPref'");
    viewPutPref = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPutPref();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_remove_pref, "method 'onRemovePref'");
    viewRemovePref = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRemovePref();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_clear_pref, "method 'onClearPref'");
    viewClearPref = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClearPref();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_all_gamelist, "method 'onAllGameList'");
    viewAllGameList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAllGameList();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_show_dialog_like, "method 'onShowDialogLike'");
    viewShowDialogLike = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Unlike the no-argument handlers above, onShowDialogLike receives the clicked view.
        target.onShowDialogLike(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_nvn_entrance, "method 'onNVNEntranceClick'");
    viewNvnEntrance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNVNEntranceClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_newuser_entry, "method 'onNewUserClick'");
    viewNewUserEntry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // onNewUserClick and the group, message and status handlers that follow all receive the
        // clicked view.
        target.onNewUserClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_create_group, "method 'onCreateGroup'");
    viewCreateGroup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCreateGroup(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_join_group, "method 'onJoinGroup'");
    viewJoinGroup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onJoinGroup(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_leave_group, "method 'onLeaveGroup'");
    viewLeaveGroup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLeaveGroup(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_send_msg, "method 'onSendMsg'");
    viewSendMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSendMsg(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_change_status, "method 'onChangeStatus'");
    viewChangeStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChangeStatus(v);
      }
    });
    // The id and field refer to group info but the click goes to onClearOrRecover; renaming either
    // end needs the other kept in step.
    view = Utils.findRequiredView(source, R.id.btn_get_group_info, "method 'onClearOrRecover'");
    viewGetGroupInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClearOrRecover(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_test_ulinkp, "method 'testUlinkProto'");
    viewTestUlinkp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.testUlinkProto(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_test_singlegame_h, "method 'testSingleGameH'");
    viewTestSingleGameH = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.testSingleGameH(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_test_attention, "method 'testAttentionPB'");
    viewTestAttention = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.testAttentionPB(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_game_result, "method 'onGameResultTestClick'");
    viewGameResult = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Back to a no-argument handler; the view passed to doClick is ignored.
        target.onGameResultTestClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_push_enter_room, "method 'testPushEnterRoom'");
    viewPushEnterRoom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.testPushEnterRoom(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_red_packets_battle, "method 'openRpBattleFragment'");
    viewRedPacketsBattle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openRpBattleFragment(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_xunhuan_enter_room, "method 'openXunhuanRoom'");
    viewXunhuanEnterRoom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openXunhuanRoom(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_xunhuan_enter_date_room, "method 'openXunhuanDateRoom'");
    viewXunhuanEnterDateRoom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openXunhuanDateRoom(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_xunhuan_board, "method 'openXunhuanBoard'");
    viewXunhuanBoard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openXunhuanBoard(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_xunhuan_template, "method 'callXunhuanTemplate'");
    viewXunhuanTemplate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.callXunhuanTemplate(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_realnameauth, "method 'onRealNameAuth'");
    viewRealNameAuth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRealNameAuth(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_chrome_debug, "method 'onBntChromBebug'");
    viewChromeDebug = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBntChromBebug(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_jump_test, "method 'onJumpClick'");
    viewJumpTest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // onJumpClick also takes no argument, unlike the handler after it.
        target.onJumpClick();
      }
    });
    // Final lookup; a later addition belongs after it and needs the matching teardown at the end
    // of unbind.
    view = Utils.findRequiredView(source, R.id.btn_level, "method 'onBtnLevel'");
    viewLevel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnLevel(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local so the field can be nulled before teardown while the fragment is still
    // reachable for clearing its inputs.
    DevToolLabFragment target = this.target;
    // A second unbind stops here with an exception instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before any other step so even a teardown that fails midway leaves the binding marked
    // as cleared.
    this.target = null;

    // Dropping the EditText references lets the fragment outlive its view hierarchy without
    // holding on to it.
    target.mInput = null;
    target.vidInput = null;

    // Each anonymous listener captures target, so leaving it set would keep the fragment reachable
    // from the view.
    viewEnterByVid.setOnClickListener(null);
    viewEnterByVid = null;
    viewCrashJava.setOnClickListener(null);
    viewCrashJava = null;
    viewCrashNative.setOnClickListener(null);
    viewCrashNative = null;
    viewSingleGame.setOnClickListener(null);
    viewSingleGame = null;
    viewWebviewTest.setOnClickListener(null);
    viewWebviewTest = null;
    viewInterfaceTest.setOnClickListener(null);
    viewInterfaceTest = null;
    viewWebviewTransparent.setOnClickListener(null);
    viewWebviewTransparent = null;
    viewGetPref.setOnClickListener(null);
    viewGetPref = null;
    viewPutPref.setOnClickListener(null);
    viewPutPref = null;
    viewRemovePref.setOnClickListener(null);
    viewRemovePref = null;
    viewClearPref.setOnClickListener(null);
    viewClearPref = null;
    viewAllGameList.setOnClickListener(null);
    viewAllGameList = null;
    viewShowDialogLike.setOnClickListener(null);
    viewShowDialogLike = null;
    viewNvnEntrance.setOnClickListener(null);
    viewNvnEntrance = null;
    viewNewUserEntry.setOnClickListener(null);
    viewNewUserEntry = null;
    viewCreateGroup.setOnClickListener(null);
    viewCreateGroup = null;
    viewJoinGroup.setOnClickListener(null);
    viewJoinGroup = null;
    viewLeaveGroup.setOnClickListener(null);
    viewLeaveGroup = null;
    viewSendMsg.setOnClickListener(null);
    viewSendMsg = null;
    viewChangeStatus.setOnClickListener(null);
    viewChangeStatus = null;
    viewGetGroupInfo.setOnClickListener(null);
    viewGetGroupInfo = null;
    viewTestUlinkp.setOnClickListener(null);
    viewTestUlinkp = null;
    viewTestSingleGameH.setOnClickListener(null);
    viewTestSingleGameH = null;
    viewTestAttention.setOnClickListener(null);
    viewTestAttention = null;
    viewGameResult.setOnClickListener(null);
    viewGameResult = null;
    viewPushEnterRoom.setOnClickListener(null);
    viewPushEnterRoom = null;
    viewRedPacketsBattle.setOnClickListener(null);
    viewRedPacketsBattle = null;
    viewXunhuanEnterRoom.setOnClickListener(null);
    viewXunhuanEnterRoom = null;
    viewXunhuanEnterDateRoom.setOnClickListener(null);
    viewXunhuanEnterDateRoom = null;
    viewXunhuanBoard.setOnClickListener(null);
    viewXunhuanBoard = null;
    viewXunhuanTemplate.setOnClickListener(null);
    viewXunhuanTemplate = null;
    viewRealNameAuth.setOnClickListener(null);
    viewRealNameAuth = null;
    viewChromeDebug.setOnClickListener(null);
    viewChromeDebug = null;
    viewJumpTest.setOnClickListener(null);
    viewJumpTest = null;
    // Mirrors the last lookup in the constructor; every view field must be cleared here or its
    // listener stays attached.
    viewLevel.setOnClickListener(null);
    viewLevel = null;
  }
}
