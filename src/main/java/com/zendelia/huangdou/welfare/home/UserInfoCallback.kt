/*
 * Puts the loaded BookList.DataBean into WelfarePresenter.userInfoLiveData; only the success hook
 * is overridden, so nothing here runs on failure.
 */
package com.zendelia.huangdou.welfare.home

import com.zendelia.huangdou.common.callback.ObjectCallback
import com.zendelia.huangdou.common.entity.BookList

/**
 * Publishes the returned item as user info.
 */
class UserInfoCallback(clazz: Class<BookList.DataBean>) : ObjectCallback<BookList.DataBean>(clazz) {

    override fun onSuccess(data: BookList.DataBean) {
        WelfarePresenter.userInfoLiveData.value = data
    }
}
