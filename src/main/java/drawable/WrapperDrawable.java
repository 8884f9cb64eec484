package drawable;

/**
 * A drawable that draws another one, held in WrappedDrawable.wrapped.
 */
public interface WrapperDrawable {
}
