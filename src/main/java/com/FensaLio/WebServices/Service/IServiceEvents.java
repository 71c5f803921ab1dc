/*
 * Callbacks for service operations: one signals a start, the other receives an OperationResult.
 */
package com.FensaLio.WebServices.Service;

public interface IServiceEvents {

    void Completed(OperationResult e);

    void Starting();
}
