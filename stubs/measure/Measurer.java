// Stands in for constraintlayout-solver's BasicMeasure.Measurer.
package measure;

import widgets.Widget;

public interface Measurer {
    void measure(Widget widget, Measurement measurement);
}
