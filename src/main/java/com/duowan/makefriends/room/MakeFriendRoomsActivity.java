/*
 * Lists dating rooms page by page in a pull-to-refresh list. Opening the screen, pulling down or
 * tapping reload calls query(true), which restarts at page 0. Pulling up calls query(false), which
 * asks for the page held in page. The list view is built in code and handed to LoadingAnimator as
 * its content, and the header and footer spinners are reset after every response.
 */
package com.duowan.makefriends.room;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.MFTitle;
import com.duowan.makefriends.common.VLListFooterCommon;
import com.duowan.makefriends.common.VLListHeaderCommon;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.main.MainModel;
import com.duowan.makefriends.main.data.SmallRoom;
import com.duowan.makefriends.main.util.RefreshNetworkVLResHandler;
import com.duowan.makefriends.main.widget.CommonViewFactory;
import com.duowan.makefriends.main.widget.LoadingAnimator;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.vl.VLListView;

import java.util.List;

public class MakeFriendRoomsActivity extends MakeFriendsActivity  {

    private LoadingAnimator loadingAnimator;
    /**
     * Next page number to request. It goes back to 0 on a fresh load and grows by one only after a
     * non-empty page.
     */
    private int page;
    private VLListView mListView;

    /**
     * Convenience launcher that starts this screen from any context.
     */
    public static void navigateFrom(Context context){
        Intent intent = new Intent(context, MakeFriendRoomsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ww_loading_animator);
        MFTitle mfTitle = (MFTitle)findViewById(R.id.title);
        mfTitle.setLeftBtn(R.drawable.ww_common_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mfTitle.setTitle(R.string.ww_make_friend);

        // The list is created here instead of being taken from the layout; createContentView
        // returns it so that the loading animator can show it in place of the loading view.
        mListView = new VLListView(this);
        mListView.listView().setSelector(R.drawable.ww_common_empty_list_selector);
        mListView.listView().setDrawSelectorOnTop(false);
        mListView.listView().setCacheColorHint(getResources().getColor(R.color.ww_transparent));
        mListView.listView().setDivider(null);
        mListView.listView().setScrollingCacheEnabled(false);

        VLListHeaderCommon listHeader = new VLListHeaderCommon(0);
        listHeader.setPullDownRefreshListener(new VLListHeaderCommon.PullDownRefreshListener() {
            @Override
            public void onPullDownRefresh() {
                query(true);
            }
        });
        mListView.setListHeader(listHeader);

        VLListFooterCommon listFooter = new VLListFooterCommon();
        listFooter.setPullUpRefreshHandler(new VLListFooterCommon.PullUpRefreshHandler() {
            @Override
            public void onPullUpToRefresh() {
                query(false);
            }
        });
        mListView.setListFooter(listFooter);
        loadingAnimator = (LoadingAnimator) findViewById(R.id.list_loading_animator);
        loadingAnimator.setViewFactory(new CommonViewFactory(this) {
            @Override
            protected void reload() {
                query(true);
            }

            @Override
            protected View createContentView(Context context) {
                return mListView;
            }
        });
        // Shows the loading state before the first request; showContentView replaces it with the
        // list once data arrives.
        loadingAnimator.showLoading();
        query(true);
    }

    /**
     * Example: two non-empty loads leave page at 2. An empty page leaves it unchanged, so the next
     * pull-up asks for the same page again. A pull-down sets it back to 0.
     */
    private void query(final boolean first) {
        if (first) {
            page = 0;
        }
        VLApplication.instance().getModel(MainModel.class).queryDatingRoomList(page, true, new RefreshNetworkVLResHandler(this, this){
            @SuppressWarnings("unchecked")
            @Override
            protected void handler(boolean hasError) {
                super.handler(hasError);
                if(hasError){
                    // the second element of the response parameters holds the room list
                    List<SmallRoom> allLiveBeauties = (List<SmallRoom>) ((Object[]) param())[1];
                    // page advances only when rooms came back, so an empty result doesn't skip a
                    // page.
                    if(!FP.empty(allLiveBeauties)){
                        page++;
                    }
                    showContentView(allLiveBeauties, first);
                }
                // Runs whatever the outcome, so the pull-down and pull-up indicators always stop
                // after a response.
                reSet();
            }
        });

    }

    private void reSet(){
        mListView.getListHeader().reset();
        mListView.getListFooter().reset();
    }

    /**
     * A first load switches the animator from loading to content and clears the old rows before
     * committing with mode 0. Later pages keep the existing rows and commit with mode 2.
     */
    public void showContentView(List<SmallRoom> allLiveBeauties, boolean first){
        if(first){
            loadingAnimator.showContent();
            mListView.dataClear();
        }

        if(first){
            mListView.dataCommit(0);
        }else{
            mListView.dataCommit(2);
        }
    }
}
