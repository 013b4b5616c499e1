/*
 * Keeps the user's profile, token and settings as properties that read and write
 * CacheTool.globalCache directly under fixed string keys, each with a fallback for when the key is
 * absent. Nothing is held in memory, so every read sees the latest write from any caller.
 * saveUserInfo and updateUserInfo write only the non-null arguments they receive, and clear puts
 * most keys back to their fallbacks. The plain get and set functions near the end call the same
 * properties for callers that use accessor calls.
 */
package com.zendelia.huangdou.common.tool

object UserPrefs {

    /**
     * This is a getter, not a stored field: CacheTool.globalCache is looked up on every access, so
     * a replaced cache is used without any reload.
     */
    private val cache get() = CacheTool.globalCache

    /**
     * -1 marks that there is no user. It is both the fallback when the key is absent and the value
     * clear writes back.
     */
    var userUuid: Long
        get() = cache.getLong("common_user_uuid", -1L)
        set(value) {
            cache.putLong("common_user_uuid", value)
        }

    var channelCode: String
        get() = cache.getString("common_channel_code") ?: ""
        set(value) {
            cache.putString("common_channel_code", value)
        }

    var token: String
        get() = cache.getString("common_user_token") ?: ""
        set(value) {
            cache.putString("common_user_token", value)
        }

    var jpushId: String
        get() = cache.getString("common_Jpush_id") ?: ""
        set(value) {
            cache.putString("common_Jpush_id", value)
        }

    var userTel: String
        get() = cache.getString("common_user_tel") ?: ""
        set(value) {
            cache.putString("common_user_tel", value)
        }

    /**
     * Falls back to 1 when unset, which is the same value clear restores.
     */
    var userType: Int
        get() = cache.getInt("common_user_type", 1)
        set(value) {
            cache.putInt("common_user_type", value)
        }

    var likes: Int
        get() = cache.getInt("common_likes", 1)
        set(value) {
            cache.putInt("common_likes", value)
        }

    /**
     * Which of its two sign-in reminder texts promptSignRemind uses; nothing in the app writes it,
     * so it reads 0.
     */
    val signTipsType: Int
        get() = cache.getInt("common_sign_tips_type", 0)

    var headUrl: String
        get() = cache.getString("common_head_url") ?: ""
        set(value) {
            cache.putString("common_head_url", value)
        }

    var nickname: String
        get() = cache.getString("common_user_nickname") ?: ""
        set(value) {
            cache.putString("common_user_nickname", value)
        }

    var hasBindWeixin: Boolean
        get() = cache.getBoolean("common_has_bind_weixin", false)
        set(value) {
            cache.putBoolean("common_has_bind_weixin", value)
        }

    var weixinNickname: String
        get() = cache.getString("common_weixin_nickname") ?: ""
        set(value) {
            cache.putString("common_weixin_nickname", value)
        }

    var hasBindTel: Boolean
        get() = cache.getBoolean("common_has_bind_tel", false)
        set(value) {
            cache.putBoolean("common_has_bind_tel", value)
        }

    var autoBuy: Boolean
        get() = cache.getBoolean("common_auto_buy", false)
        set(value) {
            cache.putBoolean("common_auto_buy", value)
        }

    var weixinHeadUrl: String
        get() = cache.getString("common_weixin_head_url") ?: ""
        set(value) {
            cache.putString("common_weixin_head_url", value)
        }

    /**
     * Each nullable argument is written only when it is non-null, so passing null keeps the stored
     * value. autoBuy, however, is always written, so a caller that omits it resets autoBuy to
     * false. The binding flags, the weixin fields, channelCode and jpushId are left alone.
     */
    fun saveUserInfo(
        userUuid: Long?,
        token: String?,
        nickname: String?,
        userTel: String?,
        userType: Int?,
        headUrl: String?,
        likes: Int?,
        autoBuy: Boolean = false
    ) {
        token?.let { UserPrefs.token = it }
        userUuid?.let { UserPrefs.userUuid = it }
        nickname?.let { UserPrefs.nickname = it }
        userTel?.let { UserPrefs.userTel = it }
        userType?.let { UserPrefs.userType = it }
        headUrl?.let { UserPrefs.headUrl = it }
        likes?.let { UserPrefs.likes = it }
        UserPrefs.autoBuy = autoBuy
    }

    /**
     * Writes each listed key's getter fallback back: userUuid -1, userType 1, empty strings and
     * false flags. likes, autoBuy, jpushId and signTipsType keep whatever was stored.
     */
    fun clear() {
        token = ""
        userUuid = -1
        nickname = ""
        userTel = ""
        userType = 1
        headUrl = ""
        channelCode = ""
        hasBindTel = false
        hasBindWeixin = false
        weixinNickname = ""
        weixinHeadUrl = ""
    }

    /**
     * Does the same null-skipping writes as saveUserInfo, limited to five fields; token, userType
     * and autoBuy keep their stored values.
     */
    fun updateUserInfo(
        userUuid: Long?,
        nickname: String?,
        userTel: String?,
        headUrl: String?,
        likes: Int?
    ) {
        userUuid?.let { UserPrefs.userUuid = it }
        nickname?.let { UserPrefs.nickname = it }
        userTel?.let { UserPrefs.userTel = it }
        headUrl?.let { UserPrefs.headUrl = it }
        likes?.let { UserPrefs.likes = it }
    }

    // The accessor forms the callers use; JVM names differ so they do not clash with the properties'.
    @JvmName("userUuidValue") fun getUserUuid() = userUuid
    @JvmName("userTypeValue") fun getUserType() = userType
    @JvmName("likesValue") fun getLikes() = likes
    @JvmName("userTelValue") fun getUserTel() = userTel
    @JvmName("channelCodeValue") fun getChannelCode() = channelCode
    @JvmName("jpushIdValue") fun getJpushId() = jpushId
    fun hasBindTel() = hasBindTel
    fun hasBindWeixin() = hasBindWeixin
    @JvmName("updateToken") fun setToken(value: String) { token = value }
    @JvmName("updateChannelCode") fun setChannelCode(value: String) { channelCode = value }
    @JvmName("updateHasBindTel") fun setHasBindTel(value: Boolean) { hasBindTel = value }
    @JvmName("updateHasBindWeixin") fun setHasBindWeixin(value: Boolean) { hasBindWeixin = value }
    @JvmName("updateWeixinNickname") fun setWeixinNickname(value: String) { weixinNickname = value }
    @JvmName("updateWeixinHeadUrl") fun setWeixinHeadUrl(value: String) { weixinHeadUrl = value }

    // Every property reads CacheTool straight through (see above), so there is nothing to reload.
    fun refresh() {}
}
