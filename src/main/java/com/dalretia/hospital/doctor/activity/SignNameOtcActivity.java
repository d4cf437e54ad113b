/*
 * Collects a handwritten signature on a DoodleView and passes it on when the submit button is
 * tapped. A callback from the view marks that something was drawn, restart clears both the flag
 * and the drawing, and submit saves the bitmap to a file path only when the flag is set. With a
 * non-empty type extra the path is stored in IntentConfig.signName and the screen closes.
 * Otherwise the file is uploaded with the user id, and the screen closes on any outcome.
 */
package com.dalretia.hospital.doctor.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.base.BaseActivity;
import com.dalretia.hospital.doctor.callback.CallBackSignName;
import com.dalretia.hospital.doctor.common.IntentConfig;
import com.dalretia.hospital.doctor.myview.DoodleView;
import com.dalretia.hospital.doctor.net.Http;
import com.dalretia.hospital.doctor.utils.SPUtil;
import com.dalretia.hospital.doctor.utils.ToastUtils;
import com.squareup.okhttp.Request;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class SignNameOtcActivity extends BaseActivity {

  @BindView(R.id.iv_back)
  ImageView ivBack;
  @BindView(R.id.title_tv)
  TextView titleTv;
  @BindView(R.id.doodle_sign)
  DoodleView doodleSign;
  @BindView(R.id.tv_restart)
  TextView tvRestart;
  @BindView(R.id.tv_submit)
  TextView tvSubmit;

  private String type;
  /**
   * Becomes true once the doodle view invokes its callback and returns to false only on restart;
   * submit is refused while it is false.
   */
  private boolean isSignName = false;

  @Override public void createView(View view, Bundle savedInstanceState) {
    titleTv.setText("电子签名");
    type = getIntent().getStringExtra("type");
    doodleSign.setSignName(new CallBackSignName() {
      @Override public void isSignName(boolean hasSign) {
        isSignName = true;
      }
    });
  }

  @Override public int getLayoutId() {
    return R.layout.activity_sign_name;
  }

  @OnClick({ R.id.iv_back, R.id.tv_restart, R.id.tv_submit })
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_back:
        finish();
        break;
      case R.id.tv_restart:
        isSignName = false;
        doodleSign.reset();
        break;
      case R.id.tv_submit:
        if (isSignName) {
          upPic(doodleSign.saveBitmap(doodleSign));
        } else {
          ToastUtils.mytoast(this, "无有效签名");
        }
        break;
    }
  }

  private void upPic(String saveBitmap) {
    // A non-empty type extra means no upload happens here: the saved path is handed over through
    // the static IntentConfig.signName field instead.
    if (type != null && !type.isEmpty()) {
      IntentConfig.signName = saveBitmap;
      Log.e("tagaaa", "   " + saveBitmap);
      finish();
      return;
    }
    File file1 = new File(saveBitmap);
    Map<String, String> params = new HashMap<>();
    params.put("customerId", "" + SPUtil.getUserId());
    Map<String, File> filepart = new HashMap<>();
    filepart.put("imagePath", file1);
    // The screen closes on both failure and response without inspecting the returned body, so the
    // upload result is never shown to the user.
    Http.OKCallRequestUpCard(7, null, params, filepart, new Http.OKCallback() {
      @Override public void okFailure(Request request) {
        finish();
      }

      @Override public void okResponseBody(String json, int kind) {
        finish();
      }
    });
  }
}
