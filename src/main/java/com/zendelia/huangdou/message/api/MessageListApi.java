package com.zendelia.huangdou.message.api;

import com.zendelia.huangdou.common.tool.NetworkManager;
import com.zendelia.lib.net.retrofit.multipart.BookInfo;

import org.jetbrains.annotations.NotNull;

public final class MessageListApi {
    /**
     * Single shared instance; the constructor is private.
     */
    public static final MessageListApi instance = new MessageListApi();

    private MessageListApi() {
    }

    @NotNull
    public final BookInfo getMessageList() {
        // 第三个参数取默认值 (mask 4)
        return NetworkManager.requestWithDefaults(NetworkManager.INSTANCE, "push/messages/myList", true, false, 4, null);
    }
}
