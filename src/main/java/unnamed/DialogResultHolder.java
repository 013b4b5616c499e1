package unnamed;

import com.zendelia.huangdou.R;
import com.zendelia.huangdou.common.view.dialog.BottomDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DialogResultHolder extends BottomDialog {


    /**
     * Takes a Boolean result; never set in this class. Read by the confirm and cancel listeners.
     */
    Function1<? super Boolean, Unit> callback;

    @Override
    public int getLayoutId() {
        return R.layout.launch_apply_permission_dialog;
    }

    @Override
    public void initEvents() {
        super.initEvents();
        requireView().findViewById(R.id.tvCancel).setOnClickListener(new CancelClickListener(this)::invoke);
        requireView().findViewById(R.id.tvConfirm).setOnClickListener(new ConfirmClickListener(this)::invoke);
    }

    @Override
    public void onDestroyed() {
    }
}
