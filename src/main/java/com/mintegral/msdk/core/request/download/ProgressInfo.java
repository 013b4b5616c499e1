/*
 * Read-only pair of int values for current and total progress.
 */
package com.mintegral.msdk.core.request.download;

/**
 * 进度信息
 */
public interface ProgressInfo {
    int getCurrent();
    int getTotal();
}
