/*
 * Decides whether text reads right to left: a delegate detector answers when there is one, and the
 * subclass default answers otherwise.
 */
package text.bidi;

import direction.DirectionAlgorithms;

public abstract class TextDirectionHeuristic {
    /**
     * Null after the no-arg constructor or a null algorithm, in which case isRtl returns
     * defaultIsRtl.
     */
    public Object delegate;

    public TextDirectionHeuristic(DirectionAlgorithms algorithm) {
        this.delegate = algorithm;
    }

    public TextDirectionHeuristic() {
    }

    public abstract boolean defaultIsRtl();

    public final boolean isRtl(CharSequence charSequence, int count) {
        // Requires 0 <= count <= length: count 5 on a 3-char text throws.
        if (charSequence == null || count < 0 || charSequence.length() - count < 0) {
            throw new IllegalArgumentException();
        }
        AndroidBidi androidBidi = (AndroidBidi) this.delegate;
        if (androidBidi == null) {
            return defaultIsRtl();
        }
        int detect = androidBidi.detect(charSequence, count);
        // detect 0 means right-to-left, 1 means left-to-right, and any other result falls back to
        // defaultIsRtl.
        return detect != 0 ? detect != 1 ? defaultIsRtl() : false : true;
    }
}
