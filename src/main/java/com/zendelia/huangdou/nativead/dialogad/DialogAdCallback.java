/*
 * Callback pair for dialog ad loads: an error code with a message, or the loaded item.
 */
package com.zendelia.huangdou.nativead.dialogad;

import com.zendelia.huangdou.nativead.model.AdItem;

public interface DialogAdCallback
{
    void onError(int i, String msg);

    void onSuccess(AdItem adItem);
}
