/*
 * Four shared factories each resolve one qualified Executor from a container and wrap it in a
 * ValuesCollection; the index picks which qualifier is looked up.
 */
package executor;

import checks.SafeFlowCollector;

import component.InstanceFactory;
import component.QualifiedType;

import container.FontRequest;

import dispatchers.ValuesCollection;

import java.util.concurrent.Executor;

import qualifiers.FirstExecutor;
import qualifiers.FourthExecutor;
import qualifiers.SecondExecutor;
import qualifiers.ThirdExecutor;

public final class ExecutorProvider implements InstanceFactory {

    public static final ExecutorProvider FIRST = new ExecutorProvider(0);
    public static final ExecutorProvider SECOND = new ExecutorProvider(1);
    public static final ExecutorProvider THIRD = new ExecutorProvider(2);
    public static final ExecutorProvider FOURTH = new ExecutorProvider(3);
    /**
     * Values 0, 1 and 2 select FirstExecutor, SecondExecutor and ThirdExecutor; any other value
     * falls to FourthExecutor.
     */
    public final int index;

    public ExecutorProvider(int index) {
        this.index = index;
    }

    @Override
    public final Object create(FontRequest c) {
        switch (this.index) {
            case 0: {
                Object instance = c.get(new QualifiedType(FirstExecutor.class, Executor.class));
                SafeFlowCollector.checkNotNull(instance, "c.get(Qualified.qualifie…a, Executor::class.java))");
                return new ValuesCollection((Executor) instance);
            }
            case 1: {
                Object instance = c.get(new QualifiedType(SecondExecutor.class, Executor.class));
                SafeFlowCollector.checkNotNull(instance, "c.get(Qualified.qualifie…a, Executor::class.java))");
                return new ValuesCollection((Executor) instance);
            }
            case 2: {
                Object instance = c.get(new QualifiedType(ThirdExecutor.class, Executor.class));
                SafeFlowCollector.checkNotNull(instance, "c.get(Qualified.qualifie…a, Executor::class.java))");
                return new ValuesCollection((Executor) instance);
            }
            default: {
                Object instance = c.get(new QualifiedType(FourthExecutor.class, Executor.class));
                SafeFlowCollector.checkNotNull(instance, "c.get(Qualified.qualifie…a, Executor::class.java))");
                return new ValuesCollection((Executor) instance);
            }
        }
    }
}
