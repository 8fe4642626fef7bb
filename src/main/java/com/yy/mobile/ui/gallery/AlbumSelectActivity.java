/*
 * Lets the user pick one of an anchor's albums and hands its id back to the caller. The anchor id
 * comes from the launching intent, and GalleryCore is asked for that anchor's albums while a
 * progress dialog shows. The answer arrives through the onQueryAlbumInfos event, which fills the
 * list adapter, falling back to GalleryCore's own album list. Tapping a row finishes with
 * RESULT_OK and the album id under "result_params_selected_album", while the left title button
 * finishes with RESULT_CANCELED. A name typed in the input dialog is checked in confirm and passed
 * to createAlbum, and a successful onCreateAlbum event puts the new album at the top of the list.
 */
package com.yy.mobile.ui.gallery;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.duowan.mobile.R;
import com.yy.mobile.image.ImageOptions;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.imageloader.ImageLoader;
import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.utils.dialog.DialogLinkManager;
import com.yy.mobile.ui.widget.SimpleTitleBar;
import com.garvato.core.CoreEvent;
import com.garvato.core.CoreManager;
import com.garvato.core.gallery.IGalleryClient;
import com.garvato.core.gallery.GalleryCore;
import com.garvato.core.gallery.module.AlbumInfo;

import java.util.ArrayList;
import java.util.List;

