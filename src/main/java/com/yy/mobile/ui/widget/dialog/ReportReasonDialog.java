/*
 * Collects a written report reason of at least ten characters in a bottom-aligned, full-width
 * dialog, then sends the report. The constructor records a statistic event, copies the report
 * target, inflates the layout and sizes the window. initListener then wires the report button and
 * a text watcher that keeps the character counter and button look in step with the text.
 * sendReport notifies the item listener, dismisses the dialog, registers for result events and
 * sends with the reason merged into extProductorParm as JSON; onReport shows the result and
 * unregisters.
 */
package com.yy.mobile.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.memoryrecycle.views.YYButton;
import com.yy.mobile.memoryrecycle.views.YYEditText;
import com.yy.mobile.memoryrecycle.views.YYTextView;
import com.yy.mobile.util.NetworkUtils2;
import com.yy.mobile.util.log.LogFacade;
import com.garvato.baseapi.R;
import com.garvato.core.CoreEvent;
import com.garvato.core.CoreManager2;
import com.garvato.core.CoreManager3;
import com.garvato.core.report.IReportClient;
import com.garvato.core.report.ReportProtocol;
import com.garvato.core.statistic.StatisticClient;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportReasonDialog extends Dialog {

    private Context mContext;
    private YYEditText mEtReason;
    private YYButton mBtnReport;
    private YYTextView mTvCurrentCount;

    private int type;
    private long chid;
    private long suid;

    private String content;
    private String extParUrlEncoder;

    private Map<String, String> extendInfo;
    private ReportMenuDialog.OnReportItemClickListener mOnReportItemClickListener;
    private String extProductorParm;
    private int style;
    /**
     * Unlike in ReportMenuDialog, readiness here means a non-empty extProductorParm. A menu built
     * with a short constructor passes null, so the value is false and a send needs
     * BeforeReportListener approval.
     */
    private boolean isDataReady = false;//数据是否已设置
    private ReportMenuDialog.BeforeReportListener mBeforeListener;

    public ReportReasonDialog(Context context, int type, long chid, long suid, String content, String extParUrlEncoder
            , String extProductorParm, Map<String, String> extendInfo
            , ReportMenuDialog.OnReportItemClickListener listener , ReportMenuDialog.BeforeReportListener mBeforeListener) {
        super(context,R.style.Dialog_Edit_Text);
        // extendInfo is not logged; an empty string fills its placeholder.
        LogFacade.debug(this,"type = %d ,chid = %d , suid = %d ,content = %s " +
                ",extParUrlEncoder = %s ,extProductorParm = %s ,extendInfo = %s",
                type,chid,suid,content,extParUrlEncoder,extProductorParm,"");

        // Sent when the dialog is constructed, before it is shown.
        CoreManager2.getClient(StatisticClient.class).sendEvent(LoginUtil.getCurrentUserId(),"51034","0002");
        mContext = context;
        this.type = type;
        this.chid = chid;
        this.suid = suid;
        this.content = content;

        this.extParUrlEncoder = extParUrlEncoder;
        this.extProductorParm = extProductorParm;

        this.extendInfo = extendInfo == null ? new HashMap<String, String>() : extendInfo;

        mOnReportItemClickListener = listener;
        this.mBeforeListener = mBeforeListener;
        // TextUtils.isEmpty treats both null and a zero-length string as empty.
        isDataReady = !TextUtils.isEmpty(extProductorParm);

        mContext = context;
        final LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_report_reason, null);
        setContentView(view);

        // The window fills the width, wraps its height and sits at the bottom. The keyboard starts
        // hidden, and the window resizes when the keyboard appears. setAttributes applies the
        // changed lp.
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.width = ViewGroup.LayoutParams.FILL_PARENT;
        window.setGravity(Gravity.BOTTOM);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.DialogAnimation); // 添加动画
        mEtReason = view.findViewById(R.id.et_report_reason);
        mBtnReport = view.findViewById(R.id.btn_report);
        mTvCurrentCount = view.findViewById(R.id.tv_current_count);

        // Must run after the findViewById calls above, because the listeners use those views.
        initListener();
    }

    private void initListener(){
        mBtnReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The length counts UTF-16 units, and spaces count too. For example, "too short"
                // has 9 characters, so it only gets the toast.
                if (TextUtils.isEmpty(mEtReason.getText().toString()) ||
                        mEtReason.getText().toString().length() < 10){
                    Toast.makeText(getContext(), "至少填写10个字", Toast.LENGTH_SHORT).show();
                    return;
                }
                sendReport();
            }
        });
        mEtReason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The count is recomputed from the whole text on every change. The counter colour
                // changes only between 0 and non-zero.
                int currentCount = mEtReason.getText().toString().length();
                mTvCurrentCount.setText(String.valueOf(currentCount));
                mTvCurrentCount.setTextColor(currentCount == 0 ? mContext.getResources().getColor(R.color.report_btn_not_enable) :
                        mContext.getResources().getColor(R.color.bg_high_light));
                // The button is restyled at the same ten-character threshold that the click
                // handler checks. At 9 characters it gets white text and the selector background;
                // at 10, black text and the enabled background. It is never disabled, so the click
                // check still applies.
                mBtnReport.setTextColor(currentCount >= 10 ? mContext.getResources().getColor(R.color.black) :
                        mContext.getResources().getColor(R.color.white));
                mBtnReport.setBackgroundResource(currentCount >= 10 ? R.drawable.bg_report_btn_enable :
                        R.drawable.bg_selector_report_btn);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Same result handling as ReportMenuDialog.onReport: toasts for codes 0 and 1, and an
     * unregister for every code.
     */
    @CoreEvent(clientClass = IReportClient.class)
    public void onReport(int code, Map<String, String> report) {
        LogFacade.debug(ReportMenuDialog.class, "onReport: code=" + code);
        if (code == 0) {
            Toast.makeText(mContext.getApplicationContext(), mContext.getText(R.string.str_report_success), Toast.LENGTH_SHORT).show();
        } else if (code == 1) {
            Toast.makeText(mContext.getApplicationContext(), mContext.getText(R.string.str_report_repeat), Toast.LENGTH_SHORT).show();
        }
        CoreManager3.unregister(this);
    }

    private void sendReport() {
        LogFacade.debug(this,"report reason is--->%s",mEtReason.getText().toString());
        if (!NetworkUtils2.isNetworkStrictlyAvailable(mContext)) {
            Toast.makeText(mContext, mContext.getText(R.string.str_network_not_capable), Toast.LENGTH_SHORT).show();
        } else {
            // The listener receives the typed reason before the send gate below, so it is notified
            // even when the send is then declined.
            if (mOnReportItemClickListener != null) {
                mOnReportItemClickListener.onReportStyleSelected(style,mEtReason.getText().toString());
            }
            CoreManager2.getClient(StatisticClient.class).sendEvent(LoginUtil.getCurrentUserId(),"51034","0003");
            // Dismissal happens before registering and sending. The instance stays registered
            // until onReport runs, so the result still arrives after the dialog closes.
            dismiss();
            CoreManager3.register(this);
            // Same gate as in ReportMenuDialog, except that isDataReady depends on
            // extProductorParm.
            if (mBeforeListener == null) {
                if (isDataReady) {
                    // The reason goes out inside extProductorParm, not as a separate argument.
                    CoreManager3.getProtocol(ReportProtocol.class).sendReport(type, chid, style, suid, content, extParUrlEncoder, setReportReasonJson(extProductorParm), extendInfo);
                    return;
                }
            } else {
                boolean flag = mBeforeListener.shouldReport(style);
                if (flag) {
                    CoreManager3.getProtocol(ReportProtocol.class).sendReport(type, chid, style, suid, content, extParUrlEncoder, setReportReasonJson(extProductorParm), extendInfo);
                    return;
                }
            }
            // Reached only when nothing was sent, so the registration made above is removed.
            CoreManager3.unregister(this);
        }
    }

    /**
     * Parses jsonData as a JSON object and adds the typed reason under "extraData". For example,
     * {"k":"v"} with reason "abcdefghij" gives an object with both k and extraData. A null or
     * unparsable input hits the catch, and the initial empty result is returned.
     */
    private String setReportReasonJson(String jsonData){
        String resultJson = "";
        try {
            JSONObject jsonObject = new JSONObject(jsonData == null ? "" : jsonData);
            jsonObject.put("extraData",mEtReason.getText().toString());
            resultJson = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return resultJson;
    }

    /**
     * Any exception from the base dismissal is printed rather than propagated, so sendReport
     * continues to the send after calling dismiss.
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
