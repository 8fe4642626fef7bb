/*
 * Shows ten sample dialog styles through one DialogLinkManager. onCreate stores the manager from
 * the base class; onCreateView then binds each button to a call that opens a different dialog
 * variant, with callbacks that only toast. The field must be set before any click, and the
 * fragment lifecycle runs onCreate before onCreateView. onDestroyView closes any dialog still
 * showing before the view is torn down.
 */
package com.yy.mobile.ui.setting.uishow;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.duowan.mobile.R;
import com.yy.mobile.ui.BaseFragment;
import com.yy.mobile.ui.utils.dialog.DialogLinkManager;
import com.yy.mobile.ui.utils.dialog.DialogLinkManager.InputDialogListener;
import com.yy.mobile.ui.utils.dialog.DialogLinkManager.OkCancelDialogListener;
import com.yy.mobile.ui.utils.dialog.DialogLinkManager.OkDialogListener;
import com.yy.mobile.ui.utils.dialog.DialogLinkManager.OkExitDialogListener;

public class YYUIDialogUserFragment extends BaseFragment {
    private Button stlye1;
    private Button stlye2;
    private Button stlye3;
    private Button stlye22;
    private Button stlye33;
    private Button stlye4;
    private Button stlye44;
    private Button stlye5;
    private Button stlye11;
    private Button stlye55;
    /**
     * Set once in onCreate and shared by every click handler and by onDestroyView.
     */
    public DialogLinkManager dialogLinkManager;

