/*
 * Gathers the app's bus channels in one place: each static accessor asks LiveEventBus for the
 * channel under one fixed string key and pins the payload type that callers post and observe.
 * Callers that go through these accessors share the same key and generic type and do not pick them
 * on their own. Channels typed with Unit carry no data, only the signal itself. The others carry
 * an Integer, Boolean, String or PushExtrasEntity. The class holds no state besides these key
 * strings.
 */
package com.zendelia.huangdou.common.events;

import com.zendelia.huangdou.common.bus.LiveEventBus;
import com.zendelia.huangdou.common.entity.PushExtrasEntity;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

public final class BusEvents {

    /**
     * Every accessor is static, so callers can reach them without going through this instance.
     */
    public static final BusEvents instance = new BusEvents();

    private BusEvents() {
    }


    @NotNull
    public static LiveEventBus.EventObservable<Integer> submitEvaluateEvent() {
        // Integer payload. This key lacks the common_ prefix that most keys here carry, so it must
        // be matched exactly as written.
        return LiveEventBus.Companion.getEvent("submit_evaluate_event");
    }

    @NotNull
    public static LiveEventBus.EventObservable<Unit> goWelfareEvent() {
        // Unit payload: posting carries nothing, and only the moment of the post matters to
        // observers.
        return LiveEventBus.Companion.getEvent("common_go_welfare_event");
    }

    @NotNull
    public static LiveEventBus.EventObservable<Unit> appraiseCompletedEvent() {
        return LiveEventBus.Companion.getEvent("app_appraise_completed");
    }

    @NotNull
    public static LiveEventBus.EventObservable<PushExtrasEntity> withdrawProgressPushEvent() {
        // PushExtrasEntity payload. receivePushMsgEvent and pushTaskStateChangeEvent use the same
        // type, but each of the three has its own key.
        return LiveEventBus.Companion.getEvent("common_receive_withdraw_progress_push_msg_event");
    }

    @NotNull
    public static LiveEventBus.EventObservable<Unit> updateUserCoinsEvent() {
        return LiveEventBus.Companion.getEvent("common_update_user_coins_event");
    }

    @NotNull
    public static LiveEventBus.EventObservable<Unit> changeLikesEvent() {
        return LiveEventBus.Companion.getEvent("common_change_likes_event");
    }

    @NotNull
    public static LiveEventBus.EventObservable<String> updateTaskStatusEvent() {
        // This is the only String channel here. It sits beside updateTaskEvent, whose key and
        // payload type differ, so the two must not be swapped.
        return LiveEventBus.Companion.getEvent("update_task_status_event");
    }

    @NotNull
    public static LiveEventBus.EventObservable<PushExtrasEntity> receivePushMsgEvent() {
        return LiveEventBus.Companion.getEvent("common_receive_push_msg_event");
    }

    @NotNull
    public static LiveEventBus.EventObservable<Unit> updateWithdrawValueProcessEvent() {
        // The key text includes get_ and activity_, which the method name leaves out, so neither
        // can be derived from the other.
        return LiveEventBus.Companion.getEvent("common_update_get_withdraw_value_activity_process");
    }

    @NotNull
    public static LiveEventBus.EventObservable<Unit> refreshReceiveAwardStateEvent() {
        return LiveEventBus.Companion.getEvent("common_refresh_receive_award_state_event");
    }

    @NotNull
    public static LiveEventBus.EventObservable<Unit> changeReadHistoryEvent() {
        return LiveEventBus.Companion.getEvent("common_change_read_his_event");
    }

    @NotNull
    public static LiveEventBus.EventObservable<Unit> playFragmentEvent() {
        return LiveEventBus.Companion.getEvent("play_fragment_event");
    }

    @NotNull
    public static LiveEventBus.EventObservable<Integer> switchBookCityTypeEvent() {
        // Integer payload. Nothing in this accessor limits its range, so observers must handle any
        // value they receive.
        return LiveEventBus.Companion.getEvent("common_switch_book_city_type_event");
    }

    @NotNull
    public static LiveEventBus.EventObservable<Unit> joinWebActivityEvent() {
        return LiveEventBus.Companion.getEvent("common_join_web_activity_event");
    }

