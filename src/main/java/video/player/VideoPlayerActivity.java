/*
 * Sets up a video player screen. onCreate inflates activity_video_player, makes the status bar
 * black, keeps the display awake and then calls initViews. initViews binds the view fields from
 * the layout and registers this activity as the click listener and as the TextureView's surface
 * listener. Every registered tap therefore arrives in the single onClick method, and surface
 * events arrive in the four SurfaceTextureListener methods. initViews also configures the progress
 * view from maxDuration, minTime and progressObject, so it receives the values those fields hold
 * at that moment.
 */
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
import com.teltemex.zhixin.R;

public class VideoPlayerActivity extends Activity implements View.OnClickListener, TextureView.SurfaceTextureListener {

    /**
     * Public view references, all null until initViews runs. Each one is found by id in the layout
     * set in onCreate. An id missing from that layout leaves its field null, and any listener
     * registration on that field then throws.
     */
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
    /**
     * Unlike the other view fields, qaView is not looked up in initViews, so it is still null once
     * setup finishes.
     */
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
     * Passed to progressView through setMaxDuration in initViews. An int is passed by value, so
     * changing this field later does not reach the view unless the value is passed again.
     */
    public int maxDuration = 15000;
    /**
     * Sent to progressView through setMinTime in initViews, under the same rule as maxDuration.
     */
    public int minTime = 3000;
    public int touchSlop = 200;
    /**
     * Created together with the activity, so it already exists when initViews passes it to
     * progressView through setData.
     */
    public ProgressObject progressObject = new ProgressObject();


