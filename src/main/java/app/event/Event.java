/*
 * Immutable event that pairs a type class with a payload; the getClass calls make the constructor
 * throw NullPointerException when either argument is null.
 */
package app.event;

public class Event {
  public final Class type;

  public final Object payload;

  public Event(Class<Object> type, Object payload) {
    type.getClass();
    this.type = type;
    payload.getClass();
    this.payload = payload;
  }
  
  @Override
  public final String toString() {
    return String.format("Event{type: %s, payload: %s}", new Object[] { this.type, this.payload });
  }
}
