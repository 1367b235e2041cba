package free.call.international.phone.calling.model;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

/**
 * Builds the ObjectBox model and the store builder for this app's entities.
 */
public class MyObjectBox {
    private static void buildEntityAddCreditsRecord(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.c("AddCreditsRecord");
        // Entity id and uid, then the last property id and uid; those last values must equal the
        // highest property declared below.
        entityBuilder.e(1, 3047517456153363016L).f(4, 5611823418600977997L);
        entityBuilder.g("id", 6).d(1, 5685843583931274868L).c(1);
        entityBuilder.g("credits", 5).d(2, 4164178235497335066L);
        entityBuilder.g("type", 9).d(3, 3361361647265265454L);
        entityBuilder.g("timestamp", 6).d(4, 5611823418600977997L);
        entityBuilder.c();
    }

    private static void buildEntityBlockNumber(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.c("BlockNumber");
        entityBuilder.e(2, 1027172987008393416L).f(4, 2171512278850633276L);
        entityBuilder.g("id", 6).d(1, 4991469088470599315L).c(1);
        entityBuilder.g("number", 9).d(2, 8041943653749433056L);
        entityBuilder.g("comment", 9).d(3, 2492445029397487870L);
        entityBuilder.g("date", 10).d(4, 2171512278850633276L);
        entityBuilder.c();
    }

    private static void buildEntityCallRecord(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.c("CallRecord");
        // The last property id is 11 ("tz"), although properties are declared out of id order; a
        // new property must take id 12.
        entityBuilder.e(4, 372877956906292059L).f(11, 8523125680701702397L);
        entityBuilder.d(1);
        entityBuilder.g("id", 6).d(1, 5642674720866141595L).c(1);
        entityBuilder.g("type", 5).d(2, 1764005859436987837L);
        entityBuilder.g("displayName", 9).d(3, 6996455672390160499L);
        entityBuilder.g("phoneNumber", 9).d(4, 5352346875428637245L);
        entityBuilder.g("rates", 5).d(10, 9195428189478289444L);
        entityBuilder.g("tz", 9).d(11, 8523125680701702397L);
        entityBuilder.g("countryPrefix", 9).d(8, 7824225951104859815L);
        entityBuilder.g("countryIso", 9).d(9, 1830785912547344189L);
        entityBuilder.g("duration", 6).d(5, 383578662258111625L);
        entityBuilder.g("internal", 1).d(6, 4872791706027692523L);
        entityBuilder.g("createTime", 6).d(7, 6398973908947244303L);
        entityBuilder.c();
    }

    private static void buildEntityCheckInRecord(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.c("CheckInRecord");
        entityBuilder.e(5, 5202858206104959250L).f(4, 8542850165009714368L);
        entityBuilder.d(1);
        entityBuilder.g("id", 6).d(1, 6274473953226070577L).c(1);
        entityBuilder.g("credits", 5).d(2, 7795317271442674098L);
        entityBuilder.g("index", 5).d(4, 8542850165009714368L);
        entityBuilder.g("timestamp", 6).d(3, 1834329687467601408L);
        entityBuilder.c();
    }

    private static void buildEntityPhoneNumberInfo(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.c("PhoneNumberInfo");
        entityBuilder.e(3, 5574719820488054145L).f(6, 3061686794845441650L);
        entityBuilder.g("id", 6).d(1, 7085537693574674460L).c(1);
        entityBuilder.g("phone", 9).d(2, 4527406627159521785L);
        entityBuilder.g("geo", 9).d(3, 4709486760750087232L);
        entityBuilder.g("carrier", 9).d(4, 4604497010815031943L);
        entityBuilder.g("type", 9).d(5, 6378864597422372503L);
        entityBuilder.g("timestamp", 6).d(6, 3061686794845441650L);
        entityBuilder.c();
    }

    /**
     * Registers the entity info of all five entities; an entity built into the model but left out
     * here cannot be used through a box.
     */
    public static BoxStoreBuilder builder() {
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        builder.f(AddCreditsRecord_.__INSTANCE);
        builder.f(BlockNumber_.__INSTANCE);
        builder.f(CallRecord_.__INSTANCE);
        builder.f(CheckInRecord_.__INSTANCE);
        builder.f(PhoneNumberInfo_.__INSTANCE);
        return builder;
    }

    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // The last entity id is 5 (CheckInRecord), so any new entity must take id 6.
        modelBuilder.d(5, 5202858206104959250L);
        modelBuilder.e(0, 0L);
        modelBuilder.f(0, 0L);
        buildEntityAddCreditsRecord(modelBuilder);
        buildEntityBlockNumber(modelBuilder);
        buildEntityCallRecord(modelBuilder);
        buildEntityCheckInRecord(modelBuilder);
        buildEntityPhoneNumberInfo(modelBuilder);
        return modelBuilder.a();
    }
}
