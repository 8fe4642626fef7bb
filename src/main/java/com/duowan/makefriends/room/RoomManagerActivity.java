/*
 * Shows the current small room's owner, managers and VIPs, with counts against their limits,
 * buttons that open the add screens, and a delete mode. onCreate registers for notifications,
 * binds the views (which also fills in the owner and sets add-button visibility), sets up the
 * title, builds both list adapters from RoomMgrVipSettingModel and writes the count labels. The
 * overflow menu's single item enters delete mode: both adapters show their delete controls, the
 * title changes to a "complete" button and the add buttons are hidden. "Complete" reverses this.
 * Role-change notifications rebuild the lists and counts while keeping the current mode, recorded
 * in isDelete.
 */
package com.duowan.makefriends.room;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.MFTitle;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.ui.widget.CustomMenu;
import com.duowan.makefriends.common.web.WebActivity;
import com.duowan.makefriends.person.PersonInfoActivity;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.room.adapter.RoomRolesAdapter;
import com.duowan.makefriends.room.model.RoomMgrVipSettingModel;
import com.duowan.makefriends.vl.VLResHandler;
import com.yy.androidlib.util.notification.NotificationCenter;

import java.util.ArrayList;
import java.util.List;

import nativemap.java.SmallRoomModel;
import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;

public class RoomManagerActivity extends MakeFriendsActivity implements NativeMapModelCallback.SmallRoomRoleChangedNotification, NativeMapModelCallback.UserBaseInfoFetchedNotification{

    private MFTitle mMFtitle;
    private Button mBtnSetMgr;
    private Button mBtnSetVIP;
    private ListView mListViewMgr;
    private ListView mListViewVip;
    private TextView mTVMgrNumber;
    private TextView mTVVipNumber;
    private ImageView mIvOwnerLogo;
    private TextView mTVOnerName;
    private RoomRolesAdapter mMgrAdapter;
    private RoomRolesAdapter mVipAdapter;
    private RelativeLayout relativeLayoutManager;
    private RelativeLayout relativeLayoutVip;
    private ScrollView mScrollView;
    private TextView mTvMgrPermission;
    private TextView mTvVipPermission;

