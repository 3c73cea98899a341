/*
 * One class serves many unrelated callback and listener roles. The constructor sets `kind`, which
 * picks the role, and puts that role's collaborator in `target`. Each method casts `target` to the
 * type its role needs, so an instance should only receive calls meant for the role it was built
 * for. A mismatched call fails with a ClassCastException. The roles include several ad-related
 * handlers, a content-provider query and release pair, and an int-array version flow. Others are
 * list diffing, app set ID error mapping, pattern validation, crash handling, and pager paging.
 */
package app.delegate

import android.content.ContentProviderClient
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcel
import android.os.RemoteException
import android.util.Log
import android.util.Pair
import android.view.View
import android.widget.ImageView
import android.widget.Toast

import androidx.datastore.core.CorruptionException
import androidx.viewpager2.widget.ViewPager2

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.internal.k_2
import com.google.android.gms.internal.ads.ft
import com.google.android.gms.internal.ads.j71
import com.google.android.gms.internal.ads.kg
import com.google.android.gms.internal.ads.nk
import com.google.android.gms.internal.ads.pl
import com.google.android.gms.internal.consent_sdk.d_2
import com.google.android.gms.internal.firebase_auth_api.v8_2
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks

import io.tellarel.applock.R
import io.tellarel.applock.presentation.fragments.SetLockFragment

import java.lang.reflect.InvocationTargetException
import java.util.ArrayList
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeoutException

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

import accessibility.ViewCommand
import adconfig.ClientSettings
import adcore.AdQuery
import adruntime.AdServices
import adutil.AdExecutors
import adutil.AdLog
import analytics.EventConnectorImpl
import model.AppEntry
import appset.AppSetClient
import async.CompletionListener
import client.BaseClient
import common.Callback
import common.Holder
import androidx.core.os.HandlerCompat
import config.Settings
import crash.CrashController
import crash.TaskAwait
import crash.UncaughtExceptionTask
import diff.DiffData
import events.EventLogger
import fontprovider.ProviderQuery
import inject.Factory
import inject.InstanceSource
import listdiff.DiffConfig
import media.MediaViewHolder
import pagerhelper.PagerAccessibility
import query.QueryCallback
import query.QueryTask
import remote.ParcelHelper
import remote.RemoteClient
import remote.ServiceApi
import remote.ServiceProxy
import remote.TaskCallback
import reporting.EventReceiver
import repo.SettingsRepository
import repo.Storage
import repo.StorageRepository
import request.ServiceRequest
import signals.SignalGenerator
import signals.WebViewHandle
import wrap.ObjectHolder

/**
 * Only `kind` and the cast in each method tie an instance to a role. Nothing checks that the
 * method called matches the constructor used.
 */
