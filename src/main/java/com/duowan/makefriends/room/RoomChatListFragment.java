/*
 * Shows a room's two tabs, a chat message list with an input bar and a participant list, and
 * switches between them. Room chat messages arrive through NotificationCenter, which the fragment
 * joins in onCreateView and leaves in onDestroyView; each is appended to the chat list, which is
 * trimmed once it passes 300 items. Text is sent through RoomModel when the InputFragment's send
 * button is pressed, while images picked from camera or album go through onImageFunctionEvent,
 * which shows a loading box that the send-image callbacks hide. Member taps open a profile, and
 * kick-out clicks are passed to the hosting RoomChatActivity.
 */
package com.duowan.makefriends.room;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.CommonModel;
import com.duowan.makefriends.common.LoadingTipBox;
import com.duowan.makefriends.common.MFToast;
import com.duowan.makefriends.common.ResizableLinearLayout;
import com.duowan.makefriends.common.ResizableRelativeLayout;
import com.duowan.makefriends.common.SizeChangedListener;
import com.duowan.makefriends.common.StatisticsLogic;
import com.duowan.makefriends.common.input.AlbumFunction;
import com.duowan.makefriends.common.input.ImageFunction;
import com.duowan.makefriends.common.ui.input.InputFragment;
import com.duowan.makefriends.common.ui.input.TakePhotoFunction;
import com.duowan.makefriends.msg.bean.ImMessage;
import com.duowan.makefriends.msg.notification.MsgCallbacks;
import com.duowan.makefriends.msg.util.MsgUtil;
import com.duowan.makefriends.person.PersonInfoActivity;
import com.duowan.makefriends.prelogin.LoginActivity;
import com.duowan.makefriends.prelogin.PreLoginModel;
import com.duowan.makefriends.util.ToastUtil;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.vl.VLBlock;
import com.duowan.makefriends.vl.VLListView;
import com.duowan.makefriends.vl.VLScheduler;
import com.yy.androidlib.util.logging.Logger;
import com.yy.androidlib.util.notification.NotificationCenter;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import nativemap.java.NativeMapModel;
import nativemap.java.Types;

public class RoomChatListFragment extends Fragment implements View.OnClickListener, ImageFunction.ImageFunctionListener, MsgCallbacks.SendImageCallBack, RoomCallbacks.RoomChatMsgArrivedNotification {
	
	static final String DATA = "data";
	
	RoomChatActivity mActivity;
    RoomModel roomModel;
	View containerView;
	TextView txtChat;
	TextView txtSitOn;
    VLListView listViewChat;
    ListView listViewSitOn;
    RoomMemberAdapter memberAdapter;
    ResizableLinearLayout chatLayout;
    String data;
    
    InputFragment inputFragment;
    
    boolean isChatLayout = true;//当前是否显示聊天页
    
    /**
     * Always stores the string "dd" under DATA; onCreate needs arguments present or it closes the
     * activity.
     */
    public static RoomChatListFragment newInstance() {
    	RoomChatListFragment f = new RoomChatListFragment();
        Bundle args = new Bundle();
        args.putSerializable(DATA, "dd");
        f.setArguments(args);
        return f;
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		roomModel = VLApplication.instance().getModel(RoomModel.class);
		
		Bundle args = getArguments();
		if(args!=null){
			 data = (String) getArguments().getSerializable(DATA);
		}else{
			getActivity().finish();
		}
	}
	
	private LoadingTipBox loadingTipBox;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		containerView = inflater.inflate(R.layout.room_chat_list_fragment, container, false);
		// The host must be a RoomChatActivity, because init reads its owner flag, participant list
		// and stored messages.
		mActivity = (RoomChatActivity) getActivity();
		if (mActivity == null) {
			return null;
		}
		init(containerView);
        // Registered after init, so an arriving message always finds listViewChat set.
        NotificationCenter.INSTANCE.addObserver(this);

