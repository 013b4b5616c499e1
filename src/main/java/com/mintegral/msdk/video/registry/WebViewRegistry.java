/*
 * Process-wide store for web-view ad state. It is reached through a lazily created singleton, but
 * the maps themselves are static. It hands out increasing string ids and keeps a view map per
 * campaign-and-unit pair, plus url, title, campaign, handler and integer entries keyed by id.
 * Replies to JavaScript go through JsCallbackSender as Base64-encoded JSON. removeKey clears an id
 * from the url, title, campaign and handler maps, while integer entries are removed separately
 * with removeIntValue.
 */
package com.mintegral.msdk.video.registry;

import android.util.Base64;
import android.view.View;
import android.webkit.WebView;

import com.mintegral.msdk.base.entity.CampaignEx;
import com.mintegral.msdk.base.utils.LogUtils2;
import com.mintegral.msdk.mtgjscommon.windvane.JsCallbackSender;
import com.mintegral.msdk.videocommon.bridge.VideoWebBridge;

import java.util.LinkedHashMap;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public final class WebViewRegistry {
    /**
     * Keyed by campaignId + "_" + unitId; each value is a String-keyed map of Views.
     */
    private static ConcurrentHashMap<String, LinkedHashMap<String, View>> viewMaps;
    private static LinkedHashMap<String, String> urls;
    private static LinkedHashMap<String, CampaignEx> campaigns;
    private static LinkedHashMap<String, VideoWebBridge> handlers;
    private static LinkedHashMap<String, String> titles;
    private static LinkedHashMap<String, Integer> intValues;

    /**
     * Starting value for nextId, so the first id handed out is "10001".
     */
    private volatile static int idCounter = 10000;
    private static int successCode = 0;
    private static int failCode = 1;

    static {
        viewMaps = new ConcurrentHashMap<String, LinkedHashMap<String, View>>();
        urls = new LinkedHashMap<String, String>();
        titles = new LinkedHashMap<String, String>();
        campaigns = new LinkedHashMap<String, CampaignEx>();
        handlers = new LinkedHashMap<String, VideoWebBridge>();
        intValues = new LinkedHashMap<String, Integer>();
    }

    public static WebViewRegistry getInstance() {
        return SingletonHolder.instance;
    }

    private WebViewRegistry() {

    }

    /**
     * Holder idiom: the instance is created the first time getInstance touches this class.
     */
    private static final class SingletonHolder {
        private static WebViewRegistry instance = new WebViewRegistry();
    }

    /**
     * 消息回调
     */
    public final void replyError(WebView webView, String msg) {
        try{
            JSONObject respJson = new JSONObject();

            respJson.put("code", failCode);
            respJson.put("message", msg);
            respJson.put("data", new JSONObject());
            // Flag 2 is Base64.NO_WRAP, so the encoded JSON contains no line breaks.
            JsCallbackSender.getInstance().sendFailure(webView, Base64.encodeToString(respJson.toString().getBytes(), 2));
        }catch (Exception e){
            // Failures while building or sending the error reply are only logged.
            LogUtils2.e("OperateViews", e.getMessage());
        }
    }

    /**
     * @return 返回生成自增id 自增规则：idCounter ++
     */
    public final String nextId() {
        // Increments before reading, so two calls from the starting value return "10001" and then
        // "10002".
        idCounter++;
        return String.valueOf(idCounter);
    }


    /**
     * Synchronized, so callers asking for the same pair get the same map. The first request stores
     * a new empty LinkedHashMap and later requests return it. A null id appears as the text "null"
     * in the key.
     */
    public final synchronized LinkedHashMap<String, View> getViewMap(String campaignId,
                                                                     String unitId) {
        if (viewMaps.containsKey(campaignId + "_" + unitId)) {
            return viewMaps.get(campaignId + "_" + unitId);
        }
        LinkedHashMap<String, View> viewMap = new LinkedHashMap<String, View>();
        viewMaps.put(campaignId + "_" + unitId, viewMap);
        return viewMap;
    }

    public final void putUrl(String unionUrl, String url) {
        // Overwrites any url already stored under the key.
        urls.put(unionUrl, url);
    }


    public final void removeIntValue(String key) {
        if (intValues.containsKey(key)) {
            intValues.remove(key);
        }
    }

    public final int getIntValue(String key) {
        if (intValues.containsKey(key)) {
            return intValues.get(key);
        } else {
            // Absent keys read as 2 rather than throwing, so a stored 2 cannot be told apart from
            // a missing key.
            return 2;
        }
    }

    /**
     * success is passed to sendSuccess unchanged and msg becomes data.id. For example, msg "10001"
     * gives {"code":0,"data":{"id":"10001"}} before encoding.
     */
    public final void replySuccess(WebView webview, String success, String msg) {
        try {
            JSONObject respJson = new JSONObject();

            respJson.put("code", successCode);
            JSONObject dataJson = new JSONObject();
            dataJson.put("id", msg);
            respJson.put("data",dataJson);
            JsCallbackSender.getInstance().sendSuccess(webview, success,
                    Base64.encodeToString(respJson.toString().getBytes(), 2));
        } catch (Exception e) {
            // If building or sending fails, an error reply carrying the exception message is
            // attempted instead.
            replyError(webview, e.getMessage());
            LogUtils2.e("OperateViews", e.getMessage());
        }
    }


    /**
     * Ids that are absent are ignored, and intValues and viewMaps are left untouched.
     */
    public final void removeKey(String id) {
        if (titles.containsKey(id)) {
            titles.remove(id);
        }
        if (handlers.containsKey(id)) {
            handlers.remove(id);
        }
        if (campaigns.containsKey(id)) {
            campaigns.remove(id);
        }
        if (urls.containsKey(id)) {
            urls.remove(id);
        }
    }

    public final void putIntValue(String id, int tag) {
        // Replaces any earlier value stored for the same id.
        intValues.put(id, tag);
    }
}
