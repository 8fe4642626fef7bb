/*
 * Shows a paged list of game gifts received by one user, with pull-down to reload from the start
 * and pull-up to append the next page. requestGift sends a query through the werewolf gift model
 * and arms a six-second timeout. The reply comes back asynchronously in onGetUserGameGiftList,
 * which fills or appends the list, records the last item id as the paging cursor, cancels the
 * timeout and resets the pull header and footer. mRequestStatus is shared by the request, the
 * reply and the timeout so that only one query is pending at a time. VLItemType binds each gift
 * record to a row.
 */
package com.duowan.makefriends.person;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.MFTitle;
import com.duowan.makefriends.common.MemoryHelper;
import com.duowan.makefriends.common.VLListFooterCommon;
import com.duowan.makefriends.common.VLListHeaderCommon;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.msg.util.TimeUtil;
import com.duowan.makefriends.scheduler.TaskScheduler;
import com.duowan.makefriends.vl.VLListView;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.duowan.makefriends.werewolf.gift.IWWGiftCallback;
import com.duowan.makefriends.werewolf.gift.WerewolfGiftModel;
import com.yy.mobile.util.log.LogFacade;

import java.util.Calendar;
import java.util.List;

public class GameGiftDetailActivity extends MakeFriendsActivity implements IWWGiftCallback.IGetUserGameGiftListCallback{
    private final static String TAG = GameGiftDetailActivity.class.getSimpleName();
    private final static String INTENT_DATA_UID_KEY = "uid";
    private static int COUNT_PER_PAGE = 10;
    private VLListView mListGift;
    private TextView mListEmptyText;

    /**
     * Wrapper built from mRunableRequestTimeOut in onCreate; this wrapper, not the raw runnable,
     * is posted and later removed, so both calls must use the same object or the removal has no
     * effect.
     */
    private Runnable mWeakRunableRequestTimeOut;
    private int mRequestStatus = 0; // 0:free, 1:load more, 2:refresh
    private long mUid = 0;

    /**
     * Runs when no reply arrives within the delay set in requestGift: it stops the spinner of
     * whichever pull started the request and frees mRequestStatus. A reply that arrives afterwards
     * sees status 0 and leaves the list untouched.
     */
    private Runnable mRunableRequestTimeOut = new Runnable() {
        @Override
        public void run() {
            switch (mRequestStatus) {
            case 1:
                mListGift.getListFooter().reset();
                break;
            case 2:
                mListGift.getListHeader().reset();
                break;
            default:
                break;
            }
            mRequestStatus = 0;
            MakeFriendsApplication.showToast(R.string.ww_person_load_timeout);
        }
    };

    /**
     * Paging cursor: id of the last record shown, sent with the next load-more query, while a
     * refresh sends 0. mMoreData holds the server's hasMore flag and gates load-more.
     */
    private long mLastId = 0;
    private boolean mMoreData = false;

