/*
 * Lays a chapter's text out into BookPage lists sized for the view and decides which page is shown
 * and which one a turn leads to. openChapter, reloadChapter and every size or style change end in
 * layoutChapter, which asks chapterText for the text, adds ad slots and insert pages, and records
 * the current chapter's status. For a turn, hasNext or hasPrev picks the neighbouring page, laying
 * out the adjacent chapter lazily into nextPages or prevPages, draws it into the view's next
 * bitmap and keeps it as pending; loadNextChapter then makes it current. Every relayout drops the
 * neighbour lists and the pending page, so a turn prepared before one ends with no page change.
 */
package com.zendelia.huangdou.bookcity.widegt.page;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.TypedValue;

import com.zendelia.huangdou.bookcity.entity.BookPage;
import com.zendelia.huangdou.bookcity.entity.CollBookBean;
import com.zendelia.huangdou.bookcity.entity.InsertPageType;
import com.zendelia.huangdou.bookcity.entity.TxtChapter;
import com.zendelia.huangdou.bookcity.widegt.ad.AdSpace;
import com.zendelia.huangdou.common.db.MyDatabase;
import com.zendelia.huangdou.common.entity.ChapterEndInsertPageEntity;
import com.zendelia.huangdou.common.tool.ReadSettingsCache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 页面加载器：lays a chapter's text out into pages by the current font size and line space, keeps
 * the current chapter and page, prepares the page before or after it for a turn, places the insert
 * pages (book start, chapter end, book end, ...) and the in-text ad pages, and draws a page onto
 * the PageView's bitmaps. Where a chapter's text comes from is the subclass's part.
 */
public abstract class PageLoader {
    /** The page on screen. */
    public BookPage currentPage;
    /** The current chapter's pages; currentPage.position indexes it. */
    public List<BookPage> pages = new ArrayList<>();
    /** Index of the current chapter in the chapter list. */
    public int chapterIndex = 0;

    /** What the reader learns from the loader. */
    public interface OnPageChangeListener {
        /** Another chapter became current (opened or turned to). */
        void onChapterChange(int chapterIndex);

        /** The page on screen changed (also after a chapter change or a new layout). */
        void onPageChange(int position);
    }

    /**
     * Status of the current chapter only: LOADING while its text is missing or the view has no
     * size, FINISH once laid out, ERROR after a failed fetch, LOCKED when canRead is false;
     * hasNext will not leave a LOCKED chapter.
     */
    private static final int STATUS_LOADING = 0;
    private static final int STATUS_FINISH = 1;
    private static final int STATUS_ERROR = 2;
    private static final int STATUS_LOCKED = 3;

    protected final PageView pageView;
    protected final CollBookBean book;
    protected final Context context;
    private OnPageChangeListener listener;

    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint titlePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint tipPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private PageStyle pageStyle = PageStyle.BASIC;
    private PageMode pageMode = PageMode.COVER;

    /**
     * Zero until setViewSize; while zero, relayout does nothing and layoutChapter asks for no
     * text, so nothing is fetched before the size is known.
     */
    private int viewWidth;
    private int viewHeight;
    /**
     * Text size and extra space between lines, both in pixels; a text line takes textSize +
     * lineSpace.
     */
    private int textSize;
    private int lineSpace;
    private final int marginWidth;
    private final int tipHeight;
    private final int bottomAdHeight;
    private boolean bottomAd = false;
    private boolean adsShown = false;

    private int status = STATUS_LOADING;
    /** The page to show once the current chapter is laid out (a bookmark's, or the end after turning back). */
    private int wantedPos = 0;
    /** Pages of the chapters before and after the current one, laid out when first needed. */
    private List<BookPage> prevPages;
    /**
     * Both are dropped by every relayout and showChapter and when the neighbour's text arrives,
     * and loadNextChapter swaps them with pages.
     */
    private List<BookPage> nextPages;
    /** The page a running turn leads to, and the chapter (pages) it belongs to. */
    private BookPage pendingPage;
    private List<BookPage> pendingPages;
    private int pendingChapter;

