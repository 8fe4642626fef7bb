/*
 * Renders a nearby-person row from a PeopleItemInfo item and opens that person's page when tapped.
 * createViewHolder caches every child view in the nested ViewHolder. bindView sets the click, then
 * fills the avatar, name, either a living badge or a watching title, the age with a gender style,
 * the description, and the distance and active time shown together. Each click rebuilds the shared
 * property field before reporting a statistic event.
 */
package com.yy.mobile.ui.social.module;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.mobile.R;
import com.yy.hiidostatis.defs.obj.Property;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.image.CircleImageView;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.image.ImageOptions;
import com.yy.mobile.imageloader.ImageLoader;
import com.yy.mobile.ui.common.baselist.ListTypeView;
import com.yy.mobile.ui.common.baselist.ListViewHolder;
import com.yy.mobile.ui.common.baselist.ItemTypeData;
import com.yy.mobile.ui.utils.NavigationUtils;
import com.yy.mobile.util.DensityUtil;
import com.yy.mobile.util.CollectionUtils;
import com.garvato.core.CoreManager;
import com.garvato.core.social.data.PeopleItemInfo;
import com.garvato.core.statistic.StatisticCore;

public class CommonPeopleModule implements ListTypeView {

	/**
	 * Rebuilt on every click, and shared by all rows this module instance binds.
	 */
	Property property;

    /**
     * 创建Item视图
     *
     * @param context     上下文
     * @param parent      父视图
     * @return View
     */
    @Override
    public View createView(Context context, ViewGroup parent) {
        // Inflated without attaching; the list adds the row.
        return LayoutInflater.from(context).inflate(R.layout.item_near_by_people_content, parent, false);
    }

    /**
     * 创建Item视图的ViewHolder，用于findViewById初始化视图等
     *
     * @param context     上下文
     * @param view        createView创建好的视图
     * @param extraParams 其他参数，例如位置信息等
     * @return ListViewHolder
     */
    @Override
    public ListViewHolder createViewHolder(Context context, View view, Object... extraParams) {
        // Subclasses reuse this holder, so MyPeopleModule gets the same views from the same
        // layout.
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.container = view.findViewById(R.id.near_by_people_container);
        viewHolder.avatar = (CircleImageView) view.findViewById(R.id.near_by_people_avatar);
        viewHolder.name = (TextView) view.findViewById(R.id.near_by_people_name);
        viewHolder.living = (RecycleImageView) view.findViewById(R.id.near_by_people_living);
        viewHolder.rlAge = (RelativeLayout) view.findViewById(R.id.rl_near_by_people_age);
        viewHolder.gender = (RecycleImageView) view.findViewById(R.id.near_by_people_gender_icon);
        viewHolder.age = (TextView) view.findViewById(R.id.near_by_people_age);
        viewHolder.desc = (TextView) view.findViewById(R.id.near_by_people_desc);
        viewHolder.title = (TextView) view.findViewById(R.id.near_by_people_title);
        viewHolder.distance = (TextView) view.findViewById(R.id.near_by_people_distance);
        viewHolder.dot = (TextView) view.findViewById(R.id.near_by_people_dot);
        viewHolder.activeTime = (TextView) view.findViewById(R.id.near_by_people_active_time);
        return viewHolder;
    }

    /**
     * 数据绑定
     *
     * @param context     上下文
     * @param viewHolder  createViewHolder创建好的View holder
     * @param item        数据项
     * @param extraParams 其他参数，例如位置信息等
     */
    @Override
    public void bindView(final Context context, ListViewHolder viewHolder, ItemTypeData item, Object... extraParams) {
        if (item == null) return;
        final PeopleItemInfo mInfo = (PeopleItemInfo) item.data;
        ViewHolder vh = (ViewHolder) viewHolder;
        // item.data must be a PeopleItemInfo and the holder this ViewHolder; a null data, holder
        // or context skips binding.
        if (mInfo == null || vh == null || context == null) return;
        // The click captures this bind's mInfo, so a recycled row opens the person it currently
        // shows.
        vh.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationUtils.toPersonPage(context, mInfo.uid);
				property = new Property();
                property.putString("key1", String.valueOf(mInfo.uid));
                property.putString("key2", String.valueOf(mInfo.pos));
                // meter goes into the event as is, with no String.valueOf, unlike uid and pos.
                property.putString("key3", mInfo.meter);
                CoreManager.getCore(StatisticCore.class).reportEvent(LoginUtil.getUid(), "52302", "0002", property);
            }
        });
        // default_portrait stands in when the avatar can't be loaded.
        ImageLoader.loadImage(mInfo.avatar, vh.avatar, ImageOptions.getDefaultOptions(), R.drawable.default_portrait);
        vh.name.setText(mInfo.name);

        // liveType 3 adds 15dp of right padding to the name so it clears the living badge, and
        // hides the title.
        if (mInfo.liveType == 3) {   //开播
            vh.name.setPadding(0, 0, DensityUtil.dip2px(context, 15), 0);
            vh.living.setVisibility(View.VISIBLE);
            vh.title.setVisibility(View.GONE);
        } else {
            vh.name.setPadding(0, 0, 0, 0);
            vh.living.setVisibility(View.GONE);
            // The watching title needs liveType 1 and a non-empty title; for example liveType 2
            // shows neither badge nor title.
            if (!CollectionUtils.isEmpty(mInfo.title) && mInfo.liveType == 1) {
                vh.title.setVisibility(View.VISIBLE);
                vh.title.setText("正在看：" + mInfo.title);
            } else {
                vh.title.setVisibility(View.GONE);
            }
        }
        vh.age.setText(String.valueOf(mInfo.age));
        // Only sex 1 gets the male icon and background; every other value falls to the female
        // style.
        if (mInfo.sex == 1) {   // 男
            vh.gender.setImageResource(R.drawable.gender_icon_male);
            vh.rlAge.setBackgroundResource(R.drawable.person_page_bog_and_age_bg_corner);
        } else {    // 女 或不区分
            vh.gender.setImageResource(R.drawable.gender_icon_female);
            vh.rlAge.setBackgroundResource(R.drawable.person_page_gril_and_age_bg_corner);
        }
        vh.desc.setText(mInfo.desc);
        // Distance, dot and active time appear only when both distance and time are non-empty; for
        // example a distance with an empty time hides all three.
        if (!CollectionUtils.isEmpty(mInfo.distance) && !CollectionUtils.isEmpty(mInfo.time)) {
            vh.distance.setVisibility(View.VISIBLE);
            vh.distance.setText(mInfo.distance);
            vh.dot.setVisibility(View.VISIBLE);
            vh.activeTime.setVisibility(View.VISIBLE);
            vh.activeTime.setText(mInfo.time);
        } else {
            vh.distance.setVisibility(View.GONE);
            vh.dot.setVisibility(View.GONE);
            vh.activeTime.setVisibility(View.GONE);
        }
    }

    /**
     * Public and static so MyPeopleModule can cast to it; the fields are package-private and are
     * read by the subclass in the same package.
     */
    public static class ViewHolder implements ListViewHolder {
        View container;
        CircleImageView avatar;
        TextView name;
        RecycleImageView living;
        RelativeLayout rlAge;
        RecycleImageView gender;
        TextView age;
        TextView desc;
        TextView title;
        TextView distance;
        TextView dot;
        TextView activeTime;
    }
}
