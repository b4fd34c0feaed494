// Stands in for the datatransport Dagger provider of the module that holds the application Context.
package scheduling;

import android.content.Context;

public final class ContextProvider {
    public final Module module;

    public ContextProvider(Module module) {
        this.module = module;
    }

    public static final class Module {
        public final Context context;

        public Module(Context context) {
            this.context = context;
        }
    }
}
