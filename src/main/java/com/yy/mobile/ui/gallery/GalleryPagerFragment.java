/*
 * Shows a swipeable pager of photo details for one album. The arguments packed by newInstance are
 * read back in onCreateView and handed to GalleryAnchorDetailAdapter, and the pager is placed at
 * currentPosition. Each page selection asks GalleryCore for that photo's detail and reports the
 * page to the registered OnNewImageChangeListener. Near either end of the loaded list, it also
 * posts a request for the next or previous batch. Detail replies arrive through the
 * onNewQueryPhotoDec event, which replaces matching entries in mListInfos and pushes the list to
 * the adapter. onPageSelected looks pages up by position in mListInfos, so addToViewPager feeds
 * the same batch to both the list and the adapter.
 */
package com.yy.mobile.ui.gallery;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.duowan.mobile.R;
import com.yy.mobile.ui.BaseFragment;
import com.yy.mobile.ui.widget.FixedTouchViewPager;
import com.yy.mobile.util.log.Logger;
import com.garvato.core.CoreEvent;
import com.garvato.core.CoreManager;
import com.garvato.core.gallery.IGalleryClient;
import com.garvato.core.gallery.GalleryCore;
import com.garvato.core.gallery.module.PhotoInfo;

import java.util.ArrayList;

/**
 * 图片详情fragment
 * 
 */
public class GalleryPagerFragment extends BaseFragment {
	
	FixedTouchViewPager viewPager;
	
	private static final String ANCHORID = "anchorId";
	private static final String ALUMID = "alumId";
	private static final String PHOTOINFO = "photoinfo";
	private static final String PHOTOINFOS = "photoinfos";
	private static final String POSITION = "position";
	private long anchorId;
	private long alumId;
	private PhotoInfo photoInfo;
	private ArrayList<PhotoInfo> mListInfos = new ArrayList<PhotoInfo>();
	private int currentPosition;
	private long photoId;
	private int isDanmu =  0;
	private GalleryAnchorDetailAdapter gallerDetailAdapter;
	
	/**
	 * Puts the ids and photo list into the argument bundle so they are kept when the fragment is
	 * recreated; onCreateView reads them back under the same keys.
	 */
	public static GalleryPagerFragment newInstance(long ancherId, long alumId , PhotoInfo photoInfo, ArrayList<PhotoInfo> listInfos){
		GalleryPagerFragment fragment = new GalleryPagerFragment();
		Bundle bundle = new Bundle();
		bundle.putLong(ANCHORID, ancherId);
		bundle.putLong(ALUMID, alumId);
		bundle.putParcelable(PHOTOINFO, photoInfo);
		bundle.putParcelableArrayList(PHOTOINFOS, listInfos);
		fragment.setArguments(bundle);
		return fragment;
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.im_image_pager_layout,
				container, false);
		viewPager = (FixedTouchViewPager) view.findViewById(R.id.pager);
		anchorId = getArguments().getLong(ANCHORID);
		alumId = getArguments().getLong(ALUMID);
		photoInfo = getArguments().getParcelable(PHOTOINFO);
		// Replaces the field's initial empty list with the list passed to newInstance.
		mListInfos = getArguments().getParcelableArrayList(PHOTOINFOS);

