/*
 * Builds and fills the view for one moment entry: portrait, name, elapsed time, rich-text body,
 * attached message views and an identity badge. setTempletMomentView inflates the item layout and
 * stores its child views in a MomentListItemmomentViewHolder set as the view's tag. It then binds
 * the data through setTempletMomentData, which can also be called on an existing holder.
 * MsgSpanManager turns the moment's MsgList into the body Spannable and into child views of the
 * message layout. Clicking the name or portrait sends a statistic event and opens the author's
 * profile through toProfile.
 */
package com.yy.mobile.ui.moment.msgParser;

import android.content.Context;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.mobile.R;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.image.CircleImageView;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.image.ImageOptions;
import com.yy.mobile.imageloader.ImageLoader;
import com.yy.mobile.richtext.RichTextManager;
import com.yy.mobile.ui.BaseActivity2;
import com.yy.mobile.ui.gamelive.Utils;
import com.yy.mobile.ui.moment.msgParser.spaner.MomentMovementMethod;
import com.yy.mobile.ui.shenqu.videoplayer.ShenquPersonInfoHandler;
import com.yy.mobile.ui.utils.NavigationUtils;
import com.yy.mobile.ylink.bridge.coreapi.ShenquPersonInfoHandlerApi;
import com.garvato.core.CoreManager2;
import com.garvato.core.moment.MomentInfo;
import com.garvato.core.profile.EntUserInfo;
import com.garvato.core.statistic.StatisticCore;

import java.util.ArrayList;
import java.util.List;

public class MomentTabListManager {
	private Context mContext;
	
	//动态中支持的显示类型
		private List<RichTextManager.Feature> features = new ArrayList<RichTextManager.Feature>(){{
	    	add(RichTextManager.Feature.EMOTICON); //表情
	    }};
	public MomentTabListManager(Context context){
		this.mContext=context;
	}
	
	public View setTempletMomentView(MomentInfo momentInfo) {
        /*取资源文件的View*/
        MomentListItemmomentViewHolder mMomentListViewHolder = new MomentListItemmomentViewHolder();
		View contentView = LayoutInflater.from(mContext).inflate(R.layout.moment_commentlist_item, null);
		mMomentListViewHolder.mMomentItemContain = contentView.findViewById(R.id.rl_moment_item);
		mMomentListViewHolder.moment_portrait = (CircleImageView) contentView.findViewById(R.id.moment_portrait);
		mMomentListViewHolder.moment_name = (TextView) contentView.findViewById(R.id.moment_name);
		mMomentListViewHolder.moment_time = (TextView) contentView.findViewById(R.id.moment_time);
		mMomentListViewHolder.moment_content = (TextView) contentView.findViewById(R.id.moment_content);
		mMomentListViewHolder.moment_content.setVisibility(View.GONE);
		mMomentListViewHolder.content_msgLayout = (LinearLayout) contentView.findViewById(R.id.moment_msgLayout);
		mMomentListViewHolder.moment_refer_content = (TextView) contentView.findViewById(R.id.moment_refer_content);
		mMomentListViewHolder.moment_refer_content.setVisibility(View.GONE);
		mMomentListViewHolder.moment_refer_indicator = (ImageView) contentView.findViewById(R.id.moment_refer_indicator);
		mMomentListViewHolder.moment_refer_indicator.setVisibility(View.GONE);
		mMomentListViewHolder.moment_refer_bubble = (RelativeLayout) contentView.findViewById(R.id.moment_refer_bubble);
		mMomentListViewHolder.mAuthVImg = (RecycleImageView) contentView.findViewById(R.id.img_auth_v_big);
        contentView.setTag(mMomentListViewHolder);
        setTempletMomentData(mMomentListViewHolder, momentInfo);
        return contentView;
    }
	

