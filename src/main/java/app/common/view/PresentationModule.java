package app.common.view;

/**
 * Holds no state; the presenter factories only require a non-null instance.
 */
public final class PresentationModule {}
