package androidx.databinding;

/**
 * The component that DataBindingUtil hands to each binding. This library declares no binding
 * adapters, so it has no members; the databinding compiler would generate it otherwise.
 */
public interface DataBindingComponent {
}
