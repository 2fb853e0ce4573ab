package cn.braretro.rest.api;

import java.util.HashMap;

/**
 * Request parameters, built as a map of names to values.
 */
public class RequestParams {

    public static class Builder {

        private final HashMap<String, String> params = new HashMap<String, String>();

        /**
         * A null value is kept as an empty value, so the name is still sent.
         */
        public Builder put(String name, String value) {
            params.put(name, value == null ? "" : value);
            return this;
        }

        public HashMap<String, String> build() {
            return params;
        }
    }
}
