package pools;

import app.storage2.FileScanner;

import java.util.function.Supplier;

public abstract class PoolFactory {
    /** A pool keeping at most size objects, making new ones with factory. */
    public static FileScanner create(int size, Supplier factory) {
        return new FileScanner(size, factory);
    }
}
