/*
 * Shows a bottom menu of six report categories for one report target. Tapping an item stores a
 * numeric style, then either opens a ReportReasonDialog to collect a written reason or notifies
 * the item listener and calls sendReport at once. sendReport checks the network and registers this
 * dialog for report-result events. It sends through ReportProtocol only when no
 * BeforeReportListener is set and constructor data was supplied, or when that listener approves;
 * otherwise it unregisters. onReport shows a toast for the result and unregisters, so each
 * registration serves one result.
 */
package com.yy.mobile.ui.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.util.NetworkUtils2;
import com.yy.mobile.util.log.LogFacade;
import com.garvato.baseapi.R;
import com.garvato.core.CoreEvent;
import com.garvato.core.CoreManager2;
import com.garvato.core.CoreManager3;
import com.garvato.core.report.IReportClient;
import com.garvato.core.report.ReportProtocol;
import com.garvato.core.statistic.StatisticClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReportMenuDialog extends BottomMenuDialog {
    private Context mContext;

    /**
     * type, chid and suid identify the report target and are forwarded unchanged to
     * ReportProtocol.sendReport and to ReportReasonDialog.
     */
    private int type;
    private long chid;
    private long suid;

    private String content;
    private String extParUrlEncoder;

    /**
     * The two data-taking constructors turn a null argument into an empty map; the other
     * constructors leave this field null.
     */
    private Map<String, String> extendInfo;
    private OnReportItemClickListener mOnReportItemClickListener;
    private String extProductorParm;
    /**
     * 举报类型
     * 1 是政治
     * 2 是色情低俗
     * 3 是广告
     * 4 是辱骂
     * 5 是其他
     * 6 是声音违规
     */
    private int style;
    /**
     * Set to true only by the two data-taking constructors. setSuid and setExtParUrlEncoder do not
     * set it, so with the short constructors nothing is sent unless a BeforeReportListener
     * approves.
     */
    private boolean isDataReady = false;//数据是否已设置
    /**
     * When true, every menu item opens the reason dialog instead of reporting directly, and init
     * records an extra statistic event.
     */
    private boolean isNavToReasonEdit = false;





    /**
     * Consulted by sendReport with the chosen style; returning false cancels the send.
     */
    public interface BeforeReportListener {
        /**
         * 用于在举报发起之前接受信息，外部返回true采取举报，否则反之。
         */
        boolean shouldReport(int style);
    }

    /**
     * Once set, this listener's answer replaces the isDataReady check entirely.
     */
    private BeforeReportListener mBeforeListener;

    public ReportMenuDialog(Context context) {
        // The cancel button is the only button given to the base class, and it is built with a
        // null click listener.
        super(0, context, null,
                null,
                new DialogButton(context.getString(R.string.str_report_button_cancel), null));
        mContext = context;
        init();
    }

    public ReportMenuDialog(Context context, int type, long chid, long suid, String content, String extParUrlEncoder
            , String extProductorParm, Map<String, String> extendInfo
            , OnReportItemClickListener listener) {
        super(0, context, null,
                null,
                new DialogButton(context.getString(R.string.str_report_button_cancel), null));
        mContext = context;
        this.type = type;
        this.chid = chid;
        this.suid = suid;
        this.content = content;

        this.extParUrlEncoder = extParUrlEncoder;
        this.extProductorParm = extProductorParm;

        // Replacing null with an empty map keeps sendReport from passing a null extendInfo from
        // this constructor.
        this.extendInfo = extendInfo == null ? new HashMap<String, String>() : extendInfo;

        mOnReportItemClickListener = listener;
        isDataReady = true;

        init();
    }

    public ReportMenuDialog(Context context, int type, long chid, long suid, String content, String extParUrlEncoder
            , String extProductorParm, Map<String, String> extendInfo
            , OnReportItemClickListener listener ,boolean isNavToReasonEdit) {
        super(0, context, null,
                null,
                new DialogButton(context.getString(R.string.str_report_button_cancel), null));
        mContext = context;
        this.type = type;
        this.chid = chid;
        this.suid = suid;
        this.content = content;

        this.extParUrlEncoder = extParUrlEncoder;
        this.extProductorParm = extProductorParm;

        this.extendInfo = extendInfo == null ? new HashMap<String, String>() : extendInfo;

        mOnReportItemClickListener = listener;
        isDataReady = true;
        this.isNavToReasonEdit = isNavToReasonEdit;

        init();
    }

    /**
     * Supplies no report data, so a send happens only if the listener approves, using whatever the
     * fields hold at that time.
     */
    public ReportMenuDialog(Context context, BeforeReportListener listener) {
        super(0, context, null,
                null,
                new DialogButton(context.getString(R.string.str_report_button_cancel), null));
        mContext = context;
        mBeforeListener = listener;
        init();
    }

    public ReportMenuDialog(Context context,boolean isNavToReasonEdit){
        super(0, context, null,
                null,
                new DialogButton(context.getString(R.string.str_report_button_cancel), null));
        this.mContext = context;
        this.isNavToReasonEdit = isNavToReasonEdit;
        init();
    }

    public void setSuid(long suid) {
        this.suid = suid;
    }

    public void setExtParUrlEncoder(String extParUrlEncoder) {
        this.extParUrlEncoder = extParUrlEncoder;
    }

    /**
     * Builds the buttons in display order. The style values don't follow that order: the fifth
     * button (sound violation) sets 6 and the sixth (other) sets 5, matching the style codes
     * documented on the field.
     */
    private List<DialogButton> getReportItem(final Context context) {
        DialogButton button1 = new DialogButton(context.getString(R.string.str_report_button_politics),
                new DialogButton.ButtonClickListener() {
                    @Override
                    public void onClick() {
                        // The style is kept in a field because both the listener callback and
                        // sendReport read it after this click.
                        style = 1;
                        if (isNavToReasonEdit){
                            showReportReasonPopupWindow();
                        }else{
                            if (mOnReportItemClickListener != null) {
                                // No reason is collected on this path, so the reason argument is
                                // empty. The listener fires before the network check in
                                // sendReport, so it is called even when the send is skipped.
                                mOnReportItemClickListener.onReportStyleSelected(style, "");
                            }
                            sendReport();
                        }
                    }
                });
        DialogButton button2 = new DialogButton(context.getString(R.string.str_report_button_porn_vulgar),
                new DialogButton.ButtonClickListener() {
                    @Override
                    public void onClick() {
                        style = 2;
                        if (isNavToReasonEdit){
                            showReportReasonPopupWindow();
                        }else{
                            if (mOnReportItemClickListener != null) {
                                mOnReportItemClickListener.onReportStyleSelected(style, "");
                            }
                            sendReport();
                        }
                    }
                });
        DialogButton button3 = new DialogButton(context.getString(R.string.str_report_button_ad),
                new DialogButton.ButtonClickListener() {
                    @Override
                    public void onClick() {
                        style = 3;
                        if (isNavToReasonEdit){
                            showReportReasonPopupWindow();
                        }else{
                            if (mOnReportItemClickListener != null) {
                                mOnReportItemClickListener.onReportStyleSelected(style, "");
                            }
                            sendReport();
                        }
                    }
                });
        DialogButton button4 = new DialogButton(context.getString(R.string.str_report_button_insult),
                new DialogButton.ButtonClickListener() {
                    @Override
                    public void onClick() {
                        style = 4;
                        if (isNavToReasonEdit){
                            showReportReasonPopupWindow();
                        }else{
                            if (mOnReportItemClickListener != null) {
                                mOnReportItemClickListener.onReportStyleSelected(style, "");
                            }
                            sendReport();
                        }
                    }
                });

        DialogButton button5 = new DialogButton(context.getString(R.string.str_report_button_sound_violation),
                new DialogButton.ButtonClickListener() {
                    @Override
                    public void onClick() {
                        //声音违规
                        style = 6;
                        if (isNavToReasonEdit){
                            showReportReasonPopupWindow();
                        }else{
                            if (mOnReportItemClickListener != null) {
                                mOnReportItemClickListener.onReportStyleSelected(style, "");
                            }
                            sendReport();
                        }
                    }
                });

        DialogButton button6 = new DialogButton(context.getString(R.string.str_report_button_other),
                new DialogButton.ButtonClickListener() {
                    @Override
                    public void onClick() {
                        //其他
                        style = 5;
                        if (isNavToReasonEdit){
                            showReportReasonPopupWindow();
                        }else{
                            if (mOnReportItemClickListener != null) {
                                mOnReportItemClickListener.onReportStyleSelected(style, "");
                            }
                            sendReport();
                        }
                    }
                });
        // The order of adds here is the order the items appear on screen.
        List<DialogButton> reportList = new ArrayList<>();
        reportList.add(button1);
        reportList.add(button2);
        reportList.add(button3);
        reportList.add(button4);
        reportList.add(button5);
        reportList.add(button6);

        return reportList;
    }




    /**
     * Runs at the end of every constructor, so the fields the click handlers read are already set.
     * A divider goes before every button except the first, so the six items get five dividers.
     */
    private void init() {
        if (isNavToReasonEdit)
            CoreManager2.getClient(StatisticClient.class).sendEvent(LoginUtil.getCurrentUserId(),"51034","0001");
        List<DialogButton> reportList = getReportItem(mContext);
        if (reportList != null) {
            // itemContainer comes from BottomMenuDialog and is made visible before the buttons are
            // added to it.
            itemContainer.setVisibility(View.VISIBLE);
            for (int i = 0; i < reportList.size(); i++) {
                if (i != 0) {
                    addDivider();
                }
                addButton(reportList.get(i));
            }
        }
    }

    /**
     * Passes this dialog's report target and both listeners to a new ReportReasonDialog, which
     * does its own sending. It can be dismissed with the back key or a touch outside.
     */
    private void showReportReasonPopupWindow() {
        ReportReasonDialog reportReasonDialog = new ReportReasonDialog(mContext, type,chid,suid,content,extParUrlEncoder,extProductorParm,extendInfo,mOnReportItemClickListener,mBeforeListener);
        reportReasonDialog.setCancelable(true);
        reportReasonDialog.setCanceledOnTouchOutside(true);
        reportReasonDialog.show();
    }

    private void sendReport() {
        // When the network is unavailable, only a toast is shown; nothing is registered, so no
        // onReport call is expected.
        if (!NetworkUtils2.isNetworkStrictlyAvailable(getContext())) {
            Toast.makeText(mContext, mContext.getText(R.string.str_network_not_capable), Toast.LENGTH_SHORT).show();
        } else {
            // Registering before the send lets the result event reach onReport. Every path that
            // doesn't send falls through to the unregister below.
            CoreManager3.register(this);
            if (mBeforeListener == null) {
                if (isDataReady) {
                    // Returning here leaves the registration active until onReport removes it.
                    CoreManager3.getProtocol(ReportProtocol.class).sendReport(type, chid, style, suid, content, extParUrlEncoder, extProductorParm, extendInfo);
                    return;
                }
            } else {
                boolean flag = mBeforeListener.shouldReport(style);
                if (flag) {
                    CoreManager3.getProtocol(ReportProtocol.class).sendReport(type, chid, style, suid, content, extParUrlEncoder, extProductorParm, extendInfo);
                    return;
                }
            }
            // Reached when nothing was sent, either because there is no listener and no
            // constructor data, or because the listener declined.
            CoreManager3.unregister(this);
        }
    }

    /**
     * Code 0 shows the success toast and code 1 the repeat toast; any other code is only logged.
     * The unregister runs for every code.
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

    /**
     * Sends directly with the caller's arguments. It skips the network check, BeforeReportListener
     * and isDataReady, and leaves the fields untouched. Registering first routes the result to
     * onReport.
     */
    public void report(int type, int style, long chid, long suid, String content, String extParUrlEncoder, String extProductorParm, Map<String, String> extendInfo) {
        CoreManager3.register(this);
        LogFacade.info(this, "report,style:" + style);
        CoreManager3.getProtocol(ReportProtocol.class).sendReport(type, chid, style, suid, content, extParUrlEncoder, extProductorParm, extendInfo);
    }

    public void setBeforeListener(BeforeReportListener mBeforeListener) {
        this.mBeforeListener = mBeforeListener;
    }

    public void setOnReportItemClickListener(OnReportItemClickListener listener) {
        this.mOnReportItemClickListener = listener;
    }

    /**
     * The reason is empty when the choice comes from the menu and is the typed text when it comes
     * from ReportReasonDialog.
     */
    public interface OnReportItemClickListener {
        void onReportStyleSelected(int style, String reason);
    }
}
