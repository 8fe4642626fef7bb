/*
 * Shows the current user's profile header and a list of personal-center items. Views are looked up
 * in initViews. onLazyInitView then wires up the list, gets PersonalCenterViewModel and registers
 * observers on user info, the YY id, check-in data, the PK code flag, the new-user config flag and
 * the view model's items. Check-in data and the PK code flag update the view model and call
 * loadItems, whose result reaches the adapter through the items observer. Tapping the header opens
 * the user's own profile and reports the click.
 */
package com.duowan.makefriends.home.ui.fragment;

import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.makefriends.common.fragmentation.BaseSupportFragment;
import com.duowan.makefriends.common.protocol.nano.KxdCheckin;
import com.duowan.makefriends.common.provider.game.IPKGameData;
import com.duowan.makefriends.common.provider.login.api.ILogin;
import com.duowan.makefriends.common.provider.personaldata.api.IGameUser;
import com.duowan.makefriends.common.provider.personaldata.api.IPersonInfoActivitys;
import com.duowan.makefriends.common.provider.personaldata.api.IPersonal;
import com.duowan.makefriends.common.provider.personaldata.data.UserInfo;
import com.duowan.makefriends.common.provider.relation.IRelation;
import com.duowan.makefriends.common.provider.setting.api.INewUserConfig;
import com.duowan.makefriends.common.provider.sign.api.ISign;
import com.duowan.makefriends.common.ui.privilege.AvatarFrameHead;
import com.duowan.makefriends.framework.context.AppContext;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.viewmodel.ModelProvider;
import com.duowan.makefriends.home.R;
import com.duowan.makefriends.home.data.PeronalItemData;
import com.duowan.makefriends.home.statis.HomeStatis;
import com.duowan.makefriends.home.ui.adapter.PersonalItemAdapter;
import com.duowan.makefriends.home.ui.viewmodel.PersonalCenterViewModel;

import java.util.List;

public class PersonalCenterFragment extends BaseSupportFragment implements View.OnClickListener {

    TextView nameView;
    TextView yyIdView;
    AvatarFrameHead avatarView;
    RelativeLayout contentLayout;
    RecyclerView friendList;
    private PersonalItemAdapter itemAdapter;
    PersonalCenterViewModel viewModel;


    @Override
    protected int getLayoutId() {
        return R.layout.home_fragment_person;
    }

