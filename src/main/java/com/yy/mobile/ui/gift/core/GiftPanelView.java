/*
 * Declares the contract a gift panel UI offers on top of CoreApi: the layout hosting it and its
 * bounds, its showing, hiding and dismissal, flags for interaction, locking and animation, and the
 * gift count, type and position it displays.
 */
package com.yy.mobile.ui.gift.core;

import android.graphics.Rect;
import android.widget.RelativeLayout;

import com.garvato.core.CoreApi;

/**
 * 礼品界面的UI接口
 */
public interface GiftPanelView extends CoreApi {

	public void setContainerLayout(RelativeLayout layout);

	public RelativeLayout getContainerLayout();

	public void setInteractive(boolean interactive);

	public boolean isInteractive();

	public void dismiss();

	public void show();

	public void setBounds(Rect rect);

	public Rect getBounds();

	public boolean isShowing();

	public void setLocked(boolean locked);

	public boolean isLocked();

	public void setVisible(boolean visible);

	public void hide();

	public int getHeight();

	public boolean isAnimating();

	public void setAnimating(boolean bool);

	void setGiftCount(int total);

	void setGiftType(int type);

	void clearGifts();

	void setGiftPosition(int position);
}
