/*
 * Carries a failure reason and an origin code as an event parameter.
 */
package com.zendelia.huangdou.common.adcore.model;

//{"fail":失败原因描述字段，无则传""}
public class FailParam implements EventParam {
    public FailParam(String fail, int from) {
        // A null reason becomes "", so the stored reason is never null.
        this.fail = fail == null ? "" : fail;
        this.from = from;
    }

    /**
     * Sets from to 0.
     */
    public FailParam(String fail) {
        this(fail, 0);
    }

    private String fail;

    private int from = 0;
}
