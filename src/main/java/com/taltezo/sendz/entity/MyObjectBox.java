/*
 * Builds the ObjectBox store configuration for the five entities. getModel writes each entity,
 * with its numbered properties and flags, into a binary model, and builder wraps that model in a
 * BoxStoreBuilder and registers each entity's EntityInfo instance. The number paired with every
 * entity and property here must equal the matching id in the Group_, History_, Member_,
 * MemberGroup_ and Template_ classes; TemplateCursor, for one, writes with those ids. Each
 * lastEntityId or lastPropertyId call repeats the highest pair in use. The returned builder still
 * needs build() to open a store.
 */
package com.taltezo.sendz.entity;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;
import io.objectbox.model.EntityFlags;
import io.objectbox.model.PropertyFlags;
import io.objectbox.model.PropertyType;

public class MyObjectBox {

    /**
     * getModel runs first because BoxStoreBuilder takes the model bytes in its constructor. The
     * entity() calls then add the EntityInfo singletons.
     */
    public static BoxStoreBuilder builder() {
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        builder.entity(Group_.__INSTANCE);
        builder.entity(History_.__INSTANCE);
        builder.entity(Member_.__INSTANCE);
        builder.entity(MemberGroup_.__INSTANCE);
        // Registration follows entity name order, like the build calls in getModel.
        builder.entity(Template_.__INSTANCE);
        return builder;
    }

    private static byte[] getModel() {
        // A fresh ModelBuilder is made per call, so each builder() call yields its own model
        // bytes.
        ModelBuilder modelBuilder = new ModelBuilder();
        // Repeats the pair that buildEntityMemberGroup passes to id(). MemberGroup has the highest
        // entity id, 5, so this pair must change if an entity with a higher id is added.
        modelBuilder.lastEntityId(5, 3749297799597281702L);
        // No entity declares an index or relation, so both pairs stay at 0.
        modelBuilder.lastIndexId(0, 0);
        modelBuilder.lastRelationId(0, 0);

        // Entities are built in name order, not id order. Each id comes from its own id() call, and
        // Group is 3 although it is built first.
        buildEntityGroup(modelBuilder);
        buildEntityHistory(modelBuilder);
        buildEntityMember(modelBuilder);
        buildEntityMemberGroup(modelBuilder);
        buildEntityTemplate(modelBuilder);
        // build() returns the finished model as the byte array that BoxStoreBuilder receives.
        return modelBuilder.build();
    }

    /**
     * Group's properties are numbered 1 to 7 in declaration order, the same layout Member uses,
     * but with different longs.
     */
    private static void buildEntityGroup(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Group");
        // The first argument of id() matches the entity's __ENTITY_ID. The lastPropertyId() call
        // repeats the pair of the highest-numbered property, updated at 7.
        entityBuilder.id(3, 3217467685877473649L);
        entityBuilder.lastPropertyId(7, 5019865760881466391L);

        // ID marks the Long key. Every entity here declares its id property first, with number 1.
        ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("id", PropertyType.Long);
        propertyBuilder.id(1, 5252100376475039610L);
        propertyBuilder.flags(PropertyFlags.ID);

        propertyBuilder = entityBuilder.property("status", PropertyType.Bool);
        propertyBuilder.id(2, 8462637893309719118L);
        // NOT_NULL goes on the primitive boolean and long properties. The String properties get no
        // flags and may hold null.
        propertyBuilder.flags(PropertyFlags.NOT_NULL);

        propertyBuilder = entityBuilder.property("name", PropertyType.String);
        propertyBuilder.id(3, 3860192684529766767L);

        propertyBuilder = entityBuilder.property("note", PropertyType.String);
        propertyBuilder.id(4, 5860721759028746295L);

        propertyBuilder = entityBuilder.property("label", PropertyType.String);
        propertyBuilder.id(5, 9090388741203511027L);

        propertyBuilder = entityBuilder.property("created", PropertyType.String);
        propertyBuilder.id(6, 8496553695154337590L);

        propertyBuilder = entityBuilder.property("updated", PropertyType.String);
        propertyBuilder.id(7, 5019865760881466391L);

        // entityDone closes this entity before the next modelBuilder.entity() call starts another.
        entityBuilder.entityDone();
    }

    private static void buildEntityHistory(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("History");
        // History's property numbers are not in declaration order, and 7 is unused. The
        // lastPropertyId() call repeats the pair of path, the highest at 8.
        entityBuilder.id(1, 2507680470134981928L);
        entityBuilder.lastPropertyId(8, 6890266762061224388L);
        // History and Template take this flag; Group and Member do not. Template supplies a public
        // no-argument constructor for it.
        entityBuilder.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);

        ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("id", PropertyType.Long);
        propertyBuilder.id(1, 3019134147053012561L);
        propertyBuilder.flags(PropertyFlags.ID);

        propertyBuilder = entityBuilder.property("status", PropertyType.Bool);
        // Number 2 goes to message, declared fourth, so property numbers here cannot be inferred
        // from position.
        propertyBuilder.id(3, 3216520926492016468L);
        propertyBuilder.flags(PropertyFlags.NOT_NULL);

        propertyBuilder = entityBuilder.property("number", PropertyType.String);
        propertyBuilder.id(4, 5501869635435780289L);

        propertyBuilder = entityBuilder.property("message", PropertyType.String);
        propertyBuilder.id(2, 6841846437398707924L);

