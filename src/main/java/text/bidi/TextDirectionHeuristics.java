/*
 * Shared heuristic instances: two first-strong ones that consult DirectionAlgorithms.DEFAULT, and
 * two with no algorithm at all.
 */
package text.bidi;

import direction.DirectionAlgorithms;

public abstract class TextDirectionHeuristics {
    public static final FixedDirectionHeuristic FIRST_STRONG_LTR = new FixedDirectionHeuristic(DirectionAlgorithms.DEFAULT, false);
    public static final FixedDirectionHeuristic FIRST_STRONG_RTL;
    /**
     * A null algorithm leaves the delegate null, so isRtl always returns the default: false here,
     * true for RTL.
     */
    public static final FixedDirectionHeuristic LTR = new FixedDirectionHeuristic(null, false);
    public static final FixedDirectionHeuristic RTL = new FixedDirectionHeuristic(null, true);

    static {
        DirectionAlgorithms directionAlgorithms = DirectionAlgorithms.DEFAULT;
        FIRST_STRONG_RTL = new FixedDirectionHeuristic(directionAlgorithms, true);
    }
}
