/*
 * Type that serves both as a transform step and as a mapper.
 */
package coroutine;

public interface FullTransformer extends TransformStep, Mapper {
}
