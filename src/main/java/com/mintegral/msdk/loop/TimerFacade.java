/*
 * Singleton that passes unit/id pairs to the LoopTimer singleton, adding them to its normal or
 * lazy request queue without keeping any state of its own.
 */
package com.mintegral.msdk.loop;

public class TimerFacade {

    static final class TimerFacadeHolder {
        static TimerFacade instance = new TimerFacade();
    }

    private TimerFacade() {
    }

    public static TimerFacade getInstance() {
        return TimerFacadeHolder.instance;
    }

    public void enqueueNormal(String unitId, String cacheKey) {
        LoopTimer.InstanceHolder.instance.enqueueNormal(unitId, cacheKey);
    }

    public void enqueueLazy(String unitId, String cacheKey) {
        LoopTimer.InstanceHolder.instance.enqueueLazy(unitId, cacheKey);
    }
}
