/*
 * Sets a LiveData value at once on the main thread, otherwise posts it there.
 */
package com.zendelia.lib.lifecycle.extension

import android.os.Looper
import androidx.lifecycle.MutableLiveData

fun <T> MutableLiveData<T>.post(value: T) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
        setValue(value);
    } else {
        this.postValue(value);
    }
}
