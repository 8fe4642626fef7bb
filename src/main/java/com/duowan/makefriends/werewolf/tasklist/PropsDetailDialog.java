/*
 * Shows the details of one Prop in a dialog built on the privilege detail layout. onCreate removes
 * the title bar, inflates the layout, binds views with ButterKnife and then fills them in
 * initData. The icon, name, HTML description, level badge, experience mark and value come from the
 * item config that the user model finds by the prop's type. The count, grey-out shadow and expiry
 * text come from the Prop itself. A touch outside or on the close icon dismisses the dialog.
 */
package com.duowan.makefriends.werewolf.tasklist;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.SafeDialog;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.msg.util.TimeUtil;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.duowan.makefriends.werewolf.tasklist.bean.Prop;
import com.duowan.makefriends.werewolf.user.WerewolfUserModel;

import nativemap.java.Types;

public class PropsDetailDialog extends SafeDialog {

    /**
     * Set only by the two-argument constructor; the single-argument one leaves it null, and
     * initData then dismisses.
     */
    Prop mProp;



    @BindView(R.id.dialog_privilege_detail_close)
    ImageView mCloseView;
    @BindView(R.id.dialog_privilege_detail_img)
    ImageView mPropImg;
    @BindView(R.id.dialog_privilege_detail_name)
    TextView mPropName;
    @BindView(R.id.dialog_privilege_detail_desc)
    TextView mPropDesc;
    @BindView(R.id.dialog_prop_detail_dead_date)
    TextView mPropDeadTime;
    @BindView(R.id.dialog_privilege_detail_level)
    ImageView mPropLevel;
    @BindView(R.id.dialog_privilege_count)
    TextView mPropCount;
    @BindView(R.id.view_no_open_shadow)
    View viewNoOpenShadow;
    @BindView(R.id.ww_dialog_prop_end_time)
    TextView mPropEndTimeView;
    @BindView(R.id.dialog_privilege_time_limit)
    View mLimit;

    @BindView(R.id.iv_pri_item_exp)
    ImageView ivItemExp; // 成就经验
    @BindView(R.id.tv_pri_value)
    TextView tvItemValue; // 物品价格


    /**
     * A null context or prop opens nothing.
     */
    public static void showDialog(Context context, Prop prop) {
        if (context == null || prop == null) {
            return;
        }
        PropsDetailDialog propsDetailDialog = new PropsDetailDialog(context, prop);
        propsDetailDialog.show();
    }

    public PropsDetailDialog(@NonNull Context context) {
        super(context);
    }

    public PropsDetailDialog(@NonNull Context context, Prop prop) {
        super(context);
        mProp = prop;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initDialog();
        setContentView(R.layout.ww_dialog_privilege_detail);
        ButterKnife.bind(this);
        initView();
        initEvent();
        initData();

    }

    private void initDialog() {
        // Must come before setContentView in onCreate, because requestFeature throws once content
        // has been set.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    private void initView() {
        setCanceledOnTouchOutside(true);
    }

    private void initEvent() {

    }

    private void initData() {
        // Without a prop there is nothing to show, and the return keeps the code below from
        // dereferencing null.
        if (mProp == null) {
            dismiss();
            return;
        }
        //获取道具信息
        Types.SWerewolfItemConfigInfo swerewolfItemConfigInfo = WerewolfModel.instance != null ? WerewolfModel.instance.userModel().getItemConfigByType(mProp.type) : null;
        if (swerewolfItemConfigInfo != null) {
            Image.loadWerewolfPrivOrAchi(swerewolfItemConfigInfo.icon, mPropImg);
            mPropName.setText(swerewolfItemConfigInfo.title);
            mPropDesc.setText(Html.fromHtml(swerewolfItemConfigInfo.desc));
            mPropLevel.setImageResource(WerewolfUserModel.getLevelImageId(swerewolfItemConfigInfo.level));
            // The experience mark needs both that the user owns the prop and that the config asks
            // to show experience.
            ivItemExp.setVisibility(mProp.hasItem && swerewolfItemConfigInfo.showExp ? View.VISIBLE : View.GONE);
            // The text is always set but shown only for a positive value. For example, itemValue
            // 50 shows 价值50, while 0 hides the view.
            tvItemValue.setVisibility(swerewolfItemConfigInfo.itemValue > 0 ? View.VISIBLE : View.GONE);
            tvItemValue.setText(String.format("价值%d", swerewolfItemConfigInfo.itemValue));
        }
        mPropCount.setVisibility(View.VISIBLE);
        // The count is put into the ww_werewolf_privilege_count format string and then parsed as
        // HTML, so that string may carry markup.
        mPropCount.setText(Html.fromHtml(String.format(MakeFriendsApplication.getApplication().getString(R.string.ww_werewolf_privilege_count),mProp.count)));
        //未拥有的道具显示置灰遮罩
        boolean isHasItem = mProp.hasItem;
        // Props the user does not own are greyed out by the visible shadow.
        viewNoOpenShadow.setVisibility(isHasItem ? View.GONE : View.VISIBLE);

        //设置过期时间
        mPropEndTimeView.setText(TimeUtil.getPriHourTime(mProp.expireTime));
        // For props the user does not own, the expiry just set is cleared to empty text.
        if(!mProp.hasItem) {
            mPropEndTimeView.setText("");
        }
    }


    @OnClick(R.id.dialog_privilege_detail_close)
    public void closeDialog() {
        dismiss();
    }

}
