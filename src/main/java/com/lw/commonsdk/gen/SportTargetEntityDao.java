/*
 * Maps SportTargetEntity objects to rows of the SPORT_TARGET_ENTITY table through greenDAO's
 * AbstractDao. bindValues writes the six fields at bind indexes 1 to 6, leaving a null id or time
 * unbound so it is stored as NULL. readKey and readEntity rebuild or refresh entities from cursor
 * columns starting at a given offset, and after an insert the rowid becomes the id.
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
 * DAO for table "SPORT_TARGET_ENTITY".
*/
public class SportTargetEntityDao extends AbstractDao<SportTargetEntity, Long> {

    /**
     * Must match the quoted table name in createTable and dropTable.
     */
    public static final String TABLENAME = "SPORT_TARGET_ENTITY";

    /**
     * Properties of entity SportTargetEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only Id and Time are nullable Longs; the four int properties map to INTEGER NOT NULL
         * columns.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Time = new Property(1, Long.class, "time", false, "TIME");
        public final static Property TargetSteps = new Property(2, int.class, "targetSteps", false, "TARGET_STEPS");
        public final static Property TargetDistance = new Property(3, int.class, "targetDistance", false, "TARGET_DISTANCE");
        public final static Property TargetCalories = new Property(4, int.class, "targetCalories", false, "TARGET_CALORIES");
        public final static Property IsSync = new Property(5, int.class, "isSync", false, "IS_SYNC");
    }


    public SportTargetEntityDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session goes only to the base class; there is no attachEntity override here.
     */
    public SportTargetEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Without AUTOINCREMENT, SQLite picks a rowid above the current largest, so the id of a
        // deleted top row can be used again.
        db.execSQL("CREATE TABLE " + constraint + "\"SPORT_TARGET_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"TIME\" INTEGER," + // 1: time
                "\"TARGET_STEPS\" INTEGER NOT NULL ," + // 2: targetSteps
                "\"TARGET_DISTANCE\" INTEGER NOT NULL ," + // 3: targetDistance
                "\"TARGET_CALORIES\" INTEGER NOT NULL ," + // 4: targetCalories
                "\"IS_SYNC\" INTEGER NOT NULL );"); // 5: isSync
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SPORT_TARGET_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SportTargetEntity entity) {
        // Clearing first ensures that a null id or time is written as NULL and not as the value
        // bound by an earlier call.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long time = entity.getTime();
        if (time != null) {
            stmt.bindLong(2, time);
        }
        // Bind index is the ordinal plus one: targetSteps has ordinal 2 and is bound at 3.
        stmt.bindLong(3, entity.getTargetSteps());
        stmt.bindLong(4, entity.getTargetDistance());
        stmt.bindLong(5, entity.getTargetCalories());
        stmt.bindLong(6, entity.getIsSync());
    }

    /**
     * Same bindings for the Android SQLiteStatement type; when a column changes, both overloads
     * must change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SportTargetEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long time = entity.getTime();
        if (time != null) {
            stmt.bindLong(2, time);
        }
        stmt.bindLong(3, entity.getTargetSteps());
        stmt.bindLong(4, entity.getTargetDistance());
        stmt.bindLong(5, entity.getTargetCalories());
        stmt.bindLong(6, entity.getIsSync());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column; the key sits there and reads
        // as null when the column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SportTargetEntity readEntity(Cursor cursor, int offset) {
        // id and time are checked for NULL, while the int columns are read directly because the
        // schema declares them NOT NULL.
        SportTargetEntity entity = new SportTargetEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // time
            cursor.getInt(offset + 2), // targetSteps
            cursor.getInt(offset + 3), // targetDistance
            cursor.getInt(offset + 4), // targetCalories
            cursor.getInt(offset + 5) // isSync
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SportTargetEntity entity, int offset) {
        // Overwrites every field of an existing instance from the row, using the same offsets as
        // the constructing readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTime(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setTargetSteps(cursor.getInt(offset + 2));
        entity.setTargetDistance(cursor.getInt(offset + 3));
        entity.setTargetCalories(cursor.getInt(offset + 4));
        entity.setIsSync(cursor.getInt(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(SportTargetEntity entity, long rowId) {
        // Because _id is INTEGER PRIMARY KEY, the rowid returned by the insert is the row's id,
        // and it is stored on the entity.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SportTargetEntity entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SportTargetEntity entity) {
        // Needs a non-null entity; it is true only once an id has been set.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true allows greenDAO to update and refresh these entities.
        return true;
    }
    
}