		return containerView;
	}
	
	private void init(View containerView) {
		txtChat = (TextView) containerView.findViewById(R.id.txt_chat);
		txtChat.setOnClickListener(this);
		txtSitOn = (TextView) containerView.findViewById(R.id.txt_sit_on);
		txtSitOn.setOnClickListener(this);
		chatLayout = (ResizableLinearLayout) containerView.findViewById(R.id.chat_layout);
		chatLayout.setSizeChangedListener(new SizeChangedListener() {

			@Override
			public void onSizeChanged(int w, int h, int oldw, int oldh) {
				// 仅仅在键盘弹起的时候做滚动
				if(h < oldh){
					VLScheduler.instance.schedule(0, 0, new VLBlock() {
						
						@Override
						protected void process(boolean canceled) {
							listViewChat.scrollToEnd();
						}
					});
				}
			}

		});
		listViewChat = (VLListView) containerView.findViewById(R.id.list_chat);
		listViewSitOn = (ListView) containerView.findViewById(R.id.list_sit_on);
		// This fragment is passed as the click listener; onClick handles txt_kick_out, whose view
		// tag carries the uid.
		memberAdapter = new RoomMemberAdapter(getActivity(), mActivity.isOwner, mActivity.currentChannelUser, this);
		listViewSitOn.setVisibility(View.GONE);
		listViewSitOn.setAdapter(memberAdapter);
		listViewSitOn.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// When PreLoginModel reports login type 1, tapping a member leads to the login
				// screen instead of a profile.
				if(VLApplication.instance().getModel(PreLoginModel.class).getLoginType() == 1) {
					LoginActivity.navigateForm(view.getContext()); 
					return;
				}
				
				// The uid is read from the activity's participant list, so positions outside it
				// are ignored.
				if(position < 0 || position >= mActivity.currentChannelUser.size()) {
					return ;
				}
				
				long uid = mActivity.currentChannelUser.get(position).uid;
				// Guest uids do not open a profile.
				if(!CommonModel.isGuestUid(uid)) {
					PersonInfoActivity.navigateFrom(mActivity, mActivity.currentChannelUser.get(position).uid);
				}
			}
		});
		listViewChat.registerType(RoomChatListType.class);
		listViewChat.listView().setDivider(null);
		listViewChat.listView().setSelector(android.R.color.transparent);
		// Seeds the list with the messages the activity already holds, so a recreated view shows
		// earlier chat.
		listViewChat.dataClear();
		listViewChat.datasAddTail(RoomChatListType.class, mActivity.roomChatMsgList);
		listViewChat.dataCommit(1);
		
		// The input bar is a separate fragment found by id in the activity; its photo and album
		// functions report back through onImageFunctionEvent.
		inputFragment = (InputFragment) getActivity().getSupportFragmentManager().findFragmentById(R.id.imInputFg);
		inputFragment.setTheme(1);
		inputFragment.requestFunction(new TakePhotoFunction(getActivity(), 1, 0, this), new AlbumFunction(getActivity(), 1, 0, this));
		inputFragment.setDismissView(containerView.findViewById(R.id.room_chat_dismiss));
		inputFragment.setImInputEventListener(new InputFragment.ImInputEventListener() {

			@Override
			public void onClickSendBtn(int type, String inputText) {
				if(getActivity() != null) {
					if(TextUtils.isEmpty(inputText)) {
						MFToast.showWarning(getActivity(), R.string.send_message_null);
					} else {
						// Sending is skipped once the input fragment is no longer added.
						if(!inputFragment.isAdded()) {
							Logger.error(TAG, "!inputFragment.isAdded()");
							return;
						}
						Types.TSendTextResult res = roomModel.sendRoomChatTextMsg(inputText);
						// Any result other than ESendTextResultOk shows a failure toast.
						if (res.getValue() != Types.TSendTextResult.ESendTextResultOk.getValue()) {
							MsgUtil.showToast(getActivity(), "消息发送失败！");
						}
					}
				}
			}

			@Override
			public void onInput() {
				listViewChat.scrollToEnd();
			}
		});
		
		((ResizableRelativeLayout) containerView.findViewById(R.id.rl_container)).setSizeChangedListener(inputFragment);
	}
	
	public boolean onBackPressed(){
		// Returns the input fragment's answer, letting it consume Back.
		return inputFragment.onBackPressed();
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		((ViewGroup) containerView).removeAllViews();
		// Both removals undo the registration done in onCreateView, so no callback reaches the
		// destroyed views.
		NativeMapModel.removeCallback(this);
        NotificationCenter.INSTANCE.removeObserver(this);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onRoomChatMsgArrived(Types.ImMessage chatMsg) {
		if (listViewChat.getDataCount() > 300) {// 超过300条就删除最早的30条
			// Removes indices 29 down to 0 so each removal leaves lower indices still on the
			// oldest items; with 301 items, 30 go and the new message makes 272.
			for (int i = 29; i >= 0; i--) {
				listViewChat.removeDataItemOfIndex(i);
			}
		}
		listViewChat.dataAddTail(RoomChatListType.class, chatMsg);
		listViewChat.dataCommit(1);
		// Every arriving message's text is recorded, so when it is an image url that later loads,
		// onImageLoaded scrolls to the bottom.
		imageSet.add(chatMsg.msgText);
	}

	@Override
	public void onClick(View view) {
		switch(view.getId()){
			case R.id.txt_chat:
				// Acts only on a real tab change; the input bar is shown with the chat tab and
				// hidden with the member tab.
				if(!isChatLayout){
					isChatLayout = true;
					txtChat.setBackgroundResource(R.drawable.room_tab_btn_bg);
					txtSitOn.setBackgroundDrawable(null);
					chatLayout.setVisibility(View.VISIBLE);
					inputFragment.setVisible(true);
					listViewSitOn.setVisibility(View.GONE);
				}
				break;
			case R.id.txt_sit_on:
				if(isChatLayout){
					isChatLayout = false;
					txtSitOn.setBackgroundResource(R.drawable.room_tab_btn_bg);
					txtChat.setBackgroundDrawable(null);
					chatLayout.setVisibility(View.GONE);
					inputFragment.setVisible(false);
					listViewSitOn.setVisibility(View.VISIBLE);
				}
				
				break;
			case R.id.txt_kick_out:
				// The view's tag must hold a Long uid.
				long uid = (Long) view.getTag();
                mActivity.kickOutRoom(uid);
				break;
		}
	}
	
	public void notifyMemberDataSetChanged(List<Types.SRoomParticipantInfo> userInfos) {
		if (memberAdapter != null) {
			// A null list keeps the adapter's current members but still refreshes the view.
			if(null != userInfos){
				memberAdapter.setCurrentChannelUser(userInfos);
			}
			memberAdapter.notifyDataSetChanged();
		}
	}
	
	public void notifyChatHeapChanged() {
		// listViewChat stays null until onCreateView has run.
		if (listViewChat != null) 
			listViewChat.notifyDataSetChanged();
	}

    @Override
    public void onSendImageSuccess(ImMessage chatMessage) {
        // loadingTipBox stays null until the first image is picked.
        if (null != loadingTipBox)
            loadingTipBox.hideDialog();
    }

    @Override
    public void onSendImageFail() {
        if (null != loadingTipBox)
            loadingTipBox.hideDialog();
        ToastUtil.show(getActivity(), R.string.send_photo_fail);
    }

    @Override
    public void onSendImageTimeOut() {
        if (null != loadingTipBox)
            loadingTipBox.hideDialog();
        ToastUtil.show(getActivity(), R.string.photo_upload_timeout);
    }
    
    private Set<String> imageSet = new HashSet<String>();//该集合里的url加载完成后需要滚动到底部
    /**
     * Each url triggers at most one scroll, since it is removed from imageSet once handled.
     */
    public void onImageLoaded(String url) {
    	if(imageSet.contains(url)){
    		listViewChat.scrollToBottom();
    		imageSet.remove(url);
    	}
    }

    private static final Object TAG = "RoomChatListFragment";
	@Override
	public void onImageFunctionEvent(String path) {
		StatisticsLogic.getInstance().reportEvent("v3_Photo_Room");
        roomModel.sendRoomImageMsg(path);
		// Kept in loadingTipBox so whichever send-image callback fires can hide it.
		loadingTipBox = LoadingTipBox.showLoadingTipBox(getActivity(), getString(R.string.uploading));
	}
}
