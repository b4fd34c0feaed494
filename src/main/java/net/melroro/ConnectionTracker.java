/*
 * Binds and unbinds Android services through one shared instance. Each bound ServiceConnection is
 * recorded in a concurrent map unless it is an UntrackedConnection. bind refuses packages that are
 * flagged as stopped, records the connection before calling the platform, and drops the record
 * again if binding throws or returns false. unbind unbinds the recorded connection and removes the
 * record even when unbinding fails. Connections that are untracked or unrecorded are passed
 * straight to unbindService.
 */
package net.melroro;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import binding.UntrackedConnection;

import compat.ServiceHolder;

import j$.util.concurrent.ConcurrentHashMap;

import java.util.NoSuchElementException;
import java.util.concurrent.Executor;

import util.Checks;

public final class ConnectionTracker
{
  public static final Object lock;
  /**
   * This field is volatile so the double-checked lock in getInstance hands other threads a fully
   * built tracker.
   */
  public static volatile ConnectionTracker instance;
  /**
   * Each entry maps a ServiceConnection to itself. The map uses a raw type, so values are cast
   * back on read.
   */
  public final ConcurrentHashMap connections;

  static
  {
    lock = new Object();
  }

  public ConnectionTracker()
  {
    this.connections = new ConcurrentHashMap();
  }

  public static ConnectionTracker getInstance()
  {
    // The outer test skips the lock once the instance exists. The inner test stops two racing
    // threads from each creating a tracker.
    if (instance == null)
      synchronized (lock)
      {
        if (instance == null)
          instance = new ConnectionTracker();
      }
    ConnectionTracker tracker = instance;
    Checks.checkNotNull(tracker);
    return tracker;
  }

  public final void unbind(Context context, ServiceConnection connection)
  {
    // Only connections that were recorded by bind take the map path.
    if (!(connection instanceof UntrackedConnection) && this.connections.containsKey(connection))
      try
      {
        // The stored value is the object first recorded for this key. It may be a different but
        // equal connection.
        ServiceConnection connection2 = (ServiceConnection)this.connections.get(connection);
        try
        {
          context.unbindService(connection2);
        }
        catch (IllegalArgumentException | IllegalStateException | NoSuchElementException runtimeException)
        {
        }
      }
      finally
      {
        // The removal sits in finally, so the record is dropped even if something not caught above
        // is thrown.
        this.connections.remove(connection);
      }
    else
      try
      {
        context.unbindService(connection);
      }
      catch (IllegalArgumentException | IllegalStateException | NoSuchElementException runtimeException)
      {
      }

  }

  public final boolean bind(Context context, String tag, Intent intent, ServiceConnection connection, int flags, Executor executor)
  {
    boolean serviceBound;
    // An intent without an explicit component skips the stopped-package check entirely.
    ComponentName component = intent.getComponent();
    boolean black = false;
    if (component != null)
    {
      String packageName = component.getPackageName();
      "com.google.android.gms".equals(packageName);
      // If the package is not installed, NameNotFoundException is ignored and binding goes ahead.
      try
      {
        // 0x200000 marks an application in the stopped state
        if ((ServiceHolder.getSharedService(context).getApplicationInfo(packageName, 0).flags & 0x200000) != 0)
        {
          Log.w("ConnectionTracker", "Attempted to bind to a service in a STOPPED package.");
          return false;
        }
      }
      catch (PackageManager.NameNotFoundException packageNameNotFoundException)
      {
      }

    }
    if (!(connection instanceof UntrackedConnection))
    {
      ConcurrentHashMap concurrentMap = this.connections;
      // putIfAbsent returns the earlier value and keeps it. An equal but distinct object only logs
      // a warning; the same object binding twice logs nothing.
      ServiceConnection put = (ServiceConnection)concurrentMap.putIfAbsent(connection, connection);
      if (put != null && connection != put)
      {
        String message = String.format("Duplicate binding with the same ServiceConnection: %s, %s, %s.", connection, tag, intent.getAction());
        Log.w("ConnectionTracker", message);
      }

      if (executor == null)
        executor = null;

      try
      {
        if (Build.VERSION.SDK_INT >= 29)
          black = true;

        // The executor overload is used only on API 29 and above with a non-null executor.
        // Otherwise Context.bindService is called.
        if (black && executor != null)
          serviceBound = platform.ApiCompat.bindService(flags, context, intent, connection, executor);
        else
          serviceBound = context.bindService(intent, connection, flags);
      }
      catch (Throwable th)
      {
        // The two-argument remove drops the entry only if it still maps to this connection, then
        // the throwable is rethrown to the caller.
        concurrentMap.remove(connection, connection);
        throw th;
      }

      if (!serviceBound)
      {
        // A false result means no binding exists, so the record is removed and a later unbind goes
        // down the direct path.
        concurrentMap.remove(connection, connection);
      }
    }
    else
    {
      // Untracked connections bind the same way but are never entered into the map.
      if (executor == null)
        executor = null;

      if (Build.VERSION.SDK_INT >= 29)
        black = true;

      if (black && executor != null)
        serviceBound = platform.ApiCompat.bindService(flags, context, intent, connection, executor);
      else
        serviceBound = context.bindService(intent, connection, flags);
    }
    return serviceBound;
  }
}
