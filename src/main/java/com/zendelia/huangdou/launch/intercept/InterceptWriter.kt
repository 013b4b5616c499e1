/*
 * Turns dialog items from the list it is given into InterceptConfig rows and writes each one
 * through the DAO with insertEntityByReplace. Each field is filled from an integer code on the
 * item, using when-expressions that map the code to a string from the InterceptAction,
 * InterceptEvent, PageForm or InterceptTerm enums. Any code without its own branch falls to a
 * default value. saveIntercepts takes its trigger event from the item's conditions and sets
 * frequency to zero. saveInterceptsByTerm always uses the BACK event, copies the item's frequency,
 * prefixes ids and uses larger code tables.
 */
package com.zendelia.huangdou.launch.intercept

import com.zendelia.huangdou.common.burytask.page.PageForm
import com.zendelia.huangdou.common.db.dao.InterceptConfigDao
import com.zendelia.huangdou.common.entity.DialogItem
import com.zendelia.huangdou.common.entity.intercept.InterceptAction
import com.zendelia.huangdou.common.entity.intercept.InterceptConfig
import com.zendelia.huangdou.common.entity.intercept.InterceptEvent
import com.zendelia.huangdou.common.entity.intercept.InterceptTerm

/**
 * Holds no state, so the two methods can be called in any order. Each call works only on the list
 * and DAO passed to it.
 */
object InterceptWriter {

    /**
     * Builds a new config for each item and writes it in list order, so an empty list writes
     * nothing. For example, an item with id 42, action 2 and conditions 9 is stored under id "42"
     * as TO_LINK with FINISH_FRAGMENT, since 9 falls to the else branch.
     */
    fun saveIntercepts(data: ArrayList<DialogItem>, dao: InterceptConfigDao) {
        data.forEach {
            val interceptConfig = InterceptConfig()
            // The id is the item's id as text with no prefix, so it never equals an id written by
            // saveInterceptsByTerm for the same item.
            interceptConfig.id = it.id.toString()
            // Only codes 1 to 3 have their own action. Any other value, including 0 or a negative
            // number, becomes TO_VIDEO.
            interceptConfig.action = when (it.action) {
                1 -> {
                    InterceptAction.TO_NATIVE.action
                }

                2 -> {
                    InterceptAction.TO_LINK.action
                }

                3 -> {
                    InterceptAction.TO_READ.action
                }

                else -> {
                    InterceptAction.TO_VIDEO.action
                }
            }
            interceptConfig.bookId = it.bookId
            interceptConfig.dialogImg = it.dialogImg
            // The conditions code chooses the trigger event, and any value outside 1 to 3 becomes
            // FINISH_FRAGMENT.
            interceptConfig.event = when (it.conditions) {
                1 -> {
                    InterceptEvent.RANGE_FIVE_MIN_CHAPTER_END.event
                }

                2 -> {
                    InterceptEvent.FINISH_TURNTABLE.event
                }

                3 -> {
                    InterceptEvent.FINISH_TURNTABLE_FRAGMENT.event
                }

                else -> {
                    InterceptEvent.FINISH_FRAGMENT.event
                }
            }
            //注册频率
            interceptConfig.frequency = 0
            interceptConfig.link = it.jumpUrl
            // Only codes 1 and 2 have their own page. Every other code, 3 included, gives
            // FRAGMENT_LUCKDRAW.
            interceptConfig.pageCode = when (it.pageCode) {
                1 -> {
                    PageForm.BOOK_READ_PAGE.pageName
                }

                2 -> {
                    PageForm.TURNTABLE_1.pageName
                }

                else -> {
                    PageForm.FRAGMENT_LUCKDRAW.pageName
                }
            }
            interceptConfig.sort = it.sort
            // This target-page table is the same in both methods. Codes 1, 2, 3, 5 and 6 have
            // their own page, and any other code gives USER_CENTER.
            interceptConfig.toPageCode = when (it.nativePage) {
                1 -> {
                    PageForm.BOOK_STORE.pageName
                }

                2 -> {
                    PageForm.BOOK_SELF.pageName
                }

                3 -> {
                    PageForm.WEL_FARE.pageName
                }

                5 -> PageForm.MY_WALLET_CASH.pageName
                6 -> PageForm.ONE_KEY_LOGIN.pageName
                else -> PageForm.USER_CENTER.pageName
            }
            // Here userType only tells apart not logged in (1) and logged in without a withdrawal
            // (2). Every other value gives ANY.
            interceptConfig.term = when (it.userType) {
                1 -> {
                    InterceptTerm.NO_LOGIN.term
                }

                2 -> {
                    InterceptTerm.HAS_LOGIN_NO_WITHDRAW.term
                }

                else -> {
                    InterceptTerm.ANY.term
                }
            }
            dao.insertEntityByReplace(interceptConfig)
        }

    }

