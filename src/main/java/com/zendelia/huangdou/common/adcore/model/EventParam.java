/*
 * Marker interface with no methods that groups the parameter classes, so PageStayEvent.setParam
 * can accept any of them.
 */
package com.zendelia.huangdou.common.adcore.model;

public interface EventParam {
}
