/*
 * Subclasses supply abstract compare-and-set and field accessors over ValueFuture, ListenerFuture
 * and WaiterNode nodes, while the companion gathers stand-alone helpers. The helpers adapt
 * platform calls by SDK level (back events, edge effects, WebView provider lookup), close
 * resources so that an earlier error is not lost, clamp and map numbers, and start a fingerprint
 * check through the shared FingerprintHolder instance. decodeJwtPayload feeds toMap, which
 * recurses with toList to turn nested JSON into plain maps and lists. getChangesCount relies on
 * closeFinally to close its statement on both the success and the failure path.
 */
package app.util

import android.content.ContentProviderClient
import android.content.Context
import android.content.SharedPreferences
import android.content.res.TypedArray
import android.drm.DrmManagerClient
import android.media.MediaDrm
import android.media.MediaMetadataRetriever
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.webkit.WebView
import android.widget.EdgeEffect
import android.window.BackEvent
import auth.AuthCallback
import auth.FingerprintHolder
import back.BackEventCompat
import android.os.CancellationSignal as FingerprintCancellable
import closer.ResourceCloser
import collection.JsonMap
import com.google.android.gms.internal.ads.ExecutorShutdown
import com.google.android.gms.internal.play_billing.ListenerFuture
import com.google.android.gms.internal.play_billing.ListenerNode
import com.google.android.gms.internal.play_billing.ValueFuture
import com.google.android.gms.internal.play_billing.WaiterNode
import flow.Flow
import flowimpl.SafeFlow
import io.tellarel.applock.R
import java.io.UnsupportedEncodingException
import java.lang.reflect.InvocationHandler
import java.lang.reflect.InvocationTargetException
import java.nio.charset.Charset
import java.util.Collections
import java.util.NoSuchElementException
import java.util.concurrent.ExecutorService
import org.json.JSONArray
import org.json.JSONObject
import com.google.android.gms.common.internal.Preconditions
import rangerandom.RandomDefaults
import signal.CancelSignal
import androidx.sqlite.SQLiteConnection as SqliteConnection
import androidx.sqlite.SQLiteStatement as SqliteStatement
import text.StringFormatter

public abstract class FingerprintAuth {
    public abstract fun casWaiters(node: ValueFuture, expect: Any, update: Any): Boolean
    public abstract fun casNext(node: ValueFuture, expect: WaiterNode, update: WaiterNode?): Boolean
    public abstract fun readFloat(target: Any?): Float
    public abstract fun writeFloat(target: Any?, value: Float)
    public abstract fun getInternalListener(node: ListenerFuture): ListenerNode
    public abstract fun getWaiterOf(node: ListenerFuture): WaiterNode
    public abstract fun setWaiterNext(node: WaiterNode, next: WaiterNode?)
    public abstract fun setWaiterThread(node: WaiterNode, thread: Thread?)
    public abstract fun casListeners(node: ListenerFuture, expect: ListenerNode, update: ListenerNode): Boolean

