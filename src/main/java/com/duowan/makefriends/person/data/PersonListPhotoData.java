/*
 * Recycler item holding a single photo URL; its view type is a layout resource id, so the adapter
 * inflates the photo item layout for it.
 */
package com.duowan.makefriends.person.data;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseAdapterData;

public class PersonListPhotoData implements BaseAdapterData {

    private String url;

    public PersonListPhotoData(String url){
        this.url = url;
    }

    @Override
    public int getItemViewType() {
        return R.layout.ww_person_photo_item;
    }

    public String getUrl() {
        return url;
    }
}
