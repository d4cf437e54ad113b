/*
 * Lets a doctor send one message to many patients over the NIM SDK: text, an image, a recorded
 * voice clip, or a video. Each recipient gets its own P2P message. Once every send has succeeded,
 * one HTTP call goes to the server with the joined recipient ids and a short summary, and the
 * activity finishes. The recipients come from one of two places. If the "type" extra is
 * "manypeople", the list comes from DoctorData.selectRecent. Otherwise a filter dialog (category,
 * sex, tag) loads patients from the server into ids. The chosen message type lives in select, and
 * each type keeps its own state: tu/tuPath for images, restart/voicePath for voice,
 * upload/videoPath for video.
 */
package com.dalretia.hospital.doctor.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.base.BaseActivity;
import com.dalretia.hospital.doctor.base.DoctorApplication;
import com.dalretia.hospital.doctor.bean.AllTagsBean;
import com.dalretia.hospital.doctor.bean.GetBean;
import com.dalretia.hospital.doctor.common.DataCommon;
import com.dalretia.hospital.doctor.common.DoctorData;
import com.dalretia.hospital.doctor.common.IntentConfig;
import com.dalretia.hospital.doctor.myview.FlowLayout;
import com.dalretia.hospital.doctor.net.GsonRequest;
import com.dalretia.hospital.doctor.net.HttpListManager;
import com.dalretia.hospital.doctor.net.HttpUtils;
import com.dalretia.hospital.doctor.utils.AppHelper;
import com.dalretia.hospital.doctor.utils.SPUtil;
import com.dalretia.hospital.doctor.utils.ToastUtils;
import com.dalretia.hospital.doctor.utils.Uiutils;
import com.netease.nim.uikit.business.session.activity.CaptureVideoActivity;
import com.netease.nim.uikit.business.session.helper.SendImageHelper;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.media.picker.PickImageHelper;
import com.netease.nim.uikit.common.media.picker.activity.PickImageActivity;
import com.netease.nim.uikit.common.media.picker.activity.PreviewImageFromCameraActivity;
import com.netease.nim.uikit.common.ui.dialog.CustomAlertDialog;
import com.netease.nim.uikit.common.util.file.AttachmentStore;
import com.netease.nim.uikit.common.util.file.FileUtil;
import com.netease.nim.uikit.common.util.media.ImageUtil;
import com.netease.nim.uikit.common.util.storage.StorageType;
import com.netease.nim.uikit.common.util.storage.StorageUtil;
import com.netease.nim.uikit.common.util.string.MD5;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.media.player.AudioPlayer;
import com.netease.nimlib.sdk.media.player.OnPlayListener;
import com.netease.nimlib.sdk.media.record.AudioRecorder;
import com.netease.nimlib.sdk.media.record.IAudioRecordCallback;
import com.netease.nimlib.sdk.media.record.RecordType;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own audio-record callback. Of the recorder's callbacks, only onRecordSuccess does
 * any work here; it stores the clip and builds the player used for previewing it.
 */
public class QunfaActivity extends BaseActivity implements IAudioRecordCallback {

