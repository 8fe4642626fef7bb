// Stand-in for the UDB auth UI SDK's result listener (com.yy.udbauth.ui.tools.OnUdbAuthListener): the outcome of one page flow.
package com.yy.udbauth.ui.tools;

import com.yy.udbauth.AuthEvent;

public interface OnUdbAuthListener {
    void onSuccess(AuthEvent.AuthBaseEvent event, OpreateType opType);

    void onCancel(OpreateType opType);

    void onError(int errorCode, OpreateType opType);
}