    public static YYUIDialogUserFragment newInstance() {
        YYUIDialogUserFragment fragment = new YYUIDialogUserFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If this returns null, each click handler throws on use, while onDestroyView checks for
        // null first.
        dialogLinkManager = getLinkDialogManager();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.yyuidialoguser_fragment, null);
        // Each lookup is cast to Button, so each of these layout ids must name a Button.
        stlye1 = (Button) view.findViewById(R.id.yyui_dialog_style1);
        stlye1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Message-only dialog with two buttons, labelled "primary" and "secondary"; onOk
                // and onCancel toast confirm and cancel.
                dialogLinkManager.showOkCancelGravityDefaultDialog("确定要退出实名认证", "重要按钮", "次要按钮", true, true, new OkCancelDialogListener() {

                    @Override
                    public void onOk() {
                        toast("确定");
                    }

                    @Override
                    public void onCancel() {
                        toast("取消");
                    }
                });

            }
        });
        stlye11 = (Button) view.findViewById(R.id.yyui_dialog_style11);
        stlye11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Single-button dialog; unlike the others, its trailing arguments come after the
                // listener: false, then the button label.
                dialogLinkManager.showOkDialogFull("确定要退出实名认证", true, true, new OkDialogListener() {

                    @Override
                    public void onOk() {
                        toast("确定");
                    }
                }, false, "确定");
            }
        });
        stlye2 = (Button) view.findViewById(R.id.yyui_dialog_style2);
        stlye2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Title plus message with the two labelled buttons.
                dialogLinkManager.showTitleMessageOkCancelDialog("积分提示", "感谢所有默默付出的编辑们，愿大家有美好一天", "重要按钮", "次要按钮", true, true, new OkCancelDialogListener() {

                    @Override
                    public void onOk() {
                        toast("确定");
                    }

                    @Override
                    public void onCancel() {
                        toast("取消");
                    }
                });
            }
        });

        stlye22 = (Button) view.findViewById(R.id.yyui_dialog_style22);
        stlye22.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Title plus a long message with one confirm callback, to show how long text lays
                // out.
                dialogLinkManager.showOkDialogWithTitle("新闻提示", "从昨天晚上开始我就一直思考这三个问题,但是我到现在也分不清使命和愿景的区别,马云讲的什么我都给忘了,但是我个人觉得这两者就是企业本身的理想", true, true, new OkDialogListener() {

                    @Override
                    public void onOk() {
                        toast("确定");
                    }
                });
            }
        });


        stlye3 = (Button) view.findViewById(R.id.yyui_dialog_style3);
        stlye3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Centred variant of the two-button message dialog, shown with a long message.
                dialogLinkManager.showCenteredOkCancelDialog("创业是一件严肃的事情，如果不能解决问题，即使今天不被节目淘汰，恐怕也会在未来竞争中被淘汰，祝这位选手未来可以走的更远", "重要按钮", "次要按钮", true, true, new OkCancelDialogListener() {

                    @Override
                    public void onOk() {
                        toast("确定");
                    }

                    @Override
                    public void onCancel() {
                        toast("取消");
                    }
                });
            }
        });


        stlye33 = (Button) view.findViewById(R.id.yyui_dialog_style33);
        stlye33.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Message with a single "got it" button, set by the label argument.
                dialogLinkManager.showOkContentDialog("胡振宇，项目是商业火箭，93年的。看完VCR感觉这哥们是不是要做中国的马斯克？这哥们不是那种“华而不实”的年轻创业者。给我的感觉是懂技术", "我知道了", true, true, new OkDialogListener() {

                    @Override
                    public void onOk() {
                        toast("确定");
                    }
                });
            }
        });

        stlye4 = (Button) view.findViewById(R.id.yyui_dialog_style4);
        stlye4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Input dialog titled "new album", with three true flags before the listener.
                // confirm toasts the entered text and returns false, and onExit does nothing here.
                dialogLinkManager.showSimpleInputDialog("新建相册", "为止相册输入名称", "文字提示26px #33333", true, true, true, new InputDialogListener() {
                    @Override
                    public void onExit() {

                    }

                    @Override
                    public void cancel() {
                        toast("取消");
                    }

                    @Override
                    public boolean confirm(String result) {
                        toast("input"+result);
                        return false;
                    }

                }, false);
            }
        });

        stlye44 = (Button) view.findViewById(R.id.yyui_dialog_style44);
        stlye44.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same input dialog as style 4, except the last argument is true and onExit shows
                // a toast, so the two can be told apart.
                dialogLinkManager.showSimpleInputDialog("新建相册", "为止相册输入名称", "文字提示26px #33333", true, true, true, new InputDialogListener() {
                    @Override
                    public void onExit() {
                        toast("onExit");
                    }

                    @Override
                    public void cancel() {
                        toast("取消");
                    }

                    @Override
                    public boolean confirm(String result) {
                        toast("input"+result);
                        return false;
                    }

                }, true);
            }
        });

        stlye5 = (Button) view.findViewById(R.id.yyui_dialog_style5);
        stlye5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Two-button dialog with both flags false, unlike the other variants that pass
                // true. Its labels are "leave live room" and "start broadcasting"; the listener
                // also has onExit and onMessageClick callbacks.
                dialogLinkManager.showOkCancelDisDialog("轮麦提示", "亲，已经轮到你开播了，请马上准备", "离开直播间", "开始开播", false, false, new OkExitDialogListener() {

                    @Override
                    public void onExit() {
                        toast("onExit");
                    }
                    @Override
                    public void onOk() {
                        toast("开始开播");

                    }

                    @Override
                    public void onMessageClick() {
                        toast("离开直播间");
                    }

                    @Override
                    public void onCancel() {
                        toast("onExit");
                    }
                });
            }
        });

        stlye55 = (Button) view.findViewById(R.id.yyui_dialog_style55);
        stlye55.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Single-button form of the dialog above. It uses the same listener type, so all
                // four callbacks are still written out.
                dialogLinkManager.showOkDisDialog("轮麦提示", "亲，已经轮到你开播了，请马上准备", "开始开播", false, false, new OkExitDialogListener() {

                    @Override
                    public void onExit() {
                        toast("onExit");
                    }
                    @Override
                    public void onOk() {
                        toast("开始开播");

                    }

                    @Override
                    public void onMessageClick() {
                        toast("离开直播间");
                    }

                    @Override
                    public void onCancel() {
                        toast("onExit");
                    }
                });
            }
        });

        return view;
    }

    @Override
    public void onDestroyView() {
        // Closes a dialog that is still showing so it does not outlive the view; the null check
        // covers a manager that onCreate could not get.
        if (dialogLinkManager != null && dialogLinkManager.isDialogShowing()) {
            dialogLinkManager.dismissDialog();
        }
        super.onDestroyView();
    }
}
