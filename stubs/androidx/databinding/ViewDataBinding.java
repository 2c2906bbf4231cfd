// Stand-in for androidx data binding's ViewDataBinding (the data-binding runtime is not served): the type that the
// screens name as their binding's bound. The app's layouts are plain layouts, so no binding is ever made.
package androidx.databinding;

public abstract class ViewDataBinding {
}
