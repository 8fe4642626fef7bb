/*
 * Lets the user choose a recharge payment method from two rows. The choice is kept in mSelectType,
 * and each tap swaps the rows' selected and unselected backgrounds. The OK button dismisses the
 * dialog and passes the current type to the listener from setSelectRechargeTypeListener. A type
 * that matches neither row value shows the nested SelectNoneTypeDialog instead. The dialog spans
 * the screen width and closes on an outside touch.
 */
package com.duowan.makefriends.person.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.util.DimensionUtil;
import com.duowan.makefriends.dialog.CustomDialog;

import nativemap.java.Types;

public class PersonSelectRechargeDialog extends CustomDialog {

    /**
     * Receives the chosen type only when the user confirms with OK; tapping a row does not call
     * it.
     */
    public static interface OnSelectRechargeTypeListener {
        public void onSelectRechargeType(Types.TPaymentType type);
    }

    private OnSelectRechargeTypeListener selectRechargeTypeListener;

    /**
     * Starts at EPaymentTypeZhiFuBao, so pressing OK without touching a row reports that type.
     */
    private Types.TPaymentType mSelectType = Types.TPaymentType.EPaymentTypeZhiFuBao;
    /**
     * Created along with this dialog and shown from the OK handler when the selected type matches
     * neither row.
     */
    CustomDialog selectNoneTypeDialog = new SelectNoneTypeDialog();

    public void setSelectRechargeTypeListener(
            OnSelectRechargeTypeListener selectRechargeTypeListener) {
        this.selectRechargeTypeListener = selectRechargeTypeListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.ww_person_chest_dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ww_person_dialog_select_pay_type, container);
        // Both rows are final locals so that each click handler can reset the other row's
        // background.
        final View aliPayRelativeLayout = view
                .findViewById(R.id.personDialogSelectPayTypeAlipayRelativeLayout);
        final View unionPayRelativeLayout = view
                .findViewById(R.id.personDialogSelectPayTypeUnionPayRelativeLayout);
        // The width comes from DimensionUtil's screen width for the hosting activity.
        setWidth(DimensionUtil.getScreenWidth(getActivity()));

        aliPayRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only one row shows the selected background at a time: the tapped row is marked
                // and the other is reset.
                mSelectType = Types.TPaymentType.EPaymentTypeZhiFuBao;
                unionPayRelativeLayout.setBackgroundResource(R.drawable.ww_person_bg_pay_type_unselected);
                aliPayRelativeLayout.setBackgroundResource(R.drawable.ww_person_bg_pay_type_selected);
            }
        });

        unionPayRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelectType = Types.TPaymentType.EPaymentTypeUnionPay;
                aliPayRelativeLayout.setBackgroundResource(R.drawable.ww_person_bg_pay_type_unselected);
                unionPayRelativeLayout.setBackgroundResource(R.drawable.ww_person_bg_pay_type_selected);
            }
        });

        view.findViewById(R.id.personDialogSelectPayTypeOkButton).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog is dismissed first; with a null listener the choice goes
                        // unreported, but the dialog still closes.
                        dismiss();
                        if (mSelectType == Types.TPaymentType.EPaymentTypeZhiFuBao){                            
                            if (selectRechargeTypeListener != null) {
                                selectRechargeTypeListener
                                .onSelectRechargeType(mSelectType);
                            }
                        } else if (mSelectType == Types.TPaymentType.EPaymentTypeUnionPay){
                            if (selectRechargeTypeListener != null) {
                            	selectRechargeTypeListener
                                .onSelectRechargeType(mSelectType);
                            }
                        } else {
                            // Shown on the same activity after this dialog has been dismissed.
                            selectNoneTypeDialog.show(getActivity());
                        }
                    }
                });

        setCancelableOnTouchOutside(true);
        return view;
    }

    /**
     * Notice dialog whose single OK button only closes it; it takes the application's screen width
     * and also closes on an outside touch.
     */
    public static class SelectNoneTypeDialog extends CustomDialog {

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setStyle(STYLE_NO_TITLE, R.style.ww_person_chest_dialog);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                Bundle savedInstanceState) {
            setStyle(STYLE_NO_TITLE, R.style.ww_person_chest_dialog);
            View view = inflater.inflate(R.layout.ww_person_dialog_select_none_pay_type, container);
            view.findViewById(R.id.personDialogSelectNonePayTypeOkButton).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dismiss();
                        }
                    });
            setWidth(MakeFriendsApplication.instance().screenWidth());
            setCancelableOnTouchOutside(true);
            return view;
        }

    }

}
