package android.databinding;

/**
 * The app's binding component: it has no members, as no binding adapter of the app or its
 * libraries is an instance method.
 */
public interface DataBindingComponent {
}
