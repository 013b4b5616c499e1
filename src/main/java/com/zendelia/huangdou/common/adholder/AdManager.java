/*
 * Turns an ad location into a ready ad slot. It asks the server for the location's AdInfo, then
 * uses the AdStrategy registered for that info's type id to pick an advert, a revenue
 * implementation and a material. These are wrapped in an AdSlot whose callback relays each ad
 * event to the slot's stub and to EventReporter. Strategies must be added through registerLoaders
 * on the getInstance singleton before buildResponse or isAdAvailable can match anything. For
 * locations that declare a positive max cache, doLoad also serves slots from AdCache and refills
 * it.
 */
package com.zendelia.huangdou.common.adholder;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zendelia.huangdou.common.R;
import com.zendelia.huangdou.common.ad.cache.AdCache;
import com.zendelia.huangdou.common.ad.cache.ContextLifeObs;
import com.zendelia.huangdou.common.ad.config.AdSense;
import com.zendelia.huangdou.common.ad.config.AdSenseAchieve;
import com.zendelia.huangdou.common.ad.entity.AdInfo;
import com.zendelia.huangdou.common.ad.entity.AdResponse;
import com.zendelia.huangdou.common.ad.entity.AdType;
import com.zendelia.huangdou.common.ad.entity.Advert;
import com.zendelia.huangdou.common.ad.entity.AdvertMaterial;
import com.zendelia.huangdou.common.adchannel.BuryUtils;
import com.zendelia.huangdou.common.adcore.EventReporter;
import com.zendelia.huangdou.common.burytask.event.AdItem;
import com.zendelia.huangdou.common.burytask.event.TrackItem;
import com.zendelia.huangdou.common.adcore.model.FailParam;
import com.zendelia.huangdou.common.ads.AdRequests;
import com.zendelia.huangdou.common.burytask.behavior.AdvertBehavior;
import com.zendelia.huangdou.common.tool.CommonSettings;
import com.zendelia.lib.core.common.util.ApkUtils;
import com.zendelia.lib.core.common.util.AppUtil;
import com.zendelia.lib.core.common.util.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdManager {
    /**
     * Strategies keyed by advertiser type id. The map is created only in getInstance, not in the
     * private constructor.
     */
    private Map<Long, AdStrategy> loaders;

    private static AdManager instance;

    private AdManager() {

    }

    /**
     * 匹配广告位
     */
    private Advert findAdvert(AdInfo journal) {
        // A type id with no registered strategy yields null, as does a strategy that selects no
        // advert from the info's advert list.
        AdStrategy strategy = loaders.get(journal.getTypeId());
        if (strategy == null) {
            return null;
        }
        Advert ad = strategy.selectAdvert(journal.getLwAdvertReps());
        if (ad == null) {
            return null;
        }
        return ad;
    }

    private AdvertMaterial findMaterial(AdInfo journal) {
        // Same lookup as findAdvert, but it selects from the material list. A null result is
        // allowed, since buildResponse does not require a material.
        AdStrategy strategy = loaders.get(journal.getTypeId());
        if (strategy == null) {
            return null;
        }
        AdvertMaterial material = strategy.selectMaterial(journal.getLwAdvertMaterialImgDtos());
        if (material == null) {
            return null;
        }
        return material;
    }

    /**
     * Installs one anonymous AdCallback per slot. Each event is forwarded to the slot's callback
     * stub inside a try block that swallows exceptions, so a failing stub does not stop the
     * tracking calls that follow.
     */
    private AdSlot bindCallback(AdSlot response) {
        response.setCallback(new AdCallback() {

            // Set by the first onComplete. It suppresses the rewarded-video reminder toast and
            // repeated CLICK events.
            boolean clicked = false;
            // Becomes true once onResult has run. Only then does onExpose pass the stored validity
            // and message to the stub.
            private boolean resultReady = false;
            private boolean resultValidity = false;
            // Reminder timer started by onSkip for rewarded videos. onExpose cancels it and clears
            // it.
            CountDownTimer countDownTimer = null;
            String resultMsg = "";

            @Override
            public void onShow() {
                if (response.getCallbackStub() != null) {
                    try {
                        // The show event reaches the stub as onSkip.
                        response.getCallbackStub().onSkip(response.getAdvert(), response.getMaterial());
                    } catch (Exception e) {

                    }
                }
            }

            @Override
            public void onClick() {
                if (response.getCallbackStub() != null) {
                    try {
                        // The click event reaches the stub as onComplete.
                        response.getCallbackStub().onComplete(response.getAdvert(), response.getMaterial());
                    } catch (Exception e) {

                    }
                }

            }

            @Override
            public void onError(String reason) {
                if (response.getCallbackStub() != null) {
                    try {
                        // The error event reaches the stub as onClose, carrying the reason.
                        response.getCallbackStub().onClose(response.getAdvert(), response.getMaterial(), reason);
                    } catch (Exception e) {

                    }
                }
            }

            @Override
            public void onClose(String reason) {
                if (response.getCallbackStub() != null) {
                    try {
                        // The close event reaches the stub as onFail, and a FAIL tracking item is
                        // then reported with the reason.
                        response.getCallbackStub().onFail(reason);
                    } catch (Exception e) {

                    }
                }
                EventReporter reporter = EventReporter.getInstance();
                // Book and chapter ids come from the slot's extras, which loadWithParams fills
                // through BuryUtils. Location, type and page ids come from the advert.
                AdItem failItem = new AdItem(AdvertBehavior.FAIL, response.getAdvert().getGroupId(), response.getAdvert().getId(), response.getAdvert().getThirdId(), BuryUtils.getBookId(response.getExtras()), BuryUtils.getChapterId(response.getExtras()),response.getAdvert().getLocationId(),response.getAdvert().getTypeId(), response.getAdvert().getPageId());
                failItem.setExtra(new FailParam(reason));
                reporter.addEvents(new TrackItem[]{failItem});
            }

            @Override
            public void onSkip() {
                if (response.getCallbackStub() != null) {
                    try {
                        // The stub receives markFinished, and a VISIT item is then reported.
                        response.getCallbackStub().markFinished(response.getAdvert(), response.getMaterial());
                    } catch (Exception e) {

                    }

                }
                EventReporter.getInstance().addEvents(new AdItem(AdvertBehavior.VISIT, response.getAdvert().getGroupId(), response.getAdvert().getId(), response.getAdvert().getThirdId(), BuryUtils.getBookId(response.getExtras()), BuryUtils.getChapterId(response.getExtras()),response.getAdvert().getLocationId(),response.getAdvert().getTypeId(), response.getAdvert().getPageId()));
                //激励视频展示 10 秒后，未点击时每 5 秒提示一次
                if (response.getAdType() != null && response.getAdType() == AdType.INSPIRE_VIDEO) {
                    // For rewarded videos, a reminder starts 10 seconds after this event. The
                    // Handler is built on the calling thread's looper, so this event must arrive
                    // on a thread that has one.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // A timer left from an earlier call is cancelled first, so a repeated
                            // event never runs two reminder loops.
                            if (countDownTimer != null) {
                                countDownTimer.cancel();
                            }
                            // Ticks every 5 seconds for 50 seconds. Each tick shows a centered
                            // toast only while the app is alive and no click has been seen.
                            countDownTimer = new CountDownTimer(50000, 5000) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    if (ApkUtils.isAlive(AppUtil.INSTANCE.getAppContext())) {
                                        if(!clicked){
                                            ToastUtil.INSTANCE.showCentered(AppUtil.INSTANCE.getAppContext().getString(R.string.click_inspire_video_ad_tip));
                                        }
                                    }
                                }

                                @Override
                                public void onFinish() {


                                }
                            };
                            countDownTimer.start();
                        }
                    }, 10000);
                }
            }

            @Override
            public void markFinished() {
                // The base markFinished runs before the stub's onLoad and the LOAD report.
                // notifyResult checks isFinished on this callback to replay onLoad for cached
                // slots.
                super.markFinished();
                if (response.getCallbackStub() != null) {
                    try {
                        response.getCallbackStub().onLoad(response.getAdvert(), response.getMaterial());
                    } catch (Exception e) {

                    }
                }
                EventReporter.getInstance().addEvents(new AdItem(AdvertBehavior.LOAD, response.getAdvert(), response.getExtras()));

            }

            @Override
            public void onComplete() {
                if (response.getCallbackStub() != null) {
                    try {
                        // The stub receives onComplete on every call, including repeats that are
                        // not tracked below.
                        response.getCallbackStub().onComplete(response.getAdvert(), response.getMaterial());
                    } catch (Exception e) {

                    }
                }

                // A rewarded video that was already clicked returns here, so only its first click
                // is reported. For other ad types, every onComplete reports a CLICK.
                if( response.getAdType()!=null && response.getAdType() == AdType.INSPIRE_VIDEO && clicked){
                    return;
                }

                clicked = true;
                EventReporter.getInstance().addEvents(new AdItem(AdvertBehavior.CLICK, response.getAdvert().getGroupId(), response.getAdvert().getId(), response.getAdvert().getThirdId(), BuryUtils.getBookId(response.getExtras()), BuryUtils.getChapterId(response.getExtras()),response.getAdvert().getLocationId(),response.getAdvert().getTypeId(), response.getAdvert().getPageId()));

            }

            @Override
            public void onExpose() {
                // For rewarded and full-screen videos with a stored result, the stub first gets
                // onError with the stored validity, the message and a fixed label. Unlike the
                // other stub calls, this one is not inside a try block.
                if( response.getCallbackStub()!=null ){
                    if(resultReady)
                    if(response.getAdType()!=null && (response.getAdType() == AdType.INSPIRE_VIDEO || response.getAdType() == AdType.FULL_VIDEO)){
                        response.getCallbackStub().onError(response.getAdvert(),response.getMaterial(),resultValidity,resultMsg,"激励视频奖励");
                    }
                }
                if (response.getCallbackStub() != null) {
                    try {
                        response.getCallbackStub().onClick(response.getAdvert(), response.getMaterial());
                    } catch (Exception e) {

                    }
                }
                // Ends the rewarded-video reminder once this event arrives.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer = null;
                }
            }

            @Override
            public void onDismiss() {
                if (response.getCallbackStub() != null) {
                    try {
                        // The dismiss event reaches the stub as onResult.
                        response.getCallbackStub().onResult(response.getAdvert(), response.getMaterial());
                    } catch (Exception e) {

                    }

                }
            }

            @Override
            public void onResult(boolean validity, String msg, String extra) {
                // The validity, message and ready flag are kept so onExpose can pass the result to
                // the stub after this event.
                resultValidity = validity;
                resultMsg = msg;
                resultReady = true;
                // Each result is also reported as a SUCCESS item, whatever its validity.
                EventReporter.getInstance().addEvents(new AdItem(AdvertBehavior.SUCCESS, response.getAdvert().getGroupId(), response.getAdvert().getId(), response.getAdvert().getThirdId(), BuryUtils.getBookId(response.getExtras()), BuryUtils.getChapterId(response.getExtras()),response.getAdvert().getLocationId(),response.getAdvert().getTypeId(), response.getAdvert().getPageId()));
            }

            @Override
            public void onFail(String reason) {
                if (response.getCallbackStub() != null) {
                    try {
                        // The fail event reaches the stub as onExpose, carrying the reason.
                        response.getCallbackStub().onExpose(response.getAdvert(), response.getMaterial(), reason);
                    } catch (Exception e) {

                    }
                }
            }
        });

        return response;
    }

    /**
     * 匹配收益体系
     */
    private AdSenseAchieve findAchieve(Advert ad) {
        // Uses the advert's own type id, which may differ from the AdInfo's type id that selected
        // it.
        AdStrategy strategy = loaders.get(ad.getTypeId());
        if (strategy == null) {
            return null;
        }
        AdSenseAchieve achieve = strategy.getAchieve(ad);
        if (achieve == null) {
            return null;
        }
        return achieve;
    }

    /**
     * Lazy, synchronized singleton. The loader map is created together with the first instance, so
     * registrations persist for the life of the process.
     */
    public synchronized static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
            instance.loaders = new HashMap<>();
        }
        return instance;
    }

    /**
     * 从缓存中获取响应
     */
    private void notifyResult(@NonNull AdSense slot, Map<String, Object> extra, @NonNull AdRequestListener listener) {
        // Takes a slot from the cache. Both callers check that the count is above zero first.
        AdSlot adResp = AdCache.getInstance().pollSlot(slot);
        // The caller's extras replace those stored when the slot was cached, so tracking reflects
        // the current book and chapter.
        adResp.setExtras(extra);
        if (adResp.getContainer() != null) {
            // Observes the container's lifecycle before the slot reaches the listener.
            ContextLifeObs.observe(adResp.getContainer());
        }
        listener.onResult(adResp);
        // If the ad finished loading while it sat in the cache, the stub missed onLoad, so it is
        // replayed here after the listener has the slot.
        if (adResp.getCallbackStub() != null && adResp.getCallback() != null) {
            if (adResp.getCallback().isFinished()) {
                adResp.getCallbackStub().onLoad(adResp.getAdvert(), adResp.getMaterial());
            }
        }
        if (adResp.getCompleteListener() != null) {
            adResp.getCompleteListener().onComplete();
        }
    }

    /**
     * 请求广告位的广告信息
     */
    public void load(AdSense slot, AdLoadListener listener) {
        // Passes -1 for book, chapter and the extra value.
        requestAd(slot, -1, -1, -1, listener);
    }

    /**
     * 请求广告数据，返回 AdInfo 详细内容
     *
     * @param slot     广告位
     * @param channel  书籍 ID
     * @param chapter  章节 ID
     * @param listener 返回广告信息
     */
    public void requestAd(AdSense slot, long channel, long chapter, int specific, AdLoadListener listener) {

        // An app verify value of "0" turns every location off. Listeners get code -1000 and no
        // request is sent.
        if ("0".equals(CommonSettings.INSTANCE.getAppVerify())) {
            //建议直接判断 AdCode = -1000
            if (listener != null) {
                listener.onError(-1000, "广告位已关闭");
            }
            return;
        }

        AdRequests.INSTANCE.requestAdList(
                1,
                channel,
                chapter,
                specific,
                new Long[]{slot.getLocationId()},
                new AdDataCallback() {
                    @Override
                    public void onData(AdResponse data) {
                        List<Map<String, AdInfo>> temp = data.getData();
                        // Only the first map in the list is read, keyed by the location id as
                        // text: location 12 reads key "12". An empty list or a missing key gives
                        // the listener null.
                        AdInfo ad = (temp != null && !temp.isEmpty()) ? temp.get(0).get("" + slot.getLocationId()) : null;
                        if (listener != null) listener.onSuccess(ad);
                    }

                    @Override
                    public void onError(int code, String message) {
                        if (listener != null) listener.onError(code, message);
                    }
                });
    }


    /**
     * 获取广告 View
     */
    public void loadAd(Context context, AdSense slot, AdRequestListener listener) {
        // Passes no tracking extras, so book and chapter ids in events come only from BuryUtils
        // defaults.
        doLoad(context, slot, -1, -1, -1, null, listener);
    }

    /**
     * 获取广告 View
     *
     * @param slot     广告位
     * @param channel  书籍 id
     * @param chapter  章节 id
     * @param listener 返回广告 View
     */
    public void loadWithParams(Context context, AdSense slot, long channel, long chapter, int extra, AdRequestListener listener) {
        // The book and chapter ids are packed into the extras map, which travels with the slot
        // into tracking events.
        BuryUtils.BuryBuilder bp = BuryUtils.BuryBuilder.create();
        bp.withBookId(channel);
        bp.withChapterId(chapter);
        doLoad(context, slot, channel, chapter, extra, bp.getParams(), listener);
    }


    /**
     * 注册广告商
     */
    public AdManager registerLoaders(AdStrategy... loader) {
        // A later strategy with the same type id replaces the earlier one. Returns this so calls
        // can be chained.
        for (AdStrategy advertiser : loader) {
            loaders.put(advertiser.getAdvertiser().getTypeId(), advertiser);
        }
        return this;
    }

    /**
     * 使用 AdInfo 的数据，判断该广告是否可用。
     *
     * @param ad 广告 AdInfo
     * @return Boolean : true-可用, false-不可用
     */
    public boolean isAdAvailable(AdInfo ad) {
        // Returns true when a strategy exists for the type, selects an advert and supplies a
        // revenue implementation. A material is not needed.
        if (ad == null) return false;
        Advert advert = findAdvert(ad);
        if (advert == null) {
            return false;
        }
        AdSenseAchieve achieve = findAchieve(advert);
        if (achieve == null) {
            return false;
        }
        return true;
    }

    /**
     * 获取广告 View（实现）
     *
     * @param slot     广告位
     * @param channel  书籍 id
     * @param chapter  章节 id
     * @param extras   额外的埋点数据
     * @param listener 返回广告 View
     */
    public void doLoad(Context context, AdSense slot, long channel, long chapter, int extra, Map<String, Object> extras, AdRequestListener listener) {

        //当广告位声明了最大缓存数量时，就从缓存池中拿
        if (slot.getMaxCache() > 0) {
            // In the background, any cached slot is returned with no network request.
            if (!ApkUtils.isAppForeground(context)) {
                if (AdCache.getInstance().getCount(slot) > 0) {//如果有缓存，就直接给缓存中的广告。
                    if (listener != null) {
                        notifyResult(slot, extras, listener);
                    }
                    return;
                }
            }
            // With a full pool, a cached slot is delivered at once. A fresh request is still sent
            // unless the pool stays full after trimming, so the listener can receive onResult
            // twice. For example, with max 2 and count 2, one cached result arrives, then a new
            // one if trimming frees room.
            if (AdCache.getInstance().getCount(slot) >= slot.getMaxCache()) {
                if (listener != null) {
                    notifyResult(slot, extras, listener);
                }
                //缓存池满时，清理缓存。
                AdCache.getInstance().trim(slot);
                //清理后如果还是满的就不再请求广告，直接退。
                if (AdCache.getInstance().getCount(slot) >= slot.getMaxCache()) {
                    return;
                }
            }
        }


        requestAd(slot, channel, chapter, extra, new AdLoadListener() {
            @Override
            public void onSuccess(@Nullable AdInfo data) {
                // With a null listener nothing is built or cached, even for a cached location.
                if (listener != null) {
                    if (data != null) {
                        // Builds the view, stamps it with the current time and hands it to the
                        // listener before caching. A null result is still passed to onResult.
                        AdSlot resp = buildResponse(context, data, extras);
                        if (resp != null) {
                            resp.setTimestamp(System.currentTimeMillis());
                        }
                        listener.onResult(resp);
                        if (resp != null && slot.getMaxCache() > 0) {
                            // Only non-null slots for cached locations enter the pool. The same
                            // slot object has already gone to the listener.
                            AdCache.getInstance().put(context, slot, resp);
                        }
                    } else {
                        EventReporter reporter = EventReporter.getInstance();
                        // When no AdInfo matches the location, a FAIL item is reported with third
                        // id "-1": the book id goes in the channel field and the chapter id in the
                        // slot field.
                        AdItem failItem = new AdItem();
                        failItem.setBehavior(AdvertBehavior.FAIL);
                        failItem.setChannelId(channel);
                        failItem.setThirdId("-1");
                        failItem.setSlotId(chapter);
                        failItem.setLocationId(slot.getLocationId());
                        failItem.setExtra(new FailParam("未匹配到广告商或未配置广告实现", 1));
                        reporter.addEvents(new TrackItem[]{failItem});
                        listener.onResult(null);
                    }
                }

            }

            @Override
            public void onError(int code, String msg) {
                // Request errors are reported as FAIL with the server message before the
                // listener's onError runs. Unlike onSuccess, this runs even with a null listener.
                EventReporter reporter = EventReporter.getInstance();
                AdItem failItem = new AdItem();
                failItem.setBehavior(AdvertBehavior.FAIL);
                failItem.setChannelId(channel);
                failItem.setSlotId(chapter);
                failItem.setThirdId("-1");
                failItem.setLocationId(slot.getLocationId());
                failItem.setExtra(new FailParam(msg, 1));
                reporter.addEvents(new TrackItem[]{failItem});
                if (listener != null) {
                    listener.onError(code, msg);
                }
            }
        });
    }

    /**
     * 从广告策略中找出收益策略
     */
    public synchronized AdSlot buildResponse(Context context, AdInfo data, Map<String, Object> extras) {
        // Synchronized, so shared strategy selection runs for one caller at a time. An advert and
        // a revenue implementation are required; otherwise null is returned.
        Advert ad = findAdvert(data);

        if (ad == null) {
            return null;
        }

        AdSenseAchieve achieve = findAchieve(ad);

        if (achieve == null) {
            return null;
        }

        AdvertMaterial material = findMaterial(data);

        AdSlot response = new AdSlot();
        response.setAdvert(ad);
        response.setMaterial(material);
        response.setExtras(extras);

        // The callback is bound before prepareAdView, so views built by the revenue implementation
        // already have it.
        response = bindCallback(response);
        response = achieve.prepareAdView(context, response);
        // prepareAdView may return null. The refresh ratio is set only on a real slot.
        if (response != null) {
            response.setScale(achieve.getRefreshRatio());
        }
        return response;
    }

    /**
     * 广告信息请求回调
     */
    public static abstract class AdLoadListener {
        /**
         * 广告数据返回
         */
        abstract public void onSuccess(@Nullable AdInfo data);

        /**
         * 广告信息请求错误
         */
        abstract public void onError(int code, String msg);
    }

    /**
     * 广告视图请求回调
     */
    public static abstract class AdRequestListener {
        /**
         * 广告数据返回
         */
        abstract public void onResult(@Nullable AdSlot data);

        /**
         * 广告信息请求错误
         */
        public void onError(int code, String msg) {

        }
    }

    /**
     * 广告数据请求回调
     */
    public interface AdDataCallback {
        /**
         * 广告数据返回
         */
        void onData(AdResponse data);

        /**
         * 广告信息请求错误
         */
        void onError(int code, String msg);
    }
}
