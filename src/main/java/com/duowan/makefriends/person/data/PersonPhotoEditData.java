/*
 * Item without data whose only job is to supply the edit item layout as its view type.
 */
package com.duowan.makefriends.person.data;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseAdapterData;

public class PersonPhotoEditData implements BaseAdapterData {
    @Override
    public int getItemViewType() {
        return R.layout.ww_person_layout_edit_item;
    }
}
