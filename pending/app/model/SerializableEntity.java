/*
 * Marks the base entity type as Java-serializable and adds no fields or behaviour.
 */
package app.model;

import entity.BaseEntity;

import java.io.Serializable;

public class SerializableEntity extends BaseEntity implements Serializable {
}
