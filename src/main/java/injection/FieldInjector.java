package injection;

import dagger.MembersInjector;

/**
 * A members injector whose field setters are static methods, setX(instance, value), one per
 * injected field of the target class.
 */
public interface FieldInjector<T> extends MembersInjector<T> {
}
