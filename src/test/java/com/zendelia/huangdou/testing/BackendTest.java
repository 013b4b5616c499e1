package com.zendelia.huangdou.testing;

import static com.zendelia.huangdou.testing.Waiting.waitUntil;
import static org.junit.Assert.assertEquals;

import com.zendelia.huangdou.bookcity.novel.BookChapterApi;
import com.zendelia.huangdou.common.callback.ObjectCallback;
import com.zendelia.huangdou.common.entity.BookChapterEntity;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;
import org.junit.runner.RunWith;

/** The app's own request code reaches the backend stand-in through the setting app.backend.url. */
@RunWith(AppTestRunner.class)
public class BackendTest {
    /** A callback that keeps the answer's data. */
    private static <T> ObjectCallback<T> keep(Class<T> type, AtomicReference<T> answer) {
        return new ObjectCallback<T>(type, false) {
            @Override
            public void onSuccess(T data) {
                answer.set(data);
            }
        };
    }

    @Test
    public void aBooksChaptersComeFromTheStandInThroughTheSetting() throws Exception {
        AtomicReference<BookChapterEntity> answer = new AtomicReference<>();
        // the reader's own request, last chapter first, second page of three
        BookChapterApi.INSTANCE.chapterList(101L, false).addParam("pageNumber", "2").addParam("pageSize", "3")
                .execute(keep(BookChapterEntity.class, answer));
        waitUntil(() -> answer.get() != null);
        // the stand-in's data/books/101.txt holds four chapters: the second page holds the first alone
        assertEquals(4, answer.get().getTotal());
        assertEquals(2, answer.get().getPages());
        BookChapterEntity.Chapter only = answer.get().getRecords().get(0);
        assertEquals("第一章 起雾的夜", only.getChapterName());
        // its text on the host the setting names
        assertEquals(System.getProperty("app.backend.url") + "chapters/101/1.txt", only.getContentUrl());
    }
}
