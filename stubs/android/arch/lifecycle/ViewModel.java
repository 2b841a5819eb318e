// Stand-in for android.arch.lifecycle (lifecycle 1.1.1 is not served): only what support-fragment and loader call.
package android.arch.lifecycle;

public abstract class ViewModel {
    protected void onCleared() {
    }
}
