/*
 * Receives a phone number through SessionCallback. A null or empty number reports code 1003 and
 * blanks both cached phone fields. Otherwise it caches the number plain and encrypted, clears the
 * order info and calls checkOrder, the same steps as PhoneNumberHandler's success path.
 */
package com.unicom.xiaowo.inner.control;

import android.text.TextUtils;

import com.unicom.xiaowo.inner.ipflow.interfaces.SessionCallback;

class PhoneNumberListener implements SessionCallback {

    final IpFlowController controller;

    PhoneNumberListener(IpFlowController ipFlowController) {
        this.controller = ipFlowController;
    }

    @Override
    public void onPhoneNumber(String str) {
        // PhoneNumberByNetCallback reports each of its failures as "", so this single check covers
        // all of them.
        if (TextUtils.isEmpty(str)) {
            this.controller.notifyResult(1003, "获取手机号码失败", true);
            this.controller.config.setEncodedPhoneNumber("");
            this.controller.config.setPhoneNumber("");
            return;
        }
        this.controller.phoneNumber = str;
        this.controller.notifyResult(9998, "获取手机号码成功，并缓存手机号码：" + this.controller.phoneNumber, false);
        this.controller.config.setPhoneNumber(this.controller.phoneNumber);
        this.controller.config.setEncodedPhoneNumber(this.controller.encryptPhone(this.controller.context, this.controller.phoneNumber));
        this.controller.config.setOrderInfo("");
        this.controller.checkOrder();
    }
}
