// Stands in for constraintlayout-solver's ConstraintWidgetContainer (no solver here: layout only enforces the minimum size).
package widgets;

import java.util.ArrayList;
import java.util.List;

public class WidgetContainer extends Widget {
    public int minWidth;
    public int minHeight;
    public int pass;
    public final List<Widget> children = new ArrayList<>();
    public final DependencyGraph dependencyGraph = new DependencyGraph();

    public void layout() {
        if (getWidth() < minWidth) {
            setWidth(minWidth);
        }
        if (getHeight() < minHeight) {
            setHeight(minHeight);
        }
    }

    public static final class DependencyGraph {
        public boolean needsBuild;
    }
}