    /**
     * Both limits are read once, when the activity object is constructed. The manager count shown
     * includes the owner, so it is compared against maxManagerCount + 1.
     */
    private int maxManagerCount = SmallRoomModel.getMaxManagerCount();
    private int maxVipCount = SmallRoomModel.getMaxVipCount();
    /**
     * True while delete mode is on. The role-change handler reads it to keep delete controls
     * showing and the add buttons hidden after the lists are rebuilt.
     */
    private boolean isDelete =  false;
    /**
     * Multiplied by the screen density to get the overflow menu's width in pixels, which
     * right-aligns the menu. At density 2 that is 220 px, so on a 1080 px wide display the menu's
     * x is 860.
     */
    static final int MENU_HEIGHT = 110;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ww_activity_room_manager);
        // Registering here lets the two notification callbacks below reach this activity.
        NotificationCenter.INSTANCE.addObserver(this);
        // Views must be bound first, because the title, adapter and label setup below all
        // dereference them.
        findWidgetsById();
        initTileView();
        initAdapter();
        setMgrNumberTV();
        setVipNumberTV();
    }

    public static void navigateFrom(Context context) {
        context.startActivity(new Intent(context, RoomManagerActivity.class));
    }
    
    private void findWidgetsById() {
        mMFtitle = (MFTitle) findViewById(R.id.room_manager_title);
        mBtnSetMgr = (Button) findViewById(R.id.bt_setting_manager);
        mBtnSetVIP = (Button) findViewById(R.id.bt_setting_vip);
        mListViewMgr = (ListView) findViewById(R.id.list_room_mgr);
        mListViewVip = (ListView) findViewById(R.id.list_room_vip);
        mTVMgrNumber = (TextView) findViewById(R.id.tv_manager_owner_number);
        mTVVipNumber = (TextView) findViewById(R.id.tv_vip_number);
        mIvOwnerLogo = (ImageView)findViewById(R.id.iv_manager_logo);
        mTVOnerName = (TextView)findViewById(R.id.tv_manager_name);
        relativeLayoutManager = (RelativeLayout)findViewById(R.id.rl_manager_setting_button);
        relativeLayoutVip = (RelativeLayout)findViewById(R.id.rl_vip_setting_button);
        mScrollView = (ScrollView)findViewById(R.id.sv_room_manager);
        mTvMgrPermission = (TextView)findViewById(R.id.tv_manager_permission);
        mTvVipPermission = (TextView)findViewById(R.id.tv_vip_permission);
        
        mTvMgrPermission.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                WebActivity.navigateFrom(RoomManagerActivity.this, "http://help.example/jump.html?linkId=1000", R.string.ww_room_manager_permission);     
            }
            
        });
        mTvVipPermission.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                WebActivity.navigateFrom(RoomManagerActivity.this, "http://help.example/jump.html?linkId=1001", R.string.ww_room_manager_permission);  
            }
        });

        mBtnSetVIP.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                RoomMgrVipSettingActivity.navigateVipFrom(RoomManagerActivity.this);
            }
        });

        mBtnSetMgr.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                RoomMgrVipSettingActivity.navigateManagerFrom(RoomManagerActivity.this);
            }
        });
        
        mScrollView.smoothScrollTo(0, 0);
        setRoomOwner();
        showButton();
    }
    /**
     * roomInfo is captured once. If it is null, or the owner's base info is not cached yet, the
     * portrait and name stay as laid out. The portrait click then does nothing when roomInfo is
     * null.
     */
    private void setRoomOwner(){
        final Types.SRoomInfo roomInfo = SmallRoomModel.getCurrentRoomInfo();
        Types.SPersonBaseInfo info = null ;
        if(roomInfo != null){
            info = MakeFriendsApplication.instance().getModel(PersonModel.class).getPersonBaseInfo(roomInfo.ownerInfo.ownerUid);
        }
        if(info != null){
            Image.loadPortrait(info.portrait, mIvOwnerLogo);
            String nickname = info.nickname;
            mTVOnerName.setText(nickname);
        }
        mIvOwnerLogo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if(roomInfo != null)
                    PersonInfoActivity.navigateFrom(RoomManagerActivity.this, roomInfo.ownerInfo.ownerUid);
            }
        });
    }
    private void initTileView(){
        mMFtitle.setTitle(R.string.ww_room_manager_title);
        mMFtitle.setLeftBtn(R.drawable.ww_common_back, new View.OnClickListener() {
            
            @Override
            public void onClick(View arg0) {
                RoomManagerActivity.this.finish();
            }
        });
        mMFtitle.setRightImageBtn(R.drawable.ww_common_more_ic, new View.OnClickListener() {
            
            @Override
            public void onClick(View arg0) {
                showMenu();
            }
        });
    }

    /**
     * The menu is placed at x = display width minus menu width, and at y = action bar height minus
     * 10 px. The handler receives the menu and the chosen item.
     */
    private void showMenu() {
        final CustomMenu menu = new CustomMenu(this);
        ArrayList<Integer> itemList = new ArrayList<Integer>();
        itemList.add(R.string.ww_room_manager_delete);
        DisplayMetrics dm = new DisplayMetrics();  
        WindowManager wm  = (WindowManager) getSystemService(Context.WINDOW_SERVICE); 
        Display display = wm.getDefaultDisplay();  
        display.getMetrics(dm);
        int menuWidth = (int)(dm.density*MENU_HEIGHT);
        int  displayWidth = display.getWidth();
        menu.showMenu(displayWidth - menuWidth, (int)((float)getResources().getDimensionPixelOffset(R.dimen.ww_room_actionbar_height)-10), itemList, new VLResHandler(0) {
            @SuppressWarnings("unchecked")
            @Override
            protected void handler(boolean success) {
                // param() carries an Object[]: index 0 is the menu that was shown, and index 1 is
                // the string resource id of the tapped item.
                Object[] params = ((Object[]) param());
                CustomMenu menu = (CustomMenu)params[0];
                int id = (Integer) params[1];
                if (id == R.string.ww_room_manager_delete) {
                    // Entering delete mode: delete controls on, title swapped, flag set, add
                    // buttons hidden, then the menu is closed.
                    showDeletebutton(true);
                    deleteTitle();
                    isDelete = true;
                    relativeLayoutManager.setVisibility(View.GONE);
                    relativeLayoutVip.setVisibility(View.GONE);
                    menu.dismiss();
                } 
            }
        });
    }
    
    /**
     * Creates new adapters over fresh model lists on every call. The role-change handler calls it
     * again, so any delete flag set on the old adapters is lost until it is reapplied.
     */
    private void initAdapter(){
        List<Types.SRoomRoleInfo> mgrInfos = RoomMgrVipSettingModel.getRoomMangerRoles();
        List<Types.SRoomRoleInfo> vipInfos = RoomMgrVipSettingModel.getRoomVipRoles();
        mMgrAdapter = new RoomRolesAdapter(this, mgrInfos, true);
        mVipAdapter = new RoomRolesAdapter(this, vipInfos, false);
        mListViewMgr.setAdapter(mMgrAdapter);
        mListViewVip.setAdapter(mVipAdapter);
    }
    
    /**
     * Shows "owners+managers/limit+1". For example, 2 managers plus the owner with a limit of 5
     * gives "3/6".
     */
    private void setMgrNumberTV(){
        StringBuilder sb = new StringBuilder();
        sb.append(RoomMgrVipSettingModel.getManagerAndOwnerCount());
        sb.append("/");
        sb.append(maxManagerCount+1);
        mTVMgrNumber.setText(sb.toString());
    }
    
    /**
     * Shows "vips/limit", such as "4/10" for 4 VIPs with a limit of 10.
     */
    private void setVipNumberTV(){
        StringBuilder sb = new StringBuilder();
        sb.append(RoomMgrVipSettingModel.getVipCount());
        sb.append("/");
        sb.append(maxVipCount);
        mTVVipNumber.setText(sb.toString());
    }
    
    /**
     * The back area is hidden and the more icon is cleared (resource 0, no-op listener), so the
     * only way out is "complete". That button turns off the delete controls, restores the normal
     * title (which clears isDelete) and re-checks the add buttons.
     */
    private void deleteTitle(){
        mMFtitle.setTitle(R.string.ww_room_manager_title);
        mMFtitle.setLeftAreaVisible(false);
        mMFtitle.setRightImageBtn(0, doNothing);
        mMFtitle.setRightTextBtn(R.string.ww_room_manager_complete, R.color.ww_main_title_text, new View.OnClickListener() {
            
            @Override
            public void onClick(View arg0) {
                showDeletebutton(false);
                normalTitle();
                showButton();
            }
        });
    }
    
    /**
     * No-op listener passed whenever a title button is cleared, so the title always receives a
     * listener object.
     */
    public View.OnClickListener doNothing = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        }
    };
    
    /**
     * Undoes deleteTitle: it restores the back button, clears the text button with null text and
     * restores the more icon that opens the menu.
     */
    private void normalTitle(){
        mMFtitle.setTitle(R.string.ww_room_manager_title);
        mMFtitle.setLeftAreaVisible(true);
        mMFtitle.setLeftBtn(R.drawable.ww_common_back, new View.OnClickListener() {
            
            @Override
            public void onClick(View arg0) {
                RoomManagerActivity.this.finish();
            }
        });
        mMFtitle.setRightTextBtn(null, 0, doNothing);
        mMFtitle.setRightImageBtn(R.drawable.ww_common_more_ic, new View.OnClickListener() {
            
            @Override
            public void onClick(View arg0) {
                showMenu();
            }
        });
        isDelete = false;
    }
    
    /**
     * Sets the delete flag on both adapters and redraws them, so both lists switch modes together.
     */
    public void showDeletebutton(boolean yes) {
        mMgrAdapter.setIsdelete(yes);
        mVipAdapter.setIsdelete(yes);
        mMgrAdapter.notifyDataSetChanged();
        mVipAdapter.notifyDataSetChanged();
    }

    /**
     * Each add button shows only while free slots remain. With a manager limit of 5, the capacity
     * is 6 including the owner; at 6 counted, the remainder is 0 and the button is hidden.
     */
    public void showButton(){
        int managerCount = RoomMgrVipSettingModel.getManagerAndOwnerCount();
        int manageReminNum = maxManagerCount+1 - managerCount;
        if(manageReminNum > 0){
            relativeLayoutManager.setVisibility(View.VISIBLE);
        }else
            relativeLayoutManager.setVisibility(View.GONE);
        int vipCount = RoomMgrVipSettingModel.getVipCount();
        int vipRemainNum= maxVipCount - vipCount;
        if(vipRemainNum > 0){
            relativeLayoutVip.setVisibility(View.VISIBLE);
        }else
            relativeLayoutVip.setVisibility(View.GONE);
    }

    @Override
    public void onSmallRoomRoleChangedNotification() {
        setMgrNumberTV();
        setVipNumberTV();
        initAdapter();
        // In delete mode the add buttons stay hidden, as they were when the mode was entered.
        if(!isDelete)
            showButton();
        // The adapters were just recreated by initAdapter, so the current mode is reapplied to
        // them before the redraw.
        mMgrAdapter.setIsdelete(isDelete);
        mVipAdapter.setIsdelete(isDelete);
        mMgrAdapter.notifyDataSetChanged();
        mVipAdapter.notifyDataSetChanged();
    }
    @Override
    public void onUserBaseInfoFetchedNotification(Types.SPersonBaseInfo info) {
        if(mMgrAdapter != null){
            mMgrAdapter.notifyDataSetChangedDelay();
        }
        if(mVipAdapter != null){
            mVipAdapter.notifyDataSetChangedDelay();
        }
    }
   
}
