/*
 * Holds one page visit: the page form plus optional referrer, url, book id and duration, and the
 * start time that PageTracker resets as it measures stay periods. The setters for url, book id,
 * referrer and duration return this, so they can be chained. Identity is defined by page name
 * alone, which is what PageTracker relies on to find and deduplicate visits.
 */
package com.zendelia.huangdou.common.burytask.track.pagetrack;

import com.zendelia.huangdou.common.burytask.page.PageForm;

import java.util.Objects;

public class PageVisit {

    private PageForm form;
    private String referrer;
    private long startTime;
    private long endTime;
    /**
     * -1 stands for a duration that has not been set.
     */
    private long duration = -1;
    private String url;
    private long bookId;

    public PageVisit(PageForm form) {
        this.form = form;
        // Starts as an empty string rather than null.
        this.referrer = "";
    }
    public PageVisit setUrl(String url){
        this.url =stripQuery(url);
        return this;
    }

    private String stripQuery(String url) {
        // url must be non-null; indexOf would throw otherwise.
        int idx = url.indexOf("?");
        return idx >= 0 ? url.substring(0, idx) : url;
    }
    public PageVisit setBookId(long bookId){
        this.bookId = bookId;
        return this;
    }
    public PageVisit setReferrer(String referrer){
        this.referrer = referrer;
        return this;
    }

    // Two visits are equal when they refer to the same page name
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (null == o || o.getClass() != PageVisit.class) {
            return false;
        }
        PageVisit pageVisit = (PageVisit) o;
        // Url, referrer, book id and times are ignored here, so two visits to the same page with
        // different urls compare equal.
        return this.form.getPageName().equals(pageVisit.form.getPageName());
    }

    @Override
    public int hashCode() {
        // Hashes the same single field that equals compares, which keeps the two consistent.
        return Objects.hash(form.getPageName());
    }

    public PageForm getForm() {
        return form;
    }

    public String getReferrer() {
        return referrer;
    }
    public String getUrl() {
        return url;
    }


    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long currentTimeMillis) {
        this.startTime = currentTimeMillis;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getDuration() {
        return duration;
    }


    public PageVisit setDuration(long duration) {
        this.duration = duration;
        return this;
    }
}
