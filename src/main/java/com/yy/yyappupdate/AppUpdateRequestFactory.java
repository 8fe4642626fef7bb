/*
 * Builds the per-query UpdateRequest. It holds an AppUpdateInfo whose detail and localInfo point
 * to one UpdateDetailInfo copied from the configuration. createRequest also sets the requested
 * version codes and moves the state from -1 to 0.
 */
package com.yy.yyappupdate;

import android.content.Context;

public class AppUpdateRequestFactory {

	static UpdateRequest createRequest(long fromVersionCode, long toVersionCode,
									   AppUpdateConfiguration configuration) {
		UpdateRequest request = new UpdateRequest(configuration);
		request.info.fromVersionCode = fromVersionCode;
		request.info.toVersionCode = toVersionCode;
		request.state = 0;
		return request;
	}

	public static class RequestInfoBase {
		/**
		 * Volatile, so a write on one thread is visible to the others. AppUpdateService requires a
		 * state of at least 1 before download and at least 2 before install.
		 */
		public volatile int state = -1;
		public AppUpdateInfo info;
	}

	public static class UpdateRequest extends RequestInfoBase {
		public Context context;

		public UpdateRequest(AppUpdateConfiguration configuration) {
			this.context = configuration.context;
			this.info = new AppUpdateInfo();
			this.info.detail = new AppUpdateInfo.UpdateDetailInfo(configuration);
			this.info.localInfo = this.info.detail;
		}
	}
}
