/*
 * Shows a grade notification in the chat: a title built from an HTML string resource, the grade
 * icon with its name and Roman-numeral level, the star count, the current rank line and a relative
 * time. Both updateItem overloads cast their argument to GradeNotifyMessage and hand it to
 * bindMessage, so any other message type reaching this holder throws ClassCastException. A tap on
 * the item opens the PK grade ranking screen for the message's rank type.
 */
package com.duowan.makefriends.im.chat.ui.chatitem;

import android.graphics.drawable.Drawable;
import android.support.annotation.IntRange;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.duowan.makefriends.common.provider.game.IGame;
import com.duowan.makefriends.common.provider.shareresource.IShareResource;
import com.duowan.makefriends.framework.adapter.BaseAdapterData;
import com.duowan.makefriends.framework.adapter.BaseRecyclerAdapter;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.util.RomeNumberUtils;
import com.duowan.makefriends.framework.util.TimeUtil;
import com.duowan.makefriends.im.R;
import com.duowan.makefriends.im.chat.ChatConstant;
import com.duowan.makefriends.im.chat.ui.base.BaseMsgHolder;
import com.duowan.makefriends.im.msg.extend.uimsg.BaseUIMsg;
import com.duowan.makefriends.im.msg.extend.uimsg.GradeNotifyMessage;

public class GradeNotifyMessageHolder extends BaseMsgHolder{

    @BindView(R.id.ww_item_game_grade_title)
    TextView gradeTitle;
    @BindView(R.id.ww_item_game_grade_pic)
    ImageView gradePic;
    @BindView(R.id.ww_item_game_grade_name)
    TextView gradeName;
    @BindView(R.id.ww_item_game_grade_grade1)
    TextView gradeGrade1;
    @BindView(R.id.ww_item_game_grade_star)
    TextView gradeStar;
    @BindView(R.id.ww_item_game_grade_grade2)
    TextView gradeGrade2;
    @BindView(R.id.ww_item_game_grade_time)
    TextView gradeTime;
    /**
     * Root view of the item, kept for context lookups and for the click listener set in
     * bindMessage.
     */
    private View itemView;

	@Override
	public void updateItem(BaseAdapterData msgData, int position) {
		bindMessage((GradeNotifyMessage) msgData, position);
	}

	@Override
	public void updateItem(BaseUIMsg baseUIMsg, int position) {
		bindMessage((GradeNotifyMessage) baseUIMsg, position);
	}
    public GradeNotifyMessageHolder(View itemView, BaseRecyclerAdapter baseRecyclerAdapter) {
        super(itemView, baseRecyclerAdapter);
        // Views are bound in the constructor, so every field is set before the first bindMessage.
        ButterKnife.bind(this, itemView);
        this.itemView = itemView;
    }

    public void bindMessage(final GradeNotifyMessage gradeNotifyMessage, int position) {
		// super.updateItem is called explicitly so the base handling runs without re-entering this
		// class's updateItem overrides, which would lead straight back here.
		super.updateItem(gradeNotifyMessage, position);
        // The string resource takes title, location and rank as format arguments, and the
        // formatted result is parsed as HTML.
        gradeTitle.setText(Html.fromHtml(itemView.getContext().getString(R.string.im_msg_grade_notify, gradeNotifyMessage.getTitle()
                , gradeNotifyMessage.getLocation(), gradeNotifyMessage.getRank())));
        gradePic.setBackgroundResource(R.drawable.im_msg_icon_grade);
        gradeName.setText("段位");
        setGradeIcon(gradeGrade1, gradeNotifyMessage.getGradeId(), 32, true);
        gradeGrade1.setText(gradeNotifyMessage.getGradeText() + RomeNumberUtils.toRomanNumeral(gradeNotifyMessage.getGradeLevel()));
        gradeStar.setText("x" + gradeNotifyMessage.getGradeStar());
        // %d needs an integer rank: a rank of 3 is written as 3 after the location, while a
        // non-integer value would throw IllegalFormatConversionException.
        gradeGrade2.setText(String.format("当前排名：%s第%d名", gradeNotifyMessage.getLocation(), gradeNotifyMessage.getRank()));
        gradeTime.setText(TimeUtil.formatRelativeTime(gradeNotifyMessage.message.msgTimeSecond, true, false));

        // The listener is replaced on every bind, so a reused holder opens the ranking for the
        // message it now shows.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Transfer.getImpl(IGame.class).toShowPKGradeRankActivity(itemView.getContext(), null, gradeNotifyMessage.getRankType());
            }
        });

    }

    /**
     * The grade is expected in 1 to 8, per the annotation. IShareResource supplies the icon
     * drawable at the given size, and leftOrRight true puts it on the left of the text.
     */
    private void setGradeIcon(TextView textView, @IntRange(from = 1, to = 8) int grade, int svgaSize, boolean leftOrRight) {
        IShareResource personModel = Transfer.getImpl(IShareResource.class);
        Drawable drawable = personModel.getGradeIconDrawable(grade, svgaSize);
        setGradeDrawable(textView, drawable, leftOrRight);
    }

    private void setGradeDrawable(TextView textView, Drawable drawable, boolean leftOrRight) {
        // Bounds are set from the minimum size because setCompoundDrawables draws with the
        // drawable's own bounds; leftOrRight false places the icon on the right.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        if (leftOrRight) {
            textView.setCompoundDrawables(drawable, null, null, null);
        } else {
            textView.setCompoundDrawables(null, null, drawable, null);
        }
    }



    @Override
    public int getItemViewId() {
        return ChatConstant.ChatImItemViewId.gameGrade;
    }
}
