/*
 * Shows a preview page that hosts a PreviewFragment built from the intent's expand id, under a
 * title bar with a back button and a title that refreshes the fragment when tapped. Unless the id
 * is -100 there is also a right-hand button that toggles a category picker. Each time the picker
 * opens it is rebuilt from LiveNavCore's business list, four entries per row. Choosing an entry
 * hides the picker and sets it as the current business on LiveNavCore. The container and shadow
 * views are always shown and hidden together.
 */
package com.yy.mobile.ui.home.navto;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duowan.mobile.R;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.home.LivingClientConstant;
import com.yy.mobile.ui.refreshutil.HeadRefreshable;
import com.yy.mobile.ui.widget.SimpleTitleBar;
import com.yy.mobile.util.CollectionUtils;
import com.garvato.core.CoreManager2;
import com.garvato.core.live.LiveCore.LiveNavCore;
import com.garvato.core.statistic.StatisticCore;

import java.util.ArrayList;

public class PreviewActivity extends BaseActivity {

    /**
     * Intent extra key read in onCreate; an absent value becomes -1, and -100 suppresses the
     * picker button.
     */
    public static final String EXPAND_ID = "expand_id";

    private LinearLayout navContent;
    private View container;
    private View shadow;

    /**
     * Set only when the created fragment implements HeadRefreshable; while null, taps on the
     * center title do nothing.
     */
    private HeadRefreshable iRefreshToHead;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_living_other_page);

        container = findViewById(R.id.living_other_page_nav_content);
        navContent = (LinearLayout) findViewById(R.id.ll_nav_container);
        shadow = findViewById(R.id.living_other_page_shadow);

        // The value is forwarded unchanged to PreviewFragment.newInstance, and it also decides
        // whether the right button exists.
        int expandId =  getIntent().getExtras().getInt(EXPAND_ID, -1);
        SimpleTitleBar bar = (SimpleTitleBar)findViewById(R.id.living_other_page_bar);
        bar.setLeftButton(R.drawable.icon_nav_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // With -100 the right button is never added, so setPopupNavData is never reached from this
        // screen.
        if (expandId != -100) {
            bar.setRightButton(R.drawable.preview_nav_selector, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (container != null) {
                        // Toggle: a hidden picker is rebuilt and shown by setPopupNavData, and a
                        // visible one is hidden along with its shadow.
                        if (container.getVisibility() != View.VISIBLE) {
                            setPopupNavData();
                        } else {
                            container.setVisibility(View.GONE);
                            shadow.setVisibility(View.GONE);
                        }
                    }
                }
            });
        }

        // 点击中心title刷新
        bar.setCenterOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(iRefreshToHead != null) {
                    iRefreshToHead.refreshToHead();
                }
            }
        });

        bar.setTitlte("预告");

        PreviewFragment fragment = PreviewFragment.newInstance(expandId);
        getSupportFragmentManager().beginTransaction().replace(R.id.living_other_page_content, fragment).commitAllowingStateLoss();

        // The instanceof check decides whether iRefreshToHead is set; otherwise it stays null.
        if(fragment instanceof HeadRefreshable) {
            iRefreshToHead = (PreviewFragment)fragment;
        }
    }



    /**
     * Rebuilds the picker from scratch on every open; removeAllViews keeps repeated opens from
     * stacking duplicate rows. If navContent is null nothing is shown and no event is reported.
     */
    public void setPopupNavData() {
        if (navContent != null) {
            navContent.removeAllViews();
            container.setVisibility(View.VISIBLE);
            shadow.setVisibility(View.VISIBLE);

            // Tapping the dimmed shadow dismisses the picker without changing the selection.
            shadow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    container.setVisibility(View.GONE);
                    shadow.setVisibility(View.GONE);
                }
            });
            ArrayList<String> boList = CoreManager2.getService(LiveNavCore.class).getBizList();
            if (!CollectionUtils.isEmpty(boList)) {
                LinearLayout linearLayout = null;
                for (int i = 0; i < boList.size(); i++) {

                    TextView textView;
                    // Every fourth index starts a new row, and i % 4 picks the slot. For example,
                    // index 5 gives 5 % 4 = 1, so it lands in the second slot of the second row,
                    // which holds indices 4 to 7. Slots past the end of the list keep the
                    // visibility set in the row layout.
                    if (i % 4 == 0) {
                        linearLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.fragment_preview_nav_pop_item, null);
                        navContent.addView(linearLayout);
                    }
                    if (i % 4 == 0) {
                        textView = (TextView) linearLayout.findViewById(R.id.living_preview_nav_1);
                    } else if (i % 4 == 1) {
                        textView = (TextView) linearLayout.findViewById(R.id.living_preview_nav_2);
                    } else if (i % 4 == 2) {
                        textView = (TextView) linearLayout.findViewById(R.id.living_preview_nav_3);
                    } else {
                        textView = (TextView) linearLayout.findViewById(R.id.living_preview_nav_4);
                    }
                    final String bo = boList.get(i);
                    textView.setClickable(true);
                    textView.setVisibility(View.VISIBLE);
                    // The "All" entry gets a fixed label, and every other entry is named through
                    // LivingClientConstant.getNavBizName.
                    if (bo != null && bo.equals("All")) {
                        textView.setText("全部类型");
                    } else {
                        textView.setText(LivingClientConstant.getNavBizName(bo));
                    }

                    // The entry equal to the current business is highlighted and disabled and gets
                    // no listener, so it can't be chosen again.
                    String currentBiz = CoreManager2.getService(LiveNavCore.class).getCurrentBiz();
                    if ((bo != null && bo.equals(currentBiz))) {
                        textView.setBackgroundResource(R.drawable.bg_living_pop_up_item_pressed);
                        textView.setEnabled(false);
                    } else {
                        textView.setBackgroundResource(R.drawable.bg_preview_nav_pop_title);
                        textView.setEnabled(true);
                        textView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                container.setVisibility(View.GONE);
                                shadow.setVisibility(View.GONE);
                                // The picker is hidden before the new business is stored; this
                                // activity does nothing more after setting it.
                                CoreManager2.getService(LiveNavCore.class).setCurrentBiz(bo);
                            }
                        });
                    }

                }

            }
            //统计埋点

            CoreManager2.getService(StatisticCore.class).reportEvent(LoginUtil.getUid(),"50012","0002");
        }
    }
}
