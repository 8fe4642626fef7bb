/*
 * Runs the watcher bar of a game room: the room number, the watcher count, a horizontal list of
 * the other watchers, and either the local user's seat or an empty seat. The constructor binds the
 * views, configures them once in initView, fills in data through updateView and registers with
 * NotificationCenter; onDestory undoes the registration and cancels a pending refresh. Seat, watch
 * list and room id callbacks all run updateView again. A user info arrival either reloads my own
 * portrait or schedules a single list refresh 400 ms later. Clicks quit the game, toggle the seat
 * panel, open my info dialog, or call sendChangeToWatch after several checks and a cooldown.
 */
package com.duowan.makefriends.guard.viewer;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.MFToast;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseRecyclerAdapter;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.vl.VLActivity;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.werewolf.IWWCallback;
import com.duowan.makefriends.werewolf.IWWModelInterface;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.duowan.makefriends.werewolf.WerewolfUtils;
import com.duowan.makefriends.werewolf.infodialog.BaseGameInfoDialog;
import com.yy.androidlib.util.notification.NotificationCenter;

import java.util.ArrayList;

import nativemap.java.NativeMapModel;
import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;

public class ViewerLayoutWrapper implements View.OnClickListener, IWWCallback.IRoomIdChangeCallback, IWWCallback.IWatcher, NativeMapModelCallback.UserBaseInfoFetchedNotification {

    View mRootView;
    @BindView(R.id.viewer_room_num)
    TextView roomNumTxt;
    @BindView(R.id.viewer_quit)
    View quitView;
    @BindView(R.id.viewer_game_type)
    View gameTypeView;
    @BindView(R.id.viewer_person_num)
    TextView personNumTxt;
    @BindView(R.id.viewer_arrow)
    View arrowView;
    @BindView(R.id.viewer_game_look)
    View gameLookView;
    @BindView(R.id.viewer_seat_layout)
    View seatLayout;
    @BindView(R.id.viewer_my_seat)
    ImageView mySeatImg;
    @BindView(R.id.viewer_empty_seat)
    ImageView emptySeatImg;
    @BindView(R.id.viewer_recycler)
    RecyclerView viewerRecycler;
    /**
     * Watchers other than myUid; cleared and refilled on each updateView and handed to the
     * adapter.
     */
    ArrayList<ViewerData> dataList = new ArrayList<>();
    BaseRecyclerAdapter adapter;
    long myUid;
    Handler handler;
    /**
     * Created on the first matching info arrival and reused, so every postDelayed and
     * removeCallbacks call refers to the same instance; null until then.
     */
    Runnable delayRunnable;
    /**
     * True from the moment a refresh is posted until it runs, which stops further info arrivals
     * from posting more.
     */
    boolean deayRefresh = false;
    /**
     * Read once in the constructor; every later query in this class goes to this same model.
     */
    IWWModelInterface currentModel;

    Context context;
    /**
     * Time in milliseconds of the last accepted empty-seat request; starting at 0 lets the first
     * click through, and TIME_GAP sets a 5000 ms cooldown.
     */
    long lastEmptyClickTime = 0;
    static final int TIME_GAP = 5000;

    public ViewerLayoutWrapper(View rootView) {
        myUid = NativeMapModel.myUid();
        mRootView = rootView;
        context = mRootView.getContext();
        handler = MakeFriendsApplication.instance().getMainHandler();
        // currentModel must be set before initView and updateView, since both query it.
        currentModel = WerewolfModel.getCurrentModel();
        // Views have to be bound before initView touches them.
        ButterKnife.bind(this, rootView);
        initView();
        updateView();
        // Registration comes last, so callbacks only arrive once the views and adapter exist.
        NotificationCenter.INSTANCE.addObserver(this);
    }

    private void initView() {
        roomNumTxt.setBackgroundDrawable(getTextBg());
        // For region 501 the room label gets fixed text here, and updateView skips writing the
        // room id for that region so this text stays.
        if (currentModel.getGameRegion() == 501) {
            roomNumTxt.setText(R.string.ww_near_room);
        }
        personNumTxt.setBackgroundDrawable(getTextBg());
        quitView.setOnClickListener(this);
        gameLookView.setOnClickListener(this);
        emptySeatImg.setOnClickListener(this);
        mySeatImg.setOnClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        viewerRecycler.setLayoutManager(layoutManager);
        adapter = new BaseRecyclerAdapter(context);
        adapter.registerHolder(ViewerHolder.class, R.layout.ww_item_viewer);
        viewerRecycler.setAdapter(adapter);
        // Templates 1, 2 and 3 each choose an icon; any other value keeps the layout's background.
        switch (WerewolfModel.instance.getGameTemplate()) {
            case 1:
                gameTypeView.setBackgroundResource(R.drawable.ww_viewer_wolf_icon);
                break;
            case 2:
                gameTypeView.setBackgroundResource(R.drawable.ww_viewer_spy_icon);
                break;
            case 3:
                gameTypeView.setBackgroundResource(R.drawable.ww_viewer_guard_icon);
                break;
            default:
                break;
        }
        // The seat panel and arrow start visible only for a watcher.
        if (currentModel.imWatcher()) {
            seatLayout.setVisibility(View.VISIBLE);
            arrowView.setVisibility(View.VISIBLE);
        } else {
            seatLayout.setVisibility(View.GONE);
            arrowView.setVisibility(View.GONE);
        }
    }

