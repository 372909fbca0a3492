/*
 * Helpers for a Google Maps view. One applies an absolute camera zoom and gesture settings; the
 * other draws a route as a rounded polyline with start and finish markers and can fit the camera
 * around it. Both act directly on the GoogleMap passed in and the class keeps no state, so a later
 * camera move simply replaces an earlier one.
 */
package com.lw.commonsdk.utils;

import android.content.Context;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.JointType;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.RoundCap;
import com.lw.commonsdk.R;

import java.util.List;

public class MapUtils {
    public void initMap(Context context){
    }
    /**
     * The zoom is applied with zoomTo, so it is an absolute level, not relative to the current
     * zoom.
     */
    public void setLocationStyle(GoogleMap aMap, boolean myLocationEnabled, float mZoom, boolean scrollGesturesEnabled, boolean rotateGesturesEnabled, boolean zoomGesturesEnabled) {
        UiSettings settings = aMap.getUiSettings();

        aMap.moveCamera(CameraUpdateFactory.zoomTo(mZoom));
        // Turning on the location layer requires location permission; Google Maps throws a
        // SecurityException without it.
        aMap.setMyLocationEnabled(myLocationEnabled);
        settings.setScrollGesturesEnabled(scrollGesturesEnabled);
        settings.setRotateGesturesEnabled(rotateGesturesEnabled);
        settings.setZoomGesturesEnabled(zoomGesturesEnabled);
        // Zoom buttons, tilt gestures and the my-location button are turned off whatever the
        // arguments say.
        settings.setZoomControlsEnabled(false);//不显示地图放大按钮
        settings.setTiltGesturesEnabled(false);//禁用倾斜手势
        settings.setMyLocationButtonEnabled(false);
    }
    public void pathSmoothLine(GoogleMap map,
                               List<LatLng> points, int markerNum, boolean isZoomToSpan) {
        PolylineOptions polylineOptions = new PolylineOptions();
        // The line is added even when the list is empty; the marker and bounds steps below check
        // the size first.
        Polyline polyline = map.addPolyline(polylineOptions.clickable(false).addAll(points));
        polyline.setJointType(JointType.ROUND);
        polyline.setStartCap(new RoundCap());
        polyline.setColor(ColorUtils.getColor(R.color.public_steps_progress));

        if (points.size() > 0) {
            map.addMarker(new MarkerOptions().position(points.get(0)).icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_gps_outset)));
        }

        // The finish marker needs markerNum above 1, so markerNum 1 shows only the start marker.
        // With a single point, both markers sit on the same spot.
        if (markerNum > 1 && points.size() > 0) {
            map.addMarker(new MarkerOptions().position(points.get(points.size() - 1)).icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_gps_finish)));
        }

        if (isZoomToSpan && points.size() > 0) {
            LatLngBounds.Builder b = LatLngBounds.builder();
            for (int i = 0; i < points.size(); i++) {
                b.include(points.get(i));
            }
            // newLatLngBounds with padding throws if the map has not been laid out yet, so this
            // call must come after layout. The padding is 50 dp converted to pixels.
            map.moveCamera(CameraUpdateFactory.newLatLngBounds(b.build(), ConvertUtils.dp2px(50f)));
        }

    }
}
