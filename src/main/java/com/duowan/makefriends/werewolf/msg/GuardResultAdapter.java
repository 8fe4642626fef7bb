/*
 * List adapter that shows each integer entry as a one-based number in the guard_user_num text
 * view; setDatas replaces all entries with a copy of the given list and redraws.
 */
package com.duowan.makefriends.werewolf.msg;

import android.content.Context;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.ui.adapter.listviewbase.CommonAdapter;
import com.duowan.makefriends.common.ui.adapter.listviewbase.ViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class GuardResultAdapter extends CommonAdapter<Integer> {

    public GuardResultAdapter(Context context, List<Integer> datas, int layoutId) {
        super(context, datas, layoutId);
        // Keeps mDatas non-null so setDatas can clear and fill it even when the adapter was built
        // with null.
        if (mDatas == null) {
            mDatas = new ArrayList<Integer>();
        }
    }

    @Override
    public void convert(ViewHolder holder, Integer data) {
        TextView index = holder.getView(R.id.guard_user_num);
        // Entries are zero-based, so a stored 0 shows as "1"; entries must be non-null to unbox.
        index.setText(""+(data+1));
    }

    public void setDatas(List<Integer> datas) {
        if (datas == null) {
            datas = new ArrayList<Integer>();
        }
        // Collections.copy needs a destination at least as long as the source, so this list is
        // first sized with nulls.
        List<Integer> tempData = new ArrayList<>(Arrays.asList(new Integer[datas.size()]));
        Collections.copy(tempData, datas);

        // Copying before clearing keeps setDatas(mDatas) working, since clearing first would also
        // empty the source.
        mDatas.clear();
        mDatas.addAll(tempData);
        notifyDataSetChanged();
    }
}
