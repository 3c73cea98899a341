package app.appset

import android.app.ActivityManager
import android.app.Application
import android.app.KeyguardManager
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ClipDescription
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Paint
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.StrictMode
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import androidx.core.graphics.drawable.IconCompat
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.z0_2
import bc.g_2
import c1.z_2
import cc.d1_2
import cc.o1_2
import cc.p1
import cc.s
import applock.monitor.KeyWatcher
import com.google.android.gms.common.api.internal.k_2
import com.google.android.gms.internal.ads.b3_2
import com.google.android.gms.internal.ads.v71
import com.google.android.gms.internal.consent_sdk.a7_2
import com.google.android.gms.internal.consent_sdk.e0_2
import com.google.android.gms.internal.consent_sdk.g0_2
import com.google.android.gms.internal.consent_sdk.w5_2
import com.google.android.gms.internal.consent_sdk.z6_2
import com.google.android.gms.internal.measurement.ac_2
import com.google.android.gms.internal.measurement.b1_2
import com.google.android.gms.internal.measurement.bc_2
import com.google.android.gms.internal.measurement.c1_2
import com.google.android.gms.internal.measurement.c2_2
import com.google.android.gms.internal.measurement.cb_2
import com.google.android.gms.internal.measurement.e1_2
import com.google.android.gms.internal.measurement.e6_2
import com.google.android.gms.internal.measurement.ge_2
import com.google.android.gms.internal.measurement.i6_2
import com.google.android.gms.internal.measurement.j0_2
import com.google.android.gms.internal.measurement.ma_2
import com.google.android.gms.internal.measurement.oa_2
import com.google.android.gms.internal.measurement.oc_2
import com.google.android.gms.internal.measurement.pa_2
import com.google.android.gms.internal.measurement.qa_2
import com.google.android.gms.internal.measurement.r0
import com.google.android.gms.internal.measurement.ta_2
import com.google.android.gms.internal.measurement.uc_2
import com.google.android.gms.internal.measurement.vc
import com.google.android.gms.internal.measurement.vd_2
import com.google.android.gms.internal.measurement.x0
import com.google.android.gms.internal.measurement.z5_2
import com.google.android.gms.internal.measurement.zzaeh
import com.google.android.gms.internal.play_billing.l_2
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessagingService
import d7.a0_2
import d7.a4_2
import d7.c4_2
import d7.i1_2
import d7.l2_2
import d7.n2_2
import d7.q0_2
import d7.r2_2
import d7.s3_2
import e6.h_2
import app.buffer.g1_2
import app.buffer.o_2
import app.buffer.q_2
import app.buffer.r_2
import app.buffer.t_2
import app.buffer.u_2
import f6.n_2
import h5.o2_2
import app.lock.ui.LockOverlay
import io.tellarel.applock.R
import io.tellarel.applock.presentation.fragments.UnlockAppFragment
import io.tellarel.applock.presentation.unlock.system.UnlockActivity
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import java.net.MalformedURLException
import java.net.URL
import java.nio.charset.StandardCharsets
import java.util.AbstractCollection
import java.util.ArrayList
import java.util.Arrays
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ExecutionException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference
import java.util.logging.Level
import java.util.regex.Matcher
import javax.net.ssl.SSLSocket
import r8.p_2
import v3.i_2
import w3.h0_2

class AppSetHelper : y5.a_2, ac.b_2, g_2, a7_2, k_2, OnCompleteListener<Any?>, n2_2, q0_2, e1.g_2, u_2 {
    companion object {

        @JvmField
        var primaryInstance: AppSetHelper? = null

        @JvmField
        var secondaryInstance: AppSetHelper? = null

        // Cached result of the isolated-process check
        @JvmField
        var isIsolatedProcess: Boolean? = null

        /** The shared preference key containing the recorded last used time. */
        private const val KEY_APP_SET_ID_LAST_USED_TIME = "app_set_id_last_used_time"

        /** Shared preference file used to keep recent app set ID used time. */
        private const val APP_SET_ID_STORAGE_PREFERENCE = "app_set_id_storage"

        @JvmStatic
        @Throws(AppSetException::class)
        fun storeLastUsedTime(context: Context) {
            val preferences = getPreferences(context)
            val now = System.currentTimeMillis()
            // commit() writes synchronously and returns the outcome, so a failed write becomes an
            // AppSetException instead of being silently lost.
            val succeeded = preferences.edit().putLong(KEY_APP_SET_ID_LAST_USED_TIME, now).commit()
            if (!succeeded) {
                val packageName = context.packageName.toString()
                Log.e("AppSet", if (packageName.isNotEmpty()) "Failed to store app set ID last used time for App $packageName" else "Failed to store app set ID last used time for App ")
                throw AppSetException("Failed to store the app set ID last used time.")
            }
        }

        /*
         * Retrieves the app set ID shared preferences.
         */
        @JvmStatic
        fun getPreferences(context: Context): SharedPreferences {
            return context.getSharedPreferences(APP_SET_ID_STORAGE_PREFERENCE, Context.MODE_PRIVATE)
        }

        @JvmStatic
        fun findPublicMethod(clazz: Class<*>?, name: String?, types: Array<Class<*>>): Method? {
            if (clazz != null) {
                val method = try {
                    // A method reached through a non-public class is looked up on its superclass
                    // chain instead. Running past Object gives a null class and so a null result.
                    if ((clazz.modifiers and Modifier.PUBLIC) == 0) {
                        return findPublicMethod(clazz.superclass, name, types)
                    }
                    clazz.getMethod(name, *types)
                } catch (e: NoSuchMethodException) {
                    return null
                }
                // Only public methods are returned, and a missing method yields null rather than
                // an exception.
                if ((method.modifiers and Modifier.PUBLIC) != 0) {
                    return method
                }
            }
            return null
        }
    }

    // Selects which of the merged behaviours this instance implements
    @JvmField
    val kind: Int

    @JvmField
    var first: Any? = null

    @JvmField
    var second: Any? = null

    @JvmField
    var third: Any? = null