    protected PageLoader(PageView pageView, CollBookBean book) {
        this.pageView = pageView;
        this.book = book;
        this.context = pageView.getContext();
        density = context.getResources().getDisplayMetrics().density;
        marginWidth = dp(16);
        tipHeight = dp(28);
        bottomAdHeight = dp(50);
        titlePaint.setTypeface(Typeface.DEFAULT_BOLD);
        tipPaint.setTextSize(dp(12));
        // setTextStyle calls relayout, which returns at once here because viewWidth is still 0.
        setTextStyle(dp(18), dp(10));
        // A blank status page, so currentPage is never null before a chapter opens.
        currentPage = statusPage(0);
    }

    /**
     * The text of a chapter, or null while it is being fetched; the subclass calls
     * {@link #onChapterLoaded} or {@link #onChapterFailed} when the fetch ends.
     */
    protected abstract String chapterText(TxtChapter chapter);

    private int dp(int value) {
        // Truncates: at density 2.75, 16dp gives 44px and 28dp gives 77px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        this.listener = listener;
    }

    public List<TxtChapter> getChapters() {
        return book.chapters;
    }

    public TxtChapter getCurrentChapter() {
        // null when the index is past the list, as with an empty chapter list.
        return chapterIndex < book.chapters.size() ? book.chapters.get(chapterIndex) : null;
    }

    // ---------------------------------------------------------------- sizes

    public void setViewSize(int w, int h) {
        viewWidth = w;
        viewHeight = h;
        pageView.setPageMode(pageMode);
        // A chapter opened before the size was known has only its loading page; relayout then goes
        // through reloadChapter, which keeps the wanted page and now fetches the text.
        relayout();
    }

    public float getDensity() {
        return density;
    }

    /** Height of the status bar (or notch) band above the page, as the reader set it on the view. */
    public float getStatusBarHeight() {
        return pageView.getTopMargin();
    }

    /** Where the text starts: under the status band and the chapter-title line. */
    public float getTopInset() {
        return getStatusBarHeight() + tipHeight;
    }

    /** Height of the band the bottom banner ad covers, 0 without one. */
    public float getPageHeight() {
        return bottomAd ? bottomAdHeight : 0;
    }

    /** Height left for the text between the title line and the page-number line. */
    public float getContentHeight() {
        // Example: viewHeight 2000, status band 80, tipHeight 77 and a 137px banner leave 2000 -
        // 157 - 77 - 137 = 1629px for text.
        return viewHeight - getTopInset() - tipHeight - getPageHeight();
    }

    public float getLineRatio() {
        // Example: textSize 49 and lineSpace 27 give 76 / 49 ≈ 1.55.
        return (textSize + lineSpace) / (float) textSize;
    }

    public boolean hasBottomAd() {
        return bottomAd;
    }

    /** Whether the bottom banner ad covers the foot of the page; the text makes room for it. */
    public void setBottomAd(boolean shown) {
        // Returns when unchanged, so repeated calls cost no layout.
        if (bottomAd == shown) return;
        bottomAd = shown;
        relayout();
    }

    /** Whether ad pages and the chapter-end ad go between the text (not in ad-free time). */
    public void setAdsShown(boolean shown) {
        if (adsShown == shown) return;
        adsShown = shown;
        relayout();
    }

    /** The band a scrolling turn leaves in place (the chapter-title line). */
    public int getScrollOffset() {
        return (int) getTopInset();
    }

    public int getPageCount() {
        return pages.size();
    }

    // ---------------------------------------------------------------- style

    public void setTextStyle(int textSizePx, int lineSpacePx) {
        textSize = textSizePx;
        lineSpace = lineSpacePx;
        textPaint.setTextSize(textSize);
        titlePaint.setTextSize(textSize * 1.25f);
        relayout();
    }

    public void setPageStyle(PageStyle style) {
        pageStyle = style;
        textPaint.setColor(style.getFontColor());
        titlePaint.setColor(style.getFontColor());
        tipPaint.setColor(style.getFontColor());
        tipPaint.setAlpha(160);
        pageView.setBgColor(style.getBgColor());
        redraw();
    }

    public void setPageMode(PageMode mode) {
        pageMode = mode;
        pageView.setPageMode(mode);
        redraw();
    }

    public int getBackgroundColor() {
        return pageStyle.getBgColor();
    }

    // ---------------------------------------------------------------- opening

    /** Opens the chapter at this index at its first page. */
    public void openChapter(int index) {
        openChapter(index, 0);
    }

