// Stand-in for ImageSelector's picture list screen (com.yuyh.library.imgsel.ui): the gallery is a device, so the screen closes without a choice.
package com.yuyh.library.imgsel.ui;

import android.app.Activity;
import android.os.Bundle;

public class ISListActivity extends Activity {
    /** 返回结果的key：选中的图片路径 */
    public static final String INTENT_RESULT = "result";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
