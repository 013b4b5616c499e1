/*
 * Holds one reader page, either titled text lines or an insert page carrying ad data, and compares
 * and hashes pages only by the string form of their lines.
 */
package com.zendelia.huangdou.bookcity.entity;

import com.zendelia.huangdou.bookcity.widegt.ad.AdSpace;
import com.zendelia.huangdou.common.entity.ChapterEndInsertPageEntity;

import java.util.List;
import java.util.Objects;

public class BookPage {
    public String title;
    public List<String> lines;
    public int position;
    public int titleLines; // 当前页面的标题占行数
    public boolean isCurPageFirstLine; // 是不是章节第一页

    public boolean isInsertPage; // 是否是插页
    public InsertPageType insertPageType; // 插页广告类型
    public AdSpace adSpace; //插屏广告
    public ChapterEndInsertPageEntity chapterEndInsertPageEntity;

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        BookPage other = (BookPage) obj;
        // A page without lines equals only itself, through the identity check above.
        if(other.lines==null){
            return false;
        }
        if (lines == null) {
            return false;
        } else return lines.toString().equals(other.lines.toString());
    }

    @Override
    public int hashCode() {
        // Requires non-null lines, and hashes the same string that equals compares.
        return Objects.hash(lines.toString());
    }

}
