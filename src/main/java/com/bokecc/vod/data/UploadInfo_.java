/*
 * Describes the UploadInfo entity to ObjectBox: one long id property, flagged as the id and read
 * straight from the public field. Every getter returns a fixed value, and getCursorFactory returns
 * null.
 */
package com.bokecc.vod.data;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Metadata for the UploadInfo entity, entity id 2 in MyObjectBox. No store is opened, so it has no cursor.
 */
public final class UploadInfo_ implements EntityInfo<UploadInfo> {

    public static final UploadInfo_ __INSTANCE = new UploadInfo_();

    /**
     * The arguments give ordinal 0, property id 1, type long, name "id", the id flag and the
     * database name.
     */
    public static final Property<UploadInfo> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    @SuppressWarnings("unchecked")
    private static final Property<UploadInfo>[] ALL = new Property[]{id};

    @Override
    public String getEntityName() {
        return "UploadInfo";
    }

    @Override
    public String getDbName() {
        return "UploadInfo";
    }

    @Override
    public Class<UploadInfo> getEntityClass() {
        return UploadInfo.class;
    }

    @Override
    public int getEntityId() {
        return 2;
    }

    @Override
    public Property<UploadInfo>[] getAllProperties() {
        return ALL;
    }

    @Override
    public Property<UploadInfo> getIdProperty() {
        return id;
    }

    @Override
    public IdGetter<UploadInfo> getIdGetter() {
        return entity -> entity.id;
    }

    @Override
    public CursorFactory<UploadInfo> getCursorFactory() {
        // Returning null means no cursor can be created for UploadInfo.
        return null;
    }
}
