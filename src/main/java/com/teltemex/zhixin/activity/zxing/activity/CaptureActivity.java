/*
 * Runs a camera QR scan screen and also decodes QR or Data Matrix codes from a gallery image, then
 * routes the decoded text. onResume and the SurfaceHolder callback open the camera through
 * CameraManager and create a CaptureActivityHandler. Picked images go through onActivityResult,
 * decodeQrFromPath and handleRawResult. handleImageResult takes results that come with a bitmap.
 * Both handlers store the text in resultText and, when online, send texts starting with "YXL2" to
 * ScanPresenter.scanQrCode; its reply reaches onGlobalBeanEvent, which opens ScannerSureActivity,
 * while other texts show a dialog. onPause quits the handler and closes the camera, and hasSurface
 * decides how onResume reopens it.
 */
package com.teltemex.zhixin.activity.zxing.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.google.zxing.common.HybridBinarizer;

import camera.CameraManager;

import com.bokecc.vod.R;
import com.teltemex.zhixin.activity.zxing.decoding.CaptureActivityHandler;
import com.teltemex.zhixin.activity.zxing.view.ViewfinderView;
import com.teltemex.zhixin.base.Constants;
import com.teltemex.zhixin.bean.GlobalBean;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.Result;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import light.AmbientLightManager;

import luminance.BitmapLuminanceSource;

import app.presenter3.ScanPresenter;

import timer.InactivityTimer;

import app.util.FileUtil;
import app.util.NetworkUtils;
import app.util.PrefsHelper;
import app.util.ToastUtil;

/**
 * 扫码二维码的界面
 */
public class CaptureActivity extends AppCompatActivity implements SurfaceHolder.Callback {

