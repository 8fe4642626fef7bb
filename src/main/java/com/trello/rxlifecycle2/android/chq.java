package com.trello.rxlifecycle2.android;

import android.view.View;

import io.reactivex.android.MainThreadDisposable;
import io.reactivex.fsg;
import io.reactivex.fsh;

final class chq implements fsh<Object> {

  static final Object uad = new Object();

  final View uae;

  public chq(View uae) {
    this.uae = uae;
  }

  @Override
  public void subscribe(fsg<Object> e) throws Exception {
    MainThreadDisposable.verifyMainThread();
    chr d = new chr(e);
    e.setDisposable(d);
    uae.addOnAttachStateChangeListener(d);
  }

  class chr extends MainThreadDisposable implements View.OnAttachStateChangeListener {
    final fsg<Object> uag;

    public chr(fsg<Object> uag) {
      this.uag = uag;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
      // No-op.
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
      uag.onNext(uad);
    }

    @Override
    protected void onDispose() {
      uae.removeOnAttachStateChangeListener(this);
    }

  }
}