    public static void navigateFrom(Context context, long uid) {
        Intent intent = new Intent(context, GameGiftDetailActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(INTENT_DATA_UID_KEY, uid);
        context.startActivity(intent);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWeakRunableRequestTimeOut = MemoryHelper.weakPoxy(mRunableRequestTimeOut);
        setContentView(R.layout.ww_activity_game_gift_detail);
        // A missing extra yields 0, which is treated as an invalid user.
        mUid = getIntent().getLongExtra(INTENT_DATA_UID_KEY, 0l);
        if (mUid == 0) {
            LogFacade.error(TAG, "uid is zero");
            finish();
        }
        MFTitle title = (MFTitle) findViewById(R.id.mf_title);
        title.setTitle(R.string.ww_person_game_gift_detail);
        title.setLeftBtn(R.drawable.ww_common_back, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mListGift = (VLListView) findViewById(R.id.list_gift);
        mListGift.listView().setDivider(null);

        VLListHeaderCommon header = new VLListHeaderCommon(0);
        header.setPullDownRefreshListener(new VLListHeaderCommon.PullDownRefreshListener() {

            @Override
            public void onPullDownRefresh() {
                requestGift(false);
            }

        });
        mListGift.setListHeader(header);

        VLListFooterCommon footer = new VLListFooterCommon();
        footer.setPullUpRefreshHandler(new VLListFooterCommon.PullUpRefreshHandler() {

            @Override
            public void onPullUpToRefresh() {
                requestGift(true);
            }
        });
        mListGift.setListFooter(footer);

        ViewGroup emptyView = (ViewGroup) findViewById(R.id.data_empty_area);
        mListGift.listView().setEmptyView(emptyView);
        mListEmptyText = (TextView) emptyView.findViewById(R.id.empty_tip);
        mListEmptyText.setText(R.string.ww_gift_exchange_no_recv);

        // The first load takes the refresh path, so the first page replaces any list content.
        requestGift(false);
    }

    /**
     * Starts one query. loadMore true asks for the page after mLastId and needs mMoreData; false
     * reloads from cursor 0. While mRequestStatus is non-zero a query is pending, so the call only
     * shows a toast and resets both pull widgets, whichever gesture started it.
     */
    private void requestGift(boolean loadMore) {
        if (mRequestStatus != 0) {
            MakeFriendsApplication.showToast(R.string.ww_data_load_try_later);
            mListGift.getListFooter().reset();
            mListGift.getListHeader().reset();
            return;
        }
        if (loadMore) {
            if (!mMoreData) {
                mListGift.getListFooter().reset();
                mListGift.getListHeader().reset();
                MakeFriendsApplication.showToast(R.string.ww_common_load_end);
                return;
            }
            mRequestStatus = 1;
            WerewolfModel.instance.giftModel().queryUserGameGiftDetail(mUid, mLastId);
        } else {
            mRequestStatus = 2;
            WerewolfModel.instance.giftModel().queryUserGameGiftDetail(mUid, 0);
        }
        // 6000 ms after sending, the timeout runs on the UI thread unless the reply removes it
        // first.
        TaskScheduler.runOnUIThread(mWeakRunableRequestTimeOut, 6000);
    }

    private void updateLastId(List<WerewolfGiftModel.UserGameGiftDetail> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        // The cursor is the id of the final element, e.g. for ids 42, 40, 37 the next load-more
        // asks for records after 37. An empty or null page leaves the cursor unchanged.
        mLastId = list.get(list.size()-1).id;
    }

    @Override
    public void onGetUserGameGiftList(WerewolfGiftModel.UserGameGiftDetailAck ack) {
        // Cleared first so any rejected reply disables load-more until a good reply arrives.
        mMoreData = false;
        // A reply is rejected when it is missing, its result is not 1, it belongs to another uid,
        // or it has no list; the empty-view text then switches to a service message.
        if (ack == null || ack.result != 1 || ack.uid != mUid || ack.propsUsedInfoList == null) {
            mListEmptyText.setText(R.string.ww_no_service_tip);
            MakeFriendsApplication.showToast(R.string.ww_person_photo_load_fail);
            mRequestStatus = 0;
        } else {
            mMoreData = ack.hasMore;
            mListEmptyText.setText(R.string.ww_gift_exchange_no_recv);
            switch (mRequestStatus) {
            // Status 0 means the timeout already fired, so a late page is dropped.
            case 0:
                break;
            case 1:
                if (ack.propsUsedInfoList.isEmpty()) {
                    MakeFriendsApplication.showToast(R.string.ww_common_load_end);
                } else {
                    mListGift.datasAddTail(VLItemType.class, ack.propsUsedInfoList);
                    mListGift.dataCommit(0);
                    updateLastId(ack.propsUsedInfoList);
                }
                break;
            case 2:
                // A refresh replaces everything; the load-more case appends only non-empty pages.
                mListGift.dataClear();
                mListGift.datasAddTail(VLItemType.class, ack.propsUsedInfoList);
                mListGift.dataCommit(0);
                updateLastId(ack.propsUsedInfoList);
                break;
            default:
                break;
            }
            mRequestStatus = 0;

        }
        // Runs on both the success and the failure path so the timeout cannot fire after a reply.
        TaskScheduler.removeUICallback(mWeakRunableRequestTimeOut);
        mListGift.getListFooter().reset();
        mListGift.getListHeader().reset();
    }

    /**
     * Row binder for UserGameGiftDetail: onViewCreate inflates the row and caches its child views
     * in a ViewHolder stored as the view tag; onViewUpdate reads that holder back to fill in the
     * data.
     */
    public static class VLItemType implements VLListView.VLListViewType<WerewolfGiftModel.UserGameGiftDetail> {

        static class ViewHolder {
            View root;
            ImageView head;
            TextView senderName;
            TextView giftName;
            ImageView giftIcon;
            TextView giftHot;
            TextView giftDate;
        }

        @Override
        public View onViewCreate(VLListView listView, int position, LayoutInflater inflater,
                WerewolfGiftModel.UserGameGiftDetail data, Object extraInfo) {
            ViewHolder viewHolder = new ViewHolder();
            View view = inflater.inflate(R.layout.ww_werewolf_game_gift_item, null);
            viewHolder.root = view;
            viewHolder.head = (ImageView) view.findViewById(R.id.portrait);
            viewHolder.senderName = (TextView) view.findViewById(R.id.sender_name);
            viewHolder.giftName = (TextView) view.findViewById(R.id.gift_name);
            viewHolder.giftHot = (TextView) view.findViewById(R.id.gift_hot);
            viewHolder.giftDate = (TextView) view.findViewById(R.id.gift_date);
            viewHolder.giftIcon = (ImageView) view.findViewById(R.id.gift_icon);

            view.setTag(viewHolder);

            // The sender uid is stored on the portrait so the click handler can open that user's
            // profile; any exception from the cast or navigation is caught and ignored.
            viewHolder.head.setTag(Long.valueOf(data.senderuid));
            viewHolder.head.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        long uid = (Long)v.getTag();
                        PersonInfoActivity.navigateFrom(v.getContext(), uid);
                        }
                        catch (Exception e) {
                    }
                }
            });

