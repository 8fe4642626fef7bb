/*
 * Binds a grid of nav targets to icon and name cells. The shown list is built once in the
 * constructor from the caller's list: targets with biz "lrsIndex" are dropped, and long lists are
 * cut to seven entries plus a "更多" cell. A tap on that cell asks the host fragment to open the
 * full grid. Any other tap reports the 1-based item number to LiveNavCore and sends a live
 * statistic with a sub item whose biz is "idx".
 */
package com.yy.mobile.ui.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.duowan.mobile.R;
import com.yy.mobile.image.ImageOptions;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.imageloader.ImageLoader;
import com.yy.mobile.ui.home.utils.LivingStatisticUtils;
import com.garvato.core.CoreManager2;
import com.garvato.core.live.LiveCore.LiveNavCore;
import com.garvato.core.live.livenav.LiveNavTarget;
import com.garvato.core.live.livenav.SubLiveNavItem;

import java.util.ArrayList;
import java.util.List;

public class ModuleNavAdapter extends RecyclerView.Adapter<ModuleNavAdapter.ViewHolder> {
    /**
     * The caller's list as passed in; its size is also read at click time to decide whether the
     * eighth cell is "更多".
     */
    List<LiveNavTarget> navAllList;
    List<LiveNavTarget> mNavNewList;
    Context mContext;
    /**
     * Host fragment that opens the full grid; while it is null, taps on "更多" do nothing.
     */
    private BaseLivingContentFragment baseFragment;
    int moduleId;

    public ModuleNavAdapter(Context mContext, List<LiveNavTarget> navList, int moduleId) {
        this.mContext = mContext;
        this.navAllList = navList;
        this.moduleId = moduleId;
        init();
    }

    public void setBaseLivingContentFragment(BaseLivingContentFragment fragment){
        this.baseFragment = fragment;
    }

    /**
     * With more than 9 targets, this takes the first 7 that are not "lrsIndex" and appends the
     * "更多" entry, for 8 cells. For example, with 12 targets and one "lrsIndex" at index 2, it
     * takes indices 0, 1 and 3–7. With 1 to 9 targets, every non-"lrsIndex" target is shown and
     * there is no "更多". With none, the list stays empty.
     */
    private void init() {
        mNavNewList = new ArrayList<>();
        int navCount = navAllList.size();
        if(navCount > 9 ){
            int count = 0;
            for(int i = 0; i < navCount && count < 7; i++){
                LiveNavTarget navInfo = navAllList.get(i);
                if("lrsIndex".equals(navInfo.biz)){
                    continue;
                }
                mNavNewList.add(navInfo);
                count++;
            }

            LiveNavTarget navInfo = new LiveNavTarget();
            navInfo.setName("更多");
            navInfo.setIcon(10001);
            mNavNewList.add(navInfo);
        } else if(navCount > 0){
            for(int i = 0; i < navCount; i++){
                LiveNavTarget navInfo = navAllList.get(i);
                if("lrsIndex".equals(navInfo.biz)){
                    continue;
                }
                mNavNewList.add(navInfo);
            }
        }
    }

    @Override
    public ModuleNavAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_module_nav, parent, false);
        return new ModuleNavAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ModuleNavAdapter.ViewHolder holder, int position) {

        final LiveNavTarget navInfo = mNavNewList.get(position);
        // 1-based number sent in click statistics and checked against the "更多" slot.
        final int itemNums = position + 1;
        holder.name.setText(navInfo.name);
        ImageLoader.loadImage(navInfo.pic, holder.icon, ImageOptions.getDefault(),R.drawable.icon_living_nav_others);
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 第8个是"更多"入口
                if (itemNums == 8 && navAllList.size() > 9) {
                    if(baseFragment != null){
                        baseFragment.showGridNavLayout();
                    }
                    return;
                }
                // Only reached for real targets, so the "更多" placeholder is never reported as a
                // nav click.
                CoreManager2.getCore(LiveNavCore.class).onNavItemClick(itemNums);
                SubLiveNavItem subNavInfo = new SubLiveNavItem();
                subNavInfo.biz = "idx";
                LivingStatisticUtils.sendStatisticForLive(navInfo, subNavInfo, 1111, moduleId, String.valueOf(navInfo.id), itemNums, 0L, 0L, "", "");
            }
        });
    }

    @Override
    public int getItemCount() {
        return mNavNewList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public View container;
        public RecycleImageView icon;

        public ViewHolder(View view) {
            super(view);
            container = view.findViewById(R.id.ll_item_nav_container);
            name = (TextView) view.findViewById(R.id.nav_text);
            icon = (RecycleImageView) view.findViewById(R.id.nav_icon);
        }
    }
}
