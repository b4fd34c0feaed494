/*
 * Base class for a key that can be derived from another key and carries a cast mapper, always
 * pointing back to the root of any chain of derived keys.
 */
package coroutine;

import casts.SafeCast;
import functional.Mapper;
import support.Internals;

public abstract class AbstractKey implements Key {
    public final Mapper safeCast;
    public final Key topKey;

    public AbstractKey(Key baseKey, SafeCast safeCast) {
        Internals.checkNotNull(baseKey, "baseKey");
        this.safeCast = safeCast;
        // Chains collapse here: if key B is derived from root A and C is derived from B, C's
        // topKey is A, not B.
        this.topKey = baseKey instanceof AbstractKey ? ((AbstractKey) baseKey).topKey : baseKey;
    }

}
