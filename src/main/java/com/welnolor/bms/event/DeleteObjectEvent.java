/*
 * Immutable event that names one object, by id and type, to be deleted.
 */
package com.welnolor.bms.event;

public class DeleteObjectEvent {
    public final String objectId;
    public final String objectType;

    public DeleteObjectEvent(String objectId, String objectType) {
        this.objectId = objectId;
        this.objectType = objectType;
    }
}
