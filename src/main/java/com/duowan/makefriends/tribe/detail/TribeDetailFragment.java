/*
 * Abstract base for the tribe detail screens. It inflates the shared detail layout, reads the gid
 * argument, and fills the header, name, id, location, description, rank, member bar and push
 * toggle from the metadata cached in TribeGroupModel. create chooses the concrete subclass from
 * the query result's join status and role, and puts gid and tokenId into its arguments, which
 * onCreateView then reads back. Later metadata answers for the same tribe reach onTribeMetaAck and
 * repaint the view. Subclasses supply the bottom tools menu through showBottomTools.
 */
package com.duowan.makefriends.tribe.detail;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.BaseFragment;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.common.util.ToastUtil;
import com.duowan.makefriends.common.util.YYImageUtils;
import com.duowan.makefriends.common.web.WebActivity;
import com.duowan.makefriends.config.HttpConfigUrlProvider;
import com.duowan.makefriends.person.widget.PersonCircleImageView;
import com.duowan.makefriends.photo.PhotoUtil;
import com.duowan.makefriends.tribe.ITribeGroupCallback;
import com.duowan.makefriends.tribe.TribeGroupModel;
import com.duowan.makefriends.tribe.widget.TribeMemberBar;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.duowan.makefriends.werewolf.statiscs.WereWolfStatistics;
import com.yy.mobile.imageloader.YyImageLoader;

import nativemap.java.Types;

public abstract class TribeDetailFragment extends BaseFragment implements ITribeGroupCallback.ITribeMetaCallback {

    @BindView(R.id.iv_background) ImageView ivBackground;
    @BindView(R.id.iv_header) PersonCircleImageView ivHeader;
    @BindView(R.id.tv_tribe_name) TextView tvTribeName;
    @BindView(R.id.tv_id) TextView tvId;
    @BindView(R.id.tv_location) TextView tvLocation;
    @BindView(R.id.tv_rank) TextView tvRank;
    @BindView(R.id.ll_rank) LinearLayout llRank;
    @BindView(R.id.tv_description) TextView tvDescription;
    @BindView(R.id.member_bar) TribeMemberBar memberBar;
    @BindView(R.id.iv_back) ImageView ivBack;
    @BindView(R.id.iv_tools) ImageView ivTools;
    @BindView(R.id.iv_invalid_tip) ImageView ivInvalidTip;
    @BindView(R.id.push_enable_toggle) ToggleButton mPushEnableBtn;
    @BindView(R.id.push_enable_item) View mPushEnableItem;