	/**
	 * A null moment leaves the holder untouched. The body and reference views are first reset to
	 * GONE and the body made non-interactive, so a reused holder shows nothing from its previous
	 * moment until this moment's data turns those views back on.
	 */
	public void setTempletMomentData(MomentListItemmomentViewHolder holder, final MomentInfo momentInfo) {
      if(momentInfo!=null){

          holder.moment_refer_content.setVisibility(View.GONE);
          holder.moment_refer_indicator.setVisibility(View.GONE);
          holder.moment_content.setVisibility(View.GONE);
          holder.moment_content.setFocusable(false);
          holder.moment_content.setClickable(false);
          holder.moment_content.setLongClickable(false);

          //显示昵称
          holder.moment_name.setText(momentInfo.name);

          holder.moment_name.setText(momentInfo.name);
          holder.moment_name.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				 CoreManager2.getCore(StatisticCore.class).sendEventStatistic(LoginUtil.getUid(), "50501", "0013");
				toProfile(momentInfo.uid);
			}
		});
          holder.moment_time.setText(MomentLayoutManager.getDurationAppend(momentInfo.timeStamp));
          holder.moment_portrait.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				 CoreManager2.getCore(StatisticCore.class).sendEventStatistic(LoginUtil.getUid(), "50501", "0013");
				toProfile(momentInfo.uid);
			}
		});
          if(!TextUtils.isEmpty(momentInfo.icon))
          ImageLoader.loadImage(momentInfo.icon, holder.moment_portrait, ImageOptions.defaultOptions(), R.drawable.default_portrait);

          //显示动态文字描述
          if(holder.content_msgLayout.getChildCount()!=0){
              holder.content_msgLayout.removeAllViews();
          }

          // None of this block runs for a null or empty MsgList, so such a moment shows no body
          // text and no attachments.
          if(momentInfo.MsgList!=null&&momentInfo.MsgList.size()>0){
              Spannable contentSpannable = MsgSpanManager.instance().parseRichTxt(momentInfo.MsgList, mContext);
              recoveryReferImageParas(holder.content_msgLayout);
              holder.moment_refer_bubble.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
              // The text view is shown only when the parsed text is non-empty. A moment with only
              // attachments keeps it GONE, while recoveryReferImageParas has already placed the
              // message layout below it.
              if (contentSpannable != null && !contentSpannable.toString().equals("")) {
                  recoveryReferTextParas(holder.moment_content);
                  holder.moment_content.setVisibility(View.VISIBLE);
                  holder.moment_content.setText(RichTextManager.getInstance().getSpannableString(mContext, contentSpannable, features));
                  holder.moment_content.setMovementMethod(MomentMovementMethod.getInstance());
              }
              MsgSpanManager.instance().parseMsgLayout(momentInfo.MsgList,momentInfo,holder.content_msgLayout);
              holder.moment_content.setMovementMethod(MomentMovementMethod.getInstance());
          }

          // Identity 1 and identity 2 each show a different badge drawable, and any other value
          // hides the badge.
          if(momentInfo.identity==1)
          {
              ImageLoader.loadImageResource(R.drawable.common_portrait_auth_v_1, holder.mAuthVImg, ImageOptions.defaultOptions());
              holder.mAuthVImg.setVisibility(View.VISIBLE);
          }else if(momentInfo.identity==2)
          {
              ImageLoader.loadImageResource(R.drawable.common_portrait_auth_v_10,holder.mAuthVImg,ImageOptions.defaultOptions());
              holder.mAuthVImg.setVisibility(View.VISIBLE);
          }else {
              holder.mAuthVImg.setVisibility(View.GONE);
          }
      }
	}

    /**
     * Resets the body text view to wrap-content size, 0/4/8/0 dp padding (left, top, right,
     * bottom), text size 16 and end ellipsis. It builds RelativeLayout params, so the view must
     * sit in a RelativeLayout.
     */
    public void recoveryReferTextParas(TextView view) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);

        view.setLayoutParams(layoutParams);
        view.setPadding(Utils.dip2px(mContext, 0), Utils.dip2px(mContext, 4), Utils.dip2px(mContext, 8), Utils.dip2px(mContext, 0));
        view.setTextSize(16);
        view.setTextColor(mContext.getResources().getColor(R.color.common_color_14_transparent_87));
        view.setEllipsize(TextUtils.TruncateAt.END);
    }
	
	/**
	 * Places the message layout full-width below moment_content, with a 4 dp top margin, a 44 dp
	 * right margin and vertical stacking. Like the text helper, it assumes a RelativeLayout
	 * parent.
	 */
	public void recoveryReferImageParas(LinearLayout linearLayout){
		
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.BELOW, R.id.moment_content);
        layoutParams.setMargins(Utils.dip2px(mContext, 0), Utils.dip2px(mContext, 4), Utils.dip2px(mContext, 44), Utils.dip2px(mContext, 0));
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setLayoutParams(layoutParams);
	}
	
	 /**
	  * Formats a non-negative second count as HH:mm:ss, with hours wrapping at 24. For example,
	  * 3725 becomes 3725000 ms, giving 5 seconds, 62 % 60 = 2 minutes and 1 hour, printed as
	  * "01:02:05". A negative input returns an empty string.
	  */
	 protected String timeFormat(long second) {
		 String strformat = "";
		 long m  = second * 1000L;
		 if(m<0) return strformat;
		 int   totalSec   =   (int)(m/1000L);
		 int   s =   totalSec   %   60;
		 int   m2   =   (int)(m/(60000)%60);
		 int   h  =   (int)(m/(3600000)%24);
		 strformat = String.format("%02d:%02d:%02d",h,m2,s);
		 return strformat;
	}
	 
	 /**
	  * mContext must be a BaseActivity2, or the cast fails. Navigation uses the uid from the
	  * returned user info and is skipped when that info is null.
	  */
	 public void toProfile(long uid){
		 ShenquPersonInfoHandler.newInstance().requestEntUserInfo((BaseActivity2) mContext, false, uid,new ShenquPersonInfoHandlerApi.EntInfoListener() {
			
			@Override
			public void onRetrieve(EntUserInfo entUserInfo) {
				if(entUserInfo!=null)
					NavigationUtils.toProfile(mContext, entUserInfo.uid);
			}
		});
		
	}

    /**
     * Holds the item's child views so the same inflated view can be bound again through
     * setTempletMomentData.
     */
    public static class MomentListItemmomentViewHolder{
       public View mMomentItemContain;
       public CircleImageView moment_portrait;
       public TextView moment_name;
       public TextView moment_time;
       public TextView moment_content;
       public ImageView moment_refer_indicator;
       public TextView moment_refer_content;
       public RelativeLayout moment_refer_bubble;
       public LinearLayout content_msgLayout;
       public RecycleImageView mAuthVImg;
    }




}
