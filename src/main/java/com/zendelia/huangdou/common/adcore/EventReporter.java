/*
 * Batches analytics events on a background thread and uploads them as JSON arrays. Callers on any
 * thread enqueue TrackItem objects through addEvent or addEvents. The single thread started by
 * getInstance takes them one at a time, turns each into a JSON object with packEvent and appends
 * it to the current batch. The batch is sent through AdRequests once it holds 20 events or 5
 * seconds have passed since the last upload, checked before each blocking take. A timer enqueues a
 * bare TrackItem every 5 seconds so the loop wakes to run that check even when no real events
 * arrive, and packEvent drops these.
 */
package com.zendelia.huangdou.common.adcore;

import androidx.annotation.NonNull;

import com.zendelia.huangdou.common.burytask.event.BannerItem;
import com.zendelia.huangdou.common.burytask.event.ChannelItem;
import com.zendelia.huangdou.common.burytask.event.ChapterItem;
import com.zendelia.huangdou.common.burytask.event.CardItem;
import com.zendelia.huangdou.common.burytask.event.ReadPageItem;
import com.zendelia.huangdou.common.burytask.event.PageItem;
import com.zendelia.huangdou.common.burytask.event.TrackItem;
import com.zendelia.huangdou.common.burytask.event.AdItem;
import com.zendelia.huangdou.common.burytask.event.PageStayEvent;
import com.zendelia.huangdou.common.burytask.event.ButtonClickEvent;
import com.zendelia.huangdou.common.ads.AdRequests;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.json.JSONArray;
import org.json.JSONObject;

public class EventReporter extends Thread {

    /**
     * Created and started once, under the class lock, in getInstance.
     */
    private static EventReporter instance;

    /**
     * Starting at zero makes the first non-empty batch count as overdue, so the first packed event
     * is uploaded on the next loop pass without waiting.
     */
    private long lastFlushTime = 0;
    //存储上报的事件
    private BlockingQueue<TrackItem> eventQueue = new LinkedBlockingQueue<>();

    private boolean running = true;

