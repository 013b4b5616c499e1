/*
 * Stores each successfully loaded WalletAsset in the presenter's cashBookInfo LiveData, replacing
 * the previous value.
 */
package com.zendelia.huangdou.welfare.home

import com.zendelia.huangdou.common.callback.ObjectCallback
import com.zendelia.huangdou.common.entity.WalletAsset

internal class WalletAssetCallback(clazz: Class<WalletAsset>) : ObjectCallback<WalletAsset>(clazz) {
    override fun onSuccess(data: WalletAsset) {
        WelfarePresenter.instance.cashBookInfo.value = data
    }
}
