package com.yy.mobile.ui.home.module;

/**
 * Base of the view holders of a view flipper's item views (IViewFlipper): each flipper's holder
 * extends it with its views and is kept as the item view's tag.
 */
public abstract class IFlipperViewHolder {
}
