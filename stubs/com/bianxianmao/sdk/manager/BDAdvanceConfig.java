// Stand-in for the Bianxianmao ad SDK (com.bianxianmao.sdk), which no registry serves:
// the SDK settings; the stand-in shows placeholders and needs none of them.
package com.bianxianmao.sdk.manager;

public final class BDAdvanceConfig {
    private static final BDAdvanceConfig INSTANCE = new BDAdvanceConfig();

    public static BDAdvanceConfig getInstance() {
        return INSTANCE;
    }

    public BDAdvanceConfig setAppName(String appName) {
        return this;
    }

    public BDAdvanceConfig setDebug(boolean debug) {
        return this;
    }

    public BDAdvanceConfig enableAudit(boolean audit) {
        return this;
    }
}
