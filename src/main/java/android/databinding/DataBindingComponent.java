package android.databinding;

/**
 * Stand-in for the interface the data-binding compiler generates. The app's bindings call only
 * static adapters, so it declares no getters.
 */
public interface DataBindingComponent {
}
