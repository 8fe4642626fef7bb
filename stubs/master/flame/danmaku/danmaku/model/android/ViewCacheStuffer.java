// Stand-in for DanmakuFlameMaster's ViewCacheStuffer (library not served): builds a comment's content from a view holder.
package master.flame.danmaku.danmaku.model.android;

import android.text.TextPaint;
import android.view.View;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public abstract class ViewCacheStuffer<VH extends ViewCacheStuffer.ViewHolder> extends BaseCacheStuffer {

    public abstract static class ViewHolder {
        protected final View itemView;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }
    }

    public abstract VH onCreateViewHolder(int viewType);

    public abstract void onBindViewHolder(int viewType, VH viewHolder, BaseDanmaku danmaku,
                                          AndroidDisplayer.DisplayerConfig displayerConfig, TextPaint paint);

    /** A holder bound to the comment, as the view draws it. */
    public VH bind(BaseDanmaku danmaku, TextPaint paint) {
        VH holder = onCreateViewHolder(danmaku.getType());
        onBindViewHolder(danmaku.getType(), holder, danmaku, new AndroidDisplayer.DisplayerConfig(), paint);
        return holder;
    }
}
