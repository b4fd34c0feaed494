// Stands in for constraintlayout-solver's PriorityGoalRow.
package solver;

public class GoalRow {
}
