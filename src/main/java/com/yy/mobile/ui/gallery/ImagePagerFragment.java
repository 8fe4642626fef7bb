/*
 * Shows a list of image URLs as swipeable pages and tells a registered listener which page is
 * showing. A factory method puts the URLs, the start index and a type into the arguments.
 * onCreateView reads them, or the saved state, attaches the page listener, and then builds an
 * adapter and jumps to the start page. The fragment keeps its own URL list, allUrl, in step with
 * the adapter's separate copy, and callers can add to either end once the view exists. When the
 * selected page comes near either end, the listener is asked for more images.
 */
package com.yy.mobile.ui.gallery;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.duowan.mobile.R;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.ui.BaseFragment;
import com.yy.mobile.ui.widget.FixedTouchViewPager;
import com.yy.mobile.util.log.Logger;
import com.garvato.core.CoreManager2;
import com.garvato.core.statistic.StatisticCore;

import java.util.ArrayList;
import java.util.List;

public class ImagePagerFragment extends BaseFragment {
	

	private static final String PARAMS_DEC = "params_dec";
	public static final String PARAMS_URLS = "params_urls";
	public static final String PARAMS_CUR_POS = "params_cur_pos";
	private static final String STATE_POSITION = "state_position";
	public static final int TYPE_MOMENT = 1;
	private static final int TYPE_DEFAULT = 0;
	private static final String PARAMS_TYPE = "params_type";
	/**
	 * Static, so it is shared by every instance: each newInstance call and each restore overwrites
	 * it, and any instance reads the value written last.
	 */
	private static int mType = TYPE_DEFAULT;
	private int pagerPosition;
	FixedTouchViewPager mViewPager;
	private ImageViewagerAdapter imageViewagerAdapter;
	/**
	 * Must hold the same URLs in the same order as the adapter's list, because onPageSelected
	 * indexes this list with the adapter's page position.
	 */
	private List<String> allUrl = new ArrayList<String>();
	private OnImageChangeListener mListener;
	private GalleryImageDetailFragment.OnImageClickListener imageClick;
	
	
	/**
	 * dec is the index of the page to show first, and the type is forced to TYPE_DEFAULT, which
	 * makes flushViewPager send a statistic when that index is 0.
	 */
	public static ImagePagerFragment newInstance(ArrayList<String> urls, int dec) {
		mType = TYPE_DEFAULT;
		ImagePagerFragment imagePagerFragment = new ImagePagerFragment();
		Bundle b = new Bundle();
		b.putStringArrayList(PARAMS_URLS, urls);
		b.putInt(PARAMS_CUR_POS, dec);
		b.putInt(PARAMS_TYPE, mType);
		imagePagerFragment.setArguments(b);
		return imagePagerFragment;
	}

	/**
	 * Same as the two-argument factory, but with the type given by the caller (for example
	 * TYPE_MOMENT) instead of TYPE_DEFAULT.
	 */
	public static ImagePagerFragment newInstance(ArrayList<String> urls, int dec, int type) {
		mType = type;
		ImagePagerFragment imagePagerFragment = new ImagePagerFragment();
		Bundle b = new Bundle();
		b.putStringArrayList(PARAMS_URLS, urls);
		b.putInt(PARAMS_CUR_POS, dec);
		b.putInt(PARAMS_TYPE, mType);
		imagePagerFragment.setArguments(b);
		return imagePagerFragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	
		View root = inflater.inflate(R.layout.im_image_pager_layout, container, false);
		mViewPager = (FixedTouchViewPager) root.findViewById(R.id.pager);
		
		// On restore, the saved page index and type replace the arguments. The URL list falls back
		// to the original arguments if the saved list is missing, and stays the initial empty list
		// if both are null.
		if (savedInstanceState != null) {
			pagerPosition = savedInstanceState.getInt(STATE_POSITION);
			mType = savedInstanceState.getInt(PARAMS_TYPE, TYPE_DEFAULT);
			ArrayList<String> saved = savedInstanceState.getStringArrayList(PARAMS_URLS);
			if (saved == null) {
				saved = getArguments().getStringArrayList(PARAMS_URLS);
			}
			if (saved != null) {
				allUrl = saved;
			}
		} else {
			pagerPosition = getArguments().getInt(PARAMS_CUR_POS);
			mType = getArguments().getInt(PARAMS_TYPE, TYPE_DEFAULT);
			ArrayList<String> tp = getArguments().getStringArrayList(PARAMS_URLS);
			if (tp == null) {
				allUrl = new ArrayList<String>();
			} else {
				allUrl = tp;
			}
		}
		// The page listener must be attached before flushViewPager calls setCurrentItem, or a
		// non-zero start page would not reach onPageSelected and the listener.
		initReult();
		flushViewPager(allUrl);
		
		
		return root;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// State is written only after the view exists. The list is saved as a copy so that later
		// changes to allUrl do not touch the saved bundle.
		if (mViewPager != null) {
			outState.putInt(STATE_POSITION, mViewPager.getCurrentItem());
			outState.putInt(PARAMS_TYPE, mType);
			outState.putStringArrayList(PARAMS_URLS, new ArrayList<String>(allUrl));
		}
	}

	
	/**
	 * Builds a new adapter from the list and the click listener stored at this moment, so
	 * setImageClickListener has to be called before the view is created.
	 */
	private void flushViewPager(List<String> currentPagerUrl) {
		imageViewagerAdapter = new ImageViewagerAdapter(getChildFragmentManager(), currentPagerUrl, imageClick);
	
		mViewPager.setAdapter(imageViewagerAdapter);

	
		mViewPager.setCurrentItem(pagerPosition);
		// Selecting page 0 on a new adapter does not change the page, so onPageSelected does not
		// run, and firstNotify reports the first image in its place.
		if(pagerPosition ==0){
			if (mType== TYPE_DEFAULT) {
				CoreManager2.getCore(StatisticCore.class).sendEventStatistic(LoginUtil.getUid(), "1001", "0015");
			}
			firstNotify();
		}

	}

