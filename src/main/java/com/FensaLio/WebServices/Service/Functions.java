package com.FensaLio.WebServices.Service;

// Functional interfaces used as callbacks

public class Functions {

    /**
     * Action with no parameters and no return value
     *
     */
    public interface IAction {

        void Action();
    }

    /**
     * Action with one parameter and no return value
     *
     */
    public interface IAction1<T extends Object> {

        void Action(T arg);
    }
  /**
   * Function with no parameters and one return value
   *
   */
  public interface IFunc<Res extends Object> {

    /**
     * Func is the only method here declared to throw a checked exception.
     */
    Res Func() throws Exception;
  }

  /**
   * Function with one parameter and one return value
   *
   */
  public interface IFunc1<T extends Object,Res extends Object> {

    /**
     * Unlike IFunc, this cannot throw checked exceptions, so callers must handle them inside.
     */
    Res Func(T arg);
  }

  /**
   * Function with two parameters and one return value
   *
   */
  public interface IFunc2<T1 extends Object,T2 extends Object,Res extends Object> {

    Res Func(T1 arg1,T2 arg2);
  }

}
