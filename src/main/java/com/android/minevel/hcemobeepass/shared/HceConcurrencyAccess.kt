package com.android.minevel.hcemobeepass.shared

import com.android.minevel.hcemobeepass.usagemodule.extensions.ExceptionType
import com.android.minevel.hcemobeepass.usagemodule.extensions.toTreat

import fr.ask.hcelib.cInterfaceSSE

import java.util.concurrent.Semaphore

/**
 * This object is used to prevent any conflict between send and receive process, always synchronize
 * each NFC command with this object.
 */
object HceConcurrencyAccess {

    private val selectInstanceSemaphore: Semaphore = Semaphore(1)

    /**
     * Select the instance to work with.
     *
     * @param instanceId - [String] - INSTANCE_DIR_AID of the Instance you want to select
     * @param hce - [cInterfaceSSE] - SDK HCE
     *
     * @return [cInterfaceSSE.SELECT_INSTANCE] the result of Select_Instance,
     *          FAILURE if an exception occurred
     */
    @Synchronized
    fun selectHceInstance(instanceId: String, hce: cInterfaceSSE): cInterfaceSSE.SELECT_INSTANCE {
        var selectInstance: cInterfaceSSE.SELECT_INSTANCE = cInterfaceSSE.SELECT_INSTANCE.FAILURE

        try {
            // The semaphore of one permit sits inside a @Synchronized method, so selection is
            // already serialized on this object; release in finally runs even when acquire itself
            // threw.
            selectInstanceSemaphore.acquire()
            selectInstance = hce.Select_Instance(instanceId)
        } catch (e: Exception) {
            e.toTreat(this::class.java.name, ExceptionType.HCE_ERROR)
            // Any SDK exception is reported as FAILURE, the same value as the default, so callers
            // cannot tell a thrown error from a failed select.
            return cInterfaceSSE.SELECT_INSTANCE.FAILURE
        } finally {
            selectInstanceSemaphore.release()
        }

        return selectInstance
    }
}
