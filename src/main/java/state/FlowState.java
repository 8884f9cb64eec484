package state;

import java.util.Iterator;

import combine.Zipper;
import coroutine.Mapper;

/**
 * Where a merge or zip stands: the values still to read and who receives them.
 */
public final class FlowState {

    public final Iterator<?> first;
    public final Iterator<?> second;
    public final Mapper collector;
    public final Zipper zipper;

    public FlowState(Iterator<?> first, Iterator<?> second, Mapper collector, Zipper zipper) {
        this.first = first;
        this.second = second;
        this.collector = collector;
        this.zipper = zipper;
    }
}
