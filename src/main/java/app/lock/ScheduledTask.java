/*
 * Runnable that holds four untyped arguments and a kind, and casts the arguments in run according
 * to kind. Kind 0 handles a camera capture timeout, kind 1 schedules a transport event, kind 2
 * writes session metadata, and any other kind reschedules work. Each argument's type depends on
 * kind, so the creator must pass them in the order its branch casts them.
 */
package app.lock;

import android.content.Context;

import androidx.work.impl.WorkDatabase;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.logging.Logger;

import app.adapter.ListenerAdapter;
import androidx.work.Configuration;
import app.delegate.MetadataRecord;
import app.dispatch.WorkScheduler;
import app.dispatch.WorkSchedulers;
import logging.Logs;
import app.metadata.MetadataStore;
import app.transport.TransportContext;
import app.transport.TransportEvent;
import app.transport.api.ScheduleCallback;
import app.transport.backend.TransportBackend;
import app.transport.remote.RemoteBackend;
import app.transport.scheduling.EventScheduler;
import app.transport.store.EventStore;
import app.transport.sync.SyncGuard;
import app.common.AppUtils;
import app.workdb.WorkId;

public final class ScheduledTask implements Runnable {
    public final int kind;
    public final Object argA;
    public final Object argB;
    public final Object argC;
    public final Object argD;

    public ScheduledTask(Object argA, Object argB, Object argC, Object argD, int kind) {
        this.kind = kind;
        this.argA = argA;
        this.argB = argB;
        this.argC = argC;
        this.argD = argD;
    }

    @Override
    public final void run() {
        switch (this.kind) {
          // Timeout path: saves the intruder record with the file path it was given, then releases
          // the camera.
          case 0:
              Context context = (Context) this.argA;
              String packageName = (String) this.argB;
              String filePath = (String) this.argC;
              CameraController camera = (CameraController) this.argD;
              Logs.INSTANCE.log("Camera capture timed out after 5 seconds.");
              AppUtils.Companion.saveIntruderRecord(context, packageName, filePath);
              camera.release();
              return;
          case 1:
              EventScheduler eventScheduler = (EventScheduler) this.argA;
              TransportContext transportContext = (TransportContext) this.argB;
              String transportName = transportContext.backendName;
              ScheduleCallback callback = (ScheduleCallback) this.argC;
              TransportEvent transportData = (TransportEvent) this.argD;
              // Throws NullPointerException at once if no scheduler was passed.
              eventScheduler.getClass();
              Logger logger = EventScheduler.LOGGER;
              try {
                  TransportBackend backend = eventScheduler.backendRegistry.get(transportName);
                  // An unregistered backend name is reported through the callback, not thrown.
                  if (backend == null) {
                      String str = "Transport backend '" + transportName + "' is not registered";
                      logger.warning(str);
                      callback.onScheduled(new IllegalArgumentException(str));
                  } else {
                      TransportEvent preparedEvent = ((RemoteBackend) backend).prepare(transportData);
                      SyncGuard guard = eventScheduler.guard;
                      ListenerAdapter listenerAdapter = new ListenerAdapter(eventScheduler, transportContext, preparedEvent, 6);
                      // The event is stored inside the guard; any failure, including a failed
                      // cast, reaches the catch and goes to the callback.
                      EventStore eventStore = (EventStore) guard;
                      eventStore.runGuarded(listenerAdapter);
                      // A null argument tells the callback scheduling succeeded.
                      callback.onScheduled(null);
                  }
                  return;
              } catch (Exception ex) {
                  logger.warning("Error scheduling event " + ex.getMessage());
                  callback.onScheduled(ex);
                  return;
              }
          case 2:
              // Writes under sessionId only the parts that have content: the user ID when set, a
              // non-empty metadata map and a non-empty metrics list.
              MetadataRecord record = (MetadataRecord) this.argA;
              String sessionId = (String) this.argB;
              Map metadata = (Map) this.argC;
              List metrics = (List) this.argD;
              MetadataStore store = (MetadataStore) record.store;
              AtomicMarkableReference userId = (AtomicMarkableReference) record.valueRef;
              if (((String) userId.getReference()) != null) {
                  store.writeValue(sessionId, (String) userId.getReference());
              }
              if (!metadata.isEmpty()) {
                  store.writeMap(sessionId, metadata, false);
              }
              if (!metrics.isEmpty()) {
                  store.writeList(sessionId, metrics);
              }
              return;
          default:
              // Every scheduler cancels the work ID before the schedulers are asked to schedule
              // again.
              List schedulers = (List) this.argA;
              WorkId workId = (WorkId) this.argB;
              Configuration config = (Configuration) this.argC;
              WorkDatabase workDatabase = (WorkDatabase) this.argD;
              for (WorkScheduler scheduler : (List<WorkScheduler>) schedulers) {
                  scheduler.cancel(workId.id);
              }
              WorkSchedulers.schedule(config, workDatabase, schedulers);
              return;
        }
    }
}
