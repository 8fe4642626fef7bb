/*
 * Builds WeChat share requests for web pages and images and sends them through iwxapi, reporting
 * results to an OnActionResultListener. shareWebPage and shareImage each show a cancellable
 * LoadingTipBox, then start an AsyncTask. Its background step decodes or downloads the image and
 * builds a Req with weiXinWebPageShare or weiXinImageShare, and its main-thread step sends it. The
 * box, the running task and the listener sit in static fields, so only the latest share is tracked
 * and starting another replaces them. A successful sendReq only hands the request over; the final
 * outcome is reported by handleOnResp from WeChat's response.
 */
package com.duowan.makefriends.share;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.LoadingTipBox;
import com.duowan.makefriends.common.MFToast;
import com.yy.mobile.util.log.MLog;
import com.duowan.makefriends.thirdparty.IThirdparty;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX.Req;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.yy.android.sharesdk.ShareSdk;
import com.yy.android.sharesdk.entity.ShareSnsContent;
import com.yy.android.sharesdk.impl.OnActionResultListener;
import com.yy.android.sharesdk.weixin.Util;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class ShareWXModel extends IThirdparty {

	private static final String TAG = "ShareWXModel";

	/**
	 * Set by each share call and read by handleOnResp, which may run long after the share method
	 * returned; a later share or setOnShareResultListener replaces it.
	 */
	private static OnActionResultListener onShareResultListener;
	/**
	 * Only the latest task is kept, so cancelShare can stop only the most recent share.
	 */
	private static AsyncTask shareTask;
	private static LoadingTipBox loadingTipBox;
	/**
	 * Thumbnail size in pixels: the longer side in getThumbImage, both sides in getFitThumb.
	 */
	private static final int THUMB_SIZE = 150;
	/**
	 * 32 * 1024 = 32768 bytes, held as a double so the ratio in the thumbnail methods is a
	 * floating-point division, e.g. 49152 / 32768 = 1.5 rather than 1.
	 */
	private static final double THUMB_LENGTH_LIMIT = 32 * 1024;

	/**
	 * 用于接收微信的通知，以及处理分享回调
     */
	public static void registerIWXAPIEventHandler(Intent intent, IWXAPIEventHandler handler) {
		// Without iwxapi the intent is only logged, so no response reaches the handler.
		if (iwxapi != null) {
			iwxapi.handleIntent(intent, handler);
		} else {
			MLog.error(TAG, "registerIWXAPIEventHandler while iwxapi is null" );
		}
	}

	public static void setOnShareResultListener(OnActionResultListener l) {
		onShareResultListener = l;
	}

	public static void shareWebPage(Activity act, final ShareSnsContent shareSnsContent, final OnActionResultListener listener) {
		// A new box replaces any earlier one in the static field; the earlier box is not hidden
		// here.
		loadingTipBox = new LoadingTipBox(act);
		loadingTipBox.setCancelable(true);
		loadingTipBox.setText(context.getString(R.string.please_wait));
		// On timeout the box is hidden and a failure toast shown; the listener is not told here.
		loadingTipBox.setOnTimeoutListener(new LoadingTipBox.OnTimeoutListener() {
            @Override
            public void onTimeout() {
                hideLoadingBox();
                MFToast.showError(context, context.getString(R.string.share_fail));
            }
        });
		// Dismissing the box, which the user can do since it is cancelable, cancels the background
		// task.
		loadingTipBox.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				// Cancel share task.
				cancelShare();
			}
		});
		// Stored statically so handleOnResp can report WeChat's later answer to this same
		// listener.
		onShareResultListener = listener;
		shareTask = new AsyncTask<ShareSnsContent, Void, Req>() {
			@Override
			protected Req doInBackground(ShareSnsContent... params) {
				if (params != null && params.length > 0) {
					ShareSnsContent shareSnsContent = params[0];
					Req req = weiXinWebPageShare(shareSnsContent);
					return req;
				}
				return null;
			}

			@Override
			protected void onPostExecute(Req req) {
				if (isCancelled()) {
					if (listener != null) {
						listener.onFail(25);
					}
				} else if (req != null) {
					// A true sendReq only means the request was handed to WeChat; success is
					// reported later by handleOnResp, so only a false result is reported here, as
					// code 10.
					boolean suc = false;
					if (iwxapi != null) {
						suc = iwxapi.sendReq(req);
					} else {
						MLog.error(TAG, "onPostExecute while iwxapi is null" );
					}
					hideLoadingBox();
					if (!suc && listener != null) {
						listener.onFail(10);
					}
				} else {
					if (listener != null) {
						listener.onFail(10);
					}
				}
			}

			@Override
			protected void onCancelled() {
				if (listener != null) {
					listener.onFail(25);
				}
			}

		}.execute(shareSnsContent);
		loadingTipBox.showDialog(0);
	}

	/**
	 * 分享图片，缩略图限制大小 <=32KB
     */
	public static void shareImage(Activity activity, final ShareSnsContent shareSnsContent, final OnActionResultListener listener) {
		loadingTipBox = new LoadingTipBox(activity);
		loadingTipBox.setText(context.getString(R.string.please_wait));
		loadingTipBox.setCancelable(true);
		loadingTipBox.setOnTimeoutListener(new LoadingTipBox.OnTimeoutListener() {
            @Override
            public void onTimeout() {
                hideLoadingBox();
                MFToast.showError(context, R.string.share_fail);
            }
        });
		loadingTipBox.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				cancelShare();
			}
		});
		onShareResultListener = listener;
		// Same flow as shareWebPage but builds an image message; an empty image path or a failed
		// download yields a null request and code 10.
		shareTask = new AsyncTask<ShareSnsContent, Void, Req>() {
			@Override
			protected Req doInBackground(ShareSnsContent... params) {
				if (params != null && params.length > 0) {
					ShareSnsContent shareContent = params[0];
					Req req = weiXinImageShare(shareContent);
					return req;
				}
				return null;
			}
			@Override
			protected void onPostExecute(Req req) {
				if (isCancelled()) {
					if (listener != null) {
						listener.onFail(25);
					}
				} else if (req != null) {
					boolean suc = false;
					if (iwxapi != null) {
						suc = iwxapi.sendReq(req);
					} else {
						MLog.error(TAG, "[shareImage], null iwxapi" );
					}
					hideLoadingBox();
					if (!suc && listener != null) {
						listener.onFail(10);
					}
				} else {
					if (listener != null) {
						listener.onFail(10);
					}
				}
			}
			@Override
			protected void onCancelled() {
				if (listener != null) {
					listener.onFail(25);
				}
			}
		}.execute(shareSnsContent);
		loadingTipBox.showDialog(0);
	}

	public static void hideLoadingBox() {
		if (loadingTipBox != null) {
			loadingTipBox.hideDialog();
			// Nulling the field makes a second call a no-op.
			loadingTipBox = null;
		}
	}

	/**
	 * Cancel share task execution.
	 */
	public static void cancelShare() {
		// Skips a missing or already cancelled task; cancel(true) may interrupt the download
		// thread, after which AsyncTask calls onCancelled instead of onPostExecute.
		if (shareTask != null && !shareTask.isCancelled()) {
			shareTask.cancel(true);
		}
	}

	public static void handleOnResp(BaseResp baseResp) {
		if (baseResp != null) {
			// Only these three codes reach the listener; any other code is ignored here.
			switch (baseResp.errCode) {
				case BaseResp.ErrCode.ERR_OK:
					MLog.info(TAG, " share success");
					if (onShareResultListener != null) {
						onShareResultListener.onCompleteSuc(null, null, "success");
					}
					break;
				case BaseResp.ErrCode.ERR_USER_CANCEL:
					MLog.info(TAG, " share fail ");
					if (onShareResultListener != null) {
						onShareResultListener.onFail(25);
					}
					break;
				case BaseResp.ErrCode.ERR_AUTH_DENIED:
					MLog.info(TAG, " AUTH_DENIED ");
					if (onShareResultListener != null) {
						onShareResultListener.onFail(23);
					}
					break;

				default:
					break;
			}
		}
		// Runs for every response, including null and unhandled codes, so the share SDK sees each
		// one too.
		ShareSdk.INSTANCE.handleWeiXinOnResp(baseResp);
	}

	private static Req weiXinImageShare(ShareSnsContent shareSnsContent) {
		Req req = null;
		int scene = shareSnsContent.wxScene;
		String imgUrl = shareSnsContent.imgContext;
		// Without a path there is nothing to share; the null request makes onPostExecute report
		// code 10.
		if (TextUtils.isEmpty(imgUrl)) {
			MLog.error(TAG, "[SendMessageToWX], can not create req with empty img url" );
			return req;
		}

		WXMediaMessage msg = new WXMediaMessage();
		// A path naming an existing file is decoded from disk; anything else is treated as a URL.
		if (isLocalFile(imgUrl)) {
			Bitmap bitmap = BitmapFactory.decodeFile(imgUrl);
			WXImageObject imgObject = new WXImageObject(bitmap);
			msg.mediaObject = imgObject;
			msg.thumbData = getThumbImage(bitmap, shareSnsContent.compressFormat);
		} else {
			try {
				URL url = new URL(imgUrl);
				URLConnection connection = url.openConnection();
				// Only the connect timeout is bounded, at 5 seconds; no read timeout is set here.
				connection.setConnectTimeout(5000);
				InputStream imgInput = connection.getInputStream();
				Bitmap bitmap = BitmapFactory.decodeStream(imgInput);
				imgInput.close();
				WXImageObject imgObject = new WXImageObject(bitmap);
				msg.mediaObject = imgObject;
				msg.thumbData = getThumbImage(bitmap, shareSnsContent.compressFormat);
			} catch (Exception e) {
				// Any failure leaves mediaObject null, so the check below yields no request.
				MLog.error(TAG, "[weiXinImageShare], get bitmap with exception", e);
			}
		}

		if (msg.mediaObject != null) {
			req = new Req();
			req.message = msg;
			// Any scene other than WXSceneSession, including an unset value, is sent to
			// WXSceneTimeline.
			req.scene = scene != Req.WXSceneSession ? Req.WXSceneTimeline : Req.WXSceneSession;
			req.transaction = shareSnsContent.getTransaction();
		}
		return req;
	}

	private static Req weiXinWebPageShare(ShareSnsContent shareSnsContent) {
		int scene = shareSnsContent.wxScene;
		String content = shareSnsContent.getTextContext();
		WXWebpageObject webPage = new WXWebpageObject();
		webPage.webpageUrl = shareSnsContent.targetUrl;
		WXMediaMessage msg = new WXMediaMessage(webPage);
		msg.title = shareSnsContent.title;
		msg.description = content;
		// Thumbnail source order: an existing local file, then imgBit when the path is empty, then
		// a download, falling back to the share_logo drawable.
		if (isLocalFile(shareSnsContent.imgContext)) {
			Bitmap bmp = BitmapFactory.decodeFile(shareSnsContent.imgContext);
			if (bmp != null) {
				msg.thumbData = getFitThumb(bmp, shareSnsContent.compressFormat);
				// The decoded original is recycled once its thumbnail bytes are made.
				bmp.recycle();
			}
			Req req = new Req();
			req.transaction = shareSnsContent.getTransaction();
			req.message = msg;
			req.scene = scene != Req.WXSceneSession ? Req.WXSceneTimeline : Req.WXSceneSession;
			return req;
		} else {
			//图片路径为空时,使用传入的位图作缩略图
			if (TextUtils.isEmpty(shareSnsContent.imgContext)) {
				if (shareSnsContent.imgBit != null) {
					// imgBit belongs to the caller and is not recycled here.
					msg.thumbData = getFitThumb(shareSnsContent.imgBit, shareSnsContent.compressFormat);
				}
			} else {
				InputStream imgInput = null;
				Bitmap bmp = null;
				try {
					URL url = new URL(shareSnsContent.imgContext);
					URLConnection connection = url.openConnection();
					connection.setConnectTimeout(5000);
					imgInput = connection.getInputStream();
					bmp = BitmapFactory.decodeStream(imgInput);
					if (bmp != null)
						msg.thumbData = getFitThumb(bmp, shareSnsContent.compressFormat);
				} catch (IOException e) {
					e.printStackTrace();
				} finally {
					if (imgInput != null) {
						try {
							imgInput.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
					// A null bitmap here, whether decoding failed or an exception was thrown,
					// means the app's share_logo drawable becomes the thumbnail.
					if (bmp != null) {
						bmp.recycle();
					} else {
						//图片地址取回为空,使用图标显示
						bmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.share_logo);
						msg.thumbData = getFitThumb(bmp, shareSnsContent.compressFormat);
					}
				}
			}

			msg.title = shareSnsContent.title;
			Req req = new Req();
			req.transaction = shareSnsContent.getTransaction();
			req.message = msg;
			req.scene = scene != Req.WXSceneSession ? Req.WXSceneTimeline : Req.WXSceneSession;
			return req;
		}
	}

	private static boolean isLocalFile(String fileContent) {
		// Empty or null means not local; otherwise the string counts as local only if a file
		// exists at that path.
		if (TextUtils.isEmpty(fileContent)) {
			return false;
		} else {
			File file = new File(fileContent);
			return file.exists();
		}
	}

	private static byte[] getThumbImage(Bitmap bmp, Bitmap.CompressFormat compressFormat) {
		byte[] thumbData = null;
		if (bmp != null) {
			float scale;
			// scale is short side divided by long side, at most 1. Example: 600x300 gives scale
			// 0.5, so 150 wide and 75 high; 300x600 gives 75 wide and 150 high; a square falls to
			// the else branch and becomes 150x150.
			if (bmp.getWidth() > bmp.getHeight()) {
				scale = (float) bmp.getHeight() / bmp.getWidth();
			} else {
				scale = (float) bmp.getWidth() / bmp.getHeight();
			}

			int height = bmp.getWidth() > bmp.getHeight() ? (int) (THUMB_SIZE * scale) : THUMB_SIZE;
			int width = bmp.getWidth() > bmp.getHeight() ? THUMB_SIZE : (int) (THUMB_SIZE * scale);
			Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, width, height, true);
			if (thumbBmp == null) {
				return null;
			}

			thumbData = Util.bmpToByteArray(thumbBmp, false, compressFormat);
			// Compress thumb image when it's too large.
			if (thumbData.length > THUMB_LENGTH_LIMIT) {
				double tmpScale = thumbData.length / THUMB_LENGTH_LIMIT;
				double tmpWidth = (thumbBmp.getWidth() - 1) / Math.sqrt(tmpScale);
				double tmpHeight = (thumbBmp.getHeight() - 1) / Math.sqrt(tmpScale);

				thumbBmp = Util.zoomImage(thumbBmp, tmpWidth, tmpHeight);
				thumbData = Util.bmpToByteArray(thumbBmp, true, compressFormat);
			} else {
				// In the small case the scaled bitmap is recycled here once encoded.
				thumbBmp.recycle();
			}
		}

		if (thumbData != null) {
			MLog.info(TAG, "thumbData.len: %d", thumbData.length);
		}

		return thumbData;
	}

	private static byte[] getFitThumb(Bitmap bmp, Bitmap.CompressFormat compressFormat) {
		// Scales to 150x150 whatever the aspect ratio, so non-square images are stretched; unlike
		// getThumbImage this has no null check of its own on bmp.
		Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);
		if (thumbBmp == null) {
			return null;
		}

		byte[] thumbData = Util.bmpToByteArray(thumbBmp, false, compressFormat);
		// Compress thumb image when it's too large.
		if (thumbData.length > THUMB_LENGTH_LIMIT) {
			double tmpScale = thumbData.length / THUMB_LENGTH_LIMIT;

			double tmpWidth = (thumbBmp.getWidth() - 1) / Math.sqrt(tmpScale);
			double tmpHeight = (thumbBmp.getHeight() - 1) / Math.sqrt(tmpScale);
			thumbBmp = Util.zoomImage(thumbBmp, tmpWidth, tmpHeight);
			thumbData = Util.bmpToByteArray(thumbBmp, true, compressFormat);

		} else {
			thumbBmp.recycle();
		}
		return thumbData;
	}
}
