/*
 * Room gift panel: a pager of gift grids with ten gifts per page, a count picker of preset
 * quantities, and a receiver picker built from the current room's owner and its occupied seats.
 * show() rebuilds the gift pages, picks the receiver, and refreshes the diamond balance and the
 * recharge banner. send() checks the selected gift's cost against the balance and asks for
 * confirmation when the balance is short. It then calls the gift model and disables the send
 * button until show() or wake() re-enables it. uid and count hold the current receiver and
 * quantity across these calls, and the view registers for an asynchronous bar-text query that it
 * drops on detach.
 */
package com.duowan.makefriends.gift.widget;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.common.util.ToastUtil;
import com.duowan.makefriends.common.web.WebActivity;
import com.duowan.makefriends.dialog.ConfirmDialog;
import com.duowan.makefriends.dialog.DialogInterface;
import com.duowan.makefriends.gift.GiftModel;
import com.duowan.makefriends.gift.GiftNavigation;
import com.duowan.makefriends.gift.RechargeActivity;
import com.duowan.makefriends.gift.adapter.GiftAdapter;
import com.duowan.makefriends.gift.adapter.GiftReceiverAdapter;
import com.duowan.makefriends.gift.bean.Gift;
import com.duowan.makefriends.gift.bean.Seat;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.room.RoomChatActivity;
import com.duowan.makefriends.room.RoomModel;
import com.duowan.makefriends.vl.VLApplication;
import com.yy.androidlib.util.sdk.BaseAdapter;
import com.yy.mobile.util.log.LogFacade;

import java.util.ArrayList;
import java.util.List;

import nativemap.java.NativeMapModel;
import nativemap.java.SmallRoomGiftModel;
import nativemap.java.Types;
import nativemap.java.callback.SmallRoomGiftModelCallback;

public class RoomGiftView extends RelativeLayout implements SmallRoomGiftModelCallback.SendQueryGiftBarTextCallback {

    /**
     * Each gift page is a grid of LINE rows by COLUME columns, so a page holds 2 x 5 = 10 gifts.
     */
    private static final int LINE = 2;
    private static final int COLUME = 5;

    /**
     * One preset quantity option: strCount is the label shown in the count list and num is the
     * quantity actually sent.
     */
    public static class GiftCount {
        String strCount;
        int num;

        public GiftCount(String strCount, int num) {
            this.strCount = strCount;
            this.num = num;
        }
    }

    /**
     * Order matters here, because the clicked row position in the count list indexes straight into
     * this array to pick the quantity.
     */
    private static final GiftCount[] GIFT_COUNT = new GiftCount[]{
            new GiftCount("一心一意", 1),
            new GiftCount("十全十美", 10),
            new GiftCount("想你爱你", 38),
            new GiftCount("一切顺利", 66),
            new GiftCount("要抱抱", 188),
            new GiftCount("我爱你", 520),
            new GiftCount("一生一世", 1314)
    };

    private GiftModel giftModel;
    /**
     * Current receiver uid. refresh() sets it to 0, and setReceiver then replaces it with a real
     * uid or with the room master's uid.
     */
    private long uid;
    private View send;
    ViewPager viewPager;
    private GiftPagerAdapter adapter;
    private TextView tvReceiver;
    private TextView tvDiamond;
    private ListView lvCount;
    private ListView lvReceiver;
    private View listDismiss;
    /**
     * Quantity to send, taken from GIFT_COUNT; it starts at 1 and hide() resets it to 1.
     */
    private int count = 1;
    private TextView tvCount;
    private TextView mChargeView;
    private TextView mBarTextTV;
    private ImageView firstChargeBannerView;

    public RoomGiftView(Context context) {
        this(context, null);
    }

