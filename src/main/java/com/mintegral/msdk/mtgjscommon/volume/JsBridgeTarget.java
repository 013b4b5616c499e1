/*
 * Empty marker type that VolumeJsBridge looks for when choosing its target.
 */
package com.mintegral.msdk.mtgjscommon.volume;

public interface JsBridgeTarget {

}
