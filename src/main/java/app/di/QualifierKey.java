/*
 * Pairs a type with the annotation class that qualifies it, so both act as one lookup key; of()
 * uses the Qualifier marker as the default. Equality and hash code combine both classes.
 */
package app.di;

import java.lang.annotation.Annotation;

public final class QualifierKey {

  public static QualifierKey of(Class type) {
    return new QualifierKey(Qualifier.class, type);
  }

  public final Class<? extends Annotation> qualifier;
  public final Class<?> type;

  public QualifierKey(Class<? extends Annotation> qualifier, Class<Object> type) {
    this.qualifier = qualifier;
    this.type = type;
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }
    final QualifierKey other = (QualifierKey) obj;
    return type.equals(other.type) && qualifier.equals(other.qualifier);
  }

  @Override
  public final int hashCode() {
    int result = type.hashCode() * 31;
    // The type hash times 31 plus the qualifier hash mixes both classes.
    return qualifier.hashCode() + result;
  }

  @Override
  public final String toString() {
    // A key made by of(String.class) prints as java.lang.String; any other qualifier prints as @,
    // its name, a space, then the type name.
    return qualifier == Qualifier.class ? type.getName() : '@' + qualifier.getName() + ' ' + type.getName();
  }
}