    public companion object {
        public fun toBackEventCompat(backEvent: BackEvent): BackEventCompat {
            val touchX = backEvent.touchX
            val touchY = backEvent.touchY
            val progress = backEvent.progress
            val swipeEdge = backEvent.swipeEdge
            // The frame time is read by reflection only on SDK 36 or higher, and a missing method
            // there throws; on older releases the compat event always gets 0.
            val frameTimeMillis = if (Build.VERSION.SDK_INT >= 36) backEvent.javaClass.getMethod("getFrameTimeMillis").invoke(backEvent) as Long else 0L
            return BackEventCompat(swipeEdge, progress, touchX, touchY, frameTimeMillis)
        }

        /**
         * Writes a marker int before the object: 1 followed by the parcelable's own data, or just
         * 0 for null. A reader must read that int first to know whether a parcelable follows.
         */
        public fun writeNullableParcelable(parcel: Parcel, parcelable: Parcelable?) {
            if (parcelable != null) {
                parcel.writeInt(1)
                parcelable.writeToParcel(parcel, 0)
            } else {
                parcel.writeInt(0)
            }
        }

        public fun startFingerprintAuth(callback: AuthCallback) {
            val cancelSignal = CancelSignal(14, 0.toByte())
            cancelSignal.state = 0

            val holder = FingerprintHolder.instance

            val authenticator = holder.authenticator

            // Checks run in order, so missing or absent hardware is reported before missing
            // enrollment; both error paths pass true and 0, and their message is null when the
            // holder has no context.
            when {
                authenticator == null || !authenticator.isHardwarePresent() -> {
                    val context = holder.context
                    val string = context?.getString(R.string.fingerprint_error_hw_not_available)
                    callback.onAuthError(1, true, string, 0)
                }
                !authenticator.hasFingerprintRegistered() -> {
                    val context2 = holder.context
                    val string2 = context2?.getString(R.string.fingerprint_error_no_fingerprints)
                    callback.onAuthError(3, true, string2, 0)
                }
                else -> {
                    // A fresh cancellation signal replaces the previous one in the holder before
                    // authenticate runs, so the holder always refers to the signal of the latest
                    // attempt, which is the one handed to authenticate.
                    holder.cancellable.set(FingerprintCancellable())
                    authenticator.authenticate(holder.cancellable.get() as FingerprintCancellable, callback, cancelSignal)
                }
            }
        }

        // Closes or releases the resource; a failure while closing after an earlier error is added as suppressed.
        public fun closeFinally(resource: SqliteStatement?, cause: Throwable?) {
            // A null resource is ignored whether or not an error is pending.
            if (resource == null) return
            if (cause == null) {
                // With no pending error, the first matching type decides how the resource is
                // freed, and any exception from that call reaches the caller; a resource of none
                // of these types throws IllegalArgumentException.
                when (val target: Any = resource) {
                    is AutoCloseable -> target.close()
                    is ExecutorService -> ExecutorShutdown.shutdownAndAwait(target)
                    is TypedArray -> target.recycle()
                    is MediaMetadataRetriever -> target.release()
                    is MediaDrm -> target.release()
                    is DrmManagerClient -> target.release()
                    is ContentProviderClient -> target.release()
                    else -> throw IllegalArgumentException()
                }
                // Returning here keeps the normal close from also running the suppressed-error
                // path below.
                return
            }
            // Any throwable from closing is attached to the pending cause instead of replacing it,
            // so the caller can rethrow the original error.
            try {
                ResourceCloser.closeResource(resource)
            } catch (th: Throwable) {
                cause.addSuppressed(th)
            }
        }

        /**
         * For example, 15.coerceIn(0, 10) is 10 and -3.coerceIn(0, 10) is 0; equal bounds are
         * allowed and give that bound.
         */
        public fun Long.coerceIn(minimumValue: Long, maximumValue: Long): Long {
            if (minimumValue > maximumValue) {
                throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
            }
            return when {
                this < minimumValue -> minimumValue
                this > maximumValue -> maximumValue
                else -> this
            }
        }

        public fun getWebViewProviderFactory(): InvocationHandler {
            // SDK 28 and later use the public class loader; older releases call the hidden static
            // getFactory reflectively and use its class's loader, wrapping any reflection failure
            // in RuntimeException.
            val classLoader = if (Build.VERSION.SDK_INT >= 28) {
                WebView.getWebViewClassLoader()
            } else {
                try {
                    val declaredMethod = WebView::class.java.getDeclaredMethod("getFactory")
                    declaredMethod.setAccessible(true)
                    declaredMethod.invoke(null).javaClass.classLoader
                } catch (e: NoSuchMethodException) {
                    throw RuntimeException(e)
                } catch (e2: InvocationTargetException) {
                    throw RuntimeException(e2)
                } catch (e3: IllegalAccessException) {
                    throw RuntimeException(e3)
                }
            }
            // The class is loaded without being initialized, then its static factory method is
            // invoked; a result that is not an InvocationHandler fails with ClassCastException.
            val cls1 = Class.forName("org.chromium.support_lib_glue.SupportLibReflectionUtil", false, classLoader)
            return cls1.getDeclaredMethod("createWebViewProviderFactory").invoke(null) as InvocationHandler
        }

        public fun getEdgeDistance(edgeEffect: EdgeEffect): Float {
            // Below SDK 31 no stretch distance is available, so 0 is reported.
            return if (Build.VERSION.SDK_INT >= 31) {
                edgeEffect.distance
            } else 0.0f
        }

        public fun Flow<*>.ensureCollectable(): Flow<*> {
            // The same flow is returned when its context is already collection-safe; only
            // otherwise is it wrapped in SafeFlow.
            return if (context().isCollectionSafe) this else SafeFlow(this)
        }

        public fun getMessagingPreferences(context: Context): SharedPreferences {
            val cR = context.getApplicationContext()
            // The application context is preferred, and the given context is used only when that
            // is null.
            val applicationContext = cR ?: context
            return applicationContext.getSharedPreferences("com.google.firebase.messaging", 0)
        }

        public fun getChangesCount(connection: SqliteConnection): Int {
            // SQLite's changes() gives the rows touched by the most recent INSERT, UPDATE or
            // DELETE on this connection.
            val statementPrepare = connection.prepare("SELECT changes()")
            val changes = try {
                statementPrepare.step()
                statementPrepare.getLong(0)
            } catch (e: Throwable) {
                closeFinally(statementPrepare, e)
                throw e
            }
            closeFinally(statementPrepare, null)
            // The Long count is narrowed with toInt, which keeps only the low 32 bits.
            return changes.toInt()
        }

        public fun bitToIndex(value: Int): Int {
            // Maps a single set bit to its position, for example 8 to 3 and 512 to 9; any other
            // value, including 0, 3 or 1024, throws.
            return when (value) {
                1 -> 0
                2 -> 1
                4 -> 2
                8 -> 3
                16 -> 4
                32 -> 5
                64 -> 6
                128 -> 7
                256 -> 8
                512 -> 9
                else -> throw IllegalArgumentException(StringFormatter.format(value, "type needs to be >= FIRST and <= LAST, type="))
            }
        }

        public fun onPullDistance(edgeEffect: EdgeEffect, deltaDistance: Float, displacement: Float): Float {
            // Older releases call onPull and report the whole delta as consumed.
            return if (Build.VERSION.SDK_INT >= 31) {
                edgeEffect.onPullDistance(deltaDistance, displacement)
            } else {
                edgeEffect.onPull(deltaDistance, displacement)
                deltaDistance
            }
        }

        public fun decodeJwtPayload(jwtToken: String): Map<*, *> {
            Preconditions.checkNotNull(jwtToken)
            // For a token "a.b.c" the payload is the second part "b"; fewer than two parts, empty
            // decoded text or unparsable JSON each give an empty map instead of an error.
            val strArrSplit = jwtToken.split(".")
            if (strArrSplit.size < 2) {
                Log.e("FirebaseAppCheck", "Invalid token (too few subsections):\n$jwtToken", null)
                return Collections.emptyMap<Any, Any>()
            }
            val str = strArrSplit[1]
            try {
                // A Base64 error from decode is not one of the caught exceptions, so it reaches
                // the caller.
                val str2 = String(Base64.decode(str, 11), Charset.forName("UTF-8"))
                if (TextUtils.isEmpty(str2)) {
                    return Collections.emptyMap<Any, Any>()
                }
                try {
                    val jSONObject = JSONObject(str2)
                    return if (jSONObject === JSONObject.NULL) {
                        Collections.emptyMap<Any, Any>()
                    } else {
                        toMap(jSONObject)
                    }
                } catch (e: Exception) {
                    val message = "Failed to parse JSONObject into Map:\n$e"
                    if (Log.isLoggable("FirebaseAppCheck", 3)) {
                        Log.d("FirebaseAppCheck", message, null)
                    }
                    return Collections.emptyMap<Any, Any>()
                }
            } catch (e2: UnsupportedEncodingException) {
                Log.e("FirebaseAppCheck", "Unable to decode token (charset unknown):\n$e2", null)
                return Collections.emptyMap<Any, Any>()
            }
        }

        /**
         * An IllegalArgumentException from RandomDefaults.first becomes NoSuchElementException
         * with the same message.
         */
        public fun IntProgression.firstOrThrow(): Int {
            try {
                return RandomDefaults.first(this)
            } catch (e: IllegalArgumentException) {
                throw NoSuchElementException(e.message)
            }
        }

        public fun Long.clampToInt(): Int {
            // For example, 3_000_000_000L gives Int.MAX_VALUE, -3_000_000_000L gives
            // Int.MIN_VALUE, and 42L stays 42.
            if (this > 2147483647L) {
                return Integer.MAX_VALUE
            }
            return if (this < -2147483648L) {
                Integer.MIN_VALUE
            } else toInt()
        }

        /**
         * Nested arrays and objects are converted recursively; other elements are added unchanged,
         * so JSONObject.NULL stays as that sentinel inside lists, unlike toMap, which stores null.
         */
        public fun toList(jSONArray: JSONArray): ArrayList<Any?> {
            val arrayList = ArrayList<Any?>()
            var i = 0
            while (i < jSONArray.length()) {
                val obj = jSONArray[i]
                if (obj is JSONArray) {
                    arrayList.add(toList(obj))
                } else if (obj is JSONObject) {
                    arrayList.add(toMap(obj))
                } else {
                    arrayList.add(obj)
                }
                i++
            }
            return arrayList
        }

        public fun toMap(jSONObject: JSONObject): JsonMap {
            val iterator = JsonMap(0)
            // Keys are visited in the JSONObject's iteration order, and each converted value is
            // put under its key.
            val keys = jSONObject.keys()
            while (keys.hasNext()) {
                val next = keys.next()
                var obj: Any? = jSONObject.get(next)
                if (obj is JSONArray) {
                    obj = toList(obj)
                } else if (obj is JSONObject) {
                    obj = toMap(obj)
                } else if (obj == JSONObject.NULL) {
                    obj = null
                }
                iterator.put(next, obj)
            }
            return iterator
        }

        public fun Int.downToRange(to: Int): IntProgression {
            // The span ends at to - 1, so Int.MIN_VALUE would wrap around; it yields the empty
            // span instead. For example, 2.downToRange(5) is 2..4.
            if (to <= Int.MIN_VALUE) {
                return IntRange.EMPTY
            }
            return IntProgression.fromClosedRange(this, to - 1, 1)
        }

        // Returns the first of 1, 2, 3 whose predecessor equals the value, or 1 if none does.
        public fun findMatchingValue(value: Int): Int {
            val arrayOf = intArrayOf(1, 2, 3)
            for (i in 0 until 3) {
                val i3 = arrayOf[i] - 1
                if (arrayOf[i] == 0) {
                    throw NullPointerException()
                }
                // For example, value 1 returns 2 and value 0 returns 1, while 5 matches no entry
                // and falls through to 1.
                if (i3 == value) {
                    return arrayOf[i]
                }
            }
            return 1
        }
    }
}
