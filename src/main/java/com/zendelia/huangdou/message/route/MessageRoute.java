/*
 * Singleton that hands out a route builder aimed at the message center path, with a fresh builder
 * on each call.
 */
package com.zendelia.huangdou.message.route;

import com.zendelia.lib.route.RouteBuilder;

import org.jetbrains.annotations.NotNull;

public final class MessageRoute {
    public static final MessageRoute INSTANCE = new MessageRoute();

    private MessageRoute() {}

    @NotNull
    public final RouteBuilder createRoute() {
        return new RouteBuilder("/message/messageCenter");
    }
}
