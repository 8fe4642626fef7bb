/*
 * Shows one Privilege in a titleless, transparent dialog that closes on an outside touch or on its
 * close button. It loads the icon, title, description and level image from the privilege's config.
 * The expiry line shows a fixed label for a local privilege, the formatted expire time when bonus
 * info exists, or another fixed label when the privilege is not opened. A shadow overlay marks
 * privileges that are not opened.
 */
package com.duowan.makefriends.werewolf.tasklist;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.duowan.makefriends.R;
import com.duowan.makefriends.SafeDialog;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.msg.util.TimeUtil;
import com.duowan.makefriends.werewolf.tasklist.bean.Privilege;
import com.duowan.makefriends.werewolf.user.WerewolfUserModel;

public class PrivilegeDetailDialog extends SafeDialog {

    @BindView(R.id.dialog_privilege_detail_img)
    ImageView mPriVilegeImg;
    @BindView(R.id.dialog_privilege_detail_close)
    ImageView mCloseView;
    @BindView(R.id.dialog_privilege_detail_name)
    TextView mPrivilegeName;
    @BindView(R.id.dialog_privilege_detail_desc)
    TextView mPrivilegeDesc;
    @BindView(R.id.dialog_privilege_detail_level)
    ImageView mPrivilegeLevel;
    @BindView(R.id.dialog_privilege_detail_dead_time)
    TextView mPrivilegeDeadTime;
    @BindView(R.id.dialog_privilege_count)
    TextView mPrivilegeCount;
    @BindView(R.id.view_no_open_shadow)
    View viewNoOpenShadow;

    Privilege mPrivilege;

    /**
     * A null context or privilege shows nothing.
     */
    public static void showDialog(Context context, Privilege privilege) {
        if (context == null || privilege == null) {
            return;
        }

        new PrivilegeDetailDialog(context, privilege).show();
    }

    /**
     * A dialog built with this constructor has no privilege, so initData dismisses it as soon as
     * it is created.
     */
    public PrivilegeDetailDialog(@NonNull Context context) {
        super(context);
    }

    public PrivilegeDetailDialog(@NonNull Context context, Privilege privilege) {
        super(context);
        mPrivilege = privilege;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature must be requested before setContentView, so this order cannot change.
        initDialog();
        setContentView(R.layout.ww_dialog_privilege_detail);
        // Binding happens after the content is set, so the annotated views exist.
        ButterKnife.bind(this);

        initView();
        initEvent();
        initData();
    }

    private void initDialog() {
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    private void initView() {
        setCanceledOnTouchOutside(true);
    }

    private void initEvent() {
    }

    private void initData() {
        if (mPrivilege == null) {
            dismiss();
            return;
        }

        boolean isForever = false;
        if (mPrivilege.configInfo != null) {
            // isForever can only become true when configInfo is present; without configInfo the
            // name, icon and level stay at their layout defaults.
            isForever = mPrivilege.isLocal();
            Image.loadWerewolfPrivOrAchi(mPrivilege.configInfo.icon, mPriVilegeImg);
            mPrivilegeName.setText(mPrivilege.configInfo.title);
            mPrivilegeDesc.setText(mPrivilege.configInfo.desc);
            mPrivilegeLevel.setImageResource(WerewolfUserModel.getLevelImageId(mPrivilege.configInfo.level));
        }

        if (isForever) {
            mPrivilegeDeadTime.setVisibility(View.VISIBLE);
            mPrivilegeDeadTime.setText("永久");
        } else {
            // An opened privilege without bonus info leaves the expiry text as the layout sets it.
            if (mPrivilege.privBonusInfo != null) {
                mPrivilegeDeadTime.setVisibility(View.VISIBLE);
                mPrivilegeDeadTime.setText(TimeUtil.getPriHourTime(mPrivilege.privBonusInfo.expireTime));
            } else if (!mPrivilege.opened) {
                mPrivilegeDeadTime.setVisibility(View.VISIBLE);
                mPrivilegeDeadTime.setText("未拥有");
            }
            // Local privileges never reach this line, so their shadow keeps its layout visibility.
            viewNoOpenShadow.setVisibility(mPrivilege.opened ? View.GONE : View.VISIBLE);
        }

    }

    @OnClick(R.id.dialog_privilege_detail_close)
    public void closeDialog() {
        dismiss();
    }
}
