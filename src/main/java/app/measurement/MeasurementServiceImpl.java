/*
 * Wraps the platform MeasurementManager service as suspending calls. Each callback-based call
 * builds a CancellableContinuation from the intercepted caller continuation and initialises its
 * cancellation. It then gives the platform a ContinuationOutcomeReceiver tied to that continuation
 * and returns getResult. That value is either the suspended marker or a result that has already
 * arrived. Methods h and i turn a ready result into the Unit value, while d returns the API status
 * as it arrives.
 */
package app.measurement;

import android.adservices.measurement.DeletionRequest;
import android.adservices.measurement.MeasurementManager;
import android.content.Context;
import android.net.Uri;
import android.view.InputEvent;

import cancellation.CancellableContinuation;

import com.google.android.gms.internal.play_billing.l0_2;

import coroutine.Continuation;

import executors.SimpleExecutor;

import java.util.concurrent.Executor;

import outcome.ContinuationOutcomeReceiver;

import runtime.NullChecks;
import runtime.UnitValue;

import support.CoroutineSupport;

import suspension.CoroutineState;

public final class MeasurementServiceImpl extends l0_2 {
   public final MeasurementManager measurementManager;

   public MeasurementServiceImpl(Context context) {
      Object system = context.getSystemService(MeasurementManager.class);
      // getSystemService returns null when the service is unavailable, so construction fails here
      // rather than on a later call.
      NullChecks.checkNotNullValue(system, "context.getSystemService…:class.java\n            )");
      MeasurementManager measurementManager = (MeasurementManager) system;
      this.measurementManager = measurementManager;
   }

   
   public Object deleteRegistrations(DeletionParams request, Continuation continuation) {
      // Cancellability is set up before any platform call so that a cancel arriving during
      // registration is seen.
      CancellableContinuation cancellable = new CancellableContinuation(CoroutineSupport.intercepted(continuation));
      cancellable.initCancellability();
      new DeletionRequest.Builder();
      throw null;
   }

   
   @Override
   public Object d(Continuation continuation) {
      CancellableContinuation cancellable = new CancellableContinuation(CoroutineSupport.intercepted(continuation));
      cancellable.initCancellability();
      Executor executor = new SimpleExecutor(2);
      ContinuationOutcomeReceiver receiver = new ContinuationOutcomeReceiver(cancellable);
      // The platform sends the outcome to the receiver through the given executor, and the
      // receiver resumes the cancellable continuation.
      measurementManager.getMeasurementApiStatus(executor, receiver);
      // If the status has not arrived yet, getResult yields the suspended marker and the caller
      // resumes later with the status.
      return cancellable.getResult();
   }

   
   @Override
   public Object h(Uri uri, InputEvent inputEvent, Continuation continuation) {
      CancellableContinuation cancellable = new CancellableContinuation(CoroutineSupport.intercepted(continuation));
      cancellable.initCancellability();
      Executor executor = new SimpleExecutor(6);
      ContinuationOutcomeReceiver receiver = new ContinuationOutcomeReceiver(cancellable);
      measurementManager.registerSource(uri, inputEvent, executor, receiver);
      Object result = cancellable.getResult();
      // A registration produces no useful value, so a ready result becomes Unit; the suspended
      // marker must pass through unchanged so the caller actually suspends.
      return result == CoroutineState.COROUTINE_SUSPENDED ? result : UnitValue.INSTANCE;
   }

   
   @Override
   public Object i(Uri uri, Continuation continuation) {
      CancellableContinuation cancellable = new CancellableContinuation(CoroutineSupport.intercepted(continuation));
      cancellable.initCancellability();
      Executor executor = new SimpleExecutor(3);
      ContinuationOutcomeReceiver receiver = new ContinuationOutcomeReceiver(cancellable);
      // Trigger registration follows the same suspend-and-resume pattern as source registration,
      // without an input event.
      measurementManager.registerTrigger(uri, executor, receiver);
      Object result = cancellable.getResult();
      return result == CoroutineState.COROUTINE_SUSPENDED ? result : UnitValue.INSTANCE;
   }

   
   public Object registerWebSource(WebSourceParams request, Continuation continuation) {
      CancellableContinuation cancellable = new CancellableContinuation(CoroutineSupport.intercepted(continuation));
      cancellable.initCancellability();
      throw null;
   }

   
   public Object registerWebTrigger(WebTriggerParams request, Continuation continuation) {
      CancellableContinuation cancellable = new CancellableContinuation(CoroutineSupport.intercepted(continuation));
      cancellable.initCancellability();
      throw null;
   }
}
