/*
 * Sets up a gallery screen. onCreate inflates the gallery layout, then initTitle gives the title
 * bar a back button that finishes the activity and a title from string resources. initView then
 * looks up the pull-to-refresh list and the create-gallery and upload buttons. Both run after
 * setContentView, because findViewById needs the inflated layout.
 */
package com.yy.mobile.ui.profile.user;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.duowan.mobile.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.profile.anchor.AnchorGalleryListAdapter;
import com.yy.mobile.ui.widget.SimpleTitleBar;
import com.yy.mobile.ui.widget.StatusLayout;

/**
 * 用户发现公共相册Acivity
 */
public class UserCommonPhotoCenterActivity extends BaseActivity {

    private SimpleTitleBar mTitleBar;
    private StatusLayout mLayout;
    private PullToRefreshListView mMainGalleryList;
    private Button mUploadBtn, mCreateGalleryBtn;
    private TextView mEmptyViewTips;
    private TextView mUploadProgress;

    private View mOperatorView;

    private AnchorGalleryListAdapter mGalleryAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_new_userinfo_gallery);
        initTitle();
        initView();

    }

    public void initTitle() {
        mTitleBar = (SimpleTitleBar) findViewById(R.id.title_bar);
        mTitleBar.setLeftButton(R.drawable.icon_nav_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The title text is loaded from resources, so it follows the device locale.
        mTitleBar.setTitlte(getResources().getString(R.string.str_userinfo_gallery_name));
    }

    /**
     * Looks up the list and two buttons by id; each field holds null if the layout lacks that id.
     */
    public void initView() {
        mMainGalleryList = (PullToRefreshListView) findViewById(R.id.anchor_gallery_main_list);
        mCreateGalleryBtn = (Button) findViewById(R.id.anchor_gallery_main_create_gallery);
        mUploadBtn = (Button) findViewById(R.id.anchor_gallery_main_upload_picture);
    }
}
