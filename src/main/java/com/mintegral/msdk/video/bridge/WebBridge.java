/*
 * Marker interface with no methods; PluginBridge casts its delegates to this type.
 */
package com.mintegral.msdk.video.bridge;

public interface WebBridge {
}
