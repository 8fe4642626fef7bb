/*
 * The like component is also a touch listener. It can be shown or hidden, reports whether the user
 * is a guest, adds likes by count and manages LikeCallback receivers of onLike.
 */
package com.yy.mobile.ui.like.behavior;

import com.yy.mobile.ui.touch.ITouchListener;

public interface ILikeComponentBehavior extends ITouchListener {
	public void show();

	public void hide();

	public boolean isGuest();

	public void addLike(long count);

	public void addCallback(LikeCallback callback);

	public void removeCallback(LikeCallback callback);

	interface LikeCallback {
		public void onLike(long like);
	}

}
