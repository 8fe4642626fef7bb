/*
 * Full-screen pager over one user's photos that shows a page counter, the like count and like
 * state, the owner's portrait and name, and a floating in-game marker. The static navigateFrom
 * methods put the uid, photo list and origin flag into static fields before starting the activity.
 * onCreate copies them into instance fields, and onResume writes them back, so the visible
 * instance owns the shared statics again. Delete and like requests go through the person and
 * native map models, and their replies come back through the implemented callback interfaces, as
 * do album changes, online status and base-info updates. Observer registration on the notification
 * center lasts from onCreate until onDestroy.
 */
package com.duowan.makefriends.person;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.LoadingTipBox;
import com.duowan.makefriends.common.StatisticsLogic;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.common.util.NetworkUtils;
import com.duowan.makefriends.main.widget.SwipeControllableViewPager;
import com.duowan.makefriends.person.adapter.PersonAlbumAdapter;
import com.duowan.makefriends.person.callback.AlbumUpdateCallback;
import com.duowan.makefriends.person.callback.PersonCallBack;
import com.duowan.makefriends.pkgame.PKModel;
import com.duowan.makefriends.werewolf.onlinefriends.OnlineModel;
import com.duowan.makefriends.werewolf.onlinefriends.OnlineModelCallback;
import com.duowan.makefriends.werewolf.statiscs.ABTestStatisticHelper;
import com.duowan.makefriends.werewolf.widget.GameFloatView;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.image.CircleImageView;
import com.yy.mobile.util.log.LogFacade;

import java.util.ArrayList;
import java.util.List;

import nativemap.java.NativeMapModel;
import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;

