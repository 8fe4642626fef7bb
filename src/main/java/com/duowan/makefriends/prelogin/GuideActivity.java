/*
 * Paged image tour. Opening it stores the current app version under GUIDE_KEY through the
 * pre-login model, and the SPLASH_TYPE extra chooses between a four-page set and a shorter update
 * set. A ViewPager fed by the inner adapter builds each page. The page listener moves a row of
 * pointer dots and ends the tour when the user keeps dragging past the last page, and the button
 * on the last page ends it too. Both endings finish this activity and open LoginActivity when the
 * pre-login model reports login type 1.
 */
package com.duowan.makefriends.prelogin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.CommonModel;
import com.duowan.makefriends.common.util.VersionUtils;
import com.duowan.makefriends.vl.VLApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class GuideActivity extends MakeFriendsActivity {

    /**
     * Any pageType other than UPDATE_TYPE gives the four-page tour.
     */
    public static void navigateFrom(Context ctx, int pageType) {
        Intent intent = new Intent(ctx, GuideActivity.class);
        intent.putExtra(SPLASH_TYPE, pageType);
        ctx.startActivity(intent);
    }

    private boolean isExit = false;
    public static final String GUIDE_KEY = "guide_view";
    public static final int NORMAL_TYPE = 0;
    public static final int UPDATE_TYPE = 1;
    public static final String SPLASH_TYPE = "splashType";
    public static final String TRANSITIONAL_TYPE = "transitional";

    /**
     * Read from the intent in onCreate; a missing extra leaves it 0, which equals NORMAL_TYPE.
     */
    private int type = 0;
    private static int NEW_USER_GUIDE_PAGE_COUNT = 4;
    private static int OLD_USER_GUIDE_PAGE_COUNT = 2;
    /**
     * Number of pages actually shown. It is set in onCreate before the adapter is attached, and it
     * is read by the adapter, the page listener and the last-page button checks.
     */
    private int pageCount = NEW_USER_GUIDE_PAGE_COUNT;
    /**
     * Pointer dots in page order. The list always holds four, and any beyond pageCount are hidden.
     */
    private List<ImageView> imageViewPoints = new ArrayList<ImageView>();

    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        setContentView(R.layout.activity_guide);
        if (getIntent() != null) {
            type = getIntent().getIntExtra(SPLASH_TYPE, 0);
        }
        // The setting is written as soon as the tour opens, so it is stored even if the user
        // leaves before the last page.
        getModel(PreLoginModel.class).setSetting(GUIDE_KEY, VersionUtils.getAppVersion(this));
        ViewPager guideVP = (ViewPager) findViewById(R.id.vp_guide);

        imageViewPoints.add((ImageView) findViewById(R.id.iv_pointer_1));
        imageViewPoints.add((ImageView) findViewById(R.id.iv_pointer_2));
        imageViewPoints.add((ImageView) findViewById(R.id.iv_pointer_3));
        imageViewPoints.add((ImageView) findViewById(R.id.iv_pointer_4));

        // Example: UPDATE_TYPE gives 2, so the loop below hides the dots at indices 2 and 3;
        // NORMAL_TYPE gives 4 and hides none.
        pageCount = (type == UPDATE_TYPE) ? OLD_USER_GUIDE_PAGE_COUNT : NEW_USER_GUIDE_PAGE_COUNT;
        for (int i = pageCount; i < imageViewPoints.size(); i++) {
            imageViewPoints.get(i).setVisibility(View.GONE);
        }

        // A limit equal to the page count keeps every page alive on both sides, so pages are not
        // rebuilt while paging back and forth.
        guideVP.setOffscreenPageLimit(pageCount);
        guideVP.setAdapter(new ViewPagerAdapter());
        guideVP.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            // onPageScrolled is called repeatedly, so count makes the finish below run once.
            // scrolling is true only while the user drags, which is state 1.
            int count = 0;
            boolean scrolling = false;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                //不加前面的滚动判断翻到最后一页就会跳过了
                if (position == pageCount - 1
                        && positionOffset == 0
                        && count == 0 && scrolling) {
                    // Example with 4 pages: dragging on index 3 toward a next page that does not
                    // exist keeps position 3 and offset 0 while scrolling is true, so this runs
                    // once. Settling on index 3 after a swipe has scrolling false and does
                    // nothing.
                    count++;
                    finish();
                    // Only login type 1 opens LoginActivity after the tour; for other values the
                    // tour just closes.
                    if (VLApplication.instance().getModel(PreLoginModel.class).getLoginType() == 1) {
                        Intent intent = new Intent(GuideActivity.this, LoginActivity.class);
                        startActivity(intent);
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Repaints each visible dot: the selected one gets the highlighted drawable and
                // the rest get the plain circle. Looping to pageCount rather than the list size
                // leaves hidden dots untouched.
                for (int i = 0; i < pageCount; i++) {
                    if (i == position) {
                        imageViewPoints.get(position).setImageResource(R.drawable.guide_pointer_selecter_ic);
                    } else {
                        imageViewPoints.get(i).setImageResource(R.drawable.circle_pointer_ic);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                scrolling = state == 1;
            }
        });


    }

    /**
     * Inflates a fresh page layout for each position and picks its image from type and position.
     * The action button is visible only on the final image of each set.
     */
    private class ViewPagerAdapter extends PagerAdapter {

        public ViewPagerAdapter() {
        }

        @Override
        public int getCount() {
            return pageCount;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // Pages are keyed by the View itself, because instantiateItem returns the inflated
            // view as the key object.
            return view == o;
        }

        @Override
        public void destroyItem(ViewGroup container, int position,
                                Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View content;
            content = LayoutInflater.from(container.getContext())
                    .inflate(R.layout.prelogin_guide_layout, null);
            ImageView imageView = (ImageView) content.findViewById(R.id.iv_guide);
            ImageView btnImage = (ImageView) content.findViewById(R.id.iv_guide_btn);
            int imgId;
            final boolean isUpdate = type == UPDATE_TYPE;
            if (isUpdate) {
                if (position == 0) {
                    imgId = R.drawable.guide_old_0;
                    btnImage.setVisibility(View.GONE);
                } else if (position == 1) {
                    imgId = R.drawable.guide_old_1;
                    btnImage.setVisibility(View.GONE);
                } else {
                    imgId = R.drawable.guide_old_2;
                    btnImage.setVisibility(View.VISIBLE);
                }
            } else {
                if (position == 0) {
                    imgId = R.drawable.guide_new_0;
                    btnImage.setVisibility(View.GONE);
                } else if (position == 1) {
                    imgId = R.drawable.guide_new_1;
                    btnImage.setVisibility(View.GONE);
                } else if (position == 2) {
                    imgId = R.drawable.guide_new_2;
                    btnImage.setVisibility(View.GONE);
                } else {
                    imgId = R.drawable.guide_new_3;
                    btnImage.setVisibility(View.VISIBLE);
                }
            }
            imageView.setImageResource(imgId);

            // The listener is set on every page but acts only on the last one. It repeats the page
            // listener's finish and LoginActivity step, so tapping the button ends the tour the
            // same way as dragging past the end.
            btnImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (position == pageCount - 1) {
                        finish();
                        if (VLApplication.instance().getModel(PreLoginModel.class).getLoginType() == 1) {
                            Intent intent = new Intent(GuideActivity.this, LoginActivity.class);
                            startActivity(intent);
                        }
                    }
                }
            });
            container.addView(content);
            return content;
        }
    }

    /**
     * Same double-back-to-exit as the welcome screen: the first press shows the hint and arms
     * isExit, which a Timer thread clears after 1500 ms. A second press before then exits the
     * process. The back key is always consumed, so one press never closes the tour alone.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isExit) {
                getModel(CommonModel.class).exitProcess(this);
            } else {
                isExit = true;
                Toast.makeText(this, R.string.main_back_bnt_toast_tip, Toast.LENGTH_SHORT).show();
                Timer mTimer = new Timer();
                mTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        isExit = false;
                    }
                }, 1500);

            }
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
