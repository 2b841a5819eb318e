// Stand-in for android.arch.lifecycle (lifecycle 1.1.1 is not served): only what support-fragment and loader call.
package android.arch.lifecycle;

import java.util.ArrayList;
import java.util.List;

public abstract class LiveData<T> {
    private final List<Observer<? super T>> observers = new ArrayList<>();
    private T value;

    /**
     * This stub ignores the owner and delivers no current value, unlike the library's
     * lifecycle-bound observe.
     */
    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        observers.add(observer);
        if (observers.size() == 1) {
            onActive();
        }
    }

    public void removeObserver(Observer<? super T> observer) {
        if (observers.remove(observer) && observers.isEmpty()) {
            onInactive();
        }
    }

    public boolean hasActiveObservers() {
        return !observers.isEmpty();
    }

    protected void setValue(T value) {
        this.value = value;
        for (Observer<? super T> observer : new ArrayList<>(observers)) {
            observer.onChanged(value);
        }
    }

    public T getValue() {
        return value;
    }

    protected void onActive() {
    }

    protected void onInactive() {
    }
}
