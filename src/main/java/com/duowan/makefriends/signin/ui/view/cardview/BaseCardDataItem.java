/*
 * Empty base type for data bound to a BaseCardItemView.
 */
package com.duowan.makefriends.signin.ui.view.cardview;

public abstract class BaseCardDataItem {

}
