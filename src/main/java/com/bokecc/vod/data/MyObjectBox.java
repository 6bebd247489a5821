/*
 * Builds the binary ObjectBox model for three entities, DownloadInfo, UploadInfo and
 * VideoPosition, and hands it to a BoxStoreBuilder. getModel sets the model-wide last entity,
 * index and relation ids, then calls one build method per entity. Each build method declares the
 * entity's id and uid, its last property id, a construction flag, and every property's name, type
 * and id/uid pair, then closes with entityDone. builder is the public entry point: it passes the
 * model bytes to a new BoxStoreBuilder and registers each entity's metadata singleton. The
 * property ids in each singleton must equal the ones declared here.
 */
package com.bokecc.vod.data;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;
import io.objectbox.model.EntityFlags;
import io.objectbox.model.PropertyFlags;
import io.objectbox.model.PropertyType;

public class MyObjectBox  {

    /**
     * Builds the model from scratch on every call and returns the bytes from modelBuilder.build().
     */
    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // This pair equals the one passed to entityBuilder.id for VideoPosition, the entity with
        // the highest id (3). Keep it equal to the pair of whichever entity holds the highest id.
        modelBuilder.lastEntityId(3, 3612295460369021516L);
        // Both pairs are zero because none of the entity blocks below declares an index or a
        // relation, so there is no last id to record.
        modelBuilder.lastIndexId(0, 0L);
        modelBuilder.lastRelationId(0, 0L);
        // Each build method finishes its entity with entityDone before the next one calls
        // modelBuilder.entity. The order of these three calls is the order in which the entities
        // appear in the model.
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
        // USE_NO_ARG_CONSTRUCTOR has ObjectBox create DownloadInfo objects through their
        // no-argument constructor and then fill in their fields.
        entityBuilder.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);
        // PropertyFlags.ID marks this long as the object id. It pairs with the true flag on
        // DownloadInfo_.id and with DownloadInfoIdGetter, which reads getId.
        entityBuilder.property("id", PropertyType.Long).id(1, 2926175952810089944L).flags(PropertyFlags.ID);
        entityBuilder.property("videoId", PropertyType.String).id(2, 5412120264456362392L);
        entityBuilder.property("title", PropertyType.String).id(3, 7149770670478741622L);
        entityBuilder.property("format", PropertyType.String).id(4, 3429866339228758010L);
        entityBuilder.property("downloadMode", PropertyType.Int).id(5, 7410919123792329603L);
        entityBuilder.property("videoCover", PropertyType.String).id(6, 8082451262764636467L);
        entityBuilder.property("start", PropertyType.Long).id(7, 6673089536908258612L);
        entityBuilder.property("end", PropertyType.Long).id(8, 3304050707916363428L);
        entityBuilder.property("status", PropertyType.Int).id(9, 3544290198828776567L);
        entityBuilder.property("createTime", PropertyType.Date).id(10, 12782054943650801L);
        entityBuilder.property("definition", PropertyType.Int).id(11, 7583590631347975999L);
        entityBuilder.property("proTitle", PropertyType.String).id(12, 1444573715192781482L);
        entityBuilder.property("stuId", PropertyType.String).id(13, 5818344859368912599L);
        entityBuilder.property("proId", PropertyType.String).id(14, 3701466994005728737L);
        entityBuilder.property("subject", PropertyType.String).id(15, 2849892344334782156L);
        entityBuilder.property("subjectId", PropertyType.String).id(16, 144398059943862659L);
        // Properties are declared in the same order as the ordinals in DownloadInfo_, so videoTime
        // sits at position 16 here. Its id is the one that must match the Property there, not its
        // position.
        entityBuilder.property("videoTime", PropertyType.String).id(19, 833311717515376058L);
        entityBuilder.property("course", PropertyType.String).id(17, 226673902723908613L);
        entityBuilder.property("courseId", PropertyType.String).id(18, 4340334386208035139L);
        // courseNewId holds the highest id, 32, yet the properties declared after it drop back to
        // ids 20 through 31.
        entityBuilder.property("courseNewId", PropertyType.String).id(32, 7270546943117431027L);
        entityBuilder.property("schedule", PropertyType.String).id(20, 8469756300013437009L);
        entityBuilder.property("currentTime", PropertyType.Int).id(21, 4892651951482199958L);
        entityBuilder.property("downloadPath", PropertyType.String).id(22, 2496209933354931322L);
        entityBuilder.property("firstSubtitleStatus", PropertyType.Int).id(23, 6201893586253149615L);
        entityBuilder.property("secondSubtitleStatus", PropertyType.Int).id(24, 2947458550647842518L);
        entityBuilder.property("subtitleNum", PropertyType.Int).id(25, 7711161482722785920L);
        // No property in this entity uses id 26, so subtitleModel goes straight to 27.
        entityBuilder.property("subtitleModel", PropertyType.Int).id(27, 2504731896255711588L);
        entityBuilder.property("marqueeData", PropertyType.String).id(28, 4170782254169494721L);
        entityBuilder.property("type", PropertyType.Int).id(30, 6987834042096312373L);
        entityBuilder.property("years", PropertyType.Int).id(31, 6464020276536947680L);
        // The types must also agree with DownloadInfo_: Bool here matches boolean.class, as Date
        // for createTime matches Date.class.
        entityBuilder.property("invisibleMarquee", PropertyType.Bool).id(29, 266419102995027870L);
        // Closes DownloadInfo so that buildEntityUploadInfo can open the next entity.
        entityBuilder.entityDone();
    }

    private static void buildEntityUploadInfo(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("UploadInfo");
        // The pair given to lastPropertyId repeats the pair of text, id(32, ...), the highest property id in
        // UploadInfo.
        entityBuilder.id(2, 6189252049071048680L).lastPropertyId(32, 6014953946255161170L);
        entityBuilder.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);
        // UploadInfo's ids run from 1 to 32 in declaration order with no gaps, so its last
        // property id is simply that of the final property declared.
        entityBuilder.property("id", PropertyType.Long).id(1, 2145798603855125137L).flags(PropertyFlags.ID);
        entityBuilder.property("uploadId", PropertyType.String).id(2, 1820038130016175318L);
        entityBuilder.property("start", PropertyType.Long).id(3, 1814401644004558869L);
        entityBuilder.property("end", PropertyType.Long).id(4, 7363165465443179885L);
        entityBuilder.property("status", PropertyType.Int).id(5, 3281604025428809019L);
        entityBuilder.property("progress", PropertyType.Int).id(6, 8279711725009563444L);
        entityBuilder.property("title", PropertyType.String).id(7, 480316648332708270L);
        entityBuilder.property("tag", PropertyType.String).id(8, 9180643616120043609L);
        entityBuilder.property("desc", PropertyType.String).id(9, 1036246807977541756L);
        entityBuilder.property("filePath", PropertyType.String).id(10, 7724028270667362081L);
        entityBuilder.property("videoCoverPath", PropertyType.String).id(11, 8716129472090081130L);
        entityBuilder.property("categoryId", PropertyType.String).id(12, 4253443425879656490L);
        entityBuilder.property("uploadOrResume", PropertyType.String).id(13, 9130652823766304299L);
        entityBuilder.property("videoId", PropertyType.String).id(14, 4191011688287837613L);
        entityBuilder.property("server", PropertyType.String).id(15, 5033103211452649371L);
        entityBuilder.property("servicetype", PropertyType.String).id(16, 4398104931016394724L);
        entityBuilder.property("creationTime", PropertyType.String).id(17, 9190526992533152008L);
        entityBuilder.property("priority", PropertyType.String).id(18, 1239212422516813390L);
        entityBuilder.property("fileName", PropertyType.String).id(19, 7536905464125721033L);
        entityBuilder.property("encodetype", PropertyType.String).id(20, 6329938396446878809L);
        entityBuilder.property("md5", PropertyType.String).id(21, 1376417218481056458L);
        entityBuilder.property("fileByteSize", PropertyType.String).id(22, 3398121443540712113L);
        entityBuilder.property("isCrop", PropertyType.Bool).id(23, 2264710805249089602L);
        entityBuilder.property("expectWidth", PropertyType.Int).id(24, 8148895568108743599L);
        entityBuilder.property("corner", PropertyType.Int).id(25, 961612489817633092L);
        entityBuilder.property("offsetx", PropertyType.Int).id(26, 5475298128158070768L);
        entityBuilder.property("offsety", PropertyType.Int).id(27, 6705800659442326823L);
        entityBuilder.property("fontfamily", PropertyType.Int).id(28, 7544025754001590022L);
        entityBuilder.property("fontsize", PropertyType.Int).id(29, 8573999652263694748L);
        entityBuilder.property("fontcolor", PropertyType.String).id(30, 983740045728150706L);
        entityBuilder.property("fontalpha", PropertyType.Int).id(31, 3586368268867210912L);
        entityBuilder.property("text", PropertyType.String).id(32, 6014953946255161170L);
        entityBuilder.entityDone();
    }

    private static void buildEntityVideoPosition(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("VideoPosition");
        // Entity id 3. The pair given to lastPropertyId repeats that of position, the highest property id here.
        entityBuilder.id(3, 3612295460369021516L).lastPropertyId(3, 5774246315364051490L);
        entityBuilder.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);
        // VideoPosition has three properties with ids 1 to 3 in order. Because this is entity 3,
        // the highest entity id, its pair is also the one getModel passes to lastEntityId.
        entityBuilder.property("id", PropertyType.Long).id(1, 5249908440576938268L).flags(PropertyFlags.ID);
        entityBuilder.property("videoId", PropertyType.String).id(2, 1708525015114702645L);
        entityBuilder.property("position", PropertyType.Int).id(3, 5774246315364051490L);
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
        // The builder is returned without build() being called, so the caller opens the store from
        // it after adding any further settings.
        return builder;
    }

}
