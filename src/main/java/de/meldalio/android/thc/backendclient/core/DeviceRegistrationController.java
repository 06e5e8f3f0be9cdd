/*
 * Decides when device details (manufacturer, model, app name and version, OS name and release)
 * must be uploaded, and records the last uploaded set through CoreDataRepository. updateDeviceInfo
 * compares the current details with the stored copy. If no copy exists, the details differ, or the
 * stored timestamp is more than 60 days old, it sends them via CoreClient.sendDeviceInfo. Only a
 * successful response is stored, and errors go to the registration callback passed in.
 */
package de.meldalio.android.thc.backendclient.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.util.Log;

import com.google.common.base.Optional;

import de.meldalio.android.thc.backendclient.core.model.DeviceInfo;
import de.meldalio.android.thc.backendclient.core.storage.CoreDataRepository;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class DeviceRegistrationController {
    private static final String TAG = DeviceRegistrationController.class.getSimpleName();
    private static final String OS_NAME = "Android";
    private CoreClient mBackendClient;
    /**
     * 60 days is 5,184,000,000 ms.
     */
    private static final long UPDATE_DEVICE_INFO_DAYS_IN_MILLIS = TimeUnit.DAYS.toMillis(60);

    private CoreDataRepository mSdkDataRepository;

    DeviceRegistrationController(CoreClient backendClient, CoreDataRepository sdkDataRepository) {
        mBackendClient = backendClient;
        mSdkDataRepository = sdkDataRepository;
    }

    /**
     * The stored info is read when this method is called, but the comparison and upload run only
     * on subscription. The stored Optional is emitted without waiting for the upload, whose result
     * reaches only the repository or mRegisterCallback.
     */
    public Observable<?> updateDeviceInfo(final Context appContext, final String appId, final CoreClient.RegisterCallback mRegisterCallback) {
        final DeviceInfo deviceInfo = getCurrentDeviceInfo(appContext);
        return Observable.just(Optional.fromNullable(mSdkDataRepository.getDeviceInfo()))
                .flatMap(deviceInfoOptional -> {
                    if (!deviceInfoOptional.isPresent() ||
                            isDeviceInfoExpired(System.currentTimeMillis(), deviceInfoOptional.get(), deviceInfo)) {
                        mBackendClient.sendDeviceInfo(appId, deviceInfo, new Callback<ResponseBody>() {
                            @Override
                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                // Stored only on a successful response; an error status is reported.
                                if (response.isSuccessful()) {
                                    mSdkDataRepository.storeDeviceInfo(deviceInfo);
                                } else {
                                    Exception e = new Exception("Device info upload failed with HTTP " + response.code());
                                    Log.e(TAG, e.getMessage(), e);
                                    mRegisterCallback.onError(e);
                                }
                            }

                            @Override
                            public void onFailure(Call<ResponseBody> call, Throwable t) {
                                Log.e(TAG, t.getMessage(), t);
                                mRegisterCallback.onError(t);
                            }
                        });
                    }
                    return Observable.just(deviceInfoOptional);
                });
    }

    public DeviceInfo getCurrentDeviceInfo(@NonNull Context appContext) {
        return new DeviceInfo(
                Build.MANUFACTURER,
                Build.MODEL,
                getApplicationName(appContext),
                getApplicationVersion(appContext),
                OS_NAME,
                Build.VERSION.RELEASE);
    }

    /*
     * returns true if the stored device info is outdated or differs from the current one, false otherwise
     */
    private boolean isDeviceInfoExpired(long currentTime, DeviceInfo deviceInfo, DeviceInfo deviceInfoNow) {
        // Example: a timestamp 61 days before currentTime gives 5,270,400,000 ms, which is above
        // 5,184,000,000, so an update is due. Exactly 60 days is not, because the comparison is
        // strict. Any inequality under DeviceInfo.equals also triggers an upload.
        boolean updateNeededBasedOnDate = currentTime - mSdkDataRepository.getDeviceInfoTimestamp() > UPDATE_DEVICE_INFO_DAYS_IN_MILLIS;
        boolean isDeviceInfoChanged = !deviceInfo.equals(deviceInfoNow);
        return updateNeededBasedOnDate || isDeviceInfoChanged;
    }

    private String getApplicationName(@NonNull Context context) {
        try {
            // A failed lookup of the package or its label falls back to "unknown".
            final ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return (String) context.getPackageManager().getApplicationLabel(applicationInfo);
        } catch (final PackageManager.NameNotFoundException | NullPointerException ignored) {
        }
        return "unknown";
    }

    private String getApplicationVersion(@NonNull Context context) {
        try {
            final PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // A missing package falls back to "unknown". Otherwise versionName is returned exactly
            // as the package manager reports it.
            return packageInfo.versionName;
        } catch (final PackageManager.NameNotFoundException ignored) {
        }
        return "unknown";
    }
}
