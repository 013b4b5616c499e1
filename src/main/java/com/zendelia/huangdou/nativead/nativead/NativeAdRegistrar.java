/*
 * Wires each native ad location to the builder that renders it by registering them all on the
 * NativeAdManager singleton in one call. Four builders are created once as static fields and
 * reused across locations. Most float and corner icon slots share one SingleIconAchieve, the two
 * 2x4 grids share one TwoFourAchieve, and the bottom read-menu slot gets its own
 * ReadMenuIconAchieve. registerAll must run before ads load for these locations, because until
 * then buildView finds no builder and reports an error.
 */
package com.zendelia.huangdou.nativead.nativead;

import com.zendelia.huangdou.common.entity.nativead.NativeAdSense;
import com.zendelia.huangdou.nativead.nativead.achieve.BannerAchieve;
import com.zendelia.huangdou.nativead.nativead.achieve.ReadMenuIconAchieve;
import com.zendelia.huangdou.nativead.nativead.achieve.SingleIconAchieve;
import com.zendelia.huangdou.nativead.nativead.achieve.TwoFourAchieve;
import com.zendelia.huangdou.nativead.nativead.achieve.TwoThreeAchieve;

public final class NativeAdRegistrar {
    public static final NativeAdRegistrar INSTANCE = new NativeAdRegistrar();

    private NativeAdRegistrar() {}

    /**
     * These are static, so every registerAll call reuses the same instances, and any state a
     * builder holds is shared by all the locations it serves.
     */
    private static SingleIconAchieve singleIconAchieve = new SingleIconAchieve();
    private static TwoThreeAchieve twoThreeAchieve = new TwoThreeAchieve();
    private static TwoFourAchieve twoFourAchieve = new TwoFourAchieve();
    private static BannerAchieve bannerAchieve = new BannerAchieve();

    public final void registerAll() {
        NativeAdManager manager = NativeAdManager.getInstance();

        // Registration keys on each sense's location id, so two senses with equal ids would
        // overwrite each other, and the last call wins.
        manager.registerAchieve(NativeAdSense.BOOKSHELF_HEAVY_RECOMMEND,     singleIconAchieve);
        manager.registerAchieve(NativeAdSense.BOOKSHELF_FLOAT_ICON,          singleIconAchieve);
        manager.registerAchieve(NativeAdSense.BOOKSHELF_RIGHT_TOP_ICON,      singleIconAchieve);
        manager.registerAchieve(NativeAdSense.BOOKCITY_FLOAT_ICON,           singleIconAchieve);
        manager.registerAchieve(NativeAdSense.BOOKCITY_RIGHT_TOP_ICON,       singleIconAchieve);
        manager.registerAchieve(NativeAdSense.UCENTER_FLOAT_ICON,            singleIconAchieve);
        manager.registerAchieve(NativeAdSense.UCENTER_RIGHT_TOP_ICON,        singleIconAchieve);


        manager.registerAchieve(NativeAdSense.UCENTER_TOP_2X4_GRID,          twoFourAchieve);
        manager.registerAchieve(NativeAdSense.UCENTER_BOTTOM_2X4_GRID,       twoFourAchieve);
        // The user-center banner is the only slot that uses the banner builder.
        manager.registerAchieve(NativeAdSense.UCENTER_BANNER,                bannerAchieve);
        manager.registerAchieve(NativeAdSense.WELFARE_FLOAT_ICON,            singleIconAchieve);
        // Welfare hot activity is the only slot that uses the 2x3 builder.
        manager.registerAchieve(NativeAdSense.WELFARE_HOT_ACTIVITY,          twoThreeAchieve);
        manager.registerAchieve(NativeAdSense.BOOKCITY_READ_MENU_ICON,      singleIconAchieve);
        manager.registerAchieve(NativeAdSense.BOOKCITY_READ_MENU_TOP_RIGHT_ICON,      singleIconAchieve);
        // This builder is created here instead of in a field, so each registerAll call installs a
        // new instance.
        manager.registerAchieve(NativeAdSense.BOOKCITY_READ_MENU_BOTTOM_ICON,      new ReadMenuIconAchieve());
    }
}
