/*
 * Two no-argument callbacks, onSuccess and onFailure, for a report result.
 */
package com.tm.sdk.job;

public interface ReportStatusHandler {

	void onSuccess();

	void onFailure();
}
