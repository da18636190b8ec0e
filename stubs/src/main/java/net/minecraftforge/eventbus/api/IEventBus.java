// Stand-in for Forge's event bus: static @SubscribeEvent methods of a registered class are called
// for events of their parameter type (or a subtype), by priority, and skipped once an event is
// cancelled.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Consumer;

public class IEventBus {
	private record Listener(Class<?> type, EventPriority priority, Consumer<Event> call) {
	}

	private final List<Listener> listeners = new ArrayList<>();

	public void register(Class<?> target) {
		for (Method method : target.getDeclaredMethods()) {
			SubscribeEvent subscribe = method.getAnnotation(SubscribeEvent.class);
			if (subscribe == null || !Modifier.isStatic(method.getModifiers()) || method.getParameterCount() != 1)
				continue;
			method.setAccessible(true);
			listeners.add(new Listener(method.getParameterTypes()[0], subscribe.priority(), event -> invoke(method, event)));
		}
	}

	@SuppressWarnings("unchecked")
	public <T extends Event> void addListener(Class<T> type, Consumer<T> listener) {
		listeners.add(new Listener(type, EventPriority.NORMAL, event -> listener.accept((T) event)));
	}

	/**
	 * Returns whether the event ended cancelled.
	 */
	public boolean post(Event event) {
		List<Listener> matching = listeners.stream().filter(l -> l.type().isInstance(event)).sorted(Comparator.comparing(Listener::priority)).toList();
		for (Listener listener : matching) {
			if (event.isCanceled())
				break;
			listener.call().accept(event);
		}
		return event.isCanceled();
	}

	private static void invoke(Method method, Event event) {
		try {
			method.invoke(null, event);
		} catch (InvocationTargetException e) {
			if (e.getCause() instanceof RuntimeException runtime)
				throw runtime;
			throw new IllegalStateException(e.getCause());
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}
}
