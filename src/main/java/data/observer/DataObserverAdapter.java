/*
 * Holds an initially empty concurrent map of observers and logs its creation through
 * PaymentLogger.debug, which prints only while debugEnabled is set.
 */
package data.observer;

import app.common.ui.PaymentLogger;

import java.util.concurrent.ConcurrentHashMap;

public class DataObserverAdapter
{
  public final ConcurrentHashMap<Object, Object> observers;
  
  public DataObserverAdapter()
  {
    PaymentLogger.debug("DataObserverAdapter", 9, "DataObserverAdapter is initialized.");
    this.observers = new ConcurrentHashMap<>();
  }
}
