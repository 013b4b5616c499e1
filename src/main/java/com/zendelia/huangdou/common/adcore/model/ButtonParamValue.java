/*
 * Records a book id with an optional charpter and star as an event parameter.
 */
package com.zendelia.huangdou.common.adcore.model;

public class ButtonParamValue implements EventParam {


    private long bookId;

    private int charpter;

    private int star;


    public ButtonParamValue(long bookId, int charpter,int star) {
        this.bookId = bookId;
        this.charpter = charpter;
        this.star = star;
    }

    /**
     * The shorter constructors leave the omitted int fields at 0, so 0 also stands for a value
     * that was not given.
     */
    public ButtonParamValue(long bookId, int charpter) {
        this.bookId = bookId;
        this.charpter = charpter;
    }

    public ButtonParamValue(long bookId) {
        this.bookId = bookId;
    }
}
