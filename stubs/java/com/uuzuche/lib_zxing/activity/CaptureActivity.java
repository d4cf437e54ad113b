// Stand-in for lib_zxing's scan screen (com.uuzuche.lib_zxing.activity): the camera is a device; the screen returns the text it was started with (CodeUtils.RESULT_STRING), else RESULT_CANCELED.
package com.uuzuche.lib_zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // There is no camera, so this returns the text it was started with.
        String text = getIntent().getStringExtra(CodeUtils.RESULT_STRING);
        if (TextUtils.isEmpty(text)) {
            setResult(RESULT_CANCELED);
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt(CodeUtils.RESULT_TYPE, CodeUtils.RESULT_SUCCESS);
            bundle.putString(CodeUtils.RESULT_STRING, text);
            setResult(RESULT_OK, new Intent().putExtras(bundle));
        }
        finish();
    }
}
