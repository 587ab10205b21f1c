/*
 * Puts the saved grid into the flSaved container and opens VideoViewActivity from the recent
 * status button. Storage access is checked on every create. A grant arrives through the permission
 * callback and is announced by posting this activity on the default EventBus for subscribers to
 * act on; when access is already held, nothing is posted.
 */
package com.cyrerio.statusstorysaver.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.cyrerio.statusstorysaver.R;
import com.cyrerio.statusstorysaver.ui.fragments.SavedFragment;

import org.greenrobot.eventbus.EventBus;

/**
 * The launcher: the saved grid and a button to the recent statuses. It asks for read access to
 * external storage and, once granted, posts itself on the default EventBus for the fragments.
 */
public class MainActivity extends FragmentActivity {

    /**
     * Request code that onRequestPermissionsResult matches to pick out this request's answer.
     */
    private static final int STORAGE_REQUEST = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // On re-creation the fragment manager restores the existing SavedFragment, so adding one
        // again would stack a second grid.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.flSaved, SavedFragment.newInstance()).commit();
        }
        findViewById(R.id.btnRecentStatus).setOnClickListener(view -> startActivity(new Intent(this, VideoViewActivity.class)));
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, STORAGE_REQUEST);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An interrupted request delivers empty arrays, hence the length check before reading the
        // first result.
        if (requestCode == STORAGE_REQUEST && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            EventBus.getDefault().post(this);
        }
    }
}
