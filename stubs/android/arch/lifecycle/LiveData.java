/*
 * Stand-in for the lifecycle library's LiveData, whose artifact (livedata-core) is not served:
 * the data binding runtime links against it; the app binds no LiveData.
 */
package android.arch.lifecycle;

import java.util.HashMap;
import java.util.Map;

public abstract class LiveData<T> {

    private final Map<Observer<T>, LifecycleOwner> mObservers = new HashMap<>();

    /**
     * Never calls onChanged, unlike LiveData.
     */
    public void observe(LifecycleOwner owner, Observer<T> observer) {
        mObservers.put(observer, owner);
    }

    public void removeObserver(Observer<T> observer) {
        mObservers.remove(observer);
    }
}
