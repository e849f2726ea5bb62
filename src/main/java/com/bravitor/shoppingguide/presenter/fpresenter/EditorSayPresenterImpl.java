/*
 * Shows the editor's page in a WebView, taking its address from the settings response. loadData
 * asks the API for index/config on an IO thread. Back on the main thread, it either loads the
 * returned editor_url into the view's WebView or shows the error layout. initWebView installs the
 * clients that link page progress, title and main-frame errors to the progress bar, title view,
 * refresh spinner and error layout; without it, nothing hides the progress bar after a page loads.
 * handleKeyEvent lets back walk the page history, and reload either repeats the settings request
 * when no page has loaded yet or reloads the current page.
 */
package com.bravitor.shoppingguide.presenter.fpresenter;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bravitor.shoppingguide.model.IndexConfigBean;
import com.bravitor.shoppingguide.model.response.ApiResponse;
import com.bravitor.shoppingguide.network.ApiClient;
import com.bravitor.shoppingguide.presenter.fpresenter.contract.EditorSayPresenter;
import com.bravitor.shoppingguide.ui.fragment.view.EditorSayView;


import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The editor's page: its URL comes from the API's settings (index/config, editor_url).
 */
public class EditorSayPresenterImpl implements EditorSayPresenter {

    private final EditorSayView view;

    public EditorSayPresenterImpl(EditorSayView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        // The listener is set again on every call, but setOnClickListener replaces the previous
        // one, so repeated loads do not stack click handlers.
        view.getReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
        // The error layout is hidden and the progress bar shown before the request, so a retry
        // from the reload button clears the old error at once.
        view.getErrorReloadLayout().setVisibility(View.GONE);
        view.getProgressBar().setVisibility(View.VISIBLE);
        // The settings request runs on an IO thread and its result is observed on the main thread,
        // where views may be changed.
        ApiClient.create(ApiClient.BASE_URL).requestIndexConfig(DtkSearchFragmentPresenter.params("index/config", null, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<IndexConfigBean>>() {
                    @Override
                    public void call(ApiResponse<IndexConfigBean> response) {
                        // Status 0 is the only success here; any other status, or an empty or null
                        // editor_url, ends in the error layout.
                        if (response.getStatus() != 0 || TextUtils.isEmpty(response.getData().getEditor_url())) {
                            showError();
                        } else if (view.getProgressBar() != null) {
                            view.getWebView().loadUrl(response.getData().getEditor_url());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Any failure of the request, such as a network or parse error, shows the
                        // same error layout as a bad status.
                        showError();
                    }
                });
    }

    private void showError() {
        // The same null check as on success keeps this from touching views that are gone.
        if (view.getProgressBar() != null) {
            view.getProgressBar().setVisibility(View.GONE);
            // The refresh spinner is stopped too, so an error after a pull to refresh does not
            // leave it spinning.
            view.getSwipeToLoadLayout().setRefreshing(false);
            view.getErrorReloadLayout().setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initWebView() {
        view.getWebView().getSettings().setJavaScriptEnabled(true);
        view.getWebView().setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                view.getProgressBar().setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                view.getProgressBar().setVisibility(View.GONE);
                view.getSwipeToLoadLayout().setRefreshing(false);
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
                // Only a failure of the main document shows the error layout; a failed image or
                // script inside a loaded page leaves the page in view.
                if (request.isForMainFrame()) {
                    showError();
                }
            }
        });
        view.getWebView().setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                // newProgress runs from 0 to 100 and is passed straight to the bar.
                view.getProgressBar().setProgress(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView webView, String title) {
                view.getTitleView().setText(title);
            }
        });
    }

    /** Back goes back in the page's history while it has one. */
    @Override
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        // Back is consumed only while the WebView has history; returning false lets the caller
        // handle back itself.
        if (keyCode == KeyEvent.KEYCODE_BACK && view.getWebView().canGoBack()) {
            view.getWebView().goBack();
            return true;
        }
        return false;
    }

    @Override
    public void reload() {
        // A null URL means no page has loaded yet, for example after a failed settings request, so
        // the address must be fetched again rather than reloaded.
        if (view.getWebView().getUrl() == null) {
            loadData();
        } else {
            view.getErrorReloadLayout().setVisibility(View.GONE);
            view.getWebView().reload();
        }
    }
}