    private void updateView() {
        if (currentModel.getGameRegion() != 501) {
            roomNumTxt.setText(String.valueOf(WerewolfModel.instance.getValidRoomId()) + "房");
        }
        String countText = "";
        // The count is capped for display: 150 shows "99+" and 42 shows "42".
        if (currentModel.getWatcherCount() > 99) {
            countText = "99+";
        } else {
            countText += currentModel.getWatcherCount();
        }
        personNumTxt.setText(countText);
        // A null watcher list leaves dataList and the adapter showing the previous entries.
        if (currentModel.getWatcherList() != null) {
            dataList.clear();
            for (Long l : currentModel.getWatcherList()) {
                // My own uid is skipped because my portrait has its own seat view.
                if (l != myUid) {
                    ViewerData data = new ViewerData(l);
                    dataList.add(data);
                }
            }
            adapter.setData(dataList);
        }
        updateMyPosition();
    }

    private void updateMyPosition() {
        // Exactly one of the two seat images is visible: my portrait while watching, otherwise the
        // empty seat.
        if (currentModel.imWatcher()) {
            mySeatImg.setVisibility(View.VISIBLE);
            emptySeatImg.setVisibility(View.GONE);
            updateMySeat();
        } else {
            emptySeatImg.setVisibility(View.VISIBLE);
            mySeatImg.setVisibility(View.GONE);
        }
    }

    static final int TEXT_HEIGHT = 36;

    private GradientDrawable getTextBg() {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(context.getResources().getColor(R.color.ww_black60));
        // The corner radius is half the scaled 36 height. Radii go in pairs for top-left,
        // top-right, bottom-right and bottom-left, so the left corners stay square and the right
        // side is fully rounded.
        float round = WerewolfUtils.getPercentDimen(TEXT_HEIGHT);
        round = round / 2;
        gradientDrawable.setCornerRadii(new float[]{0, 0, round, round, round, round, 0, 0});
        return gradientDrawable;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.viewer_quit:
                currentModel.tryQuitGame();
                break;
            case R.id.viewer_game_look:
                // The panel and its arrow are toggled together so that they always match.
                if (seatLayout.getVisibility() == View.VISIBLE) {
                    seatLayout.setVisibility(View.GONE);
                    arrowView.setVisibility(View.GONE);
                } else {
                    seatLayout.setVisibility(View.VISIBLE);
                    arrowView.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.viewer_my_seat:
                VLActivity vlActivity = VLApplication.instance().getCurrentActivity();
                if (vlActivity != null) {
                    BaseGameInfoDialog dialog = BaseGameInfoDialog.getGameInfoDialog(WerewolfModel.instance.getGameTemplate(), -1, NativeMapModel.myUid());
                    if (dialog != null && vlActivity.isMFActivityResumed() && !dialog.isAdded()) {
                        dialog.show(vlActivity.getSupportFragmentManager(), "");
                    }
                }
                break;
            case R.id.viewer_empty_seat:
                // The checks run in order and the first match wins: one or no seated persons, then
                // a game in progress, then a master in a private room. Only when all pass does the
                // cooldown apply. For example, a request at 10000 ms is sent, one at 13000 ms is
                // refused with a tip, and one at 15000 ms is sent again.
                if (currentModel.getSeatPersonSize() <= 1) {
                    MFToast.showWarning(R.string.ww_viewer_tip2);
                } else if (currentModel.isGamePlaying()) {
                    MFToast.showWarning(R.string.ww_viewer_tip3);
                } else if (currentModel.isGameMaster() && currentModel.isPrivateRoom()) {
                    MFToast.showWarning(R.string.ww_viewer_tip4);
                } else {
                    long now = System.currentTimeMillis();
                    if (now - lastEmptyClickTime >= TIME_GAP) {
                        currentModel.sendChangeToWatch(true);
                        lastEmptyClickTime = now;
                    } else {
                        MFToast.showWarning(R.string.ww_viewer_tip1);
                    }
                }
                break;
        }
    }

    /**
     * Must be called when the root view goes away; otherwise the observer stays registered and a
     * posted refresh can still run.
     */
    public void onDestory() {
        NotificationCenter.INSTANCE.removeObserver(this);
        handler.removeCallbacks(delayRunnable);
    }

    @Override
    public void onUserBaseInfoFetchedNotification(Types.SPersonBaseInfo baseInfo) {
        // My own info reloads the seat portrait straight away; other uids are matched against
        // dataList.
        if (baseInfo.uid == myUid) {
            updateMySeat();
        } else {
            for (ViewerData data : dataList) {
                if (data.uid == baseInfo.uid) {
                    if (delayRunnable == null) {
                        delayRunnable = new Runnable() {
                            @Override
                            public void run() {
                                deayRefresh = false;
                                adapter.notifyDataSetChanged();
                            }
                        };
                    }
                    // Bursts of arrivals collapse into one refresh. Arrivals at 0, 100 and 300 ms
                    // post once at 0, and notifyDataSetChanged runs at 400 ms, which clears the
                    // flag for the next burst.
                    if (!deayRefresh) {
                        deayRefresh = true;
                        handler.postDelayed(delayRunnable, 400);
                    }
                }
            }
        }
    }

    private void updateMySeat() {
        Types.SPersonBaseInfo baseInfo = MakeFriendsApplication.instance().getModel(PersonModel.class).getPersonBaseInfo(myUid);
        String portrait = "";
        if (baseInfo != null) {
            portrait = baseInfo.portrait;
        }
        // When nothing is cached, my seat is loaded from an empty portrait string instead of a
        // missing value.
        Image.loadPortrait(portrait, mySeatImg);
    }

    @Override
    public void onSeatChanged(boolean isSitDown) {
        // After sitting down, the panel is hidden as well. Standing up changes the seat images but
        // leaves the panel's visibility as it was.
        updateView();
        if (isSitDown) {
            seatLayout.setVisibility(View.GONE);
            arrowView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onWatchListNotification() {
        updateView();
    }

    @Override
    public void onRoomIdChange() {
        updateView();
    }
}
