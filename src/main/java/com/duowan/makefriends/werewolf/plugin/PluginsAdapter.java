/*
 * ViewPager adapter for the plugin dialog in which the spoofDatas pages come first, followed by
 * the standard emotion pages. update copies both lists, works out page counts and fills plugins,
 * reusing cached WerewolfEmotionPlugin and EmotionPlugin instances by page index before creating
 * new ones. instantiateItem hands page building to the plugin at that position and converts the
 * position to an index among emotion pages. The receive-enabled state and the show and dismiss
 * events go to every page currently in plugins.
 */
package com.duowan.makefriends.werewolf.plugin;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.duowan.makefriends.werewolf.gift.WerewolfGiftModel;

import java.util.ArrayList;
import java.util.List;

import nativemap.java.Types;

/**
 * 数据数量变化了才重建页面
 */
public class PluginsAdapter extends PagerAdapter implements WerewolfPluginDialog.OnVisibleListener {

    ArrayList<PluginItem> plugins = new ArrayList<>();
    ItemClickListener mItemClickListener;
    List<Types.SRoomEmotionConfig> mEmotions = new ArrayList<>();
    ArrayList<EmotionPlugin> emotionPlugins = new ArrayList<>(); //一堆表情包
    /**
     * Index of the first EmotionPlugin page in plugins, equal to the number of spoofDatas pages.
     */
    int emotionPageStart = 0;
    ArrayList<WerewolfEmotionPlugin> werewolfEmotionPlugins = new ArrayList<>();
    ArrayList<WerewolfGiftModel.WerewolfEmotionInfo> spoofDatas = new ArrayList<>();
    int spoofPageStart = 0;
    boolean mIsReceiveEnable = true;
    WerewolfPluginDialog pluginDialog;


    public PluginsAdapter(WerewolfPluginDialog pluginDialog) {
        this.pluginDialog = pluginDialog;

    }

    public void update(List<WerewolfGiftModel.WerewolfEmotionInfo> spoofInfe,
                       List<Types.SRoomEmotionConfig> emotionConfigs) {
        // The early return needs both lists non-null and the same sizes as the stored copies, so a
        // null list always causes a rebuild.
        if (spoofInfe != null && spoofInfe.size() == spoofDatas.size()
                && emotionConfigs != null && emotionConfigs.size() == mEmotions.size())
            return;

        plugins.clear();
        spoofDatas.clear();
        if (spoofInfe != null && !spoofInfe.isEmpty()) {
            spoofDatas.addAll(spoofInfe);
            // For example, 7 entries need ceil(7 / 5) = 2 pages.
            int spoofNeedPage = getSpoofPage();
            if (spoofNeedPage > 0) {
                for (int i = 0; i < spoofNeedPage; i++) {
                    // Cached plugins are reused by page index, and each page gets the whole
                    // spoofDatas list rather than a slice.
                    if (werewolfEmotionPlugins.size() > i) {
                        werewolfEmotionPlugins.get(i).setDatas(spoofDatas);
                        plugins.add(werewolfEmotionPlugins.get(i));
                    } else {
                        WerewolfEmotionPlugin plugin = new WerewolfEmotionPlugin();
                        plugin.setDatas(spoofDatas);
                        werewolfEmotionPlugins.add(i, plugin);
                        plugins.add(plugin);
                    }
                }
            }
        }

        // This is computed after spoofDatas is refilled, so it is 0 when there is no spoof data
        // and the emotion pages then start at position 0.
        emotionPageStart = getSpoofPage();
        mEmotions.clear();
        if (emotionConfigs != null && !emotionConfigs.isEmpty()) {
            mEmotions.addAll(emotionConfigs);
            // For example, 25 emotions at 10 per page need 3 pages.
            int emotionNeedPage = getEmotionPage();

            if (emotionNeedPage > 0) {
                for (int i = 0; i < emotionNeedPage; i++) {
                    if (emotionPlugins.size() > i) {
                        emotionPlugins.get(i).setDatas(mEmotions);
                        plugins.add(emotionPlugins.get(i));
                    } else {
                        EmotionPlugin plugin = new EmotionPlugin();
                        plugin.setDatas(mEmotions);
                        emotionPlugins.add(i, plugin);
                        plugins.add(plugin);
                    }
                }
            }
        }

        // Because getItemPosition returns POSITION_NONE, the pager drops and rebuilds every page
        // after this call.
        notifyDataSetChanged();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeViewInLayout((View) object);
    }


    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }


    @Override
    public int getItemPosition(Object object) {
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public int getCount() {
        return plugins.size();
    }

    private int getEmotionPage() {
        return (int) Math.ceil((1.0f * mEmotions.size()) / (EmotionPlugin.PAGE_COLUMN * EmotionPlugin.PAGE_ROW));
    }

    private int getSpoofPage() {
        // These pages hold 5 entries each, unlike the 10 per emotion page.
        return (int) Math.ceil((1.0f * spoofDatas.size()) / 5.0f);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PluginItem plugin = plugins.get(position);
        plugin.setItemClickListener(mItemClickListener);
        if (plugin instanceof EmotionPlugin) {
            // For example, with 2 spoof pages, pager position 3 becomes emotion page 1, which
            // covers emotions 10 to 19.
            return plugin.instantiateItem(container, position - emotionPageStart, mIsReceiveEnable);
        } else {
            return plugin.instantiateItem(container, position, mIsReceiveEnable);
        }
    }

    public void setReceiveEnable(boolean isReceiveEnable) {
        // The value is stored so that pages built later also receive it through instantiateItem.
        this.mIsReceiveEnable = isReceiveEnable;
        for (int i = 0; i < getCount(); i++) {
            plugins.get(i).setReceiveEnable(mIsReceiveEnable);
        }
    }

    public interface ItemClickListener {
        void onEmotionClick(Types.SRoomEmotionConfig emotionConfig);

        void onWerewolfEmotionClick(WerewolfGiftModel.WerewolfEmotionInfo emotionInfo);
    }


    public void stop() {

    }

    @Override
    public void onShow() {
        for (int i = 0; i < getCount(); i++) {
            plugins.get(i).onShow();
        }
    }

    @Override
    public void onDismiss() {
        for (int i = 0; i < getCount(); i++) {
            plugins.get(i).onDismiss();
        }
    }
}
