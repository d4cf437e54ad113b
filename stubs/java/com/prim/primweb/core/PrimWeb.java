// Stand-in for PrimWeb (com.prim.primweb.core): a framework WebView placed in the given parent, with JS bridge, back handling and life cycle.
package com.prim.primweb.core;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class PrimWeb {
    private static Context appContext;
    private final WebView webView;

    private PrimWeb(WebView webView) {
        this.webView = webView;
    }

    /**
     * 预先初始化
     */
    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static PrimBuilder with(Activity activity) {
        return new PrimBuilder(activity);
    }

    public JsInterface getJsInterface() {
        return new JsInterface();
    }

    public CallJsLoader getCallJsLoader() {
        return new CallJsLoader();
    }

    public UrlLoader getUrlLoader() {
        return new UrlLoader();
    }

    public WebLifeCycle webLifeCycle() {
        return new WebLifeCycle();
    }

    /**
     * 网页可以后退时后退
     *
     * @return 是否已处理
     */
    public boolean handlerBack() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public boolean handlerKeyEvent(int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK && handlerBack();
    }

    public static class PrimBuilder {
        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams layoutParams;
        private boolean defaultUI;
        private boolean topIndicator;

        private PrimBuilder(Activity activity) {
            this.activity = activity;
        }

        public PrimBuilder setWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return this;
        }

        /** 默认的WebViewClient和设置 */
        public PrimBuilder useDefaultUI() {
            defaultUI = true;
            return this;
        }

        /** 顶部进度条 */
        public PrimBuilder useDefaultTopIndicator() {
            topIndicator = true;
            return this;
        }

        public PrimBuilder buildWeb() {
            return this;
        }

        public PrimBuilder lastGo() {
            return this;
        }

        @SuppressLint("SetJavaScriptEnabled")
        public PrimWeb launch(String url) {
            FrameLayout frame = new FrameLayout(activity);
            WebView webView = new WebView(activity);
            frame.addView(webView, new FrameLayout.LayoutParams(-1, -1));
            if (defaultUI) {
                webView.getSettings().setJavaScriptEnabled(true);
                webView.getSettings().setDomStorageEnabled(true);
                webView.setWebViewClient(new WebViewClient());
            }
            if (topIndicator) {
                final ProgressBar progressBar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
                frame.addView(progressBar, new FrameLayout.LayoutParams(-1, 6));
                webView.setWebChromeClient(new WebChromeClient() {
                    @Override
                    public void onProgressChanged(WebView view, int newProgress) {
                        progressBar.setProgress(newProgress);
                        progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
                    }
                });
            }
            parent.addView(frame, layoutParams);
            webView.loadUrl(url);
            return new PrimWeb(webView);
        }
    }

    public class JsInterface {
        @SuppressLint("JavascriptInterface")
        public void addJavaObject(Object object, String name) {
            webView.addJavascriptInterface(object, name);
        }
    }

    public class CallJsLoader {
        /**
         * 调用网页的js方法
         */
        public void callJS(String method) {
            webView.evaluateJavascript(method + "()", null);
        }
    }

    public class UrlLoader {
        public void reload() {
            webView.reload();
        }
    }

    public class WebLifeCycle {
        public void onResume() {
            webView.onResume();
            webView.resumeTimers();
        }

        public void onPause() {
            webView.onPause();
            webView.pauseTimers();
        }

        public void onDestory() {
            ViewGroup frame = (ViewGroup) webView.getParent();
            if (frame != null && frame.getParent() instanceof ViewGroup) {
                ((ViewGroup) frame.getParent()).removeView(frame);
            }
            webView.destroy();
        }
    }
}
