/*
 * Keeps a process-wide map from string keys to LiveData-backed events, so components can post
 * values and observe them tied to a lifecycle. getEvent lazily creates one bus and one Event per
 * key. Each Event wraps an EventLiveData that counts the values set on it, so non-sticky wrapped
 * observers skip values set before they subscribed. Removing the last observer drops the key from
 * the map, and the next getEvent for that key builds a fresh event.
 */
package com.zendelia.huangdou.common.bus

import androidx.annotation.MainThread
import androidx.collection.ArrayMap
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.zendelia.lib.lifecycle.extension.post
import java.util.HashMap

class LiveEventBus {
    private val events = ArrayMap<String,EventObservable<*>>()
    /**
     * The cast to EventObservable<T> is unchecked, so every caller using one key must agree on T.
     */
    fun <T> getOrCreateEvent(key:String):EventObservable<T>{
        return if (!events.containsKey(key)){
            events[key] = Event<T>(key)
            events[key] as EventObservable<T>
        }else{
            events[key] as EventObservable<T>
        }
    }

    interface EventObservable<T>{
        @MainThread
        fun observe(owner: LifecycleOwner, observer: Observer<T>)
        fun post(value: T)
    }

    class Event<T>(key:String):EventObservable<T>{
        private val liveData = EventLiveData<T>(key)
        override fun observe(owner: LifecycleOwner, observer: Observer<T>) {
            liveData.observeInternal(false,owner,observer)
        }

        override fun post(value: T) {
            liveData.post(value)
        }
    }

    companion object{
        private val instance by lazy { LiveEventBus() }
        @JvmStatic
        fun <T> getEvent(key:String):EventObservable<T>{
            return getBus().getOrCreateEvent(key)
        }

        private fun getBus():LiveEventBus{
            return instance
        }
    }

    class EventLiveData<T> (private val key:String):MutableLiveData<T>(){

        /**
         * The version is bumped when postValue is called, not when the value is later dispatched.
         */
        override fun postValue(value: T) {
            version++
            super.postValue(value)
        }
        private val wrappers = HashMap<Observer<T>, ObserverWrapper<T>>()
        /**
         * Accepts either a wrapper or the caller's original observer, and removes both the
         * LiveData registration and the map entry.
         */
        override fun removeObserver(observer: Observer<in T>) {
            //释放
            if (observer is ObserverWrapper<*>){
                super.removeObserver(observer)
                wrappers.remove((observer as ObserverWrapper<T>).observer)
            }else{
                //判断是否存在observer
                if (wrappers.containsKey(observer as Observer<T>)){
                    val wrapper = wrappers[observer as Observer<T>]
                    if (wrapper != null) {
                        super.removeObserver(wrapper)
                    }
                    wrappers.remove(observer as Observer<T>)
                }else{
                    super.removeObserver(observer)
                }
            }
            // With no observers left the key is dropped, so the next subscriber gets a new
            // EventLiveData whose version starts at 0.
            if (!hasObservers()){
                getBus().events.remove(key)
            }
        }

        private var version = 0

        @MainThread
        override fun setValue(value: T) {
            version++
            super.setValue(value)
        }



        /**
         * Does nothing when the owner is already destroyed or the observer is already registered.
         * Event.observe always passes sticky as false.
         */
        fun observeInternal(sticky: Boolean,owner: LifecycleOwner, observer: Observer<T>) {
            val lifecycle = owner.lifecycle
            if (lifecycle.currentState == Lifecycle.State.DESTROYED) return
            if (wrappers.containsKey(observer)) return
            val wrapper = ObserverWrapper<T>(observer,this,sticky)
            wrappers[observer] = wrapper
            super.observe(owner, wrapper)
        }

        fun getVersion(): Int {
            return version
        }

        private class ObserverWrapper<T>(val observer:Observer<T>,private val liveData:EventLiveData<T>,private val sticky:Boolean):Observer<T>{
            /**
             * This snapshot is taken at subscribe time. If the version is 2 when subscribing, a
             * non-sticky observer is only called once a later set or post raises the version to 3.
             */
            private val lastVersion = liveData.getVersion()
            override fun onChanged(value: T) {
                try {
                    if (sticky){
                        observer.onChanged(value)
                    }else{
                        // non-sticky observers only get values set after they subscribed
                        if (liveData.getVersion()>lastVersion){
                            observer.onChanged(value)
                        }
                    }
                } catch (e: Exception) {
                }
            }
        }
    }


}
