/*
 * Declares a final BottomDialog subclass that adds no members of its own.
 */
package com.zendelia.huangdou.welfare.dialog;

import com.zendelia.huangdou.common.view.dialog.BottomDialog;

public final class WelfareDialog extends BottomDialog {

}
