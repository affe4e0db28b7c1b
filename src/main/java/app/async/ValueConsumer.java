/*
 * A one-method callback taking any Object; the tests hand it values through TaskRunnable kind 1.
 */
package app.async;

public interface ValueConsumer {
    void accept(Object value);
}
