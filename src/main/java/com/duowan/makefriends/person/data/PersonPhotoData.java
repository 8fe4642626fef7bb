/*
 * Recycler item for one person photo, carrying its URL, id, like count and checked state, drawn
 * with its own item layout.
 */
package com.duowan.makefriends.person.data;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseAdapterData;

public class PersonPhotoData implements BaseAdapterData {

    public String url;
    public String photoId;
    public int likeCount;
    public boolean isChecked;

    @Override
    public int getItemViewType() {
        return R.layout.ww_item_person_photo;
    }
}