    /**
     * Receives a copy of a chosen video and the MD5 of its content. It is called through the
     * listener field only when that field is non-null.
     */
    public interface VideoMessageHelperListener {
        public void onVideoPicked(File videoFile, String md5);
    }

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.title_tv)
    TextView title_tv;
    @BindView(R.id.tv_right)
    TextView tv_right;

    /**
     * Row shown once a recording completes and hidden again when the doctor re-records.
     */
    @BindView(R.id.ll_btn) // 录制语音
    LinearLayout ll_btn;

    /**
     * Shows the recipient count or selection state. The send handler refuses to send while this
     * text reads 请选择.
     */
    @BindView(R.id.tv_huanzhe_all)
    TextView tv_huanzhe_all;
    @BindView(R.id.et_text)
    EditText et_text;
    @BindView(R.id.iv_zi) // 文字
    ImageView iv_zi;
    @BindView(R.id.iv_tu) // 图片
    ImageView iv_tu;
    @BindView(R.id.iv_voice) // 语音
    ImageView iv_voice;
    @BindView(R.id.iv_img) // 视频
    ImageView iv_img;

    @BindView(R.id.iv_tu2)
    ImageView iv_tu2; // 选择图片
    @BindView(R.id.tv_voice_text)
    TextView tv_voice_text;
    @BindView(R.id.iv_voice3)
    ImageView voice; // 录制语音
    @BindView(R.id.iv_video)
    ImageView video; // 录制视频

    @BindView(R.id.fl_text)
    FrameLayout fl_text; // 选择文字
    @BindView(R.id.rl_tu)
    RelativeLayout rl_tu; // 选择图片
    @BindView(R.id.rl_voice2)
    RelativeLayout rl_voice2; // 选择语音
    @BindView(R.id.fl_video)
    RelativeLayout fl_video; // 选择视频

    @BindView(R.id.tv_voice)
    TextView tv_voice;// 录制语音
    @BindView(R.id.tv_shiting)
    TextView tv_shiting;// 试听语音
    @BindView(R.id.tv_again)
    TextView tv_again;// 重新拍摄
    @BindView(R.id.tv_again2)
    TextView tv_again2;// 选择图片-重新选择
    @BindView(R.id.rl_huanzhe_all)
    RelativeLayout rl_huanzhe_all;// 全部患者

    /**
     * The four type indicators, in the same order as the values of select (text, image, voice,
     * video), so initSeleck can highlight one by index.
     */
    private ImageView[] all;// 类型
    /**
     * Tells which image field the send button uses: 1 means tuPath1 (a photo kept after preview),
     * 2 means tuPath2 (picked from local storage), and 0 means nothing has been chosen.
     */
    private int tu = 0;// 选择图片
    private boolean face = false;
    /**
     * NIM account ids of the recipients. Every send loop walks this list and strips the first five
     * characters of each id to build the server-side receiver string.
     */
    private List<String> ids = new ArrayList<>();
    private int select = 0;// 群发方式： 0-文字，1-图片，2-语音，3-视频
    /**
     * tuPath1 is set by the camera-and-preview path and tuPath2 by the local picker. Only the one
     * named by tu is sent.
     */
    private File tuPath1, tuPath2;// 图片路径
    private String voicePath;// 语音路径
    /**
     * videoFilePath is where the camera is asked to write. videoPath1 holds the captured file and
     * videoPath2 the original path of a gallery pick; upload picks between them.
     */
    private String videoFilePath, videoPath1, videoPath2;// 视频路径
    /**
     * These values must match the literal cases 1 and 2 in onActivityResult, which route camera
     * and gallery results.
     */
    private int captureRequestCode = 1, localRequestCode = 2;
    private int upload = 0;// 是否选择视频：0-未,1-拍的,2-相册
    private int restart = 0;// 录制语音：0-未开始,1-录制中,2-录制完成,3-开始播放
    private Dialog dialogCode;// 标注dialog
    private OptionsPickerView optionsPickerView;// 标签/性别/分类标注

    public static final String JPG = ".jpg";
    public static final String MIME_JPEG = "image/jpeg";
    /**
     * Twelve dp converted to pixels. It is used as horizontal spacing and padding in the filter
     * dialog, with half of it as vertical spacing.
     */
    private int spacing = Uiutils.dip2px(12);
    /**
     * Parallel lists filled by getAllTags. Index 0 is always the 全部 entry with id 0, and index i
     * of tagids belongs to the name at index i of tagnames.
     */
    private List<Integer> tagids;
    private List<String> tagnames;
    /**
     * Filter values kept across openings of the dialog, so the last choice is highlighted again;
     * all three are passed to getTagPatients on confirm. They start at 0, which matches the first
     * option of each group.
     */
    private int fenlei = 0;
    private int sex = 0;
    private int biaozhu = 0;
    /**
     * Name of the chosen tag. The dialog highlights a tag by comparing text with this value, not
     * by comparing ids.
     */
    private String tagname = "全部";
    private String type;

    private static final int PICK_IMAGE_COUNT = 9;// 多图选择，图片最大数
    private static final int PORTRAIT_IMAGE_WIDTH = 720;// 照片上限
    private File videoFile;
    /**
     * Created in createView and released in onDestroy. The record and re-record handlers call it
     * directly, so it must exist before those clicks.
     */
    protected AudioRecorder recorder;
    /**
     * Stays null until the first recording succeeds and is replaced after each new recording,
     * which is why every use checks for null.
     */
    protected AudioPlayer player;
    /**
     * Length reported by the recorder, passed unchanged into each audio message.
     */
    private long voiceLength;// 语音时长
    private VideoMessageHelperListener listener;

    @Override
    public int getLayoutId() {
        return R.layout.activity_qunfa;
    }

    @Override
    public void createView(View rootView, Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // Asks for audio and storage permissions up front. Nothing here waits for the answer.
        getPresimmions();
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("发送");
        tv_right.setTextColor(getResources().getColor(R.color.workself));
        all = new ImageView[]{iv_zi, iv_tu, iv_voice, iv_img};
        // Any value other than "manypeople", including a missing extra, selects the group-order
        // mode.
        type = getIntent().getStringExtra("type");
        if (type != null && type.equals("manypeople")) { // 回复多人
            title_tv.setText("回复多人");
            // 将 '分类' '标签' 修改为 '消息类型' '选择患者'
            TextView t1 = findViewById(R.id.t1);
            TextView t2 = findViewById(R.id.t2);
            t1.setText("消息类型");
            t2.setText("已选择患者");
            // 发送文字修改为 '请输入消息内容'
            et_text.setHint("请输入消息内容");
            // 填充value
            ids = DoctorData.selectRecent;
            tv_huanzhe_all.setText(ids.size() + "人");
            // 屏蔽选择标签选项
            rl_huanzhe_all.setEnabled(false);
        } else { // 群发图文
            title_tv.setText("群发医嘱");
            // Loads the tag names asynchronously. If the dialog is opened before they arrive, it
            // receives null lists and shows the no-tag view.
            getAllTags();
        }
        initAudioRecord();// 录音初始化
    }

    /**
     * Gives position the selected icon and every other indicator the unselected one. A position
     * outside 0..length-1 leaves all of them unselected.
     */
    public void initSeleck(ImageView[] all, int position) {
        for (int i = 0; i < all.length; i++) {
            if (i == position) {
                all[i].setImageResource(R.drawable.ic_select);
            } else {
                all[i].setImageResource(R.drawable.ic_noselect);
            }
        }
    }

    @OnClick({R.id.iv_back, R.id.ll_zi, R.id.ll_tu, R.id.ll_voice, R.id.ll_img, R.id.tv_right, R.id.rl_tu, R.id.tv_again, R.id.tv_again2, R.id.tv_shiting, R.id.iv_voice3, R.id.chongxin, R.id.rl_huanzhe_all, R.id.fl_video})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Stops any preview playback before the screen closes.
                if (player != null && player.isPlaying()) {
                    player.stop();
                }
                finish();
                break;
            case R.id.rl_huanzhe_all: // 选择患者
                showCodeDialog(tagnames, tagids);
                break;
            case R.id.tv_right: // 发送
                // Debounces repeated taps, so one press cannot start the whole batch twice.
                if (!AppHelper.isFastClick()) {
                    // The patient checks come before the content checks. For example, with a tag
                    // that has no patients, ids is empty and the doctor sees 当前标签暂无患者 even if
                    // content is ready.
                    if (this.tv_huanzhe_all.getText().toString().equals("请选择")) {
                        ToastUtils.mytoast(this, "请选择患者");
                    } else if (ids.size() == 0) {
                        ToastUtils.mytoast(this, "当前标签暂无患者");
                    } else {
                        if (select == 0) {// 文字
                            String text = et_text.getText().toString();
                            if (text == null || text.isEmpty()) {
                                ToastUtils.mytoast(this, "请输入医嘱内容");
                                return;
                            }
                            onTextMessageSendButtonPressed();
                        } else if (select == 1) {// 图片
                            if (tu == 1) {
                                onImgMessageSendButtonPressed(tuPath1);
                            } else if (tu == 2) {
                                onImgMessageSendButtonPressed(tuPath2);
                            } else {
                                ToastUtils.mytoast(this, "请选择图片");
                            }
                        } else if (select == 2) {// 语音
                            if (voicePath == null || voicePath.isEmpty()) {
                                ToastUtils.mytoast(this, "请录制语音内容");
                                return;
                            }
                            onVoiceMessageSendButtonPressed(voicePath);
                        } else if (select == 3) {// 视频
                            if (upload == 1) {
                                onVideoMessageSendButtonPressed(videoPath1);
                            } else if (upload == 2) {
                                onVideoMessageSendButtonPressed(videoPath2);
                            } else {
                                ToastUtils.mytoast(this, "请选择视频");
                            }
                        }
                        // Set after every dispatch that got past the patient checks, including the
                        // image and video branches that only showed a toast. The text and voice
                        // branches return before reaching it when their content is empty.
                        IntentConfig.manyPeople = 1;
                    }
                }
                break;

            case R.id.ll_zi: // 文字
                initSeleck(all, 0);
                fl_text.setVisibility(View.VISIBLE);
                rl_tu.setVisibility(View.GONE);
                rl_voice2.setVisibility(View.GONE);
                fl_video.setVisibility(View.GONE);
                select = 0;
                face = false;
                break;
            case R.id.ll_tu: // 图片
                initSeleck(all, 1);
                fl_text.setVisibility(View.GONE);
                rl_tu.setVisibility(View.VISIBLE);
                rl_voice2.setVisibility(View.GONE);
                fl_video.setVisibility(View.GONE);
                select = 1;
                face = false;
                break;
            case R.id.ll_voice: // 语音
                initSeleck(all, 2);
                fl_text.setVisibility(View.GONE);
                rl_tu.setVisibility(View.GONE);
                fl_video.setVisibility(View.GONE);
                rl_voice2.setVisibility(View.VISIBLE);
                select = 2;
                face = false;
                break;
            case R.id.ll_img: // 视频
                initSeleck(all, 3);
                fl_text.setVisibility(View.GONE);
                rl_tu.setVisibility(View.GONE);
                rl_voice2.setVisibility(View.GONE);
                fl_video.setVisibility(View.VISIBLE);
                select = 3;
                face = false;
                // Requests the camera permission when the video panel opens; 11003 is only a
                // request code. The panel is shown whether or not the permission is granted.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 11003);
                }
                break;


            case R.id.rl_tu: // 选择图片
                // Request code 4 brings the result back through onPickImageActivityResult. The
                // temp jpg path is where a camera shot will be written.
                showSelector(0, 4, false, tempFile());
                break;
            case R.id.fl_video: // 选择视频
            case R.id.tv_again: // 重新拍摄
                // 选择视频
                CustomAlertDialog dialog = new CustomAlertDialog(this);
                dialog.setTitle(getString(R.string.input_panel_video));
                dialog.addItem("拍摄视频", new CustomAlertDialog.onSeparateItemClickListener() {
                    @Override
                    public void onClick() {
                        chooseVideoFromCamera();
                    }
                });
                dialog.addItem("从相册中选择视频", new CustomAlertDialog.onSeparateItemClickListener() {
                    @Override
                    public void onClick() {
                        chooseVideoFromLocal();
                    }
                });
                dialog.show();
                break;
            case R.id.tv_again2:
                showSelector(0, 4, false, tempFile());
                break;

            case R.id.tv_shiting:
                // The listen button only toggles between 2 (recorded) and 3 (playing). In state 0
                // or 1 a tap does nothing.
                if (restart == 2) {
                    voice.setImageResource(R.drawable.iv_voice3);
                    tv_shiting.setText("停止");
                    if (player != null) {
                        player.start(AudioManager.STREAM_MUSIC);
                    }
                    restart = 3;
                } else if (restart == 3) {
                    voice.setImageResource(R.drawable.iv_voice2);
                    tv_shiting.setText("试听");
                    if (player != null) {
                        player.stop();
                    }
                    tv_voice.setText("播放完成");
                    restart = 2;
                }
                break;
            case R.id.iv_voice3:
                // Cycles 0 → start recording → 1 → complete → 2 → play → 3 → stop → 2. voicePath
                // and player are filled later by onRecordSuccess, not at the moment state becomes
                // 2.
                if (restart == 0) {
                    onStartAudioRecord();
                    tv_voice.setText("录制中");
                    tv_voice_text.setVisibility(View.VISIBLE);
                    restart = 1;
                } else if (restart == 1) {
                    voice.setImageResource(R.drawable.iv_voice2);
                    tv_voice.setText("录制完成");
                    // false keeps the recording, which leads to onRecordSuccess delivering the
                    // file.
                    recorder.completeRecord(false);
                    ll_btn.setVisibility(View.VISIBLE);
                    tv_voice_text.setVisibility(View.GONE);
                    restart = 2;
                } else if (restart == 2) {
                    voice.setImageResource(R.drawable.iv_voice3);
                    tv_voice.setText("开始播放");
                    if (player != null) {
                        player.start(AudioManager.STREAM_MUSIC);
                    }
                    tv_voice_text.setVisibility(View.GONE);
                    restart = 3;
                } else if (restart == 3) {
                    voice.setImageResource(R.drawable.iv_voice2);
                    if (player != null) {
                        player.stop();
                    }
                    tv_voice.setText("播放完成");
                    tv_voice_text.setVisibility(View.GONE);
                    tv_shiting.setText("试听");
                    restart = 2;
                }
                break;
            case R.id.chongxin: // 重新录制
                ll_btn.setVisibility(View.GONE);
                // true discards the recording in progress. voicePath is cleared, so sending stays
                // blocked until a new clip is recorded.
                recorder.completeRecord(true);
                if (player != null) {
                    player.stop();
                }
                voicePath = null;
                voice.setImageResource(R.drawable.iv_voice);
                ll_btn.setVisibility(View.GONE);
                tv_voice.setText("点击录制");
                restart = 0;
                break;
        }
    }

    /**
     * 发送文本单人消息
     */
    private void onTextMessageSendButtonPressed() {
        // 获取字符数据
        String contentString = et_text.getText().toString();
        // 构造自定义消息-文本
        SessionTypeEnum sessionType = SessionTypeEnum.P2P;
        // total is captured before the loop. The batch counts as done only when the number of
        // successes equals the number of recipients.
        final int total = ids.size();
        // A one-element array, because the anonymous callbacks can only capture effectively final
        // locals and still need to increment the count.
        final int[] sent = new int[1];// 成功数
        StringBuilder receiver = new StringBuilder();// 患者id
        if (ids.size() > 0) {
            // Builds a comma-joined receiver list with no trailing comma. For example, ids
            // ["abcde11","abcde12"] become "11,12".
            for (int i = 0; i < ids.size(); i++) {
                // 末位不加','
                if (i == ids.size() - 1) {
                    // substring(5) assumes every id has at least five characters; a shorter one
                    // would throw StringIndexOutOfBoundsException.
                    receiver.append(ids.get(i).substring(5));
                } else {
                    receiver.append(ids.get(i).substring(5) + ",");
                }
                IMMessage textMessage = MessageBuilder.createTextMessage(ids.get(i), sessionType, contentString);
                // 发送
                NIMClient.getService(MsgService.class).sendMessage(textMessage, false).setCallback(new RequestCallback<Void>() {
                    @Override
                    public void onSuccess(Void param) {//发送成功后回调
                        // When the last success arrives, initData is called once with the receiver
                        // list and the sender nickname of that last message.
                        sent[0]++;
                        if (sent[0] == total) {
                            // 调用服务号，发送医嘱
                            initData(QunfaActivity.this, receiver.toString(), textMessage.getFromNick(), contentString);
                        }
                    }

                    @Override
                    public void onFailed(int code) {//发送失败后回调
                        // A failure does not advance the counter. Once any recipient fails, sent
                        // never reaches total, initData is never called, and the activity stays
                        // open.
                        ToastUtils.mytoast(QunfaActivity.this, "发送失败" + code);
                    }

                    @Override
                    public void onException(Throwable exception) {//发送消息出现异常时回调
                        ToastUtils.mytoast(QunfaActivity.this, "发送失败");
                    }
                });
            }
        }
    }

    /**
     * 发送图片单人消息
     */
    private void onImgMessageSendButtonPressed(File file) {
        // tu can be 1 or 2 while its path field is still null, for example when the preview
        // callback returned early, so the file is checked here again.
        if (file == null) {
            ToastUtils.mytoast(this, "请选择图片");
        } else {
            // 构造自定义消息-图片
            SessionTypeEnum sessionType = SessionTypeEnum.P2P;
            final int total = ids.size();
            final int[] sent = new int[1];// 成功数
            StringBuilder receiver = new StringBuilder();// 患者id
            if (ids.size() > 0) {
                for (int i = 0; i < ids.size(); i++) {
                    // 末位不加','
                    if (i == ids.size() - 1) {
                        receiver.append(ids.get(i).substring(5));
                    } else {
                        receiver.append(ids.get(i).substring(5) + ",");
                    }
                    // The same image file is attached to every recipient's message.
                    IMMessage message = MessageBuilder.createImageMessage(ids.get(i), sessionType, file, file.getName());
                    NIMClient.getService(MsgService.class).sendMessage(message, false).setCallback(new RequestCallback<Void>() {
                        @Override
                        public void onSuccess(Void param) {//发送成功后回调
                            // Same completion rule as the text send, with a fixed summary string
                            // in place of the message text.
                            sent[0]++;
                            if (sent[0] == total) {
                                // 调用服务号，发送医嘱
                                initData(QunfaActivity.this, receiver.toString(), message.getFromNick(), "发来一张图片消息");
                            }
                        }

                        @Override
                        public void onFailed(int code) {//发送失败后回调
                            ToastUtils.mytoast(QunfaActivity.this, "发送失败" + code);
                        }

                        @Override
                        public void onException(Throwable exception) {//发送消息出现异常时回调
                            ToastUtils.mytoast(QunfaActivity.this, "发送失败");
                        }
                    });
                }
            }
        }
    }

    /**
     * 发送语音单人消息
     */
    private void onVoiceMessageSendButtonPressed(String audioPath) {
        // 构造自定义消息-语音
        SessionTypeEnum sessionType = SessionTypeEnum.P2P;
        // The path comes from onRecordSuccess; the send handler has already rejected a null or
        // empty path.
        File file = new File(audioPath);
        final int total = ids.size();
        final int[] sent = new int[1];// 成功数
        StringBuilder receiver = new StringBuilder();// 患者id
        if (ids.size() > 0) {
            for (int i = 0; i < ids.size(); i++) {
                // 末位不加','
                if (i == ids.size() - 1) {
                    receiver.append(ids.get(i).substring(5));
                } else {
                    receiver.append(ids.get(i).substring(5) + ",");
                }
                // voiceLength goes with every message unchanged; it is not re-measured from the
                // file.
                IMMessage audioMessage = MessageBuilder.createAudioMessage(ids.get(i), sessionType, file, voiceLength);
                // 发送
                NIMClient.getService(MsgService.class).sendMessage(audioMessage, false).setCallback(new RequestCallback<Void>() {
                    @Override
                    public void onSuccess(Void param) {//发送成功后回调
                        // Same counting rule as the other sends: the server call happens only
                        // after every recipient succeeds.
                        sent[0]++;
                        if (sent[0] == total) {
                            // 调用服务号，发送医嘱
                            initData(QunfaActivity.this, receiver.toString(), audioMessage.getFromNick(), "发来一条语音消息");
                        }
                    }

                    @Override
                    public void onFailed(int code) {//发送失败后回调
                        ToastUtils.mytoast(QunfaActivity.this, "发送失败" + code);
                    }

                    @Override
                    public void onException(Throwable exception) {//发送消息出现异常时回调
                        ToastUtils.mytoast(QunfaActivity.this, "发送失败");
                    }
                });
            }
        }
    }

    /**
     * 发送视频单人消息
     */
    private void onVideoMessageSendButtonPressed(String videoPath) {
        // 判断是否选择视频
        if (videoPath == null || videoPath.isEmpty()) {
            // Reached when upload is set but its path is still null. For example, a gallery pick
            // that returned no data leaves upload at 2 and videoPath2 null.
            ToastUtils.mytoast(this, "请选择视频");
        } else {
            SessionTypeEnum sessionType = SessionTypeEnum.P2P;
            File file = new File(videoPath);
            // 视频时长，宽度，高度
            MediaPlayer mp = null;
            try {
                // MediaPlayer.create returns null when it cannot open the file. Exceptions are
                // also caught, so mp may be null below.
                mp = MediaPlayer.create(this, Uri.fromFile(file));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Without a player, duration, width and height are all sent as 0 rather than aborting
            // the send.
            long duration = mp == null ? 0 : mp.getDuration();
            int height = mp == null ? 0 : mp.getVideoHeight();
            int width = mp == null ? 0 : mp.getVideoWidth();
            final int total = ids.size();
            final int[] sent = new int[1];// 成功数
            StringBuilder receiver = new StringBuilder();// 患者id
            // A zero-length file skips the whole loop without a toast, so nothing is sent and the
            // screen stays open.
            if (ids.size() > 0 && file.length() > 0) {
                for (int i = 0; i < ids.size(); i++) {
                    // 末位不加','
                    if (i == ids.size() - 1) {
                        receiver.append(ids.get(i).substring(5));
                    } else {
                        receiver.append(ids.get(i).substring(5) + ",");
                    }
                    IMMessage message = MessageBuilder.createVideoMessage(ids.get(i), sessionType, file, duration, width, height, null);
                    NIMClient.getService(MsgService.class).sendMessage(message, false).setCallback(new RequestCallback<Void>() {
                        @Override
                        public void onSuccess(Void param) {//发送成功后回调
                            // Same completion rule; initData's toast later checks this summary for
                            // 视频 to choose its wording.
                            sent[0]++;
                            if (sent[0] == total) {
                                // 调用服务号，发送医嘱
                                initData(QunfaActivity.this, receiver.toString(), message.getFromNick(), "发来一段视频消息");
                            }
                        }

                        @Override
                        public void onFailed(int code) {//发送失败后回调
                            ToastUtils.mytoast(QunfaActivity.this, "发送失败" + code);
                        }

                        @Override
                        public void onException(Throwable exception) {//发送消息出现异常时回调
                            ToastUtils.mytoast(QunfaActivity.this, "发送失败");
                        }
                    });
                }
            }
        }
    }

    private void initAudioRecord() {
        // AAC recording with a cap of 120 given to the recorder. This activity receives the
        // callbacks; on reaching the cap, onRecordReachedMaxTime runs, and it does nothing here.
        recorder = new AudioRecorder(this, RecordType.AAC, 120, this);
    }

    private void onStartAudioRecord() {
        recorder.startRecord();
    }

    @Override
    public void onRecordReady() {
    }

    @Override
    public void onRecordStart(File audioFile, RecordType recordType) {

    }

    @Override
    public void onRecordSuccess(File audioFile, long audioLength, RecordType recordType) {
        voicePath = audioFile.getPath();
        voiceLength = audioLength;
        // 播放监听
        player = new AudioPlayer(this, audioFile.getPath(), new OnPlayListener() {


            @Override
            public void onPrepared() {

            }

            @Override
            public void onCompletion() {
                // When playback ends the UI returns to the recorded state (2), so the next tap on
                // the voice icon plays the clip again.
                voice.setImageResource(R.drawable.iv_voice2);
                tv_shiting.setText("试听");
                tv_voice.setText("播放完成");
                restart = 2;
            }

            @Override
            public void onInterrupt() {

            }

            @Override
            public void onError(String s) {

            }

            @Override
            public void onPlaying(long l) {
                tv_shiting.setText("停止");
                // l / 1000 treats the position as milliseconds and gives whole seconds. For
                // example, 75400 gives 75, shown as 01:15.
                tv_voice.setText("播放中" + secToTime(Integer.valueOf(String.valueOf(l / 1000))));
            }
        });
    }

    @Override
    public void onRecordFail() {

    }

    @Override
    public void onRecordCancel() {

    }

    @Override
    public void onRecordReachedMaxTime(int i) {

    }

    /**
     * 选择视频-拍摄视频
     */
    protected void chooseVideoFromCamera() {
        // Returns silently when storage is short; the helper is called with true as its last
        // argument.
        if (!StorageUtil.hasEnoughSpaceForWrite(this, StorageType.TYPE_VIDEO, true)) {
            return;
        }
        // A random UUID name in temp storage. It is remembered in videoFile so
        // onCaptureVideoResult can find the result even without return data.
        videoFilePath = StorageUtil.getWritePath(this, StringUtil.get36UUID() + ".mp4", StorageType.TYPE_TEMP);
        videoFile = new File(videoFilePath);
        // Sends the result back with request code 1.
        CaptureVideoActivity.start(this, videoFilePath, captureRequestCode);
    }

    /**
     * 选择视频-相册中选择视频
     */
    protected void chooseVideoFromLocal() {
        // API 19 is KitKat. From there the picker uses ACTION_PICK on the video media store; older
        // systems use ACTION_GET_CONTENT with a video MIME type.
        if (Build.VERSION.SDK_INT >= 19) {
            chooseVideoFromLocalKitKat();
        } else {
            chooseVideoFromLocalBeforeKitKat();
        }

    }

    /**
     * 相册中选择视频
     */
    protected void chooseVideoFromLocalKitKat() {
        // EXTRA_LOCAL_ONLY asks for files already on the device. A missing gallery app shows a
        // toast, and a SecurityException is swallowed.
        Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
        try {
            startActivityForResult(intent, localRequestCode);
        } catch (ActivityNotFoundException e) {
            ToastHelper.showToast(this, R.string.gallery_invalid);
        } catch (SecurityException e) {
        }
    }

    protected void chooseVideoFromLocalBeforeKitKat() {
        // The same request code as the KitKat path, so both are handled by onGetLocalVideoResult.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("video/*");
        intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
        try {
            startActivityForResult(intent, localRequestCode);
        } catch (ActivityNotFoundException e) {
            ToastHelper.showToast(this, R.string.gallery_invalid);
        }
    }

    /**
     * 选择视频 - 相册中选择视频 返回信息
     */
    public void onGetLocalVideoResult(Intent data) {
        // upload switches to the gallery source before any check. If the pick fails, the send
        // button will then report 请选择视频 because videoPath2 is unset.
        upload = 2;
        if (data == null) {
            return;
        }
        // Converts the returned URI to a file path. A null path or a failed check leaves
        // videoPath2 as it was, which keeps any earlier pick.
        String videoPath = filePathFromIntent(data);
        if (StringUtil.isEmpty(videoPath) || !checkVideoFile(videoPath)) {
            return;
        }
        videoPath2 = videoPath;
        loadCover(video, videoPath, this);
        tv_again.setVisibility(View.VISIBLE);
        // Copies the video into video storage under its content MD5 plus the original extension,
        // so the same clip always maps to one name. The copy only goes to the listener; sending
        // uses the original path.
        String md5 = MD5.getStreamMD5(videoPath);
        String dstPath = StorageUtil.getWritePath(md5 + "." + FileUtil.getExtensionName(videoPath), StorageType.TYPE_VIDEO);
        // AttachmentStore.copy returns -1 on failure, in which case an error toast is shown.
        long ret = AttachmentStore.copy(videoPath, dstPath);
        if (ret != -1) {
            if (listener != null) {
                listener.onVideoPicked(new File(dstPath), md5);
            }
        } else {
            ToastHelper.showToast(this, R.string.video_exception);
        }
    }

    /**
     * 选择视频 - 拍摄的视频返回信息
     */
    public void onCaptureVideoResult(Intent data) {
        // upload switches to the camera source first, even if no video was actually recorded.
        upload = 1;
        // When the expected file is missing, the path is read from the EXTRA_DATA_FILE_NAME extra
        // instead.
        if (!(videoFile != null && videoFile.exists()) && data != null) {
            // videoFile不存在时从data中取出
            String filePath = data.getStringExtra("EXTRA_DATA_FILE_NAME");
            if (filePath != null || !TextUtils.isEmpty(filePath)) {
                videoFile = new File(filePath);
            }
        }
        if (videoFile != null && videoFile.exists()) {
            // A zero-length file means the camera produced nothing, so it is deleted and
            // videoPath1 keeps its earlier value.
            if (videoFile.length() <= 0) { // 没拍摄
                videoFile.delete();
                return;
            }
            String videoPath = videoFile.getPath();
            String md5 = MD5.getStreamMD5(videoPath);
            // Only the destination name is derived here. Nothing is copied to dstPath before it is
            // handed to the listener.
            String dstPath = StorageUtil.getWritePath(md5 + ".mp4", StorageType.TYPE_VIDEO);
            videoPath1 = videoPath;
            loadCover(video, videoPath, this);
            tv_again.setVisibility(View.VISIBLE);
            if (listener != null) {
                listener.onVideoPicked(new File(dstPath), md5);
            }
        }
    }

    private String filePathFromIntent(Intent data) {
        // Resolves a content URI by reading the media DATA column. If the resolver returns no
        // cursor, the raw URI path is used.
        Uri uri = data.getData();
        try {
            String[] pro = {MediaStore.Images.Media.DATA};
            // Queries every column and then looks up DATA by name. If the column is absent,
            // getColumnIndex gives -1, getString throws, and the catch returns null.
            Cursor actualimagecursor = this.getContentResolver().query(uri, null, null, null, null);
            if (actualimagecursor == null) {
                return uri.getPath();
            } else {
                int actual_image_column_index = actualimagecursor.getColumnIndex(pro[0]);
                actualimagecursor.moveToFirst();
                return actualimagecursor.getString(actual_image_column_index);
            }
        } catch (Exception e) {
            // 不能从返回data中解析绝对路径
            return null;
        }
    }

    /**
     * Accepts a file only if it exists, is at most 20 × 1024 × 1024 = 20,971,520 bytes, and
     * StorageUtil.isInvalidVideoFile returns true. Each rejection except a missing file shows its
     * own toast.
     */
    private boolean checkVideoFile(String path) {
        if (!AttachmentStore.isFileExist(path)) {
            return false;
        }
        final long length = new File(path).length();
        // A 25 MB file is rejected here with the size toast, and checkVideoFile returns false.
        if (length > 20 * 1024 * 1024) {
            ToastHelper.showToast(this, R.string.im_choose_video_file_size_too_large);
            return false;
        }
        if (!StorageUtil.isInvalidVideoFile(path)) {
            ToastHelper.showToast(this, R.string.im_choose_video);
            return false;
        }

        return true;
    }

    /**
     * Shows a frame of the video, chosen by MediaMetadataRetriever, as a cover in the given view.
     * setDataSource throws on a path it cannot open.
     */
    public static void loadCover(final ImageView imageView, final String imagePath, final Context context) {
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        mmr.setDataSource(imagePath);
        Bitmap objectBitmap = mmr.getFrameAtTime();
        imageView.setImageBitmap(objectBitmap);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                onCaptureVideoResult(data);
                break;
            case 2:
                onGetLocalVideoResult(data);
                break;
            case 4: // 图片
                onPickImageActivityResult(requestCode, data);
                break;
            case 6:
                onPreviewImageActivityResult(requestCode, data);
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the recorder. The player is not touched here, but the back button stops it
        // before finishing.
        super.onDestroy();
        if (recorder != null) {
            recorder.destroyAudioRecorder();
        }
    }

    /**
     * Fetches this doctor's tags and rebuilds the parallel name and id lists. A non-zero errcode
     * leaves both lists as they were, possibly null; Volley errors go to checkError.
     */
    public void getAllTags() {
        String url = HttpUtils.HTTPS_URL + HttpListManager.AllBiaozhuUrl + "?doctorId=" + SPUtil.getDId();
        GsonRequest<AllTagsBean> requests = new GsonRequest<>(Request.Method.GET, url, AllTagsBean.class, null, new Response.Listener<AllTagsBean>() {
            @Override
            public void onResponse(AllTagsBean bean) {
                if (bean != null && bean.getErrcode() == 0) {
                    List<AllTagsBean.ResultBean> list = bean.getResult();
                    tagnames = new ArrayList<>();
                    tagids = new ArrayList<>();
                    // The synthetic 全部 entry with id 0 is always put first, so index 0 of the
                    // dialog is the no-tag filter.
                    tagnames.add("全部");
                    tagids.add(0);
                    if (list != null) {
                        for (int i = 0; i < list.size(); i++) {
                            tagnames.add(list.get(i).getTagName());
                            tagids.add(list.get(i).getTagId());
                        }
                    } else {
                        // Only a null result list sets this label. An empty list leaves the label
                        // alone but still yields lists holding just 全部.
                        tv_huanzhe_all.setText("暂无标签患者");
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                checkError(error);
            }
        });
        mQueue.add(requests);
    }

    /**
     * 选择标签查看患者信息
     *
     * @param tags 标签
     * @param gend 性别
     * @param cls  分类
     */
    private void getTagPatients(int tags, int gend, int cls) {
        String url = HttpUtils.HTTPS_URL + HttpListManager.GetTagPatientsUrl + "?doctorId=" + SPUtil.getDId() + "&tagId=" + tags + "&sex=" + gend + "&type=" + cls;
        GsonRequest<AllTagsBean> requests = new GsonRequest<>(Request.Method.GET, url, AllTagsBean.class, null, new Response.Listener<AllTagsBean>() {
            @Override
            public void onResponse(AllTagsBean bean) {
                if (bean != null && bean.getErrcode() == 0) {
                    if (bean.getResult() != null) {
                        if (bean.getResult().size() == 0) {
                            ToastUtils.mytoast(QunfaActivity.this, "没有符合条件的患者");
                            tv_huanzhe_all.setText("已选择(0)");
                        } else if (bean.getResult() != null && bean.getResult().size() > 0) {
                            // The label shows the raw result size. Entries dropped below (null or
                            // with cId ≤ 0) are still counted, so the label can be larger than
                            // ids.size().
                            tv_huanzhe_all.setText("已选择(" + bean.getResult().size() + ")");
                        }
                        // Clears the previous recipients before refilling, so the list holds only
                        // the latest query. A null result falls to the else branch and leaves ids
                        // untouched.
                        ids.clear();
                        if (bean.getResult() != null && bean.getResult().size() > 0)
                            for (int i = 0; i < bean.getResult().size(); i++) {
                                // Each account id is built as DataCommon.YunXin followed by the
                                // cId. The send loops later strip five characters from the front
                                // of that string.
                                if (bean.getResult().get(i) != null && bean.getResult().get(i).getCId() > 0) {
                                    ids.add(DataCommon.YunXin + bean.getResult().get(i).getCId());
                                }
                            }
                    } else {
                        tv_huanzhe_all.setText("已选择(0)");
                        ToastUtils.mytoast(QunfaActivity.this, "没有符合条件的患者");
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                checkError(error);
            }
        });
        mQueue.add(requests);
    }

    /**
     * 下拉框
     *
     * @param context
     * @param list
     * @param position
     */
    public void initFollowupMethod(Context context, List<String> list, List<Integer> integers, int position) {
        //条件选择器初始化
        optionsPickerView = new OptionsPickerView.Builder(context, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
            }
        }).setSubmitColor(DoctorApplication.getApplication().getResources().getColor(R.color.workself))//确定按钮文字颜色
                .setCancelColor(DoctorApplication.getApplication().getResources().getColor(R.color.workself))// 取消按钮文字颜色
                .setSelectOptions(position)//默认选中项
                .build();
        // Fills and shows the picker. The selection callback is empty, so choosing an option here
        // changes no field.
        optionsPickerView.setPicker(list);
        optionsPickerView.show();
    }

    /**
     * 选择标注dialog
     *
     * @param list
     */
    private void showCodeDialog(List<String> list, List<Integer> integers) {
        // Builds the filter dialog by hand: a category row, three sex buttons, and a tag row made
        // from the lists passed in. Taps write fenlei, sex and biaozhu at once; confirm turns them
        // into a patient query.
        View view1 = LayoutInflater.from(this).inflate(R.layout.alert_qunfa, null);
        dialogCode = new Dialog(this);
        Window window = dialogCode.getWindow();
        // A colour of 0 is fully transparent, so only the inflated layout's own background shows.
        window.setBackgroundDrawable(new ColorDrawable(0x0000));
        dialogCode.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogCode.setCanceledOnTouchOutside(false);
        // The dialog is shown before its content is set. The view is attached through
        // window.setContentView at the end, after all listeners are wired.
        dialogCode.show();

        LinearLayout rl_fenlei = view1.findViewById(R.id.rl_fenlei);// 分类布局
        TextView tv_sex1 = view1.findViewById(R.id.tv_sex1);
        TextView tv_sex2 = view1.findViewById(R.id.tv_sex2);
        TextView tv_sex3 = view1.findViewById(R.id.tv_sex3);
        TextView tv_noBiaozhu = view1.findViewById(R.id.tv_noBiaozhu);// 无标签患者
        LinearLayout rl_symptom = view1.findViewById(R.id.rl_symptom);// 标注症状布局

        TextView cancel = view1.findViewById(R.id.tv_cancel);// 取消
        TextView determine = view1.findViewById(R.id.tv_define);// 确定

        // 分类数据
        List<String> fenleiList = new ArrayList<>();
        // Only one label is added, while five category codes are listed. The loop runs over
        // labels, so only code 0 can be shown or chosen.
        fenleiList.add("全部患者");
        List<Integer> fenleiintegers = new ArrayList<>();
        fenleiintegers.add(0);
        fenleiintegers.add(1);
        fenleiintegers.add(2);
        fenleiintegers.add(3);
        fenleiintegers.add(4);

        // 分类列表：动态创建布局
        final ArrayList<TextView> fenleiViews = new ArrayList<>();
        // The chips are laid out in a wrapping FlowLayout. Child index i matches fenleiViews index
        // i and fenleiintegers index i, because all three are filled in the same loop.
        FlowLayout container = new FlowLayout(Uiutils.getContext());
        container.setVerticalSpacing(spacing / 2);
        container.setHorizontalSpacing(spacing);
        container.setPadding(spacing, spacing, spacing, spacing);
        if (fenleiList.size() > 0) {
            for (int i = 0; i < fenleiList.size(); i++) {
                final String string = fenleiList.get(i);
                final TextView item = (TextView) View.inflate(QunfaActivity.this, R.layout.item_diagnosis, null);
                TextView diagnosis = item.findViewById(R.id.tv_diagnosis);
                // Highlights the chip whose code equals the stored fenlei, so reopening the dialog
                // shows the previous choice.
                if (fenleiintegers.get(i) == fenlei) {
                    diagnosis.setTextColor(getResources().getColor(R.color.white));
                    diagnosis.setBackgroundResource(R.drawable.corner_have);
                } else {
                    diagnosis.setTextColor(getResources().getColor(R.color.textSix));
                    diagnosis.setBackgroundResource(R.drawable.corner_gray);
                }
                diagnosis.setTextSize(12);
                diagnosis.setText(string);
                fenleiViews.add(item);
                container.addView(item);
            }
        } else {
            rl_symptom.setVisibility(View.GONE);
            tv_noBiaozhu.setVisibility(View.VISIBLE);
        }
        // 从当前容器选择的icon处理
        addSelectTouchsFenlei(container, fenleiViews, fenleiList, fenleiintegers);
        // Attached to rl_fenlei only after the click wiring, which relies on the container already
        // holding its children.
        rl_fenlei.addView(container);

        // 标记选中的性别
        if (sex == 0) {
            // Only one sex button is highlighted, from the stored value; a value outside 0–2
            // highlights none.
            tv_sex1.setTextColor(getResources().getColor(R.color.white));
            tv_sex1.setBackgroundResource(R.drawable.corner_have);
        } else if (sex == 1) {
            tv_sex2.setTextColor(getResources().getColor(R.color.white));
            tv_sex2.setBackgroundResource(R.drawable.corner_have);
        } else if (sex == 2) {
            tv_sex3.setTextColor(getResources().getColor(R.color.white));
            tv_sex3.setBackgroundResource(R.drawable.corner_have);
        }

        // 性别点击事件
        final ArrayList<TextView> all_sex = new ArrayList<>();
        // The list order (all, male, female by index) is what initSeleck uses to highlight one
        // button and reset the other two.
        all_sex.add(tv_sex1);
        all_sex.add(tv_sex2);
        all_sex.add(tv_sex3);
        tv_sex1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initSeleck(all_sex, 0);
                sex = 0;
            }
        });

        tv_sex2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initSeleck(all_sex, 1);
                sex = 1;
            }
        });

        tv_sex3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initSeleck(all_sex, 2);
                sex = 2;
            }
        });
        // 标注列表：动态创建布局
        final ArrayList<TextView> biaozhuViews = new ArrayList<>();
        FlowLayout container2 = new FlowLayout(Uiutils.getContext());
        container2.setVerticalSpacing(spacing / 2);
        container2.setHorizontalSpacing(spacing);
        container2.setPadding(spacing, spacing, spacing, spacing);
        // A null or empty tag list hides the tag area and shows the no-tag notice instead. This is
        // the case when getAllTags has not finished or returned an error.
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                final String string = list.get(i);
                final TextView item = (TextView) View.inflate(QunfaActivity.this, R.layout.item_diagnosis, null);
                TextView diagnosis = item.findViewById(R.id.tv_diagnosis);
                // Tags are matched by name against tagname. Two tags with the same name would both
                // be highlighted.
                if (list.get(i).equals(tagname)) {
                    diagnosis.setTextColor(getResources().getColor(R.color.white));
                    diagnosis.setBackgroundResource(R.drawable.corner_have);
                } else {
                    diagnosis.setTextColor(getResources().getColor(R.color.textSix));
                    diagnosis.setBackgroundResource(R.drawable.corner_gray);
                }
                diagnosis.setTextSize(12);
                diagnosis.setText(string);
                biaozhuViews.add(item);
                container2.addView(item);
            }
        } else {
            rl_symptom.setVisibility(View.GONE);
            tv_noBiaozhu.setVisibility(View.VISIBLE);
        }
        // 从当前容器选择的icon处理
        addSelectTouchs(container2, biaozhuViews, list, integers);
        // The tag chips go into the symptom area, even when that area was hidden above.
        rl_symptom.addView(container2);

        // 取消
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the dialog. Values already changed by chip taps stay changed
                // and will be highlighted next time.
                dialogCode.dismiss();
            }
        });

        // 确定选择 -> 获取所有病人信息
        determine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the current filter to the server. ids and the label are updated when the
                // response arrives, not at the moment the dialog closes.
                getTagPatients(biaozhu, sex, fenlei);
                dialogCode.dismiss();
            }
        });

        // Sets the inflated view as the window content, after the dialog has already been shown.
        window.setContentView(view1);
    }

    /**
     * Gives each category chip a listener that highlights it and stores the code at the same index
     * as fenlei. The labels list is not read.
     */
    private void addSelectTouchsFenlei(FlowLayout container, ArrayList<TextView> all, final List<String> list,
                                       final List<Integer> integers) {
        for (int i = 0; i < container.getChildCount(); i++) {
            final int finalI = i;
            container.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initSeleck(all, finalI);
                    // Reads by index, which relies on fenleiintegers holding at least as many
                    // entries as there are chips.
                    fenlei = integers.get(finalI);
                }
            });
        }
    }

    /**
     * item
     *
     * @param container
     * @param all
     * @param list
     */
    private void addSelectTouchs(FlowLayout container, ArrayList<TextView> all, final List<String> list,
                                 final List<Integer> integers) {
        // Gives each tag chip a listener that stores both the tag id and its name. The id feeds
        // the query, and the name restores the highlight next time.
        for (int i = 0; i < container.getChildCount(); i++) {
            final int finalI = i;
            container.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initSeleck(all, finalI);
                    // Index i of integers must be the id of name i. getAllTags keeps this by
                    // adding to both lists together.
                    biaozhu = integers.get(finalI);
                    tagname = list.get(finalI);
                }
            });
        }
    }


    /**
     * TextView version of the highlight: the chosen chip gets the filled background and white
     * text, and every other chip gets the grey background and #666666 text.
     */
    public void initSeleck(ArrayList<TextView> all, int position) {
        for (int i = 0; i < all.size(); i++) {
            if (i == position) {
                all.get(i).setBackgroundResource(R.drawable.corner_have);
                all.get(i).setTextColor(Color.parseColor("#ffffff"));
            } else {
                all.get(i).setBackgroundResource(R.drawable.corner_gray);
                all.get(i).setTextColor(Color.parseColor("#666666"));
            }
        }
    }

    /**
     * 秒数转换为时间字符串
     *
     * @param second
     * @return
     */
    public static String secToTime(int second) {
        // Formats seconds as mm:ss under one hour and hh:mm:ss from one hour on. Zero or negative
        // values give 00:00, and more than 99 hours gives 99:59:59.
        String timeStr = null;
        int hour = 0;
        int minute = 0;
        int second1 = 0;
        if (second <= 0)
            return "00:00";
        else {
            // For example, 75 gives minute 1 and second1 15, so "01:15".
            minute = second / 60;
            if (minute < 60) {
                second1 = second % 60;
                timeStr = unitFormat(minute) + ":" + unitFormat(second1);
            } else {
                hour = minute / 60;
                // Past 99 hours the fixed maximum is returned. For example, 360000 seconds is 100
                // hours and gives 99:59:59.
                if (hour > 99)
                    return "99:59:59";
                minute = minute % 60;
                // For example, 3725 gives minute 62 and hour 1, then minute 2, and second1 = 3725
                // − 3600 − 120 = 5, so "01:02:05".
                second1 = second - hour * 3600 - minute * 60;
                timeStr = unitFormat(hour) + ":" + unitFormat(minute) + ":" + unitFormat(second1);
            }
        }
        return timeStr;
    }

    /**
     * Pads 0–9 to two digits, for example 7 → "07". Values of 10 or more, and negative ones, are
     * returned as plain numbers, for example 12 → "12" and -3 → "-3".
     */
    public static String unitFormat(int i) {
        String retStr = null;
        if (i >= 0 && i < 10)
            retStr = "0" + Integer.toString(i);
        else
            retStr = "" + i;
        return retStr;
    }

    /**
     * 申请权限
     */
    private void getPresimmions() {
        // 兼容android6.0以上权限申请
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Runtime permissions exist only from API 23 (M). Only missing ones are collected, and
            // nothing is requested when all are already granted.
            List<String> permissionList = new ArrayList<>();
            if (checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.RECORD_AUDIO);
            }
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (permissionList.size() > 0) {
                // All missing permissions go in one request with request code 110;
                // onActivityResult does not handle this code.
                requestPermissions(permissionList.toArray(new String[permissionList.size()]), 110);
            }
        }
    }

    /**
     * 选择图片
     *
     * @param maxNumber     未使用
     * @param requestCode   ActivityCode
     * @param maxSelectable 未使用
     * @param origin        初始路径
     */
    private void showSelector(int maxNumber, int requestCode, boolean maxSelectable, String origin) {
        // Opens the NIM image picker for one image without cropping. The crop size and the maximum
        // count have no effect while multiSelect and crop are false.
        PickImageHelper.PickImageOption option = new PickImageHelper.PickImageOption();
        option.multiSelect = false; // 多选

        option.multiSelectMaxCount = PICK_IMAGE_COUNT; // 多选最大数量
        option.crop = false; // 裁剪
        option.cropOutputImageWidth = PORTRAIT_IMAGE_WIDTH;
        option.cropOutputImageHeight = PORTRAIT_IMAGE_WIDTH;
        // A camera shot is written to this path; a local pick ignores it.
        option.outputPath = origin; // 图片路径
        PickImageHelper.pickImage(QunfaActivity.this, requestCode, option);
    }

    // 临时jpg路径
    private String tempFile() {
        // A new random jpg name in temp storage on each call, so repeated shots never overwrite
        // each other.
        return StorageUtil.getWritePath(StringUtil.get32UUID() + JPG, StorageType.TYPE_TEMP);
    }

    /**
     * ***************************  从相册选择后续处理  **************************
     */

    private void onPickImageActivityResult(int requestCode, Intent data) {
        // A null result shows an error. A local pick is taken straight away (tu = 2), while a
        // camera shot first goes through the preview screen under request code 6.
        if (data == null) {
            ToastHelper.showToastLong(this, R.string.picker_image_error);
            return;
        }

        boolean fromLocal = data.getBooleanExtra("from_local", false);
        if (fromLocal) {
            sendImageAfterSelfImagePicker(data); // 直接发送
        } else {
            Intent intent = new Intent();
            // When the path is empty or scaling fails, the preview is not started and nothing is
            // recorded.
            if (!handleImagePath(intent, data)) {
                return;
            }
            intent.setClass(this, PreviewImageFromCameraActivity.class);  // 拍照完成后预览
            // The preview result comes back through onPreviewImageActivityResult.
            startActivityForResult(intent, 6);
        }
    }

    /**
     * Fills the preview intent with the original path and a scaled JPEG copy. It returns false,
     * after a toast, when there is no path or no scaled file.
     */
    private boolean handleImagePath(Intent intent, Intent data) {
        String path = data.getStringExtra("file_path");
        if (TextUtils.isEmpty(path)) {
            ToastHelper.showToast(this, R.string.picker_image_error);
            return false;
        }
        File file = new File(path);
        intent.putExtra("OrigImageFilePath", path);

        // Gets the final image file for the given JPEG type from ImageUtil; a null result means
        // the image could not be prepared.
        file = ImageUtil.getScaledImageFileWithMD5(file, MIME_JPEG); // 获取最终的图片

        // This read defaults to true, so the original is deleted only when from_local is present
        // and false.
        boolean fromLocal = data.getExtras().getBoolean("from_local", true);
        if (!fromLocal) {
            // 删除原图
            AttachmentStore.delete(path);
        }
        if (file == null) {
            ToastHelper.showToast(this, R.string.picker_image_error);
            return false;
        }
        // 生成缩略图
        ImageUtil.makeThumbnail(file);
        // The preview screen receives both the original and the scaled path.
        intent.putExtra("ImageFilePath", file.getAbsolutePath());
        return true;
    }

    /**
     * 拍照预览后显示选择的图片
     */
    private void sendImageAfterPreviewPhotoActivityResult(Intent data) {
        // Keeps the photo confirmed in the preview and shows it in iv_tu2. Nothing is sent here;
        // the send button later uses tuPath1.
        SendImageHelper.sendImageAfterPreviewPhotoActivityResult(data, new SendImageHelper.Callback() {
            @Override
            public void sendImage(File file, boolean isOrig) {
                // tu is set to 1 before the path check, so tuPath1 may still be null;
                // onImgMessageSendButtonPressed checks for that.
                tu = 1;
                String path = file.getPath();
                if (StringUtil.isEmpty(path) && path == null) {
                    return;
                }
                tuPath1 = file;
                RequestOptions options = new RequestOptions().error(R.drawable.me_head_icon).diskCacheStrategy(DiskCacheStrategy.NONE);
                Glide.with(QunfaActivity.this).load(path).apply(options).into(iv_tu2);
                tv_again2.setVisibility(View.VISIBLE);
            }
        });
    }

    private void sendImageAfterSelfImagePicker(Intent data) {
        // Keeps the image picked from local storage and shows it in iv_tu2. The send button later
        // uses tuPath2.
        SendImageHelper.sendImageAfterSelfImagePicker(this, data, new SendImageHelper.Callback() {
            @Override
            public void sendImage(File file, boolean isOrig) {
                // A later camera photo switches tu back to 1, so only the most recent source is
                // sent even though both files stay set.
                tu = 2;
                String path = file.getPath();
                if (StringUtil.isEmpty(path) && path == null) {
                    return;
                }
                tuPath2 = file;
                RequestOptions options = new RequestOptions().error(R.drawable.me_head_icon).diskCacheStrategy(DiskCacheStrategy.NONE);
                // Disk caching is off and a fallback drawable is shown when loading fails, so a
                // newly chosen file is always read afresh.
                Glide.with(QunfaActivity.this).load(path).apply(options).into(iv_tu2);
                tv_again2.setVisibility(View.VISIBLE);
            }
        });
    }


    /**
     * 拍照图片预览返回处理
     */
    private void onPreviewImageActivityResult(int requestCode, Intent data) {
        // A null result, such as the back button on the preview, keeps the previous image choice.
        if (data == null) {
            return;
        }
        // 拍照后直接点发送
        boolean sendOper = data.getBooleanExtra("RESULT_SEND", false);
        if (sendOper) {
            sendImageAfterPreviewPhotoActivityResult(data);
            return;
        }
        // 直接重拍
        boolean retakeOper = data.getBooleanExtra("RESULT_RETAKE", false);
        // Retake opens the picker again with a fresh temp path and request code 4, so the next
        // result takes the same route as the first shot.
        if (retakeOper) {
            String path = StorageUtil.getWritePath(StringUtil.get32UUID() + JPG, StorageType.TYPE_TEMP);
            if (requestCode == 6) {
                PickImageActivity.start(this, 4, 2, path);
            }

        }
    }

    /**
     * Reports a finished batch to the server: customerId is the comma-joined id list, doctorName
     * is the sender nickname, and thing is the text or a fixed summary. errcode 0 shows a toast
     * and closes the activity.
     */
    private void initData(final Context context, final String customerId, final String doctorName, final String thing) {
        // doctorName and thing are URL-encoded, while customerId goes in as built, digits joined
        // by commas.
        String url = HttpUtils.HTTPS_URL + "/api/sendWeappMessage?customerId=" + customerId + "&doctorName=" + encodeParam(doctorName) + "&thing=" + encodeParam(thing);
        GsonRequest<GetBean> requests = new GsonRequest<>(Request.Method.GET, url, GetBean.class, null, new Response.Listener<GetBean>() {
            @Override
            public void onResponse(GetBean bean) {
                if (bean != null) {
                    if (bean.getErrcode() == 0) {
                        // Video batches get a "please wait" toast; all other types get 发送成功.
                        // Either way the activity finishes.
                        if (thing.contains("视频")) {
                            ToastUtils.mytoast(QunfaActivity.this, "正在发送请稍后");
                        } else {
                            ToastUtils.mytoast(QunfaActivity.this, "发送成功");
                        }
                        finish();
                    } else {
                        ToastUtils.mytoast(context, bean.getErrcode() + bean.getErrmsg());
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                String s = error.toString();
                // A missing connection is told apart from other Volley errors by searching the
                // error's text for NoConnectionError.
                if (s != null && s.contains("NoConnectionError")) {
                    ToastUtils.mytoast(context, "提示:网络连接失败，请检查网络设置");
                } else {
                    ToastUtils.mytoast(context, "提示:服务器连接失败置");
                }
            }
        });
        mQueue.add(requests);
    }

    // URL参数编码，避免内容中的特殊字符改变请求参数
    private static String encodeParam(String value) {
        // Encodes one query value as UTF-8. A null value becomes the four-letter text "null",
        // because String.valueOf receives a null String.
        if (value == null) {
            return String.valueOf(value);
        }
        try {
            // Spaces become '+' and reserved characters are percent-encoded. For example, "a b&c"
            // becomes "a+b%26c", so an & in the message cannot start a new parameter.
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

}
