/*
 * A single no-argument callback that an AdSlot holds as its completion listener.
 */
package com.zendelia.huangdou.common.adholder;

public interface AdCompleteListener {
    void onComplete();
}
