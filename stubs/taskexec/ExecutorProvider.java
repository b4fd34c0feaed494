// Stands in for work-runtime's TaskExecutor.
package taskexec;

import java.util.concurrent.Executor;

public interface ExecutorProvider {
    Executor getExecutor();
}
