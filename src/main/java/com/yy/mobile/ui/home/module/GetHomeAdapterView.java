/*
 * Builds the view holders for the rows of a live home list and fills them from live-data objects.
 * The row kinds are column banners, section titles, double and triple live cards, user and content
 * rankings, brand banners, label grids and label titles. Each init method finds the child views of
 * an inflated row and stores them in a plain holder; the matching bind method fills them and
 * installs click listeners. Clicks on live rooms go through doOnClick. That method first stores
 * with SlipChannelCore a window of neighbouring channels taken from the module's slip list, then
 * joins the room and sends a click statistic. setNav and setTag should run before binding, because
 * statistics, slip parameters and LiveNavCore lookups read mNavInfo, mSubNavInfo, FROM and TAG.
 * One label adapter is created lazily and shared by every label row.
 */
package com.yy.mobile.ui.home.module;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.duowan.mobile.R;
import com.yy.hiidostatis.defs.obj.Property;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.image.CircleImageView;
import com.yy.mobile.image.PressedRecycleImageView;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.image.RoundConerPressedImageView;
import com.yy.mobile.image.ImageOptions;
import com.yy.mobile.imageloader.ImageLoader;
import com.yy.mobile.ui.dialog.OkCancelTitleDialog;
import com.yy.mobile.ui.gamelive.GameLiveHelper;
import com.yy.mobile.ui.gamelive.GameLiveJoinChannelHelper;
import com.yy.mobile.ui.home.BaseLivingContentFragment;
import com.yy.mobile.ui.home.CoverHeightConfig;
import com.yy.mobile.ui.home.LivingClientConstant;
import com.yy.mobile.ui.home.label.LabelRecycleViewAdapter;
import com.yy.mobile.ui.home.utils.LivingStatisticUtils;
import com.yy.mobile.ui.utils.ColorUtils;
import com.yy.mobile.ui.utils.FontUtils;
import com.yy.mobile.ui.utils.ImageUtils;
import com.yy.mobile.ui.utils.NavigationUtils;
import com.yy.mobile.ui.utils.dialog.DialogLinkManager;
import com.yy.mobile.ui.utils.dialog.ConfirmDialogListener;
import com.yy.mobile.ui.utils.rest.NavRestHandler;
import com.yy.mobile.util.DensityUtil;
import com.yy.mobile.util.CollectionUtils;
import com.yy.mobile.util.DensityUtils;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.Logger;
import com.garvato.core.adposmintor.ChannelStatisticCore;
import com.garvato.core.CoreManager;
import com.garvato.core.auth.AccountInfo;
import com.garvato.core.channel.slipchannel.SlipChannelInfo;
import com.garvato.core.channel.slipchannel.SlipChannelParams;
import com.garvato.core.CoreManager2;
import com.garvato.core.CoreManager3;
import com.garvato.core.live.LiveCore.LiveNavRequest;
import com.garvato.core.live.LiveCore.LiveNavCore;
import com.garvato.core.live.LiveCore.ModuleInfo;
import com.garvato.core.live.livedata.ContentStyle;
import com.garvato.core.live.livedata.ColumnInfo;
import com.garvato.core.live.livedata.TitleInfo;
import com.garvato.core.live.livedata.DoubleLiveInfo;
import com.garvato.core.live.livedata.LiveItemInfo2;
import com.garvato.core.live.livedata.TripleLiveInfo;
import com.garvato.core.live.livenav.LiveNavTab;
import com.garvato.core.live.livenav.LiveNavTarget;
import com.garvato.core.live.livenav.SubLiveNavItem;
import com.garvato.core.mobilelive.MobileLiveCore;
import com.garvato.core.mobilelive.MobileLiveConstants;
import com.garvato.core.slipchannel.SlipChannelCore;
import com.garvato.core.statistic.StatisticCore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 获取首页的view
 */
public class GetHomeAdapterView {
    /**
     * Used for inflating, for resources and assets, and cast to Activity for NavRestHandler and
     * the more-page navigation, so those clicks need an Activity context.
     */
    private Context mContext;
    private BaseLivingContentFragment baseFragment;
    /**
     * Set by setNav. When it equals "LivingLabelPageFragment", live clicks skip the slip-window
     * setup and report through the label statistic instead of the live statistic.
     */
    private String FROM = "";
    /**
     * Both nav fields are set by setNav and read by the statistics, the exposure report and the
     * slip parameters; doOnClick and addSlip dereference them, so they must be set before a live
     * item is clicked.
     */
    private LiveNavTarget mNavInfo;
    private SubLiveNavItem mSubNavInfo;
    /**
     * How many neighbours on each side of the clicked channel go into the slip window. With the
     * default of 6, the window holds up to 13 channels: 6 before, the clicked one and 6 after.
     */
    private int RANGE_OF＿LIVE_DATA = 6;// 首页直接跳转直播间滑动范围
    /**
     * Key passed to LiveNavCore for module data, token reports and label lists; replaced through
     * setTag.
     */
    private String TAG = "";
    /**
     * Created by the first initLabelViewHodler call and then reused by every label row and by the
     * exchange button; once it exists, initLabelInfo stops updating the core's label info.
     */
    LabelRecycleViewAdapter labelRecycleViewAdapter;

    /**
     * The slip range is read only here, so a range set in SlipChannelCore after construction is
     * not picked up; without that core the default of 6 stays.
     */
    public GetHomeAdapterView(Context mContext) {
        this.mContext = mContext;
        if(CoreManager3.getCore(SlipChannelCore.class)!=null)
        {
            RANGE_OF＿LIVE_DATA =  CoreManager3.getCore(SlipChannelCore.class).getSlipRange();
        }
    }

    public void setBaseLivingContentFragment(BaseLivingContentFragment baseFragment) {
        this.baseFragment = baseFragment;
    }

    public ColumnViewHolder initColumnViewHolder(View view) {
        ColumnViewHolder holder = new ColumnViewHolder();
        holder.columnImage = (PressedRecycleImageView) view.findViewById(R.id.img_column);
        return holder;
    }