    /** Opens the chapter at this index at this page (clamped to the chapter's pages). */
    public void openChapter(int index, int pagePos) {
        // With no chapters nothing opens and no listener is called.
        if (book.chapters.isEmpty()) return;
        // Clamped: index 50 in a 30-chapter book opens chapter 29, and -3 opens chapter 0.
        index = Math.max(0, Math.min(index, book.chapters.size() - 1));
        // The first open counts as a change even for index 0, because status is still LOADING from
        // the constructor.
        boolean changed = index != chapterIndex || status == STATUS_LOADING;
        chapterIndex = index;
        wantedPos = pagePos;
        showChapter();
        if (listener != null) {
            if (changed) listener.onChapterChange(chapterIndex);
            listener.onPageChange(currentPage.position);
        }
    }

    /** Lays the current chapter out again (its text arrived, it was unlocked), keeping the page. */
    public void reloadChapter() {
        // While the chapter is still loading, the wantedPos set by openChapter survives, so a
        // bookmark's page is shown once the text arrives.
        if (status == STATUS_FINISH) wantedPos = currentPage.position;
        showChapter();
        if (listener != null) listener.onPageChange(currentPage.position);
    }

    /** Lays the chapter out again after a change of size or style, keeping the share read. */
    private void relayout() {
        // Without a size or chapters there is nothing to lay out.
        if (viewWidth == 0 || book.chapters.isEmpty()) return;
        // A chapter not yet laid out has no page to keep, so it is opened afresh.
        if (status != STATUS_FINISH) {
            reloadChapter();
            return;
        }
        // Example: page 5 of 20 gives 0.25; if the new layout has 12 pages the reader lands on
        // page 3, and min clamps to the last page.
        float share = currentPage.position / (float) pages.size();
        // Neighbour layouts and any pending turn depended on the old size or style, so they are
        // dropped.
        prevPages = null;
        nextPages = null;
        pendingPage = null;
        pages = layoutChapter(chapterIndex);
        currentPage = pages.get(Math.min(pages.size() - 1, (int) (share * pages.size())));
        redraw();
        showPageViews();
        if (listener != null) listener.onPageChange(currentPage.position);
    }

    /** Lays out the current chapter and shows it at the wanted page. */
    private void showChapter() {
        prevPages = null;
        nextPages = null;
        pendingPage = null;
        pages = layoutChapter(chapterIndex);
        // The wanted page is used only once the text is laid out, and Integer.MAX_VALUE from
        // turning back clamps to the last page; full-page ad slots are then stepped over so a
        // chapter never opens on one unless it is the last page.
        int pos = status == STATUS_FINISH ? Math.max(0, Math.min(wantedPos, pages.size() - 1)) : 0;
        while (pos < pages.size() - 1 && pages.get(pos).adSpace == AdSpace.CONTENT_INSIDE_FULL) pos++;
        currentPage = pages.get(pos);
        // wantedPos is consumed only after a real layout; on a loading page it is kept for the
        // reload.
        if (status == STATUS_FINISH) wantedPos = 0;
        if (adsShown) pageView.requestAds();
        redraw();
        showPageViews();
    }

    /** Draws the current page again onto the page shown. */
    private void redraw() {
        if (pageView.isReady()) pageView.prepareNext(true);
    }

    /** Puts the current page's insert view or ad over the page, as the view does after a turn. */
    private void showPageViews() {
        if (!pageView.isReady()) return;
        pageView.clearViews();
        Bitmap bitmap = pageView.getBgBitmap();
        if (currentPage.adSpace == AdSpace.CONTENT_INSIDE_FULL) pageView.loadContentAd(bitmap);
        if (currentPage.adSpace == AdSpace.CONTENT_CHAPTER_END_PART) {
            pageView.loadChapterEndAd(bitmap, textBottom(currentPage) + getStatusBarHeight());
        }
        // Ordinary text pages stop here; only insert pages get an insert view.
        if (!currentPage.isInsertPage) return;
        switch (currentPage.insertPageType) {
            case BookStartView:
                pageView.showBookStart(bitmap);
                break;
            case ChapterEndView:
                pageView.showChapterEnd(bitmap);
                break;
            case BookEndView:
                pageView.showBookEnd(bitmap);
                break;
            case RankingView:
                pageView.showRanking(bitmap);
                break;
            case ForbidAdView:
                pageView.showForbidAd(bitmap);
                break;
            case AuthorRedPacketView:
                pageView.showAuthorRedPacket(bitmap);
                break;
            case HotSearchView:
                pageView.showHotSearch(bitmap);
                break;
        }
    }