    /**
     * The timer field is initialised before this constructor body runs, even though it is declared
     * at the end of the class, so it can be scheduled here; the first wake-up comes 5 seconds
     * after construction.
     */
    private EventReporter(){

        // A plain TrackItem every 5s wakes the loop so pending events get flushed
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                addEvents(new TrackItem());
            }
        },5000,5000);
    }

    private void upload(@NonNull JSONArray param)
    {
        AdRequests.INSTANCE.uploadCounts(param);
    }

    /**
     * Dispatch uses exact class equality, so a subclass of one of the listed types matches no
     * branch and yields an object holding only "code". Each known type writes its own "data" key
     * set; for example PageStayEvent stores its start and end times under "bookId" and "chapterId"
     * and its duration under "interval".
     */
    private void packEvent(@NonNull TrackItem trackItem, @NonNull final JSONArray jsonArray) throws Exception
    {
        Class<? extends TrackItem> cls = trackItem.getClass();
        // Bare TrackItems are the timer's wake-ups; returning here keeps them out of the batch.
        if(cls == TrackItem.class)
            return;
        JSONObject eventObj = new JSONObject();
        eventObj.put("code",trackItem.getType());
        if(cls == BannerItem.class)
        {
            BannerItem bannerItem = (BannerItem)trackItem;
            eventObj.put("data",new JSONObject()
                    .put("bookId",bannerItem.getGroupId())
                    .put("chapterId",bannerItem.getPageId())
                    .put("bannerId",bannerItem.getId())
                    .put("behavior",bannerItem.getBehavior().getBehavior())
                    .put("params",bannerItem.toExtraJson()));
        }
        if(cls == ChannelItem.class)
        {
            ChannelItem channelItem = (ChannelItem)trackItem;
            eventObj.put("data",new JSONObject()
                    .put("bookId",channelItem.getGroupId())
                    .put("chapterId",channelItem.getId())
                     .put("behavior",channelItem.getBehavior().getBehavior()));
        }
        if(cls == ChapterItem.class)
        {
            ChapterItem chapterItem = (ChapterItem)trackItem;
            eventObj.put("data",new JSONObject()
                    .put("bookId",chapterItem.getGroupId())
                    .put("chapterId",chapterItem.getId())
                    .put("moreRead",chapterItem.getState())
                    .put("behavior",chapterItem.getBehavior().getBehavior()));
        }
        if(cls == PageItem.class)
        {
            PageItem page = (PageItem)trackItem;
            eventObj.put("data",new JSONObject()
                    .put("page",page.getForm().getPageName())
                    .put("bookId",page.getId())
                    .put("behavior",page.getBehavior().getBehavior())
                    .put("params",page.toExtraJson()));
        }

        if(cls == AdItem.class)
        {
            AdItem adItem = (AdItem)trackItem;
            eventObj.put("data",new JSONObject()
                    .put("behavior",adItem.getBehavior().getBehavior())
                    .put("groupId",adItem.getGroupId())
                    .put("advertId",adItem.getId())
                    .put("thirdId",adItem.getThirdId())
                    .put("bookId",adItem.getChannelId())
                    .put("chapterId",adItem.getSlotId())
                    .put("locationId",adItem.getLocationId())
                    .put("typeId",adItem.getTypeId())
                    .put("pageId",adItem.getPageId())
                    .put("params",adItem.toExtraJson()));
        }

        if(cls == ButtonClickEvent.class)
        {
            ButtonClickEvent btnItem = (ButtonClickEvent)trackItem;

            eventObj.put("data",new JSONObject()
                    .put("behavior",btnItem.getBehavior().getBehavior())
                    .put("buttonCode",btnItem.getButton().getButtonCode())
                    .put("params",btnItem.getParams()));
        }
        if(cls == CardItem.class)
        {
            CardItem cardItem = (CardItem)trackItem;
            eventObj.put("data",new JSONObject()
                    .put("behavior",cardItem.getBehavior().getBehavior())
                    .put("bookId",cardItem.getGroupId())
                    .put("cardId",cardItem.getId())
                    .put("params",cardItem.toExtraJson()));
        }
        if(cls == PageStayEvent.class)
        {
            PageStayEvent pageStayEvent = (PageStayEvent)trackItem;
            eventObj.put("data",new JSONObject()
                    .put("page",pageStayEvent.getPageForm().getPageName())
                    .put("bookId",pageStayEvent.getStartTime())
                    .put("chapterId",pageStayEvent.getEndTime())
                    .put("interval",pageStayEvent.getDuration())
                    .put("params",pageStayEvent.toJson()));
        }
        if(cls == ReadPageItem.class)
        {
            ReadPageItem page = (ReadPageItem)trackItem;
            eventObj.put("data",new JSONObject()
                    .put("bookId",page.getGroupId())
                    .put("chapterId",page.getId())
                    .put("behavior",page.getBehavior().getBehavior())
                    .put("page",page.getIndex())
                    .put("timestamp",page.getPages())
                    .put("params",page.toExtraJson()));
        }
        // Reached only if every put above succeeded, so a getter that throws leaves the batch
        // unchanged.
        jsonArray.put(eventObj);
    }

    /**
     * Synchronized so concurrent first callers cannot create and start two reporter threads.
     */
    public static synchronized EventReporter getInstance() {
        if (instance == null) {
            instance = new EventReporter();
            instance.start();
        }
        return instance;
    }


    @Override
    public void run() {
        super.run();
        // The batch is declared outside the try, so events packed before an exception stay in it
        // and are still sent later.
        JSONArray jsonArray = null;
        while (running)
        {
            try {
                if(jsonArray == null)
                {
                    jsonArray = new JSONArray();
                }
                else if(jsonArray.length() > 0)
                {
                    // The check runs before each take and each pass adds at most one event, so a
                    // batch never exceeds 20. Example: with lastFlushTime at 10000 and 3 events
                    // packed, a wake-up at 15000 gives 15000 - 10000 >= 5000 and uploads those 3.
                    if(jsonArray.length() == 20 || System.currentTimeMillis() - lastFlushTime >= 5000)
                    {
                        upload(jsonArray);
                        lastFlushTime = System.currentTimeMillis();
                        // A fresh array replaces the one just handed to upload, so the sent array
                        // is not appended to again.
                        jsonArray = new JSONArray();
                    }
                }
                // Blocks until something is queued; the timer's entries bound the wait to about 5
                // seconds.
                TrackItem event = eventQueue.take();
                packEvent(event,jsonArray);
            }
            catch (Exception e) {
                // A failure in packing or uploading is printed and the loop keeps running.
                e.printStackTrace();
            }
        }
    }

    public void addEvents(TrackItem... events)
    {
        for(TrackItem event : events)
        {
            // Offer on an unbounded LinkedBlockingQueue does not block, so callers return at once.
            eventQueue.offer(event);
        }
    }

    public void addEvent(TrackItem event)
    {
        addEvents(event);
    }

    /**
     * Runs the wake-up task on the Timer's own background thread, separate from this reporter
     * thread.
     */
    private Timer timer = new Timer();
}
