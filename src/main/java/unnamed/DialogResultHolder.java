package unnamed;

import com.zendelia.huangdou.common.view.dialog.BottomDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DialogResultHolder extends BottomDialog {


    /**
     * Takes a Boolean result; never set in this class.
     */
    private Function1<? super Boolean, Unit> callback;

}
