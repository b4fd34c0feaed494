// Stands in for constraintlayout-solver's ConstraintWidget (behaviours as ints: 3 = match constraint).
package widgets;

/**
 * Sizes are kept exactly as set, without ConstraintWidget's minimum-size clamp.
 */
public class Widget {
    public int[] dimensionBehaviors = new int[2];
    public int[] matchConstraintDefaults = new int[2];
    public float dimensionRatio;
    public boolean hasBaseline;
    public int baselineDistance;
    private int width;
    private int height;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
