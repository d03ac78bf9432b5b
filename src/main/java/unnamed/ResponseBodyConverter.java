/*
 * Serializes a parsed body back to JSON text, building a new Gson on every call.
 */
package unnamed;

import com.google.gson.Gson;

/**
 * Turns a body that Gson parsed back into JSON text.
 */
public class ResponseBodyConverter {
    public String convert(Object body) {
        return new Gson().toJson(body);
    }
}
