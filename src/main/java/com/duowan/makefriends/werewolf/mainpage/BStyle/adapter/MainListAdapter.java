/*
 * Backs a list of video and photo posts. setItemDatas merges a wall list and a punish-photo list
 * into mDatas, which getView binds row by row. Cover images are fetched with Universal Image
 * Loader into the adapter's own LruCache of BitmapInfo keyed by URL, and a delayed, debounced
 * notifyDataSetChanged redraws rows once bitmaps arrive. OnLinePresenter supplies each poster's
 * online status, which decides the row's action button. Clicks read the row position from view
 * tags set during binding and open the video player, album detail, profile, followed room or chat.
 */
package com.duowan.makefriends.werewolf.mainpage.BStyle.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.util.LruCache;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.CollectionsUtil;
import com.duowan.makefriends.common.image.CornerBitmapProcessor;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.msg.util.MsgUtil;
import com.duowan.makefriends.msg.util.TimeUtil;
import com.duowan.makefriends.person.PersonAlbumDetailActivity;
import com.duowan.makefriends.person.PersonInfoActivity;
import com.duowan.makefriends.scheduler.TaskScheduler;
import com.duowan.makefriends.werewolf.WerewolfGameTypeUtils;
import com.duowan.makefriends.werewolf.WerewolfPluginModel;
import com.duowan.makefriends.werewolf.mainpage.MainPageHelper;
import com.duowan.makefriends.werewolf.mainpage.presenter.FollowRoomPresenter;
import com.duowan.makefriends.werewolf.mainpage.presenter.OnLinePresenter;
import com.duowan.makefriends.werewolf.statiscs.ABTestStatisticHelper;
import com.handmark.pulltorefresh.library.extras_view.DynamicHeightImageView;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.ui.utils.NavigationUtils;
import com.yy.mobile.util.log.LogFacade;

import java.util.ArrayList;
import java.util.List;

import nativemap.java.NativeMapModel;
import nativemap.java.Types;

