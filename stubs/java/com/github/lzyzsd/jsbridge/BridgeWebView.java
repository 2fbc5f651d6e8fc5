package com.github.lzyzsd.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the JsBridge library (com.github.lzyzsd:jsbridge, served only by JitPack). Once a
 * page has loaded, it has window.WebViewJavascriptBridge: callHandler(name, data, callback) and
 * send(data, callback) hand the message to the native object "JsBridgeNative"; the handler
 * registered under that name (the default handler when there is none) gets it on the main thread, and what it
 * answers through its CallBackFunction goes back to the page's callback.
 */
@SuppressLint("SetJavaScriptEnabled")
public class BridgeWebView extends WebView {
    /**
     * The page object built here has only callHandler, send and _receive; the library's bridge
     * also offers init and registerHandler, so a page calling either gets a TypeError under this
     * stub.
     */
    static final String BRIDGE_JS = "(function(){if(window.WebViewJavascriptBridge)return;"
            + "var callbacks={},next=1;"
            + "function post(name,data,cb){var id=null;if(cb){id='cb_'+(next++);callbacks[id]=cb;}"
            + "JsBridgeNative.fromPage(JSON.stringify({handlerName:name,data:data,callbackId:id}));}"
            + "window.WebViewJavascriptBridge={callHandler:post,"
            + "send:function(data,cb){post(null,data,cb);},"
            + "_receive:function(id,data){var cb=callbacks[id];delete callbacks[id];if(cb)cb(data);}};"
            + "document.dispatchEvent(new Event('WebViewJavascriptBridgeReady'));})();";

    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private BridgeHandler defaultHandler;

    public BridgeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(this, "JsBridgeNative");
        setWebViewClient(new BridgeWebViewClient(this));
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        handlers.put(handlerName, handler);
    }

    public void setDefaultHandler(BridgeHandler handler) {
        defaultHandler = handler;
    }

    /** A message from the page: {handlerName, data, callbackId}; comes on the JavaBridge thread. */
    @JavascriptInterface
    public void fromPage(String message) {
        final String name;
        final String data;
        final String callbackId;
        try {
            JSONObject json = new JSONObject(message);
            name = json.isNull("handlerName") ? null : json.getString("handlerName");
            data = json.isNull("data") ? null : json.getString("data");
            callbackId = json.isNull("callbackId") ? null : json.getString("callbackId");
        } catch (JSONException e) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                BridgeHandler handler = handlers.get(name);
                if (handler == null) {
                    handler = defaultHandler;
                }
                if (handler != null) {
                    handler.handler(data, answer(callbackId));
                }
            }
        });
    }

    private CallBackFunction answer(final String callbackId) {
        return new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                if (callbackId == null) {
                    return;
                }
                final String js = "WebViewJavascriptBridge._receive(" + JSONObject.quote(callbackId) + ","
                        + JSONObject.quote(data) + ");";
                post(new Runnable() {
                    @Override
                    public void run() {
                        evaluateJavascript(js, null);
                    }
                });
            }
        };
    }
}
