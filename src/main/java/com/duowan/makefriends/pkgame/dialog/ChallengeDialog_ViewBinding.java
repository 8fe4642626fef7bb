/*
 * Fills ChallengeDialog's twelve @BindView fields from the layout root that the dialog passes to
 * ButterKnife.bind in onCreateView. It sets no click listeners, since the dialog registers its
 * own, and it keeps the target reference from construction until unbind empties the fields.
 */
package com.duowan.makefriends.pkgame.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;
import com.duowan.makefriends.person.widget.PersonCircleImageView;

/**
 * Copies each view from source into the dialog's fields, and unbind clears them again.
 */
public class ChallengeDialog_ViewBinding<T extends ChallengeDialog> implements Unbinder {
  /**
   * Non-null from construction until unbind; null means the bindings were cleared.
   */
  protected T target;

  @UiThread
  public ChallengeDialog_ViewBinding(T target, View source) {
    // Each lookup throws if the id is missing from the layout or, for typed fields, the view has
    // another class, and it names the quoted field in the message, so a mismatched layout fails as
    // soon as the dialog builds its view.
    this.target = target;

    // Plain View fields use findRequiredView; fields with a concrete widget type use findRequiredViewAsType with that class.
    target.challengeHeadBk = Utils.findRequiredView(source, R.id.challenge_head_bk, "field 'challengeHeadBk'");
    target.challengeHead = Utils.findRequiredViewAsType(source, R.id.challenge_head, "field 'challengeHead'", PersonCircleImageView.class);
    target.challengeAddFriend = Utils.findRequiredView(source, R.id.challenge_add_friend, "field 'challengeAddFriend'");
    target.challengeText1 = Utils.findRequiredViewAsType(source, R.id.challenge_text1, "field 'challengeText1'", TextView.class);
    target.challengeText2 = Utils.findRequiredViewAsType(source, R.id.challenge_text2, "field 'challengeText2'", TextView.class);
    target.challengeGameName = Utils.findRequiredViewAsType(source, R.id.challenge_game_name, "field 'challengeGameName'", TextView.class);
    target.challengeText3 = Utils.findRequiredViewAsType(source, R.id.challenge_text3, "field 'challengeText3'", TextView.class);
    target.challengeText4 = Utils.findRequiredViewAsType(source, R.id.challenge_text4, "field 'challengeText4'", TextView.class);
    target.challengeGame = Utils.findRequiredViewAsType(source, R.id.challenge_game, "field 'challengeGame'", ImageView.class);
    target.challengeAnswer = Utils.findRequiredView(source, R.id.challenge_answer, "field 'challengeAnswer'");
    target.challengeClose = Utils.findRequiredView(source, R.id.challenge_close, "field 'challengeClose'");
    target.challengeName = Utils.findRequiredViewAsType(source, R.id.challenge_name, "field 'challengeName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Only the dialog's fields are cleared; the views themselves are not touched.
    target.challengeHeadBk = null;
    target.challengeHead = null;
    target.challengeAddFriend = null;
    target.challengeText1 = null;
    target.challengeText2 = null;
    target.challengeGameName = null;
    target.challengeText3 = null;
    target.challengeText4 = null;
    target.challengeGame = null;
    target.challengeAnswer = null;
    target.challengeClose = null;
    target.challengeName = null;

    // Clearing target is what makes a second unbind hit the exception above.
    this.target = null;
  }
}
