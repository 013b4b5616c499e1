/*
 * Single failure callback that carries an integer code and a message.
 */
package com.mintegral.msdk.video.container;

public interface ErrorListener {
    void onError(int errorCode, String msg);
}
