package com.mintegral.msdk.f.mapsource;

import java.util.Map;

/**
 * Supplies a string-to-string map for the given name.
 */
public interface MapSource{

    /**
     * Returns the map for the given name; the shown implementation ignores the name.
     */
    Map<String, String> loadHeaders(String name);
}
