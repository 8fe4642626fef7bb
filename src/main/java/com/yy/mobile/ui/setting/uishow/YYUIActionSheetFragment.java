/*
 * Shows four sample action sheets. Each button's click builds a new list of labelled entries whose
 * callbacks only toast their own label, then passes that list to the dialog link manager fetched
 * from CoreManager3, together with a title and a cancel label. The sheets differ only in title,
 * entry set and which constructor builds each entry.
 */
package com.yy.mobile.ui.setting.uishow;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.duowan.mobile.R;
import com.yy.mobile.ui.BaseFragment;
import com.yy.mobile.ui.dialog.IDialogLinkManagerCore;
import com.yy.mobile.ui.widget.dialog.DialogButton;
import com.yy.mobile.ui.widget.dialog.DialogButton.ButtonClickListener;
import com.garvato.core.CoreManager3;

import java.util.ArrayList;
import java.util.List;

public class YYUIActionSheetFragment extends BaseFragment {

    /**
     * Creates the fragment with no argument bundle, since nothing here reads one.
     */
    public static YYUIActionSheetFragment newInstance() {
        YYUIActionSheetFragment fragment = new YYUIActionSheetFragment();
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the root's XML layout params are not resolved against
        // the container.
        View view = inflater.inflate(R.layout.yyuiactionsheet_fragment,null);
        // First sheet: no title, with "unfollow" and "block" entries.
        view.findViewById(R.id.yyui_action_sheet).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new list is built on each click, so repeated taps never pile up duplicate
                // entries.
                List<DialogButton> list = new ArrayList<DialogButton>();
                list.add(new DialogButton("取消关注", new ButtonClickListener() {
                    @Override
                    public void onClick() {
                        toast("取消关注");
                    }
                }));

                list.add(new DialogButton("拉黑", new ButtonClickListener() {
                    @Override
                    public void onClick() {
                        toast("拉黑");
                    }
                }));
                // All four sheets pass "取消" (cancel) as the cancel label and true for both
                // trailing flags; only the title and entries change.
                CoreManager3.getCore(IDialogLinkManagerCore.class).getDialogLinkManager().showCommonPopupDialogBase("", list, "取消", true, true);
            }
        });

        // Second sheet: titled "change gender" and offering male and female.
        view.findViewById(R.id.yyui_action_sheet2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<DialogButton> dialogButtons = new ArrayList<DialogButton>();
                dialogButtons.add(new DialogButton("男", new ButtonClickListener() {

                    @Override
                    public void onClick() {
                        toast("男");
                    }
                }));
                dialogButtons.add(new DialogButton("女", new ButtonClickListener() {

                    @Override
                    public void onClick() {
                        toast("女");
                    }
                }));
                CoreManager3.getCore(IDialogLinkManagerCore.class).getDialogLinkManager().showCommonPopupDialogBase("修改性别", dialogButtons, "取消", true, true);
            }
        });

        // Third sheet: no title, with "report" and "delete" entries.
        view.findViewById(R.id.yyui_action_sheet3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<DialogButton> dialogButtons = new ArrayList<DialogButton>();
                dialogButtons.add(new DialogButton("举报", new ButtonClickListener() {

                    @Override
                    public void onClick() {
                        toast("举报");
                    }
                }));
                // Unlike the plain entries, "delete" uses the three-argument constructor with the
                // extra int 2; the other sheets use it only for this same entry.
                dialogButtons.add(new DialogButton("删除", 2,new ButtonClickListener() {

                    @Override
                    public void onClick() {
                        toast("删除");
                    }
                }));
                CoreManager3.getCore(IDialogLinkManagerCore.class).getDialogLinkManager().showCommonPopupDialogBase("", dialogButtons, "取消", true, true);
            }
        });

        // Fourth sheet joins the third sheet's entries and the gender entries into one four-entry
        // list under the gender title.
        view.findViewById(R.id.yyui_action_sheet4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<DialogButton> dialogButtons = new ArrayList<DialogButton>();
                dialogButtons.add(new DialogButton("举报", new ButtonClickListener() {

                    @Override
                    public void onClick() {
                        toast("举报");
                    }
                }));
                dialogButtons.add(new DialogButton("删除", 2,new ButtonClickListener() {

                    @Override
                    public void onClick() {
                        toast("删除");
                    }
                }));
                dialogButtons.add(new DialogButton("男", new ButtonClickListener() {

                    @Override
                    public void onClick() {
                        toast("男");
                    }
                }));
                dialogButtons.add(new DialogButton("女", new ButtonClickListener() {

                    @Override
                    public void onClick() {
                        toast("女");
                    }
                }));
                CoreManager3.getCore(IDialogLinkManagerCore.class).getDialogLinkManager().showCommonPopupDialogBase("修改性别", dialogButtons, "取消", true, true);
            }
        });

        return view;
    }
}
