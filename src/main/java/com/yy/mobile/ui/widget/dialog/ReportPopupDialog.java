/*
 * Shows a list dialog of report reasons (politics, porn, ads, insult, sound violation, other) plus
 * a cancel item, and turns the chosen reason into a report request. Choosing an item stores a
 * numeric style. Unless reason-edit mode is on, it then notifies the item-click listener and sends
 * through ReportCore; in reason-edit mode it opens ReportReasonPopupDialog with the same report
 * data. Sending registers the dialog as a core client so that onReport can toast the result, and
 * the dialog unregisters after the reply or whenever the send is dropped. A BeforeReportListener,
 * if set, can veto a send; without one, only dialogs built with report data send.
 */
package com.yy.mobile.ui.widget.dialog;

import com.garvato.core.CoreManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.yy.mobile.util.NetworkUtils2;
import com.yy.mobile.util.log.Logger;
import com.garvato.baseapi.R;
import com.garvato.core.CoreEvent;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.report.IReportClient;
import com.garvato.core.report.ReportCore;
import com.garvato.core.statistic.StatisticCore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 举报的dialog
 *
 */
public class ReportPopupDialog extends ItemListDialog implements IReportClient {

	private Context mContext;
	/**
	 * Report type passed on to sendReport; it stays 0 for constructors that don't take it.
	 */
	private int type;
    private long chid;
    private long suid;
    private String content;
    private String extParUrlEncoder;
    private String extProductorParm;
    /**
     * The data constructors swap a null map for an empty one, while the other constructors leave
     * this field null.
     */
    private Map<String,String> extendInfo;
    private ReportItemClickListener mOnReportItemClickListener;
    private BeforeReportListener mBeforeListener;
    /**
     * Set only by the two constructors that take report data; when it is false and no
     * BeforeReportListener is set, sendReport returns without sending.
     */
    private boolean isDataReady = false;
	/**
	 * Code of the last chosen reason: 1 politics, 2 porn, 3 ad, 4 insult, 6 sound violation, 5
	 * other. It is sent as the report style.
	 */
	private int style;

	/** 是否需要进行举报原因编辑 */
	private boolean isNavToReasonEdit = false;

	/**
	 * Builds the reason list with no report data, so choosing a reason sends nothing unless a
	 * BeforeReportListener set later approves it.
	 */
	public ReportPopupDialog(Context context) {
		super(0, context, null, null,
				new ReportItem(context
						.getString(R.string.str_report_button_cancel), null));
		this.mContext = context;
		init();
	}

	/**
	 * Stores the report data and marks it ready, so a chosen reason sends at once.
	 */
	public ReportPopupDialog(Context context, int type, long chid,
							 long suid, String content, String extParUrlEncoder,
							 String extProductorParm, Map<String, String> extendInfo,
							 ReportItemClickListener onReportItemClickListener) {
		super(0, context, null, null,
				new ReportItem(context
						.getString(R.string.str_report_button_cancel), null));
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
		this.mOnReportItemClickListener = onReportItemClickListener;
        isDataReady = true;
		init();
	}

    /**
     * Same as the previous constructor, except that isNav sends reason choices to the
     * reason-editing dialog instead of sending at once.
     */
    public ReportPopupDialog(Context context, int type, long chid, long suid, String content, String extParUrlEncoder,
                             String extProductorParm, Map<String, String> extendInfo, ReportItemClickListener onReportItemClickListener , boolean isNav) {
        super(0, context, null, null,
                new ReportItem(context.getString(R.string.str_report_button_cancel), null));
        this.mContext = context;
        this.type = type;
        this.chid = chid;
        this.suid = suid;
        this.content = content;
        this.extParUrlEncoder = extParUrlEncoder;
        this.extProductorParm = extProductorParm;
        if (extendInfo == null) {
            extendInfo = new HashMap<String, String>();
        }
        this.extendInfo = extendInfo;
        this.mOnReportItemClickListener = onReportItemClickListener;
        isDataReady = true;
        // Must be set before init, which reads it to decide whether to send the statistics event.
        this.isNavToReasonEdit = isNav;
        init();
    }

