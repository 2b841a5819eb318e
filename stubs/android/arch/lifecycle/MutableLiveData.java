// Stand-in for android.arch.lifecycle (lifecycle 1.1.1 is not served): only what support-fragment and loader call.
package android.arch.lifecycle;

public class MutableLiveData<T> extends LiveData<T> {
    @Override
    public void setValue(T value) {
        super.setValue(value);
    }
}
