/*
 * Shows the list of fans of one user, whose uid comes from the launching intent, and loads them
 * from SmallRoomFansModel in pages of `limit` uids starting at `offset`. onCreate asks for the fan
 * count, which becomes the title, and for the first page. Pull-up and the failure view's reload
 * send further page requests, and each list request first arms the shared 10-second timeout block.
 * sendQueryFansReq drops any reply that arrives after that block has fired, and otherwise picks a
 * failure, empty or content state depending on whether this was the first page. Base-info
 * notifications only redraw the list, so VLFansType rows can swap their placeholders for names
 * once the info arrives.
 */
package com.duowan.makefriends.person.fans;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.MFTitle;
import com.duowan.makefriends.common.VLListFooterCommon;
import com.duowan.makefriends.common.ui.widget.EmptyView;
import com.duowan.makefriends.common.util.DimensionUtil;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.main.widget.CommonViewFactory;
import com.duowan.makefriends.main.widget.LoadingAnimator;
import com.duowan.makefriends.vl.VLBlock;
import com.duowan.makefriends.vl.VLListView;
import com.duowan.makefriends.vl.VLScheduler;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import java.util.List;

import nativemap.java.Core;
import nativemap.java.SmallRoomFansModel;
import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;
import nativemap.java.callback.SmallRoomFansModelCallback;

