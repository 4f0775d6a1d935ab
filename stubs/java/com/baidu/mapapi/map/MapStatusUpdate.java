// Stand-in for the Baidu map SDK's MapStatusUpdate: a change of zoom and/or centre; values it
// does not set are kept from the current status.
package com.baidu.mapapi.map;

public class MapStatusUpdate {
    private final MapStatus change;

    MapStatusUpdate(MapStatus change) {
        this.change = change;
    }

    MapStatus applyTo(MapStatus current) {
        return new MapStatus(Float.isNaN(change.zoom) ? current.zoom : change.zoom,
                change.target == null ? current.target : change.target);
    }
}
