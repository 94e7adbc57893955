package androidx.databinding;

/**
 * The binding-adapter component the data-binding compiler would generate; no layout here uses
 * instance binding adapters, so it has no members.
 */
public interface DataBindingComponent {
}
