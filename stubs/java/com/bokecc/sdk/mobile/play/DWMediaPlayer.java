// Stand-in for the CC VOD SDK's player: "plays" a video id on a clock (position advances in real time, nothing is decoded); the length comes from the VOD service stand-in.
package com.bokecc.sdk.mobile.play;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Objects;

public class DWMediaPlayer {

    public interface OnPreparedListener {
        void onPrepared(DWMediaPlayer player);
    }

    public interface OnCompletionListener {
        void onCompletion(DWMediaPlayer player);
    }

    public interface OnErrorListener {
        void onError(DWMediaPlayer player, String msg);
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
    private OnErrorListener onErrorListener;
    private boolean online;

    /** A video of the VOD service; prepareAsync asks the service (the zhixin.backend setting) for its length. */
    public void setVideoPlayInfo(String videoId) {
        this.videoId = videoId;
        this.duration = 0;
        this.position = 0;
        this.online = true;
    }

    /** A downloaded file, played the same way; with no service to ask, the caller gives the length (ms). */
    public void setOfflineVideoPath(String path, long durationMs) {
        this.videoId = path;
        this.duration = durationMs;
        this.position = 0;
        this.online = false;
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

    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void prepareAsync() {
        if (!online) {
            handler.post(this::prepared);
            return;
        }
        final String id = videoId;
        new Thread(() -> {
            long ms = -1;
            String error;
            try {
                HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("zhixin.backend", "https://vod.example")
                        + "/vod/video_info?videoid=" + URLEncoder.encode(String.valueOf(id), "UTF-8")).openConnection();
                InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                for (int n; in != null && (n = in.read(buf)) > 0; ) body.write(buf, 0, n);
                JSONObject reply = new JSONObject(body.toString("UTF-8"));
                error = reply.optString("msg");
                if (reply.optInt("code", -1) == 0) ms = reply.getJSONObject("data").getLong("duration") * 1000;
            } catch (Exception e) {
                error = String.valueOf(e.getMessage());
            }
            final long length = ms;
            final String msg = error;
            handler.post(() -> {
                if (!Objects.equals(id, videoId)) return;
                if (length >= 0) {
                    duration = length;
                    prepared();
                } else if (onErrorListener != null) {
                    onErrorListener.onError(this, msg);
                }
            });
        }).start();
    }

    private void prepared() {
        if (onPreparedListener != null) {
            onPreparedListener.onPrepared(this);
        }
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
