/*
 * Maps WatchTotalEntity objects to the WATCH_TOTAL_ENTITY table for greenDAO's AbstractDao.
 * Properties numbers the eight fields 0 to 7, and createTable lays the columns out in that order.
 * bindValues binds field n at position n + 1, and the readEntity methods read it from column
 * offset + n. A null id leaves _id to SQLite on insert, and updateKeyAfterInsert copies the new
 * row id back.
 */
package com.lw.commonsdk.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "WATCH_TOTAL_ENTITY".
*/
public class WatchTotalEntityDao extends AbstractDao<WatchTotalEntity, Long> {

    public static final String TABLENAME = "WATCH_TOTAL_ENTITY";

    /**
     * Properties of entity WatchTotalEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The true flag marks ordinal 0 as the primary key; the ordinals double as cursor offsets
         * and, plus one, as bind positions.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Time = new Property(1, Long.class, "time", false, "TIME");
        public final static Property Steps = new Property(2, int.class, "steps", false, "STEPS");
        public final static Property Distance = new Property(3, int.class, "distance", false, "DISTANCE");
        public final static Property Calorie = new Property(4, float.class, "calorie", false, "CALORIE");
        /**
         * Declared with long.class, so the column is bound with bindLong and read with getLong
         * rather than getInt.
         */
        public final static Property DeepSleep = new Property(5, long.class, "deepSleep", false, "DEEP_SLEEP");
        public final static Property LightSleep = new Property(6, long.class, "lightSleep", false, "LIGHT_SLEEP");
        public final static Property BasisDistance = new Property(7, int.class, "basisDistance", false, "BASIS_DISTANCE");
    }


    public WatchTotalEntityDao(DaoConfig config) {
        super(config);
    }
    
    public WatchTotalEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite never reuse an id, even that of a deleted last row, unlike
        // the plain primary keys of the step and watch face tables; only id and time may be NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"WATCH_TOTAL_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TIME\" INTEGER," + // 1: time
                "\"STEPS\" INTEGER NOT NULL ," + // 2: steps
                "\"DISTANCE\" INTEGER NOT NULL ," + // 3: distance
                "\"CALORIE\" REAL NOT NULL ," + // 4: calorie
                "\"DEEP_SLEEP\" INTEGER NOT NULL ," + // 5: deepSleep
                "\"LIGHT_SLEEP\" INTEGER NOT NULL ," + // 6: lightSleep
                "\"BASIS_DISTANCE\" INTEGER NOT NULL );"); // 7: basisDistance
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WATCH_TOTAL_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, WatchTotalEntity entity) {
        // Bindings are cleared because a null time is skipped rather than bound; without this, a
        // previous entity's time would stay at position 2.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long time = entity.getTime();
        if (time != null) {
            stmt.bindLong(2, time);
        }
        stmt.bindLong(3, entity.getSteps());
        stmt.bindLong(4, entity.getDistance());
        // The float calorie widens to double for the REAL column and is narrowed back by getFloat
        // on read.
        stmt.bindDouble(5, entity.getCalorie());
        // Sleep values are longs bound at full width, so nothing is truncated on the way in.
        stmt.bindLong(6, entity.getDeepSleep());
        stmt.bindLong(7, entity.getLightSleep());
        stmt.bindLong(8, entity.getBasisDistance());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, WatchTotalEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long time = entity.getTime();
        if (time != null) {
            stmt.bindLong(2, time);
        }
        stmt.bindLong(3, entity.getSteps());
        stmt.bindLong(4, entity.getDistance());
        stmt.bindDouble(5, entity.getCalorie());
        stmt.bindLong(6, entity.getDeepSleep());
        stmt.bindLong(7, entity.getLightSleep());
        stmt.bindLong(8, entity.getBasisDistance());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Null for a NULL _id, otherwise the long at offset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public WatchTotalEntity readEntity(Cursor cursor, int offset) {
        // For offset 0 the columns map one to one, with steps from column 2 and basisDistance from
        // column 7. Only id and time are null-checked.
        WatchTotalEntity entity = new WatchTotalEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // time
            cursor.getInt(offset + 2), // steps
            cursor.getInt(offset + 3), // distance
            cursor.getFloat(offset + 4), // calorie
            cursor.getLong(offset + 5), // deepSleep
            cursor.getLong(offset + 6), // lightSleep
            cursor.getInt(offset + 7) // basisDistance
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, WatchTotalEntity entity, int offset) {
        // Reuses the given instance, writing all eight fields from the same columns as the
        // constructor form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTime(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setSteps(cursor.getInt(offset + 2));
        entity.setDistance(cursor.getInt(offset + 3));
        entity.setCalorie(cursor.getFloat(offset + 4));
        entity.setDeepSleep(cursor.getLong(offset + 5));
        entity.setLightSleep(cursor.getLong(offset + 6));
        entity.setBasisDistance(cursor.getInt(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(WatchTotalEntity entity, long rowId) {
        // With AUTOINCREMENT, the id stored here is larger than any id the table has ever held.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(WatchTotalEntity entity) {
        // A null entity yields null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(WatchTotalEntity entity) {
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // True, since the entity is mutable and updateKeyAfterInsert writes into it.
        return true;
    }
    
}