class TaggedDelegate : PageListener, ProviderQuery, Factory, j71, EventReceiver, Callback,
    Continuation<Any?, Any?>, k_2, CompletionListener, ViewCommand {
    // Selects which of the roles below this instance serves
    @JvmField
    val kind: Int
    /**
     * Set by every constructor except the Char one, which leaves it null. Of the methods here,
     * only close() and query() check it for null.
     */
    @JvmField
    var target: Any? = null

    /**
     * The Char parameter only selects this overload, and `target` stays null.
     */
    constructor(c: Char, i: Int) {
        this.kind = i
    }

    constructor(o: Any?, i: Int) {
        this.kind = i
        this.target = o
    }

    /**
     * The kind is fixed at 12, and the request is kept so accept() can write it into the outgoing
     * parcel.
     */
    constructor(api: ServiceApi, b1: ServiceRequest) {
        this.kind = 12
        this.target = b1
    }

    /**
     * The Byte parameter only selects this overload. Kind 18 gets an asynchronous main-thread
     * Handler, and any other kind gets an empty ConcurrentHashMap with initial capacity 16.
     */
    constructor(i: Int, b1: Byte) {
        this.kind = i
        if (i != 18) {
            this.target = ConcurrentHashMap<Any, Any>(16)
        } else {
            val mainLooper = Looper.getMainLooper()
            // On P and later the public factory is used. Older versions reach the three-argument
            // constructor by reflection and pass async = true.
            val handler = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                HandlerCompat.createAsync(mainLooper)
            } else {
                try {
                    Handler::class.java.getDeclaredConstructor(Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType)
                        .newInstance(mainLooper, null, true)
                } catch (e: IllegalAccessException) {
                    Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
                    Handler(mainLooper)
                } catch (e: InstantiationException) {
                    Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
                    Handler(mainLooper)
                } catch (e: NoSuchMethodException) {
                    Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
                    Handler(mainLooper)
                } catch (e: InvocationTargetException) {
                    // Failures thrown inside the constructor itself are unwrapped. Runtime
                    // exceptions and errors are rethrown unchanged, and checked causes are wrapped
                    // in RuntimeException.
                    val cause = e.cause
                    if (cause is RuntimeException) throw cause
                    if (cause is Error) throw cause
                    throw RuntimeException(cause)
                }
            }
            this.target = handler
        }
    }

    constructor(context: Context, uri: Uri) {
        this.kind = 21
        // The client may be null when no provider matches the URI. query() and close() both handle
        // that case.
        this.target = context.getContentResolver().acquireUnstableContentProviderClient(uri)
    }

    constructor(i: Int) {
        this.kind = 19
        // One slot per table, each starting at version 0, and bumpTableVersions() later replaces
        // the array.
        this.target = MutableStateFlow(IntArray(i))
    }

    override fun onStateChanged(i: Int) {
    }

    /**
     * A callback bound to the completion source goes into the parcel after the interface token and
     * before the request. The receiving side reads them in that order, and the parcel is then sent
     * with code 2.
     */
    override fun accept(o: Any, o2: Any) {
        val b1 = this.target as ServiceRequest
        val client: BaseClient = o as RemoteClient
        val taskCompletionSource = o2 as TaskCompletionSource<*>
        val callback = TaskCallback(0, taskCompletionSource)
        val kg1: kg = client.getService() as ServiceProxy
        val obtain = Parcel.obtain()
        obtain.writeInterfaceToken(kg1.c)
        obtain.writeStrongBinder(callback)
        ParcelHelper.writeParcelable(obtain, b1)
        kg1.Q(obtain, 2)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCorruption(e1: CorruptionException): Any? {
        // Returns whatever the stored handler produces for the corruption, so recovery behaviour
        // comes entirely from the function passed in.
        return (this.target as (CorruptionException) -> Any?).invoke(e1)
    }

    override fun onSelected(i: Int) {
    }

    override fun close() {
        // A null client is skipped, which covers the Char constructor and a failed acquire in the
        // Uri constructor.
        val b1 = this.target as ContentProviderClient?
        b1?.release()
    }

    override fun onMoved(i: Int, f1: Float) {
    }

    /**
     * The target page is computed from the view passed in, but the scroll is applied to the
     * helper's pager. For example, current item 2 scrolls to 3.
     */
    override fun perform(view: View): Boolean {
        val i = (view as ViewPager2).getCurrentItem() + 1
        val b1 = this.target as PagerAccessibility
        val e1: ViewPager2 = b1.pager as ViewPager2
        if (e1.isUserInputEnabled) {
            e1.setCurrentItem(i, true)
        }
        // Returns true even when user input is disabled and no scroll happened.
        return true
    }

    /**
     * Failure path for webview setup. It reports the error, logs an "sgf" event with the reason
     * and the current attempt count, then may retry.
     */
    override fun f(e1: Throwable) {
        AdServices.instance.errorReporter.report("SignalGeneratorImpl.initializeWebViewForSignalCollection", e1)
        val b1 = this.target as SignalGenerator
        val pairs = arrayOf(
            Pair("sgf_reason", e1.message),
            Pair("se", "query_g"),
            Pair("ad_format", "BANNER"),
            Pair("rtype", Integer.toString(6)),
            Pair("scar", "true"),
            Pair("sgi_rn", Integer.toString(b1.requestCount.get())),
        )
        EventLogger.log(b1.logContext, "sgf", *pairs)
        AdLog.error("Failed to initialize webview for loading SDKCore. ", e1)
        val eb = nk.eb
        val settings = ClientSettings.instance
        if (settings.flags.read(eb) as Boolean && !b1.initialized.get()) {
            val fb = nk.fb
            // getAndIncrement compares the old count and then increases it. With a limit of 3,
            // counts 0, 1 and 2 retry and count 3 stops, allowing three retries.
            if (b1.requestCount.getAndIncrement() < settings.flags.read(fb) as Int) {
                b1.initializeWebView()
            }
        }
    }

    /**
     * Kind 3 builds a SettingsRepository from the holder's value, and any other kind builds a
     * StorageRepository. Each call creates a new instance.
     */
    override fun get(): Any {
        return when (this.kind) {
            3 -> SettingsRepository((this.target as Holder).value as Settings)
            else -> StorageRepository((this.target as InstanceSource).get() as Storage)
        }
    }

    override fun onEvent(bundle: Bundle) {
        (this.target as EventConnectorImpl).logEvent("clx", "_ae", bundle)
    }

    /**
     * The selection is fixed to "query = ?", so selectionArgs should hold exactly one value. Only
     * RemoteException is turned into a logged null, and other exceptions propagate.
     */
    override fun query(uri: Uri, projection: Array<String>?, selectionArgs: Array<String>?): Cursor? {
        val client = this.target as ContentProviderClient? ?: return null
        return try {
            client.query(uri, projection, "query = ?", selectionArgs, null, null)
        } catch (e: RemoteException) {
            Log.w("FontsProvider", "Unable to query the content provider", e)
            null
        }
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun collectFlow(collector: FlowCollector<IntArray>): Nothing {
        val flow = this.target as MutableStateFlow<IntArray>
        flow.collect(collector)
    }

    override fun onPatternProgress(list: ArrayList<Any?>?) {
    }

    /**
     * Successful and cancelled tasks pass through unchanged, and so do failures that are not
     * ApiException.
     */
    override fun then(task: Task<Any?>): Any? {
        val task2: Task<*> = task
        val b1 = this.target as v8_2
        return if (!task2.isSuccessful && !task2.isCanceled) {
            val e = task2.exception
            if (e !is ApiException) {
                return task2
            }
            // Codes 15 and 43000 become failed tasks with readable messages. 43001 to 43003 and 17
            // retry by asking the client again, and any other code keeps the original task.
            when (e.statusCode) {
                15 -> Tasks.forException<Any>(Exception("The operation to get app set ID timed out. Please try again later."))
                43000 -> Tasks.forException<Any>(Exception("Failed to get app set ID due to an internal error. Please try again later."))
                43001, 43002, 43003, 17 -> (b1.c as AppSetClient).getInfo()
                else -> task2
            }
        } else {
            task2
        }
    }

    /**
     * Fewer than four selected dots shows a toast and rejects. Otherwise the elements are joined
     * with no separator and saved, so [1, 5, 9, 3] is stored as "1593", and the result of saveLock
     * is returned.
     */
    override fun validatePattern(list: ArrayList<Any>): Boolean {
        val setLockFragment = this.target as SetLockFragment
        return when {
            list.size < 4 -> {
                Toast.makeText(setLockFragment.requireContext(), setLockFragment.getString(R.string.select_4_dots_toast), Toast.LENGTH_LONG).show()
                false
            }
            else -> setLockFragment.saveLock("PATTERN", list.joinToString(""))
        }
    }

    /**
     * `i` indexes the old list and `i2` the new list. Both null counts as equal, only one null
     * throws AssertionError, and otherwise name and status must both match.
     */
    fun areContentsTheSame(i: Int, i2: Int): Boolean {
        val b1 = this.target as DiffData
        val obj = (b1.oldList as List<*>)[i]
        val obj2 = (b1.newList as ArrayList<*>)[i2]
        if (obj == null || obj2 == null) {
            if (obj != null || obj2 != null) {
                throw AssertionError()
            }
        } else {
            (b1.config as DiffConfig).itemCallback.javaClass
            val a = obj as AppEntry
            val a2 = obj2 as AppEntry
            if (a.name != a2.name || a.status != a2.status) {
                return false
            }
        }
        return true
    }

    /**
     * Identity uses the name alone, so an entry whose status changed is still the same item. Both
     * null gives true, and only one null gives false.
     */
    fun areItemsTheSame(i: Int, i2: Int): Boolean {
        val b1 = this.target as DiffData
        val obj = (b1.oldList as List<*>)[i]
        val obj2 = (b1.newList as ArrayList<*>)[i2]
        if (obj == null || obj2 == null) {
            if (obj == null && obj2 == null) {
                return true
            }
        } else {
            (b1.config as DiffConfig).itemCallback.javaClass
            val a = obj as AppEntry
            val a2 = obj2 as AppEntry
            return a.name == a2.name
        }
        return false
    }

    /**
     * Only checks that neither entry is null, throwing AssertionError otherwise.
     */
    fun verifyPair(i: Int, i2: Int) {
        val b1 = this.target as DiffData
        val obj = (b1.oldList as List<*>)[i]
        val obj2 = (b1.newList as ArrayList<*>)[i2]
        if (obj == null || obj2 == null) {
            throw AssertionError()
        }
        (b1.config as DiffConfig).itemCallback.javaClass
    }

    // Increments the stored version of every table whose index is in tableIds
    @Suppress("UNCHECKED_CAST")
    fun bumpTableVersions(tableIds: Set<Int>) {
        // An empty set returns early, so no new array is built and collectors see no emission.
        if (tableIds.isEmpty()) {
            return
        }
        val b1 = this.target as MutableStateFlow<IntArray>
        // update retries its compare-and-set under contention. A fresh array is needed because
        // StateFlow compares arrays by identity. Example: [0, 2, 5] with ids {1} becomes [0, 3,
        // 5], and ids outside the range are ignored.
        b1.update { versions ->
            IntArray(versions.size) { i -> if (tableIds.contains(i)) versions[i] + 1 else versions[i] }
        }
    }

    fun handleUncaughtException(settings: d_2, thread: Thread, e1: Throwable) {
        val b1 = this.target as CrashController
        // Locking the controller makes concurrent crashes on different threads run one at a time.
        synchronized(b1) {
            val s = "Handling uncaught exception \"" + e1 + "\" from thread " + thread.getName()
            if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                Log.d("FirebaseCrashlytics", s, null)
            }
            ThreadChecks.check()
            val currentTimeMillis = System.currentTimeMillis()
            // The crash time is captured before submission, so the task records when the exception
            // was handled, not when the worker ran.
            val task = b1.workers.common.submit(UncaughtExceptionTask(b1, currentTimeMillis, e1, thread, settings))
            try {
                // The crashing thread blocks until the task finishes. A timeout and other
                // exceptions are logged but never rethrown.
                TaskAwait.await(task)
            } catch (e2: TimeoutException) {
                Log.e("FirebaseCrashlytics", "Cannot send reports. Timed out while fetching settings.", null)
            } catch (e2: Exception) {
                Log.e("FirebaseCrashlytics", "Error handling uncaught exception", e2)
            }
        }
    }

    fun setScaleType(scaleType: ImageView.ScaleType?) {
        val target2 = (this.target as MediaViewHolder).delegate
        // Does nothing when no delegate is attached or no scale type is given.
        if (target2 != null && scaleType != null) {
            try {
                target2.h3(ObjectHolder(scaleType))
            } catch (e: RemoteException) {
                // The remote failure is logged and swallowed, so the caller cannot tell the scale
                // type was not applied.
                AdLog.error("Unable to call setMediaViewImageScaleType on delegate", e)
            }
        }
    }

    /**
     * Success counterpart of f(). The flag must be on for initialized to be set, and that is what
     * stops f() from retrying.
     */
    override fun zzb(o: Any) {
        val handle = o as WebViewHandle
        AdLog.info("Initialized webview successfully for SDKCore.")
        val eb = nk.eb
        if (ClientSettings.instance.flags.read(eb) as Boolean) {
            val b1 = this.target as SignalGenerator
            val pairs = arrayOf(
                Pair("se", "query_g"),
                Pair("ad_format", "BANNER"),
                Pair("rtype", Integer.toString(6)),
                Pair("scar", "true"),
                Pair("sgi_rn", Integer.toString(b1.requestCount.get())),
            )
            EventLogger.log(b1.logContext, "sgs", *pairs)
            b1.initialized.set(true)
        }
    }

    companion object {
        @JvmStatic
        fun loadAd(context: Context, adQuery: AdQuery, callback: QueryCallback) {
            // Runs before both branches are chosen, so the flag reads below happen after it.
            nk.a(context)
            // The background QueryTask is used only when both conditions hold. Otherwise the
            // request is handed to `ft` on the calling thread.
            if (pl.j.s() as Boolean && ClientSettings.instance.flags.read(nk.Cc) as Boolean) {
                AdExecutors.background.execute(QueryTask(context, adQuery, callback, 0))
            } else {
                ft(0, context, adQuery.request).o(callback)
            }
        }
    }
}
