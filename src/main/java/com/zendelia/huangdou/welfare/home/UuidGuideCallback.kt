/*
 * Forwards a uuid to WelfarePresenter.getCashBookTaskAward together with the held activity to
 * request the award.
 */
package com.zendelia.huangdou.welfare.home

import androidx.fragment.app.FragmentActivity

private class UuidGuideCallback(private val context: FragmentActivity) : (String) -> Unit {
    override fun invoke(uuid: String) {
        WelfarePresenter.instance.getCashBookTaskAward(context, uuid)
    }
}
