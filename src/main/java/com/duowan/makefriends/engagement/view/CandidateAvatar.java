/*
 * A clickable candidate card that inflates an avatar with number, name and rp text into itself and
 * passes the display setters on to those child views. The uid is kept on the inner Avatar. A click
 * either sends the user to login or opens that uid's person page, depending on the login type in
 * PreLoginModel.
 */
package com.duowan.makefriends.engagement.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.person.PersonInfoActivity;
import com.duowan.makefriends.prelogin.LoginActivity;
import com.duowan.makefriends.prelogin.PreLoginModel;
import com.duowan.makefriends.vl.VLActivity;

public class CandidateAvatar extends FrameLayout{
	private Avatar mAvatar;
	private TextView mNum;
	private TextView mName;
	private TextView mRp;

	public CandidateAvatar(Context context) {
		this(context,null);
	}

	public CandidateAvatar(Context context, AttributeSet attrs) {
		super(context, attrs);
		View rootView = LayoutInflater.from(context).inflate(R.layout.engagement_candidate_avatar, this, true);
		mAvatar = (Avatar) rootView.findViewById(R.id.candidate_avatar);
		mNum = (TextView) rootView.findViewById(R.id.candidate_avatar_num);
		mName = (TextView) rootView.findViewById(R.id.candidate_avatar_name);
		mRp = (TextView) rootView.findViewById(R.id.candidate_avatar_rp);
		this.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {				
				// The context must be a VLActivity. Login type 1 sets the join status to 2 and
				// opens login, and any other type opens the person page for this card's uid.
				if(((VLActivity)v.getContext()).getModel(PreLoginModel.class).getLoginType() == 1){
					((VLActivity)v.getContext()).getModel(PreLoginModel.class).setJoinStatus(2);					
					LoginActivity.navigateForm(getContext());
				}else{
					PersonInfoActivity.navigateFrom(v.getContext(),getUid());
				}
			}
		});
	}
	
	public void setCandidateAvatarRoundColor(int color){
		// Arc and gap get the same color, so the two gaps disappear and the ring looks solid.
		// tapOnRight only moves the arc start to -45.
		mAvatar.reSet(true, color, color);		
	}

	public void setNum(int number,boolean male){
		// A negative number hides the badge with INVISIBLE, which keeps its space in the layout.
		// Zero and above are shown on a male or female background.
		if(number >= 0){
			mNum.setText(String.valueOf(number));
			mNum.setVisibility(View.VISIBLE);
			if(male){
				mNum.setBackgroundResource(R.drawable.engagement_select_state_man);
			}else{
				mNum.setBackgroundResource(R.drawable.engagement_select_state_woman);
			}
		}else{
			mNum.setVisibility(View.INVISIBLE);
		}
	}
	
	public void setName(String name){
		mName.setText(name);
	}
	
	public void setRp(long rp){
		// Formats the value after the fixed label using the default locale.
		mRp.setText(String.format("人品:%d", rp));
	}
	
	public void setUrl(String url){
		// Always loads without darkening.
		mAvatar.setAvatarUrl(url);
	}

	public void setUid(long uid) 
	{
		mAvatar.setUid(uid);
	}

	public long getUid() 
	{
		return mAvatar.getUid();
	}
	
}
