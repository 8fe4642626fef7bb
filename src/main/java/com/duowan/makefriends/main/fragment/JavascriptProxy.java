/*
 * Exposes a method that JavaScript in a web page can call to open the topic message composer for a
 * given topic. Before opening it, the method checks the network and the login type, and it can
 * stop early in either check.
 */
package com.duowan.makefriends.main.fragment;

import android.webkit.JavascriptInterface;

import com.duowan.makefriends.main.MainModel;
import com.duowan.makefriends.prelogin.LoginActivity;
import com.duowan.makefriends.prelogin.PreLoginModel;
import com.duowan.makefriends.topic.TopicCreateMessageActivity;
import com.duowan.makefriends.topic.data.TopicUserInfo;
import com.duowan.makefriends.util.NetworkUtils;
import com.duowan.makefriends.util.ToastUtil;
import com.duowan.makefriends.vl.VLActivity;
import com.duowan.makefriends.vl.VLApplication;
import com.yy.androidlib.util.logging.Logger;

public class JavascriptProxy
{
	public static final String JAVASCRIPT_MODEL_NAME = "nativeApp";

	/**
	 * The annotation is what lets a WebView's JavaScript call this method on Android 4.2 and
	 * later; methods without it are hidden from the page.
	 */
	@JavascriptInterface
	public void writeTopic(final int topicId, final int topicColor, final String topicName)
	{
		Logger.debug("Javascript", "topicId=%s", topicName);
		// The foreground activity is used both for the network check and for showing the error
		// toast.
		final VLActivity context = VLApplication.instance().getCurrentActivity();
		if (!NetworkUtils.isNetworkAvailable(context))
		{
			ToastUtil.showNetworkError(context);
			return;
		}
		// When the login type is 1, the user is sent to the login screen instead of the composer.
		if (VLApplication.instance().getModel(PreLoginModel.class).getLoginType() == 1)
		{
			LoginActivity.navigateForm(context);
			return;
		}
		// The tag carries the id, name and colour that the page passed in.
		final TopicUserInfo.Tag tag = new TopicUserInfo.Tag();
		tag.topicId = topicId;
		tag.topicName = topicName;
		tag.color = topicColor;
		TopicCreateMessageActivity.navigateFrom(VLApplication.instance().getCurrentActivity(), tag);
		// The flag is set only when the activity can supply a MainModel.
		MainModel mainModel = context.getModel(MainModel.class);
		if (mainModel != null)
		{
			mainModel.shouldJumpToTopicPage = true;
		}
	}
}
