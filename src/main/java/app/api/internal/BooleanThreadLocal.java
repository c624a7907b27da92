/*
 * Per-thread boolean flag whose value starts as false on every thread until it is set.
 */
package app.api.internal;

public final class BooleanThreadLocal extends ThreadLocal<Boolean> {

    public BooleanThreadLocal() {
        super();
    }

    @Override
    public final Boolean initialValue() {
        return Boolean.FALSE;
    }
}
