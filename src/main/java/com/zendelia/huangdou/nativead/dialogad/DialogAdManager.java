/*
 * Loads a popup ad for a scene and shows it as a dialog at most once per scene for each formatted
 * current date. loadDialogAd checks the verify setting and asks the native ad loader for the
 * scene's ad. On success it passes the item to showDialogAd, which checks the stored flag and the
 * index-page filters, shows the dialog and then records the flag. Load errors are dropped without
 * any dialog.
 */
package com.zendelia.huangdou.nativead.dialogad;

import android.content.Context;

import androidx.annotation.NonNull;

import com.zendelia.huangdou.common.entity.nativead.DialogAdSense;
import com.zendelia.huangdou.common.tool.CommonSettings;
import com.zendelia.huangdou.common.tool.UserPrefs;
import com.zendelia.huangdou.common.view.base.MyBaseActivity;
import com.zendelia.huangdou.nativead.loader.NativeAdLoader;
import com.zendelia.huangdou.nativead.model.AdItem;
import com.zendelia.lib.core.common.util.DateUtils;
import com.zendelia.lib.net.retrofit.ElapsedTimer;

public class DialogAdManager
{
    private static DialogAdManager instance;
    private DialogAdManager()
    {
    }
    public static synchronized DialogAdManager getInstance()
    {
        if (instance == null)
        {
            instance = new DialogAdManager();
        }
        return instance;
    }


    private void showDialogAd(Context context, DialogAdSense dialogAdSense, AdItem adItem)
    {
        // The formatted date becomes part of the flag key, so a new date string gives a fresh key
        // and the ad can show again.
        String curDate = DateUtils.formatTime(ElapsedTimer.getInstance().getElapsedMillis(), DateUtils.datePattern);
        // For example, scene 7 gives has_show_dialog_ad_7_ followed by the date string.
        String key = "has_show_dialog_ad_"+adItem.getSceneId()+"_" + curDate;
        if (CommonSettings.INSTANCE.getBooleanOrDefault(key, false))
        {
            return;
        }
        //首页弹窗
        if (dialogAdSense == DialogAdSense.INDEX) {
            // Index popups only reach users whose type is 2.
            if (UserPrefs.INSTANCE.getUserType() != 2) {
                return;
            }
            // An OPEN_BOOK ad with a nonzero book type shows only when that type equals the user's
            // likes value; book type 0 passes for every user.
            if(adItem.getSkipWay().equals("OPEN_BOOK")) { //点击跳转是指定书籍
                if(adItem.getBookType() != 0 && adItem.getBookType() != UserPrefs.INSTANCE.getLikes()){ //如果指定书籍跟用户选中书籍不同
                    return;
                }
            }
        }
        DialogAdSenceAchieve dialogAdSenceAchieve = new DialogAdSenceAchieve();
        dialogAdSenceAchieve.setAdData(adItem);
        // The context must be a MyBaseActivity, or this cast throws.
        dialogAdSenceAchieve.showDialog(((MyBaseActivity)context).getDialogFragmentManager());
        // The flag is written only after the dialog is shown, so ads that were filtered out do not
        // use up the slot for that date.
        CommonSettings.INSTANCE.setBooleanValue(key, true);
    }
    public void loadDialogAd(@NonNull Context context, @NonNull DialogAdSense dialogAdSense)
    {
        // An app verify value of "0" turns dialog ads off before any load starts.
        if ("0".equals(CommonSettings.INSTANCE.getAppVerify()))
        {
            return;
        }
        NativeAdLoader.INSTANCE.loadWindowPop(context, dialogAdSense.getSceneId(), new DialogAdCallback()
        {
            @Override
            public void onError(int i, String msg)
            {

            }

            @Override
            public void onSuccess(AdItem adItem)
            {
                // A success with no item counts as nothing to show.
                if (adItem == null)
                {
                    return;
                }
                showDialogAd(context, dialogAdSense, adItem);
            }
        });
    }

}
