/*
 * Runs one deferred unit of work, picked by the integer kind, and returns that branch's result as
 * Any?. Each branch casts target to the type it expects, so a target of the wrong type fails with
 * ClassCastException only when invoke runs. Because the class is a no-argument function, an
 * instance can be stored and invoked later wherever a () -> Any? is accepted. The branches open
 * SQLite drivers and build an open helper. Others restore a navigation controller's state from a
 * saved Bundle, create the application container lazily under a lock, generate random ids, or run
 * Callable and Runnable targets.
 */
package app.background

import android.database.sqlite.SQLiteOpenHelper

import androidx.lifecycle.Lifecycle
import fragment.NavHostFragment

import dao.IntruderDaoImpl
import di.AppContainer
import androidx.sqlite.SQLiteDriver

import io.tellarel.applock.AppLockApplication
import io.tellarel.applock.R
import io.tellarel.applock.data.database.AppDatabase_Impl

import sync.LatchWaiter

import java.io.File
import java.util.UUID
import java.util.concurrent.Callable

// Runs one of several deferred tasks; kind selects the task and target is its captured value.
class TaskRunner(val target: Any?, val kind: Int) : () -> Any? {
    /**
     * Each call runs the selected branch again and caches nothing here, so kind 14, for example,
     * yields a new string every time.
     */
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val driver = target as SQLiteDriver
                // In SQLite the name ":memory:" opens a private in-memory database rather than a
                // file.
                driver.open(":memory:")
            }
            1 -> {
                val request = target as DriverOpenRequest
                request.driver.open(request.fileName)
            }
            2 -> {
                val action = target as () -> Unit
                action.invoke()
                Unit
            }
            // Returns the captured value unchanged, so this kind acts as a constant supplier.
            3 -> target
            4 -> {
                val owner = target as androidx.lifecycle.ViewModelStoreOwner
                androidx.lifecycle.u0.f(owner)
            }
            5 -> {
                val dispatcher = target as d.j0_2
                d.h0_2(dispatcher)
            }
            6 -> {
                val owner = target as androidx.savedstate.SavedStateRegistryOwner
                owner.lifecycle.addObserver(e3.b_2(owner, 0))
                Unit
            }
            7 -> {
                val values = target as Array<Any?>
                // Builds a new iterator over the array each time invoke runs.
                values.iterator()
            }
            8 -> {
                val factory = target as framework.FrameworkOpenHelper
                val name = factory.b
                val createOpenHelper: SQLiteOpenHelper
                // The database is placed in the app's no-backup directory by absolute path only
                // when a name is set and factory.d is true. For example, "locks.db" becomes
                // <noBackupFilesDir>/locks.db. Otherwise factory.b is passed on as it is, even
                // when it is null.
                if (name != null && factory.d) {
                    val file: File = factory.a.getNoBackupFilesDir()
                    val database = File(file, name)
                    val context = factory.a
                    val absolutePath = database.absolutePath
                    val holder = v3.i_2()
                    val callback = factory.c
                    val option = factory.e
                    createOpenHelper = i3.g_2(context, absolutePath, holder, callback, option)
                } else {
                    val context = factory.a
                    val fileName = factory.b
                    val holder = v3.i_2()
                    val callback = factory.c
                    val option = factory.e
                    createOpenHelper = i3.g_2(context, fileName, holder, callback, option)
                }
                // Write-ahead logging is applied after construction, whichever branch built the
                // helper.
                createOpenHelper.setWriteAheadLoggingEnabled(factory.F)
                createOpenHelper
            }
            9 -> {
                val entry = target as k2.j
                val state = entry.G
                // The checks run in this order, so an entry that was never added reports the first
                // error even if it has also been destroyed.
                if (!state.i) {
                    throw IllegalStateException("You cannot access the NavBackStackEntry's SavedStateHandle until it is added to the NavController's back stack (i.e., the Lifecycle of the NavBackStackEntry reaches the CREATED state).")
                }
                if (state.j.d == Lifecycle.State.DESTROYED) {
                    throw IllegalStateException("You cannot access the NavBackStackEntry's SavedStateHandle after the NavBackStackEntry is destroyed.")
                }
                val provider = mc.c_2.a(state.a, state.m.value as androidx.lifecycle.ViewModelProvider.Factory)
                val viewModelClass = n2.b_2::class
                val providerImpl = provider.a as hb.t_2
                val qualifiedName = viewModelClass.qualifiedName
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                // The lookup key is the default-key prefix followed by the class's qualified name.
                // A class a.B, for example, gives
                // "androidx.lifecycle.ViewModelProvider.DefaultKey:a.B", so repeated calls ask for
                // the same key.
                val viewModel = providerImpl.s("androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName, viewModelClass) as n2.b_2
                viewModel.b
            }
            10 -> {
                val fragment = target as NavHostFragment
                val context = fragment.getContext()
                    ?: throw IllegalStateException("NavController cannot be created before the fragment is attached")
                val navController = k2.z_2(context)
                val inflater = navController.h
                val controller = navController.b
                val lifecycleObserver = controller.q
                val navigatorProvider = controller.r
                // The lifecycle observer moves from the previous owner, if there is one, to this
                // fragment, so it stays registered on a single owner. Nothing changes when the
                // owner is already this fragment.
                if (fragment != controller.m) {
                    controller.m?.lifecycle?.removeObserver(lifecycleObserver)
                    controller.m = fragment
                    fragment.lifecycle.addObserver(lifecycleObserver)
                }
                val viewModelStore = fragment.viewModelStore
                // The ViewModelStore may be replaced only while controller.f_3 is empty; replacing
                // it after that throws.
                if (controller.n != w3.h0_2.p(viewModelStore)) {
                    if (!controller.f_3.isEmpty()) {
                        throw IllegalStateException("ViewModelStore should be set before setGraph call")
                    }
                    controller.n = w3.h0_2.p(viewModelStore)
                }
                navigatorProvider.addNavigator(androidx.navigation.fragment.DialogFragmentNavigator(fragment.requireContext(), fragment.getChildFragmentManager()))
                val context2 = fragment.requireContext()
                val childFragmentManager = fragment.getChildFragmentManager()
                val id = fragment.getId()
                // Fragments without a usable id fall back to the default container id.
                val containerId = if (id == 0 || id == -1) R.id.nav_host_fragment_container else id
                // For example, a fragment with id 0 hosts its destinations in
                // R.id.nav_host_fragment_container, while one with id 42 uses 42.
                navigatorProvider.addNavigator(androidx.navigation.fragment.FragmentNavigator(context2, childFragmentManager, containerId))
                // Consuming takes the restored bundle out of the registry, so this restore runs
                // once per restored state.
                val savedState = fragment.savedStateRegistry.consumeRestoredStateForKey("android-support-nav:fragment:navControllerState")
                if (savedState != null) {
                    // The class loader is set before any nested bundle or list is read from the
                    // bundle.
                    savedState.classLoader = context.classLoader
                    val backStackStates = controller.l
                    // A missing key leaves the value null. A key that is present but holds null is
                    // passed to m7.c_2.f together with the key name.
                    controller.d = if (savedState.containsKey("android-support-nav:controller:navigatorState")) {
                        savedState.getBundle("android-support-nav:controller:navigatorState")
                            ?: m7.c_2.f("android-support-nav:controller:navigatorState")
                    } else {
                        null
                    }
                    controller.e = if (savedState.containsKey("android-support-nav:controller:backStack")) {
                        o6.e_2.m("android-support-nav:controller:backStack", savedState).toTypedArray()
                    } else {
                        null
                    }
                    // The map is cleared before it is refilled, so entries from an earlier restore
                    // do not survive.
                    backStackStates.clear()
                    if (savedState.containsKey("android-support-nav:controller:backStackDestIds") && savedState.containsKey("android-support-nav:controller:backStackIds")) {
                        val destIds = savedState.getIntArray("android-support-nav:controller:backStackDestIds")
                            ?: m7.c_2.f("android-support-nav:controller:backStackDestIds")
                        val ids = savedState.getStringArrayList("android-support-nav:controller:backStackIds")
                            ?: m7.c_2.f("android-support-nav:controller:backStackIds")
                        // Ids are paired with destinations by position, and an empty string is
                        // stored as null. For example, destIds [7, 9] with ids ["a", ""] puts
                        // 7→"a" and 9→null into controller.k.
                        destIds.forEachIndexed { index, destId ->
                            controller.k.put(destId, if (ids[index] != "") ids[index] else null)
                        }
                    }
                    if (savedState.containsKey("android-support-nav:controller:backStackStates")) {
                        val stateIds = savedState.getStringArrayList("android-support-nav:controller:backStackStates")
                            ?: m7.c_2.f("android-support-nav:controller:backStackStates")
                        // Each id is looked up under its own prefixed key, such as
                        // "...backStackStates:x" for id "x". Ids without a matching key are
                        // skipped, and the entries keep their saved order in the deque.
                        for (stateId in stateIds) {
                            val key = "android-support-nav:controller:backStackStates:" + stateId
                            if (savedState.containsKey(key)) {
                                val states = o6.e_2.m("android-support-nav:controller:backStackStates:" + stateId, savedState)
                                val entries = ArrayDeque<k2.k_2>(states.size)
                                for (entryState in states) {
                                    entries.addLast(k2.k_2(entryState))
                                }
                                backStackStates.put(stateId, entries)
                            }
                        }
                    }
                    val handled = savedState.getBoolean("android-support-nav:controller:deepLinkHandled", false)
                    // Reading the flag twice with opposite defaults separates a missing key from a
                    // stored false. A missing key reads false then true, giving null; a stored
                    // false reads false then false, giving false. The next line turns null into
                    // false, so both cases end the same.
                    val deepLinkHandled: Boolean? = if (!handled && savedState.getBoolean("android-support-nav:controller:deepLinkHandled", true)) {
                        null
                    } else {
                        handled
                    }
                    navController.e = deepLinkHandled ?: false
                }
                // The provider is registered after the restore, so the next save writes the
                // controller's state under the same key that was just consumed.
                fragment.savedStateRegistry.registerSavedStateProvider("android-support-nav:fragment:navControllerState", c2.a_2(navController, 2))
                val graphState = fragment.savedStateRegistry.consumeRestoredStateForKey("android-support-nav:fragment:graphId")
                if (graphState != null) {
                    // A restored graph id written to fragment.c is nonzero, so the graph comes
                    // from it rather than from the fragment's arguments.
                    fragment.c = graphState.getInt("android-support-nav:fragment:graphId")
                }
                fragment.savedStateRegistry.registerSavedStateProvider("android-support-nav:fragment:graphId", c2.a_2(fragment, 3))
                val graphId = fragment.c
                if (graphId != 0) {
                    controller.q(inflater.value.b(graphId), null)
                } else {
                    val arguments = fragment.getArguments()
                    // Missing arguments or a missing key give 0, and then no graph is set. The
                    // controller is still returned.
                    val argumentGraphId = arguments?.getInt("android-support-nav:fragment:graphId") ?: 0
                    val startDestinationArgs = arguments?.getBundle("android-support-nav:fragment:startDestinationArgs")
                    if (argumentGraphId != 0) {
                        controller.q(inflater.value.b(argumentGraphId), startDestinationArgs)
                    }
                }
                navController
            }
            11 -> {
                val uriPattern = target as String
                androidx.navigation.NavDeepLink(uriPattern)
            }
            12 -> {
                val source = target as na.s
                // Builds a new list in which some ua.o_2 stage is always present. If no ua.o_2 has
                // appeared yet, ua.o_2.d goes just before the first ua.k_2; if none appears at
                // all, it goes at the end. For example, [k1, k2] becomes [ua.o_2.d, k1, k2] and
                // [x] becomes [x, ua.o_2.d].
                buildList<ua.p_2> {
                    var hasSort = false
                    for (stage in source.c) {
                        if (stage is ua.k_2) {
                            if (!hasSort) {
                                add(ua.o_2.d)
                                hasSort = true
                            }
                            add(stage)
                        } else if (stage is ua.o_2) {
                            var sort: ua.o_2 = stage
                            val orderings = sort.c
                            val nameIndex = orderings.indexOfFirst { (it.a as? ua.f_2)?.b == "__name__" }
                            // Sorts without a "__name__" ordering get one appended in ascending order.
                            if (nameIndex < 0) {
                                // The added ordering goes after the existing ones, and sort.b
                                // carries over unchanged.
                                val extended = (orderings.asList() + ua.m_2(ua.f_2.c, ua.l_2.ASCENDING)).toTypedArray()
                                sort = ua.o_2(extended, sort.b)
                            }
                            add(sort)
                            hasSort = true
                        } else {
                            add(stage)
                        }
                    }
                    if (!hasSort) {
                        add(ua.o_2.d)
                    }
                }
            }
            13 -> {
                val application = target as AppLockApplication
                // The creation is double-checked. The first read skips the lock once an instance
                // exists. The second read, inside the lock, stops two threads that both saw null
                // from each building a container.
                val lock = AppContainer.lock
                var container = AppContainer.instance
                if (container == null) {
                    synchronized(lock) {
                        container = AppContainer.instance
                        if (container == null) {
                            container = AppContainer(application)
                            AppContainer.instance = container
                        }
                    }
                }
                container
            }
            14 -> {
                // randomUUID gives a random version-4 UUID, returned as its 36-character
                // hyphenated form.
                val uuid = UUID.randomUUID()
                uuid.toString()
            }
            15 -> {
                val waiter = target as LatchWaiter
                waiter.latch.await()
                Unit
            }
            16 -> {
                val database = target as AppDatabase_Impl
                // A new DAO instance is built on every call.
                IntruderDaoImpl(database)
            }
            17 -> {
                // The target must be usable as both he.q_2 and he.p_2, or the cast fails.
                val job = target as he.q_2 as he.p_2
                job.V(null)
                Unit
            }
            18 -> {
                val descriptor = target as app.serial.GeneratedSerialDescriptor
                ue.m0_2.d(descriptor, descriptor.typeParameterDescriptors)
            }
            19 -> {
                val filter = target as ua.c_2
                // Collecting into a HashSet drops duplicate results and does not keep their order.
                filter.c.map { it.d() }.toHashSet()
            }
            20 -> {
                val worker = target as x3.o_2
                f4.c_2.a(worker)
                Unit
            }
            21 -> {
                val state = target as y2.f_2
                // The result is true when state.a.k() is false; otherwise it is state.a.n().
                // Because || short-circuits, n() is called only when k() returns true.
                state.a.k().not() || state.a.n()
            }
            22 -> {
                val callable = target as Callable<*>
                // Whatever call() throws propagates out of invoke unchanged.
                callable.call()
            }
            else -> {
                // Every kind outside 0 to 22, negative ones included, lands here and treats target
                // as a Runnable.
                val runnable = target as Runnable
                runnable.run()
                Unit
            }
        }
    }
}
