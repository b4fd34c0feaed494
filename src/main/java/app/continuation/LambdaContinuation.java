/*
 * Base for suspending lambdas, fixing the arity at 2 and printing itself as a lambda when it has
 * no completion.
 */
package app.continuation;

import coroutine.Continuation;

import reflect.ArityFunction;
import reflect.LambdaRenderer;

import runtime.NullChecks;

public abstract class LambdaContinuation extends AbstractContinuationImpl implements ArityFunction {
    public final int arity;

    public LambdaContinuation(Continuation continuation) {
        super(continuation);
        this.arity = 2;
    }

    @Override
    public final int getArity() {
        return this.arity;
    }

    @Override
    public final String toString() {
        String text;
        // With no completion, LambdaRenderer must produce non-null text; otherwise the
        // continuation's own description is used.
        if (this.completion == null) {
            text = LambdaRenderer.render(this);
            NullChecks.checkNotNullValue(text, "renderLambdaToString(this)");
        } else {
            text = super.toString();
        }
        return text;
    }
}
