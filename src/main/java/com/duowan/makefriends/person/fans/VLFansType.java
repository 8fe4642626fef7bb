/*
 * Draws one row of the fan list for a fan uid: it inflates the item layout, and on update fills in
 * the portrait, name, gender/age and signature from PersonModel's cached base info. While the info
 * is missing the row shows placeholders, and FansListActivity redraws the list when base info
 * arrives. Tapping a row opens that uid's profile.
 */
package com.duowan.makefriends.person.fans;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.util.PersonUtils;
import com.duowan.makefriends.person.PersonInfoActivity;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.person.layout.PersonGenderAgeLayout;
import com.duowan.makefriends.person.widget.PersonCircleImageView;
import com.duowan.makefriends.vl.VLListView;
import com.yy.mobile.util.log.LogFacade;

import nativemap.java.Types;

public class VLFansType implements VLListView.VLListViewType<Long> {
    private static final String TAG = "VLFansType";

    static class ViewHolder {
        PersonCircleImageView portrait;
        TextView name;
        PersonGenderAgeLayout genderAgeLayout;
        TextView signature;
        View divider;
    }

    @Override
    public View onViewCreate(VLListView vlListView, int position, LayoutInflater inflater, Long data, Object extra) {
        // Inflated with no parent; the holder is not built here but on the first onViewUpdate.
        View v = inflater.inflate(R.layout.ww_layout_fans_item, null);
        return v;
    }

    @Override
    public void onViewUpdate(final VLListView vlListView, final int position, final View v, final Long data, Object extra) {
        if(null == data) {
            LogFacade.error(TAG, "null data onViewUpdate");
            return;
        }
        // Sub-views are looked up once per row view and cached in its tag, so reused views skip
        // findViewById.
        ViewHolder holder = (ViewHolder)v.getTag();
        if(holder == null) {
            holder = new ViewHolder();
            holder.portrait = (PersonCircleImageView)v.findViewById(R.id.portrait);
            holder.name = (TextView)v.findViewById(R.id.tv_name);
            holder.genderAgeLayout = (PersonGenderAgeLayout)v.findViewById(R.id.gender_age);
            holder.signature = (TextView)v.findViewById(R.id.tv_signature);
            holder.divider = v.findViewById(R.id.divider);
            v.setTag(holder);
        }
        // A null result means the info is not cached yet; the row then shows loading placeholders
        // and hides the gender/age block until a later redraw.
        Types.SPersonBaseInfo personInfo = MakeFriendsApplication.instance().getModel(PersonModel.class).getPersonBaseInfo(data);
        if(personInfo == null) {
            holder.portrait.setImageResource(R.drawable.ww_default_portrait);
            holder.name.setText(R.string.ww_common_loading);
            holder.genderAgeLayout.setVisibility(View.GONE);
            holder.signature.setText(R.string.ww_common_loading);
        } else {
            Image.loadPortrait(personInfo.portrait, holder.portrait);
            holder.name.setText(personInfo.nickname);
            holder.genderAgeLayout.setVisibility(View.VISIBLE);
            holder.genderAgeLayout.setGenderAgeView(personInfo.sex.getValue(), PersonUtils.getAge(personInfo.birthday));
            holder.signature.setText(personInfo.motto);
        }
        // The divider is hidden only when position equals the number of fan rows in the list; all
        // other rows show it.
        if(position == vlListView.getAllData(VLFansType.class).size()) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
        // The listener is replaced on every update so a reused view opens the uid it currently
        // shows, not an earlier one.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PersonInfoActivity.navigateFrom(v.getContext(), data);
            }
        });

    }

}
