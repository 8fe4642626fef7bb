/*
 * Binds and clears PKMatchFragment's view field: the constructor looks up the required
 * game_matching view as a PKMatchingView, and unbind sets it back to null.
 */
package com.duowan.makefriends.game.match.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.game.R;

public class PKMatchFragment_ViewBinding implements Unbinder {
	private PKMatchFragment target;

	@UiThread
	public PKMatchFragment_ViewBinding(PKMatchFragment target, View source) {
		this.target = target;

		target.mPKMatchingView = Utils.findRequiredViewAsType(source, R.id.game_matching, "field 'mPKMatchingView'", PKMatchingView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		PKMatchFragment target = this.target;
		// A second unbind throws, because the first one already cleared target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mPKMatchingView = null;
	}
}
