/*
 * Backs a list with exactly one row, whose layout holds a slot that is filled with a
 * MomentDetailFragmentContainer for the moment given to the constructor. The row view is cached,
 * so the fragment transaction runs at most once per adapter instance.
 */
package com.yy.mobile.ui.moment.detail;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.duowan.mobile.R;
import com.yy.mobile.ui.moment.detail.fragment.MomentDetailFragmentContainer;
import com.garvato.core.moment.MomentInfo;

public class MomentDetailAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    /**
     * Stays null until the first getView call; after that it is returned regardless of position or
     * convertView.
     */
    private View mRowView;
    Context mContext;
    FragmentManager mFragmentManager;
    MomentInfo mMomentDetailData;

    /**
     * The context is used only to obtain the inflater.
     */
    public MomentDetailAdapter(Context context, FragmentManager fragmentManager, MomentInfo momentDetailData) {
        this.mContext = context;
        this.mFragmentManager = fragmentManager;
        this.mMomentDetailData = momentDetailData;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // The count is fixed at one, so getItem and getItemId never identify real data.
        return 1;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The single row is inflated once and reused on every later call.
        if (mRowView == null) {
            mRowView = mInflater.inflate(R.layout.item_moment_detail, parent, false);
            // The fragment in fl_moment_detail is set once, with a container built
            // from mMomentDetailData.
            mFragmentManager.beginTransaction().replace(R.id.fl_moment_detail, MomentDetailFragmentContainer.newInstance(mMomentDetailData), "MomentDetailFragmentContainer").commitAllowingStateLoss();
        }
        return mRowView;
    }

}
