package repository;

import entities.QueueEntry;

/**
 * One change of a store: kind 1 is an insert.
 */
public final class QueueChange {
    public final QueueEntry item;
    public final int kind;

    public QueueChange(QueueEntry item, int kind) {
        this.item = item;
        this.kind = kind;
    }
}
