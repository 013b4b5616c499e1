/*
 * Runs one ReadConfig request and returns its NetworkResponse, reporting failure by throwing
 * NetworkException.
 */
package com.mintegral.msdk.core.request.download;

import com.mintegral.msdk.base.common.net.exception.NetworkException;
import com.mintegral.msdk.core.request.download.network.NetworkResponse;

/**
 * content: 请求执行者接口
 */
public interface RequestExecutor {

    NetworkResponse execute(ReadConfig<?> request) throws NetworkException;
}
