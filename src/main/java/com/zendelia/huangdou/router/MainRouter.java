/*
 * Builds the route to the main page path for callers to navigate with.
 */
package com.zendelia.huangdou.router;

import com.zendelia.lib.route.RouteBuilder;

import org.jetbrains.annotations.NotNull;

public final class MainRouter {

    public static final MainRouter INSTANCE = new MainRouter();

    private MainRouter() {
    }

    @NotNull
    public final RouteBuilder getMainPage() {
        RouteBuilder builder = new RouteBuilder("/main/main");
        // These flags are fixed on every builder this returns.
        builder.withFlags(872415232);
        return builder;
    }
}
