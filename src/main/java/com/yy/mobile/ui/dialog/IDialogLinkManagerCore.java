/*
 * Core API that returns a DialogLinkManager. The shown implementation returns null while no
 * DialogHost activity is tracked.
 */
package com.yy.mobile.ui.dialog;

import com.yy.mobile.ui.utils.dialog.DialogLinkManager;
import com.garvato.core.CoreApi;

/**
 * 用于管理Dialog的显示, 通常在阻止对话框显示时需要
 */
public interface IDialogLinkManagerCore  extends CoreApi {
    DialogLinkManager getDialogLinkManager();
}
