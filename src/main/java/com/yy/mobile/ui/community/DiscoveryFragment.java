/*
 * Fragment that shows the discovery list. Once its view exists, it builds a DiscoveryAdapter, asks
 * DiscoveryCore for discovery info and shows a loading state. The answer comes back through the
 * onGetDiscoveryInfo core event, which fills the adapter and hides the status, or shows a network
 * or empty state when nothing has been loaded yet. Plugin events observed on the EventBus are
 * inserted into the adapter as extra rows, and those subscriptions are disposed in onDestroyView.
 * Page timing starts in onCreate and stops each time onGetDiscoveryInfo runs.
 */
package com.yy.mobile.ui.community;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.duowan.mobile.R;
import com.yy.android.small.Small;
import com.yy.mobile.bizmodel.login.LoginStateType;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.EventBus;
import com.yy.mobile.statistic.StatisticManager;
import com.yy.mobile.ui.BaseFragment;
import com.yy.mobile.util.NetworkUtils2;
import com.yy.mobile.util.log.Logger;
import com.garvato.core.CoreEvent;
import com.garvato.core.CoreManager2;
import com.garvato.core.auth.IAuthClient;
import com.garvato.core.community.IDiscoveryClient;
import com.garvato.core.community.DiscoveryCore;
import com.garvato.core.community.entity.Modules;
import com.garvato.core.messagenotifycenter.MessageNotifyCore;
import com.garvato.core.plugincenter.PluginEvent;
import com.garvato.core.statistic.PageStatisticCore;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class DiscoveryFragment extends BaseFragment {
	private static final String TAG = DiscoveryFragment.class.getSimpleName();
	private DiscoveryAdapter mAdapter;
	/**
	 * Preference key shared with DiscoveryAdapter for the first-use badge baseline.
	 */
	public static String DISCOVERY_FIRST_USE ="discovery_first_use";
	private ListView mListView;
	/**
	 * REFRESH and NO_REBRESH are the values for the clear-before-add flag of
	 * DiscoveryAdapter.setDataSource.
	 */
	public final boolean REFRESH = true;
	public final boolean NO_REBRESH = false;
	/**
	 * True once a successful result has arrived for this view; it decides between a full-screen
	 * error state and a toast on later failures.
	 */
	private boolean mHasData;
	private View view;
	/**
	 * Holds the EventBus subscriptions made for the current view so onDestroyView can dispose
	 * them.
	 */
	private List<Disposable> mDisposableList = new ArrayList<>();

	public DiscoveryFragment() {
	}

	public static DiscoveryFragment newInstance() {
		DiscoveryFragment fragment = new DiscoveryFragment();
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StatisticManager.getInstance().getStatistic(PageStatisticCore.class).startTiming();
	}

	@Override
	public View onCreateView(LayoutInflater inflaterView, ViewGroup container, Bundle savedInstanceState) {
		view = inflaterView.inflate(R.layout.fragment_discovery, container, false);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// injectView runs before the request so the adapter exists when the result event arrives.
		// mHasData is reset because a recreated view starts with an empty list.
		injectView();
		mHasData = false;
		requestDisvoveryData();
		// Each PluginEvent is handed to addItem, and the Disposable is kept so the subscription
		// ends with the view.
		Disposable disposable = EventBus.instance().observe(PluginEvent.class)
				               .awqg(AndroidSchedulers.mainThread())
				               .awtd(new Consumer<PluginEvent>() {
					                @Override
					                public void accept(@NonNull PluginEvent event) throws Exception {
						              addItem(event);
					                 }
				                   });
		mDisposableList.add(disposable);
	}



	/**
	 * Needs the view from onCreateView. The adapter gets the host Activity as its context, which
	 * DiscoveryAdapter casts for navigation.
	 */
	public void injectView() {
		mListView = (ListView) view.findViewById(R.id.list_discovery);
		mAdapter = new DiscoveryAdapter(getActivity());
		mListView.setAdapter(mAdapter);
	}

	/**
	 * The true argument is passed unchanged to DiscoveryCore.getDiscoveryInfo, and the loading
	 * state stays until onGetDiscoveryInfo hides or replaces it.
	 */
	private void requestDisvoveryData() {
		Logger.info(this, "mirel requestDisvoveryData start");
		CoreManager2.getCore(DiscoveryCore.class).getDiscoveryInfo(true);
		showLoading();
	}

	@Override
	public View.OnClickListener getLoadListener() {
		return new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				requestDisvoveryData();
			}
		};
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	// 信件消息列表，消息中心状态数量
	public void requestRedDotOrIMMessage() {
		// Requests go out only when logged in, for the current uid; the message list and the
		// notification-center status counts are asked for separately.
		if (LoginUtil.isLoggedIn() || (LoginUtil.hasLastLogin() && !isNetworkAvailable())) {
				if (LoginUtil.isLoggedIn()) {
					CoreManager2.getCore(MessageNotifyCore.class).requestMessageList(LoginUtil.getUid());
					CoreManager2.getCore(MessageNotifyCore.class).queryAllMessageNotifyCenterStatusNum();
				}
		}
	}

	@CoreEvent(coreClientClass = IDiscoveryClient.class)
	public void onGetDiscoveryInfo(int code, List<Modules> data, boolean hasData) {
		StatisticManager.getInstance().getStatistic(PageStatisticCore.class).stopTiming();

		if (checkActivityValid() && code == 0 && data != null) {
			if (data != null && data.size() > 0 && mAdapter != null) {
				Logger.info(this, "mirel, onGetDiscoveryInfo code = " + code
						+ " data.size = " + (data != null ? data.size() : "0"));
				mAdapter.setDataSource(data, hasData);
				// The COMMUNITY_MENU_ADD action is started through Small with this fragment's root
				// view, only when a non-empty batch was applied.
				Intent intent = new Intent("COMMUNITY_MENU_ADD");
				Small.startAction(intent, getActivity(), (ViewGroup) view);
			}
			if(!mHasData){
				mHasData=true;
			}
			hideStatus();
		}else{//没有可用数据
			if(!mHasData){
				if (!NetworkUtils2.isNetworkAvailable(getContext())) {
					showNetworkErr();
				} else {
					showNoData(R.drawable.no_message_bg, R.string.str_no_data_mesaage);
				}
			}else{
				if (!NetworkUtils2.isNetworkAvailable(getContext())) {
					Toast.makeText(getContext(), getContext().getResources().getString(R.string.nonetwork), Toast.LENGTH_SHORT).show();
				}
			}

		}

	}

	@CoreEvent(coreClientClass = IAuthClient.class)
	public void onLoginSucceed(long uid) {
	}

	@CoreEvent(coreClientClass = IAuthClient.class)
	public void onLoginStateChange(LoginStateType loginStateType) {
	}

	@CoreEvent(coreClientClass = IAuthClient.class)
	public void onLogout() {
	}

	@Override
	public void onDestroyView() {
		// Disposed before super so no plugin event reaches addItem after the view is gone.
		for (Disposable disposable : mDisposableList){
			disposable.dispose();
		}
		super.onDestroyView();
	}

	/**
	 * Wraps the event in a Modules and inserts it at the event's position, which must lie within
	 * the adapter's current size.
	 */
	public void addItem(PluginEvent event){
		mAdapter.addData(new Modules(event),event.getPosition(),false);
	}
}
