/*
 * Supplies chapter text for PageLoader from three places in order: an in-memory map, a UTF-8 file
 * under the cache directory, and a GET request to the chapter's link. A miss starts a fetch and
 * returns null; the callback strips a leading title line, stores the text in memory and on disk,
 * and tells the base class through onChapterLoaded or onChapterFailed.
 */
package com.zendelia.huangdou.bookcity.widegt.page;

import androidx.lifecycle.LifecycleOwner;

import com.zendelia.huangdou.bookcity.entity.CollBookBean;
import com.zendelia.huangdou.bookcity.entity.TxtChapter;
import com.zendelia.lib.net.retrofit.NetManager;
import com.zendelia.lib.net.retrofit.callback.ServerDateCallback;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * 书籍页面加载器：a chapter's text is fetched from its link (the chapter's content URL) and kept in
 * the app's cache directory, one file a chapter, so a chapter read once opens without the network.
 */
public class CollBookPageLoader extends PageLoader {
    /**
     * Text by chapterId, filled from disk reads and fetches; this class never removes an entry.
     */
    private final Map<String, String> texts = new HashMap<>();
    /**
     * chapterIds with a request in flight; add returning false in fetch stops a second request for
     * the same chapter.
     */
    private final Set<String> fetching = new HashSet<>();

    public CollBookPageLoader(PageView pageView, CollBookBean book) {
        super(pageView, book);
    }

    private File cacheFile(TxtChapter chapter) {
        // Path: cache dir / book_cache / bookId / chapterId.txt.
        return new File(context.getCacheDir(), "book_cache/" + book.bookId + "/" + chapter.chapterId + ".txt");
    }

    /** Whether the chapter's text is kept on the device. */
    public boolean isChapterCached(TxtChapter chapter) {
        return texts.containsKey(chapter.chapterId) || cacheFile(chapter).exists();
    }

    @Override
    protected String chapterText(TxtChapter chapter) {
        String text = texts.get(chapter.chapterId);
        if (text != null) return text;
        File file = cacheFile(chapter);
        if (file.exists()) {
            try {
                text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
                texts.put(chapter.chapterId, text);
                return text;
            } catch (IOException e) {
                // A file that can't be read is deleted, so the code falls through to fetch the
                // chapter again.
                file.delete();
            }
        }
        fetch(chapter);
        return null;
    }

    private void fetch(TxtChapter chapter) {
        // No request for a chapter without a link or one already being fetched; a chapter without
        // a link stays on its loading page, since onChapterFailed is not called either.
        if (chapter.link == null || chapter.link.isEmpty() || !fetching.add(chapter.chapterId)) return;
        // The context must be a LifecycleOwner, or the cast throws.
        NetManager.INSTANCE.createGetRequest(chapter.link)
                .setLifecycleOwner((LifecycleOwner) context)
                .execute(new ServerDateCallback() {
                    @Override
                    public void onResponse(String body) {
                        fetching.remove(chapter.chapterId);
                        String text = withoutTitle(body, chapter.title);
                        texts.put(chapter.chapterId, text);
                        File file = cacheFile(chapter);
                        try {
                            file.getParentFile().mkdirs();
                            Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
                        } catch (IOException e) {
                            // A failed write only loses the disk copy; the text in memory still
                            // serves the chapter while this loader lives.
                            file.delete();
                        }
                        onChapterLoaded(chapter);
                    }

                    @Override
                    public void onError(int exceptionCode, String message) {
                        fetching.remove(chapter.chapterId);
                        onChapterFailed(chapter);
                    }
                });
    }

    /** The chapter file starts with the chapter's title line, which the page draws itself. */
    private static String withoutTitle(String body, String title) {
        // Example: body "Chapter 1\r\nText" with title " Chapter 1" becomes "Text"; a one-line
        // body equal to the title becomes empty, and a first line that differs from the title is
        // kept.
        String text = body.replace("\r", "");
        int end = text.indexOf('\n');
        String first = end < 0 ? text : text.substring(0, end);
        if (title != null && first.trim().equals(title.trim())) return end < 0 ? "" : text.substring(end + 1);
        return text;
    }
}
