/*
 * Drives a screen for locking a room with a password, changing that password, or unlocking the
 * room. currentStatus selects what the confirm button does: in the unlock and reset states it
 * sends a set-password request with the four typed characters, and in the lock state it sends a
 * room-info update with locked cleared. Each request reports back through a SmallRoomModelCallback
 * method implemented here, and the query and set requests also show a loading box and schedule a
 * VLBlock that the reply cancels. setWidgetStatus is the only place that changes currentStatus,
 * and it brings the title, button and password view into line with it.
 */
package com.duowan.makefriends.room.password;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.TextView;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.LoadingTipBox;
import com.duowan.makefriends.common.MFTitle;
import com.duowan.makefriends.common.MFToast;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.vl.VLBlock;
import com.duowan.makefriends.vl.VLScheduler;
import com.yy.mobile.util.log.LogFacade;

import nativemap.java.NativeMapModel;
import nativemap.java.SmallRoomModel;
import nativemap.java.Types;
import nativemap.java.callback.SmallRoomModelCallback;

/**
 * 房间加锁<br>
 */
public class RoomPasswordActivity extends MakeFriendsActivity
        implements View.OnClickListener,
        SmallRoomModelCallback.SendQueryRoomPasswordReqCallback,
        SmallRoomModelCallback.SendSetRoomPasswordReqCallback,
        SmallRoomModelCallback.SendUpdateRoomInfoRequestCallback{

    private PasswordView 	mPasswordView;
    private Button    		confirmBtn;
    private TextView		requeryTV;
    private MFTitle			title;

    public static void navigateFrom(Context context) {
        context.startActivity(new Intent(context, RoomPasswordActivity.class));
    }
    
    private LoadingTipBox		loadingTipBox;
    
    private boolean isLockAction	=	false;

    
    /**
     * STATUS_QUERY_FAILURE is entered only after a failed password query, and onClick has no case
     * for it.
     */
    private final int	STATUS_UNLOCK	=	0,
    					STATUS_LOCK		=	1,
    					STATUS_RESET_PASSWORD	=	3,
    					STATUS_QUERY_FAILURE	=	4;
    private int currentStatus	=	STATUS_UNLOCK;
    /**
     * This 20 * 1000 value is passed both to the scheduler for each timeout block and to the
     * loading box, so both use the same limit.
     */
    private final int PASSWORD_LIMIT	=	20 * 1000;
    /**
     * Scheduled by sendQueryRoomPasswordReq and cancelled by its reply. Its process shows an error
     * and closes the screen only when it is handed false.
     */
    private VLBlock queryTimeout = new VLBlock() {

		@Override
		protected void process(boolean isTimeOut) {
			if(!isTimeOut){
				MFToast.showError(RoomPasswordActivity.this, R.string.ww_query_password_fail);
				LogFacade.error(RoomPasswordActivity.this, "query room password timeout");
				RoomPasswordActivity.this.finish();
			}
		}
	};
	
	/**
	 * Counterpart for set-password requests; it reports the failure but leaves the screen open.
	 */
	private VLBlock setPasswordTimeout = new VLBlock() {
		
		@Override
		protected void process(boolean isTimeOut) {
			if(!isTimeOut){
				MFToast.showError(RoomPasswordActivity.this, R.string.ww_reset_password_fail);
				LogFacade.error(RoomPasswordActivity.this, "reset room password timeout");
			}
		}
	};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ww_activity_room_password);
        loadingTipBox	=	new LoadingTipBox(this);
        title = (MFTitle) findViewById(R.id.mf_title);
        mPasswordView = (PasswordView) findViewById(R.id.pv_password);
        confirmBtn = (Button) findViewById(R.id.btn_password_confirm);
        confirmBtn.setOnClickListener(this);
        title.setLeftBtn(R.drawable.ww_common_back, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finishDelay();
            }

        });

        title.setRightTextBtn(R.string.ww_room_reset_password, R.color.ww_main_title_text, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                
            	setWidgetStatus(STATUS_RESET_PASSWORD);
            }
        });
        
        requeryTV = (TextView)findViewById(R.id.tv_query_error);
        requeryTV.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				sendQueryRoomPasswordReq();
				
			}
		});

        // Null room info still triggers a query, but no setWidgetStatus call follows.
        // currentStatus therefore stays UNLOCK and the widgets keep their layout state until the
        // reply sets LOCK or QUERY_FAILURE.
        Types.SRoomInfo srInfo = SmallRoomModel.getCurrentRoomInfo();
        if(srInfo == null){
        	sendQueryRoomPasswordReq();
        	LogFacade.error(RoomPasswordActivity.this, "get null RoomInfo");
        }else{
        	// A locked room switches the widgets to the lock state right away, and the query reply
        	// later fills in the digits.
        	if(srInfo.locked) {
        		sendQueryRoomPasswordReq();
        		setWidgetStatus(STATUS_LOCK);
        	}else{
        		setWidgetStatus(STATUS_UNLOCK);
        	}
        }
        
        // 布局完成后，房间未加锁时开始输入
        mPasswordView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener(){

			// The listener is never removed, so this runs after every layout pass and reopens
			// input each time while the room is unlocked.
			@Override
			public void onGlobalLayout() {
				Types.SRoomInfo srInfo = SmallRoomModel.getCurrentRoomInfo();
				if(srInfo != null && !srInfo.locked){
					mPasswordView.startInput();
				}
			}
        	
        });
    }
    
    
    private void sendQueryRoomPasswordReq(){
    	// Cancelling first means a retry from the requery text replaces any earlier pending
    	// timeout block instead of adding a second one.
    	VLScheduler.instance.cancel(queryTimeout, false);
    	SmallRoomModel.sendQueryRoomPasswordReq(this);
    	VLScheduler.instance.schedule(PASSWORD_LIMIT, 0, queryTimeout);
    	// An open loading box is dismissed and shown again, so its text and limit start over.
    	if(loadingTipBox.isShowing()){
    		loadingTipBox.dismiss();
    	}
    	if(isLockAction){
    		loadingTipBox.setText(R.string.ww_locking);
    	}else{
    		loadingTipBox.setText(R.string.ww_querying_password);
    	}
    	loadingTipBox.showDialog(PASSWORD_LIMIT);
    }
    
    private void sendSetPasswordReq(String password){
    	VLScheduler.instance.cancel(setPasswordTimeout, false);
    	SmallRoomModel.sendSetRoomPasswordReq(password, this);
    	VLScheduler.instance.schedule(PASSWORD_LIMIT, 0, setPasswordTimeout);
    	if(loadingTipBox.isShowing()){
    		loadingTipBox.dismiss();
    	}
    	loadingTipBox.setText(R.string.ww_resetting_password);
    	loadingTipBox.showDialog(PASSWORD_LIMIT);
    }
    

    @Override
    protected void onDestroy() {
        super.onDestroy();
        NativeMapModel.removeCallback(this);
    }

	@Override
	public void sendQueryRoomPasswordReq(Types.TRoomResultType result,
			String password) {
		// Each reply dismisses the loading box and cancels its pending timeout block before acting
		// on the result.
		if(loadingTipBox.isShowing()){
			loadingTipBox.dismiss();
    	}
		
		VLScheduler.instance.cancel(queryTimeout, false);
    	if(result == Types.TRoomResultType.kRoomResultTypeOk){
    		setWidgetStatus(STATUS_LOCK);
    		// An empty password from a successful query is shown as "0000", so the boxes are
    		// filled.
    		password = FP.empty(password) ? "0000" : password;
    		mPasswordView.setPassword(password);
    	}else{
    		MFToast.showError(RoomPasswordActivity.this, R.string.ww_query_password_fail);
    		LogFacade.error(RoomPasswordActivity.this, "query room password fail password:%s result:%s", password, result.name());
    		setWidgetStatus(STATUS_QUERY_FAILURE);
    	}
	}

	@Override
	public void sendSetRoomPasswordReq(Types.TRoomResultType result) {
		if(loadingTipBox.isShowing()){
			loadingTipBox.dismiss();
    	}
		
		VLScheduler.instance.cancel(setPasswordTimeout, false);
		
		if(result == Types.TRoomResultType.kRoomResultTypeOk){
			// currentStatus still holds the state the request was sent from, which picks the
			// success message; it switches to LOCK only afterwards.
			if(currentStatus == STATUS_UNLOCK){
				MFToast.showOK(RoomPasswordActivity.this, R.string.ww_room_lock_success);
			}else if(currentStatus == STATUS_RESET_PASSWORD){
				MFToast.showOK(RoomPasswordActivity.this, R.string.ww_reset_password_success);
			}
			setWidgetStatus(STATUS_LOCK);
			finishDelay();
		}else{
			// On failure the status is kept, so the typed password stays in the boxes and confirm
			// sends it again.
			if(currentStatus == STATUS_UNLOCK){
				MFToast.showError(RoomPasswordActivity.this, R.string.ww_room_lock_fail);
    			LogFacade.error(RoomPasswordActivity.this, "sendSetRoomPasswordReq room lock fail result:%s", result.name());
			}else{
				MFToast.showError(RoomPasswordActivity.this, R.string.ww_reset_password_fail);
    			LogFacade.error(RoomPasswordActivity.this, "sendSetRoomPasswordReq reset password fail result:%s", result.name());
			}	
		}
	}
	
	@Override
	public void sendUpdateRoomInfoRequest(Types.TRoomResultType result) {
		// The unlock request has no loading box or timeout block, so only this reply ends it.
		if(result == Types.TRoomResultType.kRoomResultTypeOk){
			MFToast.showOK(RoomPasswordActivity.this, R.string.ww_unlock_success);
			setWidgetStatus(STATUS_UNLOCK);
			finishDelay();
		}else{
			MFToast.showError(RoomPasswordActivity.this, R.string.ww_unlock_fail);
			LogFacade.error(RoomPasswordActivity.this, "room unlock fail result:%s", result.name());
		}
	}

    @Override
    public void onClick(View v) {
    	// Room info and password are read before the status check, and null room info makes the
    	// button do nothing.
    	Types.SRoomInfo srInfo = SmallRoomModel.getCurrentRoomInfo();
    	String password = mPasswordView.getCurrentPassword();
    	if(srInfo == null){
    		LogFacade.error(this, "get null RoomInfo while click confirm button");
    		return;
    	}
    	switch(currentStatus){
    	case STATUS_UNLOCK:
    	case STATUS_RESET_PASSWORD:
		    // Exactly 4 characters are required, whatever pwLength the view was given; shorter
		    // input shows an error and sends nothing.
		    if(password.length() != 4) {
				MFToast.showError(RoomPasswordActivity.this, R.string.ww_error_incomplete_password);
				return;
		    }
		    sendSetPasswordReq(password);
    		break;
    	case STATUS_LOCK:
    		// The unlock request carries this room info object with locked set to false.
    		srInfo.locked	=	false;
    		SmallRoomModel.sendUpdateRoomInfoRequest(srInfo, this);
    		break;
    	}
    }

    // 处理控件的逻辑
    private void setWidgetStatus(int status) {
    	// The unlock and reset states both clear the boxes; unlock then hides the keyboard, while
    	// reset opens it. The lock state disables input on the boxes but keeps them visible, and
    	// only the lock state shows the title's reset button.
    	switch(status){
    	case STATUS_UNLOCK:
    		currentStatus = STATUS_UNLOCK;
    		title.setTitle(R.string.ww_room_lock_password);
    		title.setRightBtnVisibility(View.GONE);
    		confirmBtn.setText(R.string.ww_room_lock_password);
    		mPasswordView.resetPassword();
    		mPasswordView.hideIME();
    		break;
    	case STATUS_LOCK:
    		currentStatus = STATUS_LOCK;
    		title.setTitle(R.string.ww_room_unlock_password);
    		title.setRightBtnVisibility(View.VISIBLE);
    		confirmBtn.setText(R.string.ww_room_unlock_password);
    		requeryTV.setVisibility(View.GONE);
    		mPasswordView.setVisibility(View.VISIBLE);
    		mPasswordView.setInputEnable(false);
    		break;
    	case STATUS_RESET_PASSWORD:
    		currentStatus = STATUS_RESET_PASSWORD;
    		title.setTitle(R.string.ww_room_reset_password);
    		title.setRightBtnVisibility(View.GONE);
    		confirmBtn.setText(R.string.ww_room_apply_password);
    		mPasswordView.resetPassword();
    		mPasswordView.startInput();
    		break;
    	case STATUS_QUERY_FAILURE:
    		currentStatus = STATUS_QUERY_FAILURE;
			title.setTitle(R.string.ww_room_lock_password);
    		title.setRightBtnVisibility(View.GONE);
			// Failure hides the boxes but keeps their space, shows the requery text and stops the
			// confirm button from taking clicks. The lock case makes the view visible again and
			// hides the text.
			mPasswordView.setVisibility(View.INVISIBLE);
    		requeryTV.setVisibility(View.VISIBLE);
    		confirmBtn.setClickable(false);
    		break;
    	}
    }
    
    /**
     * Closes the screen 300 ms later on the application's main handler instead of calling finish
     * directly.
     */
    private void finishDelay(){
    	MakeFriendsApplication.instance().getMainHandler().postDelayed(new Runnable() {
			
			@Override
			public void run() {
				finish();
			}
		}, 300);
    }
}
