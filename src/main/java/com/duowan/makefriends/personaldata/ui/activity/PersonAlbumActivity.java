/*
 * Hosts a ViewPager with a single page, a PhotoAlbumFragment for the uid in the start intent. The
 * header switches between a normal title with an edit button and an edit-mode title. The edit
 * button is hidden unless the uid is the logged-in user's. Tapping edit switches the header to
 * edit mode and puts the fragment in mode 1. The fragment's complete or cancel callback switches
 * the header back and sets mode 0.
 */
package com.duowan.makefriends.personaldata.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.duowan.makefriends.common.fragmentation.BaseSupportActivity;
import com.duowan.makefriends.common.provider.login.api.ILogin;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.personaldata.R;
import com.duowan.makefriends.personaldata.R;
import com.duowan.makefriends.personaldata.ui.fragment.PhotoAlbumFragment;

import java.util.ArrayList;
import java.util.List;

public class PersonAlbumActivity extends BaseSupportActivity {

    @BindView(R.id.ww_allmedia_viewpager)
    ViewPager viewPager; // all photos

    @BindView(R.id.ww_allmedia_edit_tv)
    View editBtn;
    @BindView(R.id.ww_allmedia_photo_rb)
    View photoTitle;
    @BindView(R.id.ww_allmedia_edit_title_tv)
    View editPhotoTitle;


    private PhotoAlbumFragment photoAlbumFragment;

    /**
     * Backs the pager adapter; setupViewPager adds the single album fragment.
     */
    private List<Fragment> fragments = new ArrayList<>();

    public static void start(Context context, long uid) {
        Intent i = new Intent(context, PersonAlbumActivity.class);
        Bundle bundle = new Bundle();
        bundle.putLong("uid", uid);
        i.putExtras(bundle);
        context.startActivity(i);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        containerId = 1;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pd_activity_all_media);
        ButterKnife.bind(this);

        // With no extras the uid stays 0, and the album fragment is still created for uid 0.
        long uid = 0;
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            uid = bundle.getLong("uid");
        }

        // only the owner of the album may edit it
        if (uid != Transfer.getImpl(ILogin.class).getMyUid()) {
            editBtn.setVisibility(View.GONE);
        }

        setupViewPager(uid);
    }

    private void setupViewPager(long uid) {
        photoAlbumFragment = PhotoAlbumFragment.newInstance(uid);
        // Complete and cancel both return the header and the fragment to normal mode; this screen
        // reacts to them identically.
        photoAlbumFragment.setEditListener(new PhotoAlbumFragment.EditListener() {
            @Override
            public void onEditComplete() {
                setEditMode(false);
                photoAlbumFragment.setMode(0);
            }

            @Override
            public void onEditCancel() {
                setEditMode(false);
                photoAlbumFragment.setMode(0);
            }
        });
        fragments.add(photoAlbumFragment);

        // getCount and getItem read the fragments list directly, so the pager shows exactly what
        // that list holds.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override public int getCount() {
                return fragments.size();
            }

            @Override public Fragment getItem(int position) {
                return fragments.get(position);
            }
        });
        viewPager.setCurrentItem(0);
    }

    @OnClick(R.id.ww_allmedia_edit_tv)
    public void onEditClick(View view) {
        setEditMode(true);
        // Mode 1 puts the album fragment into editing; the listener set above restores mode 0.
        photoAlbumFragment.setMode(1);
    }

    @OnClick(R.id.iv_back)
    public void onBackBtnClick(View view) {
        finish();
    }

    /**
     * Keeps the three header views consistent: in edit mode only the edit title shows, otherwise
     * the edit button and the normal title show.
     */
    private void setEditMode(boolean isEditMode) {
        if (isEditMode) {
            editBtn.setVisibility(View.GONE);
            photoTitle.setVisibility(View.GONE);
            editPhotoTitle.setVisibility(View.VISIBLE);
        } else {
            editBtn.setVisibility(View.VISIBLE);
            photoTitle.setVisibility(View.VISIBLE);
            editPhotoTitle.setVisibility(View.GONE);
        }
    }
}