    protected void onChapterLoaded(TxtChapter chapter) {
        int index = book.chapters.indexOf(chapter);
        if (index == chapterIndex) {
            if (status != STATUS_FINISH) reloadChapter();
        } else if (index == chapterIndex + 1) {
            nextPages = null;
        } else if (index == chapterIndex - 1) {
            prevPages = null;
        }
    }

    protected void onChapterFailed(TxtChapter chapter) {
        // Only the current chapter still waiting on its text turns into the error page;
        // drawContent shows the failure tip because status becomes ERROR.
        if (book.chapters.indexOf(chapter) == chapterIndex && status == STATUS_LOADING) {
            status = STATUS_ERROR;
            pages = Collections.singletonList(statusPage(0));
            currentPage = pages.get(0);
            redraw();
        }
    }

    // ---------------------------------------------------------------- turning

    public boolean hasNext() {
        BookPage next = null;
        List<BookPage> nextList = pages;
        int nextChapter = chapterIndex;
        int pos = currentPage.position + 1;
        // Steps forward over full-page ad slots with no ad loaded; example: at position 1 of
        // [text, text, ad, text] with no ad ready, the turn goes to position 3.
        while (pos < pages.size() && next == null) {
            BookPage candidate = pages.get(pos++);
            if (candidate.adSpace != AdSpace.CONTENT_INSIDE_FULL || adReady(candidate)) {
                next = candidate;
            }
        }
        if (next == null) {
            // Past the chapter's end there is no turn from the last chapter or from a locked one.
            if (chapterIndex + 1 >= book.chapters.size() || status == STATUS_LOCKED) return false;
            // The next chapter is laid out once and reused; its first page is taken as it is.
            if (nextPages == null) nextPages = layoutChapter(chapterIndex + 1);
            nextList = nextPages;
            nextChapter = chapterIndex + 1;
            next = nextPages.get(0);
        }
        return prepareTurn(next, nextList, nextChapter);
    }

    public boolean hasPrev() {
        BookPage prev = null;
        List<BookPage> prevList = pages;
        int prevChapter = chapterIndex;
        int pos = currentPage.position - 1;
        // Same stepping, backwards, over ad slots without a loaded ad.
        while (pos >= 0 && prev == null) {
            BookPage candidate = pages.get(pos--);
            if (candidate.adSpace != AdSpace.CONTENT_INSIDE_FULL || adReady(candidate)) {
                prev = candidate;
            }
        }
        if (prev == null) {
            if (chapterIndex == 0) return false;
            if (prevPages == null) prevPages = layoutChapter(chapterIndex - 1);
            prevList = prevPages;
            prevChapter = chapterIndex - 1;
            prev = prevPages.get(prevPages.size() - 1);
        }
        return prepareTurn(prev, prevList, prevChapter);
    }

    private boolean prepareTurn(BookPage page, List<BookPage> list, int chapter) {
        pendingPage = page;
        pendingPages = list;
        pendingChapter = chapter;
        // Drawn with the page's own list, so the footer shows the count and progress of the
        // chapter the page belongs to; the method returns true once a page is found.
        drawPage(pageView.getNextBitmap(), page, list);
        if (page.adSpace == AdSpace.CONTENT_CHAPTER_END_PART) {
            // the ad's place under the text is kept by the view for when the page is shown
            BookPage shown = currentPage;
            // currentPage is swapped only for the call and put back at once, so the page on screen
            // stays current until loadNextChapter.
            currentPage = page;
            pageView.loadChapterEndAd(pageView.getNextBitmap(), textBottom(page) + getStatusBarHeight());
            currentPage = shown;
        }
        return true;
    }

    /** Whether a full-page ad is loaded for this ad page; the view puts it over the page to come. */
    private boolean adReady(BookPage page) {
        // Checking has a side effect: the ad is loaded onto the next bitmap; currentPage is
        // swapped only for the call.
        BookPage shown = currentPage;
        currentPage = page;
        boolean ready = pageView.loadContentAd(pageView.getNextBitmap());
        currentPage = shown;
        return ready;
    }

