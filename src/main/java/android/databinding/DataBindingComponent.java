package android.databinding;

/**
 * The binding component the data-binding compiler generates for the app. The app's layouts use
 * only static binding adapters, so it carries no adapter instances.
 */
public interface DataBindingComponent {
}
