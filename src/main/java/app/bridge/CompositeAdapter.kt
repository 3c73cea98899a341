package app.bridge

import android.content.Context
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Parcel
import android.os.SystemClock
import android.util.Base64
import android.util.JsonWriter
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import app.common.AppUtils
import app.lock.Callback as BiometricCallback
import androidx.navigation.fragment.NavHostFragment
import com.getkeepsafe.taptargetview.TapTargetView
import logging.Logs
import c1.m1_2
import c1.u_2
import com.google.android.gms.common.api.internal.p0_2
import com.google.android.gms.internal.ads.dw0
import com.google.android.gms.internal.ads.j71
import com.google.android.gms.internal.ads.j80
import com.google.android.gms.internal.ads.m81
import com.google.android.gms.internal.ads.ne_2
import com.google.android.gms.internal.ads.tn1
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.protobuf.c0_2
import ie.l0_2
import io.tellarel.applock.R
import io.tellarel.applock.presentation.fragments.HomeFragment
import io.tellarel.applock.presentation.fragments.UnlockAppFragment
import java.io.IOException
import java.util.Collections
import java.util.TreeMap
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import o1.e1_2
import o1.f1_2
import o1.m0_2
import o1.x0
import org.chromium.support_lib_boundary.ProfileStoreBoundaryInterface
import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface
import org.json.JSONException
import org.json.JSONObject
import app.delegate.j2_2
import pa.a0_2
import pa.b0_2
import pa.x_2
import pa.y_2
import pb.h0_2
import pb.r0
import ra.d0_2
import sa.s
import u9.p_2
import v3.n_2
import proto.r_2
import proto.u1_2
import proto.v1_2
import proto.y1_2
import x2.o1_2
import x2.s0_2
import x8.e0_2
import y6.o_2

/**
 * One class serves many unrelated callback interfaces: the type field picks a branch in methods
 * that switch on it, and target holds the object each method delegates to. Each method casts
 * target to its own expected class, so calling a method that does not match the constructor used
 * ends in a ClassCastException.
 */
