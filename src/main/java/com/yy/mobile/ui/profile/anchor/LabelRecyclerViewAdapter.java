/*
 * Shows an anchor's profile labels as a RecyclerView list of tappable chips. setData swaps in the
 * label list and redraws. The uid, fragment manager and activity setters should be called before
 * the user taps, because the click handlers read those fields only at tap time. When the viewer is
 * not the anchor, getItemCount reserves one extra position after the labels. onBindViewHolder
 * renders that position as an add chip that opens the anchor impression component. Every other
 * position shows a label in a random color style and navigates to that label's list.
 */
package com.yy.mobile.ui.profile.anchor;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.duowan.mobile.R;
import com.yy.hiidostatis.defs.obj.Property;
import com.yy.mobile.GarvaToApp;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.ui.utils.rest.NavRestHandler;
import com.yy.mobile.util.NetworkUtils2;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.BaseFragmentApi;
import com.garvato.core.CoreManager2;
import com.garvato.core.CoreManager3;
import com.garvato.core.mobilelive.MobileLiveCore;
import com.garvato.core.statistic.StatisticCore;

import java.util.ArrayList;

public class LabelRecyclerViewAdapter extends RecyclerView.Adapter<LabelRecyclerViewAdapter.ViewHolder>{

    Context mContext;
    ArrayList<String> mData = new ArrayList<>();
    /**
     * Compared with the logged-in uid in getItemCount and on label taps; the trailing add chip
     * exists only while the two differ.
     */
    long anchorUid;
    FragmentManager fragmentManager;
    Activity mActivity;

    public LabelRecyclerViewAdapter(Context context) {
        mContext = context;
    }

    public void setAnchorUid(long anchorUid){
        this.anchorUid = anchorUid;
    }

    public void setFragmentManager(FragmentManager fm) {
        this.fragmentManager = fm;
    }

    public void setmActivity(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * Keeps the caller's list reference instead of copying it, so later edits to that list show
     * only after another notify; passing null makes getItemCount throw.
     */
    public void setData(ArrayList<String> data){
        mData = data;
        notifyDataSetChanged();
    }

    public boolean isLogined(){
        return LoginUtil.isLogined();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        if (position <= mData.size()) {
            // The index equal to mData.size() is the add slot, which exists only when getItemCount
            // added one. Example: three labels shown to a visitor give a count of 4, and position
            // 3 lands here.
            if (position == mData.size()) {
                //可以编辑
                holder.labelTv.setText("+ 添加");
                holder.labelTv.setBackgroundResource(R.drawable.anchor_label_color_add_selector);
                holder.labelTv.setTextColor(Color.parseColor("#333333"));

                holder.labelTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The checks run in order: network, then login, then orientation. Each
                        // failure stops with a toast or a login dialog, so the statistic is sent
                        // and the component opened only when all three pass.
                        if (!NetworkUtils2.isNetworkAvailable(GarvaToApp.getContext())) {
                            Toast.makeText(GarvaToApp.getContext(), R.string.str_network_not_capable, Toast.LENGTH_SHORT).show();
                            return ;
                        } else {
                            if (!isLogined()){
                                if ( CoreApiManager.getInstance() != null && CoreApiManager.getInstance().getApi(BaseFragmentApi.class) != null){
                                    CoreApiManager.getInstance().getApi(BaseFragmentApi.class).showLoginDialogWithText(mActivity, "请先登录");
                                }
                                return;
                            } else {
                                if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                                    Toast.makeText(GarvaToApp.getContext(), "抱歉，不支持横屏操作", Toast.LENGTH_SHORT).show();
                                } else {
                                    CoreManager2.getCore(StatisticCore.class).sendEventStatistic(LoginUtil.getUid(), "52505", "0003");
                                    // If no MobileLiveCore is registered, the tap ends after
                                    // sending the statistic and nothing opens.
                                    if (CoreManager3.getCore(MobileLiveCore.class) != null) {
                                        CoreManager3.getCore(MobileLiveCore.class)
                                                .getAnchorImpressionComponent(anchorUid).show(fragmentManager, "AnchorImpressionComponent");
                                    }
                                }
                            }
                        }

                    }
                });
            } else {

                final String label = mData.get(position);
                holder.labelTv.setText(label);
                holder.labelTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //标签点击
                        Property property = new Property();
                        property.putString("key1", label);
                        // A tap on one's own profile and a tap on another anchor's profile report
                        // under different event ids, and both carry the label as key1.
                        if (anchorUid == LoginUtil.getUid()){
                            //统计
                            CoreManager2.getCore(StatisticCore.class).sendEventStatisticWithProperty(LoginUtil.getUid(), "50207", "0018", property);
                        } else {
                            CoreManager2.getCore(StatisticCore.class).sendEventStatisticWithProperty(LoginUtil.getUid(), "52505", "0007", property);
                        }
                        // Casts mContext, so the adapter must be built with an Activity context or
                        // this tap throws ClassCastException.
                        NavRestHandler.getInstance().handleNavString((Activity)mContext, "garvato://YY5LiveIndex/labelList/"+label+"/"+ 8);
                    }
                });
                // The style is re-rolled on every bind, so a recycled chip can change color when
                // it is scrolled back into view.
                setRandomStyle(holder.labelTv);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Example: five labels show six items to a visitor but five to the anchor themself.
        if (anchorUid != LoginUtil.getUid()){
            return mData.size()+1;
        } else {
            return mData.size();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view  = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_anchor_document_label, null);

        return new ViewHolder(view);
    }

    /**
     * Looks up the item views once when the holder is created, so binds do not repeat
     * findViewById.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public View labelLayout;
        public TextView labelTv;

        public ViewHolder(View view) {
            super(view);
            labelLayout = view.findViewById(R.id.label_layout);
            labelTv = (TextView) view.findViewById(R.id.label_tv);
        }
    }

    /**
     * Pairs a background selector and a text color through one shared index, so both lists must
     * keep the same order and length for each chip's text color to match its background.
     */
    private void setRandomStyle(TextView labelTv){

        int styles[] = {R.drawable.anchor_label_color_1_selector, R.drawable.anchor_label_color_2_selector, R.drawable.anchor_label_color_3_selector,
                R.drawable.anchor_label_color_4_selector, R.drawable.anchor_label_color_5_selector, R.drawable.anchor_label_color_6_selector,
                R.drawable.anchor_label_color_7_selector, R.drawable.anchor_label_color_8_selector};

        ArrayList<String> colorList = new ArrayList<String>();
        colorList.add(0, "#8a73f0");
        colorList.add(1, "#fe5590");
        colorList.add(2, "#1aabff");
        colorList.add(3, "#ff4848");
        colorList.add(4, "#ff9320");
        colorList.add(5, "#19cb97");
        colorList.add(6, "#f9bb00");
        colorList.add(7, "#fb60ee");

        int index = (int) (Math.random()*(7));
        labelTv.setBackgroundResource(styles[index]);
        labelTv.setTextColor(Color.parseColor(colorList.get(index)));
    }
}
