/*
 * Opens the system camera as soon as it is created, and goes on to ListAnimationActivity only when
 * the camera returns RESULT_OK.
 */
package com.elriFen.womboai.ui;

import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.appcompat.app.AppCompatActivity;

public class CameraActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) startActivity(new Intent(this, ListAnimationActivity.class));
        // Finishes on every result, so Back never returns to this empty screen.
        finish();
    }
}