    constructor(kind: Int, unused: Boolean) {
        this.kind = kind
    }

    /**
     * Note the order: appId goes to first, payload to second and scheduler to third. m() reads
     * them back that way.
     */
    constructor(scheduler: a4_2, appId: String?, payload: Any?, kind: Int) {
        this.kind = kind
        this.first = appId
        this.second = payload
        this.third = scheduler
    }

    constructor(first: Any?, second: Any?, third: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            11 -> {
                this.first = AtomicBoolean(false)
                ConcurrentHashMap<String, Any>()
                this.second = ConcurrentHashMap<String, Any>()
                ConcurrentHashMap<String, Any>()
                this.third = ConcurrentHashMap<String, Any>()
            }
            else -> {
                this.first = com.google.android.gms.internal.measurement.b_2("", 0L, null)
                this.second = com.google.android.gms.internal.measurement.b_2("", 0L, null)
                this.third = ArrayList<Any?>()
            }
        }
    }

    constructor(context: Context, kind: Int) {
        this.kind = kind
        when (kind) {
            14 -> {
                val arr = context.obtainStyledAttributes(
                    m7.c_2.o(
                        R.attr.materialCalendarStyle,
                        context,
                        com.google.android.material.datepicker.k_2::class.java.canonicalName
                    ).data,
                    i7.a_2.u
                )
                this.first = i_2.q(context, arr.getResourceId(4, 0))
                i_2.q(context, arr.getResourceId(2, 0))
                i_2.q(context, arr.getResourceId(3, 0))
                i_2.q(context, arr.getResourceId(5, 0))
                val list = h0_2.k(context, arr, 7)
                this.second = i_2.q(context, arr.getResourceId(9, 0))
                i_2.q(context, arr.getResourceId(8, 0))
                this.third = i_2.q(context, arr.getResourceId(10, 0))
                Paint().color = list.defaultColor
                arr.recycle()
            }
            else -> {
                val scheduler = Executors.newSingleThreadScheduledExecutor()
                this.second = scheduler
                this.third = Executors.newSingleThreadExecutor()
                this.first = context
                // The task runs once immediately and then every 86400 s (24 h) on the single
                // scheduler thread.
                scheduler.scheduleAtFixedRate(o2_2(this, 22), 0L, 86400L, TimeUnit.SECONDS)
            }
        }
    }

    constructor(context: Context, measurement: i1_2) {
        this.kind = 17
        // -1 is the sentinel for "no report sent yet" that reportTelemetry checks for.
        this.third = AtomicLong(-1L)
        val options = f6.o_2("measurement:api")
        this.second = h6.d_2(context, null, h6.d_2.L, options, com.google.android.gms.common.api.d_2.c)
        this.first = measurement
    }

    constructor(config: r0, packageName: String) {
        this.kind = 10
        this.first = u8.d_2.d
        this.second = r8.b_2.r(z5_2(4, this, config))
        this.third = r8.b_2.r(z5_2(3, this, packageName))
    }

    constructor(storage: cb_2, packageName: String) {
        this.kind = 12
        this.first = storage
        this.third = packageName
        val androidContext: Context = storage.b
        val builder = h5.n_2(androidContext)
        builder.x("phenotype")
        // The path becomes "/<packageName>.pb", for example "/com.x.pb".
        builder.A("/" + packageName + ".pb")
        this.second = builder.B()
    }

    constructor(name: String) {
        this.kind = 13
        // Both ends start at the same node. toString walks the chain starting from the node after
        // second.
        val head = l_2()
        this.second = head
        this.third = head
        this.first = name
    }

    constructor(event: com.google.android.gms.internal.measurement.b_2) {
        this.kind = 7
        this.first = event
        // second starts as an independent clone of the event, so changes to first do not affect
        // it.
        this.second = event.clone()
        this.third = ArrayList<Any?>()
    }

    constructor(owner: LifecycleOwner) {
        this.kind = 1
        this.first = LifecycleRegistry(owner)
        this.second = Handler(Looper.getMainLooper())
    }

    constructor(matcher: Matcher, input: CharSequence) {
        this.kind = 3
        this.first = matcher
        this.second = input
        this.third = be.f_2(this)
    }

    constructor(call: r_2, listener: cc.z_2) {
        this.kind = 22
        this.third = call
        this.first = listener
    }

    fun loadSnapshot(): KeyWatcher {
        val packageName = third as String
        val storage = first as cb_2
        val context = storage.b
        val fileStorage = storage.f
        val sdkInt = Build.VERSION.SDK_INT
        // From API 24 on, storage is not touched when ta_2.c reports false for this context.
        if (sdkInt >= 24) {
            if (!ta_2.c(context)) {
                return KeyWatcher(vd_2.A(), z_2(3, 17))
            }
        }
        // The result is cached in the companion for every instance. A reflective failure before
        // API 28 counts as not isolated, so reading still proceeds.
        if (isIsolatedProcess == null) {
            if (sdkInt >= 28) {
                isIsolatedProcess = android.os.Process.isIsolated()
            } else {
                try {
                    // isIsolated is static, so the receiver passed to invoke is ignored.
                    val result = android.os.Process::class.java.getMethod("isIsolated")
                        .invoke(android.os.Process::class.java)
                    isIsolatedProcess = result!! as Boolean
                } catch (e: ReflectiveOperationException) {
                    isIsolatedProcess = false
                }
            }
        }
        if (!isIsolatedProcess!!) {
            val flags = storage.g.b()
            val config = flags.c
            val fileType = j0_2.FILE
            // Everything from "#" on is dropped to get the static package name, so "com.x#acct"
            // becomes "com.x". A name with "@" but no "#" is rejected.
            val hashIndex = packageName.indexOf("#")
            val staticPackageName: String
            if (hashIndex < 0) {
                if (packageName.contains("@")) {
                    throw IllegalArgumentException("Invalid package name: " + packageName)
                }
                staticPackageName = packageName
            } else {
                staticPackageName = packageName.substring(0, hashIndex)
            }
            // A status of 0 means the shared file may be read. The checks run in this order and
            // the first one that fails sets the code, so reordering them changes the reported
            // reason.
            val status: Int = if (flags.h) {
                if (flags.a && flags.b.contains(fileType)) {
                    if (config.d() != 0) {
                        val allowed = flags.f
                        // An empty allow list admits every package. The deny list in flags.g is
                        // checked only after the allow list passes.
                        if (!allowed.isEmpty() && !allowed.contains(staticPackageName)) {
                            5
                        } else if (flags.g.contains(staticPackageName)) {
                            6
                        } else {
                            0
                        }
                    } else {
                        4
                    }
                } else {
                    3
                }
            } else {
                14
            }
            val result: oc_2 = if (status != 0) {
                oc_2(null, z_2(status))
            } else run sharedFile@{
                try {
                    var dataDir = flags.e
                    // An empty configured directory falls back to the GMS data directory. If that
                    // application info is unavailable, the defaults are returned with status 7.
                    if (dataDir.isEmpty()) {
                        val appInfo = storage.h.get() as r8.k_2
                        if (!appInfo.b()) {
                            b1_2.i(Level.WARNING, storage.a(), null,
                                "Unable to get GMS application info, using defaults.")
                            return@sharedFile oc_2(bc_2.c, z_2(3, 7))
                        }
                        dataDir = (appInfo.a() as ApplicationInfo).dataDir
                    }
                    val separator = File.separator
                    val subdirectory = flags.d
                    val directory = dataDir + separator + subdirectory
                    // The file name comes from a kind-10 helper and has the form
                    // "<directory>/<name>.pb".
                    val fileName = AppSetHelper(config, packageName).snapshotFile().toString()
                    val uri = Uri.Builder().scheme("file")
                        .appendEncodedPath(separator + directory + separator + fileName).build()
                    // Disk reads are permitted only for this one read. The finally block restores
                    // the caller's policy even when parsing throws.
                    val threadPolicy = StrictMode.getThreadPolicy()
                    StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.Builder(threadPolicy).permitDiskReads().build())
                    try {
                        val snapshot = (fileStorage.get() as ge_2).a(uri, ac_2(flags.k.t())) as bc_2
                        oc_2(snapshot, z_2(5, 2))
                    } catch (e: FileNotFoundException) {
                        b1_2.i(Level.INFO, storage.a(), null, "Shared storage file not found for %s", packageName)
                        oc_2(null, z_2(8))
                    } catch (e: zzaeh) {
                        b1_2.i(Level.SEVERE, storage.a(), e, "Failed to parse snapshot from shared storage for %s",
                            packageName)
                        oc_2(null, z_2(9))
                    } finally {
                        StrictMode.setThreadPolicy(threadPolicy)
                    }
                } catch (e: Exception) {
                    b1_2.i(Level.WARNING, storage.a(), e, "Failed to read shared file for %s", packageName)
                    oc_2(bc_2.c, z_2(3, 10))
                }
            }
            val resultStatus = result.b
            val snapshot = result.a
            // A snapshot from shared storage wins. Only a null snapshot falls through to the file
            // at this instance's own Uri.
            if (snapshot != null) {
                return KeyWatcher(snapshot, resultStatus)
            }
            val statusCode = resultStatus.b
            return try {
                val storageImpl = fileStorage.get() as ge_2
                val uri = second as Uri
                val parser = vd_2.A().s(7) as c2_2
                val registry = x0.b
                val parsed = b1_2.h(storageImpl.b(uri)).use { stream -> (parser as e1_2).a(stream, registry) }
                // The status code from the shared-storage attempt is carried inside the result, so
                // callers can see why the fallback was used.
                KeyWatcher(parsed as vd_2, z_2(4, statusCode))
            } catch (e: Exception) {
                // Only I/O and runtime failures are turned into defaults. Any other exception is
                // rethrown unchanged.
                if (e !is IOException && e !is RuntimeException) {
                    throw e
                }
                b1_2.i(Level.INFO, storage.a(), null, "Unable to retrieve flag snapshot for %s, using defaults.",
                    packageName)
                // The default value and its status differ depending on whether file-based storage
                // is enabled.
                if (isFileStorageEnabled()) {
                    KeyWatcher(bc_2.c, z_2(3, 16))
                } else {
                    KeyWatcher(vd_2.A(), z_2(3, 11))
                }
            }
        }
        // An isolated process never reads storage and always gets empty defaults with status 18.
        return KeyWatcher(vd_2.A(), z_2(3, 18))
    }

    fun snapshotFile(): File {
        val directory = (second as p_2).get() as String?
        val name = (third as p_2).get() as String?
        val capacity = directory.toString().length + 1 + name.toString().length + 3
        return File(p4.a_2.j(StringBuilder(capacity), directory, "/", name, ".pb"))
    }

    fun registerFlags(config: r0, packageNames: Set<*>, key: String) {
        // getAndSet makes the registry hook get added at most once per instance, and only once a
        // non-empty package set arrives.
        if (!packageNames.isEmpty() && !(first as AtomicBoolean).getAndSet(true)) {
            if (i6_2.c == null) {
                // This is double-checked initialisation, so concurrent callers share a single i6_2
                // instance.
                synchronized(i6_2::class.java) {
                    if (i6_2.c == null) {
                        i6_2.c = i6_2(0)
                    }
                }
            }
            val registry = i6_2.c
            (registry.b as CopyOnWriteArrayList<Any?>).add(0, c1_2(15))
        }
        val bytes = config.o()
        val snapshots = second as ConcurrentHashMap<String, ByteArray?>
        if (Build.VERSION.SDK_INT >= 24) {
            v71.z(snapshots, key, uc_2(bytes))
        } else {
            var previous = snapshots.putIfAbsent(key, bytes)
            if (previous != null) {
                // Before API 24 the merge is a compare-and-swap loop: it stops once the stored
                // array already equals the new bytes or replace() succeeds. Otherwise it rereads
                // the current value and tries again.
                while (!Arrays.equals(previous, bytes) && !snapshots.replace(key, previous, bytes)) {
                    previous = snapshots[key]
                }
            }
        }
        val entriesByPackage = third as ConcurrentHashMap<String, AtomicReference<Any>>
        packages@ for (packageName in packageNames as Set<String>) {
            // putIfAbsent returns null when this call stored the new reference, so nothing is left
            // to merge for that package. A non-null result is the existing reference, which gets
            // the key added or updated below.
            val reference = entriesByPackage.putIfAbsent(packageName, AtomicReference(vc(key, bytes))) ?: continue
            while (true) {
                val current = reference.get()
                val updated: Array<vc?>
                if (current is vc) {
                    if (key == current.a) {
                        current.a(bytes)
                        break
                    }
                    val added = vc(key, bytes)
                    // An entry list is kept sorted by key so binarySearch works. The first
                    // collision turns a single vc into a two-element array in key order, for
                    // example "a" then "b".
                    updated = if (key.compareTo(current.a) < 0) {
                        arrayOf<vc?>(added, current)
                    } else {
                        arrayOf<vc?>(current, added)
                    }
                } else {
                    val entries = current as Array<vc>
                    val index = Arrays.binarySearch(entries, key)
                    if (index >= 0) {
                        entries[index].a(bytes)
                        break
                    }
                    // binarySearch encodes the insertion point as -(point) - 1
                    val insertAt = index.inv()
                    val length = entries.size
                    val newLength = length + 1
                    // tail counts the entries that shift right. For 3 entries with insertion point
                    // 1, index is -2, insertAt is 1 and tail is 2. Entry 0 is copied as is, and
                    // entries 1..2 move to 2..3, leaving slot 1 free. When tail is 0 the new entry
                    // goes at the end, and copyOf leaves that last slot empty for it.
                    val tail = length - insertAt
                    if (tail == 0) {
                        updated = Arrays.copyOf<vc?>(entries, newLength)
                    } else {
                        updated = arrayOfNulls<vc>(newLength)
                        System.arraycopy(entries, 0, updated, 0, insertAt)
                        System.arraycopy(entries, insertAt, updated, insertAt + 1, tail)
                    }
                    updated[insertAt] = vc(key, bytes)
                }
                // On success the loop moves to the next package. If another writer changed the
                // reference first, the do-while exits and the outer loop rebuilds the update from
                // the new value, so no concurrent key is lost.
                do {
                    if (reference.compareAndSet(current, updated)) {
                        continue@packages
                    }
                } while (reference.get() === current)
            }
        }
    }

    @Synchronized
    fun reportTelemetry(status: Int, durationStatus: Int, startTime: Long, endTime: Long) {
        val elapsedRealtime = SystemClock.elapsedRealtime()
        val lastReport = third as AtomicLong
        // Reports are throttled to one per 30 minutes
        if (lastReport.get() == -1L || elapsedRealtime - lastReport.get() > 1800000L) {
            val client = second as h6.d_2
            val events = Arrays.asList(f6.k_2(36301, status, 0, startTime, endTime, null, null, 0, durationStatus))
            client.d(n_2(0, events)).addOnFailureListener(b3_2(this, elapsedRealtime, 6))
        }
    }

    fun isFileStorageEnabled(): Boolean {
        val config = (first as cb_2).g.c()
        return config.v() && (config.A() as AbstractCollection<*>).contains(j0_2.FILE)
    }

    override fun a(params: jb.c_2?) {
        val call = third as r_2
        mc.b_2.c()
        mc.b_2.a()
        mc.b_2.b()
        call.b.execute(o_2(this, params))
    }

    override fun accept(client: Any?, source: Any?) {
        val service = (client as qa_2).m() as pa_2
        val callback = ma_2(first as oa_2, third as h_2)
        val parcel = service.r0()
        parcel.writeString(second as String?)
        e6_2.c(parcel, callback)
        service.y0(parcel, 28)
    }

    override fun b(): Task<Any?> {
        val source = TaskCompletionSource<Any?>()
        (third as ExecutorService).execute(i4.o_2(12, this, source))
        return source.task
    }

    override fun c(trailers: cc.b1_2?) {
        val call = third as r_2
        mc.b_2.c()
        mc.b_2.a()
        mc.b_2.b()
        call.b.execute(o_2(this, trailers))
    }

    @Throws(CloneNotSupportedException::class)
    fun clone(): Any {
        when (kind) {
            7 -> {
                // This is a deep copy: every event is cloned so the copy shares no mutable events
                // with the original.
                val copy = AppSetHelper((first as com.google.android.gms.internal.measurement.b_2).clone())
                val events = third as ArrayList<*>
                val size = events.size
                var index = 0
                while (index < size) {
                    val event = events[index] as com.google.android.gms.internal.measurement.b_2
                    index++
                    (copy.third as ArrayList<Any?>).add(event.clone())
                }
                return copy
            }
            else -> throw CloneNotSupportedException()
        }
    }

    override fun d(): Uri? {
        return first as Uri?
    }

    override fun e(status: p1, rpcProgress: t_2?, trailers: cc.b1_2?) {
        mc.b_2.c()
        mc.b_2.a()
        onClosed(status, trailers)
    }

    override fun f() {}

    override fun g(list: ArrayList<*>?): Boolean {
        val owner = first
        if (owner is UnlockAppFragment) return owner.checkPassword("PATTERN", second as String, list!!.joinToString(""))
        if (owner is UnlockActivity) return owner.checkPassword("PATTERN", second as String, list!!.joinToString(""))
        return (first as LockOverlay).checkPassword("PATTERN", second as String, list!!.joinToString(""), third as String)
    }

    override fun getDescription(): ClipDescription? {
        return second as ClipDescription?
    }

    override fun h(): Uri? {
        return third as Uri?
    }

    override fun i(status: Int, error: Throwable?, body: ByteArray?) {
        val service = first as l2_2
        service.w()
        val upload = third as s3_2
        val uploadStatus: r2_2 = run outcome@{
            // Success needs status 200, 204 or 304 and no error. Any other status becomes BACKOFF
            // if it appears in the comma-separated list from a0_2.u, and FAILURE otherwise.
            if (status == 200 || status == 204 || status == 304) {
                if (error == null) {
                    val log = (service.a_3 as i1_2).f
                    i1_2.l(log)
                    log.M.f(upload.a, "[sgtm] Upload succeeded for row_id")
                    return@outcome r2_2.SUCCESS
                }
            }
            val log = (service.a_3 as i1_2).f
            i1_2.l(log)
            log.H.h("[sgtm] Upload failed for row_id. response, exception", upload.a, status, error)
            if ((a0_2.u.a(null) as String).split(",").contains(status.toString())) {
                r2_2.BACKOFF
            } else {
                r2_2.FAILURE
            }
        }
        val statusHolder = second as AtomicReference<Any?>
        val store = (service.a_3 as i1_2).o()
        val rowId = upload.a
        val update = d7.d_2(uploadStatus.a, rowId, upload.f)
        store.w()
        store.x()
        val snapshot = store.M(true)
        store.K(ba.d_2(store, snapshot, update, 15, false))
        val log = (service.a_3 as i1_2).f
        i1_2.l(log)
        log.M.g(rowId, uploadStatus, "[sgtm] Updated status for row_id")
        // The outcome is published and notifyAll is called under the holder's lock, so threads
        // waiting on it wake up and see the new status.
        synchronized(statusHolder) {
            statusHolder.set(uploadStatus)
            (statusHolder as java.lang.Object).notifyAll()
        }
    }

    override fun j(pin: String): Boolean {
        val owner = first
        if (owner is UnlockAppFragment) return owner.checkPassword(second as String, third as String, pin)
        val activity = first as UnlockActivity
        return activity.checkPassword(second as String, third as String, pin)
    }

    override fun k() {}

    override fun l() {
        val call = third as r_2
        val methodType = call.a.c as d1_2
        // Unary and server-streaming calls skip this step.
        if (methodType != d1_2.UNARY && methodType != d1_2.SERVER_STREAMING) {
            mc.b_2.c()
            mc.b_2.a()
            mc.b_2.b()
            call.b.execute(q_2(this))
        }
    }

    override fun m(url: String?, status: Int, error: Throwable?, body: ByteArray?, headers: Map<*, *>?) {
        when (kind) {
            19 -> {
                (third as a4_2).z(true, status, error, body, first as String?, second as ArrayList<*>?, headers)
            }
            else -> {
                val rowId = (second as c4_2).a
                val scheduler = third as a4_2
                val appId = first as String?
                scheduler.e().w()
                scheduler.l0()
                try {
                    // A null body is treated as empty so the preview below cannot fail.
                    val responseBody = body ?: ByteArray(0)
                    if ((status == 200 || status == 204) && error == null) {
                        val store = scheduler.c
                        a4_2.T(store)
                        store.D(rowId)
                        scheduler.b().M.g(appId, status, "Successfully uploaded batch from upload queue. appId, status")
                        val network = scheduler.b
                        a4_2.T(network)
                        if (network.A()) {
                            val queue = scheduler.c
                            a4_2.T(queue)
                            // If more rows are queued for this app and the network check passes,
                            // uploading continues for it. Otherwise N() is called.
                            if (queue.C(appId)) {
                                scheduler.t(appId)
                                return
                            }
                        }
                        scheduler.N()
                        return
                    }
                    val responseText = String(responseBody, StandardCharsets.UTF_8)
                    // The preview keeps at most 32 characters: a 100-character body gives 32, a
                    // 10-character body all 10.
                    val preview = responseText.substring(0, Math.min(32, responseText.length))
                    scheduler.b().J.h("Network upload failed. Will retry later. appId, status, error", appId, status,
                        error ?: preview)
                    val store = scheduler.c
                    a4_2.T(store)
                    store.I(rowId)
                    scheduler.N()
                } finally {
                    scheduler.T = false
                    scheduler.O()
                }
            }
        }
    }

    override fun n(): Any? {
        return null
    }

    override fun o(list: ArrayList<*>?) {}

    override fun onComplete(task: Task<Any?>) {
        val owner = first as d6.b_2
        val key = second as String?
        val timeout = third as ScheduledFuture<*>
        // The key is removed under the map's lock. The timeout is cancelled without interrupting
        // it if it is already running.
        synchronized(owner.a) {
            owner.a.remove(key)
        }
        timeout.cancel(false)
    }

    override fun p() {}

    fun onClosed(status: p1, trailers: cc.b1_2?) {
        var closeStatus = status
        var closeTrailers = trailers
        val call = third as r_2
        val deadline: s? = call.h.a
        // A cancellation after an expired deadline is reported as a deadline message with fresh,
        // empty trailers.
        if (closeStatus.a == o1_2.CANCELLED && deadline != null && deadline.a()) {
            val insight = g1_2()
            call.i.j(insight)
            closeStatus = p1.h.a("ClientCall was cancelled at or after deadline. " + insight)
            closeTrailers = cc.b1_2()
        }
        mc.b_2.b()
        call.b.execute(ec.p_2(this, closeStatus, closeTrailers))
    }

    fun findMethod(type: Class<*>?): Method? {
        var method = findPublicMethod(type, second as String?, third as Array<Class<*>>)
        if (method != null) {
            val returnType = first as Class<*>?
            if (returnType != null && !returnType.isAssignableFrom(method.returnType)) {
                method = null
            }
        }
        return method
    }

    fun range(): IntRange {
        val matcher = first as Matcher
        return matcher.start() until matcher.end()
    }

    override fun toString(): String {
        when (kind) {
            13 -> {
                val builder = StringBuilder(32)
                builder.append(first as String?)
                builder.append('{')
                // Each value is appended after a ", " separator. Arrays go through deepToString
                // with the outer brackets cut off, so name "X" with values 1 and int[]{2, 3}
                // prints "X{1, [2, 3]}".
                var entry = (second as l_2).b
                var separator = ""
                while (entry != null) {
                    val value = entry.a
                    builder.append(separator)
                    if (value != null && value.javaClass.isArray) {
                        val text = Arrays.deepToString(arrayOf(value))
                        builder.append(text, 1, text.length - 1)
                    } else {
                        builder.append(value)
                    }
                    entry = entry.b
                    separator = ", "
                }
                return builder.append('}').toString()
            }
            else -> return super.toString()
        }
    }

    fun showNotification(): Boolean {
        // With the no-UI flag nothing is shown, yet the message still counts as handled.
        if ((second as jb.c_2).n("gcm.n.noui")) {
            return true
        }
        val service: Context = first as FirebaseMessagingService
        // While the keyguard is locked the foreground check is skipped and the notification is
        // always shown.
        if (!(service.getSystemService("keyguard") as KeyguardManager).inKeyguardRestrictedInputMode()) {
            val myPid = android.os.Process.myPid()
            val runningAppProcesses = (service.getSystemService("activity") as ActivityManager).runningAppProcesses
            if (runningAppProcesses != null) {
                for (info in runningAppProcesses) {
                    if (info.pid == myPid) {
                        // App is in the foreground: it shows the message itself
                        if (info.importance == 100) {
                            return false
                        }
                        break
                    }
                }
            }
        }
        val imageUrl = (second as jb.c_2).w("gcm.n.image")
        val image: hb.q_2?
        if (!TextUtils.isEmpty(imageUrl)) {
            image = try {
                hb.q_2(URL(imageUrl))
            } catch (e: MalformedURLException) {
                Log.w("FirebaseMessaging", "Not downloading image, bad URL: " + imageUrl)
                null
            }
        } else {
            image = null
        }
        if (image != null) {
            val executor = third as ExecutorService
            val source = TaskCompletionSource<Any?>()
            // The image download starts early so it runs while the builder is being filled in.
            image.b = executor.submit(ba.c_2(11, image, source))
            image.c = source.task
        }
        val context: Context = first as FirebaseMessagingService
        val params = second as jb.c_2
        val packageManager = context.packageManager
        val packageName = context.packageName
        var metaData: Bundle? = null
        try {
            val applicationInfo = packageManager.getApplicationInfo(packageName, 128)
            if (applicationInfo != null) {
                metaData = applicationInfo.metaData
            }
        } catch (e: PackageManager.NameNotFoundException) {
            Log.w("FirebaseMessaging", "Couldn't get own application info: " + e)
        }
        // Bundle.EMPTY makes the later metadata lookups return their defaults instead of failing
        // on null.
        if (metaData == null) {
            metaData = Bundle.EMPTY
        }
        val requestedChannelId = params.w("gcm.n.android_channel_id")
        val channelId: String? = run channel@{
            if (Build.VERSION.SDK_INT >= 26) {
                try {
                    // Apps targeting below API 26 get no channel, and so does a failed lookup of
                    // the app's own info.
                    if (context.packageManager.getApplicationInfo(context.packageName, 0).targetSdkVersion < 26) {
                        return@channel null
                    }
                } catch (e: PackageManager.NameNotFoundException) {
                    return@channel null
                }
                val notificationManager = context.getSystemService(NotificationManager::class.java)
                if (!TextUtils.isEmpty(requestedChannelId)) {
                    if (notificationManager.getNotificationChannel(requestedChannelId) != null) {
                        return@channel requestedChannelId
                    }
                    Log.w("FirebaseMessaging",
                        "Notification Channel requested (" + requestedChannelId
                            + ") has not been created by the app. Manifest configuration, or default, value will be used.")
                }
                val defaultChannelId = metaData.getString("com.google.firebase.messaging.default_notification_channel_id")
                if (!TextUtils.isEmpty(defaultChannelId)) {
                    if (notificationManager.getNotificationChannel(defaultChannelId) != null) {
                        return@channel defaultChannelId
                    }
                    Log.w("FirebaseMessaging",
                        "Notification Channel set in AndroidManifest.xml has not been created by the app. Default value will be used.")
                } else {
                    Log.w("FirebaseMessaging",
                        "Missing Default Notification Channel metadata in AndroidManifest. Default value will be used.")
                }
                // The fallback channel is created only if it does not exist yet, using "Misc" when
                // the label resource is missing.
                if (ed.p_2.e(notificationManager) == null) {
                    val labelId = context.resources
                        .getIdentifier("fcm_fallback_notification_channel_label", "string", context.packageName)
                    val label: String
                    if (labelId == 0) {
                        Log.e("FirebaseMessaging",
                            "String resource \"fcm_fallback_notification_channel_label\" is not found. Using default string channel name.")
                        label = "Misc"
                    } else {
                        label = context.getString(labelId)
                    }
                    notificationManager.createNotificationChannel(ed.p_2.g(label))
                }
                return@channel "fcm_fallback_notification_channel"
            }
            null
        }
        val notificationIds = hb.d_2.a
        val appPackage = context.packageName
        val resources = context.resources
        val appPackageManager = context.packageManager
        val builder = p0.m_2(context, channelId)
        val title = params.u(resources, appPackage, "gcm.n.title")
        if (!TextUtils.isEmpty(title)) {
            builder.e = p0.m_2.b(title)
        }
        val body = params.u(resources, appPackage, "gcm.n.body")
        if (!TextUtils.isEmpty(body)) {
            builder.f = p0.m_2.b(body)
            val style = p0.l_2()
            style.b = p0.m_2.b(body)
            builder.f(style)
        }
        val iconName = params.w("gcm.n.icon")
        val iconId: Int = run icon@{
            if (!TextUtils.isEmpty(iconName)) {
                // The icon is chosen in this order: named drawable, named mipmap, manifest
                // default, app icon, system default icon.
                var id = resources.getIdentifier(iconName, "drawable", appPackage)
                if (id != 0 && hb.d_2.a(resources, id)) {
                    return@icon id
                }
                id = resources.getIdentifier(iconName, "mipmap", appPackage)
                if (id != 0 && hb.d_2.a(resources, id)) {
                    return@icon id
                }
                Log.w("FirebaseMessaging", "Icon resource " + iconName + " not found. Notification will use default icon.")
            }
            var id = metaData.getInt("com.google.firebase.messaging.default_notification_icon", 0)
            if (id == 0 || !hb.d_2.a(resources, id)) {
                try {
                    id = appPackageManager.getApplicationInfo(appPackage, 0).icon
                } catch (e: PackageManager.NameNotFoundException) {
                    Log.w("FirebaseMessaging", "Couldn't get own application info: " + e)
                }
            }
            if (id == 0 || !hb.d_2.a(resources, id)) {
                id = android.R.drawable.sym_def_app_icon
            }
            id
        }
        builder.s.icon = iconId
        var soundName = params.w("gcm.n.sound2")
        if (TextUtils.isEmpty(soundName)) {
            soundName = params.w("gcm.n.sound")
        }
        val soundUri: Uri?
        if (TextUtils.isEmpty(soundName)) {
            soundUri = null
        } else if ("default" != soundName && resources.getIdentifier(soundName, "raw", appPackage) != 0) {
            soundUri = Uri.parse("android.resource://" + appPackage + "/raw/" + soundName)
        } else {
            soundUri = RingtoneManager.getDefaultUri(2)
        }
        if (soundUri != null) {
            builder.e(soundUri)
        }
        val clickAction = params.w("gcm.n.click_action")
        val intent: Intent?
        if (!TextUtils.isEmpty(clickAction)) {
            intent = Intent(clickAction)
            intent.setPackage(appPackage)
            intent.setFlags(268435456)
        } else {
            var link = params.w("gcm.n.link_android")
            if (TextUtils.isEmpty(link)) {
                link = params.w("gcm.n.link")
            }
            val linkUri: Uri? = if (!TextUtils.isEmpty(link)) Uri.parse(link) else null
            if (linkUri != null) {
                intent = Intent("android.intent.action.VIEW")
                intent.setPackage(appPackage)
                intent.setData(linkUri)
            } else {
                intent = appPackageManager.getLaunchIntentForPackage(appPackage)
                if (intent == null) {
                    Log.w("FirebaseMessaging", "No activity found to launch app")
                }
            }
        }
        val contentIntent: PendingIntent?
        if (intent == null) {
            contentIntent = null
        } else {
            intent.addFlags(67108864)
            val data = params.b as Bundle
            val extras = Bundle(data)
            // Keys with notification-control prefixes are stripped. All other data is passed on to
            // the opened activity.
            for (key in data.keySet()) {
                if (!key.startsWith("google.c.") && !key.startsWith("gcm.n.") && !key.startsWith("gcm.notification.")) {
                    continue
                }
                extras.remove(key)
            }
            intent.putExtras(extras)
            if (params.n("google.c.a.e")) {
                intent.putExtra("gcm.n.analytics_data", params.A())
            }
            // Each PendingIntent gets a new request code, so the extras of an earlier notification
            // are not overwritten.
            contentIntent = PendingIntent.getActivity(context, notificationIds.incrementAndGet(), intent, 1140850688)
        }
        builder.g = contentIntent
        val deleteIntent: PendingIntent?
        if (!params.n("google.c.a.e")) {
            deleteIntent = null
        } else {
            // A dismissal broadcast is attached only when analytics data is enabled for the
            // message.
            val dismissIntent = Intent("com.google.firebase.messaging.NOTIFICATION_DISMISS").putExtras(params.A())
            deleteIntent = PendingIntent.getBroadcast(context, notificationIds.incrementAndGet(),
                Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(context.packageName)
                    .putExtra("wrapped_intent", dismissIntent), 1140850688)
        }
        if (deleteIntent != null) {
            builder.s.deleteIntent = deleteIntent
        }
        val colorName = params.w("gcm.n.color")
        val color: Int? = run color@{
            if (!TextUtils.isEmpty(colorName)) {
                try {
                    return@color Color.parseColor(colorName)
                } catch (e: IllegalArgumentException) {
                    Log.w("FirebaseMessaging", "Color is invalid: " + colorName + ". Notification will use default color.")
                }
            }
            val colorRes = metaData.getInt("com.google.firebase.messaging.default_notification_color", 0)
            if (colorRes != 0) {
                try {
                    context.getColor(colorRes)
                } catch (e: Resources.NotFoundException) {
                    Log.w("FirebaseMessaging", "Cannot find the color resource referenced in AndroidManifest.")
                    null
                }
            } else {
                null
            }
        }
        if (color != null) {
            builder.o = color
        }
        // The notification is auto-cancelled unless it is marked sticky.
        builder.c(16, !params.n("gcm.n.sticky"))
        builder.m = params.n("gcm.n.local_only")
        val ticker = params.w("gcm.n.ticker")
        if (ticker != null) {
            builder.s.tickerText = p0.m_2.b(ticker)
        }
        var priority = params.o("gcm.n.notification_priority")
        if (priority != null) {
            // Priority must be in -2..2, visibility in -1..1 and count at least 0. Values out of
            // range are logged and ignored rather than clamped.
            if (priority < -2 || priority > 2) {
                Log.w("FirebaseMessaging",
                    "notificationPriority is invalid " + priority + ". Skipping setting notificationPriority.")
                priority = null
            }
        }
        if (priority != null) {
            builder.j = priority
        }
        var visibility = params.o("gcm.n.visibility")
        if (visibility != null) {
            if (visibility < -1 || visibility > 1) {
                Log.w("NotificationParams", "visibility is invalid: " + visibility + ". Skipping setting visibility.")
                visibility = null
            }
        }
        if (visibility != null) {
            builder.p = visibility
        }
        var count = params.o("gcm.n.notification_count")
        if (count != null) {
            if (count < 0) {
                Log.w("FirebaseMessaging",
                    "notificationCount is invalid: " + count + ". Skipping setting notificationCount.")
                count = null
            }
        }
        if (count != null) {
            builder.i = count
        }
        val eventTime = params.t()
        if (eventTime != null) {
            builder.k = true
            builder.s.`when` = eventTime
        }
        val vibrate = params.x()
        if (vibrate != null) {
            builder.s.vibrate = vibrate
        }
        val lights = params.q()
        if (lights != null) {
            val argb = lights[0]
            val onMs = lights[1]
            val offMs = lights[2]
            val notification = builder.s
            notification.ledARGB = argb
            notification.ledOnMS = onMs
            notification.ledOffMS = offMs
            // Bit 1 is set only when both on and off durations are non-zero, and all other flag
            // bits are kept. onMs 500 with offMs 0 clears it.
            notification.flags = (if (onMs != 0 && offMs != 0) 1 else 0) or (1.inv() and notification.flags)
        }
        // The default bits combine: sound (1) plus lights (4) gives 5.
        var defaults = if (params.n("gcm.n.default_sound")) 1 else 0
        if (params.n("gcm.n.default_vibrate_timings")) {
            defaults = defaults or 2
        }
        if (params.n("gcm.n.default_light_settings")) {
            defaults = defaults or 4
        }
        val notification = builder.s
        notification.defaults = defaults
        // Default light settings also force flag bit 1 on.
        if ((defaults and 4) != 0) {
            notification.flags = notification.flags or 1
        }
        val tagValue = params.w("gcm.n.tag")
        // Without a tag, each notification gets a unique uptime-based tag and so never replaces
        // another. Notifications sharing a tag replace each other, since the id is always 0.
        val tag = if (TextUtils.isEmpty(tagValue)) "FCM-Notification:" + SystemClock.uptimeMillis() else tagValue
        if (image != null) {
            try {
                val download = image.c
                f6.a0_2.h(download)
                // The wait is at most 5 s. Every failure below still shows the notification, just
                // without the image.
                val bitmap = Tasks.await(download, 5L, TimeUnit.SECONDS) as Bitmap?
                builder.d(bitmap)
                val style = p0.k_2()
                val icon: IconCompat?
                if (bitmap == null) {
                    icon = null
                } else {
                    icon = IconCompat.createWithBitmap(bitmap)
                }
                style.b = icon
                style.c = null
                style.d = true
                builder.f(style)
            } catch (e: ExecutionException) {
                Log.w("FirebaseMessaging", "Failed to download image: " + e.cause)
            } catch (e: InterruptedException) {
                Log.w("FirebaseMessaging", "Interrupted while downloading image, showing notification without it")
                image.close()
                // The interrupt flag is restored so code further up the stack can still see it.
                Thread.currentThread().interrupt()
            } catch (e: TimeoutException) {
                Log.w("FirebaseMessaging", "Failed to download image in time, showing notification without it")
                image.close()
            }
        }
        if (Log.isLoggable("FirebaseMessaging", 3)) {
            Log.d("FirebaseMessaging", "Showing notification")
        }
        ((first as FirebaseMessagingService).getSystemService("notification") as NotificationManager)
            .notify(tag, 0, builder.a())
        return true
    }

    @Throws(InvocationTargetException::class)
    fun invokeMethod(socket: SSLSocket, vararg args: Any?): Any? {
        // A missing method is an AssertionError here, whereas invokeOptionalUnchecked just
        // returns.
        val method = findMethod(socket.javaClass)
            ?: throw AssertionError("Method " + (second as String?) + " not supported for object " + socket)
        try {
            return method.invoke(socket, *args)
        } catch (e: IllegalAccessException) {
            val error = AssertionError("Unexpectedly could not call: " + method)
            error.initCause(e)
            throw error
        }
    }

    fun invokeOptionalUnchecked(socket: SSLSocket, vararg args: Any?) {
        try {
            val method = findMethod(socket.javaClass) ?: return
            try {
                method.invoke(socket, *args)
            } catch (e: IllegalAccessException) {
                // optional call: an inaccessible method is skipped
            }
        } catch (e: InvocationTargetException) {
            val target = e.targetException
            // Runtime exceptions thrown by the target propagate unwrapped. Checked ones are
            // wrapped in an AssertionError with the original as the cause.
            if (target is RuntimeException) {
                throw target
            }
            val error = AssertionError("Unexpected exception")
            error.initCause(target)
            throw error
        }
    }

    fun invokeUnchecked(socket: SSLSocket, vararg args: Any?): Any? {
        try {
            return invokeMethod(socket, *args)
        } catch (e: InvocationTargetException) {
            val target = e.targetException
            if (target is RuntimeException) {
                throw target
            }
            val error = AssertionError("Unexpected exception")
            error.initCause(target)
            throw error
        }
    }

    fun nextMatch(): AppSetHelper? {
        val input = second as CharSequence
        val matcher = first as Matcher
        // When the last match was an empty string, advance by one so the search does not loop forever.
        val nextIndex = matcher.end() + if (matcher.end() == matcher.start()) 1 else 0
        // After an empty match at the very end, nextIndex is length + 1 and iteration stops. When
        // nextIndex equals length, an empty match at the end can still be found.
        if (nextIndex <= input.length) {
            // A fresh matcher is used so that the match held by this instance stays unchanged.
            val next = matcher.pattern().matcher(input)
            if (!next.find(nextIndex)) {
                return null
            }
            return AppSetHelper(next, input)
        }
        return null
    }

    fun postObserver(event: androidx.lifecycle.Lifecycle.Event) {
        val previous = third as z0_2?

        if (previous != null) {
            // The pending runnable is run synchronously before the new one is posted, so events
            // are delivered in order even if the earlier one never reached the queue.
            previous.run()
        }

        val runnable = z0_2(first as LifecycleRegistry, event)
        third = runnable

        (second as Handler).postAtFrontOfQueue(runnable)
    }

    override fun zzb(): Any {
        (first as z6_2).zzb() as com.google.android.gms.internal.consent_sdk.b_2
        val application = (second as w5_2).b as Application
        val executor = e0_2.b
        g0_2.c(executor)
        val form = (third as z6_2).zzb() as com.google.android.gms.internal.consent_sdk.z_2
        return com.google.android.gms.internal.consent_sdk.a0_2(application, executor, form, false)
    }
}