public class AlbumSelectActivity extends BaseActivity implements View.OnClickListener
        ,AdapterView.OnItemClickListener, DialogLinkManager.InputDialogListener{

    /**
     * Created in initData, which onCreate runs before initLayout, so listView.setAdapter never
     * receives null.
     */
    private AlbumAdapter mAdapter;
    /**
     * Anchor whose albums are queried and into which new albums are created; it is 0 when the
     * intent carries no id.
     */
    private long mAnchorId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_album_select);
        initData();
        initLayout();
    }

    private void initData() {
        long anchorId = getIntent().getLongExtra("params_requested_anchor_id", 0);
        mAdapter = new AlbumAdapter();
        mAnchorId = anchorId;
        // The result comes back asynchronously through onQueryAlbumInfos, which also dismisses the
        // progress dialog shown next.
        CoreManager.getCore(GalleryCore.class).queryAlbumInfos(mAnchorId);
	    getDialogManager().showProgressDialog(this,"\u8bf7\u7a0d\u5019");
    }

    private void initLayout() {
        SimpleTitleBar titleBar = (SimpleTitleBar)findViewById(R.id.title_bar);
        titleBar.setTitlte(this.getResources().getString(R.string.str_select_gallery));

        TextView leftTextView = (TextView)getLayoutInflater().inflate(R.layout.layout_titlebar_right_text_extra,null);
        // The shared layout is inflated for both title-bar views, so this id is what lets onClick
        // tell the left one apart.
        leftTextView.setId(R.id.tv_left_button);
        leftTextView.setOnClickListener(this);
        leftTextView.setText(getString(R.string.str_upload_photo));
        titleBar.setLeftView(leftTextView);

        TextView rightTextView = (TextView)getLayoutInflater().inflate(R.layout.layout_titlebar_right_text_extra,null);
        rightTextView.setOnClickListener(this);
        rightTextView.setText(getString(R.string.str_create_gallery));
        titleBar.setRightView(rightTextView);

        ListView listView = (ListView)findViewById(R.id.album_select_list);
        listView.setOnItemClickListener(this);
        listView.setAdapter(mAdapter);
    }

    @Override
    public void onClick(View view) {
        final int id = view.getId();
        // The left button cancels, and the caller gets RESULT_CANCELED with no result intent.
        if (id == R.id.tv_left_button) {
            setResult(RESULT_CANCELED);
            finish();
        } else if (id == R.id.tv_right_button) {
            DialogLinkManager dialogLinkManager = getDialogLinkManager();
            // This activity is passed as the listener, so confirm and cancel below receive the
            // dialog's outcome.
            dialogLinkManager.showSimpleInputDialog("\u65b0\u5efa\u76f8\u518c", "\u4e3a\u65b0\u76f8\u518c\u8f93\u5165\u540d\u5b57", "10\u4e2a\u5b57\u4ee5\u5185", true, true, true, this, false);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rows map one-to-one onto the adapter's list, so position indexes the same AlbumInfo the
        // tapped row displays.
        AlbumInfo album = (AlbumInfo)parent.getAdapter().getItem(position);
        Intent data = new Intent();
        data.putExtra("result_params_selected_album", album.albumId);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void cancel() {

    }

    @Override
    public boolean confirm(String editBoxTxt) {
        // Trimming first means an all-space name counts as empty, and the 10-character limit
        // applies to the trimmed text; for example "  abc  " becomes "abc", length 3, and passes.
        editBoxTxt = editBoxTxt.trim();
        if (TextUtils.isEmpty(editBoxTxt)) {
            Toast.makeText(getContext(), R.string.str_create_gallery_null, Toast.LENGTH_SHORT).show();
            return false;
        } else if (editBoxTxt.length() > 10) {
            Toast.makeText(getContext(), R.string.str_create_gallery_over_limit, Toast.LENGTH_SHORT).show();
            return false;
        } else {
            // onCreateAlbum shows its toasts only when type is 2, the value passed here.
            CoreManager.getCore(GalleryCore.class).createAlbum(mAnchorId, editBoxTxt,"",2);
            return true;
        }
    }

    @Override
    public void onExit() {

    }

    @CoreEvent(coreClientClass = IGalleryClient.class)
    public void onCreateAlbum(boolean success, String errorMessage, AlbumInfo album, int type) {
        // A created album is inserted at the top of the list whatever its type; only type 2 shows
        // a toast, so other types update the list silently.
        if (success) {
            mAdapter.insertData(album);
            if (type == 2){
                Toast.makeText(AlbumSelectActivity.this, R.string.str_create_gallery_success_tips, Toast.LENGTH_SHORT).show();
            }
        } else {
            if (type == 2){
                Toast.makeText(AlbumSelectActivity.this, R.string.str_create_gallery_fail_tips, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @CoreEvent(coreClientClass = IGalleryClient.class)
    public void onQueryAlbumInfos(boolean success, String errorMessage ,List<AlbumInfo> albums) {
        getDialogManager().dismissDialog();
        // A failed, null or empty answer falls back to GalleryCore.getAlbumInfos for the same
        // anchor; if that is null too, setData just clears the list.
        if (success && albums != null && !albums.isEmpty()) {
            mAdapter.setData(albums);
        } else {
            albums = CoreManager.getCore(GalleryCore.class).getAlbumInfos(mAnchorId);
            mAdapter.setData(albums);
        }
    }

    /**
     * Static, so it holds no reference to the activity; setData replaces the backing list, addData
     * appends to it and insertData prepends, and each notifies the ListView.
     */
    private static class AlbumAdapter extends BaseAdapter {
        private ArrayList<AlbumInfo> mAlbumInfos = new ArrayList<AlbumInfo>();

        public void setData(List<AlbumInfo> albums){
            // Clearing first makes setData a full replacement; with null the list ends empty, but
            // the ListView is still notified.
            mAlbumInfos.clear();
            if (albums == null) {
                notifyDataSetChanged();
            } else {
                addData(albums);
            }
        }

        public void addData(List<AlbumInfo> albums){
            if (albums != null) {
                mAlbumInfos.addAll(albums);
                notifyDataSetChanged();
            }
        }

        public void insertData(AlbumInfo album) {
            if (album != null) {
                mAlbumInfos.add(0,album);
                notifyDataSetChanged();
            }
        }

        @Override
        public int getCount() {
            return mAlbumInfos.size();
        }

        @Override
        public Object getItem(int i) {
            return mAlbumInfos.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The row id is just the position, so ids shift whenever insertData adds an album at
            // index 0.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup parent) {
            // A ViewHolder is built only for freshly inflated rows, and recycled views reuse the
            // one stored in their tag, which avoids repeated findViewById calls.
            if (view == null) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.album_select_item,null);
                ViewHolder viewHolder = new ViewHolder();
                viewHolder.cover = (RecycleImageView)view.findViewById(R.id.album_select_item_cover);
                viewHolder.albumName = (TextView)view.findViewById(R.id.album_select_item_album_name);
                viewHolder.totalCount = (TextView)view.findViewById(R.id.album_select_item_album_total);
                view.setTag(viewHolder);
            }

            ViewHolder viewHolder = (ViewHolder)view.getTag();
            AlbumInfo album = mAlbumInfos.get(i);
            // Albums without a cover show the placeholder directly; otherwise the thumbnail URL
            // goes to ImageLoader with the same drawable passed along.
            if(album.cover == null) {
                viewHolder.cover.setImageResource(R.drawable.icon_no_photo);
            } else {
                ImageLoader.displayImage(album.cover.thumbsUrl,viewHolder.cover, ImageOptions.getDefault(), R.drawable.icon_no_photo);
            }
            viewHolder.albumName.setText(album.albumName);
            // totalNum is formatted with %d followed by a fixed suffix.
            viewHolder.totalCount.setText(String.format("%d\u5f20", album.totalNum));

            return view;
        }

        private static class ViewHolder {
            RecycleImageView cover;
            TextView totalCount;
            TextView albumName;
        }
    }
}
