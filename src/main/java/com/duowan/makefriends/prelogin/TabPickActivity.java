/*
 * Lets the user pick interest keywords from a fixed grid of tab views and submit the picks.
 * onCreate puts click handlers on every child of the tab container, then asks PreLoginModel for
 * the keyword config. When the get-keywords callback arrives, the list is read from the model, and
 * the first N TextView children get the N keywords, an index tag and an entry animation. Tapping a
 * tab toggles its selected state. The done button gathers the selected tabs through their tags,
 * sends them through the model and closes the screen.
 */
package com.duowan.makefriends.prelogin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.R;

import java.util.ArrayList;
import java.util.List;

import nativemap.java.Types;

public class TabPickActivity extends MakeFriendsActivity implements View.OnClickListener,PreLoginCallback.GetUserKeywordsReqCallback,PreLoginCallback.SetUserKeywordsReqCallback{

    private final static int DEFAULT_TABS_NUM = 16;
    /**
     * Obtained in onCreate; it serves both the keyword request and the submission of the picks.
     */
    private PreLoginModel mPreLoginModel;

    private RelativeLayout mTabsRoot;
    /**
     * Child count of the tab container, re-read by each loop that walks the children.
     */
    private int mTabsNum;

    /**
     * Keywords from the model in the order given; a tab's tag is an index into this list. It is
     * null until onGetUserKeywordsReq runs and non-null from then on.
     */
    private List<Types.SUserWordTabsInfo> mFavoriteKeyword;
    /**
     * Reused result: getSelectTabs clears and refills this list on each call and returns this same
     * object.
     */
    private List<Types.SUserWordTabsInfo> mSelectTabs = new ArrayList<Types.SUserWordTabsInfo>();

    /**
     * A null context starts nothing.
     */
    public static void navigateFrom(Context context){
        if(context!=null){
            Intent intent = new Intent(context,TabPickActivity.class);
            context.startActivity(intent);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ww_activity_tab_pick);
        mPreLoginModel = getModel(PreLoginModel.class);
        initView();
        initData();
    }

    private void initView() {
        mTabsRoot = (RelativeLayout) findViewById(R.id.tab_pick_activity_tabs);
        // Every child gets the toggle listener, including children that will get no keyword;
        // onClick ignores any child that is not a TextView.
        mTabsNum = mTabsRoot.getChildCount();
        for(int i = 0;i<mTabsNum;i++){
            mTabsRoot.getChildAt(i).setOnClickListener(this);
        }
        findViewById(R.id.tab_pic_activity_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selection is read once, when done is tapped, and the activity finishes right
                // after the send without waiting for onSetUserKeywordsReq.
                mPreLoginModel.sendSetUserKeywordsReq(getSelectTabs());
                TabPickActivity.this.finish();
            }
        });
    }


    private void initData() {
        mPreLoginModel.getFavoriteKeywordConfig();
    }

    private void initTabs(){
        // An empty or missing list leaves the layout untouched, so tabs keep the visibility set in
        // the layout file.
        if(mFavoriteKeyword == null || mFavoriteKeyword.size()==0){
            return;
        }
        mTabsNum = mTabsRoot.getChildCount();
        for(int i = 0;i<mTabsNum;i++){
            View textView = mTabsRoot.getChildAt(i);
            // The animations are loaded fresh for each child, so each view runs its own instance.
            Animation mTabAnimation = AnimationUtils.loadAnimation(this, R.anim.ww_anim_scale_alpha_nooffset);
            Animation mTabAnimation1 = AnimationUtils.loadAnimation(this, R.anim.ww_anim_scale_alpha);
            Animation mTabAnimation2 = AnimationUtils.loadAnimation(this, R.anim.ww_anim_scale_alpha_offset150);
            if(textView instanceof TextView){
                // Children are paired with keywords by position: with 5 keywords and 8 text
                // children, children 0 to 4 are filled and children 5 to 7 are left as laid out.
                if(i<mFavoriteKeyword.size()){
                    ((TextView) textView).setText(mFavoriteKeyword.get(i).keyword);
                    // The tag stores the list index, so getSelectTabs can map a selected view back
                    // to its keyword object.
                    textView.setTag(i);
                    mTabAnimation.setFillAfter(false);
                    textView.setVisibility(View.VISIBLE);
                    // Child index modulo 3 picks among the three animations in turn: children 0,
                    // 1, 2 and 3 get nooffset, offset150, plain and nooffset.
                    if(i%3==0){
                        textView.startAnimation(mTabAnimation);
                    } else if(i%3==1){
                        textView.startAnimation(mTabAnimation2);
                    }else if(i%3==2){
                        textView.startAnimation(mTabAnimation1);
                    }
                }

            }
        }
    }

    private List<Types.SUserWordTabsInfo> getSelectTabs(){
        if(mSelectTabs==null){
            mSelectTabs = new ArrayList<Types.SUserWordTabsInfo>();
        }
        mSelectTabs.clear();
        mTabsNum = mTabsRoot.getChildCount();
        for(int i = 0;i<mTabsNum;i++){
            View textView = mTabsRoot.getChildAt(i);
            if(textView instanceof TextView){
                // Only selected TextViews are collected, in child order; a selected tab needs the
                // Integer tag set by initTabs for the index lookup.
                if(textView.isSelected()){
                    int index = (Integer)textView.getTag();
                    Types.SUserWordTabsInfo info = mFavoriteKeyword.get(index);
                    if(info!=null){
                        mSelectTabs.add(info);
                    }
                }
            }
        }
        return mSelectTabs;
    }

    @Override
    public void onClick(View v) {
        if(v instanceof TextView){
            // Each tap flips the selection; the views' selected state is the only record of the
            // user's picks.
            v.setSelected(!v.isSelected());
        }
    }

    @Override
    public void onSetUserKeywordsReq() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A first Back press is consumed, so Back does not leave this screen; key repeats still go
        // to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onGetUserKeywordsReq() {
        // A null result from the model is replaced with an empty list, which initTabs treats as
        // nothing to show.
        mFavoriteKeyword = mPreLoginModel.getFavoriteKeyword();
        if (mFavoriteKeyword==null){
            mFavoriteKeyword = new ArrayList<Types.SUserWordTabsInfo>();
        }
        initTabs();
    }
}