    public RoomGiftView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoomGiftView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init();
    }

    /**
     * Inflates the panel into this layout and wires every button. The gift pager is built once
     * here and rebuilt by refresh() each time show() runs.
     */
    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.ww_view_room_gift, this, true);

        tvCount = (TextView) view.findViewById(R.id.tv_room_gift_count);
        tvReceiver = (TextView) view.findViewById(R.id.tv_room_gift_receiver);
        firstChargeBannerView = (ImageView) view.findViewById(R.id.iv_first_charge_in_gift);
        firstChargeBannerView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                WebActivity.navigateFrom(getContext(), "http://page.example/xh_fcharge_package/index.html");
            }
        });

        view.findViewById(R.id.rl_room_gift_count).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showCountView();
            }
        });

        view.findViewById(R.id.rl_room_gift_receiver).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showReceiverView();
            }
        });

        send = view.findViewById(R.id.tv_room_gift_send);
        send.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        mChargeView = (TextView) view.findViewById(R.id.tv_room_gift_recharge);
        mChargeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                getContext().startActivity(new Intent(getContext(), RechargeActivity.class));
            }
        });
        view.findViewById(R.id.view_room_gift_arrow).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                GiftNavigation.navigateRecharge(getContext());
            }
        });

        view.findViewById(R.id.view_room_gift_dismiss).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });

        tvDiamond = (TextView) view.findViewById(R.id.tv_room_gift_diamond);

        // Cover shown behind the count and receiver lists; tapping it closes both lists.
        listDismiss = view.findViewById(R.id.view_room_gift_list_dismiss);
        listDismiss.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideCountView();
                hideReceiverView();
            }
        });

        giftModel = MakeFriendsApplication.instance().getModel(GiftModel.class);
        viewPager = (ViewPager) view.findViewById(R.id.vp_room_gift);
        adapter = new GiftPagerAdapter(giftModel.getGiftList(), getContext());
        viewPager.setAdapter(adapter);

        lvCount = (ListView) view.findViewById(R.id.lv_room_gift_count);
        final CountAdapter countAdapter = new CountAdapter();
        countAdapter.setItems(FP.toList(GIFT_COUNT));
        lvCount.setAdapter(countAdapter);
        lvCount.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                count = GIFT_COUNT[position].num;
                tvCount.setText(String.valueOf(count));
                hideCountView();
            }
        });

        lvReceiver = (ListView) view.findViewById(R.id.lv_room_gift_receiver);
        mBarTextTV = (TextView) view.findViewById(R.id.tv_bar_text);
    }

    /**
     * Sends count of the selected gift to uid, passing the room owner's uid as well. A selected id
     * of 0 means nothing is picked. If prop info is found and its unit cost times count exceeds
     * the balance, a confirm dialog asks before sending; for example, cost 10 x count 66 = 660
     * against 500 diamonds. A null prop info skips this check and sends at once.
     */
    private void send() {
        if (adapter.getSelectedGiftId() == 0) {
            ToastUtil.show(R.string.ww_tip_please_select_gift);
        } else {
            final Types.SRoomInfo roomInfo = MakeFriendsApplication.instance().getModel(RoomModel.class).getCurrentChatRoom();
            if (roomInfo != null && roomInfo.ownerInfo != null) {
                final Types.PropInfo propInfo = NativeMapModel.getPropInfoById(19, adapter.getSelectedGiftId());
                if (propInfo != null && propInfo.currencyAmount * count > giftModel.getDiamondAmount()) {
                    // 钻石不足
                    final ConfirmDialog.Builder builder = new ConfirmDialog.Builder();
                    builder.setMessage("寻欢钻不足，是否使用y币抵扣");
                    builder.setPositiveText(R.string.ww_common_confirm);
                    builder.setNegativeText(R.string.ww_cancel);
                    builder.setDialogListener(new DialogInterface.ConfirmDialogListener() {
                        @Override
                        public void onPositiveButtonClicked(int requestCode) {
                            giftModel.sendGift(adapter.getSelectedGiftId(), count, uid, roomInfo.ownerInfo.ownerUid);
                            // Disabling the button blocks repeat sends until wake() or show()
                            // turns it back on.
                            send.setEnabled(false);
                        }

                        @Override
                        public void onNegativeButtonClicked(int requestCode) {

                        }
                    });
                    // The cast requires this view to be hosted in a RoomChatActivity.
                    builder.build().show((RoomChatActivity)getContext());
                } else {
                    giftModel.sendGift(adapter.getSelectedGiftId(), count, uid, roomInfo.ownerInfo.ownerUid);
                    send.setEnabled(false);
                }
            } else {
                ToastUtil.show(R.string.ww_tip_no_room_info_when_send_gift);
            }
        }
    }

    /**
     * Builds the receiver list fresh each time it opens. The room owner comes first with seat 0,
     * then each occupied seat with its index plus one, so seat index 0 shows as 1. Empty seats
     * (userId 0) are skipped. Without room info, the list opens with whatever adapter it last had.
     */
    private void showReceiverView() {
        Types.SRoomInfo roomInfo = MakeFriendsApplication.instance().getModel(RoomModel.class).getCurrentChatRoom();
        if (roomInfo != null && roomInfo.ownerInfo != null) {
            final List<Seat> list = new ArrayList<Seat>();
            Seat master = new Seat();
            master.setUid(roomInfo.ownerInfo.ownerUid);
            master.setSeat(0);
            list.add(master);
            if (!FP.empty(roomInfo.seatInfos)) {
                for (Types.SRoomSeatInfo info : roomInfo.seatInfos) {
                    if(info.userId == 0)
                        continue;
                    Seat seat = new Seat();
                    seat.setUid(info.userId);
                    seat.setSeat((int) info.seatIndex + 1);
                    list.add(seat);
                }
            }
            GiftReceiverAdapter adapter = new GiftReceiverAdapter();
            adapter.setItems(list);
            lvReceiver.setAdapter(adapter);
            // The listener captures this list, so each clicked position maps to the same Seat the
            // adapter shows.
            lvReceiver.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    setReceiver(list.get(position).getUid());
                    hideReceiverView();
                }
            });
        }
        lvReceiver.setVisibility(View.VISIBLE);
        listDismiss.setVisibility(View.VISIBLE);
    }

    private void showCountView() {
        listDismiss.setVisibility(View.VISIBLE);
        lvCount.setVisibility(View.VISIBLE);
    }

    /**
     * A fresh adapter drops any gift selection and picks up the latest gift list. uid is reset to
     * 0, so a receiver must be set afterwards, as show() does.
     */
    public void refresh() {
        adapter = new GiftPagerAdapter(giftModel.getGiftList(), getContext());
        viewPager.setAdapter(adapter);
        uid = 0;
    }

    private void hideCountView() {
        listDismiss.setVisibility(View.GONE);
        lvCount.setVisibility(View.GONE);
    }

    private void hideReceiverView() {
        listDismiss.setVisibility(View.GONE);
        lvReceiver.setVisibility(View.GONE);
    }

    /**
     * lastUid is saved before refresh() clears uid. When mikeState is 10 and the previous receiver
     * still sits in a seat, that receiver is kept; otherwise the given uid is used, falling back
     * to the room master when it is 0.
     */
    public void show(long uid, int mikeState) {
        setVisibility(View.VISIBLE);

        long lastUid = this.uid;
        refresh();

        tvDiamond.setText(String.valueOf(giftModel.getDiamondAmount()));

        if(mikeState == 10
                && MakeFriendsApplication.instance().getModel(RoomModel.class).isUserInSeat(lastUid)){
            setReceiver(lastUid);
        }else
            setReceiver(uid);

        send.setEnabled(true);

        // Cleared first so that stale text does not stay on screen when the asynchronous query
        // fails; the callback fills it only on an OK result.
        mBarTextTV.setText("");
        SmallRoomGiftModel.sendQueryGiftBarText(this);

        // Exactly one of the first-charge banner and the plain recharge button is visible at a
        // time.
        if(giftModel.isLocalFirstChargeable()){
            firstChargeBannerView.setVisibility(View.VISIBLE);
            mChargeView.setVisibility(View.GONE);
        } else {
            firstChargeBannerView.setVisibility(View.GONE);
            mChargeView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A uid of 0 means no explicit receiver and resolves to the room master's uid. A missing name
     * becomes an empty string before it is formatted into the label.
     */
    private void setReceiver(long uid) {
        if (uid == 0) {
            uid = MakeFriendsApplication.instance().getModel(RoomModel.class).getMasterUid();
        }
        this.uid = uid;
        String name = VLApplication.instance().getModel(PersonModel.class).getUserNameById(this.uid);
        if(FP.empty(name))
            name = "";
        Spannable span = new SpannableString(getContext().getString(R.string.ww_room_gift_receiver, name));
        // Greys the first two characters of the formatted label, indices 0 up to 2 exclusive.
        span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.ww_white50)), 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvReceiver.setText(span);
    }

    public void hide() {
        hideCountView();
        hideReceiverView();
        count = 1;
        tvCount.setText(String.valueOf(count));
        setVisibility(View.GONE);
    }

    /**
     * Re-enables sending after send() disabled the button.
     */
    public void wake() {
        send.setEnabled(true);
    }

    @Override
    public void sendQueryGiftBarText(Types.TRoomResultType result, String text) {
        LogFacade.info(RoomGiftView.class.getSimpleName(), "sendQueryGiftBarTextCallback result:%s, text:%s", result.name(), text);
        if(result != Types.TRoomResultType.kRoomResultTypeOk)
            return;
        if(mBarTextTV != null) {
            mBarTextTV.setText(text);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregisters this view from the native callbacks, so the pending bar-text query no longer
        // reaches a detached view.
        NativeMapModel.removeCallback(this);
    }

    /**
     * Rows of the count list. It reuses convertView and shows each preset's label and number.
     */
    public static class CountAdapter extends BaseAdapter<GiftCount> {

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ww_item_room_gift_count, null);
            }
            ((TextView)convertView.findViewById(R.id.tv_room_gift_count)).setText(getItem(position).strCount);
            ((TextView)convertView.findViewById(R.id.tv_room_gift_count_num)).setText(String.valueOf(getItem(position).num));
            return convertView;
        }
    }

    /**
     * Splits the gift list into pages of 10, each a GridView built up front in the constructor.
     * select is a flat index into gifts across all pages, or -1 when nothing is selected.
     */
    public static class GiftPagerAdapter extends PagerAdapter {

        List<GridView> gridViews = new ArrayList<GridView>();
        List<Gift> gifts;

        int select = -1;

        public GiftPagerAdapter(List<Gift> gifts, Context context) {
            this.gifts = gifts;
            // Example: 23 gifts give 3 pages. Page 0 takes 0-10, page 1 takes 10-20, and page 2
            // falls to the else branch for 20-23. With exactly 20 gifts, page 1 also takes the
            // else branch, for 10-20.
            for (int j = 0; j < getCount(); j++) {
                final int i = j;
                final GridView gridView = new GridView(context);
                gridView.setNumColumns(COLUME);
                gridView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                final GiftAdapter giftAdapter = new GiftAdapter();
                if ((i + 1) * LINE*COLUME < gifts.size()) {
                    giftAdapter.setItems(gifts.subList(i * LINE*COLUME, (i + 1) * LINE*COLUME));
                } else {
                    giftAdapter.setItems(gifts.subList(i * LINE*COLUME, gifts.size()));
                }
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Clears the selection on every page first, so only one gift across the
                        // whole pager stays marked.
                        for (GridView aGridView : gridViews) {
                            ((GiftAdapter)aGridView.getAdapter()).clear();
                        }
                        giftAdapter.select(position);
                        // Flattens page and cell into one index: page 1, cell 3 gives 1 x 10 + 3 =
                        // 13.
                        select = i* LINE*COLUME+position;
                    }
                });

                gridView.setAdapter(giftAdapter);
                gridViews.add(gridView);
            }
        }

        public long getSelectedGiftId() {
            // Returns 0 when nothing is selected, which send() reads as no choice.
            return select>=0 ? gifts.get(select).getId() : 0;
        }

        @Override
        public int getCount() {
            // Ceiling division: 10 gifts give (9/10)+1 = 1 page, and 11 gifts give 2. An empty
            // list gives 0 pages.
            return FP.empty(gifts) ? 0 : ((gifts.size() - 1) / (LINE*COLUME)) + 1;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager)container).removeView(gridViews.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Pages are the cached grids, so a destroyed page is re-added later with its adapter
            // and selection intact.
            container.addView(gridViews.get(position));
            return gridViews.get(position);
        }

        public void clear() {
            for (GridView gridView : gridViews) {
                ((GiftAdapter)gridView.getAdapter()).clear();
            }
        }
    }
}
