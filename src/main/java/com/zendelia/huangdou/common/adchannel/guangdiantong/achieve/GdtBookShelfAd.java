package com.zendelia.huangdou.common.adchannel.guangdiantong.achieve;

/**
 * GDT's native ad in the bookshelf list, shown the way the reader's bottom ad is.
 */
public class GdtBookShelfAd extends GdtReadBottomAd {
}
