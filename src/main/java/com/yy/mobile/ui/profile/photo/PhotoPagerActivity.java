/*
 * Shows a swipeable pager of photos built from a generated JSON array. setupViews fills the array
 * with 100 entries, each holding a pUrl, and hands it to PhotoPagerAdapter together with this
 * activity. A caption and two buttons sit alongside the pager. The buttons only show short toasts,
 * and the page listener's callbacks are empty, so nothing else on screen changes with the page.
 */
package com.yy.mobile.ui.profile.photo;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.duowan.mobile.R;
import com.yy.mobile.util.log.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

public class PhotoPagerActivity extends Activity {
    private static final String TAG = "PhotoPagerActivity";

    /**
     * Number of entries generated. It exceeds the five stored URLs, so addresses repeat across the
     * array.
     */
    private static final int PHOTO_COUNT = 100;
    private JSONArray mJsonArray;
    private ViewPager mViewPager;
    private PhotoPagerAdapter mViewPagerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_photo_viewpager);

        setupViews();
    }

    private void setupViews() {
        mJsonArray = new JSONArray();
        for (int i = 0; i < PHOTO_COUNT; i++) {
            JSONObject object = new JSONObject();
            // An entry whose put or add fails is logged and skipped, which leaves the array
            // shorter than PHOTO_COUNT.
            try {
                object.put("pUrl", getPhotoUrl(i));
                mJsonArray.put(object);
            } catch (Throwable e) {
                Logger.error(TAG, e);
            }
        }

        TextView textView = (TextView) findViewById(R.id.photo_Info);
        // Set once here. With the empty page listener, it keeps showing the first photo's label on
        // every page.
        textView.setText("照片 1");
        textView.setTextColor(Color.WHITE);

        mViewPager = (ViewPager) findViewById(R.id.photo_viewpager);
        mViewPagerAdapter = new PhotoPagerAdapter(PhotoPagerActivity.this, mJsonArray);
        mViewPager.setAdapter(mViewPagerAdapter);

        // 设置ViewPager Change Listener
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrolled(int state, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        Button downloadButton = (Button) findViewById(R.id.photo_download_btn);
        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(PhotoPagerActivity.this, "DowanloadButton clicked!", Toast.LENGTH_SHORT).show();
            }
        });

        Button shareButton = (Button) findViewById(R.id.photo_share_btn);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(PhotoPagerActivity.this, "ShareButton clicked!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private String getPhotoUrl(int index) {
        String[] urls = {
                "http://photos.example/group10/M00/04/61/3oZCbE_j5V8AAAAAAAA2YXSJ2_U084_min.jpg",
                "http://photos.example/group16/M00/14/AA/d7wtWVGtocYAAAAAAAApmTIQ8gI236.jpg",
                "http://photos.example/group16/M00/69/B8/d7wtWVH6nAwAAAAAAAA4ZiPtY-s448.jpg",
                "http://photos.example/group16/M00/69/B8/d7wtWVH6m-4AAAAAAAA6wUZCo_4708.jpg",
                "http://photos.example/group16/M00/5F/46/d7wtWVHxgWsAAAAAAABKWz7b03g530.jpg"
        };

        // The index wraps over the five URLs: index 7 gives 7 % 5 = 2, the third URL, and index 99
        // gives 4, the fifth.
        return urls[index % (urls.length)];
    }

}
