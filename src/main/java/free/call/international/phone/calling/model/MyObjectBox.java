/*
 * Describes the schema of five ObjectBox entities as a model byte array and wraps it in a
 * BoxStoreBuilder together with each entity's info object. getModel calls one builder method per
 * entity. Each method declares the entity's id/uid pair, its last property id/uid, and each
 * property's name, type code and id/uid, then closes with entityDone. The numbers must agree with
 * the `_` info classes; for example, PhoneNumberInfo is entity 3 with properties 1 to 6 both here
 * and in PhoneNumberInfo_. Each last-id marker must equal the highest id used.
 */
package free.call.international.phone.calling.model;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

/**
 * Builds the ObjectBox model and the store builder for this app's entities.
 */
public class MyObjectBox {
    private static void buildEntityAddCreditsRecord(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("AddCreditsRecord");
        // lastPropertyId repeats the id and uid of the highest-numbered property, timestamp (4).
        entityBuilder.id(1, 3047517456153363016L).lastPropertyId(4, 5611823418600977997L);
        entityBuilder.property("id", 6).id(1, 5685843583931274868L).flags(1);
        entityBuilder.property("credits", 5).id(2, 4164178235497335066L);
        entityBuilder.property("type", 9).id(3, 3361361647265265454L);
        entityBuilder.property("timestamp", 6).id(4, 5611823418600977997L);
        entityBuilder.entityDone();
    }

    private static void buildEntityBlockNumber(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("BlockNumber");
        entityBuilder.id(2, 1027172987008393416L).lastPropertyId(4, 2171512278850633276L);
        entityBuilder.property("id", 6).id(1, 4991469088470599315L).flags(1);
        entityBuilder.property("number", 9).id(2, 8041943653749433056L);
        entityBuilder.property("comment", 9).id(3, 2492445029397487870L);
        entityBuilder.property("date", 10).id(4, 2171512278850633276L);
        entityBuilder.entityDone();
    }

    private static void buildEntityCallRecord(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("CallRecord");
        entityBuilder.id(4, 372877956906292059L).lastPropertyId(11, 8523125680701702397L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 5642674720866141595L).flags(1);
        entityBuilder.property("type", 5).id(2, 1764005859436987837L);
        entityBuilder.property("displayName", 9).id(3, 6996455672390160499L);
        entityBuilder.property("phoneNumber", 9).id(4, 5352346875428637245L);
        // Property ids need not follow call order: rates and tz are 10 and 11, while the
        // properties declared after them take 8, 9 and 5 to 7. The entity's lastPropertyId(11,
        // ...) matches tz, the highest.
        entityBuilder.property("rates", 5).id(10, 9195428189478289444L);
        entityBuilder.property("tz", 9).id(11, 8523125680701702397L);
        entityBuilder.property("countryPrefix", 9).id(8, 7824225951104859815L);
        entityBuilder.property("countryIso", 9).id(9, 1830785912547344189L);
        entityBuilder.property("duration", 6).id(5, 383578662258111625L);
        entityBuilder.property("internal", 1).id(6, 4872791706027692523L);
        entityBuilder.property("createTime", 6).id(7, 6398973908947244303L);
        entityBuilder.entityDone();
    }

    private static void buildEntityCheckInRecord(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("CheckInRecord");
        entityBuilder.id(5, 5202858206104959250L).lastPropertyId(4, 8542850165009714368L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 6274473953226070577L).flags(1);
        entityBuilder.property("credits", 5).id(2, 7795317271442674098L);
        // index takes id 4 and timestamp id 3, so lastPropertyId above points at index, not at the
        // last declared property.
        entityBuilder.property("index", 5).id(4, 8542850165009714368L);
        entityBuilder.property("timestamp", 6).id(3, 1834329687467601408L);
        entityBuilder.entityDone();
    }

    private static void buildEntityPhoneNumberInfo(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("PhoneNumberInfo");
        entityBuilder.id(3, 5574719820488054145L).lastPropertyId(6, 3061686794845441650L);
        entityBuilder.property("id", 6).id(1, 7085537693574674460L).flags(1);
        entityBuilder.property("phone", 9).id(2, 4527406627159521785L);
        entityBuilder.property("geo", 9).id(3, 4709486760750087232L);
        entityBuilder.property("carrier", 9).id(4, 4604497010815031943L);
        entityBuilder.property("type", 9).id(5, 6378864597422372503L);
        entityBuilder.property("timestamp", 6).id(6, 3061686794845441650L);
        entityBuilder.entityDone();
    }

    /**
     * Each entity built in getModel is registered here through its `_` info instance, which
     * supplies the properties and cursor factory the store uses for that entity. Adding an entity
     * to only one of the two lists leaves the model and the registrations out of step.
     */
    public static BoxStoreBuilder builder() {
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        builder.entity(AddCreditsRecord_.__INSTANCE);
        builder.entity(BlockNumber_.__INSTANCE);
        builder.entity(CallRecord_.__INSTANCE);
        builder.entity(CheckInRecord_.__INSTANCE);
        builder.entity(PhoneNumberInfo_.__INSTANCE);
        return builder;
    }

    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // Entity 5, CheckInRecord, has the highest entity id, and this uid repeats the one set in
        // buildEntityCheckInRecord. The zero index and relation markers match that no entity here
        // declares an index or a relation.
        modelBuilder.lastEntityId(5, 5202858206104959250L);
        modelBuilder.lastIndexId(0, 0L);
        modelBuilder.lastRelationId(0, 0L);
        buildEntityAddCreditsRecord(modelBuilder);
        buildEntityBlockNumber(modelBuilder);
        buildEntityCallRecord(modelBuilder);
        buildEntityCheckInRecord(modelBuilder);
        buildEntityPhoneNumberInfo(modelBuilder);
        return modelBuilder.build();
    }
}
