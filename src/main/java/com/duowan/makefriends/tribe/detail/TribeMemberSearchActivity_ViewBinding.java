/*
 * ButterKnife view binding for TribeMemberSearchActivity. The constructor looks up the four views
 * by id in the source view and stores them in the activity's fields. unbind sets those fields to
 * null and drops the target, so the binding can be cleared only once.
 */
package com.duowan.makefriends.tribe.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;

public class TribeMemberSearchActivity_ViewBinding<T extends TribeMemberSearchActivity> implements Unbinder {
	protected T target;

	@UiThread
	public TribeMemberSearchActivity_ViewBinding(T target, View source) {
		this.target = target;

		// findRequiredViewAsType throws if the id is absent or the view has another type, and the
		// quoted field name goes into that error message.
		target.mEtSearch = Utils.<EditText>findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
		target.mTvCancel = Utils.<TextView>findRequiredViewAsType(source, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
		target.mListSearchResult = Utils.<RecyclerView>findRequiredViewAsType(source, R.id.list_search_result, "field 'mListSearchResult'", RecyclerView.class);
		target.mTvEmptyTip = Utils.findRequiredView(source, R.id.fl_empty_tip, "field 'mTvEmptyTip'");
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// A second unbind finds target already null and throws instead of clearing fields twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");


		target.mEtSearch = null;
		target.mTvCancel = null;
		target.mListSearchResult = null;
		target.mTvEmptyTip = null;

		this.target = null;
	}
}
