/*
 * Describes the VideoPosition entity to ObjectBox: a long id, a String videoId and an int
 * position, with id flagged as the key and read from the public field. The getters return fixed
 * values, and getCursorFactory returns null.
 */
package com.bokecc.vod.data;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Metadata for the VideoPosition entity, entity id 3 in MyObjectBox. No store is opened, so it has no cursor.
 */
public final class VideoPosition_ implements EntityInfo<VideoPosition> {

    public static final VideoPosition_ __INSTANCE = new VideoPosition_();

    public static final Property<VideoPosition> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    /**
     * Ordinals 0 to 2 match each property's position in ALL, and property ids run 1 to 3; only id
     * passes the id flag.
     */
    public static final Property<VideoPosition> videoId = new Property<>(__INSTANCE, 1, 2, String.class, "videoId");
    public static final Property<VideoPosition> position = new Property<>(__INSTANCE, 2, 3, int.class, "position");

    @SuppressWarnings("unchecked")
    private static final Property<VideoPosition>[] ALL = new Property[]{id, videoId, position};

    @Override
    public String getEntityName() {
        return "VideoPosition";
    }

    @Override
    public String getDbName() {
        return "VideoPosition";
    }

    @Override
    public Class<VideoPosition> getEntityClass() {
        return VideoPosition.class;
    }

    @Override
    public int getEntityId() {
        return 3;
    }

    @Override
    public Property<VideoPosition>[] getAllProperties() {
        return ALL;
    }

    @Override
    public Property<VideoPosition> getIdProperty() {
        return id;
    }

    @Override
    public IdGetter<VideoPosition> getIdGetter() {
        // Ids are read from the public id field, so entities need no getter.
        return entity -> entity.id;
    }

    @Override
    public CursorFactory<VideoPosition> getCursorFactory() {
        return null;
    }
}
