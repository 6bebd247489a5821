/*
 * Drives one DWMediaPlayer through a list of lessons and turns the time actually played into watch
 * records. initData reads the extras, builds the player and lesson list, calls openLesson and
 * starts the one-second tick; openLesson resets the per-lesson record state and prepares the
 * source, and onPrepared seeks to startTime and starts playback. The code calls account() before
 * each change of play state, position, speed or lesson, so every stretch of playback is credited
 * to the right record and rate, and uploadRecord then sends the whole seconds gathered in
 * pendingMs. Note, favourite and delete requests go through SpeedPlayPresenter, and showResult
 * reacts to each result object according to its bean type.
 */
package com.teltemex.zhixin.activity.course.video;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bokecc.sdk.mobile.play.DWMediaPlayer;
import com.bokecc.vod.data.DownloadInfo;
import com.bokecc.vod.data.HuodeVideoInfo;
import com.teltemex.zhixin.R;
import com.teltemex.zhixin.adapter.mine.PlayListNoteListAdapter;
import com.teltemex.zhixin.base.BaseActivity;
import com.teltemex.zhixin.base.Constants;
import com.teltemex.zhixin.bean.GlobalBean;
import com.teltemex.zhixin.bean.course.CourseRecord;
import com.teltemex.zhixin.bean.course.NoteBean;
import com.teltemex.zhixin.bean.course.NoteListBean;
import com.teltemex.zhixin.bean.course.VideoRecordingBean;
import com.teltemex.zhixin.bean.login.IsWxRegistBean;
import com.teltemex.zhixin.view.ConfirmDialog2;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import app.course.SpeedPlayPresenter;
import app.util.DateUtil;
import app.util.PrefsHelper;
import app.util.ToastUtil;
import courserecord.CourseRecordDao;
import courserecord.OfflineRecordTimer;

/**
 * Recorded-lesson player: plays the lesson given by the caller (or a downloaded file), with the
 * course's lesson list, speed choice, notes, favourite and download entry. Watch time is sent with
 * record/video_add_v2 on pause, speed change, lesson change, exit and every minute; an upload that
 * fails is queued in SQLite for UploadErrorRecordsService. Downloaded files are recorded offline
 * through OfflineRecordTimer.
 */
public class NewSpeedPlayActivity extends BaseActivity {

    /**
     * The speed list rows follow this order, so a clicked position indexes straight into it; the
     * labels are the values with "x" appended, such as "0.75x" and "1.0x".
     */
    public static final float[] SPEEDS = {0.75f, 1.0f, 1.25f, 1.5f, 2.0f};
    /**
     * Once pendingMs reaches this many milliseconds, tick uploads a record without waiting for a
     * pause.
     */
    public static final int RECORD_INTERVAL_MS = 60 * 1000;

    public SpeedPlayPresenter presenter;
    public DWMediaPlayer player;
    public OfflineRecordTimer offlineTimer;
    /**
     * Bound to the main looper, so tick and the UI updates it makes run on the main thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public ArrayList<HuodeVideoInfo> videoList;
    /**
     * -1 means the playing lesson is not in videoList; it then stays unchecked in the list, its
     * favourite flag is not written back, and completion never advances to another lesson.
     */
    public int current = -1;
    public String videoId, videoTitle, title, cid, sid, path;
    public int type, years, startTime, durationSec, playback;
    public boolean isColl, isLocalPlay, prepared, counting;
    public float speed = 1f;
    public DownloadInfo downloadInfo;

    /**
     * A new UUID for each opened lesson; every upload for that lesson shares it, and version
     * numbers those uploads from 1.
     */
    public String recordId;
    public int version;
    /**
     * pendingMs holds the played milliseconds not yet uploaded; lastTick is the uptime of the
     * previous account() call.
     */
    public long pendingMs, lastTick;
    /**
     * Both are volatile, so a read from another thread, such as in the offline timer callback,
     * sees the latest write.
     */
    public volatile long totalMs;
    public volatile int lectureAt;

