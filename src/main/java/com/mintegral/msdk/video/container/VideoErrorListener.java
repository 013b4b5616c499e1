/*
 * Declares nothing beyond ErrorListener, so implementers supply only onError(code, message).
 */
package com.mintegral.msdk.video.container;

public interface VideoErrorListener extends ErrorListener{

}
