/*
 * Bottom-anchored dialog in which the user types a report reason of at least 10 characters before
 * the report goes out. A text watcher keeps a character counter and the submit button's look in
 * step with the length of the text. On submit with the network up, it passes the reason to the
 * item-click listener, logs a statistics event, dismisses itself and registers as a core client.
 * It then sends through ReportProtocol, with the reason added as extraData to the JSON taken from
 * extProductorParm, and onReport shows the reply and unregisters.
 */
package com.yy.mobile.ui.widget.dialog;

import com.garvato.core.CoreManager;
import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.yy.mobile.memoryrecycle.views.YYButton;
import com.yy.mobile.memoryrecycle.views.YYEditText;
import com.yy.mobile.memoryrecycle.views.YYTextView;
import com.yy.mobile.util.NetworkUtils2;
import com.yy.mobile.util.log.Logger;
import com.garvato.baseapi.R;
import com.garvato.core.CoreEvent;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.report.IReportClient;
import com.garvato.core.report.ReportProtocol;
import com.garvato.core.statistic.StatisticCore;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 带有举报原因
 *
 */
public class ReportReasonPopupDialog extends Dialog implements IReportClient {

	private Context mContext;
	private int type;
    private long chid;
    private long suid;
    private String content;
    private String extParUrlEncoder;
    private String extProductorParm;
    private Map<String, String> extendInfo;
    private ReportPopupDialog.ReportItemClickListener mOnReportItemClickListener;
    private ReportPopupDialog.BeforeReportListener mBeforeListener;
    /**
     * True only when extProductorParm is non-empty; it decides whether a report is sent when no
     * BeforeReportListener is set.
     */
    private boolean isDataReady = false;

	/**
	 * Nothing in this class assigns it, so it keeps its default of 0 wherever it is passed on.
	 */
	private int style;

    /** 输入举报原因的控件 */
    private YYEditText mEtReason;
    /** 提交按钮 */
    private YYButton mBtnReport;
    /** 当前举报原因的长度 */
    private YYTextView mTvCurrentCount;

    /**
     * Copies the report data, using an empty map in place of a null extendInfo, and logs a
     * statistics event for the reason screen. It then inflates the layout and sets up the window,
     * and wires the listeners last, because they need the views found here.
     */
    public ReportReasonPopupDialog(Context context, int type, long chid,
                                   long suid, String content, String extParUrlEncoder,
                                   String extProductorParm, Map<String, String> extendInfo,
                                   ReportPopupDialog.ReportItemClickListener mOnReportItemClickListener,
                                   ReportPopupDialog.BeforeReportListener mBeforeListener) {
        super(context, R.style.Dialog_Edit_Text);
        // extendInfo is logged as an empty string, not as the contents of the map.
        Logger.info(this, "type = %d ,chid = %d , suid = %d ,content = %s ,extParUrlEncoder = %s ,extProductorParm = %s ,extendInfo = %s",
                type, chid, suid, content, extParUrlEncoder, extProductorParm, "");
        CoreManager.getCore(StatisticCore.class).sendEventStatistic(
                CoreManager.getCore(IAuthCore.class).getUserId(), "51034", "0002");
        this.mContext = context;
        this.type = type;
        this.chid = chid;
        this.suid = suid;
        this.content = content;
        this.extParUrlEncoder = extParUrlEncoder;
        this.extProductorParm = extProductorParm;
        if (extendInfo == null){
            extendInfo = new HashMap<String, String>();
        }
        this.extendInfo = extendInfo;
        this.mOnReportItemClickListener = mOnReportItemClickListener;
        this.mBeforeListener = mBeforeListener;
        // Example: a null or empty extProductorParm makes this false, so without a
        // BeforeReportListener a submit sends nothing.
        isDataReady = !TextUtils.isEmpty(extProductorParm);
        this.mContext = context;
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.dialog_report_reason, null);// 加载布局