    /**
     * Read from the arguments set by create, and compared with TribeGroupModel's own group id to
     * decide whether the push item shows.
     */
    protected long mGroupId;
    /**
     * Set once in onCreateView from the model cache. update does not replace it, so handlers that
     * read it use that first result.
     */
    protected Types.SQueryTribeMetaResult queryResult;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.ww_fragment_tribe_detail, container, false);
        // Binding has to come before initViews and update, which dereference the bound fields.
        ButterKnife.bind(this, view);
        initViews();
        mGroupId = getArguments().getLong("gid");
        // The push-notification item is visible only when this tribe is the user's own group.
        mPushEnableItem.setVisibility(mGroupId == TribeGroupModel.instance.getMyGroupId() ? View.VISIBLE : View.GONE);
        queryResult = TribeGroupModel.instance.getQueryResultById(mGroupId);
        // With no cached result there is nothing to show, so the host activity is finished; the
        // view is still returned because onCreateView must return one.
        if (queryResult == null) {
            getActivity().finish();
        } else {
            update(queryResult);
        }

        return view;
    }

    private void initViews() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        ivTools.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBottomTools();
            }
        });

        // Lets a long description scroll inside its TextView.
        tvDescription.setMovementMethod(ScrollingMovementMethod.getInstance());

        ivHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the photo viewer only when a logo string is present.
                if (queryResult != null && queryResult.tribeMeta != null &&
                    !FP.empty(queryResult.tribeMeta.logo)) {
                    PhotoUtil.visitPhotoView(getActivity(), false,queryResult.tribeMeta.logo);
                }
            }
        });
    }

    protected void showBottomTools() {

    }

    public void update(Types.SQueryTribeMetaResult result) {
        if (result != null) {
            final Types.STribeGroupMeta meta = result.tribeMeta;
            if (meta != null) {
                updateHeader(meta.logo);
                tvTribeName.setText(result.tribeMeta.name);
                tvId.setText(getString(R.string.ww_tribe_detail_id, meta.gid));
                tvLocation.setText(meta.location);
                tvDescription.setText(meta.describe);
                // A rank of zero or below counts as unranked. For example, 3 shows the today-rank
                // text with 3, while 0 shows the no-rank text.
                if (result.groupRank.rank > 0) {
                    tvRank.setText(getString(R.string.ww_tribe_competition_today_rank, result.groupRank.rank));
                } else {
                    tvRank.setText(getString(R.string.ww_tribe_competition_no_rank));
                }
                memberBar.update(result.groupUser, meta.gid, meta.userCount, meta.userLimit);
                memberBar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the gid from the stored queryResult rather than from the result
                        // passed to update; the rank listener below uses the captured meta
                        // instead.
                        WereWolfStatistics.reportTribeRaceEntrance("clan_menber_info_click", queryResult.tribeMeta.gid);
                        TribeMemberListActivity.navigateFrom(getActivity(), queryResult.tribeMeta.gid);
                    }
                });
                llRank.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WereWolfStatistics.reportTribeRaceEntrance("clan_match_result_click", meta.gid);
                        WebActivity.navigateFrom(getContext(), HttpConfigUrlProvider.getWerewolfH5UrlByEvn("/a/grouprace/rank.html"));
                    }
                });
            }
            // Runs even when meta is missing; in that case -1 is passed as the group id to the
            // push-setting lookup.
            mPushEnableBtn.setChecked(WerewolfModel.instance.groupImModel().getGroupPushEnable(result.tribeMeta == null ? -1 : result.tribeMeta.gid));
        }
    }

    protected void updateHeader(String logo) {

        // The load uses the application context, and the callback fills only the background; a
        // failed load leaves the previous background in place.
        YyImageLoader.loadBitmap(MakeFriendsApplication.getContext(),  logo, new YyImageLoader.BitmapLoadCallback() {
            @Override
            public void onLoadFailed(Exception e) {

            }

            @Override
            public void onBitmapLoaded(Bitmap bitmap) {

                Bitmap blurBitmap = YYImageUtils.blurBitmap(bitmap, 20);
                // A null blur result leaves the background as it was.
                if (blurBitmap != null) {
                    ivBackground.setImageBitmap(blurBitmap);
                }

            }
        });
        // The header view gets the unblurred logo, separately from the bitmap load above.
        Image.loadPortrait(logo, ivHeader);
    }

    /**
     * Example: joinStatus 4 with role 1 gives the owner screen, role 1000 gives the member screen,
     * and any other role gives the tourist screen. Statuses 1, 2, 3 and 5 and any unlisted value
     * also give the tourist screen.
     */
    public static TribeDetailFragment create(Types.SQueryTribeMetaResult result, String tokenId) {
        TribeDetailFragment fragment = null;
        switch (result.joinStatus) {
            case 1:
            case 2:
            case 3:
            case 5:
                fragment = new TribeDetailOfTouristFragment();
                break;
            case 4:
                if (result.role == 1) { //会长
                    fragment = new TribeDetailOfOwnerFragment();
                } else if (result.role == 1000) { // 成员
                    fragment = new TribeDetailOfMemberFragment();
                } else {
                    fragment = new TribeDetailOfTouristFragment();
                }
                break;
            default:
                fragment = new TribeDetailOfTouristFragment();
        }
        if (fragment != null) {
            // These arguments are what onCreateView reads back; building them requires
            // result.tribeMeta to be non-null.
            Bundle args = new Bundle();
            args.putLong("gid", result.tribeMeta.gid);
            args.putString("tokenId", tokenId);
            fragment.setArguments(args);
        }
        return fragment;
    }


    @Override
    public void onTribeMetaAck(Types.SQueryTribeMetaResult mTrbieQueryMetaResult) {
        // With no stored result, any answer is shown; otherwise only answers whose gid equals the
        // stored tribe's gid are applied.
        if (queryResult == null || (mTrbieQueryMetaResult != null && mTrbieQueryMetaResult.tribeMeta != null
                && mTrbieQueryMetaResult.tribeMeta.gid == queryResult.tribeMeta.gid)) {
            update(mTrbieQueryMetaResult);
        }
    }

    @OnClick(R.id.push_enable_toggle)
    void onPushEnableClick() {
        // -1 marks an unknown tribe, and the request is sent only for a positive gid.
        long gid = -1;
        if(queryResult != null && queryResult.tribeMeta != null){
            gid = queryResult.tribeMeta.gid;
        }
        if(gid > 0){
            // A ToggleButton flips its checked state before the click handler runs, so isChecked
            // is the new setting being sent.
            WerewolfModel.instance.groupImModel().sendSetGroupImPushEnable(gid, mPushEnableBtn.isChecked());
            // Only switching notifications off shows the toast and the statistics report, and the
            // report uses the argument gid mGroupId.
            if(!mPushEnableBtn.isChecked()){
                ToastUtil.showCenter("部落消息提醒已关闭");
                WereWolfStatistics.reportTribeRaceEntrance("clan_message_close", mGroupId);
            }
        }
    }
}
