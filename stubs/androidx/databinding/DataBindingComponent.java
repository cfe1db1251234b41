// Stands in for the data binding runtime library (androidx.databinding), which is not served.
package androidx.databinding;

/** Supplies binding adapters to bindings; the project's layouts need none. */
public interface DataBindingComponent {
}
