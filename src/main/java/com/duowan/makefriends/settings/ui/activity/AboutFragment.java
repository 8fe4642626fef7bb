/*
 * About page with a title bar and back button, a version line fed by AboutViewModel, and two
 * labels that open the user agreement and privacy policy as web pages. initViews wires the views,
 * starts observing the version LiveData, and only then asks the view model to load it. Taps on the
 * slogan image are counted with a main-looper handler; ten taps, each within one second of the
 * previous, show the channel id in a toast.
 */
package com.duowan.makefriends.settings.ui.activity;

import android.arch.lifecycle.Observer;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.makefriends.common.fragmentation.BaseSupportFragment;
import com.duowan.makefriends.common.fragmentation.IFragmentSupport;
import com.duowan.makefriends.common.provider.web.IWeb;
import com.duowan.makefriends.framework.SafeDispatchHandler;
import com.duowan.makefriends.framework.appinfo.ChannelMarketInfo;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.ui.widget.MFTitle;
import com.duowan.makefriends.framework.util.ToastUtil;
import com.duowan.makefriends.framework.viewmodel.ModelProvider;
import com.duowan.makefriends.settings.R;
import com.duowan.makefriends.settings.viewmodel.AboutViewModel;

public class AboutFragment extends BaseSupportFragment implements View.OnClickListener {

    private TextView versionText;
    private ImageView sloganImage;
    private TextView userProtocolText;
    private TextView privacyText;
    /**
     * Consecutive slogan taps. Set back to 0 by resetTapCount after a one-second pause, or when
     * the toast is shown.
     */
    private int tapCount = 0;
    AboutViewModel viewModel;
    /**
     * Runs on the main looper, so resetTapCount changes tapCount on the same thread as the click
     * handlers.
     */
    private Handler handler = new SafeDispatchHandler(Looper.getMainLooper());

    public static void launch(IFragmentSupport fragmentSupport) {
        AboutFragment fragment = new AboutFragment();
        fragmentSupport.start(fragment);
    }

    private Runnable resetTapCount = new Runnable() {
        @Override
        public void run() {
            tapCount = 0;
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.settings_activity_about;
    }

    @Override
    protected void initViews(View container) {

        MFTitle mFTitle = container.findViewById(R.id.mf_title);
        mFTitle.setTitle(R.string.settings_about_page_title);
        mFTitle.setLeftBtn(R.drawable.settings_common_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popSelf();
            }
        });

        viewModel = ModelProvider.getModel(this, AboutViewModel.class);
        versionText = container.findViewById(R.id.misc_about_vesion);
        sloganImage = container.findViewById(R.id.about_slogan_img);
        sloganImage.setOnClickListener(this);

        userProtocolText = container.findViewById(R.id.mics_about_user_protocol);
        // The label is wrapped in corner brackets and passed through Html.fromHtml before it is
        // set.
        userProtocolText.setText(Html.fromHtml("《" + getString(R.string.settings_about_page_user_protocol) + "》"));
        userProtocolText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the agreement page from the default root fragment, titled with the same
                // string resource as the label.
                Transfer.getImpl(IWeb.class).toWebPage(getDefaultRoot(), "https://page.example/agreement/user_agreement.html",
                    getResources().getString(R.string.settings_about_page_user_protocol));
            }
        });
        privacyText = container.findViewById(R.id.mics_about_protocol);
        privacyText.setText(Html.fromHtml("《" + getString(R.string.settings_about_page_private_protocol) + "》"));
        privacyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Transfer.getImpl(IWeb.class).toWebPage(getDefaultRoot(), "https://page.example/agreement/privacy_policy.html",
                    getResources().getString(R.string.settings_about_page_private_protocol));
            }
        });
        // Observing starts before the load, so a value the load sets reaches this observer, which
        // is bound to this fragment's lifecycle.
        observeVersion();
        requestVersion();
    }

    private void observeVersion() {
        viewModel.getAppVersion().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                updateVersion(s);
            }

            public void updateVersion(@Nullable String s) {
                // Shows the LiveData's current value rather than the parameter s.
                versionText.setText(viewModel.getAppVersion().getValue());
            }
        });

    }

    private void requestVersion() {
        viewModel.loadAppVersion();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.about_slogan_img) {
            onVersionTapped();
        }
    }

    // Ten taps within a second of each other show the current channel
    private void onVersionTapped() {
        // Removing the pending reset lets every tap restart the one-second window. Example: taps
        // at 0, 0.8 and 1.5 s count to 3. If the next tap comes 1.2 s after that, resetTapCount
        // has already run, so that tap makes the count 1.
        handler.removeCallbacks(resetTapCount);
        ++tapCount;
        if (tapCount >= 10) {
            // Resetting here means ten more taps are needed to show the toast again; no reset is
            // posted in this branch.
            tapCount = 0;
            ToastUtil.show6("当前渠道：" + ChannelMarketInfo.INSTANCE.getChannelId());
        } else {
            handler.postDelayed(resetTapCount, 1000);
        }
    }
}
