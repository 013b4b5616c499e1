/*
 * Groups the welfare event channels behind one shared object. Each getter passes a fixed string
 * key to LiveEventBus.Companion.getEvent and returns the observable it gets back. The getters hold
 * no state; the key string is all they choose. Every channel is typed Unit, so an event only
 * signals that something happened and carries no data.
 */
package com.zendelia.huangdou.welfare.events;

import com.zendelia.huangdou.common.bus.LiveEventBus;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

/**
 * 福利页面的事件总线
 */
public final class WelfareEvents {

    /**
     * The only instance there can be, because the constructor is private; callers reach the
     * getters through it.
     */
    public static final WelfareEvents INSTANCE = new WelfareEvents();

    private WelfareEvents() {
    }

    /**
     * 更新任务状态
     */
    @NotNull
    public final LiveEventBus.EventObservable<Unit> getUpdateTaskEvent() {
        // Any change to a key string here changes which bus channel the getter returns.
        return LiveEventBus.Companion.getEvent("welfare_update_task_event");
    }

    /**
     * 观看视频增加进度
     */
    @NotNull
    public final LiveEventBus.EventObservable<Unit> getWatchVideoAddProgressEvent() {
        return LiveEventBus.Companion.getEvent("welfare_watch_video_add_progress_event");
    }

    /**
     * 开始种豆事件
     */
    @NotNull
    public final LiveEventBus.EventObservable<Unit> getStartGrowBeanEvent() {
        return LiveEventBus.Companion.getEvent("welfare_start_grow_bean_event");
    }

    /**
     * 领取整点红包事件
     */
    @NotNull
    public final LiveEventBus.EventObservable<Unit> getGetHourRedpacketEvent() {
        return LiveEventBus.Companion.getEvent("welfare_get_hour_redpacket_event");
    }

    /**
     * 整点红包添加提醒事件
     */
    @NotNull
    public final LiveEventBus.EventObservable<Unit> getHourRedpacketAddRemindEvent() {
        return LiveEventBus.Companion.getEvent("welfare_hour_redpacket_add_remind_event");
    }

    /**
     * 跳转到应用市场
     */
    @NotNull
    public final LiveEventBus.EventObservable<Unit> getOpenAppMarketEvent() {
        // Unlike the five keys above, this key and the next one have no welfare_ prefix.
        return LiveEventBus.Companion.getEvent("open_app_market");
    }

    /**
     * 刷新福利任务
     */
    @NotNull
    public final LiveEventBus.EventObservable<Unit> getRefreshWelfareTaskEvent() {
        return LiveEventBus.Companion.getEvent("refresh_welfare_task");
    }

}
