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
        // This pair equals the one passed to entityBuilder.e for VideoPosition, the entity with
        // the highest id (3). Keep it equal to the pair of whichever entity holds the highest id.
        modelBuilder.d(3, 3612295460369021516L);
        modelBuilder.e(0, 0L);
        modelBuilder.f(0, 0L);
        // Entities are added in id order: 1, 2, then 3.
        buildEntityDownloadInfo(modelBuilder);
        buildEntityUploadInfo(modelBuilder);
        buildEntityVideoPosition(modelBuilder);
        return modelBuilder.a();
    }

    private static void buildEntityDownloadInfo(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.c("DownloadInfo");
        // The 1 equals DownloadInfo_.__ENTITY_ID. The pair given to f repeats courseNewId's d(32,
        // ...), the highest property id here.
        entityBuilder.e(1, 2666283604920315668L).f(32, 7270546943117431027L);
        entityBuilder.d(1);
        // Calls follow the ordinal order of DownloadInfo_.__ALL_PROPERTIES, so the ids are not
        // sorted; for example, videoTime with 19 comes before course with 17.
        entityBuilder.g("id", 6).d(1, 2926175952810089944L).c(1);
        entityBuilder.g("videoId", 9).d(2, 5412120264456362392L);
        entityBuilder.g("title", 9).d(3, 7149770670478741622L);
        entityBuilder.g("format", 9).d(4, 3429866339228758010L);
        entityBuilder.g("downloadMode", 5).d(5, 7410919123792329603L);
        entityBuilder.g("videoCover", 9).d(6, 8082451262764636467L);
        entityBuilder.g("start", 6).d(7, 6673089536908258612L);
        entityBuilder.g("end", 6).d(8, 3304050707916363428L);
        entityBuilder.g("status", 5).d(9, 3544290198828776567L);
        entityBuilder.g("createTime", 10).d(10, 12782054943650801L);
        entityBuilder.g("definition", 5).d(11, 7583590631347975999L);
        entityBuilder.g("proTitle", 9).d(12, 1444573715192781482L);
        entityBuilder.g("stuId", 9).d(13, 5818344859368912599L);
        entityBuilder.g("proId", 9).d(14, 3701466994005728737L);
        entityBuilder.g("subject", 9).d(15, 2849892344334782156L);
        entityBuilder.g("subjectId", 9).d(16, 144398059943862659L);
        entityBuilder.g("videoTime", 9).d(19, 833311717515376058L);
        entityBuilder.g("course", 9).d(17, 226673902723908613L);
        entityBuilder.g("courseId", 9).d(18, 4340334386208035139L);
        entityBuilder.g("courseNewId", 9).d(32, 7270546943117431027L);
        entityBuilder.g("schedule", 9).d(20, 8469756300013437009L);
        entityBuilder.g("currentTime", 5).d(21, 4892651951482199958L);
        entityBuilder.g("downloadPath", 9).d(22, 2496209933354931322L);
        entityBuilder.g("firstSubtitleStatus", 5).d(23, 6201893586253149615L);
        entityBuilder.g("secondSubtitleStatus", 5).d(24, 2947458550647842518L);
        entityBuilder.g("subtitleNum", 5).d(25, 7711161482722785920L);
        entityBuilder.g("subtitleModel", 5).d(27, 2504731896255711588L);
        entityBuilder.g("marqueeData", 9).d(28, 4170782254169494721L);
        entityBuilder.g("type", 5).d(30, 6987834042096312373L);
        entityBuilder.g("years", 5).d(31, 6464020276536947680L);
        entityBuilder.g("invisibleMarquee", 1).d(29, 266419102995027870L);
        entityBuilder.c();
    }

    private static void buildEntityUploadInfo(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.c("UploadInfo");
        // The pair given to f repeats the pair of text, d(32, ...), the highest property id in
        // UploadInfo.
        entityBuilder.e(2, 6189252049071048680L).f(32, 6014953946255161170L);
        entityBuilder.d(1);
        entityBuilder.g("id", 6).d(1, 2145798603855125137L).c(1);
        entityBuilder.g("uploadId", 9).d(2, 1820038130016175318L);
        entityBuilder.g("start", 6).d(3, 1814401644004558869L);
        entityBuilder.g("end", 6).d(4, 7363165465443179885L);
        entityBuilder.g("status", 5).d(5, 3281604025428809019L);
        entityBuilder.g("progress", 5).d(6, 8279711725009563444L);
        entityBuilder.g("title", 9).d(7, 480316648332708270L);
        entityBuilder.g("tag", 9).d(8, 9180643616120043609L);
        entityBuilder.g("desc", 9).d(9, 1036246807977541756L);
        entityBuilder.g("filePath", 9).d(10, 7724028270667362081L);
        entityBuilder.g("videoCoverPath", 9).d(11, 8716129472090081130L);
        entityBuilder.g("categoryId", 9).d(12, 4253443425879656490L);
        entityBuilder.g("uploadOrResume", 9).d(13, 9130652823766304299L);
        entityBuilder.g("videoId", 9).d(14, 4191011688287837613L);
        entityBuilder.g("server", 9).d(15, 5033103211452649371L);
        entityBuilder.g("servicetype", 9).d(16, 4398104931016394724L);
        entityBuilder.g("creationTime", 9).d(17, 9190526992533152008L);
        entityBuilder.g("priority", 9).d(18, 1239212422516813390L);
        entityBuilder.g("fileName", 9).d(19, 7536905464125721033L);
        entityBuilder.g("encodetype", 9).d(20, 6329938396446878809L);
        entityBuilder.g("md5", 9).d(21, 1376417218481056458L);
        entityBuilder.g("fileByteSize", 9).d(22, 3398121443540712113L);
        entityBuilder.g("isCrop", 1).d(23, 2264710805249089602L);
        entityBuilder.g("expectWidth", 5).d(24, 8148895568108743599L);
        entityBuilder.g("corner", 5).d(25, 961612489817633092L);
        entityBuilder.g("offsetx", 5).d(26, 5475298128158070768L);
        entityBuilder.g("offsety", 5).d(27, 6705800659442326823L);
        entityBuilder.g("fontfamily", 5).d(28, 7544025754001590022L);
        entityBuilder.g("fontsize", 5).d(29, 8573999652263694748L);
        entityBuilder.g("fontcolor", 9).d(30, 983740045728150706L);
        entityBuilder.g("fontalpha", 5).d(31, 3586368268867210912L);
        entityBuilder.g("text", 9).d(32, 6014953946255161170L);
        entityBuilder.c();
    }

    private static void buildEntityVideoPosition(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.c("VideoPosition");
        // Entity id 3. The pair given to f repeats that of position, the highest property id here.
        entityBuilder.e(3, 3612295460369021516L).f(3, 5774246315364051490L);
        entityBuilder.d(1);
        entityBuilder.g("id", 6).d(1, 5249908440576938268L).c(1);
        entityBuilder.g("videoId", 9).d(2, 1708525015114702645L);
        entityBuilder.g("position", 5).d(3, 5774246315364051490L);
        entityBuilder.c();
    }

    /**
     * Creates a BoxStoreBuilder with the generated model and registers all entities
     */
    public static BoxStoreBuilder builder() {
        // Each entity registered below needs a block in getModel under its entity name.
        // DownloadInfo_ registers under "DownloadInfo", the name passed to modelBuilder.c.
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        builder.f(DownloadInfo_.__INSTANCE);
        builder.f(UploadInfo_.__INSTANCE);
        builder.f(VideoPosition_.__INSTANCE);
        return builder;
    }

}
