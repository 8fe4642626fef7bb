/*
 * Manages the eight seat views of the room voice panel: it builds a ViewHolder for each, keeps the
 * latest seat list, and forwards seat, theme, resume and click events to the current
 * RoomSeatsController. When the room template changes, it lets the old controller undo its
 * decorations and installs a plain RoomSeatsController or the appointment subclass. While
 * attached, it registers itself and the current controller with NotificationCenter, and only then
 * does a newly built controller get registered too. Seat-change results are reported as toasts
 * through a weakly held callback object, and a Hallowmas seat effect can be started on occupied
 * seats.
 */
package com.duowan.makefriends.room.voicepanel;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.EffectModel;
import com.duowan.makefriends.common.MFToast;
import com.duowan.makefriends.common.util.ToastUtil;
import com.duowan.makefriends.room.RoomCallbacks;
import com.duowan.makefriends.room.RoomChatActivity;
import com.duowan.makefriends.room.RoomModel;
import com.duowan.makefriends.room.model.PluginModel;
import com.duowan.makefriends.room.model.RoomTheme;
import com.duowan.makefriends.room.widget.circledavatarimage.CircledAvatarImageView;
import com.yy.androidlib.util.notification.NotificationCenter;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import nativemap.java.NativeMapModel;
import nativemap.java.SmallRoomTemplateModel;
import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;
import nativemap.java.callback.SmallRoomModelCallback;

