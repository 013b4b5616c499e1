// Stand-in for the Mintegral ad SDK (not served): only what the in-tree Mintegral fragment uses; nothing in the app calls it.
package com.mintegral.msdk.base.entity;

public class LoopRequest {
    private final String unitId;
    private final String id;

    public LoopRequest(String unitId, String id, int type) {
        this.unitId = unitId;
        this.id = id;
    }

    public String getUnitId() {
        return unitId;
    }

    public String getId() {
        return id;
    }
}
