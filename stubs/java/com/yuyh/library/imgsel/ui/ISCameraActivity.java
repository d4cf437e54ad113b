// Stand-in for ImageSelector's camera screen (com.yuyh.library.imgsel.ui): the camera is a device, so the screen closes without a picture.
package com.yuyh.library.imgsel.ui;

import android.app.Activity;
import android.os.Bundle;

public class ISCameraActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