    public List<NoteListBean.DataBean> notes = new ArrayList<>();
    public PlayListNoteListAdapter noteAdapter;
    public AlertDialog noteDialog;

    public ImageView playIcon, speedIcon;
    public Button startPlayBtn;
    public TextView videoInfoText, timeText, speedText, titleText, lessonsTab, notesTab, collectText, addNoteText, downloadText, emptyText;
    public SeekBar seekBar;
    public ListView speedListView, lessonsView;
    public ProgressBar loadingPb;
    public RecyclerView notesView;

    /**
     * Reposts itself every second from initData until onDestroy removes it. For example, with
     * pendingMs at 60 300 the check passes and uploadRecord sends 60 seconds, leaving 300 ms for
     * the next upload.
     */
    public final Runnable tick = new Runnable() {
        @Override
        public void run() {
            account();
            showProgress();
            if (pendingMs >= RECORD_INTERVAL_MS) {
                uploadRecord();
            }
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    protected int getActivityLayoutId() {
        return R.layout.activity_new_speed_play;
    }

    @Override
    protected void initView() {
        playIcon = findViewById(R.id.play_icon);
        speedIcon = findViewById(R.id.speed_icon);
        startPlayBtn = findViewById(R.id.start_play_btn);
        videoInfoText = findViewById(R.id.tv_video_info);
        timeText = findViewById(R.id.tv_time);
        speedText = findViewById(R.id.play_back_speed_text);
        seekBar = findViewById(R.id.hotspot_seek_bar);
        speedListView = findViewById(R.id.speed_list_view);
        loadingPb = findViewById(R.id.video_loading_pb);
        titleText = findViewById(R.id.speed_play_title);
        lessonsTab = findViewById(R.id.speed_play_tab_lessons);
        notesTab = findViewById(R.id.speed_play_tab_notes);
        collectText = findViewById(R.id.speed_play_collect);
        addNoteText = findViewById(R.id.speed_play_add_note);
        downloadText = findViewById(R.id.speed_play_download);
        lessonsView = findViewById(R.id.speed_play_lessons);
        notesView = findViewById(R.id.speed_play_notes);
        emptyText = findViewById(R.id.speed_play_empty);

        findViewById(R.id.back_icon).setOnClickListener(v -> finish());
        playIcon.setOnClickListener(v -> {
            // The icon toggles by the player's own state, not by counting.
            if (player.isPlaying()) {
                pausePlay();
            } else {
                startPlay();
            }
        });
        startPlayBtn.setOnClickListener(v -> {
            // At the end of the video, the replay button seeks to 0 so play starts over; before
            // that it resumes from the current position.
            if (player.getCurrentPosition() >= player.getDuration()) {
                player.seekTo(0);
            }
            startPlay();
        });
        speedIcon.setOnClickListener(v -> speedListView.setVisibility(speedListView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
        findViewById(R.id.play_back_list_rl).setOnClickListener(v -> showTab(true));
        lessonsTab.setOnClickListener(v -> showTab(true));
        notesTab.setOnClickListener(v -> showTab(false));
        collectText.setOnClickListener(v -> toggleCollect());
        addNoteText.setOnClickListener(v -> showNoteDialog(0, ""));
        downloadText.setOnClickListener(v -> openDownload());

        String[] speedNames = new String[SPEEDS.length];
        for (int i = 0; i < SPEEDS.length; i++) {
            speedNames[i] = SPEEDS[i] + "x";
        }
        speedListView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, speedNames));
        // The clicked position picks the speed from SPEEDS, such as position 3 giving 1.5f.
        speedListView.setOnItemClickListener((parent, view, position, id) -> changeSpeed(SPEEDS[position]));
        speedListView.setVisibility(View.GONE);
        speedText.setText(speed + "x");

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                // account() first credits the time played up to the drag at the old position;
                // seekBar progress is in seconds, so it is scaled to milliseconds for seekTo.
                account();
                player.seekTo(bar.getProgress() * 1000L);
                showProgress();
            }
        });

