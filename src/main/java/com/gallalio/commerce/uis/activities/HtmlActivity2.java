/*
 * Web screen on a JSWebView with a JS bridge. initView links the refresh layout, stops refreshing
 * when a page finishes, and stores the file-chooser callback before launching an image picker with
 * request code 1000. It also registers the "vipBuy", "submitFromWeb" and default bridge handlers,
 * then starts a refresh. onRefresh loads the "url" extra, a bundled demo page, or shows a toast.
 * onActivityResult hands the picked image to the pending callback and then clears it.
 */
package com.gallalio.commerce.uis.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.leo.afbaselibrary.uis.activities.BaseRefreshActivity;
import com.gallalio.commerce.R;
import com.gallalio.commerce.uis.widgets.jswebview.JSWebView;

import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import modules.app.core.dialogs.AuthDialog;
import modules.base.core.utils.StatusBarUtils;
import modules.base.core.utils.statusbar.StatusBarColorUtils;
import app.log.Logger;

public class HtmlActivity2 extends BaseRefreshActivity {

    public JSWebView webView;
    public ValueCallback<Uri> uriCallback;
    /**
     * Set by onShowFileChooser and cleared in onActivityResult after a value is delivered.
     */
    public ValueCallback<Uri[]> filePathCallback;

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        webView = (JSWebView)findView(R.id.js_web_view);
        webView.setSwipeRefreshLayout(refreshLayout);

        webView.setWebViewClient(new BridgeWebViewClient(webView){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                stopRefreshing();
            }
        });

        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                HtmlActivity2.this.filePathCallback = filePathCallback;
                HtmlActivity2.this.openFileChooser();
                // Returning true tells the WebView that this code will complete the callback.
                return true;
            }
        });

       // Passing true clears disk files as well as memory, so each open fetches pages again.
       webView.clearCache(true);
        webView.registerHandler("vipBuy", (data, function) -> {
            Logger.debug("handler = vipBuy, data from web = " + data);
            JSONObject item=JSON.parseObject(data);
            String coId=item.getString("id");
            String coName=item.getString("name");
            // With no "id", the handler returns without calling function, so the page gets no
            // reply. With data {"id":"12"}, coName falls back to the default text.
            if(TextUtils.isEmpty(coId)){
                return;
            }
            if(TextUtils.isEmpty(coName)){
                coName="没有设置名字";
            }
            // The bridge callback is passed to AuthDialog and is not answered here.
            AuthDialog authDialog=new AuthDialog(this,"ALBUM_PACKAGE",coId,coName,1,function);
            authDialog.show();
        });
        webView.registerHandler("submitFromWeb", (data, function) -> {
            Logger.debug("handler = submitFromWeb, data from web = " + data);
            function.onCallBack( "submitFromWeb exe, response data from Java");
        });
        // Handles bridge messages with no registered name. function may be null, so the reply is
        // sent only when it exists.
        webView.setDefaultHandler((data, function) -> {
            Logger.debug("data from webview:"+data);
            if(function!=null){
                function.onCallBack("DefaultHandler response data");
            }
        });
        autoRefresh();
    }

    @Override
    public void initStatusBar() {
        StatusBarColorUtils.setColor(this, ContextCompat.getColor(this,R.color.white_normal));
        StatusBarUtils.setLightMode(this,true);
    }

    @Override
    public String getToolbarTitle() {
        return getIntent().getStringExtra("title");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_html2;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 1000 matches the request code used in openFileChooser.
        if(requestCode==1000){
            if(uriCallback==null && filePathCallback==null){
                return;
            }
            if(uriCallback!=null && filePathCallback==null){
                Uri deliver=null;
                if(data!=null && resultCode==RESULT_OK){
                    deliver=data.getData();
                }
                uriCallback.onReceiveValue(deliver);
                uriCallback=null;
            }
            // The callback runs even on cancel. For example, a non-OK result gives deliver null
            // and onReceiveValue(null). Clearing the field afterwards stops a stale callback from
            // being reused.
            if(uriCallback==null && filePathCallback!=null){
                Uri deliver=null;
                if(data!=null && resultCode==RESULT_OK){
                   deliver=data.getData();
                }
                if(deliver!=null){
                    filePathCallback.onReceiveValue(new Uri[]{deliver});
                }else{
                    filePathCallback.onReceiveValue(null);
                }
                filePathCallback=null;
            }
        }
    }


    @Override
    public void onRefresh() {
        // Extras without a "url" fall back to the bundled demo.html. No extras at all shows a
        // toast after 100 ms and ends the refresh.
        if(getIntent().getExtras()!=null){
            String url=getIntent().getExtras().getString( "url");
            webView.loadUrl(TextUtils.isEmpty(url)?"file:///android_asset/demo.html":url);
        }else{
            webView.postDelayed(() -> {
                showToast("未设置网页链接");
                stopRefreshing();
            }, 100);
        }
    }


    public void openFileChooser(){
        Intent intent=new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        // The result comes back through onActivityResult with request code 1000.
        startActivityForResult(intent,1000);
    }

}