class CompositeAdapter : BiometricCallback, Continuation<Any?, Any?>, j2_2, o.j, p7.b_2, rb.b_2, r4.b_2,
	com.google.android.gms.common.api.internal.k_2, j71, s9.b_2, t9.a_2, SuccessContinuation<Any?, Any?>, u3.a_2,
	n_2, o1_2, ed.h_2 {

	/**
	 * Fixed at construction; read by the constructor taking only an Int, and by accept, k, g and
	 * get to pick their branch.
	 */
	@JvmField
	val type: Int

	/**
	 * Set by the constructors or replaced later by b(); its runtime class must match whichever
	 * method is called.
	 */
	@JvmField
	var target: Any? = null

	/**
	 * The flag argument is not stored, so target stays null until b() assigns it.
	 */
	constructor(type: Int, flag: Boolean) {
		this.type = type
	}

	/**
	 * Only the client is kept as target; the api argument is not stored.
	 */
	constructor(api: com.google.android.gms.common.api.e_2, client: g6.a_2, type: Int) {
		this.type = type
		target = client
	}

	constructor(target: Any?, type: Int) {
		this.type = type
		this.target = target
	}

	/**
	 * Type 25 builds a configuration object; every other type gets a state holder whose initial
	 * value is f1_2.b, which currentState and updateState rely on.
	 */
	constructor(type: Int) {
		this.type = type
		when (type) {
			25 -> {
				// The lookups below read this map directly after it has been handed to the
				// configuration object.
				val options = TreeMap<Any?, Any?>(z.d_2.b)
				val config = z.c_2(options)
				target = config
				val classKey = a0.a_2.b
				// Each option key maps to a map of candidate values, and the entry with the
				// smallest key (by Collections.min) counts as the current one; an absent key gives
				// null.
				val classValues = options[classKey] as Map<*, *>?
				val prevComponent =
					(if (classValues == null) null else classValues[Collections.min(classValues.keys as Set<z.b_2>)]) as Class<*>?
				require(
					prevComponent == null || prevComponent == y.a_2::class.java
				) {
					"Invalid target class configuration for $this: $prevComponent"
				}
				// Runs only after the require check, so an existing value other than y.a_2 stops
				// construction with an IllegalArgumentException instead of being overwritten.
				config.a(classKey, y.a_2::class.java)
				val nameKey = a0.a_2.a
				val nameValues = options[nameKey] as Map<*, *>?
				if ((if (nameValues != null) nameValues[Collections.min(nameValues.keys as Set<z.b_2>)] else null) == null) {
					// Only fills a name when none is set, and a random UUID suffix keeps the
					// generated names distinct between instances.
					config.a(nameKey, "${y.a_2::class.java.canonicalName}-${UUID.randomUUID()}")
				}
			}

			else -> target = l0_2(f1_2.b)
		}
	}

	/**
	 * This constructor always yields type 21, with target wrapping the given view.
	 */
	constructor(view: TextView) {
		type = 21
		target = w1.h_2(view)
	}

	/**
	 * Reads the holder without locking; valid only for instances built with a type other than 25.
	 */
	fun currentState(): e1_2 =
		(target as l0_2).E0() as e1_2

	/**
	 * The new state replaces the current one when the current one is x0 or equals f1_2.b. If it is
	 * o1.c_2, the new state wins only when its a is strictly greater (current a = 3, new a = 5
	 * replaces it; new a = 3 keeps it). An m0_2 is always kept, and any other class throws
	 * NoWhenBranchMatchedException.
	 */
	fun updateState(newState: e1_2) {
		val stateFlow = target as l0_2
		var current: Any?
		var next: Any?
		// Retry until the compare-and-set succeeds; null is stored as the flow's NULL marker.
		do {
			current = stateFlow.E0()
			val currentState = current as e1_2?
			next = currentState
			if (next !is x0 && next != f1_2.b) {
				if (next !is o1.c_2) {
					if (next !is m0_2) {
						throw NoWhenBranchMatchedException()
					}
				} else if (newState.a > currentState!!.a) {
					next = newState
				}
			} else {
				next = newState
			}
			val nullSymbol = je.a_2.b
			if (current == null) {
				current = nullSymbol
			}
			if (next == null) {
				next = nullSymbol
			}
		} while (!stateFlow.G0(current, next))
	}

	companion object {

		@JvmStatic
		@kotlin.Throws(
			JSONException::class
		)
		/**
		 * Throws a NullPointerException if parameters is null. A bundle {a=1} with name "x" gives
		 * an object with name "x" and a parameters object holding a: 1; each bundle value is put
		 * as-is, so a value JSONObject rejects raises JSONException.
		 */
		fun eventToJson(name: String?, parameters: Bundle?): String {
			val json = JSONObject()
			val params = JSONObject()
			for (key in parameters!!.keySet()) {
				params.put(key, parameters[key])
			}
			json.put("name", name)
			json.put("parameters", params)
			return json.toString()
		}

		@JvmStatic
		fun toIndexList(config: ub.c_2): ArrayList<sa.d_2> {
			val result: ArrayList<sa.d_2> = ArrayList()
			for (configPart in config.t() as Iterable<ub.b_2>) {
				val fieldPath = sa.j.n(
					configPart.t()
				)
				val mode = configPart.v()
				var kind = 2
				if (g0.e_2.b(mode, 2)) {
					kind = 3
				} else if (configPart.u() == ub.a_2.ASCENDING) {
					kind = 1
				}
				result.add(
					sa.d_2(
						kind, fieldPath
					)
				)
			}
			return result
		}

		@JvmStatic
		fun assertEmpty(active: List<*>) {
			val iterator: Iterator<*> = active.iterator()
			if (iterator.hasNext()) {
				throw f.e_2.f(iterator)
			}
		}
	}

	/**
	 * UI updates run only while the fragment is added, because binding and getString need an
	 * attached fragment. Navigation also requires the current destination to still be the unlock
	 * screen, so a late or repeated callback does not fire the action from another destination.
	 */
	override fun onComplete() {
		val fragment = target as UnlockAppFragment
		Logs.logger.info("Biometric authentication succeeded.")
		AppUtils.sendAnalyticsEvent("right_biometric", null)
		if (fragment.isAdded) {
			fragment.binding.fingerprintStatus.text =
				fragment.getString(R.string.fingerprint_matched)
			val navController = NavHostFragment.findNavController(fragment)
			val destination = navController.currentDestination
			if (destination != null && destination.id == R.id.unlockAppFragment) {
				navController.navigate(R.id.action_unlockAppFragment_to_homeFragment, null)
			}
		}
	}

	/**
	 * Type 11 uses the first branch; every other type is treated as the second branch's request
	 * and client classes.
	 */
	override fun accept(firstArgument: Any?, secondArgument: Any?) {
		when (type) {
			11 -> {
				val request = target as r6.j
				val client = firstArgument as y6.n_2
				val source = secondArgument as TaskCompletionSource<*>
				val wrapper = q6.b_2(
					0,
					source
				)

				val service = client.m() as o_2

				// Parcel layout is interface token, callback binder, then the request. The int 1
				// written before the request marks a non-null parcelable for the reader.
				val data = Parcel.obtain()
				data.writeInterfaceToken(service.b)
				data.writeStrongBinder(wrapper)
				data.writeInt(1)
				request.writeToParcel(data, 0)

				val reply = Parcel.obtain()
				// readException rethrows any exception reported by the remote side, and the
				// finally block recycles both parcels even when transact throws.
				try {
					service.a.transact(1, data, reply, 0)
					reply.readException()
				} finally {
					data.recycle()
					reply.recycle()
				}
			}

			else -> {
				val request = target as a6.g_2
				val client = firstArgument as u6.e_2
				val source = secondArgument as TaskCompletionSource<*>
				val wrapper = u6.c_2(
					2,
					source
				)

				val service = client.m() as u6.b_2

				val data = Parcel.obtain()
				data.writeInterfaceToken(service.c)
				data.writeStrongBinder(wrapper)
				// Unlike the branch above, this path obtains no reply parcel and hands the request
				// parcel to Q with code 3.
				u6.h_2.c(
					data,
					request
				)
				service.Q(data, 3)
			}
		}
	}

	/**
	 * Stores the receiver that l() later uses; until this runs, l() does nothing. The debug line
	 * is written only when debug logging is enabled for that tag.
	 */
	override fun b(receiver: p_2) {
		target = receiver
		if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
			Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null)
		}
	}

	/**
	 * Provides an instance of WebViewProviderBoundaryInterface given an Android webView
	 * object.
	 */
	override fun createWebView(webView: WebView): WebViewProviderBoundaryInterface = af.b_2.J(
		WebViewProviderBoundaryInterface::class.java,
		(target as WebViewProviderFactoryBoundaryInterface).createWebView(webView)
	) as WebViewProviderBoundaryInterface

	/**
	 * Requires target to be the provider factory, like the three wrapping methods around it.
	 */
	override fun e(): Array<String> = (target as WebViewProviderFactoryBoundaryInterface).supportedFeatures

	/**
	 * The message may be null. The event is delivered while holding the listener's monitor, so it
	 * is serialized with zzb's deliveries.
	 */
	override fun f(query: Throwable) {
		val listener: tn1 = target as j80
		val message = query.message
		synchronized(listener) {
			listener.i1(m81(6, message))
		}
	}

	/**
	 * Uses the same proxy wrapping as createWebView, applied to the factory's statics object.
	 */
	override fun getStatics(): StaticsBoundaryInterface = af.b_2.J(
		StaticsBoundaryInterface::class.java,
		(target as WebViewProviderFactoryBoundaryInterface).statics
	) as StaticsBoundaryInterface

	/**
	 * Same wrapping again, for the factory's profile store.
	 */
	override fun getProfileStore(): ProfileStoreBoundaryInterface = af.b_2.J(
		ProfileStoreBoundaryInterface::class.java,
		(target as WebViewProviderFactoryBoundaryInterface).profileStore
	) as ProfileStoreBoundaryInterface

	/**
	 * Failure path for biometric authentication. The error text is shown only while the fragment
	 * is added. A stored type of "PASSWORD" moves focus to the password field; a missing
	 * preference defaults to "PATTERN", which leaves focus alone.
	 */
	override fun onMessage(error: String) {
		val fragment = target as UnlockAppFragment
		Logs.logger.warn(
			"Biometric authentication failed. Reason: %s", error
		)
		AppUtils.sendAnalyticsEvent("wrong_biometric", null)
		if (fragment.isAdded) {
			fragment.binding.fingerprintStatus.text = error
			if (fragment.prefs.getString(
					"PASSWORD_TYPE",
					"PATTERN"
				).toString() == "PASSWORD"
			) {
				val applicationContext = fragment.requireContext().applicationContext
				AppUtils.requestFocusView(
					applicationContext,
					fragment.binding.passwordDisplay
				)
			}
		}
	}

	/**
	 * Shares the locking used by f, so both kinds of events reach the listener one at a time.
	 */
	override fun zzb(ticket: Any?) {
		val listener: tn1 = target as j80
		val response = ticket as s5.p_2
		synchronized(listener) {
			listener.i1(dw0(response, 18))
		}
	}

	/**
	 * Clears every pending callback first (a null token removes all), then looks for the entry
	 * whose b is this exact menu by identity; if none matches it returns. Otherwise it posts a
	 * runnable tagged with the menu 200 ms later, carrying the following entry. With three entries
	 * and a match at index 1, the runnable gets entry 2; a match at index 2 gets null.
	 */
	override fun i(menu: o.l_2, item: o.n_2?) {
		val host = target as o.f_2
		val handler: Handler = host.F
		handler.removeCallbacksAndMessages(null)
		val items = host.H
		val size = items.size
		var idx = 0
		while (true) {
			if (idx >= size) {
				idx = -1
				break
			}
			if (menu === (items[idx] as o.e_2).b) {
				break
			}
			idx++
		}
		if (idx == -1) {
			return
		}
		val nextIdx = idx + 1
		val runNext = if (nextIdx < items.size) items[nextIdx] as o.e_2 else null
		handler.postAtTime(m1_2(this, runNext, item, menu, 16, false), menu, SystemClock.uptimeMillis() + 200L)
	}

	/**
	 * Removes only callbacks tagged with this menu, which are the ones i() posts.
	 */
	override fun c(menu: o.l_2, menuItem: MenuItem?) {
		(target as o.f_2).F.removeCallbacksAndMessages(menu)
	}

	/**
	 * Type 5 forwards to the menu view's U when present. Otherwise listeners in i0 are notified
	 * only when the presenter is absent or its h() returns false, and q0 is forwarded to in both
	 * cases.
	 */
	override fun k(menu: o.l_2?) {
		when (type) {
			5 -> (target as ActionMenuView).U?.k(menu)

			else -> {
				val toolbar = target as Toolbar
				val presenter = toolbar.a.S
				if (presenter == null || !presenter.h()) {
					for (listener in toolbar.i0.b as CopyOnWriteArrayList<u_2>) {
						(listener as androidx.fragment.app.x0).a.s(menu)
					}
				}
				toolbar.q0?.k(menu)
			}
		}
	}

	/**
	 * For type 5 the item counts as handled when i0.a accepts it or the toolbar's click listener
	 * returns true; no listener means false. Any other type never handles items.
	 */
	override fun g(
		menu: o.l_2?, menuItem: MenuItem?
	): Boolean {
		when (type) {
			5 -> {
				val listener = (target as ActionMenuView).c0
				var handled = false
				if (listener != null) {
					val toolbar = (listener as n9.i_2).b as Toolbar
					val invoked: Boolean = if (toolbar.i0.a(menuItem)) {
						true
					} else {
						val clickListener = toolbar.k0
						clickListener?.onMenuItemClick(menuItem) ?: false
					}
					if (invoked) {
						handled = true
					}
				}
				return handled
			}

			else -> return false
		}
	}

	override fun p(index: Int): View? = (target as x2.r0).u(index)

	override fun j(): Int = (target as x2.r0).F()

	override fun n(): Int {
		val layoutManager = target as x2.r0
		return layoutManager.o - layoutManager.C()
	}

	/**
	 * Bottom edge including decoration inset and margin; bottom 100, inset 4 and margin 8 give
	 * 112. The child's layout params must be s0_2.
	 */
	override fun q(child: View): Int {
		val lp: ViewGroup.MarginLayoutParams = (child.layoutParams
			as s0_2)
		val decorInsets: Rect =
			(child.layoutParams
				as s0_2).b
		return child.bottom + decorInsets.bottom + lp.bottomMargin
	}

	/**
	 * Mirror of q for the top edge; top 50, inset 4 and margin 8 give 38.
	 */
	override fun d(child: View): Int {
		val lp: ViewGroup.MarginLayoutParams = (child.layoutParams
			as s0_2)
		val decorInsets: Rect =
			(child.layoutParams
				as s0_2).b
		return child.top - decorInsets.top - lp.topMargin
	}

	/**
	 * Builds a new object on every call; types other than 9 and 10 expect target to be an fd.a_2.
	 */
	override fun get(): Any = when (type) {
		9 -> {
			val eventSource = (target as rb.c_2).get() as r0
			h0_2(eventSource)
		}

		10 -> {
			val context = (target as ne.c_2).a as Context
			j0.c_2(context, da.a_2(), f3.c_2(), 15)
		}

		else -> {
			val context: Context = (target as fd.a_2).get() as Context
			w4.j(
				w4.j.d, context, "com.google.android.datatransport.events"
			)
		}
	}

	/**
	 * Does nothing until b() has stored a receiver. The entry is the literal prefix "$A$:"
	 * followed by the event JSON, stamped with the current time minus crashlytics.d, and handed to
	 * crashlytics.o.a.b. A serialization failure is logged and the event is dropped.
	 */
	override fun l(name: String?, parameters: Bundle?) {
		val receiver = target as p_2?
		if (receiver != null) {
			try {
				val log: String = ("\$A\$:"
					+ eventToJson(
					name, parameters
				))

				val crashlytics = receiver.a
				val timestamp: Long = System.currentTimeMillis() - crashlytics.d
				crashlytics.o.a.b(u9.n_2(crashlytics, timestamp, log))
			} catch (ex: JSONException) {
				Log.w(
					"FirebaseCrashlytics",
					"Unable to serialize Firebase Analytics event to breadcrumb.",
					null
				)
			}
		}
	}

	@kotlin.Throws(
		IOException::class
	)
	/**
	 * The size limit compares the raw byte count, not the Base64 length: 9,999 bytes are written
	 * as body, while 10,000 bytes write only an MD5 of the Base64 text, and nothing at all if the
	 * digest is null. bodylength is always the raw byte count.
	 */
	override fun m(writer: JsonWriter) {
		writer.name("params")
			.beginObject()
		val bodyBytes = target as ByteArray
		val length = bodyBytes.size
		val bodyText: String = Base64.encodeToString(
			bodyBytes,
			Base64.DEFAULT
		)

		if (length < 10000) {
			writer.name("body")
				.value(bodyText)
		} else {
			val md5: String? = Digest.compute(
				bodyText,
				"MD5"
			)

			if (md5 != null) {
				writer.name("bodydigest")
					.value(md5)
			}
		}
		writer.name("bodylength")
			.value(length.toLong())
		writer.endObject()
	}

	/**
	 * The map is first converted by ya.n_2.b and then parsed. A null parse result throws a
	 * NullPointerException, and a result whose X() is false is rejected with the map's class name.
	 */
	fun parseObject(map: LinkedHashMap<*, *>, context: ne_2): sa.l_2 {
		if (map.javaClass.isArray) {
			throw IllegalArgumentException("Invalid data. Data must be a Map<String, Object> or a suitable POJO object, but it was an array")
		}
		val value = parseValue(ya.n_2.b(map, ya.m_2.d), context)
		if (!value!!.X()) {
			throw IllegalArgumentException(
				"Invalid data. Data must be a Map<String, Object> or a suitable POJO object, but it was of type: " +
					map.javaClass.name
			)
		}
		return sa.l_2(value)
	}

	/**
	 * The case comes from g0.e_2.d(document.y()). Case 0 is a no-document with key and version,
	 * and case 1 is a found document with its fields. Case 2 is an unknown document with an empty
	 * body, b set to 4 and f set to 2. Any other value is reported through h and ends in a
	 * NullPointerException. For cases 0 and 1 the committed-mutations flag sets f to the same
	 * value 2.
	 */
	fun decodeMaybeDocument(document: wa.b_2): sa.k_2 {
		val serializer = target as pa.e_2
		val kind = g0.e_2.d(document.y())
		if (kind != 0) {
			if (kind != 1) {
				if (kind != 2) {
					w3.h0_2.h("Unknown MaybeDocument %s", document)
					throw NullPointerException()
				}
				val unknownDocument = document.B()
				val key = serializer.c(unknownDocument.w())
				val version = pa.e_2.f(unknownDocument.x())
				val result = sa.k_2(key)
				result.c = version
				result.b = 4
				result.e = sa.l_2()
				result.f = 2
				return result
			}
			val foundDocument = document.x()
			val hasCommittedMutations = document.z()
			val key = serializer.c(foundDocument.y())
			val version = pa.e_2.f(foundDocument.z())
			val fields = foundDocument.x()
			val data = sa.l_2(s.k(fields))
			val result = sa.k_2(key)
			result.a(version, data)
			if (hasCommittedMutations) {
				result.f = 2
			}
			return result
		}
		val noDocument = document.A()
		val hasCommittedMutations = document.z()
		val result = sa.k_2.g(serializer.c(noDocument.w()), pa.e_2.f(noDocument.x()))
		if (hasCommittedMutations) {
			result.f = 2
		}
		return result
	}

	/**
	 * Base mutations are decoded in order. The mutations array is sized by the raw write count,
	 * but may end up shorter because folded transforms are skipped.
	 */
	fun decodeMutationBatch(batch: wa.k_2): ta.i_2 {
		val batchId = batch.z()
		val serializer = target as pa.e_2
		val writeTime = batch.A()
		val seconds = writeTime.x()
		val nanos = writeTime.w()
		val localWriteTime = z8.m_2(nanos, seconds)
		val baseCount = batch.y()
		val baseMutations = ArrayList<Any?>(baseCount)
		for (baseIndex in 0 until baseCount) {
			baseMutations.add(serializer.d(batch.x(baseIndex)))
		}
		val count = batch.C()
		val mutations = ArrayList<Any?>(count)
		var index = 0
		while (index < batch.C()) {
			val write = batch.B(index)
			val next = index + 1
			// A transform directly after a write is folded into that write.
			if (next < batch.C() && batch.B(next).I()) {
				// A transform may only follow a write whose J() is true; otherwise this check
				// fails.
				w3.h0_2.r(batch.B(index).J(), "TransformMutation should be preceded by a patch or set mutation")
				val builder: c0_2 = y1_2.M(write)
				for (transform in batch.B(next).C().u() as Iterable<r_2>) {
					builder.d()
					y1_2.u(builder.b as y1_2, transform)
				}
				mutations.add(serializer.d(builder.b() as y1_2))
				index = next
			} else {
				mutations.add(serializer.d(write))
			}
			index++
		}
		return ta.i_2(batchId, localWriteTime, baseMutations, mutations)
	}

	/**
	 * On success the token goes into the URI fragment as "fac=" plus token.a even when token.b
	 * holds an error, so a placeholder token is still attached. On failure the URI is returned
	 * unchanged after logging.
	 */
	override fun then(task: Task<Any?>): Any? {
		val builder: Uri.Builder = (target as Uri)
			.buildUpon()
		if (task.isSuccessful) {
			val token = task.result as h9.c_2
			val error = token.b
			if (error != null) {
				Log.w(
					"RecaptchaActivity",
					"Error getting App Check token; using placeholder token instead. Error: " +
						error.toString()
				)
			}
			builder.fragment("fac=" + token.a)
		} else {
			Log.e(
				"RecaptchaActivity",
				"Unexpected error getting App Check token: " +
					task.exception!!.message
			)
		}
		return builder.build()
	}

	/**
	 * The target kind comes from the ordinal of K(): 0 is a structured query, 1 a single-document
	 * target and 2 a pipeline. Any other ordinal is reported through h and ends in a
	 * NullPointerException.
	 */
	fun decodeTargetData(targetProto: wa.g_2): d0_2 {
		val targetId = targetProto.J()
		val serializer = target as pa.e_2
		val snapshotVersion = pa.e_2.f(targetProto.I())
		val lastLimboFreeSnapshotVersion = pa.e_2.f(targetProto.D())
		val resumeToken = targetProto.H()
		val sequenceNumber = targetProto.E()
		val ordinal = targetProto.K().ordinal
		val queryTarget: e0_2
		if (ordinal != 0) {
			if (ordinal != 1) {
				if (ordinal != 2) {
					w3.h0_2.h("Unknown targetType %d", targetProto.K())
					throw NullPointerException()
				}
				val pipelineTarget = targetProto.F()
				// Only pipeline type 1 is accepted; the message names 1 and 2 and falls back to
				// "null" for other values.
				val isStructured = pipelineTarget.v() == 1
				val pipelineType = pipelineTarget.v()
				w3.h0_2.r(
					isStructured,
					"Unknown pipeline_type in PipelineQueryTarget: " +
						if (pipelineType != 1) (if (pipelineType != 2) "null" else "PIPELINETYPE_NOT_SET") else "STRUCTURED_PIPELINE"
				)
				val pipeline = pipelineTarget.w().v()
				val stages = ArrayList<Any?>()
				for (stageProto in pipeline.v() as Iterable<vb.h0_2>) {
					val stageName = stageProto.x()
					val arguments = stageProto.w() as List<*>
					val options = ua.j.a
					// Each stage name expects specific argument shapes, checked through T() before
					// any argument is read; an unknown name throws IllegalArgumentException.
					val stage: ua.p_2 = when (stageName) {
						"collection" -> {
							w3.h0_2.r(
								arguments.size >= 1 && (arguments[0] as v1_2).T() == 8,
								"Invalid 'collection' stage: missing or invalid arguments"
							)
							val path = sa.m_2.n((arguments[0] as v1_2).Q())
							ua.b_2(path, serializer, options)
						}

						"collection_group" -> {
							w3.h0_2.r(
								arguments.size >= 1 && (arguments[0] as v1_2).T() == 6,
								"Invalid 'collection_group' stage: missing or invalid arguments"
							)
							val collectionId = (arguments[0] as v1_2).R()
							ua.a_2(collectionId, options)
						}

						"sort" -> {
							w3.h0_2.r(arguments.size > 0, "Invalid 'sort' stage: missing arguments")
							val orderings = ArrayList<ua.m_2>()
							for (ordering in arguments as List<v1_2>) {
								w3.h0_2.r(
									ordering.T() == 11,
									"Invalid proto_value type for Ordering, expected map_value."
								)
								var expression: ua.e_2? = null
								var direction: ua.l_2? = null
								// Each ordering map must hold exactly one expression and one
								// direction, and other keys are ignored. Direction must be
								// "ascending" or "descending"; any other string throws.
								for (entry in ordering.P().w().entries) {
									val key = entry.key as String
									val fieldValue = entry.value as v1_2
									if (key == "expression") {
										w3.h0_2.r(expression == null, "Duplicate 'expression' field in Ordering proto.")
										expression = pa.e_2.a(fieldValue)
									} else if (key == "direction") {
										w3.h0_2.r(direction == null, "Duplicate 'direction' field in Ordering proto.")
										w3.h0_2.r(
											fieldValue.T() == 6,
											"Invalid type for 'direction' field in Ordering proto, expected string_value."
										)
										val directionName = fieldValue.R()
										if (directionName == "ascending") {
											direction = ua.l_2.ASCENDING
										} else {
											if (directionName != "descending") {
												throw IllegalArgumentException(
													p4.a_2.g(
														"Invalid string value '", directionName,
														"' for 'direction' field in Ordering proto."
													)
												)
											}
											direction = ua.l_2.DESCENDING
										}
									}
								}
								w3.h0_2.r(expression != null, "Missing 'expression' field in Ordering proto.")
								w3.h0_2.r(direction != null, "Missing 'direction' field in Ordering proto.")
								orderings.add(ua.m_2(expression!!, direction!!))
							}
							ua.o_2(orderings.toTypedArray(), options)
						}

						"limit" -> {
							w3.h0_2.r(
								arguments.size >= 1 && (arguments[0] as v1_2).T() == 3,
								"Invalid 'limit' stage: missing or invalid arguments"
							)
							// The long value is narrowed with toInt, so values outside the Int
							// range wrap.
							val limit = (arguments[0] as v1_2).O().toInt()
							ua.k_2(limit, options)
						}

						"where" -> {
							w3.h0_2.r(arguments.size >= 1, "Invalid 'where' stage: missing or invalid arguments")
							val condition = pa.e_2.a(arguments[0] as v1_2)
							ua.r_2(condition, options)
						}

						"documents" -> {
							val paths = ArrayList<sa.m_2>()
							for (reference in arguments as List<v1_2>) {
								w3.h0_2.r(
									reference.T() == 8,
									"Invalid argument type for 'documents' stage: expected reference_value"
								)
								paths.add(sa.m_2.n(reference.Q()))
							}
							ua.c_2(paths.toTypedArray(), options)
						}

						else -> throw IllegalArgumentException("Unsupported stage type: " + stageName)
					}
					stages.add(stage)
				}
				val databaseId = serializer.b
				// Built with the (target, type) constructor, so it holds the database id under
				// type 2.
				val reader = CompositeAdapter(databaseId, 2)
				val pipelineQuery = na.s(serializer, reader, stages, null)
				queryTarget = b0_2(pipelineQuery)
			} else {
				val documentsTarget = targetProto.C()
				val count = documentsTarget.w()
				// Exactly one document is allowed; a count of 0 or 2 fails the check.
				w3.h0_2.r(count == 1, "DocumentsTarget contained other than 1 document %d", count)
				val path = pa.e_2.e(documentsTarget.v())
				// A decoded path of exactly 4 segments maps to sa.m_2.b; longer paths go through
				// pa.e_2.o.
				val query = pa.s.a(if (path.a.size == 4) sa.m_2.b else pa.e_2.o(path)).f()
				queryTarget = pa.c0_2(query)
			}
		} else {
			val queryProto = targetProto.G()
			val parent = queryProto.w()
			val structuredQuery = queryProto.x()
			val parentPath = pa.e_2.e(parent)
			var path: sa.m_2 = if (parentPath.a.size == 4) {
				sa.m_2.b
			} else {
				pa.e_2.o(parentPath)
			}
			val fromCount = structuredQuery.C()
			val collectionGroup: String?
			if (fromCount > 0) {
				// Zero sources leave the path and group unset, and more than one fails the check.
				// A single source is a collection group when v() is true; otherwise its id is
				// appended to the parent path.
				w3.h0_2.r(fromCount == 1, "StructuredQuery.from with more than one collection is not supported.")
				val from = structuredQuery.B()
				if (from.v()) {
					collectionGroup = from.w()
				} else {
					path = path.b(from.w()) as sa.m_2
					collectionGroup = null
				}
			} else {
				collectionGroup = null
			}
			val filters: List<*>
			if (structuredQuery.L()) {
				val filter = pa.e_2.b(structuredQuery.H())
				var flattened: List<*>? = null
				// A composite filter without nested composites is stored as its list of filters.
				if (filter is pa.d_2) {
					val subfilters = filter.a
					var hasComposite = false
					for (subfilter in subfilters) {
						if (subfilter is pa.d_2) {
							hasComposite = true
							break
						}
					}
					// Flattening also needs e() on the composite; a composite that nests another
					// composite, or fails e(), is kept whole as a one-element list.
					if (!hasComposite && filter.e()) {
						flattened = Collections.unmodifiableList(subfilters)
					}
				}
				filters = flattened ?: Collections.singletonList(filter)
			} else {
				filters = Collections.EMPTY_LIST
			}
			val orderByCount = structuredQuery.F()
			val orderBys: List<*>
			if (orderByCount > 0) {
				val orders = ArrayList<pa.q_2>(orderByCount)
				orderBys = orders
				for (orderIndex in 0 until orderByCount) {
					val order = structuredQuery.E(orderIndex)
					val field = sa.j.n(order.w().v())
					val directionOrdinal = order.v().ordinal
					val direction: Int
					// Direction ordinal 1 maps to 1 and ordinal 2 maps to 2; any other ordinal is
					// reported and throws.
					if (directionOrdinal != 1) {
						if (directionOrdinal != 2) {
							w3.h0_2.h("Unrecognized direction %d", order.v())
							throw NullPointerException()
						}
						direction = 2
					} else {
						direction = 1
					}
					orders.add(pa.q_2(direction, field))
				}
			} else {
				orderBys = Collections.EMPTY_LIST
			}
			// -1 stands for no limit.
			val limit = if (structuredQuery.J()) structuredQuery.D().v().toLong() else -1L
			val startAt: pa.c_2? = if (structuredQuery.K()) {
				val position = structuredQuery.G().a()
				val before = structuredQuery.G().v()
				pa.c_2(position, before)
			} else {
				null
			}
			val endAt: pa.c_2? = if (structuredQuery.I()) {
				val position = structuredQuery.A().a()
				// The end bound's flag is the negation of v(), while the start bound above passes
				// v() unchanged.
				val inclusive = !structuredQuery.A().v()
				pa.c_2(position, inclusive)
			} else {
				null
			}
			val query = a0_2(path, collectionGroup, filters, orderBys, limit, startAt, endAt)
			queryTarget = pa.c0_2(query)
		}
		return d0_2(
			queryTarget, targetId, sequenceNumber, ra.m_2.LISTEN, snapshotVersion,
			lastLimboFreeSnapshotVersion, resumeToken, null
		)
	}

	/**
	 * Two sources of keys are used. When the target has state whose b is true, the result is that
	 * state's a added into the empty key set. Otherwise it is the union of the key sets of every
	 * view registered for the target; an unknown target yields the empty set.
	 */
	fun keysForTarget(targetId: Int): ea.c_2 {
		val state = (target as com.google.android.gms.internal.consent_sdk.d_2).d()
		val queryViews = state.c
		val queriesByTarget = state.d
		val targetState = state.g.get(targetId) as y_2?
		var keys: ea.c_2
		if (targetState != null && targetState.b) {
			keys = sa.h_2.c.b(targetState.a)
		} else {
			keys = sa.h_2.c
			if (queriesByTarget.containsKey(targetId)) {
				for (query in queriesByTarget.get(targetId) as List<pa.w_2>) {
					if (queryViews.containsKey(query)) {
						var viewKeys = (queryViews.get(query) as x_2).c.e
						// Insert the smaller set into the larger one.
						if (keys.a.size() >= viewKeys.a.size()) {
							val smaller = viewKeys
							viewKeys = keys
							keys = smaller
						}
						val iterator = keys.iterator()
						while (true) {
							val keyIterator = iterator as d7.s
							if (!(keyIterator.b as Iterator<*>).hasNext()) {
								break
							}
							// b returns a new set rather than changing the receiver, so the result
							// must be reassigned.
							viewKeys = viewKeys.b(keyIterator.next())
						}
						keys = viewKeys
					}
				}
			}
		}
		return keys
	}

	/**
	 * The tap target is dismissed before the menu action runs, and target must be the home
	 * fragment.
	 */
	fun onSettingsTargetClick(view: TapTargetView) {
		view.dismiss(true)
		Logs.logger.info("Clicked on Settings from Tap Target View.")
		val binding = (target as HomeFragment).binding
		binding.toolbar.menu.performIdentifierAction(R.id.settingsFragment, 0)
	}

	/**
	 * Converts a user value recursively into the proto value type. Field paths that receive data
	 * are recorded in accumulator.c, and field transforms in accumulator.d. A null return means
	 * the field is left out of its parent map.
	 */
	fun parseValue(input: Any?, context: ne_2): v1_2? {
		val path = context.c as sa.j?
		val accumulator = context.b as p0_2
		if (input is Map<*, *>) {
			// An empty map still records its own path (except at the root, where the path is
			// empty) and yields an empty map value.
			if (input.isEmpty()) {
				if (path != null && !path.isEmpty()) {
					(accumulator.c as HashSet<Any?>).add(path)
				}
				val builder: u1_2 = v1_2.b0()
				builder.i(vb.d0_2.u())
				return builder.b() as v1_2
			}
			val mapBuilder = vb.d0_2.z()
			for (entry in input.entries) {
				if (entry.key !is String) {
					throw context.c(String.format("Non-String Map key (%s) is not allowed", entry.value))
				}
				val key = entry.key as String
				val value = entry.value
				// Children inherit a path only when this level has one; inside arrays the path is
				// null.
				val childPath = if (path == null) null else path.b(key) as sa.j
				val childContext = ne_2(accumulator, childPath, false)
				if (key.isEmpty()) {
					throw childContext.c("Document fields must not be empty")
				}
				// The "__name__" rule applies only in contexts where d() is true.
				if (childContext.d() && key.startsWith("__") && key.endsWith("__")) {
					throw childContext.c("Document fields cannot begin and end with \"__\"")
				}
				val parsed = parseValue(value, childContext)
				if (parsed != null) {
					mapBuilder.f(key, parsed)
				}
			}
			val builder: u1_2 = v1_2.b0()
			builder.h(mapBuilder)
			return builder.b() as v1_2
		}
		// Field-value sentinels are allowed only where d() is true and not inside arrays.
		if (input is na.k_2) {
			if (!context.d()) {
				throw context.c(input.a() + "() can only be used with set() and update()")
			}
			if (path == null) {
				throw context.c(input.a() + "() is not currently supported inside arrays")
			}
			if (input is na.i_2) {
				// A delete is accepted only when accumulator.b is 2; it records the path and
				// returns null so the field is left out. Source 3 and every other source are
				// rejected with their own messages.
				val source = accumulator.b
				if (source == 2) {
					(accumulator.c as HashSet<Any?>).add(path)
					return null
				}
				if (source == 3) {
					w3.h0_2.r(
						path.a.size > 0,
						"FieldValue.delete() at the top level should have already been handled."
					)
					throw context.c("FieldValue.delete() can only appear at the top level of your update data")
				}
				throw context.c("FieldValue.delete() can only be used with update() and set() with SetOptions.merge()")
			}
			if (input !is na.j) {
				w3.h0_2.h("Unknown FieldValue type: %s", input.javaClass.name)
				throw NullPointerException()
			}
			(accumulator.d as ArrayList<Any?>).add(ta.g_2(path, ta.n_2.a))
			return null
		}
		// Every value beyond this point marks its path as written.
		if (path != null) {
			(accumulator.c as HashSet<Any?>).add(path)
		}
		if (input is List<*>) {
			// A list inside a list is rejected unless accumulator.b is 5.
			if (context.a && accumulator.b != 5) {
				throw context.c("Nested arrays are not supported")
			}
			val arrayBuilder = vb.b_2.z()
			for (item in input) {
				var parsed = parseValue(item, ne_2(accumulator, null, true))
				// Any null item result is replaced with an explicit null value, so list positions
				// are preserved.
				if (parsed == null) {
					val nullBuilder: c0_2 = v1_2.b0()
					nullBuilder.d()
					v1_2.A(nullBuilder.b as v1_2)
					parsed = nullBuilder.b() as v1_2
				}
				arrayBuilder.d()
				vb.b_2.t(arrayBuilder.b as vb.b_2, parsed)
			}
			val builder: u1_2 = v1_2.b0()
			builder.f(arrayBuilder)
			return builder.b() as v1_2
		}
		if (input == null) {
			// A null input returns s.c, before the Java-array and type checks.
			return s.c
		}
		if (input.javaClass.isArray) {
			throw context.c("Arrays are not supported; use a List instead")
		}
		// Document references must name the same database as target, which must be an sa.f_2 for
		// this method; otherwise the error gives both database ids.
		if (input is na.e_2) {
			val referenceDatabase = input.b.c
			val database = target as sa.f_2
			if (referenceDatabase.equals(database)) {
				return s.l(input)
			}
			throw context.c(
				f.e_2.o(
					"Document reference is for database ", referenceDatabase.a, "/", referenceDatabase.b,
					" but should be for database "
				).append(database.a).append("/").append(database.b).toString()
			)
		}
		if (input is ua.e_2) {
			throw context.c("Pipeline expressions are not supported user objects")
		}
		// Remaining types go through s.g, and its IllegalArgumentException is replaced by a
		// context error naming the class.
		try {
			return s.g(input)
		} catch (ex: IllegalArgumentException) {
			throw context.c("Unsupported type: " + input.javaClass.name)
		}
	}

	/**
	 * The returned task is already completed with null in both branches. With settings present,
	 * u9.k_2.a runs before m.h, and the completion source is then set with trySetResult, so
	 * completing it a second time does not throw.
	 */
	override fun then(result: Any?): Task<Any?> {
		val settings = result as ca.c_2?
		val holder = target as n9.m_2
		if (settings == null) {
			Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", null)
			return Tasks.forResult(null)
		}
		val controller = holder.b as u9.k_2
		u9.k_2.a(controller)
		controller.m.h(null, controller.e.a)
		controller.q.trySetResult(null)
		return Tasks.forResult(null)
	}
}
