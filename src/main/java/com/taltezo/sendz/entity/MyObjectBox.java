package com.taltezo.sendz.entity;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.f_2;

public class MyObjectBox {

    /**
     * Registers the _ instance of every entity. Each one needs a matching buildEntity call in
     * getModel, and each entity added there needs a line here.
     */
    public static BoxStoreBuilder builder() {
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        builder.entity(Group_.__INSTANCE);
        builder.entity(History_.__INSTANCE);
        builder.entity(Member_.__INSTANCE);
        builder.entity(MemberGroup_.__INSTANCE);
        builder.entity(Template_.__INSTANCE);
        return builder;
    }

    private static byte[] getModel() {
        f_2 modelBuilder = new f_2();
        // Repeats the pair that buildEntityMemberGroup passes to e(). MemberGroup has the highest
        // entity id, 5, so this pair must change if an entity with a higher id is added.
        modelBuilder.d(5, 3749297799597281702L);
        modelBuilder.e(0, 0);
        modelBuilder.f(0, 0);

        // Entities are built in name order, not id order. Each id comes from its own e() call, and
        // Group is 3 although it is built first.
        buildEntityGroup(modelBuilder);
        buildEntityHistory(modelBuilder);
        buildEntityMember(modelBuilder);
        buildEntityMemberGroup(modelBuilder);
        buildEntityTemplate(modelBuilder);
        return modelBuilder.a();
    }

    private static void buildEntityGroup(f_2 modelBuilder) {
        f_2.a entityBuilder = modelBuilder.c("Group");
        // The first argument of e() matches the entity's __ENTITY_ID. The f() call repeats the
        // pair of the highest-numbered property, updated at 7.
        entityBuilder.e(3, 3217467685877473649L);
        entityBuilder.f(7, 5019865760881466391L);

        f_2.b propertyBuilder = entityBuilder.g("id", 6);
        propertyBuilder.d(1, 5252100376475039610L);
        propertyBuilder.c(1);

        propertyBuilder = entityBuilder.g("status", 1);
        propertyBuilder.d(2, 8462637893309719118L);
        propertyBuilder.c(4);

        propertyBuilder = entityBuilder.g("name", 9);
        propertyBuilder.d(3, 3860192684529766767L);

        propertyBuilder = entityBuilder.g("note", 9);
        propertyBuilder.d(4, 5860721759028746295L);

        propertyBuilder = entityBuilder.g("label", 9);
        propertyBuilder.d(5, 9090388741203511027L);

        propertyBuilder = entityBuilder.g("created", 9);
        propertyBuilder.d(6, 8496553695154337590L);

        propertyBuilder = entityBuilder.g("updated", 9);
        propertyBuilder.d(7, 5019865760881466391L);

        entityBuilder.c();
    }

    private static void buildEntityHistory(f_2 modelBuilder) {
        f_2.a entityBuilder = modelBuilder.c("History");
        // History's property numbers are not in declaration order, and 7 is unused. The f() call
        // repeats the pair of path, the highest at 8.
        entityBuilder.e(1, 2507680470134981928L);
        entityBuilder.f(8, 6890266762061224388L);
        entityBuilder.d(1);

        f_2.b propertyBuilder = entityBuilder.g("id", 6);
        propertyBuilder.d(1, 3019134147053012561L);
        propertyBuilder.c(1);

        propertyBuilder = entityBuilder.g("status", 1);
        propertyBuilder.d(3, 3216520926492016468L);
        propertyBuilder.c(4);

        propertyBuilder = entityBuilder.g("number", 9);
        propertyBuilder.d(4, 5501869635435780289L);

        propertyBuilder = entityBuilder.g("message", 9);
        propertyBuilder.d(2, 6841846437398707924L);

        propertyBuilder = entityBuilder.g("path", 9);
        propertyBuilder.d(8, 6890266762061224388L);

        propertyBuilder = entityBuilder.g("created", 9);
        propertyBuilder.d(5, 7069392508420614516L);

        propertyBuilder = entityBuilder.g("updated", 9);
        propertyBuilder.d(6, 4792968725111940070L);

        entityBuilder.c();
    }