    //需要通过退出返回弹窗的全部插入数据库
    fun saveInterceptsByTerm(data: ArrayList<DialogItem>, dao: InterceptConfigDao) {
        data.forEach {
            val interceptConfig = InterceptConfig()
            interceptConfig.id = "_01_" + it.id.toString()
            // Unlike saveIntercepts, codes 5, 6 and 7 have their own actions. Code 4 and any
            // unknown code still give TO_VIDEO.
            interceptConfig.action = when (it.action) {
                1 -> {
                    //跳转到原生页面
                    InterceptAction.TO_NATIVE.action
                }

                2 -> {
                    //链接、活动跳转
                    InterceptAction.TO_LINK.action
                }

                3 -> {
                    //指定书籍阅读
                    InterceptAction.TO_READ.action
                }

                5 -> {
                    //跳转到转盘现金提现页面
                    InterceptAction.TO_PLAY_TURNTABLE.action
                }

                6 -> {
                    // 抽卡领奖
                    InterceptAction.TO_PLAY_FRAGMENT.action
                }

                7 -> {
                    // 功能按钮
                    InterceptAction.NO.action
                }

                else -> {
                    //跳转到视频
                    InterceptAction.TO_VIDEO.action
                }
            }
            interceptConfig.bookId = it.bookId
            interceptConfig.dialogImg = it.dialogImg
            interceptConfig.event = InterceptEvent.BACK.event
            //注册频率
            interceptConfig.frequency = it.frequency
            interceptConfig.link = it.jumpUrl
            // The page codes run wider than in saveIntercepts: codes 4, 5 and 6 each have a page.
            // Any other value, such as 0 or 7, gives INVITE_FRIEND_1.
            interceptConfig.pageCode = when (it.pageCode) {
                1 -> {
                    PageForm.BOOK_READ_PAGE.pageName
                }

                2 -> {
                    PageForm.TURNTABLE_1.pageName
                }

                3 -> {
                    PageForm.FRAGMENT_LUCKDRAW.pageName
                }

                4 -> {
                    //登录页面
                    PageForm.ONE_KEY_LOGIN.pageName
                }

                5 -> {
                    PageForm.MY_WALLET_CASH.pageName
                }

                6 -> {
                    PageForm.SIGN_SUCCESS.pageName
                }

                else -> {
                    //邀请页面
                    PageForm.INVITE_FRIEND_1.pageName
                }
            }

            interceptConfig.sort = it.sort
            interceptConfig.toPageCode = when (it.nativePage) {
                1 -> {
                    PageForm.BOOK_STORE.pageName
                }

                2 -> {
                    PageForm.BOOK_SELF.pageName
                }

                3 -> {
                    PageForm.WEL_FARE.pageName
                }

                5 -> PageForm.MY_WALLET_CASH.pageName
                6 -> PageForm.ONE_KEY_LOGIN.pageName
                else -> PageForm.USER_CENTER.pageName
            }
            // These term codes form their own table, separate from saveIntercepts. Code 1 means
            // HAS_ADD_BOOK_STORE here rather than NO_LOGIN, and not logged in is code 8. Code 3
            // has no branch, so it gives ANY like any unknown value.
            interceptConfig.term = when (it.userType) {
                1 -> {
                    //曾经添加过书籍
                    InterceptTerm.HAS_ADD_BOOK_STORE.term
                }

                2 -> {
                    //书架上没有书籍
                    InterceptTerm.NO_ADD_BOOK_STORE.term
                }

                4 -> {
                    //曾完成转盘提现
                    InterceptTerm.HAS_FINISH_TURNTABLE.term
                }

                5 -> {
                    //未完成转盘提现
                    InterceptTerm.NO_FINISH_TURNTABLE.term
                }

                6 -> {
                    InterceptTerm.HAS_FINISH_FRAGMENT.term
                }

                7 -> {
                    InterceptTerm.NO_FINISH_FRAGMENT.term
                }

                8 -> {
                    //未登录
                    InterceptTerm.NO_LOGIN.term
                }

                9 -> {
                    //未提现（新用户）
                    InterceptTerm.NO_WITHDRAW_NEW_USER.term
                }

                10 -> {
                    //提现（新用户）
                    InterceptTerm.HAS_WITHDRAW_NEW_USER.term
                }

                // Codes 11 to 13 map straight to their own terms and have no note of their own.
                11 -> {
                    InterceptTerm.NOT_FIRST_ROUND_3_NO_DOUBLE.term
                }

                12 -> {
                    InterceptTerm.FIRST_ROUND_3_NO_PHONE_BILL.term
                }

                13 -> {
                    InterceptTerm.FIRST_ROUND_7_NO_PHONE_BILL.term
                }

                14 -> {
                    //未邀请好友
                    InterceptTerm.NO_INVITE_FRIEND.term
                }

                15 -> {
                    //邀请好友
                    InterceptTerm.HAS_INVITE_FRIEND.term
                }

                16 -> {
                    //未加书架且未登录
                    InterceptTerm.NO_ADD_BOOK_STORE_AND_NO_LOGIN.term
                }

                17 -> {
                    //未加书架且已登录
                    InterceptTerm.NO_ADD_BOOK_STORE_AND_HAS_LOGIN.term
                }

                18 -> {
                    //签到
                    InterceptTerm.DAYLY_SIGN.term
                }

                else -> {
                    InterceptTerm.ANY.term
                }
            }

            // Written once per item in list order, in the same way as in saveIntercepts.
            dao.insertEntityByReplace(interceptConfig)
        }


    }
}
