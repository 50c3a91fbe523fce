// Stand-in for Fabric API, not part of the mod.
package net.fabricmc.fabric.api.event;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/**
 * Listeners in the order they registered; the invoker calls each of them.
 */
public final class Event<T> {
    private final List<T> listeners = new ArrayList<>();
    private final Function<List<T>, T> invokerFactory;

    public Event(Function<List<T>, T> invokerFactory) {
        this.invokerFactory = invokerFactory;
    }

    public void register(T listener) {
        listeners.add(listener);
    }

    public T invoker() {
        return invokerFactory.apply(listeners);
    }
}
