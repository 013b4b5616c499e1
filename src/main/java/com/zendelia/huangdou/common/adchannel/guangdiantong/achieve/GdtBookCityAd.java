package com.zendelia.huangdou.common.adchannel.guangdiantong.achieve;

/**
 * GDT's native ad in the book city list, shown the way the reader's bottom ad is.
 */
public class GdtBookCityAd extends GdtReadBottomAd {
}
