/*
 * Sends one APDU or runs one script step through the SSE library held in MainApp.hce, each behind
 * its own single-permit semaphore so that calls of the same kind run one at a time. Library status
 * values become numeric execution codes through HMPReturnedDataBuilder. Exceptions are passed to
 * toTreat and reported as code -1 or a failed status instead of being thrown. selectInstance
 * resolves a service id to an instance id through CacheManager and reports success only when the
 * library says that instance is registered.
 */
package com.android.minevel.hcemobeepass.HMPAPI;

import android.util.Log;

import com.android.minevel.hcemobeepass.HMPTypes.ExecuteAPDUResult;
import com.android.minevel.hcemobeepass.HMPTypes.ReturnedData;
import com.android.minevel.hcemobeepass.HMPTypes.SelectInstanceResult;
import com.android.digimobee.hcemobeepass.MainApp;
import com.android.minevel.hcemobeepass.usagemodule.extensions.ExceptionExtensionKt;
import com.android.minevel.hcemobeepass.usagemodule.extensions.ExceptionType;

import fr.ask.hcelib.cHceElements;
import fr.ask.hcelib.cInterfaceSSE;

import java.util.concurrent.Semaphore;

public class HMPAdvancedFunctions {
    protected enum DATE_TYPES
    {
        Date_COMPACT,
        Time_COMPACT,
        Date,
        Date2,
        Date3,
        Time
    }

    /**
     * The two locks are separate, so an APDU exchange and a script step may run at the same time;
     * only calls of the same kind wait for each other.
     */
    private static Semaphore sharedLockForExecuteApdu = new Semaphore(1);
    private static Semaphore sharedLockForExecuteScript = new Semaphore(1);

    /**
     * Sends the APDU to the SSE.
     * @param APDU APDU to send to SSE
     * @return execution code and response APDU
     */
    public static ExecuteAPDUResult executeAPDU(String APDU){
        try {
            // Calls to the SSE library are serialized
            sharedLockForExecuteApdu.acquire();
            ExecuteAPDUResult executeAPDUResult = new ExecuteAPDUResult();

            HMPUtils.LogASKMethod("==>> SendReceive_APDU(" + APDU + ") ");
            cInterfaceSSE.ApduObject apdu = MainApp.hce.SendReceive_APDU(APDU);
            HMPUtils.LogASKMethod("<<== SendReceive_APDU() STATUS : " + apdu.Status);
            HMPUtils.LogASKMethod("<<== SendReceive_APDU() RPDU : " + apdu.RPDU);

            // Yields 0 for OK, a code from -86 to -82 for a known failure, or -1 for any other
            // status.
            ReturnedData returnedData = HMPReturnedDataBuilder.checkStateFromReceiveAPDU(apdu.Status);

            // The last four hex characters are the status word. A response shorter than four
            // characters makes substring throw, and the catch turns that into code -1.
            String endResp = apdu.RPDU.substring(apdu.RPDU.length() - 4);
            // Status word 6283 is reported with its own execution code
            if(endResp.equals("6283"))
            {
                // This test comes before the library status, so a response ending in 6283 gives
                // -47 whatever that status was.
                executeAPDUResult.executionCode = -47;
                executeAPDUResult.RAPDU = null;
            }
            else {
                if (returnedData.executionCode != 0) {
                    executeAPDUResult.executionCode = returnedData.executionCode;
                    executeAPDUResult.RAPDU = null;
                } else {
                    // A response that is only the status word carries no data. "9000" gives -1,
                    // while "01029000" gives code 0 and the whole string, status word included, as
                    // RAPDU.
                    if (apdu.RPDU.length() <= 4) {
                        executeAPDUResult.executionCode = -1;
                        executeAPDUResult.RAPDU = null;
                    }
                    else {
                        executeAPDUResult.executionCode = returnedData.executionCode;
                        executeAPDUResult.RAPDU = apdu.RPDU;
                    }
                }
            }

            return executeAPDUResult;
        }
        catch (Exception inExe) {
            ExceptionExtensionKt.toTreat(inExe, "ExecuteAPDUResult", ExceptionType.UNKNOWN);
            return new ExecuteAPDUResult((byte) -1, null);
        }
        finally {
            // Runs on both the normal and the exception path, after the return value is built, so
            // the next waiting caller can proceed.
            sharedLockForExecuteApdu.release();
        }

    }

    /**
     * Runs a script step on the SSE.
     * @param step step to execute
     * @param script script data
     * @return Status of returned value
     */
    protected static cInterfaceSSE.EXECUTE executeScript(cInterfaceSSE.EXECUTE_STEP step, cHceElements.ExecuteEx script)
    {
        // Stays PROCESS_FAILED when the library call throws; checkStateFromExecute maps that to
        // -58.
        cInterfaceSSE.EXECUTE execute = cInterfaceSSE.EXECUTE.PROCESS_FAILED;
        // Calls to the SSE library are serialized
        try {
            sharedLockForExecuteScript.acquire();
            HMPUtils.LogASKMethod("==>> Execute_Script() : ");
            HMPUtils.LogASKMethod("==>> Execute_Script(" + step + "," + script + ")");
            execute = MainApp.hce.Execute_Script(step, script);
            HMPUtils.LogASKMethod("<<== Execute_Script() : ");
            HMPUtils.LogASKMethod("<<== Execute_Script() : " + execute.name());

        }catch (Exception e)
        {
            ExceptionExtensionKt.toTreat(e, "executeScript", ExceptionType.UNKNOWN);
        }finally {
            sharedLockForExecuteScript.release();
        }
        return execute;
    }

    /**
     * Method to select a specific instance.
     * @param inStrServiceIdentifier service identifier
     */
    protected SelectInstanceResult selectInstance(int inStrServiceIdentifier) {
        try{

            SelectInstanceResult selectInstanceResult = new SelectInstanceResult();

            // A new CacheManager is built on every call, and the service id is resolved to its
            // instanceId before the library is asked for that instance's status.
            CacheManager cacheManager = new CacheManager(MainApp.libContext);
            cHceElements.cInstanceStatus instanceObject = MainApp.hce.Instance_Status(cacheManager.getServiceIdentifierByServiceID(inStrServiceIdentifier).instanceId);
            ReturnedData returnedData = HMPReturnedDataBuilder.checkStateFromInstanceStatus((cInterfaceSSE.SSE_STATE) instanceObject.SSEStatus);

            // 16: instance registered
            if(returnedData.executionCode != 16) {
                // Codes such as 17 for LOADED, 20 for UNDEFINED or -1 are passed through with a
                // null list.
                selectInstanceResult.executionCode = returnedData.executionCode;
                selectInstanceResult.applicationIdList = null;
            }
            else {
                // Success is reported as 0 with an empty, non-null list.
                selectInstanceResult.executionCode = 0;
                selectInstanceResult.applicationIdList = new String[0];
            }

            return selectInstanceResult;
        }
        catch (Exception inExe) {
            HMPUtils.writeLog("selectInstance", new String[]{"Exception", Log.getStackTraceString(inExe)});
            ExceptionExtensionKt.toTreat(inExe, "executeScript", ExceptionType.UNKNOWN);
            return new SelectInstanceResult((byte) -1, null);
        }
    }
}