        notesView.setLayoutManager(new LinearLayoutManager(this));
        noteAdapter = new PlayListNoteListAdapter(notes, this);
        notesView.setAdapter(noteAdapter);
        noteAdapter.setOnItemClickListener(new PlayListNoteListAdapter.OnNoteClickListener() {
            @Override
            public void onNoteClick(View view, int position) {
                // A tap edits the note with its id and text, and a long press asks to delete it;
                // both read notes at the clicked position.
                showNoteDialog(notes.get(position).getId(), notes.get(position).getDesc());
            }

            @Override
            public void onNoteLongClick(View view, int position) {
                confirmDeleteNote(notes.get(position).getId());
            }
        });
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        presenter = new SpeedPlayPresenter(this);
        player = new DWMediaPlayer();
        player.setOnPreparedListener(p -> onPrepared());
        player.setOnCompletionListener(p -> onCompletion());
        // A load error only hides the spinner and shows the message; prepared stays false, so the
        // play controls do nothing.
        player.setOnErrorListener((p, msg) -> {
            loadingPb.setVisibility(View.GONE);
            ToastUtil.show(this, "视频加载失败：" + msg);
        });

        videoId = intent.getStringExtra("videoId");
        videoTitle = intent.getStringExtra("videoTitle");
        title = intent.getStringExtra("title");
        cid = intent.getStringExtra("cid");
        sid = intent.getStringExtra("sid");
        type = intent.getIntExtra("type", 0);
        years = intent.getIntExtra("years", 0);
        isColl = intent.getBooleanExtra("is_coll", false);
        playback = intent.getIntExtra("playback", 0);
        isLocalPlay = intent.getBooleanExtra("isLocalPlay", false);
        path = intent.getStringExtra("path");
        downloadInfo = (DownloadInfo) intent.getSerializableExtra("downloadInfo");
        videoList = intent.getParcelableArrayListExtra("videoDatas");
        if (videoList == null) {
            videoList = new ArrayList<>();
        }
        // A downloaded lesson takes its course ids, type, years and title from downloadInfo
        // instead of the extras, and durationSec is set only here for the offline file.
        if (downloadInfo != null) {
            cid = downloadInfo.getCourseNewId();
            sid = downloadInfo.getCourseId();
            type = downloadInfo.getType();
            years = downloadInfo.getYears();
            durationSec = toInt(downloadInfo.getVideoTime());
            title = downloadInfo.getCourse();
        }
        if (isLocalPlay) {
            // The callback copies the current position, the whole seconds watched (totalMs 95 400
            // gives 95) and the current time into the timer's current record.
            offlineTimer = new OfflineRecordTimer(this, () -> {
                CourseRecord record = offlineTimer.currentRecord;
                record.lecture_at = lectureAt;
                record.rate_dur = (int) (totalMs / 1000);
                record.study_at = DateUtil.nowSeconds();
            });
        }
        titleText.setText(title);