    /**
     * A turn ended: the page it led to becomes current, and the chapter after it is fetched ahead.
     */
    public void loadNextChapter() {
        // No pending page means no turn was prepared, and nothing changes.
        if (pendingPage == null) return;
        BookPage page = pendingPage;
        pendingPage = null;
        if (pendingChapter != chapterIndex) {
            // Moving forward, the old chapter becomes prevPages and nextPages is emptied because
            // it is now pages; moving back mirrors this.
            if (pendingChapter > chapterIndex) {
                prevPages = pages;
                nextPages = null;
            } else {
                nextPages = pages;
                prevPages = null;
            }
            // A later reload lands on the first page after a forward turn and on the last page
            // after a backward one.
            wantedPos = pendingChapter > chapterIndex ? 0 : Integer.MAX_VALUE;
            chapterIndex = pendingChapter;
            pages = pendingPages;
            // layoutChapter set status only for the chapter that was current then, so it is worked
            // out again from the new list.
            status = statusOf(chapterIndex, pages);
            currentPage = page;
            if (listener != null) listener.onChapterChange(chapterIndex);
            // the text may have come while the turn ran, after the turn took the loading page
            if (status == STATUS_LOADING && chapterText(book.chapters.get(chapterIndex)) != null) reloadChapter();
        } else {
            currentPage = page;
        }
        if (chapterIndex + 1 < book.chapters.size() && book.chapters.get(chapterIndex + 1).canRead) {
            // The result is ignored: the call only gets the following readable chapter's text
            // cached or fetched before the reader reaches it.
            chapterText(book.chapters.get(chapterIndex + 1));
        }
        pageView.onPageChanged();
        if (listener != null) listener.onPageChange(currentPage.position);
    }

    /** Draws the current page onto the bitmap (unless a turn runs and this is no forced redraw). */
    public void setNextPage(Bitmap bitmap, boolean force) {
        // A null bitmap is skipped; during a turn only a forced call draws, so a running
        // animation's bitmaps are not overwritten.
        if (bitmap == null || (!force && pageView.isAnimating())) return;
        drawPage(bitmap, currentPage, pages);
        pageView.invalidate();
    }

    // ---------------------------------------------------------------- layout

    private int statusOf(int index, List<BookPage> list) {
        // A locked chapter is LOCKED whatever its pages.
        if (!book.chapters.get(index).canRead) return STATUS_LOCKED;
        BookPage first = list.get(0);
        boolean standIn = list.size() == 1 && !first.isInsertPage && first.adSpace == null && first.lines.isEmpty();
        return standIn ? STATUS_LOADING : STATUS_FINISH;
    }

    /** A page standing for a chapter that can't be shown yet (loading, failed or locked). */
    private BookPage statusPage(int titleLines) {
        BookPage page = new BookPage();
        page.title = "";
        page.lines = new ArrayList<>();
        page.titleLines = titleLines;
        page.position = 0;
        page.isCurPageFirstLine = true;
        return page;
    }

    /** The pages of a chapter; sets the status when it is the current one. */
    private List<BookPage> layoutChapter(int index) {
        TxtChapter chapter = book.chapters.get(index);
        List<BookPage> result = new ArrayList<>();
        int state;
        if (!chapter.canRead) {
            BookPage locked = statusPage(0);
            locked.title = chapter.title;
            // A locked chapter shows its title, broken into title lines, on its one page.
            locked.lines.addAll(titleLines(chapter.title));
            locked.titleLines = locked.lines.size();
            result.add(locked);
            state = STATUS_LOCKED;
        } else {
            String text = viewWidth == 0 ? null : chapterText(chapter);
            // A null text, from a fetch in progress or no view width, gives a single loading page
            // carrying the chapter title.
            if (text == null) {
                BookPage loading = statusPage(0);
                loading.title = chapter.title;
                result.add(loading);
                state = STATUS_LOADING;
            } else {
                result.addAll(layoutText(chapter.title, text));
                addInsertPages(result, index);
                state = STATUS_FINISH;
            }
        }
        // Positions are numbered after insert and ad pages are added, so position always indexes
        // the final list.
        for (int i = 0; i < result.size(); i++) result.get(i).position = i;
        // Laying out a neighbour never changes the status of the current chapter.
        if (index == chapterIndex) status = state;
        return result;
    }

    private List<String> titleLines(String title) {
        return breakLines(title == null ? "" : title, titlePaint);
    }

