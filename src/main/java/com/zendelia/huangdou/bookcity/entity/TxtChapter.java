/*
 * Mutable chapter record holding book and chapter ids, link, title, chapter number, start and end
 * positions, and a read flag that defaults to false. Only some fields have getters and setters,
 * while all fields are public. toString shows only the title, start and end.
 */
package com.zendelia.huangdou.bookcity.entity;

public class TxtChapter {
    public String bookId;
    public String chapterId;
    public String link;
    public String title;
    public String chapterNo;
    public long start;
    public long end;
    /**
     * A boxed Boolean, so it can still be set to null despite the false default.
     */
    public Boolean canRead = false;

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getStart() {
        return start;
    }

    public void setStart(long start) {
        this.start = start;
    }

    public long getEnd() {
        return end;
    }

    public void setEnd(long end) {
        this.end = end;
    }

    @Override
    public String toString() {
        return "TxtChapter{" +
                "title='" + title + '\'' +
                ", start=" + start +
                ", end=" + end +
                '}';
    }
}
