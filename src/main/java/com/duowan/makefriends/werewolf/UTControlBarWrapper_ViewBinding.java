/*
 * Binds a UTControlBarWrapper's view fields to child views of a source view by resource id, and
 * later clears them. The constructor looks up every view once, on the UI thread. unbind() nulls
 * the same fields and drops the target, so a binding can be released only once and is then
 * unusable. Lookups go through Butter Knife's Utils helpers, which fail fast when a required id is
 * missing from the layout.
 */
package com.duowan.makefriends.werewolf;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;
import com.opensource.svgaplayer.SVGAImageView;

public class UTControlBarWrapper_ViewBinding<T extends UTControlBarWrapper> implements Unbinder {
  /**
   * Kept until unbind(); a null value means the bindings were already cleared.
   */
  protected T target;

  @UiThread
  public UTControlBarWrapper_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field name only feeds the error message thrown when the id is absent or the view
    // is not an ImageView.
    target.mTextMsg = Utils.findRequiredViewAsType(source, R.id.werewolf_text_msg, "field 'mTextMsg'", ImageView.class);
    target.mOtherMute = Utils.findRequiredViewAsType(source, R.id.werewolf_other_mute, "field 'mOtherMute'", ImageView.class);
    target.mSay = Utils.findRequiredViewAsType(source, R.id.werewolf_say, "field 'mSay'", ImageView.class);
    target.mSayHigh = Utils.findRequiredViewAsType(source, R.id.werewolf_say_anim, "field 'mSayHigh'", ImageView.class);
    // findRequiredView performs no type check beyond View.
    target.mPass = Utils.findRequiredView(source, R.id.werewolf_pass, "field 'mPass'");
    target.mPassHigh = Utils.findRequiredView(source, R.id.werewolf_pass_high, "field 'mPassHigh'");
    target.mTextInputArea = Utils.findRequiredView(source, R.id.text_input_area, "field 'mTextInputArea'");
    target.mTextInput = Utils.findRequiredViewAsType(source, R.id.text_input, "field 'mTextInput'", EditText.class);
    target.mSendBnt = Utils.findRequiredViewAsType(source, R.id.werewolf_text_msg_send, "field 'mSendBnt'", ImageView.class);
    target.mVoiceInputArea = Utils.findRequiredView(source, R.id.voice_input_area, "field 'mVoiceInputArea'");
    target.giftSvgBtnBounds = Utils.findRequiredViewAsType(source, R.id.werewolf_svg_gift_bounds, "field 'giftSvgBtnBounds'", SVGAImageView.class);
    target.giftSvgBtnShine = Utils.findRequiredViewAsType(source, R.id.werewolf_svg_gift_shine, "field 'giftSvgBtnShine'", SVGAImageView.class);
    target.giftBtn = Utils.findRequiredView(source, R.id.werewolf_gift, "field 'giftBtn'");
    target.mMuteTip = Utils.findRequiredView(source, R.id.mute_tip, "field 'mMuteTip'");
    target.mSaying = Utils.findRequiredView(source, R.id.saying, "field 'mSaying'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() call fails here, because the first one set target to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTextMsg = null;
    target.mOtherMute = null;
    target.mSay = null;
    target.mSayHigh = null;
    target.mPass = null;
    target.mPassHigh = null;
    target.mTextInputArea = null;
    target.mTextInput = null;
    target.mSendBnt = null;
    target.mVoiceInputArea = null;
    target.giftSvgBtnBounds = null;
    target.giftSvgBtnShine = null;
    target.giftBtn = null;
    target.mMuteTip = null;
    target.mSaying = null;

    // Dropping the reference releases the wrapper and makes this binding single-use.
    this.target = null;
  }
}
