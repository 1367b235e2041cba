// Stand-in for the Fyber SDK's internal request parameters, as called by the project's copy of the
// SDK's requester: extras, whose "CUSTOM_PARAMS_KEY" entry holds the custom parameters; prepare()
// drops custom parameters without a key or value before the request is built.
package core;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class RequestConfig {
    private static final String CUSTOM_PARAMS_KEY = "CUSTOM_PARAMS_KEY";

    private final Map<String, Object> extras = new HashMap<>();

    public Map<String, Object> getExtras() {
        return extras;
    }

    @SuppressWarnings("unchecked")
    public Map<String, String> getCustomParams() {
        return (Map<String, String>) extras.get(CUSTOM_PARAMS_KEY);
    }

    public void prepare() {
        Map<String, String> customParams = getCustomParams();
        if (customParams == null) {
            return;
        }
        Iterator<Map.Entry<String, String>> entries = customParams.entrySet().iterator();
        while (entries.hasNext()) {
            Map.Entry<String, String> entry = entries.next();
            if (entry.getKey() == null || entry.getValue() == null) {
                entries.remove();
            }
        }
    }
}
