/*
 * WorkManager job that asks AppUtils to start the lock service if permission allows. It reports
 * success whenever that call returns, so WorkManager does not retry it.
 */
package io.tellarel.applock

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.common.AppUtils
import logging.Logs

class ServiceCheckerWorker(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {

    override fun doWork(): Result {
        Logs.logger.info("Starting AppLockService from ServiceCheckerWorker: doWork() ")

        AppUtils.startServiceIfPermitted(applicationContext)
        return Result.success()

    }
}
