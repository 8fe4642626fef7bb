/*
 * Lists local photo albums and routes the user's choice. onCreateView asks PhotoPickHelper for the
 * albums, passing itself as the IPhotoPickCallback, and onAlbumInfos fills AlbumAdapter once,
 * optionally prefixed by an all-photos entry. A tap either returns the album to the host activity
 * as a result (cover mode) or opens PhotoPickActivity for that bucket, whose outcome comes back
 * through onActivityResult under request code 2003. The arguments bundle is shared state: it is
 * passed on, merged with updates and saved across recreation.
 */
package com.yy.mobile.ui.widget.photopicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.duowan.mobile.R;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.imageloader.ImageLoader;
import com.yy.mobile.ui.BaseFragment;
import com.yy.mobile.util.CheckUtils;
import com.yy.mobile.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

public class AlbumPickFragment extends BaseFragment implements IPhotoPickCallback {

    private ListView mListView;
    private AlbumAdapter mAdapter;
    private List<AlbumInfo> mData = new ArrayList<>();
    /**
     * True when the arguments ask for cover mode; it decides both whether the all-photos entry is
     * added and what a tap does.
     */
    private boolean isFromCover;

    public static AlbumPickFragment newInstance(Bundle bundle) {
        AlbumPickFragment fragment = new AlbumPickFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public AlbumPickFragment() { }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.layout_sharp_girl_pick_albums, container, false);

        // Restored state holds a copy of all arguments plus this flag (see onSaveInstanceState),
        // so both sources offer the same keys.
        Bundle args = savedInstanceState != null ? savedInstanceState : getArguments();
        isFromCover = args.getBoolean("params_preview_cover", false);

        mListView = (ListView) rootView.findViewById(R.id.listview);
        mListView.setOnItemClickListener(mItemClicked);
        mAdapter = new AlbumAdapter(getActivity());
        mListView.setAdapter(mAdapter);
        // The adapter built just above starts empty, so the first onAlbumInfos call that follows
        // fills it.
        PhotoPickHelper.getInstance().queryLocalAlbum(getActivity(), this);

        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Copies the arguments, including any merged in from a result code 2 return, so a
        // recreated fragment still sees them.
        outState.putAll(getArguments());
        outState.putBoolean("params_preview_cover", isFromCover);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 2003 is the request code used when the item click listener opens PhotoPickActivity.
        if (requestCode == 2003) {
            if (resultCode == Activity.RESULT_OK) {
                // On success the picker's result intent is passed straight through to whoever
                // started the host activity, and the album screen closes as well.
                getActivity().setResult(Activity.RESULT_OK, data);
                getActivity().finish();
            } else if (resultCode == 2 && data != null) {
                // picker asked to keep its updated arguments
                getArguments().putAll(data.getExtras());
            }
        }
    }

    @Override
    public void onAlbumInfos(final List<AlbumInfo> infos) {
        if (mAdapter != null && infos != null) {
            // Only an empty adapter is filled, because setData appends; a second callback would
            // otherwise list every album twice.
            if (mAdapter.getCount() == 0) {

                if (isFromCover) {
                    try {
                        // Sums all album counts; for example, albums of 10 and 5 photos give an
                        // entry shown as (15) that uses the first album's images as its thumbnail.
                        int allCount = 0;
                        for (AlbumInfo info : infos) {
                            allCount += info.count;
                        }
                        AlbumInfo albumInfo = new AlbumInfo();
                        albumInfo.folder = "所有照片";
                        albumInfo.bucketId = "REQUEST_ALL_PHOTOS";
                        albumInfo.count = allCount;
                        albumInfo.image = infos.get(0).image;
                        albumInfo.thumb = infos.get(0).thumb;
                        // The entry is inserted into the caller's list itself. With an empty list,
                        // get(0) throws before anything is added, the exception is swallowed, and
                        // the adapter stays empty.
                        infos.add(0, albumInfo);
                    } catch (Exception ignored){}
                }
                mAdapter.setData(infos);
            }
        }

    }

    /**
     * Photo lists play no part in this screen; only album results are used.
     */
    @Override
    public void onPhotoInfos(List<PhotoInfo> infos) {

    }

    private AdapterView.OnItemClickListener mItemClicked = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            AlbumInfo info = mAdapter.getItem(position);
            if (info != null) {
                Logger.info(this, "mira, info = " + info);
                if (isFromCover) { // 来源于封面则不进入相册
                    // Returns the album's folder name and bucket id; for the all-photos entry the
                    // bucket id is REQUEST_ALL_PHOTOS.
                    Intent data = new Intent();
                    data.putExtra("params_folder_name", info.folder);
                    data.putExtra("params_bucket_id", info.bucketId);
                    getActivity().setResult(Activity.RESULT_OK, data);
                    getActivity().finish();
                } else {
                    Intent intent = new Intent(getActivity(), PhotoPickActivity.class);
                    // PhotoPickActivity gets all launch options from the arguments plus the chosen
                    // bucket id, which replaces any bucket id already present.
                    intent.putExtras(getArguments());
                    intent.putExtra("params_bucket_id", info.bucketId);
                    startActivityForResult(intent, 2003);
                }
            }
        }
    };

    public static class AlbumAdapter extends BaseAdapter {

        private List<AlbumInfo> mData = new ArrayList<>();

        private LayoutInflater mInflater;

        public AlbumAdapter(Context context) {
            mInflater = LayoutInflater.from(context);
        }

        /**
         * Appends rather than replaces; a null or empty list adds nothing, yet listeners are still
         * notified.
         */
        public void setData(List<AlbumInfo> list) {
            if (list != null && list.size() > 0) {
                mData.addAll(list);
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public AlbumInfo getItem(int position) {
            return mData.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so ids cannot tell rows apart.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            // Rows are inflated once and their child views cached in a ViewHolder tag; recycled
            // rows reuse the cached views.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.item_sharp_albums, parent, false);
                viewHolder = new ViewHolder();
                viewHolder.thumb = (RecycleImageView) convertView.findViewById(R.id.thumb);
                viewHolder.name = (TextView) convertView.findViewById(R.id.name);
                viewHolder.count = (TextView) convertView.findViewById(R.id.count);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            AlbumInfo info = getItem(position);
            Logger.info(this, "mira, LocalAlbumModel.AlbumInfo2 = " + info);
            if (info != null) {
                // The thumbnail path is preferred, and an empty one falls back to the full image
                // path, with a default drawable passed to the loader.
                String thumb = !CheckUtils.isEmpty(info.thumb) ? info.thumb : info.image;
                ImageLoader.displayImage(viewHolder.thumb, thumb, R.drawable.default_live_drawable);
                viewHolder.name.setText(info.folder);
                viewHolder.count.setText("(" + String.valueOf(info.count) + ")");
            }
            return convertView;
        }

        private class ViewHolder {
            RecycleImageView thumb;
            TextView name;
            TextView count;
        }
    }
}
