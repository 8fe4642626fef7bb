/*
 * A compound view showing the chosen location label; tapping it opens a bottom popup listing
 * locations supplied by NearByCore. Opening dims the activity window and asks the core for the
 * list, which arrives in onRequestPrvList or onUpdateProvList and fills PrvListAdapter. Picking a
 * row stores the choice in the core, requests the first page of nearby live data, tells
 * ISocialCoreClient listeners to reset paging and reports a statistic. Both constructors register
 * with CoreManager3, and onDestroy unregisters.
 */
package com.yy.mobile.ui.home;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.mobile.R;
import com.yy.hiidostatis.defs.obj.Property;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.ui.utils.DensityUtils;
import com.yy.mobile.util.DensityUtil;
import com.garvato.core.CoreEvent;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.CoreManager3;
import com.garvato.core.social.ISocialCoreClient;
import com.garvato.core.social.NearByCore;
import com.garvato.core.statistic.StatisticCore;

import java.util.ArrayList;
import java.util.List;

/**
 * The Context passed in must be an Activity, because the popup code casts it to reach the window
 * for dimming.
 */
public class LiveLocationController extends RelativeLayout implements View.OnClickListener {


    /**
     * Label showing the chosen location; tapping it opens the popup, and picking a row rewrites
     * its text.
     */
    private TextView mTvLocation;
    /**
     * Holds the result of inflate with attachToRoot true, which LayoutInflater returns as the
     * root, so this field refers to this controller itself rather than to a child view.
     */
    private View mBtnLocationView;

    private Context mContext;

    /**
     * The PopupWindow is created anew on each open, while the content views below are built once
     * and reused.
     */
    private PopupWindow mLocationPopup;
    private View mLocationView, mLocationLoading, mLocationContain, mLocationCancel;
    private ListView mLocationList;
    private PrvListAdapter mPrvListAdapter;

    /**
     * Core that supplies the list, the GPS province string and the selected location, and receives
     * the user's choice.
     */
    private NearByCore mCore;


    public LiveLocationController(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        mCore = CoreManager.getCore(NearByCore.class);
        // Paired with CoreManager3.unregister in onDestroy; the view stays registered until that
        // call is made.
        CoreManager3.register(this);
        mBtnLocationView = LayoutInflater.from(mContext).inflate(R.layout.fragment_live_location_view, this, true);
        // Because mBtnLocationView is this controller, these wrap-content params size the
        // controller itself.
        LayoutParams param = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        mBtnLocationView.setLayoutParams(param);
        mTvLocation = (TextView) mBtnLocationView.findViewById(R.id.tv_live_location);
        mTvLocation.setOnClickListener(this);
        mTvLocation.setGravity(Gravity.CENTER_VERTICAL);
    }

    public LiveLocationController(Context context, Bundle data) {
        super(context);
        this.mContext = context;
        mCore = CoreManager.getCore(NearByCore.class);
        CoreManager3.register(this);
        mBtnLocationView = LayoutInflater.from(mContext).inflate(R.layout.fragment_live_location_view, this, true);
        if (data != null) {
            // Width and height come from these bundle keys and default to WRAP_CONTENT. With a
            // null bundle no params are set here, and the parent decides the size.
            int width = data.getInt("LiveLocationController_Width", LayoutParams.WRAP_CONTENT);
            int height = data.getInt("LiveLocationController_Height", LayoutParams.WRAP_CONTENT);
            LayoutParams param = new LayoutParams(width, height);
            mBtnLocationView.setLayoutParams(param);
        }
        mTvLocation = (TextView) mBtnLocationView.findViewById(R.id.tv_live_location);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Centres the label vertically with a layout rule; the other constructor uses text gravity
        // instead.
        params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        mTvLocation.setLayoutParams(params);
        mTvLocation.setOnClickListener(this);
    }


    /**
     * Call when the host is torn down to undo the registration made in the constructor.
     */
    public void onDestroy() {
        CoreManager3.unregister(this);
    }

