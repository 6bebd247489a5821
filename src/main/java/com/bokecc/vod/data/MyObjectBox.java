package com.bokecc.vod.data;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

/**
 * Builds the store model for DownloadInfo, UploadInfo and VideoPosition. Each entity's numbers
 * must match its companion class. For DownloadInfo the entity id must equal
 * DownloadInfo_.__ENTITY_ID, and each property id must equal the third Property argument.
 */
public class MyObjectBox  {

    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // This pair equals the one passed to entityBuilder.id for VideoPosition, the entity with
        // the highest id (3). Keep it equal to the pair of whichever entity holds the highest id.
        modelBuilder.lastEntityId(3, 3612295460369021516L);
        modelBuilder.lastIndexId(0, 0L);
        modelBuilder.lastRelationId(0, 0L);
        // Entities are added in id order: 1, 2, then 3.
        buildEntityDownloadInfo(modelBuilder);
        buildEntityUploadInfo(modelBuilder);
        buildEntityVideoPosition(modelBuilder);
        return modelBuilder.build();
    }

    private static void buildEntityDownloadInfo(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("DownloadInfo");
        // The 1 equals DownloadInfo_.__ENTITY_ID. The pair given to lastPropertyId repeats courseNewId's id(32,
        // ...), the highest property id here.
        entityBuilder.id(1, 2666283604920315668L).lastPropertyId(32, 7270546943117431027L);
        entityBuilder.flags(1);
        // Calls follow the ordinal order of DownloadInfo_.__ALL_PROPERTIES, so the ids are not
        // sorted; for example, videoTime with 19 comes before course with 17.
        entityBuilder.property("id", 6).id(1, 2926175952810089944L).flags(1);
        entityBuilder.property("videoId", 9).id(2, 5412120264456362392L);
        entityBuilder.property("title", 9).id(3, 7149770670478741622L);
        entityBuilder.property("format", 9).id(4, 3429866339228758010L);
        entityBuilder.property("downloadMode", 5).id(5, 7410919123792329603L);
        entityBuilder.property("videoCover", 9).id(6, 8082451262764636467L);
        entityBuilder.property("start", 6).id(7, 6673089536908258612L);
        entityBuilder.property("end", 6).id(8, 3304050707916363428L);
        entityBuilder.property("status", 5).id(9, 3544290198828776567L);
        entityBuilder.property("createTime", 10).id(10, 12782054943650801L);
        entityBuilder.property("definition", 5).id(11, 7583590631347975999L);
        entityBuilder.property("proTitle", 9).id(12, 1444573715192781482L);
        entityBuilder.property("stuId", 9).id(13, 5818344859368912599L);
        entityBuilder.property("proId", 9).id(14, 3701466994005728737L);
        entityBuilder.property("subject", 9).id(15, 2849892344334782156L);
        entityBuilder.property("subjectId", 9).id(16, 144398059943862659L);
        entityBuilder.property("videoTime", 9).id(19, 833311717515376058L);
        entityBuilder.property("course", 9).id(17, 226673902723908613L);
        entityBuilder.property("courseId", 9).id(18, 4340334386208035139L);
        entityBuilder.property("courseNewId", 9).id(32, 7270546943117431027L);
        entityBuilder.property("schedule", 9).id(20, 8469756300013437009L);
        entityBuilder.property("currentTime", 5).id(21, 4892651951482199958L);
        entityBuilder.property("downloadPath", 9).id(22, 2496209933354931322L);
        entityBuilder.property("firstSubtitleStatus", 5).id(23, 6201893586253149615L);
        entityBuilder.property("secondSubtitleStatus", 5).id(24, 2947458550647842518L);
        entityBuilder.property("subtitleNum", 5).id(25, 7711161482722785920L);
        entityBuilder.property("subtitleModel", 5).id(27, 2504731896255711588L);
        entityBuilder.property("marqueeData", 9).id(28, 4170782254169494721L);
        entityBuilder.property("type", 5).id(30, 6987834042096312373L);
        entityBuilder.property("years", 5).id(31, 6464020276536947680L);
        entityBuilder.property("invisibleMarquee", 1).id(29, 266419102995027870L);
        entityBuilder.entityDone();
    }

    private static void buildEntityUploadInfo(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("UploadInfo");
        // The pair given to lastPropertyId repeats the pair of text, id(32, ...), the highest property id in
        // UploadInfo.
        entityBuilder.id(2, 6189252049071048680L).lastPropertyId(32, 6014953946255161170L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 2145798603855125137L).flags(1);
        entityBuilder.property("uploadId", 9).id(2, 1820038130016175318L);
        entityBuilder.property("start", 6).id(3, 1814401644004558869L);
        entityBuilder.property("end", 6).id(4, 7363165465443179885L);
        entityBuilder.property("status", 5).id(5, 3281604025428809019L);
        entityBuilder.property("progress", 5).id(6, 8279711725009563444L);
        entityBuilder.property("title", 9).id(7, 480316648332708270L);
        entityBuilder.property("tag", 9).id(8, 9180643616120043609L);
        entityBuilder.property("desc", 9).id(9, 1036246807977541756L);
        entityBuilder.property("filePath", 9).id(10, 7724028270667362081L);
        entityBuilder.property("videoCoverPath", 9).id(11, 8716129472090081130L);
        entityBuilder.property("categoryId", 9).id(12, 4253443425879656490L);
        entityBuilder.property("uploadOrResume", 9).id(13, 9130652823766304299L);
        entityBuilder.property("videoId", 9).id(14, 4191011688287837613L);
        entityBuilder.property("server", 9).id(15, 5033103211452649371L);
        entityBuilder.property("servicetype", 9).id(16, 4398104931016394724L);
        entityBuilder.property("creationTime", 9).id(17, 9190526992533152008L);
        entityBuilder.property("priority", 9).id(18, 1239212422516813390L);
        entityBuilder.property("fileName", 9).id(19, 7536905464125721033L);
        entityBuilder.property("encodetype", 9).id(20, 6329938396446878809L);
        entityBuilder.property("md5", 9).id(21, 1376417218481056458L);
        entityBuilder.property("fileByteSize", 9).id(22, 3398121443540712113L);
        entityBuilder.property("isCrop", 1).id(23, 2264710805249089602L);
        entityBuilder.property("expectWidth", 5).id(24, 8148895568108743599L);
        entityBuilder.property("corner", 5).id(25, 961612489817633092L);
        entityBuilder.property("offsetx", 5).id(26, 5475298128158070768L);
        entityBuilder.property("offsety", 5).id(27, 6705800659442326823L);
        entityBuilder.property("fontfamily", 5).id(28, 7544025754001590022L);
        entityBuilder.property("fontsize", 5).id(29, 8573999652263694748L);
        entityBuilder.property("fontcolor", 9).id(30, 983740045728150706L);
        entityBuilder.property("fontalpha", 5).id(31, 3586368268867210912L);
        entityBuilder.property("text", 9).id(32, 6014953946255161170L);
        entityBuilder.entityDone();
    }

    private static void buildEntityVideoPosition(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("VideoPosition");
        // Entity id 3. The pair given to lastPropertyId repeats that of position, the highest property id here.
        entityBuilder.id(3, 3612295460369021516L).lastPropertyId(3, 5774246315364051490L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 5249908440576938268L).flags(1);
        entityBuilder.property("videoId", 9).id(2, 1708525015114702645L);
        entityBuilder.property("position", 5).id(3, 5774246315364051490L);
        entityBuilder.entityDone();
    }

    /**
     * Creates a BoxStoreBuilder with the generated model and registers all entities
     */
    public static BoxStoreBuilder builder() {
        // Each entity registered below needs a block in getModel under its entity name.
        // DownloadInfo_ registers under "DownloadInfo", the name passed to modelBuilder.entity.
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        builder.entity(DownloadInfo_.__INSTANCE);
        builder.entity(UploadInfo_.__INSTANCE);
        builder.entity(VideoPosition_.__INSTANCE);
        return builder;
    }

}
