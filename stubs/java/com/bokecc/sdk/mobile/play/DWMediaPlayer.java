// Stand-in for the CC VOD SDK's player: "plays" a video id on a clock (position advances in real time, nothing is decoded).
package com.bokecc.sdk.mobile.play;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

public class DWMediaPlayer {

    public interface OnPreparedListener {
        void onPrepared(DWMediaPlayer player);
    }

    public interface OnCompletionListener {
        void onCompletion(DWMediaPlayer player);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable completion = this::complete;
    private String videoId;
    private long duration;
    private long position;
    private long startedAt;
    private boolean playing;
    private float speed = 1f;
    private OnPreparedListener onPreparedListener;
    private OnCompletionListener onCompletionListener;

    /** The stand-in has no media to read the length from, so the caller gives it (ms), e.g. from the lesson list. */
    public void setVideoPlayInfo(String videoId, long durationMs) {
        this.videoId = videoId;
        this.duration = durationMs;
        this.position = 0;
    }

    /** A downloaded file, played the same way; the caller gives the length (ms). */
    public void setOfflineVideoPath(String path, long durationMs) {
        setVideoPlayInfo(path, durationMs);
    }

    public void setSpeed(float speed) {
        boolean wasPlaying = playing;
        pause();
        this.speed = speed;
        if (wasPlaying) {
            start();
        }
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void prepareAsync() {
        handler.post(() -> {
            if (onPreparedListener != null) {
                onPreparedListener.onPrepared(this);
            }
        });
    }

    public void start() {
        if (!playing && position < duration) {
            playing = true;
            startedAt = SystemClock.uptimeMillis();
            handler.postDelayed(completion, (long) ((duration - position) / speed));
        }
    }

    public void pause() {
        if (playing) {
            position = getCurrentPosition();
            playing = false;
            handler.removeCallbacks(completion);
        }
    }

    public void seekTo(long ms) {
        boolean wasPlaying = playing;
        pause();
        position = Math.max(0, Math.min(ms, duration));
        if (wasPlaying) {
            start();
        }
    }

    public long getCurrentPosition() {
        return playing ? Math.min(position + (long) ((SystemClock.uptimeMillis() - startedAt) * speed), duration) : position;
    }

    public long getDuration() {
        return duration;
    }

    public boolean isPlaying() {
        return playing;
    }

    public String getVideoId() {
        return videoId;
    }

    public void release() {
        pause();
        handler.removeCallbacksAndMessages(null);
    }

    private void complete() {
        playing = false;
        position = duration;
        if (onCompletionListener != null) {
            onCompletionListener.onCompletion(this);
        }
    }
}
