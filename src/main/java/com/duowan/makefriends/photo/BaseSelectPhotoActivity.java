/*
 * Lets the user pick photos from the device's media store and returns their file paths to the
 * caller as the activity result. onCreate reads the mode, button label and selection cap from the
 * intent, then an AsyncTask scans the image rows, keeps files that decode as bitmaps, groups them
 * into catalogs keyed by directory, and streams batches into the grid adapter. The catalog list is
 * built only after the scan ends, and picking an entry swaps the grid's list. In multi mode
 * checkboxes fill a shared set of paths that confirm turns into the result; in single mode tapping
 * a photo returns it at once. Subclasses supply image display and two error callbacks.
 */
package com.duowan.makefriends.photo;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.LoadingTipBox;
import com.duowan.makefriends.common.MFTitle;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.yy.androidlib.util.apache.FileUtils;
import com.yy.androidlib.util.sdk.DimensionUtil;
import com.yy.mobile.util.log.LogFacade;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class BaseSelectPhotoActivity extends MakeFriendsActivity implements View.OnClickListener {
    /**
     * Expects TYPE_MULTI or TYPE_SINGLE; onCreate falls back to TYPE_MULTI when the extra is
     * absent.
     */
    public static final String EXTRA_TYPE = "type";
    /**
     * Text shown on the confirm button, and the prefix of its "label(n)" form once photos are
     * checked.
     */
    public static final String EXTRA_CONFIRM = "confirmAction";
    public static final String EXTRA_COUNT = "count";
    /**
     * Result key under which onConfirm stores the chosen paths as a string ArrayList.
     */
    public static final String SELECT_PHOTO = "selectPhoto";
    public static final int TYPE_MULTI = 0;
    public static final int TYPE_SINGLE = 1;
    /**
     * Upper bound on the selection cap; a larger EXTRA_COUNT is clamped down to this.
     */
    private static final int MAX_SELECT_NUMBER = 9;

    private GridView photoGridView;
    private SelectMultiPhotoAdapter gridAdapter;
    private View toolView;
    private TextView catalogTextView;
    private ListView photoCatalogView;
    private Button confirmButton;
    private LinearLayout catalogSelectButton;
    private String confirmAction;
    /**
     * Effective selection cap, from EXTRA_COUNT clamped to MAX_SELECT_NUMBER; e.g. a requested 12
     * becomes 9.
     */
    private int count;
    /**
     * Paths of the checked photos; created by the grid adapter's constructor, so it exists once
     * onCreate has built the adapter. Being a set, checking the same path twice keeps one entry.
     */
    private Set<CharSequence> preViewPhotos;
    /**
     * Opened in loadAllImages and closed by the scan task, or by onDestroy when the task already
     * finished.
     */
    private Cursor imageCursor;
    private AsyncTask<String, ArrayList<ImageInfo>,  ArrayList<ImageInfo>> loadImageTask;
    private LoadingTipBox loadingTipBox;
    private boolean isCatalogShow;
    private ImageView ivCatalogArrow;
    private int type;
    /**
     * Catalog name to its photos, filled by the scan task, plus one extra entry under the
     * all-photos string holding the full list.
     */
    private Map<String, ArrayList<ImageInfo>> catalogPhotos;

    /**
     * Called with a media store row id for each grid cell and for each catalog's cover image.
     */
    protected abstract void displayImage(String id, ImageView view);

    /**
     * Called with the cap when a checkbox would push the selection past it; the box has already
     * been unchecked.
     */
    protected abstract void onPhotosSelectedOutOfCount(int count);

    /**
     * Called when confirm is pressed with a selection while external storage isn't mounted.
     */
    protected abstract void onSdCardUnFound();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ww_activity_photo_selector);

        type = getIntent().getIntExtra(EXTRA_TYPE, TYPE_MULTI);
        confirmAction = getIntent().getStringExtra(EXTRA_CONFIRM);
        count = getIntent().getIntExtra(EXTRA_COUNT, MAX_SELECT_NUMBER);
        ivCatalogArrow = (ImageView) findViewById(R.id.iv_catalog_arrow);
        photoGridView = (GridView) findViewById(R.id.gv_select_photo);
        toolView = findViewById(R.id.rl_tool);
        confirmButton = (Button) findViewById(R.id.btn_select_photo_confirm);
        // Single mode has no confirm step, since tapping a photo returns it directly.
        if (isSingleType()) {
            confirmButton.setVisibility(View.GONE);
        } else {
            confirmButton.setOnClickListener(this);
            confirmButton.setText(confirmAction);
        }

        catalogTextView = (TextView) findViewById(R.id.tv_catalog);
        catalogSelectButton = (LinearLayout) findViewById(R.id.ll_catalog);
        // Clamp after reading the extra so the checkbox test never allows more than nine.
        if (count > MAX_SELECT_NUMBER) {
            count = MAX_SELECT_NUMBER;
        }

        MFTitle mfTitle = (MFTitle) findViewById(R.id.mf_title);
        mfTitle.setTitle(R.string.ww_select_photo);
        mfTitle.setLeftBtn(R.drawable.ww_common_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        catalogSelectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isCatalogShow) {
                    dismissCatalogChooseView();
                } else {
                    showCatalogChooseView();
                }
            }
        });
        catalogPhotos = new HashMap<String, ArrayList<ImageInfo>>();
        gridAdapter = new SelectMultiPhotoAdapter(this);
        photoGridView.setAdapter(gridAdapter);
        // Lets the image loader keep working while the grid scrolls but pause during flings.
        photoGridView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), false, true));

        loadingTipBox = new LoadingTipBox(this);
        loadingTipBox.setText(R.string.ww_person_loading);
        loadingTipBox.showDialog(10000);
        // The catalog list doesn't exist yet as a field, so this hides it through findViewById and
        // sets the arrow to its closed state.
        dismissCatalogChooseView();
        loadAllImages();
    }

    private void loadAllImages() {
        try {
            // Sorted by _ID descending, so the grid lists rows with the highest ids first.
            imageCursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    null, null, null, MediaStore.Images.Media._ID + " DESC");
        } catch (Exception e) {
        }
        if (imageCursor != null) {
            loadImageTask = new AsyncTask<String, ArrayList<ImageInfo>, ArrayList<ImageInfo>>() {
                @Override
                protected ArrayList<ImageInfo> doInBackground(String... params) {
                    int step = 1;
                    ArrayList<ImageInfo> files = new ArrayList<ImageInfo>();
                    while (imageCursor.moveToNext()) {
                        // Closing here matters because onDestroy skips its own close while the
                        // task is still running.
                        if (isCancelled()) {
                            files = null;
                            imageCursor.close();
                            return files;
                        }
                        String picPath = imageCursor.getString(imageCursor.getColumnIndex(MediaStore.Images.Media.DATA));
                        String picId = imageCursor.getString(imageCursor.getColumnIndex(MediaStore.Images.Media._ID));
                        // Rows whose file can't be decoded for bounds are left out of both the
                        // grid and the catalogs.
                        if (picPath != null && isImage(picPath)) {
                            ImageInfo imageInfo = new ImageInfo();
                            imageInfo.id = picId;
                            imageInfo.path = picPath;
                            String parentCatalog = getParentCatalog(picPath);
                            if (catalogPhotos.containsKey(parentCatalog)) {
                                catalogPhotos.get(parentCatalog).add(imageInfo);
                            } else {
                                ArrayList<ImageInfo> photos = new ArrayList<ImageInfo>();
                                photos.add(imageInfo);
                                catalogPhotos.put(parentCatalog, photos);
                            }
                            files.add(imageInfo);
                            // Show partial results every 100 images
                            if (files.size() >= step * 100) {
                                // A copy is published so the grid's list does not change under it
                                // while this thread keeps appending; e.g. 250 images publish at
                                // 100 and 200, and the end result carries all 250.
                                publishProgress(new ArrayList<ImageInfo>(files));
                                step++;
                            }
                        }
                    }
                    // The full list is added as a catalog after the directory ones, so the catalog
                    // view shows it along with them.
                    catalogPhotos.put(getString(R.string.ww_all_photos), files);
                    imageCursor.close();
                    return files;
                }

                @Override
                protected void onProgressUpdate(ArrayList<ImageInfo>... values) {
                    ArrayList<ImageInfo> files = values[0];
                    if (files != null && files.size() > 0) {
                        gridAdapter.setData(files);
                    }
                    // The loading tip closes on the first published batch of 100, or at the end
                    // of the scan when fewer are found.
                    loadingTipBox.hideDialog();
                }

                @Override
                protected void onPostExecute(ArrayList<ImageInfo> imagePaths) {
                    // Not reached after cancel, since AsyncTask then calls onCancelled instead of
                    // onPostExecute.
                    super.onPostExecute(imagePaths);
                    // Built only now, so the catalog toggle does nothing during the scan;
                    // showCatalogChooseView waits for photoCatalogView.
                    initCatalogChoose();
                    loadingTipBox.hideDialog();
                    if (imagePaths != null && imagePaths.size() > 0) {
                        gridAdapter.setData(imagePaths);
                    }
                }
            };
            loadImageTask.execute();
        } else {
            catalogSelectButton.setEnabled(false);
        }
    }

    @Override
    protected void onDestroy() {
        // A running task is cancelled rather than closing the cursor here; the task's loop sees
        // isCancelled and closes it itself.
        if (loadImageTask != null && loadImageTask.getStatus() != AsyncTask.Status.FINISHED){
            loadImageTask.cancel(true);
        } else if (imageCursor != null && !imageCursor.isClosed()){
            imageCursor.close();
        }
        super.onDestroy();
    }

    private boolean isImage(String filePath) {
        boolean isImage = false;
        // An empty path is reported as not an image without touching the decoder.
        if (!"".equals(filePath)) {
            BitmapFactory.Options option = new BitmapFactory.Options();
            option.outHeight = 0;
            // Bounds-only decoding fills outWidth and outHeight without loading pixels; both must
            // come out positive for the file to count as an image.
            option.inJustDecodeBounds = true;
            try {
                BitmapFactory.decodeFile(filePath, option);
                isImage = option.outWidth > 0 && option.outHeight > 0;
            } catch (Exception e) {
                LogFacade.error("YYImageUtils", "%d isn't image file", filePath);
            }
        }
        return isImage;
    }

    private String getParentCatalog(String filePath) {
        // Catalog key: derived by FileUtils from the directory part of the photo's path, so photos
        // in the same folder share one entry.
        return FileUtils.getFileName(FileUtils.getDirOfFilePath(filePath));
    }

    private void onConfirm() {
        Intent intent = new Intent();
        ArrayList<String> data = new ArrayList<String>();
        // Iterates a HashSet, so the result order need not match the order the boxes were checked.
        for (CharSequence item : preViewPhotos) {
            data.add(item.toString());
        }
        intent.putStringArrayListExtra(SELECT_PHOTO, data);
        // Callers read the paths under SELECT_PHOTO after RESULT_OK.
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_select_photo_confirm:
                // Pressing confirm with nothing checked is ignored; the storage check only runs
                // when there is a selection.
                if (preViewPhotos != null && !preViewPhotos.isEmpty()) {
                    if (Environment.getExternalStorageState().equals(
                            Environment.MEDIA_MOUNTED)) {
                        onConfirm();
                    } else {
                        onSdCardUnFound();
                    }
                }
                break;
        }
    }

    private void initCatalogChoose() {
        photoCatalogView = (ListView) findViewById(R.id.lv_photo_selector_catalog);
        final CatalogAdapter catalogAdapter = new CatalogAdapter();
        photoCatalogView.setAdapter(catalogAdapter);

        photoCatalogView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Items are catalog names, used as keys back into catalogPhotos.
                String catalogName = catalogAdapter.getItem(position);
                gridAdapter.setData(catalogPhotos.get(catalogName));
                dismissCatalogChooseView();
            }
        });
    }

    private boolean isSingleType() {
        return type == TYPE_SINGLE;
    }

    private void showCatalogChooseView() {
        // Before the scan ends this does nothing, leaving isCatalogShow false so the toggle keeps
        // trying.
        if (photoCatalogView != null) {
            photoCatalogView.setVisibility(View.VISIBLE);
            ivCatalogArrow.setImageResource(R.drawable.ww_icon_arrow_down);
            isCatalogShow = true;
        }
    }

    private void dismissCatalogChooseView() {
        if (photoCatalogView != null) {
            photoCatalogView.setVisibility(View.GONE);
        } else {
            findViewById(R.id.lv_photo_selector_catalog).setVisibility(View.GONE);
        }
        isCatalogShow = false;
        ivCatalogArrow.setImageResource(R.drawable.ww_icon_arrow_up);
    }

    /**
     * Switches between the enabled and disabled looks; e.g. label "Send" with 3 checked reads
     * "Send(3)", and 0 restores the bare label and disables the button.
     */
    public void updateSendButton(int photoSize) {
        if (photoSize > 0) {
            confirmButton.setBackgroundResource(R.drawable.ww_send_photos_able);
            confirmButton.setText(String.format("%s(%d)", confirmAction, photoSize));
            confirmButton.setTextColor(getResources().getColor(R.color.ww_white));
            confirmButton.setEnabled(true);
        } else {
            confirmButton.setBackgroundResource(R.drawable.ww_send_photos_unable);
            confirmButton.setText(confirmAction);
            confirmButton.setTextColor(getResources().getColor(R.color.ww_third_text_color));
            confirmButton.setEnabled(false);
        }
    }

    protected void onPhotoClick(List<CharSequence> showPhotos, int index){
        // Empty lists and GIF paths open nothing; a non-empty list with an index past its end
        // would throw from get.
        if(showPhotos == null || showPhotos.size() == 0 || showPhotos.get(index).toString().endsWith(".gif")){
            return;
        }
        ArrayList<String> data = new ArrayList<String>();
        for(CharSequence item : showPhotos){
            data.add(item.toString());
        }
        Intent intent = new Intent(this, MultiPhotoViewerActivity.class);
        // The viewer receives its data through static fields set just before it starts, not
        // through intent extras.
        MultiPhotoViewerActivity.urls = data;
        MultiPhotoViewerActivity.position = index;
        startActivity(intent);
    }

    /**
     * Cached child views of one grid cell, stored as the cell's tag so recycled cells skip
     * findViewById.
     */
    public static class GridViewHolder {
        ImageView photo;
        View background;
        CheckBox select;
    }

    private static class CatalogViewHolder {
        ImageView firstPhotoInCatalog;
        TextView catalog;
        TextView photoNumber;
    }

    /**
     * A media store row id, used for display, paired with the file path used for selection and
     * results.
     */
    private static class ImageInfo {
        String id;
        String path;
    }

    private class SelectMultiPhotoAdapter extends BaseAdapter {
        private Context mContext;
        private List<ImageInfo> images;
        private final int IMAGE_WIDTH;

        public SelectMultiPhotoAdapter(Context context) {
            super();
            mContext = context;
            // Three columns per screen width, less two pixels each; e.g. a 1080-pixel screen gives
            // 358-pixel square cells.
            IMAGE_WIDTH = DimensionUtil.getScreenWidth(context) / 3 - 2;
            preViewPhotos = new HashSet<CharSequence>();
        }

        public void setData(List<ImageInfo> data) {
            // The list is held by reference, so setData with a catalog's list shows that catalog
            // until another is picked.
            this.images = data;
            this.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return images == null ? 0 : images.size();
        }

        @Override
        public ImageInfo getItem(int position) {
            return images.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final GridViewHolder holder;
            if (convertView == null) {
                holder = new GridViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.ww_item_photo_selector,
                        null);
                holder.photo = (ImageView) convertView.findViewById(R.id.iv_photo);
                holder.background = convertView.findViewById(R.id.bg_photo);
                holder.select = (CheckBox) convertView.findViewById(R.id.cb_photo);

                RelativeLayout.LayoutParams photoLp = (RelativeLayout.LayoutParams) holder.photo.getLayoutParams();
                photoLp.width = IMAGE_WIDTH;
                photoLp.height = IMAGE_WIDTH;
                holder.photo.setLayoutParams(photoLp);

                RelativeLayout.LayoutParams bgLp = (RelativeLayout.LayoutParams) holder.background.getLayoutParams();
                bgLp.width = IMAGE_WIDTH;
                bgLp.height = IMAGE_WIDTH;
                holder.background.setLayoutParams(bgLp);
                convertView.setTag(holder);
            } else {
                holder = (GridViewHolder) convertView.getTag();
            }
            // Listeners are set on every bind because recycled cells move to other positions and
            // each closure captures this call's position.
            holder.photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // While the catalog list is open, a tap on a photo only closes it.
                    if (isCatalogShow) {
                        dismissCatalogChooseView();
                        return;
                    }

                    if (isSingleType()) {
                        // Single mode returns just this one path, then finishes.
                        preViewPhotos.add(getItem(position).path);
                        onConfirm();
                    } else {
                        // The viewer gets every path of the current list so it can page through
                        // them starting at the tapped index.
                        List<CharSequence> showPhotos = new ArrayList<CharSequence>();
                        for(ImageInfo item : images){
                            showPhotos.add(item.path);
                        }
                        onPhotoClick(showPhotos, position);
                    }
                }
            });
            if (isSingleType()) {
                holder.select.setVisibility(View.GONE);
            } else {
                holder.select.setVisibility(View.VISIBLE);
                holder.select.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (holder.select.isChecked()) {
                            // At the cap the tap is undone: the box is unchecked again and the
                            // subclass is told the limit.
                            if (preViewPhotos.size() >= count) {
                                holder.select.setChecked(false);
                                onPhotosSelectedOutOfCount(count);
                            } else {
                                preViewPhotos.add(getItem(position).path);
                                holder.background.setVisibility(View.VISIBLE);
                            }
                        } else {
                            preViewPhotos.remove(getItem(position).path);
                            holder.background.setVisibility(View.GONE);
                        }
                        updateSendButton(preViewPhotos.size());
                    }
                });
                // Restores the checked state from the shared set, since a recycled checkbox still
                // shows its previous photo's state.
                if (preViewPhotos.contains(getItem(position).path)) {
                    holder.select.setChecked(true);
                } else {
                    holder.select.setChecked(false);
                }
            }
            String id = images.get(position).id;
            // The image view's tag records which id it already shows, so rebinding the same photo
            // skips reloading; a null id always reloads.
            if (id == null || !id.equals(holder.photo.getTag())) {
                displayImage(id, holder.photo);
                holder.photo.setTag(id);
            }
            return convertView;
        }
    }

    private class CatalogAdapter extends BaseAdapter {
        private List<String> catalogs = new ArrayList<String>();

        public CatalogAdapter() {
            // Takes the catalog names once, in HashMap order, after the scan filled the map; later
            // map changes don't reach this list.
            catalogs.addAll(catalogPhotos.keySet());
        }

        @Override
        public int getCount() {
            return catalogs.size();
        }

        @Override
        public String getItem(int position) {
            return catalogs.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CatalogViewHolder holder;
            if (convertView == null) {
                holder = new CatalogViewHolder();
                convertView = LayoutInflater.from(BaseSelectPhotoActivity.this).inflate(
                        R.layout.ww_item_photo_selector_catalog, null);
                holder.firstPhotoInCatalog = (ImageView) convertView.findViewById(R.id.iv_photo);
                holder.catalog = (TextView) convertView.findViewById(R.id.tv_catalog);
                holder.photoNumber = (TextView) convertView.findViewById(R.id.tv_number);
                convertView.setTag(holder);
            } else {
                holder = (CatalogViewHolder) convertView.getTag();
            }
            holder.photoNumber.setText(getString(R.string.ww_catalog_photo_number,
                    catalogPhotos.get(getItem(position)).size()));
            List<ImageInfo> photos = catalogPhotos.get(getItem(position));
            if (photos != null && photos.size() > 0) {
                // The catalog's first photo serves as its cover, which for the all-photos entry is
                // the first row of the scan.
                displayImage(photos.get(0).id, holder.firstPhotoInCatalog);
            }
            holder.catalog.setText(getItem(position));

            return convertView;
        }
    }
}
