/*
 * Shows the reward-task screen: a continue-login reward line, three share missions (WeChat
 * friends, moments, QQ zone) that each have a button, and an optional list of web missions.
 * onResume and the two model callbacks re-read login and mission info from SmallRoomUserModel and
 * redraw the share buttons, while NotificationCenter observation runs from onStart to onStop. A
 * share button either shares through ShareModel or, once that type has been shared, asks RankModel
 * to complete the matching mission id. Web missions are read once when the UI is built, and each
 * row opens its mission URL in WebActivity.
 */
package com.duowan.makefriends.rank;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.MFTitle;
import com.duowan.makefriends.common.StatisticsLogic;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.util.ViewUtils;
import com.duowan.makefriends.common.web.WebActivity;
import com.duowan.makefriends.share.ShareModel;
import com.melvirex.duowan.mobile.utils.ListUtils;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.androidlib.util.sdk.BaseAdapter;
import com.yy.mobile.util.log.Logger;

import java.util.List;

import nativemap.java.SmallRoomUserModel;
import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;

public class RewardTaskActivity extends MakeFriendsActivity
        implements View.OnClickListener, RankModelCallback.RewardTaskListener,
        NativeMapModelCallback.ContinueLoginNotification{
    MFTitle title;
    TextView wechatReward, wechatGet, momentsReward, momentsGet, qzoneReward, qzoneGet;
    /**
     * Both models are fetched in onCreate: rankModel completes missions, and shareModel shares
     * content and reports whether a type has been shared.
     */
    RankModel rankModel;
    ShareModel shareModel;
    /**
     * Both fields are refreshed together by updateData, and either may be null, which updateUI
     * tolerates by skipping that part.
     */
    Types.SContinueLoginInfo loginInfo;
    List<Types.SMissionInfo> missionInfos;
    TextView loginReward;

    ListView mWebMissionLV;
    View mWebMissionTailDiv;
    View mWebMissionHeaderDiv;

    public static void navigateFrom(final Context context) {
        final Intent intent = new Intent(context, RewardTaskActivity.class);
        context.startActivity(intent);
    }

    /**
     * These ids are matched against SMissionInfo.missionId in updateUI and sent to
     * sendCompleteMission in onItemBtnClick: 1 is WeChat friends, 2 is moments and 3 is QQ zone.
     */
    static final int WECHAT_ID = 1;
    static final int MOMENTS_ID = 2;
    static final int QZONE_ID = 3;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ww_reward_task_activity);
        shareModel = getModel(ShareModel.class);
        rankModel = getModel(RankModel.class);
        initUI();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // This is paired with removeObserver in onStop, so the activity is registered as an
        // observer only between onStart and onStop.
        NotificationCenter.INSTANCE.addObserver(this);
    }

    private void updateData() {
        loginInfo = SmallRoomUserModel.getContineLoginInfo();
        missionInfos = SmallRoomUserModel.getAllMissionInfo();
    }

    private void initUI() {
        title = (MFTitle) findViewById(R.id.reward_title);
        title.setLeftBtn(R.drawable.ww_common_back, new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                finish();
            }
        });
        title.setTitle(R.string.ww_reward_task_title);
        loginReward = (TextView) findViewById(R.id.reward_login_reward);
        wechatReward = (TextView) findViewById(R.id.reward_wechat_reward);
        wechatGet = (TextView) findViewById(R.id.reward_wechat_get);
        wechatGet.setOnClickListener(this);
        momentsReward = (TextView) findViewById(R.id.reward_moments_reward);
        momentsGet = (TextView) findViewById(R.id.reward_moments_get);
        momentsGet.setOnClickListener(this);
        qzoneReward = (TextView) findViewById(R.id.reward_qzone_reward);
        qzoneGet = (TextView) findViewById(R.id.reward_qzone_get);
        qzoneGet.setOnClickListener(this);

        // Runs once per onCreate, when the task page is built, and not on every resume.
        SmallRoomUserModel.markNewMissionRead();

        mWebMissionHeaderDiv = findViewById(R.id.v_web_mission_divider_header);
        mWebMissionTailDiv = findViewById(R.id.v_web_mission_divider_tail);
        mWebMissionLV = (ListView)findViewById(R.id.lv_web_mission);
        List<Types.SWebMissionInfo> missions = SmallRoomUserModel.getAllWebMissions();
        // An empty web mission list hides the list and both dividers. The list is not reloaded
        // after this point.
        if (ListUtils.isEmpty(missions)) {
            mWebMissionLV.setVisibility(View.GONE);
            mWebMissionHeaderDiv.setVisibility(View.GONE);
            mWebMissionTailDiv.setVisibility(View.GONE);
        } else {
            mWebMissionHeaderDiv.setVisibility(View.VISIBLE);
            mWebMissionTailDiv.setVisibility(View.VISIBLE);
            mWebMissionLV.setVisibility(View.VISIBLE);
            WebMissionAdapter adapter = new WebMissionAdapter(this, missions);
            mWebMissionLV.setAdapter(adapter);
        }
    }
    /**
     * Cached mission entries that label the buttons in updateUI and are passed to onItemBtnClick;
     * each stays null until a matching missionId arrives.
     */
    Types.SMissionInfo wechatInfo;
    Types.SMissionInfo momentsInfo;
    Types.SMissionInfo qzoneInfo;
    private void updateUI() {
        if (loginInfo != null) {
            loginReward.setText(getString(R.string.ww_reward_task_login_reward, loginInfo.nowCoin));
        }
        if(missionInfos != null) {
            // These fields are not reset first, so a mission missing from a later list keeps its
            // earlier entry. Ids other than 1 to 3 are ignored, and if an id appears twice, the
            // last entry wins.
            for (Types.SMissionInfo missionInfo : missionInfos) {
                switch ((int) missionInfo.missionId) {
                    case WECHAT_ID:
                        wechatInfo = missionInfo;
                        break;
                    case MOMENTS_ID:
                        momentsInfo = missionInfo;
                        break;
                    case QZONE_ID:
                        qzoneInfo = missionInfo;
                        break;
                }
            }
        }

        updateShareItem(wechatInfo, wechatGet, ShareModel.ShareType.WXFriends);
        updateShareItem(momentsInfo, momentsGet, ShareModel.ShareType.WXZone);
        updateShareItem(qzoneInfo, qzoneGet, ShareModel.ShareType.QQZone);
    }

    /**
     * A button has three states. A completed mission shows the gray done label. Otherwise the
     * button gets the normal background, with the get label once ShareModel reports the type as
     * shared, or the share label before that. A null mission counts as not completed.
     */
    private void updateShareItem(Types.SMissionInfo missionInfo, TextView btn, ShareModel.ShareType type) {
        if (missionInfo != null && missionInfo.completed) {
            btn.setText(R.string.ww_reward_task_getted);
            btn.setBackgroundResource(R.drawable.ww_reward_btn_gray_bg);
        } else {
            btn.setBackgroundResource(R.drawable.ww_reward_btn_bg);
            if(shareModel.isShared(type)) {
                btn.setText(R.string.ww_reward_task_get);
            } else {
                btn.setText(R.string.ww_reward_task_share);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the button labels reflect the latest mission list and
        // ShareModel's share state.
        updateData();
        updateUI();
    }

    @Override
    protected void onStop() {
        super.onStop();
        NotificationCenter.INSTANCE.removeObserver(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        ViewUtils.setClickInterval(v);
        int id = v.getId();
        if (id == R.id.reward_wechat_get) {
            onItemBtnClick(ShareModel.ShareType.WXFriends, wechatInfo);
        } else if (id == R.id.reward_moments_get) {
            onItemBtnClick(ShareModel.ShareType.WXZone, momentsInfo);
        } else if (id == R.id.reward_qzone_get) {
            onItemBtnClick(ShareModel.ShareType.QQZone, qzoneInfo);
        }
    }

    /**
     * Example: tapping the QQ zone button before any share reports Share_Task and calls
     * shareToQQZone. After sharing, the same tap reports Receive_Task and sends mission id 3. Once
     * that mission is completed, the tap does nothing.
     */
    private void onItemBtnClick(ShareModel.ShareType type, Types.SMissionInfo info) {
        if (info != null && info.completed)
            return;///不可点击

        if (shareModel.isShared(type)) {
            StatisticsLogic.getInstance().reportEvent("v3.0_Receive_Task");
            switch (type) {
                case QQZone:
                    rankModel.sendCompleteMission(QZONE_ID);
                    break;
                case WXFriends:
                    rankModel.sendCompleteMission(WECHAT_ID);
                    break;
                case WXZone:
                    rankModel.sendCompleteMission(MOMENTS_ID);
                    break;
            }
        } else {
            StatisticsLogic.getInstance().reportEvent("v3.0_Share_Task");
            // The bitmap is used only by the two WeChat shares; the QQ zone share passes an image
            // URL instead.
            Bitmap bitmap = shareModel.getShareLogoBitmap();
            switch (type) {
                case QQZone:
                    shareModel.shareToQQZone(this, getString(R.string.ww_share_me_title),
                            getString(R.string.ww_share_me_content),
                            "http://images.example/logo-152.png",
                            "http://share.example");
                    break;
                case WXFriends:
                    shareModel.shareToWXFriends(this, getString(R.string.ww_share_me_title),
                            getString(R.string.ww_share_me_content), bitmap, "http://share.example");
                    break;
                case WXZone:
                    shareModel.shareToWXZone(this, getString(R.string.ww_share_me_title),
                            getString(R.string.ww_share_me_content), bitmap, "http://share.example");
                    break;
            }
        }
    }

    @Override
    public void onContinueLoginNotification(Types.SContinueLoginInfo continueLoginInfo) {
        // Both callbacks re-read everything from SmallRoomUserModel instead of using their
        // arguments.
        updateData();
        updateUI();
    }

    @Override
    public void onCompleteMissionSuccess() {
        updateData();
        updateUI();
    }

    /**
     * Holds one web mission row's child views on the row's tag, so recycled rows skip
     * findViewById.
     */
    static class ViewHolder {

        ImageView mMissionIconIV;
        TextView mMissionTitleTV;
        Button mMissionActionBtn;
        View mMissionDivider;
    }

    /**
     * Binds SWebMissionInfo rows from the list handed over in initUI; that list is assigned to the
     * base adapter's items field as is, not copied.
     */
    class WebMissionAdapter extends BaseAdapter<Types.SWebMissionInfo> {
        private Context mContext;

        WebMissionAdapter(Context context, List<Types.SWebMissionInfo> missionInfos) {
            mContext = context;
            items = missionInfos;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                // The row is inflated without a parent, and its holder is stored as the tag and
                // reused when the ListView passes this view back.
                convertView = LayoutInflater.from(mContext).inflate(R.layout.ww_item_web_mission, null);
                holder = new ViewHolder();
                holder.mMissionIconIV = (ImageView)convertView.findViewById(R.id.iv_mission_icon);
                holder.mMissionTitleTV = (TextView)convertView.findViewById(R.id.tv_mission_title);
                holder.mMissionActionBtn = (Button)convertView.findViewById(R.id.btn_mission_action);
                holder.mMissionDivider = convertView.findViewById(R.id.v_mission_divider);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // The last row hides its divider. For example, with 3 missions, position 2 has no
            // divider while positions 0 and 1 show one.
            if (position == items.size() - 1) {
                holder.mMissionDivider.setVisibility(View.GONE);
            } else {
                holder.mMissionDivider.setVisibility(View.VISIBLE);
            }
            final Types.SWebMissionInfo missionInfo = getItem(position);
            // A null item is only logged, so a recycled row keeps its previous mission's icon,
            // text and click target.
            if(missionInfo == null) {
                Logger.error(WebMissionAdapter.class.getSimpleName(), "get null mission info at position:%d", position);
            } else {
                Image.load(missionInfo.iconUrl, holder.mMissionIconIV);
                holder.mMissionTitleTV.setText(missionInfo.titleText);
                holder.mMissionActionBtn.setText(missionInfo.buttonText);
                // The listener is replaced on every bind, so the button opens the URL of the
                // mission currently in this row.
                holder.mMissionActionBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WebActivity.navigateFrom(mContext, missionInfo.missionUrl);
                    }
                });
            }

            return convertView;
        }
    }

}
