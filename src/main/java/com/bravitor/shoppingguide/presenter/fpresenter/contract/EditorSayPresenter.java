/*
 * Calls the editor's page makes: load the settings and page, set up the WebView, handle back and
 * reload.
 */
package com.bravitor.shoppingguide.presenter.fpresenter.contract;

import android.view.KeyEvent;

public interface EditorSayPresenter {

    void loadData();

    void initWebView();

    boolean handleKeyEvent(int keyCode, KeyEvent event);

    void reload();
}
