// Stand-in for android.arch.lifecycle (lifecycle 1.1.1 is not served): only what support-fragment and loader call.
package android.arch.lifecycle;

public class ViewModelProvider {
    public interface Factory {
        <T extends ViewModel> T create(Class<T> modelClass);
    }

    private final ViewModelStore store;
    private final Factory factory;

    public ViewModelProvider(ViewModelStore store, Factory factory) {
        this.store = store;
        this.factory = factory;
    }

    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T get(Class<T> modelClass) {
        // Unlike the library, local or anonymous classes are accepted here, not rejected.
        ViewModel model = store.models.get(modelClass.getName());
        if (model == null) {
            model = factory.create(modelClass);
            store.models.put(modelClass.getName(), model);
        }
        return (T) model;
    }
}
