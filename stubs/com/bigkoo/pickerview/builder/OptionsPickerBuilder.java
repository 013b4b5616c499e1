// Stand-in for Android-PickerView's OptionsPickerBuilder (com.bigkoo.pickerview.builder) under the
// setter names its caller uses. The setters only style the wheel (text sizes, colours, line spacing,
// visible rows); the stand-in's picker is a plain list dialog, so they change nothing.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

public class OptionsPickerBuilder {
    private final Context context;
    private final OnOptionsSelectListener listener;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public OptionsPickerBuilder 旞莍癡(int size) {
        return this;
    }

    public OptionsPickerBuilder 祴嚚橺谋肬鬧舘(int color) {
        return this;
    }

    public OptionsPickerBuilder 葋申湋骶映鍮秄憁鎓羭(int color) {
        return this;
    }

    public OptionsPickerBuilder 鞈鵚主瀭孩濣痠閕讠陲檓敐(int size) {
        return this;
    }

    public OptionsPickerBuilder 垡玖(float lineSpacingMultiplier) {
        return this;
    }

    public OptionsPickerBuilder 刻槒唱镧詴(boolean flag) {
        return this;
    }

    public OptionsPickerBuilder 灞酞輀攼嵞漁綬迹(int value) {
        return this;
    }

    public OptionsPickerBuilder 镐藻(int value) {
        return this;
    }

    public <T> OptionsPickerView<T> build() {
        return new OptionsPickerView<>(context, listener);
    }
}
