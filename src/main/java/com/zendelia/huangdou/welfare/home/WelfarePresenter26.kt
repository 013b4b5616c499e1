package com.zendelia.huangdou.welfare.home

import com.zendelia.huangdou.common.callback.ObjectCallback
import com.zendelia.huangdou.common.entity.BookList

/**
 * Publishes the returned item as user info.
 */
class WelfarePresenter26(clazz: Class<BookList.BookItem>) : ObjectCallback<BookList.BookItem>(clazz) {

    override fun onSuccess(data: BookList.BookItem) {
        WelfarePresenter.userInfoLiveData.value = data
    }
}
