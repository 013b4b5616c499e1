/*
 * Bundles a task name, an event code and an int grow value into one event parameter, set by the
 * constructor.
 */
package com.zendelia.huangdou.common.adcore.model;

public class TaskRewardHolder implements EventParam {
    private String taskName;
    private String eventCode;
    private int growValue;

    public TaskRewardHolder(String taskName, String eventCode, int growValue) {
        this.taskName = taskName;
        this.eventCode = eventCode;
        this.growValue = growValue;
    }
}