    /**
     * isDataReady stays false here, so whether a report goes out depends only on the listener's
     * confirmBeforeReport.
     */
    public ReportPopupDialog(Context mContext, BeforeReportListener listener) {
		super(0, mContext, null, null,
				new ReportItem(mContext
						.getString(R.string.str_report_button_cancel), null));
		this.mContext = mContext;
		this.mBeforeListener = listener;
		init();
	}

	/**
	 * Reason-edit mode with no report data: the reason dialog gets default values, and its own
	 * readiness check decides whether anything is sent.
	 */
	public ReportPopupDialog(Context context, boolean isNav) {
		super(0, context, null, null,
				new ReportItem(context
						.getString(R.string.str_report_button_cancel), null));
		this.mContext = context;
		this.isNavToReasonEdit = isNav;
		init();
	}

	/**
	 * The setters affect later sends, because the fields are read only when a reason is chosen.
	 */
	public void setSuid(long suid){
		this.suid = suid;
	}

	public void setExtParUrlEncoder(String extParUrlEncoder){
		this.extParUrlEncoder = extParUrlEncoder;
	}

	/**
	 * Every action follows the same pattern and differs only in its style code; the order in which
	 * items are added below is the display order.
	 */
	private List<ReportItem> getReportItem(Context context) {
		ReportItem itemPolitics = new ReportItem(context.getString(R.string.str_report_button_politics),
                new ReportItem.ReportItemAction() {
					@Override
					public void onItemSelected() {
                        // The style is kept in the field because sendReport reads it from there,
                        // not from an argument.
                        style = 1;
                        if (!isNavToReasonEdit) {
                            if (mOnReportItemClickListener != null) {
                                // On the direct path there is no typed reason, so the listener
                                // gets an empty string as data.
                                mOnReportItemClickListener.onReportItemClick(style,"");
                            }
                            sendReport();
                        } else {
                            showReportReasonPopupWindow();
                        }

					}
				});
		ReportItem itemPorn = new ReportItem(context.getString(R.string.str_report_button_porn_vulgar),
                new ReportItem.ReportItemAction() {
					@Override
					public void onItemSelected() {
                        style = 2;
                        if (!isNavToReasonEdit) {
                            if (mOnReportItemClickListener != null) {
                                mOnReportItemClickListener.onReportItemClick(style,"");
                            }
                            sendReport();
                        } else {
                            showReportReasonPopupWindow();
                        }
					}
				});
		ReportItem itemAd = new ReportItem(context.getString(R.string.str_report_button_ad),
                new ReportItem.ReportItemAction() {
					@Override
					public void onItemSelected() {
                        style = 3;
                        if (!isNavToReasonEdit) {
                            if (mOnReportItemClickListener != null) {
                                mOnReportItemClickListener.onReportItemClick(style,"");
                            }
                            sendReport();
                        } else {
                            showReportReasonPopupWindow();
                        }
					}
				});
		ReportItem itemInsult = new ReportItem(context.getString(R.string.str_report_button_insult),
                new ReportItem.ReportItemAction() {
					@Override
					public void onItemSelected() {
                        style = 4;
						if (!isNavToReasonEdit) {
							if (mOnReportItemClickListener != null) {
								mOnReportItemClickListener.onReportItemClick(style,"");
							}
							sendReport();
						} else {
							showReportReasonPopupWindow();
						}
					}
				});

        ReportItem sound_violation = new ReportItem(context.getString(R.string.str_report_button_sound_violation),
                new ReportItem.ReportItemAction() {
                    @Override
                    public void onItemSelected() {
                        style = 6;
                        if (!isNavToReasonEdit) {
                            if (mOnReportItemClickListener != null) {
                                mOnReportItemClickListener.onReportItemClick(style,"");
                            }
                            sendReport();
                        } else {
                            showReportReasonPopupWindow();
                        }
                    }
                });
		ReportItem itemOther = new ReportItem(context.getString(R.string.str_report_button_other),
                new ReportItem.ReportItemAction() {
					@Override
					public void onItemSelected() {
                        style = 5;
						if (!isNavToReasonEdit) {
							if (mOnReportItemClickListener != null) {
								mOnReportItemClickListener.onReportItemClick(style,"");
							}
							sendReport();
						} else {
							showReportReasonPopupWindow();
						}
					}
				});

		List<ReportItem> items = new ArrayList<ReportItem>();
		items.add(itemPolitics);
		items.add(itemPorn);
		items.add(itemAd);
		items.add(itemInsult);
        items.add(sound_violation);
		items.add(itemOther);
		return items;
	}

