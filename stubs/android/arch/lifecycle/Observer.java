/*
 * Stand-in for the lifecycle library's LiveData observer, whose artifact (livedata-core) is not
 * served.
 */
package android.arch.lifecycle;

public interface Observer<T> {

    void onChanged(T t);
}
