/*
 * Supplies empty default handlers for ad events, so a subclass overrides only those it needs and
 * the rest do nothing. Every handler but onFail gets the advert, marked non-null, and its
 * material, which may be null. onError adds a timeout flag, a class name and a message, onClose
 * adds a mode and onExpose a position, while onFail gets just a reason.
 */
package com.zendelia.huangdou.common.adholder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zendelia.huangdou.common.ad.entity.Advert;
import com.zendelia.huangdou.common.ad.entity.AdvertMaterial;

public class AdCallbackStub {
    public void onClick(@NonNull Advert advert, @Nullable AdvertMaterial material) {}
    public void onLoad(@NonNull Advert advert, @Nullable AdvertMaterial material) {}
    public void onError(@NonNull Advert advert, @Nullable AdvertMaterial material, boolean timeout, String className, String error) {}
    public void onClose(@NonNull Advert advert, @Nullable AdvertMaterial material, String mode) {}
    public void onSkip(@NonNull Advert advert, @Nullable AdvertMaterial material) {}
    public void markFinished(@NonNull Advert advert, @Nullable AdvertMaterial material) {}
    public void onComplete(@NonNull Advert advert, @Nullable AdvertMaterial material) {}
    public void onExpose(@NonNull Advert advert, @Nullable AdvertMaterial material, String position) {}
    public void onResult(@NonNull Advert advert, @Nullable AdvertMaterial material) {}
    public void onFail(String reason) {}
}