    private List<String> breakLines(String paragraph, TextPaint paint) {
        List<String> lines = new ArrayList<>();
        // A width of at least 1 and at least one character per line keep the loop moving even when
        // a glyph is wider than the space; example: a 1080px view, 44px margins and 49px glyphs
        // give 20 characters a line.
        int width = Math.max(1, viewWidth - marginWidth * 2);
        String rest = paragraph;
        while (!rest.isEmpty()) {
            int count = Math.max(1, paint.breakText(rest, true, width, null));
            lines.add(rest.substring(0, count));
            rest = rest.substring(count);
        }
        return lines;
    }

    /** The text pages of a chapter: the title on the first page, then the paragraphs line by line. */
    private List<BookPage> layoutText(String title, String text) {
        List<BookPage> result = new ArrayList<>();
        float height = getContentHeight();
        // Title lines use titlePaint's size (1.25 × textSize) plus lineSpace; text lines textSize
        // + lineSpace.
        float titleLineHeight = titlePaint.getTextSize() + lineSpace;
        float lineHeight = textSize + lineSpace;
        float paragraphSpace = lineSpace;
        List<String> lines = new ArrayList<>();
        int titleCount = 0;
        float used = 0;
        for (String line : titleLines(title)) {
            lines.add(line);
            used += titleLineHeight;
            titleCount++;
        }
        // Two paragraph spaces after the title, as drawContent and textBottom add after the last
        // title line.
        used += paragraphSpace * 2;
        String[] paragraphs = text.split("\n");
        for (String raw : paragraphs) {
            // Full-width spaces anywhere in the paragraph are removed, then two are put back in
            // front as the indent.
            String paragraph = raw.trim().replace("\u3000", "");
            if (paragraph.isEmpty()) continue;
            for (String line : breakLines("\u3000\u3000" + paragraph, textPaint)) {
                // A new page starts when the next line's glyph height no longer fits; the
                // !lines.isEmpty() test keeps at least one line on every page.
                if (used + textSize > height && !lines.isEmpty()) {
                    result.add(textPage(title, lines, titleCount, result.isEmpty()));
                    lines = new ArrayList<>();
                    titleCount = 0;
                    used = 0;
                }
                lines.add(line);
                used += lineHeight;
            }
            // a paragraph ends with its last line marked by a line break
            lines.set(lines.size() - 1, lines.get(lines.size() - 1) + "\n");
            // This gap pairs with the trailing "\n" set just above: drawContent and textBottom add
            // lineSpace after such a line.
            used += paragraphSpace;
        }
        // An empty text still gives one page carrying the title.
        if (!lines.isEmpty() || result.isEmpty()) result.add(textPage(title, lines, titleCount, result.isEmpty()));
        BookPage last = result.get(result.size() - 1);
        // The chapter-end ad goes on the last page only when more than 90dp is left under its
        // text.
        if (adsShown && height - (textBottom(last) - getTopInset()) > dp(90)) last.adSpace = AdSpace.CONTENT_CHAPTER_END_PART;
        if (adsShown) {
            // a full-page ad after every few text pages inside the chapter
            int every = ReadSettingsCache.INSTANCE.getSpaceNum();
            // Inserting from the end keeps lower indexes in place; with every 3 and pages 0..6, ad
            // slots go before pages 6 and 3, never before the first page.
            for (int i = result.size() - 1; i > 0; i--) {
                if (i % every == 0) result.add(i, adPage(title));
            }
        }
        return result;
    }

    private BookPage textPage(String title, List<String> lines, int titleCount, boolean first) {
        BookPage page = new BookPage();
        page.title = title;
        page.lines = lines;
        page.titleLines = titleCount;
        page.isCurPageFirstLine = first;
        return page;
    }

    private BookPage adPage(String title) {
        BookPage page = textPage(title, new ArrayList<>(), 0, false);
        page.adSpace = AdSpace.CONTENT_INSIDE_FULL;
        return page;
    }

    private BookPage insertPage(InsertPageType type) {
        BookPage page = textPage(book.title, new ArrayList<>(), 0, false);
        page.isInsertPage = true;
        page.insertPageType = type;
        return page;
    }

