/*
 * A static list holds every DownloadInfo, at most one per video id, and each add or remove
 * rewrites the whole list as one JSON string in preferences. init must run first for changes to
 * persist: before it, save does nothing and records stay only in memory. Every public method
 * synchronizes on the class.
 */
package com.bokecc.vod.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * The download records, keyed by video id. Kept in memory and, once init has run, saved as JSON in
 * SharedPreferences (the ObjectBox store is not opened).
 */
public class DataSet {

    private static final List<DownloadInfo> downloadInfos = new ArrayList<>();
    /**
     * The date pattern must stay the same so that stored createTime values parse back.
     */
    private static final Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss.SSS").create();
    private static SharedPreferences preferences;

    /** Loads the saved records; later calls do nothing. */
    public static synchronized void init(Context context) {
        // A non-null preferences field marks init as done.
        if (preferences != null) {
            return;
        }
        preferences = context.getApplicationContext().getSharedPreferences("vod_download_infos", Context.MODE_PRIVATE);
        String json = preferences.getString("infos", null);
        if (json != null) {
            List<DownloadInfo> saved = gson.fromJson(json, new TypeToken<List<DownloadInfo>>() {}.getType());
            for (DownloadInfo info : saved) {
                // A saved record is skipped when its id is already in memory, so records added
                // before init win over stored ones.
                if (indexOf(info.getVideoId()) < 0) {
                    downloadInfos.add(info);
                }
            }
        }
    }

    /** Adds the record, or replaces the one with the same video id. */
    public static synchronized void addDownloadInfo(DownloadInfo info) {
        int index = indexOf(info.getVideoId());
        if (index < 0) {
            downloadInfos.add(info);
        } else {
            // Replacing a record keeps its place in the list.
            downloadInfos.set(index, info);
        }
        save();
    }

    public static synchronized void removeDownloadInfo(DownloadInfo info) {
        int index = indexOf(info.getVideoId());
        if (index >= 0) {
            downloadInfos.remove(index);
            save();
        }
    }

    public static synchronized DownloadInfo getDownloadInfo(String videoId) {
        int index = indexOf(videoId);
        return index < 0 ? null : downloadInfos.get(index);
    }

    public static synchronized boolean hasDownloadInfo(String videoId) {
        return indexOf(videoId) >= 0;
    }

    public static synchronized List<DownloadInfo> getDownloadInfos() {
        // Returns a copy, so callers can iterate while others change the list; the records
        // themselves are shared.
        return new ArrayList<>(downloadInfos);
    }

    /** The finished downloads (status 400). */
    public static synchronized List<DownloadInfo> getDownloadOverInfos() {
        List<DownloadInfo> over = new ArrayList<>();
        for (DownloadInfo info : downloadInfos) {
            if (info.getStatus() == 400) {
                over.add(info);
            }
        }
        return over;
    }

    private static int indexOf(String videoId) {
        for (int i = 0; i < downloadInfos.size(); i++) {
            if (downloadInfos.get(i).getVideoId().equals(videoId)) {
                return i;
            }
        }
        return -1;
    }

    private static void save() {
        if (preferences != null) {
            // apply writes to disk in the background, while the in-memory list is current at once.
            preferences.edit().putString("infos", gson.toJson(downloadInfos)).apply();
        }
    }
}
