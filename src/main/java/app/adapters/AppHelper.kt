/*
 * Gathers many unrelated helpers in one class. Its state is three untyped slots, primary,
 * secondary and tertiary, plus an integer kind. Each constructor fills the slots with the objects
 * one role needs and sets kind, and each method casts the slots back to the types it expects, so
 * calling a method on an instance built by a non-matching constructor can throw a
 * ClassCastException or NullPointerException. Roles include preference accessors, JSON-driven
 * consent key writes and clears, billing connection callbacks and billing event logging, Room
 * access to SystemIdInfo rows, ViewModel lookup, widget measuring, video callback hand-off,
 * transport and config builders, and payload encoding. Among the methods, only get() and
 * toString() read kind; every other method relies on the caller having picked the matching
 * constructor.
 */
package app.adapters

import adclient.VideoCallbacksWrapper
import adclient.VideoControllerBinder
import adutil.AdLog
import android.app.Application
import android.content.ClipDescription
import android.content.Context
import android.content.SharedPreferences
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.RemoteException
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import billing.BillingCallbacks
import billing.BillingConfig
import com.android.billingclient.api.BillingResult
import billing.ClientCallbacks
import billing.ResponseListener
import billing.SessionState
import billingmanager.BillingManager
import com.google.android.gms.internal.ads.af
import com.google.android.gms.internal.play_billing.b3_2
import com.google.android.gms.internal.play_billing.g3_2
import com.google.android.gms.internal.play_billing.m2_2
import com.google.android.gms.internal.play_billing.p2_2
import com.google.android.gms.internal.play_billing.r_2
import com.google.android.gms.internal.play_billing.u
import com.google.android.gms.internal.play_billing.v_2
import com.google.android.gms.internal.play_billing.x2_2
import com.google.android.gms.internal.play_billing.z2_2
import com.milera.colordetector.R
import content.ContentSource
import androidx.room.util.getColumnIndexOrThrow
import encoders.StreamEncoder
import encoding.Encoding
import transport.Priority
import executors.SerialTaskExecutor
import factories.ModelFactory
import handlers.ActionHandler
import inject.EventListener as Provider
import measure.Measurement
import measure.Measurer
import audio.offload.OffloadCallback
import prefs.KeyResolver
import remote.ServiceBinder
import androidx.room.RoomDatabase as Database
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomSQLiteQuery as Query
import runnables.TaskRunnable
import scheduling.ConfigValue
import scheduling.ContextProvider
import clock.Clock as EventClock
import scheduling.SchedulerConfig
import scheduling.WorkScheduler
import serialization.Encoder
import serialization.EncodingException
import serialization.ObjectEncoder
import solver.GoalRow
import solver.SolverVariable
import androidx.room.SharedSQLiteStatement as SharedStatement
import support.ConsentLoader
import support.ConsentStore
import support.ModuleProvider
import support.RequestManager
import support.ValueProvider
import support.ValueSource
import support.ViewModelSource
import taskexec.ExecutorProvider
import taskexec.MainThreadExecutor
import tasks.Completable
import telemetry.Payload
import transport.TransportBackend
import transport.TransportContext
import transportimpl.TransportHandle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras
import widgets.Widget
import widgets.WidgetContainer
import workdb.SystemIdDeleteStatement
import workdb.SystemIdInfo
import workdb.SystemIdInsertAdapter

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.AbstractCollection
import java.util.Collections
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executor

import org.json.JSONObject

