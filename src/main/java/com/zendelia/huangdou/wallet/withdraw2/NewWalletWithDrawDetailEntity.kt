package com.zendelia.huangdou.wallet.withdraw2

/**
 * Wallet detail snapshot; doubleWithdrawVideoAward is nullable but defaults to 288 when the
 * argument is omitted.
 */
data class NewWalletWithDrawDetailEntity(
    var coin: Int,//钱包金币
    var cash: Float,//余额
    var weChatNikeName: String,//微信昵称
    var alipayNickName: String,//支付宝昵称
    var isWatchVideo: Boolean,//是否需要观看视频
    var lastWatchVideoNumber: Int,//上次观看视频的次数
    var doubleWithdrawVideoAward: Int? = 288,//看广告抵现金钱
    var withdrawRecordList: ArrayList<NewWalletWithdrawRecord>//提现记录列表
) {
}