    /**
     * The book-start page before the first chapter; after a chapter its chapter-end page: the
     * book-end page after the last chapter, the author red packet where the remote config puts one
     * (Room chapter_end_insert_page_entity, by chapter number), else the chapter-end page with every
     * few chapters (ReadSettingsCache.spaceNum) a ranking, hot-search or ad-free page, picked by
     * their configured weights.
     */
    private void addInsertPages(List<BookPage> result, int index) {
        // Insert pages are added after the ad slots, so ad spacing ignores them; with no wanted
        // page the first chapter opens on the book-start page.
        if (index == 0) result.add(0, insertPage(InsertPageType.BookStartView));
        // The last chapter ends with the book-end page only, never a red packet or chapter-end
        // page.
        if (index == book.chapters.size() - 1) {
            result.add(insertPage(InsertPageType.BookEndView));
            return;
        }
        int chapterNo = chapterNo(book.chapters.get(index), index);
        // The database is queried on the calling thread during layout.
        ChapterEndInsertPageEntity packet = MyDatabase.getInstance(context).chapterEndInsertPageEntityDao().getEntity(chapterNo);
        if (packet != null) {
            BookPage page = insertPage(InsertPageType.AuthorRedPacketView);
            page.chapterEndInsertPageEntity = packet;
            result.add(page);
            return;
        }
        ReadSettingsCache cache = ReadSettingsCache.INSTANCE;
        int every = cache.getSpaceNum();
        // With every 5, chapters at index 4, 9, 14 and so on get a ranking, hot-search or ad-free
        // page; the rest get the plain chapter-end page.
        if ((index + 1) % every != 0) {
            result.add(insertPage(InsertPageType.ChapterEndView));
            return;
        }
        int ranking = cache.getRankingWeight();
        int hotSearch = cache.getHotSearchWeight();
        // With ads off the ad-free page has weight 0 and is never chosen.
        int forbidAd = adsShown ? cache.getForbidAdWeight() : 0;
        // The weights form a repeating cycle, not a random draw: with every 5 and weights ranking
        // 2, hot search 1, ad-free 1, index 4 gives slot 0 ranking, 9 gives 1 ranking, 14 gives 2
        // hot search, 19 gives 3 ad-free, 24 gives 0 again.
        int slot = ((index + 1) / every - 1) % (ranking + hotSearch + forbidAd);
        if (slot < ranking) result.add(insertPage(InsertPageType.RankingView));
        else if (slot < ranking + hotSearch) result.add(insertPage(InsertPageType.HotSearchView));
        else result.add(insertPage(InsertPageType.ForbidAdView));
    }

    static int chapterNo(TxtChapter chapter, int index) {
        try {
            // A chapterNo that isn't a number, or is null, falls back to the 1-based position in
            // the list.
            return Integer.parseInt(chapter.chapterNo);
        } catch (NumberFormatException e) {
            return index + 1;
        }
    }

    // ---------------------------------------------------------------- drawing

    private void drawPage(Bitmap bitmap, BookPage page, List<BookPage> list) {
        if (bitmap == null) return;
        Canvas canvas = new Canvas(bitmap);
        // The background is always painted; book-start and book-end pages get nothing else, while
        // other insert pages also get the title and footer lines.
        canvas.drawColor(getBackgroundColor());
        if (page.isInsertPage) {
            if (page.insertPageType != InsertPageType.BookStartView && page.insertPageType != InsertPageType.BookEndView) {
                drawTitle(canvas, page);
                drawBottom(canvas, page, list);
            }
            return;
        }
        drawTitle(canvas, page);
        drawContent(canvas, page);
        drawBottom(canvas, page, list);
        if (page.adSpace == AdSpace.CONTENT_CHAPTER_END_PART) drawChapterEndPart(canvas, page);
    }

    public void drawBackground(Canvas canvas) {
        canvas.drawColor(getBackgroundColor());
    }

    /** The chapter title in small type above the text. */
    public void drawTitle(Canvas canvas) {
        drawTitle(canvas, currentPage);
    }

    private void drawTitle(Canvas canvas, BookPage page) {
        if (page.title == null) return;
        // ascent is negative, so subtracting half of ascent + descent puts the baseline where the
        // glyphs sit centred in the tipHeight band.
        float y = getStatusBarHeight() + tipHeight / 2f - (tipPaint.ascent() + tipPaint.descent()) / 2;
        String title = page.title;
        // The title is cut to what fits on one line between the margins.
        int fits = tipPaint.breakText(title, true, viewWidth - marginWidth * 2, null);
        canvas.drawText(title.substring(0, fits), marginWidth, y, tipPaint);
    }

    /** The page's lines; the title lines of a chapter's first page in larger type (withTitle). */
    public void drawContent(Canvas canvas, boolean withTitle) {
        drawContent(canvas, currentPage, withTitle);
    }