    private void openLocationPopup() {
        // The content view, list and adapter are built only on the first open. Later opens reuse
        // them, so the adapter keeps rows and view visibility from earlier loads.
        if (mLocationPopup == null) {
            mLocationView = LayoutInflater.from(mContext).inflate(R.layout.layout_location_select_list, null);
            mLocationLoading = mLocationView.findViewById(R.id.tv_location_list_loading);
            mLocationContain = mLocationView.findViewById(R.id.ll_location_list_contain);
            mLocationList = (ListView) mLocationView.findViewById(R.id.lv_location_list);
            mPrvListAdapter = new PrvListAdapter();
            mLocationList.setAdapter(mPrvListAdapter);
            mLocationCancel = mLocationView.findViewById(R.id.tv_location_cancel);
            mLocationCancel.setOnClickListener(this);
            mLocationList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Closing the popup runs its dismiss listener, which restores the window
                    // alpha.
                    mLocationPopup.dismiss();
                    String location = (String) mPrvListAdapter.getItem(position);
                    mTvLocation.setText(location);
                    mCore.setSelectedLocation(location);
                    // Page 1 is requested and listeners are told to reset their page number to 1,
                    // so paging restarts for the new location.
                    mCore.requestNearByLive(1);
                    CoreManager.notifyClients(ISocialCoreClient.class, "onResetPageNo", 1);
                    Property p = new Property();
                    p.putString("key1", location);
                    // The chosen location goes into the statistic property under key1.
                    CoreManager2.getCore(StatisticCore.class).reportWithProperty(LoginUtil.getUid(), "52301", "0007", p);
                }
            });
        }
        // A new window wraps the same content view on every call; onClick closes any previous
        // window before calling here.
        mLocationPopup = new PopupWindow(mContext);
        mLocationPopup.setContentView(mLocationView);
        // A background drawable together with outside-touchable and focusable lets touches outside
        // the popup dismiss it.
        mLocationPopup.setBackgroundDrawable(new BitmapDrawable());
        mLocationPopup.setOutsideTouchable(true);
        mLocationPopup.setFocusable(true);
        //popup窗口打开时，设置背景
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        // Alpha 0.4 combined with FLAG_DIM_BEHIND darkens the activity while the popup is shown.
        lp.alpha = 0.4f;
        ((Activity) mContext).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        ((Activity) mContext).getWindow().setAttributes(lp);

        mLocationPopup.setAnimationStyle(R.style.location_popupwindow_anim_style);
        mLocationPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Full width and a fixed height of 366 dp converted to pixels; the popup is anchored to
        // the bottom.
        mLocationPopup.setHeight(DensityUtil.dpToPx(mContext, 366));
        //设置popup窗口显示位置
        mLocationPopup.showAtLocation(this, Gravity.BOTTOM, 0, 0);
        mLocationPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //弹窗消失时，恢复背景色
                if (mContext != null && !((Activity) mContext).isFinishing()) {
                    WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
                    lp.alpha = 1f;
                    ((Activity) mContext).getWindow().setAttributes(lp);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_location_cancel:
                // The cancel view lives inside the popup, so the popup exists whenever this case
                // runs.
                mLocationPopup.dismiss();
                break;

            case R.id.tv_live_location:
                if (mLocationPopup != null) {
                    // Closes any open popup before openLocationPopup builds a new window.
                    mLocationPopup.dismiss();
                }
                openLocationPopup();
                // The reply arrives in onRequestPrvList. On later opens the loading view stays
                // hidden from the first successful load, because the views are reused.
                mCore.requestPrvList();
                CoreManager2.getCore(StatisticCore.class).reportEvent(LoginUtil.getUid(), "52301", "0006");
                break;
        }
    }

    @CoreEvent(coreClientClass = ISocialCoreClient.class)
    public void onRequestPrvList(List<String> list) {
        // Ignored until the popup has been opened once (the adapter exists) and for null or empty
        // lists; in those cases the loading view is left as it is.
        if (mPrvListAdapter != null && list != null && list.size() > 0) {
            mLocationLoading.setVisibility(GONE);
            mLocationContain.setVisibility(VISIBLE);
            mPrvListAdapter.setPrvDatas(list);
        }
    }

    @CoreEvent(coreClientClass = ISocialCoreClient.class)
    public void onUpdateProvList(List<String> list) {
        // Unlike onRequestPrvList, this only replaces the rows and leaves loading and container
        // visibility alone. The list must be non-null because setPrvDatas calls addAll on it.
        if (mPrvListAdapter != null) {
            mPrvListAdapter.setPrvDatas(list);
        }
    }

    /**
     * Row views are cached in each row's tag, so recycled rows skip findViewById.
     */
    static class ViewHolder {
        TextView tvDesp;
        TextView tvGps;
        ImageView ivSelected;
    }

    class PrvListAdapter extends BaseAdapter {

        List<String> prvDatas = new ArrayList<String>();
        /**
         * Read once, when the adapter is created on the first popup open, and not refreshed
         * afterwards.
         */
        String gpsProvinde = mCore.getGpsProvince();
        /**
         * Sizes for the selected and normal rows. The selected size reads its dimension with
         * getDimensionPixelOffset and the normal size with getDimensionPixelSize.
         */
        float optTextSize = DensityUtils.getTextSize(mContext, mContext.getResources().getDimensionPixelOffset(R.dimen.location_list_item_opt_text_size));
        float defaultTextSize = DensityUtils.getTextSize(mContext, mContext.getResources().getDimensionPixelSize(R.dimen.location_list_item_text_size));

        public PrvListAdapter() {
        }

        public void setPrvDatas(List<String> prvs) {
            // Copies the incoming list into the adapter's own list, hands that copy to
            // mCore.sortPrvList, then redraws; the caller's list is only read.
            prvDatas.clear();
            prvDatas.addAll(prvs);
            mCore.sortPrvList(prvDatas);
            notifyDataSetChanged();
        }

        public List getItems() {
            return prvDatas;
        }

        @Override
        public int getCount() {
            return prvDatas.size();
        }

        @Override
        public Object getItem(int position) {
            return prvDatas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_location_select_list, null);
                holder = new ViewHolder();
                holder.tvDesp = (TextView) convertView.findViewById(R.id.tv_location_description);
                holder.tvGps = (TextView) convertView.findViewById(R.id.tv_location_gps);
                holder.ivSelected = (ImageView) convertView.findViewById(R.id.iv_location_selected);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Substring match: the GPS marker shows when gpsProvinde contains the row text. For
            // example, gpsProvinde "AB" shows it on row "A" but not on row "C".
            if (!TextUtils.isEmpty(gpsProvinde) && gpsProvinde.contains(prvDatas.get(position))) {
                holder.tvGps.setVisibility(VISIBLE);
            } else {
                holder.tvGps.setVisibility(GONE);
            }

            // Requires getSelectedLocation to be non-null. Both branches set every style because a
            // recycled row keeps the previous row's size, boldness and visibility.
            if (mCore.getSelectedLocation().equals(prvDatas.get(position))) {
                holder.ivSelected.setVisibility(VISIBLE);
                holder.tvDesp.setTextSize(optTextSize);
                holder.tvGps.setTextSize(optTextSize);
                setBold(holder.tvDesp, true);
                setBold(holder.tvGps, true);
            } else {
                holder.ivSelected.setVisibility(GONE);
                holder.tvDesp.setTextSize(defaultTextSize);
                holder.tvGps.setTextSize(defaultTextSize);
                setBold(holder.tvDesp, false);
                setBold(holder.tvGps, false);
            }
            holder.tvDesp.setText(prvDatas.get(position));
            return convertView;
        }

        private void setBold(TextView tv, boolean isBold) {
            TextPaint tp = tv.getPaint();
            // Fake bold is drawn by the paint itself, so it needs no bold typeface.
            tp.setFakeBoldText(isBold);
        }
    }
}
