/*
 * Describes the DownloadInfo entity to the ObjectBox store through one singleton metadata object.
 * That object holds a Property per persisted field, the id property, a cursor factory and an id
 * getter. Each Property pairs an ordinal, its position in __ALL_PROPERTIES, with a model property
 * id that must equal the id given for the same name in MyObjectBox.buildEntityDownloadInfo.
 * MyObjectBox.builder registers __INSTANCE, and the store then calls the getters below. The
 * getters only hand back static fields, so correctness rests on the static initializers and the
 * order they run in.
 */
package com.bokecc.vod.data;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

import java.util.Date;

public final class DownloadInfo_ implements EntityInfo<DownloadInfo> {

    public static final String __DB_NAME = "DownloadInfo";

    /**
     * This value must equal the first argument of entityBuilder.id in
     * MyObjectBox.buildEntityDownloadInfo, which is also 1.
     */
    public static final int __ENTITY_ID = 1;

    public static final String __ENTITY_NAME = "DownloadInfo";

    public static final Class<DownloadInfo> __ENTITY_CLASS = DownloadInfo.class;

    /**
     * __INSTANCE comes before every Property field because each one passes it to its constructor.
     * A static field read before its own initializer has run is still null, so moving this line
     * lower would give those properties a null entity.
     */
    public static final DownloadInfo_ __INSTANCE = new DownloadInfo_();

    // Leave initializers together in source order so that statics initialize as expected.

    public static final Property<DownloadInfo> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final Property<DownloadInfo> videoId = new Property<>(__INSTANCE, 1, 2, String.class, "videoId");

    public static final Property<DownloadInfo> title = new Property<>(__INSTANCE, 2, 3, String.class, "title");

    public static final Property<DownloadInfo> format = new Property<>(__INSTANCE, 3, 4, String.class, "format");

    public static final Property<DownloadInfo> downloadMode = new Property<>(__INSTANCE, 4, 5, int.class, "downloadMode");

    public static final Property<DownloadInfo> videoCover = new Property<>(__INSTANCE, 5, 6, String.class, "videoCover");

    public static final Property<DownloadInfo> start = new Property<>(__INSTANCE, 6, 7, long.class, "start");

    public static final Property<DownloadInfo> end = new Property<>(__INSTANCE, 7, 8, long.class, "end");

    public static final Property<DownloadInfo> status = new Property<>(__INSTANCE, 8, 9, int.class, "status");

    /**
     * Date.class lines up with PropertyType.Date, which MyObjectBox declares for createTime.
     */
    public static final Property<DownloadInfo> createTime = new Property<>(__INSTANCE, 9, 10, Date.class, "createTime");

    public static final Property<DownloadInfo> definition = new Property<>(__INSTANCE, 10, 11, int.class, "definition");

    public static final Property<DownloadInfo> proTitle = new Property<>(__INSTANCE, 11, 12, String.class, "proTitle");

    public static final Property<DownloadInfo> stuId = new Property<>(__INSTANCE, 12, 13, String.class, "stuId");

    public static final Property<DownloadInfo> proId = new Property<>(__INSTANCE, 13, 14, String.class, "proId");

    public static final Property<DownloadInfo> subject = new Property<>(__INSTANCE, 14, 15, String.class, "subject");

    public static final Property<DownloadInfo> subjectId = new Property<>(__INSTANCE, 15, 16, String.class, "subjectId");

    /**
     * The ordinal is 16 but the property id is 19, so videoTime keeps id(19, ...) in MyObjectBox
     * even though it sits between subjectId (16) and course (17). Renumbering it to close the gap
     * would break the match with the model.
     */
    public static final Property<DownloadInfo> videoTime = new Property<>(__INSTANCE, 16, 19, String.class, "videoTime");

    public static final Property<DownloadInfo> course = new Property<>(__INSTANCE, 17, 17, String.class, "course");

    public static final Property<DownloadInfo> courseId = new Property<>(__INSTANCE, 18, 18, String.class, "courseId");

