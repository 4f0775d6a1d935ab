/*
 * Parses JSON into an instance of a given class, using one shared Gson instance for every call.
 */
package com.lantatra.mapapp.app.util;

import com.google.gson.Gson;

public class GsonUtil {

    private static final Gson GSON = new Gson();

    public static <T> T json2Bean(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }
}
