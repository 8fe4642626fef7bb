/*
 * Shows several images in a swipeable pager. The list comes from a JSON string extra. onCreate
 * parses the data, binds the title bar, and then creates the pager at the requested start index. A
 * change listener keeps a position indicator in the title bar current. Tapping an image or
 * pressing the back button closes the screen.
 */
package com.yy.mobile.ui.common;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.duowan.mobile.R;
import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.gallery.GalleryImageDetailFragment;
import com.yy.mobile.ui.gallery.ImagePagerFragment;
import com.yy.mobile.ui.widget.SimpleTitleBar;
import com.yy.mobile.util.CheckUtils;
import com.yy.mobile.util.log.Logger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MultiPhotoDisplayActivity extends BaseActivity{
    public static final String LOG_TAG = "MultiPhotoDisplayActivity" ;
    public static final String EXTRA_JSON_STR = "img_json_str";


    private SimpleTitleBar mTitleBar;
    private TextView indicator;
    private String mPhotoUrl;
    private ArrayList<String> allUrl = new ArrayList<String>();
    private int showIndex = 0 ;
    ImagePagerFragment mImagePagerFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView( R.layout.layout_multi_photo_display  );
        initData();
        initView();
        initListener();
        // The order matters: initData fills allUrl and showIndex, and initView finds mTitleBar,
        // before the pager and its listener use them.
        initPager(allUrl,showIndex) ;
    }

    /**
     * The expected JSON is an object with an optional "defaultIndex" and a "photos" array of
     * objects, each holding "imgUrl". Any parse failure is only logged. Entries added before the
     * failure stay in the list, and an empty extra leaves the list empty at index 0.
     */
    private void initData() {
        try {
            String jsonStr = getIntent().getStringExtra(EXTRA_JSON_STR);
            if(!CheckUtils.isEmpty(jsonStr))
            {
                JSONObject jsonObject = new JSONObject(jsonStr);
                // optInt yields 0 when the key is missing, and negative values are clamped to 0
                // below.
                showIndex = jsonObject.optInt("defaultIndex");
                if(showIndex < 0)
                    showIndex = 0;
                // getJSONArray throws if "photos" is missing, which lands in the catch below.
                JSONArray jsonArray = jsonObject.getJSONArray("photos");
                allUrl.clear();
                for(int index = 0; index < jsonArray.length(); index++){
                    JSONObject js = jsonArray.getJSONObject(index);
                    allUrl.add(js.optString("imgUrl"));
                }
            }
        } catch(Throwable e) {
            Logger.error(this,"[MultiPhotoDisplayActivity].e="+e);
        }
    }

    private void initView(){
        mTitleBar = (SimpleTitleBar)findViewById( R.id.title_bar );
    }

    private void initListener() {
        mTitleBar.setLeftImageButton( R.drawable.icon_nav_back, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        } ) ;
    }

    private void initPager( ArrayList<String> data, int startIndex){
        mImagePagerFragment = ImagePagerFragment.newInstance( data, startIndex);
        mImagePagerFragment.setImageClickListener( new GalleryImageDetailFragment.OnImageClickListener() {
            @Override
            public void onImageClick() {
                finish();
            }

            @Override
            public void onImageLongClick() {

            }
        });
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.pager, mImagePagerFragment)
                .commitAllowingStateLoss();
        // The change listener is attached right after the fragment is created, before any page
        // change can be reported.
        initReult();
    }

    private void initReult( ){
        mImagePagerFragment.setOnImageChangeListener(new ImagePagerFragment.OnImageChangeListener(){

            @Override
            public void onImageChange(int position, int imageCount, String imageUrl) {
                if(allUrl != null && allUrl.size() > 0){
                    // Positions are zero-based, so the first of 5 images passes 1 and 5 to the
                    // indicator format string.
                    CharSequence text = getString(R.string.viewpager_indicator, position + 1, imageCount);
                    // setCenterTitle returns the TextView used for the title, which is kept as the
                    // indicator.
                    indicator = mTitleBar.setCenterTitle( text.toString());
                    indicator.setText(text);
                    // The position is clamped to the last URL, so position 5 with 5 URLs reads
                    // index 4.
                    if(position >= allUrl.size()) {
                        position = allUrl.size() -1;
                    }
                    mPhotoUrl = allUrl.get( position ) ;
                }
            }

            @Override
            public void onPrevRequest() {
            }

            @Override
            public void onNextRequest() {
            }
        });
    }
}