    @Override
    protected void initViews(View contentView) {
        if (contentView == null) {
            return;
        }
        nameView = (TextView) contentView.findViewById(R.id.my_name);
        yyIdView = (TextView) contentView.findViewById(R.id.my_yyid);
        avatarView = (AvatarFrameHead) contentView.findViewById(R.id.my_avatar);
        contentLayout = (RelativeLayout) contentView.findViewById(R.id.my_content);
        // Only the header area gets a click listener, so onClick acts only for that id.
        contentLayout.setOnClickListener(this);
        friendList = (RecyclerView) contentView.findViewById(R.id.personal_list);
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // The list and adapter are set up here rather than in initViews. The observers below rely
        // on itemAdapter and viewModel already existing.
        itemAdapter = new PersonalItemAdapter();
        friendList.setAdapter(itemAdapter);
        friendList.setLayoutManager(new LinearLayoutManager(getContext()));
        // The view model must exist before any observer runs, because several observers write to
        // it or call loadItems.
        viewModel = ModelProvider.getModel(this, PersonalCenterViewModel.class);
        Transfer.getImpl(IGameUser.class).sendSignHotDotReq();

        Transfer.getImpl(IPersonal.class).getMyUserInfo().observe(this, new Observer<UserInfo>() {
            @Override
            public void onChanged(@Nullable UserInfo userInfo) {
                updateUserInfo(userInfo);
            }

            public void updateUserInfo(@Nullable UserInfo userInfo) {
                // Only the name and the avatar frame come from this object; the YY id line is
                // filled by its own observer.
                nameView.setText(userInfo.nickname);
                avatarView.loadAvatarFrame(PersonalCenterFragment.this,userInfo.uid, userInfo.portrait);
            }
        });

        Transfer.getImpl(IRelation.class).getMyYYId().observe(this, new Observer<Long>() {
            @Override
            public void onChanged(@Nullable Long myYYId) {
                updateYYId(myYYId);
            }

            public void updateYYId(@Nullable Long myYYId) {
                // The id is put into a format string resource, so the layout of its text comes
                // from resources.
                yyIdView.setText(getResources().getString(R.string.home_personal_center_id_format, myYYId));
            }
        });

        Transfer.getImpl(ISign.class).getSignData().observe(this, new Observer<KxdCheckin.PCheckinQueryRes>() {
            @Override
            public void onChanged(@Nullable KxdCheckin.PCheckinQueryRes pCheckinQueryRes) {
                updateSignData(pCheckinQueryRes);
            }

            public void updateSignData(@Nullable KxdCheckin.PCheckinQueryRes pCheckinQueryRes) {
                // A null result leaves the red dot, the subtitle and the items as they were.
                if(pCheckinQueryRes != null){
                    for (KxdCheckin.CheckinInfo signData :pCheckinQueryRes.infos){
                        // The loop stops at the first entry with state 1, so the red dot is on if
                        // any entry has that state. For states 0 then 1, the flag is set false and
                        // then true. An empty infos array leaves the previous flag unchanged.
                        if(signData.state == 1){
                           viewModel.showSignRedDot = true;
                            break;
                        }else {
                            viewModel.showSignRedDot = false;
                        }

                    }
                    // Without a red dot, the subtitle shows tomorrow's award after 明日 (tomorrow).
                    // With a red dot, it shows today's award after 今日 (today). A missing award
                    // gives an empty subtitle.
                    if (!viewModel.showSignRedDot) {
                        viewModel.signSubtitle = TextUtils.isEmpty(pCheckinQueryRes.getTomorrowAward()) ? "" : "明日" + pCheckinQueryRes.getTomorrowAward();
                    } else {
                        if (!TextUtils.isEmpty(pCheckinQueryRes.getTodayAward())) {
                            viewModel.signSubtitle = "今日" + pCheckinQueryRes.getTodayAward();
                        } else {
                            viewModel.signSubtitle = "";
                        }
                    }
                    // The items are rebuilt so the new flag and subtitle reach the list through
                    // the items observer.
                    viewModel.loadItems();
                }
            }
        });

        Transfer.getImpl(IPKGameData.class).needShowPkCode().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean needShowPKCode) {
                updatePkCode(needShowPKCode);
            }

            public void updatePkCode(Boolean needShowPKCode) {
                // The flag value is not passed on; the items are just rebuilt.
                viewModel.loadItems();
            }
        });

        viewModel.getItems().observe(this, new Observer<List<PeronalItemData>>() {
            @Override
            public void onChanged(@Nullable List<PeronalItemData> peronalItemData) {
                updateItems(peronalItemData);
            }

            public void updateItems(@Nullable List<PeronalItemData> peronalItemData) {
                // Each load replaces the adapter's contents with the new list.
                itemAdapter.setItems(peronalItemData);
            }
        });

        Transfer.getImpl(INewUserConfig.class).getIsAiAudioNewUserLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isAiNewUser) {
                updateSettingRedDot(isAiNewUser);
            }

            public void updateSettingRedDot(@Nullable Boolean isAiNewUser) {
                // A null flag is ignored, so the current setting red dot is kept.
                if(isAiNewUser!=null){
                    viewModel.setSettingRedDot(isAiNewUser);
                }
            }
        });

        // Builds the first list right away instead of waiting for any observer to fire.
        viewModel.loadItems();
    }

    @Override
    public void onClick(View v) {
        SLog.info("PersonalCenterFragment", "onClick");
        if (v.getId() == R.id.my_content) {
            // Skipped when the fragment is not attached to an activity.
            if (getActivity() != null) {
                Transfer.getImpl(IPersonInfoActivitys.class).showPersonInfo(this, Transfer.getImpl(ILogin.class).getMyUid());
                HomeStatis.getInstance(AppContext.instance.getContext()).getPersonCenterReport().report("header_click");
            }
        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Each time the page becomes visible, the list returns to its first item.
        friendList.scrollToPosition(0);
    }


}
