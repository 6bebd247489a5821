package video.player;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bokecc.livemodule.utils.MyImageView;
import com.bokecc.sdk.mobile.play.MarqueeView;
import com.bokecc.vod.utils.MultiUtils;
import com.bokecc.vod.view.HotspotSeekBar;
import com.bokecc.vod.view.ProgressObject;
import com.bokecc.vod.view.ProgressView;
import com.bokecc.vod.view.QAView;
import com.bokecc.vod.view.SubtitleView;

/**
 * Hosts the player screen: inflates the layout, binds every widget in initViews and takes both
 * click and TextureView surface callbacks itself.
 */
public class VideoPlayerActivity extends Activity implements View.OnClickListener, TextureView.SurfaceTextureListener {

    public TextView optionConfirmText;
    public ImageView aspectCloseBtn;
    public TextView optionCancelText;
    public ImageView speedCloseBtn;
    public TextView optionTitleText;
    public ImageView definitionCloseBtn;
    public ImageView fullScreenPlaybackIcon;
    public ImageView countDownCloseBtn;
    public ImageView exitFullScreenPlaybackIcon;
    public ImageView playListCloseBtn;
    public ImageView stopIcon;
    public ImageView definitionIcon;
    public ImageView startIcon;
    public Button startPlayBtn;
    public ImageView continuePlayIcon;
    public RelativeLayout playbackSpeedPlayPauseRl;
    public ImageView moreIcon;
    public LinearLayout videoOptionsItemMode;
    public ImageView backIcon;
    public LinearLayout op3Layout;
    public ImageView playIcon;
    public LinearLayout op4Layout;
    public ImageView pauseIcon;
    public LinearLayout op5Layout;
    public ImageView back2xIcon;
    public LinearLayout op2Layout;
    public ImageView speedIcon;
    public LinearLayout op1Layout;
    public ImageView fullScreenIcon;
    public LinearLayout playBackSpeedLinear;
    public ImageView exitFullScreenIcon;
    public ProgressBar videoLoadingPb;
    public ListView speedListView;
    public LinearLayout playBackViewcountLayout;
    public ListView playBackAspectListView;
    public ProgressBar playBackProgress;
    public TextureView videoTextureView;
    public TextView videoSwitchNetworkInfo;
    public LinearLayout videoControlLayout;
    public MarqueeView marqueeView;
    public LinearLayout videoOptionsLayout;
    public ProgressView progressView;
    public LinearLayout op6Layout;
    public LinearLayout videoOptionsItemNum;
    public LinearLayout videoOptionsItemSpeed;
    public LinearLayout videoOptionsItemSubtitle;
    public LinearLayout playBackPlayTimeLayout;
    public RelativeLayout playBackCountDownRl;
    public RelativeLayout qaEditRl;
    public ImageView playBackListIcon;
    public RelativeLayout playBackListRl;
    public RelativeLayout setWiseRl;
    public TextView coverTipText;
    public LinearLayout setWise;
    public TextView countDownTV;
    public LinearLayout playBackAspectLayout;
    public RelativeLayout playBackSeekbarLayout;
    public LinearLayout playBack2xLayout;
    public RelativeLayout noRotate;
    public LinearLayout playBackSubtitleLayout;
    public ImageView playerScreenRotation;
    public TextView tvVideoInfo;
    public LinearLayout playBackSpeedLayout;
    public MyImageView imgCover;
    public TextView tvTime;
    public LinearLayout resetLayout;
    public TextView tvDefinition;
    public LinearLayout videoBufferLL;
    public TextView definition1;
    public ImageView videoFullScreen;
    public TextView definition2;
    public ImageView playBackAspectIcon;
    public TextView definition3;
    public ImageView playBackSubtitleIcon;
    public TextView playBackSpeedText;
    public ImageView playBack2xIcon;
    public TextView currentDisplayRate;
    public RelativeLayout currentDisplayRl;
    public TextView progressTipText;
    public RelativeLayout videoSwitchNetworkRl;
    public TextView progressActionText;
    public RelativeLayout definitionLayout;
    public TextView playCountText;
    public HotspotSeekBar hotspotSeekBar;
    public TextView definition4;
    public SubtitleView subtitleView;
    public TextView tipWhiteNight;
    public QAView qaView;
    public TextView videoOptionsItemRes;
    public TextView playBack2xText;
    public TextView speedTipText;
    public TextView playBackSubtitleText;
    public TextView subtitleTipText;
    public ListView playBackSubtitleListView;
    public TextView aspectRatioText;
    public ImageView subtitleCloseBtn;
    /**
     * Read only in initViews, where they are passed to progressView, so assigning them later does
     * not reach the view through this code.
     */
    public int maxDuration = 15000;
    public int minTime = 3000;
    public int touchSlop = 200;
    /**
     * Created with the activity so it already exists when initViews passes it to
     * progressView.setData.
     */
    public ProgressObject progressObject = new ProgressObject();


