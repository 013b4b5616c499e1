/*
 * Subclassing TypeToken keeps List<WithdrawOption> at runtime for Gson array parsing.
 */
package com.zendelia.huangdou.wallet.withdraw

import com.google.gson.reflect.TypeToken
import com.zendelia.huangdou.wallet.withdraw2.WithdrawOption

class WithdrawListTypeToken : TypeToken<List<WithdrawOption>>()
