/** Stand-in for ObjectBox (io.objectbox): in-memory store; the native library isn't served for Arm. */
package io.objectbox;

import com.google.flatbuffers.FlatBufferBuilder;

import io.objectbox.model.IdUid;

import java.util.ArrayList;
import java.util.List;

/**
 * Writes the model (entities and their properties with ids and uids) as FlatBuffers tables into
 * fbb; the caller writes the model table over entityOffsets and the last ids, and finishes fbb.
 * Entity table fields: 0 id, 1 name, 2 flags, 3 properties, 4 last property id.
 * Property table fields: 0 id, 1 name, 2 type, 3 flags, 4 index id.
 */
public class ModelBuilder {
    public final FlatBufferBuilder fbb = new FlatBufferBuilder();
    public final List<Integer> entityOffsets = new ArrayList<>();
    public Integer lastEntityId;
    public Long lastEntityUid;
    public Integer lastIndexId;
    public Long lastIndexUid;
    public Integer lastRelationId;
    public Long lastRelationUid;

    public int createVector(List<Integer> offsets) {
        fbb.startVector(4, offsets.size(), 4);
        for (int i = offsets.size() - 1; i >= 0; i--) fbb.addOffset(offsets.get(i));
        return fbb.endVector();
    }

    public class EntityBuilder {
        private final String name;
        private final List<Integer> propertyOffsets = new ArrayList<>();
        private Integer id;
        private Long uid;
        private Integer lastPropertyId;
        private Long lastPropertyUid;
        private PropertyBuilder property;
        private boolean finished;
        public int flags;

        public EntityBuilder(String name) {
            this.name = name;
        }

        public EntityBuilder id(int id, long uid) {
            checkNotFinished();
            this.id = id;
            this.uid = uid;
            return this;
        }

        public EntityBuilder lastPropertyId(int id, long uid) {
            checkNotFinished();
            lastPropertyId = id;
            lastPropertyUid = uid;
            return this;
        }

        public PropertyBuilder property(String name, int type) {
            checkNotFinished();
            finishProperty();
            property = new PropertyBuilder(name, type);
            return property;
        }

        private void finishProperty() {
            if (property != null) {
                propertyOffsets.add(property.finish());
                property = null;
            }
        }

        private void checkNotFinished() {
            if (finished) throw new IllegalStateException("Entity " + name + " is already done");
        }

        public ModelBuilder entityDone() {
            checkNotFinished();
            finishProperty();
            finished = true;
            int nameOffset = fbb.createString(name);
            int propertiesOffset = createVector(propertyOffsets);
            fbb.startTable(5);
            fbb.addOffset(1, nameOffset, 0);
            fbb.addOffset(3, propertiesOffset, 0);
            if (flags != 0) fbb.addInt(2, flags, 0);
            if (id != null) fbb.addStruct(0, IdUid.createIdUid(fbb, id, uid), 0);
            if (lastPropertyId != null) fbb.addStruct(4, IdUid.createIdUid(fbb, lastPropertyId, lastPropertyUid), 0);
            entityOffsets.add(fbb.endTable());
            return ModelBuilder.this;
        }
    }

    public class PropertyBuilder {
        private final String name;
        private final int type;
        private Integer id;
        private Long uid;
        private Integer indexId;
        private Long indexUid;
        private boolean finished;
        public int flags;

        PropertyBuilder(String name, int type) {
            this.name = name;
            this.type = type;
        }

        public PropertyBuilder id(int id, long uid) {
            checkNotFinished();
            this.id = id;
            this.uid = uid;
            return this;
        }

        public PropertyBuilder indexId(int id, long uid) {
            checkNotFinished();
            indexId = id;
            indexUid = uid;
            return this;
        }

        public void checkNotFinished() {
            if (finished) throw new IllegalStateException("Property " + name + " is already done");
        }

        int finish() {
            checkNotFinished();
            finished = true;
            int nameOffset = fbb.createString(name);
            fbb.startTable(5);
            fbb.addOffset(1, nameOffset, 0);
            fbb.addInt(2, type, 0);
            if (flags != 0) fbb.addInt(3, flags, 0);
            if (id != null) fbb.addStruct(0, IdUid.createIdUid(fbb, id, uid), 0);
            if (indexId != null) fbb.addStruct(4, IdUid.createIdUid(fbb, indexId, indexUid), 0);
            return fbb.endTable();
        }
    }
}
