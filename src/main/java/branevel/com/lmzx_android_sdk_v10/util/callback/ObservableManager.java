package branevel.com.lmzx_android_sdk_v10.util.callback;

import java.util.HashMap;
import java.util.Map;

import branevel.com.lmzx_android_sdk_v10.controller.BaseController;

/**
 * Passes updates to the controller registered under a screen's name (one per name, the latest).
 * Used on the main thread.
 */
public class ObservableManager {
    private static final ObservableManager INSTANCE = new ObservableManager();
    /**
     * A plain HashMap with no locking, so register and publish only from the main thread.
     */
    private final Map<String, BaseController> observers = new HashMap<>();

    public static ObservableManager getInstance() {
        return INSTANCE;
    }

    public void registerObserver(String name, BaseController observer) {
        // Replaces any earlier controller under the same name.
        observers.put(name, observer);
    }

    public void doLogic(String name, Map<String, Object> data) {
        BaseController observer = observers.get(name);
        // Updates for a name with no controller are dropped.
        if (observer != null) {
            observer.doUpdate(data);
        }
    }
}