public class PersonAlbumDetailActivity extends MakeFriendsActivity implements LoadingTipBox.OnTimeoutListener,
        AlbumUpdateCallback.AlbumDataChange, PersonCallBack.sendDelPhotosCalbck, OnlineModelCallback.sendOnlineGetGamingFriendReqCallback, NativeMapModelCallback.SendLikePhotoReqCallback, NativeMapModelCallback.UserBaseInfoFetchedNotification {

    private static final String TAG = "makefriends.PersonAlbumDetailActivity";

    /**
     * Intent flag set only when the launching context is a PersonAlbumActivity; onSendDelPhotos
     * then closes this screen after a delete, even when isFromInfoActivity is true.
     */
    public final static String FROM_ALBUM_ACTIVITY = "fromAlbumActivity";

    private SwipeControllableViewPager albumViewPager;
    private FrameLayout deleteImageView;
    private PersonAlbumAdapter albumAdapter;
    private LoadingTipBox loadingTipBox;
    private LinearLayout infoLayout;
    private CircleImageView headIV;
    private CheckedTextView likeTV;
    private TextView nickName;
    private GameFloatView mGameFloatView;

    /**
     * Start page requested by the intent; initAlbum moves an out-of-range value to the last page.
     */
    private int index;
    /**
     * Hand-off values written by navigateFrom and read in onCreate. Because they are static, a
     * later instance overwrites them, and onResume restores them from the m-prefixed copies.
     */
    private static long uid;
    private static boolean isFromInfoActivity;
    private static List<Types.SPhotoInfo> list;
    private static final String INDEX_KEY = "index";
    private static final String STATISTIC_POS_KEY = "statistic_pos";
    private TextView indexTextView;
    private PersonModel mPersonModel;

    /**
     * True only when the shown uid equals the logged-in uid; it decides whether the delete button
     * is visible.
     */
    private boolean isMeself;
    private Types.SPersonBaseInfo info;
    private long mUid;
    private boolean mIsFromInfoActivity;
    private List<Types.SPhotoInfo> mList;


    /**
     * Opens a one-photo pager at page 0 with the header shown, because isFromInfoActivity is
     * cleared. statPos goes to the game float view's statistics; the other overload sets no
     * statPos, so onCreate reads -1.
     */
    public static void navigateFrom(Context context, Types.SPhotoInfo photoInfo, long uid, int statPos) {
        List<Types.SPhotoInfo> list = new ArrayList<Types.SPhotoInfo>();
        list.add(photoInfo);
        PersonAlbumDetailActivity.uid = uid;
        PersonAlbumDetailActivity.list = list;
        isFromInfoActivity = false;
        Intent intent = new Intent(context, PersonAlbumDetailActivity.class);
        intent.putExtra(INDEX_KEY, 0);
        intent.putExtra(STATISTIC_POS_KEY, statPos);
        context.startActivity(intent);
    }

    /**
     * Opens the pager over the given list at index, and a null list starts nothing. The list
     * reference itself is stored, so like counts changed on this screen appear in the caller's
     * photo objects.
     */
    public static void navigateFrom(Context context, List<Types.SPhotoInfo> photoInfoList, long uid, int index, boolean isFromInfoActivity) {
        if (photoInfoList != null) {
            PersonAlbumDetailActivity.uid = uid;
            PersonAlbumDetailActivity.list = photoInfoList;
            PersonAlbumDetailActivity.isFromInfoActivity = isFromInfoActivity;
            Intent intent = new Intent(context, PersonAlbumDetailActivity.class);
            intent.putExtra(INDEX_KEY, index);
            // Only a launch from the album list screen sets the flag that makes a delete reply
            // close this screen.
            if (context != null && context instanceof PersonAlbumActivity) {
                intent.putExtra(FROM_ALBUM_ACTIVITY, true);
            }
            context.startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read from the static uid first, so it reflects the launch that created this instance.
        isMeself = (uid == NativeMapModel.myUid());
        // Snapshot of the statics; onResume copies these back, because another instance may have
        // replaced the statics while this one was in the background.
        mUid = uid;
        mIsFromInfoActivity = isFromInfoActivity;
        mList = list;
        NotificationCenter.INSTANCE.addObserver(this);

        mPersonModel = getModel(PersonModel.class);

        setContentView(R.layout.ww_person_activity_album_preview);

        likeTV = (CheckedTextView) findViewById(R.id.ww_person_like);
        albumViewPager = (SwipeControllableViewPager) findViewById(R.id.vp_album);
        albumViewPager.setSwipeEnabled(true);
        deleteImageView = (FrameLayout) findViewById(R.id.iv_delete_photo);
        indexTextView = (TextView) findViewById(R.id.tv_photo_index);
        mGameFloatView = (GameFloatView) findViewById(R.id.ww_person_game);

        // Missing extras fall back to page 0 and statistic position -1.
        index = getIntent().getIntExtra(INDEX_KEY, 0);
        int statisticPos = getIntent().getIntExtra(STATISTIC_POS_KEY, -1);
        mGameFloatView.setStatisticData(1, statisticPos);

        if (isMeself) {
            deleteImageView.setVisibility(View.VISIBLE);
        } else {
            deleteImageView.setVisibility(View.GONE);
        }
        deleteImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtils.isNetworkAvailable()) {
                    // Deletes only the photo on the current page. Nothing is sent when the network
                    // is down, and the result arrives in onSendDelPhotos.
                    if (list != null && list.size() > albumViewPager.getCurrentItem()) {
                        StatisticsLogic.getInstance().reportEvent("v2_DeletePhoto_MeInfo");
                        final Types.SPhotoInfo photoInfo = list.get(albumViewPager.getCurrentItem());
                        List<String> photoIds = new ArrayList<String>();
                        photoIds.add(photoInfo.photoId);
                        mPersonModel.sendDelPhotos(photoIds);
                    } else {
                        LogFacade.info(TAG, "list is null or list size < viewPage current index");
                    }
                }
            }
        });

        // Tapping a page closes the screen.
        albumAdapter = new PersonAlbumAdapter(this, getLayoutInflater(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        albumViewPager.setAdapter(albumAdapter);
        albumViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Refreshes the counter and the like state for the newly selected page.
                updateView();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        infoLayout = (LinearLayout) findViewById(R.id.ww_album_detail_info);
        headIV = (CircleImageView) findViewById(R.id.ww_album_detail_info_head);
        nickName = (TextView) findViewById(R.id.ww_album_detail_info_name);

        // Base info may not be cached yet; onUserBaseInfoFetchedNotification fills the header when
        // info for mUid arrives.
        info = MakeFriendsApplication.instance().getModel(PersonModel.class).getPersonBaseInfo(uid);
        if (info != null) {
            com.duowan.makefriends.common.image.Image.loadCirclePortrait(info.portrait, headIV, info.sex == Types.TSex.EMale);
            nickName.setText(info.nickname);
        }
        infoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ABTestStatisticHelper.start().addFunctionId("header").addTabId(8).end();
                PersonInfoActivity.navigateFrom(PersonAlbumDetailActivity.this, uid);
            }
        });

        // The header opens PersonInfoActivity, so it is hidden when the caller says it came from
        // that screen.
        if (isFromInfoActivity) {
            infoLayout.setVisibility(View.GONE);
        }

        initAlbum(list);

        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Passes the photo URLs to the adapter and selects the start page, and a null or empty list
     * leaves the pager unchanged. Example: with 3 photos and index 5, the pager lands on item 2
     * and the counter reads 3/3.
     */
    private void initAlbum(List<Types.SPhotoInfo> list) {
        if (list != null && list.size() > 0) {
            List<String> strs = new ArrayList<String>();

            for (Types.SPhotoInfo p : list) {
                strs.add(p.url);
            }
            albumAdapter.setItems(strs);
            if (index >= 0 && index < albumAdapter.getCount()) {
                albumViewPager.setCurrentItem(index);
            } else {
                albumViewPager.setCurrentItem(albumAdapter.getCount() - 1);
            }

            updateView();
        }
    }

    /**
     * Indexes list by the pager position, so it needs list to be non-empty and aligned with the
     * adapter pages; page 0 of 4 shows 1/4. The click listener is swapped to match the like state,
     * so a photo that is already liked only shows a toast instead of sending another request.
     */
    private void updateView() {
        indexTextView.setText((albumViewPager.getCurrentItem() + 1) + "/" + albumAdapter.getCount());
        likeTV.setText(list.get(albumViewPager.getCurrentItem()).likeCount + "");

        if (list.get(albumViewPager.getCurrentItem()).isLiked)  {
            likeTV.setChecked(true);
            likeTV.setOnClickListener(likeCheckedClickListener);
        } else {
            likeTV.setChecked(false);
            likeTV.setOnClickListener(likeUncheckedClickListener);
        }
    }

    /**
     * Shows a dialog for 60 seconds (60 * 1000 ms); when it expires it calls onTimeout on this
     * activity.
     */
    private void showLoadingTipBox() {
        loadingTipBox = new LoadingTipBox(this);
        loadingTipBox.setText("点赞中...");
        loadingTipBox.setOnTimeoutListener(this);
        loadingTipBox.showDialog(60 * 1000);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restores this instance's hand-off values before anything reads them.
        uid = mUid;
        isFromInfoActivity = mIsFromInfoActivity;
        list = mList;
        // The game marker is hidden on every resume and shown again only if the status reply
        // reports the user in a non-PK game. No query is sent when the screen was opened from the
        // info screen or when the uid is 0.
        mGameFloatView.setVisibility(View.GONE);
        if (!isFromInfoActivity && uid != 0) {
            List<Long> uids = new ArrayList<Long>();
            uids.add(uid);
            OnlineModel.instance.sendOnlineGetUserStatusReq(uids);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    public void onDestroy() {
        // Unregisters before super so that no notification reaches a destroyed activity.
        NotificationCenter.INSTANCE.removeObserver(this);
        super.onDestroy();
    }

    @Override
    public void onTimeout() {
        Toast.makeText(this, R.string.ww_person_delete_photo_fail, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows a toast for the result, then either closes the screen or, when it was opened from the
     * info screen and not from the album list, removes the deleted ids from the person model and
     * passes the current list to AlbumDataChange observers. In this class, that callback rebuilds
     * the pager or closes the screen.
     */
    @Override
    public void onSendDelPhotos(Types.TResponseCode responseCode, Types.SDelPhotosRes delPhotosRes) {
        if (loadingTipBox != null) {
            loadingTipBox.hideDialog();
        }
        if (responseCode == Types.TResponseCode.kRespOK) {
            LogFacade.debug(TAG, "sendDelPhotoReq  success");
            Toast.makeText(PersonAlbumDetailActivity.this, R.string.ww_person_delete_photo_success, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(PersonAlbumDetailActivity.this, R.string.ww_person_delete_photo_fail, Toast.LENGTH_SHORT).show();
        }


        if (!isFromInfoActivity || getIntent().getBooleanExtra(FROM_ALBUM_ACTIVITY, false)) {
            PersonAlbumDetailActivity.this.finish();
        } else {

            mPersonModel.removeItemFromPhotoInfos(delPhotosRes.photoIds);

            NotificationCenter.INSTANCE.getObserver(AlbumUpdateCallback.AlbumDataChange.class).albumDataChange(list);
        }
    }

    /**
     * Sends a like for the current page's photo of uid, and this activity receives the reply in
     * sendLikePhotoReq; an out-of-range page only logs an error.
     */
    private View.OnClickListener likeUncheckedClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            ABTestStatisticHelper.start().addFunctionId("like").addTabId(8).end();
            Types.SPhotoInfo photoInfo = null;
            int item = albumViewPager.getCurrentItem();
            if (list != null && item < list.size() && item >= 0) {
                photoInfo = list.get(albumViewPager.getCurrentItem());
            } else {
                LogFacade.error(TAG, "[likeUncheckedClickListener] wrong item: %d, size: %d", item, FP.size(list));
            }
            if (photoInfo != null) {

                NativeMapModel.sendLikePhotoReq(uid, photoInfo.photoId, PersonAlbumDetailActivity.this);
            } else {
                LogFacade.error(TAG, "[likeUncheckedClickListener] null photo info");
            }
        }
    };

    /**
     * Used while the current photo is liked: it records the statistic and shows a toast only.
     */
    private View.OnClickListener likeCheckedClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            ABTestStatisticHelper.start().addFunctionId("like").addTabId(8).end();

            Toast.makeText(PersonAlbumDetailActivity.this, "已点赞", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Applies the reply to whichever page is current when it arrives. On success the count goes up
     * by one (7 becomes 8), the photo is marked liked, the like view stops taking clicks, and the
     * new count is saved through the person model. The next updateView call makes the view
     * clickable again, because setOnClickListener does so. Permission-deny and the other codes
     * only show toasts.
     */
    @Override
    public void sendLikePhotoReq(Types.TResponseCode responseCode) {
        if (loadingTipBox != null) {
            loadingTipBox.hideDialog();
        }
        if (responseCode == Types.TResponseCode.kRespOK) {
            LogFacade.debug(TAG, "sendDelPhotoReq  success");
            Types.SPhotoInfo t = list.get(albumViewPager.getCurrentItem());
            t.likeCount += 1;
            list.get(albumViewPager.getCurrentItem()).isLiked = true;
            int likeCount = t.likeCount;
            likeTV.setText(likeCount + "");
            likeTV.setChecked(true);
            likeTV.setClickable(false);
            mPersonModel.savePhotoLikeCount(list.get(albumViewPager.getCurrentItem()).photoId, likeCount);

        } else if (responseCode == Types.TResponseCode.kRespPermissionDeny) {
            Toast.makeText(PersonAlbumDetailActivity.this, "照片已经点赞过了", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(PersonAlbumDetailActivity.this, "点赞失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Scans the reply for the shown uid and shows the marker for the first entry where that user
     * is in a game that PKModel does not class as a PK game. Game types other than 1 to 3 get an
     * empty label. Empty replies and uid 0 are ignored.
     */
    @Override
    public void onlineStatusUpdate(List<Types.SUserOnlineStatus> userOnlineStatuses, int transId) {
        if (FP.empty(userOnlineStatuses)) {
            return;
        }
        if (uid == 0) {
            return;
        }
        for (Types.SUserOnlineStatus status : userOnlineStatuses) {
            if (status.uid == uid && status.inGame) {
                if (PKModel.instance.isPkGame(status.gameType)) {
                    continue;
                }
                String gameType = "";
                switch (status.gameType) {
                    case 1:
                        gameType = "狼人杀";
                        break;
                    case 2:
                        gameType = "欢乐卧底";
                        break;
                    case 3:
                        gameType = "护卫队";
                        break;
                }
                showGaming(status.uid, status.ssid, gameType);
                break;
            }
        }
    }

    /**
     * Passes the ids and the label to the float view, makes it visible, and records a display
     * statistic.
     */
    private void showGaming(long uid, long ssid, String gameType) {

        mGameFloatView.setUid(uid);
        mGameFloatView.setSSid(ssid);
        mGameFloatView.setText(gameType);
        mGameFloatView.setVisibility(View.VISIBLE);

        ABTestStatisticHelper.start().addFunctionId("model_game_show").addTabId(8).end();
    }

    /**
     * A null or empty list closes the screen. Otherwise both the static and the instance lists are
     * replaced, so the next onResume keeps the new list, and the pager is rebuilt with the
     * original start index.
     */
    @Override
    public void albumDataChange(List<Types.SPhotoInfo> infos) {
        if (FP.empty(infos)) {
            finish();
        } else {
            list = infos;
            mList = infos;
            initAlbum(list);
        }
    }

    @Override
    public void onUserBaseInfoFetchedNotification(Types.SPersonBaseInfo userBaseInfo) {
        // Ignores null info and updates for other users.
        if (userBaseInfo != null && userBaseInfo.uid == mUid) {
            Image.loadCirclePortrait(userBaseInfo.portrait, headIV, userBaseInfo.sex == Types.TSex.EMale);
            nickName.setText(userBaseInfo.nickname);
        }
    }
}