		// The page listener is attached by initReult after initViewPager has called
		// setCurrentItem, so the starting page does not trigger a detail query through it.
		initViewPager();
		initReult();
		return view;
	}

	public void initViewPager() {

		// The 100 here matches the style argument that onPageSelected later passes to
		// initNewQueryPhotoDec.
		gallerDetailAdapter = new GalleryAnchorDetailAdapter(getChildFragmentManager(),anchorId,alumId,100,null);
		gallerDetailAdapter.addData(mListInfos);
		viewPager.setAdapter(gallerDetailAdapter);
		viewPager.setCurrentItem(currentPosition);
	}

	public void addToViewPager(ArrayList<PhotoInfo> data) {
		// Appending to both the list and the adapter keeps every pager position valid as an index
		// into mListInfos.
		mListInfos.addAll(data);
		gallerDetailAdapter.addData(data);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// viewPager is null until onCreateView has run, so a position is saved only once the view
		// exists.
		if(viewPager != null){
			outState.putInt(POSITION, viewPager.getCurrentItem());
		}
	}
	public void initReult(){
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			public void onPageSelected(int arg0) {
				Logger.verbose(this, "zs ---GalleryPagerFragment onPageSelected  arg0 " + arg0);
				// arg0 is the newly selected page index; the photoId at that index drives the
				// detail query, and the listener receives the index, the page count and the photo.
				initNewQueryPhotoDec(100,
				 anchorId, alumId, mListInfos.get(arg0).photoId,isDanmu);
				if(mListener != null){
					mListener.onImageChange(arg0,requestImgNum(), mListInfos.get(arg0));
				}
				// With 10 pages this fires when index 8 is selected; post runs the callback on a
				// later pass of the UI message loop rather than inside the page-selection
				// callback.
				if(isNextMoreThanTwo(arg0))
				{
					viewPager.post(new Runnable() {

						@Override
						public void run() {
							if(mListener != null){
								mListener.onNextRequest();
							}
						}
					});
					
				}
				// With more than two pages this fires only at index 2; with one or two pages it
				// fires on every selection.
				if(isPreMoreThanTwo(arg0))
				{
					viewPager.post(new Runnable() {

						@Override
						public void run() {
							if(mListener != null){
								mListener.onPrevRequest();
							}
						}
					});
					
				}
			}

			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			public void onPageScrollStateChanged(int arg0) {
			}

		});
	}

	/***照片详情返回回调**/
	@CoreEvent(IGalleryClient.class)
	public void onNewQueryPhotoDec(int resCode , String resMsg , PhotoInfo info){
		// Only a resCode of 0 counts as success; a successful reply with a null info changes
		// nothing.
		if(resCode == 0){
			if(info != null){
				// Every entry with a matching photoId is replaced, not only the first, and the
				// whole list is then pushed to the adapter.
				for (int i = 0; i < mListInfos.size(); i++) {
					if (mListInfos.get(i).photoId == info.photoId) {
						mListInfos.set(i, info);
					}
				}
				gallerDetailAdapter.updateData(mListInfos);
			}
		
		}else{
			// The toast joins the fixed failure text and resMsg with a full-width comma, or shows
			// the fixed text alone when resMsg is null or empty.
			String failText = getString(R.string.str_query_photodel_fail);
			String toastText = "";
			if(!TextUtils.isEmpty(resMsg)){
				toastText = failText+"，"+resMsg;
			}else{
				toastText = failText;
			}
			Toast.makeText(getActivity(), toastText, 0).show();
		}
		
	}
	public void initNewQueryPhotoDec(int style , long anchorId , long aId , long photoId,int isDanmu){
		CoreManager.getCore(GalleryCore.class).queryPhotoDetailDanMu(style,anchorId, aId,photoId,isDanmu,1);
	}
	
	private int requestImgNum() {
		// Returns 0 when no adapter is set, otherwise the adapter's page count.
		return viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
	}
	
	private boolean isNextMoreThanTwo(int arg0) {
		boolean bool = false;
		// True only when there are more than two pages and arg0 is the second-to-last index, e.g.
		// index 3 of 5 pages.
		if(viewPager.getAdapter() != null && viewPager.getAdapter().getCount() > 2 && 
				arg0 == viewPager.getAdapter().getCount() - 2
				)
		{
			bool = true;
		}
		return bool;
	}
	
	// 位于第三项，或总数只有一两项时，请求上一页
	private boolean isPreMoreThanTwo(int arg0) {
		// Returns false with no adapter or with zero pages; with 5 pages only index 2 returns
		// true.
		boolean bool = false;
		if(viewPager.getAdapter() != null)
		{
			if ( viewPager.getAdapter().getCount() > 2 &&
					arg0 == 2
					)
			{
				bool = true;
			}
			else if (viewPager.getAdapter().getCount() == 2 || viewPager.getAdapter().getCount() == 1)
			{
				bool = true;
			}
		}
		
		return bool;
	}
	
	/**
	 * Null until setOnNewImageChangeListener is called, and every callback site checks for null
	 * first.
	 */
	OnNewImageChangeListener mListener;
	public void setOnNewImageChangeListener(OnNewImageChangeListener listener) {
		mListener = listener;
	}
	/**
	 * onImageChange reports each selected page; onNextRequest and onPrevRequest ask the host for
	 * more photos near the ends of the list.
	 */
	public interface OnNewImageChangeListener {
		public void onImageChange(int pos, int size, PhotoInfo info);
		public void onNextRequest();
		public void onPrevRequest();
	}
}
