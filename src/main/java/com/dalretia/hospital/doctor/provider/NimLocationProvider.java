/*
 * Serves the NIM UIKit location provider. requestLocation checks permission, then takes the newest
 * cached fix among the enabled system providers and saves it through SPUtil. It turns that fix
 * into an address line and reports it through the callback. No new location update is requested,
 * so a device with no cached fix gets a failure toast and the callback does not run. openMap hands
 * a point to whatever app handles geo: URIs.
 */
package com.dalretia.hospital.doctor.provider;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.support.v4.content.ContextCompat;

import com.dalretia.hospital.doctor.utils.SPUtil;
import com.dalretia.hospital.doctor.utils.ToastUtils;
import com.netease.nim.uikit.api.model.location.LocationProvider;

import java.util.List;
import java.util.Locale;

/**
 * 功能  云信发送位置：取手机最近一次的定位，打开地图显示位置
 */
public class NimLocationProvider implements LocationProvider {

    @Override
    public void requestLocation(Context context, Callback callback) {
        // One granted permission, fine or coarse, is enough. Only when both are denied does the
        // method show a toast and return without calling the callback.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ToastUtils.mytoast(context, "请开启定位权限");
            return;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location location = null;
        if (manager != null) {
            // getProviders(true) lists only enabled providers. The loop keeps the fix with the
            // largest getTime, so a gps fix at time 1000 loses to a network fix at time 2000.
            for (String provider : manager.getProviders(true)) {
                Location last = manager.getLastKnownLocation(provider);
                if (last != null && (location == null || last.getTime() > location.getTime())) {
                    location = last;
                }
            }
        }
        // On failure the callback is never invoked; only a toast is shown.
        if (location == null) {
            ToastUtils.mytoast(context, "定位失败，请稍后重试");
            return;
        }
        double longitude = location.getLongitude();
        double latitude = location.getLatitude();
        SPUtil.saveLocation(longitude, latitude);
        // getAddress runs the geocoder synchronously on this thread before the callback is
        // reached.
        callback.onSuccess(longitude, latitude, getAddress(context, longitude, latitude));
    }

    /**
     * Returns the first address line that the geocoder finds in the Chinese locale. If no result
     * comes back, the first line is null, or the lookup throws, it falls back to
     * "latitude,longitude" with six decimals, so latitude 30.5 and longitude 114.3 give
     * "30.500000,114.300000".
     */
    private String getAddress(Context context, double longitude, double latitude) {
        try {
            // Geocoder takes latitude before longitude, the reverse of this method's parameter
            // order, and is limited to one result.
            List<Address> addresses = new Geocoder(context, Locale.CHINA).getFromLocation(latitude, longitude, 1);
            if (addresses != null && !addresses.isEmpty() && addresses.get(0).getAddressLine(0) != null) {
                return addresses.get(0).getAddressLine(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return String.format(Locale.CHINA, "%.6f,%.6f", latitude, longitude);
    }

    @Override
    public void openMap(Context context, double longitude, double latitude, String address) {
        // The q= part with a parenthesised label asks the map to pin the point under the address
        // text. The label is percent-encoded so spaces or parentheses in the address cannot break
        // the URI, and a null address gives an empty label.
        Uri uri = Uri.parse("geo:" + latitude + "," + longitude + "?q=" + latitude + "," + longitude
                + "(" + Uri.encode(address == null ? "" : address) + ")");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // NEW_TASK lets this start from a context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // If no app can handle the geo URI, the method shows a toast instead of calling
        // startActivity, which would throw ActivityNotFoundException.
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            ToastUtils.mytoast(context, "没有可用的地图");
            return;
        }
        context.startActivity(intent);
    }
}