    /**
     * Property id 32 is the highest in this entity, and it is the same pair that MyObjectBox
     * passes to entityBuilder.lastPropertyId for DownloadInfo.
     */
    public static final Property<DownloadInfo> courseNewId = new Property<>(__INSTANCE, 19, 32, String.class, "courseNewId");

    public static final Property<DownloadInfo> schedule = new Property<>(__INSTANCE, 20, 20, String.class, "schedule");

    public static final Property<DownloadInfo> currentTime = new Property<>(__INSTANCE, 21, 21, int.class, "currentTime");

    public static final Property<DownloadInfo> downloadPath = new Property<>(__INSTANCE, 22, 22, String.class, "downloadPath");

    public static final Property<DownloadInfo> firstSubtitleStatus = new Property<>(__INSTANCE, 23, 23, int.class, "firstSubtitleStatus");

    public static final Property<DownloadInfo> secondSubtitleStatus = new Property<>(__INSTANCE, 24, 24, int.class, "secondSubtitleStatus");

    public static final Property<DownloadInfo> subtitleNum = new Property<>(__INSTANCE, 25, 25, int.class, "subtitleNum");

    /**
     * Ordinal 26 maps to id 27, and no property here uses id 26. From this line on, ordinal and id
     * differ on every entry: marqueeData is 27→28, type 28→30, years 29→31 and invisibleMarquee
     * 30→29.
     */
    public static final Property<DownloadInfo> subtitleModel = new Property<>(__INSTANCE, 26, 27, int.class, "subtitleModel");

    public static final Property<DownloadInfo> marqueeData = new Property<>(__INSTANCE, 27, 28, String.class, "marqueeData");

    public static final Property<DownloadInfo> type = new Property<>(__INSTANCE, 28, 30, int.class, "type");

    public static final Property<DownloadInfo> years = new Property<>(__INSTANCE, 29, 31, int.class, "years");

    /**
     * invisibleMarquee is the last ordinal (30) but carries id 29, below the ids of type (30) and
     * years (31). Ids need not rise with ordinals; each only has to equal the id the model gives
     * that name.
     */
    public static final Property<DownloadInfo> invisibleMarquee = new Property<>(__INSTANCE, 30, 29, boolean.class, "invisibleMarquee");

    /**
     * Declared after every Property field so that each element is already assigned when the array
     * is built; placing it above any of them would leave that slot null. The order follows the
     * ordinals 0 to 30, so index i holds the property whose ordinal is i.
     */
    public static final Property<DownloadInfo>[] __ALL_PROPERTIES = new Property[] {
        id,
        videoId,
        title,
        format,
        downloadMode,
        videoCover,
        start,
        end,
        status,
        createTime,
        definition,
        proTitle,
        stuId,
        proId,
        subject,
        subjectId,
        videoTime,
        course,
        courseId,
        courseNewId,
        schedule,
        currentTime,
        downloadPath,
        firstSubtitleStatus,
        secondSubtitleStatus,
        subtitleNum,
        subtitleModel,
        marqueeData,
        type,
        years,
        invisibleMarquee
    };

    /**
     * The same object as id, so getIdProperty and __ALL_PROPERTIES[0] refer to one property.
     */
    public static final Property<DownloadInfo> __ID_PROPERTY = id;

    public static final CursorFactory<DownloadInfo> __CURSOR_FACTORY = new DownloadInfoCursor.Factory();

    static final DownloadInfoIdGetter __ID_GETTER = new DownloadInfoIdGetter();

    @Override
    public Property<DownloadInfo>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<DownloadInfo> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public CursorFactory<DownloadInfo> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<DownloadInfo> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<DownloadInfo> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    /**
     * Stateless and shared through __ID_GETTER. getId only calls object.getId(), so a null object
     * throws NullPointerException.
     */
    public static final class DownloadInfoIdGetter implements IdGetter<DownloadInfo> {
        @Override
        public long getId(DownloadInfo object) {
            return object.getId();
        }
    }
}
