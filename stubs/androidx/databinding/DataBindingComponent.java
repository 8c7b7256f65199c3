// Stand-in for androidx.databinding.DataBindingComponent (databinding-runtime, which no registry
// serves): the interface the data-binding compiler fills with getters for instance binding
// adapters. This app's adapters are all static, so it declares none.
package androidx.databinding;

/**
 * Passed through inflate and bind to every binding. The app's adapters are static, so no
 * component is ever needed and DataBindingUtil's default stays null.
 */
public interface DataBindingComponent {
}
