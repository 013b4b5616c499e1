/*
 * Singleton factory for the message-list request. It builds a GET request to push/messages/myList
 * through NetworkManager, with the two flags set to true.
 */
package com.zendelia.huangdou.message.api;

import com.zendelia.huangdou.common.tool.NetworkManager;
import com.zendelia.lib.net.retrofit.multipart.GetRequest;

import org.jetbrains.annotations.NotNull;

public final class MessageListApi {
    public static final MessageListApi instance = new MessageListApi();

    private MessageListApi() {
    }

    @NotNull
    public final GetRequest getMessageList() {
        // 第三个参数取默认值
        return NetworkManager.INSTANCE.createRequest("push/messages/myList", true, true);
    }
}
