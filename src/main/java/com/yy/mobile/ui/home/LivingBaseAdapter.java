/*
 * Abstract list adapter that adds nothing to BaseAdapter; subclasses still implement its abstract
 * methods.
 */
package com.yy.mobile.ui.home;

import android.widget.BaseAdapter;

public abstract class LivingBaseAdapter extends BaseAdapter {
}
