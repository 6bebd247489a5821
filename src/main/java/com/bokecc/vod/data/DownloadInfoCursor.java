package com.bokecc.vod.data;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * ObjectBox cursor for DownloadInfo. The app keeps DownloadInfo in DataSet and opens no store, so
 * writing through a cursor is not supported.
 */
public final class DownloadInfoCursor extends Cursor<DownloadInfo> {

    public static final class Factory implements CursorFactory<DownloadInfo> {
        @Override
        public Cursor<DownloadInfo> createCursor(Transaction tx, long cursorHandle, BoxStore boxStore) {
            return new DownloadInfoCursor(tx, cursorHandle, boxStore);
        }
    }

    public DownloadInfoCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, DownloadInfo_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(DownloadInfo entity) {
        return entity.getId();
    }

    @Override
    public long put(DownloadInfo entity) {
        throw new UnsupportedOperationException("DownloadInfo is kept in DataSet, not in an ObjectBox store");
    }
}