    private void drawContent(Canvas canvas, BookPage page) {
        drawContent(canvas, page, true);
    }

    private void drawContent(Canvas canvas, BookPage page, boolean withTitle) {
        if (page.lines == null) return;
        float top = getTopInset();
        if (page.lines.isEmpty() && page.titleLines == 0 && page.adSpace == null && !page.isInsertPage) {
            String tip = status == STATUS_ERROR ? "加载失败，请检查网络后重试" : "正在拼命加载中...";
            canvas.drawText(tip, (viewWidth - textPaint.measureText(tip)) / 2, top + getContentHeight() / 2, textPaint);
            return;
        }
        float y = top;
        for (int i = 0; i < page.lines.size(); i++) {
            String line = page.lines.get(i);
            boolean title = i < page.titleLines;
            TextPaint paint = title ? titlePaint : textPaint;
            // y moves by the line's text size before drawing, so it is the baseline; skipped title
            // lines still move y to keep the text below in place.
            y += (title ? titlePaint.getTextSize() : textSize);
            if (title && !withTitle) {
                y += lineSpace;
                continue;
            }
            canvas.drawText(line.replace("\n", ""), marginWidth, y, paint);
            y += lineSpace;
            // Extra gaps: two lineSpace after the last title line and one after a paragraph's last
            // line, as layoutText counted them.
            if (title && i == page.titleLines - 1) y += lineSpace * 2;
            else if (line.endsWith("\n")) y += lineSpace;
        }
    }

    /** Where the last line of the page ends. */
    private float textBottom(BookPage page) {
        // Example: top inset 157, one title line of 61.25px (49 × 1.25) and lineSpace 27 give 157
        // + 88.25 + 54 = 299.25; a paragraph-ending text line then adds 76 + 27, reaching 402.25.
        float y = getTopInset();
        for (int i = 0; i < page.lines.size(); i++) {
            boolean title = i < page.titleLines;
            y += (title ? titlePaint.getTextSize() : textSize) + lineSpace;
            if (title && i == page.titleLines - 1) y += lineSpace * 2;
            else if (page.lines.get(i).endsWith("\n")) y += lineSpace;
        }
        return y;
    }

    /** The page number in the chapter and the chapter's place in the book, under the text. */
    public void drawBottom(Canvas canvas) {
        drawBottom(canvas, currentPage, pages);
    }

    private void drawBottom(Canvas canvas, BookPage page, List<BookPage> list) {
        // Baseline centred in the tipHeight band just above the bottom ad band.
        float y = viewHeight - getPageHeight() - tipHeight / 2f - (tipPaint.ascent() + tipPaint.descent()) / 2;
        canvas.drawText((page.position + 1) + "/" + list.size(), marginWidth, y, tipPaint);
        int count = Math.max(1, book.chapters.size());
        // Progress counts whole chapters: the 3rd of 40 shows 7.5%; a count of at least 1 avoids
        // dividing by zero.
        String progress = String.format(java.util.Locale.US, "%.1f%%", (chapterIndexOf(list) + 1) * 100f / count);
        canvas.drawText(progress, viewWidth - marginWidth - tipPaint.measureText(progress), y, tipPaint);
    }

    private int chapterIndexOf(List<BookPage> list) {
        // Compared by identity: any list that is neither pages nor nextPages is taken as the
        // previous chapter.
        if (list == pages) return chapterIndex;
        return list == nextPages ? chapterIndex + 1 : chapterIndex - 1;
    }

    /** A rule closing the chapter's text above the chapter-end ad. */
    public void drawChapterEndPart(Canvas canvas) {
        drawChapterEndPart(canvas, currentPage);
    }

    private void drawChapterEndPart(Canvas canvas, BookPage page) {
        // The rule sits 4dp under the end of the text.
        float y = textBottom(page) + dp(4);
        canvas.drawLine(marginWidth, y, viewWidth - marginWidth, y, tipPaint);
    }

    /** The text of the page on screen, without the title lines. */
    public String getPageText() {
        if (currentPage == null || currentPage.lines == null) return "";
        StringBuilder text = new StringBuilder();
        // Lines are joined without separators; paragraph ends keep their "\n".
        for (int i = currentPage.titleLines; i < currentPage.lines.size(); i++) text.append(currentPage.lines.get(i));
        return text.toString();
    }
}
