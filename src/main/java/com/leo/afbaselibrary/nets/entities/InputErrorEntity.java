/*
 * Gson-mapped body of an input-validation error, holding per-field error arrays, a message and
 * object-level errors. getMessage picks the text to show: a stored errorMessage wins, otherwise
 * the first string of the first non-empty field error array is taken and cached; objectErrors is
 * stored but never read here.
 */
package com.leo.afbaselibrary.nets.entities;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Map;

public class InputErrorEntity {

    public JsonObject fieldErrors;
    public String errorMessage;

    public JsonObject objectErrors;

    public JsonObject getFieldErrors() {
        return fieldErrors;
    }

    /**
     * Returns the cached or explicit message first; otherwise scans fieldErrors in the
     * JsonObject's iteration order, e.g. {"name":[],"email":["required"]} skips the empty name
     * array and returns "required".
     */
    public String getMessage() {
        if (errorMessage != null) return errorMessage;

        try {
            if (fieldErrors != null) {
                for(Map.Entry<String, JsonElement> entry : fieldErrors.entrySet()) {
                    JsonElement value = fieldErrors.get(entry.getKey());
                    Type errorType = new TypeToken<String[]>(){}.getType();
                    // Each field value must be a JSON array of strings; anything else makes Gson
                    // throw, which the catch below turns into a null result.
                    String[] errors = new Gson().fromJson(value, errorType);
                    if (errors.length > 0) {
                        // Caching here means later calls return at once, and the result stays
                        // fixed even if fieldErrors is replaced afterwards.
                        errorMessage = errors[0];
                        return errorMessage;
                    }
                }
            }
        }  catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when fieldErrors is null, every array is empty, or parsing failed.
        return null;
    }

    public JsonObject getObjectErrors() {
        return objectErrors;
    }

    public void setFieldErrors(JsonObject fieldErrors) {
        this.fieldErrors = fieldErrors;
    }

    public void setObjectErrors(JsonObject objectErrors) {
        this.objectErrors = objectErrors;
    }
}
