/*
 * Shows the blocked users held by RelationModel in a pull-to-refresh VLListView, with a separate
 * empty-state view shown when there are none. loadData rebuilds the list from the model on every
 * resume, on each pull-down, and after onBlackCancel reports a successful removal. The activity
 * registers with NotificationCenter in onCreate and unregisters in onDestroy; through it the
 * activity receives unblock results and user-info arrivals, and the latter trigger a redraw. Rows
 * are drawn by the static VLBlackType, which gets this activity as the extra argument, reads names
 * and portraits from PersonModel, and offers long-press removal and tap-through to the user's
 * profile.
 */
package com.duowan.makefriends.misc;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.CommonModel;
import com.duowan.makefriends.common.MFTitle;
import com.duowan.makefriends.common.MFToast;
import com.duowan.makefriends.common.MessageBox;
import com.duowan.makefriends.common.VLListHeaderCommon;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.msg.imrepository.Black;
import com.duowan.makefriends.msg.model.RelationModel;
import com.duowan.makefriends.msg.notification.RelationCallback;
import com.duowan.makefriends.msg.util.TimeUtil;
import com.duowan.makefriends.person.PersonInfoActivity;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.vl.VLListView;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import java.text.SimpleDateFormat;
import java.util.List;

import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;

public class BlacklistActivity extends MakeFriendsActivity implements RelationCallback.CancelBlackCallback, NativeMapModelCallback.UserBaseInfoFetchedNotification {

    /**
     * Static so that the static row type's long-press handler can call removeBlack. It is
     * reassigned in each onCreate, so it holds the model from the most recently created instance.
     */
    private static RelationModel mRelationModel;
    private VLListView mBlackListList;
    private FrameLayout mTabNoList;
    private static SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    VLListHeaderCommon vlListHeaderCommon;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRelationModel = getModel(RelationModel.class);
        setContentView(R.layout.ww_activity_black_list);
        NotificationCenter.INSTANCE.addObserver(BlacklistActivity.this);
        MFTitle mfTitle = (MFTitle) findViewById(R.id.mf_title);
        mfTitle.setTitle(R.string.ww_misc_blacklist_page_title);
        mfTitle.setLeftBtn(R.drawable.ww_common_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTabNoList = (FrameLayout) findViewById(R.id.miscBlackListTabNoList);
        mBlackListList = (VLListView) findViewById(R.id.miscBlackListList);
        mBlackListList.listView().setDivider(null);
        vlListHeaderCommon = new VLListHeaderCommon(0);
        vlListHeaderCommon.setPullDownRefreshListener(new VLListHeaderCommon.PullDownRefreshListener() {
            @Override
            public void onPullDownRefresh() {
                CommonModel commonModel = getModel(CommonModel.class);
                // Without a network connection a toast is shown and the header reset, but loadData
                // still runs because it only reads the list the model already holds.
                if(!commonModel.hasNetwork()){
                    Toast.makeText(BlacklistActivity.this, R.string.prelogin_noNetworkTip, Toast.LENGTH_SHORT).show();
                    mBlackListList.getListHeader().reset();
                }
                loadData();
            }
        });
        mBlackListList.setListHeader(vlListHeaderCommon);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        NotificationCenter.INSTANCE.removeObserver(this);
    }

    private void loadData(){
        // The list is cleared first, so each call rebuilds it completely rather than appending
        // duplicates.
        mBlackListList.dataClear();
        List<Black> blacks = mRelationModel.getBlackList();
        if(blacks.isEmpty()){
            mBlackListList.getListHeader().reset();
            showEmptyUI(true);
        }else {
            showEmptyUI(false);
            // This activity is passed as the extra, and VLBlackType.onViewUpdate casts it back to
            // reach showEmptyUI.
            mBlackListList.datasAddTail(VLBlackType.class,blacks,BlacklistActivity.this);
            mBlackListList.dataCommit(0);
        }
        // The header is reset on every path, which ends a pending pull-down refresh; the empty
        // branch also resets it once before this.
        vlListHeaderCommon.reset();
    }

     private void showEmptyUI(boolean show){
         mTabNoList.setVisibility(show ? View.VISIBLE : View.GONE);

     }

    @Override
    protected void onResume() {
        super.onResume();
        loadData();
    }

