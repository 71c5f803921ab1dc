package com.FensaLio.WebServices.Service;

/**
 * Holds the outcome of one call: the method name, a typed result or an exception, and a
 * caller-supplied tag.
 */
public class OperationResult<T>
{
      public String            MethodName;
      public T                 Result;
      public Exception         Exception;
      public Object            Tag;
}
