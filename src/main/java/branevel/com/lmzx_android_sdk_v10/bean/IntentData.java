package branevel.com.lmzx_android_sdk_v10.bean;

import java.io.Serializable;
import java.util.Map;

/**
 * What a form hands to the search page: its fields by name.
 */
public class IntentData implements Serializable {
    /**
     * LmzxSdkImpl fills this with a HashMap, which can travel inside the Intent extra.
     */
    private Map<String, String> map;

    public Map<String, String> getMap() {
        return map;
    }

    public void setMap(Map<String, String> map) {
        this.map = map;
    }
}