public class MainListAdapter extends BaseAdapter
        implements View.OnClickListener {
    private List<Types.SPlayWithMeItem> mDatas = new ArrayList<>();
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private OnLinePresenter mOnLinePresenter;
    private FollowRoomPresenter mFollowRoomPresenter;

    /**
     * Decode options shared by every cover request.
     */
    private DisplayImageOptions ROUND_CORNER;
    private LruCache<String, BitmapInfo> mMemoryCache;
    private ImageSize mImageSize;
    private Runnable mRunnableRefreshList;
    private ImageLoadingListener mImageLoadingListener;

    private MainListAdapter(Activity activity, int itemWidth) {
        super();
        mContext = activity;
        mLayoutInflater = activity.getLayoutInflater();
        // The library is told not to keep its own memory copy, so mMemoryCache is the only
        // in-memory store the adapter consults. Disk caching stays on, so a re-request after
        // eviction can be served without the network.
        ROUND_CORNER = new DisplayImageOptions.Builder().cacheInMemory(false)
                .cacheOnDisk(true).preProcessor(new CornerBitmapProcessor(12)).build();
        mOnLinePresenter = OnLinePresenter.createInstance(new OnLinePresenter.OnLinePresenterListenter() {
            @Override
            public void onUpdateOnLineStatus(long uid) {
                notifyDataSetChanged();
            }
        });

        // maxMemory is in bytes, so this is the heap limit in KB, and a third of it becomes the
        // cache budget. For example, a 192 MB heap gives 196608 KB and a 65536 KB budget. The unit
        // must match sizeOf below.
        final int memClass = (int) (Runtime.getRuntime().maxMemory() / 1024);
        final int cacheSize = memClass / 3;
        Log.d("Swim", "cacheSize is" + cacheSize);
        mMemoryCache = new LruCache<String, BitmapInfo>(cacheSize) {
            @Override
            protected int sizeOf(String key, BitmapInfo value) {
                // Entries still waiting for a bitmap cost 1 KB. Placeholders therefore take a
                // little capacity and can be evicted like any other entry.
                return value.bitmap != null ? value.bitmap.getByteCount() / 1024 : 1;
            }
        };

        mImageLoadingListener = new SimpleImageLoadingListener() {

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                // The library calls this with the URI exactly as passed to loadImage, including
                // any thumbnail suffix, so it matches the cache key.
                if (loadedImage == null) {
                    LogFacade.error("Image", "load error with null result");
                } else {
                    BitmapInfo bitmapInfo = mMemoryCache.get(imageUri);
                    // Only URLs that getBitmapInfoFromCache registered are stored. If the
                    // placeholder was evicted during the download, the bitmap is dropped, and the
                    // next bind starts a fresh request.
                    if (bitmapInfo != null) {
                        mMemoryCache.remove(imageUri);
                        bitmapInfo.loadStatus = 3;
                        bitmapInfo.bitmap = loadedImage;
                        int wImage = loadedImage.getWidth();
                        int hImage = loadedImage.getHeight();
                        // Height is capped at twice the width. A 300x900 bitmap gives min(900,
                        // 600) = 600 and a scale of 2.0.
                        int hImageSource = Math.min(hImage, wImage + wImage);
                        if (wImage > 0 && hImageSource > 0) {
                            bitmapInfo.scale = (float) hImageSource / (float) wImage;
                        } else {
                            bitmapInfo.scale = 1.0f;
                        }
                        // LruCache measures an entry's size only on put and remove. The entry was
                        // removed while still counted as 1 and is put again after the change, so
                        // the bitmap's real KB is charged.
                        mMemoryCache.put(imageUri, bitmapInfo);
                        // Several downloads finishing close together reset the same timer, so the
                        // list redraws once, 2 seconds after the last one.
                        refreshListDelay(2000);
                    }
                }
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                // The entry stays cached with status 2. The next bind of that row sees neither
                // loading nor loaded and requests the image again.
                BitmapInfo bitmapInfo = mMemoryCache.get(imageUri);
                if (bitmapInfo != null) {
                    bitmapInfo.loadStatus = 2;
                }
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                // Status 0 also makes the next bind re-request the image.
                BitmapInfo bitmapInfo = mMemoryCache.get(imageUri);
                if (bitmapInfo != null) {
                    bitmapInfo.loadStatus = 0;
                }
            }
        };
        // Only the width is read later. Request heights are recomputed per item from its scale.
        mImageSize = new ImageSize(itemWidth, itemWidth + itemWidth);
    }

    /**
     * Construction goes through this factory because the constructor is private.
     */
    public static MainListAdapter createInstance(Activity activity, int itemWidth) {
        return new MainListAdapter(activity, itemWidth);
    }

    /**
     * Releases both presenters. mFollowRoomPresenter is null until the first game-button click.
     */
    public void onDestroy() {
        if (mOnLinePresenter != null) {
            mOnLinePresenter.onDestroy();
        }
        if (mFollowRoomPresenter != null) {
            mFollowRoomPresenter.onDestroy();
        }
        NotificationCenter.INSTANCE.removeObserver(this);
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        // Out-of-range positions yield null, and every caller checks for null before use.
        return position >= 0 && position < mDatas.size() ? mDatas.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so it changes whenever mergeList reorders items.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Click listeners are attached only when a row is inflated. Recycled rows keep them and
        // learn their new position from the tags that updateUIPhoto resets.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.ww_werewolf_mainpage_they_playing_item_b, parent, false);
            viewHolder = new ViewHolder(convertView);
            viewHolder.photo.setOnClickListener(this);
            viewHolder.name.setOnClickListener(this);
            viewHolder.gamename.setOnClickListener(this);
            viewHolder.head.setOnClickListener(this);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        updateUIPhoto(viewHolder, position);
        return convertView;
    }

    // Height-to-width ratio, capped at 16:9
    private float calScale(int width, int height) {
        // Non-positive sizes give 1.0. A 720x1280 video gives 1.7777778, and 1000x3000 is capped
        // to the same value.
        float scale = 1.0f;
        if (width > 0 && height > 0) {
            scale = Math.min((float) height / (float) width, 1.7777778f);
        }
        return scale;
    }

    private void updateUIPhoto(ViewHolder holder, int position) {
        // Type 1 items are videos and type 2 items are photos. The fields after the branch are
        // bound for either type.
        Types.SPlayWithMeItem playWithMeItem = (Types.SPlayWithMeItem) getItem(position);
        if (playWithMeItem != null) {
            if (playWithMeItem.type == 1) {
                if (playWithMeItem.videoInfo != null) {
                    float scale = calScale(playWithMeItem.videoInfo.width, playWithMeItem.videoInfo.height);
                    holder.photo.setHeightRatio(scale);
                    // The ratio is kept under a separate key so onClick can pass it to the video
                    // player. The plain tag, set below, carries the position.
                    holder.photo.setTag(R.id.ViewTag1, scale);
                    // Video covers are loaded at full URL. Photos ask for the thumbnail variant.
                    BitmapInfo bitmapInfo = getBitmapInfoFromCache(playWithMeItem.videoInfo.coverUrl, scale, false);
                    if (bitmapInfo != null && bitmapInfo.bitmap != null) {
                        holder.photo.setImageBitmap(bitmapInfo.bitmap);
                    } else {
                        // The placeholder shows until the debounced refresh rebinds the row with
                        // the cached bitmap.
                        holder.photo.setImageResource(R.drawable.ww_main_image_loading);
                    }
                    holder.date.setText(TimeUtil.getTimeTips(playWithMeItem.videoInfo.posttime));
                }
                holder.videoplay.setVisibility(View.VISIBLE);
            } else if (playWithMeItem.type == 2) {
                if (playWithMeItem.photoInfo != null) {
                    float scale = calScale(playWithMeItem.photoInfo.photoWidth, playWithMeItem.photoInfo.photoHeight);
                    holder.photo.setHeightRatio(scale);
                    BitmapInfo bitmapInfo = getBitmapInfoFromCache(playWithMeItem.photoInfo.url, scale, true);
                    if (bitmapInfo != null && bitmapInfo.bitmap != null) {
                        holder.photo.setImageBitmap(bitmapInfo.bitmap);
                    } else {
                        holder.photo.setImageResource(R.drawable.ww_main_image_loading);
                    }
                    holder.date.setText(TimeUtil.getTimeTips(playWithMeItem.photoInfo.publishTime));
                }
                holder.videoplay.setVisibility(View.GONE);
            }
            // The position is stored on each clickable view because onClick is shared by all rows.
            holder.photo.setTag(position);
            holder.name.setText(playWithMeItem.nick);
            holder.name.setTag(position);
            Image.loadPortrait(playWithMeItem.avatarUrl, holder.head);
            // Sex 1 selects the male icon. Any other value selects the female icon.
            int iconResId = playWithMeItem.sex == 1 ? R.drawable.ww_male_icon2 : R.drawable.ww_female_icon2;
            Drawable rightDrawable = mContext.getResources().getDrawable(iconResId);
            // setCompoundDrawables draws nothing without bounds, so they are set from the
            // drawable's intrinsic minimum size.
            rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
            holder.name.setCompoundDrawables(null, null, rightDrawable, null);
            holder.gamename.setTag(position);
            holder.head.setTag(position);

            // No action button is shown on the user's own posts.
            if (playWithMeItem.uid == NativeMapModel.myUid()) {
                holder.gamename.setVisibility(View.GONE);
            } else {
                // The status comes from the presenter's store, filled by requestOnLineStatus. Its
                // listener calls notifyDataSetChanged when a status arrives, so this row is
                // rebound then.
                Types.SUserOnlineStatus onLineStatus = mOnLinePresenter.getOnLineStatus(playWithMeItem.uid);
                if (MainPageHelper.isShowInGame(onLineStatus)) {
                    // The exposure event is sent on every bind, so recycling and refreshes count
                    // the same row more than once.
                    ABTestStatisticHelper.start()
                            .addFunctionId("model_game_show")
                            .addTabId(4).end();
                    holder.gamename.setVisibility(View.VISIBLE);
                    // When the user is in a game, the button names the game type and mode and uses
                    // the playing style.
                    holder.gamename.setText(WerewolfGameTypeUtils.getGameTypeStr(onLineStatus.gameType, onLineStatus.gameMode));
                    holder.gamename.setBackgroundResource(R.drawable.ww_selector_mainpageb_gamegod_gamebnt_bk);
                    holder.gamename.setTextColor(mContext.getResources().getColorStateList(R.color.ww_main_b_playing_text_color));
                } else {
                    ABTestStatisticHelper.start()
                            .addFunctionId("model_im_show")
                            .addTabId(4).end();
                    holder.gamename.setVisibility(View.VISIBLE);
                    // Otherwise the button offers to chat and uses the chat colours and
                    // background.
                    holder.gamename.setText("找TA聊");
                    holder.gamename.setTextColor(mContext.getResources().getColorStateList(R.color.ww_main_b_chat_text_color));
                    holder.gamename.setBackgroundResource(R.drawable.ww_selector_mainpageb_gamegod_chat_bk);
                }
            }
        }
    }

    /**
     * Removes a pending refresh if one was scheduled. It does nothing before the first
     * refreshListDelay call.
     */
    public void cancelRefreshList() {
        if (mRunnableRefreshList != null) {
            TaskScheduler.removeUICallback(mRunnableRefreshList);
        }
    }

    /**
     * Debounces redraws. Each call cancels the pending run and reschedules, so
     * notifyDataSetChanged fires once, delay ms after the last call.
     */
    public void refreshListDelay(int delay) {
        if (mRunnableRefreshList == null) {
            // The runnable is created once and reused, so removeUICallback can match the instance
            // that was posted.
            mRunnableRefreshList = new Runnable() {
                @Override
                public void run() {
                    notifyDataSetChanged();
                }
            };
        }
        cancelRefreshList();
        TaskScheduler.runOnUIThread(mRunnableRefreshList, delay);
    }

    /**
     * Returns the cache entry for url and starts a download when none exists or the last one
     * failed or was cancelled. It returns null only for an empty url, and a non-null result may
     * still have no bitmap.
     */
    private BitmapInfo getBitmapInfoFromCache(String url, float scale, boolean needThumbnail) {
        BitmapInfo cachedBitmapInfo = null;
        if (!TextUtils.isEmpty(url)) {
            if (needThumbnail) {
                // The suffix becomes part of the cache key and of the loaded URI, so photo
                // thumbnails and full images are cached separately.
                url += "?imageview/0/w/300";
            }
            cachedBitmapInfo = mMemoryCache.get(url);
            if (cachedBitmapInfo == null) {
                LogFacade.info("Swim", "url: " + url);
                cachedBitmapInfo = new BitmapInfo();
                // The placeholder is stored with status 1 before the request starts. Binds during
                // the download then find it and skip a duplicate request.
                cachedBitmapInfo.loadStatus = 1;
                mMemoryCache.put(url, cachedBitmapInfo);
                // The requested height follows the item's ratio. With an item width of 360 and a
                // scale of 1.5, the request is 360x540.
                int height = (int) ((float) mImageSize.getWidth() * scale);
                ImageLoader.getInstance().loadImage(url, new ImageSize(mImageSize.getWidth(), height), ROUND_CORNER, mImageLoadingListener);
            } else {
                // Only status 0 (cancelled or new) and status 2 (failed) trigger another request.
                if (cachedBitmapInfo.loadStatus != 1 && cachedBitmapInfo.loadStatus != 3) {
                    LogFacade.info("Swim", "down again url: " + url);
                    int height = (int) ((float) mImageSize.getWidth() * scale);
                    ImageLoader.getInstance().loadImage(url, new ImageSize(mImageSize.getWidth(), height), ROUND_CORNER, mImageLoadingListener);
                }
            }
        }
        return cachedBitmapInfo;
    }

    /**
     * Asks the presenter for the online status of every item's uid. A null list is ignored.
     */
    public void requestOnLineStatus(List<Types.SPlayWithMeItem> list) {
        if (list != null) {
            List<Long> uids = new ArrayList<>();
            for (Types.SPlayWithMeItem item : list) {
                uids.add(item.uid);
            }
            mOnLinePresenter.requestOnLineStatus(uids);
        }
    }

    /**
     * Source lists for mergeList. They are replaced as a whole by setItemDatas.
     */
    private List<Types.SPlayWithMeItem> mPhotosWall = new ArrayList<>();
    private List<Types.SPlayWithMeItem> mMyPunishPhotos = new ArrayList<>();

    /**
     * Each list is replaced only when its contents differ. A null argument clears that list.
     * Online status is requested only for new wall items. The list is rebuilt and redrawn only
     * when something changed.
     */
    public void setItemDatas(List<Types.SPlayWithMeItem> datas1, List<Types.SPlayWithMeItem> datas2) {
        boolean bChanged = false;
        if (!CollectionsUtil.equals(mPhotosWall, datas1)) {
            bChanged = true;
            mPhotosWall.clear();
            if (datas1 != null) {
                mPhotosWall.addAll(datas1);
                requestOnLineStatus(datas1);
            }
        }

        if (!CollectionsUtil.equals(mMyPunishPhotos, datas2)) {
            bChanged = true;
            mMyPunishPhotos.clear();
            if (datas2 != null) {
                mMyPunishPhotos.addAll(datas2);
            }
        }

        if (bChanged) {
            mergeList();
            notifyDataSetChanged();
        }
    }

    /**
     * The bounds-checked lookup returns null past the end, and mergeList uses that null as its
     * stop signal.
     */
    public Types.SPlayWithMeItem getMyPunishPhoto(int pos) {
        if (mMyPunishPhotos != null && pos >= 0 && pos < mMyPunishPhotos.size()) {
            return mMyPunishPhotos.get(pos);
        }
        return null;
    }

    // Puts one punish photo before every fifth wall photo, the remaining ones at the end
    public void mergeList() {
        if (mPhotosWall != null || mMyPunishPhotos != null) {
            if (mPhotosWall == null) {
                mDatas.clear();
                mDatas.addAll(mMyPunishPhotos);
            } else {
                mDatas.clear();
                Types.SPlayWithMeItem item = null;
                int idx = 0;
                // With wall items w0..w9 and punish items p0..p3, indices 4 and 9 meet i % 5 == 4.
                // The result is w0 w1 w2 w3 p0 w4 w5 w6 w7 w8 p1 w9, and the loop below then
                // appends p2 p3.
                for (int i = 0; i < mPhotosWall.size(); i++) {
                    item = mPhotosWall.get(i);
                    if (i != 0 && i % 5 == 4) {
                        Types.SPlayWithMeItem itemPunish = getMyPunishPhoto(idx);
                        if (itemPunish != null) {
                            idx++;
                            mDatas.add(itemPunish);
                        }
                    }
                    mDatas.add(item);
                }
                // Punish photos not placed within the wall are appended in order.
                item = getMyPunishPhoto(idx);
                while (item != null) {
                    mDatas.add(item);
                    idx++;
                    item = getMyPunishPhoto(idx);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // All three branches read the row position from the plain tag that updateUIPhoto set on
        // the clicked view.
        int id = v.getId();
        if (id == R.id.photo) {
            // Any exception, such as a missing or non-Integer tag, is caught and the click is
            // ignored.
            try {
                int position = (int) v.getTag();
                Types.SPlayWithMeItem playWithMeItem = (Types.SPlayWithMeItem) getItem(position);
                if (playWithMeItem != null) {
                    if (playWithMeItem.type == 1) {
                        ABTestStatisticHelper.start()
                                .addFunctionId("video_view")
                                .addTabId(4).end();
                        if (playWithMeItem.videoInfo != null) {
                            // The ratio tag is set only for video rows. A missing or non-Float
                            // value leaves 1.0.
                            Object obScale = v.getTag(R.id.ViewTag1);
                            float videoRatio = 1.0f;
                            if (obScale != null && obScale instanceof Float) {
                                videoRatio = ((Float) obScale).floatValue();
                            }
                            // Records the clicked position before the player opens.
                            WerewolfPluginModel.setStatisticPos(position);
                            NavigationUtils.toShortVideoDisplayActivity(v.getContext(), playWithMeItem.videoInfo.videoId,
                                    playWithMeItem.videoInfo.playUrl, videoRatio, playWithMeItem.videoInfo.coverUrl, null);
                        }
                    } else if (playWithMeItem.type == 2) {
                        ABTestStatisticHelper.start()
                                .addFunctionId("photo_click")
                                .addTabId(4).end();
                        if (playWithMeItem.photoInfo != null) {
                            // The album detail receives the photo, its owner and the list
                            // position.
                            PersonAlbumDetailActivity.navigateFrom(v.getContext(), playWithMeItem.photoInfo, playWithMeItem.uid, position);
                        }
                    }
                }
            } catch (Exception ex) {
            }
        } else if (id == R.id.name || id == R.id.head) {
            try {
                int position = (int) v.getTag();
                Types.SPlayWithMeItem playWithMeItem = (Types.SPlayWithMeItem) getItem(position);
                if (playWithMeItem != null) {
                    // The name and the avatar both open the poster's profile.
                    PersonInfoActivity.navigateFrom(v.getContext(), playWithMeItem.uid);
                    ABTestStatisticHelper.start()
                            .addFunctionId("header")
                            .addTabId(4).end();
                }
            } catch (Exception ex) {
            }
        } else if (id == R.id.game_name) {
            try {
                int position = (int) v.getTag();
                Types.SPlayWithMeItem playWithMeItem = (Types.SPlayWithMeItem) getItem(position);
                if (playWithMeItem != null) {
                    Types.SUserOnlineStatus onLineStatus = mOnLinePresenter.getOnLineStatus(playWithMeItem.uid);
                    // The same check as in binding decides the action, so the button does what its
                    // label showed, provided the status has not changed since.
                    if (MainPageHelper.isShowInGame(onLineStatus)) {
                        ABTestStatisticHelper.start()
                                .addPosition(position + 1)
                                .addFunctionId("game_ent")
                                .addTabId(4).end();
                        // The previous presenter is handed to reCreateInstance, and the new one is
                        // kept so onDestroy can release it.
                        mFollowRoomPresenter = FollowRoomPresenter.reCreateInstance(mFollowRoomPresenter, v.getContext(), playWithMeItem.uid);
                        mFollowRoomPresenter.start();
                    } else {
                        ABTestStatisticHelper.start()
                                .addPosition(position + 1)
                                .addFunctionId("im_ent")
                                .addTabId(4).end();
                        MsgUtil.visitMsgChat(v.getContext(), playWithMeItem.uid);
                    }
                    // Refreshes this user's status after the action. The presenter's listener then
                    // redraws the list.
                    mOnLinePresenter.requestOnLineStatus(playWithMeItem.uid);
                }
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Caches the row's child views so binding avoids repeated findViewById lookups.
     */
    public final class ViewHolder {
        public View itemView;
        public DynamicHeightImageView photo;
        public ImageView head;
        public TextView name;
        public TextView date;
        public TextView gamename;
        public View videoplay;

        public ViewHolder(View view) {
            itemView = view;
            photo = (DynamicHeightImageView) view.findViewById(R.id.photo);
            head = (ImageView) view.findViewById(R.id.head);
            name = (TextView) view.findViewById(R.id.name);
            date = (TextView) view.findViewById(R.id.date);
            gamename = (TextView) view.findViewById(R.id.game_name);
            videoplay = view.findViewById(R.id.video_play);
        }
    }

    /**
     * Cache entry for one image URL. loadStatus is 1 while loading, 3 once the bitmap is set, 2
     * after a failure, and 0 when new or cancelled.
     */
    private static class BitmapInfo {
        public float scale = 1.0f;
        public Bitmap bitmap;
        public int loadStatus = 0;
    }
}
