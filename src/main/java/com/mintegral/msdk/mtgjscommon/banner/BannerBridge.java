/*
 * Banner-specific marker extending JsBridgeTarget; it declares no methods of its own.
 */
package com.mintegral.msdk.mtgjscommon.banner;

import com.mintegral.msdk.mtgjscommon.volume.JsBridgeTarget;

public interface BannerBridge extends JsBridgeTarget {
}
