/*
 * Routes calls from many unrelated callback interfaces into one class, which casts `target` to
 * whatever that call expects and uses `kind` to choose a branch where one interface serves several
 * jobs. The work splits into four areas: database event-store upkeep inside SQLite transactions,
 * index backfilling over remote documents and overlays, Remote Config subscriber registration, and
 * fragment UI reactions to permission results and menu clicks. The object holds no state of its
 * own beyond `target` and `kind`, so every call depends only on what the caller passed at
 * construction. A `kind` that matches no explicit branch falls through to each method's `else`
 * branch.
 */
package app.dispatch2

import androidx.activity.result.ActivityResultCallback as ResultCallback
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import logging.Logs as AppLog
import util.RemoteConfigProvider as Assertions
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import app.common.AppUtils
import config.ConfigCacheClient
import core.EntryComparator
import core.Query
import kotlin.coroutines.Continuation as ResumableTask
import deferred.DeferredHandler
import deferred.DeferredProvider
import framework.FrameworkOpenHelper
import functions.StoreFunction
import interop.RemoteConfigInterop
import io.tellarel.applock.R
import io.tellarel.applock.presentation.fragments.HomeFragment
import io.tellarel.applock.presentation.fragments.IntruderSelfieFragment
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executor
import kotlin.math.max
import kotlin.math.min
import local.DocumentsResult
import local.IndexBackfiller
import local.OverlayRowConsumer
import local.SqliteIndexManager
import local.SqlitePersistence
import logging.InternalUtil
import merged.MultiHelper
import metrics.ClientMetrics
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped.Reason as DropReason
import model.FieldIndex
import model.IndexOffset
import model.IndexState
import model.UserRecord as MutableDocument
import model.ResourcePath
import mutation.Overlay
import app.mutation.PatchMutation
import androidx.navigation.fragment.NavHostFragment as NavControllerProvider
import app.lock.DocumentCallback
import persistence.ClientHealthMetricsStore
import persistence.EventStore
import persistence.SQLiteEventStore
import query.DocumentMatcher
import remoteconfig.RemoteConfigComponent
import rollouts.ListenerAdapter
import shared.MultiHolder
import androidx.sqlite.db.SupportSQLiteOpenHelper as OpenHelper
import androidx.sqlite.db.SupportSQLiteOpenHelper.Factory as OpenHelperFactory
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection
import com.google.android.datatransport.runtime.TransportContext
import util.BackgroundQueue
import util.Util
import util.ValueFunction
import util.ValueSupplier
import androidx.appcompat.widget.Toolbar.OnMenuItemClickListener as MenuItemClickListener

