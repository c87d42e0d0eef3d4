// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.MapView. No map tiles can be had here: the
// view draws a plain ground with the markers placed around the map centre at the current zoom.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class MapView extends View {
	private final BaiduMap map = new BaiduMap(this);

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BaiduMap getMap() {
		return map;
	}

	public void onResume() {
		setVisibility(VISIBLE);
	}

	public void onPause() {
		setVisibility(INVISIBLE);
	}

	/**
	 * Only the markers are cleared. Unlike the SDK, the map stays usable after this call.
	 */
	public void onDestroy() {
		map.markers.clear();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawColor(Color.rgb(0xF5, 0xF3, 0xF0));
		// pixels per degree of a 256 px world tile at this zoom
		double scale = 256 * Math.pow(2, map.zoom) / 360;
		for (Marker m : map.markers) {
			Bitmap icon = m.options.icon == null ? null : m.options.icon.bitmap;
			if (icon == null || m.options.position == null)
				continue;
			double dx = map.target == null ? 0 : (m.options.position.longitude - map.target.longitude) * scale;
			double dy = map.target == null ? 0 : (map.target.latitude - m.options.position.latitude) * scale;
			canvas.drawBitmap(icon, (float) (getWidth() / 2 + dx - icon.getWidth() / 2),
					(float) (getHeight() / 2 + dy - icon.getHeight()), null);
		}
	}
}
