/*
 * Deprecated callback for paged loads: handleData gets a PageResult2 page of T, handleError gets a
 * code and message, and both are told whether it was a refresh.
 */
package com.zendelia.lib.businessweak.list;

import com.zendelia.lib.businessweak.paging2.PageResult2;

import kotlin.ReplaceWith;

import org.jetbrains.annotations.NotNull;

@kotlin.Deprecated(message = "该类被废弃了", replaceWith = @ReplaceWith(expression = "IPagingView", imports = "com.tywj.lib.businessweak.paging.IPagingView"))
public interface PagingCallback<D extends PageResult2<T>, T> {

    boolean handleData(boolean isRefresh, @NotNull D data);

    boolean handleError(boolean isRefresh, int code, @NotNull String message);
}
