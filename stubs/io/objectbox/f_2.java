package io.objectbox;

/**
 * Stand-in under the name MyObjectBox uses for ObjectBox's ModelBuilder: each call is handed on to
 * the real ModelBuilder (d lastEntityId, e lastIndexId, f lastRelationId, c entity, a build).
 */
public class f_2 {

    private final ModelBuilder builder = new ModelBuilder();

    public void d(int id, long uid) {
        builder.lastEntityId(id, uid);
    }

    public void e(int id, long uid) {
        builder.lastIndexId(id, uid);
    }

    public void f(int id, long uid) {
        builder.lastRelationId(id, uid);
    }

    public a c(String name) {
        return new a(builder.entity(name));
    }

    public byte[] a() {
        return builder.build();
    }

    /** ModelBuilder.EntityBuilder: e id, f lastPropertyId, d flags, g property, c entityDone. */
    public static class a {
        private final ModelBuilder.EntityBuilder entity;

        a(ModelBuilder.EntityBuilder entity) {
            this.entity = entity;
        }

        public void e(int id, long uid) {
            entity.id(id, uid);
        }

        public void f(int id, long uid) {
            entity.lastPropertyId(id, uid);
        }

        public void d(int flags) {
            entity.flags(flags);
        }

        public b g(String name, int type) {
            return new b(entity.property(name, type));
        }

        public void c() {
            entity.entityDone();
        }
    }

    /** ModelBuilder.PropertyBuilder: d id, c flags. */
    public static class b {
        private final ModelBuilder.PropertyBuilder property;

        b(ModelBuilder.PropertyBuilder property) {
            this.property = property;
        }

        public void d(int id, long uid) {
            property.id(id, uid);
        }

        public void c(int flags) {
            property.flags(flags);
        }
    }
}
