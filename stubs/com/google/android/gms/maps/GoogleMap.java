// Stand-in for Google Maps' GoogleMap: draws nothing, keeps the markers and the last camera move it is given.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
	public interface InfoWindowAdapter {
	}

	public final List<MarkerOptions> markers = new ArrayList<MarkerOptions>();
	public CameraUpdate camera;
	private final UiSettings uiSettings = new UiSettings();

	public void clear() {
		markers.clear();
	}

	/**
	 * Returns void, not the Marker that Google Maps returns, and only records the options.
	 */
	public void addMarker(MarkerOptions options) {
		markers.add(options);
	}

	public void animateCamera(CameraUpdate update) {
		camera = update;
	}

	public void setMyLocationEnabled(boolean enabled) {
	}

	public UiSettings getUiSettings() {
		return uiSettings;
	}

	public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
	}
}
