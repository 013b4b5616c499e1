/*
 * Pairs an index with an optional book id as an event parameter.
 */
package com.zendelia.huangdou.common.adcore.model;

public class BookIndexParam implements EventParam{
    public BookIndexParam(int index) {
        this.index = index;
    }
    public int index;
    private long bookId;

    /**
     * Returns this so the id can be chained onto the constructor; otherwise bookId stays 0.
     */
    public BookIndexParam setBookId(long bookId) {
        this.bookId = bookId;
        return this;
    }
}