	/**
	 * Appends to both lists so that they stay the same length and order; the adapter must already
	 * exist, so this needs the view to be created.
	 */
	public void addToViewPager(List<String> currentPagerUrl) {
		allUrl.addAll(currentPagerUrl);
		imageViewagerAdapter.addData(currentPagerUrl);
	}

	public void addToFrontViewPager(List<String> currentPagerUrl) {
		int len = currentPagerUrl.size();
		allUrl.addAll(0, currentPagerUrl);
		imageViewagerAdapter.addData(0, currentPagerUrl);
		// Prepending shifts every index, so the current item moves by the number added to keep the
		// same image on screen. For example, if the current item is 1 and 3 URLs are prepended, it
		// jumps to 4 without animation.
		mViewPager.setCurrentItem(mViewPager.getCurrentItem() + len, false);
		
	}

	private void firstNotify() {
		// An empty list is skipped, since there is no image 0 to report.
		if (mListener != null && !allUrl.isEmpty()) {
			mListener.onImageChange(0, requestImgNum(), allUrl.get(0));
		}
	}

	public void setOnImageChangeListener(OnImageChangeListener l) {
		mListener = l;
	}

	/**
	 * onImageChange gets the page index, the adapter's page count and that page's URL.
	 * onNextRequest and onPrevRequest ask the owner to load more images near the end or the start.
	 */
	public interface OnImageChangeListener {
		public void onImageChange(int position, int totle, String currentImg);

		public void onNextRequest();

		public void onPrevRequest();

	}

	public void setCurrentPosition(int pos) {
		mViewPager.setCurrentItem(pos);
	}
	public void setCurrentImage(String image) {
		// If the image is not in the list, indexOf returns -1 and that value is passed to
		// setCurrentItem.
		mViewPager.setCurrentItem(allUrl.indexOf(image));
	}

	/**
	 * Each page selection sends a statistic, reports the page to the listener and, at the edge
	 * positions below, asks for more pages.
	 */
	public void initReult() {
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageSelected(int arg0) {
				Logger.info(this, "zs ---onPageSelected  CoreFactory arg0 " + arg0);
				CoreManager2.getCore(StatisticCore.class).sendEventStatistic(LoginUtil.getUid(), "1001", "0015");
				if (mListener != null) {

					mListener.onImageChange(arg0, requestImgNum(), allUrl.get(arg0));
					
				}
				// The load requests are posted to run after this selection callback returns, so
				// the owner can change the adapter without doing so inside it.
				if (isNextMoreThanTwo(arg0)) {
					mViewPager.post(new Runnable() {

						@Override
						public void run() {
							if (mListener != null) {
								mListener.onNextRequest();
							}
						}
					});
				}
				if (isPreMoreThanTwo(arg0)) {
					mViewPager.post(new Runnable() {

						@Override
						public void run() {
							if (mListener != null) {
								mListener.onPrevRequest();
							}
						}
					});
				}
			}
		});
	}

	/**
	 * True only when there are more than 2 pages and the index is the second-to-last. With 10
	 * pages, selecting index 8 triggers onNextRequest.
	 */
	private boolean isNextMoreThanTwo(int dec) {
		boolean reult = false;
		if (mViewPager.getAdapter() != null && mViewPager.getAdapter().getCount() > 2) {
			reult = dec == mViewPager.getAdapter().getCount() - 2;
		}
		return reult;
	}

	/**
	 * With more than 2 pages, only index 2 triggers a previous-page request. With 1 or 2 pages,
	 * every selection triggers one, and with no adapter or 0 pages, none does.
	 */
	private boolean isPreMoreThanTwo(int dec) {
		boolean reult = false;
		if (mViewPager.getAdapter() != null) {
			if (mViewPager.getAdapter().getCount() > 2) {
				reult = dec == 2;
			} else if (mViewPager.getAdapter().getCount() == 2 || mViewPager.getAdapter().getCount() == 1) {
				reult = true;
			}
		}
		return reult;
	}

	/**
	 * Gives the total passed to onImageChange: the adapter's page count, or 0 when no adapter is
	 * set.
	 */
	private int requestImgNum() {
		if (mViewPager.getAdapter() == null) {
			return 0;
		} else {
			return mViewPager.getAdapter().getCount();
		}
	}

	/**
	 * Read only when flushViewPager builds the adapter, so a listener set after the view is
	 * created has no effect on the current pages.
	 */
	public void setImageClickListener(GalleryImageDetailFragment.OnImageClickListener li) {
		imageClick = li;
	}

}