public class RoomSeatsWrapper implements RoomCallbacks.OnGetRoomThemeListener, NativeMapModelCallback.RoomTemplateInfoNotification, NativeMapModelCallback.SmallRoomSeatsInfoNotification,
NativeMapModelCallback.SmallRoomTemplateChangedNotification {
    final static String TAG = "RoomSeatsWrapper";

    RoomModel mRoomModel;

    /**
     * Key of the extra view tag from which addHallowmasSeatEffect reads a seat's SRoomSeatInfo;
     * the default tag holds the ViewHolder instead.
     */
    int SEAT_TAG_USER;

    View rootView;

    /**
     * Holds rl_item_1 to rl_item_8 in order, so a list index is the seatIndex that controllers
     * use.
     */
    ArrayList<View> seatViews;

    RoomTheme mRoomTheme;

    RoomChatActivity mActivity;
    PluginModel pluginModel;

    //房间模式控制器
    RoomSeatsController seatsController;

    //坐下的成员列表对话框
    RoomSitOnListDialog sitOnListDialog;

    MyCallBack callBack = new MyCallBack(this);

    /**
     * Latest full seat list; controllers read it directly. It is refilled in place, so the same
     * list object stays shared.
     */
    List<Types.SRoomSeatInfo> seatInfoList = new ArrayList<>();

    long myUid;
    /**
     * Decides whether a controller created during a template switch is registered right away.
     */
    boolean isAttached;

    /**
     * seatViews must exist before any controller is built, because controllers read them. A plain
     * controller is created first so the switch below has one to call beReplacedTemplateInfo on.
     * Nothing is registered with NotificationCenter until onAttachedToWindow.
     */
    public RoomSeatsWrapper(View rootView, RoomChatActivity activity) {
        this.rootView = rootView;
        mRoomModel = RoomModel.instance();
        mActivity = activity;
        Types.TTemplateType mTemplateType = mRoomModel.getTemplateType();
        pluginModel = activity.getModel(PluginModel.class);
        mRoomTheme = mRoomModel.getRoomTheme();
        SEAT_TAG_USER = R.id.owner_name;
        myUid = NativeMapModel.myUid();

        callBack = new MyCallBack(this);

        //找到坐位数组
        initSeatViews();

        //初始化房间模式控制器信息
        seatsController = new RoomSeatsController(this);

        //切换模式
        seatsSwitchTemplateType(mTemplateType);
    }

    public void onAttachedToWindow(){
        isAttached = true;
        NotificationCenter.INSTANCE.addObserver(this);
        NotificationCenter.INSTANCE.addObserver(seatsController);
    }



    /**
     * Also removes the callback object and lets the controller drop its own pending requests.
     */
    public void onDetachedFromWindow(){
        isAttached = false;
        NotificationCenter.INSTANCE.removeObserver(this);
        NotificationCenter.INSTANCE.removeObserver(callBack);
        NotificationCenter.INSTANCE.removeObserver(seatsController);
        seatsController.onDetachedFromWindow();
    }

    /**
     * The passed theme is ignored; the theme is re-read from the room model before the seats are
     * redrawn.
     */
    @Override
    public void OnGetRoomTheme(RoomTheme roomTheme) {
        mRoomTheme = mRoomModel.getRoomTheme();
        seatsController.refreshSeats();
    }

  /**
   * The old controller clears its decorations first and is unregistered, and the new one is
   * registered only if the panel is attached. Each call builds a new controller even when the type
   * is unchanged. For an unknown type, the old controller stays but has already run
   * beReplacedTemplateInfo, and onTemplateInfoChange then re-applies its setup.
   */
  private void seatsSwitchTemplateType(Types.TTemplateType templateType) {
      //切换模式，先解除已有控制器
      if(seatsController != null){
         seatsController.beReplacedTemplateInfo();
      }

    switch (templateType) {
    case ETemplateTypeNormal:
        NotificationCenter.INSTANCE.removeObserver(seatsController);
        seatsController = new RoomSeatsController(this);
        if(isAttached){
            NotificationCenter.INSTANCE.addObserver(seatsController);
        }
        break;
    case ETemplateTypeAppointment:
        NotificationCenter.INSTANCE.removeObserver(seatsController);
        seatsController = new RoomSeatsAppointmentController(this);
        if(isAttached){
            NotificationCenter.INSTANCE.addObserver(seatsController);
        }
        break;
    default:
        break;

    }
    seatsController.onTemplateInfoChange();
}

    public void onResume() {
        seatsController.onResume();
    }

    public void updateSeatView(int position) {
        seatsController.updateSeatView(position);
    }

    private void initSeatViews() {
        seatViews = new ArrayList<View>();

        View seatView = rootView.findViewById(R.id.rl_item_1);
        initSeatHolder(seatView);
        seatViews.add(seatView);

        seatView = rootView.findViewById(R.id.rl_item_2);
        initSeatHolder(seatView);
        seatViews.add(seatView);

        seatView = rootView.findViewById(R.id.rl_item_3);
        initSeatHolder(seatView);
        seatViews.add(seatView);

        seatView = rootView.findViewById(R.id.rl_item_4);
        initSeatHolder(seatView);
        seatViews.add(seatView);

        seatView = rootView.findViewById(R.id.rl_item_5);
        initSeatHolder(seatView);
        seatViews.add(seatView);

        seatView = rootView.findViewById(R.id.rl_item_6);
        initSeatHolder(seatView);
        seatViews.add(seatView);

        seatView = rootView.findViewById(R.id.rl_item_7);
        initSeatHolder(seatView);
        seatViews.add(seatView);

        seatView = rootView.findViewById(R.id.rl_item_8);
        initSeatHolder(seatView);
        seatViews.add(seatView);

        // Eight matches the eight views added above; each listener captures its own copy of the
        // index.
        for (int i = 0; i < 8; ++i) {
            final int seatIndex = i;
            seatViews.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    seatsController.onItemClick(seatIndex);
                }
            });
        }
    }

    /**
     * Caches each seat's sub-views in a holder stored as the view's default tag, which controllers
     * read back with getTag(). mSeatGame is left for getSeatGame to inflate lazily.
     */
    private void initSeatHolder(View seatView) {
        ViewHolder holder = new ViewHolder();
        holder.mRoot = seatView;
        holder.mSeatPortrait = (CircledAvatarImageView) seatView.findViewById(R.id.seat_portrait);
        holder.mSpeakerOff = (ImageView) seatView.findViewById(R.id.iv_speaker_off);
        holder.mText = (TextView) seatView.findViewById(R.id.tv_name);
        holder.mEmotion = (ImageView) seatView.findViewById(R.id.iv_emoticon);
        holder.mSeatDecorate = (ImageView) seatView.findViewById(R.id.seat_decorate);
        holder.mSeatDecorate2 = (ImageView) seatView.findViewById(R.id.seat_decorate2);
        holder.mAvatarDecorate = (ImageView) seatView.findViewById(R.id.avatar_decorate);
        holder.mSeatBrandArea = seatView.findViewById(R.id.seat_brand_area);
        holder.mSeatNumber = (TextView) seatView.findViewById(R.id.seat_number);
        holder.mGodHat = (ImageView) seatView.findViewById(R.id.god_hat);
        holder.mSelectedStatus = (TextView) seatView.findViewById(R.id.selected_status);
        holder.hostImage = (ImageView) seatView.findViewById(R.id.host_seat);
        seatView.setTag(holder);
    }

    public View getSeatView(int index) {
        return seatViews.get(index);
    }

    public View getPortrait(int position) {
        return seatViews.get(position).findViewById(R.id.seat_portrait);
    }

    /**
     * Lists that are null or shorter than eight are ignored, so the per-seat lookups by index stay
     * within the eight views.
     */
    public void onSeatsInfoChange(List<Types.SRoomSeatInfo> seatInfoList) {
        if (seatInfoList == null || seatInfoList.size() < 8) {
            return;
        }

        this.seatInfoList.clear();
        this.seatInfoList.addAll(seatInfoList);
        seatsController.onSeatsInfoChange(seatInfoList);
    }

    /**
     * Holds the wrapper weakly so a pending seat request does not keep it alive; replies that
     * arrive after the wrapper is gone are dropped.
     */
    static class MyCallBack implements SmallRoomModelCallback.SendChangeSeatRequestCallback,
    SmallRoomModelCallback.SendOwnerDragUserRequestCallback {
        WeakReference<RoomSeatsWrapper> wrRoomSeatsWrapper;

        public MyCallBack(RoomSeatsWrapper wrapper) {
            wrRoomSeatsWrapper = new WeakReference<RoomSeatsWrapper>(wrapper);
        }

        @Override
        public void sendChangeSeatRequest(Types.TRoomResultType result, Types.TRoomChangeSeatType type, long uid,
        List<Types.SRoomSeatInfo> seatInfos) {
            RoomSeatsWrapper wrapper = wrRoomSeatsWrapper.get();
            // Toasts appear only while the activity is resumed.
            if (wrapper == null || !wrapper.mActivity.isResume()) {
                return;
            }

            switch (result) {
            case kRoomResultTypeSeatOccupied:
                MFToast.makeText(MakeFriendsApplication.getApplication(), 4,
                wrapper.mActivity.getString(R.string.ww_room_seat_occupy), 2000).show();
                break;

            case kRoomResultTypeSeatDisable:
                MFToast.makeText(MakeFriendsApplication.getApplication(), 4,
                wrapper.mActivity.getString(R.string.ww_room_forbid_take_seat), 2000).show();
                // When a seat is disabled, the user is also put on the wait queue after the toast.
                RoomModel.instance().sendJoinWaitQueueReq();
                break;

            case kRoomResultTypeRoomSafeModeOpenDeny:
                MFToast.makeText(MakeFriendsApplication.getApplication(), 4,
                        MakeFriendsApplication.getApplication().getString(R.string.ww_room_safe_mode_forbid), 2000).show();
                break;

            default:
                break;
            }
        }

        @Override
        public void sendOwnerDragUserRequest(Types.TRoomResultType result, boolean bRelease, long uid,
                                             long operatorUid) {
            // Only the not-in-room result is reported; every other result is silent.
            if (Types.TRoomResultType.kRoomResultTypeNotInRoom == result){
                ToastUtil.show(MakeFriendsApplication.getApplication(), R.string.ww_room_user_exit_room);
            }

        }
    }

    public static class ViewHolder {

        View mRoot;
        CircledAvatarImageView mSeatPortrait;
        ImageView mSpeakerOff;
        TextView mText;
        public ImageView mEmotion;
        ImageView mSeatGame;
        ImageView mSeatDecorate;
        ImageView mSeatDecorate2;
        ImageView mAvatarDecorate;
        View werewolfDecorate;
        View mSeatBrandArea;
        TextView mSeatNumber;
        ImageView mGodHat;
        TextView mSelectedStatus;
        ImageView hostImage;

        /**
         * The stub is inflated at most once, and the result is cached in mSeatGame. Returns null
         * when there is no root or no stub.
         */
        View getSeatGame() {
            if (mSeatGame != null) {
                return mSeatGame;
            } else if (mRoot == null) {
                return null;
            }

            ViewStub viewStub = (ViewStub) mRoot.findViewById(R.id.viewstub_game);
            if (viewStub != null) {
                mSeatGame = (ImageView) viewStub.inflate().findViewById(R.id.seat_game);
            }

            return mSeatGame;
        }
    }

    /**
     * A path "/a/b" gives "/a/b/effect.xml". Only seats tagged with an SRoomSeatInfo and a
     * non-zero user are handled: an existing effect block for that user is reused with the new
     * effect and seat view, otherwise one is created, and then it is started.
     */
    public void addHallowmasSeatEffect(String xmlPath) {
        String effectXmlPath = xmlPath + File.separator + "effect.xml";

        for (int i = 0; i < 8; ++i) {
            View seatView = getSeatView(i);
            Object seatTag = seatView.getTag(SEAT_TAG_USER);
            if(  seatTag instanceof Types.SRoomSeatInfo ){
                Types.SRoomSeatInfo seatInfo = (Types.SRoomSeatInfo) seatTag;
                ViewHolder holder = (ViewHolder)seatView.getTag();
                if ( 0 != seatInfo.userId){
                    EffectModel.HallowmasSeatEffectBlock hallowmasSeatEffectBlock = (EffectModel.HallowmasSeatEffectBlock) EffectModel.getInstance().getEffectBlock(seatInfo.userId,
                            EffectModel.EffectType.HallowmasSeat);
                    if( hallowmasSeatEffectBlock == null){
                        hallowmasSeatEffectBlock = EffectModel.HallowmasSeatEffectBlock.createInstance(seatInfo.userId,holder.getSeatGame(),effectXmlPath);
                    }else{
                        hallowmasSeatEffectBlock.addEffect(effectXmlPath);
                        hallowmasSeatEffectBlock.setWeakView(holder.getSeatGame());
                    }
                    if( hallowmasSeatEffectBlock != null){
                        hallowmasSeatEffectBlock.start();
                    }

                }
            }
        }
    }


    //房间在一次存在的时间段内可能出现多个模式之间的切换 其切换需要由模式管理控制
    // 对于模式的切换情况也需要各个容器的控制器进行自适应
    @Override
    public void onSmallRoomTemplateChangedNotification() {
        // The template type is read from the model, and the switch is skipped when the info or its
        // type is absent.
        Types.SRoomTemplateInfo sRoomTemplateInfo = SmallRoomTemplateModel.getRoomTemplateInfo();
        if (sRoomTemplateInfo != null && sRoomTemplateInfo.templateType != null) {
           seatsSwitchTemplateType(sRoomTemplateInfo.templateType);
        }
    }

    @Override
    public void onSmallRoomSeatsInfoNotification(Types.SSmallRoomSeatInfo seatsInfo) {
        // The effect change must see the previous seat list, so it runs before onSeatsInfoChange
        // replaces that list.
        seatsController.onEffectChange(seatInfoList,seatsInfo);
        onSeatsInfoChange(seatsInfo.seatInfos);
    }


    @Override
    public void onRoomTemplateInfoNotification(Types.SRoomTemplateInfo info) {
        // This notification also rebuilds the controller, so a template change reported by both
        // notifications is switched twice.
        if (info != null && info.templateType != null) {
            seatsSwitchTemplateType(info.templateType);
        }
    }
}
