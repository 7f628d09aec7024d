// Stand-in for the analytics service's hit builders: each builds the map of fields of one hit.
package com.google.android.gms.analytics;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class HitBuilders {

    public static class EventBuilder {
        /**
         * Fields here use plain keys such as type, category and action, unlike the analytics
         * library, which uses its own short parameter keys.
         */
        private final Map<String, String> hit = new HashMap<>(Collections.singletonMap("type", "event"));

        public EventBuilder setCategory(String category) {
            hit.put("category", category);
            return this;
        }

        public EventBuilder setAction(String action) {
            hit.put("action", action);
            return this;
        }

        public Map<String, String> build() {
            return new HashMap<>(hit);
        }
    }

    public static class ScreenViewBuilder {
        public Map<String, String> build() {
            return Collections.singletonMap("type", "screenview");
        }
    }
}
