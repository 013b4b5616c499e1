/*
 * Wraps an optional Boolean action so it can be passed wherever a handler of BeanInfoEntity
 * returning Unit? is expected.
 */
package com.zendelia.huangdou.welfare.provider

import com.zendelia.huangdou.welfare.entity.BeanInfoEntity

/**
 * 把 `status == 1` 的判断结果交给 [action]，[action] 为空时返回 null。
 */
private class CheckBeanStatusCallback(
    private val action: ((Boolean) -> Unit?)?,
) : Function1<BeanInfoEntity, Unit?> {

    override fun invoke(response: BeanInfoEntity): Unit? {
        // Any status other than 1, including 0 or negative values, yields false.
        val isNewBie = response.status == 1
        return action?.invoke(isNewBie)
    }
}
