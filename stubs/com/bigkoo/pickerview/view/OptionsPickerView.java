// Stand-in for Android-PickerView's OptionsPickerView (com.bigkoo.pickerview.view) under the names
// its caller uses (纩慐 = setPicker, 韐爮幀悖罤噩钼遑杯盇 = setSelectOptions, 彻薯铏螙憣欖愡鼭 = show):
// the first column's options in a single-choice dialog; a pick closes it and reports the row.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> {
    private final Context context;
    private final OnOptionsSelectListener listener;
    private List<T> options = new ArrayList<>();
    private int selected;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** Only one column is shown; the second and third lists are not. */
    public void 纩慐(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        options = options1 != null ? options1 : new ArrayList<>();
    }

    public void 韐爮幀悖罤噩钼遑杯盇(int option1) {
        selected = option1;
    }

    public void 彻薯铏螙憣欖愡鼭() {
        CharSequence[] labels = new CharSequence[options.size()];
        for (int i = 0; i < labels.length; i++) labels[i] = String.valueOf(options.get(i));
        new AlertDialog.Builder(context)
                .setSingleChoiceItems(labels, selected, (dialog, which) -> {
                    selected = which;
                    dialog.dismiss();
                    // The second and third columns always come back as 0, and a tap alone picks;
                    // the library's picker reports each column's row on its confirm button.
                    listener.onOptionsSelect(which, 0, 0, ((AlertDialog) dialog).getListView());
                })
                .show();
    }
}
