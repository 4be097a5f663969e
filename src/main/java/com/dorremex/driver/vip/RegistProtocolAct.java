/*
 * Shows the driver agreement page in a WebView with JavaScript on and caching off. Links open in
 * the same WebView. A ProcessDialogUtils progress dialog is shown while each page loads and closed
 * when it finishes. The default zoom is chosen from the screen density, and the page is laid out
 * on a wide viewport scaled to fit.
 */
package com.dorremex.driver.vip;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dorremex.driver.R;
import com.dorremex.driver.application.ActBase;
import com.dorremex.driver.widget.dialog.ProcessDialogUtils;

public class RegistProtocolAct extends ActBase {
    private WebView wb_shuoming;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        isTemplate = true;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yonghuxieyi);

        title_img_right.setVisibility(View.GONE);

        wb_shuoming = (WebView) findViewById(R.id.wb_shuoming);

        titleView.setText(R.string.yonghuxieyi_title);

        wb_shuoming.getSettings().setJavaScriptEnabled(true);
        wb_shuoming.getSettings().setDefaultTextEncodingName("utf-8");
        // LOAD_NO_CACHE fetches the page from the network each time, so changes to it show on the
        // next visit.
        wb_shuoming.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        wb_shuoming.getSettings().setLoadWithOverviewMode(true);
        wb_shuoming.getSettings().setBuiltInZoomControls(true);
        wb_shuoming.getSettings().setSupportZoom(true);
        wb_shuoming.requestFocus();
        wb_shuoming.loadUrl("http://www.driver-app.example/appsite/xieyi_siji.html");

        DisplayMetrics dm = getResources().getDisplayMetrics();

        // Loading the url in the same view and returning true keeps every followed link inside
        // this screen.
        wb_shuoming.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The dialog opens at each page start and is closed in onPageFinished; the same
                // pair runs for every followed link.
                ProcessDialogUtils.showProcessDialog(RegistProtocolAct.this);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                ProcessDialogUtils.closeProgressDilog();
            }
        });

        // Only exact densities match: DENSITY_HIGH gives FAR and DENSITY_MEDIUM gives MEDIUM,
        // while every other value, including higher densities, falls to CLOSE.
        int scale = dm.densityDpi;
        if (scale == DisplayMetrics.DENSITY_HIGH) {
            // 设置默认缩放

            wb_shuoming.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);

        } else if (scale == DisplayMetrics.DENSITY_MEDIUM) {

            wb_shuoming.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);

        } else {

            wb_shuoming.getSettings().setDefaultZoom(WebSettings.ZoomDensity.CLOSE);

        }
        // A wide viewport together with overview mode lays the page out at its own width and zooms
        // it out to fit the screen.
        wb_shuoming.getSettings().setUseWideViewPort(true);
        wb_shuoming.getSettings().setLoadWithOverviewMode(true);
    }

    @Override
    public void onResume() {

        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
