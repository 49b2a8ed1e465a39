/*
 * A Future extended with a method that takes a Runnable and the Executor to run it on.
 */
package app.async;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public interface FutureWithListener<V> extends Future<V> {
    void addListener(Runnable runnable, Executor executor);
}