    @NotNull
    public static LiveEventBus.EventObservable<Unit> changeBookShelfEvent() {
        return LiveEventBus.Companion.getEvent("common_change_book_shelf_event");
    }

    @NotNull
    public static LiveEventBus.EventObservable<Unit> updateTaskEvent() {
        return LiveEventBus.Companion.getEvent("common_update_task_event");
    }

    @NotNull
    public static LiveEventBus.EventObservable<Unit> goBookShelfEvent() {
        return LiveEventBus.Companion.getEvent("common_go_book_shelf_event");
    }

    @NotNull
    public static LiveEventBus.EventObservable<Unit> playTurntableEvent() {
        return LiveEventBus.Companion.getEvent("play_turntable_event");
    }

    @NotNull
    public static LiveEventBus.EventObservable<Unit> updateWithdrawLuckydrawInfoEvent() {
        return LiveEventBus.Companion.getEvent("common_update_withdraw_luckydraw_info_event");
    }

    @NotNull
    public static LiveEventBus.EventObservable<Unit> refreshTaskListEvent() {
        return LiveEventBus.Companion.getEvent("common_refresh_task_list");
    }

    @NotNull
    public static LiveEventBus.EventObservable<Unit> welfareScrollToTopEvent() {
        return LiveEventBus.Companion.getEvent("common_welfare_scroll_to_top_event");
    }

    @NotNull
    public static LiveEventBus.EventObservable<Integer> readNightModeEvent() {
        // Integer payload on its own key, separate from readThemeEvent, which also carries an
        // Integer.
        return LiveEventBus.Companion.getEvent("common_read_night_mode");
    }

    @NotNull
    public static LiveEventBus.EventObservable<Unit> signEvent() {
        return LiveEventBus.Companion.getEvent("common_sign_event");
    }

    @NotNull
    public static LiveEventBus.EventObservable<PushExtrasEntity> pushTaskStateChangeEvent() {
        return LiveEventBus.Companion.getEvent("common_push_task_state_change_event");
    }

    @NotNull
    public static LiveEventBus.EventObservable<Unit> withdrawSuccessEvent() {
        // The key wording differs from the method name and has no common_ prefix.
        return LiveEventBus.Companion.getEvent("after_with_draw_success_getcash");
    }

    @NotNull
    public static LiveEventBus.EventObservable<Unit> goUserEvent() {
        return LiveEventBus.Companion.getEvent("common_go_user_event");
    }

    @NotNull
    public static LiveEventBus.EventObservable<Unit> showWatchVideoGuideEvent() {
        return LiveEventBus.Companion.getEvent("show_watch_video_guide_event");
    }

    @NotNull
    public static LiveEventBus.EventObservable<Unit> goBookCityEvent() {
        return LiveEventBus.Companion.getEvent("common_go_book_city_event");
    }

    @NotNull
    public static LiveEventBus.EventObservable<Boolean> autoSwitchEvent() {
        // Boolean payload, one of two Boolean channels here along with readAdControlEvent.
        return LiveEventBus.Companion.getEvent("auto_switch_event");
    }

    @NotNull
    public static LiveEventBus.EventObservable<Unit> showTaskProgressViewEvent() {
        return LiveEventBus.Companion.getEvent("show_task_progress_view");
    }

    @NotNull
    public static LiveEventBus.EventObservable<Unit> userLoadDetailsSuccessEvent() {
        return LiveEventBus.Companion.getEvent("common_user_load_details_success_event");
    }

    @NotNull
    public static LiveEventBus.EventObservable<Integer> readThemeEvent() {
        // Integer payload on a key of its own, apart from readNightModeEvent.
        return LiveEventBus.Companion.getEvent("common_read_theme");
    }

    @NotNull
    public static LiveEventBus.EventObservable<Boolean> readAdControlEvent() {
        // Boolean payload on its own key.
        return LiveEventBus.Companion.getEvent("common_read_ad_control_event");
    }

    @NotNull
    public static LiveEventBus.EventObservable<Unit> bindWithdrawActSuccessEvent() {
        // Unit payload. Like every accessor above, it just returns whatever getEvent yields for
        // the key.
        return LiveEventBus.Companion.getEvent("common_bind_withdraw_act_success_event");
    }

}
