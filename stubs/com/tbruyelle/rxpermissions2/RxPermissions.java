// Stands in for RxPermissions (com.github.tbruyelle:rxpermissions, not served on Maven Central):
// a request answers true at once when the app holds every permission asked for, else opens the
// system's permission prompt for the fragment and answers when the user has: true if all granted.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class RxPermissions {
    private final Fragment fragment;
    private final ActivityResultLauncher<String[]> prompt;
    private PublishSubject<Boolean> answer;

    /** Made before the fragment is created past onCreate, as its result callbacks must be. */
    public RxPermissions(Fragment fragment) {
        this.fragment = fragment;
        prompt = fragment.registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), results -> {
            answer.onNext(!results.isEmpty() && !results.containsValue(false));
            answer.onComplete();
        });
    }

    public Observable<Boolean> request(String... permissions) {
        return Observable.defer(() -> {
            // With no permissions the loop is skipped and true comes at once, unlike
            // RxPermissions, which throws for an empty request.
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(fragment.requireContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                    answer = PublishSubject.create();
                    prompt.launch(permissions);
                    return answer;
                }
            }
            return Observable.just(true);
        });
    }
}
