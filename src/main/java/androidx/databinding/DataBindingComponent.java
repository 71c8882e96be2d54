package androidx.databinding;

/**
 * The app's binding component. The data-binding compiler generates it per app, with a getter for
 * each binding adapter class that has instance methods; this app has none.
 */
public interface DataBindingComponent {
}
