/*
 * Shows one web page inside a WebView, taking the url and title from the fragment arguments built
 * by newArguments; onActivityCreated looks the WebView up and loads it. Page start and finish
 * events flow from the WebViewClient installed by setupWebView into onWebPageStarted and
 * onWebPageFinished, which drive the refresh indicator and the goBackEnabled flag. Both the
 * hardware back press and the title-bar back button step back through WebView history while
 * goBackEnabled allows it. onDestroy destroys the WebView and sets it to null.
 */
package com.dorsavel.core.fragment.web;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.talrolor.fragment.BackPressHandler;
import cn.braretro.touch.click.ClickGuard;

import com.dorsavel.R;
import com.dorsavel.core.fragment.KuaixinFragment;
import com.dorsavel.mvvm.loan.LoanFragment;

public class BaseWebViewFragment extends KuaixinFragment implements BackPressHandler {

  private WebView webView;

  private boolean scrollDisabled = false;

  /**
   * Cleared when a page whose url contains app_success.jsp? starts, so neither back path returns
   * into history from there.
   */
  public boolean goBackEnabled = true;

  private String getUrl() {
    return getArguments() != null ? getArguments().getString("url") : "";
  }

  private String getTitle() {
    return getArguments() != null ? getArguments().getString("title") : "";
  }

  /**
   * Falls back to false when there are no arguments or the key is absent.
   */
  private boolean isScrollDisabled() {
    return getArguments() != null &&
        getArguments().containsKey("disscrollable") ? getArguments()
        .getBoolean("disscrollable", false) : false;
  }

  /**
   * Builds the bundle read back by getUrl, getTitle and isScrollDisabled, so its keys must stay in
   * step with those getters.
   */
  public static Bundle newArguments(String title, String url,
      boolean disscrollable) {
    Bundle bundle = new Bundle();
    bundle.putString("title", title);
    bundle.putString("url", url);
    bundle.putBoolean("disscrollable", disscrollable);
    return bundle;
  }

  @Override
  protected int getContentLayoutId() {
    return R.layout.view_page_webview;
  }

  @Override
  public View createTopView(LayoutInflater inflater, ViewGroup container) {
    return createTitleView(inflater, container, getTitle());
  }

  protected void setupWebView(WebView webView) {
    webView.setWebViewClient(new WebViewClient() {

      @Override
      public void onPageFinished(WebView view, String url) {
        logInfo("BaseWebViewFragment", "onPageFinished..." + url);
        onWebPageFinished(view, url);
      }

      @Override
      public void onPageStarted(WebView view, String url, Bitmap favicon) {
        logInfo("BaseWebViewFragment", "onPageStarted..." + url);
        onWebPageStarted(view, url, favicon);
      }

      @Override
      public void onReceivedSslError(WebView view, SslErrorHandler handler,
          SslError error) {
        // Any certificate error cancels that load instead of proceeding.
        handler.cancel();
      }

      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {
          // Custom kuaixin links never reach the network: a path containing loanpage opens
          // LoanFragment with position 1 and request code 0, and any other kuaixin link is
          // dropped. Every other url loads in this same WebView, and returning true keeps the
          // system from handling it elsewhere.
          Uri uri = Uri.parse(url);
          // 处理自定义scheme
          if (uri.getScheme().equals("kuaixin")) {
            if (uri.getPath().contains("loanpage")) {
              Bundle bundle = new Bundle();
              bundle.putInt("position", 1);
              startPageForResult(LoanFragment.class, bundle, 0);
            }
          } else {
            view.loadUrl(url);
          }

        return true;
      }
    });

    webView.getSettings().setJavaScriptEnabled(true);
    webView.getSettings().setBuiltInZoomControls(false);

    webView.getSettings().setJavaScriptEnabled(true);
    webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
    webView.getSettings().setBuiltInZoomControls(false);
    webView.setWebChromeClient(new WebChromeClient());
  }

  public void onWebPageFinished(WebView view, String url) {
    hidePrompt(true);
  }

  public void onWebPageStarted(WebView view, String url,
      Bitmap favicon) {
    // The success page after signing leaves no way back into the signing pages.
    goBackEnabled = !url.contains("app_success.jsp?");
    startRefresh();
  }

  @Override
  public boolean onBackPressed() {
    // Returns true only when it stepped back in WebView history; otherwise the back press is left
    // unhandled here.
    boolean handled = false;

    if (webView != null && webView.canGoBack() && goBackEnabled) {
      webView.goBack(); // goBack()表示返回WebView的上一页面
      handled = true;
    }

    return handled;
  }

  @Override
  public View createMiddleView(LayoutInflater inflater, ViewGroup container) {
    View view = createBackButton(inflater, container);
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (ClickGuard.isClickAllowed()) {
          // Order matters: history back wins first. On the success page, where goBackEnabled is
          // false, the button opens the loan page instead; otherwise onPrepare runs.
          if (webView != null && webView.canGoBack() && goBackEnabled) {
            webView.goBack(); // goBack()表示返回WebView的上一页面
          } else if (webView.getUrl().contains("app_success.jsp?")) {
            Bundle bundle = new Bundle();
            bundle.putInt("position", 1);
            startPageForResult(LoanFragment.class, bundle, 0);
          } else {
            onPrepare();
          }
        }
      }
    });
    return view;
  }

  @Override
  public View createBottomView(LayoutInflater inflater, ViewGroup container) {
    return null;
  }

  @Override
  public boolean isPullEnabled() {
    return true;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    webView = (WebView) getView().findViewById(R.id.webView);
    webView.requestFocus(View.FOCUS_DOWN); // 获取焦点
    scrollDisabled = isScrollDisabled();
    webView.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        // With scrolling disabled, the parent is told not to intercept this gesture, so it cannot
        // take the touch stream away from the page.
        if (scrollDisabled) {
          webView.getParent().requestDisallowInterceptTouchEvent(true);
        } else {
          switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_DOWN:
              if (!v.hasFocus()) {
                v.requestFocus(); // 获取焦点
              }
              break;
          }
        }
        // Returning false lets the WebView still process every event itself.
        return false;
      }
    });

    // Each open starts with no cache, history or form data, so the first load shows nothing
    // carried over from an earlier session.
    webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
    webView.clearHistory();
    webView.clearFormData();
    webView.clearCache(true);

    // Clients are installed before loadUrl so the first page's start and finish reach startRefresh
    // and hidePrompt.
    setupWebView(webView);

    startRefresh();

    webView.loadUrl(getUrl());

    goBackEnabled = true;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();

    // The field is nulled in finally even if destroy throws, so the null checks in onBackPressed
    // and the back button see it as gone.
    if (webView != null) {
      try {
        webView.destroy();
      } catch (Exception e) {
        e.printStackTrace();
      } finally {
        webView = null;
      }
    }
  }

  @TargetApi(11)
  @Override
  public void onPause() {
    super.onPause();
    webView.onPause();
  }

  @TargetApi(11)
  @Override
  public void onResume() {
    super.onResume();
    webView.onResume();
  }
}
