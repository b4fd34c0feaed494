/*
 * A direction heuristic whose fallback direction is fixed when it is built.
 */
package text.bidi;

import direction.DirectionAlgorithms;

public final class FixedDirectionHeuristic extends TextDirectionHeuristic {
    public final boolean rtlDefault;

    public FixedDirectionHeuristic(DirectionAlgorithms dirAlgorithm, boolean rtlDefault) {
        super(dirAlgorithm);
        this.rtlDefault = rtlDefault;
    }

    @Override
    public final boolean defaultIsRtl() {
        // Used by isRtl when there is no delegate or when detect gives neither 0 nor 1.
        return this.rtlDefault;
    }
}