    private static void buildEntityMember(f_2 modelBuilder) {
        f_2.a entityBuilder = modelBuilder.c("Member");
        entityBuilder.e(4, 2143571385679812482L);
        // The property numbers here match the third arguments in Member_. The f() call repeats the
        // pair of updated, numbered 7.
        entityBuilder.f(7, 3211757422416468816L);

        f_2.b propertyBuilder = entityBuilder.g("id", 6);
        propertyBuilder.d(1, 8490928057581154580L);
        propertyBuilder.c(1);

        propertyBuilder = entityBuilder.g("status", 1);
        propertyBuilder.d(2, 5569864598438687728L);
        propertyBuilder.c(4);

        propertyBuilder = entityBuilder.g("name", 9);
        propertyBuilder.d(3, 7911450472653491290L);

        propertyBuilder = entityBuilder.g("note", 9);
        propertyBuilder.d(4, 3446231633001802691L);

        propertyBuilder = entityBuilder.g("label", 9);
        propertyBuilder.d(5, 1137686064816583463L);

        propertyBuilder = entityBuilder.g("created", 9);
        propertyBuilder.d(6, 7629062991004940320L);

        propertyBuilder = entityBuilder.g("updated", 9);
        propertyBuilder.d(7, 3211757422416468816L);

        entityBuilder.c();
    }

    private static void buildEntityMemberGroup(f_2 modelBuilder) {
        f_2.a entityBuilder = modelBuilder.c("MemberGroup");
        entityBuilder.e(5, 3749297799597281702L);
        // The f() call repeats the pair of status, the highest-numbered property at 6, which is
        // also declared last.
        entityBuilder.f(6, 1076353576077493909L);

        f_2.b propertyBuilder = entityBuilder.g("id", 6);
        propertyBuilder.d(1, 3465024866801707338L);
        propertyBuilder.c(1);

        propertyBuilder = entityBuilder.g("member", 6);
        propertyBuilder.d(2, 5508644589446462957L);
        propertyBuilder.c(4);

        propertyBuilder = entityBuilder.g("group", 6);
        propertyBuilder.d(3, 9048167403747585641L);
        propertyBuilder.c(4);

        propertyBuilder = entityBuilder.g("name", 9);
        propertyBuilder.d(4, 1954532220353845275L);

        propertyBuilder = entityBuilder.g("created", 9);
        propertyBuilder.d(5, 8721157727958846906L);

        propertyBuilder = entityBuilder.g("status", 1);
        propertyBuilder.d(6, 1076353576077493909L);
        propertyBuilder.c(4);

        entityBuilder.c();
    }

    private static void buildEntityTemplate(f_2 modelBuilder) {
        f_2.a entityBuilder = modelBuilder.c("Template");
        // Template's numbers are not in declaration order. Title is declared third but holds 7,
        // the highest, so f() repeats its pair. These numbers must match the third arguments in
        // Template_.
        entityBuilder.e(2, 8623076516497088119L);
        entityBuilder.f(7, 3972049912207764039L);
        entityBuilder.d(1);

        f_2.b propertyBuilder = entityBuilder.g("id", 6);
        propertyBuilder.d(1, 3404933547093215485L);
        propertyBuilder.c(1);

        propertyBuilder = entityBuilder.g("status", 1);
        propertyBuilder.d(3, 1990235720657585930L);
        propertyBuilder.c(4);

        propertyBuilder = entityBuilder.g("title", 9);
        propertyBuilder.d(7, 3972049912207764039L);

        propertyBuilder = entityBuilder.g("message", 9);
        propertyBuilder.d(2, 1188172671266277250L);

        propertyBuilder = entityBuilder.g("type", 9);
        propertyBuilder.d(4, 431107910658950296L);

        propertyBuilder = entityBuilder.g("created", 9);
        propertyBuilder.d(5, 1553534577001714122L);

        propertyBuilder = entityBuilder.g("updated", 9);
        propertyBuilder.d(6, 6259258008489543074L);

        entityBuilder.c();
    }
}
