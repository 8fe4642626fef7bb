/*
 * Adapts the room plugin pages for a ViewPager: an optional tool page first, then one
 * EmotionPlugin per 15 emotions. update rebuilds the page list from new tool and emotion data,
 * reuses earlier plugin objects, and reports whether any page exists. instantiateItem gives each
 * page the click listener and the receive-enable flag. For emotion pages it turns the pager
 * position into an emotion page index by subtracting the tool page. Show, dismiss and
 * receive-enable changes are passed on to every current page.
 */
package com.duowan.makefriends.room.plugin;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import nativemap.java.Types;

public class PluginsAdapter extends PagerAdapter implements RoomPluginDialog.OnVisibleListener{

    RoomPluginDialog roomPluginDialog;
    public interface ItemClickListener{
        void onToolClickListener(ToolAdapter.ToolData toolData);
        void onEmotionClickListener(Types.SRoomEmotionConfig emotionData);
    }

    /**
     * Holds the pages in pager order, rebuilt on each update.
     */
    ArrayList<PluginItem> plugins = new ArrayList<>();

    ItemClickListener mItemClickListener;
    ArrayList<ToolAdapter.ToolData> toolDatas;
    /**
     * The adapter's own copy, refilled by update; every emotion page shares this list.
     */
    List<Types.SRoomEmotionConfig> mEmotions = new ArrayList<>();
    /**
     * Emotion plugins are kept across updates so pages are reused by index; extra plugins stay
     * unused when the page count shrinks.
     */
    ArrayList<EmotionPlugin> emotionPlugins = new ArrayList<>();

    ToolPlugin toolPlugin;
    boolean mIsReceiveEnable = true;

    public PluginsAdapter(RoomPluginDialog roomPluginDialog){
        this.roomPluginDialog = roomPluginDialog;
    }


    /**
     * Returns false when neither tools nor emotions produce a page, e.g. an empty tool list and
     * null emotions.
     */
    public boolean update(ArrayList<ToolAdapter.ToolData> toolDatas, List<Types.SRoomEmotionConfig> emotions) {
        plugins.clear();
        this.toolDatas = toolDatas;
        if(toolDatas != null && toolDatas.size() > 0){
            if(this.toolPlugin == null){
                this.toolPlugin = new ToolPlugin();
            }
            toolPlugin.setToolDatas(toolDatas);
            plugins.add(toolPlugin);
        }


        if(emotions != null && !emotions.isEmpty()){
            this.mEmotions.clear();
            this.mEmotions.addAll(emotions);
            // For example, 20 emotions give 2 pages.
            int emotionPage = getEmotionPage();
            if(emotionPage > 0){
                for (int i = 0; i < emotionPage; i++) {

                    EmotionPlugin plugin;
                    if(emotionPlugins.size()>i)
                        plugin = emotionPlugins.get(i);
                    else{
                        plugin = new EmotionPlugin();
                        emotionPlugins.add(i,plugin);
                    }
                    plugin.setEmotions(mEmotions);
                    plugins.add(plugin);
                }
            }
        }


        notifyDataSetChanged();

        return !plugins.isEmpty();

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // removeViewInLayout removes the page view without requesting a new layout pass.
        container.removeViewInLayout((View) object);
    }

    public void setItemClickListener(ItemClickListener listener){
        this.mItemClickListener = listener;
    }


    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the ViewPager recreate every page after notifyDataSetChanged, so
        // pages rebuilt by update show the new data.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return (plugins.size());
    }

    /**
     * This is the same ceiling as EmotionPlugin.getCount; the factor 1 has no effect.
     */
    private int getEmotionPage() {
        int size = mEmotions == null ? 0 : mEmotions.size();
        return size % (1 * EmotionPlugin.PAGE_COLUMN*EmotionPlugin.PAGE_ROW) == 0 ? size/(1 * EmotionPlugin.PAGE_COLUMN*EmotionPlugin.PAGE_ROW) :
                size / (1 * EmotionPlugin.PAGE_COLUMN*EmotionPlugin.PAGE_ROW) + 1;
    }

    /**
     * Returns 1 when the tool page sits first in plugins, otherwise 0.
     */
    private int getToolPage() {
        return (toolDatas != null && toolDatas.size() > 0) ? 1 : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PluginItem item = plugins.get(position);
        item.setItemClickListener(mItemClickListener);

        // With a tool page, pager position 2 becomes emotion page 1, which starts at index 15.
        if(item instanceof EmotionPlugin)
            position = position - getToolPage();
        return item.instantiateItem(container, position, mIsReceiveEnable);
    }

    public void setReceiveEnable(boolean isReceiveEnable) {
        // Stores the flag for pages created later and applies it to the current ones.
        mIsReceiveEnable = isReceiveEnable;
        for (int i = 0; i < getCount(); i++) {
            plugins.get(i).setReceiveEnable(mIsReceiveEnable);
        }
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