        String[] lessonTitles = new String[videoList.size()];
        // Lesson titles follow list order; the entry whose videoId matches the extra becomes
        // current, and its favourite flag is OR-ed into isColl.
        for (int i = 0; i < videoList.size(); i++) {
            lessonTitles[i] = videoList.get(i).getVideoTitle();
            if (videoList.get(i).getVideoId() != null && videoList.get(i).getVideoId().equals(videoId)) {
                current = i;
                isColl = isColl || videoList.get(i).getIs_coll();
            }
        }
        lessonsView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_activated_1, lessonTitles));
        lessonsView.setOnItemClickListener((parent, view, position, id) -> {
            // Tapping the lesson already playing does nothing.
            if (position != current) {
                playLesson(position);
            }
        });
        lessonsTab.setVisibility(videoList.isEmpty() ? View.GONE : View.VISIBLE);
        // Download is offered only with a lesson list, online play and a playback value other than
        // 2.
        downloadText.setVisibility(videoList.isEmpty() || isLocalPlay || playback == 2 ? View.GONE : View.VISIBLE);
        // The lessons tab opens first when there are lessons, otherwise the notes tab.
        showTab(!videoList.isEmpty());

        // startTime is in seconds; onPrepared multiplies it by 1000 for seekTo.
        startTime = intent.getIntExtra("time", 0);
        openLesson();
        // lastTick is set after openLesson, so the first tick measures from here.
        lastTick = SystemClock.uptimeMillis();
        handler.postDelayed(tick, 1000);
    }

    /** Switches to a lesson of the list, resuming where it was left unless it was watched to the end. */
    public void playLesson(int index) {
        // Pausing first uploads what is left of the old lesson under its own recordId and fields,
        // before they are replaced below.
        pausePlay();
        HuodeVideoInfo item = videoList.get(index);
        current = index;
        videoId = item.getVideoId();
        videoTitle = item.getVideoTitle();
        cid = item.getCid();
        sid = item.getSid();
        type = item.getType();
        years = toInt(item.getYear());
        isColl = item.getIs_coll();
        // A strTimes of exactly "100" starts at 0; any other value resumes at strTime seconds.
        startTime = "100".equals(item.getStrTimes()) ? 0 : item.getStrTime();
        openLesson();
    }

    public void openLesson() {
        // Each lesson starts a fresh record: new recordId, version 0 and zeroed counters.
        recordId = UUID.randomUUID().toString();
        version = 0;
        pendingMs = 0;
        totalMs = 0;
        // With prepared false, startPlay does nothing until onPrepared runs for this source.
        prepared = false;
        videoInfoText.setText(videoTitle);
        collectText.setText(isColl ? "已收藏" : "收藏");
        if (current >= 0) {
            lessonsView.setItemChecked(current, true);
        }
        loadingPb.setVisibility(View.VISIBLE);
        startPlayBtn.setVisibility(View.GONE);
        if (isLocalPlay) {
            // The file is videoTitle plus the "format" extra inside path; for example path
            // "/sdcard/v", title "L1" and format ".mp4" give "/sdcard/v/L1.mp4", and durationSec
            // 600 is passed as 600 000 ms.
            player.setOfflineVideoPath(new File(path, videoTitle + getIntent().getStringExtra("format")).getPath(), durationSec * 1000L);
        } else {
            player.setVideoPlayInfo(videoId);
        }
        // The chosen speed carries over from lesson to lesson.
        player.setSpeed(speed);
        player.prepareAsync();
        // Notes are reloaded for each lesson, because they are queried by cid.
        loadNotes();
    }

    public void onPrepared() {
        prepared = true;
        loadingPb.setVisibility(View.GONE);
        // The bar's maximum is the duration in whole seconds, the same unit as lectureAt.
        seekBar.setMax((int) (player.getDuration() / 1000));
        player.seekTo(startTime * 1000L);
        if (isLocalPlay) {
            // The offline record is built here, once the duration is known, because buildRecord
            // reads getDuration for total_at.
            offlineTimer.setCurrentRecord(buildRecord("offline"));
        }
        startPlay();
        showProgress();
    }

    public void onCompletion() {
        // account() runs while counting is still true, crediting the last stretch; counting is
        // then cleared so later ticks add nothing.
        account();
        counting = false;
        finishLesson();
        showProgress();
        // Play moves on to the next lesson in the list; after the last one, or for a lesson not in
        // the list, the replay button is shown.
        if (current >= 0 && current + 1 < videoList.size()) {
            playLesson(current + 1);
        } else {
            startPlayBtn.setText("重新播放");
            startPlayBtn.setVisibility(View.VISIBLE);
        }
    }

    public void startPlay() {
        if (!prepared) {
            return;
        }
        account();
        player.start();
        // counting follows whether the player really plays, so a start that fails adds no time.
        counting = player.isPlaying();
        if (counting) {
            startPlayBtn.setVisibility(View.GONE);
            // The offline timer is started only if it is not already recording, so repeated starts
            // keep one recording.
            if (isLocalPlay && !offlineTimer.recording) {
                offlineTimer.startRecording();
            }
        }
        // The icon reflects the actual play state after start.
        playIcon.setImageResource(counting ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    public void pausePlay() {
        // account() runs before pause while counting is still true, crediting the time played up
        // to now.
        account();
        player.pause();
        counting = false;
        // Each pause uploads the pending whole seconds, or stops the offline recording for local
        // play.
        finishLesson();
        playIcon.setImageResource(android.R.drawable.ic_media_play);
    }

    /** Sends (or stores offline) the watch time not yet recorded. */
    public void finishLesson() {
        uploadRecord();
        if (isLocalPlay && offlineTimer.recording) {
            offlineTimer.stopRecording();
        }
    }

    public void changeSpeed(float newSpeed) {
        speedListView.setVisibility(View.GONE);
        // The time played at the old speed is accounted and uploaded first, because buildRecord
        // stamps the record with the current speed.
        account();
        uploadRecord();
        speed = newSpeed;
        player.setSpeed(newSpeed);
        // For local play a recording timer is told of the new rate; otherwise only the rate on the
        // current record is changed.
        if (isLocalPlay && offlineTimer.currentRecord != null) {
            if (offlineTimer.recording) {
                offlineTimer.onRateChanged(newSpeed);
            } else {
                offlineTimer.currentRecord.rate = newSpeed;
            }
        }
        speedText.setText(newSpeed + "x");
    }

    /** Adds the time played since the last call to the watch time. */
    public void account() {
        // uptimeMillis does not advance in deep sleep. Example: counting, lastTick 10 000 and now
        // 11 250 add 1 250 ms to both counters; when not counting only lastTick moves, so paused
        // time is never counted.
        long now = SystemClock.uptimeMillis();
        if (counting) {
            pendingMs += now - lastTick;
            totalMs += now - lastTick;
        }
        lastTick = now;
        if (player != null) {
            // lectureAt is the player position in whole seconds, used by the progress bar, notes
            // and records.
            lectureAt = (int) (player.getCurrentPosition() / 1000);
        }
    }

    public void showProgress() {
        // Both the current time and the total are shown in seconds through
        // DateUtil.formatDuration.
        int duration = (int) (player.getDuration() / 1000);
        timeText.setText(DateUtil.formatDuration(lectureAt) + "/" + DateUtil.formatDuration(duration));
        seekBar.setProgress(lectureAt);
    }

    /** One version per upload, carrying the seconds watched since the previous one. */
    public void uploadRecord() {
        // Only whole seconds are sent: pendingMs 61 400 sends 61 seconds and keeps 400 ms for the
        // next version.
        int seconds = (int) (pendingMs / 1000);
        // For local play pendingMs is never drained here; that watch time goes through
        // offlineTimer instead.
        if (isLocalPlay || seconds <= 0) {
            return;
        }
        pendingMs -= seconds * 1000L;
        version++;
        CourseRecord record = buildRecord("online");
        record.version = version;
        record.rate_dur = seconds;
        // The record carries only the seconds since the previous version, not the lesson total.
        presenter.uploadVideoRecord(returnToken(this), record);
    }

    public CourseRecord buildRecord(String status) {
        CourseRecord record = new CourseRecord();
        record.record_id = recordId;
        record.name = videoTitle;
        record.url = videoId;
        record.years = years;
        record.typ = type;
        // Downloaded lessons take the project id from downloadInfo, others from the saved
        // preference; toInt turns a missing or non-numeric value into 0.
        record.project_id = toInt(downloadInfo != null ? downloadInfo.getProId()
                : PrefsHelper.getInstance(this).getString(Constants.course_downloading_proid));
        record.cc_id = toInt(cid);
        record.course_id = toInt(sid);
        // total_at is the lesson length in seconds.
        record.total_at = player.getDuration() / 1000;
        record.study_at = DateUtil.nowSeconds();
        record.lecture_at = lectureAt;
        record.rate = speed;
        record.status = status;
        return record;
    }

    public void showTab(boolean lessons) {
        lessonsView.setVisibility(lessons ? View.VISIBLE : View.GONE);
        // On the notes tab, either the list or the empty text is shown, depending on whether notes
        // holds anything.
        notesView.setVisibility(!lessons && !notes.isEmpty() ? View.VISIBLE : View.GONE);
        emptyText.setVisibility(!lessons && notes.isEmpty() ? View.VISIBLE : View.GONE);
        lessonsTab.setTextColor(getResources().getColor(lessons ? R.color.color_2e6dfe : R.color.color_333333));
        notesTab.setTextColor(getResources().getColor(lessons ? R.color.color_333333 : R.color.color_2e6dfe));
    }

    public void loadNotes() {
        // The list is cleared at once so the previous lesson's notes never stay visible, and the
        // empty text is reset from any earlier failure message.
        notes.clear();
        noteAdapter.notifyDataSetChanged();
        emptyText.setText("暂无笔记");
        // Without a cid there is nothing to query, so the notes stay empty.
        if (TextUtils.isEmpty(cid)) {
            return;
        }
        Map<String, Object> query = new HashMap<>();
        query.put("pyaclass_id", cid);
        presenter.getNotes(returnToken(this), query);
    }

    /** id 0 adds a note at the current position, any other id updates that note. */
    public void showNoteDialog(final int id, String desc) {
        // Notes belong to a cid, so adding or editing is not offered without one.
        if (TextUtils.isEmpty(cid)) {
            return;
        }
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_add_note, null);
        noteDialog = new AlertDialog.Builder(this).setView(view).create();
        final EditText noteEdit = view.findViewById(R.id.note_edit);
        ((TextView) view.findViewById(R.id.title)).setText(id == 0 ? "添加笔记" : "更新笔记");
        noteEdit.setText(desc);
        view.findViewById(R.id.close_dialog).setOnClickListener(v -> noteDialog.dismiss());
        view.findViewById(R.id.add_dialog_btn).setOnClickListener(v -> {
            String text = noteEdit.getText().toString();
            if (TextUtils.isEmpty(text)) {
                // Empty text is ignored and the dialog stays open.
                return;
            }
            Map<String, Object> body = new HashMap<>();
            body.put("descript", text);
            if (id == 0) {
                body.put("pyaclass_id", cid);
                // A new note is pinned to the current position in seconds.
                body.put("time_point", lectureAt);
                presenter.addNote(returnToken(this), body);
            } else {
                body.put("id", id);
                presenter.updateNote(returnToken(this), body);
            }
        });
        // The dialog stays open after sending; onNoteChanged dismisses it once the request
        // succeeds.
        noteDialog.show();
    }

    public void confirmDeleteNote(final int id) {
        final ConfirmDialog2 dialog = new ConfirmDialog2(this, "确认删除该笔记吗？", "取消", "确认");
        dialog.setOnConfirmListener(new ConfirmDialog2.ConfirmListener() {
            @Override
            public void onCancel() {
                dialog.dismiss();
            }

            @Override
            public void onConfirm() {
                Map<String, Object> body = new HashMap<>();
                body.put("id", id);
                presenter.deleteNote(returnToken(NewSpeedPlayActivity.this), body);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /** The presenter reports only failures, so the state flips when the request is sent. */
    public void toggleCollect() {
        if (TextUtils.isEmpty(cid)) {
            return;
        }
        Map<String, Object> body = new HashMap<>();
        if (isColl) {
            // Removing uses the key "play_ids", adding uses "play_id", both with cid as the value.
            body.put("play_ids", cid);
            presenter.removeCollectCourse(body, returnToken(this));
        } else {
            body.put("play_id", cid);
            presenter.addCollectCourse(body, returnToken(this));
        }
        isColl = !isColl;
        if (current >= 0) {
            // The new state is also written to the list item, so returning to this lesson through
            // playLesson keeps it.
            videoList.get(current).setIs_coll(isColl);
        }
        collectText.setText(isColl ? "已收藏" : "收藏");
        ToastUtil.show(this, isColl ? "收藏成功" : "已取消收藏");
    }

    public void openDownload() {
        PrefsHelper prefs = PrefsHelper.getInstance(this);
        Intent intent = new Intent(this, DownloadActivity.class);
        // The download screen gets the lesson list plus project, subject and student values read
        // from preferences.
        intent.putParcelableArrayListExtra("videoDatas", videoList);
        intent.putExtra("proTitle", prefs.getString(Constants.course_downloading_proname));
        intent.putExtra("stu_id", prefs.getString(Constants.stu_id));
        intent.putExtra("proId", prefs.getString(Constants.course_downloading_proid));
        intent.putExtra("subject", prefs.getString(Constants.course_downloading_sname));
        intent.putExtra("subjectId", sid);
        intent.putExtra("course", title);
        intent.putExtra("courseId", sid);
        startActivity(intent);
    }

    public void showResult(Object result) {
        if (result instanceof VideoRecordingBean) {
            VideoRecordingBean bean = (VideoRecordingBean) result;
            // Codes 0 and -1 store nothing; any other code saves the record carried by the bean so
            // it can be sent again later.
            if (bean.getCode() != 0 && bean.getCode() != -1) {
                onRecordUploadFailed(bean.getCourseRecord());
            }
        } else if (result instanceof NoteListBean) {
            NoteListBean bean = (NoteListBean) result;
            notes.clear();
            if (bean.getCode() == 0 && bean.getData() != null) {
                // Groups are flattened into one list, and the first note of each group is given
                // the group's name.
                for (NoteListBean.DatasBean group : bean.getData()) {
                    if (group != null && group.getList() != null && group.getList().size() > 0) {
                        group.getList().get(0).setRootName(group.getName());
                        notes.addAll(group.getList());
                    }
                }
            }
            noteAdapter.notifyDataSetChanged();
            // When the notes tab is the one showing, its list or empty text is refreshed.
            if (lessonsView.getVisibility() != View.VISIBLE) {
                showTab(false);
            }
        } else if (result instanceof NoteBean) {
            NoteBean bean = (NoteBean) result;
            if (bean.getCode() == 0) {
                ToastUtil.show(this, "添加成功");
                onNoteChanged();
            } else if (bean.getCode() != -98) {
                ToastUtil.show(this, bean.getMsg());
            }
        } else if (result instanceof GlobalBean) {
            GlobalBean bean = (GlobalBean) result;
            if (bean.getCode() == 0) {
                onNoteChanged();
            } else if (bean.getCode() == -98) {
                emptyText.setText("笔记加载失败");
            } else {
                ToastUtil.show(this, bean.getMsg());
            }
        } else if (result instanceof IsWxRegistBean) {
            // Code 0 reloads the notes; any other code reports a failed delete.
            if (((IsWxRegistBean) result).getCode() == 0) {
                loadNotes();
            } else {
                ToastUtil.show(this, "删除失败");
            }
        }
    }

    public void onNoteChanged() {
        // Called after a successful add or update, so the open dialog closes before the notes
        // reload and the notes tab is shown.
        if (noteDialog != null && noteDialog.isShowing()) {
            noteDialog.dismiss();
        }
        loadNotes();
        showTab(false);
    }

    public void showError(String msg) {
        netError(msg);
    }

    public void onRequestRejected(String msg) {
        startLogin(msg);
    }

    /** Queues the record for UploadErrorRecordsService. */
    public void onRecordUploadFailed(CourseRecord record) {
        // The database is opened and closed around each single insert.
        CourseRecordDao dao = new CourseRecordDao(this);
        dao.open();
        dao.insertRecord(record);
        dao.close();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen pauses only real playback, which uploads its pending time; a paused
        // player is left alone.
        if (player.isPlaying()) {
            pausePlay();
        }
    }

    @Override
    protected void onDestroy() {
        // The tick is removed first, so no tick runs against the released player.
        handler.removeCallbacks(tick);
        // The last stretch is credited, counting cleared and the remainder uploaded before the
        // player is released.
        account();
        counting = false;
        finishLesson();
        player.release();
        if (offlineTimer != null) {
            offlineTimer.release();
        }
        super.onDestroy();
    }

    public static int toInt(String value) {
        try {
            // Surrounding spaces are trimmed before parsing: " 12 " gives 12, while "12.5" or null
            // throw and are caught, giving 0.
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
