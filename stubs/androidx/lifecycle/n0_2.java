// Stands in for lifecycle-viewmodel-savedstate's SavedStateHandlesVM (internal to Kotlin callers): the no-argument ViewModel factory variant 1 makes.
package androidx.lifecycle;

public final class n0_2 extends ViewModel {
}
