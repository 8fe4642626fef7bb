/*
 * Feeds a list with one row per album, showing its name, last update time, a grid of photo
 * thumbnails and a total-count button. Each row view is built once and reused through a ViewHolder
 * kept as the view's tag. On every bind, the row's AlbumInfo is set as the tag of its clickable
 * views, so the shared onClick and onItemClick handlers can tell which album was hit. The
 * operation view opens an upload/delete dialog, the total button opens the full album, and a
 * thumbnail opens the photo detail screen.
 */
package com.yy.mobile.ui.profile.anchor;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.mobile.R;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.ui.dialog.IDialogLinkManagerCore;
import com.yy.mobile.ui.gallery.ImageManageGridLayout;
import com.yy.mobile.ui.utils.NavigationUtils;
import com.yy.mobile.ui.widget.dialog.DialogButton;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.CoreManager3;
import com.garvato.core.gallery.GalleryCore;
import com.garvato.core.gallery.GalleryClient;
import com.garvato.core.gallery.module.AlbumInfo;
import com.garvato.core.statistic.StatisticCore;

import java.util.ArrayList;
import java.util.List;

/**
 * Gallery Album List Adapter
 *
 */
public class AnchorGalleryListAdapter extends BaseAdapter implements View.OnClickListener,
		ImageManageGridLayout.OnItemClickListener {
	/**
	 * Row positions match indexes in this list, so insertData, removeData and setData change which
	 * album each position shows.
	 */
	private List<AlbumInfo> mData = new ArrayList<AlbumInfo>();
	private LayoutInflater mInflater;
	private AnchorGalleryFragment mFragment;
	private long mAnchorId;

	/**
	 * The anchor id drives the create-rule check, every navigation call and the statistics calls.
	 */
	public AnchorGalleryListAdapter(long anchorId,
									AnchorGalleryFragment fragment,
									LayoutInflater inflater) {
		mInflater = inflater;
		mFragment = fragment;
		mAnchorId = anchorId;
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public Object getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are just positions, so an id points to a different album after insertData or
		// removeData shifts the list.
		return position;
	}

	@Override
	public View getView(int position,
						View convertView,
						ViewGroup parent) {
		// The album is looked up before the view is built or reused, so an out-of-range position
		// throws here.
		final AlbumInfo info = mData.get(position);
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.anchor_gallery_main_item, null);
			final ViewHolder holder = new ViewHolder();
			holder.operator = convertView.findViewById(R.id.anchor_gallery_main_item_operation);
			// The adapter is the one listener for the views of every row, and onClick tells them
			// apart by view id.
			holder.operator.setOnClickListener(this);
			holder.arrow = (ImageView) convertView.findViewById(R.id.gallery_more_arrow);
			holder.albumName = (TextView) convertView.findViewById(R.id.anchor_gallery_main_item_title);
			holder.lastUpdateTime = (TextView) convertView.findViewById(R.id.anchor_gallery_main_item_update_time);
			holder.previewGallery = (ImageManageGridLayout) convertView.findViewById(R.id.anchor_gallery_main_item_preview);
			holder.previewGallery.setMaxCount(8);
			holder.previewGallery.setItemMargin(1);
			holder.previewGallery.setEmptyResId(R.drawable.icon_no_photo);
			final TextView totalBtn = new TextView(parent.getContext());
			totalBtn.setId(R.id.gallery_more);
			totalBtn.setGravity(Gravity.CENTER);
			totalBtn.setTextColor(parent.getContext().getResources().getColor(R.color.white));
			totalBtn.setTextSize(12);
			totalBtn.setOnClickListener(this);
			holder.previewGallery.setOnItemClickListener(this);
			totalBtn.setBackgroundResource(R.drawable.bg_round_corner_gallery_bg);
			// The total-count button is handed to the grid as its operation button; its click is
			// still routed through this adapter's onClick by its gallery_more id.
			holder.previewGallery.setOperationBtn(totalBtn, 7);
			holder.totalBtn = totalBtn;
			convertView.setTag(holder);
		}

		final ViewHolder holder = (ViewHolder) convertView.getTag();
		// The check depends only on mAnchorId, so every row gets the same visibility.
		boolean hasOperatorRule = CoreManager.getCore(GalleryCore.class).hasCreateRule(mAnchorId);
		if (hasOperatorRule) {
			holder.operator.setVisibility(View.VISIBLE);
			holder.arrow.setVisibility(View.GONE);
		} else {
			// INVISIBLE keeps the operation view's space in the layout while the arrow shows
			// instead.
			holder.operator.setVisibility(View.INVISIBLE);
			holder.arrow.setVisibility(View.VISIBLE);
		}

		try {
			// Tags are reset on every bind because a reused view still carries the album it showed
			// before.
			holder.operator.setTag(info);
			holder.previewGallery.setTag(info);
			holder.albumName.setText(info.albumName);
			holder.lastUpdateTime.setText(String.valueOf(info.lastUpdateTime));
			holder.totalBtn.setText(String.format("查看全部\n%d张", info.totalNum));
			holder.totalBtn.setTag(info);
			// Only the thumbnail URLs are passed to the grid, in the same order as info.photos, so
			// grid positions map back to photo indexes.
			ArrayList<String> mList = new ArrayList<String>(info.photos.size());
			for (int i = 0; i < info.photos.size(); i++) {
				mList.add(info.photos.get(i).thumbsUrl);
			}
			holder.previewGallery.setImageList(mList);
		} catch (Exception e) {
			// Do nothing.
		}
		return convertView;
	}

	public void insertData(AlbumInfo data) {
		// New albums go to the top, which shifts every existing row down by one.
		mData.add(0, data);
		notifyDataSetChanged();
	}

	public void addData(List<AlbumInfo> data) {
		mData.addAll(data);
		notifyDataSetChanged();
	}

	public void setData(List<AlbumInfo> data) {
		mData.clear();
		// addData sends the change notice, so the cleared list is never shown on its own.
		addData(data);
	}

	public void removeData(long albumId) {
		// Only the first album with a matching id is removed, and nothing is notified when no
		// album matches.
		for (int i = 0; i < mData.size(); i++) {
			AlbumInfo info = mData.get(i);
			if (info.albumId == albumId) {
				mData.remove(i);
				notifyDataSetChanged();
				break;
			}
		}
	}

	public void changeName(long albumId, String newName) {
		for (AlbumInfo info : mData) {
			if (info.albumId == albumId) {
				// The AlbumInfo is edited in place, so any other holder of the same object sees
				// the new name too.
				info.albumName = newName;
				notifyDataSetChanged();
				break;
			}
		}
	}

	// item operation dialog
	private List<DialogButton> initOperateDialog(final AlbumInfo info) {
		List<DialogButton> itemList = new ArrayList<DialogButton>();
		itemList.add(new DialogButton(mFragment.getString(R.string.str_upload_picture), new DialogButton.ButtonClickListener() {
			@Override
			public void onClick() {
				mFragment.toUpload(info);
			}
		}));
		itemList.add(new DialogButton(mFragment.getString(R.string.str_delete_gallery), new DialogButton.ButtonClickListener() {
			@Override
			public void onClick() {
				// Delete does not act at once: it opens a second dialog, and only its delete
				// button reaches the fragment.
				List<DialogButton> deleteConfirmItems = initDeleteConfirmDialog(info);
				CoreManager3.getCore(IDialogLinkManagerCore.class).getDialogLinkManager()
						.showCommonPopupDialogBase("确认删除？", deleteConfirmItems, mFragment.getString(R.string.str_cancel), true, true);
			}
		}));
		return itemList;
	}

	private List<DialogButton> initDeleteConfirmDialog(final AlbumInfo info) {
		List<DialogButton> itemList = new ArrayList<DialogButton>();
		itemList.add(new DialogButton(mFragment.getString(R.string.str_delete), new DialogButton.ButtonClickListener() {
			@Override
			public void onClick() {
				// The fragment performs the deletion; this adapter's list changes only if
				// removeData is called later.
				mFragment.deleteAlbum(info.albumId);
			}
		}));
		return itemList;
	}

	@Override
	public void onClick(View v) {
		// Only the operation view and the total button are handled; clicks from other views are
		// ignored.
		switch (v.getId()) {
			case R.id.anchor_gallery_main_item_operation:
				AlbumInfo info = (AlbumInfo) v.getTag();
				List<DialogButton> itemList = initOperateDialog(info);
				CoreManager3.getCore(IDialogLinkManagerCore.class).getDialogLinkManager()
						.showCommonPopupDialogWithFooter(itemList, mFragment.getString(R.string.str_cancel), true, true);
				CoreManager2.getCore(StatisticCore.class).onEvent(LoginUtil.getUid(), "1001", "0004");
				break;
			case R.id.gallery_more:
				AlbumInfo albumInfo = (AlbumInfo) v.getTag();
				NavigationUtils.toStaggeredGridAcitivity(v.getContext(), mAnchorId, albumInfo.albumName, albumInfo.albumId);
				CoreManager2.getCore(StatisticCore.class).onEvent(LoginUtil.getUid(), "1001", "0003");
				break;
		}
	}

	@Override
	public void onItemClick(ViewGroup parent, View convertView, int position) {
		// The album comes from the grid's tag, which getView sets on each bind.
		AlbumInfo info = (AlbumInfo) parent.getTag();
		if (info.photos.size() == 0) {
			return;
		}
		// A position past the last photo falls back to the first photo: with 3 photos, position 5
		// becomes 0.
		if (info.photos.size() > 0 && position >= info.photos.size()) {
			position = 0;
		}
		if (info.photos.size() > 0) {
			NavigationUtils.toGalleryNewDetailActivity(parent.getContext(), mAnchorId, info.albumId, info.photos.get(position), 1, false, 0, 100);
			CoreManager.getCore(GalleryClient.class).addGalleryStatics(mAnchorId, info.albumId, 1);
		}
		// Because an empty album returns early, this event is recorded only when the detail screen
		// was opened.
		CoreManager2.getCore(StatisticCore.class).onEvent(LoginUtil.getUid(), "1001", "0002");
	}

	private static class ViewHolder {
		public ImageManageGridLayout previewGallery;
		public TextView albumName;
		public TextView lastUpdateTime;
		public TextView totalBtn;
		public ImageView arrow;
		public View operator;
	}
}
