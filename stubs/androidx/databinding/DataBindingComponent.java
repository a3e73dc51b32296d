// Stand-in for data binding's DataBindingComponent (generated per app by the data binding compiler, which this build
// does not run). The app's binding adapters are static, so the component has no getters.
package androidx.databinding;

public interface DataBindingComponent {
}