public class FansListActivity extends MakeFriendsActivity implements VLListFooterCommon.PullUpRefreshHandler,
        NativeMapModelCallback.UserBaseInfoFetchedNotification, SmallRoomFansModelCallback.SendQueryFansCountReqCallback,
        SmallRoomFansModelCallback.SendQueryFansReqCallback{

    private static final String TAG = "FansListActivity";
    private EmptyView mEmptyView;
    private MFTitle mTitle;
    private VLListView mListView;
    private LoadingAnimator mAnimator;
    /**
     * Number of fan uids appended so far. It is both the start index of the next page request and
     * the marker for the first page (0). For example, two full pages move it 0 → 20 → 40.
     */
    private int offset = 0;
    private int limit = 20;
    private long mUid;
    /**
     * Timeout for one list request, in milliseconds (10 s).
     */
    private final int TIMEOUT = 10 * 1000;
    /**
     * Cleared before each list request and set only by the timeout block, so it decides whether a
     * reply still counts.
     */
    private boolean isLoadFansListTimeout = false;
    /**
     * Armed before every list request. It acts only when process receives false: it sets the flag
     * that makes sendQueryFansReq ignore the late reply, then shows the failure view if no page
     * has loaded yet (offset 0), or stops the footer spinner if some pages are already shown.
     */
    private VLBlock loadFansListTimeout = new VLBlock() {
        @Override
        protected void process(boolean isTimeOut) {
            if(!isTimeOut) {
                isLoadFansListTimeout = true;
                Toast.makeText(FansListActivity.this, R.string.ww_query_timeout, Toast.LENGTH_LONG).show();
                if(offset == 0) {
                    mAnimator.showFailure();
                } else {
                    mListView.getListFooter().reset();
                }
            }
        }
    };

    public static final String KEY_UID = "uid";

    /**
     * Puts the uid into the intent under KEY_UID, which onCreate reads back; any value other than
     * -1 is accepted there.
     */
    public static void navigateFrom(Context context, long mUid) {
        Intent intent = new Intent(context, FansListActivity.class);
        intent.putExtra(KEY_UID, mUid);
        context.startActivity(intent);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ww_activity_fans_list);
        // Registers for model callbacks and notifications; onDestroy unregisters both.
        Core.addCallback(this);
        NotificationCenter.INSTANCE.addObserver(this);

        mTitle = (MFTitle) findViewById(R.id.mf_title);
        mTitle.setLeftBtn(R.drawable.ww_common_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Intent intent = getIntent();
        // On a missing intent or a uid of -1, onCreate returns before the animator is set up or
        // any request is sent, leaving only the title bar.
        if (null == intent) {
            LogFacade.error(TAG, "get null intent onCreate");
            return;
        }
        mUid = intent.getLongExtra(KEY_UID, -1);
        if (mUid == -1) {
            LogFacade.error(TAG, "get error uid onCreate");
            return;
        }

        mAnimator = (LoadingAnimator) findViewById(R.id.animator);
        initLoadingAnimator();

        // The count request has no timeout; its reply only sets the title text.
        SmallRoomFansModel.sendQueryFansCountReq(mUid, this);
        // The flag must be cleared before the timeout is armed and the request sent, or a reply to
        // this request would be dropped as late.
        isLoadFansListTimeout = false;
        VLScheduler.instance.schedule(TIMEOUT, 0, loadFansListTimeout);
        SmallRoomFansModel.sendQueryFansReq(mUid, offset, limit, this);
        mAnimator.showLoading();

    }

    @Override
    protected void onDestroy() {
        Core.removeCallback(this);
        NotificationCenter.INSTANCE.removeObserver(this);
        super.onDestroy();
    }

    /**
     * Creates the empty view and the list with a pull-up footer, then gives the animator a view
     * factory that returns them as its empty and content views.
     */
    private void initLoadingAnimator() {
        mEmptyView = new EmptyView(this);
        mEmptyView.changeEmptyTheme(12);

        mListView = new VLListView(this);
        mListView.listView().setDivider(null);
        // The divider drawable is set to null, but a 1dp divider height is still kept as spacing
        // between rows.
        mListView.listView().setDividerHeight(DimensionUtil.dipToPx(1));
        mListView.listView().setSelector(R.drawable.ww_common_empty_list_selector);
        mListView.listView().setHeaderDividersEnabled(false);

        VLListFooterCommon myListFooter = new VLListFooterCommon();
        myListFooter.setPullUpRefreshHandler(this);
        mListView.setListFooter(myListFooter);

        mAnimator.setViewFactory(new CommonViewFactory(this) {
            @Override
            protected void reload() {
                // Retry from the failure view: it starts over from offset 0 with a freshly armed
                // timeout.
                mAnimator.showLoading();
                offset = 0;
                isLoadFansListTimeout = false;
                VLScheduler.instance.schedule(TIMEOUT, 0, loadFansListTimeout);
                SmallRoomFansModel.sendQueryFansReq(mUid, offset, limit, FansListActivity.this);
            }

            @Override
            protected View createContentView(Context context) {
                return mListView;
            }

            @Override
            protected View createEmptyView(Context context) {
                return mEmptyView;
            }
        });
    }

    @Override
    public void onPullUpToRefresh() {
        isLoadFansListTimeout = false;
        VLScheduler.instance.schedule(TIMEOUT, 0, loadFansListTimeout);
        SmallRoomFansModel.sendQueryFansReq(mUid, offset, limit, this);
    }

    @Override
    public void sendQueryFansCountReq(Types.TRoomResultType result, long fansLongid, int fansCount) {
        if(result != Types.TRoomResultType.kRoomResultTypeOk) {
            LogFacade.error(TAG, "queryFansCount with result: %s, count: %d", result.name(), fansCount);
            fansCount = 0;
        }
        if(fansLongid != mUid) {
            LogFacade.error(TAG, "queryFansCount with wrong uid, uid:%d, mUid:%d", fansLongid, mUid);
            fansCount = 0;
        }
        LogFacade.info(TAG, "queryFansCount with count:%d", fansCount);
        mTitle.setTitle(getString(R.string.ww_fans, fansCount));
    }

    @Override
    public void sendQueryFansReq(Types.TRoomResultType result, List<Long> fansuids) {
        // This reply came after the timeout fired; it is dropped, and the flag stays set until the
        // next request clears it.
        if(isLoadFansListTimeout){
            LogFacade.error(TAG, "queryUserFans timeout offset: %d", offset);
            return;
        }
        // The reply arrived in time, so the pending timeout is cancelled and the footer spinner
        // reset before the result is handled.
        VLScheduler.instance.cancel(loadFansListTimeout, false);
        mListView.getListFooter().reset();
        if(result != Types.TRoomResultType.kRoomResultTypeOk) {
            LogFacade.error(TAG, "queryUserFans with error: %s, offset: %d", result.name(), offset);
            // On failure or an empty list, offset 0 switches the whole view to the failure or
            // empty state, while later pages only show a toast and keep the rows already loaded.
            if(offset == 0) {
                mAnimator.showFailure();
            } else {
                Toast.makeText(this, R.string.ww_main_load_failed, Toast.LENGTH_LONG).show();
            }
        }
        else if(FP.empty(fansuids)) {
            LogFacade.info(TAG, "queryUserFans with empty list with offset:%d", offset);
            if(offset == 0) {
                mAnimator.showEmpty();
            } else {
                Toast.makeText(this, R.string.ww_common_load_end, Toast.LENGTH_LONG).show();
            }
        } else {
            mAnimator.showContent();
            // Offset advances by the actual number returned, not by limit; for example, a short
            // page of 7 after 20 gives 27.
            offset += fansuids.size();
            mListView.datasAddTail(VLFansType.class, fansuids);
            mListView.dataCommit(0);
        }
    }

    @Override
    public void onUserBaseInfoFetchedNotification(Types.SPersonBaseInfo sPersonBaseInfo) {
        // A fetched base info may belong to any shown row, so the whole list is redrawn.
        mListView.notifyDataSetChangedDelay();
    }
}
