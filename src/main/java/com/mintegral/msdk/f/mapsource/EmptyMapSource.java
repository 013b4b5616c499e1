package com.mintegral.msdk.f.mapsource;

import java.util.HashMap;
import java.util.Map;

/**
 * Always returns a new, empty map.
 */
public final class EmptyMapSource implements MapSource{

    /**
     * Each call returns a fresh mutable map, so callers may modify it freely.
     */
    @Override
    public final Map<String, String> loadHeaders( String name )
    {
        return new HashMap<String, String>();
    }
}