    /**
     * Loads the column image with a nine-patch default background. The click does nothing when the
     * url is null; otherwise it navigates through NavRestHandler and then sends one of two
     * statistic forms, chosen by fromType.
     */
    public void bindColumnViewHolder(final ColumnInfo info, final ColumnViewHolder holder) {
        final ColumnInfo mInfo = info;
        ImageUtils.loadCorpImageWithNineBg(holder.columnImage, info.thumb, R.drawable.mobile_live_topic_default_bg);
        holder.columnImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mInfo.url != null) {
                    NavRestHandler.getInstance().handleNavString((Activity)mContext, mInfo.url);
                    // 统计点击日志
                    if (mInfo.fromType == 1004) {
                        // For fromType 1004 the column id goes in the module-id slot and its
                        // report string in the id slot, with position fixed at 1; every other type
                        // sends modId, the id as text, the real position, and recommend and type
                        // as strings.
                        LivingStatisticUtils.sendStatisticForLive(mNavInfo, mSubNavInfo, 1004, mInfo.id, mInfo.report, 1, 0, 0, "", "");
                    } else {
                        LivingStatisticUtils.sendStatisticForLive(mNavInfo, mSubNavInfo, mInfo.fromType, mInfo.modId, String.valueOf(mInfo.id), mInfo.pos, 0, 0, String.valueOf(mInfo.recommend), String.valueOf(mInfo.type));
                    }
                }
            }
        });
    }

    /**
     * Looks up the title row's views by id; bindTitleViewHolder and setTitleStyle then work only
     * on this holder.
     */
    public TitleViewHolder initTitleViewHolder(View view) {
        TitleViewHolder holder = new TitleViewHolder();
        holder.title = (TextView) view.findViewById(R.id.txt_living_title);
        holder.decoration = (ImageView) view.findViewById(R.id.live_title_decoration);
        holder.more = (RecycleImageView) view.findViewById(R.id.img_living_more);
        holder.container = (RelativeLayout) view.findViewById(R.id.rl_living_title_container);
        holder.line = view.findViewById(R.id.living_module_seperator);

        return holder;
    }

    /**
     * Sets the bold title, then either makes the row inert or makes it clickable toward the more
     * page or a nav string. It then applies the server title style and chooses the decoration and
     * padding by fromType.
     */
    public void bindTitleViewHolder(final TitleInfo info, final TitleViewHolder holder) {
        holder.title.setText(info.title);
        holder.title.getPaint().setFakeBoldText(true);
        // Disabling the container, rather than removing its listener, is what keeps a listener
        // left by an earlier bind of the same holder from firing, because a disabled view performs
        // no click.
        if (CollectionUtils.isNullOrEmpty(info.moreUrl)) {
            // 禁止点击
            holder.container.setEnabled(false);
            holder.container.setBackgroundResource(R.color.color_white);
            holder.more.setVisibility(View.GONE);
        } else {
            holder.container.setEnabled(true);
            holder.container.setBackgroundResource(R.drawable.bg_living_title_selector);

            // Only the exact string "livemore" opens the in-app more page; any other non-empty
            // value is handed to NavRestHandler as a route or H5 link.
            if (info.moreUrl.equals("livemore")) { // 内部跳转场景
                holder.container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The module's data, extra and fromType are stored with LiveNavCore before
                        // the more page is opened for this moduleId.
                        saveModuleInfo(info);
                        NavigationUtils.toLivingMorePage((Activity) mContext, info.title, mNavInfo, mSubNavInfo, info.moduleId);
                        // 统计主站模块的点击
                        LivingStatisticUtils.sendStatisticForModule(mNavInfo, mSubNavInfo, info.fromType, info.moduleId, "0002");
                    }
                });
            } else {
                holder.container.setOnClickListener(new View.OnClickListener() { // H5或其他跳转场景
                    @Override
                    public void onClick(View v) {
                        NavRestHandler.getInstance().handleNavString((Activity) mContext, info.moreUrl);

                        // fromType 10021 and 10022 are both reported as 1002 for module clicks;
                        // for example 10022 gives 1002, while 2005 passes through unchanged. The
                        // "livemore" branch reports info.fromType without this mapping.
                        int fromTye;
                        if (info.fromType == 10021 || info.fromType == 10022) {
                            fromTye = 1002;
                        } else {
                            fromTye = info.fromType;
                        }
                        // 统计主站模块的点击
                        LivingStatisticUtils.sendStatisticForModule(mNavInfo, mSubNavInfo, fromTye, info.moduleId, "0002");
                    }
                });
            }

            holder.more.setVisibility(View.VISIBLE);

            // The arrow image is set only when the view has no drawable, so on later binds of the
            // same holder the existing image is kept.
            if (holder.more.getDrawable() == null) {
                holder.more.setImageResource(R.drawable.icon_live_arrow_more);
            }
        }

        // This runs after the selector background was set above, so a style background image or
        // color replaces the selector on the container.
        setTitleStyle(holder, info.titleStyle);
        // fromType 2005 hides the decoration and uses a 5dp left padding on the title; every other
        // type shows the decoration and takes its padding from the txt_living_title_margin
        // dimension.
        if(info.fromType == 2005){
           holder.decoration.setVisibility(View.GONE);
            holder.title.setPadding(DensityUtils.getInstance().dip2px(5),0,0,0);
        }else {
            holder.decoration.setVisibility(View.VISIBLE);
            holder.title.setPadding((int) mContext.getResources().getDimension(R.dimen.txt_living_title_margin), 0, 0, 0);
        }
    }

    /**
     * With no style, only the text color is reset to black; backgrounds are left as they are. With
     * a style, a background image takes priority over a background color, and text color falls
     * back to black whenever it is empty or not accepted by ColorUtils.isRGB.
     */
    private void setTitleStyle(final TitleViewHolder mHolder, TitleInfo.TitleStyle titleStyle) {
        if (titleStyle == null) {
            mHolder.title.setTextColor(mContext.getResources().getColor(R.color.color_black));
        } else {
            if (!TextUtils.isEmpty(titleStyle.bgImageUrl) || !TextUtils.isEmpty(titleStyle.bgColor)) {
                // The title's own background is made transparent so that the container background
                // set below shows through behind the text.
                mHolder.title.setBackgroundColor(mContext.getResources().getColor(R.color.home_transparent_color));

                if (!TextUtils.isEmpty(titleStyle.bgImageUrl)) {
                    // Glide loads the image asynchronously; the drawable is put on the container
                    // only when onResourceReady runs, so until then the container keeps its
                    // previous background.
                    Glide.with(mContext).load(titleStyle.bgImageUrl).into(new SimpleTarget<GlideDrawable>() {
                        @SuppressWarnings("deprecation")
                        @Override
                        public void onResourceReady(GlideDrawable drawable, GlideAnimation<? super GlideDrawable> glideAnimation) {
                            // View.setBackground exists from API 16 (JELLY_BEAN); older devices
                            // take the deprecated setBackgroundDrawable, which the annotation
                            // above silences.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                mHolder.container.setBackground(drawable);
                            } else {
                                mHolder.container.setBackgroundDrawable(drawable);
                            }
                        }
                    });
                } else if (ColorUtils.isRGB(titleStyle.bgColor)) {
                    // Color.parseColor is reached only after ColorUtils.isRGB accepts the string;
                    // a color that fails that check leaves the container background unchanged.
                    mHolder.container.setBackgroundColor(Color.parseColor(titleStyle.bgColor));
                }
            }

            if (!TextUtils.isEmpty(titleStyle.textColor) && ColorUtils.isRGB(titleStyle.textColor)) {
                mHolder.title.setTextColor(Color.parseColor(titleStyle.textColor));
            } else {
                mHolder.title.setTextColor(mContext.getResources().getColor(R.color.color_black));
            }
        }

    }

    /**
     * 设置封面的尺寸
     */
    private void setThumbScale(SingleLiveVHolder holder, LiveItemInfo2 item) {
        // Scale 0 sizes the cover with the double-card height and scale 1 with the game height;
        // any other value leaves the layout params from init in place. The tag images are half the
        // cover height wide at 11:10 or 16:9. For example, height 300 gives 150 by 165, and game
        // height 180 gives 90 by (90*16/9) 160, using integer division.
        switch (item.scale) {
            case 0:
                if (holder.thumb != null)
                    holder.thumb.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CoverHeightConfig.getInstance().getDoubleHeight()));
                if (holder.obscureImage != null) {
                    holder.obscureImage.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CoverHeightConfig.getInstance().getDoubleHeight()));
                }
                //底下四图

                if (holder.tagsImg1 != null && holder.tagsImg1 != null && holder.tagsImg3 != null && holder.tagsImg4 != null) {
                    int imgHeight = CoverHeightConfig.getInstance().getDoubleHeight() / 2;
                    int imgWidth = imgHeight * 11 / 10;
                    holder.tagsImg1.setLayoutParams(new GridLayout.LayoutParams(new ViewGroup.LayoutParams(imgWidth, imgHeight)));
                    holder.tagsImg2.setLayoutParams(new GridLayout.LayoutParams(new ViewGroup.LayoutParams(imgWidth, imgHeight)));
                    holder.tagsImg3.setLayoutParams(new GridLayout.LayoutParams(new ViewGroup.LayoutParams(imgWidth, imgHeight)));
                    holder.tagsImg4.setLayoutParams(new GridLayout.LayoutParams(new ViewGroup.LayoutParams(imgWidth, imgHeight)));

                }
                break;
            case 1:
                if (holder.thumb != null)
                    holder.thumb.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CoverHeightConfig.getInstance().getDoubleGameHeight()));
                if (holder.obscureImage != null) {
                    holder.obscureImage.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CoverHeightConfig.getInstance().getDoubleGameHeight()));
                }
                if (holder.tagsImg1 != null && holder.tagsImg1 != null && holder.tagsImg3 != null && holder.tagsImg4 != null) {
                    int imgHeight = CoverHeightConfig.getInstance().getDoubleGameHeight() / 2;
                    int imgWidth = imgHeight * 16 / 9;
                    holder.tagsImg1.setLayoutParams(new GridLayout.LayoutParams(new ViewGroup.LayoutParams(imgWidth, imgHeight)));
                    holder.tagsImg2.setLayoutParams(new GridLayout.LayoutParams(new ViewGroup.LayoutParams(imgWidth, imgHeight)));
                    holder.tagsImg3.setLayoutParams(new GridLayout.LayoutParams(new ViewGroup.LayoutParams(imgWidth, imgHeight)));
                    holder.tagsImg4.setLayoutParams(new GridLayout.LayoutParams(new ViewGroup.LayoutParams(imgWidth, imgHeight)));
                }
                break;
        }
    }

    /**
     * When the info or either side is missing, the holder comes back with empty sides and no
     * divider. Otherwise each side's layout is inflated according to that side's type as seen now,
     * so the layout stays fixed to the types present at init.
     */
    public DoubleLiveVHolder initDoubleLiveVHolderS(View view, int thumbHeight, DoubleLiveInfo doubleLiveInfo) {
        DoubleLiveVHolder holder = new DoubleLiveVHolder();
        if (doubleLiveInfo == null || doubleLiveInfo.left == null || doubleLiveInfo.right == null)
            return holder;
        holder.divider = view.findViewById(R.id.living_double_live_divider);

        holder.left = initSingleLiveVHolderS((RelativeLayout) view.findViewById(R.id.living_container_left), thumbHeight, doubleLiveInfo.left.type);
        holder.right = initSingleLiveVHolderS((RelativeLayout) view.findViewById(R.id.living_container_right), thumbHeight, doubleLiveInfo.right.type);
        return holder;
    }


    /**
     * Types 1, 2, 4 and 8 use the common card layout, 3 uses the topic layout and 21 uses the
     * four-image tags layout. Any other type inflates nothing and returns a holder whose views are
     * all null, which the binders tolerate through their null checks.
     */
    private SingleLiveVHolder initSingleLiveVHolderS(RelativeLayout layout, int thumbHeight, int type) {
        View view = null;
        SingleLiveVHolder holder = new SingleLiveVHolder();
        switch (type) {
            case 1:
            case 2:
            case 4:
            case 8:
                initView(layout, thumbHeight, holder);
                break;
            case 3:  //直播专场
                // With attachToRoot true, inflate returns the container passed in, so the lookups
                // below search the whole container, not only the inflated child.
                view = LayoutInflater.from(mContext).inflate(R.layout.item_living_live_topic_module, layout, true);
                holder.container = view.findViewById(R.id.living_topic_container);
                holder.thumb = (PressedRecycleImageView) view.findViewById(R.id.living_topic_thumb);
                // The height given here is the initial cover height; setThumbScale replaces these
                // layout params when the bound item's scale is 0 or 1.
                holder.thumb.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, thumbHeight));
                holder.liveTag = (TextView) view.findViewById(R.id.living_topic_tag);
                holder.liveDesc = (TextView) view.findViewById(R.id.living_topic_livedesc);
                break;
            case 21:
                view = LayoutInflater.from(mContext).inflate(
                        R.layout.item_living_live_tags_combine, layout, true);
                holder.container = view.findViewById(R.id.rl_combine_tags_container);
                holder.obscureImage = (PressedRecycleImageView) view.findViewById(R.id.img_tags_combine_obscure);
                holder.liveDesc = (TextView) view.findViewById(R.id.living_tags_livedesc);
                holder.stageName = (TextView) view.findViewById(R.id.txt_tags_name);
                holder.tagsImg1 = (RecycleImageView) view.findViewById(R.id.tags_combine_img1);
                holder.tagsImg2 = (RecycleImageView) view.findViewById(R.id.tags_combine_img2);
                holder.tagsImg3 = (RecycleImageView) view.findViewById(R.id.tags_combine_img3);
                holder.tagsImg4 = (RecycleImageView) view.findViewById(R.id.tags_combine_img4);
                break;
        }
        return holder;
    }

    /**
     * Inflates the common card into the side container and fills the fields the live and replay
     * binders use; tag images, stage name and obscure image stay null for this layout.
     */
    private void initView(RelativeLayout layout, int thumbHeight, SingleLiveVHolder holder) {
        View view;
        view = LayoutInflater.from(mContext).inflate(R.layout.item_living_live_common_module, layout, true);
        holder.container = view.findViewById(R.id.living_common_container);
        holder.thumb = (PressedRecycleImageView) view.findViewById(R.id.living_common_thumb);
        holder.thumb.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, thumbHeight));
        holder.bizType = (TextView) view.findViewById(R.id.living_common_live);
        holder.liveTag = (TextView) view.findViewById(R.id.living_common_tag);
        holder.liveDesc = (TextView) view.findViewById(R.id.living_common_livedesc);
        holder.everSeen = (TextView) view.findViewById(R.id.living_common_ever_seen);
        holder.recordIcon = (RecycleImageView) view.findViewById(R.id.live_common_record_img);
        holder.linkMicIcon = (RecycleImageView) view.findViewById(R.id.live_common_linkMic_img);
        holder.vrIcon = (ImageView) view.findViewById(R.id.live_common_vr_img);
        holder.arIcon = (ImageView) view.findViewById(R.id.live_common_ar_img);
        holder.distanceOrLocation = (TextView) view.findViewById(R.id.living_common_liveDistance);
    }

    /**
     * Returns without change if any holder or info side is missing. The divider takes the left
     * item's background color when showBg is set and the color is valid, and opaque white
     * otherwise. Both sides then bind with the pair's shared showBizFlag and fromType.
     */
    public void bindDoubleLiveVHolderS(DoubleLiveVHolder holder, final DoubleLiveInfo doubleLiveInfo) {
        if (holder == null || doubleLiveInfo == null || holder.left == null || holder.right == null || doubleLiveInfo.left == null || doubleLiveInfo.right == null) {
            return;
        }
        // A color that Color.parseColor cannot parse throws IllegalArgumentException; the catch
        // logs it so that both sides are still bound.
        try {
            if (doubleLiveInfo.left.showBg && ColorUtils.isRGB(doubleLiveInfo.left.bgColor)) {
                holder.divider.setBackgroundColor(Color.parseColor(doubleLiveInfo.left.bgColor));
            } else {
                holder.divider.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
            }
        } catch (Exception e) {

            Logger.info(this, "parse color error");
        }

        setMobileLiveItemLiveS(holder.left, doubleLiveInfo.left, doubleLiveInfo.showBizFlag, doubleLiveInfo.fromType);
        setMobileLiveItemLiveS(holder.right, doubleLiveInfo.right, doubleLiveInfo.showBizFlag, doubleLiveInfo.fromType);
    }


    /**
     * First sizes the cover by item.scale, then binds by item.type: 1, 4 and 8 are live cards, 2 a
     * replay, 3 a topic card and 21 a four-image tag card. Any other type only gets the sizing and
     * the exposure report. The exposure report goes out for every item whenever mNavInfo is set.
     */
    public void setMobileLiveItemLiveS(SingleLiveVHolder holder, final LiveItemInfo2 item, int showBizFlag, int fromType) {
        setThumbScale(holder, item);
        switch (item.type) {
            case 1:
            case 4:
            case 8:
                if (item.recommend == 1) { //推荐主播的token回传
                    CoreManager2.getCore(LiveNavCore.class).reportRecommendToken(TAG, item.moduleId, item.uid);
                }
                setCommonItemS(holder, item, fromType);
                loadImage(holder.thumb, item.img, R.drawable.living_default_bg);
                if (holder.bizType != null) {
                    // Only showBizFlag 1 shows the biz label. bindColumnTopHolderS passes 2, so
                    // its live cards always hide the label.
                    if (showBizFlag == 1) {
                        showBizName(holder.bizType, item.biz);
                    } else {
                        holder.bizType.setVisibility(View.GONE);
                    }

                }
                // Live cards never show the replay icon; it is hidden here in case an earlier bind
                // of this holder showed it.
                if (holder.recordIcon != null) holder.recordIcon.setVisibility(View.GONE);
                setlinkMicIcon(holder, item);
                if (holder.vrIcon != null) {
                    if (item.vr == 1)
                        holder.vrIcon.setVisibility(View.VISIBLE);
                    else holder.vrIcon.setVisibility(View.GONE);
                }
                if (holder.arIcon != null) {
                    if (item.arGame == 1)
                        holder.arIcon.setVisibility(View.VISIBLE);
                    else holder.arIcon.setVisibility(View.GONE);
                }
                break;
            case 2:
                setCommonItemS(holder, item, fromType);
                // fromType 103, which bindColumnTopHolderS passes, uses the item's thumb; all
                // other callers use thumb2 for replays.
                if (fromType == 103) {
                    loadImage(holder.thumb, item.thumb, R.drawable.living_default_bg);
                } else
                    loadImage(holder.thumb, item.thumb2, R.drawable.living_default_bg);

                // Unlike the live types, a flag other than 1 leaves the biz label's visibility as
                // it was, and the label is not null-checked inside showBizName's caller.
                if (showBizFlag == 1) {
                    showBizName(holder.bizType, item.biz);
                }

                if (holder.recordIcon != null) {
                    // Replays show the record icon, set from resources only when the view has no
                    // drawable yet.
                    holder.recordIcon.setVisibility(View.VISIBLE);
                    if (holder.recordIcon.getDrawable() == null)
                        holder.recordIcon.setImageResource(R.drawable.live_record_icon);
                }
                if (holder.linkMicIcon != null) {
                    holder.linkMicIcon.setVisibility(View.GONE);
                }
                if (holder.vrIcon != null) {
                    if (item.vr == 1)
                        holder.vrIcon.setVisibility(View.VISIBLE);
                    else holder.vrIcon.setVisibility(View.GONE);
                }
                if (holder.arIcon != null) {
                    if (item.arGame == 1)
                        holder.arIcon.setVisibility(View.VISIBLE);
                    else holder.arIcon.setVisibility(View.GONE);
                }
                break;
            // Topic cards skip setCommonItemS, so no viewer count, token report or content-style
            // color is applied here; the click handler is wired directly instead.
            case 3: //直播专场
                loadImage(holder.thumb, item.thumb, R.drawable.living_default_bg);
                holder.container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        doOnClick(item, fromType);
                    }
                });
                if (holder.liveTag != null) {
                    // The tag view is hidden when the tag text is blank, but its style and text
                    // are still applied, so they are ready if a later bind shows it.
                    if (StringUtils2.isBlank(item.tag)) {
                        holder.liveTag.setVisibility(View.GONE);
                    } else {
                        holder.liveTag.setVisibility(View.VISIBLE);
                    }
                    LivingClientConstant.setLiveTagFromTagStyle(mContext, holder.liveTag, item);
                    holder.liveTag.setText(item.tag);

                }
                if (holder.liveDesc != null) {
                    holder.liveDesc.setText(item.name);
                    // The description background follows the same rule as the divider: the item
                    // color only when showBg is set and the color is valid, else opaque white.
                    if (item.showBg && ColorUtils.isRGB(item.bgColor)) {
                        holder.liveDesc.setBackgroundColor(Color.parseColor(item.bgColor));
                    } else {
                        holder.liveDesc.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
                    }
                }
                if (holder.arIcon != null) {
                    if (item.arGame == 1)
                        holder.arIcon.setVisibility(View.VISIBLE);
                    else holder.arIcon.setVisibility(View.GONE);
                }
                break;
            case 21:
                // item.data must hold at least four entries, with entries 0 to 3 feeding the four
                // tiles; with fewer, get throws IndexOutOfBoundsException and the card is left
                // half bound.
                ImageLoader.displayImage(item.data.get(0).thumb, holder.tagsImg1, ImageOptions.defaultOptions(), R.drawable.living_default_bg);
                ImageLoader.displayImage(item.data.get(1).thumb, holder.tagsImg2, ImageOptions.defaultOptions(), R.drawable.living_default_bg);
                ImageLoader.displayImage(item.data.get(2).thumb, holder.tagsImg3, ImageOptions.defaultOptions(), R.drawable.living_default_bg);
                ImageLoader.displayImage(item.data.get(3).thumb, holder.tagsImg4, ImageOptions.defaultOptions(), R.drawable.living_default_bg);
                ImageLoader.loadImage(holder.tagsImg1, item.data.get(0).thumb, R.drawable.living_default_bg);
                ImageLoader.loadImage(holder.tagsImg2, item.data.get(1).thumb, R.drawable.living_default_bg);
                ImageLoader.loadImage(holder.tagsImg3, item.data.get(2).thumb, R.drawable.living_default_bg);
                ImageLoader.loadImage(holder.tagsImg4, item.data.get(3).thumb, R.drawable.living_default_bg);
                if (holder.stageName != null) {
                    holder.stageName.setText(item.name);
                }

                if (holder.liveDesc != null) {
                    holder.liveDesc.setText(item.desc);
                    // Unlike the topic branch above, a bad background color here is caught and
                    // logged, so the click listener below is still installed.
                    try {
                        if (item.showBg && ColorUtils.isRGB(item.bgColor)) {
                            holder.liveDesc.setBackgroundColor(Color.parseColor(item.bgColor));
                        } else {
                            holder.liveDesc.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
                        }
                    } catch (Exception e) {

                        Logger.info(this, "parse color error");
                    }

                }
                if (holder.container != null) {
                    holder.container.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            doOnClick(item, fromType);
                        }
                    });
                }
                break;


        }

        // The exposure key joins biz, moduleId, sid and ssid with underscores; for example, biz
        // "game", module 12, sid 100 and ssid 200 give "game_12_100_200".
        if (mNavInfo != null) {
            CoreManager2.getCore(ChannelStatisticCore.class).reportExposure("IndexChannel",
                    mNavInfo.biz + "_" + item.moduleId + "_" + item.sid + "_" + item.ssid, true); // 上报主站投放数据
        }
    }


    /**
     * linkMic 1 shows the normal link-mic icon, 2 the mini icon, and 0 or any other value hides
     * it. The image is set from resources only while the view has no drawable.
     */
    private void setlinkMicIcon(SingleLiveVHolder holder, LiveItemInfo2 item) {
        if (holder.linkMicIcon != null) {
            switch (item.linkMic) {
                case 0:
                    holder.linkMicIcon.setVisibility(View.GONE);
                    break;
                case 1:
                    holder.linkMicIcon.setVisibility(View.VISIBLE);
                    if (holder.linkMicIcon.getDrawable() == null)
                        holder.linkMicIcon.setImageResource(R.drawable.live_link_mic_icon);
                    break;
                case 2:
                    holder.linkMicIcon.setVisibility(View.VISIBLE);
                    if (holder.linkMicIcon.getDrawable() == null)
                        holder.linkMicIcon.setImageResource(R.drawable.live_link_mic_mini_icon_se);
                    break;
                default:
                    holder.linkMicIcon.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * Shared binding for live and replay cards: description background and text, tag style, viewer
     * count, location for recommend 3, server text color, click handler and token report.
     */
    public void setCommonItemS(SingleLiveVHolder holder, final LiveItemInfo2 item, int fromType) {
        //Bind View info
        try {
            // Parse failures are caught and logged so that the rest of the binding still runs.
            if (item.showBg && ColorUtils.isRGB(item.bgColor)) {
                holder.liveDesc.setBackgroundColor(Color.parseColor(item.bgColor));
            } else {
                holder.liveDesc.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
            }
        } catch (Exception e) {

            Logger.info(this, "parse color error");
        }

        // A null description leaves the previous text in place rather than clearing it.
        if (item.desc != null && holder.liveDesc != null) {
            holder.liveDesc.setText(item.desc);
        }
        LivingClientConstant. setLiveTagFromTagStyle(mContext, holder.liveTag, item);
        if (holder.everSeen != null) {
            // The user count goes through LivingClientConstant.formatCount and is drawn in the DIN
            // font from assets.
            holder.everSeen.setText(LivingClientConstant.formatCount(item.users));
            setFontTypeForPeople(holder.everSeen);
        }
        if (holder.distanceOrLocation != null) {
            // Only recommend value 3 shows the site text on a white background; every other value
            // hides the view.
            if (3 == item.recommend) {
                holder.distanceOrLocation.setVisibility(View.VISIBLE);
                holder.distanceOrLocation.setText(item.site);
                holder.distanceOrLocation.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
                setFontTypeForPeople(holder.distanceOrLocation);
            } else {
                holder.distanceOrLocation.setVisibility(View.GONE);
            }
        }
        //后台配置字体颜色
        if (item.contentStyleInfo != null && holder.liveDesc != null) {
            ContentStyle contentStyleInfo = item.contentStyleInfo;
            // With a content style present, an invalid text color falls back to black; without a
            // content style, the text color is left unchanged.
            if (ColorUtils.isRGB(contentStyleInfo.textColor)) {
                holder.liveDesc.setTextColor(Color.parseColor(contentStyleInfo.textColor));
            } else {
                holder.liveDesc.setTextColor(Color.parseColor("#000000"));
            }
        }

        if (holder.container != null) {
            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doOnClick(item, fromType);
                }
            });
        }
        // Every bound item with a non-empty token has it reported to LiveNavCore under TAG, not
        // only recommended ones.
        if (!(CollectionUtils.isNullOrEmpty(item.token))) {
            CoreManager2.getCore(LiveNavCore.class).reportToken(TAG, item); //所有频道的token上报
        }
    }

    /**
     * Typeface.createFromAsset builds a new Typeface from the asset each time it is called, once
     * per bound count or location view.
     */
    private void setFontTypeForPeople(TextView textView) {
        FontUtils.setFontType(textView, Typeface.createFromAsset(mContext.getAssets(), "fonts/DINMittelschrift_Alternate.otf"));
    }


    private void sendStatistic(LiveItemInfo2 item) {
        if (CoreManager3.getCore(MobileLiveCore.class) != null) {
            CoreManager.getCore(MobileLiveCore.class).sendClickStatistic(item);
        }
    }

    /**
     * Sends the click statistic, then picks the module's slip channels, preferring fatherId when
     * it is positive. For example, fatherId 7 and moduleId 12 read module 7's list. The action
     * depends on type: live types store a slip window and join, 2 opens the replay page, and 3 and
     * 21 navigate by url. A final statistic is then sent.
     */
    public void doOnClick(LiveItemInfo2 item, int fromType) {
        Logger.info(this, item.toString() + "fromType" + fromType);
        sendStatistic(item);
        List<SlipChannelInfo> channels = new ArrayList<>();
        String statisticsPid = "";
        List<SlipChannelInfo> mLiveData = new ArrayList<>();
        int moduleId = item.moduleId;
        if (item.fatherId > 0) {
            moduleId = item.fatherId;
        }
        // When LiveNavCore has no data for the module, channels stays an empty list,
        // getIndexOfItem returns -1, and addSlip stores an empty window.
        if (CoreManager2.getCore(LiveNavCore.class).getModuleData(TAG, moduleId) != null) {
            channels = CoreManager2.getCore(LiveNavCore.class).getModuleData(TAG, moduleId).slipChannels;
        }
        //点击跳转设置能滑动的直播间
        switch (item.type) {
            case 1:
                // On the label page the cover click joins the room without storing a slip window,
                // so earlier slip parameters are not replaced.
                if (!"LivingLabelPageFragment".equals(FROM)) {  // 频道标签广场点击封面不能滑动频道
                    addSlip(item, channels, mLiveData);
                }
                HashMap<String, String> extendInfo = produceChannelExtendInfo(item);
                statisticsPid = item.pid;
                joinChannel(mContext, extendInfo, item);
                break;
            case 2: // 录播
                NavigationUtils.toMobileLiveReplayWithTitle(mContext,
                        item.pid, item.uid, item.url, item.thumb,item.desc, MobileLiveConstants.REPLAY_FROM_HOME);
                statisticsPid = item.pid;
                break;
            case 3:
                //主播专场
                CoreManager2.getCore(LiveNavCore.class).saveSlipParams(new SlipChannelParams(mSubNavInfo.serv, item.moduleId, mNavInfo.biz, mSubNavInfo.biz, item.recommend));
                NavRestHandler.getInstance().handleNavString((Activity) mContext, item.url);
                statisticsPid = String.valueOf(item.id);
                break;
            case 21:
                NavRestHandler.getInstance().handleNavString((Activity) mContext, item.url);

                break;
            case 4:
            case 8:
                if (!"LivingLabelPageFragment".equals(FROM)) {  // 频道标签广场点击封面不能滑动频道
                    addSlip(item, channels, mLiveData);
                }
                HashMap<String, String> extendInfo2 = produceChannelExtendInfo(item);
                // Types 4 and 8 report an empty pid, whereas type 1 reports item.pid.
                statisticsPid = "";
                joinChannel(mContext, extendInfo2, item);
                break;
        }

        if("LivingLabelPageFragment".equals(FROM)) {
            LivingStatisticUtils.sendStatisticForLabel(item.pos, item.sid,item.uid);
        }else {
            int fromTypeforsend = fromType;
            // fromType 103, from the top banner, is reported as 1007. The recommend field carries
            // the token when there is one, else the recommend number.
            if (fromType == 103) {
                fromTypeforsend = 1007;
            }
            LivingStatisticUtils.sendStatisticForLive(mNavInfo, mSubNavInfo, fromTypeforsend, item.moduleId, statisticsPid, item.pos, item.sid, item.uid, getRecommendField(item.token, item.recommend), String.valueOf(item.type)); // 统计点击
        }
    }

    @NonNull
    private HashMap<String, String> produceChannelExtendInfo(LiveItemInfo2 item) {
        HashMap<String, String> extendInfo = new HashMap<>();
        extendInfo.put("recommed", String.valueOf(item.recommend));
        extendInfo.put("token", item.token);
        extendInfo.put("home_click_token", item.token);
        extendInfo.put("home_click_desc", item.desc);
        extendInfo.put("src", "1");
        return extendInfo;
    }

    /**
     * Click path for triple cards. It differs from doOnClick(item, fromType): it always uses
     * moduleId and ignores fatherId, it ignores FROM, and it always joins the channel whatever the
     * type. Its statistic uses fromType 1110 with the plain recommend number.
     */
    public void doOnClick(LiveItemInfo2 item) {
        Logger.info(this, "onClick with " + item.toString());
        sendStatistic(item);
        //点击跳转设置能滑动的直播间
        List<SlipChannelInfo> channels = new ArrayList<>();
        List<SlipChannelInfo> needSlipChannels = new ArrayList<>();
        if (CoreManager2.getCore(LiveNavCore.class).getModuleData(TAG, item.moduleId) != null) {
            channels = CoreManager2.getCore(LiveNavCore.class).getModuleData(TAG, item.moduleId).slipChannels;
        }

        // The window is taken around the clicked channel only when it is found in the module list;
        // otherwise an empty list is stored.
        int index = getIndexOfItem(channels, item);
        if (index != -1) {
            int[] range = rangeOfmLiveData(channels.size(), index);
            needSlipChannels.addAll(channels.subList(range[0], range[1]));
        }
        SlipChannelParams mSlipParam = new SlipChannelParams(
                needSlipChannels, mSubNavInfo.serv, item.moduleId,
                mNavInfo.biz, mSubNavInfo.biz,
                item.recommend, TAG);
        // The same first argument, 14, that addSlip passes; unlike addSlip, this call does not
        // check whether SlipChannelCore is available.
        CoreManager3.getCore(SlipChannelCore.class).setSlipParams(14, mSlipParam);
        HashMap<String, String> extendInfo = produceChannelExtendInfo(item);
        joinChannel(mContext, extendInfo, item);
        String pid = "";
        if (item.type == 1) {
            pid = item.pid;
        }
        // pid is sent only for type 1 and is empty for every other type.
        LivingStatisticUtils.sendStatisticForLive(mNavInfo, mSubNavInfo, 1110, item.moduleId, pid, item.pos, item.sid, item.uid, String.valueOf(item.recommend), String.valueOf(item.type));

    }

    /**
     * A non-empty token wins over the recommend value. For example, token "abc" gives "abc", while
     * a null token with recommend 1 gives "1".
     */
    private String getRecommendField(String token, int recommed) {
        return CollectionUtils.isNullOrEmpty(token) ? String.valueOf(recommed) : token;
    }

    /**
     * 设置biz
     */
    public void showBizName(TextView bizName, String biz) {

        // A null biz shows the fixed fallback label; otherwise LivingClientConstant.getNavBizName
        // maps the biz. The horizontal padding is 8dp, but the 4 and 5 vertical values are raw
        // pixels, not converted.
        if (bizName != null) {
            bizName.setVisibility(View.VISIBLE);
            if (biz == null) {
                bizName.setText("其他");
            } else {
                bizName.setText(LivingClientConstant.getNavBizName(biz));
            }
            bizName.setBackgroundResource(R.drawable.living_tag_live_bg);
            bizName.setPadding(DensityUtil.dip2px(mContext, 8f), 4, DensityUtil.dip2px(mContext, 8f), 5);
        }
    }

    /**
     * 初始化banner直播
     */
    public SingleLiveVHolder initColumnTopHolderS(View view, int thumbHeight) {
        // The banner holder is filled only with container, thumb, viewer count, tag, biz and
        // description; the icon fields stay null, which the shared binder checks for.
        SingleLiveVHolder holder = new SingleLiveVHolder();
        holder.container = view.findViewById(R.id.rl_living_top_live_container);
        holder.thumb = (PressedRecycleImageView) view.findViewById(R.id.img_top_live_thumb);
        holder.thumb.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, thumbHeight));
        holder.everSeen = (TextView) view.findViewById(R.id.txt_top_live_ever_seen);
        holder.liveTag = (TextView) view.findViewById(R.id.txt_top_live_tag);
        holder.bizType = (TextView) view.findViewById(R.id.txt_top_live_type);
        holder.liveDesc = (TextView) view.findViewById(R.id.txt_top_live_desc);
        return holder;

    }

    /**
     * 绑定数据
     */
    public void bindColumnTopHolderS(SingleLiveVHolder holder, LiveItemInfo2 item) {
        // A null item leaves the banner untouched. Binding uses showBizFlag 2, so the biz label is
        // hidden for live types and left as is for replays, and fromType 103, so replays load
        // thumb and clicks report 1007.
        if (item != null) {
            setMobileLiveItemLiveS(holder, item, 2, 103);
        }
    }


    public UserRankViewHolder initUserRankViewHolder(View view) {
        // Collects the rank row's views; followBtn and followTxt are filled here but not bound by
        // bindUserRankViewHolder.
        UserRankViewHolder holder = new UserRankViewHolder();
        holder.rlContainer = (RelativeLayout) view.findViewById(R.id.rl_user_rank_container);
        holder.orderImg = (RecycleImageView) view.findViewById(R.id.user_rank_icon);
        holder.orderTxt = (TextView) view.findViewById(R.id.user_rank_txt);
        holder.avatar = (CircleImageView) view.findViewById(R.id.img_user_rank_avatar);
        holder.verify = (RecycleImageView) view.findViewById(R.id.img_user_rank_verify);
        holder.followBtn = (RelativeLayout) view.findViewById(R.id.rl_user_rank_follow_btn);
        holder.followTxt = (TextView) view.findViewById(R.id.txt_user_rank_follow_btn);
        holder.name = (TextView) view.findViewById(R.id.txt_user_rank_name);
        holder.desc = (TextView) view.findViewById(R.id.txt_user_rank_desc);
        holder.base = (TextView) view.findViewById(R.id.txt_user_rank_base);
        holder.line1 = view.findViewById(R.id.user_rank_bottom_line);
        holder.line2 = view.findViewById(R.id.user_rank_end_line);
        return holder;
    }

    public void bindUserRankViewHolder(final LiveItemInfo2 mInfo, UserRankViewHolder holder, final int modId) {
        // Positions 1 to 3 show medal images and hide the number; any other position shows its
        // number as text, for example pos 5 shows "5".
        if (mInfo.pos == 1) {
            holder.orderImg.setVisibility(View.VISIBLE);
            holder.orderImg.setImageResource(R.drawable.living_rank_first);
            holder.orderTxt.setVisibility(View.GONE);
        } else if (mInfo.pos == 2) {
            holder.orderImg.setVisibility(View.VISIBLE);
            holder.orderImg.setImageResource(R.drawable.living_rank_second);
            holder.orderTxt.setVisibility(View.GONE);
        } else if (mInfo.pos == 3) {
            holder.orderImg.setVisibility(View.VISIBLE);
            holder.orderImg.setImageResource(R.drawable.living_rank_third);
            holder.orderTxt.setVisibility(View.GONE);
        } else {
            holder.orderTxt.setVisibility(View.VISIBLE);
            holder.orderTxt.setText(String.valueOf(mInfo.pos));
            holder.orderImg.setVisibility(View.GONE);
        }

        ImageLoader.displayImage(mInfo.avatar, holder.avatar, ImageOptions.defaultOptions(), R.drawable.default_portrait);

        holder.rlContainer.setOnClickListener(new View.OnClickListener() {
            LiveItemInfo2 info = mInfo;

            @Override
            public void onClick(View v) {
                // isAnchor 1 opens the person page for the uid; any other value opens the user
                // info page. Both then send the module statistic with fromType 1009.
                if (info.isAnchor == 1) {
                    NavigationUtils.toPersonPage(mContext, info.uid);
                } else {
                    NavigationUtils.toUserInfo(mContext, info.uid);
                }
                LivingStatisticUtils.sendStatisticForModule(mNavInfo, mSubNavInfo, 1009, modId, "0004");
            }
        });

        holder.name.setText(mInfo.name);
        holder.desc.setText(mInfo.desc);
        holder.base.setText(mInfo.content);

        // isEnd hides both separator lines for the last row.
        if (mInfo.isEnd) {
            holder.line1.setVisibility(View.GONE);
            holder.line2.setVisibility(View.GONE);
        }
    }


    public ContentRankViewHolder initContentRankViewHolder(View view) {
        ContentRankViewHolder holder = new ContentRankViewHolder();
        holder.rlContainer = (RelativeLayout) view.findViewById(R.id.rl_content_rank_container);
        holder.orderImg = (RecycleImageView) view.findViewById(R.id.content_rank_icon);
        holder.orderTxt = (TextView) view.findViewById(R.id.content_rank_txt);
        holder.thumb = (RoundConerPressedImageView) view.findViewById(R.id.img_content_rank_thumb);
        holder.name = (TextView) view.findViewById(R.id.txt_content_rank_title);
        holder.desc = (TextView) view.findViewById(R.id.txt_content_rank_desc);
        holder.base = (TextView) view.findViewById(R.id.txt_content_rank_base);
        holder.line1 = view.findViewById(R.id.content_rank_bottom_line);
        holder.line2 = view.findViewById(R.id.content_rank_end_line);
        return holder;
    }

    /**
     * Same medal rule as the user ranking, with the content thumbnail instead of an avatar.
     */
    public void bindContentRankViewHolder(final LiveItemInfo2 mInfo, ContentRankViewHolder holder, final int modId) {
        if (mInfo.pos == 1) {
            holder.orderImg.setVisibility(View.VISIBLE);
            holder.orderImg.setImageResource(R.drawable.living_rank_first);
            holder.orderTxt.setVisibility(View.GONE);
        } else if (mInfo.pos == 2) {
            holder.orderImg.setVisibility(View.VISIBLE);
            holder.orderImg.setImageResource(R.drawable.living_rank_second);
            holder.orderTxt.setVisibility(View.GONE);
        } else if (mInfo.pos == 3) {
            holder.orderImg.setVisibility(View.VISIBLE);
            holder.orderImg.setImageResource(R.drawable.living_rank_third);
            holder.orderTxt.setVisibility(View.GONE);
        } else {
            holder.orderTxt.setVisibility(View.VISIBLE);
            holder.orderTxt.setText(String.valueOf(mInfo.pos));
            holder.orderImg.setVisibility(View.GONE);
        }

        ImageLoader.displayImage(mInfo.thumb, holder.thumb, ImageOptions.defaultOptions(), R.drawable.living_default_bg);

        holder.rlContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty url makes the row click do nothing, including no statistic.
                if (!(CollectionUtils.isNullOrEmpty(mInfo.url))) {
                    NavRestHandler.getInstance().handleNavString((Activity) mContext, mInfo.url);
                    LivingStatisticUtils.sendStatisticForLive(mNavInfo, mSubNavInfo, 1010, modId, String.valueOf(mInfo.id), mInfo.pos, mInfo.sid, mInfo.uid, "", ""); // 信息榜的from type为1010
                }
            }
        });
        holder.name.setText(mInfo.name);
        holder.desc.setText(mInfo.desc);
        holder.base.setText(mInfo.content);

        if (mInfo.isEnd) {
            holder.line1.setVisibility(View.GONE);
            holder.line2.setVisibility(View.GONE);
        }
    }


    public BrandViewHolder initBrandViewHolder(View view) {
        BrandViewHolder holder = new BrandViewHolder();
        holder.brandImage = (PressedRecycleImageView) view.findViewById(R.id.img_brand_title);

        return holder;
    }

    /**
     * Works like the title row with an image in place of text, but fromType is reported unchanged
     * in both branches, with no 10021/10022 mapping, and no selector or arrow is set.
     */
    public void bindBrandViewHolder(final TitleInfo mInfo, BrandViewHolder holder) {
        ImageUtils.loadCorpImageWithNineBg(holder.brandImage, mInfo.imageUrl, R.drawable.mobile_live_topic_default_bg);
        // Disabling stops clicks from any listener installed by an earlier bind of the same
        // holder.
        if (CollectionUtils.isNullOrEmpty(mInfo.moreUrl)) {
            // 禁止点击
            holder.brandImage.setEnabled(false);
        } else {
            holder.brandImage.setEnabled(true);
            if (mInfo.moreUrl.equals("livemore")) { // 内部跳转场景
                holder.brandImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        saveModuleInfo(mInfo);
                        NavigationUtils.toLivingMorePage((Activity) mContext, mInfo.title, mNavInfo, mSubNavInfo, mInfo.moduleId);
                        // 统计主站模块的点击
                        LivingStatisticUtils.sendStatisticForModule(mNavInfo, mSubNavInfo, mInfo.fromType, mInfo.moduleId, "0002");
                    }
                });
            } else {
                holder.brandImage.setOnClickListener(new View.OnClickListener() { // H5或其他跳转场景
                    @Override
                    public void onClick(View v) {
                        NavRestHandler.getInstance().handleNavString((Activity) mContext, mInfo.moreUrl);
                        // 统计主站模块的点击
                        LivingStatisticUtils.sendStatisticForModule(mNavInfo, mSubNavInfo, mInfo.fromType, mInfo.moduleId, "0002");
                    }
                });
            }
        }
    }





    /**
     * The shared adapter is built with the context and tag of the first call; later calls reuse it
     * even with a different tag. Each call sets a new 4-column vertical grid layout manager on its
     * RecyclerView.
     */
    public LabelViewHolder initLabelViewHodler(View view, Context context, String tag) {
        LabelViewHolder holder = new LabelViewHolder();
        holder.labelRecycleView = (RecyclerView) view.findViewById(R.id.item_living_label_recycleview);


        if (labelRecycleViewAdapter == null) {
            labelRecycleViewAdapter = new LabelRecycleViewAdapter(context, tag);
        }
        holder.labelRecycleView.setAdapter(labelRecycleViewAdapter);
        holder.labelRecycleView.setLayoutManager(new GridLayoutManager(context, 4, GridLayoutManager.VERTICAL, false));
        return holder;

    }

    public void bindLabelViewHolder(LabelViewHolder holder, ArrayList<LiveItemInfo2> mInfo) {
            // Data goes to the shared adapter, so every label row shows the last list bound;
            // initLabelViewHodler must have run first.
            labelRecycleViewAdapter.setData(mInfo);

    }


    public LabelTitleViewHolder initLabelTitleViewHodler(View view) {
        LabelTitleViewHolder holder = new LabelTitleViewHolder();
        holder.titleImageView = (RecycleImageView) view.findViewById(R.id.img_living_more);
        holder.title = (TextView) view.findViewById(R.id.txt_living_title);
        holder.rlMore = (RelativeLayout) view.findViewById(R.id.rl_living_title_container);


        return holder;

    }

    /**
     * The exchange icon, and its listener, appear when labelInfo is null or its exchangeFlag is 1;
     * any other flag hides the icon. The background and icon image are set on every bind.
     */
    public void bindLabelTitleViewHolder(LabelTitleViewHolder holder, final TitleInfo labelInfo) {
        if (holder != null) {
            if (labelInfo != null) {
                holder.title.setText(labelInfo.title);
            }
            holder.title.getPaint().setFakeBoldText(true);
            holder.rlMore.setBackgroundResource(R.color.white);
            holder.titleImageView.setImageResource(R.drawable.bg_anchor_impression_exchange_press);

            if (labelInfo != null && labelInfo.exchangeFlag != 1) {
                holder.titleImageView.setVisibility(View.GONE);
            } else {
                holder.titleImageView.setVisibility(View.VISIBLE);
                holder.rlMore.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The label list key is TAG joined with the module id as a string,
                                // for example TAG "home" and module 12 give "home12"; a null
                                // result keeps the current grid data.
                                ArrayList<LiveItemInfo2> mLabelList1 = CoreManager.getCore(LiveNavCore.class).getLabelList(TAG + labelInfo.moduleId,true);
                                if (mLabelList1 != null) {
                                    labelRecycleViewAdapter.setData(mLabelList1);

                                }
                                CoreManager2.getCore(StatisticCore.class).sendEvent(LoginUtil.getUid(), "50014", "0002");
                            }
                        }
                );
            }

        }

    }

    /**
     * Stores the nav context and the page name compared against FROM, then updates the core's
     * label info; call this before binding rows whose clicks or statistics read them.
     */
    public void setNav(LiveNavTarget liveNavInfo, SubLiveNavItem subLiveNavItem, String from) {
        mNavInfo = liveNavInfo;
        mSubNavInfo = subLiveNavItem;
        FROM = from;
        initLabelInfo();
    }


    /**
     * Only acts while the label adapter does not exist yet. It reuses the core's LiveNavTab if
     * there is one, otherwise creates it, and stores the current nav info in it.
     */
    public void initLabelInfo() {
        // Because of the adapter check below, setNav calls made after the first label row was
        // created no longer update the label info in LiveNavCore.
        LiveNavTab mLabelInfo = CoreManager.getCore(LiveNavCore.class).getLabelInfo();
        if (labelRecycleViewAdapter == null) {
            if (mLabelInfo == null) {
                LiveNavTab labelInfo = new LiveNavTab();
                labelInfo.liveNavInfo = mNavInfo;
                labelInfo.subLiveNavItem = mSubNavInfo;
                CoreManager.getCore(LiveNavCore.class).setLabelInfo(labelInfo);
            } else {
                mLabelInfo.liveNavInfo = mNavInfo;
                mLabelInfo.subLiveNavItem = mSubNavInfo;
                CoreManager.getCore(LiveNavCore.class).setLabelInfo(mLabelInfo);
            }
        }
    }


    /**
     * Replaces the key used for module data, token reports and label lists; already-bound
     * listeners read it when clicked, so they see the new value.
     */
    public void setTag(String tag) {
        TAG = tag;
    }


    /**
     * 封装滑动直播间的数据
     */
    private void addSlip(LiveItemInfo2 item, List<SlipChannelInfo> channels, List<SlipChannelInfo> mLiveData) {
        //点击跳转设置能滑动的直播间
        int index = getIndexOfItem(channels, item);
        // For example, with 20 channels and the clicked one at index 3, the window is indexes 0 to
        // 9; an unmatched item gives an empty window, which is still stored. The module id prefers
        // a positive fatherId, and the params are stored only when SlipChannelCore exists.
        if (index != -1) {
            int[] range = rangeOfmLiveData(channels.size(), index);
            mLiveData.addAll(channels.subList(range[0], range[1]));
        }
        int moidId = item.fatherId > 0 ? item.fatherId : item.moduleId;
        SlipChannelParams mSlipParam = new SlipChannelParams(mLiveData, mSubNavInfo.serv, moidId, mNavInfo.biz, mSubNavInfo.biz, item.recommend, TAG);
        if (CoreManager3.getCore(SlipChannelCore.class) != null) {
            CoreManager3.getCore(SlipChannelCore.class).setSlipParams(14, mSlipParam);
        }
    }


    /**
     * 返回该频道的具体数据中的index
     */
    private int getIndexOfItem(List<SlipChannelInfo> data, LiveItemInfo2 item) {
        // indexOf compares with equals against an instance built from uid, sid, ssid and tpl, so a
        // match depends on how SlipChannelInfo defines equality; an empty list gives -1.
        return CollectionUtils.isEmpty(data) ? -1 : data.indexOf(new SlipChannelInfo(item.uid, item.sid, item.ssid, item.tpl));
    }


    /**
     * 获得可滑动子项的范围
     */
    private int[] rangeOfmLiveData(int length, int index) {
        // Returns a start index and an exclusive end, clamped to the list bounds. For example,
        // length 20, index 17 and range 6 give start 11 and end 24, clamped to 20, so subList
        // takes indexes 11 to 19.
        int start = index - RANGE_OF＿LIVE_DATA;
        int end = index + RANGE_OF＿LIVE_DATA + 1;
        return new int[]{start < 0 ? 0 : start, end <= length ? end : length};
    }

    private void joinChannel(Context mContext, HashMap<String, String> extendInfo, final LiveItemInfo2 item) {
        // The first two branches need the same four conditions: the window check passes, the tpl
        // string equals the fixed value, the other app is installed, and the respective static
        // flag is set as shown. The dialog branch sets its flag and is skipped afterwards while
        // that flag stays set. Everything else joins through MobileLiveCore's channel helper with
        // source "living_home_page".
        if (GameLiveHelper.showWindowRequestResult() && GameLiveHelper.isShowGoToHuYa && String.valueOf(item.tpl).equals("67108867") && GameLiveHelper.appExist(mContext)) {
            GameLiveHelper.GameLiveInfo info = new GameLiveHelper.GameLiveInfo(item.sid, item.ssid);
            // Account name and encrypted password are added only when logged in and an account
            // exists; otherwise the info carries just sid and ssid.
            if (LoginUtil.isLoggedIn()) {
                AccountInfo account = CoreManager.getAuthCore().getCurrentAccount();
                if (account != null) {
                    info.username = account.name;
                    info.password = account.encryptedPassword;
                }
            }

            GameLiveJoinChannelHelper.joinChannel((Activity) mContext, info);
        } else if (GameLiveHelper.showWindowRequestResult() && !GameLiveHelper.isShowWindowGoToHuYa && String.valueOf(item.tpl).equals("67108867") && GameLiveHelper.appExist(mContext)) {
            Property property = new Property();
            // The flag is set before the dialog opens, so a second click while it is showing falls
            // through to the other branches.
            GameLiveHelper.isShowWindowGoToHuYa = true;
            property.putString("key1", String.valueOf(item.sid));
            // The dialog and its Ok button both send event 51011 with the channel sid under
            // "key1", with subcodes 0001 and 0002.
            CoreManager.getCore(StatisticCore.class).sendEventWithProperty(LoginUtil.getUid(), "51011", "0001", property);

            DialogLinkManager dialogLinkManager = new DialogLinkManager(mContext);
            SpannableString message = new SpannableString("用虎牙，功能更全，内容更丰富");

            dialogLinkManager.showDialog(new OkCancelTitleDialog("温馨提示", message, "虎牙观看", 0, "手机YY观看", 0, false, new ConfirmDialogListener() {

                @Override
                public void onCancel() {
                    // Cancel clears the other-app flag, so later clicks skip the first branch and
                    // join in this app, and then joins this channel in this app.
                    GameLiveHelper.isShowGoToHuYa = false;
                    if (CoreManager3.getCore(MobileLiveCore.class) != null) {
                        CoreManager3.getCore(MobileLiveCore.class).getChannelHelper().joinChannel(mContext, item.sid, item.ssid, item.uid, "living_home_page", String.valueOf(item.tpl),item.thumb,0,extendInfo);
                    }
                }

                @Override
                public void onOk() {
                    CoreManager.getCore(StatisticCore.class).sendEventWithProperty(LoginUtil.getUid(), "51011", "0002", property);
                    // Ok sets the other-app flag, so later clicks that meet the other conditions
                    // go straight to the first branch.
                    GameLiveHelper.isShowGoToHuYa = true;
                    GameLiveHelper.GameLiveInfo info = new GameLiveHelper.GameLiveInfo(item.sid, item.ssid);
                    if (LoginUtil.isLoggedIn()) {
                        AccountInfo account = CoreManager.getAuthCore().getCurrentAccount();
                        if (account != null) {
                            info.username = account.name;
                            info.password = account.encryptedPassword;
                        }
                    }
                    GameLiveJoinChannelHelper.joinChannel((Activity) mContext, info);
                }

            }));

        } else {
            // When MobileLiveCore is not available, the click joins nothing.
            if (CoreManager3.getCore(MobileLiveCore.class) != null) {
                CoreManager3.getCore(MobileLiveCore.class).getChannelHelper().joinChannel(mContext, item.sid, item.ssid, item.uid, "living_home_page", String.valueOf(item.tpl),item.thumb,0,extendInfo);
            }
        }
    }




    /**
     * Fills the three sub-holders already created by TripleLiveVHolder with cover, link-mic, VR,
     * AR and description views only; container and count views stay null.
     */
    public TripleLiveVHolder initTripleLiveVHolder(View view, int thumbHeight) {
        TripleLiveVHolder holder = new TripleLiveVHolder();
        holder.left.thumb = (PressedRecycleImageView) view.findViewById(R.id.triple_thumb_left);
        holder.left.thumb.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, thumbHeight));
        holder.left.linkMicIcon = (RecycleImageView) view.findViewById(R.id.live_linkMic_img_left);
        holder.left.vrIcon = (ImageView) view.findViewById(R.id.live_vr_img_left);
        holder.left.arIcon = (ImageView) view.findViewById(R.id.live_ar_img_right);
        holder.left.liveDesc= (TextView) view.findViewById(R.id.triple_desc_left);

        holder.medium.thumb = (PressedRecycleImageView) view.findViewById(R.id.triple_thumb_medium);
        holder.medium.thumb.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, thumbHeight));
        holder.medium.linkMicIcon = (RecycleImageView) view.findViewById(R.id.live_linkMic_img_medium);
        holder.medium.vrIcon = (ImageView) view.findViewById(R.id.live_vr_img_medium);
        holder.medium.arIcon = (ImageView) view.findViewById(R.id.live_ar_img_medium);
        holder.medium.liveDesc = (TextView) view.findViewById(R.id.triple_desc_medium);


        holder.right.thumb = (PressedRecycleImageView) view.findViewById(R.id.triple_thumb_right);
        holder.right.thumb.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, thumbHeight));
        holder.right.linkMicIcon = (RecycleImageView) view.findViewById(R.id.live_linkMic_img_right);
        holder.right.vrIcon = (ImageView) view.findViewById(R.id.live_vr_img_right);
        holder.right.arIcon = (ImageView) view.findViewById(R.id.live_ar_img_right);
        holder.right.liveDesc = (TextView) view.findViewById(R.id.triple_desc_right);

        return holder;
    }


    public void bindTripleLiveVHolder(TripleLiveVHolder holder, final TripleLiveInfo tripleInfo) {
        // Individual items are not null-checked; setDiscoveryLiveItemLive dereferences each of the
        // three, so each must be present.
        if (holder == null || tripleInfo == null) {
            return;
        }
        setDiscoveryLiveItemLive(holder.left, tripleInfo.left);
        setDiscoveryLiveItemLive(holder.medium, tripleInfo.medium);
        setDiscoveryLiveItemLive(holder.right, tripleInfo.right);

    }


    /**
     * Loads thumb2 as the cover and routes both description and cover clicks to doOnClick(item),
     * the single-argument click path. The description listener is set only when both the text and
     * the view exist.
     */
    public void setDiscoveryLiveItemLive(SingleLiveVHolder holder, final LiveItemInfo2 item) {
        ImageLoader.displayImage(item.thumb2, holder.thumb, ImageOptions.defaultOptions(), R.drawable.living_default_bg);

        if (item.desc != null && holder.liveDesc != null) {
            holder.liveDesc.setText(item.desc);
            holder.liveDesc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doOnClick(item);
                }
            });


        }
        if (holder.thumb != null) {
            holder.thumb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doOnClick(item);
                }
            });
        }
        setlinkMicIcon(holder, item);
        if (holder.vrIcon != null) {
            if (item.vr == 1)
                holder.vrIcon.setVisibility(View.VISIBLE);
            else holder.vrIcon.setVisibility(View.GONE);
        }
        if (holder.arIcon != null) {
            if (item.arGame == 1)
                holder.arIcon.setVisibility(View.VISIBLE);
            else holder.arIcon.setVisibility(View.GONE);
        }


    }

    /**
     * 保存需要持久化的模块信息
     */
    private void saveModuleInfo(TitleInfo titleInfo) {
        // Builds a request holding one ModuleInfo keyed by the title's moduleId, with its data,
        // extra and fromType, and hands it to LiveNavCore.
        LiveNavRequest userClick = new LiveNavRequest();
        ModuleInfo moduleInfo = new ModuleInfo();
        moduleInfo.moduleData = titleInfo.moduleData;
        moduleInfo.moduleExtra = titleInfo.moduleExtra;
        moduleInfo.fromType = titleInfo.fromType;
        userClick.moduleInfoMap.put(titleInfo.moduleId, moduleInfo);
        CoreManager2.getCore(LiveNavCore.class).saveModuleClick(userClick);
    }

    /**
     * Thin wrapper over ImageLoader.loadImage that takes the view first.
     */
    private static void loadImage(RecycleImageView view, String url, int defaultRes) {
        ImageLoader.loadImage(view, url, defaultRes);
    }

    // ViewHolders
    public static class DoubleLiveVHolder extends LoadStaticHolder {
        /**
         * Both sides start as empty holders, so a holder returned early by initDoubleLiveVHolderS
         * still has non-null sides with null views.
         */
        SingleLiveVHolder left = new SingleLiveVHolder();
        SingleLiveVHolder right = new SingleLiveVHolder();
        View divider;

        DoubleLiveVHolder() {}
    }

    /**
     * Holds every view any single-card layout might provide; each init method fills only its own
     * layout's subset and leaves the rest null, which is why the binders check each view before
     * use.
     */
    public static class SingleLiveVHolder {
        View container;
        PressedRecycleImageView thumb;
        TextView bizType;
        TextView liveTag;
        TextView liveDesc;
        TextView everSeen;
        TextView distanceOrLocation;
        RecycleImageView recordIcon;
        RecycleImageView linkMicIcon;
        ImageView vrIcon;
        ImageView arIcon;
        RecycleImageView tagsImg1;
        RecycleImageView tagsImg2;
        RecycleImageView tagsImg3;
        RecycleImageView tagsImg4;
        TextView stageName;
        PressedRecycleImageView obscureImage;
        RecycleImageView imgTopic;
        CircleImageView avatar;
        RecycleImageView verify;
    }

    public static class TripleLiveVHolder {
        /**
         * The three sides are created up front because initTripleLiveVHolder writes into their
         * fields directly.
         */
        SingleLiveVHolder left = new SingleLiveVHolder();
        SingleLiveVHolder medium= new SingleLiveVHolder();
        SingleLiveVHolder right= new SingleLiveVHolder();

        TripleLiveVHolder() {}
    }


    public static class TitleViewHolder {
        /**
         * Filled by initTitleViewHolder and bound by bindTitleViewHolder and setTitleStyle.
         */
        TextView title;
        ImageView decoration;
        RecycleImageView more;
        RelativeLayout container;
        View line;
    }

    public static class ColumnViewHolder {
        /**
         * Filled by initColumnViewHolder; its image is both the picture and the click target.
         */
        PressedRecycleImageView columnImage;
    }

    public static class UserRankViewHolder {
        RecycleImageView orderImg;
        TextView orderTxt;
        CircleImageView avatar;
        TextView name;
        TextView desc;
        TextView base;
        RecycleImageView verify;
        /**
         * Public, unlike the other fields, so code outside this package can reach the follow
         * button and its text.
         */
        public RelativeLayout followBtn;
        public TextView followTxt;
        RelativeLayout rlContainer;
        View line1;
        View line2;
    }

    public static class ContentRankViewHolder {
        /**
         * Filled by initContentRankViewHolder; bound by bindContentRankViewHolder with the same
         * medal rule as the user ranking.
         */
        RelativeLayout rlContainer;
        RecycleImageView orderImg;
        TextView orderTxt;
        RoundConerPressedImageView thumb;
        TextView name;
        TextView desc;
        TextView base;
        View line1;
        View line2;
    }


    public static class BrandViewHolder {
        /**
         * Filled by initBrandViewHolder; its image is both the banner and the click target.
         */
        PressedRecycleImageView brandImage;
    }


    public static class LabelViewHolder {
        /**
         * The RecyclerView receives the shared label adapter in initLabelViewHodler.
         */
        RecyclerView labelRecycleView;

    }




    public static class LabelTitleViewHolder {
        /**
         * rlMore is the click target for the exchange action, and titleImageView is the exchange
         * icon whose visibility follows exchangeFlag.
         */
        TextView title;
        RelativeLayout rlMore;
        RecycleImageView titleImageView;
    }
}