class AppHelper : ActionHandler, ContentSource, ExecutorProvider,
    BillingCallbacks, Completable, ValueProvider, ViewModelSource, Provider, ClientCallbacks {
    /**
     * Role tag set by each constructor, for example 28 for the preferences role or 11 for billing
     * logging; get() and toString() branch on it.
     */
    @JvmField
    var kind = 0
    /**
     * First untyped slot; its type depends on the constructor, such as the Context, a Room
     * database, a ViewModelStore, a lock object or a SerialTaskExecutor.
     */
    @JvmField
    var primary: Any? = null
    /**
     * Second untyped slot, for example the SharedPreferences, a Handler, a ModelFactory or the
     * Measurement reused across child measurements.
     */
    @JvmField
    var secondary: Any? = null
    /**
     * Third untyped slot, for example the shared preferences editor, a Priority, CreationExtras or
     * the remembered OffloadCallback.
     */
    @JvmField
    var tertiary: Any? = null

    companion object {
        /**
         * Process-wide slot for one instance; nothing in this class assigns it, so it stays null
         * until outside code sets it.
         */
        @JvmField
        var instance: AppHelper? = null
    }

    /**
     * Preferences role (kind 28). The file name comes from the app_name string resource, and a
     * single editor is created once and reused by every setter below.
     */
    constructor(m: Context) {
        this.primary = m
        this.kind = 28

        secondary = m.getSharedPreferences(m.getString(R.string.app_name), Context.MODE_PRIVATE)
        // The editor is kept for the lifetime of the instance; each setter puts one value and
        // calls apply, which writes to memory at once and to disk asynchronously.
        tertiary = (secondary as SharedPreferences).edit()
    }

    val preferences: SharedPreferences get() = secondary as SharedPreferences

    val editor: SharedPreferences.Editor get() = tertiary as SharedPreferences.Editor

    fun setCurrentCoin(i: Int) {
        (tertiary as SharedPreferences.Editor).putInt("currentCoin", i)
        (tertiary as SharedPreferences.Editor).apply()
    }

    /**
     * The argument is the value returned when switch_sound has never been stored.
     */
    fun getSoundEnabled(z: Boolean): Boolean {
        return (secondary as SharedPreferences).getBoolean("switch_sound", z)
    }

    fun setSoundEnabled(z: Boolean) {
        (tertiary as SharedPreferences.Editor).putBoolean("switch_sound", z)
        (tertiary as SharedPreferences.Editor).apply()
    }

    fun getColorData(): Int {
        return (secondary as SharedPreferences).getInt("show_color_data", 0)
    }

    fun setColorData(i: Int) {
        (tertiary as SharedPreferences.Editor).putInt("show_color_data", i)
        (tertiary as SharedPreferences.Editor).apply()
    }

    fun getPremiumVersion(): Int {
        return (secondary as SharedPreferences).getInt("premium_version", 0)
    }

    fun setPremiumVersion(i: Int) {
        (tertiary as SharedPreferences.Editor).putInt("premium_version", i)
        (tertiary as SharedPreferences.Editor).apply()
    }

    /**
     * Reads the stored pitch, returning 50 when nothing has been saved yet; the speed getter below
     * returns 40 in the same case, and the other int getters return 0.
     */
    fun getFinalValuePitch(): Int {
        return (secondary as SharedPreferences).getInt("final_value_pitch", 50)
    }

    fun setFinalValuePitch(i: Int) {
        (tertiary as SharedPreferences.Editor).putInt("final_value_pitch", i)
        (tertiary as SharedPreferences.Editor).apply()
    }

    fun getFinalValueSpeed(): Int {
        return (secondary as SharedPreferences).getInt("final_value_speed", 40)
    }

    fun setFinalValueSpeed(i: Int) {
        (tertiary as SharedPreferences.Editor).putInt("final_value_speed", i)
        (tertiary as SharedPreferences.Editor).apply()
    }

    fun getBasicVersion(): Int {
        return (secondary as SharedPreferences).getInt("basic_version", 0)
    }

    fun setBasicVersion(i: Int) {
        (tertiary as SharedPreferences.Editor).putInt("basic_version", i)
        (tertiary as SharedPreferences.Editor).apply()
    }

    /**
     * Runs a named storage action. It returns true for "write" and "clear" even when individual
     * keys fail, because those failures are only logged, and false for any other action name
     * without touching storage.
     */
    override fun handleAction(s: String, jsonObject: JSONObject): Boolean {
        when (s) {
            "write" -> writeKeyValues(primary as Application, jsonObject)
            "clear" -> clearKeys(primary as Application, jsonObject)
            else -> {
                return false
            }
        }

        return true
    }

    /**
     * Expects a non-empty "keys" array. Empty strings in it are logged by index and skipped, and
     * duplicate keys collapse in the HashSet, so ["a", "", "a"] clears only "a". A missing or
     * empty array just logs the whole JSON object.
     */
    private fun clearKeys(application: Application, jsonObject: JSONObject) {
        val clearKeysJsonArray = jsonObject.optJSONArray("keys")
        if (clearKeysJsonArray != null && clearKeysJsonArray.length() != 0) {
            val validKeys = HashSet<String>()
            val length2 = clearKeysJsonArray.length()

            for (i2 in 0 until length2) {
                val key = clearKeysJsonArray.optString(i2)
                if (TextUtils.isEmpty(key)) {
                    Log.d("UserMessagingPlatform", "Action[clear]: empty key at index: $i2")
                } else {
                    validKeys.add(key)
                }
            }

            processKeys(application, validKeys)
        } else {
            Log.d("UserMessagingPlatform", "Action[clear]: wrong args." + jsonObject.toString())
        }
    }

    /**
     * Groups keys by the preference file that KeyResolver maps them to, so each file gets one
     * editor and one apply. For example, three keys resolving to two files cause two applies. Keys
     * KeyResolver cannot map are logged and skipped.
     */
    private fun processKeys(
        application: Application,
        keys: MutableSet<String>
    ) {
        val keyGroup = HashMap<String, SharedPreferences.Editor>()

        for (key in keys) {
            val sharedPref = KeyResolver.resolve(application, key)
            if (sharedPref == null) {
                Log.d("UserMessagingPlatform", "clearKeys: unable to process key: $key")
            } else {
                val file = sharedPref.fileName as String
                if (!keyGroup.containsKey(file)) {
                    // Mode 0 is Context.MODE_PRIVATE. The editor is created only on the first key
                    // for a file and reused for later keys in that file.
                    keyGroup[file] = application.getSharedPreferences(file, 0).edit()
                }

                keyGroup[file]!!.remove(sharedPref.key as String)
            }
        }

        for (editor in keyGroup.values) {
            editor.apply()
        }
    }

    /**
     * Writes each top-level JSON entry to the preference file and key chosen by KeyResolver.
     * org.json yields Integer, Long, Double, Boolean or String for plain values, and only those
     * types are stored. Nested objects, arrays and JSONObject.NULL count as failures and are
     * logged. The secondary slot must hold a ConsentStore here.
     */
    private fun writeKeyValues(application: Application, jsonObject: JSONObject) {
        val modifiedSharedPreferences: MutableMap<String, SharedPreferences.Editor> =
            HashMap<String, SharedPreferences.Editor>()
        val keys: Iterator<String> = jsonObject.keys()

        while (keys.hasNext()) {
            val key = keys.next()
            val value = jsonObject.opt(key)
            Log.d("UserMessagingPlatform", "Writing to storage: [$key] $value")
            val oSharedPreferences = KeyResolver.resolve(application, key)
            val valueWritten =
                if (oSharedPreferences != null) {
                    val file = oSharedPreferences.fileName as String
                    if (!modifiedSharedPreferences.containsKey(file)) {
                        modifiedSharedPreferences[file] =
                            application.getSharedPreferences(file, 0).edit()
                    }

                    val sharedPref = modifiedSharedPreferences[file]
                    if (value is Int) {
                        sharedPref!!.putInt(oSharedPreferences.key as String, value)
                        true
                    } else if (value is Long) {
                        sharedPref!!.putLong(oSharedPreferences.key as String, value)
                        true
                    } else if (value is Double) {
                        // SharedPreferences has no double type, so doubles are narrowed to float
                        // and can lose precision. For example, 0.1 is stored as the float nearest
                        // 0.1.
                        sharedPref!!.putFloat(oSharedPreferences.key as String, value.toFloat())
                        true
                    } else if (value is Float) {
                        sharedPref!!.putFloat(oSharedPreferences.key as String, value)
                        true
                    } else if (value is Boolean) {
                        sharedPref!!.putBoolean(oSharedPreferences.key as String, value)
                        true
                    } else if (value is String) {
                        sharedPref!!.putString(oSharedPreferences.key as String, value)
                        true
                    } else {
                        false
                    }
                } else {
                    false
                }

            // Only successfully staged keys are recorded in the ConsentStore's writtenKeys, which
            // keeps entries from earlier calls as well.
            if (valueWritten) {
                (secondary as ConsentStore).writtenKeys.add(key)
            } else {
                Log.d("UserMessagingPlatform", "Failed writing key: $key")
            }
        }

        // The accumulated set of written keys is saved under written_values in the ConsentStore's
        // own preferences. That apply is issued before the per-file editors below apply their
        // staged values.
        val prefs = secondary as ConsentStore
        prefs.prefs.edit().putStringSet(
            "written_values", prefs.writtenKeys
        ).apply()

        for (editor in modifiedSharedPreferences.values) {
            editor.apply()
        }
    }

    /**
     * Billing logging role (kind 11): primary holds the z2_2 value, secondary the Context used to
     * read the device id, and tertiary a BillingLogSender built from that context.
     */
    constructor(n: Context, m: z2_2) {
        this.tertiary = BillingLogSender(n)
        this.primary = m
        this.secondary = n
        this.kind = 11
    }

    /**
     * Null events are ignored. The z2_2 from primary is attached only when present, then the event
     * is added and the built g3_2 is handed to the BillingLogSender. Any Throwable is caught and
     * passed to r_2.f under the BillingLogger tag, so logging never throws to the caller.
     */
    fun logBillingEvent(logEvent: m2_2?) {
        if (logEvent != null) {
            try {
                val value = g3_2.u()
                if (primary as z2_2? != null) {
                    value.c()
                    g3_2.r(value.m as g3_2, primary as z2_2)
                }

                value.c()
                g3_2.s(value.m as g3_2, logEvent)

                (tertiary as BillingLogSender).send(value.a() as g3_2)
            } catch (e: Throwable) {
                r_2.f("BillingLogger", "Unable to log.", e)
            }
        }
    }

    /**
     * Builds an x2_2 payload from the response code, the flag z and the purchases. The purchases
     * must be an AbstractCollection such as ArrayList, otherwise the cast throws and payload
     * becomes null. A null payload is still passed on, and deliverPayload then does nothing.
     */
    fun logPayload(code: Int, purchases: List<*>, z: Boolean) {
        try {
            val ignored = BillingConfig.flag
            var payload: x2_2?

            try {
                val i2 = x2_2.v()

                i2.c()
                x2_2.u(i2.m as x2_2, code)

                i2.c()
                x2_2.s(i2.m as x2_2)

                i2.c()
                x2_2.r(i2.m as x2_2, z)

                val collection = purchases as AbstractCollection<*>
                i2.c()
                x2_2.t(i2.m as x2_2, collection)

                payload = i2.a() as x2_2
            } catch (e: Exception) {
                r_2.f("BillingLogger", "Unable to create logging payload", e)
                payload = null
            }

            this.deliverPayload(payload)
        } catch (e: Throwable) {
            r_2.f("BillingLogger", "Unable to log.", e)
        }
    }

    /**
     * Does nothing unless both the payload and the stored z2_2 are non-null. It derives a number
     * from the device's android_id setting, or uses 0 when the context, resolver or id is missing.
     * An Exception while doing so ends the call without sending.
     */
    fun deliverPayload(payload: x2_2?) {
        try {
            if (payload != null && (primary as z2_2? != null)) {
                try {
                    val context = secondary as Context?
                    val resolver = if (context == null) null else context.contentResolver
                    val deviceId =
                        if (resolver == null) null else Settings.Secure.getString(
                            resolver,
                            "android_id"
                        )
                    val i2 = if (deviceId == null) {
                        0
                    } else {
                        val ignored = v_2.a
                        u.a.a(deviceId).a()
                    }

                    // Reduces the value to the range 0..99. Kotlin's % keeps the sign of the
                    // dividend, so -7 % 100 is -7, and adding 100 gives 93.
                    var i3 = i2.toLong()
                    var i4 = i3 % 100L
                    i4 %= 100L
                    if (i4 < 0L) {
                        i4 += 100L
                    }

                    i3 = i4
                    if (i3 >= 0L) {
                        return
                    }
                } catch (e: Exception) {
                    return
                }

                val firelogValue = g3_2.u()
                if (primary as z2_2? != null) {
                    firelogValue.c()
                    g3_2.r(firelogValue.m as g3_2, primary as z2_2)
                }

                firelogValue.c()
                g3_2.p(firelogValue.m as g3_2, payload)

                val appSessionValue = b3_2.p()
                // The started flag is set under a lock on the SessionState class, so concurrent
                // callers see one consistent value.
                synchronized(SessionState::class.java) {
                    if (!SessionState.started) {
                        SessionState.started = true
                    }
                }

                appSessionValue.c()
                b3_2.o(appSessionValue.m as b3_2)

                firelogValue.c()
                g3_2.q(
                    firelogValue.m as g3_2, appSessionValue.a() as b3_2
                )

                (tertiary as BillingLogSender).send(firelogValue.a() as g3_2)
            }
        } catch (e: Throwable) {
            r_2.f("BillingLogger", "Unable to log.", e)
        }
    }

    /**
     * Billing connection callback. Response code 0 marks the manager connected and queries
     * products; any other code marks it disconnected, logs "unavailable" for code 3 and "error"
     * otherwise, and asks the manager to reconnect. Here primary holds the in-app product ids,
     * secondary the subscription ids and tertiary the BillingManager.
     */
    override fun onBillingSetupFinished(result: BillingResult) {
        (tertiary as BillingManager).connected = false
        val responseCode = result.responseCode
        if (responseCode != 0) {
            if (responseCode != 3) {
                (tertiary as BillingManager).logStatus("Billing service: error")
            } else {
                (tertiary as BillingManager).logStatus("Billing service: unavailable")
            }

            BillingManager.reconnect((tertiary as BillingManager))
        } else {
            (tertiary as BillingManager).connected = true
            (tertiary as BillingManager).logStatus("Billing service: connected")

            // In-app products are queried only when the id list in primary is non-empty, which
            // avoids a query with no products.
            if (!(primary as List<*>).isEmpty()) {
                BillingManager.queryProducts(
                    (tertiary as BillingManager), "inapp", primary as MutableList<String?>
                )
            }

            val _k = (tertiary as BillingManager)
            // The subscription query is gated on the manager's subscriptionProducts field being
            // non-null, while the ids passed come from the secondary slot.
            if (_k.subscriptionProducts != null) {
                BillingManager.queryProducts(
                    (tertiary as BillingManager), "subs", (secondary as MutableList<String?>)
                )
            }
        }
    }

    /**
     * Marks the manager disconnected, posts TaskRunnable kind 13 for this instance on the
     * manager's main handler, logs the retry and asks for a reconnect.
     */
    override fun onBillingDisconnected() {
        (tertiary as BillingManager).connected = false
        BillingManager.mainHandler().post(TaskRunnable(13, this))
        (tertiary as BillingManager).logStatus("Billing service: Trying to reconnect...")
        BillingManager.reconnect((tertiary as BillingManager))
    }

    /**
     * Builder setter for buildImmediate; null is rejected at once with a NullPointerException.
     */
    fun setPriority(priority: Priority?) {
        if (priority == null) throw NullPointerException("Null priority")
        this.tertiary = priority
    }

    /**
     * Kind 4: stores the runnable with an empty CopyOnWriteArrayList and an empty HashMap.
     */
    constructor(runnable: Runnable?) {
        this.primary = runnable
        this.secondary = CopyOnWriteArrayList<Any?>()
        this.tertiary = HashMap<Any?, Any?>()
        this.kind = 4
    }

    /**
     * Kind 10: keeps a main-looper Handler, a MainThreadExecutor returned by getExecutor, and a
     * SerialTaskExecutor wrapping the given executor, which execute() uses.
     */
    constructor(executor: Executor?) {
        this.secondary = Handler(Looper.getMainLooper())
        this.tertiary = MainThreadExecutor(0, this)
        this.primary = SerialTaskExecutor(executor)
        this.kind = 10
    }

    /**
     * Checks every required property before building, so a single exception names all that are
     * missing. With backend name and priority both unset, the message is "Missing required
     * properties: backendName priority". The extras bytes in secondary may be null.
     */
    fun buildImmediate(): TransportContext {
        var str = ""
        if (this.primary as String? == null) {
            str = "$str backendName"
        }

        if (this.tertiary as Priority? == null) {
            str += " priority"
        }

        if (!str.isEmpty()) {
            throw IllegalStateException("Missing required properties:$str")
        } else {
            return TransportContext(
                this.primary as String, this.secondary as ByteArray?,
                this.tertiary as Priority?
            )
        }
    }

    /**
     * Builder setter for the backend name used by buildImmediate; null is rejected immediately.
     */
    fun setBackendName(str: String?) {
        if (str == null) throw NullPointerException("Null backendName")
        this.primary = str
    }

    /**
     * Same pattern as buildImmediate for delta, maxAllowedDelay and flags held in the three slots.
     * For example, if only flags is missing, the message is "Missing required properties: flags".
     */
    fun buildProperties(): ConfigValue {
        var str = ""
        if (this.primary as Long? == null) {
            str = "$str delta"
        }

        if (this.secondary as Long? == null) {
            str += " maxAllowedDelay"
        }

        if (this.tertiary as Set<*>? == null) {
            str += " flags"
        }

        if (!str.isEmpty()) {
            throw IllegalStateException("Missing required properties:$str")
        } else {
            return ConfigValue(
                this.primary as Long,
                this.secondary as Long,
                this.tertiary as Set<*>
            )
        }
    }

    /**
     * Kinds 12, 14 and 22 leave all slots null. Kind 17 creates the three parallel lists used by
     * insertSorted. Kind 15 stores a plain object in primary, which the video methods synchronize
     * on. Any other value stores two immutable empty lists.
     */
    constructor(i: Int) {
        kind = i
        when (i) {
            12, 22, 14 -> {
            }

            17 -> {
                this.primary = ArrayList<Any?>()
                this.secondary = ArrayList<Any?>()
                this.tertiary = ArrayList<Any?>()
            }

            15 -> {
                this.primary = Any()
            }

            else -> {
                this.primary = Collections.emptyList<Any>()
                this.secondary = Collections.emptyList<Any>()
            }
        }
    }

    /**
     * Keeps three parallel lists ordered by d ascending, then d2 ascending. Equal pairs go after
     * existing ones. With d values [1.0, 2.0] and d2 values [5.0, 3.0], inserting (2.0, 1.0) stops
     * at index 1 and gives [1.0, 2.0, 2.0] and [5.0, 1.0, 3.0]. It needs the kind 17 lists,
     * because the empty lists from other kinds cannot be added to.
     */
    fun insertSorted(str: String?, d: Double, d2: Double) {
        var i: Int

        i = 0
        while (i < (primary as MutableList<String?>).size) {
            val d3 = (tertiary as MutableList<Double>)[i]
            val d4 = (secondary as MutableList<Double>)[i]
            // compare to see if we've reached our insertion point
            if (d < d3 || d3 == d && d2 < d4) {
                break
            }
            i++
        }

        (primary as MutableList<String?>).add(i, str)
        (tertiary as MutableList<Double>).add(i, d)
        (secondary as MutableList<Double>).add(i, d2)
    }

    /**
     * Same flow as logBillingEvent but adds a p2_2 product event; null events are ignored and
     * failures are passed to r_2.f.
     */
    fun logProductEvent(logEvent: p2_2?) {
        if (logEvent != null) {
            try {
                val value = g3_2.u()
                if (primary as z2_2? != null) {
                    value.c()
                    g3_2.r(value.m as g3_2, primary as z2_2)
                }

                value.c()
                g3_2.t(value.m as g3_2, logEvent)

                (tertiary as BillingLogSender).send(value.a() as g3_2)
            } catch (e: Throwable) {
                r_2.f("BillingLogger", "Unable to log.", e)
            }
        }
    }

    /**
     * Returns null when the provider is disabled or any exception occurs, such as a
     * SecurityException when location permission is missing; the exception is only logged.
     */
    fun getLastKnownLocation(str: String): Location? {
        try {
            if ((secondary as LocationManager).isProviderEnabled(str)) {
                return (secondary as LocationManager).getLastKnownLocation(str)
            }
        } catch (e: Exception) {
            Log.d("TwilightManager", "Failed to get last known location", e)
        }
        return null
    }

    /**
     * Kind 23 builds a ConsentLoader from the store, module and request manager supplied by the
     * three slots. Every other kind builds a WorkScheduler and throws a NullPointerException when
     * the ContextProvider's module has no context.
     */
    override fun get(): Any? {
        if (this.kind == 23) {
            val store = (this.primary as ValueSource).get() as ConsentStore
            val module = (this.secondary as ModuleProvider).get()
            val manager = (this.tertiary as ValueSource).get() as RequestManager
            return ConsentLoader(store, module, manager)
        } else {
            val config = (this.primary as Provider).get()
            val clock = (this.secondary as Provider).get() as EventClock
            val context = (this.tertiary as ContextProvider).module.context
            if (context == null) {
                throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
            }
            return WorkScheduler(config as SchedulerConfig, context)
        }
    }

    /**
     * Room role (kind 9): primary is the database, secondary an insert adapter and tertiary a
     * shared delete statement, both created against the same database.
     */
    constructor(dbHelper: Database?) {
        this.primary = dbHelper
        this.secondary = SystemIdInsertAdapter(this, dbHelper, 2)
        this.tertiary = SystemIdDeleteStatement(this, dbHelper, 2)
        this.kind = 9
    }

    /**
     * Binds the file name, or SQL NULL, as argument 1 and runs the delete in a transaction. The
     * finally block ends the transaction and releases the shared statement even when execution
     * throws, so the statement can be acquired again.
     */
    fun deleteRow(fileName: String?) {
        (primary as Database).assertNotMainThread()
        val acquire = (tertiary as SharedStatement).acquire()

        if (fileName == null) {
            acquire.bindNull(1)
        } else {
            acquire.bindString(1, fileName)
        }

        (primary as Database).beginTransaction()
        try {
            acquire.executeUpdateDelete()
            (primary as Database).setTransactionSuccessful()
        } finally {
            (primary as Database).endTransaction()
            (tertiary as SharedStatement).release(acquire)
        }
    }

    /**
     * Inserts inside a transaction; if insert throws, setTransactionSuccessful is skipped and
     * endTransaction rolls the change back.
     */
    fun insertSystemIdInfo(systemIdInfo: SystemIdInfo?) {
        (primary as Database).assertNotMainThread()
        (primary as Database).beginTransaction()
        try {
            (secondary as EntityInsertionAdapter<SystemIdInfo?>).insert(systemIdInfo)
            (primary as Database).setTransactionSuccessful()
        } finally {
            (primary as Database).endTransaction()
        }
    }

    /**
     * Returns the first row matching the work spec id, or null when none matches. A null id binds
     * SQL NULL, and work_spec_id=NULL never matches in SQL. The cursor is closed and the query
     * released in finally.
     */
    fun getSystemIdInfo(workSpecId: String?): SystemIdInfo? {
        val sql = "SELECT `SystemIdInfo`.`work_spec_id` AS `work_spec_id`, `SystemIdInfo`.`system_id` AS `system_id` FROM SystemIdInfo WHERE work_spec_id=?"
        val statement = Query.acquire(sql, 1)
        if (workSpecId == null) {
            statement.bindNull(1)
        } else {
            statement.bindString(1, workSpecId)
        }

        (primary as Database).assertNotMainThread()
        // The false argument asks for no cancellation signal support.
        val query = androidx.room.util.query((primary as Database), statement, false, null)

        try {
            val workSpecIdIndex = getColumnIndexOrThrow(query, "work_spec_id")
            val systemIdIndex = getColumnIndexOrThrow(query, "system_id")

            val result = if (query.moveToFirst()) {
                val currentWorkSpecId = query.getString(workSpecIdIndex)
                val currentSystemId = query.getInt(systemIdIndex)

                SystemIdInfo(
                    currentWorkSpecId,
                    currentSystemId
                )
            } else {
                null
            }

            return result
        } finally {
            query.close()
            statement.release()
        }
    }

    override fun requestPermission() {}

    /**
     * Location role (kind 1): keeps the context, the LocationManager used by getLastKnownLocation,
     * and a fresh TwilightState.
     */
    constructor(context: Context, locationManager: LocationManager) {
        this.primary = context
        this.secondary = locationManager
        this.kind = 1
        this.tertiary = TwilightState()
    }

    override fun getIconUri(): Uri {
        return tertiary as Uri
    }

    /**
     * Kind 18: stores the af value, the context and a possibly null Uri, which getIconUri casts as
     * non-null.
     */
    constructor(af: af, context: Context, uri: Uri?) {
        this.primary = af
        this.secondary = context
        this.tertiary = uri
        this.kind = 18
    }

    override fun getDescription(): ClipDescription {
        return secondary as ClipDescription
    }

    /**
     * Kind 2 prints the nine strengths at indexes 0 through 8 of the SolverVariable in primary,
     * followed by the variable itself. Other kinds use the default Object text.
     */
    override fun toString(): String {
        if (kind == 2) {
            var str = "[ "
            if (this.primary as SolverVariable? != null) for (i in 0..8) {
                str = str + "" + (this.primary as SolverVariable).strengths[i] + " "
            }

            return "$str] " + this.primary
        }
        return super.toString()
    }

    /**
     * Kind 6: a LifecycleRegistry for the owner and a Handler bound to the calling thread's
     * Looper, so this must run on a thread that has one.
     */
    constructor(owner: LifecycleOwner) {
        this.primary = LifecycleRegistry(owner)
        this.secondary = Handler()
        this.kind = 6
    }

    /**
     * Runs the previously stored runnable at once before replacing it, so an earlier event is
     * dispatched before the new one. The new runnable goes to the front of the handler queue
     * rather than behind other queued work.
     */
    fun postDispatchRunnable(event: Lifecycle.Event) {
        val lastRunnable = tertiary as androidx.lifecycle.o0_2?
        lastRunnable?.run()
        val runnable = androidx.lifecycle.o0_2(primary as LifecycleRegistry, event)
        tertiary = runnable
        (secondary as Handler).postAtFrontOfQueue(runnable)
    }

    /**
     * ViewModel role (kind 7) with empty creation extras; the Int overload below ignores its third
     * argument.
     */
    constructor(store: ViewModelStore, factory: ModelFactory) : this(store, factory, CreationExtras.Empty)

    constructor(store: ViewModelStore, factory: ModelFactory, i: Int) : this(store, factory)

    constructor(store: ViewModelStore, factory: ModelFactory, defaultCreationExtras: CreationExtras) {
        this.primary = store
        this.secondary = factory
        this.tertiary = defaultCreationExtras
        this.kind = 7
    }

    /**
     * Uses the owner's default creation extras only when the owner provides them, otherwise empty
     * extras.
     */
    constructor(owner: ViewModelStoreOwner, factory: ModelFactory) : this(
        owner.viewModelStore,
        factory,
        if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
    )

    /**
     * Generic slot setter with a rotated order: first goes to tertiary, second to primary and
     * third to secondary.
     */
    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        kind: Int
    ) {
        this.kind = kind
        this.tertiary = first
        this.primary = second
        this.secondary = third
    }

    /**
     * Generic slot setter that stores first, second and third in primary, secondary and tertiary
     * in that order.
     */
    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        kind: Int,
        order: Int
    ) {
        this.kind = kind
        this.primary = first
        this.secondary = second
        this.tertiary = third
    }

    /**
     * Kind 20: the name goes to tertiary, the binder to primary and the listener to secondary.
     */
    constructor(name: String, binder: ServiceBinder, listener: ResponseListener) {
        this.tertiary = name
        this.primary = binder
        this.secondary = listener
        this.kind = 20
    }

    /**
     * Kind 2 stores the two rows in tertiary and secondary and leaves primary null, so toString
     * prints no strengths for it.
     */
    constructor(row: GoalRow, otherRow: GoalRow) {
        this.tertiary = row
        this.secondary = otherRow
        this.kind = 2
    }

    /**
     * Widget measuring role (kind 3): a list of collected children, one Measurement reused for
     * every child, and the container laid out by measureChild.
     */
    constructor(container: WidgetContainer) {
        this.primary = ArrayList<Any?>()
        this.secondary = Measurement()
        this.tertiary = container
        this.kind = 3
    }

    /**
     * Builds the store key by prefixing the canonical name. Local and anonymous classes have no
     * canonical name and are rejected.
     */
    fun getViewModel(cls: Class<*>): ViewModel {
        val defaultKey = cls.canonicalName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")

        return this.getViewModelByKey(cls, "androidx.lifecycle.ViewModelProvider.DefaultKey:$defaultKey")
    }

    override fun getDefault(): Any? {
        return null
    }

    override fun getContentUri(): Uri {
        return primary as Uri
    }

    /**
     * Hands the runnable to the SerialTaskExecutor from the kind 10 constructor.
     */
    fun execute(p0: Runnable) {
        (this.primary as SerialTaskExecutor).execute(p0)
    }

    /**
     * Sets the widget's width and height with its minimums temporarily zeroed, then restores them,
     * with negative minimums becoming 0 (for example -1 becomes 0). It then sets the pass number
     * on the container in tertiary and runs its layout.
     */
    fun measureChild(ref: WidgetContainer, i: Int, dimensionBehaviour: Int, i2: Int) {
        val widget = ref

        val size0 = widget.minWidth
        val size1 = widget.minHeight
        widget.minWidth = 0
        widget.minHeight = 0
        widget.setWidth(dimensionBehaviour)
        widget.setHeight(i2)
        if (size0 < 0) {
            widget.minWidth = 0
        } else {
            widget.minWidth = size0
        }

        if (size1 < 0) {
            widget.minHeight = 0
        } else {
            widget.minHeight = size1
        }

        val fullContainer = tertiary as WidgetContainer
        fullContainer.pass = i
        fullContainer.layout()
    }

    /**
     * Refills the list in primary with the children whose horizontal or vertical behaviour is 3,
     * the value resolveChildMeasure treats as match-constraint. It then flags the container's
     * dependency graph for a rebuild.
     */
    fun collectWrapContentChildren(widget: WidgetContainer) {
        (primary as ArrayList<Any?>).clear()
        val size = widget.children.size
        for (i in 0 until size) {
            val w = widget.children[i] as Widget
            val p0 = w.dimensionBehaviors
            if (p0[0] == 3 || p0[1] == 3) {
                (primary as ArrayList<Any?>).add(w)
            }
        }

        widget.dependencyGraph.needsBuild = true
    }

    /**
     * Loads the shared Measurement with the widget's behaviours, sizes and the strategy, lets the
     * measurer fill in results, and copies them back to the widget. The return value is whatever
     * needsSolverPass the measurer left set.
     */
    fun resolveChildMeasure(i: Int, widget: Widget, measurer: Measurer): Boolean {
        val state = this.secondary as Measurement

        val p0 = widget.dimensionBehaviors
        state.horizontalBehavior = p0[0]
        state.verticalBehavior = p0[1]
        state.horizontalDimension = widget.getWidth()
        state.verticalDimension = widget.getHeight()
        state.needsSolverPass = false
        state.strategy = i

        val isMatchConstraintWidth = (state.horizontalBehavior == 3)
        val isMatchConstraintHeight = (state.verticalBehavior == 3)

        val hasFixedWidth = isMatchConstraintWidth &&
                widget.dimensionRatio > 0.0f
        val hasFixedHeight = isMatchConstraintHeight &&
                widget.dimensionRatio > 0.0f

        val dimensionRatioValues = widget.matchConstraintDefaults

        // A match-constraint side with a positive dimension ratio and a default of 4 is measured
        // as behaviour 1 instead of 3.
        if (hasFixedWidth &&
            dimensionRatioValues[0] == 4
        ) {
            state.horizontalBehavior = 1
        }
        if (hasFixedHeight &&
            dimensionRatioValues[1] == 4
        ) {
            state.verticalBehavior = 1
        }

        measurer.measure(
            widget,
            state
        )

        widget.setWidth(state.measuredWidth)
        widget.setHeight(state.measuredHeight)

        widget.hasBaseline = state.measuredHasBaseline
        val baseline = state.measuredBaseline

        widget.baselineDistance = baseline
        // Overrides the measured flag: a baseline of 0 or less marks the widget as having none,
        // even if the measurer reported one.
        widget.hasBaseline = baseline > 0

        // Strategy is reset so the next caller starts from 0.
        state.strategy = 0

        return state.needsSolverPass
    }

    fun getViewModelByKey(cls: Class<*>, key: String): ViewModel {
        // A stored model is reused only when it is an instance of the requested class. Otherwise a
        // new one is created and replaces the old one, which the store then clears.
        var viewModel: ViewModel? = (this.primary as ViewModelStore).get(key)
        if (cls.isInstance(viewModel)) {
            return viewModel as ViewModel
        } else {
            val creationExtras: CreationExtras = (this.tertiary as CreationExtras)

            // mutable copy of the initial extras with the key added
            val mutableExtras = MutableCreationExtras(creationExtras)
            mutableExtras[ViewModelProvider.NewInstanceFactory.VIEW_MODEL_KEY] = key

            val created: ViewModel = try {
                val androidViewModelFactory = (this.secondary as ModelFactory)

                // Variant 1 builds an n0_2 without using cls, so the result may not be an instance
                // of cls. Other variants call create(cls).
                when (androidViewModelFactory.variant) {
                    1 -> {
                        val androidViewModel = androidx.lifecycle.n0_2()
                        androidViewModel
                    }

                    else -> {
                        val factoryViewModel = androidViewModelFactory.create(cls)
                        factoryViewModel
                    }
                }
            } catch (e: AbstractMethodError) {
                (this.secondary as ModelFactory).create(cls)
            }
            val p0 = (this.primary as ViewModelStore)
            p0.put(key, created)
            return created
        }
    }

    /**
     * Stores the controller under the lock in primary. A callback set earlier is reattached at
     * once, so callbacks set before the controller arrives are not lost.
     */
    fun setVideoController(n: VideoControllerBinder?) {
        synchronized(this.primary as Any) {
            this.secondary = n
            val callback: OffloadCallback? = this.tertiary as OffloadCallback?
            if (callback != null) {
                this.setVideoLifecycleCallbacks(callback)
            }
        }
    }

    /**
     * Remembers the callback even when no controller exists yet, so setVideoController can apply
     * it later. A RemoteException from the controller is logged, not thrown.
     */
    fun setVideoLifecycleCallbacks(callback: OffloadCallback?) {
        synchronized(this.primary as Any) {
            tertiary = callback
            val n = this.secondary as VideoControllerBinder?
            if (n != null) {
                try {
                    n.setLifecycleCallbacks(VideoCallbacksWrapper(callback))
                } catch (e: RemoteException) {
                    AdLog.error("Unable to call setVideoLifecycleCallbacks on video controller.", e)
                }
            }
        }
    }

    /**
     * The Payload encoder must be registered in the primary map, otherwise an EncodingException is
     * thrown. The writer also gets the second map and the fallback encoder from tertiary.
     */
    @Throws(IOException::class)
    fun encode(payload: Payload, stream: ByteArrayOutputStream) {
        val encoders = this.primary as Map<*, *>
        val writer = StreamEncoder(stream, encoders, this.secondary as Map<*, *>, this.tertiary as ObjectEncoder)
        val encoder: Encoder? = encoders[Payload::class.java] as ObjectEncoder?
        if (encoder == null) {
            throw EncodingException("No encoder for " + Payload::class.java.toString())
        }
        encoder.encode(payload, writer)
    }

    /**
     * Only encodings in the supported set in primary are accepted; any other throws, listing the
     * supported set. The handle shares this instance's transport context and backend.
     */
    fun getTransport(encoding: Encoding): TransportHandle {
        if (!(this.primary as Set<*>).contains(encoding)) {
            throw IllegalArgumentException(
                String.format(
                    "%s is not supported byt this factory. Supported encodings are: %s.",
                    encoding, this.primary as Set<*>
                )
            )
        }
        return TransportHandle(this.secondary as TransportContext, encoding, this.tertiary as TransportBackend)
    }

    /**
     * For kind 10 instances this is the MainThreadExecutor created in the constructor.
     */
    override fun getExecutor(): Executor {
        return tertiary as Executor
    }
}