// One callback object for several interfaces; `kind` picks the behaviour where one interface is shared.
class MultiCallback(
    val target: Any,
    val kind: Int
) :
    DeferredHandler, ValueFunction, ValueSupplier, OnSuccessListener<Any>, OnFailureListener, Continuation<Any, Any?>, CriticalSection<Any?>, OpenHelperFactory, MenuItemClickListener, ResultCallback<Any?> {

    /**
     * Both branches answer whether one document matches. For kind 2, a query tests it directly.
     * Otherwise the matcher is given a one-element list, and the document counts as a match when
     * the returned list is not empty.
     */
    override fun apply(o: Any?): Any? = when (kind) {
        2 -> (target as Query).matches(o as MutableDocument)
        else -> ((target as DocumentMatcher).findMatching(AppUtils.singletonListOf(o as MutableDocument)).isEmpty()).not()
    }

    /**
     * Builds an open helper bound to the context held in `target`, using the configuration's name
     * and callback.
     */
    override fun create(configuration: OpenHelper.Configuration): OpenHelper {
        val context = target as Context
        val name = configuration.name
        val callback = configuration.callback
        // A null or empty name is rejected here, so no helper is ever built without a real
        // database file name.
        if (name == null || name.isEmpty()) {
            throw IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.")
        }
        return FrameworkOpenHelper(context, name, callback, true, true)
    }

    /**
     * Registers the subscriber with the default Remote Config component's rollouts handler, then
     * pushes the currently cached config to it.
     */
    override fun handle(provider: DeferredProvider) {
        val subscriber = target as RolloutsSubscriber
        // The provider's value is cast to the component type, so this only works when the deferred
        // provider yields a RemoteConfigComponent.
        val handler = (provider.get() as RemoteConfigInterop as RemoteConfigComponent).getDefault().rolloutsHandler
        (handler.subscribers as MutableSet<Any?>).add(subscriber)
        // The subscriber is added to the set before the cached config is fetched. A later rollout
        // change can therefore reach it even if this first fetch fails.
        val task = (handler.cacheClient as ConfigCacheClient).get()
        // The adapter runs on the handler's own executor, and only on success; a failed cache read
        // delivers nothing here.
        task.addOnSuccessListener(handler.executor as Executor, ListenerAdapter(handler, task, subscriber, 3))
        // The debug line is written only when the tag is loggable at DEBUG, so release builds
        // normally skip it.
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Registering RemoteConfig Rollouts subscriber", null)
        }
    }

    /**
     * Each branch that touches the database opens a transaction, marks it successful just before
     * returning, and ends it in `finally`. An exception thrown before the success mark leaves the
     * transaction uncommitted.
     */
    override fun execute(): Any? {
        when (kind) {
            // Reads all dropped-event rows and lets the cursor adapter fold them into a
            // ClientMetrics result, using `dropCounts` and `builder` as its working state.
            7 -> {
                val store = target as ClientHealthMetricsStore as SQLiteEventStore
                val defaultCount = ClientMetrics.defaultCount
                val builder = MultiHolder(11, false)
                builder.source = null
                builder.delegate = ArrayList<Any>()
                builder.store = null
                builder.name = ""
                val dropCounts = HashMap<Any, Any>()
                val database = store.getDatabase()
                database.beginTransaction()
                try {
                    val metrics = SQLiteEventStore.tryWithCursor(
                        database.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped", arrayOf<String>()),
                        ListenerAdapter(store, dropCounts, builder, 12)
                    ) as ClientMetrics
                    database.setTransactionSuccessful()
                    return metrics
                } finally {
                    database.endTransaction()
                }
            }
            8 -> {
                val store = target as EventStore as SQLiteEventStore
                // The cutoff is the clock time minus the configured clean-up age. For example,
                // with a clock reading of 10000 and an age of 3000, every event stamped before
                // 7000 is old.
                val timestamp = store.clock.getTime() - store.config.eventCleanUpAge
                val database = store.getDatabase()
                database.beginTransaction()
                try {
                    val selectionArgs = arrayOf(timestamp.toString())
                    // Old events are first counted per transport, so each transport's loss is
                    // recorded as dropped with reason MESSAGE_TOO_OLD before the rows disappear.
                    val cursor = database.rawQuery(
                        "SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name",
                        selectionArgs
                    )
                    try {
                        while (cursor.moveToNext()) {
                            store.recordLogEventDropped(
                                cursor.getInt(0),
                                DropReason.MESSAGE_TOO_OLD,
                                cursor.getString(1)
                            )
                        }
                    } finally {
                        cursor.close()
                    }
                    // Uses the same cutoff argument as the count query, in the same transaction,
                    // so the deleted rows are exactly the ones just counted. The deleted row count
                    // is returned.
                    val deleted = database.delete("events", "timestamp_ms < ?", selectionArgs)
                    database.setTransactionSuccessful()
                    return deleted
                } finally {
                    database.endTransaction()
                }
            }
            // Clears every dropped-event row and stamps the current clock time as the last metrics
            // upload, both in one transaction.
            9 -> {
                val store = (target as com.google.android.gms.internal.consent_sdk.d_2).i as ClientHealthMetricsStore as SQLiteEventStore
                val database = store.getDatabase()
                database.beginTransaction()
                try {
                    database.compileStatement("DELETE FROM log_event_dropped").execute()
                    database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.clock.getTime()).execute()
                    database.setTransactionSuccessful()
                    return null
                } finally {
                    database.endTransaction()
                }
            }
            else -> {
                val initializer = target as MultiHolder
                // Gets transport contexts from the event store in a transaction and asks the
                // scheduler in `delegate` to schedule each one with the arguments 1 and false.
                for (transportContext in (initializer.store as EventStore as SQLiteEventStore).inTransaction(StoreFunction(25)) as Iterable<TransportContext>) {
                    (initializer.delegate as MultiHelper).schedule(transportContext, 1, false)
                }
                return null
            }
        }
    }

    /**
     * Handles the camera permission result, which arrives as a Boolean.
     */
    override fun onActivityResult(o: Any?) {
        val fragment = target as IntruderSelfieFragment
        val isGranted = o as Boolean
        if (isGranted) {
            AppLog.tree.info("Camera permission granted.")
            // The grant is saved even when the fragment is detached; only the UI work below needs
            // the fragment to be attached.
            fragment.editor.putBoolean("INTRUDER_SELFIE_ENABLED", true).apply()
            // `requireContext` throws when the fragment is not attached, so every UI step here is
            // guarded by `isAdded`.
            if (fragment.isAdded) {
                val context = fragment.requireContext()
                // Camera access is granted, but notifications are blocked, so the user is told to
                // enable them.
                if (!AppUtils.canPostNotifications(context)) {
                    val toastContext = fragment.requireContext()
                    val string = fragment.getString(R.string.enable_notifications_toast)
                    AppUtils.showLongToast(toastContext, string)
                    return
                }
            }
            return
        }
        AppLog.tree.info("Camera permission denied.")
        if (fragment.isAdded) {
            // On denial the switch is turned back off, so the UI does not show the selfie feature
            // as on.
            fragment.binding.selfieSwitch.isChecked = false
            val toastContext = fragment.requireContext()
            val string = fragment.getString(R.string.need_camera_permission_toast)
            AppUtils.showLongToast(toastContext, string)
        }
    }

    // Backfills index entries collection by collection; returns how many documents were processed.
    override fun get(): Any? {
        val backfiller = target as IndexBackfiller
        val scheduler = backfiller.scheduler
        val indexManager = scheduler.localStore.indexManager
        val processedCollections = HashSet<String>()
        val maxDocuments = backfiller.maxDocumentsToProcess
        var remaining = maxDocuments
        // Each pass handles the collection group at the head of the index queue. The loop ends
        // when the document budget is used up, the queue is empty, or the head is a group already
        // handled in this call, so each group runs at most once per call.
        while (remaining > 0) {
            Assertions.hardAssert(indexManager.started, "IndexManager not started")
            val nextIndex = indexManager.nextIndexQueue.peek() as FieldIndex?
            val collectionGroup = nextIndex?.collectionGroup
            if (collectionGroup == null || processedCollections.contains(collectionGroup)) {
                break
            }
            InternalUtil.debug(1, "IndexBackfiller", "Processing collection: %s", collectionGroup)
            val manager = scheduler.localStore.indexManager
            val localDocuments = backfiller.localStoreProvider.localStore.localDocuments
            val fieldIndexes = manager.getFieldIndexes(collectionGroup)
            Assertions.hardAssert(!fieldIndexes.isEmpty(), "minOffset was called for collection without indexes")
            // Reading starts from the smallest offset among the group's field indexes, so no index
            // misses documents that another index has already passed.
            val offset = SqliteIndexManager.getMinOffset(fieldIndexes)
            val remoteDocuments = localDocuments.source as MultiHolder
            val parents = (remoteDocuments.delegate as SqliteIndexManager).getCollectionParents(collectionGroup)
            val collections = ArrayList<ResourcePath>(parents.size)
            for (parent in parents as List<ResourcePath>) {
                collections.add(parent.append(collectionGroup) as ResourcePath)
            }
            val documents: MutableMap<Any?, Any?> = if (collections.isEmpty()) {
                Collections.EMPTY_MAP as MutableMap<Any?, Any?>
            } else if (collections.size * 9 < 900) {
                remoteDocuments.getAll(collections, offset, remaining, null, null, null) as MutableMap<Any?, Any?>
            } else {
                val batched = HashMap<Any?, Any?>()
                var start = 0
                while (start < collections.size) {
                    val size = collections.size
                    val end = start + 100
                    batched.putAll(remoteDocuments.getAll(collections.subList(start, min(size, end)), offset, remaining, null, null, null) as Map<Any?, Any?>)
                    start = end
                }
                val comparator = IndexOffset.COMPARATOR
                val random = Util.random
                // Each slice was limited separately, so the merged map can exceed the budget. When
                // it does, entries are sorted by index offset and only the first `remaining` are
                // kept.
                if (batched.size <= remaining) {
                    batched
                } else {
                    val entries = ArrayList(batched.entries)
                    Collections.sort(entries, EntryComparator(comparator, 2))
                    val limited = HashMap<Any?, Any?>()
                    for (index in 0 until remaining) {
                        limited[entries[index].key] = entries[index].value
                    }
                    limited
                }
            }
            // Overlays are only read when the document fetch left budget unused, and they are
            // limited to that leftover count.
            val overlays: MutableMap<Any?, Any?> = if (remaining - documents.size > 0) {
                val overlayCache = localDocuments.delegate as MultiHelper
                val sinceBatchId = offset.largestBatchId
                val count = remaining - documents.size
                val result = HashMap<Any?, Any?>()
                val lastCollectionPath = arrayOfNulls<String>(1)
                val lastDocumentId = arrayOfNulls<String>(1)
                val lastBatchId = IntArray(1)
                val backgroundQueue = BackgroundQueue()
                val persistence = overlayCache.persistence as SqlitePersistence
                val firstQuery = persistence.query("SELECT overlay_mutation, largest_batch_id, collection_path, document_id  FROM document_overlays WHERE uid = ? AND collection_group = ? AND largest_batch_id > ? ORDER BY largest_batch_id, collection_path, document_id LIMIT ?")
                firstQuery.bind(overlayCache.uid as String, collectionGroup, sinceBatchId, count)
                // The consumer fills the result and records the batch id, collection path and
                // document id of the last row it read into the one-element arrays.
                firstQuery.forEach(OverlayRowConsumer(overlayCache, lastBatchId, lastCollectionPath, lastDocumentId, backgroundQueue, result))
                // The LIMIT can cut off part of the last batch. This second query reads the
                // remaining overlays of that same batch that sort after the last row, so a batch
                // is never split.
                if (lastCollectionPath[0] != null) {
                    val nextQuery = persistence.query("SELECT overlay_mutation, largest_batch_id FROM document_overlays WHERE uid = ? AND collection_group = ? AND (collection_path > ? OR (collection_path = ? AND document_id > ?)) AND largest_batch_id = ?")
                    nextQuery.bind(overlayCache.uid as String, collectionGroup, lastCollectionPath[0], lastCollectionPath[0], lastDocumentId[0], lastBatchId[0])
                    val cursor = nextQuery.startCursor()
                    try {
                        while (cursor.moveToNext()) {
                            overlayCache.processOverlay(backgroundQueue, result, cursor)
                        }
                    } catch (error: Throwable) {
                        try {
                            cursor.close()
                        } catch (closeError: Throwable) {
                            error.addSuppressed(closeError)
                        }
                        throw error
                    }
                    cursor.close()
                    // Queued overlay work is drained only after the cursor is closed on the
                    // success path.
                    backgroundQueue.drain()
                }
                result
            } else {
                HashMap<Any?, Any?>()
            }
            var largestBatchId = -1
            for (overlay in overlays.values as Collection<Overlay>) {
                // An overlay whose document was not fetched still needs a base document. A patch
                // loads the stored document, and any other mutation starts from an invalid
                // document.
                if (!documents.containsKey(overlay.mutation.key)) {
                    val mutation = overlay.mutation
                    val key = mutation.key
                    documents[key] = if (mutation is PatchMutation) (localDocuments.source as MultiHolder).get(key) else MutableDocument.newInvalidDocument(key)
                }
                // Starts at -1, so with no overlays the later `max` keeps the offset's own batch
                // id.
                largestBatchId = max(largestBatchId, overlay.largestBatchId)
            }
            localDocuments.populateOverlays(overlays, documents.keys)
            val documentsResult = DocumentsResult.create(largestBatchId, localDocuments.computeViews(documents, overlays, Collections.EMPTY_SET))
            val changedDocuments = documentsResult.documents
            manager.updateIndexEntries(changedDocuments)
            var latestOffset = offset
            val iterator = changedDocuments.iterator()
            while (iterator.hasNext()) {
                val candidate = IndexOffset.fromDocument(((iterator.next() as Map.Entry<*, *>).value) as MutableDocument)
                // Keeps the greatest offset among the changed documents, starting from the read
                // offset, so the new offset never moves backwards.
                if (candidate.compareTo(latestOffset) > 0) {
                    latestOffset = candidate
                }
            }
            // The batch id is the larger of the overlays' batch and the old offset's batch. For
            // example, old 5 and overlays up to 7 give 7, and no overlays give max(-1, 5) = 5.
            val newOffset = IndexOffset(latestOffset.readTime, latestOffset.documentKey, max(documentsResult.batchId, offset.largestBatchId))
            InternalUtil.debug(1, "IndexBackfiller", "Updating offset: %s", newOffset)
            Assertions.hardAssert(manager.started, "IndexManager not started")
            // The sequence number is raised once per collection group and shared by all of that
            // group's indexes.
            manager.sequenceNumber += 1L
            for (fieldIndex in manager.getFieldIndexes(collectionGroup) as Collection<FieldIndex>) {
                val updatedIndex = FieldIndex(
                    fieldIndex.indexId,
                    fieldIndex.collectionGroup,
                    fieldIndex.segments,
                    IndexState(manager.sequenceNumber, newOffset)
                )
                val readTime = newOffset.readTime
                // The new state is written to the index_state table first and then applied to the
                // in-memory index through `updateFieldIndex`.
                manager.persistence.execute(
                    "REPLACE INTO index_state (index_id, uid,  sequence_number, read_time_seconds, read_time_nanos, document_key, largest_batch_id) VALUES(?, ?, ?, ?, ?, ?, ?)",
                    fieldIndex.indexId,
                    manager.uid,
                    manager.sequenceNumber,
                    readTime.timestamp.seconds,
                    readTime.timestamp.nanos,
                    InternalUtil.encodePath(newOffset.documentKey.path),
                    newOffset.largestBatchId
                )
                manager.updateFieldIndex(updatedIndex)
            }
            // For example, with a budget of 50, a first group changing 30 documents and a second
            // changing 20, the budget reaches 0 and the method returns 50.
            remaining -= changedDocuments.size()
            processedCollections.add(collectionGroup)
        }
        return maxDocuments - remaining
    }

    /**
     * Reports the failed user-document read to analytics and the log, then resumes the suspended
     * caller with the exception, so the caller's await throws it.
     */
    override fun onFailure(e: Exception) {
        val task = target as ResumableTask<Any?>
        AppUtils.sendAnalyticsEvent("userdoc_get_failure", null)
        AppLog.tree.error("Failed to GET user document. Exception: %s", e.toString())
        task.resumeWith(Result.failure(e))
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        val fragment = target as HomeFragment
        // Returning false for other items leaves them to other handlers.
        if (item.itemId != R.id.settingsFragment) {
            return false
        }
        val controller = AppLog.tree
        controller.info("Clicked on Settings from menu.")
        val sharedPreferences = fragment.prefs
        val edit = sharedPreferences.edit()
        // The flag is saved before any navigation, so it is set even if navigation is skipped.
        edit.putBoolean("SHOWN_GO_TO_SETTINGS_TOAST", true)
        edit.apply()
        // Past a fixed time cutoff, the click logs the unsupported version number, sends it to
        // analytics and shows the update dialog instead of opening Settings.
        if (System.currentTimeMillis() > 1811788199000L) {
            controller.warn("Version: %d is not supported. Not navigating to Settings.", 62)
            val bundle = Bundle()
            bundle.putInt("version", 62)
            AppUtils.sendAnalyticsEvent("version_unsupported", bundle)
            fragment.showUpdateDialog(true, true)
        } else if (fragment.isAdded) {
            val navController = NavControllerProvider.findNavController(fragment)
            val destination = navController.currentDestination
            // Navigation runs only from the home destination, because the action is looked up from
            // the current destination and NavController throws if it is not found there.
            if (destination != null && destination.id == R.id.homeFragment) {
                navController.navigate(R.id.action_homeFragment_to_settingsFragment, null as Bundle?)
            }
        }
        return true
    }

    /**
     * Forwards the task's result unchanged to the document callback.
     */
    override fun onSuccess(o: Any?) {
        (target as DocumentCallback).invoke(o)
    }

    /**
     * Acts as a task continuation. Kind 6 releases one count of a latch and returns null, and kind
     * 11 returns the callable's task so a chained call waits on it.
     */
    override fun then(task: Task<Any>): Any? {
        when (kind) {
            6 -> {
                (target as CountDownLatch).countDown()
                return null
            }
            11 -> return (target as Callable<Task<Any>>).call()
            else -> {
                (target as Runnable).run()
                // Any other kind runs the runnable and returns an already-completed task holding
                // null.
                return Tasks.forResult(null)
            }
        }
    }
}
