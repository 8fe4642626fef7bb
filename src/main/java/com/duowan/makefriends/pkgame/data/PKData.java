/*
 * Base for pk list items that need both an adapter view type and a pk time.
 */
package com.duowan.makefriends.pkgame.data;

import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseAdapterData;

public abstract class PKData implements BaseAdapterData, IPKTime {

}
