/*
 * Turns a View's detach from its window into an Observable stream. Each subscription registers its
 * own listener. That listener emits the shared SIGNAL object on every detach and unregisters
 * itself when the subscription is disposed. Subscribing has to happen on the main thread.
 */
package com.trello.rxlifecycle2.android;

import android.view.View;

import io.reactivex.android.MainThreadDisposable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

final class chq implements ObservableOnSubscribe<Object> {

  static final Object SIGNAL = new Object();

  final View view;

  public chq(View view) {
    this.view = view;
  }

  @Override
  public void subscribe(ObservableEmitter<Object> e) throws Exception {
    // Throws when called off the main thread, before the View's listener list is touched.
    MainThreadDisposable.verifyMainThread();
    EmitterListener d = new EmitterListener(e);
    e.setDisposable(d);
    view.addOnAttachStateChangeListener(d);
  }

  class EmitterListener extends MainThreadDisposable implements View.OnAttachStateChangeListener {
    final ObservableEmitter<Object> emitter;

    public EmitterListener(ObservableEmitter<Object> emitter) {
      this.emitter = emitter;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
      // No-op.
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
      emitter.onNext(SIGNAL);
    }

    @Override
    protected void onDispose() {
      view.removeOnAttachStateChangeListener(this);
    }

  }
}
