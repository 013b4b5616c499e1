/*
 * Callback for loads by location: an error code with a message, or the icon list.
 */
package com.zendelia.huangdou.nativead.nativead;

import com.zendelia.huangdou.nativead.model.AppIconList;

public interface NativeAdCallback
{
    void onError(int i, String msg);

    void onSuccess(AppIconList appIcon);
}