	/**
	 * Runs at the end of every constructor, after the fields are set. In reason-edit mode it first
	 * logs a statistics event, then adds the six reason items to the superclass list with a
	 * divider between neighbours.
	 */
	private void init() {
        if (isNavToReasonEdit) {
            CoreManager.getCore(StatisticCore.class).sendEventStatistic(
                    CoreManager.getCore(IAuthCore.class).getUserId(), "51034", "0001");
        }
		List<ReportItem> items = getReportItem(mContext);
		if (items != null) {
			mTitleView.setVisibility(View.VISIBLE);
			for (int i = 0; i < items.size(); i++) {
				if (i != 0) {
					// 只在不是第一个的Item 上边添加Divider
					addDivider();
				}
				addItem(items.get(i));
			}
		}

	}

    /**
     * Passes all report data and both listeners to a new reason dialog, which can be closed with
     * the back key or by touching outside it.
     */
    private void showReportReasonPopupWindow() {
        ReportReasonPopupDialog reportPopupDialog = new ReportReasonPopupDialog(mContext, type, chid, suid, content, extParUrlEncoder,
                extProductorParm, extendInfo, mOnReportItemClickListener, mBeforeListener);
        reportPopupDialog.setCancelable(true);
        reportPopupDialog.setCanceledOnTouchOutside(true);
        reportPopupDialog.show();
    }

	/**
	 * When the network is down this only shows a toast. Otherwise it registers as a core client
	 * before sending so that the reply reaches onReport, and it unregisters on each path that
	 * returns without sending.
	 */
	private void sendReport(){
		if (!NetworkUtils2.isNetworkAvailable(getContext())){
			Toast.makeText(mContext, mContext.getText(R.string.str_network_not_capable), Toast.LENGTH_SHORT).show();
		} else {
            CoreManager.addClient(this);
            // With no BeforeReportListener, the data must have come from a data constructor. With
            // a listener, confirmBeforeReport(style) alone decides; for example, true with
            // isDataReady false still sends, using the default type, chid and suid.
            if (mBeforeListener == null) {
                if (!isDataReady) {
                    CoreManager.removeClient(this);
                    return;
                }
                CoreManager.getService(ReportCore.class).sendReport(type, chid, style, suid, content, extParUrlEncoder, extProductorParm, extendInfo);
            } else {
                if (mBeforeListener.confirmBeforeReport(style)) {
                    CoreManager.getService(ReportCore.class).sendReport(type, chid, style, suid, content, extParUrlEncoder, extProductorParm, extendInfo);
                } else {
                    CoreManager.removeClient(this);
                    return;
                }
            }
		}
	}

	/**
	 * Handles the report reply delivered through the core event system: code 0 toasts success, 1
	 * toasts a repeated report, and other codes are only logged. The client is removed afterwards
	 * in every case.
	 */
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
	 * Sends a report from values the caller supplies, without the network check, the listener or
	 * the ready flag. The parameters shadow the fields, so the dialog's stored data is neither
	 * used nor changed, and jsonData goes into the extProductorParm slot.
	 */
	public void notifySendReport(int type, int style, long chid, long suid,
                                 String content,String extParUrlEncoder,
                                 String jsonData, Map<String,String> extendInfo){
		CoreManager.addClient(this);
		Logger.debug(this, "report,style:"+style);
		CoreManager.getService(ReportCore.class).sendReport(type,chid,style,suid,content, extParUrlEncoder,jsonData, extendInfo);
	}

    public void setBeforeReportListener(BeforeReportListener listener){
        mBeforeListener = listener;
    }

    public void setOnReportItemClickListener(ReportItemClickListener listener){
        mOnReportItemClickListener = listener;
    }

    /**
     * Receives the chosen style and the reason text, which is empty when this dialog sends
     * directly.
     */
    public interface ReportItemClickListener{
        public void onReportItemClick(int style, String data);
    }

    /**
     * Return true to let the report go out; false drops it and unregisters the client.
     */
    public interface BeforeReportListener{
        public boolean confirmBeforeReport(int style);
    }
}
