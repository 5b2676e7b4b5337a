// Stand-in for GsonFactory (not served here): only the members this app calls.
package com.hjq.gson.factory;

import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonToken;

/** Told about each JSON value that did not fit its field and was skipped. */
public interface ParseExceptionCallback {

    /** A field's value had the wrong kind (an object where a string was expected, and so on). */
    void a(TypeToken<?> typeToken, String fieldName, JsonToken jsonToken);

    /** A map entry's value had the wrong kind. */
    void b(TypeToken<?> typeToken, String fieldName, String mapItemKey, JsonToken mapItemJsonToken);

    /** A list item had the wrong kind. */
    void c(TypeToken<?> typeToken, String fieldName, JsonToken listItemJsonToken);
}
