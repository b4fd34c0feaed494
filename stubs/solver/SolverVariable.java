// Stands in for constraintlayout-solver's SolverVariable (strengths = goalStrengthVector).
package solver;

public class SolverVariable {
    public final float[] strengths = new float[9];
}