        setContentView(layout);// 设置内容布局

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();// 获取对话框当前的参数值
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;// 高度设置为内容的高度
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;// 宽度设置为屏幕的宽度
        dialogWindow.setGravity(Gravity.BOTTOM);// 设置对话框的出现位置为窗口的底部
        //  当输入法打开的时候改变窗口的大小，初始时隐藏输入法
        dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // The changed attributes take effect only once they are written back to the window.
        dialogWindow.setAttributes(lp);
        dialogWindow.setWindowAnimations(R.style.DialogAnimation);
        mEtReason = (YYEditText) layout.findViewById(R.id.et_report_reason);
        mBtnReport = (YYButton) layout.findViewById(R.id.btn_report);
        mTvCurrentCount = (YYTextView) layout.findViewById(R.id.tv_current_count);
        initListener();
    }

    private void initListener() {
        mBtnReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: a 9-character reason shows the at-least-10 toast and sends nothing; a
                // reason of 10 or more characters goes to sendReport.
                if (!TextUtils.isEmpty(mEtReason.getText().toString())
                        && mEtReason.getText().toString().length() >= 10) {
                    sendReport();
                } else {
                    Toast.makeText(getContext(), "至少填写10个字", Toast.LENGTH_SHORT).show();
                }
            }
        });
        mEtReason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // At 0 characters the counter takes the disabled color. From 10 characters the
                // button gets the enabled background with black text; below 10 it gets the
                // selector background with white text.
                int count = mEtReason.getText().toString().length();
                mTvCurrentCount.setText(String.valueOf(count));
                mTvCurrentCount.setTextColor(count == 0 ? mContext.getResources().getColor(R.color.report_btn_not_enable)
                        : mContext.getResources().getColor(R.color.bg_high_light));
                mBtnReport.setTextColor(count >= 10 ? mContext.getResources().getColor(R.color.black)
                        : mContext.getResources().getColor(R.color.white));
                mBtnReport.setBackgroundResource(count >= 10 ? R.drawable.bg_report_btn_enable
                        : R.drawable.bg_selector_report_btn);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @CoreEvent(coreClientClass = IReportClient.class)
    @Override
    public void onReport(int code, Map<String, String> extend) {
        Logger.info(ReportPopupDialog.class,"onReport: code="+ code);
        if (code == 0) {
            Toast.makeText(mContext.getApplicationContext(), mContext.getText(R.string.str_report_success),
                    Toast.LENGTH_SHORT).show();
        } else if (code == 1) {
            Toast.makeText(mContext.getApplicationContext(), mContext.getText(R.string.str_report_repeat),
                    Toast.LENGTH_SHORT).show();
        }
        CoreManager.removeClient(this);
    }

    /**
     * The listener call, the statistics event and dismiss all happen before the send decision, so
     * the dialog closes even when the before-report check or the ready flag stops the send.
     * Registration comes before sending so that the reply reaches onReport, and each path that
     * doesn't send unregisters at once.
     */
    private void sendReport() {
        Logger.info(this, "report reason is--->%s", mEtReason.getText().toString());
        if (!NetworkUtils2.isNetworkAvailable(mContext)) {
            Toast.makeText(mContext, mContext.getText(R.string.str_network_not_capable), Toast.LENGTH_SHORT).show();
        } else {
            if (mOnReportItemClickListener != null) {
                mOnReportItemClickListener.onReportItemClick(style, mEtReason.getText().toString());
            }
            CoreManager.getCore(StatisticCore.class).sendEventStatistic(
                    CoreManager.getCore(IAuthCore.class).getUserId(), "51034", "0003");
            dismiss();
            CoreManager.addClient(this);
            if (mBeforeListener == null) {
                if (!isDataReady) {
                    CoreManager.removeClient(this);
                    return;
                }
                // The reason text travels inside the JSON built from extProductorParm, not as a
                // separate argument.
                CoreManager.getService(ReportProtocol.class).sendReport(type, chid, style, suid, content, extParUrlEncoder, setReportReasonJson(extProductorParm), extendInfo);
            } else {
                if (mBeforeListener.confirmBeforeReport(style)) {
                    CoreManager.getService(ReportProtocol.class).sendReport(type, chid, style, suid, content, extParUrlEncoder, setReportReasonJson(extProductorParm), extendInfo);
                } else {
                    CoreManager.removeClient(this);
                    return;
                }
            }
        }
    }

    /**
     * Parses the given text as a JSON object, adds the typed reason under extraData and returns
     * the result; for example, {"a":1} yields an object with the keys a and extraData. Null input
     * is treated as empty text, and any JSONException from parsing or put gives an empty string.
     */
    private String setReportReasonJson(String from) {
        JSONObject jsonObject;
        String strJson;
        try {
            jsonObject = new JSONObject(from == null ? "" : from);
            jsonObject.put("extraData", mEtReason.getText().toString());
            strJson = jsonObject.toString();
        } catch (JSONException e) {
            strJson = "";
            e.printStackTrace();
        }
        return strJson;
    }

   /**
    * Any exception from the platform dismiss is printed and swallowed, so the call in sendReport
    * cannot stop the report from being sent.
    */
   @Override
   public void dismiss() {
       try {
           super.dismiss();
       } catch (Exception e) {
           e.printStackTrace();
       }
   }
}