        propertyBuilder = entityBuilder.property("path", PropertyType.String);
        propertyBuilder.id(8, 6890266762061224388L);

        propertyBuilder = entityBuilder.property("created", PropertyType.String);
        propertyBuilder.id(5, 7069392508420614516L);

        propertyBuilder = entityBuilder.property("updated", PropertyType.String);
        propertyBuilder.id(6, 4792968725111940070L);

        entityBuilder.entityDone();
    }

    private static void buildEntityMember(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Member");
        // 4 matches __ENTITY_ID in Member_ and the literal in its getEntityId.
        entityBuilder.id(4, 2143571385679812482L);
        // The property numbers here match the third arguments in Member_. The lastPropertyId() call
        // repeats the pair of updated, numbered 7.
        entityBuilder.lastPropertyId(7, 3211757422416468816L);

        ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("id", PropertyType.Long);
        propertyBuilder.id(1, 8490928057581154580L);
        propertyBuilder.flags(PropertyFlags.ID);

        propertyBuilder = entityBuilder.property("status", PropertyType.Bool);
        propertyBuilder.id(2, 5569864598438687728L);
        propertyBuilder.flags(PropertyFlags.NOT_NULL);

        propertyBuilder = entityBuilder.property("name", PropertyType.String);
        propertyBuilder.id(3, 7911450472653491290L);

        propertyBuilder = entityBuilder.property("note", PropertyType.String);
        propertyBuilder.id(4, 3446231633001802691L);

        propertyBuilder = entityBuilder.property("label", PropertyType.String);
        propertyBuilder.id(5, 1137686064816583463L);

        propertyBuilder = entityBuilder.property("created", PropertyType.String);
        propertyBuilder.id(6, 7629062991004940320L);

        propertyBuilder = entityBuilder.property("updated", PropertyType.String);
        propertyBuilder.id(7, 3211757422416468816L);

        entityBuilder.entityDone();
    }

    private static void buildEntityMemberGroup(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("MemberGroup");
        // Entity id 5 is the highest, which is why the same pair appears in lastEntityId() in
        // getModel.
        entityBuilder.id(5, 3749297799597281702L);
        // The lastPropertyId() call repeats the pair of status, the highest-numbered property at 6,
        // which is also declared last.
        entityBuilder.lastPropertyId(6, 1076353576077493909L);

        ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("id", PropertyType.Long);
        propertyBuilder.id(1, 3465024866801707338L);
        propertyBuilder.flags(PropertyFlags.ID);

        // member and group are Long properties flagged NOT_NULL. MemberGroup_ declares them with
        // Long.TYPE, so each stores a raw long with no relation behind it.
        propertyBuilder = entityBuilder.property("member", PropertyType.Long);
        propertyBuilder.id(2, 5508644589446462957L);
        propertyBuilder.flags(PropertyFlags.NOT_NULL);

        propertyBuilder = entityBuilder.property("group", PropertyType.Long);
        propertyBuilder.id(3, 9048167403747585641L);
        propertyBuilder.flags(PropertyFlags.NOT_NULL);

        propertyBuilder = entityBuilder.property("name", PropertyType.String);
        propertyBuilder.id(4, 1954532220353845275L);

        propertyBuilder = entityBuilder.property("created", PropertyType.String);
        propertyBuilder.id(5, 8721157727958846906L);

        propertyBuilder = entityBuilder.property("status", PropertyType.Bool);
        propertyBuilder.id(6, 1076353576077493909L);
        propertyBuilder.flags(PropertyFlags.NOT_NULL);

        entityBuilder.entityDone();
    }

    private static void buildEntityTemplate(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Template");
        // Template's numbers are not in declaration order. Title is declared third but holds 7,
        // the highest, so lastPropertyId() repeats its pair. These numbers must match the third
        // arguments in Template_.
        entityBuilder.id(2, 8623076516497088119L);
        entityBuilder.lastPropertyId(7, 3972049912207764039L);
        entityBuilder.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);

        ModelBuilder.PropertyBuilder propertyBuilder = entityBuilder.property("id", PropertyType.Long);
        // Template's id keeps number 1 like every other entity's id, while its remaining numbers
        // are shuffled.
        propertyBuilder.id(1, 3404933547093215485L);
        propertyBuilder.flags(PropertyFlags.ID);

        propertyBuilder = entityBuilder.property("status", PropertyType.Bool);
        propertyBuilder.id(3, 1990235720657585930L);
        propertyBuilder.flags(PropertyFlags.NOT_NULL);

        propertyBuilder = entityBuilder.property("title", PropertyType.String);
        propertyBuilder.id(7, 3972049912207764039L);

        propertyBuilder = entityBuilder.property("message", PropertyType.String);
        // message holds 2 and status holds 3, the same two numbers History gives them.
        // TemplateCursor looks these up through Template_ rather than by position.
        propertyBuilder.id(2, 1188172671266277250L);

        propertyBuilder = entityBuilder.property("type", PropertyType.String);
        propertyBuilder.id(4, 431107910658950296L);

        propertyBuilder = entityBuilder.property("created", PropertyType.String);
        propertyBuilder.id(5, 1553534577001714122L);

        propertyBuilder = entityBuilder.property("updated", PropertyType.String);
        propertyBuilder.id(6, 6259258008489543074L);

        entityBuilder.entityDone();
    }
}
