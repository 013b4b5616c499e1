/*
 * Tracks which pages are open as a stack of PageVisit entries and turns page changes into events
 * for EventReporter. Entering a page appends a visit unless the top entry has the same page name.
 * It then reports a visit event for the new page and a stay event, capped at 10 s, for the page
 * below it. Leaving a page drops it only when it is on top, and restarts the timing of the page
 * beneath. A background Timer thread reads the same list every second and reports the top page's
 * stay time in 10 s chunks.
 */
package com.zendelia.huangdou.common.burytask.track.pagetrack;

import android.util.Log;

import com.zendelia.huangdou.common.burytask.behavior.PageBehavior;
import com.zendelia.huangdou.common.burytask.page.PageForm;
import com.zendelia.huangdou.common.adcore.EventReporter;
import com.zendelia.huangdou.common.burytask.event.PageItem;
import com.zendelia.huangdou.common.burytask.event.PageStayEvent;
import com.zendelia.huangdou.common.adcore.model.LinkHolder;
import com.zendelia.huangdou.common.adcore.model.LinkParam;
import com.zendelia.lib.core.common.util.ApkUtils;
import com.zendelia.lib.core.common.util.AppUtil;
import com.zendelia.lib.core.common.util.DateUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class PageTracker {
    /**
     * Created lazily by getInstance with no locking, so one instance per class loader is expected.
     */
    private static PageTracker instance;

    /**
     * Ordered oldest to newest, and the last element is the page currently shown. It is read by
     * the timer thread as well as by callers.
     */
    private List<PageVisit> visits = new ArrayList<>();

    private Timer timer;

    private PageTracker() {
        timer = new Timer();
        // Every second: while the app is visible and unlocked, report the top page's stay time in 10 s chunks
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if(visits.size()==0){
                    return;
                }
                try {
                    // Only the top visit accumulates stay time; pages underneath are not timed.
                    final PageVisit visit = visits.get(visits.size() - 1);
                    if (!ApkUtils.isAppVisible(AppUtil.INSTANCE.getAppContext()) || !ApkUtils.isScreenOn(AppUtil.INSTANCE.getAppContext()) || ApkUtils.isKeyguardLocked(AppUtil.INSTANCE.getAppContext())) {
                        // Resetting the start while the app is hidden, the screen is off or the
                        // keyguard is locked means that time is never counted toward a chunk.
                        visit.setStartTime(System.currentTimeMillis());
                        return;
                     }
                    // For example, a start at 0 ms gives a report at the tick where 10000 ms have
                    // passed, and the start then moves to that tick so the next chunk begins
                    // fresh.
                    if(System.currentTimeMillis() - visit.getStartTime() >= 10000){
                        PageStayEvent stayEvent = new PageStayEvent(visit.getForm(), visit.getDuration(), visit.getEndTime(), 10000);
                        stayEvent.setParam(new LinkParam(visit.getUrl()));
                        EventReporter.getInstance().addEvents(stayEvent);
                        Log.d("--上报页面显示时间=>", "pageCode:" + visit.getForm().getPageName() + " start_time:" + DateUtils.format(visit.getStartTime(), DateUtils.dateTimePattern)+ " end_time:" + DateUtils.format(System.currentTimeMillis(), DateUtils.dateTimePattern));
                        visit.setStartTime(System.currentTimeMillis());
                    }
                } catch (Exception e) {
                }
            }
        }, 0, 1000);
    }

    public static PageTracker getInstance() {
        if (null == instance) {
            instance = new PageTracker();
        }
        return instance;
    }

    /**
     * A null visit is ignored.
     */
    private void addVisit(PageVisit pageVisit) {
        if (null == pageVisit) {
            return;
        }
        if (visits.size() > 0) {
            // Equality is by page name only, so re-entering the page already on top neither pushes
            // a duplicate nor emits events.
            if (visits.get(visits.size() - 1).equals(pageVisit)) {
                return;
            }
        }
        pageVisit.setStartTime(System.currentTimeMillis());
        visits.add(pageVisit);
        // This equals size - 1, because the just-appended visit matches itself and no later entry
        // exists.
        int idx = visits.lastIndexOf(pageVisit);
        if (visits.size() > 1) {
            PageVisit last = visits.get(idx - 1);
            PageVisit dest = visits.get(idx);
            PageItem pageItem = new PageItem(dest.getForm(),PageBehavior.VISIT, dest.getDuration());
            // The previous page's name is attached as the link source of the new page's visit
            // event.
            pageItem.setExtra(new LinkHolder(last.getForm().getPageName(), dest.getStartTime(), dest.getReferrer(),dest.getUrl()));
            EventReporter.getInstance().addEvents(pageItem);
            long duration = System.currentTimeMillis() - last.getStartTime();
            // The previous page's stay is capped: 25000 ms on it reports 10000, while 4000 ms
            // reports 4000.
            PageStayEvent stayEvent = new PageStayEvent(last.getForm(), last.getDuration(), last.getEndTime(), duration > 10000 ?  10000 : duration);
            stayEvent.setParam(new LinkParam(last.getUrl()));
            EventReporter.getInstance().addEvents(stayEvent);
        }
    }

    /**
     * A null visit is ignored.
     */
    private void removeVisit(PageVisit pageVisit) {
        if (null == pageVisit) {
            return;
        }
        // Acts only when the last entry with this page name is the top of the list; leaving a page
        // that is not on top changes nothing.
        if (visits.lastIndexOf(pageVisit) == (visits.size() - 1)){
            visits.remove(pageVisit);
            if (visits.size() > 0) {
                // The page that becomes visible starts a fresh stay period, so time spent under
                // the removed page is not counted.
                visits.get(visits.size() - 1).setStartTime(System.currentTimeMillis());
            }
        }
    }

    public void onPageEnter(PageForm pageForm) {
        addVisit(new PageVisit(pageForm));
    }

    public void enterVisit(PageVisit pageVisit) {
        addVisit(pageVisit);
    }

    public void leaveVisit(PageVisit pageVisit) {
        removeVisit(pageVisit);
    }

    public void onPageLeave(PageForm pageForm) {
        removeVisit(new PageVisit(pageForm));
    }
}
