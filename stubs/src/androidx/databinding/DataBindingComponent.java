// Stand-in for the interface the data binding compiler generates for each app (it is not part of
// databinding-runtime). The app declares no binding adapters, so the interface has no members.
package androidx.databinding;

public interface DataBindingComponent {
}
