/*
 * Adapts either a HashArrayMap or a HashArraySet to the CollectionHelper operations, and each
 * method switches on kind on every call to pick the backing type. Map entries sit flat in
 * keysAndValues, with each key in an even slot and its value in the next odd slot, so entry index
 * i maps to slots 2i and 2i+1. When kind is not 0, getMap and setValueAt throw
 * UnsupportedOperationException. The same kind value also selects one of three SQL delete
 * statements.
 */
package app.collections;

import arraymaps.BaseArrayMap;
import arraymaps.HashArrayMap;
import arraymaps.HashArraySet;

import db.Database;

import helper.CollectionHelper;

public final class CollectionAdapter extends CollectionHelper {
   // 0 wraps a map; any other value wraps a set and also selects the delete statement
   public final int kind;
   public final Object collection;

   public CollectionAdapter(int kind, Object collection) {
      super();
      this.kind = kind;
      this.collection = collection;
   }

   @Override
   public void clear2() {
      switch (this.kind) {
         case 0:
            ((HashArrayMap)this.collection).clear();
            break;
         default:
            ((HashArraySet)this.collection).clear();
      }
   }

   @Override
   public Object getElementAt(int index, int offset) {
      switch (this.kind) {
         case 0:
            // Offset 0 reads the key and 1 the value, so index 3 with offset 1 reads slot 7; for a
            // set the offset is ignored.
            return ((HashArrayMap)this.collection).keysAndValues[(index << 1) + offset];
         default:
            return ((HashArraySet)this.collection).elements[index];
      }
   }

   @Override
   public HashArrayMap getMap() {
      switch (this.kind) {
         case 0:
            return (HashArrayMap)this.collection;
         default:
            throw new UnsupportedOperationException("not a map");
      }
   }

   @Override
   public int indexOf2(Object value) {
      switch (this.kind) {
         case 0:
            return ((HashArrayMap)this.collection).indexOfValue(value);
         default:
            return ((HashArraySet)this.collection).indexOf(value);
      }
   }

   @Override
   public int indexOfKey(Object key) {
      switch (this.kind) {
         case 0:
            return ((HashArrayMap)this.collection).indexOfKey(key);
         default:
            return ((HashArraySet)this.collection).indexOf(key);
      }
   }

   @Override
   public void put2(Object key, Object value) {
      switch (this.kind) {
         case 0:
            ((HashArrayMap)this.collection).put(key, value);
            break;
         default:
            ((HashArraySet)this.collection).add(key);
      }
   }

   @Override
   public void removeAt(int index) {
      switch (this.kind) {
         case 0:
            ((HashArrayMap)this.collection).removeAt(index);
            break;
         default:
            ((HashArraySet)this.collection).removeElementAt(index);
      }
   }

   @Override
   public Object setValueAt(int index, Object value) {
      switch (this.kind) {
         case 0:
            BaseArrayMap map = (HashArrayMap)this.collection;
            // Only the value slot is overwritten; the key slot is left as it was, and the previous
            // value is returned.
            int keyIndex = index << 1;
            int valueIndex = keyIndex + 1;
            Object[] keysAndValues = map.keysAndValues;
            Object oldValue = keysAndValues[valueIndex];
            keysAndValues[valueIndex] = value;
            return oldValue;
         default:
            throw new UnsupportedOperationException("not a map");
      }
   }

   @Override
   public String getDeleteQuery() {
      // Kind 1 clears the whole table with no parameter; kind 0 and every other kind bind one
      // work_spec_id.
      switch (this.kind) {
         case 0:
            return "DELETE from WorkProgress where work_spec_id=?";
         case 1:
            return "DELETE FROM WorkProgress";
         default:
            return "DELETE FROM SystemIdInfo where work_spec_id=?";
      }
   }

   @Override
   public int size() {
      switch (this.kind) {
         case 0:
            // Sizes come from the stored count fields; keysAndValues holds two slots per map
            // entry.
            return ((HashArrayMap)this.collection).entryCount;
         default:
            return ((HashArraySet)this.collection).elementCount;
      }
   }

   /**
    * Unlike the first constructor, this one hands the database to the superclass.
    */
   public CollectionAdapter(Object collection, Database database, int kind) {
      super(database);
      this.kind = kind;
      this.collection = collection;
   }
}
