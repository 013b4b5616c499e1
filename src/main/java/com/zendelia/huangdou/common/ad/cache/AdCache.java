/*
 * Holds one process-wide, lazily created store that keeps a first-in, first-out queue of prepared
 * ads for each slot. Callers put ads in, trim the expired ones and poll the oldest. Every public
 * method is synchronized on the instance, so only one thread at a time touches the map and its
 * queues.
 */
package com.zendelia.huangdou.common.ad.cache;

import android.content.Context;

import com.zendelia.huangdou.common.ad.config.AdSense;
import com.zendelia.huangdou.common.adholder.AdSlot;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

/**
 * Ads already prepared for a slot, oldest first, so a slot that declares a cache can hand one out
 * again without a new request. An ad older than its slot's cache time is dropped by trim.
 */
public class AdCache {
    private static AdCache instance;

    /**
     * Any method creates a key's queue on first access, getCount included, and nothing ever
     * removes it, so a slot once seen stays in the map.
     */
    private final Map<AdSense, LinkedList<AdSlot>> pools = new HashMap<>();

    private AdCache() {
    }

    /**
     * The class-level lock makes sure concurrent first calls create only one instance.
     */
    public static synchronized AdCache getInstance() {
        if (instance == null) {
            instance = new AdCache();
        }
        return instance;
    }

    /**
     * Not synchronized itself; only the synchronized methods below call it, and their lock guards
     * the HashMap.
     */
    private LinkedList<AdSlot> pool(AdSense sense) {
        LinkedList<AdSlot> pool = pools.get(sense);
        if (pool == null) {
            pool = new LinkedList<>();
            pools.put(sense, pool);
        }
        return pool;
    }

    public synchronized void put(Context context, AdSense sense, AdSlot slot) {
        // A null slot is ignored. Duplicates are not checked, so the same slot put twice is queued
        // twice.
        if (slot != null) {
            pool(sense).add(slot);
        }
    }

    public synchronized int getCount(AdSense sense) {
        return pool(sense).size();
    }

    /**
     * Takes the oldest cached ad of the slot; null when none is cached.
     */
    public synchronized AdSlot pollSlot(AdSense sense) {
        return pool(sense).poll();
    }

    /**
     * Drops the ads that have outlived the slot's cache time; a slot without one keeps them all.
     */
    public synchronized void trim(AdSense sense) {
        // A cache time of zero or less means the ads never expire.
        if (sense.getCacheTime() <= 0) {
            return;
        }
        long now = System.currentTimeMillis();
        Iterator<AdSlot> it = pool(sense).iterator();
        while (it.hasNext()) {
            // Example: with a cache time of 30000 ms, an ad stamped 40000 ms ago gives 40000 >
            // 30000 and is removed; an ad whose age equals the cache time exactly is kept.
            if (now - it.next().getTimestamp() > sense.getCacheTime()) {
                it.remove();
            }
        }
    }
}
