// Stand-in for the renamed Kotlin file facade cachekit.extension.base.base.base.base.CacheExtensions,
// which no registry serves. Its decompiled Java callers call the default-arguments bridge of an
// extension KvStore.getInt(key, def = 0) by its JVM name getInt$default: bit 2 of mask says def was
// left out, and then it is 0.
package cachekit.extension.base.base.base.base;

import com.zendelia.lib.core.kv.KvStore;

public final class CacheExtensions {
    public static int getInt$default(KvStore store, String key, int def, int mask, Object marker) {
        return store.getInt(key, (mask & 2) != 0 ? 0 : def);
    }
}
