/*
 * Empty interface with no methods; implementing it adds only the type.
 */
package com.mintegral.msdk.video.container;

public interface VideoViewMarker {
}