            return view;
        }

        @Override
        public void onViewUpdate(VLListView listView, int position, View view,
                WerewolfGiftModel.UserGameGiftDetail data, Object extraInfo) {
            Context context = view.getContext();
            // Returns early without a context or holder, leaving the row as it was.
            if (context == null) {
                return;
            }
            ViewHolder viewHolder = (ViewHolder) view.getTag();
            if (viewHolder == null) {
                return;
            }
            Image.loadPortrait(data.image, viewHolder.head);
            viewHolder.senderName.setText(data.nickname);
            viewHolder.giftName.setText(data.propName);
            Image.loadGift(data.propUrl, viewHolder.giftIcon);
            // Non-negative values get an explicit plus sign: 5 becomes "+5" and 0 becomes "+0",
            // while -3 stays "-3"; diamondBonus gets the same treatment.
            String popularValue = String.valueOf(data.popularValue);
            if (data.popularValue >= 0) {
                popularValue = "+" + popularValue;
            }
            String diamondBonus = String.valueOf(data.diamondBonus);
            if (data.diamondBonus >= 0) {
                diamondBonus = "+" + diamondBonus;
            }
            // The string resource is rendered as HTML with the two signed values substituted.
            viewHolder.giftHot.setText(Html.fromHtml(context.getString(
                    R.string.ww_person_game_gift_hot_change, popularValue, diamondBonus)));

            // set date and time
            Calendar calendar = Calendar.getInstance();
            // Moves the current time back to midnight of 1 January of this year; records used
            // before that moment are formatted with milliseconds2DateString3, those from this year
            // with milliseconds2DateString4.
            calendar.set(Calendar.MONTH, 0);
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            if(calendar.getTime().getTime() > data.usedTime) {
                viewHolder.giftDate.setText(TimeUtil.milliseconds2DateString3(data.usedTime));
            }else {
                viewHolder.giftDate.setText(TimeUtil.milliseconds2DateString4(data.usedTime));
            }
        }
    }

}
