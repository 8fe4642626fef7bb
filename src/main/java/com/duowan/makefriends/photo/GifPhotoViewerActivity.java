/*
 * Shows one image, whose location comes in the "com.duowan.mobile.KEY_IMAGES" intent extra, by
 * wrapping it in a small HTML page loaded into a WebView. A custom WebViewClient hides the
 * progress bar once the page finishes after at least one resource load has started.
 */
package com.duowan.makefriends.photo;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.R;

public class GifPhotoViewerActivity extends MakeFriendsActivity {
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String imagePath = getIntent().getStringExtra("com.duowan.mobile.KEY_IMAGES");
        setContentView(R.layout.activity_gif_photo_view);
        progressBar = (ProgressBar) findViewById(R.id.load_progress);
        showWebView(imagePath);
    }

    private void showWebView(String imagePath) {
        WebView webView = (WebView) findViewById(R.id.wv_image);
        webView.setWebViewClient(new CusWebViewClient());
        // String.format template: "%%" becomes a literal "%", so max-width:100% survives and wide
        // images scale to the view width, while "%s" receives the image path.
        String data = "<html><head><style type='text/css'>" +
                "body{margin:auto auto;text-align:center;} img{max-width:100%%;} " +
                "</style></head>" +
                "<body><img src='%s'/></body></html>";
        webView.loadDataWithBaseURL("",String.format(data, imagePath),"text/html","utf-8","");
        // Passing true clears the WebView's disk cache as well as its memory cache.
        webView.clearCache(true);
    }


    /**
     * The flag records that a resource load has started. onPageFinished hides the progress bar
     * only after that, and then resets the flag.
     */
    class CusWebViewClient extends WebViewClient {
        private boolean mStartDownloadRes = false;

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
            if (!mStartDownloadRes) {
                mStartDownloadRes = true;
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (mStartDownloadRes) {
                mStartDownloadRes = false;
                progressBar.setVisibility(View.GONE);
            }
        }
    }
}
