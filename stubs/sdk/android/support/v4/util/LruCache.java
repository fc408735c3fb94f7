// Stand-in for the support library's LruCache, which is not served: android-priority-jobqueue's
// SQLite queue loads it. It is androidx's LruCache under the old name.
package android.support.v4.util;

public class LruCache<K, V> extends androidx.collection.LruCache<K, V> {

    public LruCache(int maxSize) {
        super(maxSize);
    }
}
