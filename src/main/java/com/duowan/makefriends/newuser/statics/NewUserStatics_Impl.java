/*
 * Creates the report object lazily with double-checked locking; the volatile field makes the
 * single instance visible to all threads.
 */
package com.duowan.makefriends.newuser.statics;

public class NewUserStatics_Impl extends NewUserStatics {

	private volatile NewUserReport report;


	@Override
	public NewUserReport getReport() {
		if(report != null) return report;
		synchronized (this) {
			if (report == null) {
				report = new NewUserReport_Impl();
			}
			return report;
		}
	}


}
