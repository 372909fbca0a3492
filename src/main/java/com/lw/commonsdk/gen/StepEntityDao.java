/*
 * Maps StepEntity objects to the STEP_ENTITY SQLite table for greenDAO's AbstractDao, which calls
 * these methods when it inserts, updates, loads and keys entities. Properties fixes each field's
 * ordinal and column name, and createTable lays the columns out in that same order. bindValues
 * writes each field to statement position ordinal plus one, and readEntity reads it back from
 * cursor column offset plus ordinal. After an insert the base class passes the new row id to
 * updateKeyAfterInsert, which stores it on the entity so later updates and deletes can find the
 * row by id.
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
 * DAO for table "STEP_ENTITY".
*/
public class StepEntityDao extends AbstractDao<StepEntity, Long> {

    /**
     * Must stay equal to the quoted table name written literally in createTable and dropTable.
     */
    public static final String TABLENAME = "STEP_ENTITY";

    /**
     * Properties of entity StepEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The true flag makes ordinal 0 the primary key, mapped to the _id column; every ordinal
         * here must agree with the cursor offsets in readEntity and, plus one, with the bind
         * positions in bindValues.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Time = new Property(1, Long.class, "time", false, "TIME");
        public final static Property Step = new Property(2, int.class, "step", false, "STEP");
        public final static Property Distance = new Property(3, float.class, "distance", false, "DISTANCE");
        public final static Property Calories = new Property(4, float.class, "calories", false, "CALORIES");
        public final static Property DeviceFirm = new Property(5, int.class, "deviceFirm", false, "DEVICE_FIRM");
        public final static Property DeviceName = new Property(6, String.class, "deviceName", false, "DEVICE_NAME");
        public final static Property DeviceMac = new Property(7, String.class, "deviceMac", false, "DEVICE_MAC");
        public final static Property DeviceNum = new Property(8, String.class, "deviceNum", false, "DEVICE_NUM");
        public final static Property SmallDistance = new Property(9, int.class, "smallDistance", false, "SMALL_DISTANCE");
        public final static Property BasisDistance = new Property(10, int.class, "basisDistance", false, "BASIS_DISTANCE");
        public final static Property SmallCalories = new Property(11, int.class, "smallCalories", false, "SMALL_CALORIES");
        public final static Property IsSync = new Property(12, int.class, "isSync", false, "IS_SYNC");
        public final static Property SyncGoogleFit = new Property(13, int.class, "syncGoogleFit", false, "SYNC_GOOGLE_FIT");
    }


    public StepEntityDao(DaoConfig config) {
        super(config);
    }
    
    public StepEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running the statement on a database that already has the table
        // does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY without AUTOINCREMENT, so SQLite may hand out the id of a
        // deleted last row again; the primitive fields are NOT NULL, while id, time and the three
        // device strings may be NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"STEP_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"TIME\" INTEGER," + // 1: time
                "\"STEP\" INTEGER NOT NULL ," + // 2: step
                "\"DISTANCE\" REAL NOT NULL ," + // 3: distance
                "\"CALORIES\" REAL NOT NULL ," + // 4: calories
                "\"DEVICE_FIRM\" INTEGER NOT NULL ," + // 5: deviceFirm
                "\"DEVICE_NAME\" TEXT," + // 6: deviceName
                "\"DEVICE_MAC\" TEXT," + // 7: deviceMac
                "\"DEVICE_NUM\" TEXT," + // 8: deviceNum
                "\"SMALL_DISTANCE\" INTEGER NOT NULL ," + // 9: smallDistance
                "\"BASIS_DISTANCE\" INTEGER NOT NULL ," + // 10: basisDistance
                "\"SMALL_CALORIES\" INTEGER NOT NULL ," + // 11: smallCalories
                "\"IS_SYNC\" INTEGER NOT NULL ," + // 12: isSync
                "\"SYNC_GOOGLE_FIT\" INTEGER NOT NULL );"); // 13: syncGoogleFit
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // IF EXISTS turns the drop into a no-op when the table is missing; without it SQLite
        // reports an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"STEP_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, StepEntity entity) {
        // Clearing first matters because null fields are skipped rather than bound. If the
        // previous entity had deviceName "A" and this one has null, position 7 would otherwise
        // still carry "A" instead of NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves position 1 NULL, so on insert SQLite assigns the next row id
            // itself.
            stmt.bindLong(1, id);
        }
 
        Long time = entity.getTime();
        if (time != null) {
            stmt.bindLong(2, time);
        }
        // Primitive fields are always bound, so a field that was never set is stored as 0 rather
        // than NULL.
        stmt.bindLong(3, entity.getStep());
        // The float is widened to double for the REAL column; for example, 1.25f binds as exactly
        // 1.25.
        stmt.bindDouble(4, entity.getDistance());
        stmt.bindDouble(5, entity.getCalories());
        stmt.bindLong(6, entity.getDeviceFirm());
 
        String deviceName = entity.getDeviceName();
        if (deviceName != null) {
            stmt.bindString(7, deviceName);
        }
 
        String deviceMac = entity.getDeviceMac();
        if (deviceMac != null) {
            stmt.bindString(8, deviceMac);
        }
 
        String deviceNum = entity.getDeviceNum();
        if (deviceNum != null) {
            stmt.bindString(9, deviceNum);
        }
        stmt.bindLong(10, entity.getSmallDistance());
        stmt.bindLong(11, entity.getBasisDistance());
        stmt.bindLong(12, entity.getSmallCalories());
        stmt.bindLong(13, entity.getIsSync());
        stmt.bindLong(14, entity.getSyncGoogleFit());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, StepEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long time = entity.getTime();
        if (time != null) {
            stmt.bindLong(2, time);
        }
        stmt.bindLong(3, entity.getStep());
        stmt.bindDouble(4, entity.getDistance());
        stmt.bindDouble(5, entity.getCalories());
        stmt.bindLong(6, entity.getDeviceFirm());
 
        String deviceName = entity.getDeviceName();
        if (deviceName != null) {
            stmt.bindString(7, deviceName);
        }
 
        String deviceMac = entity.getDeviceMac();
        if (deviceMac != null) {
            stmt.bindString(8, deviceMac);
        }
 
        String deviceNum = entity.getDeviceNum();
        if (deviceNum != null) {
            stmt.bindString(9, deviceNum);
        }
        stmt.bindLong(10, entity.getSmallDistance());
        stmt.bindLong(11, entity.getBasisDistance());
        stmt.bindLong(12, entity.getSmallCalories());
        stmt.bindLong(13, entity.getIsSync());
        stmt.bindLong(14, entity.getSyncGoogleFit());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset, without building a whole entity; a NULL _id yields
        // null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public StepEntity readEntity(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor row, so with offset 3
        // the step value comes from column 5. Only the nullable columns are checked with isNull;
        // the NOT NULL ones are read directly.
        StepEntity entity = new StepEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // time
            cursor.getInt(offset + 2), // step
            cursor.getFloat(offset + 3), // distance
            cursor.getFloat(offset + 4), // calories
            cursor.getInt(offset + 5), // deviceFirm
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // deviceName
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // deviceMac
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // deviceNum
            cursor.getInt(offset + 9), // smallDistance
            cursor.getInt(offset + 10), // basisDistance
            cursor.getInt(offset + 11), // smallCalories
            cursor.getInt(offset + 12), // isSync
            cursor.getInt(offset + 13) // syncGoogleFit
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, StepEntity entity, int offset) {
        // Overwrites every field of an existing instance in place, using the same column offsets
        // as the constructor-based readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTime(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setStep(cursor.getInt(offset + 2));
        entity.setDistance(cursor.getFloat(offset + 3));
        entity.setCalories(cursor.getFloat(offset + 4));
        entity.setDeviceFirm(cursor.getInt(offset + 5));
        entity.setDeviceName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDeviceMac(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDeviceNum(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setSmallDistance(cursor.getInt(offset + 9));
        entity.setBasisDistance(cursor.getInt(offset + 10));
        entity.setSmallCalories(cursor.getInt(offset + 11));
        entity.setIsSync(cursor.getInt(offset + 12));
        entity.setSyncGoogleFit(cursor.getInt(offset + 13));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(StepEntity entity, long rowId) {
        // Writes the SQLite row id back onto the entity, so a later hasKey returns true and
        // updates target this row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(StepEntity entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(StepEntity entity) {
        // True only once an id is set, either by the caller or by updateKeyAfterInsert after an
        // insert.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Reports the entity as mutable, which matches updateKeyAfterInsert and the in-place
        // readEntity, since both write into an existing instance.
        return true;
    }
    
}