    @Override
    public void onUserBaseInfoFetchedNotification(Types.SPersonBaseInfo personBaseInfo) {
        LogFacade.info(BlacklistActivity.this, "onUserNameNotice,uid:%d", personBaseInfo.uid);
        mBlackListList.notifyDataSetChangedDelay();
    }

    @Override
    public void onBlackCancel(long uid) {
        // The list is rebuilt from the model before the success toast. The long-press handler
        // itself does not reload the list.
        loadData();
        MFToast.showOK(this, R.string.ww_person_remove_black_success);
    }

    @Override
    public void onBlackCancelFail(long uid) {
        MFToast.showError(this, R.string.ww_person_remove_black_failed);
    }

    /**
     * Binds one Black entry to a row. onViewCreate builds the view and stores a ListItemInfo
     * holder in its tag; onViewUpdate reads that holder back and fills it.
     */
    public static class VLBlackType implements VLListView.VLListViewType<Black> {

        @Override
        public View onViewCreate(VLListView list, int position, LayoutInflater inflater,Black data, Object extra) {
            ListItemInfo info = new ListItemInfo();
            View view = inflater.inflate(R.layout.ww_item_black_list, null);
            info.head = (ImageView) view.findViewById(R.id.iv_black_portrait);
            info.username = (TextView) view.findViewById(R.id.tv_black_nick);
            info.time = (TextView) view.findViewById(R.id.tv_black_time);
            info.mainContainer = view.findViewById(R.id.ll_black_container);
            info.bottomLine = view.findViewById(R.id.view_black_bottom_line);
            view.setTag(info); // WARNING，依赖于返回view层级的tag，在view层级变化时需要调整
            return view;
        }

        @Override
        public void onViewUpdate(VLListView list, int position, View convertView, final Black data, Object extra) {
            // extra must be a BlacklistActivity; loadData passes the activity here.
            final BlacklistActivity activity = (BlacklistActivity) extra;
            final ListItemInfo info = (ListItemInfo) convertView.getTag();
            // A view without the holder tag is left unchanged.
            if (info == null) {
                return;
            }

            // A null entry switches the activity to the empty state instead of drawing a row.
            if(data == null){
                activity.showEmptyUI(true);
                return;
            }

            // The divider is hidden only under the last row. For example, with 3 entries only
            // position 2 hides it.
            info.bottomLine.setVisibility(position == list.getDataCount() - 1 ? View.GONE : View.VISIBLE);

            activity.showEmptyUI(false);
            PersonModel model = MakeFriendsApplication.instance().getModel(PersonModel.class);
            Types.SPersonBaseInfo baseInfo = model.getPersonBaseInfo(data.getUid());
            // Without cached base info, the name and portrait are not set in this pass;
            // onUserBaseInfoFetchedNotification redraws the list once the info arrives.
            if (baseInfo != null) {
                // Fake entries show the fake name and fake portrait from base info; others load
                // the portrait by uid and show the real nickname.
                if (data.isFake()) {
                    info.username.setText(baseInfo.fakeName);
                    Image.loadPortrait(baseInfo.fakePortrait, info.head);
                }else {
                    Image.loadPortrait(data.getUid(), info.head);
                    info.username.setText(baseInfo.nickname);
                }
            }
            info.time.setText(TimeUtil.getTimeTips(data.getTimestamp(), false, false));

            // Returning true consumes the long press, so the click listener below does not also
            // fire. Confirming only sends removeBlack; the row stays until loadData rebuilds the
            // list.
            convertView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(final View v) {
                    final MessageBox messageBox = new MessageBox(v.getContext());
                    messageBox.setText(R.string.ww_tip_remove_from_black);
                    messageBox.setButtonText(R.string.ww_conform, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mRelationModel.removeBlack(data.getUid());
                            messageBox.hideMsgBox();
                        }
                    }, R.string.ww_cancel, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            messageBox.hideMsgBox();
                        }
                    });
                    messageBox.showMsgBox();
                    return true;
                }
            });
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PersonInfoActivity.navigateFrom(v.getContext(),data.getUid());
                }
            });
        }

        private static final class ListItemInfo {
            public ImageView head;
            public TextView username;
            View bottomLine;
            TextView time;
            public View mainContainer;
        }
    }
}
