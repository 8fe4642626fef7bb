/*
 * Reuses the nearby-person row from CommonPeopleModule, but fills it with the logged-in user's
 * cached profile instead of the item's data. bindView only checks that item is non-null, stores
 * the holder in mHolder, sets a click to the user's own page, and calls onRequestDetailUserInfo.
 * That public method can be called again with newer user info to refresh the same holder, so it
 * depends on bindView having run first.
 */
package com.yy.mobile.ui.social.module;

import com.garvato.core.user.UserInfoManager;
import android.content.Context;
import android.view.View;

import com.duowan.mobile.R;
import com.yy.mobile.image.ImageOptions;
import com.yy.mobile.ui.common.baselist.ListViewHolder;
import com.yy.mobile.ui.common.baselist.ItemTypeData;
import com.yy.mobile.ui.home.FaceHelper;
import com.yy.mobile.ui.home.FaceHelperFactory;
import com.yy.mobile.ui.utils.NavigationUtils;
import com.yy.mobile.ui.utils.AgeUtils;
import com.yy.mobile.util.CollectionUtils;
import com.garvato.core.CoreManager;
import com.garvato.core.user.UserInfo;

public class MyPeopleModule extends CommonPeopleModule {

    /**
     * The holder from the most recent bind; onRequestDetailUserInfo writes into it.
     */
    ViewHolder mHolder;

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
        // The data comes from the cached login user rather than item.data; with no cached user,
        // binding is skipped.
        final UserInfo info = CoreManager.getCore(UserInfoManager.class).getCacheLoginUserInfo();
        mHolder = (ViewHolder) viewHolder;
        if (info == null || mHolder == null || context == null) return;
        mHolder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationUtils.toPersonPage(context, info.userId);
            }
        });
        onRequestDetailUserInfo(info);
    }

    /**
     * Does nothing until bindView has stored a holder, or when info is null.
     */
    public void onRequestDetailUserInfo(UserInfo info) {
        if (info == null || mHolder == null) return;
        // With no 100x100 icon URL and icon index 0, the plain iconUrl is used; otherwise the
        // 100x100 URL is loaded.
        if (info.iconUrl_100_100.equals("") && info.iconIndex == 0) {
            FaceHelper.loadFace(info.iconUrl, info.iconIndex, FaceHelperFactory.FaceType.FriendFace, mHolder.avatar, ImageOptions.getDefaultOptions(), R.drawable.default_portrait);
        } else {
            FaceHelper.loadFace(info.iconUrl_100_100, info.iconIndex, FaceHelperFactory.FaceType.FriendFace, mHolder.avatar, ImageOptions.getDefaultOptions(), R.drawable.default_portrait);
        }

        // reserve1 is shown in place of nickName whenever it is non-empty.
        if (!CollectionUtils.isEmpty(info.reserve1)) {
            mHolder.name.setText(info.reserve1);
        } else {
            mHolder.name.setText(info.nickName);
        }

        // The age is computed by AgeUtils from the birthday.
        mHolder.age.setText(String.valueOf(AgeUtils.getAge(info.birthday)));
        // Only gender ordinal 1 gets the male icon and background; any other ordinal gets the
        // female style.
        if (info.gender.ordinal() == 1) {
            mHolder.gender.setImageResource(R.drawable.gender_icon_male);
            mHolder.rlAge.setBackgroundResource(R.drawable.person_page_bog_and_age_bg_corner);
        } else {
            mHolder.gender.setImageResource(R.drawable.gender_icon_female);
            mHolder.rlAge.setBackgroundResource(R.drawable.person_page_gril_and_age_bg_corner);
        }
        if (CollectionUtils.isEmpty(info.signature)) {
            mHolder.desc.setText("您还没填写个性签名");
        } else {
            mHolder.desc.setText(info.signature);
        }

        // Living badge, title, distance, dot and active time have no meaning for the user's own
        // row, so all are hidden on each refresh.
        mHolder.title.setVisibility(View.GONE);
        mHolder.living.setVisibility(View.GONE);
        mHolder.distance.setVisibility(View.GONE);
        mHolder.dot.setVisibility(View.GONE);
        mHolder.activeTime.setVisibility(View.GONE);
    }
}
