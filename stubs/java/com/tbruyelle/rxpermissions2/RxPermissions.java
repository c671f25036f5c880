/*
 * Stand-in for RxPermissions (com.tbruyelle.rxpermissions2), which no registry serves for this
 * support-library build. requestEach emits a Permission per name on an rxjava2 Observable:
 * granted ones at once, the rest after the platform's permission request answers (through a
 * headless fragment that receives the result), then completes.
 */
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

public class RxPermissions {
    private final Activity mActivity;

    public RxPermissions(Activity activity) {
        mActivity = activity;
    }

    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.create(new ObservableOnSubscribe<Permission>() {
            @Override
            public void subscribe(ObservableEmitter<Permission> emitter) {
                List<String> missing = new ArrayList<>();
                for (String name : permissions) {
                    if (ContextCompat.checkSelfPermission(mActivity, name) == PackageManager.PERMISSION_GRANTED) {
                        emitter.onNext(new Permission(name, true, false));
                    } else if (Build.VERSION.SDK_INT < 23) {
                        emitter.onNext(new Permission(name, false, false));
                    } else {
                        missing.add(name);
                    }
                }
                if (missing.isEmpty()) {
                    emitter.onComplete();
                    return;
                }
                // Each subscription adds a new fragment and removes it once answered, whereas
                // RxPermissions keeps one fragment under a fixed tag and reuses it.
                RequestFragment fragment = new RequestFragment();
                fragment.mEmitter = emitter;
                FragmentManager manager = mActivity.getFragmentManager();
                manager.beginTransaction().add(fragment, RequestFragment.class.getName()).commit();
                manager.executePendingTransactions();
                fragment.requestPermissions(missing.toArray(new String[0]), 1);
            }
        });
    }

    /** Receives the platform's answer; public with a no-arg constructor, as fragments must be. */
    public static class RequestFragment extends Fragment {
        ObservableEmitter<Permission> mEmitter;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (mEmitter != null) {
                for (int i = 0; i < permissions.length; i++) {
                    boolean granted = i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED;
                    mEmitter.onNext(new Permission(permissions[i], granted, !granted
                            && ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permissions[i])));
                }
                mEmitter.onComplete();
            }
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
