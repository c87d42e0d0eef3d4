// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.BaiduMap: keeps the markers added and the
// map status (centre, zoom) so they can be drawn and read back.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
	final MapView view;
	final List<Marker> markers = new ArrayList<Marker>();
	LatLng target;
	float zoom = 12;

	BaiduMap(MapView view) {
		this.view = view;
	}

	public Marker addOverlay(MarkerOptions options) {
		Marker marker = new Marker(options);
		markers.add(marker);
		view.invalidate();
		return marker;
	}

	public void setMapStatus(MapStatusUpdate update) {
		if (update.target != null)
			target = update.target;
		if (update.zoom != null)
			zoom = update.zoom;
		view.invalidate();
	}

	public List<Marker> getMarkers() {
		return markers;
	}

	/**
	 * This accessor is not in the SDK, which gives the centre and zoom through getMapStatus().
	 */
	public LatLng getTarget() {
		return target;
	}

	public float getZoom() {
		return zoom;
	}
}