    /**
     * Silences the lint check on touch listeners that do not call performClick.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void initViews() {

        fullScreenPlaybackIcon = (ImageView) findViewById(2131296997);
        exitFullScreenPlaybackIcon = (ImageView) findViewById(2131297149);
        stopIcon = (ImageView) findViewById(2131297088);
        startIcon = (ImageView) findViewById(2131297093);
        continuePlayIcon = (ImageView) findViewById(2131297144);

        moreIcon = (ImageView) findViewById(2131297082);
        backIcon = (ImageView) findViewById(2131297024);
        playIcon = (ImageView) findViewById(2131297132);
        pauseIcon = (ImageView) findViewById(2131296865);
        back2xIcon = (ImageView) findViewById(2131297035);

        speedIcon = (ImageView) findViewById(2131297072);
        fullScreenIcon = (ImageView) findViewById(2131296993);
        tvVideoInfo = (TextView) findViewById(2131298527);
        tvTime = (TextView) findViewById(2131298144);
        tvDefinition = (TextView) findViewById(2131298526);
        definition1 = (TextView) findViewById(2131298374);
        definition2 = (TextView) findViewById(2131298372);
        definition3 = (TextView) findViewById(2131298524);
        playBackSpeedText = (TextView) findViewById(2131298169);
        currentDisplayRate = (TextView) findViewById(2131298360);
        progressTipText = (TextView) findViewById(2131296866);
        progressActionText = (TextView) findViewById(2131296863);
        playCountText = (TextView) findViewById(2131298060);
        definition4 = (TextView) findViewById(2131298468);
        tipWhiteNight = (TextView) findViewById(2131298286);
        videoOptionsItemRes = (TextView) findViewById(2131298107);
        speedTipText = (TextView) findViewById(2131298529);
        subtitleTipText = (TextView) findViewById(2131298403);
        speedListView = (ListView) findViewById(2131297416);
        optionTitleText = (TextView) findViewById(2131298472);
        playBackAspectListView = (ListView) findViewById(2131297424);
        definitionLayout = (RelativeLayout) findViewById(2131297766);
        definitionIcon = (ImageView) findViewById(2131297086);
        resetLayout = (LinearLayout) findViewById(2131297341);
        optionConfirmText = (TextView) findViewById(2131298470);
        optionCancelText = (TextView) findViewById(2131298471);
        aspectRatioText = (TextView) findViewById(2131298343);

        videoTextureView = (TextureView) findViewById(2131298521);
        videoControlLayout = (LinearLayout) findViewById(2131297279);
        videoOptionsLayout = (LinearLayout) findViewById(2131297319);
        videoOptionsItemMode = (LinearLayout) findViewById(2131297333);
        op1Layout = (LinearLayout) findViewById(2131297320);
        op2Layout = (LinearLayout) findViewById(2131297321);
        op3Layout = (LinearLayout) findViewById(2131297331);
        op4Layout = (LinearLayout) findViewById(2131297297);
        op5Layout = (LinearLayout) findViewById(2131297233);
        op6Layout = (LinearLayout) findViewById(2131297352);
        videoOptionsItemNum = (LinearLayout) findViewById(2131297340);
        videoOptionsItemSpeed = (LinearLayout) findViewById(2131297306);
        videoOptionsItemSubtitle = (LinearLayout) findViewById(2131297227);
        currentDisplayRl = (RelativeLayout) findViewById(2131297741);
        videoFullScreen = (ImageView) findViewById(2131297137);
        videoBufferLL = (LinearLayout) findViewById(2131297338);
        playBack2xIcon = (ImageView) findViewById(2131297138);
        playBackAspectIcon = (ImageView) findViewById(2131297139);
        playBackSubtitleIcon = (ImageView) findViewById(2131297140);
        videoSwitchNetworkRl = (RelativeLayout) findViewById(2131297739);

        hotspotSeekBar = (HotspotSeekBar) findViewById(2131297836);
        subtitleView = (SubtitleView) findViewById(2131297954);
        playBackPlayTimeLayout = (LinearLayout) findViewById(2131297336);
        playBackAspectLayout = (LinearLayout) findViewById(2131297318);
        playBack2xLayout = (LinearLayout) findViewById(2131297330);
        playBackSubtitleLayout = (LinearLayout) findViewById(2131297295);
        playBackSpeedLayout = (LinearLayout) findViewById(2131297298);
        setWise = (LinearLayout) findViewById(2131297221);
        exitFullScreenIcon = (ImageView) findViewById(2131297091);
        countDownCloseBtn = (ImageView) findViewById(2131297110);
        playListCloseBtn = (ImageView) findViewById(2131297111);
        progressView = (ProgressView) findViewById(2131296864);
        // The limits and data object are applied as soon as the view is found, using the field
        // values at the moment initViews runs.
        progressView.setMaxDuration(maxDuration);
        progressView.setMinTime(minTime);
        progressView.setData(progressObject);
        playBack2xText = (TextView) findViewById(2131298145);
        playBackSubtitleText = (TextView) findViewById(2131298406);
        playBackSubtitleListView = (ListView) findViewById(2131297414);
        subtitleCloseBtn = (ImageView) findViewById(2131297130);
        aspectCloseBtn = (ImageView) findViewById(2131297094);

        speedCloseBtn = (ImageView) findViewById(2131297081);
        definitionCloseBtn = (ImageView) findViewById(2131297107);
        playbackSpeedPlayPauseRl = (RelativeLayout) findViewById(2131297746);
        startPlayBtn = (Button) findViewById(2131296448);

        playBackSpeedLinear = (LinearLayout) findViewById(2131297357);
        playBackViewcountLayout = (LinearLayout) findViewById(2131297229);
        videoLoadingPb = (ProgressBar) findViewById(2131297533);
        playBackProgress = (ProgressBar) findViewById(2131297522);
        videoSwitchNetworkInfo = (TextView) findViewById(2131298469);
        marqueeView = (MarqueeView) findViewById(2131297474);
        playBackSeekbarLayout = (RelativeLayout) findViewById(2131297727);

        noRotate = (RelativeLayout) findViewById(2131296425);
        playBackCountDownRl = (RelativeLayout) findViewById(2131297419);
        playBackListRl = (RelativeLayout) findViewById(2131297421);
        playBackListIcon = (ImageView) findViewById(2131297418);
        setWiseRl = (RelativeLayout) findViewById(2131297422);
        countDownTV = (TextView) findViewById(2131298015);
        playerScreenRotation = (ImageView) findViewById(2131298661);

        qaEditRl = (RelativeLayout) findViewById(2131297417);
        coverTipText = (TextView) findViewById(2131296640);
        imgCover = (MyImageView) findViewById(2131297157);

        // Every view registered below shares this activity as its listener, so onClick receives
        // them all and can only tell them apart by the View argument.
        fullScreenPlaybackIcon.setOnClickListener(this);
        exitFullScreenPlaybackIcon.setOnClickListener(this);
        stopIcon.setOnClickListener(this);
        startIcon.setOnClickListener(this);
        definitionIcon.setOnClickListener(this);
        definition1.setOnClickListener(this);
        definition2.setOnClickListener(this);
        definition3.setOnClickListener(this);
        continuePlayIcon.setOnClickListener(this);
        moreIcon.setOnClickListener(this);
        optionConfirmText.setOnClickListener(this);
        optionCancelText.setOnClickListener(this);
        backIcon.setOnClickListener(this);
        playIcon.setOnClickListener(this);

        progressActionText.setOnClickListener(this);
        back2xIcon.setOnClickListener(this);
        definition4.setOnClickListener(this);
        videoFullScreen.setOnClickListener(this);
        playBack2xIcon.setOnClickListener(this);
        playBackAspectIcon.setOnClickListener(this);
        playBackSubtitleIcon.setOnClickListener(this);
        tipWhiteNight.setOnClickListener(this);
        subtitleCloseBtn.setOnClickListener(this);

        speedIcon.setOnClickListener(this);
        fullScreenIcon.setOnClickListener(this);
        exitFullScreenIcon.setOnClickListener(this);
        videoOptionsItemRes.setOnClickListener(this);
        playBack2xLayout.setOnClickListener(this);
        playBackSubtitleLayout.setOnClickListener(this);
        playBackSpeedLayout.setOnClickListener(this);
        countDownCloseBtn.setOnClickListener(this);
        aspectCloseBtn.setOnClickListener(this);
        speedCloseBtn.setOnClickListener(this);
        definitionCloseBtn.setOnClickListener(this);
        startPlayBtn.setOnClickListener(this);
        playListCloseBtn.setOnClickListener(this);

        // Registered during onCreate, before the view is attached and drawn, so the first
        // onSurfaceTextureAvailable call is not missed.
        videoTextureView.setSurfaceTextureListener(this);

        playBackCountDownRl.setOnClickListener(this);
        playBackListRl.setOnClickListener(this);
        setWiseRl.setOnClickListener(this);
        playerScreenRotation.setOnClickListener(this);
        currentDisplayRl.setOnClickListener(this);
    }




    /**
     * The order matters: the content view must exist before the status bar is styled and before
     * initViews looks up widgets in it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492948);
        MultiUtils.setStatusBarColor(this, 2131099686, false);
        // Keeps the display awake only while this window is visible. The flag is tied to the
        // window, so no code is needed to clear it when the activity goes away.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        initViews();


    }

    /**
     * The two int arguments are the new surface's width and height in pixels.
     */
    @Override
    public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surfaceTexture, int i, int i1) {

    }

    /**
     * Called when the view's size changes, for example after a layout change, with the new width
     * and height in pixels.
     */
    @Override
    public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surfaceTexture, int i, int i1) {

    }

    /**
     * Returning true lets TextureView release the SurfaceTexture itself; nothing else here holds
     * it. Returning false would leave releasing it to whoever holds it.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surfaceTexture) {
        return true;
    }

    /**
     * Called for every new frame drawn into the texture, so anything added here runs at frame
     * rate.
     */
    @Override
    public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surfaceTexture) {

    }

    /**
     * The single handler for all views registered in initViews.
     */
    @Override
    public void onClick(View v) {

    }
}