    /**
     * Must run after setContentView, because findViewById searches the current content view.
     * Called before it, every lookup would return null and the first setOnClickListener would
     * throw.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void initViews() {

        fullScreenPlaybackIcon = findViewById(R.id.full_screen_playback_icon);
        exitFullScreenPlaybackIcon = findViewById(R.id.exit_full_screen_playback_icon);
        stopIcon = findViewById(R.id.stop_icon);
        startIcon = findViewById(R.id.start_icon);
        continuePlayIcon = findViewById(R.id.continue_play_icon);

        moreIcon = findViewById(R.id.more_icon);
        backIcon = findViewById(R.id.back_icon);
        playIcon = findViewById(R.id.play_icon);
        pauseIcon = findViewById(R.id.pause_icon);
        back2xIcon = findViewById(R.id.back2x_icon);

        speedIcon = findViewById(R.id.speed_icon);
        fullScreenIcon = findViewById(R.id.full_screen_icon);
        tvVideoInfo = findViewById(R.id.tv_video_info);
        tvTime = findViewById(R.id.tv_time);
        tvDefinition = findViewById(R.id.tv_definition);
        definition1 = findViewById(R.id.definition1);
        definition2 = findViewById(R.id.definition2);
        definition3 = findViewById(R.id.definition3);
        playBackSpeedText = findViewById(R.id.play_back_speed_text);
        currentDisplayRate = findViewById(R.id.current_display_rate);
        progressTipText = findViewById(R.id.progress_tip_text);
        progressActionText = findViewById(R.id.progress_action_text);
        playCountText = findViewById(R.id.play_count_text);
        definition4 = findViewById(R.id.definition4);
        tipWhiteNight = findViewById(R.id.tip_white_night);
        videoOptionsItemRes = findViewById(R.id.video_options_item_res);
        speedTipText = findViewById(R.id.speed_tip_text);
        subtitleTipText = findViewById(R.id.subtitle_tip_text);
        speedListView = findViewById(R.id.speed_list_view);
        optionTitleText = findViewById(R.id.option_title_text);
        playBackAspectListView = findViewById(R.id.play_back_aspect_list_view);
        definitionLayout = findViewById(R.id.definition_layout);
        definitionIcon = findViewById(R.id.definition_icon);
        resetLayout = findViewById(R.id.reset_layout);
        optionConfirmText = findViewById(R.id.option_confirm_text);
        optionCancelText = findViewById(R.id.option_cancel_text);
        aspectRatioText = findViewById(R.id.aspect_ratio_text);

        videoTextureView = findViewById(R.id.video_texture_view);
        videoControlLayout = findViewById(R.id.video_control_layout);
        videoOptionsLayout = findViewById(R.id.video_options_layout);
        videoOptionsItemMode = findViewById(R.id.video_options_item_mode);
        op1Layout = findViewById(R.id.op1_layout);
        op2Layout = findViewById(R.id.op2_layout);
        // op3Layout is bound to the ll_wrong_tab id rather than an op3 id, so a layout change that
        // renames ids has to keep this lookup in step.
        op3Layout = findViewById(R.id.ll_wrong_tab);
        op4Layout = findViewById(R.id.op4_layout);
        op5Layout = findViewById(R.id.op5_layout);
        op6Layout = findViewById(R.id.op6_layout);
        videoOptionsItemNum = findViewById(R.id.video_options_item_num);
        videoOptionsItemSpeed = findViewById(R.id.video_options_item_speed);
        videoOptionsItemSubtitle = findViewById(R.id.video_options_item_subtitle);
        currentDisplayRl = findViewById(R.id.current_display_rl);
        videoFullScreen = findViewById(R.id.video_full_screen);
        videoBufferLL = findViewById(R.id.video_buffer_ll);
        playBack2xIcon = findViewById(R.id.play_back2x_icon);
        playBackAspectIcon = findViewById(R.id.play_back_aspect_icon);
        playBackSubtitleIcon = findViewById(R.id.play_back_subtitle_icon);
        videoSwitchNetworkRl = findViewById(R.id.video_switch_network_rl);

        hotspotSeekBar = findViewById(R.id.hotspot_seek_bar);
        subtitleView = findViewById(R.id.subtitle_view);
        playBackPlayTimeLayout = findViewById(R.id.play_back_play_time_layout);
        playBackAspectLayout = findViewById(R.id.play_back_aspect_layout);
        playBack2xLayout = findViewById(R.id.play_back2x_layout);
        playBackSubtitleLayout = findViewById(R.id.play_back_subtitle_layout);
        playBackSpeedLayout = findViewById(R.id.play_back_speed_layout);
        setWise = findViewById(R.id.set_wise);
        exitFullScreenIcon = findViewById(R.id.exit_full_screen_icon);
        countDownCloseBtn = findViewById(R.id.count_down_close_btn);
        playListCloseBtn = findViewById(R.id.play_list_close_btn);
        progressView = findViewById(R.id.progress_view);
        // The progress view is configured as soon as it is found, before the remaining views are
        // bound.
        progressView.setMaxDuration(maxDuration);
        progressView.setMinTime(minTime);
        progressView.setData(progressObject);
        playBack2xText = findViewById(R.id.play_back2x_text);
        playBackSubtitleText = findViewById(R.id.play_back_subtitle_text);
        playBackSubtitleListView = findViewById(R.id.play_back_subtitle_list_view);
        subtitleCloseBtn = findViewById(R.id.subtitle_close_btn);
        aspectCloseBtn = findViewById(R.id.aspect_close_btn);

        speedCloseBtn = findViewById(R.id.speed_close_btn);
        definitionCloseBtn = findViewById(R.id.definition_close_btn);
        playbackSpeedPlayPauseRl = findViewById(R.id.playback_speed_play_pause_rl);
        startPlayBtn = findViewById(R.id.start_play_btn);

        playBackSpeedLinear = findViewById(R.id.play_back_speed_linear);
        playBackViewcountLayout = findViewById(R.id.play_back_viewcount_layout);
        videoLoadingPb = findViewById(R.id.video_loading_pb);
        playBackProgress = findViewById(R.id.play_back_progress);
        videoSwitchNetworkInfo = findViewById(R.id.video_switch_network_info);
        marqueeView = findViewById(R.id.marquee_view);
        playBackSeekbarLayout = findViewById(R.id.play_back_seekbar_layout);

        noRotate = findViewById(R.id.no_rotate);
        playBackCountDownRl = findViewById(R.id.play_back_count_down_rl);
        playBackListRl = findViewById(R.id.play_back_list_rl);
        playBackListIcon = findViewById(R.id.play_back_list_icon);
        setWiseRl = findViewById(R.id.set_wise_rl);
        countDownTV = findViewById(R.id.count_down_tv);
        playerScreenRotation = findViewById(R.id.player_screen_rotation);

        qaEditRl = findViewById(R.id.qa_edit_rl);
        coverTipText = findViewById(R.id.cover_tip_text);
        imgCover = findViewById(R.id.img_cover);

        // Only views registered from here on report to onClick. Several bound views get no
        // listener, among them pauseIcon and the op1 to op6 layouts, so taps on them never reach
        // onClick.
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

        // Registered during onCreate, before the TextureView is attached to a window. This way
        // onSurfaceTextureAvailable is delivered when the surface is first created instead of
        // being missed.
        videoTextureView.setSurfaceTextureListener(this);

        // These container layouts are registered as well, so a tap anywhere in their area reaches
        // onClick, not only a tap on an icon inside them.
        playBackCountDownRl.setOnClickListener(this);
        playBackListRl.setOnClickListener(this);
        setWiseRl.setOnClickListener(this);
        playerScreenRotation.setOnClickListener(this);
        currentDisplayRl.setOnClickListener(this);
    }




    /**
     * The layout has to be set before initViews binds views. The window flag is added while the
     * activity is being created, so it is already in force when the window first appears.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        // Receives the activity itself and a color resource id, not a resolved color value.
        MultiUtils.setStatusBarColor(this, R.color.black, false);
        // FLAG_KEEP_SCREEN_ON keeps the display on only while this window is visible. Android
        // lifts it once the window leaves the screen, so no release call is needed.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        initViews();


    }

    /**
     * i and i1 are the width and height of the new surface in pixels. This call comes once the
     * TextureView is attached and its SurfaceTexture exists, which is the earliest point at which
     * anything can render into it.
     */
    @Override
    public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surfaceTexture, int i, int i1) {

    }

    /**
     * Called with the new width i and height i1 whenever the surface buffer is resized.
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

    @Override
    public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surfaceTexture) {

    }

    /**
     * Shared handler for every view registered in initViews. v is the view that was tapped, and
     * its getId() equals the R.id used to bind it.
     */
    @Override
    public void onClick(View v) {

    }
}
