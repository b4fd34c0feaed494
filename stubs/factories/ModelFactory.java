// Stands in for lifecycle's ViewModelProvider.Factory as R8 merged it: variant picks a built-in factory; create makes a new instance.
package factories;

import androidx.lifecycle.ViewModel;

public class ModelFactory {
    public int variant;

    public ViewModel create(Class<?> modelClass) {
        try {
            return (ViewModel) modelClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot create an instance of " + modelClass, e);
        }
    }
}