    /**
     * Flipped only after CameraManager reports that the flash change succeeded, so it tracks the
     * last state the camera accepted.
     */
    public boolean isFlashOn = false;
    /**
     * Non-null only from a successful initCamera until onPause quits it; initCamera creates a new
     * one only while this is null.
     */
    public CaptureActivityHandler handler;
    public ViewfinderView viewfinderView;
    /**
     * Set true in surfaceCreated and false in surfaceDestroyed; it survives onPause, so onResume
     * knows whether the surface still exists.
     */
    public boolean hasSurface;
    /**
     * Passed with characterSet to the CaptureActivityHandler constructor; onResume sets both to
     * null after it may already have started the camera.
     */
    public Vector<BarcodeFormat> decodeFormats;
    public String characterSet;
    public InactivityTimer inactivityTimer;
    public MediaPlayer beepPlayer;
    public boolean playBeep;
    public boolean vibrate;
    public ImageButton flashButton;
    public TextView albumText;
    public RelativeLayout backLayout;
    /**
     * Absolute path of the local copy of the last picked image.
     */
    public String imagePath;
    public AmbientLightManager ambientLightManager;
    /**
     * Shared by both picker intents in openAlbum, so onActivityResult handles either picker's
     * reply the same way.
     */
    private static final int REQUEST_CODE_PICK_IMAGE = 1101;
    /**
     * Last decoded text; onGlobalBeanEvent forwards it as the "uuid" extra once the server
     * replies.
     */
    public String resultText;
    /**
     * 照片的监听
     */
    public View.OnClickListener albumClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Launches the system image picker; the chosen image comes back through
            // onActivityResult.
            openAlbum();
        }
    };

    /**
     * Finds the power-of-two downscale factor that brings both sides within the requested size.
     * For example, a 2000x3000 image with an 800x800 target gives 1 (3000 > 800), then 2 (1500 >
     * 800), then 4 (750 and 500 fit), so the result is 4. An image already within bounds keeps 1.
     */
    public static int calculateInSampleSize(@NonNull BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {

            // Checks the divided sizes rather than the raw ones, so the loop stops at the first
            // factor where both sides fit.
            while ((height / inSampleSize) > reqHeight || (width / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }

        }

        return inSampleSize;
    }

    public static Bitmap decodeSampledBitmap(String pathName,
                                             int reqWidth, int reqHeight) {

        final BitmapFactory.Options options = new BitmapFactory.Options();
        // First pass reads only the dimensions into options without allocating pixels, so
        // calculateInSampleSize can pick a factor before the real decode.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pathName, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        // Must be reset, or the second decodeFile would again return only bounds and no bitmap.
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(pathName, options);

    }

    /**
     * 打开相册
     */
    public final void openAlbum() {
        // Tries a chooser over ACTION_GET_CONTENT first. If no activity handles it, it falls back
        // to ACTION_PICK on the media store, and if that also fails it shows a toast.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        try {
            startActivityForResult(Intent.createChooser(intent, "选择图片"), REQUEST_CODE_PICK_IMAGE);
        } catch (android.content.ActivityNotFoundException ex) {
            try {
                Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
                photoPickerIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(photoPickerIntent, REQUEST_CODE_PICK_IMAGE);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, "您的设备没有可用的图片选择器", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 获取不是本地二维码的AlertDialog
     */
    public void showResultDialog() {
        // Calls the activity's own onPause so the handler stops and the camera closes while the
        // dialog is up. The sure button later calls onResume to reopen the camera.
        onPause();
        //创建对话框
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_scan_result, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this,R.style.Theme_AppCompat_Light_Dialog_Alert);
        builder.setView(inflate);
        // Not cancelable, so the sure button is the only way to dismiss the dialog and restart
        // scanning.
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        //拿到控件点击事件
        TextView scanResult = inflate.findViewById(R.id.tv_resutl);
        TextView scanSure = inflate.findViewById(R.id.tv_sure);
        scanSure.setOnClickListener(v -> {
            dialog.dismiss();
            onResume();
        });
        dialog.show();
        // Set after show() because getWindow() is used to make the dialog's window background
        // transparent.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    /**
     * 检查本地二维码
     */
    public void handleRawResult(Result rawResult) {
        // Handles a code decoded from a picked image. It reports the text as the activity result
        // on the launching intent under "codedContent", then routes it by network state: no
        // network shows a toast, Wi-Fi or mobile proceeds, and any other state does nothing.
        inactivityTimer.onActivity();
        ambientLightManager.onScanResult();
        Intent intent = getIntent();
        intent.putExtra("codedContent", rawResult.getText());
        setResult(RESULT_OK, intent);
        resultText = rawResult.getText();
        // Takes the first four characters, or the whole text if it is shorter. For example,
        // "YXL2ab" gives "YXL2" and "ab" stays "ab", so short texts never throw.
        String scanWeb = resultText.length() >= 4 ? resultText.substring(0, 4) : resultText;
        int networkState = NetworkUtils.getNetworkState(CaptureActivity.this);
        if (networkState == NetworkUtils.NETWORK_NONE) {
            ToastUtil.show(CaptureActivity.this, "网络不可用，请检查网络");
        } else if (networkState == NetworkUtils.NETWORK_WIFI || networkState == NetworkUtils.NETWORK_MOBILE) {
            if (scanWeb.equals("YXL2")) {
                // Sends the stored token as the Authorization header and the full scanned text as
                // "uuid". The server reply is expected in onGlobalBeanEvent.
                String token = PrefsHelper.getInstance(CaptureActivity.this).getString(Constants.token);
                ScanPresenter scanPresenter = new ScanPresenter(CaptureActivity.this);
                Map<String, Object> heard = new HashMap<>();
                heard.put("Authorization", token);
                Map<String, Object> body = new HashMap<>();
                body.put("uuid", resultText);
                scanPresenter.scanQrCode(heard, body);
            } else
                showResultDialog();
        }
    }

    public void restartViewfinder() {
        viewfinderView.drawViewfinder();
    }

    public Handler getHandler() {
        return handler;
    }

    /**
     * 处理扫描结果
     */
    public void handleImageResult(Result rawResult, Bitmap barcode) {
        // Same routing as handleRawResult, but it also beeps and vibrates and puts the text under
        // "qr_scan_result" in a new result intent. An empty text shows "Scan failed!" but still
        // falls through to the network routing below.
        inactivityTimer.onActivity();
        playBeepAndVibrate();
        resultText = rawResult.getText();
        if (TextUtils.isEmpty(resultText)) {
            Toast.makeText(CaptureActivity.this, "Scan failed!", Toast.LENGTH_SHORT).show();
        } else {
            Intent resultIntent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("qr_scan_result", resultText);
            resultIntent.putExtras(bundle);
            this.setResult(RESULT_OK, resultIntent);
        }
        String scanWeb = resultText.length() >= 4 ? resultText.substring(0, 4) : resultText;
        int networkState = NetworkUtils.getNetworkState(CaptureActivity.this);
        if (networkState == NetworkUtils.NETWORK_NONE) {
            ToastUtil.show(CaptureActivity.this, "网络不可用，请检查网络");
        } else if (networkState == NetworkUtils.NETWORK_WIFI || networkState == NetworkUtils.NETWORK_MOBILE) {
            if (scanWeb.equals("YXL2")) {
                String token = PrefsHelper.getInstance(CaptureActivity.this).getString(Constants.token);
                ScanPresenter scanPresenter = new ScanPresenter(CaptureActivity.this);
                Map<String, Object> heard = new HashMap<>();
                heard.put("Authorization", token);
                Map<String, Object> body = new HashMap<>();
                body.put("uuid", resultText);
                scanPresenter.scanQrCode(heard, body);
            } else
                showResultDialog();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks return here silently, with no toast.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE_PICK_IMAGE:
                if (data == null || data.getData() == null) {
                    Toast.makeText(CaptureActivity.this, "未选择图片", Toast.LENGTH_SHORT).show();
                    return;
                }
                Uri uri = data.getData();
                try {
                    File file;
                    try {
                        // The picked URI is copied to a file because decodeQrFromPath works on a
                        // path. A copy IOException shows a toast and returns.
                        file = FileUtil.copyUriToFile(this, uri);
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(CaptureActivity.this, "文件获取失败", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (file != null && file.exists()) {
                        imagePath = file.getAbsolutePath();
                        Result rawResult = decodeQrFromPath(imagePath);
                        //如果是二维码
                        if (rawResult != null) {
                            handleRawResult(rawResult);
                        } else {
                            Toast.makeText(CaptureActivity.this,
                                    "抱歉，解析失败,换个图片试试.", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(CaptureActivity.this, "文件获取失败", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(CaptureActivity.this, "读取图片失败: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.activity_capture);
        //获取系统版本
        int currentapiVersion = Build.VERSION.SDK_INT;
        //沉浸状态栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Runtime permission checks exist only from API 23, which is also why
        // requestCameraPermission is marked @RequiresApi.
        if (currentapiVersion >= Build.VERSION_CODES.M) {
            requestCameraPermission();
        }
        // Initialises the CameraManager singleton early; initCamera, onPause and the flash
        // listener all use CameraManager.get().
        CameraManager.init(getApplication());
        viewfinderView = findViewById(R.id.viewfinder_view);
        backLayout = findViewById(R.id.rl_back);
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ambientLightManager = new AmbientLightManager(this);
        flashButton = findViewById(R.id.button_flash);
        flashButton.setOnClickListener(flashClickListener);
        albumText = findViewById(R.id.album_text);
        albumText.setOnClickListener(albumClickListener);
        // Starts false so the first onResume installs the surface callback instead of opening the
        // camera on a surface that does not exist yet.
        hasSurface = false;
        inactivityTimer = new InactivityTimer(this);
    }

    /**
     * Asks the camera for the opposite of isFlashOn. On failure it shows a toast and keeps the
     * state, and any exception is only printed.
     */
    public View.OnClickListener flashClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                boolean success = CameraManager.get().setFlashLight(!isFlashOn);
                if (!success) {
                    Toast.makeText(CaptureActivity.this, "暂时无法开启闪光灯", Toast.LENGTH_SHORT).show();
                    return;
                }
                isFlashOn = !isFlashOn;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @RequiresApi(api = Build.VERSION_CODES.M)
    public final void requestCameraPermission() {
        List<String> permissionsList = new ArrayList<>();
        //检查读取数据
        if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)
            permissionsList.add(Manifest.permission.CAMERA);
        if (permissionsList.size() != 0) {
            //请求权限方法
            String[] strings = new String[permissionsList.size()];
            permissionsList.toArray(strings);
            // Request code 1021 must match the check in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, strings, 1021);
        }
    }

    @Override
    public void onDestroy() {
        // Shuts down the inactivity timer and releases the beep player before the activity is torn
        // down.
        inactivityTimer.shutdown();
        if (beepPlayer != null) {
            beepPlayer.release();
            beepPlayer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (handler != null) {
            handler.quit();
            handler = null;
        }
        // Closes the camera every time it pauses; hasSurface is left as is so onResume can reopen
        // the camera on the same surface.
        CameraManager.get().closeDriver();
    }


    /**
     * 6.0权限回调，直接使用
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1021) {
            if (!checkPermissionResults(grantResults)) {
                Toast.makeText(this, "未获得相机权限", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        SurfaceView surfaceView = findViewById(R.id.preview_view);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();

        // If the surface survived the pause, surfaceCreated will not fire again, so the camera
        // must be opened here; otherwise surfaceCreated does it.
        if (hasSurface) {
            // Activity was paused but not stopped, so the surface still exists.
            // Therefore
            // surfaceCreated() won't be called, so init the camera here.
            initCamera(surfaceHolder);
        } else {
            // Install the callback and wait for surfaceCreated() to init the
            // camera.
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }

        decodeFormats = null;
        characterSet = null;

        playBeep = true;
        AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
        // Silent or vibrate ringer modes turn off the beep for this resume; vibrate is still set
        // true below.
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }
        // Must follow the playBeep decision, since initBeepSound creates the player only when
        // playBeep is true.
        initBeepSound();
        vibrate = true;

    }

    /**
     * 判断6.0是否有权限
     */
    public final boolean checkPermissionResults(int[] grantResults) {
        // Returns false as soon as one result is PERMISSION_DENIED; an empty array yields true.
        boolean result = true;
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {

                result = false;
                break;
            }
        }
        return result;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The guard keeps a repeated callback from opening the camera twice while the surface is
        // already marked present.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    /**
     * If the camera fails to open with an IOException or RuntimeException, it returns without
     * creating a handler, so no decoding starts until a later resume succeeds.
     */
    public final void initCamera(SurfaceHolder surfaceHolder) {
        try {
            CameraManager.get().openDriver(surfaceHolder);
        } catch (IOException ioe) {
            return;
        } catch (RuntimeException e) {
            return;
        }
        if (handler == null) {
            handler = new CaptureActivityHandler(this, decodeFormats, characterSet);
        }
    }

    /**
     * 初始化声音
     */
    public final void initBeepSound() {
        // Creates the player only once per instance. If loading the raw beep resource fails with
        // an IOException, beepPlayer stays null and playBeepAndVibrate skips the sound.
        if (playBeep && beepPlayer == null) {
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            beepPlayer = new MediaPlayer();
            beepPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            beepPlayer.setOnCompletionListener(beepCompletionListener);
            AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.beep);
            try {
                beepPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
                file.close();
                // Plays at one tenth of full volume on both channels, on the music stream chosen
                // above.
                beepPlayer.setVolume(0.1f, 0.1f);
                beepPlayer.prepare();
            } catch (IOException e) {
                beepPlayer = null;
            }
        }
    }

    /**
     * When the beep has finished playing, rewind to queue up another one.
     */
    public final MediaPlayer.OnCompletionListener beepCompletionListener = new MediaPlayer.OnCompletionListener() {
        public void onCompletion(MediaPlayer mediaPlayer) {
            // Rewinds after each play so the next start() begins from the start of the sound.
            mediaPlayer.seekTo(0);
        }
    };

    // 播放声音和震动
    public final void playBeepAndVibrate() {
        // Requires both the ringer check and a prepared player.
        if (playBeep && beepPlayer != null) {
            beepPlayer.start();
        }

        if (vibrate) {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            // Vibrates for 200 milliseconds.
            vibrator.vibrate(200l);
        }
    }

    public void onLoadMessage(String loadType) {

    }

    /**
     * 接受扫码之后逻辑
     */
    public void onGlobalBeanEvent(Object message) {
        // Handles the server reply to scanQrCode. Code 0 opens ScannerSureActivity with "type" 1,
        // code 3 opens it with "tag" 1, and both pass resultText as "uuid" and close this screen.
        // Other codes and non-GlobalBean messages leave the scanner open.
        if (message instanceof GlobalBean) {
            GlobalBean globalBean = (GlobalBean) message;
            //成功
            int code = globalBean.getCode();
            String msg = globalBean.getMsg();
            if (code == 0) {
                Intent intent = new Intent(CaptureActivity.this, ScannerSureActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("uuid", resultText);
                startActivity(intent);
                this.finish();
            } else if (code == 3) {
                Intent intent = new Intent(CaptureActivity.this, ScannerSureActivity.class);
                intent.putExtra("tag", 1);
                intent.putExtra("uuid", resultText);
                startActivity(intent);
                this.finish();
            }
        }
    }

    /**
     * 从图片文件中获取二维码的信息
     *
     * @param path 图片文件的路径
     * @return 二维码的信息
     */
    public final Result decodeQrFromPath(String path) {
        // A null or empty path returns null without decoding.
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        // Downsamples to at most about 800x800 before decoding to keep the bitmap small; see
        // calculateInSampleSize.
        Bitmap picture = decodeSampledBitmap(path, 800, 800);
        MultiFormatReader reader = new MultiFormatReader();
        Result rawResult = null;

        Hashtable<DecodeHintType, Object> hints = new Hashtable<DecodeHintType, Object>(2);
        Vector<BarcodeFormat> decodeFormats = new Vector<>();
        // The hint restricts the reader to QR_CODE and DATA_MATRIX, so other barcode types in the
        // image are not reported.
        if (decodeFormats.isEmpty()) {
            decodeFormats = new Vector<>();
            decodeFormats.addAll(EnumSet.of(BarcodeFormat.QR_CODE));
            decodeFormats.addAll(EnumSet.of(BarcodeFormat.DATA_MATRIX));
        }
        hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        reader.setHints(hints);

        try {
            // Any decode exception, including no code found, is printed and turns into a null
            // return.
            rawResult = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(new BitmapLuminanceSource(picture))));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rawResult;
    }
}
